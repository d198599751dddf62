/*
 * A single row with a name, a content text, a remark and an optional right-side indicator, set up
 * from the SimpleTextCell XML attributes. The two-argument constructor inflates the row and only
 * reads the attributes into fields. onFinishInflate then binds the child views and applies those
 * values, so the setters work only after inflation has finished. Getters return the stored
 * strings, with null turned into "" for content and remark.
 */
package com.ralrobex.tvstationproject.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.tvstationproject.R;

public class SimpleTextCellView extends LinearLayout {
    private String itemName;
    private String itemHint;
    private String itemContent = "";
    private String itemRemark = "";
    private String itemRemarkHint;
    private TextView tvItemName,tvItemContent,tvRemark;
    private ImageView ivright;
    private boolean showIndicator;

    public SimpleTextCellView(Context context) {
        super(context);
    }

    public SimpleTextCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.simple_text_cell_layout, this, true);
        // Values are kept in fields because the child TextViews are looked up later, in
        // onFinishInflate.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SimpleTextCell);
        itemName = array.getString(R.styleable.SimpleTextCell_item_name);
        itemHint = array.getString(R.styleable.SimpleTextCell_item_hint);
        // getString returns null when the attribute is absent, which replaces the "" initialiser.
        // The getters below compensate for that.
        itemContent = array.getString(R.styleable.SimpleTextCell_item_content);
        itemRemark = array.getString(R.styleable.SimpleTextCell_item_remark);
        itemRemarkHint = array.getString(R.styleable.SimpleTextCell_item_remark_hint);
        // The indicator shows unless show_indicator is set to false.
        showIndicator = array.getBoolean(R.styleable.SimpleTextCell_show_indicator, true);
        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvItemName=(TextView)findViewById(R.id.tv_item_name);
        tvItemContent=(TextView)findViewById(R.id.tv_item_content);
        tvRemark=(TextView)findViewById(R.id.tv_remark);
        ivright=(ImageView)findViewById(R.id.iv_right);
        if(!TextUtils.isEmpty(itemName)){
            tvItemName.setText(itemName);
        }
        // Content text wins over the hint. The hint is applied only when no content was given.
        if(!TextUtils.isEmpty(itemContent)){
            tvItemContent.setText(itemContent);
        }else if(!TextUtils.isEmpty(itemHint)){
            tvItemContent.setHint(itemHint);
        }
        if(!TextUtils.isEmpty(itemRemarkHint)){
            tvRemark.setHint(itemRemarkHint);
        }else {
            // Both remark hint and remark text are forced to "" when their attribute is empty.
            tvRemark.setHint("");
        }
        if(!TextUtils.isEmpty(itemRemark)){
            tvRemark.setText(itemRemark);
        }else {
            tvRemark.setText("");
        }
        if(showIndicator){
            ivright.setVisibility(VISIBLE);
        }else {
            ivright.setVisibility(GONE);
        }
    }

    public String getItemContent() {
        return TextUtils.isEmpty(itemContent)?"":itemContent;
    }

    public void setRemarkColor(int color){
        tvRemark.setTextColor(color);
    }

    /**
     * Stores the value as given, so getItemRemark can still return "" for a null argument.
     */
    public void setRemarkContent(String itemRemark) {
        this.itemRemark = itemRemark;
        tvRemark.setText(itemRemark);
    }

    public String getItemRemark() {
        return TextUtils.isEmpty(itemRemark)?"":itemRemark;
    }

    /**
     * Updates only the TextView. The itemName field keeps its XML value.
     */
    public void setItemName(String name) {
        tvItemName.setText(name);
    }

    /**
     * Empty or null input is stored and shown as "", so getItemContent never sees null after this
     * call.
     */
    public void setItemContent(String itemContent) {
        if(TextUtils.isEmpty(itemContent)){
            this.itemContent = "";
            tvItemContent.setText("");
        }else {
            this.itemContent = itemContent;
            tvItemContent.setText(itemContent);
        }
    }

    public String getItemHint() {
        // May be null when the item_hint attribute was not set.
        return itemHint;
    }
}
