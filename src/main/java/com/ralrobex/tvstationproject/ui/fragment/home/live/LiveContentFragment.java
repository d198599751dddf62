/*
 * Displays the summary text of one live broadcast, passed in as the "data" argument; updateData
 * can later replace the text shown.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.model.OnlineLive;

public class LiveContentFragment extends Fragment {

    private String content;
    private OnlineLive entity;
    Unbinder unbinder;
    @BindView(R.id.text_content)
    TextView textContent;

    public static LiveContentFragment newInstance(OnlineLive onlineLive) {
        Bundle args = new Bundle();
        args.putSerializable("data", onlineLive);
        LiveContentFragment fragment = new LiveContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_content, container, false);

        unbinder = ButterKnife.bind(this, view);
        // The argument is dereferenced directly, so the fragment must be created through
        // newInstance for getArguments() and the entity to be present.
        entity = (OnlineLive) getArguments().getSerializable("data");
        textContent.setText(entity.getSummary());
        return view;
    }

    /**
     * Only the TextView changes; entity keeps the original argument. textContent is bound by
     * ButterKnife, so this relies on being called between onCreateView and onDestroyView.
     */
    public void updateData(OnlineLive entity) {
        textContent.setText(entity.getSummary());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
