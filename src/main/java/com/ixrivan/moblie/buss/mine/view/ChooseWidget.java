/*
 * A read-only labelled row: an optional left icon, a name, right-side text and a bottom divider,
 * configured from attributes of the editChoiceWidget styleable. Callers change the right-side text
 * through setContent and read it back with getContent. SettingFragment uses one as its version row
 * and puts a click listener on the whole widget.
 */
package com.ixrivan.moblie.buss.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;

public class ChooseWidget extends LinearLayout {

    private TextView tvRight;
    private TextView tvName;
    private ImageView ivIcon;
    private String strChoiceName;
    private String strChoiceContent;
    private int leftIconImageId;
    private boolean isVisibilityLeftIcon;
    private boolean isVisibilityDiv;

    private View bottomDiv;

    public ChooseWidget(Context context) {
        this(context, null);
    }

    public ChooseWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.editChoiceWidget);
        strChoiceName = typedArray.getString(1);
        strChoiceContent = typedArray.getString(0);
        isVisibilityLeftIcon = typedArray.getBoolean(4, false);
        // The divider defaults to visible. Only an explicit false attribute hides it.
        isVisibilityDiv = typedArray.getBoolean(3, true);
        leftIconImageId = typedArray.getResourceId(5, 0);
        typedArray.recycle();

        // A missing icon resource reads as 0, and the icon is then removed from the layout with
        // GONE.
        if (leftIconImageId != 0) {
            ivIcon.setImageResource(leftIconImageId);
        } else {
            ivIcon.setVisibility(GONE);
        }
        tvName.setText(strChoiceName);
        tvRight.setText(strChoiceContent);
        bottomDiv.setVisibility(isVisibilityDiv ? VISIBLE : GONE);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_choose, ChooseWidget.this, true);
        ivIcon = findViewById(R.id.ivIcon);
        tvName = findViewById(R.id.tvName);
        tvRight = findViewById(R.id.tvRight);
        bottomDiv = findViewById(R.id.divider_bottom);

    }

    /**
     * Gives callers the TextView itself, for changes that setContent cannot make.
     */
    public TextView getContentView() {
        return tvRight;
    }

    public void setContent(CharSequence str) {
        tvRight.setText(str);
    }

    /**
     * Returns the CharSequence the TextView holds. Call toString() when a String is needed.
     */
    public CharSequence getContent() {
        return tvRight.getText();
    }
}
