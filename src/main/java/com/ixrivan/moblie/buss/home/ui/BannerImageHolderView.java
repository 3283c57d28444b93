/*
 * Supplies one banner page. createView builds a center-cropped image view and keeps it, and
 * UpdateUI loads the banner's image path into that same view, with a grey placeholder shown until
 * the image arrives.
 */
package com.ixrivan.moblie.buss.home.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.buss.home.model.BannerModel;
import com.ixrivan.moblie.widget.banner.holder.Holder;

/**
 * One banner page: the banner's image.
 */
public class BannerImageHolderView implements Holder<BannerModel> {

    /**
     * Set only in createView, so UpdateUI must come after createView on the same instance.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerModel data) {
        Glide.with(context).load(data.getBanner_path()).placeholder(R.drawable.default_grey_img).into(imageView);
    }
}
