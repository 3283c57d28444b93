/*
 * Compound widget that inflates an egg-info layout into itself, shows two count texts and forwards
 * taps on a record link and a take button to one registered listener. Construction inflates and
 * looks up the child views before attaching the click handlers. The listener is read only when a
 * tap happens, so it may be set or replaced at any time after construction.
 */
package com.ixrivan.moblie.buss.adopt.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;

public class EggInfoView extends LinearLayout {

    /**
     * Filled once by initView; tvEggCount and tvTakeCount change only through setData.
     */
    private TextView tvTakeRecord,tvEggCount,tvTakeCount;
    private TextView btnTakeEgg;

    public EggInfoView(Context context) {
        this(context,null);
    }

    public EggInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EggInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first because setListenner dereferences tvTakeRecord and btnTakeEgg,
        // which are null until the layout is inflated.
        initView();
        setListenner();
    }
    /**
     * Null until setListener is called; each click handler checks for null, so taps before then
     * are ignored.
     */
    private Listener listener;

    private void setListenner() {
        tvTakeRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onRecordClick();
                }
            }
        });

        btnTakeEgg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onTakeClick();
                }
            }
        });
    }

    private void initView() {
        // Passing this as root attaches the inflated layout as children of this LinearLayout and
        // returns this view, so lookups search its own subtree.
        View rootView = inflate(getContext(), R.layout.view_egg_info,this);
        tvTakeRecord = rootView.findViewById(R.id.tvTakeRecord);
        TextPaint paint = tvTakeRecord.getPaint();
        // The underline is added to the paint's existing flags, so anti-aliasing stays on.
        paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvEggCount = rootView.findViewById(R.id.tvEggCount);
        tvTakeCount = rootView.findViewById(R.id.tvTakeCount);
        btnTakeEgg = rootView.findViewById(R.id.btnTakeEgg);
    }

    /**
     * Both texts are shown exactly as passed, with no formatting or null handling here.
     */
    public void setData(CharSequence eggCount,CharSequence takeCount){
        tvEggCount.setText(eggCount);
        tvTakeCount.setText(takeCount);
    }
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void onRecordClick();
        void onTakeClick();
    }
}
