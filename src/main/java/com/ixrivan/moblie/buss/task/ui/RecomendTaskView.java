/*
 * Shows the recommended tab: a vertical task list fetched with type code "1". Tapping a task asks
 * the TaskPresenter to pick it, and a successful pick reloads the same list. Responses arrive in
 * getTaskListSuccess, which swaps between the list and a centred placeholder text and refreshes
 * the hosting MyTaskFragment header. Unlike the other two tabs, it hides the placeholder at setup
 * and registers a click listener.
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
import com.ixrivan.moblie.buss.task.adapter.RecomendAdapter;
import com.ixrivan.moblie.buss.task.model.TaskModel;
import com.ixrivan.moblie.buss.task.presenter.TaskContact;
import com.ixrivan.moblie.buss.task.presenter.TaskPresenter;

public class RecomendTaskView extends MvpContainer<TaskPresenter> implements TaskContact.View {

    private RecyclerView recyclerView;
    private RecomendAdapter recomendAdapter;
    private TextView tvNoData;

    public RecomendTaskView(Context context) {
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
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        tvNoData.setLayoutParams(params);
        tvNoData.setText("暂无内容");
        tvNoData.setGravity(Gravity.CENTER);
        tvNoData.setBackgroundColor(getResources().getColor(R.color.text_color_common_cell));

        // Both children ask for full width in a horizontal LinearLayout, so only the one left
        // visible takes the area.
        LinearLayout ll = new LinearLayout(getContext());

        ll.addView(recyclerView);
        ll.addView(tvNoData);
        return ll;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        recomendAdapter = new RecomendAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recomendAdapter);
        // Hiding the placeholder here lets the empty list show until the first response decides
        // which view is visible.
        tvNoData.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        super.setListener();

        // This uses recomendAdapter, which initData creates, so setListener must run after
        // initData or it throws a NullPointerException.
        recomendAdapter.setTaskListenner(new RecomendAdapter.TaskListenner() {
            @Override
            public void onTaskClicked(TaskModel.TaskBean taskBean) {
                // Only the task id is sent; the outcome comes back through pickTaskSuccess.
                getPresenter().pickTask(taskBean.getId());
            }
        });
    }

    @Override
    public void getTaskListSuccess(TaskModel taskModel) {
        recomendAdapter.setDatas(taskModel.getList());
        // Null and empty lists are treated alike: both show the placeholder and hide the list.
        if (taskModel.getList() == null || taskModel.getList().isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (mBussFragment instanceof MyTaskFragment) {
            ((MyTaskFragment) mBussFragment).updateHeader(taskModel.getTotalIntegral(), taskModel.getComplatedNumber());
        }
    }

    @Override
    public void pickTaskSuccess() {
        // Re-requests list "1" after a pick so that the list and the header reflect it.
        getPresenter().getTaskList("1");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Every switch to visible reloads the list; MyTaskFragment sets this to true at setup,
            // so the first request is made then.
            getPresenter().getTaskList("1");
        }
    }
}
