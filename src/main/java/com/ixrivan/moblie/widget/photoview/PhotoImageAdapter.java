/*
 * Shows a list of image URLs as pager pages, one new ImageView per page that Glide fills with a
 * grey placeholder until the image arrives. Each page's ImageView is itself the key object
 * returned by instantiateItem, which is why isViewFromObject compares by identity and destroyItem
 * can cast and remove it. setImageUrls swaps the list and tells the pager to rebuild. A click on
 * any page goes to the listener set at that moment, if there is one.
 */
package com.ixrivan.moblie.widget.photoview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrivan.moblie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per image url; a tap on an image tells the listener.
 */
public class PhotoImageAdapter extends PagerAdapter {

    public interface OnImageClickListener {
        void onImageClick(View view);
    }

    private final Context mContext;
    /**
     * Starts empty, so getCount is 0 until setImageUrls is called; the list must not be null,
     * because getCount calls size on it.
     */
    private List<String> mImageUrls = new ArrayList<>();
    private OnImageClickListener mImageClickListener;

    public PhotoImageAdapter(Context context) {
        mContext = context;
    }

    public void setImageUrls(List<String> imageUrls) {
        // The caller's list is kept as is, so later changes to it reach the pager only after
        // another notifyDataSetChanged.
        mImageUrls = imageUrls;
        notifyDataSetChanged();
    }

    public void setImageClickListener(OnImageClickListener listener) {
        mImageClickListener = listener;
    }

    @Override
    public int getCount() {
        return mImageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The position indexes straight into mImageUrls; Glide loads in the background and the
        // placeholder shows meanwhile.
        Glide.with(mContext).load(mImageUrls.get(position)).placeholder(R.drawable.default_grey_large_img).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after pages exist still takes
                // effect.
                if (mImageClickListener != null) {
                    mImageClickListener.onImageClick(v);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
