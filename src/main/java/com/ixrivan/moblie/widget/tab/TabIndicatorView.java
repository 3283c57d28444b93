/*
 * Abstract base for tab cells. The constructor inflates the subclass's content view, makes it the
 * only child, and then calls initView. Because of this order, subclasses look up their child views
 * in initView rather than in their own constructors.
 */
package com.ixrivan.moblie.widget.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 底部Tab控件
 *
 */
public abstract class TabIndicatorView extends FrameLayout {


    protected Context mContext;

    public  Fragment fragment;

    /**
     * 构造器
     * @param context 上下文
     */
    public TabIndicatorView(Context context) {
        this(context,null);
    }

    /**
     * 构造器
     * @param context 上下文
     * @param attrs 属性集合
     */
    public TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // These calls run before subclass field initializers, so a subclass field given an
        // initializer would overwrite any value set in getContentView or initView.
        init();
        initView();
    }

    private void init(){
        View view = getContentView();
        removeAllViews();
        addView(view);
    }

    protected abstract View getContentView();
    protected abstract void initView();
    public abstract Class<? extends Fragment> getFragmentClass();
    public abstract String getTagId();
}
