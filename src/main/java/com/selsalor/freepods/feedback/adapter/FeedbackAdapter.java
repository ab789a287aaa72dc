/*
 * Shows a list of feedback entries in a RecyclerView, one item_feedback row each, and opens a
 * FeedbackDialog with an entry's details when its row is tapped. The list and activity passed in
 * are held by reference. The activity's fragment manager hosts the dialog, and the static
 * accessors let the row's click listener reach both.
 */
package com.selsalor.freepods.feedback.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.freepods.R;
import com.selsalor.freepods.ViewIds;
import com.selsalor.freepods.model.FeedbackItem;
import com.selsalor.freepods.ui.dialog.FeedbackDialog;

import java.util.List;

public final class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder> {
    private AppCompatActivity activity;
    private Context context;
    /**
     * The caller's list, kept by reference and not null-checked: getItemCount calls size on it
     * directly.
     */
    private List<FeedbackItem> feedbacks;
    private LayoutInflater inflater;

    /**
     * Looks up the two text views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static final class FeedbackViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        private TextView contentView;
        private TextView timeView;

        public FeedbackViewHolder(View itemView, Context context) {
            super(itemView);
            TextView tv_time = (TextView) itemView.findViewById(ViewIds.tv_time);
            this.timeView = tv_time;
            TextView tv_content = (TextView) itemView.findViewById(ViewIds.tv_content);
            this.contentView = tv_content;
        }

        public final TextView getContentView() {
            return this.contentView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }

        /**
         * Adds no items to the menu.
         */
        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        }
    }

    public FeedbackAdapter(Context context, List<FeedbackItem> feedbacks, AppCompatActivity activity) {
        this.context = context;
        this.feedbacks = feedbacks;
        this.activity = activity;
        // The inflater is built once from the context given here and reused for every row.
        LayoutInflater from = LayoutInflater.from(this.context);
        this.inflater = from;
    }

    public static final AppCompatActivity getActivity(FeedbackAdapter feedbackAdapter) {
        return feedbackAdapter.activity;
    }

    public static final List getFeedbacks(FeedbackAdapter feedbackAdapter) {
        return feedbackAdapter.feedbacks;
    }

    @Override
    public int getItemCount() {
        return this.feedbacks.size();
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View itemView = this.inflater.inflate(R.layout.item_feedback, parent, false);
        return new FeedbackViewHolder(itemView, this.context);
    }

    @Override
    public void onBindViewHolder(FeedbackViewHolder feedbackViewHolder, final int position) {
        // The time view is filled with the entry's id as text, so id 42 shows "42", and the
        // content view gets the entry text.
        feedbackViewHolder.getTimeView().setText(String.valueOf(this.feedbacks.get(position).getId()));
        feedbackViewHolder.getContentView().setText(this.feedbacks.get(position).getContent());
        // The listener keeps the position from this bind. On a tap it reads that index from the
        // list again, so the dialog shows whatever entry is at that index at tap time.
        feedbackViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackDialog feedbackDialog = new FeedbackDialog();
                Bundle bundle = new Bundle();
                // The dialog receives the entry's content, response and model under the keys
                // content, response and model.
                bundle.putString("content", ((FeedbackItem) FeedbackAdapter.getFeedbacks(FeedbackAdapter.this).get(position)).getContent());
                bundle.putString("response", ((FeedbackItem) FeedbackAdapter.getFeedbacks(FeedbackAdapter.this).get(position)).getResponse());
                bundle.putString("model", ((FeedbackItem) FeedbackAdapter.getFeedbacks(FeedbackAdapter.this).get(position)).getModel());
                feedbackDialog.setArguments(bundle);
                // Shown through the activity's support fragment manager under the tag dialog.
                feedbackDialog.show(FeedbackAdapter.getActivity(FeedbackAdapter.this).getSupportFragmentManager(), "dialog");
            }
        });
    }
}
