/*
 * Shows and edits the signed-in user's profile: avatar, username, nickname, sex and age. initDate
 * fills the views from the application's cached user, then asks the presenter to reload, and the
 * presenter callbacks (onLoadUserData, onUpdateSex, onUpdateAge, onUpdatePortrait) refresh single
 * views. Changing the avatar is a chain of steps: permission check, camera or gallery, crop, then
 * upload. Each step returns through onRequestPermissionsResult or onActivityResult, so the files
 * and Uris between steps are held in fields. Any successful change sets hasInfoUpdate, which
 * finish checks before closing.
 */
package com.talmedor.superkid.activity.selftab;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.talmedor.superkid.R;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.activity.SelfInfoViewImpl;
import com.talmedor.superkid.bean.User;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.utils.DirectoryBuilder;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.utils.PhotoUtils;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.view.CircleImageView;
import com.talmedor.superkid.view.TitleLayoutView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 完善个人信息界面
 */

@SuppressLint("Registered")
public class SelfInfoActivity extends SelfInfoViewImpl implements View.OnClickListener {
    /**
     * Clickable rows. label_username is looked up but gets no click listener, so the username
     * cannot be edited here.
     */
    private View label_header, label_username, label_nickname, label_sex, label_age;
    private CircleImageView civ_header;
    private TextView tv_username, tv_nickname, tv_sex, tv_age;
    /**
     * Last known profile; stays null if the cache is empty and the reload has not succeeded, which
     * the nickname click allows for.
     */
    private User.UserInfo user;

    /**
     * The option lists and their listeners are built on the first click and reused after that.
     */
    private List<String> sexs;
    private OnOptionsSelectListener selectSexListener;
    private List<Integer> ages;
    private OnOptionsSelectListener selectAgeListener;

    /**
     * Request codes told apart in onActivityResult; 102 to 104 are the camera, gallery and crop
     * steps of the avatar chain.
     */
    public static final int REQUEST_CODE_SET_NICK = 101;
    public static final int REQUEST_PIC_CAMERA = 102;
    public static final int REQUEST_PIC_GALLERY = 103;
    public static final int REQUEST_PIC_RESULT = 104;

    /**
     * Crop output size in pixels, used with a 1:1 aspect ratio.
     */
    private static final int OUTPUT_X = 256;
    private static final int OUTPUT_Y = 256;

    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;

    /**
     * 用于照相的文件和Uri
     */
    private File fileUri;
    /**
     * Uri given to the camera app; on API 24 and above it is a FileProvider content Uri for
     * fileUri instead of a file Uri.
     */
    private Uri imageUri;

    /**
     * 用于裁剪的文件和Uri
     */
    private File fileCropUri;
    /**
     * Set just before cropping; the crop result and onUpdatePortrait both read its path, so it
     * must still hold the crop target when they run.
     */
    private Uri cropImageUri;

    /**
     * 是否有信息更新
     */
    private boolean hasInfoUpdate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_info;
    }

    @Override
    protected void initView() {
        label_header = findViewById(R.id.label_self_info_header);
        label_username = findViewById(R.id.label_self_info_username);
        label_nickname = findViewById(R.id.label_self_info_nickname);
        label_sex = findViewById(R.id.label_self_info_sex);
        label_age = findViewById(R.id.label_self_info_age);

        civ_header = (CircleImageView) findViewById(R.id.civ_self_info_header);
        tv_username = (TextView) findViewById(R.id.tv_self_info_username);
        tv_nickname = (TextView) findViewById(R.id.tv_self_info_nickname);
        tv_sex = (TextView) findViewById(R.id.tv_self_info_sex);
        tv_age = (TextView) findViewById(R.id.tv_self_info_age);

        label_header.setOnClickListener(this);
        label_nickname.setOnClickListener(this);
        label_sex.setOnClickListener(this);
        label_age.setOnClickListener(this);
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.showHomeArea();
        titleLayoutView.hideActionArea();
        titleLayoutView.setTitle(getString(R.string.text_self_info_title), 0, 0);
        titleLayoutView.setHomeBack(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The cached user may be null; then the views keep their layout defaults until
        // loadUserData answers.
        User mUser = SuperKidApplication.getInstance().getUser_2();
        if (mUser != null) {
            user = mUser.getUserInfo();
        }
        if (user != null) {
            setData(user);
        }
        // Version B's profile tab loaded the user info before opening this screen; nothing in the
        // program does, so the screen asks for it.
        presenter.loadUserData(this);
    }

    @Override
    public void onLoadUserData(boolean result, String msg, User.UserInfo userInfo) {
        // On failure the views and user are left as they were and msg is not shown.
        if (result) {
            user = userInfo;
            setData(userInfo);
        }
    }

    /**
     * 设置用户信息
     *
     * @param info
     */
    private void setData(User.UserInfo info) {
        // Usernames that StringUtils accepts as mobile numbers are shown through settingphone; any
        // other username is shown unchanged.
        if (StringUtils.isMobileNum(info.getUsername())){
            tv_username.setText(StringUtils.settingphone(info.getUsername()));
        }else {
            tv_username.setText(info.getUsername());
        }
        // An empty or null nickname falls back to the username.
        if (TextUtils.isEmpty(info.getNickname())) {
            tv_nickname.setText(info.getUsername());
        } else {
            tv_nickname.setText(info.getNickname());
        }
        // Sex 1 shows male, 2 shows female, any other value shows the not-set text; onUpdateSex
        // uses the same mapping.
        tv_sex.setText(info.getSex() == 1 ? R.string.common_male_en : (info.getSex() == 2 ? R.string.common_female_en : R.string.text_no_set));
        tv_age.setText(String.format(getResources().getString(R.string.text_format_age), info.getTrueage()));
        GlideUtils.getInstance().loadHeaderImage(this, civ_header, info.getAvatar());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.label_self_info_header:
                // Menu item 1 leads to the camera and item 2 to the gallery, each through a
                // permission check first.
                DialogFactory.getInstance().createPicDialog(this, false, new DialogFactory.OnPicDialogClickListener() {

                    @Override
                    public void onMenuClick1() {
                        autoObtainCameraPermission();
                    }

                    @Override
                    public void onMenuClick2() {
                        autoObtainStoragePermission();
                    }
                }).show();
                break;
            case R.id.label_self_info_nickname:
                Intent intent = new Intent(this, SelfSetNicknameActivity.class);
                // Passes the current nickname, or null when no profile is loaded; the new nickname
                // comes back under the same key.
                intent.putExtra("set_nickname", user == null ? null : user.getNickname());
                startActivityForResult(intent, REQUEST_CODE_SET_NICK);
                break;
            case R.id.label_self_info_sex:
                // The picker lists Boy then Girl, and options1 + 1 turns index 0 into sex 1 and
                // index 1 into sex 2, matching setData.
                if (sexs == null) {
                    sexs = new ArrayList<>();
                    sexs.add("Boy");
                    sexs.add("Girl");
                }

                if (selectSexListener == null) {
                    selectSexListener = new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            presenter.updateSex(SelfInfoActivity.this, options1 + 1);
                        }
                    };
                }
                DialogFactory.getInstance().createOptionPickerView(this, selectSexListener, sexs, null).show();
                break;
            case R.id.label_self_info_age:
                if (ages == null) {
                    ages = new ArrayList<>();
                    // Ages 4 to 18 inclusive, 15 entries; the picked index maps back through
                    // ages.get, so index 0 sends 4 and index 14 sends 18.
                    for (int i = 4; i <= 18; i++) {
                        ages.add(i);
                    }
                }

                if (selectAgeListener == null) {
                    selectAgeListener = new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            presenter.updateAge(SelfInfoActivity.this, ages.get(options1));
                        }
                    };
                }
                DialogFactory.getInstance().createOptionPickerView(this, selectAgeListener, ages, null).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results are handled; a cancelled camera, gallery, crop or nickname screen
        // stops the chain with no change.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_SET_NICK:
                        hasInfoUpdate = true;
                        // The nickname view is updated straight from the returned extra; the user
                        // field is not changed.
                        String nickName = data.getStringExtra("set_nickname");
                        tv_nickname.setText(nickName);
                        break;
                    case REQUEST_PIC_CAMERA: {
                        // A fresh timestamped file in DirectoryBuilder.DIR_IMAGE is the crop
                        // target, so each crop writes a new file.
                        fileCropUri = new File(DirectoryBuilder.DIR_IMAGE + System.currentTimeMillis() + "crop_photo.jpg");
                        cropImageUri = Uri.fromFile(fileCropUri);
                        PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, OUTPUT_X,
                                OUTPUT_Y, REQUEST_PIC_RESULT);
                        break;
                    }
                    case REQUEST_PIC_GALLERY:
                        // Without mounted external storage the picked image is dropped with no
                        // message.
                        if (hasSdcard()) {
                            fileCropUri = new File(DirectoryBuilder.DIR_IMAGE + System.currentTimeMillis() + "crop_photo.jpg");
                            cropImageUri = Uri.fromFile(fileCropUri);
                            // The picked Uri is turned into a file path by PhotoUtils.getPath; on
                            // API 24 and above that file is wrapped again as a FileProvider
                            // content Uri before being passed to the crop step.
                            Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                            if (Build.VERSION.SDK_INT >= 24) {
                                newUri = FileProvider.getUriForFile(this, "com.talmedor.superkid.fileProvider", new File(newUri.getPath()));
                            }
                            PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, OUTPUT_X,
                                    OUTPUT_Y, REQUEST_PIC_RESULT);
                        }
                        break;
                    case REQUEST_PIC_RESULT:
                        // The crop wrote into the file behind cropImageUri; that file is what gets
                        // uploaded.
                        File file = new File(cropImageUri.getPath());
                        presenter.updatePortrait(this, file);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * 自动获取相册权限
     */
    private void autoObtainStoragePermission() {
        // Only READ_EXTERNAL_STORAGE is needed for the gallery; when already granted the gallery
        // opens at once, otherwise it opens from onRequestPermissionsResult once the grant
        // arrives.
        if (ContextCompat.checkSelfPermission
                (this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions
                    (this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, REQUEST_PIC_GALLERY);
        }
    }

    @Override
    public void onUpdateSex(boolean result, int sex, String msg) {
        if (result) {
            hasInfoUpdate = true;
            ToastUtils.init().showToastCenter(this, "设置成功");
            tv_sex.setText(sex == 1 ? R.string.common_male_en : (sex == 2 ? R.string.common_female_en : R.string.text_no_set));
        }
    }

    @Override
    public void onUpdateAge(boolean result, int age, String msg) {
        if (result) {
            hasInfoUpdate = true;
            ToastUtils.init().showToastCenter(this, "设置成功");
            tv_age.setText(String.format(getResources().getString(R.string.text_format_age), age));
        }
    }

    @Override
    public void onUpdatePortrait(boolean result, String img, String msg) {
        if (result) {
            hasInfoUpdate = true;
            // Glide's memory cache is cleared before loading the new crop path so an image cached
            // earlier is not shown in its place.
            GlideUtils.getInstance().clearMemory(this);
            GlideUtils.getInstance().loadLocalImage(this, civ_header, cropImageUri.getPath());
            ToastUtils.init().showToastCenter(this, "头像上传成功");
        } else {
            // On failure the crop file is kept and the header image is unchanged.
            ToastUtils.init().showToastCenter(this, "头像上传失败, 请重试");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // The camera branch repeats the capture setup of autoObtainCameraPermission once
                // the request is granted; a denial does nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        fileUri = new File(DirectoryBuilder.DIR_IMAGE + System.currentTimeMillis() + "photo.jpg");
                        imageUri = Uri.fromFile(fileUri);
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.talmedor.superkid.fileProvider", fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, REQUEST_PIC_CAMERA);
                    }
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    PhotoUtils.openPic(this, REQUEST_PIC_GALLERY);

                }
                break;
        }
    }

    /**
     * 自动获取相机权限
     */
    private void autoObtainCameraPermission() {

        // If either CAMERA or READ_EXTERNAL_STORAGE is missing, both are requested together; when
        // both are held, capture starts right away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission
                (this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            }
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    CAMERA_PERMISSIONS_REQUEST_CODE);
        } else {
            if (hasSdcard()) {
                // On API 24 and above a file Uri may not be handed to another app, so the
                // FileProvider content Uri is used instead.
                fileUri = new File(DirectoryBuilder.DIR_IMAGE + System.currentTimeMillis() + "photo.jpg");
                imageUri = Uri.fromFile(fileUri);
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(this, "com.talmedor.superkid.fileProvider", fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, REQUEST_PIC_CAMERA);
            }
        }
    }

    /**
     * True only for the MEDIA_MOUNTED state; a read-only mount or missing storage gives false.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void finish() {
        // hasInfoUpdate is set only by a successful nickname, sex, age or portrait change. Notification
        // 3 is posted only then, before the activity closes.
        if (hasInfoUpdate) {
            NotifyHelper.getInstance().doNotify(3, null);
        }
        super.finish();
    }
}
