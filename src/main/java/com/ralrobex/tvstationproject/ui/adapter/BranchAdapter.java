/*
 * Expandable-list adapter with two levels. Each group is a PersonGroupEntity shown by organisation
 * name, with an arrow that reflects whether it is expanded. Its children are that group's
 * LoginUser entries, each shown with name, avatar and online state. Rows are recycled through
 * UniversalViewHolder.get using convertView. Every lookup indexes the list passed to the
 * constructor, which is held by reference, so changes to that list appear the next time the list
 * view queries the adapter.
 */
package com.ralrobex.tvstationproject.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.model.LoginUser;
import com.ralrobex.tvstationproject.model.PersonGroupEntity;
import com.ralrobex.tvstationproject.utils.ImageLoader;

import java.util.List;

public class BranchAdapter extends BaseExpandableListAdapter {

    private List<PersonGroupEntity> mList;
    private Context mContext;

    public BranchAdapter(List<PersonGroupEntity> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null user list counts as zero children, so the group still shows and toggles but has
        // no rows under it.
        return mList.get(groupPosition).getLoginUserList() == null ? 0 : mList.get(groupPosition).getLoginUserList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getLoginUserList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are plain positions, and child ids are positions within their group, so
        // children of different groups share the same ids.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        PersonGroupEntity personGroupEntity = mList.get(groupPosition);
        // Reuses convertView when the list view supplies one; otherwise a new view is made from
        // group_item_layout.
        UniversalViewHolder holder = UniversalViewHolder.get(convertView, parent, mContext, R.layout.group_item_layout);
        ImageView imageSelect = holder.getView(R.id.image_select);

        // The arrow is set in both branches because a recycled view may still show the previous
        // group's state.
        if (isExpanded) {
            imageSelect.setImageResource(R.mipmap.icon_arrow_up);
        } else {
            imageSelect.setImageResource(R.mipmap.icon_arrow_down);
        }
        holder.setText(R.id.tv_group_name, personGroupEntity.getOrgName());

        return holder.getConvertView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        LoginUser loginUser = mList.get(groupPosition).getLoginUserList().get(childPosition);
        UniversalViewHolder holder = UniversalViewHolder.get(convertView, parent, mContext, R.layout.person_item_layout);
        holder.setText(R.id.tv_user_name, loginUser.getRealname());

        ImageView iv_user_icon = holder.getView(R.id.iv_user_icon);
        ImageView ivOnlineType = holder.getView(R.id.iv_online_type);
        TextView tvOnlineType = holder.getView(R.id.tv_onLine_type);

        // A null or empty avatar falls back to the default icon. Both branches set the image, so a
        // recycled row never keeps another user's picture.
        if (TextUtils.isEmpty(loginUser.getAvatar())) {
            iv_user_icon.setImageResource(R.mipmap.icon_touxiang);
        } else {
            ImageLoader.loadImageUrl(mContext, loginUser.getAvatar(), iv_user_icon);
        }

        // Only the value 1 counts as online. Any other value, for example 0, shows the grey
        // offline icon, colour and label.
        if (loginUser.getOnline() == 1) {
            ivOnlineType.setImageResource(R.drawable.ic_brightness_green);
            tvOnlineType.setTextColor(mContext.getResources().getColor(R.color.Green));
            tvOnlineType.setText("在线");
        } else {
            ivOnlineType.setImageResource(R.drawable.ic_brightness_gray);
            tvOnlineType.setTextColor(mContext.getResources().getColor(R.color.darker_gray));
            tvOnlineType.setText("离线");
        }

        return holder.getConvertView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true makes every child row selectable, so the list view delivers child click
        // events for all of them.
        return true;
    }
}
