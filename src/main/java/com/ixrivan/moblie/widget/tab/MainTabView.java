/*
 * Tab host that creates one tab per TabIndicatorView and re-themes the bottom indicators on every
 * tab switch. setup must run first, then initTab, before any setCurrentTab call, because
 * updateTabViewTheme walks the list that initTab stores. Each entry in that list is cast to
 * BottomTabIndicator. lastTab records the index that was current before the most recent switch.
 */
package com.ixrivan.moblie.widget.tab;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

public class MainTabView extends SuperFragmentTabHost{
    private String startFlag;
    /**
     * Holds -1 until the first setCurrentTab call.
     */
    private int lastTab = -1;
    private List<TabIndicatorView>  tabIndicatorViews;

    /**
     * 构造器
     * @param context 上下文
     * @param attrs 属性集合
     */
    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造器
     * @param context 上下文
     */
    public MainTabView(Context context) {
        this(context,null);
    }

    /**
     * 初始化tab
     * @param tabs tab集合
     */
    public void initTab(ArrayList<TabIndicatorView> tabs){
        tabIndicatorViews = tabs;
        for(TabIndicatorView tab : tabIndicatorViews){
            // The tab's tag id keys its spec, and the indicator view itself becomes the clickable
            // tab.
            TabHost.TabSpec spec = newTabSpec(tab.getTagId());
            spec.setIndicator(tab);
            addTab(spec,tab.getFragmentClass(),null);
        }
    }

    @Override
    public void setCurrentTab(int index) {
        // Read before super switches tabs, so it captures the previous index; for example, going
        // from tab 0 to tab 2 leaves lastTab at 0.
        lastTab = getCurrentTab();
        super.setCurrentTab(index);
        // Only the tab at index choose is marked checked; every other indicator gets its default
        // theme file.
        updateTabViewTheme(index);
    }

    private void updateTabViewTheme(int choose) {
        for (int i = 0; i < tabIndicatorViews.size(); i++){
            // Fails with a ClassCastException for any entry that is not a BottomTabIndicator.
            BottomTabIndicator tabIndicator = (BottomTabIndicator) tabIndicatorViews.get(i);
            tabIndicator.setCheckStatus(choose == i);
        }
    }

    @Override
    public void setup(Context context, FragmentManager manager) {
        super.setup(context, manager);
        getTabWidget().setDividerDrawable(new ColorDrawable(0));//不显示分割线
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        getTabWidget().setDividerDrawable(new ColorDrawable(0));//不显示分割线
    }

    public int getLastTab() {
        return lastTab;
    }
}
