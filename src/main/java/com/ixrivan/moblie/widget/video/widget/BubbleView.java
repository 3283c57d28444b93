/*
 * Each startAnimation call adds a new heart TextView at the bottom centre in one of four colours
 * picked at random, then over two seconds moves it up by the given height and sideways by a random
 * share of the given width while fading it out. When the animation ends the heart is removed, so
 * repeated calls overlap without leaving finished hearts behind.
 */
package com.ixrivan.moblie.widget.video.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * 点赞气泡: each like floats a heart up from the bottom of the view and fades it out.
 */
public class BubbleView extends FrameLayout {

    private static final int[] COLORS = {Color.RED, Color.MAGENTA, 0xffff8800, 0xff33aaff};
    private final Random random = new Random();

    public BubbleView(Context context) {
        super(context);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation(int width, int height) {
        final TextView heart = new TextView(getContext());
        heart.setText("♥");
        heart.setTextSize(24);
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        AnimatorSet set = new AnimatorSet();
        // nextFloat is in [0, 1), so the sideways shift is in [-0.5, 0.5) times width; for width
        // 400 a heart ends anywhere from 200 px left to just under 200 px right, while height is
        // the upward travel in pixels.
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0, -height),
                ObjectAnimator.ofFloat(heart, "translationX", 0, (random.nextFloat() - 0.5f) * width),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(2000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }
}
