// Stand-in for the Polyv video SDK's error log file writer.
package com.easefun.polyvsdk.log;

import android.content.Context;
import android.util.Log;

import com.torronex.common.kernel.BiKernel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class PolyvLogFile {

    /** Appends the request log and the errors of one failed play to files/polyvlog/VID.log. */
    public static void extractLogcat2File(String source, String vid, List<String> logList, List<String> errorList) {
        Context context = BiKernel.getInstance().getContext();
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "polyvlog");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(dir, String.valueOf(vid).replaceAll("[^\\w.-]", "_") + ".log"), true)) {
            writer.write("play " + source + " vid " + vid + " at " + System.currentTimeMillis() + "\n");
            for (String line : logList) {
                writer.write("log: " + line + "\n");
            }
            for (String line : errorList) {
                writer.write("error: " + line + "\n");
            }
        } catch (IOException e) {
            Log.e("PolyvLogFile", e.toString());
        }
    }
}
