package com.ixrivan.moblie.base.container.container;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of containers with their titles; the page that becomes current gets a visible hint, the
 * one it replaces a hidden one.
 */
public class ContainerPageAdapter extends PagerAdapter {
    private final List<String> mTitles;
    private final List<IContainer> mContainers;
    /**
     * Page 0 was already shown by its host, so it gets no second hint.
     */
    private int mCurrent = 0;

    public ContainerPageAdapter(List<String> titles, List<IContainer> containers) {
        mTitles = titles;
        mContainers = containers;
    }

    @Override
    public int getCount() {
        return mContainers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, as instantiateItem returns it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mContainers.get(position).getView();
        // A view that already has a parent is returned as is, because adding it again would throw.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view leaves the pager; the container stays in the list and is reused later.
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // setPrimaryItem runs on every layout, so hints are sent only when the position changes,
        // the old page first.
        if (position != mCurrent) {
            mContainers.get(mCurrent).setUserVisibleHint(false);
            mCurrent = position;
            mContainers.get(position).setUserVisibleHint(true);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed like containers; a shorter title list throws here.
        return mTitles.get(position);
    }
}
