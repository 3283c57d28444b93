/*
 * Registers a BussActivity under /baseFunc/index. It overrides the orientation hook with an empty
 * body and uses a no-animation animator for fragment transitions.
 */
package com.ixrivan.moblie.widget.pay.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.base.baseapp.anim.DefaultNoAnimator;
import com.ixrivan.moblie.base.baseapp.anim.FragmentAnimator;
import com.ixrivan.moblie.base.container.BussActivity;

@Route(path = "/baseFunc/index")
public class PayActivity extends BussActivity {


    @Override
    protected void setRequestedOrientation() {
        //不设置屏幕方向
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

}
