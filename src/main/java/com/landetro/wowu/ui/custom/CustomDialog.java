/*
 * Builds one reusable popup, a support-library DialogFragment whose body is chosen by an int view
 * type, and reports the user's choice to a single ICustomDialogBtnListener. Callers first call one
 * of the setTypeWithData overloads, plus setSimpleData for extra Bundle values and setBtnListener,
 * because onCreateView reads those fields to build the shared title, body and bottom-button frame
 * and then inflates the body for the chosen type. Clicks, row or cell taps and the back key pass
 * through onClick, onItemClick or onKey, which turn the touched view into a button code, a
 * position and an optional string list. Star ratings, keyword chips, checkable rows and grid cells
 * keep their state in fields until a bottom button reports them.
 */
package com.landetro.wowu.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.ui.adapter.CustomDialogGridAdapter;
import com.landetro.wowu.ui.adapter.CustomDialogListAdapter;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class CustomDialog extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener, DialogInterface.OnKeyListener {
    /**
     * String names for popup kinds, kept apart from the int view types below, which are what
     * dialogType holds and what onCreateView switches on.
     */
    public final static String DIALOG_TYPE_SELECT_LIST = "select_list";
    public final static String DIALOG_TYPE_DETAIL = "detail";
    public final static String DIALOG_TYPE_CHAT = "chat";
    public final static String DIALOG_TYPE_TUTORIAL = "tutorial";

    public final static String DIALOG_TYPE_APP_EMERGENCY_POPUP = "app_emergency_popup";
    public final static String DIALOG_TYPE_AUTH_ERROR_POPUP = "auth_error";
    public final static String DIALOG_TYPE_FLOWER_INFO_POPUP = "flower_info";
    public final static String DIALOG_TYPE_FLOWER_POPUP = "flower_popup";
    public final static String DIALOG_TYPE_GENDER_SELECT = "gender_select_popup";
    public final static String DIALOG_TYPE_WOW_INFO_POPUP = "wow_info";
    public final static String DIALOG_TYPE_LAST_CHANCE_INFO_POPUP = "last_chance_info";
    public final static String DIALOG_TYPE_PICK_INFO_POPUP = "pick_info";
    public final static String DIALOG_TYPE_ITSYOU_INFO_POPUP = "itsu_info";
    public final static String DIALOG_TYPE_NEW_MATCHED_INFO_POPUP = "new_matched_info";
    public final static String DIALOG_TYPE_SAW_ME_INFO_POPUP = "saw_me_info";
    public final static String DIALOG_TYPE_USER_STOP = "user_stop";
    public final static String DIALOG_TYPE_APP_EVENT = "app_event_popup";
    public final static String DIALOG_TYPE_APP_UPDATE_MAJOR = "app_update_major";
    public final static String DIALOG_TYPE_APP_UPDATE_MINOR = "app_update_minor";
    public final static String DIALOG_TYPE_STAR_EVALUATION = "star_evaluation";
    public final static String DIALOG_TYPE_PHOTO_CERTIFICATION = "photo_certification";
    public final static String DIALOG_TYPE_APP_LEAVE = "app_leave";
    public final static String DIALOG_TYPE_PHOTO_TIP = "photo_tip";
    public final static String DIALOG_TYPE_NEW_DATING = "refresh_recommend";
    public final static String DIALOG_TYPE_SIMILAR = "similar";
    public final static String DIALOG_TYPE_DATING_INTEREST = "datingInterest";
    public final static String DIALOG_TYPE_COST = "cost";
    public final static String DIALOG_TYPE_CLOVER_USE = "clover_use";
    public final static String DIALOG_TYPE_SELECT_PHOTO = "select_photo";
    public final static String DIALOG_TYPE_FREE_CLOVER = "free_clover";
    public final static String DIALOG_TYPE_RESET_NOTI = "reset_noti";
    public final static String DIALOG_TYPE_REVALUATION = "revaluation";

    /**
     * Int view types stored in dialogType. They are final instance fields set from constants, so
     * they count as constant variables and can label the switch cases in onCreateView.
     * DEFAULT_TEXTVIEW has the same value 100 as BACK, but they travel in different places: one is
     * in dialogType and the other is a button code.
     */
    public final int DEFAULT_TEXTVIEW = 100;
    public final int VIEW_TYPE_GRID = 101;
    public final int VIEW_TYPE_PHOTO_TIP = 102;
    public final int VIEW_TYPE_LIST = 103;
    public final int VIEW_TYPE_LIST_CHECK = 104;
    public final int VIEW_TYPE_TAG = 105;
    public final int VIEW_TYPE_FLOWER = 106;
    public final int VIEW_TYPE_GENDER_SELECT = 107;
    public final int VIEW_TYPE_EVENT_IMAGE = 108;
    public final int VIEW_TYPE_STAR_EVALUATION = 109;
    public final int VIEW_TYPE_PHOTO_CERTIFICATION = 110;
    public final int VIEW_TYPE_BLOCKING = 111;
    public final int VIEW_TYPE_TUTORIAL = 112;
    public final int VIEW_TYPE_TUTORIAL_FLOWER = 113;
    public final int VIEW_TYPE_CHAT = 114;
    public final int VIEW_TYPE_REVALUATION = 115;
    public final int VIEW_TYPE_OVAL_IMAGE_TEXT = 116;


    /**
     * Button codes passed as the second argument of onDialogBtnClick. LEFT and RIGHT are also
     * stored as the bottom buttons' tags in onCreateView, so the generic click branch can forward
     * the tag. ITEM_CLICK comes from a plain list row tap and BACK from the back key; gender picks
     * and views without a tag send -1 instead.
     */
    public final int BTN_TYPE_CANCEL = 0;
    public final int BTN_TYPE_LEFT = 1;
    public final int BTN_TYPE_RIGHT = 2;
    public final int BTN_TYPE_IMAGE = 3;
    public final int ITEM_CLICK = 99;
    public final int BACK = 100;

    /**
     * A list with more items than this uses the limited-height ListView in onCreateView: 8 items
     * get the normal list, 9 get the limited one.
     */
    private final int listLimit = 8;

    /**
     * Activity captured in onCreateView; the DatabaseManager lookups for gender-dependent images
     * go through it.
     */
    private Context context;

    /**
     * Set to this fragment in onCreateDialog, which works because DialogFragment itself implements
     * OnCancelListener.
     */
    private DialogInterface.OnCancelListener cancelListener;

    /**
     * Holds one of the int view types. It is -1 until setTypeWithData runs, and -1 matches no
     * case, so the dialog shows only the title and button frame.
     */
    private int dialogType = -1;

    private int viewIndex;

    /**
     * Passed as the third argument of every listener call.
     */
    private boolean confirmed = false;

    private boolean initialized = false;

    /**
     * When true, onCreateView removes the title bar and gives the body fully rounded corners.
     */
    private boolean titleHidden = false;

    /**
     * Texts copied in by setTypeWithData, which turns null into an empty string so that
     * onCreateView can test them with TextUtils.isEmpty.
     */
    private String title = "";
    private String bodyText = "";
    private String subBodyText = "";

    /**
     * Bottom buttons, looked up in onCreateView. onClick compares the pressed view with
     * rightButton to decide when the tag dialog shows its minimum-selection toast.
     */
    private TextView leftButton;
    private TextView rightButton;

    /**
     * Rows for the list types and keywords for the tag type. The list overload of setTypeWithData
     * ignores a null list, so an earlier list stays in place.
     */
    private ArrayList<String> listItems = null;
    /**
     * Drawable for the event image; -1 leaves whatever the layout already draws.
     */
    private int imageResId = -1;
    private String leftButtonText = "";
    private String rightButtonText = "";

    /**
     * Receives every result. When it is null, onClick, a plain list row tap and a released back
     * key dismiss the dialog instead.
     */
    private ICustomDialogBtnListener btnListener = null;

    private GestureDetector gestureDetector;
    private ViewPager viewPager;
    private EditText editText;
    private ToggleButton toggleButton;
    private boolean loaded = false;

    /**
     * Index strings of checked rows or grid cells, handed to the listener as the selection. The
     * field is reused between presses: the checkable-list path empties it before filling it, and
     * the grid path empties it after a rejected press.
     */
    private ArrayList<String> checkedItems;

    /**
     * The five star tap targets in order, so a layout's index is the star's 0-based rank. onClick
     * finds a tapped star with contains and indexOf, and for views these compare by identity.
     */
    private ArrayList<FrameLayout> starLayouts = new ArrayList<>();
    private ImageView[] starOffImages = new ImageView[5];
    /**
     * Package-private, unlike the fields around them, so other classes in this package can reach
     * them.
     */
    ImageView[] starOnImages = new ImageView[5];
    Animation[] starAnimations = new Animation[5];

    /**
     * Position sent to the listener. A plain list row tap sets it, and so does confirming a star
     * rating, which copies selectedStar into it; otherwise it stays -1.
     */
    private int selectedPosition = -1;
    /**
     * 0-based index of the last star tapped, or -1 before any tap; four lit stars means 3.
     */
    private int selectedStar = -1;

    /**
     * Lights stars 0 through position, dims the rest and restarts the animation of each lit star.
     * Tapping the third star passes 2: stars 0, 1 and 2 get the selected drawable and are
     * scheduled at 0, 40 and 80 ms, and stars 3 and 4 are dimmed. It needs the star views that
     * only the star evaluation body fills in.
     */
    private void updateStars(int position) {
        //사용자가 선택한 별의 개수
        for (int i = 0; i < 5; i++) {
            // Clearing first stops an animation still running from an earlier tap, so a star that
            // turns dim does not keep moving.
            starOnImages[i].clearAnimation();
            if (i <= position) {
                //별켜기
                starOnImages[i].setBackgroundResource(R.drawable.icon_star_sel);
                animateStar(i);
            } else {
                starOnImages[i].setBackgroundResource(R.drawable.icon_star_dim);
            }
        }
    }

    private void animateStar(int position) {
        // Posts an AnimationStarter, built with this fragment and the index, onto the first star
        // layout's message queue with a delay of 40 ms per index, so the lit stars start one after
        // another: index 4 starts after 160 ms. The first layout serves only as the poster, so
        // starLayouts must already be filled.
        starLayouts.get(0).postDelayed(new AnimationStarter(this, position), 40 * position);
    }


    /**
     * Maps a clicked view to a listener call. Views with a fixed meaning are matched by id first.
     * Keyword chips, stars and list checkboxes only change the stored selection and tell no one.
     * Every other view, mainly the two bottom buttons, reaches the last branch, which checks and
     * gathers the selection for the current dialogType and forwards the view's tag as the button
     * code.
     */
    @Override
    public void onClick(View v) {
        // Without a listener any click just closes the dialog. This includes the preselection
        // clicks that the tag body performs while it is being built, so setBtnListener has to be
        // called before the dialog is shown.
        if (btnListener == null) {
            dismiss();
        } else {
            if (btnListener != null) {
                if (v.getId() == R.id.custom_dialog_title_cancel_button || v.getId() == R.id.include_custom_dialog_event_exit_button) {
                    btnListener.onDialogBtnClick(this, BTN_TYPE_CANCEL, confirmed, -1, null);
                } else if (v.getId() == R.id.keyword_fixed_text_view) {
                    // A keyword chip toggles its selected state and adds or removes its keyword
                    // tag, so the list mirrors what is highlighted. The count of selected keywords
                    // is checked only when a bottom button is pressed.
                    if (selectedKeywords == null) {
                        selectedKeywords = new ArrayList<>();
                    }
                    v.setSelected(!v.isSelected());
                    String tag = v.getTag().toString();
                    if (v.isSelected()) {
                        selectedKeywords.add(tag);
                    } else {
                        selectedKeywords.remove(tag);
                    }
                } else if (v.getId() == R.id.include_custom_dialog_gender_select_man) {
                    // A gender pick sends code -1 with a one-item list that names the gender.
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add(WowUApplication.GENDER_MAN);
                    btnListener.onDialogBtnClick(this, -1, confirmed, -1, dataList);
                } else if (v.getId() == R.id.include_custom_dialog_gender_select_woman) {
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add(WowUApplication.GENDER_WOMAN);
                    btnListener.onDialogBtnClick(this, -1, confirmed, -1, dataList);
                } else if (starLayouts.contains(v)) {
                    selectedStar = starLayouts.indexOf(v);
                    updateStars(selectedStar);
                } else if ( v.getId() == R.id.custom_dialog_image_icon_list_item_toggle) {
                    Object tag = v.getTag();
                    if (tag != null) {
                        HashMap<Integer, Boolean> dataMap = listAdapter.getToggleButtonState();
                        Integer position = (Integer) tag;
                        // Extra work is done only when the pressed row was off before the press:
                        // row 0 calls setAllClearSelectData, and any other row calls
                        // setToggleButtonState(0) when row 0 is on. After that, the pressed row
                        // goes to setToggleButtonState and the list is redrawn, the same steps
                        // onItemClick runs for a row tap.
                        if (!dataMap.get(position)) {
                            if (position == 0) {
                                listAdapter.setAllClearSelectData();
                            } else {
                                if (position != 0) {
                                    if (listAdapter.getToggleButtonState().get(0)) {
                                        listAdapter.setToggleButtonState(0);
                                    }
                                }
                            }
                        }
                        listAdapter.setToggleButtonState(position);
                        listAdapter.notifyDataSetChanged();
                    }
                } else if (v.getId() == R.id.include_custom_dialog_blocking_button) {
                    btnListener.onDialogBtnClick(this, BTN_TYPE_RIGHT, confirmed, -1, null);
                } else if (v.getId() == R.id.include_custom_dialog_swipe_tutorial_button) {
                    ArrayList<String> data = null;
                    if (simpleData != null) {
                        data = new ArrayList<>();
                        String type = (String) simpleData.get("type");
                        data.add(type);
                    }
                    btnListener.onDialogBtnClick(this, BTN_TYPE_RIGHT, confirmed, -1, data);
                } else if (v.getId() == R.id.include_custom_dialog_swipe_tutorial_cancel_button) {
                    ArrayList<String> data = null;
                    if (simpleData != null) {
                        data = new ArrayList<>();
                        String type = (String) simpleData.get("type");
                        data.add(type);
                    }
                    btnListener.onDialogBtnClick(this, BTN_TYPE_LEFT, confirmed, -1, data);
                } else if (v.getId() == R.id.include_custom_dialog_chat_premium) {
                    btnListener.onDialogBtnClick(this, BTN_TYPE_LEFT, confirmed, -1, null);
                } else if (v.getId() == R.id.include_custom_dialog_chat_clover) {
                    btnListener.onDialogBtnClick(this, BTN_TYPE_RIGHT, confirmed, -1, null);
                } else if (v.getId() == R.id.include_custom_dialog_chat_button) {
                    btnListener.onDialogBtnClick(this, BTN_TYPE_CANCEL, confirmed, -1, null);
                } else if (v.getId() == R.id.include_custom_dialog_revaluation_change_photo) {
                    btnListener.onDialogBtnClick(this, BTN_TYPE_LEFT, confirmed, -1, null);
                } else if (v.getId() == R.id.include_custom_dialog_revaluation_request) {
                    btnListener.onDialogBtnClick(this, BTN_TYPE_RIGHT, confirmed, -1, null);
                } else if (v.getId() == R.id.include_custom_dialog_revaluation_button) {
                    btnListener.onDialogBtnClick(this, BTN_TYPE_CANCEL, confirmed, -1, null);
                } else if (v.getId() == R.id.include_custom_dialog_relation_item_button) {
                    btnListener.onDialogBtnClick(this, BTN_TYPE_RIGHT, confirmed, -1, null);
                } else if (v.getId() == R.id.include_custom_dialog_relation_item_cancel_button) {
                    btnListener.onDialogBtnClick(this, BTN_TYPE_CANCEL, confirmed, -1, null);
                } else {

                    // Stays null unless the branch for the current dialogType fills it.
                    ArrayList<String> selectedItems = null;

                    if (dialogType == VIEW_TYPE_LIST_CHECK) {
                        HashMap<Integer, Boolean> dataMap = listAdapter.getToggleButtonState();

                        // Rows are read by index from 0 to size-1, so the state map keys must run
                        // contiguously from 0. Checked rows go out as index strings: rows 0 and 2
                        // on gives ["0", "2"]. checkedItems is cleared first, so each press
                        // reports only the rows checked now.
                        if (checkedItems != null) {
                            checkedItems.clear();
                        }
                        // checkedItems is created lazily inside the loop. With an empty state map
                        // on the first press it stays null, so the listener receives null rather
                        // than an empty list.
                        for (int i = 0; i < dataMap.size(); i++) {

                            if (checkedItems == null) {
                                checkedItems = new ArrayList<>();
                            }
                            if (dataMap.get(i)) {
                                checkedItems.add(String.valueOf(i));
                            }
                        }
                        selectedItems = checkedItems;
                    } else if (dialogType == DEFAULT_TEXTVIEW) {
                        if (simpleData != null) {
                            selectedItems = new ArrayList<>();
                            if (!TextUtils.isEmpty(simpleData.getString("position"))) {
                                String position = simpleData.getString("position");
                                selectedItems.add(position);
                            } else if (!TextUtils.isEmpty(simpleData.getString("type"))) {
                                String type = simpleData.getString("type");
                                selectedItems.add(type);
                            }
                        }
                    } else if (dialogType == VIEW_TYPE_TAG) {
                        // Needs at least three keywords. With fewer, the right button shows a
                        // toast and returns without telling the listener, while any other button
                        // carries on with null data: with two chips selected, pressing the left
                        // button reports null.
                        if (selectedKeywords != null && selectedKeywords.size() >= 3) {
                            selectedItems = selectedKeywords;
                        } else {
                            if (v == rightButton) {
                                Utility.showToast(getContext(), getString(R.string.interest_select_info), Toast.LENGTH_SHORT);
                                return;
                            }
                        }
                    } else if (dialogType == VIEW_TYPE_STAR_EVALUATION) {
                        // Only the right button is checked. Pressing it before any star is tapped
                        // shows a toast; otherwise the 0-based star index becomes
                        // selectedPosition. The left button reports the current selectedPosition,
                        // which is -1 if no rating was confirmed.
                        int tag = v.getTag() != null ? (int) v.getTag() : -1;
                        if (tag == BTN_TYPE_RIGHT) {
                            if (selectedStar == -1) {
                                Utility.showToast(getContext(), getString(R.string.evaluation_noti), Toast.LENGTH_SHORT);
                                return;
                            } else {
                                selectedPosition = selectedStar;
                            }
                        }
                    } else if (dialogType == VIEW_TYPE_GRID) {
                        // Collects the checked grid cells as index strings, in index order, from a
                        // state map whose keys must run from 0 to size-1. Cells 1, 4 and 6 checked
                        // report ["1", "4", "6"]. Fewer than three shows a toast, empties
                        // checkedItems and returns, so the next press starts from an empty list.
                        HashMap<Integer, Boolean> dataMap = gridAdapter.getButtonState();
                        if (checkedItems == null) {
                            checkedItems = new ArrayList<>();
                        }
                        for (int i = 0; i < dataMap.size(); i++) {
                            if (dataMap.get(i)) {
                                checkedItems.add(String.valueOf(i));
                            }
                        }
                        selectedItems = checkedItems;
                        if (selectedItems == null || selectedItems.size() < 3) {
                            Utility.showToast(getContext(), getString(R.string.wanttodo_select_info), Toast.LENGTH_SHORT);
                            checkedItems.clear();
                            return;
                        }
                    }

                    // The tag set in onCreateView becomes the button code, so the left and right
                    // bottom buttons report 1 and 2 and a view without a tag reports -1. A tag
                    // that is not an Integer would fail the cast.
                    btnListener.onDialogBtnClick(this, v.getTag() != null ? (int) v.getTag() : -1, confirmed, selectedPosition, selectedItems);
                }
            } else {
                dismiss();
            }

        }
    }

    /**
     * Adapters created in onCreateView for the list and grid types. onClick and onItemClick read
     * their state maps, and for every other type they are null.
     */
    private CustomDialogListAdapter listAdapter;

    private CustomDialogGridAdapter gridAdapter;

    /**
     * Builds a dialog with no title bar and a transparent window background, so only the rounded
     * shapes of the inflated layout show. A touch outside the dialog does not close it, and every
     * key event goes to onKey, which decides how the back key is handled.
     */
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        cancelListener = this;
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This has to come before the content view is set, and DialogFragment sets it only after
        // this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    /**
     * Builds the shared frame (title bar, body and up to two bottom buttons) from the fields set
     * by setTypeWithData, then inflates the body for dialogType into the body layout. Types whose
     * body layout has its own buttons make the body background transparent so their own shapes
     * show. The list and tag types add their own view and return early, and an unknown type
     * returns the frame alone.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        context = getActivity();
        View rootView = inflater.inflate(R.layout.custom_dialog_layout, container, false);

        LinearLayout bottomBtnLayout = (LinearLayout) rootView.findViewById(R.id.custom_dialog_bottom_btn_layout);
        bottomBtnLayout.setVisibility(View.VISIBLE);
        View split = rootView.findViewById(R.id.custom_dialog_bottom_btn_divider);

        RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(R.id.custom_dialog_title_layout);
        TextView textView = (TextView) rootView.findViewById(R.id.custom_dialog_title_textview);
        View titleLine = rootView.findViewById(R.id.custom_dialog_title_line);
        titleLine.setVisibility(View.GONE);
        LinearLayout titleCancel = (LinearLayout) rootView.findViewById(R.id.custom_dialog_title_cancel_button);
        titleCancel.setOnClickListener(this);
        titleCancel.setVisibility(View.GONE);

        LinearLayout mainLayout = (LinearLayout) rootView.findViewById(R.id.custom_dialog_body_layout);

        // With no title bar the body is the top edge, so it gets the fully rounded background;
        // under a title bar only its bottom corners are rounded.
        if (titleHidden) {
            titleLayout.setVisibility(View.GONE);
            mainLayout.setBackgroundResource(R.drawable.solid_ffffff_corners_30);
        } else {
            textView.setText(title);
            mainLayout.setBackgroundResource(R.drawable.bottom_radius_30_solid_ffffff);
        }

        leftButton = (TextView) rootView.findViewById(R.id.custom_dialog_bottom_left_btn);
        rightButton = (TextView) rootView.findViewById(R.id.custom_dialog_bottom_right_btn);

        // A button is shown only when it has text. It is then wired to onClick and tagged with its
        // code, which the generic click branch forwards to the listener.
        if (!TextUtils.isEmpty(leftButtonText)) {
            leftButton.setText(leftButtonText);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(this);
            leftButton.setTag(BTN_TYPE_LEFT);
        }

        if (!TextUtils.isEmpty(rightButtonText)) {
            rightButton.setText(rightButtonText);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(this);
            rightButton.setTag(BTN_TYPE_RIGHT);
        }

        // With no buttons the bar is removed and the body gets the bottom-rounded background,
        // replacing the one chosen from the title state above.
        if (TextUtils.isEmpty(rightButtonText) && TextUtils.isEmpty(leftButtonText)) {
            bottomBtnLayout.setVisibility(View.GONE);
            mainLayout.setBackgroundResource(R.drawable.bottom_radius_30_solid_ffffff);
        } else {
            if (TextUtils.isEmpty(rightButtonText) || TextUtils.isEmpty(leftButtonText)) { // 왼쪽 또는 오른쪽 텍스트만 있는경우에는 스플릿 제거
                split.setVisibility(View.GONE);
            }
        }

        View subView;
        // Each case that breaks sets subView for the shared addView at the end. The body and sub
        // texts come from the same two fields for every type that shows them.
        switch (dialogType) {
            case DEFAULT_TEXTVIEW:
                subView = inflater.inflate(R.layout.include_custom_dialog_default_text, null);
                TextView bodyTextView = (TextView) subView.findViewById(R.id.custom_dialog_default_textview);
                bodyTextView.setText(bodyText);

                TextView subTextView = (TextView) subView.findViewById(R.id.custom_dialog_default_sub_textview);

                // An empty sub text hides its view so it takes no space.
                if (TextUtils.isEmpty(subBodyText)) {
                    subTextView.setVisibility(View.GONE);
                } else {
                    subTextView.setVisibility(View.VISIBLE);
                    subTextView.setText(subBodyText);
                }
                break;
            // The grid gets its items from Utility.getWantToDoData and preselects the cells listed
            // in simpleData "CHECKED_DATA", read as an ArrayList of strings. Cell taps go to
            // onItemClick and the result is sent from onClick.
            case VIEW_TYPE_GRID:
                mainLayout.setBackgroundResource(android.R.color.transparent);
                subView = inflater.inflate(R.layout.include_custom_dialog_gridview, null);
                GridView gridView = (GridView) subView.findViewById(R.id.include_custom_dialog_gridview);
                TextView subTitle = (TextView) subView.findViewById(R.id.include_custom_dialog_gridview_sub_textview);
                subTitle.setText(bodyText);
                gridAdapter = new CustomDialogGridAdapter(getContext());
                gridAdapter.setDataSet(Utility.getWantToDoData());
                gridView.setOnItemClickListener(this);

                if (simpleData != null) {
                    ArrayList<String> data = simpleData.getStringArrayList("CHECKED_DATA");
                    if (data != null && !data.isEmpty()) {
                        gridAdapter.setInitSelectData(data);
                    }
                }
                gridView.setAdapter(gridAdapter);
                break;
            case VIEW_TYPE_PHOTO_TIP:
                mainLayout.setBackgroundResource(android.R.color.transparent);
                subView = inflater.inflate(R.layout.include_custom_dialog_photo_tip, null);
                LinearLayout linearLayout3 = (LinearLayout) subView.findViewById(R.id.include_custom_dialog_photo_tip_fail_3_layout);
                LinearLayout linearLayout5 = (LinearLayout) subView.findViewById(R.id.include_custom_dialog_photo_tip_fail_5_layout);
                // setClipToOutline exists only from API 21, so older devices skip clipping those
                // two layouts.
                if (Build.VERSION.SDK_INT >= 21) {
                    linearLayout3.setClipToOutline(true);
                    linearLayout5.setClipToOutline(true);
                }
                ImageView imageView_1 = (ImageView) subView.findViewById(R.id.include_custom_dialog_photo_tip_ok_1);
                ImageView imageView_2 = (ImageView) subView.findViewById(R.id.include_custom_dialog_photo_tip_ok_2);

                ImageView imageView_3 = (ImageView) subView.findViewById(R.id.include_custom_dialog_photo_tip_fail_1);
                ImageView imageView_4 = (ImageView) subView.findViewById(R.id.include_custom_dialog_photo_tip_fail_2);
                ImageView imageView_5 = (ImageView) subView.findViewById(R.id.include_custom_dialog_photo_tip_fail_3);
                ImageView imageView_6 = (ImageView) subView.findViewById(R.id.include_custom_dialog_photo_tip_fail_4);
                ImageView imageView_7 = (ImageView) subView.findViewById(R.id.include_custom_dialog_photo_tip_fail_5);
                ImageView imageView_8 = (ImageView) subView.findViewById(R.id.include_custom_dialog_photo_tip_fail_6);

                // A gender type equal to the string "20" picks the drawables named female; any
                // other value, null included, picks the male set.
                String type = DatabaseManager.getSingleton(context).getUserGenderType();
                if (TextUtils.equals(type, "20")) {
                    imageView_1.setBackgroundResource(R.drawable.icon_photo_tip_female_ok_1);
                    imageView_2.setBackgroundResource(R.drawable.icon_photo_tip_female_ok_2);
                    imageView_3.setBackgroundResource(R.drawable.icon_photo_tip_female_fail_1);
                    imageView_4.setBackgroundResource(R.drawable.icon_photo_tip_female_fail_2);
                    imageView_5.setBackgroundResource(R.drawable.icon_photo_tip_female_fail_3);
                    imageView_6.setBackgroundResource(R.drawable.icon_photo_tip_female_fail_4);
                    imageView_7.setBackgroundResource(R.drawable.icon_photo_tip_female_fail_5);
                    imageView_8.setBackgroundResource(R.drawable.icon_photo_tip_female_fail_6);
                } else {
                    imageView_1.setBackgroundResource(R.drawable.icon_photo_tip_male_ok_1);
                    imageView_2.setBackgroundResource(R.drawable.icon_photo_tip_male_ok_2);
                    imageView_3.setBackgroundResource(R.drawable.icon_photo_tip_male_fail_1);
                    imageView_4.setBackgroundResource(R.drawable.icon_photo_tip_male_fail_2);
                    imageView_5.setBackgroundResource(R.drawable.icon_photo_tip_male_fail_3);
                    imageView_6.setBackgroundResource(R.drawable.icon_photo_tip_male_fail_4);
                    imageView_7.setBackgroundResource(R.drawable.icon_photo_tip_male_fail_5);
                    imageView_8.setBackgroundResource(R.drawable.icon_photo_tip_male_fail_6);
                }

                break;
            // Both list types get a taller title bar with a close button and a divider line, and
            // the title text fills the bar with no top margin.
            case VIEW_TYPE_LIST:
            case VIEW_TYPE_LIST_CHECK:
                titleCancel.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams mainTitleLp = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
                mainTitleLp.height = getContext().getResources().getDimensionPixelOffset(R.dimen.y144);
                titleLayout.setLayoutParams(mainTitleLp);
                titleLine.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams mainTitleTv = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                mainTitleTv.topMargin = 0;
                mainTitleTv.height = getContext().getResources().getDimensionPixelOffset(R.dimen.y142);
                textView.setLayoutParams(mainTitleTv);


                View view = inflater.inflate(R.layout.include_custom_dialog_listview, null);

                listAdapter = new CustomDialogListAdapter(inflater, this);
                listAdapter.setDataSet(listItems);

                ListView listView;
                // A plain list hides the checkboxes and reports a row as soon as it is tapped. A
                // checkable list shows them, gets a white body and preselects rows from simpleData
                // "CHECKED_DATA". This type reads that key as a String array, while the grid and
                // tag types read an ArrayList; Bundle returns null for a mismatched type, so
                // nothing would be preselected.
                if (dialogType == VIEW_TYPE_LIST) {
                    listAdapter.setCheckBoxVisibility(View.GONE);
                } else {
                    mainLayout.setBackgroundColor(Color.WHITE);
                    if (simpleData != null) {
                        String[] checked = simpleData.getStringArray("CHECKED_DATA");
                        if (checked != null && checked.length > 0) {
                            listAdapter.setInitSelectData(checked);
                        }
                    }
                    listAdapter.setCheckBoxVisibility(View.VISIBLE);
                }
                // The layout holds two ListViews, and the item count decides which one becomes
                // visible: above listLimit the limited one is used.
                if (listItems != null && listItems.size() > listLimit) {
                    listView = (ListView) view.findViewById(R.id.include_popup_default_limit_listview);
                } else {
                    listView = (ListView) view.findViewById(R.id.include_popup_default_listview);
                }
                listView.setVisibility(View.VISIBLE);
                listView.setAdapter(listAdapter);
                listView.setOnItemClickListener(this);

                // Adds its own view and returns here because subView is never assigned on this
                // path, so the shared addView below could not use it.
                mainLayout.addView(view);
                return rootView;
            // The tag body adds one chip per non-empty keyword, each tagged with its keyword, and
            // also returns early with its own view.
            case VIEW_TYPE_TAG:
                View tagView = inflater.inflate(R.layout.include_custom_dialog_tag, null);
                CustomKeywordFixedGridLayout fixedGridLayout = (CustomKeywordFixedGridLayout) tagView.findViewById(R.id.custom_dialog_tag_layout);
                if (listItems != null && listItems.size() > 0) {
                    ArrayList<String> data = null;
                    if (simpleData != null) {
                        data = simpleData.getStringArrayList("CHECKED_DATA");
                    }
                    DatabaseManager.getSingleton(context).getUserGenderType();
                    for (int i = 0; i < listItems.size(); i++) {
                        String keyword = listItems.get(i);
                        if (!TextUtils.isEmpty(keyword)) {
                            View keywordView = inflater.inflate(R.layout.keyword_fixed_text_layout, null);
                            TextView keywordTextView = (TextView) keywordView.findViewById(R.id.keyword_fixed_text_view);
                            keywordTextView.setBackgroundResource(R.drawable.solid_nor_ffffff_press_80c6f5_corners_50_selector);
                            keywordTextView.setText(keyword);
                            keywordTextView.setOnClickListener(this);
                            keywordTextView.setTag(keyword);
                            fixedGridLayout.addView(keywordView);
                            // A preselected keyword is clicked through performClick, which runs
                            // the chip branch of onClick and fills selectedKeywords exactly as a
                            // user tap would.
                            if (data != null && !data.isEmpty() && data.contains(keyword)) {
                                keywordTextView.performClick();
                            }
                        }
                    }
                }
                mainLayout.addView(tagView);
                return rootView;
            // Gender choice has two image buttons and no title, and onClick reports either tap at
            // once.
            case VIEW_TYPE_GENDER_SELECT:
                titleLayout.setVisibility(View.GONE);
                mainLayout.setBackgroundResource(android.R.color.transparent);
                subView = inflater.inflate(R.layout.include_custom_dialog_gender_select, null);
                ImageView manBtn = (ImageView)subView.findViewById(R.id.include_custom_dialog_gender_select_man);
                ImageView womanBtn = (ImageView)subView.findViewById(R.id.include_custom_dialog_gender_select_woman);
                manBtn.setOnClickListener(this);
                womanBtn.setOnClickListener(this);
                break;
            case VIEW_TYPE_EVENT_IMAGE:
                mainLayout.setBackgroundResource(android.R.color.transparent);
                subView = inflater.inflate(R.layout.include_custom_dialog_event, null);
                ImageView eventTextView = (ImageView) subView.findViewById(R.id.include_custom_dialog_event_image_top);

               // The top image follows the device language: "ko" picks one drawable and every
               // other language picks the other.
               eventTextView.setBackgroundResource(TextUtils.equals
                       (Locale.getDefault().getLanguage(), "ko") ? R.drawable.image_attendance_event_top : R.drawable.image_attendance_event_top_en);

                // The exit button reports CANCEL through onClick.
                ImageView exitBtn = (ImageView) subView.findViewById(R.id.include_custom_dialog_event_exit_button);
                exitBtn.setOnClickListener(this);

                ImageView eventImageView = (ImageView) subView.findViewById(R.id.include_custom_dialog_event_image);
                if (imageResId != -1) {
                    eventImageView.setBackgroundResource(imageResId);
                }
                break;
            // The star rating shows simpleData "photoUrl" as a round image above five tappable
            // stars.
            case VIEW_TYPE_STAR_EVALUATION:
                mainLayout.setBackgroundResource(android.R.color.transparent);
                subView = inflater.inflate(R.layout.include_custom_dialog_star_evaluation_layout, null);
                ImageView photoView = (ImageView) subView.findViewById(R.id.chat_star_evaluation_image);
                if (simpleData != null) {
                    String photoUrl = simpleData.getString("photoUrl");
                    GlideUtils.displayRoundImageFromUrl(Glide.with(this), photoUrl, photoView, getResources().getDimensionPixelSize(R.dimen.y300), -1, -1);
                }

                // Cleared first because onCreateView can run again for the same fragment. Without
                // this, the old layouts would stay at indexes 0 to 4 and the new ones would get 5
                // to 9, out of reach of the loop below.
                starLayouts.clear();
                starLayouts.add((FrameLayout) subView.findViewById(R.id.chat_star_evaluation_star_1_layout));
                starLayouts.add((FrameLayout) subView.findViewById(R.id.chat_star_evaluation_star_2_layout));
                starLayouts.add((FrameLayout) subView.findViewById(R.id.chat_star_evaluation_star_3_layout));
                starLayouts.add((FrameLayout) subView.findViewById(R.id.chat_star_evaluation_star_4_layout));
                starLayouts.add((FrameLayout) subView.findViewById(R.id.chat_star_evaluation_star_5_layout));
                starOffImages[0] = (ImageView) subView.findViewById(R.id.chat_star_evaluation_star_1_off);
                starOffImages[1] = (ImageView) subView.findViewById(R.id.chat_star_evaluation_star_2_off);
                starOffImages[2] = (ImageView) subView.findViewById(R.id.chat_star_evaluation_star_3_off);
                starOffImages[3] = (ImageView) subView.findViewById(R.id.chat_star_evaluation_star_4_off);
                starOffImages[4] = (ImageView) subView.findViewById(R.id.chat_star_evaluation_star_5_off);
                starOnImages[0] = (ImageView) subView.findViewById(R.id.chat_star_evaluation_star_1_on);
                starOnImages[1] = (ImageView) subView.findViewById(R.id.chat_star_evaluation_star_2_on);
                starOnImages[2] = (ImageView) subView.findViewById(R.id.chat_star_evaluation_star_3_on);
                starOnImages[3] = (ImageView) subView.findViewById(R.id.chat_star_evaluation_star_4_on);
                starOnImages[4] = (ImageView) subView.findViewById(R.id.chat_star_evaluation_star_5_on);
                // Each star layout sends its taps to onClick, and each star gets its own copy of
                // the scale_rotate animation.
                for (int i = 0; i < 5; i++) {
                    starLayouts.get(i).setOnClickListener(this);
                    starAnimations[i] = AnimationUtils.loadAnimation(getContext(), R.anim.scale_rotate);
                }
                break;
            // Photo certification shows only the photo from "photoUrl" at a fixed square size and
            // wires no click handlers of its own.
            case VIEW_TYPE_PHOTO_CERTIFICATION:
                mainLayout.setBackgroundResource(android.R.color.transparent);
                subView = inflater.inflate(R.layout.include_custom_dialog_photo_certification_layout, null);

                ImageView photo = (ImageView) subView.findViewById(R.id.photo_certification_layout_photo);
                if (simpleData != null) {
                    String url = simpleData.getString("photoUrl");
                    GlideUtils.displayImageFromUrl(Glide.with(this), url, photo, getResources().getDimensionPixelSize(R.dimen.y258), getResources().getDimensionPixelSize(R.dimen.y258), -1, -1, null, getResources().getDimensionPixelSize(R.dimen.y50));
                }

                break;
            case VIEW_TYPE_BLOCKING:
                mainLayout.setBackgroundResource(android.R.color.transparent);
                subView = inflater.inflate(R.layout.include_custom_dialog_blocking_layout, null);
                ImageView imageView = (ImageView) subView.findViewById(R.id.include_custom_dialog_blocking_image);
                ImageView infoImageView = (ImageView) subView.findViewById(R.id.include_custom_dialog_blocking_info_person_image);

                if (simpleData != null) {
                    String url = simpleData.getString("photoUrl");
                    GlideUtils.displayRoundImageFromUrl(Glide.with(this), url, imageView, getResources().getDimensionPixelSize(R.dimen.y324), -1, -1);
                }

                // 성별에따라 다른이미지
                if (TextUtils.equals(DatabaseManager.getSingleton(context).getUserGenderType(), WowUApplication.GENDER_WOMAN)) {
                    // Reached when the user's gender type equals GENDER_WOMAN, which shows the
                    // male icon; any other value shows the female one.
                    infoImageView.setBackgroundResource(R.drawable.icon_block_popup_male);
                } else {
                    infoImageView.setBackgroundResource(R.drawable.icon_block_popup_female);
                }

                // Cancel has no id branch in onClick, so it goes through the generic branch and
                // reports its tag or -1. The block button reports RIGHT.
                TextView cancelBtn = (TextView) subView.findViewById(R.id.include_custom_dialog_blocking_cancel_button);
                cancelBtn.setOnClickListener(this);

                TextView blockBtn = (TextView) subView.findViewById(R.id.include_custom_dialog_blocking_button);
                blockBtn.setOnClickListener(this);

                break;
            case VIEW_TYPE_TUTORIAL:
                mainLayout.setBackgroundResource(android.R.color.transparent);
                subView = inflater.inflate(R.layout.include_custom_dialog_swipe_tutorial_layout, null);

                ImageView tutorialImageView = (ImageView) subView.findViewById(R.id.include_custom_dialog_swipe_tutorial_image);
                TextView tutorialTextView = (TextView) subView.findViewById(R.id.include_custom_dialog_swipe_tutorial_body);
                TextView tutorialSubTextView = (TextView) subView.findViewById(R.id.include_custom_dialog_swipe_tutorial_sub_body);
                TextView cancelButton = (TextView) subView.findViewById(R.id.include_custom_dialog_swipe_tutorial_cancel_button);
                cancelButton.setOnClickListener(this);

                TextView checkButton = (TextView) subView.findViewById(R.id.include_custom_dialog_swipe_tutorial_button);
                checkButton.setOnClickListener(this);

                // A swipe type of exactly "Like" shows the heart texts, any other type shows the
                // dislike texts, and no simpleData at all shows the flower notice.
                if (simpleData != null) {
                    String swipeType = simpleData.getString("type");
                    if (TextUtils.equals(swipeType, "Like")) {
                        tutorialTextView.setText(R.string.swipe_tutorial_heart);
                        tutorialSubTextView.setText(R.string.swipe_tutorial_heart_1);
                        DatabaseManager.getSingleton(context).getUserGenderType();
                        tutorialImageView.setBackgroundResource(R.drawable.icon_menu_button_heart_ic_blue_popup);
                    } else {
                        tutorialTextView.setText(R.string.swipe_tutorial_dislike);
                        tutorialSubTextView.setText(R.string.swipe_tutorial_dislike_1);
                        tutorialImageView.setBackgroundResource(R.drawable.icon_menu_button_dislike_ic_popup);
                    }
                } else {
                    tutorialTextView.setText(R.string.flower_dislike_noti_title);
                    tutorialSubTextView.setText(R.string.flower_dislike_noti_body);
                    tutorialImageView.setBackgroundResource(R.drawable.icon_flower_circle_popup);
                }
                break;
            case VIEW_TYPE_CHAT:
                mainLayout.setBackgroundResource(android.R.color.transparent);
                subView = inflater.inflate(R.layout.include_custom_dialog_chat_layout, null);

                ImageView chatImageView = (ImageView) subView.findViewById(R.id.include_custom_dialog_chat_image);
                TextView chatTitleTextView = (TextView) subView.findViewById(R.id.include_custom_dialog_chat_title);
                // The nickname is placed into the chat_popup_1 string with String.format. Without
                // simpleData no photo is loaded and the title keeps the layout's own text.
                if (simpleData != null) {
                    String chatUrl = simpleData.getString("photoUrl");
                    String nickName = simpleData.getString("nickname");
                    GlideUtils.displayRoundImageFromUrl(Glide.with(this), chatUrl, chatImageView, getResources().getDimensionPixelSize(R.dimen.y250), -1, -1);

                    String preTitle = getString(R.string.chat_popup_1);
                    chatTitleTextView.setText(String.format(preTitle, nickName));

                }

                TextView premiumButton= (TextView) subView.findViewById(R.id.include_custom_dialog_chat_premium);
                premiumButton.setOnClickListener(this);

                TextView cloverButton= (TextView) subView.findViewById(R.id.include_custom_dialog_chat_clover);
                cloverButton.setOnClickListener(this);

                TextView btnButton = (TextView) subView.findViewById(R.id.include_custom_dialog_chat_button);
                btnButton.setOnClickListener(this);

                break;
            // Revaluation shows the profile photo and three buttons, which report LEFT to change
            // the photo, RIGHT for the request and CANCEL to close.
            case VIEW_TYPE_REVALUATION:
                mainLayout.setBackgroundResource(android.R.color.transparent);
                subView = inflater.inflate(R.layout.include_custom_dialog_revaluation_layout, null);

                ImageView revaluationChatImageView = (ImageView) subView.findViewById(R.id.include_custom_dialog_revaluation_image);
                if (simpleData != null) {
                    String profileUrl = simpleData.getString("photoUrl");
                    GlideUtils.displayRoundImageFromUrl(Glide.with(this), profileUrl, revaluationChatImageView, getResources().getDimensionPixelSize(R.dimen.y250), -1, -1);

                }

                TextView changePhotoButton= (TextView) subView.findViewById(R.id.include_custom_dialog_revaluation_change_photo);
                changePhotoButton.setOnClickListener(this);

                TextView requestBtn= (TextView) subView.findViewById(R.id.include_custom_dialog_revaluation_request);
                requestBtn.setOnClickListener(this);

                TextView cancelBtnButton = (TextView) subView.findViewById(R.id.include_custom_dialog_revaluation_button);
                cancelBtnButton.setOnClickListener(this);

                break;
            case VIEW_TYPE_OVAL_IMAGE_TEXT:
                mainLayout.setBackgroundResource(android.R.color.transparent);
                subView = inflater.inflate(R.layout.include_custom_dialog_relation_item_layout, null);

                ImageView relationImageView = (ImageView) subView.findViewById(R.id.include_custom_dialog_relation_item_image);
                TextView relationTitleTextView = (TextView) subView.findViewById(R.id.include_custom_dialog_relation_item_body);
                TextView relationSubTextView = (TextView) subView.findViewById(R.id.include_custom_dialog_relation_item_sub_body);

                TextView relationCabcelBtn = (TextView) subView.findViewById(R.id.include_custom_dialog_relation_item_cancel_button);
                relationCabcelBtn.setOnClickListener(this);

                View divier = subView.findViewById(R.id.include_custom_dialog_relation_item_divider);

                TextView relationCheckButton= (TextView) subView.findViewById(R.id.include_custom_dialog_relation_item_button);
                relationCheckButton.setOnClickListener(this);

                relationTitleTextView.setText(bodyText);
                relationSubTextView.setText(subBodyText);

                // simpleData "type" chooses where the image comes from. "url" loads "photoUrl" as
                // a URL. "res" loads the int "res" drawable and leaves a single OK button by
                // hiding the cancel button and divider. Any other value, a missing one included,
                // parses "photoUrl" as a Uri.
                if (simpleData != null) {

                    String imageType = simpleData.getString("type");
                    String imagePath = simpleData.getString("photoUrl");
                    if (TextUtils.equals(imageType, "url")) {
                        GlideUtils.displayRoundImageFromUrl(Glide.with(this), imagePath, relationImageView, getResources().getDimensionPixelSize(R.dimen.y324), -1, -1);
                    } else if (TextUtils.equals(imageType, "res")) {
                        divier.setVisibility(View.GONE);
                        relationCabcelBtn.setVisibility(View.GONE);
                        relationCheckButton.setText(R.string.ok);
                        int id = simpleData.getInt("res");
                        GlideUtils.displayRoundImageFromResource(Glide.with(this), id, relationImageView, getResources().getDimensionPixelSize(R.dimen.y324));
                    } else {
                        GlideUtils.displayRoundImageFromUri(Glide.with(this), Uri.parse(imagePath), relationImageView, getResources().getDimensionPixelSize(R.dimen.y324), -1, -1, null);
                    }
                }

                break;
            // Unknown types, including the initial -1, show only the title and button frame.
            default:
                return rootView;
        }
        mainLayout.addView(subView);

        return rootView;
    }

    /**
     * Handles row and cell taps. A plain list reports at once; a checkable list switches rows by
     * the same row-0 rule as the checkbox branch of onClick; a grid switches the tapped cell.
     * Checkable rows and grid cells are reported only when a bottom button is pressed.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (dialogType == VIEW_TYPE_LIST) {
            selectedPosition = position;
            if (btnListener != null) {
                // The whole listItems list is sent, not a single row, so the receiver picks the
                // row by its position: tapping the third row sends position 2 with ITEM_CLICK.
                btnListener.onDialogBtnClick(this, ITEM_CLICK, confirmed, selectedPosition, listItems);
            } else {
                dismiss();
            }
        } else if (dialogType == VIEW_TYPE_LIST_CHECK) {
            HashMap<Integer, Boolean> dataMap = listAdapter.getToggleButtonState();
            // When the tapped row was off before the tap, row 0 first calls setAllClearSelectData,
            // and any other row first passes row 0 to setToggleButtonState if row 0 is on. The
            // state map must hold an entry for every row.
            if (!dataMap.get(position)) {
                if (position == 0) {
                    listAdapter.setAllClearSelectData();
                } else {
                    if (position != 0) {
                        if (listAdapter.getToggleButtonState().get(0)) {
                            listAdapter.setToggleButtonState(0);
                        }
                    }
                }
            }
            listAdapter.setToggleButtonState(position);
            listAdapter.notifyDataSetChanged();

        } else if (dialogType == VIEW_TYPE_GRID) {
            gridAdapter.setButtonState(position);
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only on the release of the back key, which goes to the listener as BACK with the
     * current selectedPosition, or dismisses the dialog when no listener is set. Returning true
     * for every key and action consumes them all, so the dialog's own back-to-cancel never runs
     * and the dialog closes only if the listener dismisses it.
     */
    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_UP:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (btnListener != null) {
                            btnListener.onDialogBtnClick(this, BACK, confirmed, selectedPosition, null);
                        } else {
                            dismiss();
                        }
                        break;
                }
                break;
        }
        return true;
    }

    /**
     * Sets the single receiver. Every handler reads this field when it runs, so a new listener
     * takes effect from the next event.
     */
    public void setBtnListener(final ICustomDialogBtnListener listener) {
        btnListener = listener;
    }

    /**
     * Optional extras that onCreateView and onClick read by name: "photoUrl", "nickname", "type",
     * "position", "res" and "CHECKED_DATA". Each of those reads first checks this field for null.
     */
    private Bundle simpleData;

    public Bundle getSimpleData() {
        return simpleData;
    }

    public void setSimpleData(Bundle bundle) {
        simpleData = bundle;
    }

    /**
     * Keywords of the selected chips. The list is created on the first chip click and then kept
     * for the fragment's lifetime.
     */
    private ArrayList<String> selectedKeywords;

    /**
     * Sets up a text or image dialog before it is shown. An empty or null title hides the title
     * bar, an image of -1 keeps the previous image, and null texts become empty strings, so a null
     * button text hides that button. The view is built from these fields only in onCreateView, so
     * calling this once the view exists changes nothing on screen.
     */
    public void setTypeWithData(final int type, String titleText, String bodyTxt, String subBody, int image, String leftBtn, String rightBtn) {
        initialized = false;
        dialogType = type;
        if (TextUtils.isEmpty(titleText)) {
            titleHidden = true;
        } else {
            title = titleText;
        }

        if (image != -1) { // 이미지 id가 있으면 설정해준다.
            imageResId = image;
        }

        bodyText = bodyTxt == null ? "" : bodyTxt;
        subBodyText = TextUtils.isEmpty(subBody) ? "" : subBody;
        leftButtonText = leftBtn == null ? "" : leftBtn;
        rightButtonText = rightBtn == null ? "" : rightBtn;
    }

    /**
     * Works like the image overload but takes a list, for the list and tag types. Here only a null
     * title hides the title bar; an empty string keeps the bar with blank text. A null list keeps
     * the previous listItems.
     */
    public void setTypeWithData(final int type, final String titleText, String body, String subBody, ArrayList<String> list, String leftBtn, String rightBtn) {
        initialized = false;
        dialogType = type;
        if (titleText == null) {
            titleHidden = true;
        } else {
            title = titleText;
        }

        if (list != null) {
            listItems = list;
        }

        bodyText = TextUtils.isEmpty(body) ? "" : body;
        subBodyText = TextUtils.isEmpty(subBody) ? "" : subBody;
        leftButtonText = leftBtn == null ? "" : leftBtn;
        rightButtonText = rightBtn == null ? "" : rightBtn;
    }
}
