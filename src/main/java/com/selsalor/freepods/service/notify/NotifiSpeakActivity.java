/*
 * Builds the settings screen for speaking notifications aloud: it binds a layout, wires its click
 * handlers and switches, and shows whether the notification service is enabled, running and
 * connected. initView stores the binding first and then sets up the toolbar and switches, because
 * every later method reads mBinding. The master switch is kept in Prefs under
 * "notifi_speaking_service", and the other options are kept in the NotifyPreferences store; each
 * switch change writes its key at once. While the screen is resumed, a listener on
 * NotificationService refreshes the status text, and onPause removes it.
 */
package com.selsalor.freepods.service.notify;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NotificationManagerCompat;

import com.selsalor.freepods.App;
import com.selsalor.freepods.R;
import com.selsalor.freepods.databinding.NotifiSpeakBaseBinding;
import com.selsalor.freepods.base.BaseActivity;
import com.selsalor.freepods.util.Prefs;
import com.selsalor.freepods.view.activity.TTSActivity;
import com.selsalor.freepods.view.widget.switcher.BaseSwitcher;

public final class NotifiSpeakActivity extends BaseActivity  {

    /**
     * Set in initView and read by updateServiceStatus, setupToolbar and bindSwitches, so none of
     * these may run before initView.
     */
    private NotifiSpeakBaseBinding mBinding;

    /**
     * Registered in onResume and removed in onPause, so status changes from NotificationService
     * reach the screen only while it is in the foreground; each change re-runs
     * updateServiceStatus.
     */
    private final NotificationService.StatusListener notificationListener = new NotificationService.StatusListener() {
        @Override
        public final void onStatusChanged() {
            NotifiSpeakActivity.refreshStatusFrom(NotifiSpeakActivity.this);
        }
    };

    /**
     * Static bridge that lets the service listener and the master switch callback reach the
     * private updateServiceStatus; the activity must already hold its binding.
     */
    public static final void refreshStatusFrom(NotifiSpeakActivity activity) {
        activity.updateServiceStatus();
    }

    /**
     * Set as the layout's handler in initView. Each method works only from the clicked view's
     * context, so the class keeps no state of its own.
     */
    public static final class ClickHandlers {


        public final void openAppList(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            view.getContext().startActivity(new Intent(view.getContext(), AppListActivity.class));
        }

        public final void showDeviceStateDialog(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "view.context");
            String[] stringArray = context.getResources().getStringArray(R.array.device_states);
            Intrinsics.checkExpressionValueIsNotNull((Object) stringArray, "view.context.resources.g\u2026ay(R.array.device_states)");
            // The order must match the device_states array: indexes 0 to 3 map to speakScreenOff,
            // speakScreenOn, speakHeadsetOff and speakHeadsetOn, the same order
            // SpeakChoiceListener writes back. The defaults are true, true, false and true.
            boolean[] checkedItems = {NotifyPreferences.getPrefs(view.getContext()).getBoolean("speakScreenOff", true), NotifyPreferences.getPrefs(view.getContext()).getBoolean("speakScreenOn", true), NotifyPreferences.getPrefs(view.getContext()).getBoolean("speakHeadsetOff", false), NotifyPreferences.getPrefs(view.getContext()).getBoolean("speakHeadsetOn", true)};
            // SpeakChoiceListener saves each tick as soon as it is made, so the dialog has no
            // confirm step.
            new AlertDialog.Builder(view.getContext()).setTitle(2131689556).setMultiChoiceItems(stringArray, checkedItems, new SpeakChoiceListener(view)).create().show();
        }

        public final void showSecondPresetNameDialog(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
            // The three preset-name dialogs share this shape and differ only in title, message,
            // hint and confirm callback; the callback decides which preference key receives the
            // name.
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(null, context.getString(2131689614));
            dialog.message(null, context.getString(2131689615), null);
            // The custom layout must be attached before the text field can be looked up from it on
            // the next line.
            DialogCustomViewExtKt.customView(dialog, Integer.valueOf(2131492930), null, false, false, false, false);
            EditText nameField = (EditText) DialogCustomViewExtKt.getCustomView(dialog).findViewById(2131296397);
            Intrinsics.checkExpressionValueIsNotNull((Object) nameField, "name");
            nameField.setHint(context.getString(2131689606));
            // The confirm callback keeps the dialog open while the field is empty; the cancel
            // callback always dismisses it.
            dialog.positiveButton(null, null, new SecondPresetNameConfirm(dialog, nameField, context));
            dialog.negativeButton(null, null, new SecondDismissDialogAction(dialog));
            dialog.show();
        }

        public final void showPresetNameDialog(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(null, context.getString(2131689612));
            dialog.message(null, context.getString(2131689613), null);
            DialogCustomViewExtKt.customView(dialog, Integer.valueOf(2131492930), null, false, false, false, false);
            EditText nameField = (EditText) DialogCustomViewExtKt.getCustomView(dialog).findViewById(2131296397);
            Intrinsics.checkExpressionValueIsNotNull((Object) nameField, "name");
            // The hint is a string resource with "10" appended; the third preset dialog appends
            // "100" instead.
            nameField.setHint(context.getString(2131689550) + "10");
            dialog.positiveButton(null, null, new PresetNameConfirm(dialog, nameField, context));
            dialog.negativeButton(null, null, new DismissDialogAction(dialog));
            dialog.show();
        }

        public final void showEndTimePicker(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Context context = view.getContext();
            EndTimeSetListener listener = new EndTimeSetListener(context);
            // stored as minutes since midnight
            int minutes = NotifyPreferences.getPrefs(context).getInt(context.getString(R.string.prefs_headset_time_end), 0);
            // Example: a stored 1350 opens the picker at hour 22, minute 30; with nothing stored
            // it opens at 0:00. Passing false asks for a 12-hour picker.
            new TimePickerDialog(view.getContext(), listener, minutes / 60, minutes % 60, false).show();
        }

        public final void showStartTimePicker(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Context context = view.getContext();
            StartTimeSetListener listener = new StartTimeSetListener(context);
            // stored as minutes since midnight
            int minutes = NotifyPreferences.getPrefs(context).getInt(context.getString(R.string.prefs_headset_time_start), 0);
            // Same minutes-since-midnight scheme as the end picker, but under the start-time key,
            // which StartTimeSetListener writes back.
            new TimePickerDialog(context, listener, minutes / 60, minutes % 60, false).show();
        }

        public final void openNotificationSettings(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            view.getContext().startActivity(NotifyPreferences.getNotificationSettingsIntent());
        }

        public final void showThirdPresetNameDialog(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(null, context.getString(2131689720));
            dialog.message(null, context.getString(2131689721), null);
            DialogCustomViewExtKt.customView(dialog, Integer.valueOf(2131492930), null, false, false, false, false);
            EditText nameField = (EditText) DialogCustomViewExtKt.getCustomView(dialog).findViewById(2131296397);
            Intrinsics.checkExpressionValueIsNotNull((Object) nameField, "name");
            nameField.setHint(context.getString(2131689550) + "100");
            dialog.positiveButton(null, null, new ThirdPresetNameConfirm(dialog, nameField, context));
            dialog.negativeButton(null, null, new ThirdDismissDialogAction(dialog));
            dialog.show();
        }

        public final void openTtsSettings(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            view.getContext().startActivity(new Intent(view.getContext(), TTSActivity.class));
        }

    }

    /**
     * Sets the status texts from three inputs: the master preference, whether NotificationService
     * is both running and connected, and whether this package is among the enabled notification
     * listeners. The shared setText at the end writes str into whichever view textView points to
     * last.
     */
    private final void updateServiceStatus() {
        TextView textView;
        String str;
        int textId;
        // Switched off by the user: only the first text view changes, to a fixed string, and the
        // summary view is left as it was.
        if (!Prefs.Companion.getBoolean("notifi_speaking_service")) {
            textView = mBinding.textView1;
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "mBinding.tvServiceStatus");
            str = "服务未启用";
        } else {
            // Running and connected: only the first text view is set, to the "on" status, and the
            // summary view is left as it was.
            if (NotificationService.isRunning() && NotificationService.isConnected()) {
                textView = mBinding.textView1;
                Intrinsics.checkExpressionValueIsNotNull((Object) textView, "mBinding.tvServiceStatus");
                textId = R.string.app_status_on;
            } else {
                textView = mBinding.textView1;
                Intrinsics.checkExpressionValueIsNotNull((Object) textView, "mBinding.tvServiceStatus");
                // In this branch the first text view is set right here. textView is then pointed
                // at the summary view, so the final setText fills the summary instead.
                textView.setText(getString(NotificationService.isConnected() ? R.string.app_status_bind_on
                        : R.string.app_status_bind_no));
                // Whether the system lists this package as an enabled notification listener
                // decides which of the two summary texts appears.
                if (NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())) {
                    textView = mBinding.textView2;
                    Intrinsics.checkExpressionValueIsNotNull((Object) textView, "mBinding.tvServiceSummary");
                    textId = R.string.notification_summary_yes;
                } else {
                    textView = mBinding.textView2;
                    Intrinsics.checkExpressionValueIsNotNull((Object) textView, "mBinding.tvServiceSummary");
                    textId = R.string.notification_summary_no;
                }
            }
            str = getString(textId);
        }
        textView.setText(str);
    }

    /**
     * Each getSupportActionBar result is null-checked and a null-pointer exception is thrown if it
     * is missing, so the toolbar must be set as the action bar before these calls.
     */
    private final void setupToolbar() {
        //Toolbar
        setSupportActionBar(mBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        actionBar2.setDisplayShowHomeEnabled(true);
        ActionBar actionBar3 = getSupportActionBar();
        if (actionBar3 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull((Object) actionBar3, "supportActionBar!!");
        // The title is a fixed string in code rather than a string resource.
        actionBar3.setTitle((CharSequence) "播报通知设置");
        // The navigation arrow finishes this activity instead of moving to a parent screen.
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NotifiSpeakActivity.this.finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mBinding = (NotifiSpeakBaseBinding) getBinding();
        // The layout's click bindings call into this fresh ClickHandlers instance.
        mBinding.setHandler(new ClickHandlers());

        //Toolbar
        setupToolbar();
        bindSwitches();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notifi_speak_base;
    }


    /**
     * The initial switch states are set before the listeners are attached, so restoring them
     * writes no preferences and sends no broadcast.
     */
    public final void bindSwitches() {
        // NotifyPreferences is initialised with this activity before any getPrefs call below.
        NotifyPreferences.init(this);
        updateServiceStatus();

        // When App.service reports itself disabled, the master preference is forced to false, so
        // the switch is then restored as off.
        if (!App.service.isEnabled()) {
            Prefs.Companion.putBoolean("notifi_speaking_service", false);
            BaseSwitcher.setChecked$default(mBinding.switcher1, Prefs.Companion.getBoolean("notifi_speaking_service", false), false, 2, null);
        } else {
            BaseSwitcher.setChecked$default(mBinding.switcher1, Prefs.Companion.getBoolean("notifi_speaking_service", false), false, 2, null);
        }
        // switcher3 mirrors the screen-off key and switcher2 the screen-on key, both defaulting to
        // false; the listeners below write the same keys back.
        BaseSwitcher.setChecked$default(mBinding.switcher3, NotifyPreferences.getPrefs(getApplicationContext()).getBoolean(getString(R.string.prefs_headset_screen_off), false), false, 2, null);
        BaseSwitcher.setChecked$default(mBinding.switcher2, NotifyPreferences.getPrefs(getApplicationContext()).getBoolean(getString(R.string.prefs_headset_screen_on), false), false, 2, null);
        mBinding.switcher1.setOnCheckedChangeListener(new SpeakEnabledSwitchListener());
        mBinding.switcher3.setOnCheckedChangeListener(new ScreenOffSwitchListener());
        mBinding.switcher2.setOnCheckedChangeListener(new ScreenOnSwitchListener());


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with addListener in onResume, so status updates stop once the screen is no longer
        // in the foreground.
        NotificationService.removeListener(notificationListener);


    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationService.addListener(notificationListener);

    }

    /**
     * Each switch listener unboxes the Boolean it receives and stores it at once with apply, which
     * commits the change asynchronously.
     */
    private final class ScreenOffSwitchListener extends Lambda implements Function1 {
        ScreenOffSwitchListener() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            onToggle(((Boolean) value).booleanValue());
            return Unit.INSTANCE;
        }

        public final void onToggle(boolean checked) {
            NotifyPreferences.getPrefs(NotifiSpeakActivity.this).edit().putBoolean(NotifiSpeakActivity.this.getString(R.string.prefs_headset_screen_off), checked).apply();
        }
    }

    private final class ScreenOnSwitchListener extends Lambda implements Function1 {
        ScreenOnSwitchListener() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            onToggle(((Boolean) value).booleanValue());
            return Unit.INSTANCE;
        }

        public final void onToggle(boolean checked) {
            NotifyPreferences.getPrefs(NotifiSpeakActivity.this).edit().putBoolean(NotifiSpeakActivity.this.getString(R.string.prefs_headset_screen_on), checked).apply();
        }
    }

    /**
     * Master switch callback: it saves the new state, refreshes the status text, and then
     * announces the change.
     */
    private final class SpeakEnabledSwitchListener extends Lambda implements Function1 {
        SpeakEnabledSwitchListener() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            onToggle(((Boolean) value).booleanValue());
            return Unit.INSTANCE;
        }

        public final void onToggle(boolean checked) {
            // Written before refreshStatusFrom runs, because updateServiceStatus reads this key.
            Prefs.Companion.putBoolean("notifi_speaking_service", checked);
            NotifiSpeakActivity.refreshStatusFrom(NotifiSpeakActivity.this);
            // Sent only within this app through LocalBroadcastManager, with the new state carried
            // as the boolean extra "result".
            Intent intent = new Intent("notifi_speaking_result");
            intent.putExtra("result", checked);
            LocalBroadcastManager.getInstance(NotifiSpeakActivity.this).sendBroadcast(intent);

        }
    }


}
