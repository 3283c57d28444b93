/*
 * Small animation helpers: linear interpolation between two values, and conversion from sp to
 * pixels.
 */
package com.ixrivan.moblie.widget.tablayout;

import android.content.Context;
import android.support.v4.view.animation.FastOutSlowInInterpolator;

public class AnimUtils {

    static final FastOutSlowInInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR =
            new FastOutSlowInInterpolator();

    static int lerp(int startValue, int endValue, float fraction) {
        // The int version rounds the step. For example, lerp(0, 10, 0.25f) gives 0 + round(2.5) =
        // 3.
        return startValue + Math.round(fraction * (endValue - startValue));
    }

    static float lerp(float startValue, float endValue, float fraction) {
        return startValue + (fraction * (endValue - startValue));
    }

    public static float spToPx(Context context, int sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, so 14 sp at a scaledDensity of 2.0 gives
        // 28 px.
        return sp * scaledDensity;
    }

}
