/*
 * Header of the "mine" page, showing a photo, user name, phone number, balance and JiFen value.
 * Data comes in through updateView with a PersonInfoModel, or through the separate update and set
 * methods. Taps on the photo, the balance area, the JiFen area and the settings icon all pass
 * through the single onClick, which forwards them to the HeaderViewInterface set by the owner.
 */
package com.ixrivan.moblie.buss.mine.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.buss.mine.model.PersonInfoModel;
import com.ixrivan.moblie.utils.MoneyUtils;
import com.ixrivan.moblie.utils.StringUtil;
import com.ixrivan.moblie.widget.CircleImageView;

public class MineHeaderView extends RelativeLayout implements View.OnClickListener {

    private CircleImageView ivPhoto;
    private TextView tvUserName;
    private TextView tvPhoneNum;
    private TextView tvBalance;
    private TextView tvJiFen;
    private View rlBalance;
    private View rlJiFen;
    private View ivSetting;


    /**
     * Each constructor calls its own super and then initView, so the layout is inflated once per
     * construction without chaining.
     */
    public MineHeaderView(Context context) {
        super(context);
        initView();
    }

    public MineHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MineHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the layout's children become children of this RelativeLayout
        // and the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_mine_header, MineHeaderView.this, true);

        ivPhoto = findViewById(R.id.ivPhoto);
        tvUserName = findViewById(R.id.tvUserName);
        tvPhoneNum = findViewById(R.id.tvPhoneNum);
        tvBalance = findViewById(R.id.tvBalance);
        tvJiFen = findViewById(R.id.tvJiFen);

        rlBalance = findViewById(R.id.rlBalance);
        rlJiFen = findViewById(R.id.rlJiFen);
        ivSetting = findViewById(R.id.ivSetting);
        // Listeners are attached only after all four clickable views have been found, since
        // initListener dereferences them.
        initListener();
    }

    private void initListener() {
        ivPhoto.setOnClickListener(this);
        rlBalance.setOnClickListener(this);
        rlJiFen.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
    }

    /**
     * Three overloads set the photo: from a drawable resource, from a URL loaded by Glide, or from
     * a Bitmap.
     */
    public void updatePhoto(int res) {
        ivPhoto.setImageResource(res);
    }

    public void updatePhoto(String url) {
        // If Glide fails to load the URL, the error drawable is shown in place of the photo.
        Glide.with(getContext()).load(url).error(R.drawable.icon_image_error).into(ivPhoto);
    }

    public void updatePhoto(Bitmap bitmap) {
        ivPhoto.setImageBitmap(bitmap);
    }

    public void updateUserName(String name) {
        // A null or empty name shows the placeholder "- -" instead of blank text.
        tvUserName.setText(StringUtil.isEmptyOrNull(name) ? "- -" : name);
    }

    public void updateView(PersonInfoModel personInfoModel) {
        // A null model clears the text fields and shows the placeholder name. The photo keeps
        // whatever it showed before.
        if (personInfoModel == null) {
            updateUserName("");
            tvJiFen.setText("");
            tvBalance.setText("");
            setPhoneNum("");
        } else {
            updateUserName(personInfoModel.getNickname());
            updatePhoto(personInfoModel.getAvatar());
            tvJiFen.setText(personInfoModel.getIntegral());
            setPhoneNum(personInfoModel.getPhone());
            // The raw balance goes through MoneyUtils.transMoneyFormat before display.
            tvBalance.setText(MoneyUtils.transMoneyFormat(personInfoModel.getAccount_balance()));
        }
    }

    public void setPhoneNum(CharSequence phoneNum) {
        tvPhoneNum.setText(phoneNum);
    }

    public interface HeaderViewInterface {
        void onPhotoClick();

        void onBalanceClick();

        void onJiFenClick();

        void onSettingClick();
    }

    /**
     * While this is null, every tap on the header is ignored.
     */
    private HeaderViewInterface headerViewInterface;

    public void setHeaderViewInterface(HeaderViewInterface headerViewInterface) {
        this.headerViewInterface = headerViewInterface;
    }

    @Override
    public void onClick(View v) {
        if (headerViewInterface != null) {
            // Views are matched by identity against the stored references. Taps from any other
            // view fall through without a callback.
            if (v == ivPhoto) {
                headerViewInterface.onPhotoClick();
            } else if (v == rlBalance) {
                headerViewInterface.onBalanceClick();
            } else if (v == rlJiFen) {
                headerViewInterface.onJiFenClick();
            } else if (v == ivSetting) {
                headerViewInterface.onSettingClick();
            }
        }
    }
}
