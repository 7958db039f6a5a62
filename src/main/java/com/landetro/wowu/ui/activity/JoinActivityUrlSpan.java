/*
 * Clickable span for JoinActivity text: a tap opens ProvisionActivity with the url and title taken
 * from the extras map, and the span is drawn underlined in the given color.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.HashMap;

class JoinActivityUrlSpan extends ClickableSpan
{
    final JoinActivity activity;
    final HashMap extras;
    final String colorCode;

    JoinActivityUrlSpan(JoinActivity activity, HashMap extras, String colorCode)
    {
        this.activity = activity;
        this.extras = extras;
        this.colorCode = colorCode;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, ProvisionActivity.class);
        // Values are cast to String, so a non-String value throws ClassCastException, while a
        // missing key passes null.
        intent.putExtra("url", (String) extras.get("url"));
        intent.putExtra("title", (String) extras.get("title"));
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        super.updateDrawState(ds);
        // colorCode must parse with Color.parseColor, for example "#RRGGBB", or drawing throws.
        ds.setColor(Color.parseColor(colorCode));
        ds.setUnderlineText(true);
    }
}
