/*
 * Hosts the task screen: a header with points and completed-task count above a ViewPager holding
 * three tab containers for recommended, in-progress and done tasks. initView looks up the views,
 * initData builds the containers and binds the pager to the tab strip, and the containers call
 * updateHeader whenever one of them receives a task list.
 */
package com.ixrivan.moblie.buss.task.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.BussFragment;
import com.ixrivan.moblie.base.container.container.ContainerPageAdapter;
import com.ixrivan.moblie.base.container.container.IContainer;
import com.ixrivan.moblie.widget.tablayout.SimpleTabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/task", extras = 1)
public class MyTaskFragment extends BussFragment {

    private View ivBack;
    private View rlHeader;
    private ViewPager viewPager;
    private SimpleTabLayout tabIndicator;

    private TextView tvJiFen;
    private TextView tvFinishTaskCount;


    @Override
    public void initView() {
        ivBack = $(R.id.ivBack);
        rlHeader = $(R.id.rlHeader);
        tabIndicator = $(R.id.tab_indicator);
        viewPager = $(R.id.view_pager);

        tvJiFen = $(R.id.tvJiFen);
        tvFinishTaskCount = $(R.id.tvFinishTaskCount);

        // rlHeader is registered with the fragment's immersion bar as its title bar.
        mImmersionBar.titleBar(rlHeader);

    }

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_task;
    }

    @Override
    public void initData() {
        // Each container is attached before its visibility hint is set; only the first is flagged
        // visible here, so only the recommended list is requested at setup, and the other two wait
        // until they are flagged visible later.
        RecomendTaskView recomendTaskView = new RecomendTaskView(mContext);
        recomendTaskView.attach(this);
        recomendTaskView.setUserVisibleHint(true);

        ProcessingView processingView = new ProcessingView(mContext);
        processingView.attach(this);
        processingView.setUserVisibleHint(false);


        DoneTaskView doneTaskView = new DoneTaskView(mContext);
        doneTaskView.attach(this);
        doneTaskView.setUserVisibleHint(false);
        // Containers and titles are paired by index, so both lists must keep the same order and
        // length.
        List<IContainer> containers = new ArrayList<>();
        containers.add(recomendTaskView);
        containers.add(processingView);
        containers.add(doneTaskView);
        List<String> titleList = new ArrayList<>();
        titleList.add("推荐");
        titleList.add("进行中");
        titleList.add("已完成");
        ContainerPageAdapter pageAdapter = new ContainerPageAdapter(titleList, containers);

        viewPager.setAdapter(pageAdapter);
        // 绑定ViewPager与标志物
        tabIndicator.setupWithViewPager(viewPager);
        tabIndicator.setHasIndicatorBackground(false);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleLeftIconClick();
            }
        });
    }

    /**
     * Left empty because each tab container requests its own list.
     */
    @Override
    public void requestData() {

    }

    /**
     * Called by the tab containers with the strings from each task-list response, so whichever
     * response arrives last sets the header.
     */
    public void updateHeader(String totalIntegral, String complatedNumber) {
        tvJiFen.setText(totalIntegral);
        tvFinishTaskCount.setText(complatedNumber);
    }
}
