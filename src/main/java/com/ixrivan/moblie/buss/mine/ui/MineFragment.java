/*
 * Builds the "mine" tab: a header showing the signed-in user's profile, plus rows that route to
 * addresses, recommendations, merchant, about, partnership and tasks. Profile data is taken from
 * UserManager's cached model when present, otherwise fetched through MinePresenter. The result
 * lands in onPersonInfoSucc. onResume repeats the login check each time the screen returns, so
 * signing in or out elsewhere is reflected in the header.
 */
package com.ixrivan.moblie.buss.mine.ui;

import android.content.Intent;
import android.view.View;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.mine.model.PersonInfoModel;
import com.ixrivan.moblie.buss.mine.presenter.MineContact;
import com.ixrivan.moblie.buss.mine.presenter.MinePresenter;
import com.ixrivan.moblie.buss.mine.view.ChooseWidget;
import com.ixrivan.moblie.buss.mine.view.MineHeaderView;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.router.utils.ModuleUtils;

public class MineFragment extends MvpBussFragment<MinePresenter> implements View.OnClickListener,
        MineContact.View{

    private MineHeaderView mineHeaderView;
    /**
     * Menu rows. Each one uses this fragment as its click listener, and onClick tells them apart
     * by identity.
     */
    private ChooseWidget viewTask, viewRecommend,viewMerchant,viewAboutUs,viewAddress,viewCommpration;
    /**
     * Second tap target for tasks; it opens the same route as viewTask.
     */
    private View llTask;

    /**
     * Combined with this fragment through ModuleUtils.generatecode to form the request code for
     * the personal-data screen.
     */
    private static final int REQ_PERSONAL_CODE = 100;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        mineHeaderView = $(R.id.mineHeaderView);
        viewAddress = $(R.id.viewAddress);
        viewRecommend = $(R.id.viewRecommend);
        viewMerchant = $(R.id.viewMerchant);
        viewTask = $(R.id.viewTask);
        viewAboutUs = $(R.id.viewAboutUs);
        viewCommpration= $(R.id.viewCommpration);
        llTask = $(R.id.llTask);
    }

    @Override
    public void initData() {
        // Only the task row's text is recolored red; other rows keep the layout colors.
        viewTask.getContentView().setTextColor(getResources().getColor(R.color.text_color_red));
        // Signed-out users get no header update here; onResume handles that case.
        if(UserManager.getInstance().isLogin()){
            if (UserManager.getInstance().getPersonInfoModel()!=null){
                mineHeaderView.updateView(UserManager.getInstance().getPersonInfoModel());
            }else{
                getPresenter().getPersonInfo();
            }
        }
    }

    @Override
    public void initListener() {
        mineHeaderView.setHeaderViewInterface(new MineHeaderView.HeaderViewInterface() {
            @Override
            public void onPhotoClick() {
                // Unlike the other header actions, this one passes the activity and a generated
                // request code, so the personal-data screen can deliver a result back to this
                // fragment.
                FunctionRouter.getInstance().build("/mine/personalData").navigation(mActivity,ModuleUtils.generatecode(MineFragment.this,REQ_PERSONAL_CODE),null);
            }

            @Override
            public void onBalanceClick() {
                FunctionRouter.getInstance().build("/mine/balance").navigation(mActivity);
            }

            @Override
            public void onJiFenClick() {
                FunctionRouter.getInstance().build("/mine/jiFen").navigation(mActivity);
            }

            @Override
            public void onSettingClick() {
                FunctionRouter.getInstance().build("/mine/setting").navigation(mActivity);
            }
        });
        viewAddress.setOnClickListener(this);
        viewRecommend.setOnClickListener(this);
        viewMerchant.setOnClickListener(this);
        viewAboutUs.setOnClickListener(this);
        viewCommpration.setOnClickListener(this);
        viewTask.setOnClickListener(this);
        llTask.setOnClickListener(this);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected MinePresenter initPresenter() {
        return new MinePresenter(this);
    }

    /**
     * Runs on every return to the screen. A cached profile is shown at once; a missing one
     * triggers a fetch, and the header is refreshed when onPersonInfoSucc arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.getInstance().isLogin()){
            // This may pass a null model to the header when no profile is cached yet; the fetch
            // below then supplies it.
            showLoginedView();
            if (UserManager.getInstance().getPersonInfoModel() == null) {
                getPresenter().getPersonInfo();
            }else {
                mineHeaderView.updateView(UserManager.getInstance().getPersonInfoModel());
            }
        }else{
            showUnLoginView();
        }
    }

    private void showLoginedView() {
        mineHeaderView.updateView(UserManager.getInstance().getPersonInfoModel());

    }
    private void showUnLoginView() {

        // A null model is how the header is told to show its signed-out state.
        mineHeaderView.updateView(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; the personal-data result gets no handling here beyond
        // that.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Checks are by view identity, and the first match wins; the partnership row opens the
        // shared web-view route with its own title and page address.
        if (v == viewCommpration){
            FunctionRouter.getInstance().build("/base/webView")
                    .withParams("KEY_TITLE","商户合作")
                    .withParams("KEY_URL","https://portal.example/page/8")
                    .navigation();
        }else if (v == viewAddress){
            FunctionRouter.getInstance().build("/mine/addressManager").navigation(mContext);
        }else if (v == viewRecommend){
            FunctionRouter.getInstance().build("/mine/recommend").navigation(mContext);
        }else if (v == viewMerchant){
            FunctionRouter.getInstance().build("/merchant/container").navigation(mContext);
        }else if (v == viewAboutUs){
            FunctionRouter.getInstance().build("/mine/aboutUs").navigation(mContext);
        }else if (v == viewTask || v == llTask){
            FunctionRouter.getInstance().build("/mine/task").navigation(mContext);
        }
    }

    /**
     * Fetched profile data goes straight to the header; it is not stored back into UserManager
     * here.
     */
    @Override
    public void onPersonInfoSucc(PersonInfoModel personInfoModel) {
        mineHeaderView.updateView(personInfoModel);
    }

    @Override
    public void updateInformationSuccess(String nickname,String sex) {
    }
}
