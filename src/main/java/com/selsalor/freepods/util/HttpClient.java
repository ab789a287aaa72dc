package com.selsalor.freepods.util;

import O0000OOo.O00oOooO;
import O0000OOo.O0000oOo;
import O0000OOo.O0000oo0;
import O0000OOo.O0000ooO;
import O0000OOo.O0000ooo;

public final class HttpClient {
    public static final Companion factory = new Companion(null);
    private static final O0000oOo jsonMediaType;
    /**
     * One client is shared by every get and post call. It is created once in the static block
     * below.
     */
    private static final O0000oo0 client;

    public static final O0000oo0 getClient() {
        return client;
    }

    public static final O0000oOo getJsonMediaType() {
        return jsonMediaType;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored, so callers pass null.
         */
        public Companion(O0000O0o.O0000ooO.O00000o.O0000O0o_2 marker) {
            this();
        }

        // Builds a GET request for url and runs it on the shared client.
        public final O00oOooO get(String url) {
            O0000ooO.O000000o requestBuilder = new O0000ooO.O000000o();
            // The url string is handed over unchanged and is not checked here.
            requestBuilder.O00000Oo(url);
            O0000ooO request = requestBuilder.O000000o();
            return getClient().O000000o(request).O0000O0o();
        }

        // Builds a POST request with a JSON body and runs it on the shared client.
        public final O00oOooO post(String url, String json) {
            // The body is built from the raw JSON text plus the shared media type.
            O0000ooo body = O0000ooo.O000000o.O000000o(json,
                    HttpClient.getJsonMediaType());
            O0000ooO.O000000o requestBuilder = new O0000ooO.O000000o();
            requestBuilder.O00000Oo(url);
            requestBuilder.O000000o(body);
            O0000ooO request = requestBuilder.O000000o();
            return getClient().O000000o(request).O0000O0o();
        }
    }

    static {
        // This media type is attached to every post body.
        jsonMediaType = O0000oOo.O00000oO.O00000Oo("application/json; charset=utf-8");
        client = new O0000oo0();
    }

}
