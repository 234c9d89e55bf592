// Stand-in for the app's backend (see Backend): the wallet, one for the whole stand-in. Diamonds
// (Account.jewel, User.diamond) pay for all that is paid (spend: gifts, barrages, guards, pay-to-chat),
// as the app's panels show them; what gifts earn is charm. Diamonds and coins (Account.coin, User.coin;
// P币) are bought by tier (in the H5 cash desk or the WeChat or Alipay app) or, for coins, by a custom amount; an order
// answers the stand-in's H5 cash desk and stays unpaid (a test may set State.Order.paid, which a later
// wallet read credits). Diamonds can be paid with coins or charm points. Charm points are the worth of
// the gifts a user received plus what the wallet holds, less what he exchanged or withdrew; they are
// exchanged for diamonds. Income and withdrawal records, the invite and red packet share links and
// invited users, the daily sign-in (once a day, a seven-day round), a blind box won, a room's red
// packet that asks a viewer to follow its anchor first, and the daily spending reminder, which stops
// an order that takes the day's paid orders past it. An order paid in the WeChat or Alipay app (a code
// of way WEIXIN or ALIPAY) answers what their SDKs take instead of the cash desk. A user who never paid, calling an anchor (1v1 voice) without
// the diamonds for it, is offered the first charge the stand-in holds (State.firstCharge) instead.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.State.User;
import backend.State.Wallet;

final class WalletRoutes {

    private WalletRoutes() {
    }

    /** Diamond tiers: {amount, price in yuan, bonus}. */
    private static final int[][] DIAMONDS = {{60, 6, 0}, {300, 30, 0}, {680, 68, 20}, {1280, 128, 60}, {1980, 198, 100}, {6480, 648, 400}};
    /** Coin tiers: one coin a yuan. */
    private static final int[][] COINS = {{10, 10, 0}, {50, 50, 0}, {100, 100, 0}, {500, 500, 10}, {1000, 1000, 30}, {5000, 5000, 200}};
    private static final int CUSTOM_MIN = 10;
    private static final int CUSTOM_MAX = 50000;
    /** Charm exchange offers: diamonds for as many charm points. */
    private static final int[] EXCHANGES = {100, 500, 1000, 5000};
    /** Diamonds for each day of the seven-day sign-in round. */
    private static final int[] SIGN_REWARDS = {10, 20, 30, 40, 50, 60, 100};
    private static final long[] CONSUME_AMOUNTS = {50, 100, 200, 500, 1000};

    static void register(Backend b) {
        State s = b.state;

        // ---- recharge ----
        b.route("/user/charge/list/group/by/price", c -> {
            User u = c.requireUser();
            boolean coins = c.num("currencyType", 1) == 2;
            JsonArray list = new JsonArray();
            for (int[] t : coins ? COINS : DIAMONDS) {
                list.add(tier(coins ? "C" : "D", t[0], t[1], t[2], !coins));
            }
            JsonObject o = new JsonObject();
            o.add("account", account(s, u));
            o.add("list", list);
            o.addProperty("currencyTips", "P币可用于购买钻石，1元=1P币");
            o.addProperty("customPopUrl", "");
            o.addProperty("customizePriceMin", CUSTOM_MIN);
            o.addProperty("customizePriceMax", CUSTOM_MAX);
            o.addProperty("customizePriceNoticeText", "自定义金额" + CUSTOM_MIN + "-" + CUSTOM_MAX + "元");
            o.addProperty("charmExchange", false);
            o.addProperty("charmExchangeActivity", false);
            o.addProperty("charmExchangeUrl", "");
            return o;
        });
        // A custom amount of coins: one coin a yuan, within the bounds the list gives.
        b.route("/user/charge/list/by/price", c -> {
            c.requireUser();
            int price = c.num("amount", 0);
            if (price < CUSTOM_MIN || price > CUSTOM_MAX) {
                throw new Fail("F_ILLEGAL_PARAMS", "充值金额需在" + CUSTOM_MIN + "-" + CUSTOM_MAX + "元之间");
            }
            return tier("X", price, price, 0, false);
        });
        b.route("/user/charge", c -> {
            User u = c.requireUser();
            String code = c.param.has("customizePrice")
                    ? "X" + c.num("customizePrice", 0) + "-" + c.str("chargeWay") : c.str("catalogCode");
            int[] tier = tier(s, code);
            if (tier == null || !code.matches(".*-(WEIXINH5|ALIPAYH5|UNIONPAYH5|WEIXIN|ALIPAY)")) {
                throw new Fail("F_NOT_EXIST", "充值档位不存在");
            }
            Wallet w = s.wallet(u);
            long limit = w.consumeLimit;
            if (limit > 0 && paidToday(s, u) + tier[1] > limit) {
                throw new Fail("F_CONSUME_LIMIT_USER_REMIND", "今日充值将超过你设置的" + limit + "元提醒金额");
            }
            State.Order order = new State.Order();
            order.orderId = UUID.randomUUID().toString();
            order.uid = u.uid;
            order.catalogCode = code;
            s.orders.add(order);
            w.orderDays.put(order.orderId, LocalDate.now().toString());
            JsonObject o = new JsonObject();
            o.addProperty("transactionId", order.orderId);
            if (code.endsWith("-ALIPAY")) {
                // Paid in the Alipay app: the order string its SDK takes.
                o.addProperty("sign", "out_trade_no=" + order.orderId + "&total_amount=" + tier[1] + "&subject=" + code);
                return o;
            }
            if (code.endsWith("-WEIXIN")) {
                // Paid in WeChat: the prepaid order its SDK takes.
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", "stand-in");
                wx.addProperty("partnerid", "stand-in");
                wx.addProperty("prepayid", order.orderId);
                wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.addProperty("sign", Integer.toHexString((order.orderId + code).hashCode()));
                o.add("wxpayParam", wx);
                return o;
            }
            // 1: the cash desk opens as a full-screen page.
            o.addProperty("skipWay", 1);
            o.addProperty("url", s.h5Base + "pay/order.html?id=" + order.orderId);
            o.addProperty("referer", s.h5Base);
            return o;
        });
        // Diamonds of a tier paid with its price in coins.
        b.route("/user/rechargeDiamondByCoin", c -> {
            User u = c.requireUser();
            int[] tier = tier("D" + c.num("exchangeDiamond", 0) + "-COIN");
            if (tier == null) {
                throw new Fail("F_NOT_EXIST", "充值档位不存在");
            }
            settle(s, u);
            if (u.coin < tier[1]) {
                throw new Fail("F_COIN_BALANCE", "P币余额不足，还需" + (tier[1] - u.coin) + "P币");
            }
            u.coin -= tier[1];
            u.diamond += tier[0] + tier[2];
            return null;
        });
        // Diamonds of a tier paid with as many charm points.
        b.route("/pu/exchange", c -> {
            User u = c.requireUser();
            String code = c.str("catalogCode");
            int[] tier = code.endsWith("-CHARM_EXCHANGE") ? tier(code) : null;
            if (tier == null) {
                throw new Fail("F_NOT_EXIST", "充值档位不存在");
            }
            spendCharm(s, u, tier[0], "兑换" + tier[0] + "钻石");
            u.diamond += tier[0];
            return account(s, u);
        });
        // The new user's first charge: a 1v1 call he cannot pay for is answered with the offer instead.
        for (String path : new String[] {"/heartbeat/line/match/call/join", "/heartbeat/line/chat/call/invite"}) {
            Backend.Handler call = b.handler(path);
            b.route(path, c -> {
                User u = c.requireUser();
                settle(s, u);
                int[] offer = s.firstCharge;
                if (offer == null || u.diamond >= BelovedRoutes.PRICE
                        || s.orders.stream().anyMatch(o -> o.uid == u.uid && o.paid)) {
                    return call.handle(c);
                }
                JsonArray ways = new JsonArray();
                for (String way : new String[] {"WEIXINH5", "ALIPAYH5"}) {
                    JsonObject w = new JsonObject();
                    w.addProperty("catalogCode", "N" + offer[0] + "-" + way);
                    w.addProperty("way", way);
                    ways.add(w);
                }
                JsonObject o = new JsonObject();
                o.add("chargeConfigInfos", ways);
                o.addProperty("originPrice", offer[2]);
                o.addProperty("price", offer[1]);
                return o;
            });
        }
        b.route("/m/charge/banner/list", c -> {
            JsonArray list = new JsonArray();
            for (State.Banner banner : s.chargeBanners) {
                JsonObject o = new JsonObject();
                o.addProperty("imgUrl", banner.imgUrl);
                o.addProperty("popoUrl", banner.popoUrl);
                list.add(o);
            }
            return list;
        });

        // ---- charm exchange ----
        b.route("/user/exchange/list", c -> {
            User u = c.requireUser();
            JsonArray list = new JsonArray();
            // Invite and guild points have no offers here.
            for (int amount : "SCORE".equals(c.str("accountType")) ? EXCHANGES : new int[0]) {
                JsonObject e = new JsonObject();
                e.addProperty("catalogCode", "E" + amount);
                e.addProperty("jewel", amount);
                e.addProperty("score", amount);
                list.add(e);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.add("account", account(s, u));
            o.addProperty("activityBannerUrl", "");
            o.addProperty("activityUrl", "");
            return o;
        });
        b.route("/user/exchange", c -> {
            User u = c.requireUser();
            String code = c.str("catalogCode");
            int amount = 0;
            for (int e : EXCHANGES) {
                if (code.equals("E" + e)) amount = e;
            }
            if (amount == 0) {
                throw new Fail("F_NOT_EXIST", "兑换档位不存在");
            }
            spendCharm(s, u, amount, "兑换" + amount + "钻石");
            u.diamond += amount;
            JsonObject o = account(s, u);
            o.addProperty("obtainCurrency", amount);
            o.addProperty("awardIntegral", 0);
            return o;
        });
        b.route("/user/exchange/record/list", c -> {
            User u = c.requireUser();
            JsonArray list = new JsonArray();
            for (State.Record r : page(s.wallet(u).exchanges, c)) {
                JsonObject o = new JsonObject();
                o.addProperty("remark", r.remark);
                o.addProperty("amount", r.amount);
                o.addProperty("time", time(r.time));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("jewel", u.diamond);
            o.add("list", list);
            return o;
        });

        // ---- income and withdrawals (charm points; invite and guild points have none here) ----
        b.route("/withdraw/income/list", c -> {
            User u = c.requireUser();
            JsonArray list = new JsonArray();
            long total = 0;
            if ("SCORE".equals(c.str("accountType"))) {
                for (Map.Entry<Long, Long> e : s.giftsReceived.getOrDefault(u.uid, Map.of()).entrySet()) {
                    State.Gift gift = s.gifts.stream().filter(g -> g.gid == e.getKey()).findFirst().orElse(null);
                    if (gift == null) continue;
                    total += gift.price * e.getValue();
                    list.add(record(time(System.currentTimeMillis()), gift.price * e.getValue(), "收到" + gift.name + "x" + e.getValue()));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("incomeTotal", total);
            o.addProperty("totalGuildScore", 0);
            o.add("incomeRecordList", list);
            return o;
        });
        b.route("/withdraw/record/list", c -> {
            User u = c.requireUser();
            JsonArray list = new JsonArray();
            long total = 0;
            if ("SCORE".equals(c.str("accountType"))) {
                for (State.Record r : s.wallet(u).withdrawals) {
                    total += r.amount;
                    list.add(record(time(r.time), r.amount, r.remark));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("withdrawTotal", total);
            o.add("withdrawRecordList", list);
            return o;
        });

        // ---- invites ----
        b.route("/invite/infos", c -> shareLinks(s, c.requireUser(), "invite.html"));
        // The lucky red packet's share sheet: type 0 the red packet page, 2 the carnival page.
        b.route("/redpack/invite/infos", c -> shareLinks(s, c.requireUser(), (c.num("type", 0) == 2 ? "carnival" : "redpack") + ".html"));
        // DAILY: the users invited today; ALL: every one.
        b.route("/invite/details", c -> {
            User u = c.requireUser();
            long dayStart = java.sql.Timestamp.valueOf(LocalDate.now().atStartOfDay()).getTime();
            boolean today = "DAILY".equals(c.str("queryType"));
            java.util.List<JsonObject> all = new java.util.ArrayList<>();
            s.wallet(u).invited.forEach((uid, when) -> {
                User invited = s.users.get(uid);
                if (invited != null && (!today || when >= dayStart)) {
                    JsonObject r = new JsonObject();
                    r.add("user", s.userBase(invited));
                    all.add(r);
                }
            });
            JsonArray list = new JsonArray();
            page(all, c).forEach(list::add);
            JsonObject o = new JsonObject();
            o.addProperty("inviteCount", all.size());
            o.add("inviteDetailRecordInfoList", list);
            return o;
        });

        // ---- the main screen's windows: the popups the operator lists (the daily youth mode reminder,
        // YOUTH, among them), then the day's sign-in and a blind box won ----
        b.route("/main/window/list/v2", c -> {
            JsonArray list = new JsonArray();
            for (String type : s.windows) list.add(window(s.windowData.getOrDefault(type, ""), type));
            if (c.user != null) {
                Wallet w = s.wallet(c.user);
                if (!w.signDays.contains(LocalDate.now().toString())) list.add(window("", "SIGN"));
                if (w.box != null) list.add(window(w.box.toString(), "BOX"));
            }
            return list;
        });

        // ---- daily sign-in ----
        b.route("/sign/list/v2", c -> {
            User u = c.requireUser();
            Wallet w = s.wallet(u);
            boolean signed = w.signDays.contains(LocalDate.now().toString());
            // Today's place in the round.
            int day = signed ? (streak(w) - 1) % 7 : streak(w) % 7;
            JsonArray list = new JsonArray();
            for (int i = 0; i < 7; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("id", i + 1);
                d.addProperty("name", "第" + (i + 1) + "天");
                d.addProperty("description", SIGN_REWARDS[i] + "钻石");
                d.addProperty("count", String.valueOf(SIGN_REWARDS[i]));
                d.addProperty("icon", icon("DIAMOND"));
                d.addProperty("finishFlag", i < day || (i == day && signed) ? 1 : i == day ? 2 : 0);
                d.add("awards", new JsonArray());
                list.add(d);
            }
            JsonObject o = new JsonObject();
            o.addProperty("lid", 1);
            o.addProperty("name", u.name);
            o.addProperty("content", signed ? "今日已签到" : "今日未签到");
            o.add("userSignTaskList", list);
            return o;
        });
        b.route("/sign/do/v2", c -> {
            User u = c.requireUser();
            Wallet w = s.wallet(u);
            String today = LocalDate.now().toString();
            if (w.signDays.contains(today)) {
                throw new Fail("F_DUPLICATE", "今天已经签到过了");
            }
            int day = streak(w) % 7;
            w.signDays.add(today);
            u.diamond += SIGN_REWARDS[day];
            JsonObject o = new JsonObject();
            o.addProperty("lid", c.lng("lid"));
            o.addProperty("name", SIGN_REWARDS[day] + "钻石");
            o.addProperty("desc", "已连续签到" + (day + 1) + "天");
            o.addProperty("imgUrl", icon("DIAMOND"));
            o.addProperty("type", 1);
            return o;
        });

        // ---- a blind box won: opening it gives its worth in diamonds ----
        b.route("/tasks/assist/grab/box", c -> {
            User u = c.requireUser();
            Wallet w = s.wallet(u);
            if (w.box == null || w.box.get("anchorUuid").getAsLong() != c.lng("liveUuid")) {
                throw new Fail("F_NOT_EXIST", "宝箱已领取或不存在");
            }
            long worth = w.box.has("worth") ? w.box.get("worth").getAsLong() : 0;
            u.diamond += worth;
            w.box = null;
            JsonObject o = new JsonObject();
            o.addProperty("text", "领取成功，获得" + worth + "钻石");
            o.addProperty("url", "");
            return o;
        });

        // ---- red-packet tasks: a room's packet may ask a viewer to follow its anchor before he joins it ----
        Backend.Handler detail = b.handler("/redPacket/detail");
        b.route("/redPacket/detail", c -> {
            JsonObject o = (JsonObject) detail.handle(c);
            JsonObject vo = o.getAsJsonObject("redpackInfoVo");
            State.RedPacket p = vo == null ? null : redPacket(s, vo.get("redPackId").getAsLong());
            if (p != null && !taskDone(s, p, c.requireUser())) {
                vo.addProperty("taskSkip", false);
                vo.add("task", task(p));
            }
            return o;
        });
        b.route("/redPacket/doTask", c -> {
            User u = c.requireUser();
            State.RedPacket p = redPacket(s, c.lng("detailId"));
            if (p == null || !s.redPacketTasks.contains(p.id)) throw new Fail("F_NOT_EXIST", "任务不存在");
            u.follows.add(p.anchor);
            return task(p);
        });
        Backend.Handler obtained = b.handler("/redPacket/obtained");
        b.route("/redPacket/obtained", c -> {
            State.RedPacket p = redPacket(s, c.lng("redpackId"));
            if (p != null && !taskDone(s, p, c.requireUser())) throw new Fail("F_ILLEGAL_PARAMS", "请先完成任务");
            return obtained.handle(c);
        });

        // ---- daily spending reminder ----
        b.route("/a/consume/limit/list", c -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < CONSUME_AMOUNTS.length; i++) {
                JsonObject a = new JsonObject();
                a.addProperty("id", i + 1);
                a.addProperty("amount", CONSUME_AMOUNTS[i]);
                list.add(a);
            }
            return list;
        });
        b.route("/a/consume/user/limit/get", c -> {
            User u = c.requireUser();
            long limit = s.wallet(u).consumeLimit;
            JsonObject o = new JsonObject();
            o.addProperty("isTip", limit > 0);
            o.addProperty("amount", limit);
            o.addProperty("remark", "今日已充值" + paidToday(s, u) + "元");
            return o;
        });
        b.route("/a/consume/user/limit/save", c -> {
            User u = c.requireUser();
            long id = c.lng("consumeId");
            if (c.bool("onoff") && (id < 1 || id > CONSUME_AMOUNTS.length)) {
                throw new Fail("F_ILLEGAL_PARAMS", "提醒金额不存在");
            }
            s.wallet(u).consumeLimit = c.bool("onoff") ? CONSUME_AMOUNTS[(int) id - 1] : 0;
            return null;
        });

        // ---- guards bought with coins: the guard page's address, with the guards kept ----
        b.route("/guard/info/getGuardDataByMe", c -> {
            // Those who guard the user.
            User u = c.requireUser();
            JsonObject o = guardPage(s);
            JsonArray list = new JsonArray();
            s.guards.getOrDefault(u.uid, Map.of()).forEach((guard, until) -> list.add(guard(s, s.users.get(guard), u, until)));
            o.add("myGuardList", list);
            return o;
        });
        b.route("/guard/info/getMyGuardData", c -> {
            // The anchors the user guards.
            User u = c.requireUser();
            JsonObject o = guardPage(s);
            JsonArray list = new JsonArray();
            s.guards.forEach((anchor, guards) -> {
                if (guards.containsKey(u.uid)) list.add(guard(s, s.users.get(anchor), s.users.get(anchor), guards.get(u.uid)));
            });
            o.add("myGuardList", list);
            return o;
        });
    }

    /** The user's share material: one link to the page, with his invite code. */
    private static JsonObject shareLinks(State s, User u, String page) {
        JsonObject link = new JsonObject();
        link.addProperty("title", "邀请你一起来玩");
        link.addProperty("content", u.name + "邀请你加入");
        link.addProperty("img", "");
        link.addProperty("link", s.h5Base + page + "?code=" + u.shortId);
        JsonArray links = new JsonArray();
        links.add(link);
        JsonObject o = new JsonObject();
        o.add("shareLinks", links);
        o.add("sharePosters", new JsonArray());
        return o;
    }

    private static State.RedPacket redPacket(State s, long id) {
        for (State.RedPacket p : s.redPackets) {
            if (p.id == id) return p;
        }
        return null;
    }

    /** Whether the user may join the packet: it asks no task, or he follows its anchor. */
    private static boolean taskDone(State s, State.RedPacket p, User u) {
        return !s.redPacketTasks.contains(p.id) || u.follows.contains(p.anchor);
    }

    /** RedpackTaskResp: the packet's task, by the packet's id. */
    private static JsonObject task(State.RedPacket p) {
        JsonObject o = new JsonObject();
        o.addProperty("detailId", p.id);
        o.addProperty("name", "关注主播");
        return o;
    }

    /** A guard list's answer before its rows: the guard page's address. */
    private static JsonObject guardPage(State s) {
        JsonObject o = new JsonObject();
        o.addProperty("h5url", s.h5Base + "guard/index.html");
        return o;
    }

    /** A row of a guard list: the other user, the days left of the guard of anchor, and where it is renewed. */
    private static JsonObject guard(State s, User other, User anchor, long until) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", other.uid);
        o.addProperty("nickname", other.name);
        o.addProperty("avatar", other.head);
        long days = Math.max(0, (until - System.currentTimeMillis()) / 86400000L);
        o.addProperty("validDay", days);
        o.addProperty("guardedDay", "剩余" + days + "天");
        o.addProperty("renewUrl", s.h5Base + "guard/index.html?anchorUid=" + anchor.uid);
        return o;
    }

    /** {amount, price, bonus} of a catalogue code ("D60-WEIXINH5", "C100-ALIPAYH5", "X25-WEIXINH5"), or null. */
    private static int[] tier(String code) {
        int dash = code.indexOf('-');
        if (code.length() < 2 || dash < 0) return null;
        try {
            int amount = Integer.parseInt(code.substring(1, dash));
            char kind = code.charAt(0);
            if (kind == 'X') {
                return amount >= CUSTOM_MIN && amount <= CUSTOM_MAX ? new int[] {amount, amount, 0} : null;
            }
            for (int[] t : kind == 'D' ? DIAMONDS : kind == 'C' ? COINS : new int[0][]) {
                if (t[0] == amount) return t;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    /** As tier(code), and the first charge's code ("N300-WEIXINH5") while the stand-in offers it. */
    private static int[] tier(State s, String code) {
        int[] offer = s.firstCharge;
        return offer != null && code.startsWith("N" + offer[0] + "-") ? new int[] {offer[0], offer[1], 0} : tier(code);
    }

    /** A ChargeItemInfo with its pay ways: WeChat and Alipay H5, for diamonds coins and charm, and the WeChat and Alipay apps. */
    private static JsonObject tier(String kind, int amount, int price, int bonus, boolean diamonds) {
        JsonArray ways = new JsonArray();
        ways.add(way(kind + amount, "WEIXINH5", "微信支付"));
        ways.add(way(kind + amount, "ALIPAYH5", "支付宝支付"));
        if (diamonds) {
            ways.add(way(kind + amount, "COIN", "P币支付"));
            ways.add(way(kind + amount, "CHARM_EXCHANGE", "魅力值兑换"));
        }
        ways.add(way(kind + amount, "WEIXIN", "微信APP支付"));
        ways.add(way(kind + amount, "ALIPAY", "支付宝APP支付"));
        JsonObject o = new JsonObject();
        o.addProperty("amount", amount);
        o.addProperty("price", price);
        o.addProperty("priceUnit", "元");
        o.addProperty("awardAmount", bonus);
        o.add("list", ways);
        return o;
    }

    private static JsonObject way(String tier, String way, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("catalogCode", tier + "-" + way);
        o.addProperty("way", way);
        o.addProperty("platform", way.equals("WEIXIN") || way.equals("ALIPAY") ? "APP" : "H5");
        o.addProperty("paymentName", name);
        o.addProperty("paymentIcon", icon(way));
        return o;
    }

    /** A pay way's icon, or a diamond reward's (DIAMOND): a plain square in its colour, as a PNG data address. */
    private static String icon(String way) {
        int rgb = way.startsWith("WEIXIN") ? 0x07C160 : way.startsWith("ALIPAY") ? 0x1677FF : way.equals("COIN") ? 0xFFB300
                : way.equals("DIAMOND") ? 0x4FC3F7 : 0xFF5BA3;
        BufferedImage img = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 24; y++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** The Account the wallet screens read, after crediting the orders paid since the last read. */
    static JsonObject account(State s, User u) {
        settle(s, u);
        JsonObject o = new JsonObject();
        o.addProperty("jewel", u.diamond);
        o.addProperty("coin", u.coin);
        o.addProperty("score", charm(s, u));
        return o;
    }

    /**
     * The one wallet's charge for whatever is paid (gifts, barrages, guards, pay-to-chat): the diamonds the panels
     * show, after crediting the orders paid; short of them, F_BALANCE, on which the app opens its recharge sheet.
     */
    static void spend(State s, User u, long diamonds) throws Fail {
        settle(s, u);
        if (u.diamond < diamonds) {
            throw new Fail("F_BALANCE", "余额不足");
        }
        u.diamond -= diamonds;
    }

    private static void settle(State s, User u) {
        Wallet w = s.wallet(u);
        for (State.Order order : s.orders) {
            if (order.uid != u.uid || !order.paid || !w.credited.add(order.orderId)) continue;
            int[] tier = tier(s, order.catalogCode);
            if (tier == null) continue;
            if (order.catalogCode.startsWith("D") || order.catalogCode.startsWith("N")) u.diamond += tier[0] + tier[2];
            else u.coin += tier[0] + tier[2];
        }
    }

    /** Yuan of this user's paid orders made today. */
    private static long paidToday(State s, User u) {
        Wallet w = s.wallet(u);
        String today = LocalDate.now().toString();
        long sum = 0;
        for (State.Order order : s.orders) {
            int[] tier = tier(s, order.catalogCode);
            if (order.uid == u.uid && order.paid && tier != null && today.equals(w.orderDays.get(order.orderId))) {
                sum += tier[1];
            }
        }
        return sum;
    }

    /** The worth of the gifts received, plus the wallet's own points (less what was spent). */
    static long charm(State s, User u) {
        long gifts = 0;
        for (Map.Entry<Long, Long> e : s.giftsReceived.getOrDefault(u.uid, Map.of()).entrySet()) {
            for (State.Gift g : s.gifts) {
                if (g.gid == e.getKey()) gifts += g.price * e.getValue();
            }
        }
        return gifts + s.wallet(u).charm;
    }

    private static void spendCharm(State s, User u, long amount, String remark) throws Fail {
        if (charm(s, u) < amount) {
            throw new Fail("F_NOT_ENOUGH", "魅力值不足");
        }
        Wallet w = s.wallet(u);
        w.charm -= amount;
        w.exchanges.add(0, new State.Record(remark, amount, System.currentTimeMillis()));
    }

    /** How many days in a row, up to yesterday or today, the user signed in. */
    private static int streak(Wallet w) {
        LocalDate day = LocalDate.now();
        if (!w.signDays.contains(day.toString())) day = day.minusDays(1);
        int n = 0;
        while (w.signDays.contains(day.toString())) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    private static <T> java.util.List<T> page(java.util.List<T> all, Call c) {
        int from = Math.min(all.size(), c.num("offset", 0));
        return all.subList(from, Math.min(all.size(), from + c.num("limit", 20)));
    }

    private static JsonObject record(String date, long income, String remark) {
        JsonObject o = new JsonObject();
        o.addProperty("date", date);
        o.addProperty("income", income);
        o.addProperty("remark", remark);
        return o;
    }

    private static JsonObject window(String data, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("data", data);
        o.addProperty("type", type);
        return o;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
