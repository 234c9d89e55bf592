// Stand-in for the app's backend (see Backend): its in-memory data (users, sign-in identities and
// sessions, SMS codes, relations, chat messages and removed contacts, moments with their comments and
// notices, the gift catalogue, wallets and charge orders) and the JSON views the app's models read.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class State {

    public static class User {
        public long uid;
        public long shortId;
        public String name;
        public String head = "";
        public String gender = "male";
        public String country = "CN";
        public String bio = "";
        public long birthday;
        public List<String> photos = new ArrayList<>();
        public String phone = "";
        public String phoneAreaCode = "";
        /** The voice intro on the user's page: where it is and how many seconds it runs. */
        public String voiceUrl = "";
        public int voiceDuration;
        /**
         * The one wallet: diamonds (钻石, Account.jewel) are bought, won and spent on all that is paid (gifts,
         * barrages, guards, red packets, pay-to-chat; WalletRoutes.spend); coins (P币, Account.coin) are bought and
         * paid for diamonds. What a user earns from gifts is charm (WalletRoutes.charm), not diamonds.
         */
        public long coin;
        public long diamond;
        public final Set<Long> follows = new LinkedHashSet<>();
        public final Set<Long> blacks = new LinkedHashSet<>();
        /** Chat contacts removed (tid, 0 = all) -> the id mark: their messages up to it stay hidden. */
        public final Map<Long, Long> contactsRemovedAt = new HashMap<>();
    }

    /** A comment on a moment; parentId is the first-floor comment a reply sits under (0 for one). */
    public static class Comment {
        public long commentId;
        public long momentId;
        public long uid;
        public long parentId;
        public long targetCommentId;
        public long replyUid;
        public String content;
        public long createTime;
        public final Set<Long> likes = new LinkedHashSet<>();
    }

    /** A notice to a user about his moment or comment: 1 like of a comment, 2 like of a moment, 3 reply, 4 comment. */
    public static class Notice {
        public long noticeId;
        public long to;
        public long from;
        public int type;
        public long momentId;
        public long commentId;
        public String content = "";
        public long createTime;
        public boolean read;
    }

    public static class Moment {
        public long momentId;
        public long uid;
        public String content;
        public List<String> picUrls = new ArrayList<>();
        public String videoUrl = "";
        public int videoWidth;
        public int videoHeight;
        public int videoSeconds;
        public long createTime;
        public final Set<Long> likes = new LinkedHashSet<>();
    }

    public static class Message {
        public long msgId;
        public long from;
        public long to;
        public String body;
        public long time;
        /** The receiver's app has acknowledged it: it waits for him no longer. */
        public boolean acked;
    }

    public static class Gift {
        public long gid;
        public String name;
        public long price;

        Gift(long gid, String name, long price) {
            this.gid = gid;
            this.name = name;
            this.price = price;
        }
    }

    /** A video live of a user, while it runs. */
    public static class Live {
        public long lid;
        public long uid;
        public String title = "";
        public String coverUrl = "";
        public int categoryId;
        public long startTime;
        public final Set<Long> audience = new LinkedHashSet<>();
    }

    /** A voice room, owned by a user. */
    public static class Room {
        public long roomId;
        public long owner;
        public String name = "";
        public String coverUrl = "";
        public final Set<Long> audience = new LinkedHashSet<>();
        /** Who sits on each mic seat (0 = empty); seat 0 is the host's. */
        public final long[] seats = new long[9];
    }

    /** A banner of the home and square pages. */
    public static class Banner {
        public String imgUrl;
        public String popoUrl;

        public Banner(String imgUrl, String popoUrl) {
            this.imgUrl = imgUrl;
            this.popoUrl = popoUrl;
        }
    }

    public static class Order {
        public String orderId;
        public long uid;
        public String catalogCode;
        public boolean paid;
    }

    public final String mqttUrl;
    public String h5Base = "";
    public final Map<Long, User> users = new HashMap<>();
    /** Sign-in identity ("phone:86:...", "wx:...", "qq:...", "click:...") -> its accounts. */
    public final Map<String, List<Long>> identities = new HashMap<>();
    public final Map<String, Long> sessions = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Moment> moments = new ArrayList<>();
    /** Comments in the order they were made; notices newest first. */
    public final List<Comment> comments = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    /** Lives running now, newest first; rooms in the order they were opened; banners shown. */
    public final List<Live> lives = new ArrayList<>();
    public final List<Room> rooms = new ArrayList<>();
    public final List<Banner> banners = new ArrayList<>();
    /** The live categories (id -> name) a live can be filed under. */
    public final Map<Integer, String> categories = new java.util.LinkedHashMap<>();
    /** How many times a day each verification scene may be tried (/a/get/authentication/config). */
    public final Map<String, Integer> authScenes = new HashMap<>();
    /** Features the operator hides (HideConfigInfo field names). */
    public final Set<String> hiddenFeatures = new java.util.HashSet<>();
    private final Random random = new Random();
    private long nextUid = 10001;
    private long nextId = 1;

    public State(String mqttUrl) {
        this.mqttUrl = mqttUrl;
        gifts.add(new Gift(1, "玫瑰", 1));
        gifts.add(new Gift(2, "爱心", 10));
        gifts.add(new Gift(3, "跑车", 1000));
        categories.put(1, "热门");
        categories.put(2, "才艺");
        categories.put(3, "聊天");
        // The live tab makes its nearby page (NearbyFragment, /main/distance) for this one.
        categories.put(6, "附近");
        authScenes.put("REAL_NAME", 3);
        authScenes.put("FACE", 3);
    }

    public long nextId() {
        return nextId++;
    }

    public String smsCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** The user whose uid and token the BaseParam body carries, or null. */
    public User session(JsonObject body) {
        if (!body.has("token") || body.get("token").isJsonNull()) {
            return null;
        }
        Long uid = sessions.get(body.get("token").getAsString());
        if (uid == null || !body.has("uid") || body.get("uid").getAsLong() != uid) {
            return null;
        }
        return users.get(uid);
    }

    public User createUser(String identity) {
        User user = new User();
        user.uid = nextUid++;
        user.shortId = user.uid;
        user.name = "用户" + user.shortId;
        users.put(user.uid, user);
        identities.computeIfAbsent(identity, k -> new ArrayList<>()).add(user.uid);
        for (Message w : welcome) {
            Message m = new Message();
            m.msgId = nextId();
            m.from = w.from;
            m.to = user.uid;
            m.body = w.body;
            m.time = System.currentTimeMillis();
            addMessage(m);
        }
        return user;
    }

    public String signIn(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.uid);
        return token;
    }

    /** Starts a live of user (ending any he was running) and returns it. */
    public Live startLive(User user, String title, int categoryId) {
        lives.removeIf(l -> l.uid == user.uid);
        Live live = new Live();
        live.lid = nextId();
        live.uid = user.uid;
        live.title = title;
        live.categoryId = categoryId;
        live.startTime = System.currentTimeMillis();
        lives.add(0, live);
        return live;
    }

    /** Opens a voice room owned by user. */
    public Room openRoom(User user, String name) {
        Room room = new Room();
        room.roomId = nextId();
        room.owner = user.uid;
        room.name = name;
        rooms.add(room);
        return room;
    }

    public Moment momentOf(long momentId) {
        for (Moment m : moments) {
            if (m.momentId == momentId) return m;
        }
        return null;
    }

    public Comment commentOf(long commentId) {
        for (Comment c : comments) {
            if (c.commentId == commentId) return c;
        }
        return null;
    }

    /** Tells user to of what from did (nothing when one tells himself). */
    public void notice(long to, long from, int type, long momentId, long commentId, String content) {
        if (to == from) return;
        Notice n = new Notice();
        n.noticeId = nextId();
        n.to = to;
        n.from = from;
        n.type = type;
        n.momentId = momentId;
        n.commentId = commentId;
        n.content = content;
        n.createTime = System.currentTimeMillis();
        notices.add(0, n);
    }

    public Live liveOf(long uid) {
        for (Live l : lives) {
            if (l.uid == uid) return l;
        }
        return null;
    }

    // ---- JSON views, keyed as the app's models (UserBase, UserDetail, UserPrivacy, ...) ----

    public JsonObject userBase(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("shortId", u.shortId);
        o.addProperty("name", u.name);
        o.addProperty("head", u.head);
        o.addProperty("gender", u.gender);
        o.addProperty("country", u.country);
        // Labels are none here; the app reads the list as present.
        o.add("listLabel", new JsonArray());
        return o;
    }

    public JsonObject userDetail(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("bio", u.bio);
        JsonArray photos = new JsonArray();
        u.photos.forEach(photos::add);
        o.add("photoList", photos);
        o.addProperty("voiceUrl", u.voiceUrl);
        o.addProperty("voiceDuration", u.voiceDuration);
        return o;
    }

    public JsonObject userPrivacy(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("birthday", u.birthday);
        o.addProperty("bindPhone", !u.phone.isEmpty());
        o.addProperty("phone", u.phone);
        o.addProperty("phoneAreaCode", u.phoneAreaCode);
        addSettings(u, o);
        return o;
    }

    /** How viewer stands to target. */
    public JsonObject relation(User viewer, User target) {
        JsonObject o = new JsonObject();
        o.addProperty("follow", viewer != null && viewer.follows.contains(target.uid));
        o.addProperty("fan", viewer != null && target.follows.contains(viewer.uid));
        o.addProperty("black", viewer != null && viewer.blacks.contains(target.uid));
        return o;
    }

    public long fansCount(User u) {
        return users.values().stream().filter(other -> other.follows.contains(u.uid)).count();
    }

    /** UserInfo of target as viewer sees it. */
    public JsonObject userInfo(User viewer, User target) {
        JsonObject o = new JsonObject();
        o.add("user", userBase(target));
        o.add("detail", userDetail(target));
        o.add("relation", relation(viewer, target));
        if (viewer == target) {
            o.add("privacy", userPrivacy(target));
            o.addProperty("coinBalance", target.coin);
            o.addProperty("diamondBalance", target.diamond);
        }
        o.addProperty("followCount", target.follows.size());
        o.addProperty("fansCount", fansCount(target));
        o.add("giftReceiveRankTop3Head", topGiverHeads(target));
        o.addProperty("visitCount", visitors.getOrDefault(target.uid, Map.of()).size());
        return o;
    }

    /** LoginData of a signed-in user. */
    public JsonObject loginData(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("name", u.name);
        o.addProperty("head", u.head);
        o.addProperty("token", token);
        o.addProperty("gender", u.gender);
        o.addProperty("state", "NORMAL");
        JsonObject messaging = new JsonObject();
        messaging.addProperty("username", String.valueOf(u.uid));
        messaging.addProperty("pwd", token);
        messaging.addProperty("clientId", "android-" + u.uid + "-" + token.substring(0, 8));
        o.add("messaging", messaging);
        JsonObject full = new JsonObject();
        full.add("user", userBase(u));
        full.add("detail", userDetail(u));
        full.add("privacy", userPrivacy(u));
        o.add("fullUser", full);
        return o;
    }

    public JsonObject moment(User viewer, Moment m) {
        JsonObject o = new JsonObject();
        o.addProperty("momentId", m.momentId);
        o.addProperty("content", m.content);
        o.addProperty("createTime", m.createTime);
        JsonArray pics = new JsonArray();
        m.picUrls.forEach(pics::add);
        o.add("picUrls", pics);
        o.addProperty("type", !m.videoUrl.isEmpty() ? 3 : m.picUrls.isEmpty() ? 1 : 2);
        o.addProperty("videoUrl", m.videoUrl);
        o.addProperty("videoWidth", m.videoWidth);
        o.addProperty("videoHeight", m.videoHeight);
        o.addProperty("videoSeconds", m.videoSeconds);
        o.addProperty("likeCount", m.likes.size());
        o.addProperty("like", viewer != null && m.likes.contains(viewer.uid));
        o.addProperty("inRoom", liveOf(m.uid) != null);
        // The comment count and the latest commenters (three at most).
        int replyCount = 0;
        Set<Long> repliers = new LinkedHashSet<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.momentId != m.momentId) continue;
            replyCount++;
            if (repliers.size() < 3) repliers.add(c.uid);
        }
        o.addProperty("replyCount", replyCount);
        JsonArray replyUsers = new JsonArray();
        repliers.forEach(uid -> replyUsers.add(userBase(users.get(uid))));
        o.add("replyUserInfos", replyUsers);
        User author = users.get(m.uid);
        if (author != null) {
            o.add("userInfo", userBase(author));
            o.addProperty("focusOn", viewer != null && viewer.follows.contains(author.uid));
        }
        return o;
    }

    /** Live (the live part of an Anchor). */
    public JsonObject live(Live l) {
        JsonObject o = new JsonObject();
        o.addProperty("lid", l.lid);
        o.addProperty("lShortId", l.lid);
        o.addProperty("uid", l.uid);
        o.addProperty("title", l.title);
        o.addProperty("rectangleCoverUrl", l.coverUrl);
        o.addProperty("rectangleCoverAbbrevUrl", l.coverUrl);
        o.addProperty("audienceCount", l.audience.size());
        o.addProperty("type", 1);
        o.addProperty("onLive", true);
        return o;
    }

    /** Anchor: a user with his running live (none when he is not live) as viewer sees him. */
    public JsonObject anchor(User viewer, User u) {
        JsonObject o = new JsonObject();
        o.add("user", userBase(u));
        o.add("relation", relation(viewer, u));
        Live l = liveOf(u.uid);
        if (l != null) {
            o.add("live", live(l));
        }
        o.addProperty("bio", u.bio);
        return o;
    }

    /** Room (a voice room in the lists). */
    public JsonObject room(User viewer, Room r) {
        JsonObject o = new JsonObject();
        o.addProperty("roomId", r.roomId);
        o.addProperty("unRoomId", r.roomId);
        o.addProperty("roomName", r.name);
        o.addProperty("coverUrl", r.coverUrl);
        o.addProperty("audienceCount", r.audience.size());
        User owner = users.get(r.owner);
        if (owner != null) {
            o.add("masterUser", userBase(owner));
            o.addProperty("follow", viewer != null && viewer.follows.contains(owner.uid));
        }
        // The heads of those on the mic seats.
        JsonArray heads = new JsonArray();
        for (long seated : r.seats) {
            User u = users.get(seated);
            if (u != null) heads.add(u.head);
        }
        o.add("inMicUserHeadList", heads);
        return o;
    }

    public JsonArray banners() {
        JsonArray list = new JsonArray();
        for (Banner b : banners) {
            JsonObject o = new JsonObject();
            o.addProperty("imgUrl", b.imgUrl);
            o.addProperty("popoUrl", b.popoUrl);
            list.add(o);
        }
        return list;
    }

    /** Comment as viewer sees it: a first-floor one carries its reply count and its first reply. */
    public JsonObject comment(User viewer, Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("commentId", c.commentId);
        o.addProperty("momentId", c.momentId);
        o.addProperty("content", c.content);
        o.addProperty("createTime", c.createTime);
        o.addProperty("like", viewer != null && c.likes.contains(viewer.uid));
        o.addProperty("likeCount", c.likes.size());
        Moment m = momentOf(c.momentId);
        o.addProperty("masterLike", m != null && c.likes.contains(m.uid));
        o.addProperty("targetCommentId", c.targetCommentId);
        User author = users.get(c.uid);
        if (author != null) o.add("userInfo", userBase(author));
        User replyTo = users.get(c.replyUid);
        if (replyTo != null) o.add("replyUserInfo", userBase(replyTo));
        if (c.parentId == 0) {
            int count = 0;
            Comment first = null;
            for (Comment r : comments) {
                if (r.parentId != c.commentId) continue;
                count++;
                if (first == null) first = r;
            }
            o.addProperty("firstFloorReplyCount", count);
            if (first != null) o.add("subCommentResp", comment(viewer, first));
        }
        return o;
    }

    public JsonObject notice(Notice n) {
        JsonObject o = new JsonObject();
        o.addProperty("commentId", n.commentId);
        o.addProperty("content", n.content);
        o.addProperty("createTime", n.createTime);
        o.addProperty("momentId", n.momentId);
        o.addProperty("type", n.type);
        User from = users.get(n.from);
        if (from != null) o.add("userInfo", userBase(from));
        return o;
    }

    /** A bomb (or egg, or "shit": propType 1, 3, 2) thrown from one user to another in a voice room. */
    public static class BombThrow {
        public final long roomId;
        public final long from;
        public final long to;
        public final int propType;

        public BombThrow(long roomId, long from, long to, int propType) {
            this.roomId = roomId;
            this.from = from;
            this.to = to;
            this.propType = propType;
        }
    }

    /** The throws of the voice rooms' bomb games, oldest first. */
    public final List<BombThrow> bombThrows = new ArrayList<>();

    /** A game played in a voice room: which game, where its page is, and who started it. */
    public static class RelaxGame {
        public final int gameId;
        public final String gameUrl;
        public final long starter;

        public RelaxGame(int gameId, String gameUrl, long starter) {
            this.gameId = gameId;
            this.gameUrl = gameUrl;
            this.starter = starter;
        }
    }

    /** Voice room id -> the game running in it. */
    public final Map<Long, RelaxGame> relaxGames = new HashMap<>();

    /** The minutes a blind-date host may add to a step, and what each room's hosts added so far. */
    public final List<Integer> datingAddTimeMinutes = new ArrayList<>(List.of(5, 10, 15));
    public final Map<Long, Integer> datingAddedMinutes = new HashMap<>();

    /** A team fight in a voice room: who is on each side and how many minutes it runs. */
    public static class RoomFight {
        public final List<Long> red = new ArrayList<>();
        public final List<Long> blue = new ArrayList<>();
        public long minutes;
    }

    /** Voice room id -> the team fight running in it. */
    public final Map<Long, RoomFight> roomFights = new HashMap<>();

    /** The followed anchors each user pinned to the top of his follow page, and how many he may pin. */
    public final Map<Long, List<Long>> followTops = new HashMap<>();
    public int followTopLimit = 5;

    public List<Long> followTops(User u) {
        return followTops.computeIfAbsent(u.uid, k -> new ArrayList<>());
    }

    /** How many times each keyword was searched. */
    public final Map<String, Integer> searchCounts = new HashMap<>();

    /** A union (multi-anchor) live: its host, its anchors (the first one holds the mic) and audience. */
    public static class UnionLive {
        public long lid;
        public long manager;
        public String title = "";
        public String coverUrl = "";
        public long startTime;
        /** The room mode the app reads as fightType: 0 anchors queue for the mic, 1 all of them in a PK, 2 two teams. */
        public int fightType;
        /** When the running fight's time is up (ms): it ends then; 0: none runs against the clock. */
        public long fightEnd;
        public final List<Long> anchors = new ArrayList<>();
        public final Map<Long, Long> scores = new HashMap<>();
        public final Set<Long> audience = new LinkedHashSet<>();
        public final Set<Long> followers = new LinkedHashSet<>();
        /** Viewers linked to the room by voice, in the order they came on. */
        public final List<Long> callers = new ArrayList<>();
        /** Users kicked out of the room: they may not enter it again. */
        public final Set<Long> kicked = new LinkedHashSet<>();
    }

    public final List<UnionLive> unionLives = new ArrayList<>();

    /** Opens a union live hosted by manager with the given anchors in it. */
    public UnionLive openUnionLive(User manager, String title, int fightType, User... anchors) {
        UnionLive u = new UnionLive();
        u.lid = nextId();
        u.manager = manager.uid;
        u.title = title;
        u.fightType = fightType;
        u.startTime = System.currentTimeMillis();
        for (User a : anchors) u.anchors.add(a.uid);
        unionLives.add(u);
        return u;
    }

    /** A voice card an anchor offers in the heartbeat-line matching (1v1 voice calls). */
    public static class ToneCard {
        public long cardId;
        public long toneId;
        public long anchor;
        public String toneName = "";
        public String voiceUrl = "";
        public int voiceDuration;
        public String coverUrl = "";
    }

    /**
     * A 1v1 voice call: a user waits on an anchor's card (or invites her), the call begins when the anchor selects
     * him (beginTime) and runs until finishTime unless one side ends it first (endTime).
     */
    public static class LineCall {
        public long recordId;
        /** 1 a call the user asked the anchor for (from chat or an earlier call), 2 one from the matching. */
        public int type;
        public long user;
        public long anchor;
        public long cardId;
        public long toneId;
        public long queuedAt;
        public long beginTime;
        public long finishTime;
        public long endTime;
        public int endType;
        /** The user's rating of the ended call (1 to 3), and his complaint about it. */
        public int assessment;
        public String complaint;
    }

    public final List<ToneCard> toneCards = new ArrayList<>();
    public final List<LineCall> lineCalls = new ArrayList<>();

    /** Gifts sent so far in each combo: "senderUid:loopId" -> count. */
    public final Map<String, Long> giftLoops = new HashMap<>();
    /** Each user's bag: gift id -> how many he holds. */
    public final Map<Long, Map<Long, Long>> bags = new HashMap<>();

    // ---- profile pages (ProfileRoutes) ----

    /** Who visited whose homepage: target uid -> visitor uid -> the last visit's time. */
    public final Map<Long, Map<Long, Long>> visitors = new HashMap<>();
    /** Gifts each user received: uid -> gid -> count; and from whom: uid -> sender uid -> their worth in diamonds. */
    public final Map<Long, Map<Long, Long>> giftsReceived = new HashMap<>();
    public final Map<Long, Map<Long, Long>> giftSenders = new HashMap<>();

    /** The worth (in diamonds) of all the gifts u received: what a live brought its anchor, his level. */
    public long received(User u) {
        return giftSenders.getOrDefault(u.uid, Map.of()).values().stream().mapToLong(Long::longValue).sum();
    }

    /** The heads of the three users who gave u the most in gifts. */
    public JsonArray topGiverHeads(User u) {
        JsonArray heads = new JsonArray();
        giftSenders.getOrDefault(u.uid, Map.of()).entrySet().stream()
                .sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).limit(3)
                .forEach(e -> heads.add(users.get(e.getKey()).head));
        return heads;
    }

    // ---- relax games (GameRoutes, sdk part) ----

    /** A game the platform offers in voice rooms: its id, name and page (on the game server). */
    public static class GameEntry {
        public final int gameId;
        public final String name;
        public final String url;

        public GameEntry(int gameId, String name, String url) {
            this.gameId = gameId;
            this.name = name;
            this.url = url;
        }
    }

    /** The games offered, which the app preloads, and the platform's app id at the game server. */
    public final List<GameEntry> gameEntries = new ArrayList<>();
    public int gameAppId = 10001;

    // ---- the starting state of a data file, and the MQTT relay (backend part) ----

    /** The server's MQTT part: what a change means for the others in a room, and chat messages to their receiver. */
    public final Relay relay = new Relay(this);
    /** Messages each new user finds waiting for him (from a user of the starting state; to is unset). */
    public final List<Message> welcome = new ArrayList<>();

    /** A chat message sent: the relay brings it to its receiver. */
    public void addMessage(Message m) {
        messages.add(m);
        relay.deliver(m.to);
    }

    /** Anchor: a union live as the live lists and the search show it, under its host (live type 2). */
    public JsonObject unionAnchor(User viewer, UnionLive l) {
        JsonObject o = new JsonObject();
        User host = users.get(l.manager);
        if (host != null) {
            o.add("user", userBase(host));
            o.add("relation", relation(viewer, host));
        }
        JsonObject live = new JsonObject();
        live.addProperty("lid", l.lid);
        live.addProperty("lShortId", l.lid);
        live.addProperty("uid", l.manager);
        live.addProperty("title", l.title);
        live.addProperty("rectangleCoverUrl", l.coverUrl);
        live.addProperty("rectangleCoverAbbrevUrl", l.coverUrl);
        live.addProperty("audienceCount", l.audience.size());
        live.addProperty("type", 2);
        live.addProperty("onLive", true);
        o.add("live", live);
        return o;
    }

    /** The rows of a data file, named and shaped as the classes above. */
    private static class Seed {
        List<User> users = List.of();
        List<Live> lives = List.of();
        List<Room> rooms = List.of();
        List<UnionLive> unionLives = List.of();
        List<Moment> moments = List.of();
        List<Comment> comments = List.of();
        List<ToneCard> toneCards = List.of();
        List<Message> welcome = List.of();
        /** Red packets waiting in a live: its anchor, sender, diamonds and count (sent as redPacket sends one). */
        List<RedPacket> redPackets = List.of();
        /** The first charge offered (State.firstCharge): {diamonds, price, original price}. */
        int[] firstCharge;
        /** Users' profiles by uid (e.g. a real name confirmed: authStatus 1). */
        Map<Long, Profile> profiles = Map.of();
    }

    /**
     * Adds the rows of a data file (JSON, see Seed) to this state. A time left at 0 is now; ids handed out later
     * follow the file's.
     */
    public void load(String json) {
        Seed seed = new com.google.gson.Gson().fromJson(json, Seed.class);
        long now = System.currentTimeMillis();
        long maxId = 0;
        for (User u : seed.users) {
            users.put(u.uid, u);
            if (u.shortId == 0) u.shortId = u.uid;
            nextUid = Math.max(nextUid, u.uid + 1);
            // A user with a phone signs in with it by SMS code.
            if (!u.phone.isEmpty()) {
                identities.computeIfAbsent(AccountRoutes.phoneKey(u.phoneAreaCode, u.phone), k -> new ArrayList<>()).add(u.uid);
            }
        }
        for (Live l : seed.lives) {
            if (l.startTime == 0) l.startTime = now;
            lives.add(l);
            maxId = Math.max(maxId, l.lid);
        }
        for (Room r : seed.rooms) {
            rooms.add(r);
            maxId = Math.max(maxId, r.roomId);
        }
        for (UnionLive u : seed.unionLives) {
            if (u.startTime == 0) u.startTime = now;
            unionLives.add(u);
            maxId = Math.max(maxId, u.lid);
            // One of a fight type (1 or 2) begins its fight now, as its host starts one.
            if (u.fightType != 0) unionFightStart(u, u.fightType);
        }
        for (Moment m : seed.moments) {
            if (m.createTime == 0) m.createTime = now;
            moments.add(m);
            maxId = Math.max(maxId, m.momentId);
        }
        for (Comment c : seed.comments) {
            if (c.createTime == 0) c.createTime = now;
            comments.add(c);
            maxId = Math.max(maxId, c.commentId);
        }
        for (ToneCard t : seed.toneCards) {
            toneCards.add(t);
            maxId = Math.max(maxId, Math.max(t.cardId, t.toneId));
        }
        welcome.addAll(seed.welcome);
        profiles.putAll(seed.profiles);
        nextId = Math.max(nextId, maxId + 1);
        for (RedPacket p : seed.redPackets) redPacket(liveOf(p.anchor), users.get(p.sender), p.diamonds, p.count);
        if (seed.firstCharge != null) firstCharge = seed.firstCharge;
    }

    // ---- chat (part chat): message kinds, friends and their applications, greetings, chat prices ----

    /** A message's kind beyond a plain text, by msgId: its payloadType and payload as the app reads them. */
    public final Map<Long, JsonObject> chatKinds = new HashMap<>();
    /** Each user's friends, both ways. */
    public final Map<Long, Set<Long>> friends = new HashMap<>();
    /** Friend applications, oldest first. */
    public final List<FriendApply> friendApplies = new ArrayList<>();
    /** Each anchor's automatic greetings (the SayHiConfig the app reads: list, enabled, status). */
    public final Map<Long, JsonObject> sayHi = new HashMap<>();
    /** Coins a message to that user costs; none: chatting with him is free. */
    public final Map<Long, Long> chatPrices = new HashMap<>();
    /** Chat tickets handed out (msgChatId -> the receiver): a paid one is good for one message. */
    public final Map<String, Long> chatTickets = new HashMap<>();
    /** The push messages a user opened (uid -> msgIds). */
    public final Map<Long, List<Long>> pushClicks = new HashMap<>();

    public static class FriendApply {
        public long recordId;
        public long from;
        public long to;
        public String text = "";
        /** 0 waiting, 1 agreed, 2 refused. */
        public int status;
        public long optTime;
        /** The receiver cleared it from his list. */
        public boolean cleared;
    }

    public Set<Long> friendsOf(long uid) {
        return friends.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** A message of that kind from one user (0: the system) to another; the relay brings it to him. */
    public Message chat(long from, long to, String payloadType, JsonObject payload, String text) {
        Message m = new Message();
        m.msgId = nextId();
        m.from = from;
        m.to = to;
        m.body = text;
        m.time = System.currentTimeMillis();
        JsonObject kind = new JsonObject();
        kind.addProperty("payloadType", payloadType);
        kind.add("payload", payload);
        chatKinds.put(m.msgId, kind);
        addMessage(m);
        return m;
    }

    /** The message as the app's PayloadWrapper reads it, with its sender as the receiver sees him. */
    public JsonObject chatData(Message m) {
        JsonObject kind = chatKinds.get(m.msgId);
        JsonObject data = new JsonObject();
        data.addProperty("payloadType", kind == null ? "USER_TEXT" : kind.get("payloadType").getAsString());
        data.addProperty("msgId", m.msgId);
        data.addProperty("fromUid", m.from);
        data.addProperty("time", m.time);
        User from = users.get(m.from);
        User to = users.get(m.to);
        JsonObject user = new JsonObject();
        if (from != null) {
            user = userBase(from);
            user.addProperty("follow", to != null && to.follows.contains(from.uid));
            user.addProperty("fan", to != null && from.follows.contains(to.uid));
            user.addProperty("friend", friendsOf(from.uid).contains(m.to));
        } else {
            // The system's notices come from its own account.
            user.addProperty("uid", m.from);
            user.addProperty("name", "系统通知");
            user.addProperty("follow", true);
        }
        data.add("user", user);
        if (kind != null) {
            data.add("payload", kind.get("payload"));
        } else {
            JsonObject text = new JsonObject();
            text.addProperty("text", m.body);
            data.add("payload", text);
        }
        return data;
    }

    // ---- settings (SettingsRoutes) ----

    /** A user's settings: his privacy switches, message notice switches (type 1 to 4 -> 1 on, 0 off) and youth mode. */
    public static class Settings {
        public boolean showLocation = true;
        public int showFollow = 1;
        public int heartbeatLine = 1;
        public int unearthly;
        public int greetSwitch = 1;
        public int friendAuth = 1;
        /** 0 limits who may send him messages by level, -1 does not. */
        public int chatLevelLimit;
        public boolean closeFloatWindow;
        public final Map<Integer, Integer> msgNotice = new HashMap<>(Map.of(1, 1, 2, 1, 3, 1, 4, 1));
        public boolean youth;
        public String youthPwd = "";
    }

    public final Map<Long, Settings> settings = new HashMap<>();

    public Settings settingsOf(User u) {
        return settings.computeIfAbsent(u.uid, k -> new Settings());
    }

    /** A user's settings as his UserPrivacy carries them. */
    private void addSettings(User u, JsonObject privacy) {
        Settings set = settingsOf(u);
        privacy.addProperty("showLocation", set.showLocation);
        privacy.addProperty("showFollowType", set.showFollow);
        privacy.addProperty("heartbeatLine", set.heartbeatLine == 1);
        privacy.addProperty("unearthly", set.unearthly == 1);
        privacy.addProperty("greetSwitch", set.greetSwitch == 1);
        privacy.addProperty("friendAuth", set.friendAuth == 1);
        privacy.addProperty("chatLevelLimit", set.chatLevelLimit);
        privacy.addProperty("closeFloatWindow", set.closeFloatWindow);
        privacy.addProperty("youth", set.youth);
    }

    /** A user's feedback; imageList holds the uploaded picture's address. */
    public static class Feedback {
        public long uid;
        public String text = "";
        public String imageList = "";
        public String contact = "";
        public long time;
    }

    public final List<Feedback> feedbacks = new ArrayList<>();
    /** Where the customer service is reached (/misc/customer, the customer service page). */
    public String customerEmail = "service@localhost";
    public String customerWechat = "imlive-service";

    /** An app release the operator published (none: the app is up to date); its package lies in FileStorage. */
    public static class Release {
        public String version = "";
        public String updateTips = "";
        public boolean force;
        /** Where the package lies in FileStorage, and the MD5 (lowercase hex) it was published with. */
        public String path = "";
        public String fileUniq = "";
    }

    public Release release;

    /** The popup windows (WindowInfo types, e.g. YOUTH) the operator has the main screen show, in order. */
    public final List<String> windows = new ArrayList<>();

    /** Cancelled accounts (uids) under the sign-in identity they belonged to: no sign-in reaches them. */
    public final Map<String, List<Long>> cancelled = new HashMap<>();

    // ---- account ----
    /** Registration tokens handed to a WeChat or QQ sign-in that has no account yet -> its identity. */
    public final Map<String, String> registerTokens = new HashMap<>();
    /** When each cancelled account (uid) was cancelled: its calm period runs from then. */
    public final Map<Long, Long> cancelledAt = new HashMap<>();
    // ---- profile (ProfileRoutes, PropsRoutes, AuthRoutes) ----

    /** The rest of a user's profile: what the edit page sets beside User, his voice intro, tags and real name. */
    public static class Profile {
        public int height;
        public int weight;
        public String vocation = "";
        public String homeProvince = "";
        public String homeCity = "";
        public String voiceUrl = "";
        public int voiceDuration;
        public final List<Long> tagIds = new ArrayList<>();
        /** The real name and id number he sent, and whether a face check confirmed them (1) or not (0). */
        public String cardName = "";
        public String cardNum = "";
        public int authStatus;
        /** Head wear and mounts he owns (id -> end time), the one of each he wears (0: none), his name card. */
        public final Map<Long, Long> headwears = new java.util.LinkedHashMap<>();
        public long headwearWorn;
        public final Map<Long, Long> cars = new java.util.LinkedHashMap<>();
        public long carWorn;
        public long nameCard;
        /** The medals he holds (labelBox id -> end time) and those he shows on his card, three at most. */
        public final Map<Integer, Long> medals = new java.util.LinkedHashMap<>();
        public final List<Integer> medalsShown = new ArrayList<>();
        /** Platform props he holds (prop id -> count), and the PK bonus one in use (ratio, end time). */
        public final Map<Long, Integer> props = new java.util.LinkedHashMap<>();
        public double buffRatio;
        public long buffExpireTime;
        /** Friend requests he sent (to uid) and his friends. */
        public final Set<Long> friendRequests = new LinkedHashSet<>();
        public final Set<Long> friends = new LinkedHashSet<>();
    }

    public final Map<Long, Profile> profiles = new HashMap<>();

    public Profile profile(User u) {
        return profiles.computeIfAbsent(u.uid, k -> new Profile());
    }

    /** A user's visits of another's homepage: the latest visit's record id and time, and how many. */
    public static class Visit {
        public long recordId;
        public long visitor;
        public long time;
        public long count;
    }

    /** Homepage owner uid -> visitor uid -> his visits. */
    public final Map<Long, Map<Long, Visit>> visits = new HashMap<>();

    /** A live ("LIVE", the anchor's uid) or voice room ("ROOM", its id) a user entered, and when. */
    public static class Watch {
        public long recordId;
        public String module;
        public long moduleId;
        public long time;
    }

    /** uid -> what he watched, oldest first. */
    public final Map<Long, List<Watch>> watches = new HashMap<>();

    /** An intimacy relation of two users with its level and heartbeat value; each side may hide it. */
    public static class LevelRelation {
        public long recordId;
        public long uid;
        public long relateUid;
        public String name = "";
        public int level;
        public long heartbeat;
        public long expireTime;
        public final Set<Long> hiddenBy = new LinkedHashSet<>();
    }

    public final List<LevelRelation> levelRelations = new ArrayList<>();

    /** A report of a user (or of his moment, comment, live or room). */
    public static class Report {
        public long from;
        public long tid;
        public String type = "";
        public String reason = "";
        public String content = "";
        public String contentId = "";
    }

    public final List<Report> reports = new ArrayList<>();

    /** Resources sent for review (/review/resource): their keys. */
    public final List<String> reviews = new ArrayList<>();
    // ---- live rooms (LiveRoutes) ----

    /** What a running live keeps beside its audience. */
    public static class LiveRoom {
        public long likes;
        /** Viewers muted or kicked in this live, viewers who greeted the anchor, shares of the room. */
        public final Set<Long> forbidden = new LinkedHashSet<>();
        public final Set<Long> kicked = new LinkedHashSet<>();
        public final Set<Long> greeted = new LinkedHashSet<>();
        public final Map<Long, Integer> shares = new HashMap<>();
        /** Link-mic: who asked, in order; whom the anchor invited; who is linked; who silenced his mic. */
        public final List<Long> voiceApplies = new ArrayList<>();
        public final Set<Long> voiceInvites = new LinkedHashSet<>();
        public final List<Long> voiceLinked = new ArrayList<>();
        public final Set<Long> voiceSilenced = new LinkedHashSet<>();
        /** When each linked user was linked (ms). */
        public final Map<Long, Long> voiceSince = new HashMap<>();
    }

    public final Map<Long, LiveRoom> liveRooms = new HashMap<>();

    public LiveRoom liveRoom(Live l) {
        return liveRooms.computeIfAbsent(l.lid, k -> new LiveRoom());
    }

    /** What each user gave in gifts in a room ("ROOM:roomId", "ULIVE:lid") -> giver uid -> worth: its contribution list. */
    public final Map<String, Map<Long, Long>> roomGivers = new HashMap<>();

    public Map<Long, Long> roomGivers(String room) {
        return roomGivers.computeIfAbsent(room, k -> new HashMap<>());
    }

    /** The taps on a room's entries the app reports (/user/interaction): "MODULE:id" -> kind (GIFT, Guard, ...) -> taps. */
    public final Map<String, Map<String, Integer>> interactions = new HashMap<>();

    /** World barrages: the free ones each user has left (one until he sends it), and the price of the others. */
    public final Map<Long, Integer> freeBarrages = new HashMap<>();
    public int worldBarragePrice = 10;
    /** The quick phrases the rooms offer, and the world barrage's style (a danmaku style of /pm/appStyles). */
    public final List<String> quickPhrases = new ArrayList<>(List.of("主播好", "来了来了", "主播辛苦了"));
    public String worldBarrageStyle = "world";
    /** Tasks whose reward each user took (task ids). */
    public final Map<Long, Set<Long>> tasksRewarded = new HashMap<>();

    /** Each anchor's guards: guard uid -> until when. */
    public final Map<Long, Map<Long, Long>> guards = new HashMap<>();

    /** A wish of an anchor: a gift and how many, counted from the gifts he had received when he made it. */
    public static class Wish {
        public long gid;
        public int target;
        public long base;
        public String repay = "";
    }

    public final Map<Long, List<Wish>> wishes = new HashMap<>();

    /** A blind box in an anchor's room: the gift it holds, and who opened it. */
    public static class BlindBox {
        public long id;
        public long anchor;
        public long gid;
        public final Set<Long> opened = new LinkedHashSet<>();
    }

    public final List<BlindBox> blindBoxes = new ArrayList<>();

    /** A red packet in an anchor's room: diamonds shared out in count parts, who took how many. */
    public static class RedPacket {
        public long id;
        public long anchor;
        public long sender;
        public long diamonds;
        public int count;
        public final Map<Long, Long> taken = new java.util.LinkedHashMap<>();
    }

    public final List<RedPacket> redPackets = new ArrayList<>();

    /** The anchor's finished tasks put a blind box in his room: its bulletin is told to the room. */
    public BlindBox blindBox(Live l, long gid) {
        BlindBox box = new BlindBox();
        box.id = nextId();
        box.anchor = l.uid;
        box.gid = gid;
        blindBoxes.add(box);
        JsonObject o = new JsonObject();
        o.addProperty("text", "主播完成了任务，送出盲盒，点击打开");
        o.addProperty("popoUrl", "popolive://blindboxlink?joinId=" + box.id + "&liveUuid=" + l.uid);
        relay.live(l.uid, "LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN", o);
        return box;
    }

    /** A user sends a red packet into a live (paid in diamonds): the room is told there is one to open. */
    public RedPacket redPacket(Live l, User sender, long diamonds, int count) {
        sender.diamond -= diamonds;
        RedPacket p = new RedPacket();
        p.id = nextId();
        p.anchor = l.uid;
        p.sender = sender.uid;
        p.diamonds = diamonds;
        p.count = count;
        redPackets.add(p);
        JsonObject o = new JsonObject();
        o.addProperty("validRepackNum", count);
        relay.live(l.uid, "APP_REDPACK_NUM", o);
        return p;
    }

    /** The anchor ends his live: it stops, and the room is told (LIVE_COMPLETE) with its figures. */
    public void endLive(Live l) {
        lives.remove(l);
        User anchor = users.get(l.uid);
        JsonObject o = new JsonObject();
        o.addProperty("coverUrl", l.coverUrl);
        o.addProperty("title", l.title);
        o.addProperty("audienceCount", l.audience.size());
        o.addProperty("startTime", l.startTime);
        o.addProperty("stopTime", System.currentTimeMillis());
        if (anchor != null) o.add("user", userBase(anchor));
        relay.live(l.uid, "LIVE_COMPLETE", o);
    }
    // ---- voice rooms (VoiceRoomRoutes, RoomSeatRoutes, RoomManageRoutes) ----

    /** What a voice room keeps beside its seats and audience (Room): its settings, managers and lists. */
    public static class VoiceRoom {
        public int tagId = 1;
        public int bgId = 1;
        /** The cover frame the room wears (0: none). */
        public long frameId;
        public boolean indexUnShow;
        public boolean mikeCntSwitch;
        public int mikeCntHour = 1;
        /** 1 any user takes a free seat, 2 users queue and a manager seats them. */
        public int onMikeType = 1;
        public boolean micShow = true;
        public String welcomeDesc = "";
        public String gameDesc = "";
        /** A room with a password is locked: one enters with it, or when the owner lets his knock in. */
        public String password = "";
        /** -1 not applied, 0 applied, 1 certified. */
        public int authStatus = -1;
        /** The room's admins, with when each was set. */
        public final Map<Long, Long> admins = new java.util.LinkedHashMap<>();
        public final Set<Long> blacks = new LinkedHashSet<>();
        /** Users forbidden to talk and users kicked out, with when it was done. */
        public final Map<Long, Long> shutUp = new java.util.LinkedHashMap<>();
        public final Map<Long, Long> kicked = new java.util.LinkedHashMap<>();
        public final boolean[] lockedSeats = new boolean[9];
        public final boolean[] mutedSeats = new boolean[9];
        /** Seated users who closed their own voice. */
        public final Set<Long> voiceClosed = new java.util.HashSet<>();
        /** The mic queue, first come first. */
        public final List<Long> queue = new ArrayList<>();
        /** Knocks waiting for the owner, and the knocks he let in. */
        public final List<Long> knocks = new ArrayList<>();
        public final Set<Long> letIn = new java.util.HashSet<>();
        public final Set<Long> collectors = new LinkedHashSet<>();
        /** The gifts (gid) the room offers for its interactive play. */
        public final Set<Long> interactGifts = new LinkedHashSet<>();
        /** The room's wish list: wishes come true, of all wishes made. */
        public int wishDone;
        public int wishTotal;
        /** The worth of the gifts sent in the room, in all and to each user (uid) on its seats. */
        public long giftValue;
        public final Map<Long, Long> seatValues = new HashMap<>();
    }

    public final Map<Long, VoiceRoom> voiceRooms = new HashMap<>();

    public VoiceRoom voice(Room r) {
        return voiceRooms.computeIfAbsent(r.roomId, k -> new VoiceRoom());
    }

    /** Users signed to a guild. */
    public final Set<Long> guildUsers = new java.util.HashSet<>();
    /** Users who agreed to the live agreement (asked before opening a room or a live). */
    public final Set<Long> liveAgreed = new java.util.HashSet<>();

    // ---- wallet (WalletRoutes) ----

    /**
     * What a user's wallet holds beside his coins and diamonds (User.coin, User.diamond): his charm
     * points, what he exchanged and withdrew, the days he signed in, his daily spending reminder, a
     * blind box he won and has not opened, and the users he invited.
     */
    public static class Wallet {
        public long charm;
        /** Newest first. */
        public final List<Record> exchanges = new ArrayList<>();
        public final List<Record> withdrawals = new ArrayList<>();
        /** The days signed in (LocalDate text), in order. */
        public final List<String> signDays = new ArrayList<>();
        /** The daily spending reminder in yuan, 0 when off. */
        public long consumeLimit;
        /** A LiveBoxParam of a blind box won, or null. */
        public JsonObject box;
        /** Invited users: uid -> when they signed up. */
        public final Map<Long, Long> invited = new java.util.LinkedHashMap<>();
        /** Charge orders: id -> the day each was made; ids of the paid ones credited. */
        public final Map<String, String> orderDays = new HashMap<>();
        public final Set<String> credited = new java.util.HashSet<>();
    }

    /** A line of a wallet record: what, how much, when. */
    public static class Record {
        public final String remark;
        public final long amount;
        public final long time;

        public Record(String remark, long amount, long time) {
            this.remark = remark;
            this.amount = amount;
            this.time = time;
        }
    }

    public final Map<Long, Wallet> wallets = new HashMap<>();

    public Wallet wallet(User u) {
        return wallets.computeIfAbsent(u.uid, k -> new Wallet());
    }
    // ---- anchor (going live, anchor tools, PK, co-hosting) ----

    /** What an anchor's live started from, so its end shows what it brought; and the anchor's CDN relay. */
    public static class LiveFigures {
        public long diamondsAtStart;
        public long fansAtStart;
        public boolean cdn;
    }

    public final Map<Long, LiveFigures> liveFigures = new HashMap<>();
    /** By anchor: the users kicked from his lives, muted in them, and his room admins, kept from one live to the
     *  next (uid -> when). */
    public final Map<Long, Map<Long, Long>> liveKicked = new HashMap<>();
    public final Map<Long, Map<Long, Long>> liveMuted = new HashMap<>();
    public final Map<Long, Map<Long, Long>> anchorAdmins = new HashMap<>();

    /** A single-anchor PK: invited (0), rejected (1), begun (2), ended (3); each side's senders and what they gave;
     *  the anchor who gave it up, if one did. */
    public static class Pk {
        public long pkId;
        public long from;
        public long to;
        public int state;
        public long startTime;
        public long gaveUp;
        public final Map<Long, Map<Long, Long>> gifts = new HashMap<>();
    }

    public final List<Pk> pks = new ArrayList<>();
    /** Anchors waiting for the system to match them with another. */
    public final Set<Long> pkMatching = new LinkedHashSet<>();
    /** The live cover each anchor handed in last: audit 0 waiting, 1 passed, 2 refused (with a remark). */
    public static class CoverAudit {
        public long id;
        public String coverUrl;
        public int width;
        public int height;
        public int auditStatus;
        public String remark = "";
        public long createTime;
    }

    public final Map<Long, CoverAudit> coverAudits = new HashMap<>();
    /** Anchors who bought the face effects (/live/buy/cute/face), and each live's background (/l/push/live/background). */
    public final Set<Long> cuteFaceBought = new LinkedHashSet<>();
    public final Map<Long, String> liveBackgrounds = new HashMap<>();
    // --- discovery ---

    /** The data the operator hands a listed popup window (by its type, e.g. BOX's blind box), as JSON. */
    public final Map<String, String> windowData = new HashMap<>();

    /** Where each user's phone last reported him to be (uid -> latitude, longitude). */
    public final Map<Long, double[]> positions = new HashMap<>();

    // ---- union (union lives: admins, muted users, voice link) ----

    /** By union live: its admins, and the users muted in it. */
    public final Map<Long, Set<Long>> unionAdmins = new HashMap<>();
    public final Map<Long, Set<Long>> unionMuted = new HashMap<>();

    public Set<Long> unionAdmins(UnionLive l) {
        return unionAdmins.computeIfAbsent(l.lid, k -> new LinkedHashSet<>());
    }

    public Set<Long> unionMuted(UnionLive l) {
        return unionMuted.computeIfAbsent(l.lid, k -> new LinkedHashSet<>());
    }

    /** By union live: who asked to link by voice, in order, and when; the linked who turned their mic off. */
    public final Map<Long, Map<Long, Long>> unionApplies = new HashMap<>();
    public final Map<Long, Set<Long>> unionSilenced = new HashMap<>();

    public Set<Long> unionSilenced(UnionLive l) {
        return unionSilenced.computeIfAbsent(l.lid, k -> new LinkedHashSet<>());
    }

    public Map<Long, Long> unionApplies(UnionLive l) {
        return unionApplies.computeIfAbsent(l.lid, k -> new java.util.LinkedHashMap<>());
    }

    /** By union live: when each linked user came on; a link lasts an hour at most. */
    public final Map<Long, Map<Long, Long>> unionLinkedAt = new HashMap<>();
    public static final long UNION_LINK_SECONDS = 3600;

    public Map<Long, Long> unionLinkedAt(UnionLive l) {
        return unionLinkedAt.computeIfAbsent(l.lid, k -> new HashMap<>());
    }

    /** By union live: the viewers the host invited onto the voice link, until they answer. */
    public final Map<Long, Set<Long>> unionInvites = new HashMap<>();

    public Set<Long> unionInvites(UnionLive l) {
        return unionInvites.computeIfAbsent(l.lid, k -> new LinkedHashSet<>());
    }

    /** A viewer comes onto the voice link (the host let him on, or he took the host's invite): all in the room learn who is linked now. */
    public void unionVoiceAgree(UnionLive l, long uid) {
        unionApplies(l).remove(uid);
        unionInvites(l).remove(uid);
        if (!l.callers.contains(uid)) l.callers.add(uid);
        unionLinkedAt(l).put(uid, System.currentTimeMillis());
        unionVoice(l, users.get(uid), "ULIVE_VOICE_START", "上麦了");
    }

    /** ULIVE_VOICE_START or _END of user, with the voice link's members after it. */
    public void unionVoice(UnionLive l, User user, String type, String text) {
        JsonArray windows = new JsonArray();
        for (long uid : l.callers) {
            User u = users.get(uid);
            if (u == null) continue;
            JsonObject w = new JsonObject();
            w.addProperty("uid", u.uid);
            w.addProperty("nickname", u.name);
            w.addProperty("avatarUrl", u.head);
            w.addProperty("mikeStatus", unionSilenced(l).contains(uid) ? 1 : 0);
            windows.add(w);
        }
        JsonObject o = relay.action(user, user.name + text);
        o.addProperty("userId", user.uid);
        o.add("voiceWindowList", windows);
        relay.uliveShown(l.lid, type, o, user.name + text);
    }

    // Union PK: fightType 1 all anchors against each other (scuffle), 2 two teams (blue: the 1st, 3rd...
    // anchor, red: the 2nd, 4th...). A fight's scores are the anchors' l.scores, counted from its start.

    /** By union live: what each user gave in the running fight. */
    public final Map<Long, Map<Long, Long>> unionContributions = new HashMap<>();

    public Map<Long, Long> unionContributions(UnionLive l) {
        return unionContributions.computeIfAbsent(l.lid, k -> new java.util.LinkedHashMap<>());
    }

    /** By union live: the running team fight's gifts as a PK's, its sides the teams, each by its first anchor. */
    public final Map<Long, Pk> unionTeamPks = new HashMap<>();

    /** The union live's team fight as a PK: from the blue team, to the red one. */
    public Pk unionTeamPk(UnionLive l) {
        return unionTeamPks.computeIfAbsent(l.lid, k -> {
            Pk pk = new Pk();
            pk.from = l.anchors.get(0);
            pk.to = l.anchors.size() > 1 ? l.anchors.get(1) : 0;
            return pk;
        });
    }

    /** How long a fight runs, and its result's interaction period (互动中) before the room queues again. */
    public static final long UNION_FIGHT_SECONDS = 300;
    public static final long UNION_FIGHT_RESULT_SECONDS = 10;

    private static final java.util.concurrent.ScheduledExecutorService CLOCK =
            java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "union-fight-clock");
                thread.setDaemon(true);
                return thread;
            });

    /**
     * The host starts a fight of that type: scores from nothing, all in the room see its board; looked at each
     * second, it ends once its UNION_FIGHT_SECONDS are up: its result, and after its interaction period the room
     * queues again.
     */
    public void unionFightStart(UnionLive l, int fightType) {
        l.fightType = fightType;
        l.fightEnd = System.currentTimeMillis() + UNION_FIGHT_SECONDS * 1000;
        l.scores.clear();
        unionContributions(l).clear();
        unionTeamPks.remove(l.lid);
        if (fightType == 2) relay.ulive(l.lid, "UL_TEAM_FIGHT_START", unionTeamBoard(l, null));
        else relay.ulive(l.lid, "UL_PERSONAL_FIGHT_START", unionPersonalBoard(l, null));
        java.util.concurrent.ScheduledFuture<?>[] check = new java.util.concurrent.ScheduledFuture<?>[1];
        long[] closeAt = {0};
        check[0] = CLOCK.scheduleAtFixedRate(() -> {
            synchronized (this) {
                long now = System.currentTimeMillis();
                if (l.fightEnd != 0 && now >= l.fightEnd) {
                    unionFightEnd(l);
                    closeAt[0] = now + UNION_FIGHT_RESULT_SECONDS * 1000;
                }
                if (closeAt[0] != 0 && now >= closeAt[0] && l.fightEnd == 0 && l.fightType != 0) unionFightClose(l);
                if (l.fightEnd == 0 && now >= closeAt[0]) check[0].cancel(false);
            }
        }, 1, 1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Seconds left of the running fight's time. */
    private static long unionFightLeft(UnionLive l) {
        return Math.max(0, (l.fightEnd - System.currentTimeMillis() + 999) / 1000);
    }

    /** By union live: the union live it fights across rooms (fightType 4), both ways. */
    public final Map<Long, Long> unionCrossTargets = new HashMap<>();

    private UnionLive unionCrossTarget(UnionLive l) {
        Long target = unionCrossTargets.get(l.lid);
        return unionLives.stream().filter(u -> target != null && u.lid == target).findFirst().orElse(null);
    }

    /** The hosts start a team fight of their two rooms: each room sees its own team against the other. */
    public void unionCrossFightStart(UnionLive l, UnionLive target) {
        unionCrossFightStart(l, target, false);
    }

    /** A cross-room fight; in the wheel (fight type 3) each room shows as one card holding its anchors. */
    public void unionCrossFightStart(UnionLive l, UnionLive target, boolean wheel) {
        unionCrossTargets.put(l.lid, target.lid);
        unionCrossTargets.put(target.lid, l.lid);
        for (UnionLive side : List.of(l, target)) {
            side.fightType = wheel ? 3 : 4;
            side.scores.clear();
            unionContributions(side).clear();
        }
        for (UnionLive side : List.of(l, target)) {
            UnionLive other = unionCrossTarget(side);
            JsonObject o = new JsonObject();
            o.addProperty("crossFightType", wheel ? 1 : 0);
            o.addProperty("pkId", "ulive_" + Math.min(l.lid, target.lid));
            o.addProperty("selfUnLiveId", side.lid);
            o.addProperty("targetUnLiveId", other.lid);
            o.add("selfFightAnchorList", unionFightAnchors(side, -1, null));
            o.add("targetFightAnchorList", unionFightAnchors(other, -1, null));
            o.add("selfFightAnchor", first(unionFightAnchors(side, -1, null)));
            o.add("targetFightAnchor", first(unionFightAnchors(other, -1, null)));
            o.add("selfFightResult", new JsonObject());
            o.add("targetFightResult", new JsonObject());
            User manager = users.get(other.manager);
            if (manager != null) o.add("targetManagerInfo", userBase(manager));
            relay.ulive(side.lid, "UL_CROSS_FIGHT_START", o);
        }
    }

    /** UnionFightCrossWheelBean of the running cross-room fight, as side sees it. */
    public JsonObject unionCrossBoard(UnionLive side, User viewer) {
        UnionLive other = unionCrossTarget(side);
        JsonObject o = new JsonObject();
        o.addProperty("pkId", "ulive_" + side.lid);
        o.addProperty("period", 2);
        if (other == null) return o;
        o.addProperty("selfUnLiveId", side.lid);
        o.addProperty("targetUnLiveId", other.lid);
        o.add("selfAnchorDetailList", unionFightAnchors(side, -1, viewer));
        o.add("targetAnchorDetailList", unionFightAnchors(other, -1, viewer));
        o.add("selfAnchorDetail", first(unionFightAnchors(side, -1, viewer)));
        o.add("targetAnchorDetail", first(unionFightAnchors(other, -1, viewer)));
        o.addProperty("selfScore", unionTeamScore(side, -1));
        o.addProperty("targetScore", unionTeamScore(other, -1));
        User manager = users.get(other.manager);
        if (manager != null) o.add("targetManagerInfo", userBase(manager));
        return o;
    }

    /** A gift's worth counted for its receiving anchor; in a running fight also for its giver, and the new scores shown. */
    public void unionFightScore(UnionLive l, User giver, long anchor, long worth) {
        if (!l.anchors.contains(anchor)) return;
        l.scores.merge(anchor, worth, Long::sum);
        if (unionCrossTarget(l) != null) {
            unionContributions(l).merge(giver.uid, worth, Long::sum);
            for (UnionLive side : List.of(l, unionCrossTarget(l))) {
                UnionLive other = unionCrossTarget(side);
                JsonObject o = new JsonObject();
                o.addProperty("crossFightType", l.fightType == 3 ? 1 : 0);
                o.addProperty("timestamp", System.currentTimeMillis());
                o.addProperty("selfScore", unionTeamScore(side, -1));
                o.addProperty("targetScore", unionTeamScore(other, -1));
                o.add("selfFightScoreList", unionScores(side, -1));
                o.add("targetFightScoreList", unionScores(other, -1));
                relay.ulive(side.lid, "UL_CROSS_FIGHT_SCORE", o);
            }
            return;
        }
        if (unionScuffleOf(l) != null) {
            unionContributions(l).merge(giver.uid, worth, Long::sum);
            unionScuffleScore(l, worth);
            return;
        }
        String fight = unionMixFightOf(l);
        if (fight != null) {
            unionContributions(l).merge(giver.uid, worth, Long::sum);
            for (long lid : unionMixFights.get(fight)) {
                UnionLive side = unionLive(lid), other = unionMixFightTarget(side);
                JsonObject o = new JsonObject();
                o.addProperty("pkId", fight);
                o.addProperty("selfScore", unionTeamScore(side, -1));
                o.addProperty("targetScore", unionTeamScore(other, -1));
                o.addProperty(side == l ? "selfAddScore" : "targetAddScore", worth);
                relay.ulive(lid, "MIX_MODULE_FIGHT_SCORE", o);
            }
            return;
        }
        if (l.fightType != 1 && l.fightType != 2) return;
        unionContributions(l).merge(giver.uid, worth, Long::sum);
        if (l.fightType == 2) unionTeamPk(l).gifts.computeIfAbsent(l.anchors.get(l.anchors.indexOf(anchor) % 2),
                k -> new java.util.LinkedHashMap<>()).merge(giver.uid, worth, Long::sum);
        JsonObject o = new JsonObject();
        o.addProperty("pkId", "ulive_" + l.lid);
        o.addProperty("timestamp", System.currentTimeMillis());
        if (l.fightType == 2) {
            o.add("blueTeamFightScoreList", unionScores(l, 0));
            o.add("redTeamFightScoreList", unionScores(l, 1));
            o.addProperty("blueTeamScore", unionTeamScore(l, 0));
            o.addProperty("redTeamScore", unionTeamScore(l, 1));
            relay.ulive(l.lid, "UL_TEAM_FIGHT_SCORE", o);
        } else {
            o.add("anchorFightScoreList", unionScores(l, -1));
            relay.ulive(l.lid, "UL_PERSONAL_FIGHT_SCORE", o);
        }
    }

    /** The host ends the running fight: its result (winners, the givers' list) goes to all. */
    public void unionFightEnd(UnionLive l) {
        l.fightEnd = 0;
        if (unionCrossTarget(l) != null) {
            for (UnionLive side : List.of(l, unionCrossTarget(l))) {
                UnionLive other = unionCrossTarget(side);
                long self = unionTeamScore(side, -1);
                long target = unionTeamScore(other, -1);
                JsonObject o = new JsonObject();
                o.addProperty("crossFightType", l.fightType == 3 ? 1 : 0);
                o.addProperty("enterInteractPeriod", true);
                o.addProperty("selfScore", self);
                o.addProperty("targetScore", target);
                o.addProperty("result", self > target ? 1 : target > self ? 2 : 0);
                o.add("selfFightAnchorList", unionFightAnchors(side, -1, null));
                o.add("targetFightAnchorList", unionFightAnchors(other, -1, null));
                o.add("userFightList", unionGivers(side));
                relay.ulive(side.lid, "UL_CROSS_FIGHT_RESULT", o);
            }
            return;
        }
        JsonArray givers = unionGivers(l);
        JsonObject o = new JsonObject();
        o.addProperty("pkId", "ulive_" + l.lid);
        o.addProperty("enterInteractPeriod", true);
        o.addProperty("remainSecond", UNION_FIGHT_RESULT_SECONDS);
        if (l.fightType == 2) {
            long blue = unionTeamScore(l, 0);
            long red = unionTeamScore(l, 1);
            o.add("blueTeamFightInfos", unionFightAnchors(l, 0, null));
            o.add("redTeamFightInfos", unionFightAnchors(l, 1, null));
            o.addProperty("blueTeamScore", blue);
            o.addProperty("redTeamScore", red);
            o.addProperty("winTeamId", blue > red ? "BLUE" : red > blue ? "RED" : "");
            o.add("userFightDetails", givers);
            relay.ulive(l.lid, "UL_TEAM_FIGHT_RESULT", o);
        } else {
            JsonArray ranked = unionFightAnchors(l, -1, null);
            List<JsonObject> sorted = new ArrayList<>();
            ranked.forEach(a -> sorted.add(a.getAsJsonObject()));
            sorted.sort((a, b) -> Long.compare(b.get("score").getAsLong(), a.get("score").getAsLong()));
            JsonArray rankList = new JsonArray();
            sorted.forEach(rankList::add);
            o.add("anchorRankList", rankList);
            o.add("userRankList", givers);
            relay.ulive(l.lid, "UL_PERSONAL_FIGHT_RESULT", o);
        }
    }

    /** The host closes the ended fight: the room queues for the mic again. */
    public void unionFightClose(UnionLive l) {
        UnionLive other = unionCrossTarget(l);
        unionCrossTargets.remove(l.lid);
        if (other != null) unionFightClose(other);
        l.fightType = 0;
        JsonObject end = new JsonObject();
        end.addProperty("pkId", "ulive_" + l.lid);
        relay.ulive(l.lid, "UL_FIGHT_END", end);
    }

    /** UnionFightTeamBean of the running team fight. */
    public JsonObject unionTeamBoard(UnionLive l, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("pkId", "ulive_" + l.lid);
        o.addProperty("period", 2);
        o.add("blueTeamAnchorList", unionFightAnchors(l, 0, viewer));
        o.add("redTeamAnchorList", unionFightAnchors(l, 1, viewer));
        o.add("blueTeamFightInfos", unionFightAnchors(l, 0, viewer));
        o.add("redTeamFightInfos", unionFightAnchors(l, 1, viewer));
        o.addProperty("blueTeamScore", unionTeamScore(l, 0));
        o.addProperty("redTeamScore", unionTeamScore(l, 1));
        o.addProperty("winTeamId", "");
        o.addProperty("remainSecond", unionFightLeft(l));
        return o;
    }

    /** UnionFightPersonalBean of the running scuffle. */
    public JsonObject unionPersonalBoard(UnionLive l, User viewer) {
        JsonObject o = new JsonObject();
        o.add("anchorFightDetailList", unionFightAnchors(l, -1, viewer));
        o.add("anchorFightDetails", unionFightAnchors(l, -1, viewer));
        o.addProperty("pkId", "ulive_" + l.lid);
        o.addProperty("period", 1);
        o.addProperty("remainSecond", unionFightLeft(l));
        return o;
    }

    /** The anchors of a team (0 blue, 1 red; -1 all) as UnionPKFightAnchor. */
    private JsonArray unionFightAnchors(UnionLive l, int team, User viewer) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < l.anchors.size(); i++) {
            User a = users.get(l.anchors.get(i));
            if (a == null || team >= 0 && i % 2 != team) continue;
            JsonObject o = new JsonObject();
            o.addProperty("uid", a.uid);
            o.addProperty("name", a.name);
            o.addProperty("head", a.head);
            o.addProperty("score", l.scores.getOrDefault(a.uid, 0L));
            o.addProperty("follow", viewer != null && viewer.follows.contains(a.uid));
            list.add(o);
        }
        return list;
    }

    private JsonArray unionScores(UnionLive l, int team) {
        JsonArray list = new JsonArray();
        for (JsonElement e : unionFightAnchors(l, team, null)) {
            JsonObject o = new JsonObject();
            o.add("uid", e.getAsJsonObject().get("uid"));
            o.add("score", e.getAsJsonObject().get("score"));
            list.add(o);
        }
        return list;
    }

    /** A team's score (0 blue, 1 red; -1 the whole room). */
    private long unionTeamScore(UnionLive l, int team) {
        long sum = 0;
        for (int i = Math.max(team, 0); i < l.anchors.size(); i += team < 0 ? 1 : 2) sum += l.scores.getOrDefault(l.anchors.get(i), 0L);
        return sum;
    }

    private static JsonElement first(JsonArray list) {
        return list.size() > 0 ? list.get(0) : null;
    }

    /** The givers of the running fight, most first, as UnionPKFightUser. */
    private JsonArray unionGivers(UnionLive l) {
        JsonArray givers = new JsonArray();
        unionContributions(l).entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
            JsonObject g = userBase(users.get(e.getKey()));
            g.addProperty("score", e.getValue());
            givers.add(g);
        });
        return givers;
    }

    /** The mixed scuffle (a module fight of four rooms): by its pkId the union lives in it, in order. */
    public final Map<String, List<Long>> unionScuffles = new java.util.LinkedHashMap<>();

    /** The scuffle the union live is in, if any. */
    public String unionScuffleOf(UnionLive l) {
        for (Map.Entry<String, List<Long>> e : unionScuffles.entrySet()) {
            if (e.getValue().contains(l.lid)) return e.getKey();
        }
        return null;
    }

    /** Four rooms start a mixed scuffle: each counts its gifts from nothing. */
    public String unionScuffleStart(UnionLive... rooms) {
        String pkId = "scuffle_" + rooms[0].lid;
        List<Long> lids = new ArrayList<>();
        for (UnionLive l : rooms) {
            l.scores.clear();
            unionContributions(l).clear();
            lids.add(l.lid);
        }
        unionScuffles.put(pkId, lids);
        return pkId;
    }

    /** MixScuffleBoard of the scuffle: each room with its on-mic anchor, score and top givers. */
    public JsonObject unionScuffleBoard(String pkId, User viewer) {
        JsonArray rooms = new JsonArray();
        for (long lid : unionScuffles.getOrDefault(pkId, List.of())) {
            UnionLive l = unionLives.stream().filter(u -> u.lid == lid).findFirst().orElse(null);
            if (l == null) continue;
            JsonObject o = new JsonObject();
            User anchor = l.anchors.isEmpty() ? null : users.get(l.anchors.get(0));
            if (anchor != null) o.add("anchor", userBase(anchor));
            o.addProperty("follow", anchor != null && viewer.follows.contains(anchor.uid));
            o.addProperty("moduleType", "ULIVE");
            o.addProperty("unModuleId", l.lid);
            o.addProperty("score", unionTeamScore(l, -1));
            JsonArray top = new JsonArray();
            for (JsonElement g : unionGivers(l)) {
                if (top.size() == 3) break;
                JsonObject c = new JsonObject();
                c.add("userInfo", g);
                c.add("score", g.getAsJsonObject().get("score"));
                top.add(c);
            }
            o.add("userList", top);
            rooms.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("pkId", pkId);
        o.addProperty("period", 1);
        o.add("liveList", rooms);
        return o;
    }

    /** A room's new score in the scuffle (MIX_SCUFFLE_SCORE) to all its rooms: their ranks and its top givers. */
    private void unionScuffleScore(UnionLive l, long worth) {
        List<UnionLive> rooms = new ArrayList<>();
        for (long lid : unionScuffles.get(unionScuffleOf(l))) rooms.add(unionLive(lid));
        rooms.sort((a, b) -> Long.compare(unionTeamScore(b, -1), unionTeamScore(a, -1)));
        JsonArray ranks = new JsonArray();
        for (UnionLive r : rooms) {
            JsonObject o = new JsonObject();
            o.addProperty("moduleType", "ULIVE");
            o.addProperty("unModuleId", r.lid);
            o.addProperty("rank", ranks.size() + 1);
            o.addProperty("showStyle", 2);
            ranks.add(o);
        }
        JsonArray top = new JsonArray();
        for (JsonElement g : unionGivers(l)) {
            if (top.size() == 3) break;
            JsonObject c = new JsonObject();
            c.add("appUserInfoMsg", g);
            c.add("score", g.getAsJsonObject().get("score"));
            top.add(c);
        }
        JsonObject o = new JsonObject();
        o.addProperty("moduleType", "ULIVE");
        o.addProperty("unModuleId", l.lid);
        o.addProperty("score", unionTeamScore(l, -1));
        o.addProperty("addScore", worth);
        o.addProperty("timestamp", System.currentTimeMillis());
        o.add("rankData", ranks);
        o.add("userList", top);
        for (UnionLive r : rooms) relay.ulive(r.lid, "MIX_SCUFFLE_SCORE", o);
    }

    /** PKContribution list of a room in the scuffle: its givers, most first. */
    public JsonArray unionScuffleContributions(UnionLive l) {
        JsonArray list = new JsonArray();
        for (JsonElement g : unionGivers(l)) {
            JsonObject c = new JsonObject();
            c.add("user", g);
            c.add("count", g.getAsJsonObject().get("score"));
            list.add(c);
        }
        return list;
    }

    /** The mixed fight (a module fight of two rooms): by its pkId the two union lives in it. */
    public final Map<String, List<Long>> unionMixFights = new java.util.LinkedHashMap<>();

    /** The mixed fight the union live is in, if any. */
    public String unionMixFightOf(UnionLive l) {
        for (Map.Entry<String, List<Long>> e : unionMixFights.entrySet()) {
            if (e.getValue().contains(l.lid)) return e.getKey();
        }
        return null;
    }

    private UnionLive unionLive(long lid) {
        return unionLives.stream().filter(u -> u.lid == lid).findFirst().orElse(null);
    }

    /** The other room of the union live's mixed fight. */
    public UnionLive unionMixFightTarget(UnionLive l) {
        for (long lid : unionMixFights.getOrDefault(unionMixFightOf(l), List.of())) {
            if (lid != l.lid) return unionLive(lid);
        }
        return null;
    }

    /** Two rooms start a mixed fight: each counts its gifts from nothing. */
    public String unionMixFightStart(UnionLive self, UnionLive target) {
        String pkId = "fight_" + self.lid;
        for (UnionLive l : List.of(self, target)) {
            l.scores.clear();
            unionContributions(l).clear();
        }
        unionMixFights.put(pkId, List.of(self.lid, target.lid));
        return pkId;
    }

    /** MixFightBoard as the union live sees it: its on-mic anchor, score and givers against the other room's. */
    public JsonObject unionMixFightBoard(UnionLive self, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("pkId", unionMixFightOf(self));
        o.addProperty("period", 1);
        o.addProperty("result", 0);
        UnionLive target = unionMixFightTarget(self);
        for (UnionLive l : List.of(self, target)) {
            String side = l == self ? "self" : "target";
            User anchor = l.anchors.isEmpty() ? null : users.get(l.anchors.get(0));
            if (anchor != null) {
                JsonObject a = new JsonObject();
                a.add("userInfo", userBase(anchor));
                a.addProperty("follow", viewer.follows.contains(anchor.uid));
                o.add(side + "FightAnchor", a);
            }
            o.addProperty(side + "ModuleType", "ULIVE");
            o.addProperty(side + "UnModuleId", l.lid);
            o.addProperty(side + "Score", unionTeamScore(l, -1));
            JsonArray givers = new JsonArray();
            for (JsonElement g : unionGivers(l)) {
                JsonObject c = new JsonObject();
                c.add("userInfo", g);
                c.add("score", g.getAsJsonObject().get("score"));
                givers.add(c);
            }
            o.add(side + "FightUserList", givers);
        }
        return o;
    }

    // ---- gaps (ChatRoutes, ProfileRoutes, WalletRoutes) ----

    /** The banners over the recharge tiers of the wallet screens. */
    public final List<Banner> chargeBanners = new ArrayList<>();

    /** The red packets (by id) that ask a viewer to follow the room's anchor before he joins them. */
    public final Set<Long> redPacketTasks = new LinkedHashSet<>();

    // ---- wallet (WalletRoutes): the new user's first charge ----

    /**
     * The first charge offered to a user who never paid when he calls an anchor without the diamonds
     * for a minute, and as the new user's gift pack in a live room: {diamonds, price, original price} in
     * yuan (the data file's firstCharge); null: none is offered.
     */
    public int[] firstCharge;

    // ---- discovery2 (DiscoveryRoutes): the mysterious-man privilege ----

    /** The users who hold the privilege: its checks let them through. */
    public final Set<Long> mysteryHolders = new LinkedHashSet<>();

    /** The holders who switched it on: the room's audience shows them hidden. */
    public final Set<Long> mysteryHidden = new LinkedHashSet<>();

    /** The privilege's limits by name (e.g. roomStayVipLimit: "vip3") and its noticeText. */
    public final Map<String, String> mysteryLimits = new HashMap<>();

    /** The sounds a holder chooses from (their keys; id = place + 1), and each holder's choice. */
    public final List<String> mysterySoundKeys = new ArrayList<>();
    public final Map<Long, Integer> mysterySounds = new HashMap<>();

    // ---- discovery2 (DiscoveryRoutes): shares ----

    /** How many times each user (uid) told that he shared his live or his room to another app. */
    public final Map<Long, Integer> liveShares = new HashMap<>();
}
