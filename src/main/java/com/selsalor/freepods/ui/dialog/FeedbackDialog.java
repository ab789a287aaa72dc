package com.selsalor.freepods.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selsalor.freepods.R;
import com.selsalor.freepods.ViewIds;

/**
 * Shows one feedback entry: the text written (argument "content"), the answer ("response") and
 * the phone model it came from ("model").
 */
public final class FeedbackDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_feedback_detail, container, false);
        Bundle arguments = requireArguments();
        ((TextView) view.findViewById(ViewIds.tv_content)).setText(arguments.getString("content"));
        ((TextView) view.findViewById(ViewIds.tv_response)).setText(arguments.getString("response"));
        ((TextView) view.findViewById(ViewIds.tv_device)).setText(arguments.getString("model"));
        return view;
    }
}
