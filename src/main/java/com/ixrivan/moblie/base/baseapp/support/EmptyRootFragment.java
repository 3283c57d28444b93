/*
 * Support fragment whose onCreateFragmentAnimator returns a new DefaultNoAnimator each call,
 * replacing the delegate's default.
 */
package com.ixrivan.moblie.base.baseapp.support;

import com.ixrivan.moblie.base.baseapp.anim.DefaultNoAnimator;
import com.ixrivan.moblie.base.baseapp.anim.FragmentAnimator;

public class EmptyRootFragment extends SupportFragment {
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }
}
