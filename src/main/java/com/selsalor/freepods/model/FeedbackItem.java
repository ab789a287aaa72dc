package com.selsalor.freepods.model;

/**
 * One feedback entry from the feedback server: its number, the text written, the answer and the
 * phone model it was written on.
 */
public final class FeedbackItem {
    private final int id;
    private final String content;
    private final String response;
    private final String phoneModel;

    public FeedbackItem(int id, String content, String response, String phoneModel) {
        this.id = id;
        this.content = content;
        this.response = response;
        this.phoneModel = phoneModel;
    }

    /** The entry's number, which the list row shows in its time view. */
    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getResponse() {
        return response;
    }

    public String getModel() {
        return phoneModel;
    }
}
