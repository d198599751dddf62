/*
 * Asks the points service to award points after a user action by sending a GET through the shared
 * HttpUtils instance. The register call gives the user no feedback, while the post and comment
 * calls show a toast whether or not the award request succeeds. The methods keep no state and can
 * be called in any order.
 */
package com.ralrobex.tvstationproject.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import okhttp3.Request;

import org.json.JSONObject;

public class JiFenUtils {

    //注册积分请求,结果不提示
    public static void jiFenRegister(Activity mActivity){

        // Both callbacks only log empty strings, so a failed registration award goes unnoticed by
        // the user.
        HttpUtils.getInstance().GET(mActivity, "https://points.example/jeecg-boot/mall/mallReciveRecord/register", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("","");
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                Log.e("","");
            }
        });

    }

    //发布资讯,积分+10
    public static void jiFenPost(Activity mActivity){
        HttpUtils.getInstance().GET(mActivity, "https://points.example/jeecg-boot/mall/mallReciveRecord/post", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // The "+10" is fixed text; nothing is read from the response.
                Toast.makeText(mActivity,"发布成功,积分+10",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                // On failure the toast still reports the post as done, just without the points
                // text, so a failed award never looks like a failed post.
                Toast.makeText(mActivity,"发布成功",Toast.LENGTH_SHORT).show();
            }
        });
    }


    //评论,积分+10
    public static void jiFenComment(Activity mActivity){
        // Same pattern as jiFenPost, with the comment endpoint and comment wording.
        HttpUtils.getInstance().GET(mActivity, "https://points.example/jeecg-boot/mall/mallReciveRecord/comment", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Toast.makeText(mActivity,"评价成功,积分+10",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                Toast.makeText(mActivity,"评价成功",Toast.LENGTH_SHORT).show();
            }
        });
    }

}
