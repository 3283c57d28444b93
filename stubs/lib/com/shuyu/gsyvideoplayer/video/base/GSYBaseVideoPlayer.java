package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for GSYVideoPlayer's player view (a video player, not rebuilt here): a dark
 * surface with a title, a back and a full-screen button. It decodes nothing; it keeps the url
 * and whether it is playing.
 */
public class GSYBaseVideoPlayer extends FrameLayout {

    private static final List<GSYBaseVideoPlayer> PLAYING = new ArrayList<>();

    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected String mUrl;
    protected boolean mPlaying;
    protected VideoAllCallBack mVideoAllCallBack;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mBackButton = new ImageView(context);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public static void releaseAll() {
        for (GSYBaseVideoPlayer player : PLAYING) {
            player.mPlaying = false;
        }
        PLAYING.clear();
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitleTextView.setText(title);
        return true;
    }

    public void startPlayLogic() {
        mPlaying = true;
        PLAYING.add(this);
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public String getUrl() {
        return mUrl;
    }

    public void onVideoPause() {
        mPlaying = false;
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     * Resumes only a player that was started and not released since. seek is ignored and no
     * position is kept, unlike the library, which resumes the paused video where it stopped.
     */
    public void onVideoResume(boolean seek) {
        mPlaying = mUrl != null && PLAYING.contains(this);
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /**
     * This setter and the two drawable setters below ignore their arguments, while the library
     * applies them to the player's controls.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setBottomProgressBarDrawable(Drawable drawable) {
    }

    public void setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }
}
