/*
 * Robolectric tests drive the store and the premium offers through the Phone rule, with Billing
 * standing in for the payment side. A purchase counts only after Billing.paid has been called on
 * the server's database, so each test calls it right before the tap it expects to succeed. main
 * logs in and backs out of every offer; store opens the store from the My tab. Time-limited offers
 * are tested by moving the member's regTime so that about a minute is left.
 */
package com.landetro.wowu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.iabUtil.Billing;
import com.landetro.wowu.start.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Db;

/** The store, the special and discount offers, premium info and the free-clover popup. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    /**
     * One hour in milliseconds, used to move registration times and to bound premium end dates.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    @Rule
    public final Phone phone = new Phone();

    private Db.Member member(String name) {
        return phone.server.db.byId(name + "@mail.test");
    }

    /** Logs in on the login screen, as from a fresh install; the offers that open over Main are closed. */
    private MainActivity main(String name) {
        phone.launch();
        phone.waitUntil(() -> phone.screen().contains("#activity_intro_login"));
        phone.tap("activity_intro_login");
        phone.type("activity_login_email", name + "@mail.test");
        phone.type("activity_login_password", name + "1234");
        phone.tap("activity_login_button");
        phone.waitUntil(() -> phone.current() instanceof MainActivity || phone.current() instanceof PremiumDiscountActivity);
        phone.waitFor(5000);
        while (!(phone.current() instanceof MainActivity) || !phone.dialogs().isEmpty()) phone.back();
        return (MainActivity) phone.current();
    }

    /** The store from the My tab's store button; the sale offer it opens for men is closed. */
    private StoreActivity store(String name) {
        MainActivity main = main(name);
        phone.tap(((ViewGroup) main.mTabLayout.getChildAt(0)).getChildAt(4));
        phone.tap("main_title_store_button");
        phone.waitFor(2000);
        while (!(phone.current() instanceof StoreActivity)) phone.back();
        return (StoreActivity) phone.current();
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void cloverPurchaseChangesNothingUnpaidOrForgedAndAddsItsCloversWhenPaid() {
        Db.Member minjun = member("minjun");
        store("minjun");
        // The clover count is read after the store opens, so the later sums are measured from that
        // point.
        int before = minjun.point;
        assertEquals("\uD83C\uDF4060", text("activity_store_gold_2_name"));
        assertEquals("₩6,000", text("activity_store_gold_2_price"));

        phone.tap("activity_store_gold_2_layout");
        phone.waitFor(1000);
        assertEquals(before, minjun.point);
        assertTrue(phone.dialogs().isEmpty());

        // A payment with another payload is refused: the count stays the same and no dialog opens.
        Billing.paid(phone.server.db, "another payload");
        phone.tap("activity_store_gold_2_layout");
        phone.waitFor(1000);
        assertEquals(before, minjun.point);
        assertTrue(phone.dialogs().isEmpty());

        Billing.paid(phone.server.db);
        phone.tap("activity_store_gold_2_layout");
        // A valid payment adds exactly 60 clovers, and the purchased item is no longer owned.
        phone.waitUntil(() -> minjun.point == before + 60 && !Billing.owns("clover_60") && phone.dialogs().isEmpty());
        phone.back();
        // Back on Main, the title shows the new total.
        assertEquals(String.valueOf(before + 60), text("main_title_coin_text"));
    }

    @Test
    public void specialOfferSellsItsCloversAndHidesWhenItsTimeRunsOut() {
        Db.Member minjun = member("minjun");
        // Registration is set 48 hours back, less one minute, so the special offer's timer shows
        // under a minute. After the minute passes, the offer is gone from the screen.
        minjun.regTime = System.currentTimeMillis() - 48 * HOUR + 60000;
        store("minjun");
        int before = minjun.point;
        assertTrue(text("activity_store_gold_special_time").matches("00 : 00 : \\d\\d"));
        assertEquals("₩12,000", text("activity_store_gold_special_price"));

        Billing.paid(phone.server.db);
        phone.tap("activity_store_gold_special_layout");
        phone.waitUntil(() -> minjun.point == before + 200);
        phone.waitFor(60000);
        assertFalse(phone.screen().contains("#activity_store_gold_special_layout"));
    }

    @Test
    public void premiumPurchaseMakesTheMemberPremium() {
        Db.Member minjun = member("minjun");
        StoreActivity store = store("minjun");
        assertEquals("₩23,000/month", text("activity_store_premium_2_save"));

        Billing.paid(phone.server.db);
        phone.tap("activity_store_premium_2_layout");
        phone.waitUntil(() -> store.mPremiumMemberLayout.getVisibility() == View.VISIBLE);
        assertFalse(store.mPremiumLayout_1.isEnabled());
        // The premium end date must lie more than 80 days ahead.
        assertTrue(minjun.premiumUntil > System.currentTimeMillis() + 80 * 24 * HOUR);
    }

    @Test
    public void discountOfferAtLaunchSellsPremiumAtItsIntroductoryPrice() {
        Db.Member minjun = member("minjun");
        phone.launch();
        phone.waitUntil(() -> phone.screen().contains("#activity_intro_login"));
        phone.tap("activity_intro_login");
        phone.type("activity_login_email", "minjun@mail.test");
        phone.type("activity_login_password", "minjun1234");
        phone.tap("activity_login_button");
        phone.waitUntil(() -> phone.current() instanceof PremiumDiscountActivity);
        assertEquals("Regular price ₩29,000", text("activity_premium_discount_basic_price"));
        // The introductory price, 14,500, is half the regular 29,000.
        assertEquals("Now ₩14,500", text("activity_premium_discount_price"));

        Billing.paid(phone.server.db);
        phone.tap("activity_premium_discount_store_button");
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
        assertTrue(minjun.premiumUntil > System.currentTimeMillis());
    }

    @Test
    public void discountOfferChangesNothingUnpaidAndClosesWhenItsTimeRunsOut() {
        Db.Member minjun = member("minjun");
        // Registration is set 168 hours (seven days) back, less one minute, so the discount offer
        // shows under a minute left.
        minjun.regTime = System.currentTimeMillis() - 168 * HOUR + 60000;
        phone.launch();
        phone.waitUntil(() -> phone.screen().contains("#activity_intro_login"));
        phone.tap("activity_intro_login");
        phone.type("activity_login_email", "minjun@mail.test");
        phone.type("activity_login_password", "minjun1234");
        phone.tap("activity_login_button");
        phone.waitUntil(() -> phone.current() instanceof PremiumDiscountActivity);
        assertTrue(text("activity_premium_discount_time").matches("00 : 00 : \\d\\d"));

        // Without a payment, the tap keeps the offer open and premiumUntil stays 0. Once the time
        // runs out, the offer closes to Main.
        phone.tap("activity_premium_discount_store_button");
        phone.waitFor(1000);
        assertTrue(phone.current() instanceof PremiumDiscountActivity);
        assertEquals(0, minjun.premiumUntil);
        phone.waitFor(60000);
        assertTrue(phone.current() instanceof MainActivity);
    }

    /** PremiumInfo's hosts (likes, visitors, chat) are tested elsewhere; it is started over Main as they do. */
    @Test
    public void premiumInfoOpensThePremiumStoreWhichClosesOnPurchase() {
        Db.Member minjun = member("minjun");
        main("minjun");
        // PremiumInfoActivity is started directly over Main, and its store button opens a store
        // with the clover section gone.
        phone.start(new Intent(phone.app, PremiumInfoActivity.class));
        phone.tap("activity_premium_info_store_button");
        phone.waitFor(2000);
        while (!(phone.current() instanceof StoreActivity)) phone.back();
        StoreActivity store = (StoreActivity) phone.current();
        assertEquals("premium view", View.GONE, store.mCloverLayout.getVisibility());

        Billing.paid(phone.server.db);
        // Buying premium there closes the store and returns to Main.
        phone.tap("activity_store_premium_1_layout");
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
        assertTrue(minjun.premiumUntil > System.currentTimeMillis());
    }

    @Test
    public void freeCloverPopupShowsAndTheStoreHasNoPremiumForWomen() {
        store("jiwoo");
        // This member's store shows no premium title, and the free-clover button opens an
        // information popup that OK closes.
        assertFalse(phone.screen().contains("#activity_store_premium_title_text"));
        phone.scrollTo("frag_store_free_clover_button");
        phone.tap("frag_store_free_clover_button");
        assertTrue(phone.screen().contains("Log in every day to collect free clovers."));
        phone.tap("OK");
        assertTrue(phone.dialogs().isEmpty());
    }

    @Test
    public void expiredLoginInTheStoreShowsTheAuthPopupAndStartsOver() {
        MainActivity main = main("minjun");
        phone.tap(((ViewGroup) main.mTabLayout.getChildAt(0)).getChildAt(4));
        phone.waitFor(1000);
        // Tokens are cleared only after the My tab has loaded, so it is the store request that
        // meets the expired login.
        phone.server.db.tokens.clear();
        phone.tap("main_title_store_button");
        phone.waitUntil(() -> phone.screen().contains("Your login has expired. Please log in again."));
        phone.tap("OK");
        phone.waitUntil(() -> phone.screen().contains("#activity_intro_login"));
        assertEquals("", DatabaseManager.getSingleton(phone.app).getAccessToken());
    }
}
