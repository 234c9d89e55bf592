// Stand-in for the app's backend (see Backend): an anchor going live and stopping. /live/prepare hands out the
// stream name and the Agora channel (the Agora stand-in joins it in-process); the live agreement is asked
// for until the anchor agrees; /live/on opens the live under the title and cover given, /live/agoraCdn/*
// turn its CDN relay on and off, /live/off ends it with its figures (audience, diamonds and new fans since
// its start) and tells its viewers on the room's topic (LIVE_COMPLETE). The anchor's member lists (kicked,
// muted, admins) are kept by anchor, filled from a viewer's card and emptied from the lists. A PK invite goes
// to a followed anchor who is live (LIVE_PK_INVITED on his live topic), his rejection back to the inviter;
// an acceptance begins the PK (LIVE_PK_BEGIN to both lives) and hands out both anchors' channels; the system
// match pairs two live anchors who ask for it. In a PK, gifts to either anchor count for his side (LIVE_PK_BOARD to
// both lives); its contribution lists and the anchor's PK record follow from them; its begin and end (PK_SECONDS
// later) are its /live/pk/config/get. Given up, quit, or its time up, it ends
// (LIVE_PK_END to both lives). A cover handed in waits for its
// audit (made by hand, in the state); once passed, /live/prepare hands it out. The lives in a PK are listed two a
// card on the PK module page (/main/list/pk/mix), and the first on the hot list's PK card (wrapping its answer).
// The anchor's tools: face effects, bought once with diamonds, and the live's background, picked from the preloaded
// resources (the preload answer wrapped to hold them).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import backend.Backend.Fail;
import backend.Backend.Handler;
import backend.State.User;

final class AnchorRoutes {

    private AnchorRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("/live/prepare", c -> {
            User u = c.requireUser();
            State.Live last = s.liveOf(u.uid);
            JsonObject o = new JsonObject();
            o.addProperty("streamName", "live_" + u.uid);
            o.addProperty("publishStreamUrl", "");
            o.addProperty("agoraPublishStreamUrl", "");
            State.CoverAudit cover = s.coverAudits.get(u.uid);
            o.addProperty("coverUrl", cover != null && cover.auditStatus == 1 ? cover.coverUrl : u.head);
            o.addProperty("title", last == null ? "" : last.title);
            o.addProperty("videoSize", "720x1280");
            o.add("agoraChannelToken", channel("live_" + u.uid, u));
            return o;
        });
        b.route("/live/agreement/verify", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("agree", s.liveAgreed.contains(c.requireUser().uid));
            o.addProperty("agreementUrl", s.h5Base + "live/agreement.html");
            return o;
        });
        b.route("/live/agreement/agree", c -> {
            s.liveAgreed.add(c.requireUser().uid);
            return null;
        });
        b.route("/live/on", c -> {
            User u = c.requireUser();
            if (!s.liveAgreed.contains(u.uid)) {
                throw new Fail("F_PERMISSION", "请先同意直播协议");
            }
            State.Live l = s.startLive(u, c.str("title"), 1);
            l.coverUrl = c.str("coverUrl");
            State.LiveFigures f = new State.LiveFigures();
            f.diamondsAtStart = s.received(u);
            f.fansAtStart = s.fansCount(u);
            s.liveFigures.put(l.lid, f);
            return entry(s, l, u, false);
        });
        b.route("/live/agoraCdn/add", c -> cdn(s, c.requireUser(), true));
        b.route("/live/agoraCdn/delete", c -> cdn(s, c.requireUser(), false));
        b.route("/live/off", c -> {
            User u = c.requireUser();
            State.Live l = s.liveOf(u.uid);
            if (l == null || l.lid != c.lng("lid")) {
                throw new Fail("F_NOT_FOUND", "直播已结束");
            }
            s.lives.remove(l);
            JsonObject o = entry(s, l, u, true);
            JsonObject live = o.getAsJsonObject("fullLive").getAsJsonObject("live");
            JsonObject detail = o.getAsJsonObject("fullLive").getAsJsonObject("detail");
            JsonObject done = new JsonObject();
            done.addProperty("title", l.title);
            done.addProperty("coverUrl", l.coverUrl);
            done.add("audienceCount", live.get("audienceCount"));
            done.add("diamondCount", live.get("charmNumber"));
            done.add("followCount", detail.get("newFansCount"));
            done.add("startTime", detail.get("startTime"));
            done.add("stopTime", detail.get("stopTime"));
            done.add("user", s.userBase(u));
            s.relay.live(u.uid, "LIVE_COMPLETE", done, u.uid);
            return o;
        });
        members(b, s);
        pk(b, s);
        pkModule(b, s);
        cover(b, s);
        tools(b, s);
    }

    /** The face effects cost an anchor this many diamonds once. */
    static final int CUTE_FACE_PRICE = 100;

    /**
     * The anchor's tools: the face effects, once bought, list the effects (each a file the app downloads); the
     * live's backgrounds are the preloaded resources, one of which the live anchor sets.
     */
    private static void tools(Backend b, State s) {
        b.route("/live/control/cute/face", c -> {
            if (!s.cuteFaceBought.contains(c.requireUser().uid)) {
                throw new Fail("F_NOT_TO_STANDARD", "开通萌颜需" + CUTE_FACE_PRICE + "钻石，是否开通？");
            }
            return cuteFaces(s);
        });
        b.route("/live/buy/cute/face", c -> {
            User u = c.requireUser();
            if (!s.cuteFaceBought.contains(u.uid)) {
                WalletRoutes.spend(s, u, CUTE_FACE_PRICE);
                s.cuteFaceBought.add(u.uid);
            }
            c.message = "开通成功";
            return cuteFaces(s);
        });
        Handler preload = b.handler("/l/pre/load/live/resource");
        b.route("/l/pre/load/live/resource", c -> {
            Object answer = preload.handle(c);
            JsonArray list = new JsonArray();
            String[] names = {"星空", "花海"};
            for (int i = 0; i < names.length; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("img", s.h5Base + "img/background-" + (i + 1) + ".png");
                o.addProperty("liveResourceUrl", s.h5Base + "img/background-" + (i + 1) + ".png");
                o.addProperty("name", names[i]);
                o.addProperty("type", 1);
                list.add(o);
            }
            ((JsonObject) answer).add("liveBackgroundResourceList", list);
            return answer;
        });
        b.route("/l/control/live/background", c -> {
            if (s.liveOf(c.requireUser().uid) == null) {
                throw new Fail("F_NOT_FOUND", "请先开播");
            }
            return null;
        });
        b.route("/l/push/live/background", c -> {
            State.Live l = s.liveOf(c.requireUser().uid);
            if (l == null || l.lid != c.lng("lid")) {
                throw new Fail("F_NOT_FOUND", "直播已结束");
            }
            s.liveBackgrounds.put(l.lid, c.str("url"));
            return null;
        });
    }

    private static JsonObject cuteFaces(State s) {
        JsonArray list = new JsonArray();
        String[] names = {"猫耳", "兔耳"};
        for (int i = 0; i < names.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", names[i]);
            o.addProperty("img", s.h5Base + "img/face-" + (i + 1) + ".png");
            o.addProperty("cuteFaceUrl", s.h5Base + "img/face-" + (i + 1) + ".png");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** The lives in a PK, two anchors a card (LiveHotPK type 1): the hot list's PK card shows the first, the PK page all. */
    private static void pkModule(Backend b, State s) {
        Handler hot = b.handler("/main/list/hot/v3");
        b.route("/main/list/hot/v3", c -> {
            Object answer = hot.handle(c);
            List<JsonObject> cards = pkCards(s, c.user);
            if (answer instanceof JsonObject && c.num("offset", 0) == 0 && !cards.isEmpty()) {
                ((JsonObject) answer).add("livePkIntro", cards.get(0));
            }
            return answer;
        });
        b.route("/main/list/pk/mix", c -> {
            List<JsonObject> cards = pkCards(s, c.user);
            int offset = Math.max(0, c.num("offset", 0));
            JsonArray rows = new JsonArray();
            cards.subList(Math.min(offset, cards.size()), Math.min(cards.size(), offset + c.num("limit", 30))).forEach(rows::add);
            return rows;
        });
    }

    private static List<JsonObject> pkCards(State s, User viewer) {
        List<JsonObject> cards = new ArrayList<>();
        for (State.Pk pk : s.pks) {
            if (pk.state != 2 || s.liveOf(pk.from) == null || s.liveOf(pk.to) == null) continue;
            JsonArray pair = new JsonArray();
            pair.add(s.anchor(viewer, s.users.get(pk.from)));
            pair.add(s.anchor(viewer, s.users.get(pk.to)));
            JsonObject card = new JsonObject();
            card.addProperty("type", 1);
            card.add("pkLiveList", pair);
            cards.add(card);
        }
        return cards;
    }

    /** The live cover: one uploaded to the file storage is handed in for audit; its state is asked for. */
    private static void cover(Backend b, State s) {
        b.route("/pLive/liveCoverAudit", c -> {
            User u = c.requireUser();
            String url = c.str("coverUrl");
            if (FileStorage.get().file(java.net.URI.create(url).getPath()) == null) {
                throw new Fail("F_NOT_FOUND", "封面未上传");
            }
            State.CoverAudit a = new State.CoverAudit();
            a.id = s.nextId();
            a.coverUrl = url;
            a.width = c.num("width", 0);
            a.height = c.num("height", 0);
            a.createTime = System.currentTimeMillis();
            s.coverAudits.put(u.uid, a);
            c.message = "提交成功，审核通过后生效";
            return null;
        });
        b.route("/pLive/liveCoverAudit/info", c -> {
            User u = c.requireUser();
            State.CoverAudit a = s.coverAudits.get(u.uid);
            if (a == null) return null;
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("uid", u.uid);
            o.addProperty("uuid", u.uid);
            o.addProperty("coverUrl", a.coverUrl);
            o.addProperty("resolvingPower", a.width + "x" + a.height);
            o.addProperty("auditStatus", a.auditStatus);
            o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.createTime)));
            o.addProperty("remark", a.remark);
            o.addProperty("isOpen", a.auditStatus == 1);
            return o;
        });
    }

    /** How long a single-anchor PK lasts. */
    static final int PK_SECONDS = 300;

    /** Single-anchor PK: the followed anchors live now, an invite to one, and its rejection or acceptance. */
    private static void pk(Backend b, State s) {
        b.route("/live/pk/invite/list", c -> {
            User u = c.requireUser();
            JsonArray rows = new JsonArray();
            for (long uid : u.follows) {
                if (uid == u.uid || s.liveOf(uid) == null) continue;
                JsonObject o = new JsonObject();
                o.add("user", s.userBase(s.users.get(uid)));
                o.addProperty("stateDesc", pkOf(s, u.uid, uid, 0) != null ? "等待回应" : "发起PK");
                o.addProperty("wins", "0");
                o.addProperty("tie", "0");
                o.addProperty("lose", "0");
                rows.add(o);
            }
            return rows;
        });
        b.route("/live/pk/invite", c -> {
            User u = c.requireUser();
            User to = s.users.get(c.lng("tid"));
            if (s.liveOf(u.uid) == null || to == null || s.liveOf(to.uid) == null) {
                throw new Fail("F_PK_STATUS", "对方未开播");
            }
            State.Pk pk = new State.Pk();
            pk.pkId = s.nextId();
            pk.from = u.uid;
            pk.to = to.uid;
            s.pks.add(pk);
            tellAnchor(s, to, "LIVE_PK_INVITED", pkText(s, pk, u, u.name + "邀请你PK，点击查看"));
            JsonObject o = new JsonObject();
            o.addProperty("pkId", pk.pkId);
            return o;
        });
        b.route("/live/pk/invite/reject", c -> {
            User u = c.requireUser();
            State.Pk pk = invited(s, c, u);
            pk.state = 1;
            tellAnchor(s, s.users.get(pk.from), "LIVE_PK_INVITE_REJECT", pkText(s, pk, u, u.name + "拒绝了你的PK邀请"));
            return null;
        });
        b.route("/live/pk/invite/accept", c -> {
            User u = c.requireUser();
            State.Pk pk = invited(s, c, u);
            pk.state = 2;
            pk.startTime = System.currentTimeMillis();
            endInTime(s, pk);
            User from = s.users.get(pk.from);
            for (User anchor : new User[]{from, u}) {
                s.relay.live(anchor.uid, "LIVE_PK_BEGIN", pkText(s, pk, u, "PK开始"));
            }
            return channels(u, from);
        });
        // The system match: a live anchor waits until another asks too; the two then begin a PK.
        b.route("/live/pk/match", c -> {
            User u = c.requireUser();
            if (s.liveOf(u.uid) == null) {
                throw new Fail("F_PK_STATUS", "请先开播");
            }
            s.pkMatching.removeIf(uid -> s.liveOf(uid) == null);
            Long other = s.pkMatching.stream().filter(uid -> uid != u.uid).findFirst().orElse(null);
            if (other == null) {
                s.pkMatching.add(u.uid);
            } else {
                s.pkMatching.remove(other);
                State.Pk pk = new State.Pk();
                pk.pkId = s.nextId();
                pk.from = other;
                pk.to = u.uid;
                pk.state = 2;
                pk.startTime = System.currentTimeMillis();
                s.pks.add(pk);
                endInTime(s, pk);
                for (long anchor : new long[]{other, u.uid}) {
                    s.relay.live(anchor, "LIVE_PK_BEGIN", pkText(s, pk, u, "匹配成功，PK开始"));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("countdownSeconds", 30);
            return o;
        });
        b.route("/live/pk/match/cancel", c -> {
            s.pkMatching.remove(c.requireUser().uid);
            return null;
        });
        b.route("/live/pk/get", c -> {
            State.Pk pk = running(s, c.lng("pkId"), c.lng("tid"));
            long rival = pk.from == c.lng("tid") ? pk.to : pk.from;
            JsonObject match = new JsonObject();
            match.add("user", s.userBase(s.users.get(rival)));
            // No winning streaks are kept: streakAppText (the streak badge's picture) is left out.
            JsonObject o = new JsonObject();
            o.addProperty("state", "PROCESS");
            o.add("match", match);
            return o;
        });
        // The caller's PK (his own, or the one of the live he watches): its begin and end, PK_SECONDS after it.
        b.route("/live/pk/config/get", c -> {
            User u = c.requireUser();
            long anchor = s.lives.stream().filter(l -> l.audience.contains(u.uid)).mapToLong(l -> l.uid).findFirst().orElse(u.uid);
            State.Pk pk = running(s, 0, anchor);
            JsonObject o = new JsonObject();
            o.addProperty("hourBegin", pk.startTime);
            o.addProperty("hourEnd", pk.startTime + PK_SECONDS * 1000L);
            return o;
        });
        // A gift to an anchor in a PK counts for his side: both lives get the board (LIVE_PK_BOARD).
        for (String path : new String[]{"/gift/send", "/gift/send/bag"}) {
            Handler send = b.handler(path);
            b.route(path, c -> {
                User target = s.users.get(c.lng("tid"));
                long before = target == null ? 0 : s.received(target);
                Object answer = send.handle(c);
                State.Pk pk = target == null ? null : runningOrNull(s, 0, target.uid);
                if (pk != null) {
                    pk.gifts.computeIfAbsent(target.uid, k -> new LinkedHashMap<>())
                            .merge(c.requireUser().uid, s.received(target) - before, Long::sum);
                    for (long anchor : new long[]{pk.from, pk.to}) {
                        JsonObject board = new JsonObject();
                        board.addProperty("selfPoint", points(pk, anchor));
                        board.addProperty("targetPoint", points(pk, anchor == pk.from ? pk.to : pk.from));
                        s.relay.live(anchor, "LIVE_PK_BOARD", board);
                    }
                }
                return answer;
            });
        }
        // In a union live's team fight (State.unionTeamPk) the sides are its teams, the anchor's team his.
        b.route("/live/pk/list/contribution/rank", c -> {
            State.UnionLive team = s.unionLives.stream().filter(l -> l.fightType == 2 && l.anchors.contains(c.lng("tid"))).findFirst().orElse(null);
            State.Pk pk = team != null ? s.unionTeamPk(team) : running(s, c.lng("pkId"), c.lng("tid"));
            long self = team != null ? team.anchors.get(team.anchors.indexOf(c.lng("tid")) % 2) : c.lng("tid") == 0 ? c.requireUser().uid : c.lng("tid");
            long rival = pk.from == self ? pk.to : pk.from;
            JsonObject o = new JsonObject();
            o.add("self", contributions(s, pk, self));
            o.add("match", contributions(s, pk, rival));
            o.addProperty("selfScore", points(pk, self));
            o.addProperty("matchScore", points(pk, rival));
            return o;
        });
        // The anchor's PKs, newest first, the winner the side with more points (0 a tie).
        b.route("/live/pk/list/record", c -> {
            User u = c.requireUser();
            JsonArray rows = new JsonArray();
            for (int i = s.pks.size() - 1; i >= 0; i--) {
                State.Pk pk = s.pks.get(i);
                if (pk.state < 2 || (pk.from != u.uid && pk.to != u.uid)) continue;
                long rival = pk.from == u.uid ? pk.to : pk.from;
                long mine = points(pk, u.uid);
                long theirs = points(pk, rival);
                JsonObject o = new JsonObject();
                o.addProperty("pkTime", new SimpleDateFormat("MM-dd HH:mm").format(new Date(pk.startTime)));
                o.add("match", s.userBase(s.users.get(rival)));
                long winner = pk.gaveUp != 0 ? (pk.gaveUp == u.uid ? rival : u.uid) : mine == theirs ? 0 : mine > theirs ? u.uid : rival;
                o.addProperty("winUid", winner);
                rows.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", rows);
            return o;
        });
        // Given up, the rival wins; quit (as the live stops), the points decide. Both lives hear the end (LIVE_PK_END).
        b.route("/live/pk/giveup", c -> endPk(s, c, true));
        b.route("/live/pk/quit", c -> endPk(s, c, false));
        b.route("/live/pk/get/agoraChannelToken", c -> {
            User u = c.requireUser();
            for (State.Pk pk : s.pks) {
                if (pk.pkId == c.lng("pkId") && pk.state == 2 && (pk.from == u.uid || pk.to == u.uid)) {
                    return channels(u, s.users.get(pk.from == u.uid ? pk.to : pk.from));
                }
            }
            throw new Fail("F_NOT_FOUND", "PK已结束");
        });
    }

    /** The anchor's running PK ends, given up by him or quit. */
    private static Object endPk(State s, Backend.Call c, boolean giveUp) throws Fail {
        User u = c.requireUser();
        State.Live l = s.liveOf(u.uid);
        if (l == null || l.lid != c.lng("lid")) {
            throw new Fail("F_NOT_FOUND", "直播已结束");
        }
        State.Pk pk = running(s, 0, u.uid);
        if (giveUp) pk.gaveUp = u.uid;
        end(s, pk, giveUp ? u.name + "认输，PK结束" : "PK结束");
        return null;
    }

    private static void end(State s, State.Pk pk, String text) {
        pk.state = 3;
        for (long anchor : new long[]{pk.from, pk.to}) {
            JsonObject end = new JsonObject();
            end.addProperty("text", text);
            s.relay.live(anchor, "LIVE_PK_END", end);
        }
    }

    private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "pk-clock");
        thread.setDaemon(true);
        return thread;
    });

    /** A begun PK is looked at each second while it runs, and ends once its PK_SECONDS are up. */
    private static void endInTime(State s, State.Pk pk) {
        ScheduledFuture<?>[] check = new ScheduledFuture<?>[1];
        check[0] = CLOCK.scheduleAtFixedRate(() -> {
            synchronized (s) {
                if (pk.state == 2 && System.currentTimeMillis() >= pk.startTime + PK_SECONDS * 1000L) {
                    end(s, pk, "PK结束");
                }
                if (pk.state != 2) check[0].cancel(false);
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    /** The begun PK by its id, else the one the anchor is in. */
    private static State.Pk running(State s, long pkId, long anchor) throws Fail {
        State.Pk pk = runningOrNull(s, pkId, anchor);
        if (pk == null) {
            throw new Fail("F_NOT_FOUND", "PK已结束");
        }
        return pk;
    }

    static State.Pk runningOrNull(State s, long pkId, long anchor) {
        for (State.Pk pk : s.pks) {
            if (pk.state == 2 && (pk.pkId == pkId || pk.from == anchor || pk.to == anchor)) return pk;
        }
        return null;
    }

    private static long points(State.Pk pk, long anchor) {
        return pk.gifts.getOrDefault(anchor, Map.of()).values().stream().mapToLong(Long::longValue).sum();
    }

    /** PKContribution rows of one side, the biggest first. */
    private static JsonArray contributions(State s, State.Pk pk, long anchor) {
        JsonArray rows = new JsonArray();
        pk.gifts.getOrDefault(anchor, Map.of()).entrySet().stream()
                .sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
                    JsonObject o = new JsonObject();
                    o.add("user", s.userBase(s.users.get(e.getKey())));
                    o.addProperty("count", e.getValue());
                    rows.add(o);
                });
        return rows;
    }

    /** PKAgoraInfo: the anchor's own channel and his rival's. */
    private static JsonObject channels(User u, User rival) {
        JsonObject o = new JsonObject();
        o.add("srcAgoraChannelToken", channel("live_" + u.uid, u));
        o.add("destAgoraChannelToken", channel("live_" + rival.uid, u));
        return o;
    }

    private static State.Pk pkOf(State s, long from, long to, int state) {
        for (State.Pk pk : s.pks) {
            if (pk.from == from && pk.to == to && pk.state == state) return pk;
        }
        return null;
    }

    /** The invite to u from the anchor tid that still waits for his answer. */
    private static State.Pk invited(State s, Backend.Call c, User u) throws Fail {
        State.Pk pk = pkOf(s, c.lng("tid"), u.uid, 0);
        if (pk == null) {
            throw new Fail("F_EXPIRE", "邀请已失效");
        }
        return pk;
    }

    private static JsonObject pkText(State s, State.Pk pk, User u, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("pkId", pk.pkId);
        o.addProperty("text", text);
        o.add("user", s.userBase(u));
        return o;
    }

    /** A message on the anchor's live topic that only he takes (his audience is excluded). */
    private static void tellAnchor(State s, User anchor, String type, JsonObject payload) {
        State.Live l = s.liveOf(anchor.uid);
        long[] audience = l == null ? new long[0] : l.audience.stream().mapToLong(Long::longValue).toArray();
        s.relay.live(anchor.uid, type, payload, audience);
    }

    /** The anchor's member lists: who he kicked, muted or made admin, and their undoing. */
    private static void members(Backend b, State s) {
        b.route("/live/user/user/listKick", c -> {
            User u = c.requireUser();
            return page(s, (c.num("reqSign", 2) == 1 ? s.liveMuted : s.liveKicked).get(u.uid), c.num("offset", 0), c.num("limit", 20));
        });
        b.route("/live/user/listAdminByPage", c -> {
            User u = c.requireUser();
            JsonObject o = new JsonObject();
            Map<Long, Long> admins = s.anchorAdmins.getOrDefault(u.uid, Map.of());
            o.addProperty("curCount", admins.size());
            o.addProperty("max", 10);
            o.add("memberRespList", page(s, admins, c.num("offset", 0), c.num("limit", 20)));
            return o;
        });
        // Setting admins and muting (both lists filled and emptied) are the live's own (LiveRoutes).
        // Undone from the member list (roomId, uid, status false) here; a kick from a viewer's card goes to the
        // live's own kick (LiveRoutes, registered before), and one by roomId is listed in the member list too.
        Handler liveKick = b.handler("/live/user/kick");
        b.route("/live/user/kick", c -> {
            User u = c.requireUser();
            if (c.param.has("roomId") && !c.bool("status")) return mark(s.liveKicked, u, c);
            Object answer = liveKick.handle(c);
            if (c.param.has("roomId")) mark(s.liveKicked, u, c);
            return answer;
        });
    }

    private static Object mark(Map<Long, Map<Long, Long>> lists, User u, Backend.Call c) throws Fail {
        if (!lists.computeIfAbsent(u.uid, k -> new LinkedHashMap<>()).containsKey(c.lng("uid")) && !c.bool("status")) {
            throw new Fail("F_NOT_EXIST", "该用户不在列表中");
        }
        if (c.bool("status")) {
            lists.get(u.uid).put(c.lng("uid"), System.currentTimeMillis());
        } else {
            lists.get(u.uid).remove(c.lng("uid"));
        }
        c.message = "操作成功";
        return null;
    }

    /** ManageMemberInfo rows of a member list, newest first. */
    private static JsonArray page(State s, Map<Long, Long> list, int offset, int limit) {
        JsonArray rows = new JsonArray();
        if (list == null) return rows;
        List<Long> uids = new ArrayList<>(list.keySet());
        Collections.reverse(uids);
        for (Long uid : uids.subList(Math.min(offset, uids.size()), Math.min(offset + limit, uids.size()))) {
            User m = s.users.get(uid);
            JsonObject o = new JsonObject();
            o.addProperty("uuid", uid);
            o.addProperty("nickname", m == null ? "" : m.name);
            o.addProperty("avatarUrl", m == null ? "" : m.head);
            o.addProperty("operateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(list.get(uid))));
            rows.add(o);
        }
        return rows;
    }

    /** An Agora channel and its user (the Agora stand-in asks no real token). */
    static JsonObject channel(String name, User u) {
        JsonObject token = new JsonObject();
        token.addProperty("appid", "imlive-live");
        token.addProperty("channel", name);
        token.addProperty("token", "");
        token.addProperty("username", String.valueOf(u.uid));
        return token;
    }

    private static Object cdn(State s, User u, boolean on) throws Fail {
        State.Live l = s.liveOf(u.uid);
        if (l == null) {
            throw new Fail("F_NOT_FOUND", "直播已结束");
        }
        s.liveFigures.computeIfAbsent(l.lid, k -> new State.LiveFigures()).cdn = on;
        return null;
    }

    /** LiveEntryData of the anchor's live; ended, with what it brought since its start. */
    private static JsonObject entry(State s, State.Live l, User u, boolean ended) {
        State.LiveFigures f = s.liveFigures.getOrDefault(l.lid, new State.LiveFigures());
        JsonObject live = s.live(l);
        live.addProperty("onLive", !ended);
        live.addProperty("charmNumber", s.received(u) - f.diamondsAtStart);
        live.addProperty("startTime", l.startTime);
        JsonObject detail = new JsonObject();
        detail.addProperty("startTime", l.startTime);
        if (ended) {
            detail.addProperty("stopTime", System.currentTimeMillis());
            detail.addProperty("newFansCount", s.fansCount(u) - f.fansAtStart);
        }
        JsonObject full = new JsonObject();
        full.add("live", live);
        full.add("detail", detail);
        JsonObject o = new JsonObject();
        o.add("fullLive", full);
        return o;
    }
}
