package com.selsalor.freepods.binding.callback;

import android.view.View;

/**
 * A view click listener that a binding creates per clickable view: it hands the click to the
 * binding's ClickHandler with the id that tells the views apart.
 */
public final class BindingClickListener implements View.OnClickListener {
    private final ClickHandler handler;
    private final int sourceId;

    public BindingClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }
}
