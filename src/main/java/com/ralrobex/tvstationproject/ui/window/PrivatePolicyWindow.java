/*
 * Dialog that asks the user to accept a privacy policy. Consent stores a flag through SpUtils,
 * closes the dialog and then notifies the listener. Cancel only closes it. The third view calls
 * onLookDelegate and leaves the dialog open. The listener is optional.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.utils.SpUtils;

@SuppressLint("ValidFragment")
public class PrivatePolicyWindow extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it is requested here before the view is built.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View transitionView = inflater.inflate(R.layout.private_policy_window_layout, null);

        initView(transitionView);

        return transitionView;
    }


    private void initView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        view.findViewById(R.id.tv_consent).setOnClickListener(v -> {
            // The flag is written before dismiss and the callback, so it is already stored when
            // onClick runs.
            SpUtils.setIsConsetPrivatePolicy(getContext(), true);
            dismiss();
            if (privatePolicyWindowListener != null){
                privatePolicyWindowListener.onClick();
            }
        });

        view.findViewById(R.id.linear_look_delegate).setOnClickListener(v -> {
            if (privatePolicyWindowListener != null){
                // The dialog stays open here, and nothing happens if no listener is set.
                privatePolicyWindowListener.onLookDelegate();
            }
        });
    }

    private PrivatePolicyWindowListener privatePolicyWindowListener;

    public void setPrivatePolicyWindowListener(PrivatePolicyWindowListener privatePolicyWindowListener) {
        this.privatePolicyWindowListener = privatePolicyWindowListener;
    }

    public interface PrivatePolicyWindowListener{
        void onClick();
        void onLookDelegate();
    }

}
