/*
 * Shows the detail page for one balance record handed in through setDetail. A record with
 * amount_type "2" is a withdrawal: it is fetched again through
 * BalanceDetailPresenter.withdrawDetail and drawn in withdrawDetailSuccess. Any other type is
 * drawn at once from the passed model as a recharge. Both paths end in updataData, which turns
 * each line of text into a gray row followed by a divider in llDetailCont.
 */
package com.ixrivan.moblie.buss.mine.balance.ui;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.mine.balance.model.BalanceDetailModel;
import com.ixrivan.moblie.buss.mine.balance.model.WithdrawDetailModel;
import com.ixrivan.moblie.buss.mine.balance.presenter.BalanceContract;
import com.ixrivan.moblie.buss.mine.balance.presenter.BalanceDetailPresenter;
import com.ixrivan.moblie.utils.MoneyUtils;
import com.ixrivan.moblie.utils.ResUtils;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录详情
 */
public class RecordDetailFragment extends MvpBussFragment<BalanceDetailPresenter> implements BalanceContract.View {

    private LinearLayout llDetailCont;
    private TextView tvSate;
    private ImageView ivSate;
    private BalanceDetailModel balanceDetailModel;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_balance_record_detail;
    }

    @Override
    public void initView() {
        mTitleBarView.setTitle("明细");
        llDetailCont = $(R.id.llDetailCont);
        tvSate = $(R.id.tvSate);
        ivSate = $(R.id.ivSate);
    }

    public void setDetail(BalanceDetailModel model) {
        // Must be called before the fragment starts, because initData dereferences this model
        // without a null check.
        this.balanceDetailModel = model;
    }

    @Override
    public void initData() {
        List<String> datas;
        // Example: amount_type "2" shows loading and waits for the presenter, while "1" or null
        // takes the recharge branch.
        if ("2".equals(balanceDetailModel.getAmount_type())) {
            showLoading();
            getPresenter().withdrawDetail(balanceDetailModel.getWithdraw_id());
        } else {
            if (!TextUtils.isEmpty(balanceDetailModel.getStatus_text()))
                tvSate.setText(balanceDetailModel.getStatus_text());
            datas = new ArrayList<>();
            datas.add("充值金额：" + MoneyUtils.transMoneyFormat(balanceDetailModel.getAmount()));
            datas.add("充值时间：" + balanceDetailModel.getCreated_at());
            // The charge-time line and the arrival-time line both use created_at.
            datas.add("到账时间：" + balanceDetailModel.getCreated_at());
            // This fixed text replaces any status_text set just above, so a recharge record always
            // shows it.
            tvSate.setText("充值成功!");
            updataData(datas);
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public void requestData() {

    }

    /**
     * 更新布局数据
     */
    private void updataData(@NonNull List<? extends CharSequence> datas) {
        // Rows are appended to whatever llDetailCont already holds; nothing is removed first.
        for (CharSequence data : datas) {
            TextView textView = new TextView(mContext);
            textView.setText(data);
            textView.setTextColor(getResources().getColor(R.color.text_color_common_gray));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setPadding(0, ResUtils.dip2px(mContext,15), 0, ResUtils.dip2px(mContext,15));
            llDetailCont.addView(textView);
            // Passing llDetailCont as the parent attaches the divider directly, so every row, the
            // last included, is followed by one.
            View.inflate(mContext, R.layout.view_divide_line, llDetailCont);
        }
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    protected BalanceDetailPresenter initPresenter() {
        return new BalanceDetailPresenter(this);
    }

    @Override
    public void onBalancDetailSucess(List<BalanceDetailModel> records) {

    }

    @Override
    public void withdrawSuccess() {

    }


    @Override
    public void withdrawDetailSuccess(WithdrawDetailModel detailModel) {
        // Closes the loading state that initData opened before the request.
        closeLoading();
        List<String> datas = new ArrayList<>();
        datas.add("支付宝账号：" + detailModel.getAlipay_account());
        datas.add("提现金额：" +
                MoneyUtils.transMoneyFormat(detailModel.getWithdraw_amount()) + "元");
        datas.add("提现时间：" + detailModel.getCreated_at());
        //提现状态：2已转账，3提现失败
        if ("2".equalsIgnoreCase(detailModel.getWithdraw_status())) {
            tvSate.setText("提现成功!");
            datas.add("到账时间：" + detailModel.getUpdated_at());
        } else if ("3".equalsIgnoreCase(detailModel.getWithdraw_status())) {
            tvSate.setText("提现失败!");
        }
        updataData(datas);
    }

    @Override
    public void recharge(PayModel payMode, PayWay payway) {

    }
}
