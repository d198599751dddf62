/*
 * Shows the user's avatar and name above a three-entry menu that opens the user's own requests,
 * the entries they have commented on and their favourites. onCreateView binds views, builds the
 * adapter in initView, fills the menu in initData and attaches the click listener in initListener.
 * initData and initListener both use mAdapter, so initView must come first. Each onResume re-reads
 * the stored login and user data to update the header.
 */
package com.ralrobex.wenzheng.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.ActionEntity;
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.SpUtils;
import com.ralrobex.wenzheng.ui.activity.MyCommentActivity;
import com.ralrobex.wenzheng.ui.activity.MyLikeWzListActivity;
import com.ralrobex.wenzheng.ui.activity.MySqActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WenZhengPersonFragment extends BaseFragment {

    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * These are fixed menu entries. Their names also serve as the keys of the click dispatch in
     * initListener.
     */
    private List<ActionEntity> mList = new ArrayList<>();
    private RecyclerAdapter<ActionEntity> mAdapter;

    /**
     * Takes no arguments. The empty Bundle only satisfies setArguments.
     */
    public static WenZhengPersonFragment newInstance() {

        Bundle args = new Bundle();

        WenZhengPersonFragment fragment = new WenZhengPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wen_zheng_person, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out, the default icon and an empty name are shown. When logged in with an
        // empty avatar URL, the image view is left as it was.
        UserEntity userEntity = SpUtils.getUserEntity(mActivity);
        if (!SpUtils.getLoginEntity(mActivity).isLogin()) {
            profileImage.setImageResource(R.mipmap.icon_touxiang);
            textUserName.setText("");
        } else {
            if (!TextUtils.isEmpty(userEntity.getAvatar())) {
                ImageLoader.loadImageUrl(mActivity, userEntity.getAvatar(), profileImage);
            }
            textUserName.setText(userEntity.getRealname());
        }
    }

    private void initListener() {
        // Clicks stop when isLogin() returns false. Otherwise they dispatch on the action name, so
        // each string here must match initData exactly or the click does nothing.
        mAdapter.setOnItemClickListener((view, position) -> {
            ActionEntity entity = mList.get(position);
            if (!isLogin()) return;
            switch (entity.getActionName()) {
                case "我的诉求":
                    startActivity(new Intent(mActivity, MySqActivity.class));
                    break;
                case "我评价的":
                    startActivity(new Intent(mActivity, MyCommentActivity.class));
                    break;
                case "我的收藏":
                    startActivity(new Intent(mActivity, MyLikeWzListActivity.class));
                    break;
            }
        });
    }

    private void initData() {
        // initData runs on every onCreateView, while mList belongs to the fragment. Clearing first
        // keeps the menu from being added twice when the view is created again.
        mList.clear();
        mList.add(new ActionEntity().setActionName("我的诉求").setActionIcon(R.mipmap.icon_my_suqiu));
        mList.add(new ActionEntity().setActionName("我评价的").setActionIcon(R.mipmap.icon_my_wz_comment));
        mList.add(new ActionEntity().setActionName("我的收藏").setActionIcon(R.mipmap.icon_my_shou_cang));
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Each row shows the entry's name and its icon resource.
        mAdapter = new RecyclerAdapter<ActionEntity>(mActivity, mList, R.layout.message_type_item_layout) {
            @Override
            protected void convert(ViewHolder holder, ActionEntity entity, int position) {
                holder.setText(R.id.action_name, entity.getActionName());
                ImageView imageViewById = (ImageView) holder.getView(R.id.action_icon);
                imageViewById.setImageResource(entity.getActionIcon());
            }
        };
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.action_my_wz)
    public void onViewClicked() {

    }
}
