/*
 * Shows the done-tasks tab: a vertical list fetched with type code "3", swapped for a centred
 * placeholder text when the list is null or empty. createContentView builds both views, initData
 * wires the adapter, and each setUserVisibleHint(true) asks the TaskPresenter for data. The
 * presenter reports back through getTaskListSuccess, which also pushes the points and
 * completed-count strings to the hosting MyTaskFragment header.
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
import com.ixrivan.moblie.buss.task.adapter.DoneTaskAdapter;
import com.ixrivan.moblie.buss.task.model.TaskModel;
import com.ixrivan.moblie.buss.task.presenter.TaskContact;
import com.ixrivan.moblie.buss.task.presenter.TaskPresenter;

public class DoneTaskView extends MvpContainer<TaskPresenter> implements TaskContact.View {

    private RecyclerView recyclerView;
    private DoneTaskAdapter doneTaskAdapter;
    private TextView tvNoData;

    public DoneTaskView(Context context) {
        super(context);
    }

    @Override
    protected TaskPresenter initPresenter() {
        return new TaskPresenter(this);
    }

    @Override
    protected View createContentView() {
        // The list and the placeholder both ask for full width in a LinearLayout of its default
        // horizontal orientation, so getTaskListSuccess hides one to let the other fill the area.
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.text_color_common_cell));

        tvNoData = new TextView(getContext());
        tvNoData.setText("暂无内容");
        tvNoData.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        tvNoData.setLayoutParams(params);
        tvNoData.setBackgroundColor(getResources().getColor(R.color.text_color_common_cell));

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
        // The adapter is created here, not in createContentView, and getTaskListSuccess needs it
        // to exist before a response arrives.
        doneTaskAdapter = new DoneTaskAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(doneTaskAdapter);

    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public void getTaskListSuccess(TaskModel taskModel) {
        // The adapter receives the list before the null check, so a null list is passed on as is;
        // then, for example, an empty list shows only the placeholder.
        doneTaskAdapter.setDatas(taskModel.getList());
        if (taskModel.getList() == null || taskModel.getList().isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Only a MyTaskFragment host gets the header update.
        if (mBussFragment instanceof MyTaskFragment) {
            ((MyTaskFragment) mBussFragment).updateHeader(taskModel.getTotalIntegral(),taskModel.getComplatedNumber());
        }
    }

    @Override
    public void pickTaskSuccess() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every switch to visible sends a fresh request, so reopening the tab reloads it; false
        // sends nothing.
        if (isVisibleToUser) {
            getPresenter().getTaskList("3");
        }
    }
}
