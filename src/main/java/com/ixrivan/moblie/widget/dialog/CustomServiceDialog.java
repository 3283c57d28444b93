/*
 * Shows a themed dialog for a customer-service phone line: the constructor inflates the layout,
 * looks up its text view and button, then attaches click handlers. Tapping the text opens the
 * system dialer prefilled with a fixed number, and tapping the button dismisses the dialog.
 */
package com.ixrivan.moblie.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrivan.moblie.R;

/**
 * 客服电话的Dialog
 */
public class CustomServiceDialog extends Dialog {

    private TextView tv_dialog_error_content;
    private Button btn_dialog_error_enter;

    public CustomServiceDialog(@NonNull Context context) {
        this(context, R.style.dialog_normal);
    }

    /**
     * Order matters: setContentView inflates the views, initView then finds them, and only then
     * can setListener attach handlers without dereferencing null fields.
     */
    public CustomServiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_custom_service);
        initView();
        setListener();
    }

    private void setListener() {
        tv_dialog_error_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone("10000000000");
            }
        });
        btn_dialog_error_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        tv_dialog_error_content = findViewById(R.id.tv_dialog_error_content);
        btn_dialog_error_enter = findViewById(R.id.btn_dialog_error_enter);
    }

    /**
     * ACTION_DIAL only fills the number into the dialer; the user still has to place the call.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        getContext().startActivity(intent);
    }

}
