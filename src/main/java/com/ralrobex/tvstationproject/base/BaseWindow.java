/*
 * Base for bottom popups over an activity. A subclass builds its view and calls an initPopupWindow
 * overload, then showWindow anchors the popup at the bottom and dims the activity window to 0.6
 * alpha. The dismiss listener restores alpha 1.0 however the popup closes. Without initPopupWindow
 * first, showWindow and dismissWindow do nothing.
 */
package com.ralrobex.tvstationproject.base;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralrobex.tvstationproject.R;

public class BaseWindow {

    protected PopupWindow mPopupWindow;

    public BaseWindow(Activity activity) {
        mActivity = activity;
    }

    protected Activity mActivity;

    protected void initPopupWindow(View view) {
        initPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void initProgress(TwinklingRefreshLayout trl) {
        ProgressLayout headerView = new ProgressLayout(mActivity);
        headerView.setColorSchemeResources(R.color.blue);
        trl.setHeaderView(headerView);
    }

    protected void initPopupWindow(View view, int dx, int dy) {
        initPopupWindow(view, dx, dy, R.style.WindowAnim);
    }

    /**
     * The second and third arguments become the popup's width and height, and each call replaces
     * the earlier popup.
     */
    public void initPopupWindow(View view, int dx, int dy, final int style) {
        mPopupWindow = new PopupWindow(view, dx, dy);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        // A non-null background lets outside touches and the back key dismiss the focusable popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(style);
        mPopupWindow.setOnDismissListener(() -> setAlpha(1.0f));
    }

    public void showWindow(View view) {
        if(mPopupWindow != null) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            setAlpha(0.6f);
        }
    }

    public void dismissWindow() {
        if(mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    protected void showToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Changes the alpha of the whole activity window, not just the popup.
     */
    protected void setAlpha(float value) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = value;
        window.setAttributes(lp);
    }
}
