/*
 * Stand-in of the app's backend, written for local runs and tests: VIP packages and orders, course
 * orders and purchase records. It stands in for a billing service and answers unpaid: an order is
 * paid only when test code calls Store.markOrderPaid (no HTTP path can); orders of price 0 — free
 * packages, or a VIP price fully covered by the user's points — complete at once.
 */
package backend;

import backend.BackendServer.Fail;
import backend.Store.Order;
import backend.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.map;

final class VipApi {
    private VipApi() {
    }

    /** Points worth one yuan when they pay part of a VIP price. */
    static final int POINTS_PER_YUAN = 100;

    static void install(BackendServer s) {
        s.route("vipDetails/getVipDetailsList/forMy", q -> {
            User u = q.me();
            Map<String, Object> r = map("vip", q.store.items("vipPackages", "kind", "vip"),
                    "artVip", q.store.items("vipPackages", "kind", "artVip"),
                    "examVip", q.store.items("vipPackages", "kind", "examVip"),
                    "smallChange", u.integral);
            r.putAll(AccountApi.vipFlags(u));
            return r;
        });
        s.route("usersVipOrder/addVipOrder/forMy", VipApi::addVipOrder);
        s.route("order/commitOrder/forMy", VipApi::commitOrder);
        s.route("order/getNoPayOrders/forMy", q -> {
            int n = 0;
            for (Order o : q.store.orders) {
                n += o.userId == q.me().id && !o.paid ? 1 : 0;
            }
            return map("num", n);
        });
        s.route("shoppingRecord/myShoppingPackage/forMy", q -> purchases(q, true));
        s.route("shoppingRecord/timeOutPackage/forMy", q -> purchases(q, false));
        s.route("shoppingRecord/myShoppingPackageHistory/forMy", q -> {
            List<Object> out = new ArrayList<>();
            for (Order o : q.store.orders) {
                if (o.userId == q.me().id && o.paid && o.itemId.equals(q.p("shoppingRecordId"))) {
                    out.add(map("id", o.orderNumber, "pacId", o.itemId, "name", o.name, "orderPrice", o.sum,
                            "createTime", o.createTime, "payTime", o.payTime, "days", o.days));
                }
            }
            return out;
        });
        s.route("weixin/resultNotice/forMy", q -> {
            Order o = order(q, q.p("orderId"));
            if (!o.paid) {
                throw new Fail("1021", "订单未支付");
            }
            return map("orderId", o.orderNumber, "callBackUrl", q.base + "pages/payResult");
        });
        // The WeChat Pay parameters of an unpaid order (what the merchant server's unified order
        // gives); the payment itself never happens here.
        s.route("weixin/getInfo/forMy", q -> {
            Order o = order(q, q.need("orderNum"));
            if (o.paid) {
                throw new Fail("1022", "订单已支付");
            }
            return map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "stand-in", "prepayid", "wx" + o.orderNumber,
                    "package", "Sign=WXPay", "noncestr", Long.toHexString(q.store.random.nextLong()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned");
        });
        s.route("share/addPianoVocalismRecord/forMy", q -> MallApi.award(q, q.me(), "share"));
    }

    /** The user's order of that number, or error 1005. */
    private static Order order(Req q, String orderNumber) {
        for (Order o : q.store.orders) {
            if (o.orderNumber.equals(orderNumber) && o.userId == q.me().id) {
                return o;
            }
        }
        throw new Fail("1005", "订单不存在");
    }

    /**
     * A VIP order at vipPrice: the price, the discount price, or less by what the user's points
     * cover (the app spends those points afterwards with exchangeIntegralCount). Answers the order
     * number, or "1" when nothing is left to pay and the VIP is given at once.
     */
    private static Object addVipOrder(Req q) {
        User u = q.me();
        JsonObject vip = q.store.get("vipPackages", "id", q.need("vipId"));
        double price = vip.get("price").getAsDouble();
        double list = vip.get("discountPrice").isJsonNull() ? price : vip.get("discountPrice").getAsDouble();
        double asked = Double.parseDouble(q.need("vipPrice"));
        if (asked < 0 || asked > price) {
            throw new Fail("1013", "价格不正确");
        }
        if (asked < list && (list - asked) * POINTS_PER_YUAN > u.integral + 0.001) {
            throw new Fail("1013", "贡献值不足");
        }
        Order o = q.store.newOrder(u, "vip", vip.get("id").getAsString(), vip.get("name").getAsString(), asked, vip.get("days").getAsInt());
        o.vipKind = vip.get("kind").getAsString();
        if (asked == 0) {
            q.store.pay(o, o.createTime);
            return "1";
        }
        return o.orderNumber;
    }

    /**
     * A course order at the data's price (an art VIP pays the VIP price); price 0 is owned at once.
     * Type 2 orders a whole series (pacId is then the subject classify id) at the series' price.
     */
    private static Object commitOrder(Req q) {
        User u = q.me();
        if ("2".equals(q.p("type"))) {
            JsonObject c = q.store.get("subjectClassifies", "id", q.need("pacId"));
            Order o = q.store.newOrder(u, "series", c.get("id").getAsString(), c.get("name").getAsString(), c.get("price").getAsDouble(), 365);
            return map("orderId", o.orderNumber, "orderSum", String.format("%.2f", o.sum), "days", o.days);
        }
        JsonObject p = q.store.get("packages", "pacId", q.need("pacId"));
        double sum = u.isVip("artVip") && p.has("vipPrice") && !p.get("vipPrice").isJsonNull()
                ? p.get("vipPrice").getAsDouble() : p.get("price").getAsDouble();
        Order o = q.store.newOrder(u, "course", p.get("pacId").getAsString(), p.get("name").getAsString(), sum, p.get("days").getAsInt());
        if (sum == 0) {
            q.store.pay(o, o.createTime);
        }
        return map("orderId", o.orderNumber, "orderSum", String.format("%.2f", sum), "days", o.days);
    }

    private static Object purchases(Req q, boolean valid) {
        User u = q.me();
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : u.owned.entrySet()) {
            if ((e.getValue() > System.currentTimeMillis()) == valid) {
                JsonObject p = q.store.get("packages", "pacId", e.getKey());
                double paid = 0;
                for (Order o : q.store.orders) {
                    paid = o.userId == u.id && o.paid && o.itemId.equals(e.getKey()) ? o.sum : paid;
                }
                out.add(map("id", e.getKey(), "pacId", e.getKey(), "name", p.get("name"), "orderPrice", paid,
                        "degree", p.get("degreeName"), "course_degree", p.get("course_degree"),
                        "expiration", BackendServer.time(e.getValue())));
            }
        }
        return out;
    }
}
