/*
 * Keeps one process-wide websocket client that turns server messages into EventBus events. setUri
 * must run before the first getInstance, because the URI is fixed when the instance is built;
 * onConnect then sets a 30-second lost-connection check and connects. Incoming JSON is routed by
 * its "handler" field and ignored while the user is not logged in. Both close and error start a
 * reconnect on a background thread. The static isReconnect flag allows only one attempt at a time,
 * and isKill stops the reconnect that would otherwise follow closeSocket.
 */
package com.ralrobex.tvstationproject.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.rtcdemo.bean.RTCAuthInfo;
import com.ralrobex.tvstationproject.model.LoginUser;
import com.ralrobex.tvstationproject.model.event.CallUserEvent;
import com.ralrobex.tvstationproject.model.event.LianMaiUserEvent;
import com.ralrobex.tvstationproject.model.event.MainLianMaiUserEvent;
import com.ralrobex.tvstationproject.model.event.UserEvent;
import com.ralrobex.tvstationproject.model.event.UserListEvent;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

public class MyWSClient extends WebSocketClient {
    private static final String TAG = "MyWSClient";
    private String msg;
    private final Context mContext;
    /**
     * Set by closeSocket so the close it causes does not trigger a reconnect; a later successful
     * open clears it.
     */
    private static boolean isKill = false;
    /**
     * Ensures only one reconnect runs at a time. It stays true until the attempt opens or closes.
     */
    private static boolean isReconnect = false;
    private Timer mTimer;
    private long mWsXinTiao;
    private static MyWSClient instance;
    private static URI sUri;

    /**
     * The first call builds the client from the current sUri and keeps that call's context; later
     * calls return the same object and ignore their context argument.
     */
    public static MyWSClient getInstance(Context context) {
        if (instance == null) {
            synchronized (MyWSClient.class) {
                if (instance == null) {
                    instance = new MyWSClient(sUri, context);
                }
            }
        }

        return instance;
    }

    /**
     * isKill is set before close so that onClose skips reconnecting. Clearing instance makes the
     * next getInstance build a fresh client.
     */
    public static void closeSocket() {
        if (instance != null) {
            isKill = true;
            instance.close();
            instance = null;
        }
    }

    private MyWSClient(URI serverUri, Context mContext) {
        super(serverUri);
        this.mContext = mContext;
    }

    /**
     * On a malformed URL the exception is only printed and sUri keeps its previous value.
     */
    public static void setUri(String url) {
        try {
            sUri = new URI(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public void onConnect() {
        // The lost-connection timeout is in seconds and is set before connect, so the check
        // applies from the first connection.
        setConnectionLostTimeout(30);
        connect();
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e(TAG, "websocket onOpen");
        isKill = false;
        isReconnect = false;
    }

    @Override
    public void onMessage(String s) {
        // The login state is read again on every message, so a logout stops event delivery right
        // away without closing the socket.
        if (mContext == null || !SpUtils.getLoginEntity(mContext).isLogin()) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(s);
            Log.e(TAG, jsonObject.toString());
            // optString returns an empty string when the key is missing, which matches no branch,
            // so the message is dropped.
            String handler = jsonObject.optString("handler");
            if (Constant.USER_LIST_HANDLER.equals(handler)) {
                String userList = jsonObject.optString("userList");
                UserListEvent event = new UserListEvent();
                event.setMessage(userList);
                EventBus.getDefault().post(event);
            } else if (Constant.CALL_HANDLER.equals(handler)) {
                String authInfo = jsonObject.optString("authInfo");//授权信息
                String callUserInfo = jsonObject.optString("callUserInfo");//该用户信息
                RTCAuthInfo.RTCAuthInfo_Data rtcAuth = JSON.parseObject(authInfo, RTCAuthInfo.RTCAuthInfo_Data.class);
                LoginUser loginUser = JSON.parseObject(callUserInfo, LoginUser.class);

                CallUserEvent event = new CallUserEvent();

                RTCAuthInfo rtcAuthInfo = new RTCAuthInfo();
                rtcAuthInfo.data = rtcAuth;
                event.setAuthInfo(rtcAuthInfo);
                event.setLoginUser(loginUser);
                EventBus.getDefault().post(event);
            } else if (Constant.ERROR_HANDLER.equals(handler)) {
                String msg = jsonObject.optString("msg");
                // onMessage runs on the socket's thread, and a Toast needs the main thread, so it
                // is posted to the main looper.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show());
            } else if (Constant.REMOVE_PERSON_HANDLER.equals(handler)) {
                String userId = jsonObject.optString("userId");

                UserEvent event = new UserEvent();
                // Type 0 marks a removed user and type 1, below, an added one; subscribers tell
                // the two apart only by this value.
                event.setType(0);
                event.setUserId(userId);
                EventBus.getDefault().post(event);
            } else if (Constant.ADD_PERSON_HANDLER.equals(handler)) {
                String userId = jsonObject.optString("userId");

                UserEvent event = new UserEvent();
                event.setType(1);
                event.setUserId(userId);
                EventBus.getDefault().post(event);
            } else if (Constant.LIAN_MAI_HANDLER.equals(handler)) {
                String authInfo = jsonObject.optString("authInfo");//授权信息
                String callUserInfo = jsonObject.optString("callUserInfo");//该用户信息
                // Whether callUserInfo is present picks the event: with it, a LianMaiUserEvent
                // that carries the user; without it, a MainLianMaiUserEvent that carries only the
                // auth data.
                LoginUser loginUser = null;
                if (!TextUtils.isEmpty(callUserInfo)) {
                    loginUser = JSON.parseObject(callUserInfo, LoginUser.class);
                }
                RTCAuthInfo.RTCAuthInfo_Data rtcAuth = JSON.parseObject(authInfo, RTCAuthInfo.RTCAuthInfo_Data.class);

                if (loginUser != null) {
                    LianMaiUserEvent event = new LianMaiUserEvent();
                    RTCAuthInfo rtcAuthInfo = new RTCAuthInfo();
                    rtcAuthInfo.data = rtcAuth;
                    event.setAuthInfo(rtcAuthInfo);
                    event.setLoginUser(loginUser);
                    EventBus.getDefault().post(event);
                } else {
                    MainLianMaiUserEvent event = new MainLianMaiUserEvent();
                    RTCAuthInfo rtcAuthInfo = new RTCAuthInfo();
                    rtcAuthInfo.data = rtcAuth;
                    event.setAuthInfo(rtcAuthInfo);
                    EventBus.getDefault().post(event);
                }

                Log.e(TAG, "收到连麦请求");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose(int i, String s, boolean b) {
        String by = b ? "服务器Cut" : "客户端Cut";
        Log.e(TAG, "Socket : onClose " + by);
        // Reconnects unless the close came from closeSocket.
        if (!isKill)
            onReconnect();
        // This connection has ended, so a failed attempt lets the next close or error try again.
        isReconnect = false;
    }

    @Override
    public void onError(Exception e) {
        if (e != null)
            Log.e(TAG, "Socket : onError");
        // Unlike onClose, this does not check isKill; the isReconnect guard stops it from starting
        // a second attempt alongside one from onClose.
        onReconnect();
    }

    /**
     * Sets the guard, closes the current connection, then reconnects on a new thread, because
     * Java-WebSocket rejects a reconnect started from its own socket thread, which is where
     * onClose and onError run. Exceptions from reconnect are swallowed, so the guard stays set
     * until onOpen or onClose clears it.
     */
    public void onReconnect() {
        if (isReconnect)
            return;
        isReconnect = true;
        onCloseWebsocket();
        // If the socket still reports open after close, no attempt starts and the guard is
        // released at once.
        if (!isOpen()) {
            Runnable sendable = new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "websocket reconnect");
                    try {
                        reconnect();
                    } catch (Exception ignored) {
                    }
                }
            };
            new Thread(sendable).start();
        } else isReconnect = false;
    }

    /**
     * When the socket is not open the message is silently dropped; nothing is queued for later.
     */
    public void sendMsg(String msg) {
        if (isOpen())
            send(msg);
    }

    public void onCloseWebsocket() {
        try {
            close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
