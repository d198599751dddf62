/*
 * Switches between fragments that share one container by hiding and showing them rather than
 * replacing them. Create it with builder, set the container with attach, add each fragment, then
 * call commit once. showFragment has to come after commit, because it only shows and hides
 * fragments that commit has already added.
 */
package com.ralrobex.tvstationproject.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab fragments that share one container: commit() adds them all hidden, showFragment shows one
 * and hides the rest.
 */
public class FragmentHelper {

    private final FragmentManager fragmentManager;
    private int containerId;
    /**
     * Order of addition is the order commit adds them in; the same list decides what showFragment
     * hides.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private FragmentHelper(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public static FragmentHelper builder(FragmentActivity activity) {
        return new FragmentHelper(activity);
    }

    public FragmentHelper attach(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public FragmentHelper addFragment(Fragment fragment) {
        fragments.add(fragment);
        return this;
    }

    public FragmentHelper commit() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // Each fragment goes in hidden, so nothing is visible until showFragment picks one.
            transaction.add(containerId, fragment).hide(fragment);
        }
        transaction.commit();
        return this;
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            // Matched by identity; a fragment that is not in the list shows nothing and hides all
            // the others.
            if (f == fragment) {
                transaction.show(f);
            } else {
                transaction.hide(f);
            }
        }
        transaction.commit();
    }
}
