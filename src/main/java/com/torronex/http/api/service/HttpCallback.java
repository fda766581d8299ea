/*
 * Turns an OkHttp response body into a typed result and routes it to one of two abstract handlers.
 * callback reads the body as text and finds the target type from the subclass's type argument. It
 * then either passes the text through or parses it with one shared Gson instance. Thrown
 * exceptions and a null result both reach fail with PARSE_ERROR; only a non-null result reaches
 * success, and the body is closed in the finally block before either handler runs.
 */
package com.torronex.http.api.service;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 请求结果回调：响应体(JSON)整体按Gson解析为T，T取自子类给出的类型参数
 */
public abstract class HttpCallback<T> {

    private static final Gson GSON = new Gson();

    public abstract void success(T t);

    public abstract void fail(HttpError error);

    /**
     * Parses the whole body into T. An empty body or one that does not parse ends in fail.
     */
    @SuppressWarnings("unchecked")
    public void callback(ResponseBody responseBody) {
        T data;
        try {
            String body = responseBody.string();
            Type type = getDataType();
            // A String target skips Gson, so success gets the raw text even when it is not JSON.
            data = type == String.class ? (T) body : (T) GSON.fromJson(body, type);
        } catch (Exception e) {
            e.printStackTrace();
            fail(new HttpError("数据解析失败: " + e.getMessage(), HttpError.PARSE_ERROR));
            return;
        } finally {
            responseBody.close();
        }
        // Gson returns null for an empty body instead of throwing, so that case is handled here
        // rather than in the catch.
        if (data == null) {
            fail(new HttpError("返回内容为空", HttpError.PARSE_ERROR));
            return;
        }
        success(data);
    }

    /**
     * The type argument that the (anonymous) subclass gives HttpCallback; the raw body string
     * when none is given.
     */
    private Type getDataType() {
        Class<?> c = getClass();
        while (c != null && c != HttpCallback.class) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == HttpCallback.class) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                // Anything else, such as a type variable coming from a generic subclass, falls
                // back to the raw string.
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : String.class;
            }
            c = c.getSuperclass();
        }
        return String.class;
    }

    public static class HttpError {
        public static final int NO_CODE = -1;
        public static final int PARSE_ERROR = -2;

        private final String errorMsg;
        private final int errorCode;

        public HttpError(String errorMsg) {
            this(errorMsg, NO_CODE);
        }

        public HttpError(String errorMsg, int errorCode) {
            this.errorMsg = errorMsg;
            this.errorCode = errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
