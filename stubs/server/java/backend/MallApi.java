/*
 * Stand-in of the app's backend, written for local runs and tests: points (contribution) — awards
 * for behaviours, history, spending (10002 when short), vouchers, the points mall (exchanges,
 * stock, records, prize claims) and the daily lucky draw (numbers bought with points, the draw,
 * pages for numbers and results).
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Raw;
import backend.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.map;

final class MallApi {
    private MallApi() {
    }

    /** One bought lottery number. */
    static final class Ticket {
        long userId;
        String day;
        String prizeDrawId;
        String number;
    }

    static void install(BackendServer s) {
        s.route("integral/getIntegralCount/forMy", q -> award(q, q.me(), q.need("behavior")));
        s.route("integral/getAwardPage", MallApi::awardPage);
        s.route("integral/getAwardPage/forMy", MallApi::awardPage);
        s.route("voucher/receiveAward/forMy", MallApi::receiveAward);
        s.route("integral/receiveAwardForIntegral/forMy", MallApi::exchange);
        s.route("integral/getIntegralHistory/forMy", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String type = q.p("type");
            // type 1 all, 2 points in (integralType 1), 3 points out (integralType 2)
            String want = "2".equals(type) ? "1" : "3".equals(type) ? "2" : null;
            for (Map<String, Object> h : q.me().integralHistory) {
                if (want == null || want.equals(String.valueOf(h.get("integralType")))) {
                    out.add(h);
                }
            }
            return BackendServer.page(out, q.i("page", 0), 10);
        });
        s.route("integral/exchangeIntegralCount/forMy", q -> {
            q.store.spendPoints(q.me(), q.i("count", 0), "会员抵扣");
            return q.user.integral;
        });
        s.route("voucher/getVoucherList", q -> q.store.items("vouchers"));
        s.route("voucher/getVoucherListByUserId/forMy", q -> q.me().vouchers);
        s.route("voucher/getVoucherCount/forMy", q -> q.me().vouchers.size());
        s.route("goods/getGoodsList", q -> goodsPage(q));
        s.route("goods/getGoodsList/forMy", q -> goodsPage(q));
        s.route("goods/getGoodsById", q -> goods(q, q.need("id")));
        s.route("goods/getGoodsById/forMy", q -> goods(q, q.need("id")));
        s.route("goods/getPrizeDrawGoodsById", MallApi::prizeDrawGoods);
        s.route("goods/getPrizeDrawGoodsById/forMy", MallApi::prizeDrawGoods);
        s.route("goods/savePrizeDrawNum/forMy", q -> {
            try {
                return buyNumber(q);
            } catch (Fail f) { // the number picker reads a refusal as errorCode 0 with success false
                return new BackendServer.Reply(false, "0", f.getMessage(), null);
            }
        });
        s.route("goods/getNumList/forMy", q -> numbers(q, q.me(), BackendServer.today()));
        s.route("goods/receiveReward/forMy", q -> {
            Map<String, Object> rec = null;
            for (Map<String, Object> r : records(q.me())) {
                if (String.valueOf(r.get("id")).equals(q.p("id"))) {
                    rec = r;
                }
            }
            if (rec == null || !Integer.valueOf(0).equals(rec.get("status"))) {
                throw new Fail("1016", "没有可领取的奖品");
            }
            rec.put("status", 1);
            rec.put("phoneNumber", q.need("phoneNumber"));
            return null;
        });
        s.route("goods/getGoodRecordByUserId/forMy", q -> BackendServer.page(records(q.me()), q.i("page", 0), 10));
        s.route("pageGoods/myNumber/forMy", q -> {
            StringBuilder b = new StringBuilder();
            for (String n : numbers(q, q.me(), BackendServer.today())) {
                b.append("<p>").append(n).append("</p>");
            }
            return Raw.html("我的号码", b.length() == 0 ? "<p>今天还没有号码</p>" : b.toString());
        });
        s.route("pageGoods/lotteryRecord", q -> {
            StringBuilder b = new StringBuilder();
            for (int i = 1; i <= 7; i++) {
                String day = BackendServer.daysAgo(i);
                b.append("<p>").append(day).append("：").append(winning(day)).append("</p>");
            }
            return Raw.html("开奖记录", b.toString());
        });
        s.route("pageGoods/lotteryRule", q -> Raw.html("抽奖规则",
                "<p>每天用贡献点选号，" + q.store.dictionary("lottery_time") + " 开奖，号码与开奖号相同即中奖。</p>"));
    }

    /** Points for a behaviour, once a day each; answers the points given (0 when already given). */
    static int award(Req q, User u, String behavior) {
        JsonObject b = q.store.find("behaviors", "behavior", behavior);
        if (b == null || !u.awardsTaken.add(BackendServer.today() + "|" + behavior)) {
            return 0;
        }
        int n = b.get("count").getAsInt();
        q.store.addPoints(u, n, b.get("action").getAsString());
        return n;
    }

    private static Object awardPage(Req q) {
        User u = q.user;
        List<Object> integrals = new ArrayList<>();
        for (JsonObject b : q.store.items("behaviors")) {
            integrals.add(map("key", b.get("behavior"), "action", b.get("action"), "count", b.get("count"),
                    "isReceive", u != null && u.awardsTaken.contains(BackendServer.today() + "|" + b.get("behavior").getAsString()) ? 1 : 0));
        }
        int days = u == null ? 0 : u.loginDays.size();
        List<JsonObject> vouchers = q.store.items("loginVouchers");
        for (JsonObject v : vouchers) {
            boolean taken = u != null && u.awardsTaken.contains("voucher|" + v.get("id").getAsString());
            v.addProperty("userLoginDays", days);
            v.addProperty("receiveType", taken ? 2 : days >= v.get("loginDays").getAsInt() ? 1 : 0);
        }
        return map("loginDays", days, "integralDtoList", integrals, "voucherDtoList", vouchers);
    }

    private static Object receiveAward(Req q) {
        User u = q.me();
        JsonObject v = q.store.get("loginVouchers", "id", q.need("voucherId"));
        if (u.loginDays.size() < v.get("loginDays").getAsInt()) {
            throw new Fail("1017", "登录天数不足");
        }
        if (!u.awardsTaken.add("voucher|" + v.get("id").getAsString())) {
            throw new Fail("1011", "已领取");
        }
        giveVoucher(q, u, v.get("id").getAsString());
        return null;
    }

    private static void giveVoucher(Req q, User u, String voucherId) {
        JsonObject v = q.store.find("vouchers", "id", voucherId);
        if (v != null) {
            u.vouchers.add(map("id", q.store.newId(), "voucherId", voucherId, "cost", v.get("cost"), "price", v.get("cost"),
                    "photo", v.get("photo"), "name", v.get("name"), "ischeck", 0, "createTime", BackendServer.now()));
        }
    }

    private static Map<String, Integer> stock(Store store) {
        return store.state("goodsStock", HashMap::new);
    }

    private static JsonObject goods(Req q, String id) {
        JsonObject g = q.store.get("goods", "id", id);
        g.addProperty("stock", g.get("stock").getAsInt() - stock(q.store).getOrDefault(id, 0));
        return g;
    }

    private static Object goodsPage(Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : q.store.items("goods")) {
            out.add(goods(q, g.get("id").getAsString()));
        }
        return BackendServer.page(out, q.i("page", 0), 10);
    }

    static List<Map<String, Object>> records(User u) {
        return u.bag("goodsRecords", ArrayList::new);
    }

    /** Exchanges points for the goods that carries voucherId: stock down, record (and voucher) in. */
    private static Object exchange(Req q) {
        User u = q.me();
        JsonObject g = q.store.find("goods", "voucherId", q.need("voucherId"));
        if (g == null) {
            throw new Fail("1005", "商品不存在");
        }
        g = goods(q, g.get("id").getAsString());
        if (g.get("stock").getAsInt() <= 0) {
            throw new Fail("1015", "库存不足");
        }
        q.store.spendPoints(u, g.get("cost").getAsInt(), "兑换" + g.get("name").getAsString());
        stock(q.store).merge(g.get("id").getAsString(), 1, Integer::sum);
        boolean virtual = "1".equals(g.get("isVirtual").getAsString());
        if (virtual) {
            giveVoucher(q, u, q.p("voucherId"));
        }
        records(u).add(0, map("id", q.store.newId(), "name", g.get("name"), "photo", g.get("photo"), "cost", g.get("cost"),
                "createTime", BackendServer.now(), "status", virtual ? 1 : 0, "voucherId", q.p("voucherId")));
        return map("integralCount", u.integral);
    }

    // ------------------------------------------------------------------------ lucky draw

    private static List<Ticket> tickets(Store store) {
        return store.state("tickets", ArrayList::new);
    }

    /** The day's drawn three-digit number. */
    static String winning(String day) {
        return String.format("%03d", Math.floorMod((day + "|draw").hashCode(), 1000));
    }

    private static List<String> numbers(Req q, User u, String day) {
        List<String> out = new ArrayList<>();
        for (Ticket t : tickets(q.store)) {
            if (t.userId == u.id && t.day.equals(day) && (!q.has("prizeDrawId") || q.p("prizeDrawId").equals(t.prizeDrawId))) {
                out.add(t.number);
            }
        }
        return out;
    }

    /** Buys the picked number with the draw goods' cost in points. */
    private static Object buyNumber(Req q) {
        User u = q.me();
        String number = q.need("prizeDrawNum");
        if (!number.matches("\\d{3}")) {
            throw new Fail("1001", "请选择三位号码");
        }
        JsonObject g = q.has("prizeDrawId") ? q.store.find("goods", "prizeDrawId", q.p("prizeDrawId")) : null;
        if (g == null) {
            g = q.store.items("goods", "isPrizeDraw", "1").get(0);
        }
        if (numbers(q, u, BackendServer.today()).contains(number)) {
            throw new Fail("1018", "这个号码已经选过了");
        }
        q.store.spendPoints(u, g.get("cost").getAsInt(), "抽奖选号");
        Ticket t = new Ticket();
        t.userId = u.id;
        t.day = BackendServer.today();
        t.prizeDrawId = g.get("prizeDrawId").getAsString();
        t.number = number;
        tickets(q.store).add(t);
        return null;
    }

    private static Object prizeDrawGoods(Req q) {
        JsonObject g = goods(q, q.need("id"));
        g.addProperty("yesterdayNum", winning(BackendServer.daysAgo(1)));
        boolean drawn = BackendServer.now().substring(11).compareTo(q.store.dictionary("lottery_time")) >= 0;
        g.addProperty("todayNum", drawn ? winning(BackendServer.today()) : "");
        q.params.put("prizeDrawId", g.get("prizeDrawId").getAsString());
        g.addProperty("isHaveNum", q.user != null && !numbers(q, q.user, BackendServer.today()).isEmpty() ? 1 : 0);
        return g;
    }

    /** isHaveNum/isWinner/yesterdayNum for the user info; yesterday's win becomes a record to claim. */
    static Map<String, Object> lotteryState(Store store, User u) {
        String y = BackendServer.daysAgo(1);
        boolean won = false;
        boolean have = false;
        for (Ticket t : tickets(store)) {
            won |= t.userId == u.id && t.day.equals(y) && t.number.equals(winning(y));
            have |= t.userId == u.id && t.day.equals(BackendServer.today());
        }
        if (won && u.awardsTaken.add("lottery|" + y)) {
            JsonObject g = store.items("goods", "isPrizeDraw", "1").get(0);
            records(u).add(0, map("id", store.newId(), "name", g.get("name"), "photo", g.get("photo"), "cost", 0,
                    "createTime", BackendServer.now(), "status", 0, "voucherId", g.get("voucherId")));
        }
        boolean open = false;
        for (Map<String, Object> r : records(u)) {
            open |= Integer.valueOf(0).equals(r.get("status"));
        }
        return map("isHaveNum", have ? 1 : 0, "isWinner", won && open ? 1 : 0, "yesterdayNum", winning(y));
    }
}
