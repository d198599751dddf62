package com.ralrobex.tvstationproject.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's one HTTP client. Every request carries the stored login token as X-Access-Token, and
 * every callback runs on the main thread with the whole JSON envelope the server answered.
 */
public class HttpUtils {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    private static HttpUtils instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnOkHttpCallback {
        /**
         * Any HTTP 200 answer whose body is JSON, whatever its "success" says.
         */
        void onSuccess(JSONObject body);

        /**
         * HTTP error status, network failure (code 0) or a body that is not JSON.
         */
        void onError(Request request, int code, Exception e);
    }

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /**
     * With the system property "tvstation.server" set (e.g. http://127.0.0.1:8765), the scheme,
     * host and port of url are replaced by it and path and query are kept; unset, url is returned
     * as it is.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("tvstation.server");
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int hostStart = url.indexOf("://");
        hostStart = hostStart < 0 ? 0 : hostStart + 3;
        int pathStart = url.length();
        for (int i = hostStart; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                pathStart = i;
                break;
            }
        }
        return server + url.substring(pathStart);
    }

    public void GET(Context context, String url, OnOkHttpCallback callback) {
        GET(context, url, true, callback);
    }

    /**
     * withToken false sends the request without the login token.
     */
    public void GET(Context context, String url, boolean withToken, OnOkHttpCallback callback) {
        Request.Builder builder = new Request.Builder().url(serverUrl(url)).get();
        if (withToken) {
            addToken(context, builder);
        }
        execute(builder.build(), callback);
    }

    /**
     * Form post (application/x-www-form-urlencoded). Entries with a null value are left out.
     */
    public void Post(Context context, Map<String, String> params, String url, OnOkHttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        execute(newBuilder(context, url).post(form.build()).build(), callback);
    }

    /**
     * Post of a JSON text body.
     */
    public void Post(Context context, String json, String url, OnOkHttpCallback callback) {
        execute(newBuilder(context, url).post(RequestBody.create(JSON_TYPE, json)).build(), callback);
    }

    public void Put(Context context, String json, String url, OnOkHttpCallback callback) {
        execute(newBuilder(context, url).put(RequestBody.create(JSON_TYPE, json)).build(), callback);
    }

    /**
     * The ids go in url's query string.
     */
    public void Delete(Context context, String url, OnOkHttpCallback callback) {
        execute(newBuilder(context, url).delete().build(), callback);
    }

    /**
     * Multipart post of params only (no files).
     */
    public void upLoadFile(Context context, Map<String, String> params, String url, List<String> paths, OnOkHttpCallback callback) {
        upLoadFile(context, params, url, "file", paths, callback);
    }

    /**
     * Multipart post: params (may be null; null values are left out) as text parts, every path
     * as a file part named fileField.
     */
    public void upLoadFile(Context context, Map<String, String> params, String url, String fileField, List<String> paths, OnOkHttpCallback callback) {
        MultipartBody.Builder body = newMultipart(params);
        if (paths != null) {
            for (String path : paths) {
                addFile(body, fileField, path);
            }
        }
        execute(newBuilder(context, url).post(body.build()).build(), callback);
    }

    /**
     * Multipart post: params (may be null) as text parts, fileMap (field to local path, may be
     * null) as file parts.
     */
    public void upLoadFileMap(Context context, Map<String, String> params, String url, Map<String, String> fileMap, OnOkHttpCallback callback) {
        MultipartBody.Builder body = newMultipart(params);
        if (fileMap != null) {
            for (Map.Entry<String, String> entry : fileMap.entrySet()) {
                addFile(body, entry.getKey(), entry.getValue());
            }
        }
        execute(newBuilder(context, url).post(body.build()).build(), callback);
    }

    /**
     * Multipart post of one file as fileField, with params (may be null).
     */
    public void upLoadVideo(Context context, Map<String, String> params, String url, String fileField, String path, OnOkHttpCallback callback) {
        MultipartBody.Builder body = newMultipart(params);
        addFile(body, fileField, path);
        execute(newBuilder(context, url).post(body.build()).build(), callback);
    }

    private Request.Builder newBuilder(Context context, String url) {
        Request.Builder builder = new Request.Builder().url(serverUrl(url));
        addToken(context, builder);
        return builder;
    }

    private void addToken(Context context, Request.Builder builder) {
        String token = SpUtils.getLoginEntity(context).getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("X-Access-Token", token);
        }
    }

    private MultipartBody.Builder newMultipart(Map<String, String> params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        return body;
    }

    private void addFile(MultipartBody.Builder body, String field, String path) {
        File file = new File(path);
        body.addFormDataPart(field, file.getName(), RequestBody.create(FILE_TYPE, file));
    }

    private void execute(final Request request, final OnOkHttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(request, 0, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String text = response.body() == null ? "" : response.body().string();
                response.close();
                if (code != 200) {
                    IOException e = new IOException("HTTP " + code);
                    mainHandler.post(() -> callback.onError(request, code, e));
                    return;
                }
                JSONObject body;
                try {
                    body = new JSONObject(text);
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(request, code, e));
                    return;
                }
                mainHandler.post(() -> callback.onSuccess(body));
            }
        });
    }
}
