/*
 * Stand-in of the app's backend, written for local runs and tests: accounts — SMS codes, login
 * (SMS, password, third party), profile, phone binding, VIP state, user info, consignee address.
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Raw;
import backend.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static backend.BackendServer.map;

final class AccountApi {
    private AccountApi() {
    }

    static void install(BackendServer s) {
        s.route("users/sendCodeNew", AccountApi::sendCode);
        s.route("users/sendCode", AccountApi::sendCode);
        s.route("users/compareMessageCodeNew", AccountApi::compareCode);
        s.route("users/compareMessageCode", AccountApi::compareCode);
        s.route("users/register", AccountApi::register);
        s.route("users/forgetPassword", AccountApi::forgetPassword);
        s.route("users/login", AccountApi::login);
        s.route("users/loginVerify", AccountApi::loginVerify);
        s.route("users/loginThirdParty", AccountApi::loginThirdParty);
        s.route("users/randomRegisterName", AccountApi::randomName);
        s.route("users/perfectUserInfo/forMy", AccountApi::perfectUserInfo);
        s.route("users/setUserInfo/forMy", AccountApi::setUserInfo);
        s.route("users/setHead/forMy", AccountApi::setHead);
        s.route("users/setPassword/forMy", q -> {
            q.me().password = q.need("password");
            return null;
        });
        s.route("users/logout/forMy", q -> {
            q.store.logout(q.me());
            return null;
        });
        s.route("users/getVipcode/forMy", q -> q.me().vipcode);
        s.route("users/setVipcode/forMy", q -> {
            q.me().vipcode = q.p("vipcode");
            return null;
        });
        s.route("users/bindingPhone/forMy", AccountApi::bindPhone);
        s.route("users/verificationVip/forMy", AccountApi::verificationVip);
        s.route("usersInfo/getUserInfo/forMy", AccountApi::userInfo);
        s.route("usersInfo/getConsigneeInformation/forMy", q -> q.me().consignee);
        s.route("usersInfo/saveConsigneeInformation/forMy", q -> {
            // a virtual goods' form sends no address; the one kept before stays
            Object address = q.has("address") || q.me().consignee == null ? q.p("address") : q.me().consignee.get("address");
            q.me().consignee = map("name", q.need("name"), "telephone", q.need("telephone"), "address", address);
            return q.me().consignee;
        });
        s.route("typeController/getTypeById", q -> q.store.items("typeController", "type", q.need("type")));
        // QQ's open-id lookup (graph.qq.com/oauth2.0/me, setting musicapp.qq) for the sign-in stand-in's token
        s.route("oauth2.0/me", q -> new Raw("application/javascript; charset=utf-8",
                ("callback( {\"client_id\":\"local\",\"openid\":\"" + q.need("access_token")
                        + "\",\"unionid\":\"union-" + q.need("access_token") + "\"} );\n").getBytes(StandardCharsets.UTF_8)));
        s.route("login_register/check.do", q -> new Raw("application/json; charset=utf-8",
                ("{\"status\":\"" + (q.user != null ? "00" : "01") + "\"}").getBytes(StandardCharsets.UTF_8)));
    }

    /** Sends a code (printed on the console) and answers the session id the code belongs to. */
    private static Object sendCode(Req q) {
        q.store.sendCode(q.p("username"), q.p("mark"));
        if (q.user != null && q.sessionId != null) {
            return q.sessionId;
        }
        return q.store.anonymousSession(q.p("soleId"));
    }

    private static Object compareCode(Req q) {
        q.store.checkCode(q.p("username"), q.p("messageCode"));
        return null;
    }

    private static Object register(Req q) {
        String phone = q.need("username");
        if (q.store.userByPhone(phone) != null) {
            throw new Fail("1006", "该手机号已注册");
        }
        q.store.useCode(phone, q.p("messageCode"));
        User u = q.store.newUser(phone);
        u.password = q.need("password");
        u.vipcode = q.p("vipcode");
        return null;
    }

    private static Object forgetPassword(Req q) {
        User u = q.store.userByPhone(q.need("username"));
        if (u == null) {
            throw new Fail("1007", "该手机号未注册");
        }
        q.store.useCode(u.phonenumber, q.p("messageCode"));
        u.password = q.need("password");
        return null;
    }

    /** SMS login (the first one creates the account) or, without messageCode, password login. */
    private static Object login(Req q) {
        if (q.has("messageCode") || !q.has("password")) {
            return loginVerify(q);
        }
        String phone = q.need("username");
        User u = q.store.userByPhone(phone);
        if (u == null || !u.password.equals(q.p("password"))) {
            throw new Fail("1007", "用户名或密码错误");
        }
        return loggedIn(q, u);
    }

    private static Object loginVerify(Req q) {
        String phone = q.need("username");
        q.store.useCode(phone, q.p("messageCode"));
        User u = q.store.userByPhone(phone);
        if (u == null) {
            u = q.store.newUser(phone);
        }
        return loggedIn(q, u);
    }

    /** QQ or WeChat sign-in: the account is found by its open id, or made without a phone. */
    private static Object loginThirdParty(Req q) {
        String qq = q.p("qqOpenId");
        String wx = q.p("weixinOpenId");
        if (qq.isEmpty() && wx.isEmpty()) {
            throw new Fail("1001", "缺少第三方账号");
        }
        User found = null;
        for (User u : q.store.users.values()) {
            if ((!qq.isEmpty() && qq.equals(u.qqOpenId)) || (!wx.isEmpty() && wx.equals(u.weixinOpenId))) {
                found = u;
            }
        }
        if (found == null) {
            found = q.store.newUser(null);
            found.qqOpenId = qq.isEmpty() ? null : qq;
            found.weixinOpenId = wx.isEmpty() ? null : wx;
            found.nickname = q.has("nickname") ? q.p("nickname") : found.nickname;
            found.head = q.p("head");
            found.sex = q.p("sex");
            found.province = q.p("province");
            found.city = q.p("city");
        }
        return loggedIn(q, found);
    }

    private static User loggedIn(Req q, User u) {
        q.store.login(u, q.has("soleId") ? q.p("soleId") : "device-" + u.id);
        if (q.has("appVersion")) {
            u.appVersion = q.p("appVersion");
        }
        u.phoneModel = q.p("phoneModel");
        u.channelNumber = q.p("channelNumber");
        return u;
    }

    private static Object randomName(Req q) {
        com.google.gson.JsonArray names = q.store.data.getAsJsonArray("nicknames");
        return names.get(q.store.random.nextInt(names.size())).getAsString() + (100 + q.store.random.nextInt(900));
    }

    private static Object perfectUserInfo(Req q) {
        User u = q.me();
        if (q.has("nickname")) {
            u.nickname = q.p("nickname");
        }
        if (q.has("sex")) {
            u.sex = q.p("sex");
        }
        if (q.has("identityType")) {
            u.identityType = q.p("identityType");
        }
        if (q.has("identity")) {
            u.identity = u.identityType = q.p("identity");
        }
        if (q.has("vipCode")) {
            u.vipcode = q.p("vipCode");
        }
        return null;
    }

    /** Profile fields; the phone number changes only through bindingPhone (SMS checked). */
    private static Object setUserInfo(Req q) {
        User u = q.me();
        for (String k : new String[]{"nickname", "sex", "city", "head", "brithday", "school", "grade",
                "majoredInType", "identityType"}) {
            if (q.params.containsKey(k)) {
                String v = q.p(k);
                switch (k) {
                    case "nickname": u.nickname = v; break;
                    case "sex": u.sex = v; break;
                    case "city": u.city = v; break;
                    case "head": u.head = v; break;
                    case "brithday": u.brithday = v; break;
                    case "school": u.school = v; break;
                    case "grade": u.grade = v; break;
                    case "majoredInType": u.majoredInType = v; break;
                    default: u.identityType = v; break;
                }
            }
        }
        return null;
    }

    private static Object setHead(Req q) {
        byte[] head = q.files.get("head");
        if (head == null) {
            throw new Fail("1001", "缺少头像文件");
        }
        User u = q.me();
        u.head = q.store.upload(q.has("head") ? q.p("head") : "head.jpg", head);
        return u.head;
    }

    private static Object bindPhone(Req q) {
        String phone = q.need("phone");
        User u = q.me();
        User other = q.store.userByPhone(phone);
        if (other != null && other != u) {
            throw new Fail("1006", "该手机号已绑定其他账号");
        }
        q.store.useCode(phone, q.p("messageCode"));
        u.phonenumber = phone;
        u.username = phone;
        return null;
    }

    /** VIP state as UserVIPStateEnum types: 1 normal, 2 SP, 3 music-base VIP, 4 both, 5 VIP + card, 6 card. */
    static String vipType(User u) {
        boolean exam = u.isVip("examVip");
        boolean card = u.isVip("card");
        if (exam && card) {
            return "5";
        }
        if (card) {
            return "6";
        }
        if (exam) {
            return u.spVip ? "4" : "3";
        }
        return u.spVip ? "2" : "1";
    }

    /** The VIP flags that the user info and the VIP details both answer. */
    static Map<String, Object> vipFlags(User u) {
        return map("isVip", u.isVip("vip") ? 1 : 0, "isSpVip", u.spVip ? 1 : 0, "isArtVip", u.isVip("artVip") ? 1 : 0,
                "isArtSpVip", 0, "isExamVip", u.isVip("examVip") ? 1 : 0, "isExamTestVip", u.isVip("card") ? 1 : 0,
                "isExamSpVip", 0);
    }

    private static Object verificationVip(Req q) {
        User u = q.me();
        com.google.gson.JsonObject examVip = q.store.items("vipPackages", "kind", "examVip").get(0);
        return map("type", vipType(u), "vip", u.isVip("vip") ? 1 : 0, "examVip", u.isVip("examVip") ? 1 : 0,
                "price", examVip.get("price"), "discountPrice", examVip.get("discountPrice"));
    }

    private static Object userInfo(Req q) {
        User u = q.me();
        if (q.has("appVersion")) {
            u.appVersion = q.p("appVersion");
        }
        Map<String, Object> info = map("id", u.id, "userId", u.id, "integralCount", u.integral,
                "integralTotalCount", u.integralTotal, "voucherCount", u.vouchers.size(),
                "messageCount", MineApi.unread(q.store, u), "replyCount", u.replyCount,
                "musicAppreReplyCount", u.musicAppreReplyCount,
                "completeProgress", u.awardsTaken.contains("completeProgress") ? "1" : "0",
                "appVersion", u.appVersion, "phoneModel", u.phoneModel, "channelNumber", u.channelNumber,
                "userMessageVersion", 1, "sysMessageGettime", System.currentTimeMillis(), "smallChange", 0,
                "isExamAlert", MusicBaseApi.hasSchool(u) ? 0 : 1);
        info.putAll(TaskApi.dailyStats(u));
        Map<String, Object> r = map("userInfo", info);
        r.putAll(vipFlags(u));
        r.putAll(map("dailyTaskCount", TaskApi.claimable(q.store, u),
                "lotteryRule", q.base + "pageGoods/lotteryRule",
                "integralCount", u.integral, "messageCount", info.get("messageCount"), "voucherCount", u.vouchers.size()));
        r.putAll(MallApi.lotteryState(q.store, u));
        return r;
    }
}
