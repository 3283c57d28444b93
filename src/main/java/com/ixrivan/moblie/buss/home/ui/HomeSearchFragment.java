/*
 * Searches products by keywords, category and sort order and lists the results. Two popup choice
 * lists share one ListPopupWindow and one adapter: showPopup records which list is on screen in
 * shownModels, and the item-click handler uses that reference to decide whether a pick updates
 * sort or categoryId. Pressing search or picking any popup item calls search, which sends the
 * trimmed keywords with the current categoryId and sort to the presenter; results come back
 * through getSearchSuccess.
 */
package com.ixrivan.moblie.buss.home.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.home.adapter.ListPopWindowAdapter;
import com.ixrivan.moblie.buss.home.adapter.SearchListAdapter;
import com.ixrivan.moblie.buss.home.model.GoodsModel;
import com.ixrivan.moblie.buss.home.model.PopwinowModel;
import com.ixrivan.moblie.buss.home.presenter.SearchContract;
import com.ixrivan.moblie.buss.home.presenter.SearchPresenter;
import com.ixrivan.moblie.buss.home.widget.listpopwindow.ListPopWindowItemClickListener;
import com.ixrivan.moblie.buss.home.widget.listpopwindow.ListPopupWindow;
import com.ixrivan.moblie.router.provider.IHomeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: products for the keywords, narrowed by the category and ordered by the sort picked from
 * the popups.
 */
@Route(path = IHomeProvider.HOME_SEARCH)
public class HomeSearchFragment extends MvpBussFragment<SearchPresenter> implements SearchContract.View {

    /**
     * Each row is {tag sent to the presenter, label shown}; tag "0" matches the initial value of
     * sort.
     */
    private static final String[][] SORTS = {{"0", "综合排序"}, {"1", "价格从低到高"}, {"2", "价格从高到低"}};

    private EditText etKeywords;
    private TextView tvSort;
    private TextView tvCategory;
    private View tvNoData;
    private SearchListAdapter searchListAdapter;
    private ListPopupWindow listPopupWindow;
    private ListPopWindowAdapter<PopwinowModel> popAdapter;
    private final List<PopwinowModel> sortModels = new ArrayList<>();
    /**
     * Empty until getTypeListSuccess replaces it, so the category popup shows no rows before the
     * presenter answers.
     */
    private List<PopwinowModel> categoryModels = new ArrayList<>();
    /**
     * Whichever list was last passed to showPopup; compared by reference in the item-click
     * handler.
     */
    private List<PopwinowModel> shownModels;
    private String sort = "0";
    /**
     * An empty id goes with every search until a category is picked.
     */
    private String categoryId = "";

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_home_search;
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    public void initView() {
        mTitleBarView.setTitle("搜索");
        etKeywords = $(R.id.etKeywords);
        tvSort = $(R.id.tvSort);
        tvCategory = $(R.id.tvCategory);
        tvNoData = $(R.id.tvNoData);
        RecyclerView rvSearch = $(R.id.rvSearch);
        rvSearch.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        searchListAdapter = new SearchListAdapter(mContext);
        rvSearch.setAdapter(searchListAdapter);
        popAdapter = new ListPopWindowAdapter<>(mContext);
        listPopupWindow = new ListPopupWindow(mContext).setListAdapter(popAdapter);
    }

    @Override
    public void initData() {
        for (String[] s : SORTS) {
            PopwinowModel model = new PopwinowModel();
            model.setTag(s[0]);
            model.setContent(s[1]);
            // Marks the default sort row as selected, so the popup first highlights row "0".
            model.setSelected(s[0].equals(sort));
            sortModels.add(model);
        }
        getPresenter().getProductCategory();
    }

    @Override
    public void initListener() {
        $(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(sortModels, tvSort);
            }
        });
        tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(categoryModels, tvCategory);
            }
        });
        listPopupWindow.setListner(new ListPopWindowItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Exactly one row stays selected: picking position 2 clears rows 0 and 1 and
                // selects row 2.
                for (int i = 0; i < shownModels.size(); i++) {
                    shownModels.get(i).setSelected(i == position);
                }
                PopwinowModel picked = shownModels.get(position);
                // Reference comparison tells the lists apart because sortModels is a final field
                // and categoryModels is a different list object; for example, picking row 2 from
                // the sort list sets sort to "2" and the label to the third entry of SORTS.
                if (shownModels == sortModels) {
                    sort = picked.getTag();
                    tvSort.setText(picked.getContent());
                } else {
                    categoryId = picked.getTag();
                    tvCategory.setText(picked.getContent());
                }
                search();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void showPopup(List<PopwinowModel> models, View anchor) {
        shownModels = models;
        popAdapter.setDatas(models);
        listPopupWindow.setPositionView(anchor).showWindow();
    }

    private void search() {
        // Hides the keyboard and shows the loading state before the request goes out; the keywords
        // are trimmed, so leading and trailing spaces are ignored.
        hideSoftInput();
        showLoading();
        getPresenter().getSearchResultList(etKeywords.getText().toString().trim(), categoryId, sort);
    }

    @Override
    public void requestData() {

    }

    @Override
    protected SearchPresenter initPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void getSearchSuccess(List<GoodsModel> productBeans) {
        searchListAdapter.setDatas(productBeans);
        // The empty-state view appears for a null or empty result and is hidden otherwise.
        tvNoData.setVisibility(productBeans == null || productBeans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getTypeListSuccess(List<PopwinowModel> list) {
        categoryModels = list;
    }
}
