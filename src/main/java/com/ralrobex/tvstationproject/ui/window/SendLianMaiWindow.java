/*
 * Popup that shows one of two actions at a time, chosen by setLianMai, and passes each tap to an
 * optional listener. initView must run before initListener, because the listener setup uses the
 * views that initView looks up. Neither tap closes the window; that is left to the listener.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseWindow;

public class SendLianMaiWindow extends BaseWindow {

    private View relativeActionOff;
    private View relativeActionAnswer;
    private View tvLianMaiStatus;

    public SendLianMaiWindow(Activity mActivity) {
        super(mActivity);
        initView();
        initListener();
    }

    private void initView() {
        View customView = LayoutInflater.from(mActivity).inflate(R.layout.send_lian_mai_layout, null);
        relativeActionOff = customView.findViewById(R.id.relative_action_off);
        relativeActionAnswer = customView.findViewById(R.id.relative_action_answer);
        tvLianMaiStatus = customView.findViewById(R.id.tv_lian_mai_status);

        initPopupWindow(customView);

    }

    private void initListener(){
        relativeActionOff.setOnClickListener(view -> {
            if (sendLianMaiWindowListener != null){
                sendLianMaiWindowListener.onOff();
            }
        });

        relativeActionAnswer.setOnClickListener(view -> {
            if (sendLianMaiWindowListener != null){
                sendLianMaiWindowListener.onAnswer();
            }
        });
    }

    /**
     * true shows the off action and the status text and hides answer; false does the opposite, so
     * exactly one action is visible after each call. Until the first call, the visibility is
     * whatever the layout declares.
     */
    public void setLianMai(boolean isLianMai){
        if (isLianMai){
            relativeActionOff.setVisibility(View.VISIBLE);
            tvLianMaiStatus.setVisibility(View.VISIBLE);
            relativeActionAnswer.setVisibility(View.GONE);
        }else {
            relativeActionOff.setVisibility(View.GONE);
            tvLianMaiStatus.setVisibility(View.GONE);
            relativeActionAnswer.setVisibility(View.VISIBLE);
        }
    }


    private SendLianMaiWindowListener sendLianMaiWindowListener;

    public void setSendLianMaiWindowListener(SendLianMaiWindowListener sendLianMaiWindowListener) {
        this.sendLianMaiWindowListener = sendLianMaiWindowListener;
    }

    /**
     * onOff fires from the off action and onAnswer from the answer action; each only fires while
     * its view is visible and a listener is set.
     */
    public interface SendLianMaiWindowListener{
        void onOff();
        void onAnswer();
    }

}
