/*
 * Renders comments as a vertical stack of text lines, rebuilt from scratch on each setCommentData
 * call. Each line is a span string with the names in one colour and the text in the line colour. A
 * reply adds the second name after the reply marker. The listener is read at tap time, so it can
 * be set before or after the data.
 */
package com.ixrivan.moblie.buss.farm.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.buss.dynamic.model.DynamicModel;

import java.util.List;

/**
 * The comments under a dynamic, one line each: "name: text", or "name 回复 name: text" for a
 * reply. A tap on a line hands its comment to the listener.
 */
public class CommentWidget extends LinearLayout {

    public interface CommentClickListener {
        void onCommentClick(CommentEntity commentEntity);
    }

    /**
     * A comment as the widget shows it.
     */
    public static class CommentEntity extends DynamicModel.DynamicBean.CommentsListBean {
    }

    /**
     * May stay null; taps are then ignored.
     */
    private CommentClickListener commentClickListener;

    public CommentWidget(Context context) {
        this(context, null);
    }

    public CommentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCommentClickListener(CommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public void setCommentData(List<CommentEntity> comments) {
        // Old lines are removed first, so a repeated call replaces the lines rather than adding to
        // them. An empty list hides the widget, and a null list throws on isEmpty.
        removeAllViews();
        setVisibility(comments.isEmpty() ? GONE : VISIBLE);
        int nameColor = getResources().getColor(R.color.text_color_red_dark);
        for (final CommentEntity comment : comments) {
            SpannableStringBuilder text = new SpannableStringBuilder();
            appendName(text, comment.getNickname(), nameColor);
            // Example: commenter A with text "hi" gives "A: hi"; with reply name B it gives "A 回复
            // B: hi". A null or empty reply name takes the first form.
            if (!TextUtils.isEmpty(comment.getReply_nickname())) {
                text.append(" 回复 ");
                appendName(text, comment.getReply_nickname(), nameColor);
            }
            text.append(": ").append(comment.getContent_text() == null ? "" : comment.getContent_text());
            TextView line = new TextView(getContext());
            line.setText(text);
            line.setTextColor(getResources().getColor(R.color.text_color_common_cell));
            // These are raw pixels, 4 above and 4 below, not scaled by screen density.
            line.setPadding(0, 4, 0, 4);
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each line's handler captures its own comment, so a tap reports the comment
                    // of that line.
                    if (commentClickListener != null) {
                        commentClickListener.onCommentClick(comment);
                    }
                }
            });
            addView(line);
        }
    }

    /**
     * Records the start before appending, so the colour span covers exactly the name's characters;
     * a null name appends nothing.
     */
    private static void appendName(SpannableStringBuilder text, String name, int color) {
        int start = text.length();
        text.append(name == null ? "" : name);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
