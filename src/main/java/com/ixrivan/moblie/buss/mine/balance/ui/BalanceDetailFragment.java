/*
 * Shows the balance transaction list in a RecyclerView built in code rather than from a layout
 * file, and opens RecordDetailFragment for a tapped row. inflaterRootView creates the vertical
 * root, and initView fills it with the list. initData attaches the adapter, shows the loading
 * state and asks BalanceDetailPresenter for the records. The records come back in
 * onBalancDetailSucess, which fills the adapter or swaps in a placeholder when there are none.
 */
package com.ixrivan.moblie.buss.mine.balance.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.base.listview.OnItemClickListener;
import com.ixrivan.moblie.buss.mine.balance.adapter.BalanceDetailAdapter;
import com.ixrivan.moblie.buss.mine.balance.model.BalanceDetailModel;
import com.ixrivan.moblie.buss.mine.balance.model.WithdrawDetailModel;
import com.ixrivan.moblie.buss.mine.balance.presenter.BalanceContract;
import com.ixrivan.moblie.buss.mine.balance.presenter.BalanceDetailPresenter;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;

import java.util.List;

/**
 * 明细
 */
public class BalanceDetailFragment extends MvpBussFragment<BalanceDetailPresenter> implements BalanceContract.View {

    private RecyclerView mRecyclerView;
    private BalanceDetailAdapter mBalanceDetailAdapter;
    private LinearLayout rootView;


    public BalanceDetailFragment() {

    }

    @Override
    public View inflaterRootView() {
        // Kept in a field because both initView and the empty-result branch add children to it
        // after the base class has taken the returned view.
        rootView = new LinearLayout(getContext());
        rootView.setOrientation(LinearLayout.VERTICAL);
        return rootView;
    }

    @Override
    public void initView() {
        mTitleBarView.setTitle("明细");
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.text_color_common_cell));
        rootView.addView(mRecyclerView);
    }

    @Override
    public void initData() {
        mBalanceDetailAdapter = new BalanceDetailAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mBalanceDetailAdapter);
        showLoading();
        // The reply arrives in onBalancDetailSucess, which is also where the loading state shown
        // here is closed.
        getPresenter().getBablanceDetail();
    }

    @Override
    public void initListener() {
        // The adapter is created in initData, so this depends on initData having run before
        // initListener.
        mBalanceDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                RecordDetailFragment fragment = new RecordDetailFragment();
                // The model is handed over with setDetail before the fragment starts, because
                // RecordDetailFragment reads it in its own initData and has no other source for
                // it.
                fragment.setDetail(mBalanceDetailAdapter.getItem(position));
                startFragment(fragment);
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
    protected BalanceDetailPresenter initPresenter() {
        return new BalanceDetailPresenter(this);
    }

    @Override
    public void onBalancDetailSucess(List<BalanceDetailModel> records) {
        closeLoading();
        mBalanceDetailAdapter.setDatas(records);
        // Null and empty lists are handled alike: the list is hidden and a centered placeholder is
        // appended to rootView below it. The 250 top padding is in raw pixels, because setPadding
        // takes pixels.
        if (records == null || records.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            TextView textView = new TextView(getContext());
            textView.setText("暂无数据");
            textView.setPadding(0, 250, 0, 0);
            textView.setGravity(Gravity.CENTER);
            rootView.addView(textView);
        }
    }

    @Override
    public void withdrawSuccess() {

    }


    @Override
    public void withdrawDetailSuccess(WithdrawDetailModel detailModel) {

    }

    @Override
    public void recharge(PayModel payMode, PayWay payway) {

    }

}
