/*
 * Wires EditProfileActivity's view fields and click handlers to its layout using Butter Knife, and
 * undoes that wiring later. The constructor looks up each required view by id under a root view
 * and assigns text and layout views straight into the activity's fields. It attaches a separate
 * listener object, built from this binding and the activity, to every clickable row, photo and
 * title button. Each clickable view is also kept in a private field of the binding so that unbind
 * can reach it again. unbind may run only once after construction: it nulls the activity's view
 * fields, then clears and drops every listener.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

/**
 * Implements Butter Knife's Unbinder, so the activity keeps one instance while its views are alive
 * and may call unbind only once, since a second call throws.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. The constructor sets it and unbind clears it, and unbind treats a
     * null value here as a sign of a repeated call.
     */
    private EditProfileActivity target;

    /**
     * Each of these fields holds a view that got a click listener in the constructor, and they
     * exist so unbind can reach those views to remove the listeners. The activity has no field of
     * its own for several of them, such as the back button and the profile row layouts.
     */
    private View viewTitlePreviewButton;
    private View viewTitleBack;
    private View viewGreeting;
    private View viewAboutMyMatch;
    private View viewAchievementLayout;
    private View viewDegreeLayout;
    private View viewOccupationLayout;
    private View viewReligionLayout;
    private View viewBloodTypeLayout;
    private View viewHeightLayout;
    private View viewEthnicityLayout;
    private View viewBodyShapeLayout;
    private View viewPhoto2;
    private View viewPhoto1;
    private View viewSmallPhoto1;
    private View viewSmallPhoto2;
    private View viewSmallPhoto3;
    private View viewSmallPhoto4;
    private View viewSmallPhoto5;
    private View viewSmallPhoto6;
    private View viewInterestLayout;
    private View viewIdealDateLayout;
    private View viewNicknameLayout;
    private View viewBirthdayLayout;
    private View viewStateLayout;
    private View viewSmokingLayout;
    private View viewDrinkingLayout;
    private View viewPetLayout;
    private View viewLookLayout;
    private View viewChildrenLayout;
    private View viewConstellationLayout;

    @UiThread
    public EditProfileActivity_ViewBinding(EditProfileActivity target) {
        // Uses the window's decor view as the lookup root, so the whole window is searched. This
        // only works after setContentView: before that the ids are absent and the first required
        // lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required. A missing id, or a view of a class other than the one asked
     * for, makes Butter Knife throw IllegalStateException with the quoted field or method
     * description in its message. A layout change that drops or retypes one of these ids therefore
     * fails at binding time instead of later with a null.
     */
    @UiThread
    public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
        this.target = target;

        // Scratch variable for views that need a listener, some of which also need a field. Each
        // findRequiredView call overwrites it, so the matching view field must be set before the
        // next lookup.
        View view;
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_scrollview, "field 'mScrollView'", ScrollView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_sub_text, "field 'mTitle'", TextView.class);
        // A view that is both a field and a click target is found once untyped, cast for the
        // field, stored for unbind and given its listener. The same instance serves all three, so
        // the preview button the activity sees is the one whose click is handled.
        view = Utils.findRequiredView(source, R.id.title_sub_right_button, "field 'mTitlePreviewButton' and method 'onTitleClick'");
        target.mTitlePreviewButton = Utils.castView(view, R.id.title_sub_right_button, "field 'mTitlePreviewButton'", TextView.class);
        viewTitlePreviewButton = view;
        // The listener gets both this binding and the activity, which is why unbind must remove
        // it: otherwise the view would keep both objects reachable after unbinding.
        view.setOnClickListener(new EditProfileTitleClickListener(this, target));
        // The three container layouts are plain fields with no click handling, so the binding
        // keeps no reference of its own to them.
        target.mPhotoSmallLayout = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_small_photo_layout, "field 'mPhotoSmallLayout'", LinearLayout.class);
        target.mPhotoExtraLayout = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_extra_photo_layout, "field 'mPhotoExtraLayout'", LinearLayout.class);
        target.mProfileListLayout = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_list_layout, "field 'mProfileListLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_edit_profile_greeting, "field 'mGreetingText' and method 'onGreetingClick'");
        target.mGreetingText = Utils.castView(view, R.id.activity_edit_profile_greeting, "field 'mGreetingText'", TextView.class);
        viewGreeting = view;
        view.setOnClickListener(new EditProfileGreetingClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_profile_about_my_match, "field 'mAboutMyMatchText' and method 'onAboutMyMatchClick'");
        target.mAboutMyMatchText = Utils.castView(view, R.id.activity_edit_profile_about_my_match, "field 'mAboutMyMatchText'", TextView.class);
        viewAboutMyMatch = view;
        view.setOnClickListener(new EditProfileAboutMatchClickListener(this, target));
        // From here the row value text views are bound as fields only. Taps are handled by
        // listeners on the separate ..._layout ids bound below, not on these text views.
        target.mInterestText = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_interest, "field 'mInterestText'", TextView.class);
        target.mIdealDateText = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_ideal_date, "field 'mIdealDateText'", TextView.class);
        target.mNicknameText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_nickname, "field 'mNicknameText'", TextView.class);
        target.mBirthdayText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_birthday, "field 'mBirthdayText'", TextView.class);
        target.mStateText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_state, "field 'mStateText'", TextView.class);
        target.mAchievementText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_achievement, "field 'mAchievementText'", TextView.class);
        target.mDegreeText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_degree, "field 'mDegreeText'", TextView.class);
        target.mOcccupationText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_occupation, "field 'mOcccupationText'", TextView.class);
        target.mReligionText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_religion, "field 'mReligionText'", TextView.class);
        target.mBloodTypeText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_bloodType, "field 'mBloodTypeText'", TextView.class);
        target.mHeightText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_height, "field 'mHeightText'", TextView.class);
        target.mBodyShapeText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_bodyshape, "field 'mBodyShapeText'", TextView.class);
        target.mEthnicityText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_ethnicity, "field 'mEthnicityText'", TextView.class);
        target.mSmokingText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_smoking, "field 'mSmokingText'", TextView.class);
        target.mDrinkingText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_drinking, "field 'mDrinkingText'", TextView.class);
        target.mPetText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_pet, "field 'mPetText'", TextView.class);
        target.mLookText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_look, "field 'mLookText'", TextView.class);
        target.mChildrenText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_children, "field 'mChildrenText'", TextView.class);
        target.mConstellationText = Utils.findRequiredViewAsType(source, R.id.activity_edit_my_profile_constellation, "field 'mConstellationText'", TextView.class);
        // The back button has no activity field, only a listener, so the binding's own field is
        // the only reference used to clear it.
        view = Utils.findRequiredView(source, R.id.title_sub_back, "method 'onTitleClick'");
        viewTitleBack = view;
        view.setOnClickListener(new EditProfileTitleClickListener2(this, target));
        // Each of the eight photo views gets its own listener instance of a different class,
        // although every description names the same onPhotoClick handler. The same ids are looked
        // up again below to build the mImageLayout list.
        view = Utils.findRequiredView(source, R.id.activity_edit_profile_photo_1, "method 'onPhotoClick'");
        viewPhoto1 = view;
        view.setOnClickListener(new EditProfilePhotoClickListener4(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_profile_photo_2, "method 'onPhotoClick'");
        viewPhoto2 = view;
        view.setOnClickListener(new EditProfilePhotoClickListener22(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_profile_small_photo_1, "method 'onPhotoClick'");
        viewSmallPhoto1 = view;
        view.setOnClickListener(new EditProfilePhotoClickListener32(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_profile_small_photo_2, "method 'onPhotoClick'");
        viewSmallPhoto2 = view;
        view.setOnClickListener(new EditProfilePhotoClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_profile_small_photo_3, "method 'onPhotoClick'");
        viewSmallPhoto3 = view;
        view.setOnClickListener(new EditProfilePhotoTapListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_profile_small_photo_4, "method 'onPhotoClick'");
        viewSmallPhoto4 = view;
        view.setOnClickListener(new EditProfilePhotoClickListener2(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_profile_small_photo_5, "method 'onPhotoClick'");
        viewSmallPhoto5 = view;
        view.setOnClickListener(new EditProfilePhotoClickListener3(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_profile_small_photo_6, "method 'onPhotoClick'");
        viewSmallPhoto6 = view;
        view.setOnClickListener(new EditProfileTapListener(this, target));
        // Row layouts are bound for clicks only. The interest and ideal-date rows name their own
        // handlers, while every profile row from nickname to constellation names onProfileClick in
        // its description yet gets a listener of a distinct class.
        view = Utils.findRequiredView(source, R.id.activity_edit_profile_interest_layout, "method 'onInterestClick'");
        viewInterestLayout = view;
        view.setOnClickListener(new EditProfileInterestClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_profile_ideal_date_layout, "method 'onIdealDateClick'");
        viewIdealDateLayout = view;
        view.setOnClickListener(new EditProfileIdealDateClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_nickname_layout, "method 'onProfileClick'");
        viewNicknameLayout = view;
        view.setOnClickListener(new EditProfileProfileClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_birthday_layout, "method 'onProfileClick'");
        viewBirthdayLayout = view;
        view.setOnClickListener(new EditProfileProfileClickListener2(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_state_layout, "method 'onProfileClick'");
        viewStateLayout = view;
        view.setOnClickListener(new EditProfileProfileClickListener3(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_achievement_layout, "method 'onProfileClick'");
        viewAchievementLayout = view;
        view.setOnClickListener(new EditProfileProfileClickListener4(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_degree_layout, "method 'onProfileClick'");
        viewDegreeLayout = view;
        view.setOnClickListener(new EditProfileProfileClickListener5(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_occupation_layout, "method 'onProfileClick'");
        viewOccupationLayout = view;
        view.setOnClickListener(new EditProfileClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_religion_layout, "method 'onProfileClick'");
        viewReligionLayout = view;
        view.setOnClickListener(new EditProfileClickListener2(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_bloodType_layout, "method 'onProfileClick'");
        viewBloodTypeLayout = view;
        view.setOnClickListener(new EditProfileClickListener3(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_height_layout, "method 'onProfileClick'");
        viewHeightLayout = view;
        view.setOnClickListener(new EditProfileClickListener4(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_bodyshape_layout, "method 'onProfileClick'");
        viewBodyShapeLayout = view;
        view.setOnClickListener(new EditProfileMainClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_ethnicity_layout, "method 'onProfileClick'");
        viewEthnicityLayout = view;
        view.setOnClickListener(new EditProfileSecondClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_smoking_layout, "method 'onProfileClick'");
        viewSmokingLayout = view;
        view.setOnClickListener(new EditProfileThirdClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_drinking_layout, "method 'onProfileClick'");
        viewDrinkingLayout = view;
        view.setOnClickListener(new EditProfileFourthClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_pet_layout, "method 'onProfileClick'");
        viewPetLayout = view;
        view.setOnClickListener(new EditProfileFifthClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_look_layout, "method 'onProfileClick'");
        viewLookLayout = view;
        view.setOnClickListener(new EditProfileProfileClickListener6(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_children_layout, "method 'onProfileClick'");
        viewChildrenLayout = view;
        view.setOnClickListener(new EditProfileProfileButtonListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_edit_my_profile_constellation_layout, "method 'onProfileClick'");
        viewConstellationLayout = view;
        view.setOnClickListener(new EditProfileProfileIconListener(this, target));

        // Lists the eight photo image views in a fixed order: photo_1, photo_2, then small_photo_1
        // to small_photo_6. These are the same view instances that got photo click listeners
        // above, looked up again here with an ImageView type check.
        target.mImageLayout = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_photo_1, "field 'mImageLayout'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_photo_2, "field 'mImageLayout'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_small_photo_1, "field 'mImageLayout'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_small_photo_2, "field 'mImageLayout'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_small_photo_3, "field 'mImageLayout'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_small_photo_4, "field 'mImageLayout'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_small_photo_5, "field 'mImageLayout'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_small_photo_6, "field 'mImageLayout'", ImageView.class));
        // Holds the eight "add" image views in the same order as mImageLayout, so index i in each
        // collection is the same photo slot. For example, index 2 is small_photo_1 in the list and
        // small_photo_1_add in the array, and reordering one without the other breaks that
        // pairing.
        target.mAddImageLayout = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_photo_1_add, "field 'mAddImageLayout'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_photo_2_add, "field 'mAddImageLayout'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_small_photo_1_add, "field 'mAddImageLayout'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_small_photo_2_add, "field 'mAddImageLayout'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_small_photo_3_add, "field 'mAddImageLayout'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_small_photo_4_add, "field 'mAddImageLayout'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_small_photo_5_add, "field 'mAddImageLayout'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_small_photo_6_add, "field 'mAddImageLayout'", ImageView.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the rest of the method can
        // still null the activity's views.
        EditProfileActivity target = this.target;
        // A second call finds the field already null and throws, so unbind is single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree; any later use
        // of them in the activity meets null.
        target.mScrollView = null;
        target.mTitle = null;
        target.mTitlePreviewButton = null;
        target.mPhotoSmallLayout = null;
        target.mPhotoExtraLayout = null;
        target.mProfileListLayout = null;
        target.mGreetingText = null;
        target.mAboutMyMatchText = null;
        target.mInterestText = null;
        target.mIdealDateText = null;
        target.mNicknameText = null;
        target.mBirthdayText = null;
        target.mStateText = null;
        target.mAchievementText = null;
        target.mDegreeText = null;
        target.mOcccupationText = null;
        target.mReligionText = null;
        target.mBloodTypeText = null;
        target.mHeightText = null;
        target.mBodyShapeText = null;
        target.mEthnicityText = null;
        target.mSmokingText = null;
        target.mDrinkingText = null;
        target.mPetText = null;
        target.mLookText = null;
        target.mChildrenText = null;
        target.mConstellationText = null;
        // The photo list and add-image array are dropped as whole collections. The photo views
        // inside them lose their listeners below through the viewPhoto and viewSmallPhoto fields.
        target.mImageLayout = null;
        target.mAddImageLayout = null;

        // Each pair removes the listener and then drops the binding's reference. The views stay in
        // the layout, so without the removal they would keep the binding and activity reachable.
        // Every field is non-null here, because the constructor sets each one before a binding
        // exists.
        viewTitlePreviewButton.setOnClickListener(null);
        viewTitlePreviewButton = null;
        viewGreeting.setOnClickListener(null);
        viewGreeting = null;
        viewAboutMyMatch.setOnClickListener(null);
        viewAboutMyMatch = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewPhoto1.setOnClickListener(null);
        viewPhoto1 = null;
        viewPhoto2.setOnClickListener(null);
        viewPhoto2 = null;
        viewSmallPhoto1.setOnClickListener(null);
        viewSmallPhoto1 = null;
        viewSmallPhoto2.setOnClickListener(null);
        viewSmallPhoto2 = null;
        viewSmallPhoto3.setOnClickListener(null);
        viewSmallPhoto3 = null;
        viewSmallPhoto4.setOnClickListener(null);
        viewSmallPhoto4 = null;
        viewSmallPhoto5.setOnClickListener(null);
        viewSmallPhoto5 = null;
        viewSmallPhoto6.setOnClickListener(null);
        viewSmallPhoto6 = null;
        viewInterestLayout.setOnClickListener(null);
        viewInterestLayout = null;
        viewIdealDateLayout.setOnClickListener(null);
        viewIdealDateLayout = null;
        viewNicknameLayout.setOnClickListener(null);
        viewNicknameLayout = null;
        viewBirthdayLayout.setOnClickListener(null);
        viewBirthdayLayout = null;
        viewStateLayout.setOnClickListener(null);
        viewStateLayout = null;
        viewAchievementLayout.setOnClickListener(null);
        viewAchievementLayout = null;
        viewDegreeLayout.setOnClickListener(null);
        viewDegreeLayout = null;
        viewOccupationLayout.setOnClickListener(null);
        viewOccupationLayout = null;
        viewReligionLayout.setOnClickListener(null);
        viewReligionLayout = null;
        viewBloodTypeLayout.setOnClickListener(null);
        viewBloodTypeLayout = null;
        viewHeightLayout.setOnClickListener(null);
        viewHeightLayout = null;
        viewBodyShapeLayout.setOnClickListener(null);
        viewBodyShapeLayout = null;
        viewEthnicityLayout.setOnClickListener(null);
        viewEthnicityLayout = null;
        viewSmokingLayout.setOnClickListener(null);
        viewSmokingLayout = null;
        viewDrinkingLayout.setOnClickListener(null);
        viewDrinkingLayout = null;
        viewPetLayout.setOnClickListener(null);
        viewPetLayout = null;
        viewLookLayout.setOnClickListener(null);
        viewLookLayout = null;
        viewChildrenLayout.setOnClickListener(null);
        viewChildrenLayout = null;
        viewConstellationLayout.setOnClickListener(null);
        // Once this last listener is cleared, the binding holds no views and no target.
        viewConstellationLayout = null;
    }
}
