/*
 * Builds the category row in code inside the given LinearLayout: a scrollable tab strip on top,
 * and below it a frame holding a pager and a no-data label. bind creates one ChildRecyclerView
 * with its own goods adapter for each category title. showPage fills the selected page from the
 * CategoryBean's cached goods map, keyed by category id. On a cache miss it only calls onLoadData;
 * nothing here fills the map or shows the page again, which is left to the listener.
 */
package com.ixrivan.moblie.buss.home.widget.view.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivan.moblie.buss.home.model.CategoryBean;
import com.ixrivan.moblie.buss.home.widget.view.ChildRecyclerView;
import com.ixrivan.moblie.buss.merchant.adapter.MerchantHomeListAdapter;
import com.ixrivan.moblie.buss.merchant.bean.LeftBean;
import com.ixrivan.moblie.buss.merchant.bean.RightBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类行: the category tabs over a pager with one goods list per category. A page whose goods
 * are not cached yet asks the listener to load them.
 */
public class SimpleCategoryViewHolder extends RecyclerView.ViewHolder {

    public interface ChildViewLoadDataListener {
        void onLoadData(String category_id);

        void onPageChanged(String category_id);
    }

    private final TabLayout tabLayout;
    private final ViewPager viewPager;
    private final TextView tvNoData;
    /**
     * One page per category title, in the same order as getTitleBeans, so a tab position, a pager
     * position and a page index all mean the same category.
     */
    private final List<ChildRecyclerView> pages = new ArrayList<>();
    /**
     * Set by bind and read by showPage, so no page may be selected before the first bind.
     */
    private CategoryBean categoryBean;
    private ChildViewLoadDataListener loadDataListener;

    /**
     * itemView must be a LinearLayout for the cast below; MultiTypeAdapter supplies a vertical
     * one.
     */
    public SimpleCategoryViewHolder(@NonNull View itemView) {
        super(itemView);
        LinearLayout root = (LinearLayout) itemView;
        Context context = itemView.getContext();
        tabLayout = new TabLayout(context);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout frame = new FrameLayout(context);
        // Height 0 with weight 1 makes the frame take all the height left under the tabs.
        root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        viewPager = new ViewPager(context);
        frame.addView(viewPager);
        tvNoData = new TextView(context);
        tvNoData.setText("暂无商品");
        tvNoData.setGravity(Gravity.CENTER);
        tvNoData.setVisibility(View.GONE);
        frame.addView(tvNoData, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The tabs take their titles from the pager adapter, so they appear only once bind sets an
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
        // Every page change, whether by swipe or by tab tap, goes through showPage.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    /**
     * Shows the page's cached goods and tells the listener, or asks it to load them.
     */
    private void showPage(int position) {
        String id = categoryBean.getTitleBeans().get(position).getId();
        List<RightBean> cached = categoryBean.getDataMap().get(id);
        // An empty cached list still counts as loaded: the no-data label shows and the page gets
        // the empty list. Only a missing key triggers a load.
        if (cached != null) {
            if (loadDataListener != null) {
                // onPageChanged fires only on a cache hit and onLoadData only on a miss; neither
                // fires when no listener is set.
                loadDataListener.onPageChanged(id);
            }
            showNoData(cached.isEmpty());
            ((MerchantHomeListAdapter) pages.get(position).getAdapter()).setDatas(cached);
        } else if (loadDataListener != null) {
            // On a miss the no-data label keeps whatever state the previous page left.
            loadDataListener.onLoadData(id);
        }
    }

    public void bind(CategoryBean categoryBean, MerchantHomeListAdapter.Listenner listenner, ChildViewLoadDataListener loadDataListener) {
        this.categoryBean = categoryBean;
        this.loadDataListener = loadDataListener;
        final List<LeftBean> titles = categoryBean.getTitleBeans();
        // Pages are rebuilt only when the title count changes. Example: rebinding a bean with 5
        // titles over 5 existing pages returns here. It keeps the old adapters, their listener,
        // items and tab titles, and shows no page, although categoryBean and the load listener
        // were already replaced above.
        if (pages.size() == titles.size()) {
            return;
        }
        // Old pages are dropped before new ones are made; the pager adapter set below replaces the
        // old one.
        pages.clear();
        for (int i = 0; i < titles.size(); i++) {
            ChildRecyclerView page = new ChildRecyclerView(itemView.getContext());
            // Each page owns its own adapter, which showPage later casts back to
            // MerchantHomeListAdapter to set its goods.
            MerchantHomeListAdapter adapter = new MerchantHomeListAdapter(itemView.getContext());
            adapter.setListenner(listenner);
            page.setAdapter(adapter);
            pages.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page itself as its key, so comparing by identity is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from the list captured at bind time, not from later changes to
                // categoryBean.
                return titles.get(position).getCategory_name();
            }
        });
        // A rebuilt row starts at its first page.
        if (!titles.isEmpty()) {
            // Page 0 is shown here directly, so the first category gets its goods or its load
            // request as soon as the row is rebuilt.
            showPage(0);
        }
    }

    public void showNoData(boolean noData) {
        tvNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
    }

    public ChildRecyclerView getCurrentChildRecyclerView() {
        // Null before the first bind that has titles; otherwise the page at the pager's current
        // item.
        return pages.isEmpty() ? null : pages.get(viewPager.getCurrentItem());
    }

    public void destroy() {
        // Only the page change listener is removed; the pages and their adapters stay in place.
        viewPager.clearOnPageChangeListeners();
    }
}
