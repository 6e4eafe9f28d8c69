/*
 * Part of the stand-in for the app's backend (which can't be had): the state (loaded from
 * seed.json on every start) and the handlers of the v2 front controller, dispatched on
 * class + method (Customer, CinemaCache, Order, Payment, Coupon, Common, Analyse, Feedback, Film).
 * HallUse (the hall box) is handled by HallBox. Billing stays a stand-in: Alipay/WeChat trades are
 * created but never become paid here (only StubServer.markPaid, a test's own call, does that).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Backend {
    static final String IMG = "http://images.cinema.example";

    final ClassLoader loader;
    final JsonObject db;
    final HallBox box;
    private final Map<String, String> tokens = new HashMap<>();      // token -> mobile
    private final Map<String, String> agentTokens = new HashMap<>(); // token -> user_name
    private final Map<String, String> codes = new HashMap<>();       // mobile|type -> code
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private int orderSeq, faceSeq, userSeq = 100;
    private String lastAgent;

    Backend(ClassLoader loader) {
        this.loader = loader != null ? loader : Backend.class.getClassLoader();
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            db = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stubserver/seed.json not on the class path", e);
        }
        prepare();
        box = new HallBox(this);
    }

    // ---- seed preparation ------------------------------------------------------------------

    private void prepare() {
        db.add("orders", new JsonArray());
        db.add("feedback", new JsonArray());
        JsonObject couponState = new JsonObject();
        for (JsonObject b : objs(db, "coupons")) {
            for (JsonElement c : b.getAsJsonArray("codes"))
                couponState.add(c.getAsString(), o("batch", s(b, "batch"), "order", "", "used", false));
            for (JsonElement c : b.getAsJsonArray("used"))
                couponState.add(c.getAsString(), o("batch", s(b, "batch"), "order", "", "used", true));
        }
        db.add("coupon_state", couponState);
        for (JsonObject c : objs(db, "cinemas")) {
            int id = i(c, "id");
            c.addProperty("cinema_img", IMG + "/cinema/" + id + "_img.jpg");
            c.addProperty("cinema_logo", IMG + "/cinema/" + id + "_logo.png");
            c.addProperty("cinema_app_banner", IMG + "/cinema/" + id + "_banner.jpg");
            c.addProperty("cinema_app_logo", IMG + "/cinema/" + id + "_applogo.png");
            c.addProperty("cinema_app_fav", IMG + "/cinema/" + id + "_fav.jpg");
            c.addProperty("cinema_web_list", IMG + "/cinema/" + id + "_web.jpg");
            c.addProperty("cinema_web_fav", IMG + "/cinema/" + id + "_webfav.jpg");
            c.add("cinema_type2_imgs", arr(IMG + "/cinema/" + id + "_t2_1.jpg", IMG + "/cinema/" + id + "_t2_2.jpg"));
            JsonObject city = find(db, "cities", "id", s(c, "_city")), area = find(db, "areas", "id", s(c, "_area"));
            c.addProperty("area1_name", city == null ? "" : s(city, "name"));
            c.addProperty("area2_name", area == null ? "" : s(area, "name"));
            c.addProperty("area3_name", "");
            c.addProperty("mcount", c.getAsJsonArray("_films").size());
            c.addProperty("amount", 0);
            double min = Double.MAX_VALUE;
            for (JsonObject h : objs(c, "halls")) {
                int hid = i(h, "id");
                h.addProperty("hall_id", hid);
                h.addProperty("host_name", s(c, "host_name"));
                h.add("images", arr(IMG + "/hall/" + hid + "_1.jpg", IMG + "/hall/" + hid + "_2.jpg"));
                h.add("images_app_list", arr(IMG + "/hall/" + hid + "_list.jpg"));
                h.add("images_app_detail", arr(IMG + "/hall/" + hid + "_d1.jpg", IMG + "/hall/" + hid + "_d2.jpg", IMG + "/hall/" + hid + "_d3.jpg"));
                min = Math.min(min, Math.min(d(h, "price_dis"), d(h, "price2_dis2")));
            }
            c.addProperty("min_price", min == Double.MAX_VALUE ? 0 : min);
        }
        // Orders already on the seed user's account: one paid by card for tomorrow, one timed out yesterday.
        JsonObject u = user("13800000000");
        long day = dayStart();
        JsonObject paid = makeOrder(u, cinema("0", "cd_tianfu"), hall(1012), "2", day + 86400 + 19 * 3600, day + 86400 + 21 * 3600, "0", "", "0");
        paid.addProperty("pay_status", 1);
        paid.addProperty("pay_method", 4);
        paid.addProperty("pay_money", r2(d(paid, "order_money") * 0.9));
        paid.addProperty("_card", "5001");
        JsonObject late = makeOrder(u, cinema("0", "cd_tianfu"), hall(1011), "1", day - 86400 + 20 * 3600, day - 86400 + 20 * 3600 + 7200, "1", "星河远航", "7200");
        late.addProperty("create_time", day - 86400 + 12 * 3600);
        late.addProperty("pay_status", 3);
        late.addProperty("cancel_reason", "超时");
    }

    // ---- entry -----------------------------------------------------------------------------

    synchronized JsonObject handle(Req r) {
        String cls = r.fields.getOrDefault("class", ""), m = r.fields.getOrDefault("method", "");
        if (cls.equals("HallUse")) return box.handle(m, r);
        switch (cls + "." + m) {
            case "Customer.getVerifyCode": return verifyCode(r);
            case "Customer.login": return login(r);
            case "Customer.register": return register(r);
            case "Customer.findPWD": return findPwd(r);
            case "Customer.resetPassword": return resetPassword(r);
            case "Customer.getUserInfo": return getUserInfo(r);
            case "Customer.updateUserInfo": return updateUserInfo(r);
            case "Customer.uploadFace": return uploadFace(r);
            case "Customer.agentLogin": return agentLogin(r);
            case "Customer.getBanner": return banners();
            case "Customer.cinemaRecommend": return recommend(r);
            case "Customer.cinemaFav": return cinemaFav(r);
            case "Customer.favList": return favList(r);
            case "Customer.VIPCards": return vipCards(r);
            case "CinemaCache.location": return location(r);
            case "CinemaCache.getCity": return cities(r);
            case "CinemaCache.getArea": return areas(r);
            case "CinemaCache.getCinemaList": return cinemaList(r);
            case "CinemaCache.getCinemaOne": return cinemaOne(r);
            case "CinemaCache.getCinemaHallList": return hallList(r);
            case "Order.createOrder": return createOrder(r);
            case "Order.orderInfo": return orderInfo(r);
            case "Order.orderList": return orderList(r);
            case "Order.cancelOrder": return cancelOrder(r);
            case "Order.refund": return refund(r);
            case "Order.netPay": return netPay(r);
            case "Payment.aliPay": return trade(r, "alipay");
            case "Payment.unifiedorder": return trade(r, "wx");
            case "Coupon.checkCoupon": return checkCoupon(r);
            case "Coupon.bindCoupon": return bindCoupon(r);
            case "Coupon.unBindCoupon": return unbindCoupon(r);
            case "Common.checkVersion": return checkVersion(r);
            case "Analyse.getChinemaIncome": return income(r);
            case "Feedback.add": return feedback(r);
            case "Film.getVideoList": return filmList(r);
            case "Film.getFilmDictionary": return envA(0, "", "data", dictionary(false));
            case "Film.filmBanner": return filmBanner();
            case "Film.filmRecom": return filmRecom();
            default: return envA(404, "未知接口 " + cls + "." + m);
        }
    }

    // ---- Customer --------------------------------------------------------------------------

    private JsonObject verifyCode(Req r) {
        String mobile = r.param("mobile"), type = r.param("type");
        if (!mobile.matches("1\\d{10}")) return envA(1, "请输入正确的手机号");
        if (type.equals("1") && user(mobile) != null) return envA(1, "该手机号已注册");
        if (type.equals("2") && user(mobile) == null) return envA(1, "该手机号未注册");
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(mobile + "|" + type, code);
        lastCodes.put(mobile, code);
        System.out.println("[stub server] verify code for " + mobile + " (type " + type + "): " + code);
        return envA(0, "验证码已发送", "userInfo", new JsonObject());
    }

    private JsonObject login(Req r) {
        JsonObject u = user(r.param("mobile"));
        if (u == null || !pwdOk(u, r.param("password"), r.param("mobile"))) return envA(1, "手机号或密码错误");
        return userEnv(u, true, "登录成功");
    }

    private JsonObject register(Req r) {
        String mobile = r.param("mobile"), pwd = r.param("password");
        if (!mobile.matches("1\\d{10}")) return envA(1, "请输入正确的手机号");
        if (user(mobile) != null) return envA(1, "该手机号已注册");
        if (!checkCode(mobile, "1", r.param("vcode"))) return envA(1, "验证码错误");
        if (pwd.isEmpty()) return envA(1, "请输入密码");
        JsonObject u = o("id", ++userSeq, "mobile", mobile, "_pwd", Req.pct(pwd), "nick_name", "用户" + mobile.substring(7), "sex", "0",
                "sign", "", "birthday", 0, "face", "", "thumb_face", "", "_favs", new JsonArray());
        db.getAsJsonArray("users").add(u);
        return userEnv(u, true, "注册成功");
    }

    private JsonObject findPwd(Req r) {
        String mobile = r.param("mobile");
        JsonObject u = user(mobile);
        if (u == null) return envA(1, "该手机号未注册");
        if (!checkCode(mobile, "2", r.param("vcode"))) return envA(1, "验证码错误");
        setPwd(u, r.param("password"));
        return userEnv(u, true, "密码已重置");
    }

    private JsonObject resetPassword(Req r) {
        String mobile = r.param("mobile");
        JsonObject u = user(mobile);
        if (u == null || !pwdOk(u, r.param("oldpwd"), mobile)) return envA(1, "原密码错误");
        setPwd(u, r.enc("newpwd"));
        return userEnv(u, true, "密码修改成功");
    }

    private JsonObject getUserInfo(Req r) {
        JsonObject u = userByToken(r.param("token"));
        return u == null ? envA(403, "登录已失效，请重新登录") : userEnv(u, false, "");
    }

    private JsonObject updateUserInfo(Req r) {
        JsonObject u = userByToken(r.param("token"));
        if (u == null) return envA(403, "登录已失效，请重新登录");
        String type = r.param("type"), value = r.enc("value");
        switch (type) {
            case "nick_name":
                if (value.trim().isEmpty()) return envA(1, "昵称不能为空");
                u.addProperty("nick_name", value);
                break;
            case "sign":
                u.addProperty("sign", value);
                break;
            case "birthday":
                try {
                    u.addProperty("birthday", Long.parseLong(value.trim()));
                } catch (NumberFormatException e) {
                    return envA(1, "生日格式错误");
                }
                break;
            case "sex":
                if (!value.equals("0") && !value.equals("1") && !value.equals("2")) return envA(1, "性别错误");
                u.addProperty("sex", value);
                break;
            default:
                return envA(1, "不支持修改该字段");
        }
        return userEnv(u, false, "修改成功");
    }

    private JsonObject uploadFace(Req r) {
        JsonObject u = userByToken(r.param("token"));
        if (u == null) return envA(403, "登录已失效，请重新登录");
        byte[] img = r.files.get("headicon");
        if (img == null || img.length == 0) return envA(1, "请选择头像");
        String path = "/upload/face/" + i(u, "id") + "_" + (++faceSeq);
        uploads.put(path + ".jpg", img);
        uploads.put(path + "_s.jpg", img);
        u.addProperty("face", IMG + path + ".jpg");
        u.addProperty("thumb_face", IMG + path + "_s.jpg");
        return userEnv(u, false, "头像已更新");
    }

    private JsonObject agentLogin(Req r) {
        String name = r.param("user_name");
        JsonObject a = find(db, "agents", "user_name", name);
        if (a == null || !pwdOk(a, r.param("password"), name)) return envA(1, "用户名或密码错误");
        String t = token();
        agentTokens.put(t, name);
        lastAgent = name;
        return envA(0, "登录成功", "token", t);
    }

    private JsonObject banners() {
        JsonArray b = new JsonArray();
        for (JsonObject x : objs(db, "banners")) b.add(x.deepCopy());
        return envA(0, "", "banners", o("count", b.size(), "banner", b));
    }

    private JsonObject recommend(Req r) {
        String city = r.param("cityid");
        JsonArray list = new JsonArray();
        for (JsonObject c : objs(db, "cinemas"))
            if (i(c, "_recommend") == 1 && (city.isEmpty() || s(c, "_city").equals(city))) list.add(cinemaOut(c, null));
        return envA(0, "", "cinemas", o("count", list.size(), "cinema", list));
    }

    private JsonObject cinemaFav(Req r) {
        JsonObject u = userByToken(r.param("token"));
        if (u == null) return envA(403, "登录已失效，请重新登录");
        boolean add = r.param("action").equals("1");
        JsonArray favs = u.getAsJsonArray("_favs");
        int n = 0;
        for (String id : r.param("cinemaid").split(",")) {
            JsonObject c = cinema(id.trim(), "");
            if (c == null) continue;
            n++;
            JsonPrimitive p = new JsonPrimitive(i(c, "id"));
            if (add && !favs.contains(p)) favs.add(p);
            if (!add) favs.remove(p);
        }
        if (n == 0) return envA(1, "影院不存在");
        return envA(0, add ? "收藏成功" : "已取消收藏");
    }

    private JsonObject favList(Req r) {
        JsonObject u = userByToken(r.param("token"));
        if (u == null) return envA(403, "登录已失效，请重新登录");
        JsonArray list = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("_favs")) {
            JsonObject c = cinema(id.getAsString(), "");
            if (c == null) continue;
            JsonObject x = cinemaOut(c, null);
            double amount = -1;
            for (JsonObject k : cards(s(u, "mobile"))) if (s(k, "host_name").equals(s(c, "host_name"))) amount = Math.max(amount, d(k, "amount"));
            x.addProperty("amount", amount);
            list.add(x);
        }
        return envA(0, "", "cinemas", o("count", list.size(), "cinema", list));
    }

    private JsonObject vipCards(Req r) {
        JsonObject u = userByToken(r.param("token"));
        if (u == null) return envA(403, "登录已失效，请重新登录");
        List<JsonObject> cards = cards(s(u, "mobile"));
        double total = 0;
        for (JsonObject c : cards) total += d(c, "amount");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject c : cards) shown.add(pub(c));
        JsonArray page = page(shown, r.param("p"), r.param("ps"), 999);
        return envA(0, "", "vipcards", o("count", cards.size(), "totalAmount", r2(total), "vipcard", page));
    }

    // ---- CinemaCache -----------------------------------------------------------------------

    private JsonObject location(Req r) {
        double[] p = lbs(r.param("lbs"));
        if (p == null) return envA(1, "定位失败");
        JsonObject best = null;
        double bd = Double.MAX_VALUE;
        for (JsonObject c : objs(db, "cities")) {
            double dist = distance(p, new double[]{d(c, "lon"), d(c, "lat")});
            if (dist < bd) {
                bd = dist;
                best = c;
            }
        }
        return envA(0, "", "city", o("id", s(best, "id"), "name", s(best, "name")));
    }

    private JsonObject cities(Req r) {
        String province = r.param("province");
        JsonArray list = new JsonArray();
        for (JsonObject c : objs(db, "cities"))
            if (province.isEmpty() || province.startsWith(s(c, "province"))) list.add(o("id", s(c, "id"), "name", s(c, "name")));
        return envA(0, "", "city", list);
    }

    private JsonObject areas(Req r) {
        String city = r.param("cityid"), video = r.param("videoid");
        JsonArray list = new JsonArray();
        for (JsonObject a : objs(db, "areas")) {
            if (!s(a, "city").equals(city)) continue;
            int n = 0;
            for (JsonObject c : objs(db, "cinemas"))
                if (s(c, "_area").equals(s(a, "id")) && (video.isEmpty() || video.equals("0") || c.getAsJsonArray("_films").contains(new JsonPrimitive(video)))) n++;
            list.add(o("id", s(a, "id"), "name", s(a, "name"), "count", String.valueOf(n)));
        }
        if (find(db, "cities", "id", city) == null) return envA(1, "城市不存在");
        return envA(0, "", "area", list);
    }

    private JsonObject cinemaList(Req r) {
        String city = r.param("cityid"), district = r.param("districtid"), business = r.param("businessid");
        String kw = r.enc("keywords").trim(), reserve = r.param("reserve"), module = r.param("module"), video = r.param("videoid");
        double[] from = lbs(r.param("lbs"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objs(db, "cinemas")) {
            if (!city.isEmpty() && !s(c, "_city").equals(city)) continue;
            if (!district.isEmpty() && !district.equals("全城") && !district.equals("0")
                    && !s(c, "_area").equals(district) && !s(c, "area2_name").equals(district)) continue;
            if (!business.isEmpty() && !business.equals("0") && !s(c, "_business").equals(business)) continue;
            if (!kw.isEmpty() && !(s(c, "cinema_name") + " " + s(c, "address")).contains(kw)) continue;
            if (reserve.equals("1") && i(c, "reserve_status") != 1) continue;
            if (!module.isEmpty() && !module.equals("0") && !s(c, "cinema_play_module").contains(module)) continue;
            if (!video.isEmpty() && !video.equals("0") && !c.getAsJsonArray("_films").contains(new JsonPrimitive(video))) continue;
            list.add(cinemaOut(c, from));
        }
        String order = r.param("order");
        Comparator<JsonObject> cmp;
        switch (order.isEmpty() ? (from != null ? "1" : "2") : order) {
            case "1": cmp = Comparator.comparingDouble(c -> d(c, "lbsdistance")); break;
            case "3": cmp = Comparator.comparingDouble(c -> d(c, "min_price")); break;
            case "4": cmp = Comparator.comparingDouble((JsonObject c) -> d(c, "min_price")).reversed(); break;
            default: cmp = Comparator.comparingInt((JsonObject c) -> i(cinema(s(c, "id"), ""), "_popular")).reversed();
        }
        list.sort(cmp);
        return envA(0, "", "cinemas", o("count", list.size(), "data", page(list, r.param("p"), r.param("ps"), 20)));
    }

    private JsonObject cinemaOne(Req r) {
        JsonObject c = cinema(r.param("host_id"), r.param("host_name"));
        if (c == null) return envA(1, "影院不存在");
        return envA(0, "", "cinema", cinemaOut(c, lbs(r.param("lbs"))));
    }

    private JsonObject hallList(Req r) {
        JsonObject c = cinema(r.param("host_id"), r.param("host_name"));
        if (c == null) return envA(1, "影院不存在");
        long s = lnum(r.param("orderstart")), e = lnum(r.param("orderend"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : objs(c, "halls")) {
            JsonObject x = pub(h);
            boolean ok = i(h, "reserve_status") == 1 && i(c, "reserve_status") == 1 && (s == 0 || free(i(h, "id"), s, e > s ? e : s + 7200, null));
            x.addProperty("reserve_status", ok ? 1 : 2);
            list.add(x);
        }
        String key;
        boolean desc;
        switch (r.param("order")) {
            case "2": key = "recommend"; desc = false; break;
            case "3": key = "max"; desc = false; break;
            case "4": key = "max"; desc = true; break;
            case "5": key = "price2_dis2"; desc = false; break;
            case "6": key = "price2_dis2"; desc = true; break;
            case "7": key = "price_dis"; desc = false; break;
            case "8": key = "price_dis"; desc = true; break;
            default: key = "recommend"; desc = true;
        }
        Comparator<JsonObject> cmp = Comparator.comparingDouble(h -> d(h, key));
        list.sort(desc ? cmp.reversed() : cmp);
        return envA(0, "", "halls", o("count", list.size(), "data", page(list, r.param("p"), r.param("ps"), 99999)));
    }

    // ---- Order / Payment / Coupon ----------------------------------------------------------

    private JsonObject createOrder(Req r) {
        JsonObject u = userByToken(r.param("token"));
        if (u == null) return envA(403, "请先登录");
        JsonObject c = cinema("", r.param("host_name"));
        if (c == null) return envA(1, "影院不存在");
        if (i(c, "reserve_status") != 1) return envA(1, "该影院暂不支持在线预订");
        JsonObject h = null;
        for (JsonObject x : objs(c, "halls")) if (s(x, "id").equals(r.param("hall_id"))) h = x;
        if (h == null) return envA(1, "影厅不存在");
        if (i(h, "reserve_status") != 1) return envA(1, "该影厅暂不可预订");
        String mode = r.param("play_module").isEmpty() ? "2" : r.param("play_module");
        long s = lnum(r.param("start_time")), e;
        String vtime = r.param("video_time");
        if (mode.equals("1")) {
            long len = lnum(vtime);
            e = s + (len > 0 ? len : 7200);
        } else {
            e = lnum(r.param("end_time"));
        }
        if (s <= 0 || e <= s) return envA(1, "请选择预订时段");
        if (e < now()) return envA(1, "所选时段已过");
        if (!free(i(h, "id"), s, e, null)) return envA(1, "该时段已被预订，请重新选择");
        JsonObject ord = makeOrder(u, c, h, mode, s, e, mode.equals("1") ? r.param("video_id") : "0",
                mode.equals("1") ? r.enc("video_name") : "", mode.equals("1") ? vtime : "0");
        return envA(0, s(ord, "net_order_sn"));
    }

    JsonObject makeOrder(JsonObject u, JsonObject c, JsonObject h, String mode, long s, long e, String vid, String vname, String vtime) {
        double money = mode.equals("1") ? d(h, "price_dis") : r2(d(h, "price2_dis2") * (e - s) / 3600.0);
        String sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderSeq);
        long t = now();
        JsonObject ord = o("net_order_sn", sn, "cinema_order_sn", sn, "host_name", s(c, "host_name"), "cinema_name", s(c, "cinema_name"),
                "cinema_addr", s(c, "address"), "cinema_tel", s(c, "cinema_phone"), "cinema_image", s(c, "cinema_app_banner"),
                "ceiname_lat", d(c, "lat"), "ceiname_lon", d(c, "lon"), "hall_name", s(h, "name"), "start_time", s, "end_time", e,
                "create_time", t, "server_time", t, "order_money", money, "pay_money", 0, "pay_status", 0, "pay_method", 0,
                "cancel_reason", "", "refundable", 0, "refund_tips", "开场前1小时可申请退款", "share_url", "http://e.cinema.example/share/order/" + sn,
                "play_module", mode, "video_id", vid, "video_name", vname, "video_time", vtime,
                "_mobile", s(u, "mobile"), "_hall_id", i(h, "id"), "_coupons", new JsonArray(), "_card", "", "_trade", "");
        db.getAsJsonArray("orders").add(ord);
        return ord;
    }

    private JsonObject orderInfo(Req r) {
        JsonObject u = userByToken(r.param("token"));
        if (u == null) return envA(403, "请先登录");
        JsonObject ord = order(u, r.param("net_order_sn"));
        if (ord == null) return envA(1, "订单不存在");
        return envA(0, "", "orderInfo", orderOut(ord), "payInfo", payInfo(ord));
    }

    private JsonObject orderList(Req r) {
        JsonObject u = userByToken(r.param("token"));
        if (u == null) return envA(403, "请先登录");
        String st = r.param("pay_status");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ord : objs(db, "orders")) {
            if (!s(ord, "_mobile").equals(s(u, "mobile"))) continue;
            touch(ord);
            int ps = i(ord, "pay_status");
            if (!st.isEmpty() && !(st.equals(String.valueOf(ps)) || (st.equals("2") && ps == 9))) continue;
            list.add(orderOut(ord));
        }
        list.sort(Comparator.comparingLong((JsonObject x) -> l(x, "create_time")).reversed());
        return envA(0, "", "orders", o("count", list.size(), "orderList", page(list, r.param("p"), r.param("ps"), 10)));
    }

    private JsonObject cancelOrder(Req r) {
        JsonObject u = userByToken(r.param("token"));
        if (u == null) return envA(403, "请先登录");
        JsonObject ord = order(u, r.param("net_order_sn"));
        if (ord == null) return envA(1, "订单不存在");
        if (i(ord, "pay_status") != 0) return envA(1, "该订单不能取消");
        ord.addProperty("pay_status", 3);
        ord.addProperty("cancel_reason", "");
        releaseCoupons(ord);
        return envA(0, "订单已取消");
    }

    private JsonObject refund(Req r) {
        JsonObject u = userByToken(r.param("token"));
        if (u == null) return envA(403, "请先登录");
        JsonObject ord = order(u, r.param("net_order_sn"));
        if (ord == null) return envA(1, "订单不存在");
        if (i(ord, "pay_status") != 1) return envA(1, "该订单不能退款");
        if (refundable(ord) == 0) return envA(-1, "已超过可退款时间（开场前1小时）");
        if (i(ord, "pay_method") == 4) {
            JsonObject card = find(db, "vipcards", "id", s(ord, "_card"));
            if (card != null) card.addProperty("amount", r2(d(card, "amount") + d(ord, "pay_money")));
            ord.addProperty("pay_status", 2);
        } else {
            ord.addProperty("pay_status", 9);
        }
        releaseCoupons(ord);
        return envA(0, i(ord, "pay_status") == 2 ? "退款成功，已退回会员卡" : "退款申请已提交");
    }

    private JsonObject netPay(Req r) {
        JsonObject u = userByToken(r.param("token"));
        if (u == null) return envA(403, "请先登录");
        JsonObject ord = order(u, r.param("net_order_sn"));
        if (ord == null) return envA(1, "订单不存在");
        if (i(ord, "pay_status") != 0) return envA(-3, i(ord, "pay_status") == 3 ? "订单已取消" : "订单已支付");
        for (String code : couponCodes(r.param("coupon_code")))
            if (!ord.getAsJsonArray("_coupons").contains(new JsonPrimitive(code))) return envA(1, "兑换券 " + code + " 未绑定到该订单");
        JsonObject pay = payInfo(ord);
        String cardId = r.param("card_code");
        if (!cardId.isEmpty()) {
            JsonObject card = null;
            for (JsonObject c : cards(s(u, "mobile"))) if (s(c, "id").equals(cardId) || s(c, "cardno").equals(cardId)) card = c;
            if (card == null) return envA(1, "会员卡不存在");
            if (!pwdOk(card, r.param("card_password"), s(u, "mobile"))) return envA(-2, "会员卡密码错误");
            double amount = d(pay, "vipcard_pay_money");
            if (d(card, "amount") < amount) return envA(1, "会员卡余额不足");
            card.addProperty("amount", r2(d(card, "amount") - amount));
            ord.addProperty("pay_method", 4);
            ord.addProperty("pay_money", amount);
            ord.addProperty("_card", s(card, "id"));
        } else {
            if (d(pay, "need_pay_money") > 0) return envA(1, "请选择支付方式");
            ord.addProperty("pay_method", 5);
            ord.addProperty("pay_money", 0);
        }
        ord.addProperty("pay_status", 1);
        useCoupons(ord);
        return envA(0, "支付成功");
    }

    private JsonObject trade(Req r, String kind) {
        JsonObject u = userByToken(r.param("token"));
        if (u == null) return envA(403, "请先登录");
        JsonObject ord = order(u, r.param("net_order_sn"));
        if (ord == null) return envA(1, "订单不存在");
        if (i(ord, "pay_status") == 1) return envA(2, "订单已支付");
        if (i(ord, "pay_status") != 0) return envA(1, "订单已取消");
        double need = d(payInfo(ord), "need_pay_money");
        if (need <= 0) return envA(1, "无需在线支付");
        ord.addProperty("_trade", kind);
        String sn = s(ord, "net_order_sn");
        if (kind.equals("alipay")) {
            String info = "partner=\"2088000000000000\"&seller_id=\"pay@cinema.example\"&out_trade_no=\"" + sn + "\"&subject=\""
                    + s(ord, "cinema_name") + " " + s(ord, "hall_name") + "\"&body=\"影厅预订\"&total_fee=\"" + fmt(need)
                    + "\"&notify_url=\"http://cinema.example/notify/alipay\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\""
                    + "&_input_charset=\"utf-8\"&it_b_pay=\"15m\"";
            return envA(0, "", "sign", o("url", info));
        }
        JsonObject info = o("prepayid", "wx" + token().substring(0, 28), "packages", "Sign=WXPay", "noncestr", token(),
                "timestamp", String.valueOf(now()));
        return envA(0, "", "sign", o("url", info, "data", ""));
    }

    synchronized boolean markPaid(String sn) {
        for (JsonObject ord : objs(db, "orders")) {
            if (!s(ord, "net_order_sn").equals(sn) || i(ord, "pay_status") != 0) continue;
            ord.addProperty("pay_money", d(payInfo(ord), "need_pay_money"));
            ord.addProperty("pay_method", s(ord, "_trade").equals("wx") ? 2 : 1);
            ord.addProperty("pay_status", 1);
            useCoupons(ord);
            return true;
        }
        return false;
    }

    private JsonObject checkCoupon(Req r) {
        JsonObject ord = orderBySn(r.param("cinema_order_sn"));
        if (ord == null || i(ord, "pay_status") != 0) return envA(1, "订单不存在或已不可使用兑换券");
        String code = r.param("barcode").split(",")[0].trim();
        String err = couponError(code, null, r.param("host_name"), ord);
        if (err != null) return envA(1, err);
        JsonObject b = find(db, "coupons", "batch", s(db.getAsJsonObject("coupon_state").getAsJsonObject(code), "batch"));
        return envA(0, "", "coupon", o("coupon_order_id", s(b, "batch"), "coupon_setting_name", s(b, "name"), "num", i(b, "num")));
    }

    private JsonObject bindCoupon(Req r) {
        JsonObject ord = orderBySn(r.param("cinema_order_sn"));
        if (ord == null || i(ord, "pay_status") != 0) return envA(1, "订单不存在或已不可使用兑换券");
        JsonObject b = find(db, "coupons", "batch", r.param("coupon_order_id"));
        if (b == null) return envA(1, "兑换券批次不存在");
        List<String> list = new ArrayList<>();
        JsonArray bad = new JsonArray();
        for (String code : r.param("barcode").split(",")) {
            code = code.trim();
            if (code.isEmpty()) continue;
            String err = list.contains(code) ? "重复" : couponError(code, s(b, "batch"), r.param("host_name"), ord);
            if (err != null) bad.add(code);
            list.add(code);
        }
        if (bad.size() > 0) return envA(1, "兑换券无效", "error_barcode", bad);
        if (list.size() != i(b, "num")) return envA(1, "请输入" + i(b, "num") + "张兑换券", "error_barcode", new JsonArray());
        JsonObject state = db.getAsJsonObject("coupon_state");
        for (String code : list) {
            state.getAsJsonObject(code).addProperty("order", s(ord, "net_order_sn"));
            ord.getAsJsonArray("_coupons").add(code);
        }
        JsonObject pay = payInfo(ord);
        return envA(0, "兑换成功", "pay_data", o("need_pay_money", d(pay, "need_pay_money"), "coupon_discount", d(pay, "coupon_discount")),
                "error_barcode", new JsonArray());
    }

    private JsonObject unbindCoupon(Req r) {
        JsonObject ord = orderBySn(r.param("cinema_order_sn"));
        if (ord == null || i(ord, "pay_status") != 0) return envA(1, "订单不存在或已不可解绑");
        if (ord.getAsJsonArray("_coupons").size() == 0) return envA(1, "该订单没有绑定兑换券");
        releaseCoupons(ord);
        return envA(0, "解绑成功");
    }

    private String couponError(String code, String batch, String host, JsonObject ord) {
        JsonObject st = db.getAsJsonObject("coupon_state").getAsJsonObject(code);
        if (st == null) return "兑换券不存在";
        if (batch != null && !s(st, "batch").equals(batch)) return "兑换券不属于该批次";
        if (st.get("used").getAsBoolean()) return "兑换券已使用";
        if (!s(st, "order").isEmpty()) return s(st, "order").equals(s(ord, "net_order_sn")) ? "兑换券已绑定到本订单" : "兑换券已被其他订单使用";
        String only = s(find(db, "coupons", "batch", s(st, "batch")), "host_name");
        if (!only.isEmpty() && !only.equals(s(ord, "host_name"))) return "该兑换券不适用于本影院";
        return null;
    }

    private void releaseCoupons(JsonObject ord) {
        JsonObject state = db.getAsJsonObject("coupon_state");
        for (JsonElement c : ord.getAsJsonArray("_coupons")) {
            JsonObject st = state.getAsJsonObject(c.getAsString());
            st.addProperty("order", "");
            st.addProperty("used", false);
        }
        ord.add("_coupons", new JsonArray());
    }

    private void useCoupons(JsonObject ord) {
        JsonObject state = db.getAsJsonObject("coupon_state");
        for (JsonElement c : ord.getAsJsonArray("_coupons")) state.getAsJsonObject(c.getAsString()).addProperty("used", true);
    }

    private static List<String> couponCodes(String b64) {
        List<String> out = new ArrayList<>();
        if (b64.isEmpty()) return out;
        String s;
        try {
            s = new String(Base64.getMimeDecoder().decode(b64.replace(' ', '+')), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return out;
        }
        for (String c : s.split("\\|")[0].split(",")) if (!c.trim().isEmpty()) out.add(c.trim());
        return out;
    }

    JsonObject orderOut(JsonObject ord) {
        touch(ord);
        JsonObject x = pub(ord);
        x.addProperty("server_time", now());
        x.addProperty("refundable", refundable(ord));
        return x;
    }

    private JsonObject payInfo(JsonObject ord) {
        double money = d(ord, "order_money"), discount = 0;
        JsonArray codes = ord.getAsJsonArray("_coupons");
        for (JsonElement c : codes)
            discount += d(find(db, "coupons", "batch", s(db.getAsJsonObject("coupon_state").getAsJsonObject(c.getAsString()), "batch")), "value");
        discount = r2(Math.min(money, discount));
        double need = r2(money - discount);
        JsonObject card = null;
        for (JsonObject c : cards(s(ord, "_mobile")))
            if (s(c, "host_name").equals(s(ord, "host_name")) && (card == null || d(c, "amount") > d(card, "amount"))) card = c;
        double vip = card == null ? need : r2(need * d(card, "_discount"));
        List<String> list = new ArrayList<>();
        for (JsonElement c : codes) list.add(c.getAsString());
        return o("need_pay_money", need, "vipcard_pay_money", vip, "vipcard_amount", card == null ? 0 : d(card, "amount"),
                "vipcard_avaliable", card == null ? 0 : 1, "vipcard_id", card == null ? "" : s(card, "id"), "vip_paymoney", fmt(vip),
                "wx_avaliable", 1, "alipay_avaliable", 1, "coupon_avaliable", 1, "coupon_code", String.join(",", list), "coupon_discount", discount);
    }

    private int refundable(JsonObject ord) {
        return i(ord, "pay_status") == 1 && l(ord, "start_time") - now() > 3600 ? 1 : 0;
    }

    /** Unpaid orders time out after 15 minutes. */
    private void touch(JsonObject ord) {
        if (i(ord, "pay_status") == 0 && now() - l(ord, "create_time") > 15 * 60) {
            ord.addProperty("pay_status", 3);
            ord.addProperty("cancel_reason", "超时");
            releaseCoupons(ord);
        }
    }

    /** Whether hall hallId has no live order overlapping [s, e) (skip = an order to ignore). */
    boolean free(int hallId, long s, long e, JsonObject skip) {
        for (JsonObject ord : objs(db, "orders")) {
            if (ord == skip || i(ord, "_hall_id") != hallId) continue;
            touch(ord);
            int st = i(ord, "pay_status");
            if ((st == 0 || st == 1) && l(ord, "start_time") < e && s < l(ord, "end_time")) return false;
        }
        return true;
    }

    private JsonObject order(JsonObject u, String sn) {
        JsonObject ord = orderBySn(sn);
        if (ord == null || !s(ord, "_mobile").equals(s(u, "mobile"))) return null;
        touch(ord);
        return ord;
    }

    private JsonObject orderBySn(String sn) {
        for (JsonObject ord : objs(db, "orders"))
            if (s(ord, "net_order_sn").equals(sn) || s(ord, "cinema_order_sn").equals(sn)) {
                touch(ord);
                return ord;
            }
        return null;
    }

    // ---- Common / Analyse / Feedback -------------------------------------------------------

    private JsonObject checkVersion(Req r) {
        double ver = 0;
        try {
            JsonObject h = JsonParser.parseString(r.headers.getOrDefault("params", "{}")).getAsJsonObject();
            String v = h.has("ver") ? h.get("ver").getAsString() : r.param("ver");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+(\\.\\d+)?").matcher(v);
            if (m.find()) ver = Double.parseDouble(m.group());
        } catch (RuntimeException ignored) {
            // no usable version: offer the update
        }
        boolean old = ver < 2;
        return envA(0, "", "latest_version", 2, "latest_versionlab", "2.0", "latest_version_name", "2.0",
                "latest_version_info", old ? "新版本2.0：影厅预订更流畅，修复已知问题。" : "已是最新版本", "needupdate", old ? 1 : 0,
                "url", StubServer.UPDATE_URL);
    }

    private JsonObject income(Req r) {
        String t = r.param("agent_token"), name = agentTokens.get(t);
        if (name == null) for (Map.Entry<String, String> e : agentTokens.entrySet()) if (getPwd(e.getKey()).equals(t)) name = e.getValue();
        if (name == null) return envA(403, "请重新登录");
        JsonObject in = agentIncome(name);
        in.remove("name");
        JsonObject env = envA(0, "");
        for (Map.Entry<String, JsonElement> e : in.entrySet()) env.getAsJsonObject("result").add(e.getKey(), e.getValue());
        return env;
    }

    /** Income of the store owner's cinemas, computed from orders and hall-box goods orders. */
    JsonObject agentIncome(String name) {
        JsonObject a = find(db, "agents", "user_name", name);
        List<String> hosts = new ArrayList<>();
        for (JsonElement h : a.getAsJsonArray("_cinemas")) hosts.add(h.getAsString());
        double hall = 0, coupons = 0;
        int halls = 0, inUse = 0;
        double[] days = new double[7];
        long today = dayStart();
        for (JsonObject ord : objs(db, "orders")) {
            if (!hosts.contains(s(ord, "host_name")) || i(ord, "pay_status") != 1) continue;
            hall += d(ord, "pay_money");
            coupons += d(ord, "order_money") - d(payInfo(ord), "need_pay_money");
            int day = (int) ((today - dayOf(l(ord, "create_time"))) / 86400);
            if (day >= 0 && day < 7) days[6 - day] += d(ord, "pay_money");
        }
        List<Integer> hallIds = new ArrayList<>();
        for (String h : hosts) for (JsonObject x : objs(cinema("", h), "halls")) hallIds.add(i(x, "id"));
        halls = hallIds.size();
        double goods = box.goodsIncome(hallIds);
        inUse = box.inUse(hallIds);
        JsonArray list = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat("MM-dd");
        for (int k = 0; k < 7; k++)
            list.add(o("id", String.valueOf(k + 1), "file_name", f.format(new Date((today - (6 - k) * 86400L) * 1000)), "score", fmt(days[k])));
        return o("name", s(a, "name"), "global_income", (int) Math.round(hall + goods + coupons), "hall_income", (int) Math.round(hall),
                "goods_detail", (int) Math.round(goods), "card_coupon_income", (int) Math.round(coupons), "spend_money", i(a, "spend_money"),
                "hall_use_count", inUse, "hall_count", halls, "data_list", list);
    }

    synchronized String bossPage() {
        String name = lastAgent != null ? lastAgent : s(objs(db, "agents").get(0), "user_name");
        JsonObject in = agentIncome(name);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>经营概况</title></head><body>"
                + "<h2 id=\"agent\">" + s(in, "name") + "</h2>"
                + "<p>总收益：<span id=\"global_income\">" + s(in, "global_income") + "</span></p>"
                + "<p>影厅收益：<span id=\"hall_income\">" + s(in, "hall_income") + "</span></p>"
                + "<p>商品收益：<span id=\"goods_detail\">" + s(in, "goods_detail") + "</span></p>"
                + "<p>卡券核销：<span id=\"card_coupon_income\">" + s(in, "card_coupon_income") + "</span></p>"
                + "<p>支出：<span id=\"spend_money\">" + s(in, "spend_money") + "</span></p>"
                + "<p>影厅使用：<span id=\"hall_use\">" + s(in, "hall_use_count") + "/" + s(in, "hall_count") + "</span></p>"
                + "</body></html>";
    }

    private JsonObject feedback(Req r) {
        String text = r.enc("feedback").trim();
        if (text.isEmpty()) return envA(1, "请输入反馈内容");
        JsonObject u = userByToken(r.param("token"));
        db.getAsJsonArray("feedback").add(o("feedback", text, "mobile", r.param("mobile"), "ver", r.param("ver"),
                "user", u == null ? "" : s(u, "mobile"), "time", now()));
        return envA(0, "感谢您的反馈", "userInfo", new JsonObject());
    }

    // ---- Film (cloud catalogue) ------------------------------------------------------------

    private JsonObject filmList(Req r) {
        String host = r.enc("cinema_host_name");
        List<JsonObject> films = filterFilms(r, host.isEmpty() ? null : host);
        boolean relative = r.paramsFromForm && host.isEmpty() && r.params.has("film_source");
        String pic = relative ? "" : IMG;
        if (!host.isEmpty() || (r.paramsFromForm && r.params.has("cinema_host_name"))) {
            JsonArray page = page(films, r.param("page"), r.param("page_size"), 18);
            for (JsonElement e : page) e.getAsJsonObject().addProperty("pic", IMG + "/film/" + s(e.getAsJsonObject(), "id") + ".jpg");
            JsonObject out = o("res", 0, "message", "");
            out.add("result", o("code", 0, "message", "", "count", String.valueOf(films.size()), "data_list", page));
            return out;
        }
        JsonArray page = page(films, r.param("page"), r.param("page_size"), 18);
        for (JsonElement e : page) e.getAsJsonObject().addProperty("pic", pic + "/film/" + s(e.getAsJsonObject(), "id") + ".jpg");
        JsonObject out = o("res", 0, "message", "");
        out.add("result", o("code", "0", "message", "", "count", String.valueOf(films.size()), "data_list", page));
        return out;
    }

    /** Filters and sorts the films by the request's keys (shared with the hall box). */
    List<JsonObject> filterFilms(Req r, String host) {
        String kw = r.enc("keywords").trim(), sort = r.param("film_sort"), source = r.param("film_source");
        JsonObject c = host == null ? null : cinema("", host);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : objs(db, "films")) {
            if (host != null && (c == null || !c.getAsJsonArray("_films").contains(new JsonPrimitive(s(f, "id"))))) continue;
            if (!kw.isEmpty() && !(s(f, "file_name") + " " + s(f, "starring") + " " + s(f, "direct")).contains(kw)) continue;
            if ((sort.equals("WOW") || source.equals("1")) && !s(f, "film_source").equals("1")) continue;
            boolean ok = true;
            for (String k : new String[]{"video_type", "video_area", "video_year"}) {
                String v = k.equals("video_area") ? r.enc(k) : r.param(k);
                if (!v.isEmpty() && !v.equals("0") && !v.equals("全部") && !s(f, k).equals(v)) ok = false;
            }
            if (ok) list.add(filmOut(f, ""));
        }
        String key = sort.equals("1") ? "ctime" : sort.equals("3") ? "score" : sort.equals("2") || sort.equals("WOW") ? "play_times" : "";
        if (!key.isEmpty()) list.sort(Comparator.comparingDouble((JsonObject f) -> d(f, key)).reversed());
        return list;
    }

    JsonObject filmOut(JsonObject f, String picPrefix) {
        JsonObject x = pub(f);
        x.remove("banner");
        String id = s(f, "id");
        x.addProperty("pic", picPrefix + "/film/" + id + ".jpg");
        x.addProperty("banner_pic", IMG + "/film/banner_" + id + ".jpg");
        x.addProperty("face_pic", IMG + "/film/face_" + id + ".jpg");
        x.addProperty("type", "1");
        x.addProperty("status", "1");
        x.addProperty("class", "movie");
        x.addProperty("film_type", s(f, "video_type"));
        x.addProperty("play_type", "1");
        return x;
    }

    /** The filter dictionary; the box puts "全部" at the head of the sort tabs. */
    JsonArray dictionary(boolean box) {
        JsonArray out = new JsonArray();
        for (JsonObject g : objs(db, "dictionary")) {
            JsonArray types = new JsonArray();
            if (box && s(g, "field").equals("film_sort")) types.add(o("id", "0", "name", "全部", "class", "film_sort"));
            for (JsonObject t : objs(g, "type")) types.add(o("id", s(t, "id"), "name", s(t, "name"), "class", s(g, "field")));
            out.add(o("name", s(g, "name"), "type", types));
        }
        return out;
    }

    private JsonObject filmBanner() {
        JsonArray list = new JsonArray();
        for (JsonObject f : objs(db, "films")) if (i(f, "banner") == 1) list.add(filmOut(f, IMG));
        return envA(0, "", "banners", o("count", list.size(), "banner", list));
    }

    private JsonObject filmRecom() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : objs(db, "films")) list.add(filmOut(f, IMG));
        list.sort(Comparator.comparingDouble((JsonObject f) -> d(f, "score")).reversed());
        return envA(0, "", "data_list", page(list, "1", "6", 6));
    }

    // ---- users, tokens, passwords ----------------------------------------------------------

    String lastVerifyCode(String mobile) {
        return lastCodes.get(mobile);
    }

    private boolean checkCode(String mobile, String type, String code) {
        String want = codes.get(mobile + "|" + type);
        if (want == null || !want.equals(code.trim())) return false;
        codes.remove(mobile + "|" + type);
        return true;
    }

    private JsonObject userEnv(JsonObject u, boolean newToken, String msg) {
        if (newToken || s(u, "token").isEmpty()) {
            String t = token();
            u.addProperty("token", t);
            tokens.put(t, s(u, "mobile"));
        }
        JsonObject x = pub(u);
        double total = 0;
        for (JsonObject c : cards(s(u, "mobile"))) total += d(c, "amount");
        x.addProperty("amount", r2(total));
        x.addProperty("cinemaFav", u.getAsJsonArray("_favs").size());
        return envA(0, msg, "userInfo", x);
    }

    JsonObject user(String mobile) {
        return find(db, "users", "mobile", mobile);
    }

    private JsonObject userByToken(String t) {
        if (t.isEmpty()) return null;
        String m = tokens.get(t);
        if (m == null) for (Map.Entry<String, String> e : tokens.entrySet()) if (getPwd(e.getKey()).equals(t)) m = e.getValue();
        return m == null ? null : user(m);
    }

    private void setPwd(JsonObject u, String wire) {
        u.addProperty("_pwd", Req.pct(wire));
        u.remove("_plain");
    }

    /** The app sends getPwd(DES(password, key)), URL-encoded once or twice: compare it percent-decoded. */
    private boolean pwdOk(JsonObject acct, String sent, String key) {
        if (sent.isEmpty()) return false;
        if (acct.has("_pwd")) return s(acct, "_pwd").equals(Req.pct(sent));
        return encrypt(s(acct, "_plain"), key).equals(Req.pct(sent));
    }

    /** The protocol's DES: ECB, PKCS5, key = first 8 UTF-8 bytes of the key string zero-padded, base64. */
    private static String encrypt(String plain, String key) {
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                    java.util.Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The protocol's wrapping of tokens and passwords: URL-encoding. */
    private static String getPwd(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private String token() {
        String a = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < 32; k++) b.append(a.charAt(rnd.nextInt(a.length())));
        return b.toString();
    }

    byte[] upload(String path) {
        return uploads.get(path);
    }

    synchronized JsonObject state() {
        JsonObject s = db.deepCopy();
        JsonObject c = new JsonObject();
        for (Map.Entry<String, String> e : lastCodes.entrySet()) c.addProperty(e.getKey(), e.getValue());
        s.add("verify_codes", c);
        s.add("box_state", box.stateJson());
        return s;
    }

    // ---- lookups ---------------------------------------------------------------------------

    JsonObject cinema(String id, String host) {
        for (JsonObject c : objs(db, "cinemas"))
            if (host != null && !host.isEmpty() ? s(c, "host_name").equals(host) : s(c, "id").equals(id)) return c;
        return null;
    }

    JsonObject hall(int id) {
        for (JsonObject c : objs(db, "cinemas")) for (JsonObject h : objs(c, "halls")) if (i(h, "id") == id) return h;
        return null;
    }

    JsonObject cinemaOfHall(int id) {
        for (JsonObject c : objs(db, "cinemas")) for (JsonObject h : objs(c, "halls")) if (i(h, "id") == id) return c;
        return null;
    }

    private List<JsonObject> cards(String mobile) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : objs(db, "vipcards")) if (s(c, "_mobile").equals(mobile)) out.add(c);
        return out;
    }

    private JsonObject cinemaOut(JsonObject c, double[] from) {
        JsonObject x = pub(c);
        x.remove("halls");
        x.addProperty("lbsdistance", from == null ? 0 : Math.round(distance(from, new double[]{d(c, "lon"), d(c, "lat")})));
        return x;
    }

    /** "lon,lat" or "lat,lon": in China the longitude is always the larger number. */
    private static double[] lbs(String s) {
        String[] p = s.split(",");
        if (p.length != 2) return null;
        try {
            double a = Double.parseDouble(p[0].trim()), b = Double.parseDouble(p[1].trim());
            return new double[]{Math.max(a, b), Math.min(a, b)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double distance(double[] a, double[] b) {
        double la1 = Math.toRadians(a[1]), la2 = Math.toRadians(b[1]);
        double dl = la2 - la1, dn = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dl / 2) * Math.sin(dl / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dn / 2) * Math.sin(dn / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- JSON helpers ----------------------------------------------------------------------

    static JsonObject o(Object... kv) {
        JsonObject x = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) x.add((String) kv[k], el(kv[k + 1]));
        return x;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(String... items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(s);
        return a;
    }

    /** Envelope A: {res, message, result:{code, message, ...payload}}. Failures carry no payload lists. */
    static JsonObject envA(int code, String msg, Object... payload) {
        JsonObject result = o("code", code, "message", msg);
        JsonObject p = o(payload);
        for (Map.Entry<String, JsonElement> e : p.entrySet()) result.add(e.getKey(), e.getValue());
        JsonObject x = o("res", code == 0 ? 0 : 1, "message", code == 0 ? "" : msg);
        x.add("result", result);
        return x;
    }

    /** Deep copy without the server-private keys (those starting with '_'). */
    static JsonObject pub(JsonObject src) {
        JsonObject x = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) if (!e.getKey().startsWith("_")) x.add(e.getKey(), e.getValue().deepCopy());
        return x;
    }

    static List<JsonObject> objs(JsonObject parent, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (parent != null && parent.has(key)) for (JsonElement e : parent.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject find(JsonObject parent, String arr, String key, String val) {
        for (JsonObject x : objs(parent, arr)) if (s(x, key).equals(val)) return x;
        return null;
    }

    /** One page of a list (p is 1-based; "0" or "" is the first page). */
    static JsonArray page(List<JsonObject> list, String p, String ps, int defSize) {
        int page = Math.max(1, (int) lnum(p)), size = (int) lnum(ps);
        if (size <= 0) size = defSize;
        JsonArray a = new JsonArray();
        for (long k = (long) (page - 1) * size; k < Math.min(list.size(), (long) page * size); k++) a.add(list.get((int) k));
        return a;
    }

    static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static long l(JsonObject o, String k) {
        return lnum(s(o, k));
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long lnum(String s) {
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String fmt(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long dayStart() {
        return dayOf(now());
    }

    static long dayOf(long t) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(t * 1000);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }
}
