package com.ixrivan.moblie.widget.photoview;

import android.app.Activity;
import android.content.Intent;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.baseapp.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen image browser: the image viewer dialog from the tapped url; closing it closes the
 * screen.
 */
public class ImageBrowseActivity extends BaseActivity {

    /**
     * The urls and start index travel as the "urls" and "position" extras read in initData. Entry
     * and exit both use the fade animations.
     */
    public static void launch(Activity activity, ArrayList<String> urls, int position) {
        Intent intent = new Intent(activity, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void initContentView() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        PhotoViewDialog dialog = new PhotoViewDialog(this);
        // Dismissing the dialog finishes the activity, so the screen closes when the viewer does.
        dialog.setOnDismissListener(d -> finish());
        // A missing "position" extra starts at the first image.
        dialog.setImageUrls(getIntent().getStringArrayListExtra("urls"), getIntent().getIntExtra("position", 0));
        dialog.show();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void requestData() {
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit also fades.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
