/*
 * Asks a remote service whether this device is active, and opens two outside pages, all through
 * one Companion object. checkActive posts the device id as JSON and reads a code and an active
 * flag from the reply, while the two open methods start activities from fixed URIs and report
 * failures.
 */
package com.selsalor.freepods.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selsalor.freepods.App;
import com.selsalor.freepods.R;
import com.selsalor.freepods.network.error.ErrorMessages;
import com.selsalor.freepods.util.HttpClient;
import com.selsalor.freepods.util.Toasts;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class Activation {
    /**
     * Created once with a null marker through the public constructor, which only forwards to the
     * private one.
     */
    public static final Companion Companion = new Companion(null);
    /** The same object under the name the callers read it by. */
    public static final Companion companion = Companion;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns true only when the reply has code 0 and data.active is true. A nonzero code
         * shows the matching error message. Any exception along the way, such as a missing body or
         * a field of the wrong type, is printed and gives false.
         */
        public final boolean checkActive() {
            // The id is pasted into the JSON text without escaping, so it must not contain quotes
            // or backslashes.
            String json = "{\"phone_id\":\"" + App.Companion.getDeviceId() + "\"}";
            try {
                Log.e("deviceid", App.Companion.getDeviceId());
                Response response = HttpClient.Companion.post("http://activation.example:9000/getactive", json);
                ResponseBody responseBody;
                String body;
                if (response != null && (responseBody = response.body()) != null) {
                    body = responseBody.string();
                } else {
                    body = null;
                }
                JsonElement element = JsonParser.parseString(body);
                JsonObject jsonObject = element.getAsJsonObject();
                JsonElement codeElement = jsonObject.get("code");
                int code = codeElement.getAsInt();
                if (code != 0) {
                    // Toasting from a background thread needs a looper.
                    Looper.prepare();
                    Toasts.Companion.showShortToast(ErrorMessages.getMessage(code));
                    Looper.loop();
                } else {
                    JsonElement dataElement = jsonObject.get("data");
                    JsonObject data = dataElement.getAsJsonObject();
                    JsonElement activeElement = data.get("active");
                    return activeElement.getAsBoolean();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @SuppressLint("WrongConstant")
        public final void openAlipayQr(Context context) {
            try {
                // The {urlCode} placeholder in the stored intent URI is replaced with a fixed
                // code. Flag 1 is Intent.URI_INTENT_SCHEME, which parses the whole string as an
                // intent: URI that names its scheme and package.
                context.startActivity(Intent.parseUri(StringsKt.replace("intent://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=https%3A%2F%2Fqr.alipay.com%2F{urlCode}%3F_s%3Dweb-other&_t=1472443966571#Intent;scheme=alipayqr;package=com.eg.android.AlipayGphone;end", "{urlCode}", "YOUR_ALIPAY_QR_CODE", false), 1));
            } catch (Exception e) {
                // Reached when parsing fails or no installed app handles the intent
                // (ActivityNotFoundException), and the user is then told through the
                // non_install_alipay string.
                Toasts.Companion companion = Toasts.Companion;
                String string = context.getString(R.string.non_install_alipay);
                companion.showShortToast(string);
                e.printStackTrace();
            }
        }

        public final void openGithub(Context context) {
            try {
                // Opens a web page with ACTION_VIEW. If nothing can handle it, the exception is
                // only printed and the user sees nothing.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://github.com/example-developer")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
