/*
 * Provides a TextView that builds a line from an optional start title, a content part and an
 * optional end title, each styled with its own spans. Every setContent and setAppendContent
 * overload forwards to the nine-argument setContent, which fills in default colors, the gravity
 * and whether to clear the view first. That method concatenates the parts, computes their
 * character ranges and adds color, click, typeface and caller-supplied styles over them. It then
 * appends the result to the view. The isNewLine variants measure the existing text plus the new
 * text against the available width and prepend a line break when it would not fit on one line.
 */
package com.ixrivan.moblie.widget.ClickableSpan;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.utils.ResUtils;
import com.ixrivan.moblie.utils.StringUtil;

public class SpannableString extends TextView {
    /**
     * Set only by setCacheText and only for an android.text.SpannableString; the setContent
     * methods never change it.
     */
    private android.text.SpannableString content;

    /**
     * Three of the four constructors set the highlight color from R.color.trans; the four-argument
     * one keeps the default.
     */
    public SpannableString(Context context) {
        super(context);
        setHighlightColor(getResources().getColor(R.color.trans));
    }

    public SpannableString(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHighlightColor(getResources().getColor(R.color.trans));
    }

    public SpannableString(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHighlightColor(getResources().getColor(R.color.trans));
    }

    /**
     * A plain String or another CharSequence is shown but does not replace the cached value, so
     * getContent may return an earlier span string or null.
     */
    public void setCacheText(CharSequence text) {
        if (text != null && text instanceof android.text.SpannableString)
            content = (android.text.SpannableString) text;
        setText(text);
    }

    public android.text.SpannableString getContent() {
        return content;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpannableString(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A gravity of 0 makes the main overload fall back to TOP|LEFT.
     */
    public void setContent(String startTitle, String endTitle, String content, boolean isAppend, int titleColor, int contentColor, MClickableSpan.OnClickSpanListener listener, CharacterStyle... characterStyles) {
        setContent(startTitle, endTitle, content, isAppend, titleColor, contentColor, 0, listener, characterStyles);
    }

    /**
     * titleColor and contentColor are color resource ids; 0 skips the matching color span, except
     * in the clickable branch. Empty or null parts are left out of the text, but their lengths are
     * still used for span offsets, so callers pass "" rather than null.
     */
    public void setContent(String startTitle, String endTitle, String content, boolean isAppend, int titleColor, int contentColor, int gravity, MClickableSpan.OnClickSpanListener listener, CharacterStyle... characterStyles) {
        // With isAppend false the old text is cleared, so the append at the end yields only the
        // new parts.
        if (!isAppend) setText("");
        String spannableContent = "";
        if (!StringUtil.isEmptyOrNull(startTitle))
            spannableContent += startTitle;
        if (!StringUtil.isEmptyOrNull(content))
            spannableContent += content;
        if (!StringUtil.isEmptyOrNull(endTitle))
            spannableContent += endTitle;
        // Offsets follow the order start, content, end. For example, "Total: " (7), "12" (2) and "
        // items" (6) put content at 7..9 and the end title at 9..15.
        android.text.SpannableString spannableStringFir = new android.text.SpannableString(spannableContent);
        // A listener makes the content clickable in contentColor. Without a listener the content
        // only gets a ForegroundColorSpan, and only when contentColor is non-zero.
        if (!StringUtil.isEmptyOrNull(content))
            if (listener != null) {
                MClickableSpan clickableSpanFir = new MClickableSpan(content, getContext());
                clickableSpanFir.setColor(getResources().getColor(contentColor));
                spannableStringFir.setSpan(clickableSpanFir, startTitle.length(), startTitle.length() + content.length(), android.text.SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                clickableSpanFir.setListener(listener);
                // LinkMovementMethod is what routes taps to the clickable span. Long clicks are
                // disabled so a press is not also taken as a long click.
                setMovementMethod(LinkMovementMethod.getInstance());
                setLongClickable(false);
            } else if (contentColor != 0)
                spannableStringFir.setSpan(new ForegroundColorSpan(getResources().getColor(contentColor)), startTitle.length(), startTitle.length() + content.length(), android.text.SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Caller styles always cover only the content range, never the titles.
        if (characterStyles != null) {
            for (CharacterStyle style : characterStyles) {
                spannableStringFir.setSpan(style, startTitle.length(), startTitle.length() + content.length(), android.text.SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Titles get a StyleSpan with the view's current typeface style, such as bold from XML.
        // This is read before setTypeface below resets it, so titles keep the style while the
        // content does not.
        if (!StringUtil.isEmptyOrNull(startTitle)) {
            if(getTypeface() != null)
            spannableStringFir.setSpan(new StyleSpan(getTypeface().getStyle()), 0, startTitle.length(), android.text.SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (titleColor != 0)
                spannableStringFir.setSpan(new ForegroundColorSpan(getResources().getColor(titleColor)), 0, startTitle.length(), android.text.SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!StringUtil.isEmptyOrNull(endTitle)) {
            // The end title starts right after the content. With "Total: " and "12", start = 9.
            int start = startTitle.length() + content.length();
            int end = start + endTitle.length();
            if(getTypeface() != null)
            spannableStringFir.setSpan(new StyleSpan(getTypeface().getStyle()), start, end, android.text.SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (titleColor != 0)
                spannableStringFir.setSpan(new ForegroundColorSpan(getResources().getColor(titleColor)), start, end, android.text.SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Resetting the typeface must happen after the title StyleSpans are built, because they
        // read getTypeface().
        setTypeface(Typeface.DEFAULT);
        if (gravity == 0) {
            setGravity(Gravity.TOP | Gravity.LEFT);
        } else {
            setGravity(gravity);
        }
        // Appending rather than setting is what lets the isAppend overloads add to text that is
        // already shown.
        append(spannableStringFir);
    }

    public void setContent(String startTitle, String endTitle, String content, MClickableSpan.OnClickSpanListener listener, CharacterStyle... characterStyles) {
        // These defaults give titles text_color_common_gray and content text_color_red.
        setContent(startTitle, endTitle, content, false, R.color.text_color_common_gray, R.color.text_color_red, 0, listener, characterStyles);
    }

    public void setContent(String startTitle, String content, MClickableSpan.OnClickSpanListener listener, CharacterStyle... characterStyles) {
        setContent(startTitle, "", content, false, R.color.text_color_common_gray, R.color.text_color_red, 0, listener, characterStyles);
    }

    public void setContent(String startTitle, String endTitle, String content, int titleColor, int contentColor, CharacterStyle... characterStyles) {
        setContent(startTitle, endTitle, content, false, titleColor, contentColor, 0, null, characterStyles);
    }

    public void setContent(String startTitle, String content, int titleColor, int contentColor, MClickableSpan.OnClickSpanListener listener, CharacterStyle... characterStyles) {
        setContent(startTitle, "", content, false, titleColor, contentColor, 0, listener, characterStyles);
    }

    public void setContent(String startTitle, String content, int titleColor, int contentColor, CharacterStyle... characterStyles) {
        setContent(startTitle, "", content, false, titleColor, contentColor, 0, null, characterStyles);
    }

    public void setContent(String startTitle, String content, int contentColor, CharacterStyle... characterStyles) {
        setContent(startTitle, "", content, false, R.color.text_color_common_gray, contentColor, 0, null, characterStyles);
    }

    public void setContent(String content, int contentColor, String endTitle, CharacterStyle... characterStyles) {
        setContent("", endTitle, content, false, R.color.text_color_common_gray, contentColor, 0, null, characterStyles);
    }

    public void setContent(String content, int contentColor, String endTitle, int gravity, CharacterStyle... characterStyles) {
        setContent("", endTitle, content, false, R.color.text_color_common_gray, contentColor, gravity, null, characterStyles);
    }

    public void setContent(String startTitle, String content, int contentColor, MClickableSpan.OnClickSpanListener listener, CharacterStyle... characterStyles) {
        setContent(startTitle, "", content, false, R.color.text_color_common_gray, contentColor, 0, listener, characterStyles);
    }

    /**
     * 设置内容
     *
     * @param startTitle    开始标题
     * @param content       内容
     * @param isNewLine     内容当前行显示不下，是否换行
     * @param characterStyles 样式, 多个可用逗号隔开
     */
    public void setContent(String startTitle, String content, boolean isNewLine, CharacterStyle... characterStyles) {
        // Passing colors 0 and 0 means no color spans are added, so only the typeface styles and
        // characterStyles apply.
        setContent(startTitle, "", isNewLine && !isSingleLine(startTitle + content) ? "\n" + content : content, false, 0, 0, 0, null, characterStyles);
    }

    public void setAppendContent(String startTitle, String endTitle, String content, MClickableSpan.OnClickSpanListener listener, CharacterStyle... characterStyles){
        setContent(startTitle, endTitle, content, true, R.color.text_color_common_gray, R.color.text_color_red, 0, listener, characterStyles);
    }

    /**
     * 继承当前内容的样式设置内容
     *
     * @param content  内容
     * @param isNewLine 内容当前行显示不下，是否换行
     * @param width 控件默认宽度
     * @param characterStyles 样式, 多个可用逗号隔开
     */
    public void setAppendContent(String content, int contentColor, boolean isNewLine, float width, MClickableSpan.OnClickSpanListener listener, CharacterStyle... characterStyles) {
        // width is used only when the view has not been measured yet, as in a list item that is
        // not laid out.
        setContent("", "", isNewLine && !isSingleLine(content, width) ? "\n" + content : content, true, R.color.text_color_common_gray, contentColor, 0, listener, characterStyles);

    }

    /**
     * 继承当前内容的样式设置内容
     *
     * @param startTitle 开始标题
     * @param content    内容
     */
    public void setAppendContent(String startTitle, String content, int contentColor, boolean isNewLine, MClickableSpan.OnClickSpanListener listener, CharacterStyle... characterStyles) {
        // Here the line break goes before the start title, so the title and content move to the
        // next line together.
        setContent(isNewLine && !isSingleLine(startTitle + content) ? "\n" + startTitle : startTitle, "", content, true, R.color.text_color_common_gray, contentColor, 0, listener, characterStyles);
    }

    /**
     * 是否一行能显示下
     */
    private boolean isSingleLine(String content) {
        return isSingleLine(content, 0);
    }

    /**
     * @param width   默认控件宽度
     */
    private boolean isSingleLine(String content, float width) {
        // Measures the text already shown plus the new text, so the check reflects where the new
        // text would actually end.
        content = StringUtil.isEmpty(getText().toString()) ? content : getText() + content;
        return getPaint().measureText(content) <= getActWidth(width);
    }

    /**
     * Uses the measured width once layout has happened, then the caller's width, then the screen
     * width. For example, an unmeasured view with width 600 and padding 20 + 20 gets 560.
     */
    private float getActWidth(float width) {
        // Every branch measures the width inside the padding.
        float maxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (getMeasuredWidth() <= 0) {
            if (width > 0)
                maxWidth = width - getPaddingLeft() - getPaddingRight();
            else
                maxWidth = getWithInScreen();
        }
        return maxWidth;
    }

    private int getWithInScreen() {
        // Requires the view to sit in a LinearLayout, since its layout params are cast to
        // LinearLayout.LayoutParams. A 1080 screen with padding 20 + 20 and margins 30 + 30 gives
        // 980.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        return ResUtils.getScreenWidth(getContext()) - getPaddingLeft() - getPaddingRight() - layoutParams.leftMargin - layoutParams.rightMargin;
    }

}
