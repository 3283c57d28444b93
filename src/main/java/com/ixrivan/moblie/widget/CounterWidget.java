/*
 * Provides a quantity stepper: a minus view, a count label and a plus view inflated from
 * view_conter. The minus and plus clicks change count, refresh the label and tell an optional
 * listener only the direction of the change. setCount sets the value directly and does not notify
 * the listener.
 */
package com.ixrivan.moblie.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;

public class CounterWidget extends LinearLayout{
    private TextView tvSum, tvCount, tvAdd;
    /**
     * The label is not written at construction, so it shows the layout's own text until the first
     * click or setCount.
     */
    private int count = 1;
    private CounterChangeListener counterChangeListener;
    /**
     * initView has to run before setListenner, because the listeners are attached to the views it
     * looks up.
     */
    public CounterWidget(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
        setListenner();
    }


    public CounterWidget(Context context) {
        this(context, null);
    }

    public CounterWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setListenner() {
        tvSum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus never takes the count below 1, and at 1 the listener is not called.
                if (count > 1) {
                    count--;
                    updateCountText();
                    if (counterChangeListener != null) {
                        counterChangeListener.counterChanged(false);
                    }
                }
            }
        });
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus has no upper bound.
                count++;
                updateCountText();
                if (counterChangeListener != null) {
                    counterChangeListener.counterChanged(true);
                }
            }
        });
    }

    private void updateCountText() {
        tvCount.setText(String.valueOf(count));
    }

    private void initView() {
        View rootView = inflate(getContext(), R.layout.view_conter, this);
        tvSum = rootView.findViewById(R.id.tvSum);
        tvCount = rootView.findViewById(R.id.tvCount);
        tvAdd = rootView.findViewById(R.id.tvAdd);
    }

    public int getCount() {
        return count;
    }

    /**
     * Not clamped to 1 and does not call the listener, so a value of 0 or below stays until plus
     * is pressed.
     */
    public void setCount(int count) {
        this.count = count;
        updateCountText();
    }

    public void setCounterChangeListener(CounterChangeListener counterChangeListener) {
        this.counterChangeListener = counterChangeListener;
    }
    public interface CounterChangeListener {
        void counterChanged(boolean isAdd);
    }
}
