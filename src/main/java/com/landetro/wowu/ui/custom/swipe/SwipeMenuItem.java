package com.landetro.wowu.ui.custom.swipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One cell of a swipe menu: a background, an icon and a width in pixels. No screen gives an item
 * a title, so the title getters return an empty title in white at 15sp.
 */
public class SwipeMenuItem {
    private final Context context;
    private Drawable background;
    private Drawable icon;
    private int width;
    private String title;
    private int titleSize = 15;
    private int titleColor = Color.WHITE;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setIcon(int resId) {
        this.icon = ContextCompat.getDrawable(context, resId);
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
