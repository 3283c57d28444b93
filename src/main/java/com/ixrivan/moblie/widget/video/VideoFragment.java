/*
 * Plays one on-demand video from its arguments, with a title, a cover image and a back button.
 * initData sets up the player and an OrientationUtils that the fullscreen button uses to rotate
 * the screen rather than go fullscreen. onBackPress first returns from landscape through that same
 * button before leaving. The lifecycle methods pause, resume and release the player and the
 * orientation listener.
 */
package com.ixrivan.moblie.widget.video;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.BussFragment;
import com.ixrivan.moblie.utils.SToast;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

@Route(path = "/video/playVideo")
public class VideoFragment extends BussFragment {

    private OrientationUtils orientationUtils;
    private SampleCoverVideo videoPlayer;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_video;
    }

    @Override
    public void initView() {
        videoPlayer = $(R.id.coverVideo);
        // The player view is passed to the immersion bar as its title bar.
        mImmersionBar.titleBar(videoPlayer);
    }

    @Override
    public void initData() {
        // Playback is set up only when videoUrl is non-empty; otherwise only a toast is shown, and
        // orientationUtils stays null.
        if (getArguments() != null
                && !TextUtils.isEmpty(getArguments().getString("videoUrl"))) {
            String title = getArguments().getString("title");
            String videoUrl = getArguments().getString("videoUrl");
            String coverImageUrl = getArguments().getString("coverImageUrl");

            videoPlayer.setUp(videoUrl, true, title);

            // The title is shown. The cover image falls back to the video URL itself when no cover
            // URL is given.
            videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

            // 增加封面
            videoPlayer.loadCoverImage(TextUtils.isEmpty(coverImageUrl) ? videoUrl : coverImageUrl, R.drawable.default_grey_large_img);

            //设置返回键
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
            //设置旋转
            orientationUtils = new OrientationUtils(mActivity, videoPlayer);
            //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rotates the screen between portrait and landscape instead of using the
                    // player's fullscreen mode.
                    orientationUtils.resolveByClick();
                }
            });
            //是否可以滑动调整
            videoPlayer.setIsTouchWiget(true);
            //设置返回按键功能
            videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back on the player uses the same action as the title bar's left icon.
                    titleLeftIconClick();
                }
            });

            videoPlayer.startPlayLogic();
        } else {
            SToast.showToast("参数错误");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void requestData() {

    }

    @Override
    public void onPause() {
        super.onPause();

        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        videoPlayer.onVideoResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player is released first. The orientation listener is released only if initData
        // created it.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public boolean onBackPress() {
        //先返回正常状态
        if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // While in landscape, the click goes through resolveByClick back to portrait, and the
            // back press is used up here.
            videoPlayer.getFullscreenButton().performClick();
            return true;
        }
        // The player callback is cleared before the back press is passed on, so later player
        // events are not delivered to this fragment.
        videoPlayer.setVideoAllCallBack(null);
        return super.onBackPress();
    }
}
