/*
 * The routes of the backend server stand-in: one handler per /api/<Controller>/<Action> the app
 * calls (looked up case-insensitively, then by the action alone, so any host and base path
 * reach it), working on the stored collections and the seed lists. Each route names the shape
 * of the reply's datas the app's receiver reads: S text, N number, P as given, L list, O object,
 * - none.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

final class Api {
    /** One request: the route, the decoded envelope and what the server found out about its sender. */
    static final class Req {
        String route;
        String host;
        JsonObject envelope;
        JsonObject p;
        JsonObject user;
        final Map<String, byte[]> files = new LinkedHashMap<>();
        String replyAccount;
        String replyToken;

        /** The first of the keys that has a non-empty value, as text; null when none has. */
        String s(String... keys) {
            for (String key : keys) {
                JsonElement e = p.get(key);
                if (e != null && !e.isJsonNull()) {
                    String text = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                    if (!text.trim().isEmpty()) {
                        return text.trim();
                    }
                }
            }
            return null;
        }

        double d(String key, double def) {
            String text = s(key);
            try {
                return text == null ? def : Double.parseDouble(text.replace(",", "").replace("%", ""));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long l(String key, long def) {
            return (long) d(key, def);
        }

        String need(String key, String label) {
            String value = s(key);
            if (value == null) {
                throw new Fail(BackendServer.STATUS_FAILURE, label + "不能为空");
            }
            return value;
        }

        /** The caller: the logged-in user, else the user the param names. */
        long uid() {
            if (user != null) {
                return num(user.get("id"));
            }
            return (long) Math.max(d("userId", 0), d("advisorId", 0));
        }
    }

    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Handler {
        Object run(Req q);
    }

    private static final class Route {
        final char shape;
        final boolean login;
        final Handler handler;

        Route(char shape, boolean login, Handler handler) {
            this.shape = shape;
            this.login = login;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> actions = new HashMap<>();
    final Store store;
    final JsonObject seed;

    Api(Store store) throws IOException {
        this.store = store;
        this.seed = loadSeed();
        register();
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = Api.class.getResourceAsStream("/backend/seed.json");
        byte[] data = in != null ? in.readAllBytes()
                : Files.readAllBytes(new File("stubs/server/resources/backend/seed.json").toPath());
        if (in != null) {
            in.close();
        }
        return JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void add(String path, Route route) {
        routes.put(path.toLowerCase(), route);
        if (!path.endsWith("*")) {
            actions.putIfAbsent(path.substring(path.indexOf('/') + 1).toLowerCase(), route);
        }
    }

    synchronized JsonObject answer(Req q) {
        JsonObject reply = new JsonObject();
        JsonObject env = q.envelope;
        q.p = env.getAsJsonObject("param");
        String code = str(env.get("code"));
        String account = str(env.get("account"));
        String token = str(env.get("token"));
        reply.addProperty("status", BackendServer.STATUS_SUCCESS);
        reply.addProperty("check", code == null || BackendServer.OFFICIAL_FINGERPRINT.equals(code));
        reply.add("errorMsg", JsonNull.INSTANCE);
        try {
            String key = q.route.toLowerCase();
            Route route = routes.get(key);
            if (route == null) {
                route = actions.get(key.substring(key.lastIndexOf('/') + 1));
            }
            if (route == null) {
                route = routes.get(key.substring(0, key.lastIndexOf('/') + 1) + "*");
            }
            if (route == null) {
                throw new Fail(BackendServer.STATUS_NOT_FINDED, "没有这个接口: " + q.route);
            }
            if (token != null && !token.isEmpty()) {
                q.user = store.first("users", u -> token.equals(str(u.get("token"))));
                if (q.user == null || !String.valueOf(account).equals(str(q.user.get("loginName")))) {
                    throw new Fail(BackendServer.STATUS_LOGINED_ERROR, "登录已失效，请重新登录");
                }
                q.replyAccount = account;
                q.replyToken = token;
            } else if (route.login && user(q.uid()) == null) {
                throw new Fail(BackendServer.STATUS_LOGINED_ERROR, "请先登录");
            }
            Object data = route.handler.run(q);
            reply.add("datas", shape(route.shape, data));
        } catch (Fail f) {
            reply.addProperty("status", f.status);
            reply.addProperty("errorMsg", f.getMessage());
            reply.add("datas", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            BackendServer.log("error in " + q.route + ": " + e);
            e.printStackTrace();
            reply.addProperty("status", BackendServer.STATUS_FAILURE);
            reply.addProperty("errorMsg", "请求数据有误");
            reply.add("datas", JsonNull.INSTANCE);
        }
        reply.addProperty("account", q.replyAccount);
        reply.addProperty("token", q.replyToken);
        return reply;
    }

    /** Turns what a handler gives into the datas the receiver reads. */
    private static JsonElement shape(char shape, Object data) {
        JsonElement e = json(data);
        switch (shape) {
            case 'S':
                if (e.isJsonPrimitive()) {
                    return new JsonPrimitive(e.getAsString());
                }
                return e.isJsonObject() && e.getAsJsonObject().has("id") ? new JsonPrimitive(e.getAsJsonObject().get("id").getAsString())
                        : new JsonPrimitive("");
            case 'N':
                return e.isJsonPrimitive() ? e : new JsonPrimitive(0);
            case 'P':
                return e;
            case 'L':
                if (e.isJsonArray()) {
                    return e;
                }
                JsonArray list = new JsonArray();
                if (!e.isJsonNull()) {
                    list.add(e);
                }
                return list;
            case 'O':
                if (e.isJsonArray()) {
                    return e.getAsJsonArray().size() > 0 ? e.getAsJsonArray().get(0) : JsonNull.INSTANCE;
                }
                return e.isJsonObject() ? e : JsonNull.INSTANCE;
            default:
                return JsonNull.INSTANCE;
        }
    }

    @SuppressWarnings("unchecked")
    static JsonElement json(Object data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        if (data instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object o : (Collection<Object>) data) {
                array.add(json(o));
            }
            return array;
        }
        if (data instanceof Number) {
            return new JsonPrimitive((Number) data);
        }
        if (data instanceof Boolean) {
            return new JsonPrimitive((Boolean) data);
        }
        return new JsonPrimitive(String.valueOf(data));
    }

    // ---------------------------------------------------------------- helpers

    static long num(JsonElement e) {
        return (long) dbl(e);
    }

    static double dbl(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return Double.parseDouble(e.getAsString().replace(",", "").replace("%", ""));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], json(keyValues[i + 1]));
        }
        return o;
    }

    static String now() {
        return date(new Date());
    }

    static String date(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern);
                f.setLenient(false);
                return f.parse(text.length() > pattern.length() + 2 ? text.substring(0, pattern.length()) : text);
            } catch (ParseException | IndexOutOfBoundsException e) {
                // next pattern
            }
        }
        return null;
    }

    /** Leaves out the fields the app wrote empty, so that a number field of the app's entity never reads "". */
    static JsonObject withoutEmpty(JsonObject o) {
        List<String> empty = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty()) {
                empty.add(e.getKey());
            }
        }
        for (String key : empty) {
            o.remove(key);
        }
        return o;
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static boolean same(JsonElement a, Object b) {
        if (a == null || a.isJsonNull() || b == null) {
            return false;
        }
        String x = str(a);
        String y = b instanceof JsonElement ? str((JsonElement) b) : String.valueOf(b);
        if (x == null || y == null) {
            return false;
        }
        if (x.equals(y)) {
            return true;
        }
        try {
            return Double.parseDouble(x) == Double.parseDouble(y);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static Predicate<JsonObject> eq(String key, Object value) {
        return r -> same(r.get(key), value);
    }

    JsonObject user(long id) {
        return id <= 0 ? null : store.first("users", eq("id", id));
    }

    /** The caller's user record, or LoginedError. */
    JsonObject me(Req q) {
        JsonObject u = q.user != null ? q.user : user(q.uid());
        if (u == null) {
            throw new Fail(BackendServer.STATUS_LOGINED_ERROR, "请先登录");
        }
        return u;
    }

    JsonObject must(String coll, String idKey, Object id, String what) {
        JsonObject r = id == null ? null : store.first(coll, eq(idKey, id));
        if (r == null) {
            throw new Fail(BackendServer.STATUS_NOT_FINDED, what + "不存在");
        }
        return r;
    }

    List<JsonObject> mine(String coll, Req q) {
        return store.find(coll, eq("userId", q.uid()));
    }

    /** Copies the request's fields into the record, leaving out userType, advisorId and the given keys. */
    static JsonObject merge(JsonObject into, JsonObject from, String... skip) {
        List<String> skipped = new ArrayList<>(Arrays.asList(skip));
        skipped.add("userType");
        skipped.add("advisorId");
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!skipped.contains(e.getKey())) {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return into;
    }

    /** Adds the request's record, or updates the stored one its id names. */
    JsonObject upsert(String coll, String idKey, Req q, JsonObject fields) {
        String id = q.s(idKey, "id");
        JsonObject old = id == null || Double.parseDouble(number(id)) <= 0 ? null : store.first(coll, eq(idKey, id));
        if (old != null) {
            merge(old, fields, "id", idKey);
            old.addProperty("updatedDate", now());
            store.save();
            return old;
        }
        JsonObject rec = merge(new JsonObject(), fields, "id", idKey);
        rec.addProperty("userId", q.uid());
        rec.addProperty("createdDate", now());
        rec.addProperty("updatedDate", now());
        store.add(coll, idKey, rec);
        if (!idKey.equals("id")) {
            rec.add("id", rec.get(idKey));
            store.save();
        }
        return rec;
    }

    private static String number(String text) {
        try {
            Double.parseDouble(text);
            return text;
        } catch (NumberFormatException e) {
            return "1";
        }
    }

    /** A page of a list: startNum and recordNum (or accountNum, clientNum), or pageIndex from 1 and pageSize. */
    static <T> List<T> page(Req q, List<T> all) {
        long start = q.l("startNum", -1);
        long count = q.l("recordNum", q.l("accountNum", q.l("clientNum", 0)));
        if (start < 0 && q.s("pageIndex") != null) {
            count = q.l("pageSize", 10);
            start = (Math.max(1, q.l("pageIndex", 1)) - 1) * (count > 0 ? count : 10);
        }
        if (start < 0) {
            return all;
        }
        int from = (int) Math.min(all.size(), start);
        int to = (int) Math.min(all.size(), from + (count > 0 ? count : 10));
        return new ArrayList<>(all.subList(from, to));
    }

    /** Records whose named fields contain the key (case-insensitive); all of them for no key. */
    static List<JsonObject> search(Collection<JsonObject> all, String key, String... fields) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : all) {
            if (key == null) {
                found.add(r);
                continue;
            }
            for (String f : fields) {
                String v = str(r.get(f));
                if (v != null && v.toLowerCase().contains(key.toLowerCase())) {
                    found.add(r);
                    break;
                }
            }
        }
        return found;
    }

    static List<JsonObject> newestFirst(List<JsonObject> list, String key) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparing((JsonObject r) -> String.valueOf(str(r.get(key)))).reversed());
        return sorted;
    }

    List<JsonObject> seedList(String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = seed.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                list.add(x.getAsJsonObject().deepCopy());
            }
        }
        return list;
    }

    /** Saves the uploaded files under files/ and gives their URLs on the host the request came to. */
    List<String> saveFiles(Req q) {
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : q.files.entrySet()) {
            String name = UUID.randomUUID().toString().replace("-", "") + ".png";
            try {
                Files.write(new File(new File(BackendServer.dir, "files"), name).toPath(), f.getValue());
            } catch (IOException e) {
                throw new Fail(BackendServer.STATUS_FAILURE, "文件保存失败");
            }
            urls.add("http://" + (q.host == null ? "www.service.example" : q.host) + "/webapi/files/" + name);
        }
        return urls;
    }

    /** Keeps a message for the user (none for 0); extra key-value pairs (its sender, a related id) go with it. */
    void message(long userId, String title, String content, String type, Object... extra) {
        if (userId > 0) {
            JsonObject m = obj("userId", userId, "title", title, "content", content, "messageType", type,
                    "createTime", now(), "createdDate", now(), "hasRead", false);
            obj(extra).entrySet().forEach(e -> m.add(e.getKey(), e.getValue()));
            store.add("messages", "id", m);
        }
    }

    // ---------------------------------------------------------------- routes

    private void register() {
        Auth.register(this);
        People.register(this);
        Products.register(this);
        Planning.register(this);
        Social.register(this);
        Social.chat(this);
    }

    /** A route for a logged-in receiver: a caller with no user gets LoginedError. */
    void onRoute(String path, char shape, Handler h) {
        add(path, new Route(shape, true, h));
    }

    /** A route that needs no login. */
    void openRoute(String path, char shape, Handler h) {
        add(path, new Route(shape, false, h));
    }

    /** The geocoder of the map service: places come from the seed cities and agency branches. */
    JsonObject map(String path, Map<String, String> query) {
        List<JsonObject> places = new ArrayList<>();
        for (JsonObject c : seedList("cities")) {
            places.add(obj("name", c.get("cityName"), "city", c.get("cityName"), "province", c.get("province"),
                    "address", c.get("cityName"), "lat", c.get("lat"), "lng", c.get("lng")));
        }
        for (JsonObject a : seedList("agencies")) {
            for (JsonElement b : a.getAsJsonArray("branches")) {
                JsonObject br = b.getAsJsonObject();
                places.add(obj("name", str(a.get("agencyName")) + str(br.get("name")), "city", br.get("city"), "province", br.get("city"),
                        "address", br.get("address"), "lat", br.get("lat"), "lng", br.get("lng")));
            }
        }
        if (path.contains("/place/")) {
            String text = String.valueOf(query.get("query")) + String.valueOf(query.get("region"));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject pl : places) {
                String name = str(pl.get("name"));
                if (text.contains(String.valueOf(str(pl.get("city")))) || name.contains(String.valueOf(query.get("query")))) {
                    hits.add(obj("name", name, "address", pl.get("address"), "city", pl.get("city"), "province", pl.get("province"),
                            "location", obj("lat", pl.get("lat"), "lng", pl.get("lng")), "uid", Integer.toHexString(name.hashCode())));
                }
            }
            return obj("status", 0, "message", "ok", "total", hits.size(), "results", hits);
        }
        if (query.containsKey("location")) {
            String[] ll = query.get("location").split(",");
            double lat = ll.length > 1 ? Double.parseDouble(ll[0]) : 0;
            double lng = ll.length > 1 ? Double.parseDouble(ll[1]) : 0;
            JsonObject best = null;
            double bestDistance = Double.MAX_VALUE;
            for (JsonObject pl : places) {
                double dd = Math.hypot(dbl(pl.get("lat")) - lat, dbl(pl.get("lng")) - lng);
                if (dd < bestDistance) {
                    bestDistance = dd;
                    best = pl;
                }
            }
            if (best == null) {
                return obj("status", 1, "message", "no result");
            }
            JsonArray pois = new JsonArray();
            if ("1".equals(query.get("pois"))) { // the places nearest the point, nearest first
                places.sort(Comparator.comparingDouble(pl -> Math.hypot(dbl(pl.get("lat")) - lat, dbl(pl.get("lng")) - lng)));
                for (JsonObject pl : places.subList(0, Math.min(5, places.size()))) {
                    pois.add(obj("name", pl.get("name"), "addr", pl.get("address")));
                }
            }
            return obj("status", 0, "result", obj("location", obj("lat", lat, "lng", lng), "formatted_address", best.get("address"),
                    "business", best.get("name"), "addressComponent", obj("city", best.get("city"), "province", best.get("province"),
                            "district", "", "street", best.get("address"), "street_number", ""),
                    "pois", pois, "cityCode", 0));
        }
        String address = String.valueOf(query.get("address"));
        for (JsonObject pl : places) {
            if (address.contains(String.valueOf(str(pl.get("name")))) || address.contains(String.valueOf(str(pl.get("city"))))) {
                return obj("status", 0, "result", obj("location", obj("lat", pl.get("lat"), "lng", pl.get("lng")), "precise", 0,
                        "confidence", 50, "level", "城市"));
            }
        }
        return obj("status", 1, "message", "no result for " + address);
    }

    /** Days between two dates, at least 0. */
    static long daysBetween(Date from, Date to) {
        return from == null || to == null ? 0 : Math.max(0, (to.getTime() - from.getTime()) / 86_400_000L);
    }

    static Calendar calendar(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c;
    }

    static Random random(Object seed) {
        return new Random(String.valueOf(seed).hashCode());
    }
}
