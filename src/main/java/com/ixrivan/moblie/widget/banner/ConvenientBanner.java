package com.ixrivan.moblie.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrivan.moblie.widget.banner.holder.BannerViewHolderCreator;
import com.ixrivan.moblie.widget.banner.holder.Holder;
import com.ixrivan.moblie.widget.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: pages drawn by the creator's holders, page dots, optional looping and turning.
 */
public class ConvenientBanner<T> extends FrameLayout {

    /**
     * Page count reported while looping. Each page maps to an item by position % item count.
     */
    private static final int LOOP_PAGES = 300;

    private final ViewPager viewPager;
    private final LinearLayout llIndicator;
    private final List<ImageView> indicators = new ArrayList<>();
    private List<T> datas = new ArrayList<>();
    private BannerViewHolderCreator holderCreator;
    private OnItemClickListener onItemClickListener;
    private int[] pageIndicatorId;
    private boolean canLoop = true;
    private boolean turning;
    private long autoTurningTime;

    private final Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            // The task re-posts itself only while turning is on and there are at least two items.
            // stopTurning, or a drop to one item, ends the chain.
            if (turning && getRealCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        llIndicator = new LinearLayout(context);
        addView(llIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(toRealPosition(position));
            }
        });
    }

    /**
     * Call before setPages. The start page is chosen there from this flag.
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public ConvenientBanner<T> setPages(BannerViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        viewPager.setAdapter(new BannerPageAdapter());
        if (canLoop && getRealCount() > 1) {
            int middle = LOOP_PAGES / 2;
            // Starts near the middle on a multiple of the item count, so item 0 shows and there is
            // room to swipe both ways. For 3 items: 150 - 0 = 150. For 4 items: 150 - 2 = 148, and
            // 148 % 4 = 0.
            viewPager.setCurrentItem(middle - middle % getRealCount(), false);
        }
        // Rebuilds the dots so their number matches the new items.
        if (pageIndicatorId != null) {
            setPageIndicator(pageIndicatorId);
        }
        return this;
    }

    /**
     * pageIndicatorId[0] is the normal dot and pageIndicatorId[1] the selected one, so the array
     * needs at least two entries.
     */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        this.pageIndicatorId = pageIndicatorId;
        llIndicator.removeAllViews();
        indicators.clear();
        for (int i = 0; i < getRealCount(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(6, 0, 6, 12);
            llIndicator.addView(point);
            indicators.add(point);
        }
        selectIndicator(toRealPosition(viewPager.getCurrentItem()));
        return this;
    }

    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        // Removes any pending task first, so repeated calls never run two chains at once.
        stopTurning();
        // Turning only starts when looping is allowed.
        turning = canLoop;
        if (turning) {
            postDelayed(turningTask, autoTurningTime);
        }
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turningTask);
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        llIndicator.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getCurrentItem() {
        return toRealPosition(viewPager.getCurrentItem());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nothing is posted while detached. The turning flag stays as it was, but turning resumes
        // only on another startTurning call.
        removeCallbacks(turningTask);
        super.onDetachedFromWindow();
    }

    private int getRealCount() {
        return datas.size();
    }

    private int toRealPosition(int position) {
        // With no items every position maps to 0.
        return getRealCount() == 0 ? 0 : position % getRealCount();
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(pageIndicatorId[i == position ? 1 : 0]);
        }
    }

    private class BannerPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Without looping, or with a single item, there is exactly one page per item.
            return canLoop && getRealCount() > 1 ? LOOP_PAGES : getRealCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Clicks report the item index, not the loop page index.
            final int realPosition = toRealPosition(position);
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), realPosition, datas.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
