/*
 * Builds a floating battery readout whose touch button is sized to the status bar height. A Timer
 * fires once a second on its own thread, and each tick only posts a FloatUpdater to a Handler, so
 * all view changes happen on the thread that built the view. The updater shows or hides the button
 * from preferences and app state. In portrait it writes battery percentages read from PodsService
 * for the parts chosen at construction. Detaching cancels the timer, and clicks go to an optional
 * TouchClickListener.
 */
package com.selsalor.freepods.view.widget.draggable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalor.freepods.App;
import com.selsalor.freepods.R;
import com.selsalor.freepods.service.PodsService;
import com.selsalor.freepods.util.Prefs;
import com.selsalor.freepods.util.SystemSettings;
import com.selsalor.freepods.view.widget.StrokeTextView;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ViewConstructor")
public final class DraggableFloatView extends LinearLayout implements View.OnClickListener {
    private final Context context;
    /**
     * Passed in at construction; this class only stores it and hands it out through
     * getMOnFlingListener.
     */
    private final OnFlingListener OnFlingListener;
    private final TextView touchButton;
    private TouchClickListener touchClickListener;
    /**
     * One timer per view; it is cancelled on detach, and a cancelled Timer cannot be scheduled
     * again.
     */
    private final Timer timer;

    static {
        new Companion(null);
    }

    public DraggableFloatView(Context mContext, OnFlingListener flingListener) {
        super(mContext);
        this.context = mContext;
        View view = LayoutInflater.from(context).inflate(R.layout.float_battery, this);
        OnFlingListener = flingListener;
        // The cast needs the layout's touchBt to be a StrokeTextView, otherwise it throws
        // ClassCastException.
        TextView touchBt = (StrokeTextView) view.findViewById(R.id.touchBt);
        ViewGroup.LayoutParams layoutParams = touchBt.getLayoutParams();
        SystemSettings.Companion companion = SystemSettings.Companion;
        Context context = getContext();
        // This changes the button's own params object, and the same object is then given to the
        // container, so both take the status bar height.
        layoutParams.height = companion.getStatusBarHeight(context);

        LinearLayout llFloatBattery = view.findViewById(R.id.ll_floatBattery);
        llFloatBattery.setLayoutParams(layoutParams);

        // Finds the same button, since the layout was inflated into this view.
        View findViewById = findViewById(R.id.touchBt);
        touchButton = (TextView) findViewById;
        timer = new Timer();
        // new Handler() binds to the Looper of the constructing thread, so the constructor must
        // run on a thread that has one.
        final Handler handler = new Handler();
        // Part choices are read once here; changing the preferences affects only readouts built
        // later.
        boolean leftChoice = Prefs.Companion.getBoolean("left_choice_state", true);
        boolean rightChoice = Prefs.Companion.getBoolean("right_choice_state", false);
        boolean caseChoice = Prefs.Companion.getBoolean("case_choice_state", false);
        // 创建定时器
        timer.scheduleAtFixedRate(new FloatTimerTask(this, handler, leftChoice, rightChoice, caseChoice), 1000, 1000);
    }

    /** A removed readout is not shown again (the next one is built anew), so its timer ends. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
    }

    /**
     * Static accessor so the nested updater can reach the private button.
     */
    public static final TextView getTouchButton(DraggableFloatView floatView) {
        return floatView.touchButton;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until setTouchButtonClickListener supplies a listener.
        if (touchClickListener != null) {
            TouchClickListener touchClickListener = this.touchClickListener;
            touchClickListener.onClick(v);
        }
    }

    public final OnFlingListener getMOnFlingListener() {
        return OnFlingListener;
    }

    public final void setTouchButtonClickListener(TouchClickListener mTouchClickListener) {
        touchClickListener = mTouchClickListener;
    }

    public interface TouchClickListener {
        void onClick(View view);
    }

    public final static class FloatTimerTask extends TimerTask {
        private final Handler handler;
        final DraggableFloatView floatView;
        final boolean caseChoice;
        final boolean rightChoice;
        final boolean leftChoice;

        FloatTimerTask(DraggableFloatView floatView, Handler handler, boolean leftChoice, boolean rightChoice, boolean caseChoice) {
            this.floatView = floatView;
            this.handler = handler;
            this.leftChoice = leftChoice;
            this.rightChoice = rightChoice;
            this.caseChoice = caseChoice;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void run() {
            // 需要做的事:发送消息
            handler.post(new FloatUpdater(this));

        }

        final static class FloatUpdater implements Runnable {
            final FloatTimerTask timerTask;

            FloatUpdater(FloatTimerTask timerTask) {
                this.timerTask = timerTask;
            }

            @Override
            public final void run() {
                // The button is shown only while the float_energy preference is on and
                // App.Companion.canShowFloat() returns true; the text below is updated either way.
                if (Prefs.Companion.getBoolean("float_energy", false) && App.Companion.canShowFloat()) {
                    if (getTouchButton(this.timerTask.floatView).getVisibility() == View.GONE) {
                        getTouchButton(this.timerTask.floatView).setVisibility(View.VISIBLE);
                    }
                } else {
                    getTouchButton(this.timerTask.floatView).setVisibility(View.GONE);
                }
                Resources resources = this.timerTask.floatView.getResources();
                // Landscape clears the text instead of showing levels.
                if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // When both earbud values equal 15, the text keeps whatever the previous tick
                    // wrote.
                    if (PodsService.leftBattery != 15 || PodsService.rightBattery != 15) {
                        String leftPer = "";
                        String rightPer = "";
                        String casePer = "";
                        if (this.timerTask.leftChoice) {
                            // 10 maps to 100% and values below 10 map to value × 10 + 5, so 7
                            // shows 75%; values above 10 leave an empty string.
                            if (PodsService.leftBattery == 10) {
                                leftPer = "100%";
                            } else if (PodsService.leftBattery < 10) {
                                leftPer = ((PodsService.leftBattery * 10) + 5) + "%";
                            }
                        }

                        if (this.timerTask.rightChoice) {
                            if (PodsService.rightBattery == 10) {
                                rightPer = "100%";
                            } else if (PodsService.rightBattery < 10) {
                                rightPer = ((PodsService.rightBattery * 10) + 5) + "%";
                            }
                        }
                        if (this.timerTask.caseChoice) {
                            if (PodsService.caseBattery == 10) {
                                casePer = "100%";
                            } else if (PodsService.caseBattery < 10) {
                                casePer = ((PodsService.caseBattery * 10) + 5) + "%";
                            }
                        }

                        String str;
                        // Chosen parts are joined with | in left, right, case order; with left and
                        // right chosen, levels 7 and 10 give 75%|100%. With nothing chosen, the
                        // last branch yields the still empty casePer.
                        if (this.timerTask.leftChoice && this.timerTask.rightChoice && this.timerTask.caseChoice) {
                            str = leftPer + "|" + rightPer + "|" + casePer;
                        } else if (this.timerTask.leftChoice && this.timerTask.rightChoice) {
                            str = leftPer + "|" + rightPer;
                        } else if (this.timerTask.leftChoice && this.timerTask.caseChoice) {
                            str = leftPer + "|" + casePer;
                        } else if (this.timerTask.rightChoice && this.timerTask.caseChoice) {
                            str = rightPer + "|" + casePer;
                        } else if (this.timerTask.leftChoice) {
                            str = leftPer;
                        } else if (this.timerTask.rightChoice) {
                            str = rightPer;
                        } else {
                            str = casePer;
                        }
                        getTouchButton(this.timerTask.floatView).setText(str);
                    }
                } else {
                    getTouchButton(this.timerTask.floatView).setText("");
                }
            }
        }
    }

    /**
     * Holds no state; the static initialiser creates one instance and discards it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
