/*
 * Static gateway for the app's HTTP calls: JSON posts, GETs, multipart uploads and streamed file
 * downloads. Each non-download request builds a fresh Retrofit instance on the kernel's base URL
 * with a logging OkHttpClient, runs the call on the io scheduler and delivers results on the main
 * thread through an HttpObserver wrapping the caller's HttpCallback. The shared requests map lets
 * callers register a Disposable under a key, so a newer request with the same key cancels the
 * older one. Downloads take a separate path: an AsyncTask builds a client whose network
 * interceptor reports progress, and a worker thread writes the body to disk.
 */
package com.torronex.http.api.service;

import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torronex.UserSession;
import com.torronex.common.kernel.BiKernel;
import com.torronex.common.utils.util.LogUtils;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.db.user.Login;
import com.torronex.http.api.Model.FileEntity;
import com.torronex.http.api.Model.FileEntityContext;
import com.torronex.http.api.download.ProgressListener;
import com.torronex.http.api.download.ProgressResponseBody;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class HttpBaseServiceManager {

    public final static String TAG = HttpBaseServiceManager.class.getSimpleName();
    /**
     * Maps each key to the latest Disposable registered for it; a plain static HashMap with no
     * locking.
     */
    private static Map<String, Disposable> requests = new HashMap<>();

    // 把正在处理的请求，通过该接口添加进来
    public static void addRequest(String key, Disposable disposable) {
        if(StringUtils.isBlank(key))
            return;
        // 为了相同请求时取上次操作
        cancelRequest(key);
        requests.put(key, disposable);
    }

    // 根据key,取消请求操作（一般为同一网络请求）
    public static void cancelRequest(String key) {
        if(requests.containsKey(key)) {
            final Disposable disposable = requests.get(key);
            // A null or already disposed entry returns early and stays in the map; the next
            // addRequest with the same key overwrites it.
            if(disposable == null) {
                return;
            }
            if(disposable.isDisposed()) {
                return;
            }
            disposable.dispose();
            requests.remove(key);
        }
    }

    /**
     *
     * @param path 对应接口地址
     * @param callback 返回结果回调
     */
    protected static void getJsonData(String path, final HttpCallback callback) {
        // path is inserted unescaped into the base URL (encoded=true), so it may contain slashes.
        // No Disposable is returned, so this call cannot be registered or cancelled.
        getHttpService().create(HttpService.class).getJsonData(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver(callback));
    }

    /**
     *
     * @param path 对应接口地址
     * @param key 对应后台在方法上注解的Key
     * @param postData 传递到后台的JSON数据
     * @param callback 返回结果回调
     */
    protected static Disposable doPost(String path, String key, JSONObject postData, final HttpCallback callback) {
        // The body sent is {"key":[key],"postData":postData}; the single key is wrapped in an
        // array, the same shape the list overload sends.
        JSONObject jsonRequest = new JSONObject();

        JSONArray jsonKey = new JSONArray();
        jsonKey.add(key);
        jsonRequest.put("key", jsonKey);
        jsonRequest.put("postData", postData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonRequest .toString());

        Login loginAccount = UserSession.getInstance().getLogin();
        // Without a logged-in user the Cookie header is "ASP.NET_SessionId=" with an empty value.
        String sessionId = loginAccount !=null ? loginAccount.getSessionId() : "";

        HttpObserver httpObserver = new HttpObserver(callback);
        getHttpService().create(HttpService.class).excute("ASP.NET_SessionId="+sessionId, path, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpObserver);
        // The disposable is set in HttpObserver.onSubscribe, which RxJava calls during subscribe()
        // before the work moves to the io thread, so the value returned here is already filled and
        // can be passed to addRequest.
        return httpObserver.getDisposable();
    }

    /**
     * 调用接口 - api/CommonHandle
     * @param key 对应后台在方法上注解的Key
     * @param postData 传递到后台的JSON数据
     * @param callback 返回结果回调
     */
    public static Disposable doPost(String key, JSONObject postData, final HttpCallback callback) {
        // Shortcut for the shared endpoint api/commonhandle, resolved against the base URL.
        return doPost("api/commonhandle", key, postData, callback);
    }

    /**
     *
     * @param path 对应接口地址
     * @param key 对应后台在方法上注解的Key
     * @param postData 传递到后台的JSON数据
     * @param callback 返回结果回调
     */
    protected static void doPost(String path, List<String> key, JSONObject postData, final HttpCallback callback) {
        JSONObject jsonRequest = new JSONObject();

        JSONArray jsonKey = new JSONArray();
        // Keys are added in list order; an empty list sends "key":[].
        for(String k: key) {
            jsonKey.add(k);
        }
        jsonRequest.put("key", jsonKey);
        jsonRequest.put("postData", postData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonRequest .toString());

        Login loginAccount = UserSession.getInstance().getLogin();
        String sessionId = loginAccount !=null ? loginAccount.getSessionId() : "";
        getHttpService().create(HttpService.class).excute("ASP.NET_SessionId="+sessionId, path, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver(callback));
    }

    /**
     * 调用接口 - api/CommonHandle
     * @param key 对应后台在方法上注解的Key
     * @param postData 传递到后台的JSON数据
     * @param callback 返回结果回调
     */
    public static void doPost(List<String> key, JSONObject postData, final HttpCallback callback) {
        doPost("api/commonhandle", key, postData, callback);
    }

    /**
     * 上传文件
     * @param requestBodyMap
     * @param uploadWithXml
     * @param callback
     */
    protected static void doUploadPost(Map<String, RequestBody> requestBodyMap,
                                    final String uploadWithXml, final HttpCallback callback) {
        // The xml part is put into the caller's own map, so that map is changed by this call and
        // any existing ACTION_XML entry is replaced.
        requestBodyMap.put( HttpService.UPLOAD_WITH_XML_ACTION , getTextRequestBody(uploadWithXml));
        getHttpService().create(HttpService.class)
                .uploadFileWithXml(requestBodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver(callback));
    }

    /**
     * 上传文件
     * @param fileEntityContext
     * @param uploadWithXml
     * @param callback
     */
    protected static void doUploadPost(FileEntityContext fileEntityContext,
                                    final String uploadWithXml, final HttpCallback callback) {
        // Part name for the files JSON, made distinct per upload by the current millisecond time.
        final String FILES_KEY = "FILES_"+System.currentTimeMillis()+"_KEY";    // 区分每次上传不同文件key
        org.json.JSONArray jsonFiles = new org.json.JSONArray();

        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put( HttpService.UPLOAD_WITH_XML_ACTION , getTextRequestBody(uploadWithXml));
        Map<String, String> params = fileEntityContext.getParams();
        // Each param becomes a plain-text part; a param named ACTION_XML would replace the xml
        // part added just above.
        for(String key : params.keySet()) {
            requestBodyMap.put(key, getTextRequestBody(params.get(key)));
        }
        List<FileEntity> fileEntityList = fileEntityContext.getFileEntities();
        // A null file list uploads no files but still sends the xml, the params and a files part
        // holding "[]".
        int fileSize = fileEntityList == null ? 0 : fileEntityList.size();

        org.json.JSONObject jsonPic = null;
        boolean isHavParams = false;
        for (int i = 0; i < fileSize; i++) {
            FileEntity fileEntity = fileEntityList.get(i);
            File file = fileEntity.getFile();
            // Parts are keyed by file name, so two files with the same formatted name keep only
            // the later one in the HashMap.
            requestBodyMap.put(getImageKey(fileEntity.getFmtFileName()), getImageRequestBody(file));
            Map<String, String> childParams = fileEntity.getParams();
            Iterator<String> iterParamKeys = childParams.keySet().iterator();
            // A new JSON object is made only for files that have params; files without params add
            // nothing to the array, so array positions need not match file positions.
            isHavParams = false;
            if (iterParamKeys.hasNext()) {
                jsonPic = new org.json.JSONObject();
                isHavParams = true;
            }

            String k, v;
            while (iterParamKeys.hasNext()) {
                k = iterParamKeys.next();
                v = childParams.get(k);
                try {
                    jsonPic.put(k, v);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (isHavParams) {
                jsonFiles.put(jsonPic);
            }
        }
        // All per-file params travel as one text part, e.g. two files with params give
        // [{...},{...}] under FILES_<millis>_KEY.
        requestBodyMap.put(FILES_KEY, getTextRequestBody(jsonFiles.toString()));        //key为files
        getHttpService().create(HttpService.class)
                .uploadFileWithXml(requestBodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver(callback));
    }

    protected static RequestBody getTextRequestBody(String text) {
        RequestBody result = null;
        // Text that StringUtils.isEmpty accepts becomes an empty string, so every part gets a
        // body.
        text = StringUtils.isEmpty(text) ? "" : text;
        result = RequestBody.create(MediaType.parse("text/plain"), text);
        return result;
    }


    protected static String getImageKey(String fileName) {
        // Retrofit writes a PartMap part as form-data; name="<key>", so a key built from a.png
        // yields name="image";filename="a.png" and the server sees a file field named image.
        return "image\";filename=\""+fileName;
    }

    // 图片文件
    protected static RequestBody getImageRequestBody(File file) {
        // Every file is labelled image/png whatever its real type.
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
        return imageBody;
    }


    /**
     *下载文件
     *
     *@param downloadCallback  提供下载地址、保存路径，并接收进度与结果
     */
    public static void fileDownLoad(final DownloadCallback downloadCallback) {
        // The AsyncTask only moves client building and enqueue off the calling thread;
        // doInBackground returns right after enqueue, before any bytes arrive.
        new AsyncTask<Object, Object, Void>() {
            @Override
            protected Void doInBackground(Object... objects) {
                LogUtils.d(TAG, "ApiEndPoint:" + downloadCallback.getApiEndPoint());
                LogUtils.d(TAG, "ReqFileUrl:" + downloadCallback.getReqFileUrl());
                // A separate client is built per download, without the logging and timeouts set in
                // getClient; the base URL is the absolute address's origin or the kernel base URL,
                // as chosen by the callback.
                new Retrofit.Builder()
                        .baseUrl(downloadCallback.getApiEndPoint())
                        .client(new OkHttpClient.Builder()
                                .addNetworkInterceptor(new Interceptor() {
                                    @Override
                                    public okhttp3.Response intercept(Chain chain) throws IOException {
                                        okhttp3.Response response = chain.proceed(chain.request());
                                        return response.newBuilder()
                                                .body(new ProgressResponseBody(response.body(), new ProgressListener() {
                                                    @Override
                                                    public void onProgress(long read, long total, boolean done) {
                                                        downloadCallback.progress(read, total, done);
                                                    }
                                                })).build();
                                    }
                                }).build()).build()
                        .create(HttpService.class)
                        .getFileByUrl(downloadCallback.getReqFileUrl()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        // Retrofit on Android delivers onResponse on the main thread, so the file
                        // is written on a new thread; success and fail are therefore called on
                        // that thread, not the main one.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                InputStream is = null;
                                FileOutputStream fos = null;
                                try {
                                    // response is never null in onResponse; body() is null for
                                    // non-2xx replies, so an HTTP error status ends in
                                    // DOWNLOAD_FILE_ERROR rather than DOWNLOADING_ERROR.
                                    if (response != null && response.body() != null) {
                                        final int BUFF_SIZE = 1024;
                                        is = response.body().byteStream();
                                        File file = new File(downloadCallback.getSaveFilePath());
                                        // Only missing parent folders are created; an existing
                                        // file is overwritten by the FileOutputStream.
                                        if(!file.exists()) {
                                            file.getParentFile().mkdirs();
                                        }
                                        fos = new FileOutputStream(file);
                                        BufferedInputStream in = new BufferedInputStream(is);
                                        byte[] buffer = new byte[BUFF_SIZE];
                                        int len2 ;
                                        // Copies 1024 bytes at a time until read returns -1 at end
                                        // of stream, flushing each chunk to the file.
                                        while ((len2 = in.read(buffer)) != -1) {
                                            fos.write(buffer, 0, len2);
                                            fos.flush();
                                        }
                                        fos.close();//关闭流
                                        in.close();
                                        is.close();
                                        // success runs only after all three streams close without
                                        // error; an IOException from any read, write or close goes
                                        // to the catch and reports DOWNLOADING_ERROR instead.
                                        downloadCallback.success(file);     // 回调成功，文件路径传回
                                    } else {
                                        downloadCallback.fail(new HttpCallback.HttpError("下载内容为空", DownloadCallback.DOWNLOAD_FILE_ERROR));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    downloadCallback.fail(new HttpCallback.HttpError(e.getMessage(), DownloadCallback.DOWNLOADING_ERROR));
                                } finally {
                                    // Covers the exception path; after the normal path these
                                    // streams are already closed and closing them again has no
                                    // effect.
                                    closeQuietly(fos);
                                    closeQuietly(is);
                                }
                            }
                        }).start();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                        downloadCallback.fail(new HttpCallback.HttpError(t.getMessage(), DownloadCallback.DOWNLOAD_REQ_ERROR));
                    }

                });

                return null;
            }
        }.execute();
    }

    public static void fileDownLoadByUrl(final DownloadCallback downloadCallback) {
        new AsyncTask<Object, Object, Void>() {
            @Override
            protected Void doInBackground(Object... objects) {
                LogUtils.d(TAG, "ApiEndPoint:" + downloadCallback.getApiEndPoint());
                LogUtils.d(TAG, "ReqFileUrl:" + downloadCallback.getReqFileUrl());
                new Retrofit.Builder()
                        .baseUrl(downloadCallback.getApiEndPoint())
                        .client(new OkHttpClient.Builder()
                                .addNetworkInterceptor(new Interceptor() {
                                    @Override
                                    public okhttp3.Response intercept(Chain chain) throws IOException {
                                        okhttp3.Response response = chain.proceed(chain.request());
                                        return response.newBuilder()
                                                .body(new ProgressResponseBody(response.body(), new ProgressListener() {
                                                    @Override
                                                    public void onProgress(long read, long total, boolean done) {
                                                        downloadCallback.progress(read, total, done);
                                                    }
                                                })).build();
                                    }
                                }).build()).build()
                        .create(HttpService.class)
                        .getFileByUrl(downloadCallback.getDefaultReqFileUrl()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                InputStream is = null;
                                FileOutputStream fos = null;
                                try {
                                    // As in fileDownLoad, a missing body, for example from an
                                    // error status, is reported as DOWNLOAD_FILE_ERROR.
                                    if (response != null && response.body() != null) {
                                        final int BUFF_SIZE = 1024;
                                        is = response.body().byteStream();
                                        File file = new File(downloadCallback.getSaveFilePath());
                                        if(!file.exists()) {
                                            file.getParentFile().mkdirs();
                                        }
                                        fos = new FileOutputStream(file);
                                        BufferedInputStream in = new BufferedInputStream(is);
                                        byte[] buffer = new byte[BUFF_SIZE];
                                        int len2 ;
                                        while ((len2 = in.read(buffer)) != -1) {
                                            fos.write(buffer, 0, len2);
                                            fos.flush();
                                        }
                                        fos.close();//关闭流
                                        in.close();
                                        is.close();
                                        downloadCallback.success(file);     // 回调成功，文件路径传回
                                    } else {
                                        downloadCallback.fail(new HttpCallback.HttpError("下载内容为空", DownloadCallback.DOWNLOAD_FILE_ERROR));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    downloadCallback.fail(new HttpCallback.HttpError(e.getMessage(), DownloadCallback.DOWNLOADING_ERROR));
                                } finally {
                                    closeQuietly(fos);
                                    closeQuietly(is);
                                }
                            }
                        }).start();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                        downloadCallback.fail(new HttpCallback.HttpError(t.getMessage(), DownloadCallback.DOWNLOAD_REQ_ERROR));
                    }

                });

                return null;
            }
        }.execute();
    }

    /**
     * Null is ignored and a failing close is only printed, so cleanup in a finally block never
     * throws over the earlier outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     * @return
     */
    private static Retrofit getHttpService() {
        // Built anew on every call, so a changed kernel base URL takes effect on the next request;
        // responses stay raw ResponseBody because every HttpService method returns ResponseBody.
        return new Retrofit.Builder()
                .baseUrl(BiKernel.getInstance().getBaseUrl())//域名
                .addConverterFactory(GsonConverterFactory.create())//设置使用Gson解析(记得加入依赖)
                .client(getClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//设置使用RxJava
                .build();
    }

    /**
     * 初始化OKHttpClient:设置超时、打印请求日志
     * @return
     */
    private static OkHttpClient getClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("-JSK", "log: " + message);
                Timber.d(message);
            }
        });
        // BASIC logs only the request line and the response status, size and timing, not headers
        // or bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClientBuilder.addInterceptor(httpLoggingInterceptor);

        OkHttpClient httpClient = httpClientBuilder
                .retryOnConnectionFailure(true)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build();
        // OkHttpClient.Builder setters change the builder itself, so this build() carries the same
        // retry-on-failure and 30-second connect and read timeouts set above.
        return httpClientBuilder.build();
    }
}
