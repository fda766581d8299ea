// Stand-in for the Polyv video SDK's Video: loads a video's info from the backend.
package com.easefun.polyvsdk;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.easefun.polyvsdk.vo.listener.PolyvVideoVOLoadedListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Video extends PolyvVideoVO {

    private Video(JSONObject o) throws JSONException {
        super(o);
    }

    /** Loads on a worker thread and answers on the main thread; null when loading failed. */
    public static void loadVideo(final String vid, final PolyvVideoVOLoadedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Video video = load(vid, new ArrayList<String>(), new ArrayList<String>());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onloaded(video);
                    }
                });
            }
        }).start();
    }

    /** Blocking load of http://v.polyv.net/uc/video/get?vid=VID (sent to the backend); null on failure. */
    @Nullable
    public static Video load(String vid, List<String> logList, List<String> errorList) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        String json = PolyvSDKUtil.getUrl2String("http://v.polyv.net/uc/video/get?vid=" + PolyvSDKUtil.encode(vid),
                10000, 10000, logList, errorList);
        if (json == null) {
            return null;
        }
        try {
            return new Video(new JSONObject(json));
        } catch (JSONException | NumberFormatException e) {
            errorList.add(PolyvSDKUtil.getExceptionFullMessage(e, -1));
            Log.e("Video", "bad video info for " + vid + ": " + e);
            return null;
        }
    }
}
