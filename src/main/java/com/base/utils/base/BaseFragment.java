/*
 * Stores the activity a fragment is attached to in baseContext, so subclasses can use it once
 * onAttach has run.
 */
package com.base.utils.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Keeps the hosting activity as baseContext for the fragments of this library.
 */
public class BaseFragment extends Fragment {

    protected Activity baseContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        baseContext = activity;
    }
}
