/*
 * A row view for one saved address. It inflates its layout into itself and shows the name, phone
 * and address of the model passed to setData. Taps on the delete and edit icons go to the
 * Listener, together with that model, so the owner decides what deleting or editing means.
 */
package com.ixrivan.moblie.buss.mine.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.buss.mine.model.AddressInfoModle;

public class AddressInfoView extends LinearLayout{

    /**
     * This is optional. While it is null, taps on the icons are ignored.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onEdit(AddressInfoModle model);
        void onDelete(AddressInfoModle model);
    }

    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private ImageView ivDelete;
    private ImageView ivEdit;
    private AddressInfoModle addressInfoModle;

    public AddressInfoView(Context context) {
        // The shorter constructors chain to the three-argument one, so the layout is inflated
        // exactly once whichever constructor is used.
        this(context,null);
    }

    public AddressInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AddressInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Because this view is passed as the root, the layout's children are attached to it and
        // inflate returns this view. The lookups below therefore search the newly attached
        // children.
        View inflate = inflate(getContext(), R.layout.view_adress, this);
        tvName = inflate.findViewById(R.id.tvName);
        tvPhone = inflate.findViewById(R.id.tvPhone);
        tvAddress = inflate.findViewById(R.id.tvAddress);
        ivDelete = inflate.findViewById(R.id.ivDelete);
        ivEdit = inflate.findViewById(R.id.ivEdit);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If tapped before setData has been called, the listener receives a null model.
                if(listener!=null){
                    listener.onDelete(addressInfoModle);
                }
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onEdit(addressInfoModle);
                }
            }
        });
    }

    public void setData(AddressInfoModle addressInfoModle) {
        // The model is kept so the click handlers report whichever model was bound most recently.
        // Passing null would throw at getReal_name().
        this.addressInfoModle = addressInfoModle;

        tvName.setText(addressInfoModle.getReal_name());
        tvAddress.setText(addressInfoModle.getReceiving_address());
        tvPhone.setText(addressInfoModle.getReceiving_phone());
    }


}
