package com.ixrivan.moblie.widget.ClickableSpan;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable piece of text in its own colour, without underline; a tap hands its text to the
 * listener.
 */
public class MClickableSpan extends ClickableSpan {
    private final String content;
    private int color;
    private OnClickSpanListener listener;

    public MClickableSpan(String content, Context context) {
        this.content = content;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setListener(OnClickSpanListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.onClick(content);
        }
    }

    public interface OnClickSpanListener {
        void onClick(String content);
    }
}
