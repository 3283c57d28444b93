/*
 * Shows the user's recommendation records in a vertical list under a title bar. initView finds the
 * views, and initData then attaches the adapter, shows loading and asks the presenter for the
 * records. The result comes back through onRecordSucess, which fills the adapter; an empty list
 * swaps the list and its header for a no-data message. onQESuccess belongs to the same contract
 * but does nothing here.
 */
package com.ixrivan.moblie.buss.mine.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.mine.adapter.RecommendRecordAdapter;
import com.ixrivan.moblie.buss.mine.model.RecommendQrModel;
import com.ixrivan.moblie.buss.mine.model.RecommendRecordModel;
import com.ixrivan.moblie.buss.mine.presenter.RecomendRecordContract;
import com.ixrivan.moblie.buss.mine.presenter.RecommendRecordPresenter;

import java.util.List;

public class RecommendRecordFragment extends MvpBussFragment<RecomendRecordContract.Presenter> implements RecomendRecordContract.View {

    private RecyclerView rvRecord;
    private RecommendRecordAdapter adapter;
    private View llHeader;
    private View tvNoData;


    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_recommend_record;
    }

    @Override
    public void initView() {
        mTitleBarView.setTitle("推荐记录");
        rvRecord = (RecyclerView) $(R.id.rvRecord);
        llHeader = $(R.id.llHeader);
        tvNoData = $(R.id.tvNoData);
    }

    @Override
    public void initData() {
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter must exist before the request is sent, because onRecordSucess writes to it
        // directly.
        adapter = new RecommendRecordAdapter(mContext);
        rvRecord.setAdapter(adapter);
        showLoading();
        getPresenter().getRecommendRecord();
    }

    @Override
    public void initListener() {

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
    public void onQESuccess(RecommendQrModel recommendQrModel) {

    }

    @Override
    public void onRecordSucess(List<RecommendRecordModel> records) {
        // records must be non-null, since size() is called on it. The adapter receives the list
        // even when it is empty.
        adapter.setDatas(records);
        // Only an empty list changes visibility. For a non-empty list the views keep the
        // visibility the layout gave them.
        if(records.size()==0){
            rvRecord.setVisibility(View.GONE);
            llHeader.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }
}
