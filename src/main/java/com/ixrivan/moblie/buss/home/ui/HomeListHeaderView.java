/*
 * Builds the home list header: a banner carousel, entry rows for merchants, a beginner guide page
 * and messages, and a message strip with title, text and time. The constructor inflates the layout
 * and then wires the three entry rows to router paths, so every view field is set before any
 * public method is used. Callers fill the strip with setMessage, show or hide it with
 * setMessageVisble, and replace the carousel pages with updateBanner.
 */
package com.ixrivan.moblie.buss.home.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.buss.home.model.BannerModel;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.widget.banner.ConvenientBanner;
import com.ixrivan.moblie.widget.banner.holder.BannerViewHolderCreator;
import com.ixrivan.moblie.widget.banner.listener.OnItemClickListener;

import java.util.List;

public class HomeListHeaderView extends LinearLayout {

    private View llMerchant;
    private View llRead;
    private View llMessage;
    private TextView tvTitle;
    private TextView tvMesssage;
    private TextView tvTime;
    private ConvenientBanner<BannerModel> viewBanner;

    public HomeListHeaderView(Context context) {
        this(context, null);
    }

    public HomeListHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeListHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // Must follow initView, since the listeners are attached to views found there.
        setListenner();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.view_home_list_header, this);
        viewBanner = view.findViewById(R.id.view_banner);
        llMerchant = view.findViewById(R.id.llMerchant);
        llRead = view.findViewById(R.id.llRead);
        llMessage = view.findViewById(R.id.llMessage);
        tvMesssage = view.findViewById(R.id.tvMesssage);
        tvTime = view.findViewById(R.id.tvTime);
        tvTitle = view.findViewById(R.id.tvTitle);
    }


    private void setListenner() {
        llMerchant.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FunctionRouter.getInstance().build("/merchant/container").navigation(getContext());
            }
        });
        llRead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared web view route with a fixed title and page address.
                FunctionRouter.getInstance().build("/base/webView").withParams("KEY_TITLE", "新手必读").withParams("KEY_URL", "https://app.example/page/6").navigation();

            }
        });
        llMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Goes to the route that MessageFragment declares.
                FunctionRouter.getInstance().build("/home/massage").navigation(getContext());

            }
        });
    }

    public void setMessage(String title, String message, String time) {
        tvTitle.setText(title);
        tvMesssage.setText(message);
        tvTime.setText(time);
    }


    /**
     * GONE rather than INVISIBLE, so the hidden strip also gives up its space in the header.
     */
    public void setMessageVisble(boolean showMessage){
        if(showMessage){
            llMessage.setVisibility(VISIBLE);
        }else{
            llMessage.setVisibility(GONE);
        }
    }

    public void setBannerOnItemClickListener(OnItemClickListener onItemClickListener){
        viewBanner.setOnItemClickListener(onItemClickListener);
    }
    public void updateBanner(final List<BannerModel> bannerModelList){
        // Looping and the page dots are on only for more than one page: two banners give true,
        // while one banner, an empty list or null give false.
        boolean isCanloop = bannerModelList != null && bannerModelList.size() > 1;
        viewBanner.setCanLoop(isCanloop);
        // setPages returns the banner itself, so the indicator drawables, auto-turning with the
        // 5000L argument and dot visibility all apply to the same carousel in one chain.
        viewBanner.setPages(
                new BannerViewHolderCreator<BannerImageHolderView>() {
                    @Override
                    public BannerImageHolderView createHolder() {
                        return new BannerImageHolderView();
                    }
                }, bannerModelList)
                .setPageIndicator(new int[]{R.drawable.view_banner_page_indicator, R.drawable.view_banner_page_indicator_focused})
                .startTurning(5000L).setPointViewVisible(isCanloop);
    }

}
