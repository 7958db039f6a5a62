package server;

import static com.landetro.wowu.network.ServerApiConst.*;
import static server.Db.o;
import static server.Db.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import server.Db.Member;
import server.Db.Rel;
import server.Db.Room;
import server.ReplacementServer.Call;
import server.ReplacementServer.Fail;

/**
 * Part of the replacement for the app's backend server (which can't be had here): chat rooms of
 * matches and the notice room (room 1), messages with paging, opening a chat for clovers,
 * leaving, scores after a chat, and the charm ratings with their grade.
 */
final class ChatApi {
    static final int NOTICE_ROOM = 1, CHAT_PRICE = 23, CHARM_PRICE = 5, CHARM_DAILY = 10, CHARM_RATINGS = 3;

    private ChatApi() {
    }

    static void routes(ReplacementServer s) {
        s.on(API_CHAT_DETAIL, ChatApi::detail);
        s.on(API_CHAT_SEND, ChatApi::send);
        s.on(API_CHAT_PAY, ChatApi::pay);
        s.on(API_CHAT_DELETE, c -> {
            myRoom(c, c.i("roomId")).left.add(c.me.seq);
            return null;
        });
        s.on(API_CHAT_CLEAR, c -> {
            c.me.noticeCleared = c.db.notices.size();
            return null;
        });
        s.on(API_CHAT_CHECKGIVESCOREYN, ChatApi::checkGiveScore);
        s.on(API_CHAT_SCORE, ChatApi::score);
        s.on(API_CHARM_MY, ChatApi::charmMy);
        s.on(API_CHARM_APPLY, ChatApi::charmApply);
        s.on(API_CHARM_LIST, ChatApi::charmList);
        s.on(API_CHARM_RATING, ChatApi::charmRating);
        s.on(API_CHARM_RATING_RECEIVELIST, c -> charmRows(c, true));
        s.on(API_CHARM_RATING_GIVELIST, c -> charmRows(c, false));
    }

    static Room myRoom(Call c, int id) {
        Room room = c.db.rooms.get(id);
        if (room == null || (room.a != c.me.seq && room.b != c.me.seq)) throw new Fail(404, "The chat room was not found.");
        return room;
    }

    /** Premium members and those who paid for the room read and write freely. */
    static String chatYn(Call c, Room room) {
        return "20".equals(c.db.grade(c.me)) || room.paid.contains(c.me.seq) ? "Y" : "N";
    }

    static boolean partnerGone(Call c, Room room) {
        int other = room.other(c.me.seq);
        return room.left.contains(other) || c.db.members.get(other).left;
    }

    /** The notice room's row in the chat list, or null when every notice was cleared. */
    static JsonObject noticeRoom(Call c) {
        List<JsonObject> notices = c.db.notices;
        if (notices.size() <= c.me.noticeCleared) return null;
        JsonObject last = notices.get(notices.size() - 1);
        JsonObject sender = c.db.seed.getAsJsonObject("noticeSender");
        return o("userSeq", 0, "nickname", str(sender, "nickname"), "age", "", "photoUrl", "", "roomStatus", "00", "partnerUserStatus", "10",
                "lastMessageType", "10", "lastMessage", str(last, "title"), "lastMessageSender", "20", "lastMessageId", str(last, "messageId"),
                "lastMessageDate", str(last, "sendDate"), "unReadCnt", String.valueOf(notices.size() - Math.max(c.me.noticeRead, c.me.noticeCleared)),
                "roomId", NOTICE_ROOM, "chatYn", "Y");
    }

    static JsonObject roomRow(Call c, Room room, JsonObject row) {
        JsonObject last = room.messages.get(room.messages.size() - 1);
        int read = room.read.containsKey(c.me.seq) ? room.read.get(c.me.seq) : 0, unread = 0;
        for (JsonObject message : room.messages) {
            if (message.get("sender").getAsInt() != c.me.seq && message.get("messageId").getAsInt() > read) unread++;
        }
        row.addProperty("roomStatus", "10");
        row.addProperty("partnerUserStatus", partnerGone(c, room) ? "20" : "10");
        row.addProperty("lastMessageType", str(last, "messageType"));
        row.addProperty("lastMessage", str(last, "message"));
        row.addProperty("lastMessageSender", last.get("sender").getAsInt() == c.me.seq ? "10" : "20");
        row.addProperty("lastMessageId", str(last, "messageId"));
        row.addProperty("lastMessageDate", str(last, "sendDate"));
        row.addProperty("unReadCnt", String.valueOf(unread));
        row.addProperty("roomId", room.id);
        row.addProperty("chatYn", chatYn(c, room));
        return row;
    }

    /** Messages from the id index on (all when 0), at most chatListSize of the newest when set. */
    static Object detail(Call c) {
        int index = c.i("index"), size = c.i("chatListSize");
        JsonArray list = new JsonArray();
        JsonObject body;
        if (c.i("roomId") == NOTICE_ROOM) {
            for (JsonObject notice : c.db.notices) {
                if (notice.get("messageId").getAsInt() > c.me.noticeCleared && notice.get("messageId").getAsInt() >= index) list.add(notice);
            }
            c.me.noticeRead = c.db.notices.size();
            body = o("chatYn", "Y", "partnerUserStatus", "10", "partnerReportYn", "N");
        } else {
            Room room = myRoom(c, c.i("roomId"));
            Member other = c.db.members.get(room.other(c.me.seq));
            for (JsonObject message : room.messages) {
                if (message.get("messageId").getAsInt() < index) continue;
                Member sender = c.db.members.get(message.get("sender").getAsInt());
                list.add(o("messageId", message.get("messageId").getAsInt(), "messageSender", sender == c.me ? "10" : "20",
                        "messageType", str(message, "messageType"), "message", str(message, "message"), "image", "",
                        "sendDate", str(message, "sendDate"), "userSeq", sender.seq, "nickname", str(sender.info, "nickname"),
                        "photoUrl", Db.photo(sender, 0), "title", ""));
            }
            if (!room.messages.isEmpty()) room.read.put(c.me.seq, room.messages.get(room.messages.size() - 1).get("messageId").getAsInt());
            body = o("chatYn", chatYn(c, room), "partnerUserStatus", partnerGone(c, room) ? "20" : "10",
                    "partnerReportYn", other.reports > 0 ? "Y" : "N");
        }
        boolean more = size > 0 && list.size() > size;
        while (size > 0 && list.size() > size) list.remove(0);
        body.addProperty("nextYn", more ? "Y" : "N");
        body.addProperty("startIndex", list.size() == 0 ? 0 : list.get(0).getAsJsonObject().get("messageId").getAsInt());
        body.addProperty("endIndex", list.size() == 0 ? 0 : list.get(list.size() - 1).getAsJsonObject().get("messageId").getAsInt());
        body.add("chatList", list);
        return body;
    }

    /** The first message of each side is free; after it the chat must be open (paid or premium). */
    static Object send(Call c) {
        Room room = c.i("roomId") > 0 ? myRoom(c, c.i("roomId")) : c.db.room(c.me.seq, c.i("userSeq"));
        if (room == null) throw new Fail(404, "There is no match with this member.");
        if (room.left.contains(c.me.seq)) throw new Fail(400, "You left this chat.");
        if (partnerGone(c, room)) throw new Fail(RESULT_CHAT_OUT_812, "The partner left the chat.");
        boolean sentBefore = false;
        for (JsonObject message : room.messages) sentBefore |= message.get("sender").getAsInt() == c.me.seq;
        if (sentBefore && "N".equals(chatYn(c, room))) throw new Fail(400, "Open the chat to send more messages.");
        String type = c.s("messageType"), text = c.s("message");
        if (text.trim().isEmpty()) throw new Fail(400, "The message is empty.");
        if ("20".equals(type)) text = c.db.storeBase64(text);
        JsonObject message = o("messageId", c.db.nextMessage++, "sender", c.me.seq, "messageType", type, "message", text, "sendDate", Db.now());
        room.messages.add(message);
        room.read.put(c.me.seq, message.get("messageId").getAsInt());
        c.db.members.get(room.other(c.me.seq)).news.add("chatList");
        return o("roomId", room.id, "messageId", message.get("messageId").getAsInt(), "messageType", type, "message", text, "sendDate", str(message, "sendDate"));
    }

    static Object pay(Call c) {
        Room room = myRoom(c, c.i("roomId"));
        if ("N".equals(chatYn(c, room))) {
            c.db.charge(c.me, CHAT_PRICE);
            room.paid.add(c.me.seq);
        }
        return null;
    }

    /** A score may be given once, after both sides wrote in the room. */
    static Object checkGiveScore(Call c) {
        Room room = myRoom(c, c.i("roomId"));
        boolean mine = false, theirs = false;
        for (JsonObject message : room.messages) {
            if (message.get("sender").getAsInt() == c.me.seq) mine = true; else theirs = true;
        }
        boolean open = mine && theirs && c.db.peek(c.me.seq, room.other(c.me.seq)).chatScore == null;
        return o("availableGiveScoreYn", open ? "Y" : "N");
    }

    static Object score(Call c) {
        Member m = c.db.member(c.i("userSeq"));
        if (c.db.room(c.me.seq, m.seq) == null) throw new Fail(404, "There is no chat with this member.");
        if (c.i("score") < 1 || c.i("score") > 5) throw new Fail(400, "The score must be 1 to 5.");
        c.db.rel(c.me.seq, m.seq).chatScore = c.s("score");
        return null;
    }

    /** Ratings of a member's current charm round. */
    static double charmAverage(Db db, Member m) {
        int sum = 0, count = 0;
        for (Member rater : db.members.values()) {
            Rel rel = db.peek(rater.seq, m.seq);
            if (m.charmSeq > 0 && rel.charmSeq == m.charmSeq) {
                sum += rel.charm;
                count++;
            }
        }
        return count == 0 ? 0 : (double) sum / count;
    }

    static int charmCount(Db db, Member m) {
        int count = 0;
        for (Member rater : db.members.values()) {
            if (m.charmSeq > 0 && db.peek(rater.seq, m.seq).charmSeq == m.charmSeq) count++;
        }
        return count;
    }

    /**
     * Progress "00" before the first round, "10" until three ratings came, then "20" with a grade
     * from "1" (bronze, an average up to 2) to "4" (diamond, above 4).
     */
    static JsonObject charm(Db db, Member m) {
        boolean graded = charmCount(db, m) >= CHARM_RATINGS;
        double avg = charmAverage(db, m);
        return o("charmSeq", m.charmSeq, "charmProgress", m.charmSeq == 0 ? "00" : graded ? "20" : "10", "charmFreeYn", m.charmFreeYn,
                "charmGrade", graded ? String.valueOf(avg > 4 ? 4 : avg > 3 ? 3 : avg > 2 ? 2 : 1) : "", "charmAvgScore", avg);
    }

    static Object charmMy(Call c) {
        JsonObject charm = charm(c.db, c.me);
        return o("userSeq", c.me.seq, "photos", Db.photos(c.me), "nickname", str(c.me.info, "nickname"), "age", String.valueOf(Db.age(c.me)),
                "job", Db.profile(c.me, "job"), "charmGrade", str(charm, "charmGrade"), "charmprogress", str(charm, "charmProgress"),
                "charmFreeYn", c.me.charmFreeYn, "charmavgScore", charmAverage(c.db, c.me));
    }

    /** Starts a new rating round: the first is free, later ones cost clovers. */
    static Object charmApply(Call c) {
        if ("Y".equals(c.me.charmFreeYn)) {
            c.me.charmFreeYn = "N";
        } else {
            c.db.charge(c.me, CHARM_PRICE);
        }
        c.me.charmSeq = c.db.nextCharm++;
        return null;
    }

    static int ratedToday(Call c) {
        int count = 0;
        for (Member m : c.db.members.values()) {
            String date = c.db.peek(c.me.seq, m.seq).charmDate;
            if (date != null && date.startsWith(Db.today())) count++;
        }
        return count;
    }

    static Object charmList(Call c) {
        int remain = Math.max(0, CHARM_DAILY - ratedToday(c));
        JsonArray list = new JsonArray();
        for (Member m : c.db.others(c.me)) {
            if (m.charmSeq > 0 && c.db.peek(c.me.seq, m.seq).charmSeq != m.charmSeq && list.size() < remain) {
                JsonObject row = c.db.card(c.me, m);
                row.addProperty("charmSeq", m.charmSeq);
                list.add(row);
            }
        }
        return o("maxCount", CHARM_DAILY, "remainCount", remain, "list", list);
    }

    static Object charmRating(Call c) {
        Member m = c.db.member(c.i("userSeq"));
        if (m.charmSeq == 0 || m.charmSeq != c.i("charmSeq")) throw new Fail(400, "This rating round has ended.");
        if (c.i("score") < 1 || c.i("score") > 5) throw new Fail(400, "The score must be 1 to 5.");
        if (ratedToday(c) >= CHARM_DAILY) throw new Fail(400, "No ratings are left for today.");
        Rel rel = c.db.rel(c.me.seq, m.seq);
        rel.charm = c.i("score");
        rel.charmSeq = m.charmSeq;
        rel.charmDate = Db.now();
        return o("avgScore", charmAverage(c.db, m));
    }

    /** Who rated my current round highly (4 or 5 stars), or whom I rated highly. */
    static Object charmRows(Call c, boolean received) {
        JsonArray list = new JsonArray();
        for (Member m : c.db.members.values()) {
            Rel rel = received ? c.db.peek(m.seq, c.me.seq) : c.db.peek(c.me.seq, m.seq);
            Member rated = received ? c.me : m;
            if (m != c.me && !m.left && rel.charmSeq > 0 && rel.charm > 3 && (!received || rel.charmSeq == rated.charmSeq)) {
                JsonObject row = c.db.card(c.me, m);
                row.addProperty("diffDay", Db.diffDay(rel.charmDate));
                list.add(row);
            }
        }
        return o("list", list);
    }
}
