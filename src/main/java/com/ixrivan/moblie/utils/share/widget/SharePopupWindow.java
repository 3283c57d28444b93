package com.ixrivan.moblie.utils.share.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.utils.share.ShareAction;
import com.ixrivan.moblie.utils.share.SharePlatformConst;
import com.ixrivan.moblie.utils.share.bean.ShareBean;
import com.ixrivan.moblie.utils.share.instance.ShareInstance;

/**
 * The platform choice at the bottom of the screen; picking one shares there, or says the app is
 * missing.
 */
public class SharePopupWindow extends PopupWindow {

    public SharePopupWindow(final Activity activity, View anchor, int[] platforms, final ShareBean shareBean) {
        super(activity);
        LinearLayout llPlatforms = new LinearLayout(activity);
        llPlatforms.setBackgroundColor(activity.getResources().getColor(R.color.white));
        final ShareAction shareAction = new ShareAction();
        for (final int platform : platforms) {
            TextView tvPlatform = new TextView(activity);
            tvPlatform.setText(platform == SharePlatformConst.WX_TIMELINE ? "朋友圈" : "微信好友");
            tvPlatform.setGravity(Gravity.CENTER);
            tvPlatform.setPadding(0, 40, 0, 40);
            tvPlatform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    ShareInstance shareInstance = shareAction.getShareInstance(activity, platform);
                    if (shareInstance != null && shareInstance.isInstalled()) {
                        shareAction.setShareInstance(shareInstance);
                        shareAction.sendShareInfo(platform, shareBean);
                    } else {
                        shareAction.showHintDialog(platform);
                    }
                }
            });
            llPlatforms.addView(tvPlatform, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(llPlatforms);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
