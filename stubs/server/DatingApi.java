package server;

import static com.landetro.wowu.network.ServerApiConst.*;
import static server.Db.o;
import static server.Db.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Db.Member;
import server.Db.Rel;
import server.Db.Room;
import server.ReplacementServer.Call;
import server.ReplacementServer.Fail;

/**
 * Part of the replacement for the app's backend server (which can't be had here): member
 * profiles as others see them, daily and bought recommendations, wows, itsus, flowers and
 * favorites with the matches they make, the progress lists and the discover searches. Prices
 * are the ones the app shows.
 */
final class DatingApi {
    static final int WOW_PRICE = 15, FLOWER_PRICE = 29, MY_STYLE_PRICE = 15;
    static final Map<String, Integer> VIEW_PRICES = new HashMap<>();
    static final Map<String, Integer> MORE_PRICES = new HashMap<>();

    static {
        VIEW_PRICES.put("URST", 7);
        VIEW_PRICES.put("VISITORS", 7);
        VIEW_PRICES.put("SEND_GOOD", 5);
        VIEW_PRICES.put("RECEIVE_GOOD", 5);
        MORE_PRICES.put("TOP", 50);
        MORE_PRICES.put("TODAY", 20);
    }

    private DatingApi() {
    }

    static void routes(ReplacementServer s) {
        s.on(API_MEMBER_GETUSERPROFILE, DatingApi::userProfile);
        s.on(API_MEMBER_COMMONINTEREST, DatingApi::commonInterest);
        s.on(API_RECOMMEND_TODAY, DatingApi::today);
        s.on(API_RECOMMEND_PAST, c -> o("pastList", past(c)));
        s.on(API_RECOMMEND_LIST, DatingApi::recommendList);
        s.on(API_RECOMMEND_LIST_COUNT, c -> o("count", deck(c).size()));
        s.on(API_RECOMMEND_MORE, DatingApi::more);
        s.on(API_RECOMMEND_GETFILTER, c -> {
            JsonObject filter = filter(c.me.recommendFilter);
            filter.addProperty("photoUrl", c.me.idealTypePhoto);
            return filter;
        });
        s.on(API_RECOMMEND_SETFILTER, c -> setFilter(c, c.me.recommendFilter));
        s.on(API_DISCOVER_GETFILTER, c -> filter(c.me.discoverFilter));
        s.on(API_DISCOVER_SETFILTER, c -> setFilter(c, c.me.discoverFilter));
        s.on(API_MATCH_UPDATE, DatingApi::matchUpdate);
        s.on(API_LIKE_LIST, DatingApi::likeList);
        s.on(API_LIKE_COUNT, DatingApi::likeCount);
        s.on(API_LIKE_FAVORITE_RECEIVE, DatingApi::favoriteReceive);
        s.on(API_LIKE_FAVORITE_SEND, DatingApi::favoriteSend);
        s.on(API_LIKE_REMOVE, DatingApi::likeRemove);
        s.on(API_RECOMMEND_LIKEME_LIST, DatingApi::likeMeList);
        s.on(API_RECOMMEND_LIKEME_REMOVE, c -> {
            for (String seq : c.list("targetUserSeqList")) c.db.rel(Db.num(seq), c.me.seq).removed = true;
            return null;
        });
        s.on(API_PROGRESS_LIST, DatingApi::progressList);
        s.on(API_PROGRESS_CHECK, c -> {
            c.me.news.remove("20".equals(c.s("type")) ? "newMatched" : "40".equals(c.s("type")) ? "chatList" : "progress");
            return null;
        });
        s.on(API_PROGRESS_REMOVESENDLIST, c -> {
            c.db.rel(c.me.seq, c.db.member(c.i("userSeq")).seq).hidden = true;
            return null;
        });
        s.on(API_PROGRESS_REMOVEHISTORY, c -> {
            c.db.rel(c.db.member(c.i("userSeq")).seq, c.me.seq).removed = true;
            return null;
        });
        s.on(API_DISCOVER_NEWMEMBER, DatingApi::newMember);
        s.on(API_DISCOVER_VISITORS, DatingApi::visitors);
        s.on(API_DISCOVER_SEARCH, DatingApi::search);
        s.on(API_DISCOVER_MYSTYLE, c -> lookAlike(c, MY_STYLE_PRICE));
        s.on(API_DISCOVER_YOURSTYLE, c -> lookAlike(c, 0));
    }

    static boolean premium(Call c) {
        return "20".equals(c.db.grade(c.me));
    }

    /** A wow is free back to someone who liked me, and on the free daily cards. */
    static boolean freeWow(Call c, Member m, String location) {
        return c.db.peek(m.seq, c.me.seq).liked() || Arrays.asList("LIKE", "RECOMMEND", "TODAY").contains(location);
    }

    static Object userProfile(Call c) {
        Member me = c.me, m = c.db.members.get(c.i("selUserSeq"));
        String location = c.s("location");
        if (m == null || (m != me && !c.db.visible(me, m))) throw new Fail(404, "This member can't be seen.");
        Integer price = VIEW_PRICES.get(location);
        if (m != me && price != null && !("VISITORS".equals(location) && premium(c))) c.db.chargeView(me, location + ":" + m.seq, price);
        Rel mine = c.db.peek(me.seq, m.seq), theirs = c.db.peek(m.seq, me.seq);
        if (m != me) {
            mine = c.db.rel(me.seq, m.seq);
            mine.visitDate = Db.now();
            mine.viewed = true;
        }
        Room room = c.db.room(me.seq, m.seq);
        JsonObject body = c.db.memberInfo(m);
        body.addProperty("dateStatus", mine.item ? "ITEM" : mine.like != null ? mine.like : mine.dislike ? "DISLIKE" : "");
        body.addProperty("roomId", room == null ? 0 : room.id);
        body.addProperty("distance", str(c.db.card(me, m), "distance"));
        body.addProperty("myGrade", c.db.grade(me));
        body.addProperty("wowListYn", yn(theirs.liked() && !theirs.removed));
        body.addProperty("receiveWowYn", yn("WOWU".equals(theirs.like)));
        body.addProperty("receiveItsuYn", yn("ITSU".equals(theirs.like)));
        body.addProperty("receiveItemYn", yn(theirs.item));
        body.addProperty("rcvItemLevel", theirs.item ? theirs.level : "");
        body.addProperty("message", theirs.item ? theirs.message : "");
        body.addProperty("messageSendDate", theirs.item ? theirs.itemDate : "");
        body.addProperty("readYn", yn(theirs.read));
        body.addProperty("sendWowYn", yn("WOWU".equals(mine.like)));
        body.addProperty("sendItsuYn", yn("ITSU".equals(mine.like)));
        body.addProperty("sendItemYn", yn(mine.item));
        body.addProperty("sendDislikeYn", yn(mine.dislike));
        body.addProperty("freeWowYn", yn(freeWow(c, m, location)));
        body.addProperty("viewYn", yn(mine.viewed));
        body.add("commonInterestList", Db.GSON.toJsonTree(Db.common(Db.list(me.info, "interests"), Db.list(m.info, "interests"))));
        body.add("commonIdealDateList", Db.GSON.toJsonTree(Db.common(Db.list(me.info, "wantToDo"), Db.list(m.info, "wantToDo"))));
        body.addProperty("receiveCharmScore", theirs.charm);
        body.addProperty("giveCharmScore", mine.charm);
        body.addProperty("matchDate", room == null ? "" : room.matchDate);
        body.addProperty("matchStatus", room == null ? "" : !room.left.isEmpty() ? "X" : room.messages.isEmpty() ? "N" : "C");
        body.addProperty("lastConnDate", Db.time(m.lastConn));
        body.addProperty("charmSeq", m.charmSeq);
        body.addProperty("recommendYn", yn(me.today.contains(m.seq)));
        body.addProperty("recommendPickYn", yn(mine.pick));
        body.add("rcvItem", c.db.rcvItem(m));
        JsonArray yourStyle = new JsonArray();
        for (Member similar : similar(c, m, new ArrayList<>(c.db.members.values()), str(m.info, "gender"), 3)) {
            JsonObject row = c.db.card(me, similar);
            row.addProperty("yourStyleViewYn", yn(premium(c) || me.paid.contains("URST:" + similar.seq)));
            row.addProperty("sendWowYn", yn(c.db.peek(me.seq, similar.seq).liked()));
            yourStyle.add(row);
        }
        body.add("yourStyleList", yourStyle);
        return body;
    }

    /** Members who look like a photo (by its average colour), of the given gender, that I may see. */
    static List<Member> similar(Call c, Member source, List<Member> pool, String gender, int count) {
        final int[] colour = c.db.colour(Db.photo(source, 0));
        List<Member> list = new ArrayList<>();
        for (Member m : pool) {
            if (m != source && c.db.visible(c.me, m) && str(m.info, "gender").equals(gender)) list.add(m);
        }
        list.sort(Comparator.comparingInt(m -> Db.colourDistance(colour, c.db.colour(Db.photo(m, 0)))));
        return list.subList(0, Math.min(count, list.size()));
    }

    static String yn(boolean value) {
        return value ? "Y" : "N";
    }

    static Object commonInterest(Call c) {
        Member m = c.db.member(c.i("userSeq"));
        List<String> common = Db.common(Db.list(c.me.info, "interests"), Db.list(m.info, "interests"));
        return o("commonInterests", common, "commonInterestsCnt", common.size(),
                "myInterests", Db.list(c.me.info, "interests"), "yourInterests", Db.list(m.info, "interests"));
    }

    /** Members of the other gender passing my recommend filter whom I was never shown nor answered. */
    static List<Member> fresh(Call c) {
        List<Member> list = new ArrayList<>();
        for (Member m : c.db.others(c.me)) {
            Rel mine = c.db.peek(c.me.seq, m.seq);
            if (!c.me.today.contains(m.seq) && !c.me.past.contains(m.seq) && !mine.liked() && !mine.dislike
                    && c.db.passes(c.me.recommendFilter, c.me, m)) list.add(m);
        }
        return list;
    }

    static void pick(Member me, Member m, String type) {
        me.today.add(m.seq);
        me.pickType.put(m.seq, type);
        me.pickDate.put(m.seq, Db.now());
    }

    /** On a new day yesterday's picks become past ones, and three new picks and relation cards come. */
    static void renew(Call c) {
        Member me = c.me;
        if (Db.today().equals(me.todayDate)) return;
        me.past.addAll(0, me.today);
        me.today.clear();
        me.todayDate = Db.today();
        for (Member m : fresh(c)) {
            if (me.today.size() < 3) pick(me, m, "TODAY");
        }
        me.relation.clear();
        for (Member m : c.db.others(me)) {
            if (c.db.peek(me.seq, m.seq).good == null && me.relation.size() < 5) me.relation.add(m.seq);
        }
    }

    static Object today(Call c) {
        renew(c);
        Member me = c.me;
        JsonArray today = new JsonArray(), interest = new JsonArray(), relation = new JsonArray(), good = new JsonArray();
        for (Member m : shown(c, me.today)) {
            JsonObject row = c.db.card(me, m);
            String type = me.pickType.get(m.seq);
            row.addProperty("recommendType", type);
            row.addProperty("newYn", yn(!c.db.peek(me.seq, m.seq).viewed));
            row.addProperty("similarPhotoUrl", type.endsWith("SIMILAR") ? Db.photo(me, 0) : "");
            row.add("sendType", Db.GSON.toJsonTree(c.db.peek(me.seq, m.seq).sendType()));
            today.add(row);
        }
        List<Member> others = c.db.others(me);
        others.sort(Comparator.comparingInt(m -> -commonCount(me, m)));
        for (Member m : others) {
            List<String> common = Db.common(Db.list(me.info, "interests"), Db.list(m.info, "interests"));
            if (!common.isEmpty() && interest.size() < 5) {
                JsonObject row = c.db.card(me, m);
                row.add("commonInterest", Db.GSON.toJsonTree(common));
                row.addProperty("commonInterestCnt", common.size());
                interest.add(row);
            }
        }
        for (Member m : shown(c, me.relation)) {
            if (c.db.peek(me.seq, m.seq).good == null) relation.add(c.db.card(me, m));
        }
        for (Member m : c.db.members.values()) {
            if ("GOOD".equals(c.db.peek(me.seq, m.seq).good) && c.db.visible(me, m)) good.add(o("userSeq", m.seq, "mainPhotoUrl", Db.photo(m, 0)));
        }
        return o("remainTime", Db.untilTomorrow(), "todayList", today, "pastList", past(c), "interestList", interest,
                "relationList", relation, "goodList", good);
    }

    static int commonCount(Member me, Member m) {
        return Db.common(Db.list(me.info, "interests"), Db.list(m.info, "interests")).size();
    }

    /** The members of a list of numbers that I may still see. */
    static List<Member> shown(Call c, List<Integer> seqs) {
        List<Member> list = new ArrayList<>();
        for (int seq : seqs) {
            Member m = c.db.members.get(seq);
            if (m != null && c.db.visible(c.me, m)) list.add(m);
        }
        return list;
    }

    static JsonArray past(Call c) {
        renew(c);
        JsonArray list = new JsonArray();
        for (Member m : shown(c, c.me.past)) {
            JsonObject row = c.db.card(c.me, m);
            row.add("sendType", Db.GSON.toJsonTree(c.db.peek(c.me.seq, m.seq).sendType()));
            row.addProperty("diffDay", Db.diffDay(c.me.pickDate.get(m.seq)));
            list.add(row);
        }
        return list;
    }

    /** Buys one more pick of a kind; the price is charged only when a member is found. */
    static Object more(Call c) {
        renew(c);
        Member me = c.me;
        String type = c.s("recommendType");
        int myAge = Db.age(me);
        List<Member> list = new ArrayList<>();
        for (Member m : fresh(c)) {
            int age = Db.age(m), height = Db.num(Db.profile(m, "height"));
            boolean fits = "OLDER".equals(type) ? age > myAge : "YOUNGER".equals(type) ? age < myAge
                    : "SMOKING".equals(type) ? "C10001".equals(Db.profile(m, "smoking"))
                    : "TALL".equals(type) || "SHORT".equals(type) ? height > 0
                    : !"NEARBY".equals(type) || Db.distance(me, m) >= 0;
            if (fits) list.add(m);
        }
        Comparator<Member> order;
        switch (type) {
            case "TOP": order = Comparator.comparingDouble(m -> -ChatApi.charmAverage(c.db, m)); break;
            case "NEW": order = Comparator.comparingLong(m -> -m.regTime); break;
            case "CONN": order = Comparator.comparingLong(m -> -m.lastConn); break;
            case "NEARBY": order = Comparator.comparingInt(m -> Db.distance(me, m)); break;
            case "TALL": order = Comparator.comparingInt(m -> -Db.num(Db.profile(m, "height"))); break;
            case "SHORT": order = Comparator.comparingInt(m -> Db.num(Db.profile(m, "height"))); break;
            case "OLDER": order = Comparator.comparingInt(Db::age); break;
            case "YOUNGER": order = Comparator.comparingInt(m -> -Db.age(m)); break;
            case "SIMILAR": order = Comparator.comparingInt(m -> -commonCount(me, m)); break;
            default: order = Comparator.comparingInt(m -> m.seq);
        }
        list.sort(order);
        if (list.isEmpty()) throw new Fail(404, "There is nobody more to recommend right now.");
        c.db.charge(me, MORE_PRICES.containsKey(type) ? MORE_PRICES.get(type) : 30);
        pick(me, list.get(0), type);
        return null;
    }

    /** Received likes I haven't answered, from members I may see. */
    static List<Member> likers(Call c) {
        List<Member> list = new ArrayList<>();
        for (Member m : c.db.members.values()) {
            Rel theirs = c.db.peek(m.seq, c.me.seq), mine = c.db.peek(c.me.seq, m.seq);
            if (c.db.visible(c.me, m) && theirs.liked() && !theirs.removed && !mine.liked() && !mine.dislike
                    && c.db.room(c.me.seq, m.seq) == null) list.add(m);
        }
        return list;
    }

    static String likeType(Rel rel) {
        return rel.item ? "ITEM" : rel.like;
    }

    /** The daily deck: received likes first, then today's picks I haven't answered. */
    static List<JsonObject> deck(Call c) {
        renew(c);
        List<JsonObject> list = new ArrayList<>();
        List<Member> members = likers(c);
        for (Member m : shown(c, c.me.today)) {
            Rel mine = c.db.peek(c.me.seq, m.seq);
            if (!members.contains(m) && !mine.liked() && !mine.dislike) members.add(m);
        }
        for (Member m : members) {
            Rel theirs = c.db.peek(m.seq, c.me.seq);
            list.add(o("userSeq", m.seq, "memInfo", c.db.memberInfo(m), "recommendType", theirs.liked() ? likeType(theirs) : c.me.pickType.get(m.seq),
                    "rcvItemLevel", theirs.item ? theirs.level : "", "readYn", yn(theirs.read), "message", theirs.item ? theirs.message : "",
                    "messageSendDate", theirs.item ? theirs.itemDate : ""));
        }
        return list;
    }

    static Object recommendList(Call c) {
        List<JsonObject> list = deck(c);
        String empty = "";
        if (list.isEmpty()) {
            boolean anyUnfiltered = false;
            for (Member m : c.db.others(c.me)) {
                Rel mine = c.db.peek(c.me.seq, m.seq);
                if (!mine.liked() && !mine.dislike && !c.db.passes(c.me.recommendFilter, c.me, m)) anyUnfiltered = true;
            }
            empty = anyUnfiltered ? "FILTER" : "SWIPE";
        }
        return o("userGrade", c.db.grade(c.me), "remainTime", Db.untilTomorrow(), "list", list, "emptyType", empty);
    }

    static JsonObject filter(JsonObject filter) {
        JsonObject body = o("distance", str(filter, "distance"), "minAge", or(str(filter, "minAge"), "18"), "maxAge", or(str(filter, "maxAge"), "60"),
                "minHeight", or(str(filter, "minHeight"), "140"), "maxHeight", or(str(filter, "maxHeight"), "220"));
        for (String key : new String[]{"wantToDo", "religion", "race"}) body.add(key, Db.GSON.toJsonTree(Db.list(filter, key)));
        return body;
    }

    static String or(String value, String otherwise) {
        return value.isEmpty() ? otherwise : value;
    }

    static Object setFilter(Call c, JsonObject filter) {
        for (String key : new String[]{"distance", "minAge", "maxAge", "minHeight", "maxHeight", "wantToDo", "religion", "race"}) {
            if (c.body.has(key)) filter.add(key, c.body.get(key));
        }
        if (!c.s("photo").isEmpty()) c.me.idealTypePhoto = c.db.storeBase64(c.s("photo"));
        return null;
    }

    /**
     * Records what I did to a member. Wows and flowers cost clovers unless free; two likes make a
     * match and its chat room. An action that no longer fits the state answers 852.
     */
    static Object matchUpdate(Call c) {
        Member me = c.me, m = c.db.member(c.i("userSeq"));
        String status = c.s("dateStatus");
        Fail stale = new Fail(RESULT_MATCH_UPDATE_852, "This member's state has changed.");
        if (!c.db.visible(me, m)) throw stale;
        Rel mine = c.db.rel(me.seq, m.seq), theirs = c.db.rel(m.seq, me.seq);
        Room room = c.db.room(me.seq, m.seq);
        switch (status) {
            case "VIEW":
                mine.viewed = true;
                break;
            case "READ":
                theirs.read = true;
                break;
            case "WOWU":
            case "ITSU":
                if (mine.like != null || mine.dislike || room != null) throw stale;
                if (!freeWow(c, m, c.s("location"))) c.db.charge(me, WOW_PRICE);
                mine.like = status;
                mine.likeDate = Db.now();
                break;
            case "ITEM":
                if (mine.item || room != null) throw stale;
                if (me.freeItem > 0) {
                    me.freeItem--;
                } else {
                    c.db.charge(me, FLOWER_PRICE);
                }
                mine.item = true;
                mine.level = or(c.s("sendItemLevel"), "1");
                mine.message = c.s("message");
                mine.itemDate = Db.now();
                break;
            case "DISLIKE":
                if (mine.liked() || mine.dislike || room != null) throw stale;
                mine.dislike = true;
                break;
            case "REWIND":
                if (!mine.dislike) throw stale;
                mine.dislike = false;
                break;
            case "GOOD":
            case "BAD":
                mine.good = status;
                mine.goodDate = Db.now();
                if (mine.favoriteSeq == 0) mine.favoriteSeq = c.db.nextFavorite++;
                break;
            case "PICK":
                mine.pick = true;
                break;
            case "CANCEL":
                if (room == null || !room.left.isEmpty()) throw stale;
                room.left.add(me.seq);
                break;
            case "DEFT":
                break;
            default:
                throw new Fail(400, "Unknown dateStatus " + status);
        }
        if (mine.liked()) m.news.add("progress");
        if (mine.liked() && mine.likeSeq == 0) mine.likeSeq = c.db.nextFavorite++;
        String matched = "N";
        if (room == null && mine.liked() && theirs.liked()) {
            room = new Room();
            room.id = c.db.nextRoom++;
            room.a = me.seq;
            room.b = m.seq;
            room.matchDate = Db.now();
            c.db.rooms.put(room.id, room);
            me.news.add("newMatched");
            m.news.add("newMatched");
            matched = "Y";
        }
        return o("matchedYn", matched, "chatRoomId", room == null ? 0 : room.id, "point", me.point);
    }

    static Object likeList(Call c) {
        JsonArray list = new JsonArray();
        for (Member m : likers(c)) {
            Rel theirs = c.db.peek(m.seq, c.me.seq);
            JsonObject row = c.db.card(c.me, m);
            row.addProperty("likeType", likeType(theirs));
            row.addProperty("message", theirs.item ? theirs.message : "");
            row.addProperty("messageSendDate", theirs.item ? theirs.itemDate : theirs.likeDate);
            row.addProperty("messageReadYn", yn(theirs.read));
            list.add(row);
        }
        return o("likeList", list);
    }

    static Object likeCount(Call c) {
        boolean fresh = false;
        for (Member m : likers(c)) fresh |= !c.db.peek(c.me.seq, m.seq).viewed;
        return o("count", likers(c).size(), "newYn", yn(fresh));
    }

    static Object favoriteReceive(Call c) {
        JsonArray list = new JsonArray();
        boolean fresh = false;
        for (Member m : c.db.members.values()) {
            Rel theirs = c.db.peek(m.seq, c.me.seq);
            if ("GOOD".equals(theirs.good) && !theirs.hidden && c.db.visible(c.me, m)) {
                JsonObject row = favorite(c, m, theirs, "RECEIVE_GOOD", theirs.goodDate);
                // Good times have whole seconds: one in the second the list was last seen counts as new.
                fresh |= Db.millis(theirs.goodDate) >= c.me.favoriteSeen - c.me.favoriteSeen % 1000;
                list.add(row);
            }
        }
        c.me.favoriteSeen = System.currentTimeMillis();
        return o("receiveGoodList", list, "newYn", yn(fresh));
    }

    static JsonObject favorite(Call c, Member m, Rel rel, String kind, String date) {
        JsonObject row = c.db.card(c.me, m);
        row.addProperty("favoriteSeq", rel.favoriteSeq);
        row.addProperty("diffDay", Db.diffDay(date));
        row.addProperty("viewYn", yn(premium(c) || c.me.paid.contains(kind + ":" + m.seq)));
        return row;
    }

    /** My favorites of today (the list renews daily) and the likes I sent. */
    static Object favoriteSend(Call c) {
        JsonArray likes = new JsonArray(), goods = new JsonArray();
        for (Member m : c.db.members.values()) {
            Rel mine = c.db.peek(c.me.seq, m.seq), theirs = c.db.peek(m.seq, c.me.seq);
            if (!c.db.visible(c.me, m)) continue;
            if ("GOOD".equals(mine.good) && mine.goodDate.startsWith(Db.today())) goods.add(favorite(c, m, mine, "SEND_GOOD", mine.goodDate));
            if (mine.liked() && !mine.hidden) {
                JsonObject row = favorite(c, m, mine, "SEND_LIKE", mine.like != null ? mine.likeDate : mine.itemDate);
                row.addProperty("favoriteSeq", mine.likeSeq);
                row.addProperty("viewYn", "Y");
                row.addProperty("messageReadYn", yn(mine.read));
                row.addProperty("dislikeYn", yn(theirs.dislike));
                row.add("sendType", Db.GSON.toJsonTree(mine.sendType()));
                likes.add(row);
            }
        }
        return o("sendLikeList", likes, "sendGoodList", goods, "remainTime", Db.untilTomorrow(), "newYn", "N");
    }

    /** A favorite number names a favorite I gave (withdrawn), a like I sent (hidden from my list) or a favorite I received (hidden from me). */
    static Object likeRemove(Call c) {
        int seq = c.i("favoriteSeq");
        for (Map.Entry<String, Rel> e : c.db.rels.entrySet()) {
            String[] pair = e.getKey().split(":");
            if (seq != 0 && e.getValue().likeSeq == seq && Db.num(pair[0]) == c.me.seq) {
                e.getValue().hidden = true;
                return null;
            }
            if (seq == 0 || e.getValue().favoriteSeq != seq) continue;
            if (Db.num(pair[0]) == c.me.seq) {
                e.getValue().good = null;
                return null;
            }
            if (Db.num(pair[1]) == c.me.seq) {
                e.getValue().hidden = true;
                return null;
            }
        }
        throw new Fail(404, "The favorite was not found.");
    }

    static Object likeMeList(Call c) {
        JsonArray wows = new JsonArray(), itsus = new JsonArray();
        int pass = 0, notPass = 0;
        for (Member m : likers(c)) {
            Rel theirs = c.db.peek(m.seq, c.me.seq);
            JsonObject row = o("sendUserSeq", m.seq, "nickname", str(m.info, "nickname"), "age", String.valueOf(Db.age(m)),
                    "photoUrl", Db.photo(m, 0), "job", Db.profile(m, "job"), "sendDate", theirs.item ? theirs.itemDate : theirs.likeDate);
            if ("ITSU".equals(theirs.like)) {
                itsus.add(row);
            } else {
                wows.add(row);
                if (c.db.passes(c.me.recommendFilter, c.me, m)) pass++; else notPass++;
            }
        }
        return o("wowList", wows, "itsuList", itsus, "userGrade", c.db.grade(c.me), "totalCnt", wows.size() + itsus.size(),
                "filterPassWowListCnt", pass, "filterNotPassWowListCnt", notPass, "recommendCnt", c.me.today.size());
    }

    static Object progressList(Call c) {
        Member me = c.me;
        JsonArray wows = new JsonArray(), itsus = new JsonArray(), matched = new JsonArray(), chats = new JsonArray();
        JsonArray flowers = new JsonArray(), received = new JsonArray();
        for (Member m : c.db.members.values()) {
            Rel mine = c.db.peek(me.seq, m.seq), theirs = c.db.peek(m.seq, me.seq);
            if (!c.db.visible(me, m) || c.db.room(me.seq, m.seq) != null) continue;
            if (mine.like != null && !mine.hidden) {
                JsonObject row = c.db.card(me, m);
                row.addProperty("regDate", mine.likeDate);
                row.addProperty("diffDay", Db.diffDay(mine.likeDate));
                ("WOWU".equals(mine.like) ? wows : itsus).add(row);
            }
            if (mine.item && !mine.hidden) {
                JsonObject row = c.db.card(me, m);
                row.addProperty("status", theirs.dislike ? "30" : "10");
                row.addProperty("type", "ITEM");
                row.addProperty("regDate", mine.itemDate);
                row.addProperty("diffDay", Db.diffDay(mine.itemDate));
                flowers.add(row);
            }
            if (theirs.item && !theirs.removed) {
                JsonObject row = c.db.card(me, m);
                row.addProperty("status", mine.dislike ? "30" : "10");
                row.addProperty("message", theirs.message);
                row.addProperty("readYn", yn(theirs.read));
                row.addProperty("regDate", theirs.itemDate);
                row.addProperty("rcvItemLevel", theirs.level);
                received.add(row);
            }
        }
        JsonObject notices = ChatApi.noticeRoom(c);
        if (notices != null) chats.add(notices);
        for (Room room : c.db.rooms.values()) {
            Member m = c.db.members.get(room.other(me.seq));
            if ((room.a != me.seq && room.b != me.seq) || room.left.contains(me.seq)) continue;
            JsonObject row = c.db.card(me, m);
            if (room.messages.isEmpty()) {
                row.addProperty("matchTime", room.matchDate);
                row.addProperty("roomId", room.id);
                matched.add(row);
            } else {
                chats.add(ChatApi.roomRow(c, room, row));
            }
        }
        JsonObject body = o("userGrade", c.db.grade(me), "lastChanceRemainTime", "", "sendWowList", wows, "sendItsuList", itsus,
                "newMatchedList", matched, "chatRoomList", chats, "flowerHistoryCnt", flowers.size(), "flowerHistoryList", flowers,
                "flowerReceiveHistoryCnt", received.size(), "flowerReceiveHistoryList", received);
        for (String news : new String[]{"progress", "chatList", "newMatched", "lastChance"}) body.addProperty(news + "NewYn", yn(me.news.contains(news)));
        return body;
    }

    /** A row of the discover lists. */
    static JsonObject searchInfo(Call c, Member m, String type) {
        JsonObject row = c.db.card(c.me, m);
        row.addProperty("viewType", 1);
        row.addProperty("type", type);
        row.addProperty("viewYn", yn(c.db.peek(c.me.seq, m.seq).viewed));
        row.addProperty("sendWowYn", yn(c.db.peek(c.me.seq, m.seq).liked()));
        row.addProperty("myStyleViewYn", yn(premium(c) || c.me.paid.contains("URST:" + m.seq)));
        row.add("commonInterest", Db.GSON.toJsonTree(Db.common(Db.list(c.me.info, "interests"), Db.list(m.info, "interests"))));
        row.add("commonIdealDate", Db.GSON.toJsonTree(Db.common(Db.list(c.me.info, "wantToDo"), Db.list(m.info, "wantToDo"))));
        return row;
    }

    static List<Member> discoverable(Call c) {
        List<Member> list = new ArrayList<>();
        for (Member m : c.db.others(c.me)) {
            if (c.db.passes(c.me.discoverFilter, c.me, m)) list.add(m);
        }
        return list;
    }

    static JsonArray rows(Call c, List<Member> members, String type, int count) {
        JsonArray rows = new JsonArray();
        for (Member m : members) {
            if (rows.size() < count) rows.add(searchInfo(c, m, type));
        }
        return rows;
    }

    static Object newMember(Call c) {
        List<Member> list = discoverable(c);
        list.sort(Comparator.comparingLong(m -> -m.regTime));
        return o("userGrade", c.db.grade(c.me), "list", rows(c, list, "NEW", 20));
    }

    /** Who opened my profile, newest first, 20 a page after the member numbered index. */
    static Object visitors(Call c) {
        List<Member> list = new ArrayList<>();
        for (Member m : c.db.members.values()) {
            if (c.db.visible(c.me, m) && c.db.peek(m.seq, c.me.seq).visitDate != null) list.add(m);
        }
        list.sort(Comparator.comparing(m -> c.db.peek(m.seq, c.me.seq).visitDate, Comparator.reverseOrder()));
        int from = 0;
        for (int i = 0; i < list.size() && c.i("index") > 0; i++) {
            if (list.get(i).seq == c.i("index")) from = i + 1;
        }
        JsonArray rows = new JsonArray();
        for (Member m : list.subList(Math.min(from, list.size()), Math.min(from + 20, list.size()))) {
            JsonObject row = c.db.card(c.me, m);
            row.addProperty("visitDate", c.db.peek(m.seq, c.me.seq).visitDate);
            row.addProperty("sendWowYn", yn(c.db.peek(c.me.seq, m.seq).liked()));
            row.addProperty("viewYn", yn(premium(c) || c.me.paid.contains("VISITORS:" + m.seq)));
            rows.add(row);
        }
        int last = rows.size() == 0 ? 0 : rows.get(rows.size() - 1).getAsJsonObject().get("userSeq").getAsInt();
        return o("userGrade", c.db.grade(c.me), "gender", str(c.me.info, "gender"), "chanceYn", "N", "firstView", new JsonArray(), "list", rows, "index", last);
    }

    /** Discover sections; long-term and casual seekers are told by their marriage and dating interests. */
    static Object search(Call c) {
        final Member me = c.me;
        List<Member> all = discoverable(c), interest = new ArrayList<>(), nearby = new ArrayList<>(), ideal = new ArrayList<>();
        List<Member> longTerm = new ArrayList<>(), casual = new ArrayList<>();
        for (Member m : all) {
            List<String> interests = Db.list(m.info, "interests");
            if (commonCount(me, m) > 0) interest.add(m);
            if (Db.distance(me, m) >= 0) nearby.add(m);
            if (!Db.common(Db.list(me.info, "wantToDo"), Db.list(m.info, "wantToDo")).isEmpty()) ideal.add(m);
            if (interests.contains("C15029")) longTerm.add(m);
            if (interests.contains("C15028")) casual.add(m);
        }
        interest.sort(Comparator.comparingInt(m -> -commonCount(me, m)));
        nearby.sort(Comparator.comparingInt(m -> Db.distance(me, m)));
        List<Member> newest = new ArrayList<>(all);
        newest.sort(Comparator.comparingLong(m -> -m.regTime));
        return o("interestList", rows(c, interest, "interest", 5), "nearbyList", rows(c, nearby, "nearby", 5),
                "idealDateList", rows(c, ideal, "idealDate", 5), "newMemberList", rows(c, newest, "new", 5),
                "longTermList", rows(c, longTerm, "longTerm", 5), "casualList", rows(c, casual, "casual", 5), "userGrade", c.db.grade(me));
    }

    /** Members of the other gender whose photo looks like the given one (a new photo, a photo URL or a member's). */
    static Object lookAlike(Call c, int price) {
        Member source = new Member();
        String url = !c.s("photo").isEmpty() ? c.db.storeBase64(c.s("photo"))
                : !c.s("photoUrl").isEmpty() ? c.s("photoUrl") : Db.photo(c.db.member(c.i("userSeq")), 0);
        if (c.db.colour(url) == null) throw new Fail(400, "The photo can't be read.");
        if (price > 0) c.db.charge(c.me, price);
        AccountApi.setPhoto(source, 0, url);
        String gender = "10".equals(str(c.me.info, "gender")) ? "20" : "10";
        JsonArray rows = new JsonArray();
        for (Member m : similar(c, source, c.db.others(c.me), gender, 6)) rows.add(searchInfo(c, m, "MYST"));
        return o("userGrade", c.db.grade(c.me), "list", rows);
    }
}
