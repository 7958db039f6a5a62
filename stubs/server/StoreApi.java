package server;

import static com.landetro.wowu.network.ServerApiConst.*;
import static server.Db.o;
import static server.Db.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import server.Db.Member;
import server.ReplacementServer.Call;
import server.ReplacementServer.Fail;

/**
 * Part of the replacement for the app's backend server (which can't be had here): the clover
 * balance, the daily attendance reward, the products of the store with the special clover offer
 * and the premium sale, purchase payloads and the check that credits a verified purchase once.
 * Products, rewards and offer times come from members.json.
 */
final class StoreApi {
    private StoreApi() {
    }

    static void routes(ReplacementServer s) {
        s.on(API_MEMBER_POINT, c -> o("point", c.me.point, "freeItemRemainCnt", c.me.freeItem));
        s.on(API_INTRO_ATTENDANCE, StoreApi::attendance);
        s.on(API_INTRO_EVENT, StoreApi::event);
        s.on(API_INTRO_EVENT_SALES, StoreApi::sales);
        s.on(API_PAYMENT_PRODUCTLIST, StoreApi::productList);
        s.on(API_PAYMENT_TOKENKEY, StoreApi::tokenKey);
        s.on(API_PAYMENT_CHECK, StoreApi::check);
    }

    static JsonObject products(Call c) {
        return c.db.seed.getAsJsonObject("products");
    }

    /** The day (1 to 7) of the attendance streak today's attendance makes. */
    static int day(Member m) {
        String yesterday = Db.time(System.currentTimeMillis() - Db.DAY).substring(0, 8);
        if (Db.today().equals(m.attendDate)) return m.attendDay;
        return yesterday.equals(m.attendDate) ? m.attendDay % 7 + 1 : 1;
    }

    static int reward(Call c, int day) {
        return c.db.seed.getAsJsonArray("attendancePoints").get(day - 1).getAsInt();
    }

    /** Once a day: adds the streak day's clovers and tells how many ("0" when already counted). */
    static Object attendance(Call c) {
        Member m = c.me;
        if (Db.today().equals(m.attendDate)) return o("point", "0");
        m.attendDay = day(m);
        m.attendDate = Db.today();
        m.point += reward(c, m.attendDay);
        return o("point", String.valueOf(reward(c, m.attendDay)));
    }

    /** The attendance streak's day for the main screen's popup, the first time it asks each day. */
    static Object event(Call c) {
        if (Db.today().equals(c.me.eventDate)) return o();
        c.me.eventDate = Db.today();
        return o("attendanceEvent", o("pointCode", String.valueOf(110 + 10 * day(c.me)), "point", String.valueOf(reward(c, day(c.me)))));
    }

    /** Milliseconds left of an offer open for a time after sign-up, or 0. */
    static long left(Member m, JsonObject offer) {
        long end = m.regTime + offer.get("openHours").getAsLong() * 60 * 60 * 1000;
        return Math.max(0, end - System.currentTimeMillis());
    }

    /** The premium sale for male regular members during their first days. */
    static Object sales(Call c) {
        JsonObject sale = products(c).getAsJsonObject("sale");
        long left = left(c.me, sale);
        boolean open = left > 0 && "10".equals(str(c.me.info, "gender")) && "10".equals(c.db.grade(c.me));
        return o("eventYn", open ? "Y" : "N", "productId", open ? str(sale, "productId") : "", "title", open ? str(sale, "title") : "",
                "remainTime", open ? String.valueOf(left) : "", "userGrade", c.db.grade(c.me));
    }

    static Object productList(Call c) {
        JsonObject special = products(c).getAsJsonObject("special");
        long left = c.me.boughtSpecial ? 0 : left(c.me, special);
        return o("userGrade", c.db.grade(c.me), "productList", products(c).get("clover"), "premiumProductList", products(c).get("premium"),
                "remainTime", left > 0 ? String.valueOf(left) : "");
    }

    /** A product of any kind by its id, or null. */
    static JsonObject product(Call c, String id) {
        for (String kind : new String[]{"clover", "premium"}) {
            for (JsonElement product : products(c).getAsJsonArray(kind)) {
                if (str(product.getAsJsonObject(), "productId").equals(id)) return product.getAsJsonObject();
            }
        }
        for (String kind : new String[]{"special", "sale"}) {
            if (str(products(c).getAsJsonObject(kind), "productId").equals(id)) return products(c).getAsJsonObject(kind);
        }
        return null;
    }

    /** Issues the payload the purchase must carry back. */
    static Object tokenKey(Call c) {
        if (product(c, c.s("productId")) == null) throw new Fail(404, "Unknown product " + c.s("productId"));
        String payload = UUID.randomUUID().toString();
        c.db.payloads.put(payload, o("seq", c.me.seq, "productId", c.s("productId")));
        c.out.put("payload", payload);
        return null;
    }

    /**
     * Credits a purchase that the store sold (its token in Db.sold) and whose payload this server
     * issued to this member for this product:
     * clovers for grade "10", premium months for "20". A purchase token counts once; sent
     * again it gets the same answer.
     */
    static Object check(Call c) {
        String token = c.s("purchaseToken");
        JsonObject done = c.db.purchases.get(token);
        if (done != null && done.get("seq").getAsInt() == c.me.seq) return o("point", c.me.point, "premiumYn", str(done, "premiumYn"));
        JsonObject payload = c.db.payloads.get(c.header("payload"));
        JsonObject product = product(c, c.s("productId"));
        if (done != null || !c.db.sold.contains(token) || payload == null || product == null || payload.get("seq").getAsInt() != c.me.seq
                || !str(payload, "productId").equals(c.s("productId")) || "20".equals(c.s("userGrade")) != product.has("months")) {
            throw new Fail(400, "The purchase could not be verified.");
        }
        c.db.payloads.remove(c.header("payload"));
        String premiumYn = product.has("months") ? "Y" : "N";
        if (product.has("months")) {
            long from = Math.max(System.currentTimeMillis(), c.me.premiumUntil);
            c.me.premiumUntil = from + product.get("months").getAsLong() * 30 * Db.DAY;
        } else {
            c.me.point += product.get("point").getAsInt();
            c.me.boughtSpecial |= product == products(c).getAsJsonObject("special");
        }
        c.db.purchases.put(token, o("seq", c.me.seq, "productId", c.s("productId"), "premiumYn", premiumYn));
        return o("point", c.me.point, "premiumYn", premiumYn);
    }
}
