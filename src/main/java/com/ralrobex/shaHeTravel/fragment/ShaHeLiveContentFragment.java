/*
 * Shows the summary text of one OnlineLive item in a single TextView. newInstance stores the item
 * under "data", and onCreateView reads it back once the view is bound. updateData rewrites the
 * text for another item. Because updateData writes to textContent directly, it needs a bound view,
 * which exists between onCreateView and onDestroyView.
 */
package com.ralrobex.shaHeTravel.fragment;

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

public class ShaHeLiveContentFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.text_content)
    TextView textContent;

    private String content;
    private OnlineLive entity;

    public static ShaHeLiveContentFragment newInstance(OnlineLive onlineLive) {
        Bundle args = new Bundle();
        args.putSerializable("data", onlineLive);
        ShaHeLiveContentFragment fragment = new ShaHeLiveContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_content, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The item is read here rather than in onCreate, so the summary is set again each time the
        // view is rebuilt.
        entity = (OnlineLive) getArguments().getSerializable("data");
        textContent.setText(entity.getSummary());
        return view;
    }

    public void updateData(OnlineLive entity) {
        textContent.setText(entity.getSummary());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
