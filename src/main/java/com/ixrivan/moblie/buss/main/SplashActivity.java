/*
 * Shows the splash layout for two seconds. It then either routes to the main screen or, until the
 * user has agreed once, shows a consent dialog whose text links to the service agreement and
 * privacy policy pages. The KEY_NO_READ flag joins the two paths: it defaults to true, only the
 * dialog's agree button clears it, and it is read each time the timer fires. Either route to
 * /main/index then closes the splash through ActivityManager.
 */
package com.ixrivan.moblie.buss.main;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.baseapp.ActivityManager;
import com.ixrivan.moblie.base.container.BussActivity;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.utils.SPUtil;
import com.ixrivan.moblie.widget.dialog.SplashDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BussActivity {

    /**
     * The two-second timer started in initData and disposed in onDestroy.
     */
    private Disposable consentTimer;

    @Override
    protected int inflaterRootLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();

        // Waits 2 seconds once, then decides between the consent dialog and the main screen; a
        // splash closed before that decides nothing.
        consentTimer = Observable.interval(2, TimeUnit.SECONDS)
                .take(1)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // A missing key reads as true, so the first launch and any launch after a
                        // refusal show the dialog. Only agreeing stores false.
                        if (SPUtil.getBoolean("KEY_NO_READ",true)){
                            showDialog();
                        }else {
                            // Starts the main screen first, then finishes the splash through
                            // ActivityManager.
                            FunctionRouter.getInstance().build("/main/index").navigation();
                            ActivityManager.getAppManager().finishActivity(SplashActivity.class);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        consentTimer.dispose();
        super.onDestroy();
    }


    /**
     * Builds the consent text from introText + service + joinText + protocol + closingText; span
     * offsets below depend on this exact order.
     */
    private void showDialog(){
        // The dialog is not cancelable, so back or a touch outside cannot close it; the user must
        // press one of its two bottom buttons.
        SplashDialog dialog = new SplashDialog(SplashActivity.this);
        dialog.setCancelable(false);
        String service = "《服务协议》";
        String protocol = "《隐私政策》";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String introText = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了更好的向你提供服务，我们需要收集你的设备信息、操作日志等个人信息用于分析、优化应用性能。\n\n你可阅读";
        String joinText = "和";
        String closingText = "了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
        // Worked example with L = introText.length(): service covers [L, L+6), joinText sits at
        // L+6, protocol covers [L+7, L+13), and closingText starts at L+13.
        stringBuilder.append(introText).append(service).append(joinText).append(protocol).append(closingText);

        // Each link opens the shared web view route with its own title and page URL.
        ClickableSpan serviceSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                FunctionRouter.getInstance().build("/base/webView")
                        .withParams("KEY_TITLE","示例托养平台服务协议")
                        .withParams("KEY_URL","https://app.example/page/10")
                        .navigation();
            }
        };
        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                FunctionRouter.getInstance().build("/base/webView")
                        .withParams("KEY_TITLE","隐私政策")
                        .withParams("KEY_URL","https://app.example/page/9")
                        .navigation();
            }
        };
        // Service link covers [introText.length, introText.length + service.length).
        stringBuilder.setSpan(serviceSpan, introText.length(), introText.length() + service.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the service link blue over the same range as its click span.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), introText.length(), introText.length() + service.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Policy link starts after introText, service and joinText, and ends before closingText,
        // measured from the builder's end.
        stringBuilder.setSpan(policySpan, introText.length() + service.length() + joinText.length(), stringBuilder.length() - closingText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // stringBuilder.length() - closingText.length() equals L+13, the end of protocol. Both
        // policy spans therefore cover exactly the six characters of protocol.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), introText.length() + service.length() + joinText.length(), stringBuilder.length() - closingText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Passes the styled text, links included, to the dialog.
        dialog.setErrorData(stringBuilder);
        dialog.setOnBottomViewClickListener(new SplashDialog.OnBottomViewClickListener() {
            @Override
            public void onLeftClick() {
                // Refusing closes the splash without storing anything, so the next launch asks
                // again.
                finish();
            }

            @Override
            public void onRightClick() {
                // Stored before navigating, so later launches skip the dialog and go straight to
                // the main screen when the timer fires.
                SPUtil.putBoolean("KEY_NO_READ",false);
                FunctionRouter.getInstance().build("/main/index").navigation();
                ActivityManager.getAppManager().finishActivity(SplashActivity.class);
            }
        });
        dialog.show();
    }
}
