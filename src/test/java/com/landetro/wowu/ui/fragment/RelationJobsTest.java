/*
 * Robolectric tests of the relation tab of MainActivity. They drive the app through the Phone
 * rule, which taps, waits, reads the screen and exposes a server whose db the tests read and
 * change. Each test first calls openRelationTab, which logs in as the same member and brings up
 * the relation tab with nothing over it. The tests then rate the five cards and use the look-alike
 * search, checking the stored ratings, the clover count in the title and which activity opens.
 * Every read or write of the db happens inside a synchronized block on it.
 */
package com.landetro.wowu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landetro.wowu.R;
import com.landetro.wowu.start.Phone;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.activity.StoreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Db;

/** The relation cards and the look-alike search (RelationFragment). */
@RunWith(RobolectricTestRunner.class)
public class RelationJobsTest {

    @Rule
    public final Phone phone = new Phone();

    @Test
    public void cardsRateGoodAndBadThenCountdownLikedListAndFavoriteLinkShow() {
        openRelationTab();
        phone.waitUntil(() -> shows("#frag_relation_search_card_info_nickname"));
        assertEquals("Jiwoo", text("frag_relation_search_card_info_nickname"));
        assertEquals("Teacher | Seoul | 163cm", text("frag_relation_search_card_info"));
        phone.tap("Good");
        // Each name is waited for before it is rated, so a tap never lands on the previous card
        // while the next one is loading.
        phone.waitUntil(() -> shows("\"Seoyeon\""));
        phone.tap("Not my type");
        phone.waitUntil(() -> shows("\"Haeun\""));
        phone.tap("Good");
        for (String name : new String[]{"Yuna", "Sujin"}) {
            phone.waitUntil(() -> shows("\"" + name + "\""));
            phone.tap("Not my type");
        }
        phone.waitUntil(() -> shows("#frag_relation_move_like_button_text \"Members I rated Good\""));
        synchronized (phone.server.db) {
            // The first three cards were rated Good, Not my type, Good, which matches GOOD, BAD,
            // GOOD for rel(1, 4) to rel(1, 6).
            assertEquals("GOOD", phone.server.db.rel(1, 4).good);
            assertEquals("BAD", phone.server.db.rel(1, 5).good);
            assertEquals("GOOD", phone.server.db.rel(1, 6).good);
        }
        // Once all five cards are rated, the time text must be two-digit fields, e.g. 23:59:59.
        assertTrue(text("frag_relation_time_text").matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(phone.screen().contains("#frag_progress_horizontal_list_image"));

        // The tutorial is tapped before the like button, as the other tests also tap it once every
        // card is rated.
        phone.tap("frag_relation_search_tutorial");
        phone.tap("frag_relation_move_like_button");
        phone.waitUntil(() -> shows("#frag_send_favor_item_group_title \"Members I rated Good\""));
        assertTrue(phone.screen().contains("#frag_favor_list_item_name \"Haeun\""));
    }

    @Test
    public void lookAlikeSearchByListedFaceAndByPhotoShowsMembersAndShortCloversOpenTheStore() {
        openRelationTab();
        for (String name : new String[]{"Jiwoo", "Seoyeon", "Haeun", "Yuna", "Sujin"}) {
            phone.waitUntil(() -> shows("\"" + name + "\""));
            phone.tap("Good");
        }
        phone.waitUntil(() -> shows("#frag_relation_search_tutorial"));
        phone.tap("frag_relation_search_tutorial");

        // A face in the list of members rated Good.
        phone.tap("frag_progress_horizontal_list_image");
        phone.waitUntil(() -> phone.screen().contains("15 clovers will be used."));
        phone.tap("OK");
        phone.waitUntil(() -> shows("#frag_relation_search_1_text_nickname \"Jiwoo\""));
        // The second search leaves 95, so each search costs the 15 clovers that the dialog names
        // (110 - 15 = 95).
        assertEquals("110", text("main_title_coin_text"));
        phone.tap("frag_relation_search_layout_1");
        // Waiting for no dialog as well as the activity keeps back() from closing a dialog instead
        // of the detail screen.
        phone.waitUntil(() -> phone.current() instanceof DatingDetailActivity && phone.dialogs().isEmpty());
        assertEquals("MYST", phone.current().getIntent().getStringExtra("callType"));
        phone.back();

        // A photo from the gallery, cropped: the member of that colour comes first.
        phone.picture(Color.parseColor("#7b52ab"));
        phone.tap("frag_relation_search_add_button");
        phone.tap("Choose from gallery");
        phone.waitUntil(() -> phone.screen().contains("CropImageActivity"));
        phone.tap("2");
        phone.waitUntil(() -> phone.screen().contains("15 clovers will be used."));
        phone.tap("OK");
        phone.waitUntil(() -> shows("#frag_relation_search_1_text_nickname \"Haeun\""));
        assertEquals("95", text("main_title_coin_text"));

        synchronized (phone.server.db) {
            // 14 is one short of the 15 clovers, so OK must lead to StoreActivity instead of a
            // search.
            phone.server.db.byId("minjun@mail.test").point = 14;
        }
        phone.tap("frag_progress_horizontal_list_image");
        phone.waitUntil(() -> phone.screen().contains("15 clovers will be used."));
        phone.tap("OK");
        phone.waitUntil(() -> phone.current() instanceof StoreActivity);
    }

    @Test
    public void aLookAlikeSearchThatFindsOneMemberShowsThatMember() {
        openRelationTab();
        for (String name : new String[]{"Jiwoo", "Seoyeon", "Haeun", "Yuna", "Sujin"}) {
            phone.waitUntil(() -> shows("\"" + name + "\""));
            phone.tap("Good");
        }
        phone.waitUntil(() -> shows("#frag_relation_search_tutorial"));
        phone.tap("frag_relation_search_tutorial");
        synchronized (phone.server.db) {
            for (Db.Member m : phone.server.db.members.values()) {
                // This flags every member whose gender is "20", except Jiwoo, as left, so Jiwoo is
                // the only one of that gender the search can return; |= keeps members who had
                // already left flagged.
                m.left |= "20".equals(Db.str(m.info, "gender")) && !"Jiwoo".equals(Db.str(m.info, "nickname"));
            }
        }
        phone.tap("frag_progress_horizontal_list_image");
        phone.waitUntil(() -> phone.screen().contains("15 clovers will be used."));
        phone.tap("OK");
        phone.waitUntil(() -> shows("#frag_relation_search_1_text_nickname \"Jiwoo\""));
    }

    private void openRelationTab() {
        synchronized (phone.server.db) {
            // Past the days of the new members' premium sale, whose screen would open over Main.
            phone.server.db.byId("minjun@mail.test").regTime -= 30L * 24 * 60 * 60 * 1000;
        }
        phone.logIn("minjun@mail.test");
        phone.launch();
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
        phone.waitFor(1000);
        while (!(phone.current() instanceof MainActivity) || !phone.dialogs().isEmpty()) phone.back();
        TabLayout tabs = phone.current().findViewById(R.id.main_tab);
        // The tab strip is the TabLayout's first child, and its child at MAIN_MENU_RELATION is the
        // relation tab's view.
        phone.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(MainActivity.MAIN_MENU_RELATION));
        phone.waitUntil(() -> shows("#frag_relation_search_button_right"));
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The screen shows the text, with no dialog (e.g. a loading one) over it. */
    private boolean shows(String text) {
        // The dialog check comes first, so text under a loading dialog does not count as shown.
        return phone.dialogs().isEmpty() && phone.screen().contains(text);
    }
}
