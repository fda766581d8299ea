/*
 * Tests the screen where a student completes their profile to report to a class. Before each test,
 * the FileProvider roots cached from earlier tests are cleared. The screen is opened either from
 * home for student02 or directly for student01 with a class id, and loaded waits until the profile
 * has filled it. Tests then pick values on wheels and in input popups, take or pick a photo that
 * gets uploaded, and submit. They cover success, refused empty input, the camera permission, a
 * refused profile load and a refused submit.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.AtyHomePagerNew;
import com.torronex.pudong.compound.ui.activity.nClass.AtyClassDetails;
import com.torronex.pudong.compound.ui.view.pickerview.base.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AtyPerfectPersonInfoTest extends AppTestCase {

    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider keeps the storage roots it first saw; each test has its own storage directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field of FileProvider, so it has to be opened before it can
        // be read with a null instance.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** student02 has not yet reported to class cls1: the class card on the home screen leads here. */
    private static AtyPerfectPersonInfo openFromHome() throws Exception {
        loginSeeded("student02", "Learn2024");
        AtyHomePagerNew home = start(AtyHomePagerNew.class, null);
        // The class card cannot be tapped usefully until home has loaded, so each check of the
        // condition taps 报到 again until an activity has been started.
        waitFor(() -> {
            tap(home.findViewById(R.id.tv_join));
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        // peekNextStartedActivity did not consume the intent, so it can still be taken here.
        return loaded(start(AtyPerfectPersonInfo.class, shadowOf(home).getNextStartedActivity()));
    }

    /** Opened for student01 as the class lists open it. */
    private static AtyPerfectPersonInfo open(String classId) throws Exception {
        loginSeeded("student01", "Study2024");
        // Gives the class and student ids as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtyPerfectPersonInfo.class)
                .putExtra("classId", classId).putExtra("studentId", "s1001");
        return loaded(start(AtyPerfectPersonInfo.class, intent));
    }

    private static AtyPerfectPersonInfo loaded(AtyPerfectPersonInfo activity) throws Exception {
        // 汉族 is the seeded nation of both students, so seeing it means the profile has been loaded
        // into the form; the tests compare later values against it.
        waitFor(() -> text(activity, R.id.perfect_nation_tx).equals("汉族"));
        return activity;
    }

    /** A tap, then the main looper runs: ButterKnife takes the next tap only after that. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns null when the latest popup has been dismissed, so a caller can tell whether it
        // is still open.
        return popup.isShowing() ? popup.getContentView() : null;
    }

    /**
     * Sets the wheel in the popup that is open now; the popup's OK button then reads the chosen
     * items.
     */
    private static void pick(int wheel, int index) {
        ((WheelView) popup().findViewById(wheel)).setCurrentItem(index);
    }

    /** Taps an entry of the photo action sheet; returns what that started. */
    private static Intent choosePhoto(AtyPerfectPersonInfo activity, String entry) {
        tap(activity.findViewById(R.id.perfect_select_img));
        // The photo choices are offered in a dialog, and the entry is found by its label.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static File writeImage(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 1600 by 1200 PNG; PNG is lossless, so the quality of 100 has no effect on
            // it.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void waitForUploadedPhoto(AtyPerfectPersonInfo activity) throws Exception {
        ImageView head = activity.findViewById(R.id.perfect_select_img);
        // The head image only becomes a GlideBitmapDrawable once the upload has finished and Glide
        // has loaded the picture.
        waitFor(() -> head.getDrawable() instanceof GlideBitmapDrawable);
    }

    @Test
    public void completedInfoIsSubmittedAndShowsInPersonalInfo() throws Exception {
        AtyPerfectPersonInfo activity = openFromHome();

        tap(activity.findViewById(R.id.perfect_nation_linear));
        // Index 1 of the nation wheel is 回族, the entry after 汉族 at index 0.
        pick(R.id.wheelView_pop_province, 1);
        tap(popup().findViewById(R.id.perfect_pop_ok));
        assertEquals("回族", text(activity, R.id.perfect_nation_tx));

        tap(activity.findViewById(R.id.perfect_region_linear));
        pick(R.id.wheelView_pop_province, 1);
        pick(R.id.wheelView_pop_city, 1);
        pick(R.id.wheelView_pop_area, 2);
        tap(popup().findViewById(R.id.perfect_pop_ok));
        // Province 1, city 1 and area 2 give 江苏省, 苏州市 and 工业园区, which are joined with no
        // separator.
        assertEquals("江苏省苏州市工业园区", text(activity, R.id.perfect_region_tx));

        tap(activity.findViewById(R.id.perfect_company_linear));
        ((EditText) popup().findViewById(R.id.pop_input_content)).setText(" 区科学技术委员会 ");
        tap(popup().findViewById(R.id.pop_input_sure));
        // The company is stored without the spaces typed around it.
        assertEquals("区科学技术委员会", text(activity, R.id.perfect_company_tx));

        // The camera writes its photo where it was asked to; the photo is compressed and uploaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent camera = choosePhoto(activity, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Acts as the camera by writing a picture into external storage under the file name of the
        // output URI that the activity asked for.
        writeImage(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()));
        // The result has no data, so the activity has to read the photo from the file it asked the
        // camera to write.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        waitForUploadedPhoto(activity);

        tap(activity.findViewById(R.id.perfect_hand));
        waitFor(activity::isFinishing);
        assertEquals("报到成功", ShadowToast.getTextOfLatestToast());
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtyClassDetails.class.getName(), details.getComponent().getClassName());
        // A successful report finishes the screen and opens the details of the class it was for.
        assertEquals("cls1", details.getStringExtra("classId"));

        AtyPersonalInfo info = start(AtyPersonalInfo.class, null);
        // The company chosen above now shows in personal info, so the submit stored it on the
        // server.
        waitFor(() -> visibleTexts(info).contains("区科学技术委员会"));
    }

    @Test
    public void emptyInputIsRefusedAndKeepsThePopupOpen() throws Exception {
        AtyPerfectPersonInfo activity = open("cls1");
        tap(activity.findViewById(R.id.perfect_position_linear));
        ((EditText) popup().findViewById(R.id.pop_input_content)).setText("   ");
        tap(popup().findViewById(R.id.pop_input_sure));
        // A position of only spaces is refused with a toast.
        assertEquals("请输入职务", ShadowToast.getTextOfLatestToast());
        assertTrue(popup() != null);
        // The popup stays open, and the position keeps the 科长 value loaded from the profile.
        assertEquals("科长", text(activity, R.id.perfect_position_tx));
    }

    @Test
    public void cameraWaitsForItsPermission() throws Exception {
        AtyPerfectPersonInfo activity = open("cls1");
        Intent asked = choosePhoto(activity, "拍照");
        // Without the camera permission, choosing 拍照 starts no capture.
        assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction()));
        // The permission request carries this request code, and the test passes the same code back
        // below.
        assertEquals(0x5103, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission result is delivered by calling the activity directly; a granted camera
        // then starts the capture that was asked for.
        activity.onRequestPermissionsResult(0x5103, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void photoPickedFromTheGalleryIsUploaded() throws Exception {
        AtyPerfectPersonInfo activity = open("cls1");
        Intent gallery = choosePhoto(activity, "从相册中选择");
        // 从相册中选择 starts a GET_CONTENT picker.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = writeImage(new File(activity.getCacheDir(), "picked.png"));
        // The chosen file comes back as a file URI in the result data.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForUploadedPhoto(activity);
    }

    @Test
    public void editsAfterARefusedProfileLoadAreIgnored() throws Exception {
        // Nobody is logged in, so the server refuses the profile.
        AtyPerfectPersonInfo activity = start(AtyPerfectPersonInfo.class,
                new Intent(RuntimeEnvironment.getApplication(), AtyPerfectPersonInfo.class).putExtra("classId", "cls1"));
        // Without a login the profile load fails, and the screen shows this toast.
        waitFor(() -> "用户数据获取是失败".equals(ShadowToast.getTextOfLatestToast()));
        tap(activity.findViewById(R.id.perfect_ra_man));
        tap(activity.findViewById(R.id.perfect_nation_linear));
        // No popup window was ever created, so the region, nation and other pickers stay closed
        // after a failed load.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedSubmitShowsTheServerMessageAndStays() throws Exception {
        // student01 never signed up for topic cls3.
        AtyPerfectPersonInfo activity = open("cls3");
        tap(activity.findViewById(R.id.perfect_hand));
        // The server refuses the report for a class the student did not sign up for, and its
        // message is shown as the toast.
        waitFor(() -> "您未报名该班级".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // A refused submit neither finishes the screen nor starts the class details.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
