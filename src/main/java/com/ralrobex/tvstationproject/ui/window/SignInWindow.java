/*
 * Full-screen popup whose only behaviour is closing when the relative view is tapped.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseWindow;

public class SignInWindow extends BaseWindow {

    public SignInWindow(Activity mActivity) {
        super(mActivity);
        initView();
    }

    private void initView() {
        View customView = LayoutInflater.from(mActivity).inflate(R.layout.sigin_dialog_layout, null);

        customView.findViewById(R.id.relative).setOnClickListener(v -> dismissWindow());

        // Passes a fourth argument of -1 to initPopupWindow, which the other windows here do not
        // do.
        initPopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, -1);
    }

}
