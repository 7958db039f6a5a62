/*
 * Shows a configurable one-field text entry popup and returns the entry to the activity that
 * started it. onCreate reads every setting from the launching intent's extras, findViews looks up
 * the views and applies the length cap, and bindViews fills in text, visibility and input mode.
 * The extras must be read first because both helpers use those fields. The right button checks the
 * minimum length and finishes with RESULT_OK carrying "POPUP_TYPE" and "DATA". The left button
 * finishes with RESULT_CANCELED carrying only "POPUP_TYPE".
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.util.Utility;

public class EditTextPopupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keys the caller uses for the intent extras. The result extras "POPUP_TYPE" and "DATA" are
     * separate literals, not these constants.
     */
    public static String INTENT_KEY_POPUP_TYPE = "type";
    public static String INTENT_KEY_POPUP_TITLE = "title";
    public static String INTENT_KEY_POPUP_BODY = "body";
    public static String INTENT_KEY_POPUP_SUBBODY = "subbody";
    public static String INTENT_KEY_POPUP_CONTENT = "content";
    public static String INTENT_KEY_POPUP_CONTENT_HINT = "hint";
    public static String INTENT_KEY_POPUP_MIN_LENGTH = "min_length";
    public static String INTENT_KEY_POPUP_MAX_LENGTH = "max_length";
    public static String INTENT_KEY_POPUP_LEFT_BUTTON = "left_button";
    public static String INTENT_KEY_POPUP_RIGHT_BUTTON = "right_button";
    public static String INTENT_KEY_POPUP_ENTER = "enter";

    /**
     * onCreate replaces these empty defaults with getStringExtra results, which are null for
     * absent extras, so bindViews guards each one with TextUtils.isEmpty.
     */
    private String popupType = "";
    private String popupTitle = "";
    private String popupBody = "";
    private String popupSubBody = "";
    private String popupContent = "";
    private String popupContentHint = "";

    private String leftButtonText = "";
    private String rightButtonText = "";

    /**
     * Zero means no limit for either bound, and a missing extra reads as 0.
     */
    private int minLength = 0;
    private int maxLength = 0;
    private boolean enterEnabled = false;
    private TextView titleView;
    private LinearLayout cancelButton;
    private TextView infoTextView;
    private TextView infoSubTextView;
    private EditText inputEditText;
    private View inputLineView;
    private TextView leftButtonView;
    private TextView rightButtonView;

    private void findViews() {
        titleView = (TextView) findViewById(R.id.edittext_popup_title_textview);
        cancelButton = (LinearLayout) findViewById(R.id.edittext_popup_title_cancel_button);
        // The title's cancel button is hidden in every configuration.
        cancelButton.setVisibility(View.GONE);

        infoTextView = (TextView) findViewById(R.id.edittext_popup_info_text);
        infoSubTextView = (TextView) findViewById(R.id.edittext_popup_info_subtext);

        inputEditText = (EditText) findViewById(R.id.edittext_popup_input_edittext);
        // A maxLength of 40 installs a LengthFilter that caps the field at 40 characters. With 0
        // or less no filter is set and length is unbounded.
        if (maxLength > 0) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(maxLength);
            inputEditText.setFilters(filters);
        }
        inputLineView = findViewById(R.id.edittext_popup_input_edittext_line);

        leftButtonView = (TextView) findViewById(R.id.edittext_popup_bottom_left_btn);
        leftButtonView.setOnClickListener(this);
        rightButtonView = (TextView) findViewById(R.id.edittext_popup_bottom_right_btn);
        rightButtonView.setOnClickListener(this);
    }

    private void bindViews() {
        titleView.setText(popupTitle);
        if (TextUtils.isEmpty(popupBody)) {
            infoTextView.setVisibility(View.GONE);
        } else {
            infoTextView.setVisibility(View.VISIBLE);
            infoTextView.setText(popupBody);
        }
        if (TextUtils.isEmpty(popupSubBody)) {
            infoSubTextView.setVisibility(View.GONE);
        } else {
            // The cast needs the underline's parent to be a LinearLayout; when sub text is
            // present, the underline's bottom margin is raised to the y60 dimension.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inputLineView.getLayoutParams();
            params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.y60);
            inputLineView.setLayoutParams(params);
            infoSubTextView.setVisibility(View.VISIBLE);
            infoSubTextView.setText(popupSubBody);
        }

        inputEditText.setHint(TextUtils.isEmpty(popupContentHint) ? "" : popupContentHint);
        inputEditText.setText(TextUtils.isEmpty(popupContent) ? "" : popupContent);
        // Places the cursor after any prefilled text. It must come after setText because it reads
        // the text's length.
        inputEditText.setSelection(inputEditText.getText().length());

        // A null or empty button label keeps whatever text the layout gives the button.
        if (!TextUtils.isEmpty(leftButtonText)) {
            leftButtonView.setText(leftButtonText);
        }

        if (!TextUtils.isEmpty(rightButtonText)) {
            rightButtonView.setText(rightButtonText);
        }

        // With enter allowed, the field may grow to 20 lines and the underline becomes invisible
        // but still takes its space. Otherwise the field is single-line plain text and the
        // keyboard shows a Done action.
        if (enterEnabled) {
            inputLineView.setVisibility(View.INVISIBLE);
            inputEditText.setMaxLines(20);
        } else {
            inputLineView.setVisibility(View.VISIBLE);
            inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            inputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == leftButtonView) {
            Intent intent = new Intent();
            intent.putExtra("POPUP_TYPE", popupType);
            setResult(RESULT_CANCELED, intent);
            finish();
            return;
        }

        if (v == rightButtonView) {
            String content = inputEditText.getText().toString();
            // An empty entry is always refused. With minLength 3, "ab" has length 2, so the
            // minimum-length toast shows and the popup stays open. With minLength 0, an empty
            // entry is ignored with no toast.
            if (TextUtils.isEmpty(content) || content.length() < minLength) {
                if (minLength > 0) {
                    Utility.showToast(this, String.format(getString(R.string.str_min_input_length), Integer.toString(minLength)),
                            Toast.LENGTH_SHORT);
                }
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("POPUP_TYPE", popupType);
            intent.putExtra("DATA", inputEditText.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edittext_popup);

        Intent intent = getIntent();

        popupType = intent.getStringExtra(INTENT_KEY_POPUP_TYPE);
        popupTitle = intent.getStringExtra(INTENT_KEY_POPUP_TITLE);
        popupBody = intent.getStringExtra(INTENT_KEY_POPUP_BODY);
        popupSubBody = intent.getStringExtra(INTENT_KEY_POPUP_SUBBODY);
        popupContent = intent.getStringExtra(INTENT_KEY_POPUP_CONTENT);
        popupContentHint = intent.getStringExtra(INTENT_KEY_POPUP_CONTENT_HINT);
        minLength = intent.getIntExtra(INTENT_KEY_POPUP_MIN_LENGTH, 0);
        maxLength = intent.getIntExtra(INTENT_KEY_POPUP_MAX_LENGTH, 0);

        leftButtonText = intent.getStringExtra(INTENT_KEY_POPUP_LEFT_BUTTON);
        rightButtonText = intent.getStringExtra(INTENT_KEY_POPUP_RIGHT_BUTTON);

        enterEnabled = intent.getBooleanExtra(INTENT_KEY_POPUP_ENTER, false);

        findViews();
        bindViews();
    }

    /**
     * This and the lifecycle overrides below only delegate to BaseActivity and add no behaviour.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
