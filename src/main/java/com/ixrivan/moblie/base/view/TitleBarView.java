/*
 * Inflates a fixed title bar layout into itself with a white background. It exposes setters for
 * the title, the back button, the service entry and the two right-side buttons. The height is
 * always forced to the title_bar_height dimension, whatever the parent asks for. The listener
 * setters return this, so calls can be chained.
 */
package com.ixrivan.moblie.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;

/**
 * Page title bar: back on the left, the title in the middle, and on the right an online service
 * entry, an image button or a text button.
 */
public class TitleBarView extends RelativeLayout {
    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvService;
    private ImageView ivRight;
    private TextView tvRight;

    public TitleBarView(Context context) {
        super(context);
        // attachToRoot true puts the layout's views inside this RelativeLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        setBackgroundColor(getResources().getColor(R.color.white));
        tvLeft = findViewById(R.id.tvTitleLeft);
        tvTitle = findViewById(R.id.tvTitle);
        tvService = findViewById(R.id.tvTitleService);
        ivRight = findViewById(R.id.ivTitleRight);
        tvRight = findViewById(R.id.tvTitleRight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through unchanged. The height becomes EXACTLY title_bar_height, so
        // wrap_content or match_parent heights have no effect.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.title_bar_height), MeasureSpec.EXACTLY));
    }

    public TitleBarView setLeftButtonOnClickLinster(OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setRightButtonOnClickLinster(OnClickListener listener) {
        // One listener serves both the image and the text button on the right.
        ivRight.setOnClickListener(listener);
        tvRight.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setRightOnlineCustomerServiceOnClickLinster(OnClickListener listener) {
        tvService.setOnClickListener(listener);
        return this;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setLeftBtnVisible(boolean visible) {
        tvLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the image button but leaves the text button as it is, so both can be visible.
     */
    public void setRightButton(Drawable drawable) {
        ivRight.setImageDrawable(drawable);
        ivRight.setVisibility(View.VISIBLE);
    }

    public void setRightButton(String text, OnClickListener listener) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
        // Replaces, on the text button only, any listener set by setRightButtonOnClickLinster.
        tvRight.setOnClickListener(listener);
    }

    /**
     * Changes only the image button; the text button keeps its visibility.
     */
    public void setRightImgBtnVisible(boolean visible) {
        ivRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightImgServiceVisible(boolean visible) {
        tvService.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
