/*
 * Horizontal progress bar built from LinearLayout weights, with a text label. A background
 * container's weightSum holds the total and an inner fill's layout weight holds the current
 * amount, so the fill's share of the bar equals progress over total. Construction inflates the
 * layout and looks up the three children that every setter uses. Most setters return this so calls
 * can be chained.
 */
package com.ixrivan.moblie.buss.adopt.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;

public class ProgressBarView extends RelativeLayout {

    private LinearLayout llProBG;
    private LinearLayout llPro;
    private TextView tvDesc;

    public ProgressBarView(Context context) {
        this(context,null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
        initDefaultView();

    }

    private void initDefaultView() {

    }

    private void initView() {
        View rootView = inflate(getContext(), R.layout.view_progress_layout,this);
        llProBG = rootView.findViewById(R.id.ll_pro_bg);
        llPro = rootView.findViewById(R.id.ll_pro);
        tvDesc = rootView.findViewById(R.id.tv_desc);
    }

    public ProgressBarView setProgressBackgroud(@ColorInt int color){
        llProBG.setBackgroundColor(color);
        return this;
    }
    public ProgressBarView setProgressBackgroud(Drawable drawable){
        llProBG.setBackgroundDrawable(drawable);
        return this;
    }
    public ProgressBarView setProgressDrawable(Drawable drawable){
        return setProgressDrawable(drawable,60);
    }
    /**
     * Drawable alpha runs from 0 to 255, so the default of 60 draws the fill at roughly a quarter
     * opacity; a null drawable clears the fill background.
     */
    public ProgressBarView setProgressDrawable(Drawable drawable,int alpha){
        if (drawable != null){
            drawable.setAlpha(alpha);
        }
        llPro.setBackgroundDrawable(drawable);
        return this;
    }

    /**
     * 基于 总进度
     * @param progress 进度
     * @param maxProgress 总进度
     * @return
     */
    public ProgressBarView setProgress(float progress,float maxProgress){
        // Example: progress 30 with maxProgress 120 sets weightSum 120 and fill weight 30, giving
        // the fill a quarter of the bar; progress 150 is capped at the weight sum, 120.
        llProBG.setWeightSum(maxProgress);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT,progress > llProBG.getWeightSum() ? llProBG.getWeightSum():progress);
        llPro.setLayoutParams(layoutParams);
        return this;
    }
    /**
     * 基于 百分比流程
     * @param percentage 进度
     * @return
     */
    public ProgressBarView setProgressPercentage(float percentage){
        // With width 0 the weight alone sets the fill's width, so percentage 45 fills 45 of 100
        // parts; values above 100 are capped at 100.
        llProBG.setWeightSum(100);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,percentage > 100 ? 100:percentage);
        llPro.setLayoutParams(layoutParams);
        return this;
    }

    public void setProgressBarHeight(int height){
        // Only the height of the existing params changes; setting them back makes the container
        // lay out again with the new height.
        LayoutParams layoutParams = (LayoutParams) llProBG.getLayoutParams();
        if (layoutParams != null){
            layoutParams.height = height;
        }
        llProBG.setLayoutParams(layoutParams);
    }
    public ProgressBarView setProgressContent(CharSequence value){
        tvDesc.setText(value);
        return this;
    }

    /**
     * Exposes the label so callers can style it beyond setProgressContent.
     */
    public TextView getTvDesc() {
        return tvDesc;
    }
}
