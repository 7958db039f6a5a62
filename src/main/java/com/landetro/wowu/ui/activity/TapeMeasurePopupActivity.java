/*
 * Popup activity for choosing a height on a scrolling picker limited to the range 140 to 220. The
 * start value comes from the DEFAULT_HEIGHT float extra, or 170 when that extra is absent. The
 * touch and scroll listener classes receive this activity, so they can reach its package-visible
 * picker, text and height. The right button returns the height as a whole-number string extra
 * "DATA" with RESULT_OK; the left button returns RESULT_CANCELED with no data.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.dwrulerview.ScrollingValuePicker;

public class TapeMeasurePopupActivity extends BaseActivity implements View.OnClickListener
{
    private TextView bottomLeftButton, bottomRightButton;
    ScrollingValuePicker picker;
    TextView infoText;

    /**
     * Float, but it is cast to int both for the label and for the returned extra.
     */
    float height = 0;

    /**
     * Adding 0.f makes these float constants; 140 + 0.f is 140.0f.
     */
    private final static float minValue = 140 + 0.f;
    private final static float maxValue = 220 + 0.f;
    private final static float multipleSize = 3.5f;

    private void initViews()
    {
        infoText = (TextView) findViewById(R.id.tape_measure_popup_info_text);
        bottomLeftButton = (TextView) findViewById(R.id.tape_measure_popup_bottom_left_btn);
        bottomLeftButton.setOnClickListener(this);
        bottomRightButton = (TextView) findViewById(R.id.tape_measure_popup_bottom_right_btn);
        bottomRightButton.setOnClickListener(this);

        picker = (ScrollingValuePicker) findViewById(R.id.tape_measure_popup_picker);
        picker.setViewMultipleSize(multipleSize);
        // Despite its name, this call takes both bounds, minimum first.
        picker.setMaxValue(minValue, maxValue);
        picker.setValueTypeMultiple(5);
        picker.setInitValue(height);
        picker.getScrollView().setOnTouchListener(new TapeMeasureTouchListener(this));

        picker.setOnScrollChangedListener(new TapeMeasureScrollListener(this));

        // The cast truncates, so a height of 172.8 displays as "172 cm".
        infoText.setText((int) height + " cm");
    }

    @Override
    public void onClick(View v)
    {
        // Views are compared by reference, so only these two exact TextViews match.
        if (v == bottomLeftButton)          // exit without saving
        {
            setResult(RESULT_CANCELED, null);
        }
        else if (v == bottomRightButton)          // save
        {
            Intent intent = new Intent();
            // Truncated the same way as the label, e.g. 172.8 is returned as "172".
            intent.putExtra("DATA", Integer.toString((int) height));
            setResult(RESULT_OK, intent);
        }
        else
        {
            // A click from any other view leaves the popup open.
            return;
        }

        // The result is set before finish, so the caller receives it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tape_measure_popup);
        // Read before initViews, which seeds the picker and the label from height; initViews in
        // turn needs setContentView to have run so its lookups find the views.
        height = getIntent().getFloatExtra("DEFAULT_HEIGHT", 170);
        initViews();
    }

    /**
     * This and the lifecycle overrides below only call through to the superclass.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

}
