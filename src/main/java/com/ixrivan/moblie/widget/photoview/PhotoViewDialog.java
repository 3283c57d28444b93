/*
 * Shows a full-screen dialog that pages through a list of image URLs and shows a "current/total"
 * counter. The constructor inflates the layout, sizes the window, builds the adapter and pager,
 * and wires dismissal, all in that order. setImageUrls must be called after construction and
 * before any swipe, because the page listener reads the list that call stores. Tapping either the
 * backdrop layout or an image dismisses the dialog.
 */
package com.ixrivan.moblie.widget.photoview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.utils.ResUtils;

import java.util.List;

public class PhotoViewDialog extends Dialog {
    private PhotoViewPager mViewPager;
    private TextView tvCount;
    private PhotoImageAdapter adapter;

    private List<String> imageUrls;
    private Context mContext;
    private FrameLayout fullLayout;
    private View rootView;

    public PhotoViewDialog(@NonNull Context context) {
        super(context, R.style.dialog_normal);
        mContext = context;
        // Inflated with a null parent, so the root's own layout params are dropped; the window
        // size is set explicitly in initView instead.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_full_image, null);
        mViewPager = rootView.findViewById(R.id.view_pager);
        setContentView(rootView);
        initView();
        initData();
        setListener();
    }

    public void initView() {

        fullLayout = rootView.findViewById(R.id.full_layout);
        tvCount = rootView.findViewById(R.id.tvCount);

        // The window first fills the parent in both directions, then its height is replaced with
        // the screen height reported by ResUtils.
        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.text_color_dark_gray)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        WindowManager.LayoutParams wl = getWindow().getAttributes();

        wl.height = ResUtils.getScreenHeight(mContext);
        getWindow().setAttributes(wl);
    }

    public void initData() {
        adapter = new PhotoImageAdapter(getContext());
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0, false);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // position is zero-based, so with five images the second page reads "2/5";
                // imageUrls must already be set, or this line throws.
                tvCount.setText((position + 1) + "/" + imageUrls.size());
            }
        });

    }

    private void setListener() {
        fullLayout.setOnClickListener(v -> dismiss());
        adapter.setImageClickListener(view -> dismiss());
    }

    /**
     * clickPosition is the zero-based index of the image to open. The counter is written here
     * directly so it is right even when selecting the page raises no page-selected callback, for
     * example when opening index 0.
     */
    public void setImageUrls(@NonNull List<String> imageUrls, int clickPosition) {
        this.imageUrls = imageUrls;
        tvCount.setText((clickPosition + 1) + "/" + imageUrls.size());
        // The adapter receives the list before the pager moves, so the target page exists when
        // setCurrentItem runs.
        adapter.setImageUrls(imageUrls);
        mViewPager.setCurrentItem(clickPosition, false);
    }

    @Override
    public void show() {
        super.show();
    }
}
