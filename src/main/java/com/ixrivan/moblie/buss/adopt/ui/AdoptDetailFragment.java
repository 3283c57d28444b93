/*
 * Shows one adoption order fetched by its id and lets the user act on it according to the order's
 * status. initData reads the order id from the arguments and asks the presenter for the detail.
 * onAdoptDetailSucc stores the returned model in adoptDetailModel, and updateView redraws the
 * screen from it. The pay button, egg view, kill and sell handlers all read that stored model, so
 * they rely on a detail having loaded first. Each action opens a child screen whose confirm
 * callback calls the presenter. The success callbacks then close that screen and reload the detail
 * through showChangedDetail, which reuses the stored order id.
 */
package com.ixrivan.moblie.buss.adopt.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.baseapp.ActivityManager;
import com.ixrivan.moblie.base.container.BussFragment;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.base.eventbus.RxEventBus;
import com.ixrivan.moblie.buss.adopt.model.AdoptDetailModel;
import com.ixrivan.moblie.buss.adopt.presenter.AdoptDetailContact;
import com.ixrivan.moblie.buss.adopt.presenter.AdoptDetailPresenter;
import com.ixrivan.moblie.buss.adopt.widget.EggInfoView;
import com.ixrivan.moblie.buss.adopt.widget.PayLogDetailView;
import com.ixrivan.moblie.buss.adopt.widget.ProgressBarView;
import com.ixrivan.moblie.buss.dynamic.event.ChangeMainTabEvent;
import com.ixrivan.moblie.buss.main.MainActivity;
import com.ixrivan.moblie.router.provider.IPayProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.utils.MoneyUtils;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.widget.dialog.CustomServiceDialog;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;

import java.util.List;

/**
 * Registered under the path that MyAdoptFragment navigates to, with the order id passed as
 * KEY_ORDER_ID.
 */
@Route(path = "/adopt/detail", extras = 0x01)
public class AdoptDetailFragment extends MvpBussFragment<AdoptDetailPresenter> implements AdoptDetailContact.View {

    /**
     * updateView makes rlPay visible only for status "1" orders; btnPay starts the payment flow
     * for the loaded order.
     */
    private View btnPay;
    private View rlPay;

    private ImageView ivBanner;
    /**
     * ivSate shows a status badge only for statuses "6", "7" and "8" (see getDarwableId); viewLine
     * is hidden together with it when there is no badge.
     */
    private ImageView ivSate;
    private View viewLine;

    private TextView tvFarmName;
    private TextView tvCount;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvOrderTime;
    private TextView tvGoodsName;
    private TextView tvOrderAmount;

    private ProgressBarView progress;
    private EggInfoView eggInfoView;
    private TextView tvKill;
    private TextView tvSell;

    private LinearLayout llFeePlant;
    private LinearLayout llFeeLog;
    private LinearLayout llSell;

    /**
     * Null until the first onAdoptDetailSucc; every click handler and showChangedDetail
     * dereference it, so they work only after a detail has loaded.
     */
    private AdoptDetailModel adoptDetailModel;

    /**
     * Holds the open kill or sell screen so showChangedDetail can pop it after the action
     * succeeds; the pick-egg screen is tracked separately in pickEggFragment and popped in
     * pickEggSuccess.
     */
    private BussFragment actionFragment;
    private ReceiverInfoFragment pickEggFragment;

    /**
     * Shown only for statuses "1", "2" and "3", as set at the end of updateView.
     */
    private View flTip;

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_adopt_detail;
    }

    @Override
    protected AdoptDetailPresenter initPresenter() {
        return new AdoptDetailPresenter(this);
    }

    @Override
    public void initView() {
        btnPay = $(R.id.btnPay);
        rlPay = $(R.id.rlPay);

        ivBanner = (ImageView) $(R.id.ivBanner);
        ivSate = (ImageView) $(R.id.ivSate);
        viewLine = $(R.id.viewLine);

        tvFarmName = (TextView) $(R.id.tvFarmName);
        tvCount = (TextView) $(R.id.tvCount);
        tvStartTime = (TextView) $(R.id.tvStartTime);
        tvEndTime = (TextView) $(R.id.tvEndTime);
        tvOrderTime = (TextView) $(R.id.tvOrderTime);
        tvGoodsName = (TextView) $(R.id.tvGoodsName);
        tvOrderAmount = (TextView) $(R.id.tvOrderAmount);

        progress = (ProgressBarView) $(R.id.progress);
        eggInfoView = (EggInfoView) $(R.id.eggInfo);
        tvSell = (TextView) $(R.id.tvSell);
        tvKill = (TextView) $(R.id.tvKill);

        llFeePlant = (LinearLayout) $(R.id.llFeePlant);
        llFeeLog = (LinearLayout) $(R.id.llFeeLog);

        llSell=(LinearLayout) $(R.id.llSell);

        flTip = $(R.id.flTip);

    }

    @Override
    public void initData() {
        mTitleBarView.setTitle("认养详情");
        // This listener and titleRightServiceIconClick both open the same customer service dialog,
        // which cannot be dismissed by tapping outside it.
        mTitleBarView.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomServiceDialog serviceDialog = new CustomServiceDialog(mContext);
                serviceDialog.setCanceledOnTouchOutside(false);
                serviceDialog.show();
            }
        });
        mTitleBarView.setRightImgServiceVisible(true);
        // Reads KEY_ORDER_ID from the fragment arguments; if the id is absent, no request is made,
        // the screen stays unfilled and adoptDetailModel stays null.
        String orderId = getArguments().getString("KEY_ORDER_ID");
        if (orderId != null) {
            showLoading();
            getPresenter().getAdoptDetail(orderId);
        }
    }

    @Override
    protected void titleRightServiceIconClick() {
        super.titleRightServiceIconClick();
        CustomServiceDialog serviceDialog = new CustomServiceDialog(mContext);
        serviceDialog.setCanceledOnTouchOutside(false);
        serviceDialog.show();
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initListener() {
        // Pays for a status "1" order: the pay-way chooser is given the loaded order's amount, and
        // the chosen way goes to the presenter's adopt call, whose result arrives in onAdopt.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayModel payModel = new PayModel();
                payModel.setAmount(adoptDetailModel.getAmount());
                IPayProvider payProvider = MyRouter.getInstance().navigation(IPayProvider.class);
                if (payProvider != null) {
                    payProvider.showPayWayChoose(payModel, new IPayProvider.PayWayChooseCallBack() {
                        @Override
                        public void onCancel() {
                            SToast.showToast("取消了支付！");
                        }

                        @Override
                        public void onPayWayChoose(PayWay payWay) {
                            AdoptDetailFragment.this.showLoading();
                            // The adopt request receives "1" for ALI_PAY and "2" for any other
                            // way, plus the PayWay itself along with the product, quantity and
                            // address of the loaded order.
                            getPresenter().adopt(
                                    adoptDetailModel.getProduct_id(),
                                    adoptDetailModel.getNumber(),
                                    payWay == PayWay.ALI_PAY ? "1" : "2",
                                    adoptDetailModel.getAddress_id(),payWay
                            );
                        }
                    });
                }
            }
        });
        eggInfoView.setListener(new EggInfoView.Listener() {
            @Override
            public void onRecordClick() {
                // The record screen is given only the order id of the loaded detail.
                TakeRecordFragment fragment = new TakeRecordFragment();
                fragment.setData(adoptDetailModel.getId());
                startFragment(fragment);
            }

            @Override
            public void onTakeClick() {
                // Kept in pickEggFragment rather than actionFragment; pickEggSuccess pops it
                // before the detail reloads.
                pickEggFragment = new ReceiverInfoFragment();
                pickEggFragment.setData(adoptDetailModel, new ReceiverInfoFragment.ConfirmListenr() {
                    @Override
                    public void confirm(String addressId, String orderId) {
                        getPresenter().pickEgg(orderId, addressId);
                    }
                });
                startFragment(pickEggFragment);
            }
        });
        tvKill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the receiver-info screen in kill mode; its confirm shows loading and
                // calls kill, which is answered by killSuccess.
                ReceiverInfoFragment fragment = new ReceiverInfoFragment();
                fragment.setKill(true);
                actionFragment = fragment;
                fragment.setData(adoptDetailModel, new ReceiverInfoFragment.ConfirmListenr() {
                    @Override
                    public void confirm(String addressId, String orderId) {
                        showLoading();
                        getPresenter().kill(orderId, addressId);
                    }
                });
                startFragment(fragment);
            }
        });

        tvSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sell screen gets the whole detail model; confirm passes the entered price
                // string with the order id to resell, answered by resellSuccess.
                SellFragment sellFragment = new SellFragment();
                actionFragment = sellFragment;
                sellFragment.setDetailMode(adoptDetailModel);
                sellFragment.setListenner(new SellFragment.Listenner() {
                    @Override
                    public void confirm(String price) {
                        showLoading();
                        getPresenter().resell(adoptDetailModel.getId(), price);
                    }
                });
                startFragment(sellFragment);
            }
        });
    }

    @Override
    public void onAdoptDetailSucc(AdoptDetailModel adoptDetailModel) {
        closeLoading();
        this.adoptDetailModel = adoptDetailModel;
        updateView();
    }

    /**
     * Rebuilds the screen from adoptDetailModel; it runs again for each reloaded detail.
     */
    private void updateView() {
        // Each call overwrites every field from the current model, so it can run again after a
        // reload without clearing the text views first.
        Glide.with(mContext).load(adoptDetailModel.getProduct_img()).into(ivBanner);
        tvFarmName.setText(adoptDetailModel.getFarm_name());
        tvGoodsName.setText(adoptDetailModel.getProduct_name());
        // A number of "3" is shown as x3.
        tvCount.setText(String.format("x%s", adoptDetailModel.getNumber()));
        // schedule and growing_cycle are numeric strings, and parseFloat throws if either is null
        // or not a number. For example, schedule "3" with cycle "12" sets progress 3 of 12 and a
        // label reading 第3/12期.
        progress.setProgress(Float.parseFloat(adoptDetailModel.getSchedule()), Float.parseFloat(adoptDetailModel.getGrowing_cycle()));
        progress.setProgressContent("第" + adoptDetailModel.getSchedule() + "/" + adoptDetailModel.getGrowing_cycle() + "期");
        tvStartTime.setText(adoptDetailModel.getStart_date_time());
        tvEndTime.setText(adoptDetailModel.getEnd_date_time());

        // A result of 0 means the status has no badge.
        int dawableId = getDarwableId(adoptDetailModel.getStatus());
        if (dawableId != 0) {
            ivSate.setImageResource(dawableId);
            ivSate.setVisibility(View.VISIBLE);
        } else {
            // Without a badge, viewLine and ivSate are both hidden.
            viewLine.setVisibility(View.GONE);
            ivSate.setVisibility(View.GONE);
        }

        // Egg counts apply only when deliver_results_type is "2"; getEgg() is read only in that
        // branch, and in every other case the egg view is hidden.
        if ("2".equals(adoptDetailModel.getDeliver_results_type())) {
            eggInfoView.setData(adoptDetailModel.getEgg().getEgg_number(), adoptDetailModel.getEgg().getPick_number());
        } else {
            eggInfoView.setVisibility(View.GONE);
        }

        // Builds three fixed summary rows: the seed fee, the monthly care fee and the monthly
        // payment day.
        PayLogDetailView seedFeeView = new PayLogDetailView(getContext());
        PayLogDetailView monthFeeView = new PayLogDetailView(getContext());
        PayLogDetailView payDayView = new PayLogDetailView(getContext());
        seedFeeView.setData("种子费", MoneyUtils.transMoneyFormat(adoptDetailModel.getSeed_amount()));
        monthFeeView.setData("月托养费", MoneyUtils.transMoneyFormat(adoptDetailModel.getCar_month_fee()));
        // For a day of "15", the row reads 每月15日, with the whole string coloured text_color_red.
        SpannableString spannableString = new SpannableString("每月" + adoptDetailModel.getDay() + "日");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_red));
        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payDayView.setData("每月缴纳托养费时间", spannableString);
        // Both containers are cleared before rows are added, so reloading after an action does not
        // stack a second set of rows.
        llFeeLog.removeAllViews();
        llFeeLog.addView(seedFeeView);
        llFeeLog.addView(monthFeeView);
        llFeeLog.addView(payDayView);
        llFeePlant.removeAllViews();
        List<AdoptDetailModel.PayLogBean> payLog = adoptDetailModel.getPayLog();
        // Entries with an empty due time are skipped, and a null payLog list would throw.
        for (AdoptDetailModel.PayLogBean payLogBean : payLog) {
            if (!TextUtils.isEmpty(payLogBean.getShould_pay_time())) {
                PayLogDetailView payLogDetailView = new PayLogDetailView(getContext());
                // Each row shows the due time and the formatted amount with a ¥ prefix.
                payLogDetailView.setData(payLogBean.getShould_pay_time(), "¥" + MoneyUtils.transMoneyFormat(payLogBean.getPay_amount()));
                llFeePlant.addView(payLogDetailView);
            }
        }


        // Status "1" shows the pay bar with order time and amount; status "4" shows the resell
        // section. Both are hidden first, so a reloaded detail shows only what its status needs.
        rlPay.setVisibility(View.GONE);
        llSell.setVisibility(View.GONE);
        if ("1".equals(adoptDetailModel.getStatus())) {
            rlPay.setVisibility(View.VISIBLE);
            tvOrderTime.setText(adoptDetailModel.getCreated_at());
            tvOrderAmount.setText(String.format("¥%s", MoneyUtils.transMoneyFormat(adoptDetailModel.getAmount())));
        }else if("4".equals(adoptDetailModel.getStatus())){
            llSell.setVisibility(View.VISIBLE);
        }

        // flTip is visible for statuses "1" to "3" and gone for every other status, including the
        // badge statuses "6" to "8".
        flTip.setVisibility("1".equals(adoptDetailModel.getStatus())||"2".equals(adoptDetailModel.getStatus())||"3".equals(adoptDetailModel.getStatus())?View.VISIBLE:View.GONE);


    }

    @Override
    public void onAdopt(PayModel adoptPayModel, final PayWay payWay) {
        this.showLoading();
        IPayProvider payProvider = MyRouter.getInstance().navigation(IPayProvider.class);
        if (payProvider != null) {
            payProvider.pay(payWay, adoptPayModel, true, new IPayProvider.PayRequestCallback() {
                @Override
                public void onCancel() {
                    AdoptDetailFragment.this.closeLoading();
                    SToast.showToast("取消了支付！");
                }

                @Override
                public void onPayResult(boolean isSuccess) {
                    AdoptDetailFragment.this.closeLoading();
                    if (isSuccess) {
                        ActivityManager.getAppManager().popToActivity(MainActivity.class);
                        RxEventBus.getInstance().post(new ChangeMainTabEvent(2));
                    }
                }
            });
        }
    }

    @Override
    public void pickEggSuccess() {
        SToast.showToast("领取成功");
        if (pickEggFragment != null) {
            pickEggFragment.pop();
            pickEggFragment = null;
        }
        showChangedDetail();
    }

    @Override
    public void killSuccess() {
        SToast.showToast("申请宰杀成功");
        showChangedDetail();
    }

    @Override
    public void resellSuccess() {
        SToast.showToast("申请转卖成功");
        showChangedDetail();
    }

    /**
     * Closes the kill or sell screen, if one is open, and shows the order as the server now has
     * it.
     */
    private void showChangedDetail() {
        // adoptDetailModel must already hold the order, since its id drives the reload; the screen
        // is then rebuilt through onAdoptDetailSucc.
        if (actionFragment != null) {
            actionFragment.pop();
            actionFragment = null;
        }
        showLoading();
        getPresenter().getAdoptDetail(adoptDetailModel.getId());
    }

    /**
     * Returns a badge drawable for statuses "6", "7" and "8", and 0 for any other status so
     * updateView hides the badge. A null status throws, because a switch on a String dereferences
     * it.
     */
    private int getDarwableId(String rawState) {
        switch (rawState) {
            case "6":
                return R.drawable.state_sale_ing;
            case "7":
                return R.drawable.state_killed;
            case "8":
                return R.drawable.state_sold;
        }
        return 0;
    }
}
