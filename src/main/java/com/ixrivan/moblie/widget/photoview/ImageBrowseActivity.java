package com.ixrivan.moblie.widget.photoview;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.baseapp.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image browser: pages through the urls from the tapped one, "n/total" on top; a tap
 * closes it.
 */
public class ImageBrowseActivity extends BaseActivity {

    private PhotoViewPager mViewPager;
    private TextView tvCount;
    private List<String> mImageUrls;

    public static void launch(Activity activity, ArrayList<String> urls, int position) {
        Intent intent = new Intent(activity, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.dialog_full_image);
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.view_pager);
        tvCount = findViewById(R.id.tvCount);
    }

    @Override
    public void initData() {
        mImageUrls = getIntent().getStringArrayListExtra("urls");
        int position = getIntent().getIntExtra("position", 0);
        PhotoImageAdapter adapter = new PhotoImageAdapter(this);
        adapter.setImageUrls(mImageUrls);
        adapter.setImageClickListener(view -> finish());
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(position, false);
        tvCount.setText((position + 1) + "/" + mImageUrls.size());
    }

    @Override
    public void initListener() {
        findViewById(R.id.full_layout).setOnClickListener(v -> finish());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvCount.setText((position + 1) + "/" + mImageUrls.size());
            }
        });
    }

    @Override
    public void requestData() {
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
