/*
 * Builds a settings screen that stores, in Prefs, which entry of the action_items string array
 * each key (action_next, action_prev, action_pause, action_double_next, action_double_prev) maps
 * to, along with a service on/off switch and three seek-bar values. initView binds the layout,
 * setupViews wires the toolbar, and restoreSettings loads stored values into the views and then
 * attaches listeners. Those listeners write Prefs back, and refreshLabels redraws the labels.
 * Users without pro are sent to ProActivity instead of the choice dialog, and notification access
 * is requested through NotifyPreferences. onActivityResult tells the two returns apart by request
 * code and updates the switches and status text.
 */
package com.selsalor.freepods.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.selsalor.freepods.App;
import com.selsalor.freepods.R;
import com.selsalor.freepods.databinding.ActivityActionBinding;
import com.selsalor.freepods.service.AirpodAudioService;
import com.selsalor.freepods.service.notify.NotifyPreferences;
import com.selsalor.freepods.service.notify.NotificationService;
import com.selsalor.freepods.base.BaseActivity;
import com.selsalor.freepods.util.Prefs;
import com.selsalor.freepods.util.Toasts;
import com.selsalor.freepods.view.widget.Tooltip;
import com.selsalor.freepods.view.widget.switcher.BaseSwitcher;
import com.warkiz.widget.IndicatorSeekBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ActionActivity extends BaseActivity {
    /**
     * Labels from R.array.action_items, loaded in restoreSettings. Every stored action preference
     * is an index into this array, so a stored value outside 0..items.length-1 would throw when a
     * label is drawn.
     */
    private String[] items;
    private ActivityActionBinding mBinding;

    /**
     * The two request codes differ so onActivityResult can tell a return from ProActivity apart
     * from a return from the notification-access settings.
     */
    private final int proRequestCode = 1;

    private final int notifyRequestCode = 2;

    /**
     * Makes the toolbar the action bar and turns on its up and home icon; a tap on the navigation
     * icon simply finishes this activity.
     */
    private final void setupViews() {
        setSupportActionBar(mBinding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        supportActionBar2.setDisplayShowHomeEnabled(true);
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
    }

    private final void restoreSettings() {
        items = getResources().getStringArray(R.array.action_items);
        TextView textView = mBinding.tvState;
        // The status text reflects current notification access, not the stored switch value: the
        // on text when NotificationService reports access, otherwise the no-access text.
        textView.setText(getString(NotificationService.isAccessEnabled() ? R.string.action_state_on : R.string.action_state_no_access));
        // The switch is set before its listener is attached on the next line, so restoring the
        // stored state does not start or stop the service.
        BaseSwitcher.setChecked$default(mBinding.swState, Prefs.companion.getBoolean("action_settings", false), false, 2, null);
        mBinding.swState.setOnCheckedChangeListener(new ServiceSwitchListener());
        mBinding.btnGrantNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Settings open only while access is still missing; the result comes back to
                // onActivityResult under notifyRequestCode.
                if (!NotificationService.isAccessEnabled()) {
                    startActivityForResult(NotifyPreferences.settingsIntent(), notifyRequestCode);
                }
            }
        });
        // When nothing is stored, the delay defaults to 2 and both volume steps default to 3.
        mBinding.seekWidgetDelay.setProgress(Prefs.companion.getInt("action_delay", 2));
        mBinding.seekVolumeDown.setProgress(Prefs.companion.getInt("volume_down", 3));
        mBinding.seekVolumeUp.setProgress(Prefs.companion.getInt("volume_up", 3));
        // Each seek listener persists its bar's value only when the touch ends.
        IndicatorSeekBar indicatorSeekBar = mBinding.seekWidgetDelay;
        indicatorSeekBar.setOnSeekChangeListener(new DelaySeekListener());
        IndicatorSeekBar indicatorSeekBar2 = mBinding.seekVolumeDown;
        indicatorSeekBar2.setOnSeekChangeListener(new VolumeDownSeekListener());
        IndicatorSeekBar indicatorSeekBar3 = mBinding.seekVolumeUp;
        indicatorSeekBar3.setOnSeekChangeListener(new VolumeUpSeekListener());
        // Previous is the one action whose dialog opens for every user, with no isPro check.
        mBinding.btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showActionDialog("action_prev");
            }
        });
        // The remaining actions are only configurable in the pro version.
        mBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (App.companion.isPro()) {
                    showActionDialog("action_next");
                    return;
                }
                // After ProActivity returns, onActivityResult re-reads isPro rather than trusting
                // the result code.
                startActivityForResult(new Intent(ActionActivity.this, ProActivity.class), proRequestCode);
            }
        });
        mBinding.btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (App.companion.isPro()) {
                    showActionDialog("action_pause");
                    return;
                }
                startActivityForResult(new Intent(ActionActivity.this, ProActivity.class), proRequestCode);
            }
        });
        // The double-tap rows are clickable only while their switch is on, set below and in the
        // switch listeners, so this handler runs only then.
        mBinding.flDoubleNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (App.companion.isPro()) {
                    showActionDialog("action_double_next");
                    return;
                }
                startActivityForResult(new Intent(ActionActivity.this, ProActivity.class), proRequestCode);
            }
        });
        mBinding.flDoublePrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (App.companion.isPro()) {
                    showActionDialog("action_double_prev");
                    return;
                }
                startActivityForResult(new Intent(ActionActivity.this, ProActivity.class), proRequestCode);
            }
        });
        TextView textView2 = mBinding.tvNext;
        // Each label is items[stored index], with 0 as the default when the key was never written.
        textView2.setText(items[Prefs.companion.getInt("action_next", 0)]);
        TextView textView3 = mBinding.tvPrev;
        textView3.setText(items[Prefs.companion.getInt("action_prev", 0)]);
        TextView textView4 = mBinding.tvPause;
        textView4.setText(items[Prefs.companion.getInt("action_pause", 0)]);
        // Both double switches are restored before their listeners are attached, so restoring does
        // not rewrite the preferences.
        BaseSwitcher.setChecked$default(mBinding.swDoubleNext, Prefs.companion.getBoolean("sw_action_double_next", false), false, 2, null);
        BaseSwitcher.setChecked$default(mBinding.swDoublePrev, Prefs.companion.getBoolean("sw_action_double_prev", false), false, 2, null);
        mBinding.swDoubleNext.setOnCheckedChangeListener(new DoubleNextSwitchListener());
        mBinding.swDoublePrev.setOnCheckedChangeListener(new DoublePrevSwitchListener());
        TextView textView5 = mBinding.tvDoubleNext;
        // A double action shows its chosen item only while its switch is on; otherwise it shows
        // the fixed off text.
        textView5.setText(mBinding.swDoubleNext.isChecked() ? items[Prefs.companion.getInt("action_double_next", 0)] : getString(R.string.action_double_off));
        TextView textView6 = mBinding.tvDoublePrev;
        textView6.setText(mBinding.swDoublePrev.isChecked() ? items[Prefs.companion.getInt("action_double_prev", 0)] : getString(R.string.action_double_off));
        FrameLayout frameLayout = mBinding.flDoubleNext;
        frameLayout.setClickable(mBinding.swDoubleNext.isChecked());
        FrameLayout frameLayout2 = mBinding.flDoublePrev;
        frameLayout2.setClickable(mBinding.swDoublePrev.isChecked());
        // Without pro, the double switches cannot be toggled and are forced off. With pro, they
        // are made clickable, as onActivityResult also does after ProActivity returns.
        if (!App.companion.isPro()) {
            View view = mBinding.swDoubleNext;
            view.setClickable(false);
            View view2 = mBinding.swDoublePrev;
            view2.setClickable(false);
            BaseSwitcher.setChecked$default(mBinding.swDoubleNext, false, false, 2, null);
            BaseSwitcher.setChecked$default(mBinding.swDoublePrev, false, false, 2, null);
        } else {
            View view3 = mBinding.swDoubleNext;
            view3.setClickable(true);
            View view4 = mBinding.swDoublePrev;
            view4.setClickable(true);
        }
        // Long-pressing the anchor shows a left-side hint that closes on tap or after 3000 ms.
        // Returning true consumes the long press.
        mBinding.tipAnchor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                Tooltip attach = Tooltip.create(view);
                attach.setPosition(Tooltip.Position.LEFT);
                attach.setOffsetX(0);
                attach.setOffsetY(0);
                attach.setPadding(20);
                attach.setText(getString(R.string.action_tip_hold));
                attach.setDismissOnTap(true);
                attach.setAutoDismiss(true, 3000L);
                attach.setBackgroundColor(getResources().getColor(R.color.action_tip_background));
                attach.setTextColor(getResources().getColor(R.color.action_tip_text));
                attach.show();
                return true;
            }
        });
        // Show the hint once, on the first visit to this screen.
        if (!Prefs.companion.getBoolean("first_action_settings", false)) {
            // This hint has auto-dismiss turned off and dismiss-on-tap on. The flag is written
            // right after showing it, so later visits skip it.
            Tooltip attach = Tooltip.create(mBinding.tipAnchor);
            attach.setPosition(Tooltip.Position.TOP);
            attach.setOffsetX(0);
            attach.setOffsetY(0);
            attach.setPadding(20);
            attach.setText(getString(R.string.action_tip_first));
            attach.setDismissOnTap(true);
            attach.setAutoDismiss(false, 3000L);
            attach.setBackgroundColor(getResources().getColor(R.color.action_tip_background));
            attach.setTextColor(getResources().getColor(R.color.action_tip_text));
            attach.show();
            Prefs.companion.putBoolean("first_action_settings", true);
        }
    }

    /**
     * Redraws all five labels from Prefs after a dialog choice. The double labels follow the
     * switch's current checked state, so they show the off text while a switch is off even if an
     * index is stored.
     */
    private final void refreshLabels() {
        TextView textView = mBinding.tvNext;
        textView.setText(items[Prefs.companion.getInt("action_next", 0)]);
        TextView textView2 = mBinding.tvPrev;
        textView2.setText(items[Prefs.companion.getInt("action_prev", 0)]);
        TextView textView3 = mBinding.tvPause;
        textView3.setText(items[Prefs.companion.getInt("action_pause", 0)]);
        TextView textView4 = mBinding.tvDoubleNext;
        textView4.setText(mBinding.swDoubleNext.isChecked() ? items[Prefs.companion.getInt("action_double_next", 0)] : getString(R.string.action_double_off));
        TextView textView5 = mBinding.tvDoublePrev;
        textView5.setText(mBinding.swDoublePrev.isChecked() ? items[Prefs.companion.getInt("action_double_prev", 0)] : getString(R.string.action_double_off));
    }

    /**
     * Opens a single-choice dialog for the preference key; the choice is stored only when the
     * positive button is pressed.
     */
    private final void showActionDialog(String key) {
        // A mutable holder lets the item listener change the pending choice and the positive
        // button read it, since a plain local would have to be effectively final in these
        // anonymous classes. Example: with 2 stored, tapping 4 then cancelling leaves the key at
        // 2, while tapping 4 then confirming stores 4.
        Ref.IntRef selected = new Ref.IntRef();
        selected.element = Prefs.companion.getInt(key, 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
        builder.setTitle(getString(R.string.action_dialog_title));
        builder.setSingleChoiceItems(items, selected.element, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                // Picking an item only updates the pending choice.
                Toast.makeText(ActionActivity.this, items[which], Toast.LENGTH_SHORT).show();
                selected.element = which;
            }
        });
        builder.setPositiveButton(getString(R.string.action_dialog_confirm), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                // The choice is written first so that refreshLabels reads the new index and the
                // row shows the new item at once.
                Prefs.companion.putInt(key, selected.element);
                refreshLabels();
                dialogInterface.dismiss();
            }
        });
        // Cancel stores nothing, and the dialog closes on the button press by itself.
        builder.setNegativeButton(getString(R.string.action_dialog_cancel), EmptyClickListener.INSTANCE);
        builder.create().show();
    }

    @Override
    protected void initView(Bundle bundle) {
        // mBinding must be assigned before setupViews and restoreSettings, which both read it.
        // restoreSettings also loads items, which showActionDialog and refreshLabels need.
        mBinding = (ActivityActionBinding) getBinding();
        mBinding.setHandler(new HelpOpener());
        setupViews();
        restoreSettings();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code is ignored here; pro state is re-read from App.
        if (requestCode == this.proRequestCode) {
            if (App.companion.isPro()) {
                View view = mBinding.swDoubleNext;
                view.setClickable(true);
                View view2 = mBinding.swDoublePrev;
                view2.setClickable(true);
            }
        } else if (requestCode == this.notifyRequestCode) {
            // On return, the switch and text follow the actual access state: off with the denied
            // text when access is still missing, on with the on text otherwise.
            if (!NotificationService.isAccessEnabled()) {
                BaseSwitcher.setChecked$default(mBinding.swState, false, false, 2, null);
                TextView textView = mBinding.tvState;
                textView.setText(getString(R.string.action_state_denied));
                return;
            }
            BaseSwitcher.setChecked$default(mBinding.swState, true, false, 2, null);
            TextView textView2 = mBinding.tvState;
            textView2.setText(getString(R.string.action_state_on));
        }
    }

    /**
     * Toggle handler for swState, passed to BaseSwitcher as a one-argument Kotlin function. invoke
     * unboxes the Boolean, delegates to onToggled and returns Unit.
     */
    final class ServiceSwitchListener extends Lambda implements Function1 {
        ServiceSwitchListener() {
            super(1);
        }

        public final void onToggled(boolean checked) {
            Intent intent = new Intent(ActionActivity.this, AirpodAudioService.class);
            intent.putExtra("quit_command", 0);
            // The preference is stored before the service call whichever way the switch moved.
            Prefs.companion.putBoolean("action_settings", checked);
            if (checked) {
                // From Android O onward, a service started while the app may be in the background
                // must be started as a foreground service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            } else {
                stopService(intent);
            }
            // The service needs notification access; ask for it when it is missing.
            if (checked && !NotificationService.isAccessEnabled()) {
                // When access is still denied on return, onActivityResult turns swState back off
                // and shows the denied text.
                startActivityForResult(NotifyPreferences.settingsIntent(), notifyRequestCode);
                Toasts.Companion companion = Toasts.companion;
                String string = getString(R.string.give_notifi_permission);
                companion.showShortToast(string);
            }
        }

        @Override
        public Object invoke(Object obj) {
            onToggled(((Boolean) obj).booleanValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Persists the double-next switch, makes its row clickable only while on, and swaps its label
     * between the stored item and the off text.
     */
    final class DoubleNextSwitchListener extends Lambda implements Function1 {
        DoubleNextSwitchListener() {
            super(1);
        }

        public final void onToggled(boolean checked) {
            Prefs.companion.putBoolean("sw_action_double_next", checked);
            FrameLayout frameLayout = mBinding.flDoubleNext;
            frameLayout.setClickable(checked);
            TextView textView = mBinding.tvDoubleNext;
            textView.setText(checked ? items[Prefs.companion.getInt("action_double_next", 0)] : getString(R.string.action_double_off));
        }

        @Override
        public Object invoke(Object obj) {
            onToggled(((Boolean) obj).booleanValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Same handling as DoubleNextSwitchListener, but for the double-prev switch, row and label.
     */
    final class DoublePrevSwitchListener extends Lambda implements Function1 {
        DoublePrevSwitchListener() {
            super(1);
        }

        public final void onToggled(boolean checked) {
            Prefs.companion.putBoolean("sw_action_double_prev", checked);
            FrameLayout frameLayout = mBinding.flDoublePrev;
            frameLayout.setClickable(checked);
            TextView textView = mBinding.tvDoublePrev;
            textView.setText(checked ? items[Prefs.companion.getInt("action_double_prev", 0)] : getString(R.string.action_double_off));
        }

        @Override
        public Object invoke(Object obj) {
            onToggled(((Boolean) obj).booleanValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Handler given to the binding in initView. Because the class is static and holds no activity
     * reference, it uses the clicked view's context.
     */
    public static final class HelpOpener {
        public final void openHelpPage(View view) {
            Intent intent = new Intent(view.getContext(), ProblemActivity.class);
            // ProblemActivity receives the page address in the url extra.
            intent.putExtra("url", "https://help.example/blog/2020/06/18/%E5%85%B3%E4%BA%8E%E5%8A%A8%E4%BD%9C%E8%AE%BE%E7%BD%AE/");
            view.getContext().startActivity(intent);
        }
    }
}
