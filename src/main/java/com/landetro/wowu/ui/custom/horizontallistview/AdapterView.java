package com.landetro.wowu.ui.custom.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view group whose children come from an adapter and report taps on them.
 */
public abstract class AdapterView<T extends Adapter> extends ViewGroup {

    /**
     * Told when an item without its own click handling is tapped.
     */
    public interface OnHorizontalListViewItemClickListener {
        void onHorizontalListViewItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private OnHorizontalListViewItemClickListener onItemClickListener;

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnHorizontalListViewItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Returns true if a listener was told of the click.
     */
    boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) {
            return false;
        }
        playSoundEffect(SoundEffectConstants.CLICK);
        onItemClickListener.onHorizontalListViewItemClick(this, view, position, id);
        return true;
    }
}
