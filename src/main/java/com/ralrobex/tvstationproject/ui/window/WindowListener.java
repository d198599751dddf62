/*
 * Contract for showing a window at a root view and dismissing it.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.view.View;

public interface WindowListener {
    void showWindow(View root);
    void dismissWindow();
}
