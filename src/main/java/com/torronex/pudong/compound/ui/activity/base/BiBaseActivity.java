/*
 * Base for the app's screens: it registers each one with ActivityManagerUtils while it lives,
 * shows and hides a loading dialog through AlertHelper, and asks for the two external storage
 * permissions. checkPermission answers at once when permissions are not asked at runtime or are
 * already held; otherwise it parks the callback in pendingCheck and answers from
 * onRequestPermissionsResult. With isCheckBack set, back must be pressed twice within two seconds
 * to leave.
 */
package com.torronex.pudong.compound.ui.activity.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.torronex.common.base.activity.BaseActivity;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.pudong.compound.utils.ActivityManagerUtils;

/**
 * 页面基类：加载框与存储权限检查
 */
public class BiBaseActivity extends BaseActivity {

    /**
     * Request code that lets onRequestPermissionsResult ignore answers to other requests.
     */
    private static final int REQUEST_STORAGE = 23;
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    protected AlertHelper alertHelper;

    /**
     * When true, back leaves the screen only if pressed twice within 2000 ms.
     */
    protected boolean isCheckBack;
    /**
     * Time of the last back press that showed the hint; it starts at 0, so the first press always
     * shows it.
     */
    private long lastBackTime;

    /**
     * The callback waiting for the answer to the permission request, if one is pending.
     */
    private ICheckPermissions pendingCheck;

    public interface ICheckPermissions {
        /**
         * @param isOver23      true when the system asks for runtime permissions (API 23 and later)
         * @param hasPermission true when the storage permission is held
         */
        void callback(boolean isOver23, boolean hasPermission);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for LoginUtil.logout, which finishes the other open screens.
        ActivityManagerUtils.getInstance().addActivity(this);
    }

    /**
     * 检查存储权限，缺少时申请，结果通过callback返回
     */
    public void checkPermission(ICheckPermissions check) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (check != null) {
                // Before API 23 permissions are granted at install, so the answer is granted
                // without asking.
                check.callback(false, true);
            }
            return;
        }
        if (hasStoragePermission()) {
            if (check != null) {
                check.callback(true, true);
            }
            return;
        }
        // A second call before the answer replaces the stored callback, and the earlier one is
        // then never called.
        pendingCheck = check;
        ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, REQUEST_STORAGE);
    }

    private boolean hasStoragePermission() {
        for (String permission : STORAGE_PERMISSIONS) {
            // Both permissions must be granted; lacking either one is enough to ask for both.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        ICheckPermissions check = pendingCheck;
        // Cleared before calling back so a callback that starts a new check can store its own.
        pendingCheck = null;
        // An empty result, which the system gives when the request is interrupted, counts as
        // denied.
        boolean granted = grantResults.length > 0;
        // Any single denial, such as write granted but read denied, makes the answer false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (check != null) {
            check.callback(true, granted);
        }
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        // No dialog is shown on a screen that is finishing.
        if (isFinishing()) {
            return;
        }
        // The helper is built on first use and reused after that.
        if (alertHelper == null) {
            alertHelper = new AlertHelper(this);
        }
        // Calling again while the dialog is up does not open a second one.
        if (!alertHelper.isShowing()) {
            alertHelper.showLoading();
        }
    }

    /**
     * 隐藏加载框
     */
    public void dismiss() {
        if (alertHelper != null) {
            alertHelper.dissmiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the hint and stores 10000; a press at 11500 ms is
        // 1500 ms later and leaves, while one at 12500 ms is 2500 ms later and shows the hint
        // again.
        if (isCheckBack && System.currentTimeMillis() - lastBackTime > 2000) {
            lastBackTime = System.currentTimeMillis();
            ToastMng.getInstance().showToast("再按一次退出");
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists, and the screen is taken out of
        // the list kept by ActivityManagerUtils.
        dismiss();
        ActivityManagerUtils.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
