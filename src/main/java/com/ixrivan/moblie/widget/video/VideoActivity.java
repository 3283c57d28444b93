/*
 * Full-screen host that opens either a live or an on-demand video fragment based on intent extras.
 * The launch overloads fill in defaults (an empty product id, a null cover, not live) and put all
 * five extras on the intent. initData copies four of them into a fragment bundle and starts
 * LiveVideoFragment when isLive is true, VideoFragment otherwise. A missing or empty videoUrl
 * shows a toast and finishes the activity.
 */
package com.ixrivan.moblie.widget.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;

import com.gyf.barlibrary.BarHide;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.baseapp.anim.DefaultNoAnimator;
import com.ixrivan.moblie.base.baseapp.anim.FragmentAnimator;
import com.ixrivan.moblie.base.container.BussActivity;
import com.ixrivan.moblie.utils.SToast;

public class VideoActivity extends BussActivity {

    /**
     * The shortest form: empty product id, no cover image, not live.
     */
    public static void launch(Activity context, String title, String videoUrl) {
        launch(context, "", title, videoUrl, null);
    }

    /**
     * Always launches the on-demand player, because isLive is false.
     */
    public static void launch(Activity context, String product_id, String title, String videoUrl, String coverImageUrl) {
        launch(context, product_id, title, videoUrl, coverImageUrl, false);
    }

    public static void launch(Activity context, String product_id, String title, String videoUrl, String coverImageUrl, boolean isLive) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("coverImageUrl", coverImageUrl);
        intent.putExtra("isLive", isLive);
        intent.putExtra("product_id", product_id);

        context.startActivity(intent);
        // A fade transition replaces the default animation; it is set right after startActivity.
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Empty body, so this override sets no orientation.
     */
    @Override
    protected void setRequestedOrientation() {

    }

    @Override
    public void initData() {
        super.initData();

        if (getIntent() != null) {
            String videoUrl = getIntent().getStringExtra("videoUrl");
            String title = getIntent().getStringExtra("title");
            String coverImageUrl = getIntent().getStringExtra("coverImageUrl");
            String product_id = getIntent().getStringExtra("product_id");

            // isLive defaults to false when the extra is absent.
            boolean isLive = getIntent().getBooleanExtra("isLive", false);

            // An empty or null URL ends the activity instead of opening a fragment.
            if (!TextUtils.isEmpty(videoUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("videoUrl", videoUrl);
                bundle.putString("product_id", product_id);
                bundle.putString("coverImageUrl", coverImageUrl);

                if (isLive) {
                    LiveVideoFragment videoFragment = new LiveVideoFragment();
                    videoFragment.setArguments(bundle);
                    startFragment(videoFragment);
                } else {
                    VideoFragment videoFragment = new VideoFragment();
                    videoFragment.setArguments(bundle);
                    startFragment(videoFragment);
                }
            } else {
                SToast.showToast("视屏地址出错");
                finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after base onCreate so the immersion bar can hide the status bar.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    private void hideStatusBar() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
    }

    private void showStatusBar() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();

        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragments are switched with no transition animation.
        return new DefaultNoAnimator();
    }
}
