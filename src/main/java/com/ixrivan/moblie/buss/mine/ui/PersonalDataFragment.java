/*
 * Shows the signed-in user's profile and lets them change the avatar, nickname and gender, or log
 * out. Profile data comes from UserManager's cached PersonInfoModel when one exists, and otherwise
 * from the presenter, whose callbacks onPersonInfoSucc and updateInformationSuccess refresh the
 * rows. Changing the avatar is a chain of activity results: the picker dialog starts the camera
 * (REQ_CAMERA) or the gallery (REQ_PIC), either result goes to the system crop activity
 * (REQ_CROP), and the cropped image is shown and sent to the presenter as Base64. cameraSavePath
 * and cropSavePath carry output paths from the moment an activity is launched to the handling of
 * its result, so each is set just before its activity starts.
 */
package com.ixrivan.moblie.buss.mine.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.base.rxpermissions2.RxPermissions;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.login.model.User;
import com.ixrivan.moblie.buss.mine.model.PersonInfoModel;
import com.ixrivan.moblie.buss.mine.presenter.MineContact;
import com.ixrivan.moblie.buss.mine.presenter.MinePresenter;
import com.ixrivan.moblie.buss.mine.view.ChooseWidget;
import com.ixrivan.moblie.provider.MyFileProvider;
import com.ixrivan.moblie.utils.FileUtils;
import com.ixrivan.moblie.utils.SPUtil;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.widget.dialog.TwoOptionDialog;
import com.ixrivan.moblie.widget.video.widget.EditTextDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

@Route(path = "/mine/personalData", extras = 1)
public class PersonalDataFragment extends MvpBussFragment<MinePresenter> implements MineContact.View {
    /**
     * Built on the first call to showPicturePicker and reused after that; tvTitle, tvPhoto and
     * tvPic are its views.
     */
    Dialog pickerDialog;

    private View btnLogOut;
    private ImageView ivPhoto;
    private ChooseWidget viewNickname, viewGender, viewPhone;
    TextView tvTitle,tvPhoto,tvPic;
    /**
     * Width and height in pixels asked of the crop activity; with its 1:1 aspect the result is
     * 300x300.
     */
    private final int PHOTO_CROP_SIZE = 300;// 裁剪尺寸

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_personal_data;
    }

    @Override
    public void initView() {
        mTitleBarView.setTitle("个人资料");
        btnLogOut = $(R.id.btnLogOut);
        ivPhoto = $(R.id.ivPhoto);
        viewNickname = $(R.id.viewNickname);
        viewGender = $(R.id.viewGender);
        viewPhone = $(R.id.viewPhone);

    }

    @Override
    public void initData() {
        // A cached profile fills the rows at once; without one the presenter fetches it and
        // onPersonInfoSucc fills them later.
        PersonInfoModel personInfoModel = UserManager.getInstance().getPersonInfoModel();
        if (personInfoModel != null) {
            updateView(personInfoModel);
        } else {
            getPresenter().getPersonInfo();
        }
    }

    @Override
    public void initListener() {
        btnLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoOptionDialog dialog = new TwoOptionDialog(mContext);
                dialog.setErrorData("您确认要退出登录？");
                dialog.setOnBottomViewClickListener(new TwoOptionDialog.OnBottomViewClickListener() {
                    @Override
                    public void onLeftClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        // Clears the stored token and user first, then closes the dialog and runs
                        // the same action as the title bar's left icon.
                        logout();
                        dialog.dismiss();
                        titleLeftIconClick();
                    }
                });
                dialog.show();
            }
        });
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicturePicker();
            }
        });
        viewNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditTextDialog popWindow = new EditTextDialog(mContext);
                // Starts from the cached nickname, or empty while the profile is still loading.
                PersonInfoModel personInfoModel = UserManager.getInstance().getPersonInfoModel();
                popWindow.setDefaultContent(personInfoModel == null ? "" : personInfoModel.getNickname());
                popWindow.setListener(new EditTextDialog.Listener() {

                    @Override
                    public void onSend(CharSequence content) {
                        popWindow.dismiss();
                        // The second argument is empty, so gender is left out;
                        // updateInformationSuccess only applies non-empty values.
                        getPresenter().updateInformation(content.toString(), "");
                    }
                });
                popWindow.show();
            }
        });
        viewGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(mContext).
                        setItems(new String[]{"男", "女"},
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The 'which' argument contains the index position of the selected item
                                        getPresenter().updateInformation("", which == 0 ? "1" : "2");
                                    }
                                })
                        .create();
                alertDialog.show();
            }
        });
    }

    @Override
    public void requestData() {

    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    private void logout() {
        // Empties the token in shared preferences and swaps in a blank User before the login flag
        // is cleared.
        SPUtil.putString("KEY_TOKEN", "");
        UserManager.getInstance().setUser(new User());
        UserManager.getInstance().setLogin(false);
        SToast.showToast("退出成功");
    }

    private void updatePhoto(String photoUrl) {
        Glide.with(mContext).load(photoUrl)
                .error(R.drawable.icon_image_error)
                .into(ivPhoto);
    }

    @Override
    protected MinePresenter initPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void onPersonInfoSucc(PersonInfoModel personInfoModel) {
        updateView(personInfoModel);
    }

    @Override
    public void updateInformationSuccess(String nickName, String sex) {
        // Updates both the row and the cached model, so initData later shows the new values
        // without fetching again.
        PersonInfoModel personInfoModel = UserManager.getInstance().getPersonInfoModel();
        if (!TextUtils.isEmpty(nickName)) {
            viewNickname.setContent(nickName);
            personInfoModel.setNickname(nickName);
        }

        if (!TextUtils.isEmpty(sex)) {
            // Any value other than "2" is shown as 男.
            viewGender.setContent("2".equals(sex) ? "女" : "男");
            personInfoModel.setGender(sex);
        }
    }

    private void updateView(PersonInfoModel personInfoModel) {
        updatePhoto(personInfoModel.getAvatar());
        viewNickname.setContent(personInfoModel.getNickname());
        // Only the code "2" shows 女; any other value, null included, shows 男.
        viewGender.setContent("2".equals(personInfoModel.getGender()) ? "女" : "男");
        viewPhone.setContent(personInfoModel.getPhone());
    }

    private String pickerTitle = "选择照片来源";

    public void showPicturePicker() {
        // The first call builds the whole view tree in code; later calls reuse the same dialog and
        // views.
        if (pickerDialog == null) {

            // 根布局
            LinearLayout ll_root = new LinearLayout(mActivity);
            ll_root.setOrientation(LinearLayout.VERTICAL);
            // A minimum width far beyond any screen makes the root stretch to the widest the
            // dialog window allows.
            ll_root.setMinimumWidth(10000000);

            // 创建弹出窗口
            pickerDialog = new Dialog(mActivity);
            // requestFeature has to come before setContentView, or Android throws; this removes
            // the title bar so the custom title row is the only header.
            pickerDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);// 无标题

            pickerDialog.setContentView(ll_root);

            // 资源
            Resources rHelper = mActivity.getResources();
            int titleHeight = rHelper.getDimensionPixelSize(R.dimen.space_between_60px);
            int itemSpace = rHelper.getDimensionPixelOffset(R.dimen.space_between_55px);
            int padding = rHelper.getDimensionPixelOffset(R.dimen.space_between_15px);
            int dividerHeight = rHelper.getDimensionPixelOffset(R.dimen.div_height_1px);
            int dividerColor = rHelper.getColor(R.color.divider_line_color);
            int white = Color.WHITE;
            int textDark = rHelper.getColor(R.color.text_color_dark_gray);
            // Background used while an item is pressed.
            int press = 0xffEFEFEF;

            // 标题
            tvTitle = new TextView(mActivity);
            tvTitle.setTextColor(textDark);
            tvTitle.setText(pickerTitle);
            tvTitle.setBackgroundColor(white);
            tvTitle.getPaint().setFakeBoldText(true);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, rHelper.getDimensionPixelSize(R.dimen.text_size_18));
            tvTitle.setMinHeight(titleHeight);
            tvTitle.setGravity(Gravity.CENTER);

            // 分割线
            View titleDivider = new View(mActivity);
            titleDivider.setBackgroundColor(dividerColor);

            // 拍照;
            ColorDrawable photoNormalColor = new ColorDrawable(white);
            ColorDrawable photoPressColor = new ColorDrawable(press);
            StateListDrawable photoBackground = new StateListDrawable();
            // StateListDrawable takes the first state that matches, and the empty array matches
            // everything, so the pressed entry must be added before it.
            photoBackground.addState(new int[]{android.R.attr.state_pressed}, photoPressColor);
            photoBackground.addState(new int[]{}, photoNormalColor);
            photoBackground.mutate();

            tvPhoto = new TextView(mActivity);
            tvPhoto.setText("拍照");
            tvPhoto.setMinHeight(itemSpace);
            tvPhoto.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tvPhoto.setBackgroundDrawable(photoBackground);
            tvPhoto.setTextColor(textDark);
            tvPhoto.setTextSize(TypedValue.COMPLEX_UNIT_PX, rHelper.getDimensionPixelSize(R.dimen.text_size_15));
            tvPhoto.setPadding(padding, 0, 0, 0);

            // 分割线
            View itemDivider = new View(mActivity);
            itemDivider.setBackgroundColor(Color.parseColor("#ffdadada"));

            // 相册
            ColorDrawable albumNormalColor = new ColorDrawable(white);
            ColorDrawable albumPressColor = new ColorDrawable(press);
            StateListDrawable albumBackground = new StateListDrawable();
            albumBackground.addState(new int[]{android.R.attr.state_pressed}, albumPressColor);
            albumBackground.addState(new int[]{}, albumNormalColor);

            tvPic = new TextView(mActivity);
            tvPic.setText("照片图库");
            tvPic.setMinHeight(itemSpace);
            tvPic.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tvPic.setBackgroundDrawable(albumBackground);
            tvPic.setTextColor(textDark);
            tvPic.setTextSize(TypedValue.COMPLEX_UNIT_PX, rHelper.getDimensionPixelSize(R.dimen.text_size_15));
            tvPic.setPadding(padding, 0, 0, 0);

            // 容器
            ll_root.addView(tvTitle);
            // Divider lines are dividerHeight pixels high and fill the width.
            ll_root.addView(titleDivider, MATCH_PARENT, dividerHeight);
            ll_root.addView(tvPhoto, MATCH_PARENT, WRAP_CONTENT);
            ll_root.addView(itemDivider, MATCH_PARENT, dividerHeight);
            ll_root.addView(tvPic, MATCH_PARENT, WRAP_CONTENT);
        }
        // 显示标题
        tvTitle.setText(pickerTitle);

        // 拍照
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.dismiss();
                actionPickFromCamera();
            }
        });

        // 图库
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.dismiss();
                actionPickFromAlbum(true);
            }
        });
        pickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        // 显示
        pickerDialog.show();

    }

    /**
     * 来自相机
     */
    public void actionPickFromCamera() {
        // Asks for the runtime CAMERA permission first; only a grant leads to pickCamera, and a
        // refusal shows the settings tip.
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean){
                    pickCamera();
                }else {
                    SToast.showToast(String.format(mActivity.getString(R.string.set_permission_tips), "相机"));
                }
            }
        });
    }

    private void pickCamera() {
        // A second check that actually opens the hardware camera, after the runtime permission has
        // been granted.
        boolean b = checkCameraPermission();
        if (!b) {
            SToast.showToast(String.format(mActivity.getString(R.string.set_permission_tips), "相机"));
            return;
        }
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 记下拍照保存路径，拍照返回后从该路径取图
        cameraSavePath = getTempFile();
        File to = new File(cameraSavePath);
        // The file is wrapped in a FileProvider content URI, and the grant flags let the camera
        // app write to it.
        Uri outputUri = MyFileProvider.getUriForFile(MyFileProvider.getAppContext(), MyFileProvider.getAuthority(), to);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // resolveActivity gives null when no installed app can take the picture, so the toast
        // replaces a launch that would fail.
        ComponentName componentName = openCameraIntent.resolveActivity(mActivity.getPackageManager());
        if (componentName == null) {
            SToast.showToast("无法打开相机");
        } else {
            startActivityForResult(openCameraIntent, REQ_CAMERA);
        }
    }

    /**
     * 判断是否有相机权限
     */
    public static boolean checkCameraPermission() {
        // Tests access by opening the camera and writing its own parameters back; any exception
        // means false. The camera is released afterwards so the camera app can open it.
        Camera mCamera = null;
        boolean canUse = true;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
            }
        }
        return canUse;
    }

    /**
     * 来自相册
     */
    public void actionPickFromAlbum(boolean autoTipsWhenError) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            if (autoTipsWhenError) {
                SToast.showToast("无法打开图库");
            }
        } else {
            startActivityForResult(intent, REQ_PIC);
        }
    }

    /**
     * 获取临时文件
     */
    private String getTempFile() {
        // Builds a unique path in the "boc" external files dir, such as
        // tmp/picker_<millis>_<0..9999>.jpg; mkdirs creates the parent folder, and the file itself
        // is written later by the camera or by the gallery copy.
        File f = new File(MyFileProvider.getExternalFilesDir("boc"), "/tmp/picker_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + ".jpg");
        File p = f.getParentFile();
        p.mkdirs();
        return f.getPath();
    }

    private String getTmpCrop() {
        // Same scheme as getTempFile, but in a temp/ folder with a crop_ prefix; this path becomes
        // the crop output.
        File f = new File(MyFileProvider.getExternalFilesDir("boc"), "/temp/crop_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + ".jpg");
        File p = f.getParentFile();
        p.mkdirs();
        return f.getPath();
    }

    /**
     * Distinct request codes let onActivityResult tell which activity is returning.
     */
    final int REQ_CAMERA = 3;
    final int REQ_PIC = 2;
    final int REQ_CROP = 4;

    public void cropImage(Uri uri) {
        boolean isCropSys = true;
        // 系统裁剪
        if (isCropSys) {
            // Every picked image goes to the system crop activity at PHOTO_CROP_SIZE, and its
            // result comes back under REQ_CROP.
            crop(uri, PHOTO_CROP_SIZE, PHOTO_CROP_SIZE, REQ_CROP);
            return;
        }
    }

    /**
     * 裁剪图像
     *
     * @param uri
     * @param outputX
     * @param outputY
     * @param reqcode
     */
    private void crop(Uri uri, int outputX, int outputY, int reqcode) {
        // file:// 类型的uri尽量转换为FileProvider的uri，失败时仍用file://
        if (uri.toString().toLowerCase().startsWith("file://")) {
            File file = new File(uri.getPath());
            try {
                uri = MyFileProvider.getUriForFile(mActivity, MyFileProvider.getAuthority(), file);
            } catch (Exception e) {
                uri = Uri.fromFile(file);
            }
        }

        // 裁剪完成的图像路径
        cropSavePath = getTmpCrop();

        // Crop extras: a 1:1 aspect, the output size, and return-data false, so the image is
        // written to the output file and not packed into the result Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", false);
        intent.putExtra("output", Uri.fromFile(new File(cropSavePath)));

        // 指定输出编码格式
        intent.putExtra("outputFormat", "jpg");
        intent.putExtra("noFaceDetection", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // A null result means no app handles the crop action, so only the toast is shown.
        ComponentName componentName = intent.resolveActivity(mActivity.getPackageManager());
        if (componentName == null) {
            SToast.showToast("裁剪失败");
        } else {
            startActivityForResult(intent, reqcode);
        }
    }

    private String cameraSavePath, cropSavePath;// 相机、裁剪路径

    private void onCropSuccess(Intent data) {
        Uri uri;
        // 裁剪后优先从data中取出uri
        if (data == null) {
            uri = null;
        } else {
            uri = data.getData();
        }
        // 如果裁剪没有返回，则使用固定的裁剪保存路径
        if (uri == null) {
            // Falls back to the path chosen in crop().
            uri = Uri.fromFile(new File(cropSavePath));
        }
        Glide.with(mActivity).load(uri).into(ivPhoto);
        // URI to file path, then Base64, then the presenter; if no path can be resolved,
        // imageToBase64 returns null and that null is sent.
        getPresenter().avatar(imageToBase64(getRealFilePath(mActivity, uri)));
    }

    /**
     * Reads the whole file into one byte array and encodes it with Base64.DEFAULT, which inserts
     * line breaks. It returns null for an empty path or when an IOException occurs, and it closes
     * the stream in every case.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 获取真实文件路径
     *
     * @param context Context对象
     * @param uri     Uri对象
     * @return 存在返回路径字符串，不存在返回null
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so a chain that is stopped partway changes
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_PIC:
                    Uri uri = data.getData();

                    // 外部图库路径修改
                    if (uri != null && "content".equals(uri.getScheme())) {
                        try {
                            InputStream ins = mActivity.getContentResolver().openInputStream(uri);
                            String tmpFile = getTempFile();
                            FileUtils.copyFile(ins, tmpFile);
                            uri = Uri.fromFile(new File(tmpFile));
                        } catch (FileNotFoundException e) {
                        }
                    }
                    // If the stream cannot be opened, uri is still the original content URI and is
                    // cropped as it is.
                    cropImage(uri);
                    break;
                case REQ_CAMERA:
                    // 优先使用返回的data，否则使用拍照前保存的路径
                    Uri uri2;
                    // Prefers a URI returned by the camera app, and otherwise uses the path chosen
                    // in pickCamera.
                    if (data != null && data.getData() != null) {
                        uri2 = data.getData();
                    } else {
                        uri2 = Uri.fromFile(new File(cameraSavePath));
                    }
                    cropImage(uri2);
                    break;
                case REQ_CROP:
                    onCropSuccess(data);
                    break;
            }
        }
    }
}
