/*
 * Part of the stand-in for the hall box (reached at play.getIp() + /index.php/Home/Interface/index,
 * which can't be had): class=HallUse, envelope B {res, data:{msgCode, message, ...}}. Keeps per-hall
 * state (paired devices, film, play/pause, position, volume, hall time, staff calls, renewals, snack
 * orders) and the box's film list and snack shop, from seed.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Backend.*;

final class HallBox {
    private static final List<String> RENEW = List.of("900", "1800", "2700", "3600", "5400", "7200");
    private final Backend b;

    HallBox(Backend b) {
        this.b = b;
        long t = now();
        for (JsonObject h : objs(b.db, "box_halls")) {
            h.addProperty("start", t - l(h, "startAgo"));
            h.addProperty("end", t + l(h, "left"));
            h.remove("startAgo");
            h.remove("left");
            h.addProperty("is_play", "-1");
            h.addProperty("video_id", "");
            h.addProperty("acc_ms", 0);
            h.addProperty("since_ms", 0);
            h.addProperty("calls", 0);
            h.addProperty("goods_money", 0);
            h.add("goods_orders", new JsonArray());
            h.add("renewals", new JsonArray());
            h.add("devices", new JsonArray());
        }
    }

    JsonObject handle(String m, Req r) {
        switch (m) {
            case "bindPad": return bind(r, true);
            case "getPadConfig": return bind(r, false);
            case "getVideoList": return films(r);
            case "getFilmDictionary": return dictionary();
            case "playMovie": return play(r);
            case "boxControl": return control(r);
            case "callService": return call(r);
            case "consumeInfo": return consume(r);
            case "addHallTime": return addTime(r);
            case "getGoodsDictionary": return goodsDictionary();
            case "getGoodsList": return goodsList(r);
            case "creatGoodsOrder": return goodsOrder(r);
            default: return envB(404, "未知接口 HallUse." + m);
        }
    }

    // ---- pairing and state -----------------------------------------------------------------

    private JsonObject bind(Req r, boolean pair) {
        JsonObject h = hall(r.param("hallNo"));
        if (h == null) {
            return envB(18, "房间不存在", "result", o("isWork", "0", "useModel", "0", "hallNo", r.param("hallNo"),
                    "hallUseInfo", o("status", "", "is_play", "-1", "sound", "0", "time", "0", "hall_name", ""),
                    "videoInfo", o("file_name", "", "pic", "", "time", "0"), "cinemaInfo", o("logo", "")));
        }
        if (pair) {
            String dev = r.param("uuid").isEmpty() ? r.param("sid") : r.param("uuid");
            if (!dev.isEmpty() && !h.getAsJsonArray("devices").contains(new com.google.gson.JsonPrimitive(dev))) h.getAsJsonArray("devices").add(dev);
        }
        int code = s(h, "isWork").equals("1") ? 0 : 18;
        return envB(code, code == 0 ? "" : "遥控器已失效", "result", result(h));
    }

    private JsonObject result(JsonObject h) {
        JsonObject hall = b.hall(i(h, "hall_id")), c = b.cinemaOfHall(i(h, "hall_id"));
        JsonObject f = film(s(h, "video_id"));
        return o("isWork", s(h, "isWork"), "useModel", s(h, "useModel"), "hallNo", s(h, "hallNo"), "isOrg", "0",
                "hallStartTime", s(h, "start"), "hallEndTime", s(h, "end"), "serverTime", String.valueOf(now()), "nowTime", String.valueOf(now()),
                "countDown", String.valueOf(Math.max(0, l(h, "end") - now())), "orderId", s(h, "hall_id"), "orderSn", "",
                "hallUseInfo", o("status", s(h, "status"), "is_play", s(h, "is_play"), "sound", s(h, "sound"), "time", String.valueOf(position(h)),
                        "hall_name", hall == null ? s(h, "hallNo") : s(hall, "name")),
                "videoInfo", o("id", s(h, "video_id"), "file_name", f == null ? "" : s(f, "file_name"),
                        "pic", f == null ? "" : "/Uploads/film/" + s(f, "id") + ".jpg", "time", f == null ? "0" : s(f, "time")),
                "cinemaInfo", o("logo", c == null ? "" : "/Uploads/logo/" + s(c, "host_name") + ".png", "name", c == null ? "" : s(c, "cinema_name"),
                        "host_name", c == null ? "" : s(c, "host_name")));
    }

    /** Playing position in ms, kept while playing, frozen while paused, capped at the film length. */
    private long position(JsonObject h) {
        long pos = l(h, "acc_ms");
        if (s(h, "is_play").equals("0")) pos += System.currentTimeMillis() - l(h, "since_ms");
        JsonObject f = film(s(h, "video_id"));
        return f == null ? 0 : Math.min(pos, l(f, "time") * 1000);
    }

    /** 18 = remote invalid, 5 = time over, 0 = commands accepted. */
    private int gate(JsonObject h) {
        if (h == null || !s(h, "isWork").equals("1") || !s(h, "status").equals("1")) return 18;
        if (now() > l(h, "end")) return 5;
        return 0;
    }

    private static String gateMsg(int code) {
        return code == 5 ? "观影时间已结束" : "遥控器已失效，请重新扫码";
    }

    // ---- films -----------------------------------------------------------------------------

    private JsonObject films(Req r) {
        List<JsonObject> list = b.filterFilms(r, null);
        JsonArray page = page(list, r.param("page"), r.param("page_size"), 18);
        for (JsonElement e : page) e.getAsJsonObject().addProperty("pic", "/Uploads/film/" + s(e.getAsJsonObject(), "id") + ".jpg");
        return o("res", 0, "data", o("msgCode", 0, "message", "", "count", String.valueOf(list.size()), "data_list", page));
    }

    private JsonObject dictionary() {
        return o("res", 0, "data", b.dictionary(true));
    }

    private JsonObject film(String id) {
        return id.isEmpty() ? null : find(b.db, "films", "id", id);
    }

    private JsonObject play(Req r) {
        JsonObject h = hall(r.param("hallNo"));
        int g = gate(h);
        if (g == 0 && s(h, "useModel").equals("1")) return envB(18, "休闲模式不能点播影片");
        if (g != 0) return envB(g, gateMsg(g));
        JsonObject f = film(r.param("movie_id"));
        if (f == null) return envB(1, "影片不存在");
        h.addProperty("video_id", s(f, "id"));
        h.addProperty("is_play", "0");
        h.addProperty("acc_ms", 0);
        h.addProperty("since_ms", System.currentTimeMillis());
        return envB(0, "开始播放《" + s(f, "file_name") + "》", "result", o("useModel", s(h, "useModel"), "nowTime", String.valueOf(now()),
                "hallStartTime", s(h, "start"), "hallEndTime", s(h, "end"), "isOrg", "0", "isWork", s(h, "isWork")));
    }

    private JsonObject control(Req r) {
        JsonObject h = hall(r.param("hallNo"));
        int g = gate(h);
        if (g != 0) return envB(g, gateMsg(g));
        JsonObject cmd = first(r.params.get("mediaControl")), sound = first(r.params.get("soundControl"));
        if (sound != null && sound.has("SET")) {
            long v = lnum(s(sound, "SET"));
            if (v < 0 || v > 100) return envB(1, "音量无效");
            h.addProperty("sound", String.valueOf(v));
            return envB(0, "音量 " + v);
        }
        if (cmd == null) return envB(1, "无效的指令");
        boolean playing = s(h, "is_play").equals("0");
        if (cmd.has("STOP")) {
            h.addProperty("is_play", "-1");
            h.addProperty("video_id", "");
            h.addProperty("acc_ms", 0);
            return envB(0, "已停止");
        }
        if (s(h, "video_id").isEmpty()) return envB(1, "请先点播影片");
        if (cmd.has("PLAY")) {
            if (!playing) {
                h.addProperty("since_ms", System.currentTimeMillis());
                h.addProperty("is_play", "0");
            }
            return envB(0, "播放");
        }
        if (cmd.has("PAUSE")) {
            if (playing) {
                h.addProperty("acc_ms", position(h));
                h.addProperty("is_play", "1");
            }
            return envB(0, "暂停");
        }
        if (cmd.has("SETTO")) {
            long sec = lnum(s(cmd, "SETTO"));
            long len = l(film(s(h, "video_id")), "time");
            if (sec < 0 || sec > len) return envB(1, "进度无效");
            h.addProperty("acc_ms", sec * 1000);
            h.addProperty("since_ms", System.currentTimeMillis());
            h.addProperty("is_play", "0");
            return envB(0, "跳转到 " + sec + " 秒");
        }
        return envB(1, "无效的指令");
    }

    private static JsonObject first(JsonElement e) {
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (RuntimeException ex) {
                return null;
            }
        }
        if (e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0) e = e.getAsJsonArray().get(0);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    // ---- service, bill, renewal ------------------------------------------------------------

    private JsonObject call(Req r) {
        JsonObject h = hall(r.param("hallNo"));
        int g = gate(h);
        if (g == 18 && h != null && s(h, "isWork").equals("1")) g = 0; // staff can be called in any working room
        if (g != 0) return envB(g, gateMsg(g));
        h.addProperty("calls", i(h, "calls") + 1);
        return envB(0, "已呼叫服务员");
    }

    private JsonObject consume(Req r) {
        JsonObject h = hall(r.param("hallNo"));
        int g = gate(h);
        if (h == null || !s(h, "isWork").equals("1")) return envB(18, gateMsg(18));
        JsonObject hall = b.hall(i(h, "hall_id"));
        double unit = d(hall, "price2_dis2");
        long used = Math.max(0, Math.min(now(), l(h, "end")) - l(h, "start"));
        double money = r2(unit * (l(h, "end") - l(h, "start")) / 3600.0);
        return envB(g == 5 ? 5 : 0, g == 5 ? gateMsg(5) : "", "order", o("use_time", String.valueOf(used / 60), "unit_price", fmt(unit), "money", fmt(money)),
                "total_money", fmt(money + d(h, "goods_money")),
                "result", o("isWork", s(h, "isWork"), "useModel", s(h, "useModel"), "isOrg", "0", "nowTime", String.valueOf(now()),
                        "hallStartTime", s(h, "start"), "hallEndTime", s(h, "end")));
    }

    private JsonObject addTime(Req r) {
        JsonObject h = hall(r.param("hallNo"));
        int g = gate(h);
        if (g != 0) return envB(g, gateMsg(g));
        String add = r.param("add_second");
        if (!RENEW.contains(add)) return envB(16, "续时时长无效");
        if (!s(h, "useModel").equals("2")) return envB(16, "当前模式不能续时");
        long end = l(h, "end"), more = Long.parseLong(add);
        if (!b.free(i(h, "hall_id"), end, end + more, null)) return envB(16, "后续时段已被预订，无法续时");
        h.addProperty("end", end + more);
        h.getAsJsonArray("renewals").add(o("add_second", more, "time", now()));
        return envB(0, "已通知服务员为您续时" + more / 60 + "分钟");
    }

    // ---- snack shop ------------------------------------------------------------------------

    private JsonObject goodsDictionary() {
        JsonArray types = new JsonArray();
        for (JsonObject c : objs(b.db, "goods_categories")) types.add(c.deepCopy());
        JsonArray data = new JsonArray();
        data.add(o("name", "分类", "type", types));
        return o("res", 0, "data", data);
    }

    private JsonObject goodsList(Req r) {
        String cat = r.param("category_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : objs(b.db, "goods"))
            if (cat.isEmpty() || cat.equals("0") || s(g, "_category").equals(cat)) list.add(g);
        JsonObject sort = first(r.params.get("goods_sort"));
        if (sort != null && !sort.entrySet().isEmpty()) {
            Map.Entry<String, JsonElement> e = sort.entrySet().iterator().next();
            String key = e.getKey().equals("2") ? "_sales" : e.getKey().equals("3") ? "_ctime" : e.getKey().equals("4") ? "price" : "id";
            Comparator<JsonObject> cmp = Comparator.comparingDouble(g -> d(g, key));
            list.sort(e.getValue().getAsString().equals("1") || key.equals("_sales") || key.equals("_ctime") ? cmp.reversed() : cmp);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : page(list, r.param("page"), r.param("page_size"), 18)) {
            JsonObject g = pub(e.getAsJsonObject());
            g.addProperty("pic", "/Uploads/goods/" + s(g, "id") + ".jpg");
            out.add(g);
        }
        return o("res", 0, "data", o("msgCode", 0, "message", "", "count", list.size(), "list", out));
    }

    private JsonObject goodsOrder(Req r) {
        JsonObject h = hall(r.param("hallNo"));
        if (h == null || !s(h, "isWork").equals("1")) return envB(18, gateMsg(18));
        if (now() > l(h, "end")) return envB(5, gateMsg(5));
        JsonElement info = r.params.get("order_info");
        if (info == null || !info.isJsonArray() || info.getAsJsonArray().size() == 0) return envB(1, "购物车是空的");
        JsonArray report = new JsonArray();
        boolean shortage = false;
        double money = 0;
        for (JsonElement e : info.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = find(b.db, "goods", "id", s(item, "goods_id"));
            if (g == null) return envB(1, "商品不存在");
            long want = l(item, "num");
            boolean ok = want > 0 && (s(g, "type").equals("1") || want <= l(g, "num"));
            shortage |= !ok;
            report.add(o("goods_id", i(item, "goods_id"), "info", o("is_ok", ok ? 1 : 0, "remain_stock", i(g, "num"))));
            money += d(g, "price") * want;
        }
        if (shortage) return envB(1, "部分商品库存不足", "goods", report);
        report = new JsonArray();
        for (JsonElement e : info.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = find(b.db, "goods", "id", s(item, "goods_id"));
            if (!s(g, "type").equals("1")) g.addProperty("num", String.valueOf(l(g, "num") - l(item, "num")));
            g.addProperty("_sales", l(g, "_sales") + l(item, "num"));
            report.add(o("goods_id", i(item, "goods_id"), "info", o("is_ok", 1, "remain_stock", i(g, "num"))));
        }
        h.addProperty("goods_money", r2(d(h, "goods_money") + money));
        h.getAsJsonArray("goods_orders").add(o("items", info.deepCopy(), "money", r2(money), "time", now()));
        return envB(0, "下单成功，商品将送到" + s(h, "hallNo") + "房间", "goods", report);
    }

    // ---- used by Backend and StubServer ----------------------------------------------------

    double goodsIncome(List<Integer> hallIds) {
        double sum = 0;
        for (JsonObject h : objs(b.db, "box_halls")) if (hallIds.contains(i(h, "hall_id"))) sum += d(h, "goods_money");
        return sum;
    }

    int inUse(List<Integer> hallIds) {
        int n = 0;
        for (JsonObject h : objs(b.db, "box_halls"))
            if (hallIds.contains(i(h, "hall_id")) && s(h, "isWork").equals("1") && s(h, "status").equals("1") && now() <= l(h, "end")) n++;
        return n;
    }

    JsonObject stateJson() {
        JsonObject out = new JsonObject();
        for (JsonObject h : objs(b.db, "box_halls")) {
            JsonObject x = h.deepCopy();
            x.addProperty("time", position(h));
            out.add(s(h, "hallNo"), x);
        }
        return out;
    }

    private JsonObject hall(String no) {
        return find(b.db, "box_halls", "hallNo", no);
    }

    /** Envelope B: {res, data:{msgCode, message, ...}}. */
    private static JsonObject envB(int code, String msg, Object... payload) {
        JsonObject data = o("msgCode", code, "message", msg);
        for (Map.Entry<String, JsonElement> e : o(payload).entrySet()) data.add(e.getKey(), e.getValue());
        return o("res", 0, "data", data);
    }
}
