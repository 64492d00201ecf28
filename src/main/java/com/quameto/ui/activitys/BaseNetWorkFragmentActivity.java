/*
 * Adds fragment swapping to the network base: subclasses name the host view through
 * getChildContainer, and openFragment replaces its content and keeps the fragment in
 * mCurrentFragment.
 */
package com.quameto.ui.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.quameto.R;
import com.quameto.util.DataReceiver;

public abstract class BaseNetWorkFragmentActivity<T, P> extends BaseNetWorkActivity<T, P> implements DataReceiver<T> {

    protected Fragment mCurrentFragment = null;

    protected abstract int getChildContainer();

    protected void openFragment(Fragment f, boolean isBackStack) {

        if (f == null) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        mCurrentFragment = f;

        if (isBackStack) {
            // Animations are set only when isBackStack is true, but the transaction is never added
            // to the back stack either way.
            ft.setCustomAnimations(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out,
                    R.anim.fragment_slide_right_in, R.anim.fragment_slide_left_out);
        }
        ft.disallowAddToBackStack();

        ft.replace(getChildContainer(), f);
        // Allows the commit after state has been saved, e.g. when data arrives in the background,
        // at the cost that the change can be lost on restore.
        ft.commitAllowingStateLoss();
    }

}
