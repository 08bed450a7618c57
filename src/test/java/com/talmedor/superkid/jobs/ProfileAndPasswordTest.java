/*
 * Robolectric tests for the profile screen and the change-password screen, each started by intent
 * after logging in. The first test registers a fresh account and changes sex and age through wheel
 * pickers. It then sets a nickname on a child screen whose result is handed back, and uploads a
 * gallery photo through a pick intent followed by a crop intent. Finally it reopens the profile to
 * check that the server kept each change. The second test sends a mismatched pair, then a wrong
 * old password, then a valid change, and afterwards logs in with the old and the new password.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.AccountSteps.registerAndLogIn;
import static com.talmedor.superkid.jobs.MeScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.selftab.SelfChangePswActivity;
import com.talmedor.superkid.activity.selftab.SelfInfoActivity;
import com.talmedor.superkid.activity.selftab.SelfSetNicknameActivity;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * Version B's profile and password screens, started by intent as the old "me" tab started them,
 * after logging in through the program's login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndPasswordTest {

    /**
     * The Robolectric application, used to build the intents and, through its shadow, to grant
     * permissions and read started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aNewAccountsProfileShowsTheServersDataAndSavesSexAgeNicknameAndAPickedPhoto() throws Exception {
        registerAndLogIn(startApp(), "13911117001", "abc12345");
        // Granted before the profile screen opens, so the later gallery pick already has storage
        // read access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SelfInfoActivity info = open(new Intent(app, SelfInfoActivity.class));
        // A new account's data: the phone masked in the middle, a nickname built from the phone's
        // last four digits, sex Boy and age 0. Rows are joined by " | ".
        waitForText(info, "账号 | 139****7001 | 昵称 | 学员7001 | 性别 | Boy | 年龄 | 0岁");

        info.findViewById(R.id.label_self_info_sex).performClick();
        // Turning the first wheel only selects a value; confirmPicker commits it, and the label
        // shows the new value once the screen has handled it.
        turn(wheels().get(0), "Girl");
        confirmPicker();
        waitForText(info, "性别 | Girl");
        info.findViewById(R.id.label_self_info_age).performClick();
        turn(wheels().get(0), "8");
        confirmPicker();
        waitForText(info, "年龄 | 8岁");

        // the nickname screen refuses an empty name, saves a new one and hands it back
        info.findViewById(R.id.label_self_info_nickname).performClick();
        SelfSetNicknameActivity name = next(info, SelfSetNicknameActivity.class);
        EditText field = name.findViewById(R.id.tv_self_set_nickname);
        assertEquals("学员7001", field.getText().toString());
        // A name of only spaces counts as empty and is refused with a toast, so the screen stays
        // open.
        field.setText("  ");
        name.findViewById(R.id.layout_title_bar_action).performClick();
        assertEquals("请输入昵称", toastText());
        field.setText("Tom Jr");
        name.findViewById(R.id.layout_title_bar_action).performClick();
        // The screen finishes only after the save succeeds; returnResult then hands its result to
        // the profile screen, which shows the new name.
        waitUntil("the nickname saved", name::isFinishing);
        returnResult(name, info);
        assertTrue(screenText(info), screenText(info).contains("昵称 | Tom Jr | "));

        // a photo from the gallery, cropped by the system's cropper, uploaded
        while (shadowOf(info).getNextStartedActivityForResult() != null) {
            // the nickname screen's start is read
        }
        // The photo flow runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        info.findViewById(R.id.label_self_info_header).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.from_gallery_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(app.getFilesDir(), "photo.jpg");
        // The bytes begin with FF D8 and end with FF D9, the JPEG start and end markers, so the
        // file has a JPEG's bounds without being a full image.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // Answering the pick with the file's Uri makes the screen go on to start a crop for that
        // photo.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        byte[] cropped = {(byte) 0xFF, (byte) 0xD8, 9, 8, 7, 6, (byte) 0xFF, (byte) 0xD9};
        // The screen tells the cropper where to write through EXTRA_OUTPUT; the test writes
        // different bytes there itself, so the upload can be shown to carry the cropped file and
        // not the picked one.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), cropped);
        // The result has no data because the cropped image is already at the output Uri.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
        waitForToast("头像上传成功");

        // reopened: each change comes back from the server
        info.finish();
        SelfInfoActivity again = open(new Intent(app, SelfInfoActivity.class));
        // Where the uploaded avatar is expected on the server, built from the server's own
        // address.
        String avatar = server().address() + "/files/upload/avatar-20001-1.jpg";
        // The image URL is set once the reopened screen's reply arrives, so it is polled rather
        // than read once.
        waitUntil("the uploaded avatar", () -> avatar.equals(imageUrl((ImageView) again.findViewById(R.id.civ_self_info_header))));
        assertTrue(screenText(again), screenText(again).contains("昵称 | Tom Jr | 性别 | Girl | 年龄 | 8岁"));
        // Fetching the avatar from the server proves it stored exactly the cropped bytes.
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(cropped, readAll(in));
        }
    }

    @Test
    public void aNewPasswordLogsOffAndThenLogsIn() {
        startAppLoggedIn();
        SelfChangePswActivity screen = open(new Intent(app, SelfChangePswActivity.class));
        // With all three fields empty, the update button starts disabled.
        assertFalse(screen.findViewById(R.id.btn_update_pwd).isEnabled());

        // A repeat that differs from the new password gives a toast, and the session is left as it
        // was.
        type(screen, "123456", "654321", "654322");
        assertEquals("两次输入的新密码不一致", toastText());
        type(screen, "111111", "654321", "654321");
        // An old password the server rejects gives a failure toast, and the user stays logged in.
        waitForToast("密码修改失败, 请检查原密码");
        assertTrue(UserStatus.ins().isLogin());

        type(screen, "123456", "654321", "654321");
        waitUntil("the success dialog", () -> dialogText().contains("密码修改成功, 请重新登录"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        // Confirming the success dialog logs the user off, so the check waits until the click has
        // been processed.
        idle();
        assertFalse(UserStatus.ins().isLogin());

        // A login screen built directly, as if the user opened it after being logged off.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        logIn(login, PHONE, PASSWORD);
        // The account's previous password is now refused, and only the new one logs in.
        waitForToast("登录失败, 密码错误");
        logIn(login, PHONE, "654321");
        waitUntil("login", login::isFinishing);
        assertTrue(UserStatus.ins().isLogin());
    }

    /**
     * Fills old, new and repeated password in that order, taps update, and idles so any toast or
     * server reply is handled before the caller asserts.
     */
    private static void type(SelfChangePswActivity screen, String old, String pwd, String repeat) {
        ((EditText) screen.findViewById(R.id.et_update_pwd_old)).setText(old);
        ((EditText) screen.findViewById(R.id.et_update_pwd_new)).setText(pwd);
        ((EditText) screen.findViewById(R.id.et_update_pwd_repeat)).setText(repeat);
        screen.findViewById(R.id.btn_update_pwd).performClick();
        idle();
    }

    /**
     * Reads the stream to its end: read returns -1 at end of stream, which ends the loop. With a
     * 4096-byte buffer, each pass copies the 1 to 4096 bytes just read.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
