// Stand-in for the backend's REST endpoints under /jeecg-boot/: a generic store per collection
// (list, add, edit, delete, queryById, like, collect, comment) plus the specific endpoints the
// app calls, all answering the jeecg envelope.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubs.server.StubServer.Req;

class Api {

    /** Path prefix (before the last segment) → collection in the seed. */
    static final Map<String, String> COLL = new HashMap<>();
    /** Counter raised when a record of the collection is opened by queryById. */
    static final Map<String, String> VIEW = new HashMap<>();

    static {
        String[] pairs = {
                "news/news", "news", "news/ywNewsCloumn", "news",
                "cloumnLive/cloumnLive", "tvLive", "cloumnLivePlan/cloumnLivePlan", "tvPlan",
                "cloumnFmLive/cloumnFmLive", "fmLive", "cloumnFmLive/cloumnFmLivePlan", "fmPlan",
                "specialCloumn/specialCloumn", "special", "specialCloumn/specialCloumnDesc", "specialDesc", "video/video", "video",
                "onlineLive", "onlineLive", "onlineLive/onlineLive", "onlineLive",
                "onlineLiveTopic", "liveTopic", "travelOnlineLive", "travelLive",
                "forum/ywForum", "forum", "vote/vote", "vote", "api/vote", "vote",
                "mall/mallGoods", "goods", "mall/mallGoodsType", "goodsType",
                "mall/mallComsumerRecord", "order", "mall/mallReciveRecord", "point",
                "askPolitics/askPolitics", "ask", "askDepts/ywAskDepts", "dept",
                "duangao/duanGao", "duangao", "yewu/tasks", "task", "yewu/taskTrajectory", "trajectory",
                "travel/ywTravelInfo", "travelInfo", "travelNews", "travelNews", "travelNewsCloumn", "travelNewsColumn",
                "travel/ywTravelScenic", "scenic", "travel/ywTravelScenicComment", "scenicComment",
                "travel/ywTravelScenicPoint", "scenicPoint", "appSucai/ywAppSucai", "sucai",
                "userlocation/userLocation", "location"};
        for (int i = 0; i < pairs.length; i += 2) COLL.put(pairs[i], pairs[i + 1]);
        String[] views = {"tvLive", "seeNum", "fmLive", "seeNum", "special", "seeNum", "video", "seeNum",
                "onlineLive", "hitcount", "travelLive", "hitcount", "travelNews", "hitcount"};
        for (int i = 0; i < views.length; i += 2) VIEW.put(views[i], views[i + 1]);
    }

    static final Set<String> NOT_FILTER = new HashSet<>(Arrays.asList("pageNo", "pageSize", "column", "order",
            "isApp", "isDetail", "zhanglei", "orderBy", "lookSelf", "myCollection", "op", "lat", "lon", "_t",
            "liveEndTime_begin", "videoType"));
    static final Set<String> CONTAINS = new HashSet<>(Arrays.asList("title", "name", "topicName"));
    static final Set<String> NOT_FIELD = new HashSet<>(Arrays.asList("id", "pageNo", "pageSize", "_t",
            "createBy", "createTime", "likeNum", "commentNum"));

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Store s;

    Api(Store s) {
        this.s = s;
    }

    static JSONObject env(boolean ok, int code, String message, Object result) {
        JSONObject o = new JSONObject(true);
        o.put("success", ok);
        o.put("message", message);
        o.put("code", code);
        o.put("result", result);
        o.put("timestamp", System.currentTimeMillis());
        return o;
    }

    static JSONObject fail(int code, String message) {
        return env(false, code, message, null);
    }

    JSONObject handle(Req r) {
        r.me = s.userByToken(r.token);
        try {
            String path = r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
            Object result = route(path, r);
            return env(true, 200, r.msg, result);
        } catch (Fail f) {
            return fail(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return fail(500, "操作失败，" + e);
        }
    }

    // ---- helpers -------------------------------------------------------------------------

    static String p(Req r, String k) {
        String v = r.p.get(k);
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    static String p(Req r, String... keys) {
        for (String k : keys) if (p(r, k) != null) return p(r, k);
        return null;
    }

    static int pi(Req r, String k, int def) {
        try {
            return Integer.parseInt(p(r, k));
        } catch (Exception e) {
            return def;
        }
    }

    static JSONObject need(Req r) {
        if (r.me == null) throw new Fail(401, "请先登录");
        return r.me;
    }

    static String uid(Req r) {
        return r.me == null ? null : r.me.getString("id");
    }

    static void check(boolean ok, String msg) {
        if (!ok) throw new Fail(500, msg);
    }

    JSONObject rec(String coll, String id) {
        JSONObject o = s.get(coll, id);
        check(o != null, "未找到对应数据");
        return o;
    }

    static void inc(JSONObject o, String field, int delta) {
        if (o != null) o.put(field, o.getIntValue(field) + delta);
    }

    /** Stamps the creator on a new record. */
    static JSONObject own(JSONObject o, JSONObject me) {
        if (me != null) {
            o.put("createBy", me.getString("id"));
            o.put("createByName", Store.displayName(me));
            o.put("createByAvatar", me.getString("avatar"));
        }
        o.put("createTime", Store.now());
        return o;
    }

    /** The request's parameters as record fields, with uploaded files stored and named by URL. */
    JSONObject fields(Req r) throws Exception {
        JSONObject o = new JSONObject(true);
        for (Map.Entry<String, String> e : r.p.entrySet()) if (!NOT_FIELD.contains(e.getKey())) o.put(e.getKey(), e.getValue());
        if (r.json != null) for (String k : r.json.keySet()) if (!NOT_FIELD.contains(k)) o.put(k, r.json.get(k));
        for (Map.Entry<String, List<Req.FilePart>> e : r.files.entrySet()) {
            String field = e.getKey().replace("FileList", "List").replaceAll("File$", "");
            if (field.equals("commentImg")) field = "commentImgUrl";
            o.put(field, saveAll(e.getValue()));
        }
        return o;
    }

    String saveAll(List<Req.FilePart> parts) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Req.FilePart f : parts) {
            if (sb.length() > 0) sb.append(',');
            sb.append(s.saveFile(f.name, f.data));
        }
        return sb.toString();
    }

    List<JSONObject> filter(String coll, Req r) {
        String me = uid(r);
        // A parameter filters only when the collection's records carry that field.
        Set<String> known = new HashSet<>();
        for (JSONObject rec : s.list(coll)) known.addAll(rec.keySet());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rec : s.list(coll)) {
            boolean ok = true;
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                String k = e.getKey(), v = p(r, k);
                if (v == null || NOT_FILTER.contains(k) || !known.contains(k)) continue;
                String have = rec.getString(k);
                if (CONTAINS.contains(k) ? have == null || !have.contains(v) : !v.equals(have)) ok = false;
            }
            if ("1".equals(p(r, "lookSelf")) && (me == null || !me.equals(rec.getString("createBy")))) ok = false;
            if ("1".equals(p(r, "myCollection")) && !s.marked("collect", coll, rec.getString("id"), me)) ok = false;
            if (ok) out.add(rec);
        }
        sort(out, r);
        return out;
    }

    static void sort(List<JSONObject> list, Req r) {
        String column = p(r, "column"), order = p(r, "order");
        String orderBy = p(r, "orderBy");
        if (orderBy != null) {
            String[] by = {"createTime", "likeNum", "likeNum", "seeNum", "seeNum", "commentNum", "commentNum", "createTime"};
            int i = Integer.parseInt(orderBy);
            column = by[i];
            order = i == 0 || i == 1 || i == 3 || i == 5 ? "desc" : "asc";
        }
        if (column == null && !list.isEmpty() && list.get(0).containsKey("sort")) column = "sort";
        if (column == null) {
            column = "createTime";
            order = "desc";
        }
        final String c = column;
        Comparator<JSONObject> cmp = (a, b) -> compare(a.get(c), b.get(c));
        list.sort("desc".equals(order) ? cmp.reversed() : cmp);
    }

    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        try {
            return Double.compare(Double.parseDouble(a.toString()), Double.parseDouble(b.toString()));
        } catch (NumberFormatException e) {
            return a.toString().compareTo(b.toString());
        }
    }

    JSONObject page(String coll, List<JSONObject> list, Req r) {
        int no = Math.max(1, pi(r, "pageNo", 1)), size = Math.max(1, pi(r, "pageSize", 10));
        JSONArray records = new JSONArray();
        long from = (long) (no - 1) * size;
        for (long i = from; i < Math.min(list.size(), from + size); i++) records.add(out(coll, list.get((int) i), r));
        JSONObject o = new JSONObject(true);
        o.put("records", records);
        o.put("total", list.size());
        o.put("size", size);
        o.put("current", no);
        o.put("pages", (list.size() + size - 1) / size);
        return o;
    }

    JSONArray array(String coll, List<JSONObject> list, Req r) {
        JSONArray a = new JSONArray();
        for (JSONObject o : list) a.add(out(coll, o, r));
        return a;
    }

    /** A record as the app reads it: per-user flags and the derived fields of its kind. */
    JSONObject out(String coll, JSONObject rec, Req r) {
        JSONObject o = new JSONObject(true);
        o.putAll(rec);
        String me = uid(r), id = rec.getString("id");
        o.put("isLike", s.marked("like", coll, id, me) ? 1 : 0);
        o.put("isCollection", s.marked("collect", coll, id, me) ? 1 : 0);
        switch (coll) {
            case "ask":
                o.put("iscollection", o.get("isCollection"));
                break;
            case "news":
                if ("zhuanlan".equals(rec.getString("type"))) {
                    JSONArray children = new JSONArray();
                    for (JSONObject n : s.list("news")) {
                        if (id.equals(n.getString("columnId")) && children.size() < 3) children.add(n);
                    }
                    o.put("cloumnNewsList", children);
                }
                break;
            case "forum":
                JSONArray cl = new JSONArray();
                for (JSONObject c : comments("forum", id, null)) cl.add(0, c);
                o.put("forumCommentList", cl);
                break;
            case "tvPlan":
            case "fmPlan":
                String day = p(r, "liveEndTime_begin") == null ? Store.today() : p(r, "liveEndTime_begin");
                for (String k : new String[]{"liveBeginTime", "liveEndTime"}) {
                    String t = rec.getString(k);
                    if (t != null && t.length() <= 8) o.put(k, day + " " + t);
                }
                break;
            case "dept":
                deptStats(o);
                break;
            default:
        }
        return o;
    }

    // ---- comments, likes, collections ------------------------------------------------------

    List<JSONObject> comments(String mainType, String mainId, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.list("comment")) {
            if (mainType.equals(c.getString("mainType")) && String.valueOf(mainId).equals(c.getString("mainId"))
                    && (type == null || type.equals(c.getString("type")))) out.add(c);
        }
        out.sort((a, b) -> compare(b.get("createTime"), a.get("createTime")));
        return out;
    }

    JSONObject comment(String coll, String mainId, Req r, String type) throws Exception {
        JSONObject me = need(r);
        JSONObject main = rec(coll, mainId);
        String text = p(r, "comment");
        String img = r.files.isEmpty() ? null : saveAll(r.files.values().iterator().next());
        check(text != null || img != null, "评论内容不能为空");
        JSONObject c = own(new JSONObject(true), me);
        c.put("mainType", coll);
        c.put("mainId", mainId);
        c.put("comment", text == null ? "" : text);
        c.put("commentImgUrl", img);
        c.put("type", type);
        c.put("replyParentId", p(r, "replyParentId"));
        c.put("replyParentUserName", p(r, "replyParentUserName"));
        s.add("comment", c);
        inc(main, "ask".equals(coll) ? "pinglunshu" : "commentNum", 1);
        return c;
    }

    Object like(String coll, Req r) {
        JSONObject me = need(r);
        JSONObject rec = rec(coll, p(r, "id"));
        check(s.mark("like", coll, rec.getString("id"), me.getString("id"), true), "您已经点过赞了");
        inc(rec, "likeNum", 1);
        return rec.getIntValue("likeNum");
    }

    Object collect(String coll, Req r, boolean on) {
        JSONObject me = need(r);
        JSONObject rec = rec(coll, p(r, "id"));
        check(s.mark("collect", coll, rec.getString("id"), me.getString("id"), on), on ? "已收藏" : "未收藏");
        r.msg = on ? "收藏成功" : "取消收藏成功";
        return null;
    }

    // ---- routing -------------------------------------------------------------------------

    Object route(String path, Req r) throws Exception {
        switch (path) {
            // account
            case "sys/login": return login(r);
            case "homePage/homePage/getUserInfo": {
                JSONObject me = need(r);
                return loginResult(me, null);
            }
            case "sys/sms": return sms(r);
            case "sys/user/checkPhone": {
                check(s.userByPhone(p(r, "phone", "mobile", "username")) == null, "该手机号已注册");
                r.msg = "该手机号可以注册";
                return true;
            }
            case "sys/user/registeruser": return register(r);
            case "sys/user/updatePassword": {
                String phone = p(r, "phone", "mobile", "username");
                JSONObject u = s.userByPhone(phone);
                check(u != null, "该用户不存在");
                check(s.checkSms(phone, p(r, "smscode", "code", "captcha")), "短信验证码错误");
                check(p(r, "password") != null, "密码不能为空");
                u.put("password", p(r, "password"));
                r.msg = "密码重置成功";
                return null;
            }
            case "sys/user/passwordChange": {
                JSONObject me = need(r);
                check(String.valueOf(me.getString("password")).equals(p(r, "oldpassword", "oldPassword")), "旧密码输入错误");
                check(p(r, "password") != null, "新密码不能为空");
                me.put("password", p(r, "password"));
                r.msg = "密码修改成功";
                return null;
            }
            case "sys/user/phoneVerification": {
                JSONObject me = need(r);
                String phone = p(r, "phone", "mobile");
                check(phone != null && phone.equals(me.getString("phone")), "手机号与当前账号不符");
                check(s.checkSms(phone, p(r, "smscode", "code", "captcha")), "短信验证码错误");
                return true;
            }
            case "sys/user/changPhone": {
                JSONObject me = need(r);
                String phone = p(r, "phone", "mobile");
                check(phone != null && s.userByPhone(phone) == null, "该手机号已被使用");
                check(s.checkSms(phone, p(r, "smscode", "code", "captcha")), "短信验证码错误");
                me.put("phone", phone);
                me.put("username", phone);
                r.msg = "手机号修改成功";
                return Store.userInfo(me);
            }
            case "sys/user/editApi":
            case "sys/user/realnameauth": {
                JSONObject me = need(r);
                check(p(r, "id") == null || p(r, "id").equals(me.getString("id")), "只能修改自己的信息");
                for (String k : new String[]{"nickname", "avatar", "realname", "idcard", "idcardimg1", "idcardimg2", "sex", "birthday", "email"}) {
                    if (p(r, k) != null) me.put(k, p(r, k));
                }
                if (path.endsWith("realnameauth")) me.put("realnameStatus", 1);
                r.msg = "修改成功";
                return Store.userInfo(me);
            }
            // start and home
            case "homePage/homePage/appHome": {
                JSONObject o = new JSONObject(true);
                List<JSONObject> top = new ArrayList<>(s.list("homeTop"));
                top.sort((a, b) -> compare(a.get("sort"), b.get("sort")));
                o.put("appTopNews", top);
                List<JSONObject> sp = filterEq("special", "status", "1");
                o.put("specialCloumnList", array("special", sp.subList(0, Math.min(6, sp.size())), r));
                return o;
            }
            case "news/news/list2": {
                List<JSONObject> list = filter("news", r);
                list.removeIf(n -> n.containsKey("statusCode") && !"1".equals(n.getString("statusCode")));
                return page("news", list, r);
            }
            case "news/news/list": {
                need(r);
                List<JSONObject> list = filter("news", r);
                list.removeIf(n -> !n.containsKey("statusCode"));
                JSONObject pg = page("news", list, r);
                for (Object o : pg.getJSONArray("records")) {
                    JSONObject n = (JSONObject) o;
                    n.put("isChecked", "0".equals(n.getString("statusCode")) ? 0 : 1);
                }
                return pg;
            }
            case "news/news/searchlist": {
                List<JSONObject> list = filter("news", r);
                list.removeIf(n -> "zhuanlan".equals(n.getString("type")) || (n.containsKey("statusCode") && !"1".equals(n.getString("statusCode"))));
                return page("news", list, r);
            }
            case "news/ywNewsCloumn/list": return page("news", filterEq("news", "type", "zhuanlan"), r);
            case "news/news/newscheck": {
                JSONObject me = need(r);
                check(Store.staff(me), "没有审核权限");
                JSONObject n = rec("news", p(r, "id"));
                n.put("statusCode", p(r, "statusCode"));
                n.put("isEndCheck", p(r, "isEndCheck"));
                n.put("back", p(r, "back"));
                n.put("checkBy", me.getString("id"));
                n.put("checkTime", Store.now());
                r.msg = "审核成功";
                return null;
            }
            case "live/streamOnlineUserNum": {
                String stream = p(r, "streamName");
                check(stream != null, "streamName不能为空");
                Map<String, Long> seen = s.viewers.computeIfAbsent(stream, k -> new HashMap<>());
                long now = System.currentTimeMillis();
                seen.put(r.me != null ? r.me.getString("id") : "token:" + r.token, now);
                seen.values().removeIf(t -> now - t > 5 * 60 * 1000);
                return seen.size();
            }
            // TV and FM schedules: only the plans of the channel named by the endpoint's own id
            case "cloumnLivePlan/cloumnLivePlan/list":
                return page("tvPlan", filterEq("tvPlan", "cloumnLiveId", p(r, "cloumnLiveId")), r);
            case "cloumnFmLive/cloumnFmLivePlan/list":
                return page("fmPlan", filterEq("fmPlan", "cloumnFmLiveId", p(r, "cloumnFmLiveId")), r);
            // programmes, videos, vod
            case "specialCloumn/specialCloumn/queryColumnList": {
                Map<String, JSONObject> byType = new LinkedHashMap<>();
                List<JSONObject> list = filterEq("special", "status", "1");
                list.sort((a, b) -> compare(b.get("createTime"), a.get("createTime")));
                for (JSONObject sp : list) byType.putIfAbsent(sp.getString("type"), sp);
                return array("special", new ArrayList<>(byType.values()), r);
            }
            case "specialCloumn/specialCloumn/vote": return like("special", r);
            case "vod/getPlayInfo": return playInfo(r);
            case "vod/createUploadVideo": return createUpload(r);
            case "video/video/add": {
                JSONObject me = need(r);
                check(p(r, "videoId") != null, "videoId不能为空");
                JSONObject v = own(fields(r), me);
                JSONObject vod = s.find("vod", "videoId", v.getString("videoId"));
                v.put("coverUrl", vod == null ? null : vod.getString("coverURL"));
                v.put("status", "1");
                v.put("likeNum", 0);
                v.put("commentNum", 0);
                v.put("seeNum", 0);
                r.msg = "添加成功！";
                return out("video", s.add("video", v), r);
            }
            case "video/analysis/getMyVideoAnalysis": {
                JSONObject me = need(r);
                JSONObject o = new JSONObject(true);
                int c = 0, see = 0, like = 0;
                for (JSONObject v : filterEq("video", "createBy", me.getString("id"))) {
                    c += v.getIntValue("commentNum");
                    see += v.getIntValue("seeNum");
                    like += v.getIntValue("likeNum");
                }
                o.put("commentNum", c);
                o.put("seeNum", see);
                o.put("likeNum", like);
                return o;
            }
            // online lives
            case "onlineLive/queryUserPermissions": return r.me != null && Store.staff(r.me) ? 1 : 0;
            case "onlineLive/add": return addLive(r);
            case "onlineLive/liveSwitch": return liveSwitch(r);
            case "onlineLive/commentImg": return comment("onlineLive", p(r, "id"), r, null);
            case "onlineLiveTopic/list": return array("liveTopic", filter("liveTopic", r), r);
            case "aliRtc/authToken": {
                JSONObject me = need(r);
                check(p(r, "channelId") != null, "channelId不能为空");
                return s.rtcAuth(p(r, "channelId"), me.getString("id"));
            }
            // moments
            case "forum/ywForum/add": {
                JSONObject me = need(r);
                JSONObject f = own(fields(r), me);
                check(f.getString("context") != null || f.getString("imgUrlList") != null || f.getString("videoId") != null, "内容不能为空");
                JSONObject vod = s.find("vod", "videoId", f.getString("videoId"));
                if (vod != null) f.put("videoCoverUrl", vod.getString("coverURL"));
                f.put("status", 0);
                f.put("likeNum", 0);
                r.msg = "发布成功";
                return out("forum", s.add("forum", f), r);
            }
            case "forum/ywForum/report": {
                JSONObject me = need(r);
                JSONObject f = rec("forum", p(r, "id"));
                check(p(r, "reportContext") != null, "举报内容不能为空");
                check(s.mark("report", "forum", f.getString("id"), me.getString("id"), true), "您已经举报过了");
                JSONObject rep = own(new JSONObject(true), me);
                rep.put("forumId", f.getString("id"));
                rep.put("reportContext", p(r, "reportContext"));
                s.add("report", rep);
                inc(f, "reportNum", 1);
                r.msg = "举报成功";
                return null;
            }
            // events and votes
            case "api/vote/queryById": {
                JSONObject v = out("vote", rec("vote", p(r, "id")), r);
                List<JSONObject> users = filterEq("voteUser", "voteId", v.getString("id"));
                int vn = 0;
                for (JSONObject u : users) vn += u.getIntValue("voteNum");
                v.put("cu", users.size());
                v.put("vn", vn);
                return v;
            }
            case "api/vote/userList": {
                List<JSONObject> list = filter("voteUser", r);
                return page("voteUser", list, r);
            }
            case "api/vote/poll": {
                JSONObject me = need(r);
                String voteId = p(r, "voteId");
                rec("vote", voteId);
                JSONObject cand = null;
                for (JSONObject u : filterEq("voteUser", "voteId", voteId)) if (u.getString("userId").equals(p(r, "userId"))) cand = u;
                check(cand != null, "未找到该选手");
                check(s.mark("poll", voteId + "|" + Store.today(), cand.getString("userId"), me.getString("id"), true), "今天已经为该选手投过票了");
                inc(cand, "voteNum", 1);
                r.msg = "投票成功";
                return cand.getIntValue("voteNum");
            }
            case "api/vote/checkVoteUser": {
                JSONObject me = need(r);
                for (JSONObject u : filterEq("voteUser", "voteId", p(r, "voteId"))) {
                    if (s.marked("poll", p(r, "voteId") + "|" + Store.today(), u.getString("userId"), me.getString("id"))) return true;
                }
                return false;
            }
            case "api/vote/addUser": {
                JSONObject me = need(r);
                String voteId = p(r, "voteId");
                rec("vote", voteId);
                check(p(r, "userName") != null, "姓名不能为空");
                int no = 0;
                for (JSONObject u : filterEq("voteUser", "voteId", voteId)) no = Math.max(no, u.getIntValue("voteUserNo"));
                JSONObject u = own(fields(r), me);
                if (u.getString("userId") == null) u.put("userId", me.getString("id"));
                u.put("voteUserNo", no + 1);
                u.put("voteNum", 0);
                r.msg = "报名成功";
                return out("voteUser", s.add("voteUser", u), r);
            }
            case "vote/vote/getVoteChart": {
                JSONArray a = new JSONArray();
                for (JSONObject u : filterEq("voteUser", "voteId", p(r, "voteId"))) {
                    JSONObject o = new JSONObject(true);
                    o.put("userName", u.getString("userName"));
                    o.put("voteNum", u.getIntValue("voteNum"));
                    a.add(o);
                }
                return a;
            }
            // store and points
            case "mall/mallGoodsType/rootList": {
                List<JSONObject> list = filter("goodsType", r);
                list.removeIf(t -> t.getString("typeParentId") != null && !"0".equals(t.getString("typeParentId")));
                return page("goodsType", list, r);
            }
            case "mall/mallGoodsType/childList": {
                check(p(r, "typeParentId") != null, "typeParentId不能为空");
                return array("goodsType", filter("goodsType", r), r);
            }
            case "mall/mallReciveRecord/myscore": {
                String user = p(r, "userid", "userId");
                if (user == null) user = need(r).getString("id");
                return score(user);
            }
            case "mall/mallReciveRecord/list":
            case "mall/mallComsumerRecord/list": {
                String coll = path.contains("Recive") ? "point" : "order";
                if (p(r, "userId") == null) r.p.put("userId", need(r).getString("id"));
                return page(coll, filter(coll, r), r);
            }
            case "mall/mallReciveRecord/register": return earn(r, "注册", 10, true);
            case "mall/mallReciveRecord/sign": return earn(r, "签到", 5, true);
            case "mall/mallReciveRecord/post": return earn(r, "发布", 10, false);
            case "mall/mallReciveRecord/comment": return earn(r, "评论", 10, false);
            case "mall/mallComsumerRecord/add": return exchange(r);
            // person
            case "yewu/tasks/myList": {
                JSONObject me = need(r);
                List<JSONObject> list = filter("task", r);
                list.removeIf(t -> !me.getString("id").equals(t.getString("userId")) && !me.getString("id").equals(t.getString("createBy")));
                return page("task", list, r);
            }
            case "yewu/tasks/start":
            case "yewu/tasks/finish": {
                need(r);
                JSONObject t = rec("task", p(r, "id"));
                boolean start = path.endsWith("start");
                check(t.getIntValue("st") == (start ? 0 : 1), start ? "任务已开始" : "任务未开始");
                t.put("st", start ? 1 : 2);
                t.put(start ? "startTime" : "endTime", Store.now());
                r.msg = start ? "任务开始" : "任务完成";
                return null;
            }
            case "yewu/tasks/add": {
                JSONObject me = need(r);
                JSONObject t = own(fields(r), me);
                if (t.getString("userId") == null) t.put("userId", me.getString("id"));
                t.put("st", 0);
                r.msg = "添加成功！";
                return out("task", s.add("task", t), r);
            }
            case "duangao/duanGao/add": {
                JSONObject me = need(r);
                JSONObject d = own(fields(r), me);
                if (d.getString("uid") == null) d.put("uid", me.getString("id"));
                JSONObject vod = s.find("vod", "videoId", d.getString("videoId"));
                if (vod != null) d.put("coverUrl", vod.getString("coverURL"));
                r.msg = "添加成功！";
                return out("duangao", s.add("duangao", d), r);
            }
            case "api/upload/aliImgs":
            case "api/upload/img": {
                check(!r.files.isEmpty(), "未上传文件");
                List<Req.FilePart> all = new ArrayList<>();
                for (List<Req.FilePart> l : r.files.values()) all.addAll(l);
                return saveAll(all);
            }
            // 问政
            case "askPolitics/askPolitics/list": return page("ask", filter("ask", r), r);
            case "askPolitics/askPolitics/mylist": {
                String me = need(r).getString("id");
                List<JSONObject> list = filter("ask", r);
                list.removeIf(a -> !me.equals(a.getString("createBy")));
                return page("ask", list, r);
            }
            case "askPolitics/askPolitics/mycollectionlist": {
                need(r);
                r.p.put("myCollection", "1");
                return page("ask", filter("ask", r), r);
            }
            case "askPolitics/askPolitics/MyCommentlist": {
                String me = need(r).getString("id");
                Set<String> ids = new HashSet<>();
                for (JSONObject c : filterEq("comment", "mainType", "ask")) if (me.equals(c.getString("createBy"))) ids.add(c.getString("mainId"));
                List<JSONObject> list = filter("ask", r);
                list.removeIf(a -> !ids.contains(a.getString("id")));
                return page("ask", list, r);
            }
            case "askPolitics/askPolitics/add": {
                JSONObject me = need(r);
                JSONObject a = own(fields(r), me);
                check(a.getString("title") != null && a.getString("context") != null, "标题和内容不能为空");
                JSONObject vod = s.find("vod", "videoId", a.getString("videoUrl"));
                if (vod != null) a.put("videoUrlImg", vod.getString("coverURL"));
                a.put("shifouhuifu", "0");
                a.put("liulan", 0);
                a.put("pinglunshu", 0);
                r.msg = "提交成功";
                return out("ask", s.add("ask", a), r);
            }
            case "askPolitics/askPolitics/delete": {
                JSONObject me = need(r);
                JSONObject a = rec("ask", p(r, "id"));
                check(me.getString("id").equals(a.getString("createBy")), "只能删除自己的诉求");
                s.remove("ask", a.getString("id"));
                r.msg = "删除成功!";
                return null;
            }
            case "askPolitics/askPolitics/queryAskPoliticsCommentByMainId":
                return pageOf("comment", comments("ask", p(r, "id"), p(r, "type")), r);
            case "ywAskPoliticsComment/ywAskPoliticsComment/add": {
                String type = p(r, "type") == null ? "2" : p(r, "type");
                check(!"1".equals(type) || Store.staff(need(r)), "只有部门人员可以答复");
                JSONObject c = comment("ask", p(r, "askPoliticsId"), r, type);
                if ("1".equals(type)) s.get("ask", p(r, "askPoliticsId")).put("shifouhuifu", "1");
                r.msg = "评论成功";
                return c;
            }
            case "ywAskPoliticsComment/ywAskPoliticsComment/pingJia": {
                JSONObject me = need(r);
                JSONObject c = s.get("comment", p(r, "commentID", "commentId", "id"));
                check(c != null && "1".equals(c.getString("type")), "未找到该答复");
                JSONObject ask = s.get("ask", c.getString("mainId"));
                check(ask != null && me.getString("id").equals(ask.getString("createBy")), "只能评价自己诉求的答复");
                int v = pi(r, "pingJia", 0);
                check(v >= 1 && v <= 5, "评价分值无效");
                c.put("pingJia", v);
                r.msg = "评价成功";
                return null;
            }
            case "askDepts/ywAskDepts/list": {
                List<JSONObject> list = filter("dept", r);
                List<JSONObject> withStats = new ArrayList<>();
                for (JSONObject d : list) withStats.add(out("dept", d, r));
                withStats.sort((a, b) -> compare(b.get("manyidu"), a.get("manyidu")));
                return pageOf("dept", withStats, r);
            }
            case "askDepts/ywAskDepts/queryAppPageList": {
                JSONObject d = out("dept", rec("dept", p(r, "id")), r);
                List<JSONObject> asks = filterEq("ask", "askDeptId", d.getString("id"));
                if (p(r, "shifouhuifu") != null) asks.removeIf(a -> !p(r, "shifouhuifu").equals(a.getString("shifouhuifu")));
                asks.sort((a, b) -> compare(b.get("createTime"), a.get("createTime")));
                d.put("askPoliticsList", page("ask", asks, r));
                return d;
            }
            // travel
            case "travel/ywTravelScenic/queryPagelistForUser": return scenicList(r);
            case "travel/ywTravelScenic/queryForUserById": return out("scenic", rec("scenic", p(r, "id")), r);
            case "travel/ywTravelScenicPoint/allList": return array("scenicPoint", filter("scenicPoint", r), r);
            case "travel/ywTravelScenicComment/comment": {
                JSONObject me = need(r);
                JSONObject sc = rec("scenic", p(r, "travelScenicId", "id"));
                JSONObject c = own(fields(r), me);
                check(c.getString("comment") != null, "评论内容不能为空");
                c.put("travelScenicId", sc.getString("id"));
                inc(sc, "commentNum", 1);
                r.msg = "评论成功";
                return out("scenicComment", s.add("scenicComment", c), r);
            }
            case "userlocation/userLocation/locationUpload": {
                JSONObject me = need(r);
                JSONObject l = own(fields(r), me);
                if (l.getString("userid") == null) l.put("userid", me.getString("id"));
                s.add("location", l);
                return null;
            }
            default:
        }
        if (path.startsWith("sys/dict/getDictItems/")) {
            JSONArray items = s.dicts.getJSONArray(path.substring("sys/dict/getDictItems/".length()));
            check(items != null, "字典不存在");
            return items;
        }
        int i = path.lastIndexOf('/');
        String coll = i < 0 ? null : COLL.get(path.substring(0, i));
        if (coll == null) throw new Fail(404, "接口不存在: " + path);
        return generic(coll, path.substring(i + 1), r);
    }

    Object generic(String coll, String action, Req r) throws Exception {
        switch (action) {
            case "list":
            case "list2":
            case "showList":
            case "applist":
            case "allList":
                return page(coll, filter(coll, r), r);
            case "queryById": {
                JSONObject rec = rec(coll, p(r, "id"));
                if (VIEW.containsKey(coll)) inc(rec, VIEW.get(coll), 1);
                return out(coll, rec, r);
            }
            case "add": {
                JSONObject rec = own(fields(r), need(r));
                r.msg = "添加成功！";
                return out(coll, s.add(coll, rec), r);
            }
            case "edit": {
                JSONObject me = need(r);
                JSONObject rec = rec(coll, p(r, "id"));
                check(rec.getString("createBy") == null || me.getString("id").equals(rec.getString("createBy")) || Store.staff(me), "没有修改权限");
                rec.putAll(fields(r));
                r.msg = "编辑成功!";
                return out(coll, rec, r);
            }
            case "delete":
            case "deleteBatch": {
                JSONObject me = need(r);
                String ids = p(r, "ids", "id");
                check(ids != null, "参数不能为空");
                for (String id : ids.split(",")) {
                    if (id.isEmpty()) continue;
                    JSONObject rec = rec(coll, id);
                    check(rec.getString("createBy") == null || me.getString("id").equals(rec.getString("createBy")) || Store.staff(me), "没有删除权限");
                    s.remove(coll, id);
                }
                r.msg = "删除成功!";
                return null;
            }
            case "applike":
            case "like":
                return like(coll, r);
            case "collection":
                return collect(coll, r, true);
            case "unCollection":
                return collect(coll, r, false);
            case "comment": {
                JSONObject c = comment(coll, p(r, "id"), r, null);
                r.msg = "评论成功";
                return c;
            }
            case "queryByType": {
                JSONObject rec = s.find(coll, "type", p(r, "type"));
                check(rec != null, "未找到对应数据");
                return out(coll, rec, r);
            }
            case "hitcount":
            case "liuLan":
            case "visit": {
                JSONObject rec = rec(coll, p(r, "id"));
                String f = action.equals("hitcount") ? "hitcount" : action.equals("liuLan") ? "liulan" : "visits";
                inc(rec, f, 1);
                return rec.getIntValue(f);
            }
            default:
        }
        if (action.startsWith("query") && action.endsWith("CommentByMainId")) {
            return pageOf("comment", comments(coll, p(r, "id"), null), r);
        }
        throw new Fail(404, "接口不存在: " + r.path);
    }

    List<JSONObject> filterEq(String coll, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.list(coll)) if (value != null && value.equals(o.getString(field))) out.add(o);
        return out;
    }

    /** A page of already shaped records, in the given order. */
    JSONObject pageOf(String coll, List<JSONObject> list, Req r) {
        JSONObject pg = page(coll, list, r);
        for (Object o : pg.getJSONArray("records")) {
            JSONObject c = (JSONObject) o;
            c.remove("isLike");
            c.remove("isCollection");
        }
        return pg;
    }

    // ---- specific endpoints ----------------------------------------------------------------

    Object login(Req r) {
        String wx = p(r, "wechatOpenId"), qq = p(r, "qqOpenId");
        if (wx != null || qq != null) {
            JSONObject u = wx != null ? s.find("users", "wechatOpenId", wx) : s.find("users", "qqOpenId", qq);
            if (u == null) {
                r.msg = "该账号未绑定手机号";
                return null;
            }
            return loginResult(u, s.login(u));
        }
        String name = p(r, "username");
        check(name != null && p(r, "password") != null, "用户名或密码不能为空");
        JSONObject u = s.userByPhone(name);
        check(u != null && p(r, "password").equals(u.getString("password")), "用户名或密码错误");
        r.msg = "登录成功";
        return loginResult(u, s.login(u));
    }

    static JSONObject loginResult(JSONObject u, String token) {
        JSONObject o = new JSONObject(true);
        o.put("userInfo", Store.userInfo(u));
        o.put("userType", u.getIntValue("userType"));
        o.put("roleSet", u.getJSONArray("roleSet") == null ? new JSONArray() : u.getJSONArray("roleSet"));
        if (token != null) o.put("token", token);
        return o;
    }

    Object sms(Req r) {
        String mobile = p(r, "mobile", "phone");
        check(mobile != null && mobile.matches("1\\d{10}"), "手机号格式不正确");
        String mode = p(r, "smsmode") == null ? "" : p(r, "smsmode");
        JSONObject u = s.userByPhone(mobile);
        check(!"1".equals(mode) || u == null, "该手机号已注册，请直接登录");
        check(!"2".equals(mode) || u != null, "该手机号未注册");
        r.msg = "短信验证码发送成功";
        return s.issueSms(mobile);
    }

    Object register(Req r) {
        String phone = p(r, "phone", "mobile", "username");
        check(phone != null, "手机号不能为空");
        check(s.checkSms(phone, p(r, "smscode", "code", "captcha")), "短信验证码错误");
        String wx = p(r, "wechatOpenId", "wxOpenid"), qq = p(r, "qqOpenId", "qqOpenid");
        JSONObject u = s.userByPhone(phone);
        if (u == null) {
            check(p(r, "password") != null || wx != null || qq != null, "密码不能为空");
            u = new JSONObject(true);
            u.put("id", s.nextId());
            u.put("username", phone);
            u.put("phone", phone);
            u.put("password", p(r, "password"));
            u.put("realname", p(r, "realname", "screen_name") == null ? phone : p(r, "realname", "screen_name"));
            u.put("nickname", p(r, "nickname", "screen_name"));
            u.put("avatar", p(r, "avatar", "profile_image_url"));
            u.put("invitationCode", Integer.toString(100000 + s.random.nextInt(900000)));
            u.put("userType", 0);
            u.put("roleSet", new JSONArray(Arrays.<Object>asList("ptyh")));
            u.put("createTime", Store.now());
            s.list("users").add(u);
        } else {
            check(wx != null || qq != null, "该手机号已注册");
        }
        if (wx != null) u.put("wechatOpenId", wx);
        if (qq != null) u.put("qqOpenId", qq);
        r.msg = "注册成功";
        return loginResult(u, s.login(u));
    }

    Object playInfo(Req r) {
        JSONObject vod = s.find("vod", "videoId", p(r, "videoId"));
        check(vod != null, "视频不存在");
        JSONObject play = new JSONObject(true);
        for (String k : new String[]{"width", "height", "playURL", "duration", "format", "definition"}) play.put(k, vod.get(k));
        JSONObject o = new JSONObject(true);
        o.put("playInfoList", new JSONArray(Arrays.<Object>asList(play)));
        JSONObject b = new JSONObject(true);
        b.put("videoId", vod.getString("videoId"));
        b.put("title", vod.getString("title"));
        b.put("coverURL", vod.getString("coverURL"));
        b.put("duration", vod.get("duration"));
        o.put("videoBase", b);
        return o;
    }

    Object createUpload(Req r) {
        JSONObject me = need(r);
        String videoId = UUID.randomUUID().toString().replace("-", "");
        JSONObject vod = new JSONObject(true);
        vod.put("videoId", videoId);
        vod.put("title", p(r, "title") == null ? p(r, "fileName") : p(r, "title"));
        vod.put("fileName", p(r, "fileName"));
        vod.put("type", p(r, "type"));
        boolean portrait = "video".equals(p(r, "type")) || "forum".equals(p(r, "type"));
        vod.put("width", portrait ? 720 : 1280);
        vod.put("height", portrait ? 1280 : 720);
        vod.put("duration", "0");
        vod.put("format", "mp4");
        vod.put("definition", "OD");
        vod.put("playURL", s.base + StubServer.STATIC + "vod/" + videoId + ".mp4");
        vod.put("coverURL", s.base + StubServer.STATIC + "seed/vod_" + videoId + ".png");
        own(vod, me);
        s.add("vod", vod);
        JSONObject o = new JSONObject(true);
        o.put("requestId", UUID.randomUUID().toString().toUpperCase());
        o.put("videoId", videoId);
        o.put("uploadAddress", "vod/" + videoId + ".mp4");
        o.put("uploadAuth", videoId);
        return o;
    }

    Object addLive(Req r) throws Exception {
        JSONObject me = need(r);
        JSONObject l = own(fields(r), me);
        check(l.getString("name") != null, "直播名称不能为空");
        String id = s.nextId();
        l.put("id", id);
        l.put("createUserId", me.getString("id"));
        l.put("type", l.getIntValue("type") == 0 ? 1 : l.getIntValue("type"));
        l.put("livePlayType", l.getIntValue("livePlayType"));
        String stream = "live_" + id;
        l.put("pushUrl", s.config.getString("pushBase") + "/" + stream);
        JSONObject pull = new JSONObject(true);
        pull.put("rtmpUrl", s.config.getString("pullRtmpBase") + "/" + stream);
        pull.put("flvUrl", s.config.getString("pullHttpBase") + "/" + stream + ".flv");
        pull.put("m3u8Url", s.config.getString("pullHttpBase") + "/" + stream + ".m3u8");
        l.put("pullInfo", pull);
        // 立即直播 (type 1) is on air from its creation; a preview (type 3) waits for liveSwitch.
        l.put("openStatus", l.getIntValue("type") == 1 ? "1" : "0");
        if (l.getIntValue("type") == 1) l.put("liveStartTime", Store.now());
        l.put("likeNum", 0);
        l.put("commentNum", 0);
        l.put("hitcount", 0);
        l.put("recordList", new JSONArray());
        s.add("onlineLive", l);
        r.msg = id;
        return l.getString("pushUrl");
    }

    Object liveSwitch(Req r) {
        JSONObject me = need(r);
        JSONObject l = rec("onlineLive", p(r, "id"));
        check(me.getString("id").equals(l.getString("createBy")), "只能操作自己的直播");
        boolean open = "1".equals(p(r, "openStatus"));
        check(open != "1".equals(l.getString("openStatus")), open ? "直播已开始" : "直播未开始");
        l.put("openStatus", open ? "1" : "0");
        if (open) {
            l.put("type", 1);
            l.put("liveStartTime", Store.now());
        } else {
            // The finished broadcast becomes a recording, playable by its own video id.
            l.put("type", 2);
            JSONObject vod = new JSONObject(true);
            String videoId = UUID.randomUUID().toString().replace("-", "");
            vod.put("videoId", videoId);
            vod.put("title", l.getString("name"));
            vod.put("width", l.getIntValue("livePlayType") == 1 ? 720 : 1280);
            vod.put("height", l.getIntValue("livePlayType") == 1 ? 1280 : 720);
            vod.put("playURL", s.base + StubServer.STATIC + "vod/" + videoId + ".mp4");
            vod.put("coverURL", l.getString("coverUrl"));
            vod.put("format", "mp4");
            s.add("vod", vod);
            JSONObject rec = new JSONObject(true);
            rec.put("videoId", videoId);
            rec.put("livePlayType", l.getIntValue("livePlayType"));
            rec.put("recordStartTime", l.getString("liveStartTime"));
            rec.put("recordEndTime", Store.now());
            if (l.getJSONArray("recordList") == null) l.put("recordList", new JSONArray());
            l.getJSONArray("recordList").add(rec);
            l.put("videoId", videoId);
        }
        r.msg = open ? "直播已开启" : "直播已关闭";
        return null;
    }

    int score(String user) {
        int sum = 0;
        for (JSONObject p : filterEq("point", "userId", user)) {
            sum += p.getIntValue("pointNum");
        }
        return sum;
    }

    Object earn(Req r, String name, int points, boolean once) {
        JSONObject me = need(r);
        if (once) {
            for (JSONObject p : filterEq("point", "userId", me.getString("id"))) {
                boolean sameDay = String.valueOf(p.getString("createTime")).startsWith(Store.today());
                check(!name.equals(p.getString("pointName")) || ("签到".equals(name) && !sameDay), "已经领取过" + name + "积分");
            }
        }
        JSONObject p = new JSONObject(true);
        p.put("userId", me.getString("id"));
        p.put("pointName", name);
        p.put("pointNum", points);
        p.put("type", "0");
        p.put("createTime", Store.now());
        s.add("point", p);
        r.msg = name + "积分+" + points;
        return score(me.getString("id"));
    }

    Object exchange(Req r) {
        JSONObject me = need(r);
        JSONObject g = rec("goods", p(r, "goodId"));
        int cost = g.getIntValue("pointNum");
        check(score(me.getString("id")) >= cost, "积分不足");
        check(!g.containsKey("sumNum") || g.getIntValue("sumNum") > 0, "商品库存不足");
        if (g.containsKey("sumNum")) inc(g, "sumNum", -1);
        JSONObject o = new JSONObject(true);
        o.put("userId", me.getString("id"));
        o.put("goodId", g.getString("id"));
        o.put("goodName", g.getString("name"));
        String cover = g.getString("coverImg");
        o.put("coverImg", cover == null ? null : cover.split(",")[0]);
        o.put("pointNum", cost);
        o.put("orderNum", String.valueOf(System.currentTimeMillis()) + (100 + s.random.nextInt(900)));
        o.put("orderStatus", 1);
        o.put("createTime", Store.now());
        s.add("order", o);
        JSONObject p = new JSONObject(true);
        p.put("userId", me.getString("id"));
        p.put("pointName", "兑换" + g.getString("name"));
        // A spending is stored negative (the log prints its own minus sign).
        p.put("pointNum", -cost);
        p.put("type", "1");
        p.put("createTime", Store.now());
        s.add("point", p);
        r.msg = "兑换成功";
        return o;
    }

    void deptStats(JSONObject d) {
        int all = 0, answered = 0, rated = 0, sum = 0;
        for (JSONObject a : filterEq("ask", "askDeptId", d.getString("id"))) {
            all++;
            if ("1".equals(a.getString("shifouhuifu"))) answered++;
            for (JSONObject c : comments("ask", a.getString("id"), "1")) {
                if (c.getIntValue("pingJia") > 0) {
                    rated++;
                    sum += c.getIntValue("pingJia");
                }
            }
        }
        d.put("zongshu", all);
        d.put("huifuzongshu", answered);
        d.put("manyidu", rated == 0 ? "0" : String.valueOf(Math.round(sum * 100.0 / (rated * 5))));
    }

    Object scenicList(Req r) {
        List<JSONObject> list = filter("scenic", r);
        String lat = p(r, "lat"), lon = p(r, "lon");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject sc : list) {
            JSONObject row = new JSONObject(true);
            row.put("travelScenic", out("scenic", sc, r));
            List<JSONObject> cs = filterEq("scenicComment", "travelScenicId", sc.getString("id"));
            cs.sort((a, b) -> compare(b.get("createTime"), a.get("createTime")));
            row.put("lastComment", cs.isEmpty() ? null : cs.get(0));
            row.put("hotCentent", sc.getIntValue("hitcount") + cs.size());
            int dist = 0;
            if (lat != null && lon != null && sc.getString("mapLat") != null && sc.getString("mapLon") != null) {
                dist = (int) distance(Double.parseDouble(lat), Double.parseDouble(lon), sc.getDoubleValue("mapLat"), sc.getDoubleValue("mapLon"));
            }
            row.put("distance", dist);
            row.put("createTime", sc.getString("createTime"));
            row.put("sort", sc.get("sort"));
            rows.add(row);
        }
        if (lat != null && lon != null) rows.sort((a, b) -> Integer.compare(a.getIntValue("distance"), b.getIntValue("distance")));
        JSONObject pg = page("scenicRow", rows, r);
        for (Object o : pg.getJSONArray("records")) {
            ((JSONObject) o).remove("isLike");
            ((JSONObject) o).remove("isCollection");
        }
        return pg;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
