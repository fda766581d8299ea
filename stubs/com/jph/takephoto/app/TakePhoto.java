// Stand-in for TakePhoto's TakePhoto (com.jph.takephoto), not served: takes or picks a photo and returns its (compressed) file.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * Takes a photo with the camera or picks one from the gallery; the image file comes back to the
 * TakeResultListener once the owning activity passes on its activity result.
 */
public interface TakePhoto {

    /** Takes a photo with the camera into the file of outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** Sets how many images a gallery pick may bring; this stand-in's gallery pick brings one. */
    void onPickMultiple(int limit);

    /** Picks an image from the gallery. */
    void onPickFromGallery();

    /** With enable, results are compressed by config; without, the image comes back as it is. */
    void onEnableCompress(CompressConfig config, boolean enable);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
