/*
 * Shows a completion certificate image full screen and lets the user save it to the phone.
 * onCreate reads the image URL and title from the intent, loads the image and wires the top bar.
 * Its right button asks for permission and then calls downImage. downImage downloads the file to
 * external storage, then adds it to the media store and gallery. The loading dialog opened there
 * is closed in both the success and failure callbacks.
 */
package com.torronex.pudong.compound.ui.activity.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.http.api.service.DownloadCallback;
import com.torronex.http.api.service.HttpBaseServiceManager;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.pudong.compound.MyApplication;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;
import com.torronex.pudong.compound.utils.ContentUtils;
import com.torronex.pudong.compound.utils.ImageLoadUtils;

import java.io.File;
import java.io.FileNotFoundException;

/** 结业证书放大显示 */
public class AtyCertificateDetails extends BiBaseActivity{

    @Bind(R.id.view_bar)
    NavigationTopBarNormal viewBar;
    @Bind(R.id.view_photo)
    PhotoView viewPhoto;

    /**
     * Taken from the "IMGPATH" extra; a relative path gets the base URL added in onCreate.
     */
    private String imgUrl;//图片地址
    private String title;//图片标题
    /**
     * fileName and savePath are set by downImage and read later inside the download callback.
     */
    private String fileName;//保存文件名
    private String savePath;//保存文件在手机中的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_certificate_details);
        ButterKnife.bind(this);

        imgUrl = getIntent().getStringExtra("IMGPATH");
        title = getIntent().getStringExtra("TITLE");

        // Falls back to the default certificate title when the TITLE extra gives no usable text.
        viewBar.setTitleName(ContentUtils.getStringContent(title,"结业证书"));
        viewBar.setRightImg(R.mipmap.ic_down);
        viewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                finish();
            }

            @Override
            public void rightClick(View rightView) {//下载
                // Downloading only starts after the permission callback reports granted; a refusal
                // only shows a toast.
                checkPermission(new ICheckPermissions() {
                    @Override
                    public void callback(boolean first, boolean granted) {
                        if (granted) {     //允许写入手机
                            AtyCertificateDetails.this.downImage();
                        } else {
                            ToastMng.toastShow("请授予相关权限");
                        }
                    }
                });
            }
        });
        viewPhoto.enable();

        // A path without "http" in it is treated as relative, e.g. "/upload/a.jpg" becomes base
        // URL + "/upload/a.jpg". Since "https" also contains "http", the first contains test
        // decides. Blank values are passed to the loader unchanged.
        if(!StringUtils.isBlank(imgUrl) && !imgUrl.contains("http") && !imgUrl.contains("https")){
            imgUrl = MyApplication.getBaseUrl() + imgUrl;
        }
        ImageLoadUtils.loadImage(viewPhoto, imgUrl);
    }

    private void downImage(){
        // Names the file after the title, e.g. title "Course A" gives "certificate(Course A).jpg"
        // in the PuDongCertificate folder. A null title is concatenated as "null".
        fileName = "certificate(" + title + ").jpg";
        savePath = Environment.getExternalStorageDirectory() + "/PuDongCertificate/" + fileName;
        if(StringUtils.isBlank(imgUrl)){
            ToastMng.toastShow("无效文件");
            return;
        }
        if(StringUtils.isBlank(savePath)){
            ToastMng.toastShow("存储路径无效");
            return;
        }
        // Every path out of the download ends in dismiss() inside a callback, so the dialog is not
        // left open.
        showLoading();
        HttpBaseServiceManager.fileDownLoadByUrl(new DownloadCallback(imgUrl, savePath) {
            @Override
            public void success(File file) {
                // Callbacks arriving after the activity is destroyed are dropped. UI work is
                // posted to the UI thread before touching the dialog or toasts.
                if(!isActDestroyed()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            try {
                                // Copies the saved file into the media store. The scan broadcast
                                // then makes the file itself visible to gallery apps.
                                MediaStore.Images.Media.insertImage(getContentResolver(), savePath, fileName, null);
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savePath)));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            ToastMng.toastShow("已存储在" + savePath);
                        }
                    });
                }
            }

            @Override
            public void progress(long progress, long total, boolean isDone) {

            }

            @Override
            public void fail(HttpCallback.HttpError error) {
                // Failure closes the loading dialog and asks the user to retry; nothing is written
                // to savePath here.
                if(!isActDestroyed()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            ToastMng.toastShow("下载失败，请重试");
                        }
                    });
                }
            }
        });
    }
}
