/*
 * Drives the app end to end through the Phone rule against a server whose Db each test seeds and
 * then inspects. Every test logs in the account with seq 1 and lands on MainActivity. It then
 * starts a new MainActivity with a page extra that leads to the like-me list, the dating deck,
 * discover, newest or a filter screen. Relations from one seq to another are set in Db.rel before
 * the screens load and are checked afterwards, together with member 1's clover points. Two
 * recursive helpers pick a view out of a window's view tree, one by its exact text and one by its
 * type.
 */
package com.landetro.wowu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landetro.wowu.start.Phone;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.FilterActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.LikeMeActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.activity.MatchActivity;
import com.landetro.wowu.ui.activity.PremiumDiscountActivity;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.custom.cropper.CropImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Db;

/** Who likes me, the dating deck, discover and the search filters, joined through MainActivity's page extra. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * Phone; phone.server.db is read and changed directly.
     */
    @Rule
    public final Phone phone = new Phone();

    /**
     * Logs in, launches and waits until MainActivity is current, then returns the server's Db so a
     * test can change member 1's state after login.
     */
    private Db landOnMain() {
        phone.logIn("minjun@mail.test");
        phone.launch();
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
        return phone.server.db;
    }

    /** Opens a page of a new Main, closing Main's own event popups over it. */
    private void page(String page, String shows) {
        // A new MainActivity is started for each page; the wait is on a text in the screen dump
        // that only that page shows.
        phone.start(new Intent(phone.app, MainActivity.class).putExtra(MainActivity.INTENT_KEY_PAGE, page));
        phone.waitUntil(() -> phone.screen().contains(shows));
        // The pause gives popups that open shortly after the page a chance to appear, so the loop
        // below backs out of all of them and not just the ones already up.
        phone.waitFor(1000);
        while (!phone.dialogs().isEmpty()) phone.back();
    }

    /** A tap on the text of a row of the dialog on top. */
    private void tapInDialog(String text) {
        // Only the last entry of phone.dialogs() is searched as the top dialog; if no row carries
        // exactly that text, find returns null and that null is what gets tapped.
        View row = find(phone.dialogs().get(phone.dialogs().size() - 1).getWindow().getDecorView(), text);
        phone.tap(row);
        phone.waitFor(200);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the argument; a view that
     * is not a ViewGroup ends the loop at once, and null means no match anywhere below.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Writes an ITSU like with the server's current time straight into Db, with no app request
     * involved.
     */
    private static void like(Db db, int from, int to) {
        db.rel(from, to).like = "ITSU";
        db.rel(from, to).likeDate = Db.now();
    }

    @Test
    public void whoLikesMeIsBlurredWithAnOfferUnlessPremiumThenShowsAndRemovesPickedRows() {
        Db db = phone.server.db;
        // Two members like member 1, which the induce text must count as "2 members".
        like(db, 4, 1);
        like(db, 5, 1);
        landOnMain();
        page("likeMe", "#activity_like_me_induce_premium_text_1 \"2 members like you. See who they are with Premium.\"");
        assertTrue(phone.current() instanceof LikeMeActivity);
        // Without premium no nickname row shows at all, and the offer button must lead to
        // PremiumDiscountActivity.
        assertFalse(phone.screen().contains("#activity_like_me_item_text_nickname"));
        phone.tap("activity_like_me_induce_premium_button");
        phone.waitUntil(() -> phone.current() instanceof PremiumDiscountActivity);

        // Gives member 1 one day of premium (86,400,000 ms = 24 h from now); the like-me screen is
        // then started again so it loads with premium.
        db.member(1).premiumUntil = System.currentTimeMillis() + 86400000L;
        phone.start(new Intent(phone.app, LikeMeActivity.class));
        phone.waitUntil(() -> phone.screen().contains("#activity_like_me_item_text_nickname \"Seoyeon\""));
        // In edit mode the tap selects the first row, and delete with the dialog's right button
        // confirms; member 4's row disappears and only the 4→1 relation is marked removed.
        phone.tap("title_sub_edit");
        phone.tap("activity_like_me_item_layout");
        phone.tap("title_sub_delete");
        phone.tap("custom_dialog_bottom_right_btn");
        phone.waitUntil(() -> !phone.screen().contains("\"Jiwoo\""));
        assertTrue(db.rel(4, 1).removed);
        assertFalse(db.rel(5, 1).removed);

        // With the edit mode over, a tap on the remaining row opens member 5's detail.
        phone.tap("activity_like_me_item_layout");
        phone.waitUntil(() -> phone.screen().contains("#activity_dating_detail_name \"Seoyeon\""));
    }

    @Test
    public void theDatingDeckSwipesIntoMatchUpdatesAndCountsDownToTheNextDeck() {
        Db db = phone.server.db;
        like(db, 5, 1);
        landOnMain();
        page("dating", "#frag_dating_item_card_info \"Seoyeon\"");
        // Showing member 5's card is enough to mark the 1→5 relation viewed on the server.
        phone.waitUntil(() -> db.rel(1, 5).viewed);
        // The second argument is true for a left swipe, so this is a right swipe; the first swipe
        // in each direction stops at a tutorial whose button carries the swipe through.
        phone.swipe("frag_dating_item_image", false);
        phone.waitUntil(() -> phone.screen().contains("#include_custom_dialog_swipe_tutorial_button"));
        phone.tap("include_custom_dialog_swipe_tutorial_button");
        phone.waitUntil(() -> phone.current() instanceof MatchActivity);
        // Member 5 already liked member 1, so the right swipe makes a match and is stored as WOWU.
        assertEquals("WOWU", db.rel(1, 5).like);

        phone.back();
        phone.waitFor(500);
        phone.swipe("frag_dating_item_image", true);
        phone.waitUntil(() -> phone.screen().contains("#include_custom_dialog_swipe_tutorial_button"));
        phone.tap("include_custom_dialog_swipe_tutorial_button");
        phone.waitFor(1000);
        // The second left swipe needs no tutorial; after it the deck is empty, the info text
        // shows, and both passes reach the server as dislikes of members 4 and 6.
        phone.swipe("frag_dating_item_image", true);
        phone.waitUntil(() -> phone.screen().contains("#frag_dating_info_text"));
        phone.waitUntil(() -> db.rel(1, 4).dislike && db.rel(1, 6).dislike);

        String before = countdown();
        phone.waitFor(3000);
        // Two readings three seconds apart must differ, which proves the countdown ticks rather
        // than showing a fixed time.
        assertNotEquals(before, countdown());
    }

    private String countdown() {
        // Takes the first "dd : dd : dd" value from the info text in the screen dump and fails the
        // test when none is there.
        Matcher time = Pattern.compile("#frag_dating_info_text \"(\\d\\d : \\d\\d : \\d\\d)\"").matcher(phone.screen());
        assertTrue(time.find());
        return time.group(1);
    }

    @Test
    public void discoverOpensVisitorsForCloversShowsSectionsAndNewestAndMarksAWowSent() {
        Db db = phone.server.db;
        // A visit from member 5 is what puts that member on the Visitors tab.
        db.rel(5, 1).visitDate = Db.now();
        landOnMain();
        // The balance is read after login, so the later check counts only what opening the visitor
        // costs: 7 clovers.
        int point = db.member(1).point;
        page("discover", "#frag_discover_header_title \"Long-term\"");
        phone.tap("Visitors");
        phone.frames(1000);
        phone.waitUntil(() -> phone.screen().contains("#frag_search_list_visitors_item_text_nickname \"Seoyeon\""));
        phone.tap("frag_search_list_visitors_item_layout");
        phone.tap("frag_search_list_visitors_item_layout");
        phone.waitUntil(() -> phone.screen().contains("#activity_dating_detail_name \"Seoyeon\""));
        assertEquals(point - 7, db.member(1).point);

        phone.back();
        phone.tap("Search");
        phone.frames(1000);
        phone.tap("frag_search_list_item_layout");
        phone.waitUntil(() -> phone.screen().contains("#activity_dating_detail_name \"Jiwoo\""));
        // A wow from the detail is stored as WOWU for 1→4, and the search row then shows its
        // heart.
        phone.tap("activity_dating_detail_wow");
        phone.waitUntil(() -> phone.screen().contains("#frag_search_list_item_text_info_heart"));
        assertEquals("WOWU", db.rel(1, 4).like);

        page("newest", "#frag_search_list_item_text_nickname \"Haeun\"");
    }

    @Test
    public void discoverTabsTurnBackAndForthAndStillShowTheVisitors() {
        phone.server.db.rel(5, 1).visitDate = Db.now();
        landOnMain();
        page("discover", "#frag_discover_header_title \"Long-term\"");
        // Switching My style and Visitors twice each way must still leave the visitors list able
        // to load member 5.
        for (String tab : new String[]{"My style", "Visitors", "My style", "Visitors"}) {
            phone.tap(tab);
            phone.frames(1000);
        }
        phone.waitUntil(() -> phone.screen().contains("#frag_search_list_visitors_item_text_nickname \"Seoyeon\""));
    }

    @Test
    public void aLookAlikeSearchTakesAPhotoNotACancelledOneAndOpensTheStoreWhenShort() {
        Db db = landOnMain();
        int point = db.member(1).point;
        page("discover", "#frag_discover_header_title \"Long-term\"");
        phone.tap("My style");
        phone.frames(1000);
        phone.tap("frag_search_mystyle_photo_layout");
        // No picture is ready, so "Take a photo" comes straight back to MainActivity; no clovers
        // go, because the balance later drops by only one search.
        phone.tap("Take a photo");
        phone.waitFor(500);
        assertTrue(phone.current() instanceof MainActivity);

        // Readies a picture for the gallery pick that follows; the value is passed as it is.
        phone.picture(0xffd9677f);
        phone.tap("frag_search_mystyle_photo_layout");
        phone.tap("Choose from gallery");
        phone.waitUntil(() -> phone.current() instanceof CropImageActivity);
        // The crop screen moves on only through its action bar button, so the button is found by
        // type.
        phone.tap(cropButton(phone.current().getWindow().getDecorView()));
        phone.waitUntil(() -> phone.screen().contains("#frag_search_list_item_text_nickname \"Jiwoo\""));
        // The results list member 4 above member 5, and one search costs 15 clovers.
        assertTrue(phone.screen().indexOf("\"Jiwoo\"") < phone.screen().indexOf("\"Seoyeon\""));
        assertEquals(point - 15, db.member(1).point);

        // 10 clovers are fewer than the 15 a search costs, so the second search opens the store or
        // its sale offer and leaves the balance at 10.
        db.member(1).point = 10;
        phone.picture(0xff7b52ab);
        phone.tap("frag_search_mystyle_photo_layout");
        phone.tap("Choose from gallery");
        phone.waitUntil(() -> phone.current() instanceof CropImageActivity);
        phone.tap(cropButton(phone.current().getWindow().getDecorView()));
        phone.waitUntil(() -> phone.current() instanceof StoreActivity || phone.current() instanceof PremiumDiscountActivity);
        assertEquals(10, db.member(1).point);
    }

    /** The crop screen's action bar button. */
    private static View cropButton(View view) {
        // Same depth-first walk as find, but it returns the first ActionMenuItemView whatever its
        // text, and null when the tree has none.
        if (view instanceof ActionMenuItemView) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cropButton(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void filtersLoadAndSaveRangesAndListsThatChangeWhatIsRecommendedAndFound() {
        Db db = landOnMain();
        // The call extra picks the filter to edit, "recommend" here and "discover" further down,
        // and leaving with back saves it to member 1's recommendFilter or discoverFilter.
        phone.start(new Intent(phone.app, MainActivity.class).putExtra(MainActivity.INTENT_KEY_PAGE, "filter").putExtra(FilterActivity.INTENT_KEY_CALL, "recommend"));
        // The recommend filter loads with height 140–220 cm and age 18–60.
        phone.waitUntil(() -> phone.screen().contains("#filter_height_text \"140cm - 220cm\""));
        assertTrue(phone.screen().contains("#filter_age_text \"18 - 60\""));
        phone.scrollTo("filter_distance_rangebar");
        // A tap on the distance bar sets it to 255 km, which is saved as the string "255".
        phone.tap("filter_distance_rangebar");
        assertTrue(phone.screen().contains("#filter_distance_text \"255km\""));
        phone.back();
        phone.waitUntil(() -> !(phone.current() instanceof FilterActivity));
        assertEquals("255", Db.str(db.member(1).recommendFilter, "distance"));
        // Saving the filter changes today's picks to members 4 and 5, and member 6 no longer shows
        // on the dating page.
        assertEquals(Arrays.asList(4, 5), db.member(1).today);
        page("dating", "#frag_dating_item_card_info \"Jiwoo\"");
        assertFalse(phone.screen().contains("\"Haeun\""));

        phone.start(new Intent(phone.app, MainActivity.class).putExtra(MainActivity.INTENT_KEY_PAGE, "filter").putExtra(FilterActivity.INTENT_KEY_CALL, "discover"));
        phone.waitUntil(() -> phone.screen().contains("#filter_religion_text \"Not selected\""));
        phone.tap("filter_religion_layout");
        // Tapping the "Not selected" row and then the religion row leaves only the religion
        // picked, as the text and the one-item saved list show.
        tapInDialog("Not selected");
        tapInDialog("Christian");
        phone.tap("custom_dialog_bottom_right_btn");
        assertTrue(phone.screen().contains("#filter_religion_text \"Christian\""));
        phone.back();
        phone.waitUntil(() -> !(phone.current() instanceof FilterActivity));
        assertEquals(Arrays.asList("C05003"), Db.list(db.member(1).discoverFilter, "religion"));
        page("discover", "#frag_search_list_item_text_nickname \"Seoyeon\"");
        // With the saved religion, discover lists member 5 and drops member 4.
        assertFalse(phone.screen().contains("\"Jiwoo\""));
    }

    @Test
    public void aLookAlikeSearchAsksToLogInAgainWhenTheLoginIsRevoked() {
        Db db = landOnMain();
        page("discover", "#frag_discover_header_title \"Long-term\"");
        phone.tap("My style");
        phone.frames(1000);
        // The tokens are cleared only after the tab has loaded, so the look-alike search is the
        // first request refused; it must end in the log-in-again dialog and then IntroActivity.
        db.tokens.clear();
        phone.picture(0xffd9677f);
        phone.tap("frag_search_mystyle_photo_layout");
        phone.tap("Choose from gallery");
        phone.waitUntil(() -> phone.current() instanceof CropImageActivity);
        phone.tap(cropButton(phone.current().getWindow().getDecorView()));
        phone.waitUntil(() -> phone.screen().contains("Please log in again"));
        phone.tap("OK");
        phone.waitUntil(() -> phone.current() instanceof IntroActivity);
    }
}
