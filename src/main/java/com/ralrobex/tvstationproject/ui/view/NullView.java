/*
 * An empty-state panel with a message line and an action text. Clicks on the action are forwarded
 * to a listener set from outside, and showView and hideView switch the whole panel between VISIBLE
 * and GONE.
 */
package com.ralrobex.tvstationproject.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrobex.tvstationproject.R;

public class NullView extends RelativeLayout {
    private TextView tvNullContent,tvNullAction;
    private OnClickListener onNullViewClickListener;
    public void setOnNullViewClickListener(OnClickListener onNullViewClickListener) {
        this.onNullViewClickListener = onNullViewClickListener;
    }

    public NullView(Context context) {
        this(context, null);
    }

    public NullView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.null_layout, this, true);
        tvNullContent=(TextView)findViewById(R.id.tv_null_content);
        tvNullAction=(TextView)findViewById(R.id.tv_null_action);
        // The listener is read at click time, so it may be set or replaced after construction.
        // With none set, the click is ignored.
        tvNullAction.setOnClickListener(view -> {
            if(onNullViewClickListener != null){
                onNullViewClickListener.onClick(view);
            }
        });
    }

    public void setNullContent(String nullContent) {
        tvNullContent.setText(nullContent);
    }

    public TextView getTvNullAction() {
        return tvNullAction;
    }

    public void setNullActionName(String actionName){
        tvNullAction.setText(actionName);
    }
    public void showView(){
        setVisibility(VISIBLE);
    }

    public void hideView(){
        // GONE rather than INVISIBLE, so the panel takes no space while hidden.
        setVisibility(GONE);
    }
}
