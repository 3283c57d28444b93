/*
 * Shows the in-progress tab as a vertical task list, replaced by a centred placeholder text when
 * the fetched list is null or empty. createContentView builds both views, initData wires the
 * adapter, and each visible hint triggers a TaskPresenter request. The result arrives in
 * getTaskListSuccess, which also refreshes the hosting MyTaskFragment header.
 */
package com.ixrivan.moblie.buss.task.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.container.MvpContainer;
import com.ixrivan.moblie.buss.task.adapter.ProcessingAdapter;
import com.ixrivan.moblie.buss.task.model.TaskModel;
import com.ixrivan.moblie.buss.task.presenter.TaskContact;
import com.ixrivan.moblie.buss.task.presenter.TaskPresenter;

/**
 * Container for the "进行中" tab; it asks the presenter for the list with type "2" each time it
 * becomes visible.
 */
public class ProcessingView extends MvpContainer<TaskPresenter> implements TaskContact.View {

    private RecyclerView recyclerView;
    private ProcessingAdapter processingAdapter;
    private TextView tvNoData;

    public ProcessingView(Context context) {
        super(context);
    }

    @Override
    protected TaskPresenter initPresenter() {
        return new TaskPresenter(this);
    }

    @Override
    protected View createContentView() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.text_color_common_cell));

        tvNoData = new TextView(getContext());
        tvNoData.setText("暂无内容");
        tvNoData.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        tvNoData.setLayoutParams(params);
        tvNoData.setBackgroundColor(getResources().getColor(R.color.text_color_common_cell));

        // Both children ask for full width in a horizontal LinearLayout; the visibility swap in
        // getTaskListSuccess decides which one fills it.
        LinearLayout ll = new LinearLayout(getContext());
        ll.addView(recyclerView);
        ll.addView(tvNoData);
        return ll;
    }

    @Override
    protected void initData() {
        super.initData();
        // processingAdapter is created only here, so it must exist before the first response
        // reaches getTaskListSuccess.
        processingAdapter = new ProcessingAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(processingAdapter);

    }

    @Override
    public void getTaskListSuccess(TaskModel taskModel) {
        // setDatas is called even for a null list; then, for example, a list of two tasks hides
        // the placeholder and shows the list, while a null or empty list does the reverse.
        processingAdapter.setDatas(taskModel.getList());
        if (taskModel.getList() == null || taskModel.getList().isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The header values come from this same response, so this tab overwrites the points and
        // completed count set by the other tabs.
        if (mBussFragment instanceof MyTaskFragment) {
            ((MyTaskFragment) mBussFragment).updateHeader(taskModel.getTotalIntegral(),taskModel.getComplatedNumber());
        }
    }

    /**
     * Empty because nothing in this view calls pickTask.
     */
    @Override
    public void pickTaskSuccess() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The list is fetched again with type "2" each time the tab becomes visible; false sends
        // no request.
        if (isVisibleToUser) {
            getPresenter().getTaskList("2");
        }
    }
}
