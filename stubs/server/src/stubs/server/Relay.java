// Stand-in for the backend's socket-boot websocket: one connection per user id
// (ws://host:port/socket-boot/{userId or token}), presence broadcasts, the contact list and
// the relay of callHandler and lianMaiHandler with RTC credentials for one channel.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class Relay extends WebSocketServer {

    private final Store store;
    private final Map<String, WebSocket> byUser = new HashMap<>();
    private final Map<WebSocket, String> byConn = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    Relay(InetSocketAddress address, Store store) {
        super(address);
        this.store = store;
    }

    void awaitStart() throws InterruptedException {
        started.await(10, TimeUnit.SECONDS);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        synchronized (store) {
            String res = handshake.getResourceDescriptor();
            Map<String, String> q = new HashMap<>();
            int qi = res.indexOf('?');
            if (qi >= 0) {
                StubServer.parseQuery(res.substring(qi + 1), q);
                res = res.substring(0, qi);
            }
            String key = res.substring(res.lastIndexOf('/') + 1);
            JSONObject user = store.user(key);
            if (user == null) user = store.userByToken(key);
            if (user == null) user = store.userByToken(q.get("token"));
            if (user == null) {
                conn.send(msg("error", "msg", "未登录或用户不存在"));
                conn.close();
                return;
            }
            String id = user.getString("id");
            WebSocket old = byUser.put(id, conn);
            if (old != null && old != conn) byConn.remove(old);
            byConn.put(conn, id);
            tellOthers(msg("addOnlineHandler", "userId", id), conn);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (store) {
            String id = byConn.remove(conn);
            if (id != null && byUser.get(id) == conn) {
                byUser.remove(id);
                tellOthers(msg("removeOnlineHandler", "userId", id), null);
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        synchronized (store) {
            String me = byConn.get(conn);
            JSONObject in;
            try {
                in = JSON.parseObject(text);
            } catch (Exception e) {
                in = null;
            }
            if (me == null || in == null) {
                conn.send(msg("error", "msg", "消息格式错误"));
                return;
            }
            String handler = in.getString("handler");
            if ("userListHandler".equals(handler)) {
                JSONObject out = new JSONObject(true);
                out.put("handler", handler);
                out.put("userList", contacts(me));
                conn.send(out.toJSONString());
            } else if ("callHandler".equals(handler) || "lianMaiHandler".equals(handler)) {
                String called = in.getString("calledUserId");
                WebSocket target = called == null ? null : byUser.get(called);
                if (target == null || called.equals(me)) {
                    conn.send(msg("error", "msg", "对方不在线"));
                    return;
                }
                // Both sides join the channel named after the called user.
                JSONObject toTarget = new JSONObject(true);
                toTarget.put("handler", handler);
                toTarget.put("authInfo", store.rtcAuth(called, called));
                toTarget.put("callUserInfo", store.loginUser(store.user(me), true));
                target.send(toTarget.toJSONString());
                if ("lianMaiHandler".equals(handler)) {
                    JSONObject toMe = new JSONObject(true);
                    toMe.put("handler", handler);
                    toMe.put("authInfo", store.rtcAuth(called, me));
                    conn.send(toMe.toJSONString());
                }
            } else {
                conn.send(msg("error", "msg", "未知的消息类型: " + handler));
            }
        }
    }

    /** Staff users grouped by department, each with its presence. */
    private JSONArray contacts(String me) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject u : store.list("users")) {
            if (!Store.staff(u) || u.getString("id").equals(me)) continue;
            String org = u.getString("departName") == null ? "其他" : u.getString("departName");
            JSONObject g = groups.get(org);
            if (g == null) {
                g = new JSONObject(true);
                g.put("orgName", org);
                g.put("loginUserList", new JSONArray());
                groups.put(org, g);
            }
            g.getJSONArray("loginUserList").add(store.loginUser(u, byUser.containsKey(u.getString("id"))));
        }
        return new JSONArray(new java.util.ArrayList<Object>(groups.values()));
    }

    private void tellOthers(String text, WebSocket except) {
        for (WebSocket c : byConn.keySet()) if (c != except && c.isOpen()) c.send(text);
    }

    private static String msg(String handler, String key, String value) {
        JSONObject o = new JSONObject(true);
        o.put("handler", handler);
        o.put(key, value);
        return o.toJSONString();
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }
}
