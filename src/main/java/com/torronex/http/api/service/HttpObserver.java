/*
 * Bridges an RxJava response stream to an HttpCallback: each body goes to callback, any error to
 * fail, and the Disposable received on subscribe is kept so the caller can cancel the request.
 */
package com.torronex.http.api.service;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

/**
 *  HttpObserver 实现Observer的接口
 */
public class HttpObserver implements Observer<ResponseBody> {
    private Disposable disposable;

    private HttpCallback httpCallback;

    public HttpObserver(HttpCallback httpCallback) {
        this.httpCallback = httpCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }
    @Override
    public void onNext(ResponseBody responseBody) {
        httpCallback.callback(responseBody);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String msg = e.getMessage();
        // Only the message is passed on; the exception itself is printed and then dropped.
        HttpCallback.HttpError error = new HttpCallback.HttpError(msg);
        httpCallback.fail(error);
    }

    @Override
    public void onComplete() {

    }

    public Disposable getDisposable(){
        return disposable;
    }

}
