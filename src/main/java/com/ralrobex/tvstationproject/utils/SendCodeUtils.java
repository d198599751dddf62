/*
 * Sends an SMS code request for a phone number and turns the given TextView into a 60-second
 * resend countdown while it runs. The view is disabled and grayed first, a CountDownTimer then
 * drives its label, and the request is posted through HttpUtils. A success response only shows a
 * toast, and the countdown keeps running either way. A network error cancels the timer and
 * restores the view at once.
 */
package com.ralrobex.tvstationproject.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrobex.tvstationproject.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class SendCodeUtils {

    /**
     * Delegates with smsmode fixed at 1.
     */
    public static void sendCode(Activity mActivity, String phone,TextView textView) {
        sendCode(mActivity, phone,1,textView);
    }
    /**
     * The type is sent as its decimal string in the "smsmode" field, so 1 becomes "1".
     */
    public static void sendCode(Activity mActivity, String phone,int type,TextView textView) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("smsmode", type + "");

        // The view is disabled before the request goes out, so it cannot be tapped again until
        // onFinish or onError re-enables it.
        textView.setEnabled(false);
        textView.setTextColor(mActivity.getResources().getColor(R.color.textContentColor));
        textView.setBackground(mActivity.getResources().getDrawable(R.drawable.gray_round_bg));

        // 60000 ms in total with a tick every 1000 ms; integer division truncates, so 59400 ms
        // remaining shows as 59.
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(millisUntilFinished / 1000 + "S后重新发送");

            }

            @Override
            public void onFinish() {
                //结束
                textView.setEnabled(true);
                // Restores the same enabled white-on-blue look that onError sets.
                textView.setTextColor(mActivity.getResources().getColor(R.color.white));
                textView.setBackground(mActivity.getResources().getDrawable(R.drawable.blue_round_bg));
                textView.setText("重新发送");
            }
        };
        // The timer starts before the request is sent, so the countdown runs whatever the outcome
        // unless onError cancels it.
        timer.start();

        HttpUtils.getInstance().Post(mActivity, params, "https://api.station.example/jeecg-boot/sys/sms", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // optBoolean yields false when "success" is missing or not a boolean, so such a
                // response takes the failure toast.
                if(response.optBoolean("success")){
                    Toast.makeText(mActivity,"短信发送成功",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity,"短信发送失败，十分钟内无法重新发送",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                Log.e("body","");
                textView.setEnabled(true);
                // Cancelling stops further ticks from overwriting the restored label and keeps
                // onFinish from running later.
                timer.cancel();
                textView.setTextColor(mActivity.getResources().getColor(R.color.white));
                textView.setBackground(mActivity.getResources().getDrawable(R.drawable.blue_round_bg));
                textView.setText("重新发送");
            }
        });
    }
}
