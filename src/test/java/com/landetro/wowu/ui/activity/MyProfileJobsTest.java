/*
 * Robolectric tests of the My tab, the profile preview and the profile editor. The test setup
 * fetches the member's live Db.Member and marks every notice read and the new-member offer as
 * past, so the main screen shows no notice bar and the store opens without the sale. Since that
 * object is the server's own record, the tests edit it directly before an action and read it back
 * in waitUntil once the app has saved a change. The helpers wait for the editor's loading dialog
 * to close before scrolling or tapping, because it covers the fields while the profile loads.
 */
package com.landetro.wowu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.landetro.wowu.R;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.start.Phone;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import server.Db;

/** My profile tab, the preview and editing my profile. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileJobsTest {

    @Rule
    public final Phone phone = new Phone();

    /**
     * The server's record for the logged-in member, shared by every step of a test.
     */
    private Db.Member me;

    @Before
    public void logIn() {
        me = phone.server.db.byId("minjun@mail.test");
        // Notices read and past the new-member offer: no notice bar on Main, the store opens on
        // itself.
        me.noticeRead = phone.server.db.notices.size();
        // A registration time of 0 puts the member past the new-member sale.
        me.regTime = 0;
        phone.logIn(me.id);
    }

    @Test
    public void myTabShowsMyProfileAndOpensSettingsTheStoreTheEditorAndThePreview() {
        openMyTab();
        assertTrue(phone.screen().contains("#keyword_interest_text_view \"Travel\""));
        // One row per entry of R.array.profile_list, e.g. the blood type.
        LinearLayout rows = phone.current().findViewById(R.id.frag_my_profile_layout);
        // Seventeen rows, one per profile entry, with the blood type at index 11.
        assertEquals(17, rows.getChildCount());
        assertEquals("Type A", ((TextView) rows.getChildAt(11).findViewById(R.id.frag_my_profile_value)).getText().toString());

        phone.tap("main_title_setting_layout");
        phone.waitUntil(() -> phone.current() instanceof SettingActivity);
        // The settings screen receives the nickname and id as extras.
        assertEquals("Minjun", phone.current().getIntent().getStringExtra("nickname"));
        assertEquals("minjun@mail.test", phone.current().getIntent().getStringExtra("id"));
        backToMain();
        phone.tap("main_title_store_button");
        phone.waitUntil(() -> phone.current() instanceof StoreActivity);
        backToMain();
        phone.tap("frag_my_edit_button");
        // The editor is only ready once its loading dialog has closed.
        phone.waitUntil(() -> phone.current() instanceof EditProfileActivity && phone.dialogs().isEmpty());
        backToMain();
        phone.tap("frag_my_image_circle");
        phone.waitUntil(() -> phone.current() instanceof MyProfileDetailActivity);
    }

    @Test
    public void previewShowsMyProfileAsOthersSeeItAndOpensMyPhotos() {
        openEditor();
        phone.tap("Preview");
        phone.waitUntil(() -> phone.screen().contains("#activity_my_profile_job \"Designer\""));
        assertTrue(phone.screen().contains("#activity_my_profile_greeting_text \"Coffee first, then a walk by the river?\""));

        phone.tap("activity_my_profile_main_image");
        phone.waitUntil(() -> phone.current() instanceof ViewPagerActivity);
        // The preview's photo viewer starts with the first stored photo.
        assertEquals(photos().get(0).getAsString(), phone.current().getIntent().getStringArrayListExtra("imgUrl").get(0));
    }

    @Test
    public void textListDateAndRulerEditsReachTheServerAndShowAgainOnMyTab() {
        openMyTab();
        phone.tap("frag_my_edit_button");
        phone.waitUntil(() -> phone.screen().contains("#activity_edit_profile_greeting \"Coffee first, then a walk by the river?\""));

        phone.tap("activity_edit_profile_greeting");
        phone.waitUntil(() -> phone.current() instanceof EditTextPopupActivity);
        phone.type("edittext_popup_input_edittext", "Tea first, then the river");
        phone.tap("edittext_popup_bottom_right_btn");
        // The greeting is saved under the "greet" key, and the test waits for the server to
        // receive it.
        phone.waitUntil(() -> "Tea first, then the river".equals(Db.str(me.info, "greet")));

        reveal("activity_edit_my_profile_degree_layout");
        phone.tap("activity_edit_my_profile_degree_layout");
        phone.tap("Master's degree");
        // The chosen degree is stored as a code under the profile's "career" key.
        phone.waitUntil(() -> "C02004".equals(profile("career")));

        // The date picker: the year turned back by a drag.
        reveal("activity_edit_my_profile_birthday_layout");
        phone.tap("activity_edit_my_profile_birthday_layout");
        // Dragging the year 1992 down by 60 pixels turns the wheel back to an earlier year.
        phone.drag("1992", 0, 60);
        phone.tap("OK");
        phone.waitUntil(() -> !"19920314".equals(Db.str(me.info, "birth")));
        // Only the year may change: with "19910314", for example, the date ends in 0314 and
        // compares below "1992", because "1991" comes before "1992".
        assertTrue(Db.str(me.info, "birth").matches("19[0-9]{2}0314") && Db.str(me.info, "birth").compareTo("1992") < 0);

        // The tape measure: the ruler dragged to a taller height.
        reveal("activity_edit_my_profile_height_layout");
        phone.tap("activity_edit_my_profile_height_layout");
        phone.waitUntil(() -> phone.current() instanceof TapeMeasurePopupActivity);
        // Dragging the ruler 100 pixels to the left has to raise the stored height above 178.
        phone.drag("tape_measure_popup_picker", -100, 0);
        phone.tap("tape_measure_popup_bottom_right_btn");
        phone.waitUntil(() -> Integer.parseInt(profile("height")) > 178 && phone.dialogs().isEmpty());

        phone.tap("title_sub_back");
        phone.waitUntil(() -> phone.screen().contains("#frag_my_greeting_text \"Tea first, then the river\""));
        LinearLayout rows = phone.current().findViewById(R.id.frag_my_profile_layout);
        // Row 3 of the My tab shows the degree, refreshed after the editor closes.
        assertEquals("Master's degree", ((TextView) rows.getChildAt(3).findViewById(R.id.frag_my_profile_value)).getText().toString());
    }

    @Test
    public void interestsCanBeChosenWhenNoneAreStored() {
        // With an empty interests list, the editor lets interests be picked from scratch.
        me.info.add("interests", new JsonArray());
        openEditor();
        phone.tap("activity_edit_profile_interest_layout");
        phone.tap("Travel");
        phone.tap("Music");
        phone.tap("Food");
        phone.tap("custom_dialog_bottom_right_btn");
        phone.waitUntil(() -> me.info.getAsJsonArray("interests").size() == 3);
        // The three picks are stored as an array of their codes in this order.
        assertEquals("[\"C15003\",\"C15004\",\"C15005\"]", me.info.get("interests").toString());
    }

    @Test
    public void photosUploadToTheTappedSlotAndAreDeletedFromIt() {
        openEditor();
        String main = photos().get(0).getAsString();
        // The green picture goes into the second slot, and the blue one then becomes the third
        // photo.
        takePhoto("activity_edit_profile_photo_2", Color.GREEN);
        phone.waitUntil(() -> photos().size() == 2);
        takePhoto("activity_edit_profile_small_photo_1", Color.BLUE);
        phone.waitUntil(() -> photos().size() == 3);
        String second = photos().get(1).getAsString();

        phone.waitUntil(() -> phone.dialogs().isEmpty());
        phone.tap("activity_edit_profile_small_photo_1");
        phone.tap("Delete");
        phone.waitUntil(() -> photos().size() == 2);
        assertEquals(main, photos().get(0).getAsString());
        // After the deletion the first two photos are still in place, which shows that small slot
        // 1 held the third photo.
        assertEquals(second, photos().get(1).getAsString());
    }

    @Test
    public void onlyPremiumMembersRenameThemselves() {
        openEditor();
        reveal("activity_edit_my_profile_nickname_layout");
        phone.tap("activity_edit_my_profile_nickname_layout");
        // A member without premium is offered the store instead of the rename popup.
        phone.tap("Store");
        phone.waitUntil(() -> phone.current() instanceof StoreActivity);

        // Premium that lasts one more day unlocks renaming.
        me.premiumUntil = System.currentTimeMillis() + 24L * 60 * 60 * 1000;
        openEditor();
        reveal("activity_edit_my_profile_nickname_layout");
        phone.tap("activity_edit_my_profile_nickname_layout");
        phone.waitUntil(() -> phone.current() instanceof EditTextPopupActivity);
        phone.type("edittext_popup_input_edittext", "Minjun K");
        phone.tap("edittext_popup_bottom_right_btn");
        phone.waitUntil(() -> "Minjun K".equals(Db.str(me.info, "nickname")));
        // The new nickname must reach both the server and the app's local database.
        phone.waitUntil(() -> "Minjun K".equals(DatabaseManager.getSingleton(phone.app).getUserNickname()));
    }

    private String profile(String key) {
        // Reads a value from the member's nested "profile" object.
        return Db.str(me.info.getAsJsonObject("profile"), key);
    }

    private JsonArray photos() {
        return me.info.getAsJsonArray("photos");
    }

    private void openMyTab() {
        phone.launch();
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
        // Today's attendance reward shows first.
        phone.waitUntil(() -> phone.screen().contains("#include_custom_dialog_event_exit_button"));
        phone.tap("include_custom_dialog_event_exit_button");
        TabLayout tabs = phone.current().findViewById(R.id.main_tab);
        phone.tap(tabs.getTabAt(MainActivity.MAIN_MENU_MY).getCustomView());
        phone.waitUntil(() -> phone.screen().contains("#frag_my_name \"Minjun\""));
    }

    private void openEditor() {
        phone.start(new Intent(phone.app, EditProfileActivity.class));
        // The wait ends when the greeting matches the server's current value and no dialog
        // remains.
        phone.waitUntil(() -> phone.screen().contains("#activity_edit_profile_greeting \"" + Db.str(me.info, "greet") + "\"") && phone.dialogs().isEmpty());
    }

    private void backToMain() {
        while (!(phone.current() instanceof MainActivity)) phone.back();
    }

    /** The editor scrolled to the view, once its loading dialog is gone. */
    private void reveal(String id) {
        phone.waitUntil(() -> phone.dialogs().isEmpty());
        phone.scrollTo(id);
    }

    /** A photo slot tapped, the camera answered with a square picture and the crop confirmed. */
    private void takePhoto(String slot, int color) {
        phone.waitUntil(() -> phone.dialogs().isEmpty());
        phone.tap(slot);
        // The picture is prepared before "Take a photo" is tapped, so the camera returns it.
        phone.picture(color);
        phone.tap("Take a photo");
        phone.waitUntil(() -> phone.current() instanceof com.landetro.wowu.ui.custom.cropper.CropImageActivity);
        // The crop is confirmed by tapping the first action-menu item found in the window's views.
        phone.tap(find(phone.current().getWindow().getDecorView(), ActionMenuItemView.class));
    }

    /**
     * Searches depth first from the given view itself and returns the first view of the type, or
     * null when none is found.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
