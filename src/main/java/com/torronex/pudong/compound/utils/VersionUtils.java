/*
 * Checks a server version list for a newer build of this app, asks the user in a confirm dialog,
 * downloads the APK with a progress dialog and launches the system installer. checkVersion reports
 * through VersionListener: onCheck when a newer type "1" entry opens a dialog, then onConfirm or
 * onCancel from that dialog, and onCancel directly on the other paths. doUpdate saves the file in
 * an app folder on external storage, calls DownSuccess and then install. install chooses a file
 * URI or a FileProvider URI by SDK level and may send the user to the settings screen for
 * installing unknown apps first.
 */
package com.torronex.pudong.compound.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import com.torronex.common.utils.util.BuildConfigHelper;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.http.api.service.DownloadCallback;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.version.Version;
import com.torronex.http.entity.version.VersionBean;
import com.torronex.http.project.HttpServiceVersion;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class VersionUtils {
    public static final String TAG = "VersionUtils";
    /**
     * Used only as the request code when opening the unknown-app-sources settings, so the
     * activity's result callback can recognise that return.
     */
    public static final int FLAG_GRANT_READ_URI_PERMISSION = 0x2AF8;

    public interface VersionListener {
        void onCheck();
        void onConfirm();
        void onCancel();
    }

    /**
     * Receives the downloaded file just before install is launched.
     */
    public interface DownSuccess {
        void onSuccess(File apk);
    }

    public static void checkVersion(Activity context,
                                    VersionListener versionListener, final DownSuccess downSuccess) {
        HttpServiceVersion.getVersion(new HttpCallback<VersionBean>() {
            @Override
            public void success(VersionBean versionBean) {
                boolean isLatest = false;
                // The outer code and the inner code must both be 1 before the list is read. Either
                // one failing shows the request-failed toast and calls onCancel.
                if (versionBean.getCode() == 1) {
                    if (versionBean.getData() != null && versionBean.getData().getCode() == 1) {
                        List<Version> data = versionBean.getData().getData();
                        if (data != null && data.size() != 0) {
                            for (Version version : data) {
                                // Only entries whose type is the string "1" are compared, and all
                                // other entries are ignored.
                                if ("1".equals(version.getType())) {
                                    // 当前应用版本号
                                    int currtVersionCode;
                                    try {
                                        // Reads the installed versionCode. If the package lookup
                                        // fails, this entry is skipped.
                                        currtVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                                    } catch (PackageManager.NameNotFoundException e) {
                                        continue;
                                    }
                                    // Only a strictly higher server code counts: installed 12
                                    // against server 13 offers an update, and equal codes do not.
                                    // Setting isLatest here stops the onCancel after the loop.
                                    if (currtVersionCode < version.getVersionCode()) {
                                        isLatest = true;
                                        if (versionListener != null) versionListener.onCheck();
                                        // The loop does not stop after a match, so every newer
                                        // type "1" entry opens its own dialog.
                                        AlertHelper.confirm("版本更新", "检测到新版本", "以后再说", "立即更新", context, new AlertHelper.IAlertListener() {
                                            @Override
                                            public void sure() {
                                                if (versionListener != null) versionListener.onConfirm();
                                                doUpdate(version.getUrl(), context, downSuccess);
                                            }

                                            @Override
                                            public void cancel() {
                                                if (versionListener != null) versionListener.onCancel();
                                            }
                                        });
                                    }
                                }
                            }
                            // When no dialog was shown, the listener still gets onCancel, so the
                            // caller learns that the check ended.
                            if (!isLatest && versionListener != null) versionListener.onCancel();
                        } else {
                            if (versionListener != null) versionListener.onCancel();
                        }
                    } else {
                        if (versionListener != null) versionListener.onCancel();
                        ToastMng.toastShow("检查更新请求失败");
                    }
                } else {
                    if (versionListener != null) versionListener.onCancel();
                    ToastMng.toastShow("检查更新请求失败");
                }
            }

            @Override
            public void fail(HttpError dsfaError) {
                // The toast needs a non-null context, but onCancel is called either way.
                if (context!=null)
                    ToastMng.toastShow("检查更新请求失败");
                if (versionListener != null) versionListener.onCancel();
            }
        });
    }

    public static void doUpdate(final String path, final Activity context, final DownSuccess downSuccess) {
        final AlertHelper ah = new AlertHelper(context);
        ah.initProgress("正在连接资源...");
        // The target path is the apk folder plus the URL's last path segment. A URL ending in
        // /app.apk saves as that folder's app.apk.
        HttpServiceVersion.downloadUpdateFile(new DownloadCallback(path, getSaveApkolderPath() + "/" + path.substring(path.lastIndexOf("/") + 1)) {
            @Override
            public void progress(long progress, long total, boolean done) {
                // The dialog update is posted through runOnUiThread, which runs it only for an
                // Activity context.
                runOnUiThread(context, new Runnable() {
                    @Override
                    public void run() {
                        if (ah != null) {
                            // The fraction comes from parsing the numbers' decimal strings as
                            // floats. For example, 5242880 of 10485760 shows "5.0MB/10.0MB
                            // 50.00%".
                            float f = (Float.parseFloat(String.valueOf(progress)) / Float.parseFloat(String.valueOf(total)));
                            ah.progress(BYTE2MB(progress) + "/" + BYTE2MB(total) + "    " + String.format("%.2f", f * 100) + "%");
                        }
                    }
                });
            }

            @Override
            public void success(File file) {
                // The dialog closes, the caller is notified, and the installer is launched in that
                // order.
                if (ah != null) ah.destoryProgress();
                downSuccess.onSuccess(file);
                install(context, file);
            }

            @Override
            public void fail(final HttpCallback.HttpError dsfaError) {
                if (ah != null) {
                    runOnUiThread(context, new Runnable() {
                        @Override
                        public void run() {
                            String info;
                            // Error codes 20003, 20001 and 20002 get their own messages, and every
                            // other code gets the generic one.
                            switch (dsfaError.getErrorCode()) {
                                case 20003:
                                    info = "网络请求失败,请检查网络";
                                    break;
                                case 20001:
                                    info = "网络中断,请检查网络";
                                    break;
                                case 20002:
                                    info = "更新包异常";
                                    break;
                                default:
                                    info = "未知异常";
                                    break;
                            }
                            ah.changeProgressError("更新失败", info, "重新更新", new AlertHelper.IAlertListener(){
                                public void sure() {
                                    // Retry runs doUpdate again with the same URL, which builds a
                                    // new progress dialog.
                                    doUpdate(path,context,downSuccess);
                                }
                                public void cancel() {
                                }
                            });
                        }
                    });
                }
                Timber.e("errorMsg"+dsfaError.getErrorMsg()+"\n\terrorCode:"+dsfaError.getErrorCode());
            }
        });
    }

    private static String getSaveApkolderPath() {
        // External storage root, then the name from BuildConfigHelper.getPageName, then an "apk"
        // folder.
        return Environment.getExternalStorageDirectory().getPath() + "/" + BuildConfigHelper.getPageName() + "/apk";
    }

    //apk安装
    private static void apkInstall(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void install(Activity activity, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int sdkVersion = Build.VERSION.SDK_INT;
        // From SDK 24, a file URI passed to another app throws, so the APK is shared through this
        // FileProvider authority with a read grant.
        if (sdkVersion >= 24) {
            //7.0以上需要通过FileProvider封装共享协议
            Uri apkUri = FileProvider.getUriForFile(activity, "com.torronex.pudong.compound.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

            if (sdkVersion >= 26) {
                //8.0需要添加未知应用安装权限
                boolean isGranted = activity.getPackageManager().canRequestPackageInstalls();
                // Without permission to install unknown apps, the settings screen opens instead
                // and no installer starts, so install has to be called again after the user grants
                // it.
                if (!isGranted) {
                    startInstallPermissionSettingActivity(activity);
                    return;
                }
            }
        } else {
            // Below 24, a plain file URI is accepted.
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void startInstallPermissionSettingActivity(Activity activity) {
        // Points the settings screen at this app's own package entry.
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageUri);
        activity.startActivityForResult(intent, FLAG_GRANT_READ_URI_PERMISSION);
    }

    private static void runOnUiThread(Context context, Runnable runnable) {
        // Only Activity contexts run the runnable, and any other context drops it.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(runnable);
        } else if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            fragmentActivity.runOnUiThread(runnable);
        }
    }

    /**
     * Picks the largest 1024-based unit the value reaches and drops decimals above 100 MB or 100
     * KB. For example, 1536 gives "1.5KB", 157286400 gives "150MB", 1073741824 gives "1.0GB" and
     * 500 gives "500B".
     */
    private static String BYTE2MB(long bytes) {
        if (bytes >= 1024 * 1024 * 1024) {
            float gb = (float) bytes / (1024 * 1024 * 1024);
            return String.format("%.1fGB", gb);
        } else if (bytes >= 1024 * 1024) {
            float mb = (float) bytes / (1024 * 1024);
            return String.format(mb > 100 ? "%.0fMB" : "%.1fMB", mb);
        } else if (bytes >= 1024) {
            float kb = (float) bytes / 1024;
            return String.format(kb > 100 ? "%.0fKB" : "%.1fKB", kb);
        } else
            return String.format("%dB", bytes);
    }

}
