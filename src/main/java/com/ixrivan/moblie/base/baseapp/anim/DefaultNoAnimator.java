package com.ixrivan.moblie.base.baseapp.anim;

/**
 * Pages change without any transition animation.
 */
public class DefaultNoAnimator extends FragmentAnimator {
    public DefaultNoAnimator() {
        // All zero, so AnimatorHelper.load returns null for every transition.
        super(0, 0, 0, 0);
    }
}
