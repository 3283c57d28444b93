/*
 * A LinearLayout header that inflates a layout holding a ConvenientBanner of BannerModel pages.
 * Callers use only two calls: setBannerOnItemClickListener, which forwards a click listener to the
 * banner, and updateBanner, which loads the pages, sets looping and indicators, and starts
 * turning.
 */
package com.ixrivan.moblie.buss.merchant.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.buss.home.model.BannerModel;
import com.ixrivan.moblie.buss.home.ui.BannerImageHolderView;
import com.ixrivan.moblie.widget.banner.ConvenientBanner;
import com.ixrivan.moblie.widget.banner.holder.BannerViewHolderCreator;
import com.ixrivan.moblie.widget.banner.listener.OnItemClickListener;

import java.util.List;

public class MerchantHomeListHeaderView extends LinearLayout {

    private ConvenientBanner<BannerModel> viewBanner;

    public MerchantHomeListHeaderView(Context context) {
        this(context, null);
    }

    public MerchantHomeListHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated and the banner found once,
     * whether the view is built in code or from XML.
     */
    public MerchantHomeListHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        setListenner();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so findViewById searches the new children.
        viewBanner = (ConvenientBanner<BannerModel>) this.inflate(getContext(), R.layout.view_merchant_home_list_header, this)
                .findViewById(R.id.view_banner);

    }

    private void setListenner() {

    }

    public void setBannerOnItemClickListener(OnItemClickListener onItemClickListener) {
        viewBanner.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Looping and the indicator dots are turned on only for more than one page. For example, one
     * banner gives no loop and no dots, while three give both. A null list also gets false and is
     * still passed to setPages. startTurning(5000) is called on every update, whatever the page
     * count.
     */
    public void updateBanner(List<BannerModel> bannerModelList) {
        boolean hasIndicator = bannerModelList != null && bannerModelList.size() > 1;
        viewBanner.setCanLoop(hasIndicator);
        viewBanner.setPages(new BannerViewHolderCreator<BannerImageHolderView>() {
                            @Override
                            public BannerImageHolderView createHolder() {
                                return new BannerImageHolderView();
                            }
                        }
                , bannerModelList
        ).setPageIndicator(new int[]{R.drawable.view_banner_page_indicator,
                R.drawable.view_banner_page_indicator_focused})
                .startTurning(5000)
                .setPointViewVisible(hasIndicator);
    }
}
