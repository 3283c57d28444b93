/*
 * Builds one bottom tab cell: an icon, a title and a red-dot label inflated from a layout, plus
 * the tag id and fragment class that MainTabView reads when it registers the tab. The base-class
 * constructor calls getContentView and then initView, so rootView and the child views are set
 * before any setter runs. When a SystemThemeModle is supplied, the icon is enlarged to 30dp and
 * its background is replaced by bitmap files from that model. setCheckStatus switches between the
 * selected and default files. The setters return this, so a tab can be configured in one chained
 * expression.
 */
package com.ixrivan.moblie.widget.tab;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.utils.ResUtils;

import java.io.File;

public class BottomTabIndicator extends TabIndicatorView {
    private String tagId;
    private Class<? extends Fragment> fragmentClass;
    protected View rootView;
    protected ImageView ivIndicatorIcon;
    protected TextView tvTitle;
    protected View viewPointLabel;
    /**
     * Stays null until setCellThemeView receives a non-null model; while it is null,
     * setCheckStatus has no visible effect.
     */
    private SystemThemeModle systemThemeModle;

    /**
     * 构造方法
     * @param context 上下文
     */
    public BottomTabIndicator(Context context) {
        super(context);
    }

    @Override
    protected void initView(){
        ivIndicatorIcon = rootView.findViewById(R.id.iv_indicator_icon);
        tvTitle = rootView.findViewById(R.id.tv_title);
        viewPointLabel = rootView.findViewById(R.id.viewRedPoint);
    }

    @Override
    public View getContentView() {
        // Runs inside the superclass constructor, before this class's constructor body. The view
        // is inflated with no parent, and TabIndicatorView then adds it as its only child.
        rootView = View.inflate(mContext, R.layout.view_tab_indicator, null);
        return rootView;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public BottomTabIndicator setIcon(Drawable icon){
        // Sets the background rather than the image source, so it sits behind any image set
        // through the int overload. It is the same property that the theme files replace.
        ivIndicatorIcon.setBackground(icon);
        return this;
    }

    public BottomTabIndicator setIcon(int icon){
        ivIndicatorIcon.setImageResource(icon);
        return this;
    }

    public BottomTabIndicator setTitle(String title){
        tvTitle.setText(title);
        return this;
    }

    public BottomTabIndicator setTagId(String tagId) {
        this.tagId = tagId;
        return this;
    }

    public BottomTabIndicator setFragmentClass(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
        return this;
    }

    public BottomTabIndicator setCellThemeView(SystemThemeModle systemThemeModle) {
        // A null model leaves both the icon size and the stored theme unchanged.
        if(systemThemeModle != null){
            this.systemThemeModle = systemThemeModle;
            // The cast requires the icon's parent in view_tab_indicator to be a FrameLayout; any
            // other parent type throws a ClassCastException here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivIndicatorIcon.getLayoutParams();
            params.width = ResUtils.dip2px(mContext, 30);
            params.height = ResUtils.dip2px(mContext, 30);
            ivIndicatorIcon.setLayoutParams(params);
        }
        return this;
    }

    @Override
    public String getTagId() {
        return tagId;
    }

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    /**
     * visibility takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setPointLabelVisible(int visibility){
        viewPointLabel.setVisibility(visibility);
    }

    public void setCheckStatus(boolean checkStatus) {
        if (systemThemeModle != null) {
            setViewTheme(ivIndicatorIcon, systemThemeModle, checkStatus);
        }
    }

    public static void setViewTheme(View view, SystemThemeModle systemThemeModle) {
        setViewTheme(view, systemThemeModle, false);
    }

    /**
     * When isSelect is true the select file is used, otherwise the default file. A null model does
     * nothing.
     */
    public static void setViewTheme(View view, SystemThemeModle systemThemeModle, boolean isSelect) {
        if (systemThemeModle != null) {
            setViewFile(view, isSelect ? systemThemeModle.getSelectFile(): systemThemeModle.getDefaultFile());
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void setViewFile(View view, File file) {
        // A null or missing file leaves the current background in place, so the tab keeps its
        // previous image rather than going blank.
        if (file != null && file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            Drawable drawable = new BitmapDrawable(bitmap);
            view.setBackground(drawable);
        }
    }
}
