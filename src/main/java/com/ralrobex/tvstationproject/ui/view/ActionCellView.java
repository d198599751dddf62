/*
 * Builds, in code, a vertical LinearLayout holding a thin divider over a centered text row of
 * fixed height. Callers set the row's text and color through the two setters, which write straight
 * to that TextView.
 */
package com.ralrobex.tvstationproject.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One full-width text row of an action list, with a divider line above it.
 */
public class ActionCellView extends LinearLayout {
    private TextView tvActionName;

    public ActionCellView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // density converts dp sizes to pixels: at density 2.0 the text row is (int)(50 * 2.0) =
        // 100 px tall, and the divider is (int)(0.5 * 2.0) = 1 px.
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // Math.max keeps the divider at least 1 px: at density 1.0, (int)(0.5f) is 0 and would
        // give the line no height.
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

        tvActionName = new TextView(context);
        tvActionName.setGravity(Gravity.CENTER);
        tvActionName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvActionName.setTextColor(0xFF333333);
        addView(tvActionName, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
    }

    public void setActionName(String actionName) {
        tvActionName.setText(actionName);
    }

    public void setActionNameColor(int color) {
        // Replaces the default text color set in the constructor; it has no effect on the divider.
        tvActionName.setTextColor(color);
    }
}
