package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The state of the replacement backend server (the app's own backend can't be had here): members,
 * tokens, what members did to each other, chat rooms, stored photos and payments, all in memory.
 * Starts from the seed file members.json beside this class; the calls create everything else.
 * Public so that tests can set up and read the state directly (ReplacementServer.db), before the
 * app calls or holding the lock on it.
 */
public final class Db {
    static final Gson GSON = new Gson();
    static final long DAY = 24L * 60 * 60 * 1000;

    /** A member: account, the profile as MemberInfo keys in info, and the member's own state (suspended: the reason of a suspension, or null). */
    public static final class Member {
        public int seq;
        public String id, password = "", joinType = "10", color;
        public JsonObject info = new JsonObject();
        public String selfPhotoUrl = "", idealTypePhoto = "", countryNumber = "", phoneNumber = "", pushId, device;
        public Double lat, lon;
        public String approval = "00", reason = "", leaveReason, suspended;
        public int point, freeItem = 1, attendDay, charmSeq, reports;
        public long premiumUntil, regTime, lastConn, reviewFrom;
        public String attendDate = "", eventDate = "", charmFreeYn = "Y", eventWinnerYn = "N", eventPhone;
        public boolean boughtSpecial;
        public JsonObject eventPopup, push = new JsonObject(), recommendFilter = new JsonObject(), discoverFilter = new JsonObject();
        public boolean left, contactBlock;
        public List<String> contacts = new ArrayList<>();
        public String contactDate = "", authNo;
        public boolean authOk;
        public Set<String> paid = new HashSet<>(), news = new HashSet<>();
        public List<Integer> today = new ArrayList<>(), past = new ArrayList<>(), relation = new ArrayList<>();
        public Map<Integer, String> pickType = new HashMap<>(), pickDate = new HashMap<>();
        public String todayDate = "", relationDate = "";
        public int noticeRead, noticeCleared;
        public long favoriteSeen;
    }

    /** What one member did to another (from -> to). */
    public static final class Rel {
        public String like, likeDate, level, message, itemDate, good, goodDate, blockDate, visitDate, chatScore, charmDate;
        public int favoriteSeq, likeSeq, charm, charmSeq;
        public boolean item, read, dislike, viewed, pick, blocked, hidden, removed;

        /** A wow, an itsu or a flower. */
        boolean liked() {
            return like != null || item;
        }

        /** What the app calls the sent types, e.g. [WOWU, ITEM]. */
        List<String> sendType() {
            List<String> types = new ArrayList<>();
            if (like != null) types.add(like);
            if (item) types.add("ITEM");
            return types;
        }
    }

    /** A chat room made by a match; left holds who left or cancelled it. */
    public static final class Room {
        public int id, a, b;
        public String matchDate;
        public List<JsonObject> messages = new ArrayList<>();
        public Set<Integer> paid = new HashSet<>(), left = new HashSet<>();
        public Map<Integer, Integer> read = new HashMap<>();

        int other(int seq) {
            return seq == a ? b : a;
        }
    }

    public final String base;
    public final Map<Integer, Member> members = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, Rel> rels = new HashMap<>();
    public final Map<Integer, Room> rooms = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final List<JsonObject> notices = new ArrayList<>(), reports = new ArrayList<>();
    public final Map<String, JsonObject> payloads = new HashMap<>(), purchases = new HashMap<>();
    public final Map<String, String> mails = new HashMap<>();
    /** The purchase tokens the store sold: empty, as the store here sells nothing; only tests add to it. */
    public final Set<String> sold = new HashSet<>();
    public final JsonObject seed;
    public String lastAppVer;
    /** The notice intro/init shows in a popup at start ({id, title, content, closeYn}; closeYn "Y" closes the app), or null. */
    public JsonObject introNotice;
    /** How long a review takes once a member asks for approval: until then approval/check answers "10" (0: decided at the next check). */
    public long reviewMillis;
    public int nextSeq = 1, nextRoom = 2, nextFile = 1, nextFavorite = 1, nextCharm = 1, nextMessage = 1;

    Db(String base) throws IOException {
        this.base = base;
        try (Reader reader = new InputStreamReader(Db.class.getResourceAsStream("members.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        }
        lastAppVer = seed.get("lastAppVer").getAsString();
        if (seed.has("introNotice")) introNotice = seed.getAsJsonObject("introNotice");
        if (seed.has("reviewMillis")) reviewMillis = seed.get("reviewMillis").getAsLong();
        for (JsonElement notice : seed.getAsJsonArray("notices")) {
            JsonObject n = notice.getAsJsonObject().deepCopy();
            n.addProperty("messageId", notices.size() + 1);
            n.addProperty("sendDate", time(System.currentTimeMillis()));
            notices.add(n);
        }
        for (JsonElement element : seed.getAsJsonArray("members")) {
            Member m = add(GSON.fromJson(element, Member.class));
            m.regTime = m.lastConn = System.currentTimeMillis() - (members.size() * DAY);
            Color color = Color.decode(m.color);
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            JsonArray photos = new JsonArray();
            photos.add(store(png.toByteArray()));
            m.info.add("photos", photos);
            // Seed members passed the selfie check with the same face.
            m.selfPhotoUrl = photos.get(0).getAsString();
            nextCharm = Math.max(nextCharm, m.charmSeq + 1);
        }
        // Earlier days' picks, as renew leaves them: past holds them latest first.
        for (JsonElement element : seed.getAsJsonArray("members")) {
            JsonObject picked = element.getAsJsonObject().getAsJsonObject("picked");
            if (picked == null) continue;
            Member m = byId(str(element.getAsJsonObject(), "id"));
            for (Map.Entry<String, JsonElement> pick : picked.entrySet()) {
                int seq = byId(pick.getKey()).seq;
                m.past.add(seq);
                m.pickType.put(seq, "TODAY");
                m.pickDate.put(seq, time(System.currentTimeMillis() - pick.getValue().getAsInt() * DAY));
            }
        }
    }

    public Member add(Member m) {
        m.seq = nextSeq++;
        m.regTime = m.lastConn = System.currentTimeMillis();
        members.put(m.seq, m);
        return m;
    }

    public Member byId(String id) {
        for (Member m : members.values()) {
            if (!m.left && m.id != null && m.id.equalsIgnoreCase(id)) return m;
        }
        return null;
    }

    public Member byToken(String token) {
        Integer seq = token == null ? null : tokens.get(token);
        return seq == null ? null : members.get(seq);
    }

    public String issue(Member m) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, m.seq);
        return token;
    }

    public Member member(int seq) {
        Member m = members.get(seq);
        if (m == null || m.left) throw new ReplacementServer.Fail(404, "The member was not found.");
        return m;
    }

    /** Stores a PNG (or any image) and returns the URL it is served at. */
    String store(byte[] image) {
        String path = "/photos/" + (nextFile++) + ".png";
        files.put(path, image);
        return base + path;
    }

    /** Decodes an uploaded base64 photo; one that is no readable image fails the face check. */
    String storeBase64(String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64 == null ? "" : base64);
            if (ImageIO.read(new ByteArrayInputStream(bytes)) == null) bytes = null;
        } catch (IllegalArgumentException | IOException e) {
            bytes = null;
        }
        if (bytes == null) throw new ReplacementServer.Fail(601, "No face could be found in the photo.");
        return store(bytes);
    }

    /** The average colour of a stored photo, which the look-alike searches compare. */
    int[] colour(String url) {
        byte[] bytes = url == null || !url.startsWith(base) ? null : files.get(url.substring(base.length()));
        try {
            BufferedImage image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            if (image == null) return null;
            long r = 0, g = 0, b = 0, n = 0;
            for (int x = 0; x < image.getWidth(); x += Math.max(1, image.getWidth() / 16)) {
                for (int y = 0; y < image.getHeight(); y += Math.max(1, image.getHeight() / 16)) {
                    int rgb = image.getRGB(x, y);
                    r += (rgb >> 16) & 255;
                    g += (rgb >> 8) & 255;
                    b += rgb & 255;
                    n++;
                }
            }
            return new int[]{(int) (r / n), (int) (g / n), (int) (b / n)};
        } catch (IOException e) {
            return null;
        }
    }

    static int colourDistance(int[] a, int[] b) {
        if (a == null || b == null) return Integer.MAX_VALUE;
        return Math.abs(a[0] - b[0]) + Math.abs(a[1] - b[1]) + Math.abs(a[2] - b[2]);
    }

    public Rel rel(int from, int to) {
        Rel rel = rels.get(from + ":" + to);
        if (rel == null) {
            rel = new Rel();
            rels.put(from + ":" + to, rel);
        }
        return rel;
    }

    Rel peek(int from, int to) {
        Rel rel = rels.get(from + ":" + to);
        return rel == null ? new Rel() : rel;
    }

    /** The room of a match between two members, or null. */
    public Room room(int a, int b) {
        for (Room room : rooms.values()) {
            if ((room.a == a && room.b == b) || (room.a == b && room.b == a)) return room;
        }
        return null;
    }

    String grade(Member m) {
        return m.premiumUntil > System.currentTimeMillis() ? "20" : "10";
    }

    /** Takes clovers, or answers 710 when the balance is short. */
    void charge(Member m, int price) {
        if (m.point < price) throw new ReplacementServer.Fail(710, "Not enough clovers.");
        m.point -= price;
    }

    /** Charges a view of another member once per kind, e.g. "URST:12". */
    void chargeView(Member m, String key, int price) {
        if (m.paid.add(key)) {
            try {
                charge(m, price);
            } catch (ReplacementServer.Fail f) {
                m.paid.remove(key);
                throw f;
            }
        }
    }

    /** Others see a member unless either blocked the other or either's contact blocking names the other. */
    boolean visible(Member me, Member m) {
        return m != me && !m.left && "20".equals(m.approval) && !peek(me.seq, m.seq).blocked
                && !peek(m.seq, me.seq).blocked && !contactBlocked(me, m) && !contactBlocked(m, me);
    }

    boolean contactBlocked(Member owner, Member m) {
        if (!owner.contactBlock) return false;
        for (String number : owner.contacts) {
            if (samePhone(number, m)) return true;
        }
        return false;
    }

    static boolean samePhone(String number, Member m) {
        String a = number.replaceAll("\\D", "").replaceFirst("^0+", "");
        String b = m.phoneNumber.replaceAll("\\D", "").replaceFirst("^0+", "");
        return a.length() >= 7 && b.length() >= 7 && (a.endsWith(b) || b.endsWith(a));
    }

    /** Members of the other gender this member may be shown. */
    List<Member> others(Member me) {
        List<Member> list = new ArrayList<>();
        for (Member m : members.values()) {
            if (visible(me, m) && !str(m.info, "gender").equals(str(me.info, "gender"))) list.add(m);
        }
        return list;
    }

    /** A filter of FilterActivity: age, height and distance ranges, race, religion and date wishes. */
    boolean passes(JsonObject filter, Member me, Member m) {
        int age = age(m), height = num(profile(m, "height"));
        if (age > 0 && (age < num(str(filter, "minAge")) || age > num(str(filter, "maxAge"), 999))) return false;
        if (height > 0 && (height < num(str(filter, "minHeight")) || height > num(str(filter, "maxHeight"), 999))) return false;
        int distance = distance(me, m);
        if (distance >= 0 && !str(filter, "distance").isEmpty() && distance > num(str(filter, "distance")) * 1000) return false;
        return inList(filter, "race", profile(m, "race")) && inList(filter, "religion", profile(m, "religion"))
                && (codes(filter, "wantToDo").isEmpty() || !common(codes(filter, "wantToDo"), list(m.info, "wantToDo")).isEmpty());
    }

    static boolean inList(JsonObject filter, String key, String value) {
        List<String> codes = codes(filter, key);
        return codes.isEmpty() || codes.contains(value);
    }

    static List<String> codes(JsonObject filter, String key) {
        List<String> codes = list(filter, key);
        codes.removeAll(Arrays.asList("", null));
        return codes;
    }

    /** Meters between two members, or -1 when a position is unknown. */
    static int distance(Member a, Member b) {
        if (a.lat == null || a.lon == null || b.lat == null || b.lon == null) return -1;
        double dLat = Math.toRadians(b.lat - a.lat), dLon = Math.toRadians(b.lon - a.lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    static int age(Member m) {
        String birth = str(m.info, "birth");
        if (birth.length() < 8) return 0;
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int age = now.get(Calendar.YEAR) - num(birth.substring(0, 4));
        if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < num(birth.substring(4, 8))) age--;
        return age;
    }

    static String profile(Member m, String key) {
        return m.info.has("profile") ? str(m.info.getAsJsonObject("profile"), key) : "";
    }

    static List<String> photos(Member m) {
        return list(m.info, "photos");
    }

    static String photo(Member m, int index) {
        List<String> photos = photos(m);
        return photos.size() > index ? photos.get(index) : "";
    }

    /** The flat fields most list rows of the app read about a member, as seen by me. */
    JsonObject card(Member me, Member m) {
        JsonObject residence = m.info.has("residence") ? m.info.getAsJsonObject("residence") : new JsonObject();
        int distance = distance(me, m);
        return o("userSeq", m.seq, "nickname", str(m.info, "nickname"), "age", String.valueOf(age(m)),
                "photoUrl", photo(m, 0), "mainPhotoUrl", photo(m, 0), "photos", photos(m), "greet", str(m.info, "greet"),
                "state", str(residence, "state"), "city", str(residence, "city"), "nation", str(residence, "nation"),
                "job", profile(m, "job"), "height", profile(m, "height"), "career", profile(m, "career"),
                "school", profile(m, "school"), "appearance", profile(m, "appearance"),
                "distance", distance < 0 ? "" : String.valueOf(distance));
    }

    /** The profile in MemberInfo's shape. */
    JsonObject memberInfo(Member m) {
        JsonObject info = m.info.deepCopy();
        info.addProperty("age", String.valueOf(age(m)));
        info.addProperty("sendableItemLevel", String.valueOf(Math.min(5, 1 + received(m).size())));
        for (String key : new String[]{"residence", "profile"}) {
            if (!info.has(key)) info.add(key, new JsonObject());
        }
        for (String key : new String[]{"photos", "interests", "wantToDo"}) {
            if (!info.has(key)) info.add(key, new JsonArray());
        }
        return info;
    }

    /** Flowers a member received, as relations. */
    List<Rel> received(Member m) {
        List<Rel> list = new ArrayList<>();
        for (Map.Entry<String, Rel> e : rels.entrySet()) {
            if (e.getKey().endsWith(":" + m.seq) && e.getValue().item) list.add(e.getValue());
        }
        return list;
    }

    /** The flowers a member received, counted per level. */
    JsonArray rcvItem(Member m) {
        TreeMap<String, Integer> levels = new TreeMap<>();
        for (Rel rel : received(m)) levels.merge(rel.level, 1, Integer::sum);
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> level : levels.entrySet()) {
            items.add(o("itemLevel", level.getKey(), "itemCount", String.valueOf(level.getValue())));
        }
        return items;
    }

    static List<String> common(List<String> a, List<String> b) {
        List<String> list = new ArrayList<>(a);
        list.retainAll(b);
        return list;
    }

    // JSON and time helpers

    public static JsonObject o(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) object.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    public static String str(JsonObject object, String key) {
        JsonElement e = object == null ? null : object.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    public static List<String> list(JsonObject object, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = object == null ? null : object.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) list.add(item.isJsonNull() ? null : item.getAsString());
        }
        return list;
    }

    public static int num(String value) {
        return num(value, 0);
    }

    public static int num(String value, int otherwise) {
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }

    /** The server's time format, in UTC. */
    public static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    public static String now() {
        return time(System.currentTimeMillis());
    }

    public static String today() {
        return now().substring(0, 8);
    }

    static long millis(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String diffDay(String time) {
        return String.valueOf((System.currentTimeMillis() - millis(time)) / DAY);
    }

    /** Milliseconds until the next day starts (UTC), when daily lists renew. */
    static String untilTomorrow() {
        return String.valueOf(DAY - System.currentTimeMillis() % DAY);
    }
}
