/*
 * Reads a text file from the app's assets into one string, trimming each line and joining the
 * lines with no separator.
 */
package com.torronex.pudong.compound.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadAssetsUtils {

    public static String getJsonData(Context context, String fileName){
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getResources().getAssets();
            InputStream open = assetManager.open(fileName);
            // Without an explicit charset, the reader uses the platform default, which is UTF-8 on
            // Android.
            InputStreamReader inputStreamReader = new InputStreamReader(open);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = null;
            while ((line = bufferedReader.readLine()) != null){
                // Trimming drops indentation and line breaks, so spaces at the edges of a line
                // inside a multi-line value are lost too.
                stringBuilder.append(line.trim());
            }
            bufferedReader.close();
            inputStreamReader.close();
            open.close();
        } catch (IOException e){
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
