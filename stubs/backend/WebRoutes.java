// Stand-in for the app's backend (see Backend): the H5 pages the app's web views open (UrlConfig's
// addresses under /h5/), each a plain small html page. A page that shows a user's data reads it from
// State for the user its address names (the uid and token the app appends); its links are the
// popolive:// actions the app's PageRouter handles, and its script calls the app's JsAndroid bridge (the VIP
// page's switch posts to DiscoveryRoutes' /mystery/switch and hands the answer to the bridge). The live
// room's guard page (its 立即开通 posts to /guard/info/buy/guard, paid from the one wallet) and rules, the
// anchor's 真爱团 page (the fans club: who gave him gifts enough), the contribution lists of a voice room, a
// union live and an anchor (梅花榜), and the customer service page (the service's contacts, the user's ID
// and the feedback he sent) show the stand-in's state.
// Pages of other route files (/h5/live/tools.html, /h5/img/) are served by those; any other path is 404.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class WebRoutes {

    /** The static pages: path under /h5/ -> title. */
    private static final Map<String, String> TITLES = Map.ofEntries(
            Map.entry("agreement/user.html", "用户协议"),
            Map.entry("agreement/privacy.html", "隐私政策"),
            Map.entry("agreement/privacy-self.html", "个人信息收集清单"),
            Map.entry("agreement/privacy-3rd.html", "第三方信息共享清单"),
            Map.entry("agreement/recharge.html", "充值协议"),
            Map.entry("help/index.html", "帮助中心"),
            Map.entry("invite/index.html", "邀请好友"),
            Map.entry("redpack/", "红包活动"),
            Map.entry("live/mine.html", "我的直播"),
            Map.entry("live/host-challenge.html", "主播挑战"),
            Map.entry("props/index.html", "我的道具"),
            Map.entry("level/index.html", "等级"),
            Map.entry("beloved/rule.html", "规则说明"),
            Map.entry("vip/index.html", "会员中心"),
            Map.entry("guard/index.html", "守护"),
            Map.entry("guard/rules.html", "守护规则"),
            Map.entry("truelove/index.html", "真爱团"),
            Map.entry("customer/index.html", "联系客服"),
            Map.entry("room/contribution.html", "贡献榜"),
            Map.entry("rank/union-contribution.html", "贡献榜"),
            Map.entry("rank/plum-flower.html", "梅花榜"),
            Map.entry("rank/live-contribution.html", "贡献榜"));

    private WebRoutes() {
    }

    static void register(Backend b, HttpServer server) {
        server.createContext("/h5/", exchange -> page(b.state, exchange));
    }

    private static void page(State s, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/h5/".length());
        String title = TITLES.get(path);
        if (title == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        StringBuilder body = new StringBuilder();
        synchronized (s) {
            State.User u = user(s, query);
            if (path.equals("props/index.html")) {
                title = props(s, u, body);
            } else if (path.equals("level/index.html")) {
                title = level(s, u, query.getOrDefault("type", "1"), body);
            } else if (path.equals("live/mine.html")) {
                mine(s, u, body);
            } else if (path.equals("beloved/rule.html")) {
                body.append("<p>每次连线按分钟扣除钻石，不足一分钟按一分钟计</p>\n")
                        .append("<a href=\"popolive://charge\">去充值</a>\n");
            } else if (path.equals("vip/index.html")) {
                vip(s, u, query, body);
            } else if (path.equals("guard/index.html")) {
                guard(s, u, s.users.get(anchor(query)), query, body);
            } else if (path.equals("guard/rules.html")) {
                body.append("<p>守护主播").append(LiveRoutes.GUARD_PRICE).append("钻石30天，续费顺延</p>\n");
            } else if (path.equals("truelove/index.html")) {
                trueLove(s, u, s.users.get(anchor(query)), body);
            } else if (path.equals("room/contribution.html")) {
                givers(s, s.roomGivers("ROOM:" + number(query.get("unRoomId"))), body);
            } else if (path.equals("rank/union-contribution.html")) {
                givers(s, s.roomGivers("ULIVE:" + number(query.get("unLiveId"))), body);
            } else if (path.equals("rank/plum-flower.html")) {
                // The rank dialog names its anchor by the uid it appends.
                givers(s, s.giftSenders.getOrDefault(number(query.get("uid")), Map.of()), body);
            } else if (path.equals("rank/live-contribution.html")) {
                // A live's givers (the lid the room appends): its anchor's, the most first.
                State.Live live = s.lives.stream().filter(l -> l.lid == number(query.get("lid"))).findFirst().orElse(null);
                givers(s, live == null ? Map.of() : s.giftSenders.getOrDefault(live.uid, Map.of()), body);
            } else if (path.equals("customer/index.html")) {
                customer(s, s.users.get(number(query.get("uid"))), body);
            } else if (path.equals("live/host-challenge.html")) {
                body.append("<p>任务 ").append(query.getOrDefault("taskId", "")).append("</p>\n")
                        .append("<a href=\"popolive://closepromoview\">关闭</a>\n");
            }
        }
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>\n"
                + "<h1>" + title + "</h1>\n" + body
                + "<script>function refreshData() { location.reload(); }\n"
                + "if (window.JsAndroid) JsAndroid.loadComplete();</script>\n</body></html>\n")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The props he holds, by the names of PropsRoutes' catalogue; a link to the mall. */
    private static String props(State s, State.User u, StringBuilder body) {
        if (u == null) return signedOut(body);
        State.Profile p = s.profile(u);
        body.append("<p>").append(u.name).append("</p>\n<ul>\n");
        item(body, PropsRoutes.CARS, p.cars);
        item(body, PropsRoutes.HEADWEARS, p.headwears);
        item(body, PropsRoutes.PROPS, p.props);
        body.append("</ul>\n<a href=\"popolive://vipmall?sceneCode=car\">去商城</a>\n")
                .append("<button onclick=\"JsAndroid.refreshBag('popolive://charge')\">充值</button>\n");
        return "我的道具";
    }

    private static void item(StringBuilder body, Object[][] catalogue, Map<Long, ?> held) {
        for (Object[] row : catalogue) {
            if (held.containsKey((Long) row[0])) body.append("<li>").append(row[1]).append("</li>\n");
        }
    }

    /** type 1 wealth (coins he gave in gifts), 2 glamour (coins he received). */
    private static String level(State s, State.User u, String type, StringBuilder body) {
        if (u == null) return signedOut(body);
        long value = 0;
        if (type.equals("2")) {
            for (long coins : s.giftSenders.getOrDefault(u.uid, Map.of()).values()) value += coins;
        } else {
            for (Map<Long, Long> senders : s.giftSenders.values()) value += senders.getOrDefault(u.uid, 0L);
        }
        String name = type.equals("2") ? "魅力" : "财富";
        body.append("<p>").append(u.name).append(" ").append(name).append("值 ").append(value).append("</p>\n")
                .append("<a href=\"popolive://charge\">去充值</a>\n")
                .append("<button onclick=\"JsAndroid.refreshBag('popolive://vip')\">开通会员</button>\n");
        return name + "等级";
    }

    /** His live page: his levels as an anchor in a half-screen view, the anchors' rank. */
    private static void mine(State s, State.User u, StringBuilder body) {
        if (u == null) {
            signedOut(body);
            return;
        }
        String level = URLEncoder.encode(s.h5Base + "level/index.html?type=2", StandardCharsets.UTF_8);
        body.append("<p>").append(u.name).append("</p>\n")
                .append("<a href=\"popolive://halfview?url=").append(level).append("\">主播等级</a>\n")
                .append("<button onclick=\"JsAndroid.refreshBag('popolive://rank')\">主播排行</button>\n");
    }

    /**
     * The VIP page: a holder of the mysterious-man privilege switches it on or off here. Its button posts to the
     * privilege's route as the app posts (uid, token, param) and hands the answer to the app's bridge.
     */
    private static void vip(State s, State.User u, Map<String, String> query, StringBuilder body) {
        if (u == null) {
            signedOut(body);
            return;
        }
        if (!s.mysteryHolders.contains(u.uid)) {
            body.append("<p>开通会员，享神秘人特权</p>\n");
            return;
        }
        boolean on = s.mysteryHidden.contains(u.uid);
        body.append("<p>神秘人").append(on ? "已开启" : "未开启").append("</p>\n")
                .append("<button data-path=\"/mystery/switch\" data-param='{\"on\":").append(!on)
                .append("}' onclick=\"post(this)\">").append(on ? "关闭神秘人" : "开启神秘人").append("</button>\n")
                .append("<script>function post(b) { fetch(b.dataset.path, {method: 'POST', headers: {'Content-Type': 'application/json'},\n")
                .append("  body: JSON.stringify({uid: ").append(u.uid).append(", token: '").append(query.get("token"))
                .append("', param: JSON.parse(b.dataset.param)})})\n")
                .append("  .then(r => r.json()).then(a => { JsAndroid.dealResponse(a.code, a.message); location.reload(); }); }</script>\n");
    }

    /**
     * An anchor's guard page: his guards with the days left, the price, and for the viewer his diamonds and
     * 立即开通, which buys thirty days as the app posts (uid, token, param) and hands the answer to the bridge.
     */
    private static void guard(State s, State.User u, State.User anchor, Map<String, String> query, StringBuilder body) {
        if (u == null) {
            signedOut(body);
            return;
        }
        if (anchor == null) {
            body.append("<p>主播不存在</p>\n");
            return;
        }
        body.append("<p>守护").append(anchor.name).append("</p>\n<ul>\n");
        long now = System.currentTimeMillis();
        s.guards.getOrDefault(anchor.uid, Map.of()).forEach((uid, until) -> {
            if (until > now && s.users.containsKey(uid)) {
                body.append("<li>").append(s.users.get(uid).name).append(" 剩余").append((until - now) / 86400000L).append("天</li>\n");
            }
        });
        body.append("</ul>\n<p>").append(LiveRoutes.GUARD_PRICE).append("钻石/30天，我的钻石 ").append(u.diamond).append("</p>\n")
                .append("<button onclick=\"buy()\">立即开通</button>\n")
                .append("<script>function buy() { fetch('/guard/info/buy/guard', {method: 'POST', headers: {'Content-Type': 'application/json'},\n")
                .append("  body: JSON.stringify({uid: ").append(u.uid).append(", token: '").append(query.get("token"))
                .append("', param: {anchorUuid: ").append(anchor.uid).append("}})})\n")
                .append("  .then(r => r.json()).then(a => { JsAndroid.dealResponse(a.code, a.message); location.reload(); }); }</script>\n");
    }

    /** An anchor's 真爱团: the fans club's members by what they gave him; what the viewer still needs to join. */
    private static void trueLove(State s, State.User u, State.User anchor, StringBuilder body) {
        if (u == null) {
            signedOut(body);
            return;
        }
        if (anchor == null) {
            body.append("<p>主播不存在</p>\n");
            return;
        }
        Map<Long, Long> givers = s.giftSenders.getOrDefault(anchor.uid, Map.of());
        body.append("<p>").append(anchor.name).append("的真爱团</p>\n<ul>\n");
        for (long uid : LiveRoutes.fansClub(s, anchor.uid)) {
            body.append("<li>").append(s.users.get(uid).name).append(" 贡献").append(givers.get(uid)).append("</li>\n");
        }
        long missing = LiveRoutes.FANS_CLUB_WORTH - givers.getOrDefault(u.uid, 0L);
        body.append("</ul>\n<p>").append(missing > 0 ? "再送" + missing + "钻石礼物即可加入" : "你已是真爱团成员").append("</p>\n");
    }

    /** A contribution list: the givers by the worth of their gifts, most first. */
    private static void givers(State s, Map<Long, Long> givers, StringBuilder body) {
        body.append("<ol>\n");
        givers.entrySet().stream().sorted((x, y) -> Long.compare(y.getValue(), x.getValue())).forEach(e -> {
            State.User u = s.users.get(e.getKey());
            if (u != null) body.append("<li>").append(u.name).append(" 贡献").append(e.getValue()).append("</li>\n");
        });
        body.append("</ol>\n").append(givers.isEmpty() ? "<p>暂无贡献</p>\n" : "");
    }

    /** The customer service page: the service's contacts, the user's ID, the feedback he sent, newest first. */
    private static void customer(State s, State.User u, StringBuilder body) {
        body.append("<p>客服邮箱 ").append(s.customerEmail).append("，客服微信 ").append(s.customerWechat).append("</p>\n");
        if (u == null) return;
        body.append("<p>").append(u.name).append(" ID ").append(u.shortId).append("</p>\n<ul>\n");
        for (int i = s.feedbacks.size() - 1; i >= 0; i--) {
            State.Feedback f = s.feedbacks.get(i);
            if (f.uid == u.uid) body.append("<li>").append(f.text).append(" 处理中</li>\n");
        }
        body.append("</ul>\n");
    }

    /** The anchor a room's page names: anchorUid, or the room's tid the app appends. */
    private static long anchor(Map<String, String> query) {
        long uid = number(query.get("anchorUid"));
        return uid != 0 ? uid : number(query.get("tid"));
    }

    private static long number(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String signedOut(StringBuilder body) {
        body.append("<p>登录已过期，请重新登录</p>\n");
        return "登录已过期";
    }

    /** The user the page's address names by its uid and token, or null. */
    private static State.User user(State s, Map<String, String> query) {
        JsonObject session = new JsonObject();
        try {
            session.addProperty("uid", Long.parseLong(query.getOrDefault("uid", "0")));
        } catch (NumberFormatException e) {
            return null;
        }
        if (query.containsKey("token")) session.addProperty("token", query.get("token"));
        return s.session(session);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
