/*
 * Popup screen that shows an event title and contents passed in the launching intent, and submits
 * the entered text as an event application. onCreate fills the views after binding them. The bound
 * button's click handler checks the input, and requestEventApply sends it to the server with a
 * callback tied to this activity.
 */
package com.landetro.wowu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetro.wowu.R;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.element.EventApplyElement;
import com.landetro.wowu.util.Utility;

public class EventInputPopupActivity extends BaseActivity {

    @BindView(R.id.activity_event_input_edittext)
    EditText mEditText;
    @BindView(R.id.activity_event_input_title)
    TextView mTitleText;
    @BindView(R.id.activity_event_input_contents)
    TextView mContentsText;

    private String eventTitle = "";
    private String eventSubtitle = "";
    private String eventContents = "";

    @OnClick({R.id.activity_event_input_button})
    public void onClick(View view) {

        // Input passes only when its trimmed length is exactly 10 or 11; for example, 10
        // characters are sent, while 9, 12 or only spaces show the error toast and nothing is
        // sent.
        if (TextUtils.isEmpty(mEditText.getText())
                || (mEditText.getText().toString().trim().length() != 10 && mEditText.getText().toString().trim().length() != 11)) {
            Utility.showToast(this, getString(R.string.str_event_input_error), 0);
            return;
        }

        requestEventApply(new EventApplyElement(mEditText.getText().toString().trim()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_input_layout);

        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        eventTitle = getIntent().getStringExtra(MainActivity.INTENT_KEY_EVENT_TITLE);
        eventSubtitle = getIntent().getStringExtra(MainActivity.INTENT_KEY_EVENT_SUBTITLE);
        eventContents = getIntent().getStringExtra(MainActivity.INTENT_KEY_EVENT_CONTENTS);

        mTitleText.setText(eventTitle);
        mContentsText.setText(eventContents);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void requestEventApply(EventApplyElement data) {
        RequestServerApi.getInstance().requestEventApply(ServerApiConst.API_EVENT_APPLY, data, new EventInputCallback(this));
    }
}
