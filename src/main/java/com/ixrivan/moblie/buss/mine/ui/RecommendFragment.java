/*
 * Shows the user's recommendation QR code, with entries to the recommendation records, an activity
 * description page and sharing. initData shows loading and asks the presenter for the QR data.
 * onQESuccess then loads the QR image and stores shareUrl and contentUrl, which the tip link and
 * the share button depend on, so both do nothing useful until that callback has run.
 */
package com.ixrivan.moblie.buss.mine.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.mine.model.RecommendQrModel;
import com.ixrivan.moblie.buss.mine.model.RecommendRecordModel;
import com.ixrivan.moblie.buss.mine.presenter.RecomendRecordContract;
import com.ixrivan.moblie.buss.mine.presenter.RecommendRecordPresenter;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.utils.StringUtil;
import com.ixrivan.moblie.utils.share.ShareAction;
import com.ixrivan.moblie.utils.share.bean.ShareBean;

import java.util.List;

/**
 * 好友推荐
 */
@Route(path = "/mine/recommend", extras = 1)
public class RecommendFragment extends MvpBussFragment<RecomendRecordContract.Presenter> implements RecomendRecordContract.View {
    private TextView tvRecommendRecord;
    private ImageView ivShare;
    private TextView tvTip;
    /**
     * One ShareAction instance is reused for every share.
     */
    private ShareAction mShareAction = new ShareAction();
    /**
     * Both start null and are filled by onQESuccess.
     */
    private String shareUrl, contentUrl;

    @Override
    public void initBeforeView(View rootView) {
        super.initBeforeView(rootView);
    }

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initView() {
        mTitleBarView.setTitle("好友推荐");
        mTitleBarView.setRightButton(getResources().getDrawable(R.drawable.icon_share));
        // The share button stays hidden until onQESuccess gets a non-empty shareUrl.
        mTitleBarView.setRightImgBtnVisible(false);
        tvRecommendRecord = $(R.id.tvRecommendRecord);
        ivShare = $(R.id.ivShare);
        tvTip = $(R.id.tvTip);
    }

    @Override
    public void initData() {
        showLoading();
        getPresenter().getRecommendQR();
    }

    @Override
    public void initListener() {
        tvRecommendRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new RecommendRecordFragment());
            }
        });
        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before contentUrl arrives, or when it is empty, do nothing.
                if (!TextUtils.isEmpty(contentUrl)) {
                    // Opens the web view with a fixed title; KEY_SYNC_TITLE false is passed
                    // together with that fixed title.
                    FunctionRouter.getInstance().build("/base/webView").withParams("KEY_TITLE", "活动说明").withParams("KEY_SYNC_TITLE", false).withParams("KEY_URL", contentUrl).navigation();
                }
            }
        });
        mTitleBarView.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });
    }

    @Override
    public void requestData() {

    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    protected RecomendRecordContract.Presenter initPresenter() {
        return new RecommendRecordPresenter(this);
    }

    @Override
    public void onRecordSucess(List<RecommendRecordModel> list) {

    }

    @Override
    public void onQESuccess(RecommendQrModel recommendQrModel) {
        Glide.with(mContext).load(recommendQrModel.getQrcode_url()).into(ivShare);
        shareUrl = recommendQrModel.getUrl();
        contentUrl = recommendQrModel.getContent_url();
        // Shows the share button only when there is a URL to share.
        if(!StringUtil.isEmpty(shareUrl))
            mTitleBarView.setRightImgBtnVisible(true);
    }

    /**
     * 分享
     */
    private void doShare() {
        // Builds a ShareBean from the app name, a fixed description, shareUrl and the logo decoded
        // as a thumbnail, and hands it to ShareAction together with the platform codes 1 and 2.
        int[] Platform = {1, 2};
        ShareBean shareBean = new ShareBean(mContext);
        shareBean.setShareType(2);
        shareBean.setTitle(getString(R.string.app_name));
        shareBean.setDescription("示例应用分享");
        shareBean.setUrl(shareUrl);
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_logo);
        shareBean.setBitmap(thumb);
        mShareAction.action(Platform, shareBean, mActivity, this, mContentView);
    }
}
