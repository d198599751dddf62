/*
 * Shows an activity's detail page in a WebView. newInstance stores the VoteEntity in the
 * arguments, and onCreateView reads it back and loads API.activity_detail followed by the entity's
 * id. The fragment must therefore be created through newInstance, or the arguments will not exist.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.VoteEntity;
import com.ralrobex.tvstationproject.ui.view.NestedScrollWebView;
import com.ralrobex.tvstationproject.utils.API;

/**
 * 活动介绍：用网页显示活动详情
 */
public class ActivitiesContentFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.main_web)
    NestedScrollWebView webView;
    @BindView(R.id.relative)
    RelativeLayout relative;

    private VoteEntity voteEntity;

    public static ActivitiesContentFragment newInstance(VoteEntity voteEntity) {
        Bundle args = new Bundle();
        // The VoteEntity is stored as a Serializable, which lets it travel with the fragment's
        // arguments when the fragment is recreated.
        args.putSerializable("data", voteEntity);
        ActivitiesContentFragment fragment = new ActivitiesContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activities_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        voteEntity = (VoteEntity) getArguments().getSerializable("data");
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(API.activity_detail + voteEntity.getId());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed stops the fragment from holding on to the WebView.
        unbinder.unbind();
    }
}
