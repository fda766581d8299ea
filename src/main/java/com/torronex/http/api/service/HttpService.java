package com.torronex.http.api.service;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 用Retrofit的注解的来声明中一个接口
 */
public interface HttpService {

    //上传文件 - 上传结果返回：list
    String UPLOAD_POST = "doMobileUpload";
    //上传文件 - 固定key，标识为xml
    String UPLOAD_WITH_XML_ACTION = "ACTION_XML";

    //动态参数请求
    @POST("{path}?")
    Observable<ResponseBody> excute(@Header("Cookie")String sessionId, @Path(value = "path", encoded=true)String path, @Body RequestBody body);

    //json数据 - 上传结果返回：object
    @GET("{path}")
    Observable<ResponseBody> getJsonData(@Path(value = "path", encoded=true)String path);

    //上传文件 - 上传结果返回：list
    @Multipart
    @POST(UPLOAD_POST)
    Observable<ResponseBody> uploadFileWithXml( @PartMap Map<String, RequestBody> requestBodyMap);

    //下载文件
    @GET("{path}")
    @Streaming
    Call<ResponseBody> getFile(@Path(value = "path", encoded=true)String path);

    //下载文件
    @GET
    @Streaming
    Call<ResponseBody> getFileByUrl(@Url String url);
}
