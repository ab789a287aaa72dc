/*
 * Callback type handed a fling's horizontal and vertical velocity.
 */
package com.selsalor.freepods.view.widget.draggable;

public abstract class OnFlingListener {
    public abstract void onFling(float velocityX, float velocityY);
}
