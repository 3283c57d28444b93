/*
 * Shows the app version and two rows that open the user agreement and privacy policy in the shared
 * web-view route. The update-check row is hidden as soon as data is set up, so its "already
 * latest" toast cannot be reached while it stays hidden.
 */
package com.ixrivan.moblie.buss.mine.ui;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.MyApplication;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.BussFragment;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.utils.SToast;

@Route(path = "/mine/aboutUs")
public class AboutUsFragment extends BussFragment {
    /**
     * Update-check row. initData sets it to GONE, so its click listener only matters if the row is
     * made visible again.
     */
    private View viewUpdateVersion;
    private View viewAgreement;
    private View viewPersonal;
    private TextView tvVersion;
    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_abount_us;
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    public void initView() {
        viewUpdateVersion = $(R.id.viewUpdateVersion);
        viewAgreement = $(R.id.viewAgreement);
        viewPersonal = $(R.id.viewPersonal);
        tvVersion = $(R.id.tvVersion);
    }

    /**
     * Runs after initView, so the views looked up there are already bound when the title and
     * version text are set.
     */
    @Override
    public void initData() {
        mTitleBarView.setTitle("关于我们");
        String version = MyApplication.getInstance().getVersion();
        // The version from MyApplication is formatted into the label; a version of "1.2.0" shows
        // as "当前版本 1.2.0".
        tvVersion.setText(String.format("当前版本 %s", version));
        viewUpdateVersion.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        viewUpdateVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SToast.showToast("您当前已是最新版本");
            }
        });

        viewAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both document rows open the same "/base/webView" route and differ only in the
                // KEY_TITLE and KEY_URL values passed to it.
                FunctionRouter.getInstance().build("/base/webView")
                        .withParams("KEY_TITLE", "用户协议")
                        .withParams("KEY_URL", "https://portal.example/page/7")
                        .navigation();
            }
        });

        viewPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FunctionRouter.getInstance().build("/base/webView")
                        .withParams("KEY_TITLE", "隐私政策")
                        .withParams("KEY_URL", "https://portal.example/page/9")
                        .navigation();
            }
        });
    }

    @Override
    public void requestData() {

    }
}
