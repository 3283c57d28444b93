/*
 * Shows one titled product column: a title text above a vertical list of products rendered by
 * HomeInnerListAdapter. Every constructor ends in initView, so the child views and the adapter
 * exist before setData or setListener is called, and both calls forward straight to those objects.
 */
package com.ixrivan.moblie.buss.home.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.buss.home.adapter.HomeInnerListAdapter;
import com.ixrivan.moblie.buss.home.model.HomeModel;

import java.util.List;

public class HomeClassfiyView extends LinearLayout {


    private RecyclerView rvInner;
    private HomeInnerListAdapter adapter;
    private TextView tvTitle;

    public HomeClassfiyView(Context context) {
        this(context, null);
    }

    public HomeClassfiyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeClassfiyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        // Inflates with this view as parent, so the layout's children are attached here and the
        // findViewById calls below search them.
        View view = View.inflate(getContext(), R.layout.item_home_outer_recommend, this);
        rvInner = view.findViewById(R.id.rvInner);
        tvTitle = view.findViewById(R.id.tvTitle);
        rvInner.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new HomeInnerListAdapter(getContext());
        rvInner.setAdapter(adapter);
    }

    /**
     * Replaces the heading with classfiy and hands the whole list to the adapter; nothing is
     * appended to earlier data.
     */
    public void setData(List<HomeModel.ColumnBean.ProductListBean> listBeans, String classfiy) {
        tvTitle.setText(classfiy);
        adapter.setDatas(listBeans);
    }


    public void setListener(HomeInnerListAdapter.Listenner listener){
        adapter.setListenner(listener);
    }
}
