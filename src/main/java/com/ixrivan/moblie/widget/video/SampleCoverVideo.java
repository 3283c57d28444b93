/*
 * Extends the standard GSY player with a cover ImageView placed under its other children, a live
 * flag that this class stores and returns, and a cover rotation that grows in 15-degree steps up
 * to 90.
 */
package com.ixrivan.moblie.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player with a cover image. A live player shows no progress; rotation() turns the picture
 * one step further toward 90 degrees.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private static final float ROTATION_STEP = 15f;
    private ImageView mCoverImage;
    private boolean mLive;
    private float mVideoRotation;

    public SampleCoverVideo(Context context) {
        this(context, null);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverImage = new ImageView(context);
        // Index 0 puts the cover behind the views the superclass already added, filling the whole
        // player.
        addView(mCoverImage, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getCoverImage() {
        return mCoverImage;
    }

    public void loadCoverImage(String url, int res) {
        // The same drawable serves as placeholder and error image, so a failed load looks like one
        // still waiting.
        Glide.with(getContext()).load(url).placeholder(res).error(res).into(mCoverImage);
    }

    public void setLive(boolean live) {
        mLive = live;
    }

    public boolean isLive() {
        return mLive;
    }

    public float getVideoRotation() {
        return mVideoRotation;
    }

    public void rotation() {
        // Worked steps: 0, 15, 30 and so on reach 90 after six calls, and further calls stay at
        // 90; only the cover view turns.
        mVideoRotation = Math.min(90f, mVideoRotation + ROTATION_STEP);
        mCoverImage.setRotation(mVideoRotation);
    }
}
