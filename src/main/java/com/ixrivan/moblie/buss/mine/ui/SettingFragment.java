/*
 * Settings screen, reachable by the route "/mine/setting". It shows the app version, starts an
 * upgrade check through Bugly's Beta when the version row is tapped, and opens the "/mine/aboutUs"
 * route. A logout button asks for confirmation in a two-option dialog. Confirming clears the
 * stored token and the in-memory user, shows a toast, closes the dialog and then runs the title
 * bar's left-icon handler.
 */
package com.ixrivan.moblie.buss.mine.ui;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.MyApplication;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.BussFragment;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.login.model.User;
import com.ixrivan.moblie.buss.mine.view.ChooseWidget;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.utils.SPUtil;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.widget.dialog.TwoOptionDialog;
import com.tencent.bugly.beta.Beta;

@Route(path = "/mine/setting")
public class SettingFragment extends BussFragment {

    private ChooseWidget viewUpdateVersion;
    private View viewAboutUs;
    private TextView tvVersion;
    private View btnLogOut;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView() {
        viewUpdateVersion = (ChooseWidget) $(R.id.viewUpdateVersion);
        viewAboutUs = $(R.id.viewAboutUs);
        tvVersion = (TextView) $(R.id.tvVersion);
        btnLogOut = $(R.id.btnLogOut);
    }

    @Override
    public void initData() {
        mTitleBarView.setTitle("设置");
        // The same version string is shown twice: as-is in tvVersion, and wrapped in the update
        // row. For example, version "x" shows as "Vx版".
        String version = MyApplication.getInstance().getVersion();
        tvVersion.setText(version);
        viewUpdateVersion.setContent("V" + version+"版");
    }

    @Override
    public void initListener() {
        viewUpdateVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Beta.checkUpgrade();
            }
        });
        viewAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FunctionRouter.getInstance().build("/mine/aboutUs").navigation(mContext);
            }
        });
        btnLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap. It is final so that the listener's callbacks
                // can dismiss it.
                final TwoOptionDialog dialog = new TwoOptionDialog(mContext);
                dialog.setErrorData("您确认要退出登录？");
                dialog.setOnBottomViewClickListener(new TwoOptionDialog.OnBottomViewClickListener() {
                    @Override
                    public void onLeftClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        logout();
                        dialog.dismiss();
                        titleLeftIconClick();

                    }
                });
                dialog.show();
            }
        });
    }

    private void logout() {

        // The token under "KEY_TOKEN" is overwritten with an empty string rather than removed from
        // storage.
        SPUtil.putString("KEY_TOKEN","");
        // A fresh User replaces the current one, and the login flag is set false, so code that
        // reads UserManager afterwards no longer sees the previous account's data.
        UserManager.getInstance().setUser(new User());
        UserManager.getInstance().setLogin(false);
        SToast.showToast("退出成功");

    }

    @Override
    public void requestData() {

    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }
}
