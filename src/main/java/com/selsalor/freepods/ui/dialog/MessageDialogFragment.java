/*
 * Sends a new feedback entry from a dialog. A tap on submit closes the dialog at once and posts
 * the text with Build.MODEL as JSON on a background thread. The server's reply carries a "code".
 * Code 0 sends the local "pride" broadcast with result=true; any other code shows its
 * ErrorMessages text as a toast on the main thread. Network or parse failures are only printed.
 */
package com.selsalor.freepods.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selsalor.freepods.R;
import com.selsalor.freepods.ViewIds;
import com.selsalor.freepods.network.error.ErrorMessages;
import com.selsalor.freepods.util.HttpClient;
import com.selsalor.freepods.util.Toasts;

import okhttp3.Response;

/**
 * Writes a new feedback entry: sends the text and the phone model to the feedback server and,
 * once the server has stored it, sends the local broadcast "pride" with result=true, on which
 * the feedback list loads it.
 */
public final class MessageDialogFragment extends DialogFragment {
    private static final String FEEDBACK_URL = "http://api.example:9000/feedback";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_feedback_write, container, false);
        // Final so the click listener below can read it.
        final EditText editText = view.findViewById(ViewIds.edit_text);
        view.findViewById(ViewIds.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(editText.getText().toString());
            }
        });
        return view;
    }

    private void submit(String content) {
        // The application context outlives the dialog, which is dismissed before the request
        // finishes.
        final Context context = requireContext().getApplicationContext();
        final JsonObject feedback = new JsonObject();
        feedback.addProperty("content", content);
        feedback.addProperty("phone_model", Build.MODEL);
        // Dismissed before the request, so the dialog closes whatever the server answers.
        dismiss();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A blocking call, which is why this runs off the main thread.
                    Response response = HttpClient.factory.post(FEEDBACK_URL, feedback.toString());
                    // A reply such as {"code":3} gives 3, which maps to the too-many-requests
                    // message.
                    final int code = JsonParser.parseString(response.body().string()).getAsJsonObject()
                            .get("code").getAsInt();
                    if (code == 0) {
                        Intent intent = new Intent("pride");
                        intent.putExtra("result", true);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    } else {
                        // A toast must be shown from the main thread, not from this worker.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toasts.companion.showShortToast(ErrorMessages.getMessage(code));
                            }
                        });
                    }
                } catch (Exception e) {
                    // Failures get no toast and no broadcast.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
