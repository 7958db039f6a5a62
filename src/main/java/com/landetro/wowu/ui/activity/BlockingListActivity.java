/*
 * Shows the member's block list in a ListView and lets them lift a block. onCreate binds the
 * views, installs a BlockingListAdapter built with this activity, and calls loadBlockList, which
 * shows a progress dialog and passes the server reply to BlockingListCallback. onClick handles a
 * tap on a row's unblock button, found by its view id, and opens a confirmation dialog tagged
 * "unblocking". The dialog's right button leads onDialogBtnClick to look up the row in blockList
 * and call unblock, whose reply goes to BlockingRefreshCallback. Nothing in this class assigns
 * blockList, so unblock taps are ignored until it is set elsewhere.
 */
package com.landetro.wowu.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetro.wowu.R;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BlockListData;
import com.landetro.wowu.network.element.BlockModifyElement;
import com.landetro.wowu.ui.adapter.BlockingListAdapter;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.ProgressDialogUtility;

import java.util.ArrayList;
import java.util.Random;

public class BlockingListActivity extends BaseActivity
        implements View.OnClickListener, ICustomDialogBtnListener,
        DialogInterface.OnCancelListener {

    @BindView(R.id.title_sub_text)
    TextView mTitle;
    @BindView(R.id.activity_blocking_listview)
    ListView mListView;
    @BindView(R.id.activity_blocking_empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.activity_blocking_empty_image)
    ImageView mEmptyImage;

    BlockingListAdapter adapter;

    /**
     * Five drawables for the empty state; randomEmptyImageIndex picks among them.
     */
    int[] emptyImages = new int[]{
            R.drawable.image_empty_line_01, R.drawable.image_empty_line_02, R.drawable.image_empty_line_03, R.drawable.image_empty_line_04, R.drawable.image_empty_line_05};
    /**
     * Builds a fresh Random on each call and draws from nextInt(5), which yields 0 to 4, one index
     * for each entry of emptyImages; the clamps keep the result in that range.
     */
    final int randomEmptyImageIndex() {
        Random random = new Random();
        int index = random.nextInt(5);
        if (index < 0) {
            index = 0;
        } else if (index > 4) {
            index = 4;
        }
        return index;
    }

    /**
     * Rows of the block list reply, indexed by the positions carried in view tags and dialog data.
     */
    ArrayList<BlockListData.BlockList> blockList;

    /**
     * Sends a block-modify request for one member and leaves the adapter and list untouched, so
     * any refresh is up to BlockingRefreshCallback.
     */
    private void unblock(int userSeq) {
        BlockModifyElement element = new BlockModifyElement(userSeq);
        RequestServerApi.getInstance().requestBlockModify(ServerApiConst.API_BLOCK_MODIFY, element,
                new BlockingRefreshCallback(this));
    }

    /**
     * The progress dialog shown here is not dismissed anywhere in this class.
     */
    final void loadBlockList() {
        ProgressDialogUtility.showProgressDialog(this, this, "");
        RequestServerApi.getInstance().requestBlockList(ServerApiConst.API_BLOCK_LIST,
                new BlockingListCallback(this));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_blocking_list_item_unblocking:
                // The tag holds the row position as text, so "3" becomes position 3; a non-numeric
                // tag makes Integer.parseInt throw NumberFormatException.
                Object tag = view.getTag();
                if (tag == null) {
                    break;
                }
                int position = Integer.parseInt(tag.toString());
                if (blockList == null) {
                    break;
                }
                // The row position goes to the dialog so the confirmed row can be found again when
                // a button is pressed.
                showTextPopup("unblocking",
                        getString(R.string.alarm), getString(R.string.unblocking_info), "", "",
                        getString(R.string.ok), position);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocking_list);

        ButterKnife.bind(this);
        mTitle.setText(R.string.edit_blocking_list);

        adapter = new BlockingListAdapter(this, this);
        mListView.setAdapter(adapter);

        loadBlockList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {

        String tag = dialog.getTag();

        // Every tag and button reaches the dismiss at the end. Only the right button of the
        // "unblocking" dialog, with a non-empty first item, triggers an unblock.
        if (TextUtils.equals(tag, "unblocking")) {
            if (btnType == dialog.BTN_TYPE_RIGHT) {
                if (items != null && items.size() > 0) {
                    if (!TextUtils.isEmpty(items.get(0))) {
                        // items.get(0) is parsed as an index into blockList, so it must lie within
                        // the list's current size.
                        BlockListData.BlockList bl = blockList.get(Integer.parseInt(items.get(0)));
                        int userSeq = bl.userSeq;
                        unblock(userSeq);
                    }
                }
            }
        }
        dialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.title_sub_back)
    public void onTitleClick(View view) {
        BlockingListActivity.this.finish();
    }

    /**
     * Passing -1 as position skips the Bundle, so the dialog gets no "position" entry. Any other
     * value is stored as its decimal string, so 2 becomes "2". The dialog is shown under tag, the
     * value onDialogBtnClick compares against.
     */
    public void showTextPopup(String tag, String title, String contents, String positive, String negative, String Ok, int position) {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setTypeWithData(customDialog.DEFAULT_TEXTVIEW, title, contents,
                positive, -1, negative, Ok);

        if (position != -1) {
            Bundle simpleData = new Bundle();
            simpleData.putString("position", String.valueOf(position));
            customDialog.setSimpleData(simpleData);
        }


        customDialog.setBtnListener(this);
        customDialog.show(this.getSupportFragmentManager(), tag);
    }
}
