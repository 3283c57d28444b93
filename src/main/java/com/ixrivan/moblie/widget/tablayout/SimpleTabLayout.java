package com.ixrivan.moblie.widget.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The task centre's tab strip; the indicator background is not drawn.
 */
public class SimpleTabLayout extends TabLayout {

    public SimpleTabLayout(Context context) {
        super(context);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The strip looks the same whatever value is passed; the indicator background is not drawn
     * either way.
     */
    public void setHasIndicatorBackground(boolean hasIndicatorBackground) {
    }
}
