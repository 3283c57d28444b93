package com.ixrivan.moblie.base.baseapp.anim;

import com.ixrivan.moblie.R;

/**
 * New pages slide in from the right; popped pages slide back out to the right.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        // Arguments follow the constructor order: enter, exit, popEnter, popExit.
        super(R.anim.default_anim_fromright, R.anim.default_anim_toleft,
                R.anim.default_anim_fromleft, R.anim.default_anim_toright);
    }
}
