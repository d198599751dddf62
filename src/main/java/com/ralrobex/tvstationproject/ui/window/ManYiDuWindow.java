/*
 * Full-screen popup with three choices. Each choice reports a fixed number, 1, 2 or 3, to a
 * listener and closes the window. Tapping frame_layout closes the window without reporting
 * anything.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseWindow;

public class ManYiDuWindow extends BaseWindow {

    private ManYiDuWindowListener manYiDuWindowListener;

    public void setManYiDuWindowListener(ManYiDuWindowListener manYiDuWindowListener) {
        this.manYiDuWindowListener = manYiDuWindowListener;
    }

    public ManYiDuWindow(Activity mActivity) {
        super(mActivity);
        initView();
    }

    private void initView() {
        View customView = LayoutInflater.from(mActivity).inflate(R.layout.ping_fen_layout, null);
        View view1 = customView.findViewById(R.id.floating_1);
        View view2 = customView.findViewById(R.id.floating_2);
        View view3 = customView.findViewById(R.id.floating_3);

        customView.findViewById(R.id.frame_layout).setOnClickListener(view -> dismissWindow());

        // While no listener is set, a choice does nothing and does not even close the window. With
        // a listener, the window is dismissed before the callback runs.
        view1.setOnClickListener(view -> {
            if (manYiDuWindowListener != null){
                dismissWindow();
                manYiDuWindowListener.onManYiDu(1);
            }
        });

        view2.setOnClickListener(view -> {
            if (manYiDuWindowListener != null){
                dismissWindow();
                manYiDuWindowListener.onManYiDu(2);
            }
        });

        view3.setOnClickListener(view -> {
            if (manYiDuWindowListener != null){
                dismissWindow();
                manYiDuWindowListener.onManYiDu(3);
            }
        });

        // Sized to match the parent in both directions, unlike the windows that call the
        // single-argument initPopupWindow.
        initPopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public interface ManYiDuWindowListener{
        void onManYiDu(int type);
    }

}
