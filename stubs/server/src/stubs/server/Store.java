// Stand-in backend data: the seed's records held in memory per collection, with users, tokens,
// per-user marks (like, collect, vote), sms codes and uploaded files.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

class Store {

    final String base;
    final File dir;
    final JSONObject config;
    final JSONObject dicts;
    final Map<String, List<JSONObject>> data = new LinkedHashMap<>();
    final Set<String> marks = new HashSet<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, Map<String, Long>> viewers = new HashMap<>();
    final Random random = new Random();
    private int seq = 100000;

    Store(String seedJson, String base, File dir) {
        this.base = base;
        this.dir = dir;
        JSONObject seed = JSON.parseObject(seedJson, Feature.OrderedField);
        JSONObject c = seed.getJSONObject("config");
        config = c == null ? new JSONObject() : c;
        JSONObject d = seed.getJSONObject("dict");
        dicts = d == null ? new JSONObject() : d;
        for (String key : seed.keySet()) {
            Object v = seed.get(key);
            if (!(v instanceof JSONArray)) continue;
            List<JSONObject> list = new ArrayList<>();
            for (Object o : (JSONArray) v) {
                JSONObject rec = (JSONObject) o;
                if (rec.get("id") == null) rec.put("id", nextId());
                else rec.put("id", rec.getString("id"));
                list.add(rec);
            }
            data.put(key, list);
        }
        // Comment counters follow the stored comments.
        for (JSONObject cm : list("comment")) {
            JSONObject main = get(cm.getString("mainType"), cm.getString("mainId"));
            String f = "ask".equals(cm.getString("mainType")) ? "pinglunshu" : "commentNum";
            if (main != null) main.put(f, main.getIntValue(f) + 1);
        }
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    List<JSONObject> list(String coll) {
        return data.computeIfAbsent(coll, k -> new ArrayList<>());
    }

    JSONObject get(String coll, String id) {
        if (id == null) return null;
        for (JSONObject r : list(coll)) if (id.equals(r.getString("id"))) return r;
        return null;
    }

    JSONObject find(String coll, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JSONObject r : list(coll)) if (value.equals(r.getString(field))) return r;
        return null;
    }

    JSONObject add(String coll, JSONObject rec) {
        if (rec.getString("id") == null) rec.put("id", nextId());
        list(coll).add(0, rec);
        return rec;
    }

    boolean remove(String coll, String id) {
        return list(coll).removeIf(r -> id.equals(r.getString("id")));
    }

    // ---- per-user marks ------------------------------------------------------------------

    boolean marked(String kind, String coll, String id, String user) {
        return user != null && marks.contains(kind + "|" + coll + "|" + id + "|" + user);
    }

    boolean mark(String kind, String coll, String id, String user, boolean on) {
        String k = kind + "|" + coll + "|" + id + "|" + user;
        return on ? marks.add(k) : marks.remove(k);
    }

    // ---- users ---------------------------------------------------------------------------

    JSONObject user(String id) {
        return get("users", id);
    }

    JSONObject userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (JSONObject u : list("users")) {
            if (phone.equals(u.getString("username")) || phone.equals(u.getString("phone"))) return u;
        }
        return null;
    }

    JSONObject userByToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    String login(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("id"));
        return token;
    }

    static boolean staff(JSONObject user) {
        JSONArray roles = user == null ? null : user.getJSONArray("roleSet");
        return roles != null && !roles.contains("ptyh");
    }

    static String displayName(JSONObject u) {
        for (String k : new String[]{"nickname", "realname", "username"}) {
            String v = u.getString(k);
            if (v != null && !v.isEmpty()) return v;
        }
        return "";
    }

    /** The user as the app's UserEntity reads it (no password, openids or roles). */
    static JSONObject userInfo(JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.putAll(u);
        o.remove("password");
        o.remove("wechatOpenId");
        o.remove("qqOpenId");
        o.remove("roleSet");
        return o;
    }

    /** The user as the websocket's LoginUser reads it. */
    JSONObject loginUser(JSONObject u, boolean online) {
        JSONObject o = new JSONObject(true);
        o.put("id", u.getString("id"));
        o.put("username", u.getString("username"));
        o.put("realname", u.getString("realname"));
        o.put("avatar", u.getString("avatar"));
        o.put("online", online ? 1 : 0);
        return o;
    }

    // ---- sms -----------------------------------------------------------------------------

    String issueSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, code);
        System.out.println("stub-server sms " + mobile + ": " + code);
        return code;
    }

    boolean checkSms(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(sms.get(mobile))) return false;
        sms.remove(mobile);
        return true;
    }

    // ---- RTC credentials (the same for aliRtc/authToken and the websocket) -------------------

    JSONObject rtcAuth(String channelId, String userId) {
        String appId = config.getString("rtcAppId");
        String appKey = config.getString("rtcAppKey");
        long ts = System.currentTimeMillis() / 1000 + 48 * 3600;
        String nonce = "AK-" + UUID.randomUUID();
        JSONObject o = new JSONObject(true);
        o.put("appId", appId);
        o.put("nonce", nonce);
        o.put("timestamp", ts);
        o.put("userId", userId);
        o.put("token", sha256(appId + appKey + channelId + userId + nonce + ts));
        o.put("channelId", channelId);
        o.put("gslb", config.getString("rtcGslb"));
        return o;
    }

    static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- files ---------------------------------------------------------------------------

    /** Stores an uploaded file and answers the URL it is served back under. */
    String saveFile(String name, byte[] bytes) throws IOException {
        String safe = (name == null || name.isEmpty() ? "file" : new File(name).getName()).replaceAll("[^A-Za-z0-9._-]", "_");
        String rel = "upload/" + UUID.randomUUID().toString().substring(0, 8) + "_" + safe;
        File f = new File(dir, rel);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        return base + StubServer.STATIC + rel;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
