/*
 * Stand-in for zhy's okhttputils (com.zhy.http.okhttp), which no registry here serves: a GET
 * download built as OkHttpUtils.get().url(u).build().execute(new FileCallBack(dir, name) {...}),
 * run by OkHttp, with the callbacks on the main thread.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient client;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
