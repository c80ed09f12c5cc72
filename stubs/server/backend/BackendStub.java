// Stand-in for the app's own backend (the RuoYi-style server behind URLContacts.BASE_URL), in memory, seeded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

public class BackendStub {
    private static final String[] ROW_KEYS = {"goodsId", "goodsName", "goodsPic", "unit", "specs", "sellPrice", "franchiseePrice",
            "stock", "canBuyNumber", "stepLength", "singleNumber", "updownStatus", "grossWeightMin", "grossWeightMax", "netWeightMin", "netWeightMax"};
    private static final String[] ADDRESS_KEYS = {"addressId", "name", "iphone", "cityname", "address", "isoffDefault"};

    private static String baseUrl;
    private static JsonObject seed;
    private static JsonArray consumers, addresses, classes, goods, carts, orders;
    private static JsonObject appVersion;
    private static String refusedOnce;

    /** Test hook: the versionNumber answered by GET appVersion until the next reseed. */
    public static synchronized void setVersionNumber(int v) { appVersion.addProperty("versionNumber", v); }

    /** Test hook: the next request to this route (e.g. "GET consumer") fails, as a busy server's would. */
    public static synchronized void refuseOnce(String route) { refusedOnce = route; }

    /** Refusal: answered as {"code":500,"msg":message}. */
    static class Refused extends RuntimeException {
        Refused(String msg) { super(msg); }
    }

    public static synchronized String start() {
        if (baseUrl == null) {
            try {
                HttpServer server = serve(0);
                // started from a daemon thread, so the dispatcher thread is a daemon and never holds the JVM open
                Thread t = new Thread(server::start);
                t.setDaemon(true);
                t.start();
                t.join();
                baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return baseUrl;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = serve(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    private static HttpServer serve(int port) throws IOException {
        if (seed == null) {
            seed = JsonParser.parseReader(new InputStreamReader(BackendStub.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            reseed();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendStub::handle);
        return server;
    }

    public static synchronized void reseed() {
        refusedOnce = null;
        consumers = seed.getAsJsonArray("consumers").deepCopy();
        appVersion = seed.getAsJsonObject("appVersion").deepCopy();
        addresses = seed.getAsJsonArray("addresses").deepCopy();
        classes = seed.getAsJsonArray("classes").deepCopy();
        goods = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = seed.getAsJsonObject("goodsDefaults").deepCopy();
            e.getAsJsonObject().entrySet().forEach(en -> g.add(en.getKey(), en.getValue().deepCopy()));
            if (!g.has("goodsPicList")) {
                g.add("goodsPicList", new JsonArray());
                g.getAsJsonArray("goodsPicList").add(g.get("goodsPic"));
            }
            goods.add(g);
        }
        carts = new JsonArray();
        orders = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            orders.add(o);
            o.addProperty("orderNo", o.get("orderTime").getAsString().replaceAll("\\D", "") + String.format("%04d", gi(o, "orderId")));
            o.add("goodsList", orderLines(o, o.getAsJsonArray("goodsList")));
        }
    }

    // ---------- HTTP ----------

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        int status = 200;
        if (path.startsWith("/api/")) {
            JsonObject r;
            try {
                Map<String, String> p = params(ex);
                synchronized (BackendStub.class) {
                    r = api(ex.getRequestMethod() + " " + path.substring(5), p);
                }
                if (r != null) {
                    r = r.deepCopy();
                    absolute(r, "http://" + ex.getRequestHeaders().getFirst("Host"));
                }
            } catch (Refused e) {
                r = result(500, e.getMessage());
            } catch (RuntimeException e) {
                r = result(500, "参数错误");
            }
            if (r == null) {
                status = 404;
                r = result(404, "接口不存在");
            }
            out = r.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        } else if (path.startsWith("/img/")) {
            out = png(path);
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            out = "dinghuobao".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A solid 64x64 PNG in a colour of its own, derived from the link (golden-ratio steps keep near names apart); hues 70-190 (the app's greens) are left out. */
    private static byte[] png(String path) throws IOException {
        double step = (path.hashCode() & 0xFFFFFFFFL) * 0.6180339887498949 % 1;
        int rgb = Color.HSBtoRGB((float) ((190 + step * 240) % 360 / 360), 0.6f, 0.85f);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    /** GET query string, or the JSON body of POST/PUT (values read as strings). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (!body.isEmpty()) {
            for (Map.Entry<String, JsonElement> en : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (!en.getValue().isJsonNull()) p.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
            }
        }
        return p;
    }

    /** Relative picture/download links in the store become absolute links on this server. */
    private static void absolute(JsonElement e, String host) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (isLink(en.getValue())) en.setValue(new JsonPrimitive(host + en.getValue().getAsString()));
                else absolute(en.getValue(), host);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isLink(a.get(i))) a.set(i, new JsonPrimitive(host + a.get(i).getAsString()));
                else absolute(a.get(i), host);
            }
        }
    }

    private static boolean isLink(JsonElement e) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return false;
        String s = e.getAsString();
        return s.startsWith("/img/") || s.startsWith("/video/") || s.startsWith("/download/");
    }

    // ---------- endpoints ----------

    private static JsonObject api(String route, Map<String, String> p) {
        if (route.equals(refusedOnce)) {
            refusedOnce = null;
            throw new Refused("服务器繁忙");
        }
        JsonObject r = result(200, "操作成功");
        int cid = num(p, "consumerId", -1);
        switch (route) {
            case "GET appVersion": {
                JsonArray a = new JsonArray();
                a.add(appVersion.deepCopy());
                r.add("data", a);
                return r;
            }
            case "POST login": {
                JsonObject c = first(consumers, o -> str(o, "consumerAdmin").equals(p.get("username")) && !str(o, "password").isEmpty() && str(o, "password").equals(p.get("password")));
                if (c == null) throw new Refused("账号或密码错误");
                return token(r, c);
            }
            case "POST wxlogin": {
                String openid = p.getOrDefault("openid", "");
                if (openid.isEmpty()) throw new Refused("微信授权失败");
                JsonObject c = first(consumers, o -> str(o, "openid").equals(openid));
                if (c == null) {
                    c = new JsonObject();
                    c.addProperty("consumerId", nextId(consumers, "consumerId"));
                    c.addProperty("consumerAdmin", "");
                    c.addProperty("password", "");
                    c.addProperty("consumerName", p.getOrDefault("nickname", "微信用户"));
                    c.addProperty("avatar", p.getOrDefault("headUrl", ""));
                    c.addProperty("franchiseeFlag", 0);
                    c.addProperty("invitationCode", "");
                    c.addProperty("openid", openid);
                    consumers.add(c);
                }
                return token(r, c);
            }
            case "GET homePage": {
                r.add("pageBanerList", seed.getAsJsonArray("banners").deepCopy());
                r.add("navigationList", seed.getAsJsonArray("navigations").deepCopy());
                JsonArray discount = new JsonArray(), hot = new JsonArray();
                String[] keys = {"goodsId", "goodsPic", "goodsName", "sellPrice", "unit"};
                for (JsonObject g : filter(goods, g -> gi(g, "goodsDiscount") == 2)) discount.add(pick(g, keys));
                for (JsonObject g : filter(goods, g -> gi(g, "goodsHot") == 1)) hot.add(pick(g, keys));
                r.add("discountGoodsList", discount);
                r.add("hotGoodsList", hot);
                return r;
            }
            case "GET homePage/goodsList":
                return page(r, filter(goods, g -> gi(g, "updownStatus") == 1), p, o -> row(o, cid));
            case "GET goods/goodsList": {
                String name = p.getOrDefault("goodsName", "");
                int discount = num(p, "goodsDiscount", -1);
                return page(r, filter(goods, g -> str(g, "goodsName").contains(name) && (discount < 0 || gi(g, "goodsDiscount") == discount)), p, o -> row(o, cid));
            }
            case "GET goodsClass/goodsList": {
                int cls = num(p, "goodsClassId", -1);
                return page(r, filter(goods, g -> gi(g, "goodsClassId") == cls || gi(top(gi(g, "goodsClassId")), "goodsClassId") == cls), p, o -> row(o, cid));
            }
            case "GET goods/info": {
                JsonObject g = find(goods, "goodsId", num(p, "goodsId", -1));
                if (g == null) throw new Refused("商品不存在");
                JsonObject d = g.deepCopy();
                d.addProperty("netWeightMin", str(g, "netWeightMin"));
                d.addProperty("netWeightMax", str(g, "netWeightMax"));
                JsonArray pics = new JsonArray();
                for (JsonElement e : g.getAsJsonArray("goodsPicList")) {
                    JsonObject pic = new JsonObject();
                    pic.addProperty("goodsPicId", gi(g, "goodsId") * 100 + pics.size() + 1);
                    pic.addProperty("goodsId", str(g, "goodsId"));
                    pic.add("goodsPic", e);
                    pic.addProperty("delFlag", "0");
                    pics.add(pic);
                }
                d.add("goodsPicList", pics);
                JsonObject line = cartLine(cid, gi(g, "goodsId"));
                d.addProperty("carNum", line == null ? 0 : gi(line, "number"));
                r.addProperty("shoppingCartNum", filter(carts, c -> gi(c, "consumerId") == cid).size());
                r.add("data", d);
                return r;
            }
            case "GET hotSearch/list": {
                JsonArray a = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("hotSearches")) {
                    JsonObject h = new JsonObject();
                    h.add("name", e);
                    a.add(h);
                }
                r.add("data", a);
                return r;
            }
            case "GET customer/service":
                r.add("data", seed.getAsJsonObject("customerService").deepCopy());
                return r;
            case "GET goodsClass/list":
                r.add("data", classes.deepCopy());
                return r;
            case "GET shoppingCart/list": {
                JsonArray groups = new JsonArray();
                for (JsonElement cls : classes) {
                    JsonArray list = new JsonArray();
                    for (JsonObject c : filter(carts, c -> gi(c, "consumerId") == cid)) {
                        JsonObject g = find(goods, "goodsId", gi(c, "goodsId"));
                        if (top(gi(g, "goodsClassId")) != cls) continue;
                        JsonObject row = row(g, cid);
                        row.add("shoppingCartId", c.get("shoppingCartId"));
                        list.add(row);
                    }
                    if (list.isEmpty()) continue;
                    JsonObject group = new JsonObject();
                    group.add("label", cls.getAsJsonObject().get("goodsClassName"));
                    group.add("goodsList", list);
                    groups.add(group);
                }
                r.add("data", groups);
                return r;
            }
            case "POST shoppingCart": {
                int goodsId = num(p, "goodsId", -1), number = num(p, "number", 0);
                JsonObject g = find(goods, "goodsId", goodsId);
                if (g == null) throw new Refused("商品不存在");
                if (find(consumers, "consumerId", cid) == null) throw new Refused("请先登录");
                if (number > gi(g, "stock")) throw new Refused("库存不足");
                JsonObject line = cartLine(cid, goodsId);
                if (number <= 0) {
                    if (line != null) carts.remove(line);
                } else if (line != null) {
                    line.addProperty("number", number);
                } else {
                    line = new JsonObject();
                    line.addProperty("shoppingCartId", nextId(carts, "shoppingCartId"));
                    line.addProperty("consumerId", cid);
                    line.addProperty("goodsId", goodsId);
                    line.addProperty("number", number);
                    carts.add(line);
                }
                return r;
            }
            case "PUT shoppingCart":
                for (JsonObject c : cartLines(p.getOrDefault("shoppingCartIds", ""), -1)) carts.remove(c);
                return r;
            case "GET consumer": {
                JsonObject c = consumer(cid);
                r.add("data", pick(c, "consumerId", "consumerAdmin", "consumerName", "avatar", "franchiseeFlag", "invitationCode"));
                return r;
            }
            case "PUT consumer/admin": {
                JsonObject c = consumer(cid);
                String phone = p.getOrDefault("consumerAdmin", "");
                if (first(consumers, o -> o != c && str(o, "consumerAdmin").equals(phone)) != null) throw new Refused("该手机号已绑定其他账号");
                c.addProperty("consumerAdmin", phone);
                c.addProperty("password", p.getOrDefault("password", ""));
                return r;
            }
            case "PUT consumer/password":
                consumer(cid).addProperty("password", p.getOrDefault("password", ""));
                return r;
            case "PUT consumer/update":
                consumer(cid).addProperty("invitationCode", p.getOrDefault("invitationCode", ""));
                return r;
            case "GET address/list": {
                JsonArray a = new JsonArray();
                for (JsonObject o : filter(addresses, o -> gi(o, "consumerId") == cid)) a.add(pick(o, ADDRESS_KEYS));
                r.add("data", a);
                return r;
            }
            case "GET address/default": {
                JsonObject d = first(addresses, o -> gi(o, "consumerId") == cid && gi(o, "isoffDefault") == 0);
                r.addProperty("tag", d == null ? 1 : 0);
                if (d != null) r.add("data", pick(d, ADDRESS_KEYS));
                return r;
            }
            case "POST address": {
                consumer(cid);
                JsonObject a = new JsonObject();
                a.addProperty("addressId", nextId(addresses, "addressId"));
                a.addProperty("consumerId", cid);
                addresses.add(a);
                return editAddress(r, a, p);
            }
            case "PUT address":
                return editAddress(r, address(p), p);
            case "PUT address/delete": {
                JsonObject a = address(p);
                addresses.remove(a);
                fixDefault(gi(a, "consumerId"), null, null);
                return r;
            }
            case "PUT address/changeDefault": {
                JsonObject a = address(p);
                a.addProperty("isoffDefault", num(p, "isoffDefault", 0));
                fixDefault(gi(a, "consumerId"), gi(a, "isoffDefault") == 0 ? a : null, a);
                return r;
            }
            case "POST pay": {
                JsonObject c = consumer(cid);
                List<JsonObject> lines = cartLines(p.getOrDefault("shoppingCartIds", ""), cid);
                if (lines.isEmpty()) throw new Refused("请选择要结算的商品");
                if (p.getOrDefault("getAddress", "").isEmpty()) throw new Refused("请选择收货地址");
                JsonObject o = new JsonObject();
                o.addProperty("orderId", nextId(orders, "orderId"));
                o.addProperty("consumerId", gi(c, "consumerId"));
                Date now = new Date();
                o.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", gi(o, "orderId")));
                o.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
                o.addProperty("orderStatus", 1);
                o.addProperty("estimatePrice", Double.parseDouble(p.getOrDefault("estimatePrice", "0")));
                for (String k : new String[]{"getPpl", "getIphone", "getAddress", "consumerRemark"}) o.addProperty(k, p.getOrDefault(k, ""));
                JsonArray items = new JsonArray();
                for (JsonObject l : lines) items.add(pick(l, "goodsId", "number"));
                o.add("goodsList", orderLines(o, items));
                orders.add(o);
                lines.forEach(carts::remove);
                return payParams(r, o);
            }
            case "POST pay/again": {
                JsonObject o = order(p);
                if (gi(o, "orderStatus") != 1) throw new Refused("该订单不是待支付状态");
                return payParams(r, o);
            }
            case "GET order/orderList": {
                int status = num(p, "orderStatus", 0);
                List<JsonObject> list = filter(orders, o -> gi(o, "consumerId") == cid && (status == 0 || gi(o, "orderStatus") == status));
                list.sort(Comparator.comparingInt((JsonObject o) -> gi(o, "orderId")).reversed());
                return page(r, list, p, JsonObject::deepCopy);
            }
            case "GET order/info":
                r.add("data", order(p).deepCopy());
                return r;
            case "PUT order/cancel": {
                JsonObject o = order(p);
                if (gi(o, "orderStatus") != 1) throw new Refused("该订单不能取消");
                o.addProperty("orderStatus", 4);
                return r;
            }
            case "PUT order": {
                JsonObject o = order(p);
                if (gi(o, "orderStatus") != 2) throw new Refused("该订单不能确认收货");
                o.addProperty("orderStatus", 3);
                return r;
            }
            case "GET order/checkFreight":
                r.addProperty("freightStatus", Double.parseDouble(p.getOrDefault("estimatePrice", "0")) >= 40000 ? 1 : 0);
                return r;
            default:
                return null;
        }
    }

    // ---------- helpers ----------

    private static JsonObject result(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject token(JsonObject r, JsonObject c) {
        r.addProperty("token", "tk_" + gi(c, "consumerId") + "_" + UUID.randomUUID().toString().replace("-", ""));
        r.addProperty("consumerId", gi(c, "consumerId"));
        return r;
    }

    private static JsonObject page(JsonObject r, List<JsonObject> all, Map<String, String> p, Function<JsonObject, JsonObject> map) {
        int size = Math.max(1, num(p, "pageSize", 10)), from = Math.max(0, (num(p, "pageNum", 1) - 1) * size);
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) rows.add(map.apply(all.get(i)));
        r.addProperty("total", all.size());
        r.add("rows", rows);
        return r;
    }

    /** A goods row of the list beans, with this consumer's cart number. */
    private static JsonObject row(JsonObject g, int cid) {
        JsonObject row = pick(g, ROW_KEYS);
        JsonObject line = cartLine(cid, gi(g, "goodsId"));
        row.addProperty("carNum", line == null ? 0 : gi(line, "number"));
        row.addProperty("shoppingCartId", line == null ? "" : str(line, "shoppingCartId"));
        return row;
    }

    /** Order goods lines from [{goodsId, number}], priced for the order's consumer (fen, as strings). */
    private static JsonArray orderLines(JsonObject o, JsonArray items) {
        boolean franchisee = gi(consumer(gi(o, "consumerId")), "franchiseeFlag") != 0;
        JsonArray lines = new JsonArray();
        int count = 0;
        for (JsonElement e : items) {
            JsonObject g = find(goods, "goodsId", gi(e.getAsJsonObject(), "goodsId"));
            int number = gi(e.getAsJsonObject(), "number"), price = gi(g, franchisee ? "franchiseePrice" : "sellPrice");
            JsonObject l = pick(g, "goodsId", "goodsName", "goodsPic", "unit", "specs", "franchiseePrice", "grossWeightMin", "grossWeightMax");
            l.addProperty("orderGoodsId", gi(o, "orderId") * 100 + lines.size() + 1);
            l.addProperty("orderId", gi(o, "orderId"));
            l.addProperty("number", number);
            l.addProperty("sellPrice", str(g, "sellPrice"));
            l.addProperty("ordPrice", String.valueOf(price * number));
            l.addProperty("actualUnitPrice", String.valueOf(price));
            l.addProperty("actualTotlePrice", String.valueOf(price * number));
            for (String k : new String[]{"differencePrice", "refundPrice", "refundDifferencePrice"}) l.addProperty(k, "0");
            l.addProperty("remark", "");
            lines.add(l);
            count += number;
        }
        o.addProperty("goodsNum", count);
        return lines;
    }

    private static JsonObject payParams(JsonObject r, JsonObject o) {
        JsonObject d = new JsonObject();
        d.addProperty("partnerid", "1900000109");
        d.addProperty("prepayid", "wx_prepay_" + str(o, "orderNo"));
        d.addProperty("packages", "Sign=WXPay");
        d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String plain = "noncestr=" + str(d, "noncestr") + "&package=Sign=WXPay&partnerid=" + str(d, "partnerid")
                + "&prepayid=" + str(d, "prepayid") + "&timestamp=" + str(d, "timestamp");
        try {
            d.addProperty("sign", HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        r.add("data", d);
        return r;
    }

    private static JsonObject editAddress(JsonObject r, JsonObject a, Map<String, String> p) {
        for (String k : new String[]{"name", "iphone", "cityname", "address"}) if (p.containsKey(k)) a.addProperty(k, p.get(k));
        a.addProperty("isoffDefault", num(p, "isoffDefault", a.has("isoffDefault") ? gi(a, "isoffDefault") : 1));
        fixDefault(gi(a, "consumerId"), gi(a, "isoffDefault") == 0 ? a : null, a);
        return r;
    }

    /** Exactly one default (isoffDefault 0) per consumer with addresses: chosen wins, else keep one, preferring not to pick avoid. */
    private static void fixDefault(int cid, JsonObject chosen, JsonObject avoid) {
        List<JsonObject> mine = filter(addresses, o -> gi(o, "consumerId") == cid);
        if (chosen != null) for (JsonObject o : mine) o.addProperty("isoffDefault", o == chosen ? 0 : 1);
        if (!mine.isEmpty() && first(addresses, o -> gi(o, "consumerId") == cid && gi(o, "isoffDefault") == 0) == null) {
            JsonObject pick = mine.stream().filter(o -> o != avoid).findFirst().orElse(mine.get(0));
            pick.addProperty("isoffDefault", 0);
        }
    }

    /** Cart lines from "5,9," (trailing comma allowed); cid -1 = any consumer. */
    private static List<JsonObject> cartLines(String ids, int cid) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject c = find(carts, "shoppingCartId", (int) Double.parseDouble(id.trim()));
            if (c != null && (cid < 0 || gi(c, "consumerId") == cid)) list.add(c);
        }
        return list;
    }

    private static JsonObject cartLine(int cid, int goodsId) {
        return first(carts, c -> gi(c, "consumerId") == cid && gi(c, "goodsId") == goodsId);
    }

    private static JsonObject consumer(int cid) {
        JsonObject c = find(consumers, "consumerId", cid);
        if (c == null) throw new Refused("用户不存在");
        return c;
    }

    private static JsonObject address(Map<String, String> p) {
        JsonObject a = find(addresses, "addressId", num(p, "addressId", -1));
        if (a == null) throw new Refused("地址不存在");
        return a;
    }

    private static JsonObject order(Map<String, String> p) {
        JsonObject o = find(orders, "orderId", num(p, "orderId", -1));
        if (o == null) throw new Refused("订单不存在");
        return o;
    }

    /** The top class of a class id (itself when it is a top class). */
    private static JsonObject top(int classId) {
        return first(classes, c -> gi(c, "goodsClassId") == classId
                || first(c.getAsJsonArray("goodsClassList"), s -> gi(s, "goodsClassId") == classId) != null);
    }

    private static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) if (test.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject first(JsonArray a, Predicate<JsonObject> test) {
        List<JsonObject> list = filter(a, test);
        return list.isEmpty() ? null : list.get(0);
    }

    private static JsonObject find(JsonArray a, String key, int id) {
        return first(a, o -> gi(o, key) == id);
    }

    private static int nextId(JsonArray a, String key) {
        int max = 0;
        for (JsonElement e : a) max = Math.max(max, gi(e.getAsJsonObject(), key));
        return max + 1;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k).deepCopy());
        return r;
    }

    private static int gi(JsonObject o, String key) {
        return o == null || !o.has(key) ? -1 : o.get(key).getAsInt();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(Map<String, String> p, String key, int def) {
        String v = p.get(key);
        return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim());
    }
}
