/*
 * A FragmentTabHost that adds nothing of its own; it declares only the constructor that takes
 * attributes, which is the one layout inflation calls.
 */
package com.ixrivan.moblie.widget.tab;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * Tab host whose tabs are fragments.
 */
public class SuperFragmentTabHost extends FragmentTabHost {
    public SuperFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
