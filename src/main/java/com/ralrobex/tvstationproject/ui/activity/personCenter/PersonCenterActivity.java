/*
 * Fills a screen with PersonFragment by inflating a layout and placing a new fragment instance
 * into its relative container.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.os.Bundle;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.fragment.person.PersonFragment;

/**
 * 我的：hosts PersonFragment, whose close icon finishes this screen.
 */
public class PersonCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        // The layout must be set first so the R.id.relative container exists when openFragment
        // places the fragment.
        openFragment(PersonFragment.newInstance(), R.id.relative);
    }
}
