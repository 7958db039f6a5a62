package server;

import static com.landetro.wowu.network.ServerApiConst.*;
import static server.Db.o;
import static server.Db.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Db.Member;
import server.Db.Rel;
import server.ReplacementServer.Call;
import server.ReplacementServer.Fail;

/**
 * Part of the replacement for the app's backend server (which can't be had here): accounts and
 * tokens, sign-up and approval, the member's own profile and photos, settings, blocking,
 * reports, leaving and the event prize.
 */
final class AccountApi {
    static final String[] INFO_KEYS = {"nickname", "gender", "birth", "greet", "loveIs", "aboutMyMatch", "residence", "interests", "wantToDo"};
    static final String[] PUSH_KEYS = {"matchingPushYn", "visitorPushYn", "likeMePushYn", "chattingPushYn", "recommendPushYn", "servicePushYn"};
    static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void routes(ReplacementServer s) {
        s.open(API_MEMBER_LOGIN, AccountApi::login);
        s.open(API_MEMBER_JOIN, AccountApi::join);
        s.open(API_INTRO_INIT, AccountApi::init);
        s.open(API_INTRO_DEVICE, AccountApi::device);
        s.open(API_MEMBER_SEARCHPASSWORD, AccountApi::searchPassword);
        s.open(API_MEMBER_CONFIRMAUTHNO, AccountApi::confirmAuthNo);
        s.open(API_MEMBER_RESETPASSWORD, AccountApi::resetPassword);
        s.on(API_MEMBER_LOGOUT, c -> {
            c.db.tokens.remove(c.header("accessToken"));
            return null;
        });
        s.on(API_MEMBER_LEAVE, AccountApi::leave);
        s.on(API_MEMBER_GETMYPROFILE, AccountApi::myProfile);
        s.on(API_MEMBER_PREVIEW, c -> c.db.memberInfo(c.me));
        s.on(API_MEMBER_UPDATEPROFILE, AccountApi::updateProfile);
        s.on(API_MEMBER_UPDATEPHOTO, AccountApi::updatePhoto);
        s.on(API_MEMBER_REMOVEPHOTO, AccountApi::removePhoto);
        s.on(API_APPROVAL_REQUEST, AccountApi::approvalRequest);
        s.on(API_APPROVAL_CHECK, AccountApi::approvalCheck);
        s.on(API_MEMBER_UPDATELOCATION, AccountApi::updateLocation);
        s.on(API_INTRO_PUSHID, c -> {
            c.me.pushId = c.s("pushId");
            return null;
        });
        s.on(API_MEMBER_PUSH, c -> {
            c.db.member(c.i("targetUserSeq"));
            return null;
        });
        s.on(API_SETTING_GETPUSHSETTING, AccountApi::pushSetting);
        s.on(API_SETTING_UPDATEPUSHSETTING, AccountApi::updatePushSetting);
        s.on(API_BLOCK_ADD, c -> block(c, true));
        s.on(API_BLOCK_MODIFY, c -> block(c, false));
        s.on(API_BLOCK_LIST, AccountApi::blockList);
        s.on(API_BLOCK_PHONENUMBER, AccountApi::blockPhoneNumber);
        s.on(API_BLOCK_STATUS, AccountApi::blockStatus);
        s.on(API_REPORT, AccountApi::report);
        s.on(API_EVENT_APPLY, AccountApi::eventApply);
    }

    /** Sign-up is unfinished without gender, nickname and birth; then the two photos follow. */
    static String joinStep(Member m) {
        if (str(m.info, "gender").isEmpty() || str(m.info, "nickname").isEmpty() || str(m.info, "birth").isEmpty()) return "join";
        int photos = Db.photos(m).size();
        return photos == 0 ? "main" : photos == 1 ? "sub" : "done";
    }

    static Object login(Call c) {
        Member m = c.db.byId(c.s("id"));
        c.out.put("accessToken", "");
        if (m == null) throw new Fail(RESULT_LOGIN_FAIL_913, "There is no account with this e-mail.");
        if (!credentials(m, c.s("loginType"), c.s("password"), c.s("accessToken"))) {
            throw new Fail(RESULT_LOGIN_FAIL_914, "The e-mail or password is wrong.");
        }
        JsonObject body = o("state", m.approval, "gender", str(m.info, "gender"), "reason", m.reason, "joinStep", joinStep(m));
        if ("join".equals(joinStep(m))) {
            Fail fail = new Fail(RESULT_LOGIN_FAIL_910, "Please finish signing up.");
            fail.body = body;
            throw fail;
        }
        c.me = m;
        c.out.put("accessToken", c.db.issue(m));
        return flags(c.db, m, body);
    }

    static boolean credentials(Member m, String type, String password, String facebookToken) {
        return "20".equals(type) ? "20".equals(m.joinType) && !facebookToken.isEmpty()
                : "10".equals(m.joinType) && m.password.equals(password);
    }

    /** The state flags login and intro/init share. */
    static JsonObject flags(Db db, Member m, JsonObject body) {
        body.add("photoUrl", Db.o("mainPhotoUrl", Db.photo(m, 0), "subPhotoUrl", Db.photo(m, 1)));
        body.addProperty("selfieAuthYn", m.selfPhotoUrl.isEmpty() ? "N" : "Y");
        body.addProperty("wantToDoYn", Db.list(m.info, "wantToDo").isEmpty() ? "N" : "Y");
        for (String news : new String[]{"newMatched", "progress", "chatList", "lastChance"}) {
            body.addProperty(news + "NewYn", m.news.contains(news) ? "Y" : "N");
        }
        body.addProperty("noticeNewYn", db.notices.size() > Math.max(m.noticeRead, m.noticeCleared) ? "Y" : "N");
        body.addProperty("eventWinnerYn", m.eventWinnerYn);
        if (m.eventPopup != null) body.add("eventPopup", m.eventPopup);
        return body;
    }

    static Object join(Call c) {
        String id = c.s("id").trim();
        String type = c.s("joinType");
        c.out.put("accessToken", "");
        if (!id.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Please enter a valid e-mail.");
        if ("10".equals(type) && c.s("password").length() < 8) throw new Fail(400, "The password needs 8 characters or more.");
        if ("20".equals(type) && c.s("accessToken").isEmpty()) throw new Fail(400, "Facebook login failed.");
        Member m = c.db.byId(id);
        if (m != null) {
            if (!credentials(m, type, c.s("password"), c.s("accessToken"))) throw new Fail(RESULT_LOGIN_FAIL_914, "The account exists with another password.");
            c.out.put("accessToken", c.db.issue(m));
            throw new Fail(RESULT_ACCOUNT_ALREADY_EXIST_903, "The account already exists.");
        }
        m = new Member();
        m.id = id;
        m.joinType = type;
        m.password = c.s("password");
        c.db.add(m);
        c.out.put("accessToken", c.db.issue(m));
        return null;
    }

    static Object init(Call c) {
        String token = c.header("accessToken");
        Member m = c.db.byToken(token);
        JsonObject body = o("lastAppVer", c.db.lastAppVer, "noticeYn", c.db.introNotice == null ? "N" : "Y", "notice", c.db.introNotice, "accountDesc", "");
        c.out.put("accessToken", m == null ? "" : token);
        if (m == null) {
            body.addProperty("accountStatus", "90");
            body.addProperty("state", "00");
            return body;
        }
        c.me = m;
        body.addProperty("accountStatus", m.suspended != null ? "20" : "20".equals(m.approval) ? "10" : "00".equals(m.approval) ? "00" : "01");
        body.addProperty("accountDesc", m.suspended == null ? "" : m.suspended);
        body.addProperty("state", m.approval);
        body.addProperty("reason", m.reason);
        body.addProperty("joinStep", joinStep(m));
        return flags(c.db, m, body);
    }

    /** Logs the device; a newer app version than any seen becomes the latest one. */
    static Object device(Call c) {
        Member m = c.db.byToken(c.header("accessToken"));
        if (m != null) m.device = c.s("model") + " / " + c.s("osVersion") + " / " + c.s("appVersion");
        if (c.s("appVersion").matches("\\d+\\.\\d+\\.\\d+") && version(c.s("appVersion")) > version(c.db.lastAppVer)) {
            c.db.lastAppVer = c.s("appVersion");
        }
        return null;
    }

    static long version(String version) {
        String[] parts = version.split("\\.");
        return Db.num(parts[0]) * 1000000L + Db.num(parts[1]) * 1000L + Db.num(parts[2]);
    }

    static Object searchPassword(Call c) {
        Member m = c.db.byId(c.s("id"));
        if (m == null || !"10".equals(m.joinType)) throw new Fail(400, "There is no e-mail account with this address.");
        m.authNo = String.format("%06d", RANDOM.nextInt(1000000));
        m.authOk = false;
        String mail = "To " + m.id + ": your authentication number is " + m.authNo;
        c.db.mails.put(m.id, mail);
        System.out.println("[replacement server mail] " + mail);
        return null;
    }

    static Object confirmAuthNo(Call c) {
        Member m = c.db.byId(c.s("id"));
        if (m == null || m.authNo == null || !m.authNo.equals(c.s("authNo"))) throw new Fail(400, "The authentication number is wrong.");
        m.authOk = true;
        return null;
    }

    static Object resetPassword(Call c) {
        Member m = c.db.byId(c.s("id"));
        if (m == null || !m.authOk) throw new Fail(400, "Please confirm the authentication number first.");
        if (c.s("password").length() < 8) throw new Fail(400, "The password needs 8 characters or more.");
        m.password = c.s("password");
        m.authOk = false;
        m.authNo = null;
        return null;
    }

    static Object leave(Call c) {
        c.me.left = true;
        c.me.leaveReason = c.s("reasonType") + " " + c.s("reason");
        c.db.tokens.values().removeIf(seq -> seq == c.me.seq);
        return null;
    }

    static Object myProfile(Call c) {
        Member m = c.me;
        JsonObject body = c.db.memberInfo(m);
        body.add("rcvItem", c.db.rcvItem(m));
        body.addProperty("userGrade", c.db.grade(m));
        body.addProperty("mainPhotoUrl", Db.photo(m, 0));
        body.addProperty("subPhotoUrl", Db.photo(m, 1));
        body.addProperty("selfPhotoUrl", m.selfPhotoUrl);
        body.addProperty("id", m.id);
        for (Map.Entry<String, JsonElement> e : ChatApi.charm(c.db, m).entrySet()) body.add(e.getKey(), e.getValue());
        return body;
    }

    /**
     * Partial update: only the keys sent change. Photo 1 and 2 are the main ones, 3 the selfie,
     * which must look like the main photo (their average colours close).
     */
    static Object updateProfile(Call c) {
        Member m = c.me;
        JsonObject b = c.body;
        if (b.has("photo") && b.get("photo").isJsonObject()) {
            JsonObject photo = b.getAsJsonObject("photo");
            String url = c.db.storeBase64(str(photo, "file"));
            int index = Db.num(str(photo, "index"));
            if (index == 3) {
                int[] main = c.db.colour(Db.photo(m, 0));
                if (main != null && Db.colourDistance(main, c.db.colour(url)) > 120) {
                    throw new Fail(RESULT_FACE_FAIL_603, "The face in the selfie does not match your photos.");
                }
                m.selfPhotoUrl = url;
            } else {
                setPhoto(m, index - 1, url);
            }
        }
        if (!c.s("idealTypePhoto").isEmpty()) m.idealTypePhoto = c.db.storeBase64(c.s("idealTypePhoto"));
        for (String key : INFO_KEYS) {
            if (b.has(key) && !b.get(key).isJsonNull()) m.info.add(key, b.get(key));
        }
        if (b.has("profile") && b.get("profile").isJsonObject()) {
            if (!m.info.has("profile")) m.info.add("profile", new JsonObject());
            for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("profile").entrySet()) {
                m.info.getAsJsonObject("profile").add(e.getKey(), e.getValue());
            }
        }
        if (b.has("countryNumber")) m.countryNumber = c.s("countryNumber");
        if (b.has("phoneNumber")) m.phoneNumber = c.s("phoneNumber");
        return null;
    }

    /** Puts a photo at a place in the list, or at its end when the list is shorter. */
    static void setPhoto(Member m, int index, String url) {
        JsonArray photos = m.info.has("photos") ? m.info.getAsJsonArray("photos") : new JsonArray();
        if (index >= 0 && index < photos.size()) {
            photos.set(index, new JsonPrimitive(url));
        } else {
            photos.add(url);
        }
        m.info.add("photos", photos);
    }

    /** EditProfileActivity counts upload places from 1. */
    static Object updatePhoto(Call c) {
        setPhoto(c.me, c.i("index") - 1, c.db.storeBase64(c.s("photo")));
        return o("index", c.s("index"));
    }

    /** EditProfileActivity counts removal places from 0. */
    static Object removePhoto(Call c) {
        JsonArray photos = c.me.info.has("photos") ? c.me.info.getAsJsonArray("photos") : new JsonArray();
        if (c.i("index") < 0 || c.i("index") >= photos.size()) throw new Fail(400, "There is no photo at this place.");
        photos.remove(c.i("index"));
        return o("photos", Db.photos(c.me));
    }

    static Object approvalRequest(Call c) {
        if (!"20".equals(c.me.approval)) c.me.approval = "10";
        c.me.reviewFrom = System.currentTimeMillis();
        return null;
    }

    /** A member whose review has ended is approved when the profile is complete, else rejected with the reasons. */
    static Object approvalCheck(Call c) {
        Member m = c.me;
        if ("10".equals(m.approval) && System.currentTimeMillis() - m.reviewFrom >= c.db.reviewMillis) {
            List<String> reasons = new ArrayList<>();
            if (str(m.info, "nickname").isEmpty()) reasons.add("Please enter a nickname.");
            if (str(m.info, "birth").isEmpty()) reasons.add("Please enter your birth date.");
            if (Db.photos(m).size() < 2) reasons.add("Please register two profile photos.");
            m.approval = reasons.isEmpty() ? "20" : "30";
            m.reason = String.join("||", reasons);
        }
        return o("state", m.approval, "reason", m.reason);
    }

    static Object updateLocation(Call c) {
        try {
            c.me.lat = Double.valueOf(c.s("lat"));
            c.me.lon = Double.valueOf(c.s("lon"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "The position is not a number.");
        }
        return null;
    }

    static Object pushSetting(Call c) {
        JsonObject body = new JsonObject();
        for (String key : PUSH_KEYS) body.addProperty(key, str(c.me.push, key).isEmpty() ? "Y" : str(c.me.push, key));
        return body;
    }

    static Object updatePushSetting(Call c) {
        for (String key : PUSH_KEYS) {
            if (!c.s(key).isEmpty()) c.me.push.addProperty(key, "Y".equals(c.s(key)) ? "Y" : "N");
        }
        return null;
    }

    static Object block(Call c, boolean blocked) {
        Member target = c.db.member(c.i("targetUserSeq"));
        Rel rel = c.db.rel(c.me.seq, target.seq);
        rel.blocked = blocked;
        rel.blockDate = blocked ? Db.now() : null;
        return null;
    }

    static Object blockList(Call c) {
        JsonArray list = new JsonArray();
        for (Member m : c.db.members.values()) {
            Rel rel = c.db.peek(c.me.seq, m.seq);
            if (rel.blocked && !m.left) {
                JsonObject row = c.db.card(c.me, m);
                row.addProperty("blockDate", rel.blockDate);
                list.add(row);
            }
        }
        return o("blockList", list);
    }

    static Object blockPhoneNumber(Call c) {
        c.me.contactBlock = "Y".equals(c.s("activeYn"));
        if (c.me.contactBlock) c.me.contacts = c.list("phoneNumberList");
        c.me.contactDate = Db.now();
        return null;
    }

    static Object blockStatus(Call c) {
        int count = 0;
        for (Member m : c.db.members.values()) {
            if (m != c.me && !m.left && c.db.contactBlocked(c.me, m)) count++;
        }
        return o("count", count, "activeYn", c.me.contactBlock ? "Y" : "N", "updateDate", c.me.contactDate);
    }

    static Object report(Call c) {
        Member target = c.db.member(c.i("reportUserSeq"));
        if (c.list("reportType").isEmpty()) throw new Fail(400, "Please choose a reason.");
        target.reports++;
        c.db.reports.add(o("from", c.me.seq, "to", target.seq, "reportType", c.list("reportType"), "reportReason", c.s("reportReason"), "date", Db.now()));
        return null;
    }

    static Object eventApply(Call c) {
        String number = c.s("phoneNumber").trim();
        if (!"Y".equals(c.me.eventWinnerYn)) throw new Fail(400, "There is no prize to claim.");
        if (!number.matches("\\d{10,11}")) throw new Fail(400, "Please enter a phone number of 10 or 11 digits.");
        c.me.eventPhone = number;
        c.me.eventWinnerYn = "N";
        return null;
    }
}
