/*
 * Feeds the outer mall list from a shared list of mixed objects. A CategoryBean item becomes the
 * category row, and any other item is treated as a banner list. The listeners are stored here and
 * handed to each holder at bind time, so they must be set before binding for the rows to receive
 * them. The adapter keeps the last category holder it created, so the screen can reach that row's
 * current inner list and release it on destroy.
 */
package com.ixrivan.moblie.buss.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrivan.moblie.buss.home.model.BannerModel;
import com.ixrivan.moblie.buss.home.model.CategoryBean;
import com.ixrivan.moblie.buss.home.widget.view.ChildRecyclerView;
import com.ixrivan.moblie.buss.home.widget.view.viewholder.SimpleCategoryViewHolder;
import com.ixrivan.moblie.buss.home.widget.view.viewholder.SimpleTextViewHolder;
import com.ixrivan.moblie.buss.merchant.adapter.MerchantHomeListAdapter;
import com.ixrivan.moblie.buss.merchant.widget.MerchantHomeListHeaderView;
import com.ixrivan.moblie.widget.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The mall's outer list: a banner list row and a category row, told apart by the item's class.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_CATEGORY = 1;

    /**
     * Held by reference, not copied; changes made by the owner appear once the owner notifies the
     * adapter.
     */
    private final ArrayList<Object> mData;
    private MerchantHomeListAdapter.Listenner mListenner;
    private SimpleCategoryViewHolder.ChildViewLoadDataListener mLoadDataListener;
    private OnItemClickListener mBannerOnItemClickListener;
    /**
     * Overwritten each time a category holder is created, so it points only to the newest one.
     */
    public SimpleCategoryViewHolder mCategoryViewHolder;

    public MultiTypeAdapter(ArrayList<Object> data) {
        mData = data;
    }

    public void setListenner(MerchantHomeListAdapter.Listenner listenner, SimpleCategoryViewHolder.ChildViewLoadDataListener loadDataListener) {
        mListenner = listenner;
        mLoadDataListener = loadDataListener;
    }

    public void setBannerOnItemClickListener(OnItemClickListener listener) {
        mBannerOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a CategoryBean must be a List of BannerModel, since
        // onBindViewHolder casts it to one.
        return mData.get(position) instanceof CategoryBean ? TYPE_CATEGORY : TYPE_BANNER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CATEGORY) {
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            // The category row takes the parent's full height, so its tabbed pages fill the
            // visible list.
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mCategoryViewHolder = new SimpleCategoryViewHolder(layout);
            return mCategoryViewHolder;
        }
        MerchantHomeListHeaderView headerView = new MerchantHomeListHeaderView(parent.getContext());
        // The banner row is only as tall as its content.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SimpleTextViewHolder(headerView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class; it agrees with the view type because each view
        // type creates only its own holder class.
        if (holder instanceof SimpleCategoryViewHolder) {
            ((SimpleCategoryViewHolder) holder).bind((CategoryBean) mData.get(position), mListenner, mLoadDataListener);
        } else {
            SimpleTextViewHolder bannerHolder = (SimpleTextViewHolder) holder;
            bannerHolder.homeListHeaderView.updateBanner((List<BannerModel>) mData.get(position));
            // Every bind reapplies the current banner listener, so a listener set later reaches
            // the rows bound after that.
            bannerHolder.homeListHeaderView.setBannerOnItemClickListener(mBannerOnItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public ChildRecyclerView getCurrentChildRecyclerView() {
        // Null until a category row has been created, or while that row has no pages.
        return mCategoryViewHolder != null ? mCategoryViewHolder.getCurrentChildRecyclerView() : null;
    }

    public void destroy() {
        if (mCategoryViewHolder != null) {
            // Only the category holder has anything to release; banner rows need no teardown here.
            mCategoryViewHolder.destroy();
        }
    }
}
