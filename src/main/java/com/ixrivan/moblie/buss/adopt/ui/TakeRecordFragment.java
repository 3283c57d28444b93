/*
 * Lists the pickup records for one order, with the order id supplied through setData before
 * display. initData attaches a TakeRecordAdapter to the RecyclerView and asks TakeRecordPresenter
 * to query the records. The presenter answers through queryRecordSuccess, which fills the adapter
 * and, if there are no records, shows the no-data view instead of the list. Tapping a row opens
 * RecordDetailFragment with that row's PickLogModel.
 */
package com.ixrivan.moblie.buss.adopt.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.base.listview.OnItemClickListener;
import com.ixrivan.moblie.buss.adopt.adapter.TakeRecordAdapter;
import com.ixrivan.moblie.buss.adopt.model.PickLogModel;
import com.ixrivan.moblie.buss.adopt.presenter.TakeRecorContract;
import com.ixrivan.moblie.buss.adopt.presenter.TakeRecordPresenter;

import java.util.List;

/**
 * @类名：TakeRecordFragment
 * @包名：com.ixrivan.moblie.buss.adopt.ui
 */
public class TakeRecordFragment extends MvpBussFragment<TakeRecordPresenter> implements TakeRecorContract.View {
    private RecyclerView rvAdopt;
    private View tvNoData;

    /**
     * Passed unchanged to the presenter query; it stays null if setData was never called.
     */
    private String orderId;
    private TakeRecordAdapter adapter;


    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_adopt_record;
    }

    @Override
    public void initView() {
        mTitleBarView.setTitle("领取记录");
        rvAdopt = $(R.id.rvAdopt);
        tvNoData = $(R.id.tvNoData);
    }

    public void setData(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void initData() {
        rvAdopt.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created here and used by initListener and queryRecordSuccess, so initData
        // must run before either of them.
        adapter = new TakeRecordAdapter(mContext);
        rvAdopt.setAdapter(adapter);
        // The query starts only once the adapter is attached, so the result always has an adapter
        // to fill.
        getPresenter().queryRecord(orderId);
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RecordDetailFragment recordDetailFragment = new RecordDetailFragment();
                // The record is handed over before the detail screen starts, because its initData
                // reads the record right away.
                recordDetailFragment.setData(adapter.getItem(position));
                startFragment(recordDetailFragment);
            }
        });
    }

    @Override
    public void requestData() {

    }

    @Override
    protected TakeRecordPresenter initPresenter() {
        return new TakeRecordPresenter(this);
    }


    @Override
    public void queryRecordSuccess(List<PickLogModel> pickLogModelList) {
        // The adapter receives the list even when it is null or empty. Only the empty case changes
        // visibility, hiding the list and showing the no-data view.
        adapter.setDatas(pickLogModelList);
        if (pickLogModelList == null || pickLogModelList.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            rvAdopt.setVisibility(View.GONE);
        }
    }
}
