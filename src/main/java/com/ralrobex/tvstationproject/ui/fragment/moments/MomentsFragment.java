/*
 * Shows the circle screen. It binds the title bar and sets the title from the isMy argument. It
 * places a MomentsListFragment built with the same flag into the child container, and opens
 * AddMomentsActivity from the add icon.
 */
package com.ralrobex.tvstationproject.ui.fragment.moments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.ui.activity.moments.AddMomentsActivity;

/**
 * 邢台圈：标题栏（发布入口）和动态列表；newInstance(true) 只看自己的动态
 */
public class MomentsFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.relative_top_view)
    RelativeLayout relativeTopView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    public static MomentsFragment newInstance() {
        return newInstance(false);
    }

    /**
     * The flag is stored in the arguments so it survives fragment re-creation and can be read back
     * in onCreateView.
     */
    public static MomentsFragment newInstance(boolean isMy) {
        Bundle args = new Bundle();
        args.putBoolean("isMy", isMy);
        MomentsFragment fragment = new MomentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moments, container, false);
        unbinder = ButterKnife.bind(this, view);
        setBarHeigth(relativeTopView);
        boolean isMy = getArguments().getBoolean("isMy", false);
        tvTitle.setText(isMy ? "圈子" : "邢台圈");
        // Replacing rather than adding means each new view creation swaps in a fresh list fragment
        // instead of stacking a second one in the container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.relative, MomentsListFragment.newInstance(isMy))
                .commit();
        return view;
    }

    @OnClick(R.id.iv_add)
    public void onViewClicked() {
        // When isLogin() returns false, the publish screen is not opened.
        if (!isLogin()) return;
        startActivity(new Intent(mActivity, AddMomentsActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the fragment's view is gone.
        unbinder.unbind();
    }
}
