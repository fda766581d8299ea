// Stand-in for the Polyv video SDK's client singleton: holds the question stores and the download folder.
package com.easefun.polyvsdk;

import android.content.Context;

import com.easefun.polyvsdk.database.question.QuestionDatabaseService;
import com.torronex.common.kernel.BiKernel;

import java.io.File;

public class PolyvSDKClient {
    private static final PolyvSDKClient instance = new PolyvSDKClient();
    private final QuestionDatabaseService questionDBService = new QuestionDatabaseService();
    private final com.easefun.polyvsdk.database.a.a questionAnswerDBService = new com.easefun.polyvsdk.database.a.a();

    public static PolyvSDKClient getInstance() {
        return instance;
    }

    public QuestionDatabaseService getQuestionDBService() {
        return questionDBService;
    }

    public com.easefun.polyvsdk.database.a.a getQuestionAnswerDBService() {
        return questionAnswerDBService;
    }

    /** files/polyvdownload of the app; null before the application has set up BiKernel. */
    public File getDownloadDir() {
        Context context = BiKernel.getInstance().getContext();
        return context == null ? null : new File(context.getFilesDir(), "polyvdownload");
    }
}
