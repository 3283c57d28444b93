/*
 * A labelled row with an editable value: an optional left icon, a name, an EditText and an
 * optional right icon. The row's name, initial text, hint and icon resources come from XML
 * attributes in the editClearWidget styleable. Callers read or replace the text with getContent
 * and setEditContent, and taps on the right icon go to the Listener.
 */
package com.ixrivan.moblie.buss.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;

public class ChooseEditWidget extends LinearLayout {

    private EditText etRight;
    private TextView tvName;
    private ImageView ivIcon;
    private String strChoiceName;
    private String strChoiceContent;
    private int leftIconImageId;
    private boolean isVisibilityLeftIcon;
    private String editChoiceHint;
    private ImageView ivRightIcon;
    private int rightIconImageId;
    private Listener listener;


    public ChooseEditWidget(Context context) {
        this(context, null);
    }

    public ChooseEditWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseEditWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run before the attributes are applied, because the values below are
        // written into the views it finds.
        initView();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.editClearWidget);
        // Attributes are read by raw index into the editClearWidget array, so reordering that
        // styleable changes which value each field receives.
        strChoiceName = typedArray.getString(3);
        strChoiceContent = typedArray.getString(0);
        editChoiceHint = typedArray.getString(1);
        isVisibilityLeftIcon = typedArray.getBoolean(6, false);
        leftIconImageId = typedArray.getResourceId(2, 0);
        rightIconImageId = typedArray.getResourceId(4, 0);

        // The TypedArray is recycled only after every value has been read. Reading from it after
        // recycle is not allowed.
        typedArray.recycle();

        // getResourceId returns the default 0 when no icon is given, and then the icon is set to
        // GONE so it takes no space.
        if (leftIconImageId != 0) {
            ivIcon.setImageResource(leftIconImageId);
        } else {
            ivIcon.setVisibility(GONE);
        }

        if (rightIconImageId != 0) {
            ivRightIcon.setImageResource(rightIconImageId);
        } else {
            ivRightIcon.setVisibility(GONE);
        }
        tvName.setText(strChoiceName);
        etRight.setText(strChoiceContent);
        // The hint only appears while the text is empty.
        etRight.setHint(editChoiceHint);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_choose_edit, ChooseEditWidget.this, true);
        ivIcon = findViewById(R.id.ivIcon);
        tvName = findViewById(R.id.tvName);
        etRight = findViewById(R.id.etRight);
        ivRightIcon = findViewById(R.id.ivRightIcon);
        ivRightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no listener is set, taps on the right icon do nothing.
                if(listener!=null){
                    listener.onRightIconClick(v);
                }
            }
        });
    }

    public void setEditContent(CharSequence str) {
        etRight.setText(str);
    }

    public String getContent() {
        return etRight.getText().toString();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onRightIconClick(View v);
    }
}
