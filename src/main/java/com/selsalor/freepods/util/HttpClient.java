package com.selsalor.freepods.util;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpClient {
    public static final Companion factory = new Companion(null);
    /** The same object under the names Kotlin gives a companion, which the callers use. */
    public static final Companion Companion = factory;
    public static final Companion INSTANCE = factory;
    private static final MediaType jsonMediaType;
    /**
     * One client is shared by every get and post call. It is created once in the static block
     * below.
     */
    private static final OkHttpClient client;

    public static final OkHttpClient getClient() {
        return client;
    }

    public static final MediaType getJsonMediaType() {
        return jsonMediaType;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored, so callers pass null.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        // Builds a GET request for url and runs it on the shared client.
        public final Response get(String url) throws IOException {
            Request.Builder requestBuilder = new Request.Builder();
            // The url string is handed over unchanged and is not checked here.
            requestBuilder.url(url);
            Request request = requestBuilder.build();
            return getClient().newCall(request).execute();
        }

        // Builds a POST request with a JSON body and runs it on the shared client.
        public final Response post(String url, String json) throws IOException {
            // The body is built from the raw JSON text plus the shared media type.
            RequestBody body = RequestBody.create(HttpClient.getJsonMediaType(),
                    json);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.post(body);
            Request request = requestBuilder.build();
            return getClient().newCall(request).execute();
        }
    }

    static {
        // This media type is attached to every post body.
        jsonMediaType = MediaType.get("application/json; charset=utf-8");
        client = new OkHttpClient();
    }

}
