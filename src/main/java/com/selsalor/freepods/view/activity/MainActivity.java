/*
 * Runs the app's main settings screen: it shows each earbud's and the case's state in a collapsing
 * app bar, restores the switches and sliders from Prefs, writes changes back and opens the helper
 * activities. initView calls registerDeviceReceiver, setupAppBar, setupListeners and showTips in
 * that order, and all view access goes through mBinding, which must be set first. Local "devices"
 * broadcasts and two one-second Timers read PodsService's static fields and post view updates to
 * mHandler. A worker thread asks an update server for a newer release, then downloads it, compares
 * its signatures with the installed app's and opens the installer.
 */
package com.selsalor.freepods.view.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selsalor.freepods.App;
import com.selsalor.freepods.R;
import com.selsalor.freepods.ViewIds;
import com.selsalor.freepods.databinding.MainLayoutBinding;
import com.selsalor.freepods.dialog.Activation;
import com.selsalor.freepods.receiver.Starter;
import com.selsalor.freepods.service.AirpodAudioService;
import com.selsalor.freepods.service.PodsService;
import com.selsalor.freepods.service.notify.NotifiSpeakActivity;
import com.selsalor.freepods.service.notify.NotificationService;
import com.selsalor.freepods.service.notify.NotifyPreferences;
import com.selsalor.freepods.base.BaseActivity;
import com.selsalor.freepods.util.HttpClient;
import com.selsalor.freepods.util.NetworkUtils;
import com.selsalor.freepods.util.Prefs;
import com.selsalor.freepods.util.SystemSettings;
import com.selsalor.freepods.util.Toasts;
import com.selsalor.freepods.view.provider.AirPodsWidgetProvider;
import com.selsalor.freepods.view.provider.LiteWidgetProvider;
import com.selsalor.freepods.view.widget.Tooltip;
import com.selsalor.freepods.view.widget.draggable.DraggableFloatWindow;
import com.selsalor.freepods.view.widget.switcher.BaseSwitcher;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.anko.internals.AnkoInternals;
import org.json.JSONException;

/**
 * 程序主页面，所有设置都在这个页面进行操作
 */
public final class MainActivity extends BaseActivity {

    /**
     * Set once in initView from the base class's binding. Every read in this class checks it and
     * throws UninitializedPropertyAccessException while it is still null, so no view code may run
     * before initView has assigned it.
     */
    private MainLayoutBinding mBinding;
    /**
     * Created in setupListeners on the thread that runs initView, so posted runnables run on that
     * thread's looper. Timer ticks, the broadcast receiver and the update worker all route view
     * work through it. getHandler throws until it is assigned.
     */
    private Handler mHandler;
    /**
     * Kept from onCreateOptionsMenu so that onActivityResult can change the first item's icon
     * after an activation. A request-code-1 result that arrives before the menu has been created
     * would hit the uninitialized-property throw.
     */
    private Menu mMenu;
    /**
     * Assigned in registerDeviceReceiver. onDestroy uses the same instance to unregister
     * connectionReceiver, so both calls reach the same registration.
     */
    private LocalBroadcastManager broadcastManager;
    /** The per-second refresh from setupAppBar, and the one from the latest connect. */
    private Timer refreshTimer;
    private Timer connectedTimer;

    /**
     * 耳机连接需要广播监测
     */
    private final BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast whose "connected" extra is true takes the first branch and returns
            // early. A false or missing extra falls through to the disconnected post at the end,
            // because getBooleanExtra defaults to false here.
            Intrinsics.checkNotNullParameter(intent, "intent");
            if (intent.getBooleanExtra("connected", false)) {
                // Draws the connected look at once, so the user does not wait for the first timer
                // tick 1000 ms later.
                MainActivity.getHandler(MainActivity.this).post(new Runnable() {
                    @Override
                    public final void run() {
                        View view2 = MainActivity.getBinding(MainActivity.this).appbar;
                        Intrinsics.checkNotNullExpressionValue(view2, "mBinding.appbar");
                        CollapsingToolbarLayout collapsingToolbarLayout = view2.findViewById(ViewIds.collapsingToolbarLayout);
                        Intrinsics.checkNotNullExpressionValue(collapsingToolbarLayout, "mBinding.appbar.collapsingToolbarLayout");
                        // Shows the name PodsService last stored for the connected device in place
                        // of the default title.
                        collapsingToolbarLayout.setTitle(PodsService.deviceName);
                        MainActivity.getBinding(MainActivity.this).appbar.setExpanded(true, true);
                        MainActivity.getBinding(MainActivity.this).appbar.setExpanded(true, true);
                        // Only the exact string "airpodspro" picks the pro_ artwork, and any other
                        // model falls back to the pod_ set. Intrinsics.areEqual compares by equals
                        // and treats two nulls as equal, so a null model does not throw and takes
                        // the else branch here.
                        if (!Intrinsics.areEqual(PodsService.model, "airpodspro")) {
                            // The connected look uses the odd-numbered drawables (1, 3, 5) for
                            // left, case and right. The disconnected paths below use the
                            // even-numbered ones (2, 4, 6).
                            MainActivity.getBinding(MainActivity.this).ivLeft.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_1));
                            MainActivity.getBinding(MainActivity.this).ivCase.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_3));
                            MainActivity.getBinding(MainActivity.this).ivRight.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_5));
                        } else {
                            MainActivity.getBinding(MainActivity.this).ivLeft.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_1));
                            MainActivity.getBinding(MainActivity.this).ivCase.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_3));
                            MainActivity.getBinding(MainActivity.this).ivRight.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_5));
                        }
                        // The rename row appears only while a device is connected. Both
                        // disconnected paths hide it again, so the rename entry point follows the
                        // connection state.
                        RelativeLayout relativeLayout = MainActivity.getBinding(MainActivity.this).rlChangeName;
                        Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.rlChangeName");
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                });
                // The first refresh runs after 1000 ms and then every 1000 ms. Timer threads
                // cannot touch views, so each tick posts to the handler. A later connect replaces
                // this timer, and onDestroy cancels it.
                if (connectedTimer != null) {
                    connectedTimer.cancel();
                }
                (connectedTimer = new Timer()).scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        MainActivity.getHandler(MainActivity.this).post(new Runnable() {
                            @Override
                            public final void run() {
                                // Each tick reads PodsService.connected again and does not rely on
                                // the broadcast that started the timer. A disconnect that arrives
                                // without a broadcast still switches the artwork and restores the
                                // default title on the next tick.
                                if (PodsService.connected) {
                                    View view3 = MainActivity.getBinding(MainActivity.this).appbar;
                                    Intrinsics.checkNotNullExpressionValue(view3, "mBinding.appbar");
                                    CollapsingToolbarLayout collapsingToolbarLayout2 = view3.findViewById(ViewIds.collapsingToolbarLayout);
                                    Intrinsics.checkNotNullExpressionValue(collapsingToolbarLayout2, "mBinding.appbar.collapsingToolbarLayout");
                                    collapsingToolbarLayout2.setTitle(PodsService.deviceName);
                                    if (Intrinsics.areEqual(PodsService.model, "airpodspro")) {
                                        MainActivity.getBinding(MainActivity.this).ivLeft.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_1));
                                        MainActivity.getBinding(MainActivity.this).ivCase.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_3));
                                        MainActivity.getBinding(MainActivity.this).ivRight.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_5));
                                    } else {
                                        MainActivity.getBinding(MainActivity.this).ivLeft.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_1));
                                        MainActivity.getBinding(MainActivity.this).ivCase.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_3));
                                        MainActivity.getBinding(MainActivity.this).ivRight.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_5));
                                    }
                                } else {
                                    if (Intrinsics.areEqual(PodsService.model, "airpodspro")) {
                                        MainActivity.getBinding(MainActivity.this).ivLeft.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_2));
                                        MainActivity.getBinding(MainActivity.this).ivCase.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_4));
                                        MainActivity.getBinding(MainActivity.this).ivRight.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_6));
                                    } else {
                                        MainActivity.getBinding(MainActivity.this).ivLeft.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_2));
                                        MainActivity.getBinding(MainActivity.this).ivCase.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_4));
                                        MainActivity.getBinding(MainActivity.this).ivRight.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_6));
                                    }
                                    View view4 = MainActivity.getBinding(MainActivity.this).appbar;
                                    Intrinsics.checkNotNullExpressionValue(view4, "mBinding.appbar");
                                    CollapsingToolbarLayout collapsingToolbarLayout3 = view4.findViewById(ViewIds.collapsingToolbarLayout);
                                    Intrinsics.checkNotNullExpressionValue(collapsingToolbarLayout3, "mBinding.appbar.collapsingToolbarLayout");
                                    // When disconnected, the title falls back to a fixed string
                                    // resource and not to the stored device name, so a stale name
                                    // is not left in the bar.
                                    collapsingToolbarLayout3.setTitle(MainActivity.this.getString(R.string.airpods_pro));
                                }

                                TextView textView3 = MainActivity.getBinding(MainActivity.this).tvLeftBattery;
                                Intrinsics.checkNotNullExpressionValue(textView3, "mBinding.tvLeftBattery");
                                // Levels are small integers. Exactly 10 renders "100%", a value
                                // below 10 renders value*10+5 followed by "%", and a value above
                                // 10 renders empty text. For example, 7 gives 7*10+5 = 75 and then
                                // "75%": the + operators group left to right, so the int sum is
                                // worked out before the string is joined.
                                textView3.setText(PodsService.leftBattery == 10 ? "100%" : PodsService.leftBattery < 10 ? PodsService.leftBattery * 10 + 5 + "%" : "");
                                TextView textView4 = MainActivity.getBinding(MainActivity.this).tvCaseBattery;
                                Intrinsics.checkNotNullExpressionValue(textView4, "mBinding.tvCaseBattery");
                                // The case uses the same rule as the earbuds. For example, 4
                                // becomes 45 and then "45%", and 11 gives an empty label.
                                textView4.setText(PodsService.caseBattery == 10 ? "100%" : PodsService.caseBattery < 10 ? PodsService.caseBattery * 10 + 5 + "%" : "");
                                TextView textView5 = MainActivity.getBinding(MainActivity.this).tvRightBattery;
                                Intrinsics.checkNotNullExpressionValue(textView5, "mBinding.tvRightBattery");
                                textView5.setText(PodsService.rightBattery == 10 ? "100%" : PodsService.rightBattery < 10 ? PodsService.rightBattery * 10 + 5 + "%" : "");
                            }
                        });
                    }
                }, 1000L, 1000L);
                // Leaves onReceive, so the disconnected post below never runs for the same
                // connected broadcast.
                return;
            }
            // Disconnected path: it shows the even-numbered artwork, redraws the battery text from
            // whatever PodsService last stored, restores the default title, collapses the bar and
            // hides the rename row. connectedTimer is not cancelled here. Its ticks go on drawing
            // this same state while PodsService.connected stays false.
            MainActivity.getHandler(MainActivity.this).post(new Runnable() {
                @Override
                public final void run() {
                    if (Intrinsics.areEqual(PodsService.model, "airpodspro")) {
                        MainActivity.getBinding(MainActivity.this).ivLeft.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_2));
                        MainActivity.getBinding(MainActivity.this).ivCase.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_4));
                        MainActivity.getBinding(MainActivity.this).ivRight.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_6));
                    } else {
                        MainActivity.getBinding(MainActivity.this).ivLeft.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_2));
                        MainActivity.getBinding(MainActivity.this).ivCase.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_4));
                        MainActivity.getBinding(MainActivity.this).ivRight.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_6));
                    }
                    TextView textView6 = MainActivity.getBinding(MainActivity.this).tvLeftBattery;
                    Intrinsics.checkNotNullExpressionValue(textView6, "mBinding.tvLeftBattery");
                    // Same level-to-text rule as the timer ticks. For example, 0 gives "5%" and 10
                    // gives "100%", so the labels keep their last known values after a disconnect
                    // and are not cleared.
                    textView6.setText(PodsService.leftBattery == 10 ? "100%" : PodsService.leftBattery < 10 ? PodsService.leftBattery * 10 + 5 + "%" : "");
                    TextView textView7 = MainActivity.getBinding(MainActivity.this).tvCaseBattery;
                    Intrinsics.checkNotNullExpressionValue(textView7, "mBinding.tvCaseBattery");
                    textView7.setText(PodsService.caseBattery == 10 ? "100%" : PodsService.caseBattery < 10 ? PodsService.caseBattery * 10 + 5 + "%" : "");
                    TextView textView8 = MainActivity.getBinding(MainActivity.this).tvRightBattery;
                    Intrinsics.checkNotNullExpressionValue(textView8, "mBinding.tvRightBattery");
                    textView8.setText(PodsService.rightBattery == 10 ? "100%" : PodsService.rightBattery < 10 ? PodsService.rightBattery * 10 + 5 + "%" : "");
                    View view5 = MainActivity.getBinding(MainActivity.this).appbar;
                    Intrinsics.checkNotNullExpressionValue(view5, "mBinding.appbar");
                    CollapsingToolbarLayout collapsingToolbarLayout4 = view5.findViewById(ViewIds.collapsingToolbarLayout);
                    Intrinsics.checkNotNullExpressionValue(collapsingToolbarLayout4, "mBinding.appbar.collapsingToolbarLayout");
                    collapsingToolbarLayout4.setTitle(MainActivity.this.getString(R.string.airpods_pro));
                    // Collapsing the bar with animation hides the earbud images. The offset
                    // listener from setupAppBar fades them as the bar moves.
                    MainActivity.getBinding(MainActivity.this).appbar.setExpanded(false, true);
                    RelativeLayout relativeLayout2 = MainActivity.getBinding(MainActivity.this).rlChangeName;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout2, "mBinding.rlChangeName");
                    relativeLayout2.setVisibility(View.GONE);
                }
            });
        }
    };

    /**
     * Static accessor that lets the inner listeners and anonymous runnables reach the binding. It
     * throws UninitializedPropertyAccessException instead of returning null when called before
     * initView.
     */
    public static final MainLayoutBinding getBinding(MainActivity activity) {
        MainLayoutBinding mainLayoutBinding = activity.mBinding;
        if (mainLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        return mainLayoutBinding;
    }

    /**
     * Static entry point that NoShowDialogListener calls with the negated switch value. It only
     * forwards to the private setDialogVisible.
     */
    public static final void setDialogVisibility(MainActivity activity, boolean visible) {
        activity.setDialogVisible(visible);
    }

    /**
     * Shows or hides the popup-dialog settings rows as one group. The 0 and 8 passed to
     * setVisibility are View.VISIBLE and View.GONE, so true shows and false removes the view from
     * layout.
     */
    private final void setDialogVisible(boolean visible) {
        MainLayoutBinding mainLayoutBinding = this.mBinding;
        if (mainLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        RelativeLayout relativeLayout = mainLayoutBinding.rlNonConnectedDialog;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.rlNonConnectedDialog");
        relativeLayout.setVisibility(visible ? 0 : 8);
        MainLayoutBinding mainLayoutBinding2 = this.mBinding;
        if (mainLayoutBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        FrameLayout frameLayout = mainLayoutBinding2.flAnimateDialog;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "mBinding.flAnimateDialog");
        frameLayout.setVisibility(visible ? 0 : 8);
        MainLayoutBinding mainLayoutBinding3 = this.mBinding;
        if (mainLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        FrameLayout frameLayout2 = mainLayoutBinding3.flShowName;
        Intrinsics.checkNotNullExpressionValue(frameLayout2, "mBinding.flShowName");
        frameLayout2.setVisibility(visible ? 0 : 8);
        MainLayoutBinding mainLayoutBinding4 = this.mBinding;
        if (mainLayoutBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        RelativeLayout relativeLayout2 = mainLayoutBinding4.rlDialogPadding;
        Intrinsics.checkNotNullExpressionValue(relativeLayout2, "mBinding.rlDialogPadding");
        relativeLayout2.setVisibility(visible ? 0 : 8);
        MainLayoutBinding mainLayoutBinding5 = this.mBinding;
        if (mainLayoutBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        RelativeLayout relativeLayout3 = mainLayoutBinding5.rlDialogDismiss;
        Intrinsics.checkNotNullExpressionValue(relativeLayout3, "mBinding.rlDialogDismiss");
        relativeLayout3.setVisibility(visible ? 0 : 8);
        MainLayoutBinding mainLayoutBinding6 = this.mBinding;
        if (mainLayoutBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // The two dependent sliders ignore the visible argument and follow their own switches.
        // With swNonConnectedDialog checked, seekNonConnect stays shown even while the rows around
        // it are hidden, and with it unchecked the slider stays hidden when the group is shown.
        View view = mainLayoutBinding6.seekNonConnect;
        Intrinsics.checkNotNullExpressionValue(view, "mBinding.seekNonConnect");
        MainLayoutBinding mainLayoutBinding7 = this.mBinding;
        if (mainLayoutBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        view.setVisibility(mainLayoutBinding7.swNonConnectedDialog.isChecked() ? 0 : 8);
        MainLayoutBinding mainLayoutBinding8 = this.mBinding;
        if (mainLayoutBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        View view2 = mainLayoutBinding8.seekDismiss;
        Intrinsics.checkNotNullExpressionValue(view2, "mBinding.seekDismiss");
        MainLayoutBinding mainLayoutBinding9 = this.mBinding;
        if (mainLayoutBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Like seekNonConnect, this slider follows swAutoDismiss's checked state and not the
        // visible argument.
        view2.setVisibility(mainLayoutBinding9.swAutoDismiss.isChecked() ? 0 : 8);
        MainLayoutBinding mainLayoutBinding10 = this.mBinding;
        if (mainLayoutBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        View view3 = mainLayoutBinding10.seekPadding;
        Intrinsics.checkNotNullExpressionValue(view3, "mBinding.seekPadding");
        // Unlike the two sliders above, the padding slider follows the visible argument directly,
        // because no switch of its own controls it.
        view3.setVisibility(visible ? 0 : 8);
        MainLayoutBinding mainLayoutBinding11 = this.mBinding;
        if (mainLayoutBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        FrameLayout frameLayout3 = mainLayoutBinding11.flBoldNormal;
        Intrinsics.checkNotNullExpressionValue(frameLayout3, "mBinding.flBoldNormal");
        MainLayoutBinding mainLayoutBinding12 = this.mBinding;
        if (mainLayoutBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // flBoldNormal is tied to the show-name switch (switcherThirteen), which ShowNameListener
        // also toggles. Calling this method re-applies that rule and does not force the row to
        // match visible.
        frameLayout3.setVisibility(!mainLayoutBinding12.switcherThirteen.isChecked() ? 8 : 0);
    }

    /**
     * Static accessor for mHandler. It throws while mHandler is unassigned, which is the case
     * until setupListeners runs.
     */
    public static final Handler getHandler(MainActivity activity) {
        Handler handler = activity.mHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHandler");
        }
        return handler;
    }

    /**
     * 检查安装包是否为本应用且签名与当前安装版本一致
     */
    static boolean isSignedLikeInstalledApp(Context context, File apkFile) {
        // Reads signatures from two sources, the APK file on disk and the installed package, and
        // accepts the file only when both sets are equal.
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo returns null when the file is missing or cannot be parsed as a
        // package. The check below turns that into false and does not throw.
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects the file when the archive could not be read, when it declares a different
        // package name than this app, or when it carries no signatures. Any of these ends the
        // check with false before the installed package is looked up.
        if (archive == null || !context.getPackageName().equals(archive.packageName) || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            // Looks up this app's own installed signatures. A NameNotFoundException from the
            // lookup is caught below and also yields false.
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // An installed package with no signatures yields false. Without this check, an empty
            // set would equal an empty archive set.
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compares as sets, so order and repeated entries do not matter, but each certificate
            // must appear on both sides. An archive signed with {A, B} fails against an install
            // signed with {A}, while {B, A} against {A, B} passes.
            return new HashSet<Signature>(Arrays.asList(installed.signatures)).equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 首次使用引导
     */
    private final void showTips() {
        // "tips_first" defaults to true, so a fresh install shows the anchored hint on the find
        // button once. The flag is cleared right after show, so later launches skip this block.
        if (Prefs.Companion.getBoolean("tips_first", true)) {
            MainLayoutBinding mainLayoutBinding = this.mBinding;
            if (mainLayoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            Tooltip tooltip = Tooltip.create(mainLayoutBinding.fab);
            tooltip.setPosition(Tooltip.Position.LEFT);
            tooltip.setOffsetX(0);
            tooltip.setOffsetY(0);
            tooltip.setRadius(20);
            tooltip.setText(getString(R.string.find_airpods_hint));
            tooltip.setArrow(true);
            // This first-run tooltip passes false and 0 ms to setAutoDismiss. The long-press
            // tooltips below pass true with 3000 or 5000 ms.
            tooltip.setAutoDismiss(false, 0L);
            tooltip.setBackgroundColor(getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
            tooltip.setTextColor(getResources().getColor(R.color.tooltipTextColor));
            tooltip.show();
            // Written after show() so that the hint counts as seen even if the user never taps it.
            Prefs.Companion.putBoolean("tips_first", false);
        }
        MainLayoutBinding mainLayoutBinding2 = this.mBinding;
        if (mainLayoutBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Each long-press listener builds a new tooltip anchored to the pressed view and returns
        // true. Returning true tells Android the long press was consumed, so the view's click
        // listener does not also fire when the finger lifts.
        mainLayoutBinding2.containerSeven.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                Tooltip tooltip2 = Tooltip.create(it);
                tooltip2.setPosition(Tooltip.Position.BOTTOM);
                tooltip2.setOffsetX(0);
                tooltip2.setOffsetY(0);
                tooltip2.setRadius(20);
                tooltip2.setText(MainActivity.this.getString(R.string.sync_airpods_device));
                tooltip2.setArrow(true);
                // Rows whose hints are longer pass 5000 ms and the others pass 3000 ms. The value
                // is a millisecond delay handed to setAutoDismiss.
                tooltip2.setAutoDismiss(true, 5000L);
                tooltip2.setBackgroundColor(MainActivity.this.getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
                tooltip2.setTextColor(MainActivity.this.getResources().getColor(R.color.tooltipTextColor));
                tooltip2.show();
                return true;
            }
        });
        MainLayoutBinding mainLayoutBinding3 = this.mBinding;
        if (mainLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding3.flAnimateDialog.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                Tooltip tooltip2 = Tooltip.create(it);
                tooltip2.setPosition(Tooltip.Position.BOTTOM);
                tooltip2.setOffsetX(0);
                tooltip2.setOffsetY(0);
                tooltip2.setRadius(20);
                tooltip2.setText(MainActivity.this.getString(R.string.animation_dialog));
                tooltip2.setArrow(true);
                tooltip2.setAutoDismiss(true, 3000L);
                tooltip2.setBackgroundColor(MainActivity.this.getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
                tooltip2.setTextColor(MainActivity.this.getResources().getColor(R.color.tooltipTextColor));
                tooltip2.show();
                return true;
            }
        });
        MainLayoutBinding mainLayoutBinding4 = this.mBinding;
        if (mainLayoutBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding4.flShowName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                Tooltip tooltip2 = Tooltip.create(it);
                tooltip2.setPosition(Tooltip.Position.BOTTOM);
                tooltip2.setOffsetX(0);
                tooltip2.setOffsetY(0);
                tooltip2.setRadius(20);
                tooltip2.setText(MainActivity.this.getString(R.string.restore_according_series_number));
                tooltip2.setArrow(true);
                tooltip2.setAutoDismiss(true, 3000L);
                tooltip2.setBackgroundColor(MainActivity.this.getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
                tooltip2.setTextColor(MainActivity.this.getResources().getColor(R.color.tooltipTextColor));
                tooltip2.show();
                return true;
            }
        });
        MainLayoutBinding mainLayoutBinding5 = this.mBinding;
        if (mainLayoutBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding5.rlNonConnectedDialog.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                Tooltip tooltip2 = Tooltip.create(it);
                tooltip2.setPosition(Tooltip.Position.BOTTOM);
                tooltip2.setOffsetX(0);
                tooltip2.setOffsetY(0);
                tooltip2.setRadius(20);
                tooltip2.setText(MainActivity.this.getString(R.string.non_connected_dialog));
                tooltip2.setArrow(true);
                tooltip2.setAutoDismiss(true, 5000L);
                tooltip2.setBackgroundColor(MainActivity.this.getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
                tooltip2.setTextColor(MainActivity.this.getResources().getColor(R.color.tooltipTextColor));
                tooltip2.show();
                return true;
            }
        });
        MainLayoutBinding mainLayoutBinding6 = this.mBinding;
        if (mainLayoutBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding6.rlDialogDismiss.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                Tooltip tooltip2 = Tooltip.create(it);
                tooltip2.setPosition(Tooltip.Position.BOTTOM);
                tooltip2.setOffsetX(0);
                tooltip2.setOffsetY(0);
                tooltip2.setRadius(20);
                tooltip2.setText(MainActivity.this.getString(R.string.auto_dismiss_dialog));
                tooltip2.setArrow(true);
                tooltip2.setAutoDismiss(true, 3000L);
                tooltip2.setBackgroundColor(MainActivity.this.getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
                tooltip2.setTextColor(MainActivity.this.getResources().getColor(R.color.tooltipTextColor));
                tooltip2.show();
                return true;
            }
        });
        MainLayoutBinding mainLayoutBinding7 = this.mBinding;
        if (mainLayoutBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding7.rlDialogPadding.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                Tooltip tooltip2 = Tooltip.create(it);
                tooltip2.setPosition(Tooltip.Position.BOTTOM);
                tooltip2.setOffsetX(0);
                tooltip2.setOffsetY(0);
                tooltip2.setRadius(20);
                tooltip2.setText(MainActivity.this.getString(R.string.set_dialog_padding));
                tooltip2.setArrow(true);
                tooltip2.setAutoDismiss(true, 3000L);
                tooltip2.setBackgroundColor(MainActivity.this.getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
                tooltip2.setTextColor(MainActivity.this.getResources().getColor(R.color.tooltipTextColor));
                tooltip2.show();
                return true;
            }
        });
        MainLayoutBinding mainLayoutBinding8 = this.mBinding;
        if (mainLayoutBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding8.containerTwo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                Tooltip tooltip2 = Tooltip.create(it);
                tooltip2.setPosition(Tooltip.Position.BOTTOM);
                tooltip2.setOffsetX(0);
                tooltip2.setOffsetY(0);
                tooltip2.setRadius(20);
                tooltip2.setText(MainActivity.this.getString(R.string.notifi_only_airpods));
                tooltip2.setArrow(true);
                tooltip2.setAutoDismiss(true, 5000L);
                tooltip2.setBackgroundColor(MainActivity.this.getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
                tooltip2.setTextColor(MainActivity.this.getResources().getColor(R.color.tooltipTextColor));
                tooltip2.show();
                return true;
            }
        });
        MainLayoutBinding mainLayoutBinding9 = this.mBinding;
        if (mainLayoutBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding9.containerSix.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                Tooltip tooltip2 = Tooltip.create(it);
                tooltip2.setPosition(Tooltip.Position.BOTTOM);
                tooltip2.setOffsetX(0);
                tooltip2.setOffsetY(0);
                tooltip2.setRadius(20);
                // This row passes a string resource id through setTextRes. The other rows pass an
                // already loaded string through setText.
                tooltip2.setTextRes(R.string.boot_start);
                tooltip2.setArrow(true);
                tooltip2.setAutoDismiss(true, 3000L);
                tooltip2.setBackgroundColor(MainActivity.this.getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
                tooltip2.setTextColor(MainActivity.this.getResources().getColor(R.color.tooltipTextColor));
                tooltip2.show();
                return true;
            }
        });
        MainLayoutBinding mainLayoutBinding10 = this.mBinding;
        if (mainLayoutBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding10.containerNine.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                Tooltip tooltip2 = Tooltip.create(it);
                tooltip2.setPosition(Tooltip.Position.BOTTOM);
                tooltip2.setOffsetX(0);
                tooltip2.setOffsetY(0);
                tooltip2.setRadius(20);
                tooltip2.setText(MainActivity.this.getString(R.string.notifi_settings));
                tooltip2.setArrow(true);
                tooltip2.setAutoDismiss(true, 5000L);
                tooltip2.setBackgroundColor(MainActivity.this.getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
                tooltip2.setTextColor(MainActivity.this.getResources().getColor(R.color.tooltipTextColor));
                tooltip2.show();
                return true;
            }
        });
        MainLayoutBinding mainLayoutBinding11 = this.mBinding;
        if (mainLayoutBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding11.containerFourteen.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                Tooltip tooltip2 = Tooltip.create(it);
                tooltip2.setPosition(Tooltip.Position.BOTTOM);
                tooltip2.setOffsetX(0);
                tooltip2.setOffsetY(0);
                tooltip2.setRadius(20);
                tooltip2.setText(MainActivity.this.getString(R.string.experiment_function));
                tooltip2.setArrow(true);
                tooltip2.setAutoDismiss(true, 3000L);
                tooltip2.setBackgroundColor(MainActivity.this.getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
                tooltip2.setTextColor(MainActivity.this.getResources().getColor(R.color.tooltipTextColor));
                tooltip2.show();
                return true;
            }
        });
        MainLayoutBinding mainLayoutBinding12 = this.mBinding;
        if (mainLayoutBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding12.containerFive.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                Tooltip tooltip2 = Tooltip.create(it);
                tooltip2.setPosition(Tooltip.Position.BOTTOM);
                tooltip2.setOffsetX(0);
                tooltip2.setOffsetY(0);
                tooltip2.setRadius(20);
                tooltip2.setText(MainActivity.this.getString(R.string.auto_play));
                tooltip2.setArrow(true);
                tooltip2.setAutoDismiss(true, 3000L);
                tooltip2.setBackgroundColor(MainActivity.this.getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
                tooltip2.setTextColor(MainActivity.this.getResources().getColor(R.color.tooltipTextColor));
                tooltip2.show();
                return true;
            }
        });
        MainLayoutBinding mainLayoutBinding13 = this.mBinding;
        if (mainLayoutBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding13.containerFour.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view2) {
                Tooltip tooltip2 = Tooltip.create(view2);
                tooltip2.setPosition(Tooltip.Position.BOTTOM);
                tooltip2.setOffsetX(0);
                tooltip2.setOffsetY(0);
                tooltip2.setRadius(20);
                tooltip2.setText(MainActivity.this.getString(R.string.low_battery));
                tooltip2.setArrow(true);
                tooltip2.setAutoDismiss(true, 3000L);
                tooltip2.setBackgroundColor(MainActivity.this.getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
                tooltip2.setTextColor(MainActivity.this.getResources().getColor(R.color.tooltipTextColor));
                tooltip2.show();
                return true;
            }
        });
        MainLayoutBinding mainLayoutBinding14 = this.mBinding;
        if (mainLayoutBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding14.containerEight.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view2) {
                Tooltip tooltip2 = Tooltip.create(view2);
                tooltip2.setPosition(Tooltip.Position.BOTTOM);
                tooltip2.setOffsetX(0);
                tooltip2.setOffsetY(0);
                tooltip2.setRadius(20);
                tooltip2.setText(MainActivity.this.getString(R.string.notifi_speak_settings));
                tooltip2.setArrow(true);
                tooltip2.setAutoDismiss(true, 5000L);
                tooltip2.setBackgroundColor(MainActivity.this.getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
                tooltip2.setTextColor(MainActivity.this.getResources().getColor(R.color.tooltipTextColor));
                tooltip2.show();
                return true;
            }
        });
        MainLayoutBinding mainLayoutBinding15 = this.mBinding;
        if (mainLayoutBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding15.containerTwelve.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view2) {
                Tooltip tooltip2 = Tooltip.create(view2);
                tooltip2.setPosition(Tooltip.Position.BOTTOM);
                tooltip2.setOffsetX(0);
                tooltip2.setOffsetY(0);
                tooltip2.setRadius(20);
                tooltip2.setText(MainActivity.this.getString(R.string.notify_show_state_hint));
                tooltip2.setArrow(true);
                tooltip2.setAutoDismiss(true, 5000L);
                tooltip2.setBackgroundColor(MainActivity.this.getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
                tooltip2.setTextColor(MainActivity.this.getResources().getColor(R.color.tooltipTextColor));
                tooltip2.show();
                return true;
            }
        });
        MainLayoutBinding mainLayoutBinding16 = this.mBinding;
        if (mainLayoutBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding16.containerThirteen.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view2) {
                Tooltip tooltip2 = Tooltip.create(view2);
                tooltip2.setPosition(Tooltip.Position.BOTTOM);
                tooltip2.setOffsetX(0);
                tooltip2.setOffsetY(0);
                tooltip2.setRadius(20);
                tooltip2.setText(MainActivity.this.getString(R.string.show_name));
                tooltip2.setArrow(true);
                tooltip2.setAutoDismiss(true, 3000L);
                tooltip2.setBackgroundColor(MainActivity.this.getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
                tooltip2.setTextColor(MainActivity.this.getResources().getColor(R.color.tooltipTextColor));
                tooltip2.show();
                return true;
            }
        });
        MainLayoutBinding mainLayoutBinding17 = this.mBinding;
        if (mainLayoutBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Long-pressing the find button repeats its hint on demand, placed to the left like the
        // first-run tooltip, with a 5000 ms auto-dismiss.
        mainLayoutBinding17.fab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view2) {
                Tooltip tooltip2 = Tooltip.create(view2);
                tooltip2.setPosition(Tooltip.Position.LEFT);
                tooltip2.setOffsetX(0);
                tooltip2.setOffsetY(0);
                tooltip2.setRadius(20);
                tooltip2.setText(MainActivity.this.getString(R.string.find_airpods));
                tooltip2.setArrow(true);
                tooltip2.setAutoDismiss(true, 5000L);
                tooltip2.setBackgroundColor(MainActivity.this.getResources().getColor(R.color.collapsingToolbarLayoutCollapsedTitleColor));
                tooltip2.setTextColor(MainActivity.this.getResources().getColor(R.color.tooltipTextColor));
                tooltip2.show();
                return true;
            }
        });
    }

    /**
     * 初始化ToolBar
     */
    private final void setupAppBar() {
        MainLayoutBinding mainLayoutBinding = this.mBinding;
        if (mainLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // setSupportActionBar must come first. Until the toolbar is installed, getSupportActionBar
        // can return null, and the checks below would then throw NullPointerException through
        // Intrinsics.throwNpe.
        setSupportActionBar(mainLayoutBinding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar == null) {
            Intrinsics.throwNpe();
        }
        supportActionBar.setDisplayHomeAsUpEnabled(false);
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 == null) {
            Intrinsics.throwNpe();
        }
        supportActionBar2.setDisplayShowHomeEnabled(true);
        ActionBar supportActionBar3 = getSupportActionBar();
        if (supportActionBar3 == null) {
            Intrinsics.throwNpe();
        }
        supportActionBar3.setDisplayShowHomeEnabled(true);
        // Sets the bar's first state from PodsService's static fields, because a broadcast sent
        // before registerDeviceReceiver ran is not replayed to this screen.
        if (PodsService.connected) {
            MainLayoutBinding mainLayoutBinding2 = this.mBinding;
            if (mainLayoutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            RelativeLayout relativeLayout = mainLayoutBinding2.rlChangeName;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.rlChangeName");
            relativeLayout.setVisibility(View.VISIBLE);
            MainLayoutBinding mainLayoutBinding3 = this.mBinding;
            if (mainLayoutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            View view = mainLayoutBinding3.appbar;
            Intrinsics.checkNotNullExpressionValue(view, "mBinding.appbar");
            CollapsingToolbarLayout collapsingToolbarLayout = view.findViewById(ViewIds.collapsingToolbarLayout);
            Intrinsics.checkNotNullExpressionValue(collapsingToolbarLayout, "mBinding.appbar.collapsingToolbarLayout");
            collapsingToolbarLayout.setTitle(PodsService.deviceName);
            MainLayoutBinding mainLayoutBinding4 = this.mBinding;
            if (mainLayoutBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            mainLayoutBinding4.appbar.setExpanded(true, true);
            if (Intrinsics.areEqual(PodsService.model, "airpodspro")) {
                MainLayoutBinding mainLayoutBinding5 = this.mBinding;
                if (mainLayoutBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                }
                mainLayoutBinding5.ivLeft.setImageDrawable(getDrawable(R.drawable.pro_1));
                MainLayoutBinding mainLayoutBinding6 = this.mBinding;
                if (mainLayoutBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                }
                mainLayoutBinding6.ivCase.setImageDrawable(getDrawable(R.drawable.pro_3));
                MainLayoutBinding mainLayoutBinding7 = this.mBinding;
                if (mainLayoutBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                }
                mainLayoutBinding7.ivRight.setImageDrawable(getDrawable(R.drawable.pro_5));
            } else {
                MainLayoutBinding mainLayoutBinding8 = this.mBinding;
                if (mainLayoutBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                }
                mainLayoutBinding8.ivLeft.setImageDrawable(getDrawable(R.drawable.pod_1));
                MainLayoutBinding mainLayoutBinding9 = this.mBinding;
                if (mainLayoutBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                }
                mainLayoutBinding9.ivCase.setImageDrawable(getDrawable(R.drawable.pod_3));
                MainLayoutBinding mainLayoutBinding10 = this.mBinding;
                if (mainLayoutBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                }
                mainLayoutBinding10.ivRight.setImageDrawable(getDrawable(R.drawable.pod_5));
            }
        } else {
            MainLayoutBinding mainLayoutBinding11 = this.mBinding;
            if (mainLayoutBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            RelativeLayout relativeLayout2 = mainLayoutBinding11.rlChangeName;
            Intrinsics.checkNotNullExpressionValue(relativeLayout2, "mBinding.rlChangeName");
            relativeLayout2.setVisibility(View.GONE);
            MainLayoutBinding mainLayoutBinding12 = this.mBinding;
            if (mainLayoutBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            // With no device, the bar starts collapsed and the rename row hidden, the same state
            // the receiver's disconnected path produces.
            mainLayoutBinding12.appbar.setExpanded(false, true);
        }
        MainLayoutBinding mainLayoutBinding13 = this.mBinding;
        if (mainLayoutBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Fades the header views as the bar scrolls. Alpha is a linear function of the bar's top
        // edge, with a different threshold for each group of views.
        mainLayoutBinding13.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBarLayout");
                // a is the bar's top plus 473, so a fully expanded bar (top 0) gives a = 473, and
                // a more negative top gives a smaller a as the bar collapses.
                float a = ((float) appBarLayout.getTop()) + 473.0f;
                ImageView imageView = MainActivity.getBinding(MainActivity.this).ivLeft;
                Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.ivLeft");
                // Earbud images become fully transparent at a = 150 and fully opaque at a = 250.
                // For example, top -273 gives a = 200 and alpha (200-150)/100 = 0.5. The case
                // image uses 180 as its threshold, so it fades out slightly earlier.
                imageView.setAlpha((a - ((float) 150)) / ((float) 100));
                ImageView imageView2 = MainActivity.getBinding(MainActivity.this).ivCase;
                Intrinsics.checkNotNullExpressionValue(imageView2, "mBinding.ivCase");
                imageView2.setAlpha((a - ((float) 180)) / ((float) 100));
                ImageView imageView3 = MainActivity.getBinding(MainActivity.this).ivRight;
                Intrinsics.checkNotNullExpressionValue(imageView3, "mBinding.ivRight");
                imageView3.setAlpha((a - ((float) 150)) / ((float) 100));
                TextView textView2 = MainActivity.getBinding(MainActivity.this).tvLeftBattery;
                Intrinsics.checkNotNullExpressionValue(textView2, "mBinding.tvLeftBattery");
                // Battery labels use a threshold of 50, so they stay visible longer than the
                // images: at a = 200 the labels are at (200-50)/100 = 1.5 while the images are at
                // 0.5.
                textView2.setAlpha((a - ((float) 50)) / ((float) 100));
                TextView textView3 = MainActivity.getBinding(MainActivity.this).tvCaseBattery;
                Intrinsics.checkNotNullExpressionValue(textView3, "mBinding.tvCaseBattery");
                textView3.setAlpha((a - ((float) 50)) / ((float) 100));
                TextView textView4 = MainActivity.getBinding(MainActivity.this).tvRightBattery;
                Intrinsics.checkNotNullExpressionValue(textView4, "mBinding.tvRightBattery");
                textView4.setAlpha((a - ((float) 50)) / ((float) 100));
                ViewGroup toolbar = MainActivity.getBinding(MainActivity.this).toolbar;
                Intrinsics.checkNotNullExpressionValue(toolbar, "mBinding.toolbar");
                // The toolbar runs the other way. At a = 50 its alpha is 0, and at a = 10 it is
                // (50-10)/40 = 1, so the toolbar appears only near full collapse, as the header
                // views fade out.
                toolbar.setAlpha((((float) 50) - a) / ((float) 40));
            }
        });
        // This per-second refresh keeps the title, images and battery text in step with
        // PodsService's static state, even when no broadcast arrives. Like the other timers, it
        // posts to the handler for UI work. onDestroy cancels it.
        (refreshTimer = new Timer()).scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                MainActivity.getHandler(MainActivity.this).post(new Runnable() {
                    @Override
                    public final void run() {
                        // Same drawing as connectedTimer's ticks, so once a device connects, two
                        // timers redraw the same views each second. The views end up the same
                        // whichever tick runs last.
                        if (PodsService.connected) {
                            View view2 = MainActivity.getBinding(MainActivity.this).appbar;
                            Intrinsics.checkNotNullExpressionValue(view2, "mBinding.appbar");
                            CollapsingToolbarLayout collapsingToolbarLayout = view2.findViewById(ViewIds.collapsingToolbarLayout);
                            Intrinsics.checkNotNullExpressionValue(collapsingToolbarLayout, "mBinding.appbar.collapsingToolbarLayout");
                            collapsingToolbarLayout.setTitle(PodsService.deviceName);
                            if (Intrinsics.areEqual(PodsService.model, "airpodspro")) {
                                MainActivity.getBinding(MainActivity.this).ivLeft.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_1));
                                MainActivity.getBinding(MainActivity.this).ivCase.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_3));
                                MainActivity.getBinding(MainActivity.this).ivRight.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_5));
                            } else {
                                MainActivity.getBinding(MainActivity.this).ivLeft.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_1));
                                MainActivity.getBinding(MainActivity.this).ivCase.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_3));
                                MainActivity.getBinding(MainActivity.this).ivRight.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_5));
                            }
                        } else {
                            View view3 = MainActivity.getBinding(MainActivity.this).appbar;
                            Intrinsics.checkNotNullExpressionValue(view3, "mBinding.appbar");
                            CollapsingToolbarLayout collapsingToolbarLayout2 = view3.findViewById(ViewIds.collapsingToolbarLayout);
                            Intrinsics.checkNotNullExpressionValue(collapsingToolbarLayout2, "mBinding.appbar.collapsingToolbarLayout");
                            // On this path the title is set twice. The second setTitle with the
                            // string resource replaces the device name, so a disconnected bar
                            // shows the resource text.
                            collapsingToolbarLayout2.setTitle(PodsService.deviceName);
                            if (Intrinsics.areEqual(PodsService.model, "airpodspro")) {
                                MainActivity.getBinding(MainActivity.this).ivLeft.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_2));
                                MainActivity.getBinding(MainActivity.this).ivCase.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_4));
                                MainActivity.getBinding(MainActivity.this).ivRight.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pro_6));
                            } else {
                                MainActivity.getBinding(MainActivity.this).ivLeft.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_2));
                                MainActivity.getBinding(MainActivity.this).ivCase.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_4));
                                MainActivity.getBinding(MainActivity.this).ivRight.setImageDrawable(MainActivity.this.getDrawable(R.drawable.pod_6));
                            }
                            View view4 = MainActivity.getBinding(MainActivity.this).appbar;
                            Intrinsics.checkNotNullExpressionValue(view4, "mBinding.appbar");
                            CollapsingToolbarLayout collapsingToolbarLayout3 = view4.findViewById(ViewIds.collapsingToolbarLayout);
                            Intrinsics.checkNotNullExpressionValue(collapsingToolbarLayout3, "mBinding.appbar.collapsingToolbarLayout");
                            collapsingToolbarLayout3.setTitle(MainActivity.this.getString(R.string.airpods_pro));
                        }

                        TextView textView2 = MainActivity.getBinding(MainActivity.this).tvLeftBattery;
                        Intrinsics.checkNotNullExpressionValue(textView2, "mBinding.tvLeftBattery");
                        // Same level-to-text rule as in connectionReceiver. For example, 9 gives
                        // 9*10+5 = 95 and then "95%", and 10 gives "100%".
                        textView2.setText(PodsService.leftBattery == 10 ? "100%" : PodsService.leftBattery < 10 ? PodsService.leftBattery * 10 + 5 + "%" : "");
                        TextView textView3 = MainActivity.getBinding(MainActivity.this).tvCaseBattery;
                        Intrinsics.checkNotNullExpressionValue(textView3, "mBinding.tvCaseBattery");
                        textView3.setText(PodsService.caseBattery == 10 ? "100%" : PodsService.caseBattery < 10 ? PodsService.caseBattery * 10 + 5 + "%" : "");
                        TextView textView4 = MainActivity.getBinding(MainActivity.this).tvRightBattery;
                        Intrinsics.checkNotNullExpressionValue(textView4, "mBinding.tvRightBattery");
                        textView4.setText(PodsService.rightBattery == 10 ? "100%" : PodsService.rightBattery < 10 ? PodsService.rightBattery * 10 + 5 + "%" : "");
                    }
                });
            }
        }, 1000L, 1000L);
    }

    /**
     * 初始化监听器
     */
    private final void setupListeners() {
        getWindow().setFlags(2048, 2048);
        // Runs before the switches are loaded from Prefs. For a user who is not activated, it
        // writes false to five gated preferences, so the loads further down restore those switches
        // as off.
        updateProFeatures();
        // If the action feature was left on, its audio service is started again at launch with the
        // same "quit_command" extra of 0 that ActionSettingsListener sends.
        if (Prefs.Companion.getBoolean("action_settings", false)) {
            Intent intent = new Intent(this, AirpodAudioService.class);
            intent.putExtra("quit_command", 0);
            // From Android O on, a background start must go through startForegroundService. Older
            // releases take the plain startService call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
        // Bound to the calling thread's looper, which for initView is the main thread. setupAppBar
        // has already started refreshTimer, and its first tick, 1000 ms later, calls getHandler,
        // so this assignment must come before that tick.
        this.mHandler = new Handler();
        MainLayoutBinding mainLayoutBinding = this.mBinding;
        if (mainLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding.containerEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                Intent intent2 = new Intent(MainActivity.this, NotifiSpeakActivity.class);
                MainActivity mainActivity2 = MainActivity.this;
                // Request code 1 routes the result to onActivityResult's first case, which
                // re-applies the activation-gated features when this activity returns.
                mainActivity2.startActivityForResult(intent2, 1);
            }
        });
        MainLayoutBinding mainLayoutBinding2 = this.mBinding;
        if (mainLayoutBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding2.containerTwelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                Intent intent2 = new Intent(MainActivity.this, NotifiSpeakActivity.class);
                MainActivity mainActivity2 = MainActivity.this;
                mainActivity2.startActivityForResult(intent2, 1);
            }
        });
        // switcherNine is restored only when the stored value is true, because its default is
        // false. In that case the dialog rows are hidden right away, the same way
        // NoShowDialogListener hides them.
        if (Prefs.Companion.getBoolean("no_show_dialog", false)) {
            MainLayoutBinding mainLayoutBinding3 = this.mBinding;
            if (mainLayoutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            BaseSwitcher.setChecked$default(mainLayoutBinding3.switcherNine, Prefs.Companion.getBoolean("no_show_dialog", false), false, 2, null);
            setDialogVisible(false);
        }
        MainLayoutBinding mainLayoutBinding4 = this.mBinding;
        if (mainLayoutBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Each switch is restored with setChecked before any change listener is attached further
        // down, so restoring saved values does not run the handlers or write Prefs again.
        BaseSwitcher.setChecked$default(mainLayoutBinding4.switcherFour, Prefs.Companion.getBoolean("auto_play", true), false, 2, null);
        MainLayoutBinding mainLayoutBinding5 = this.mBinding;
        if (mainLayoutBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BaseSwitcher.setChecked$default(mainLayoutBinding5.switcherEight, Prefs.Companion.getBoolean("low_battery", false), false, 2, null);
        MainLayoutBinding mainLayoutBinding6 = this.mBinding;
        if (mainLayoutBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BaseSwitcher.setChecked$default(mainLayoutBinding6.swNonConnectedDialog, Prefs.Companion.getBoolean("non_connected_dialog", false), false, 2, null);
        MainLayoutBinding mainLayoutBinding7 = this.mBinding;
        if (mainLayoutBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BaseSwitcher.setChecked$default(mainLayoutBinding7.switcherTwelve, Prefs.Companion.getBoolean("notify_show_state", true), false, 2, null);
        MainLayoutBinding mainLayoutBinding8 = this.mBinding;
        if (mainLayoutBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BaseSwitcher.setChecked$default(mainLayoutBinding8.switcherOne, Prefs.Companion.getBoolean("action_settings", false), false, 2, null);
        MainLayoutBinding mainLayoutBinding9 = this.mBinding;
        if (mainLayoutBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BaseSwitcher.setChecked$default(mainLayoutBinding9.switcherThirteen, Prefs.Companion.getBoolean("show_name", true), false, 2, null);
        MainLayoutBinding mainLayoutBinding10 = this.mBinding;
        if (mainLayoutBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BaseSwitcher.setChecked$default(mainLayoutBinding10.swBoldNormal, Prefs.Companion.getBoolean("bold_normal", false), false, 2, null);
        MainLayoutBinding mainLayoutBinding11 = this.mBinding;
        if (mainLayoutBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BaseSwitcher.setChecked$default(mainLayoutBinding11.swAutoDismiss, Prefs.Companion.getBoolean("auto_dismiss", false), false, 2, null);
        MainLayoutBinding mainLayoutBinding12 = this.mBinding;
        if (mainLayoutBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BaseSwitcher.setChecked$default(mainLayoutBinding12.switcherSix, Prefs.Companion.getBoolean("boot_start", false), false, 2, null);
        MainLayoutBinding mainLayoutBinding13 = this.mBinding;
        if (mainLayoutBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BaseSwitcher.setChecked$default(mainLayoutBinding13.switcherTwo, Prefs.Companion.getBoolean("animation_dialog", true), false, 2, null);
        MainLayoutBinding mainLayoutBinding14 = this.mBinding;
        if (mainLayoutBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BaseSwitcher.setChecked$default(mainLayoutBinding14.swFloatEnergy, Prefs.Companion.getBoolean("float_energy", false), false, 2, null);
        MainLayoutBinding mainLayoutBinding15 = this.mBinding;
        if (mainLayoutBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BaseSwitcher.setChecked$default(mainLayoutBinding15.swNotifiSpeaking, Prefs.Companion.getBoolean("notifi_speaking_service", false), false, 2, null);
        MainLayoutBinding mainLayoutBinding16 = this.mBinding;
        if (mainLayoutBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // The widget-alpha slider defaults to 100 out of the 0-255 alpha range that the preview
        // below divides by.
        mainLayoutBinding16.seekWidgetAlpha.setProgress(Prefs.Companion.getInt("widget_alpha", 100));
        MainLayoutBinding mainLayoutBinding17 = this.mBinding;
        if (mainLayoutBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Padding defaults to 10 when nothing is stored. PaddingSeekListener is attached later, so
        // this restore does not save again.
        mainLayoutBinding17.seekPadding.setProgress(Prefs.Companion.getInt("padding", 10));
        MainLayoutBinding mainLayoutBinding18 = this.mBinding;
        if (mainLayoutBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        View view = mainLayoutBinding18.seekNonConnect;
        Intrinsics.checkNotNullExpressionValue(view, "mBinding.seekNonConnect");
        MainLayoutBinding mainLayoutBinding19 = this.mBinding;
        if (mainLayoutBinding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Slider visibility is set only after the switch above it has been restored, so isChecked
        // reflects the saved preference and not the layout default.
        view.setVisibility(mainLayoutBinding19.swNonConnectedDialog.isChecked() ? 0 : 8);
        MainLayoutBinding mainLayoutBinding20 = this.mBinding;
        if (mainLayoutBinding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // The stored value for the non-connected popup slider defaults to -45.
        mainLayoutBinding20.seekNonConnect.setProgress(Prefs.Companion.getInt("non_connect_dialog_db", -45));
        MainLayoutBinding mainLayoutBinding21 = this.mBinding;
        if (mainLayoutBinding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        View view2 = mainLayoutBinding21.seekDismiss;
        Intrinsics.checkNotNullExpressionValue(view2, "mBinding.seekDismiss");
        MainLayoutBinding mainLayoutBinding22 = this.mBinding;
        if (mainLayoutBinding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        view2.setVisibility(mainLayoutBinding22.swAutoDismiss.isChecked() ? 0 : 8);
        MainLayoutBinding mainLayoutBinding23 = this.mBinding;
        if (mainLayoutBinding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding23.seekDismiss.setProgress(Prefs.Companion.getInt("auto_dismiss_time"));
        MainLayoutBinding mainLayoutBinding24 = this.mBinding;
        if (mainLayoutBinding24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        IndicatorSeekBar indicatorSeekBar = mainLayoutBinding24.seekFloatxEnergy;
        Intrinsics.checkNotNullExpressionValue(indicatorSeekBar, "mBinding.seekFloatxEnergy");
        // The horizontal slider's maximum is set from the screen dimension before the stored x is
        // restored, so the saved position is applied within that range.
        indicatorSeekBar.setMax(SystemSettings.Companion.getScreenDimension(this, 0));
        MainLayoutBinding mainLayoutBinding25 = this.mBinding;
        if (mainLayoutBinding25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding25.seekFloatxEnergy.setProgress(Prefs.Companion.getInt("status_energy_x"));
        MainLayoutBinding mainLayoutBinding26 = this.mBinding;
        if (mainLayoutBinding26 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        View view3 = mainLayoutBinding26.seekFloatxEnergy;
        Intrinsics.checkNotNullExpressionValue(view3, "mBinding.seekFloatxEnergy");
        MainLayoutBinding mainLayoutBinding27 = this.mBinding;
        if (mainLayoutBinding27 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        view3.setVisibility(mainLayoutBinding27.swFloatEnergy.isChecked() ? 0 : 8);
        MainLayoutBinding mainLayoutBinding28 = this.mBinding;
        if (mainLayoutBinding28 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        IndicatorSeekBar indicatorSeekBar2 = mainLayoutBinding28.seekFloatyEnergy;
        Intrinsics.checkNotNullExpressionValue(indicatorSeekBar2, "mBinding.seekFloatyEnergy");
        // The vertical slider is limited to the status bar height, so the floating battery view
        // can only move within that band.
        indicatorSeekBar2.setMax(SystemSettings.Companion.getStatusBarHeight(this));
        MainLayoutBinding mainLayoutBinding29 = this.mBinding;
        if (mainLayoutBinding29 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding29.seekFloatyEnergy.setProgress(Prefs.Companion.getInt("status_energy_y"));
        MainLayoutBinding mainLayoutBinding30 = this.mBinding;
        if (mainLayoutBinding30 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        View view4 = mainLayoutBinding30.seekFloatyEnergy;
        Intrinsics.checkNotNullExpressionValue(view4, "mBinding.seekFloatyEnergy");
        MainLayoutBinding mainLayoutBinding31 = this.mBinding;
        if (mainLayoutBinding31 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Both position sliders follow the float-energy switch. FloatEnergyListener applies the
        // same rule when the switch changes.
        view4.setVisibility(!mainLayoutBinding31.swFloatEnergy.isChecked() ? 8 : 0);
        MainLayoutBinding mainLayoutBinding32 = this.mBinding;
        if (mainLayoutBinding32 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        ImageView imageView = mainLayoutBinding32.ivWidgetAlphaView;
        Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.ivWidgetAlphaView");
        // Widget alpha is stored on a 0-255 scale, and the preview divides by 255. The default 100
        // gives 100/255 ≈ 0.39.
        imageView.setAlpha(Prefs.Companion.getInt("widget_alpha", 100) / 255.0f);
        MainLayoutBinding mainLayoutBinding33 = this.mBinding;
        if (mainLayoutBinding33 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        ImageView imageView2 = mainLayoutBinding33.ivWidgetAlphaView2;
        Intrinsics.checkNotNullExpressionValue(imageView2, "mBinding.ivWidgetAlphaView2");
        imageView2.setAlpha(Prefs.Companion.getInt("widget_alpha", 100) / 255.0f);
        MainLayoutBinding mainLayoutBinding34 = this.mBinding;
        if (mainLayoutBinding34 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // ActionActivity uses request code 5. When it returns, onActivityResult restores
        // switcherOne from the "action_settings" preference in case the other screen changed it.
        mainLayoutBinding34.containerFourteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view5) {
                Intent intent2 = new Intent(MainActivity.this, ActionActivity.class);
                MainActivity mainActivity2 = MainActivity.this;
                mainActivity2.startActivityForResult(intent2, 5);
            }
        });
        MainLayoutBinding mainLayoutBinding35 = this.mBinding;
        if (mainLayoutBinding35 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Switch listeners are Kotlin function objects that receive the new checked state as a
        // boxed Boolean. Several are inner classes of this activity so that they can reach the
        // binding.
        mainLayoutBinding35.switcherNine.setOnCheckedChangeListener(new NoShowDialogListener());
        MainLayoutBinding mainLayoutBinding36 = this.mBinding;
        if (mainLayoutBinding36 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding36.switcherFour.setOnCheckedChangeListener(AutoPlayToggle.INSTANCE);
        MainLayoutBinding mainLayoutBinding37 = this.mBinding;
        if (mainLayoutBinding37 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding37.switcherEight.setOnCheckedChangeListener(LowBatteryToggle.INSTANCE);
        MainLayoutBinding mainLayoutBinding38 = this.mBinding;
        if (mainLayoutBinding38 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Listeners for gated features are attached regardless of activation. For a user who is
        // not activated, updateProFeatures has already made these switches unclickable.
        mainLayoutBinding38.swNonConnectedDialog.setOnCheckedChangeListener(new NonConnectDialogListener());
        MainLayoutBinding mainLayoutBinding39 = this.mBinding;
        if (mainLayoutBinding39 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding39.switcherTwelve.setOnCheckedChangeListener(NotifyShowToggle.INSTANCE);
        MainLayoutBinding mainLayoutBinding40 = this.mBinding;
        if (mainLayoutBinding40 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding40.switcherOne.setOnCheckedChangeListener(new ActionSettingsListener());
        MainLayoutBinding mainLayoutBinding41 = this.mBinding;
        if (mainLayoutBinding41 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding41.switcherThirteen.setOnCheckedChangeListener(new ShowNameListener());
        MainLayoutBinding mainLayoutBinding42 = this.mBinding;
        if (mainLayoutBinding42 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding42.swBoldNormal.setOnCheckedChangeListener(BoldNormalSetting.instance);
        MainLayoutBinding mainLayoutBinding43 = this.mBinding;
        if (mainLayoutBinding43 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding43.swAutoDismiss.setOnCheckedChangeListener(new AutoDismissListener());
        MainLayoutBinding mainLayoutBinding44 = this.mBinding;
        if (mainLayoutBinding44 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding44.switcherSix.setOnCheckedChangeListener(BootStartSetting.instance);
        MainLayoutBinding mainLayoutBinding45 = this.mBinding;
        if (mainLayoutBinding45 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding45.switcherTwo.setOnCheckedChangeListener(AnimationDialogSetting.instance);
        MainLayoutBinding mainLayoutBinding46 = this.mBinding;
        if (mainLayoutBinding46 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding46.swNotifiSpeaking.setOnCheckedChangeListener(new NotifiSpeakingListener());
        MainLayoutBinding mainLayoutBinding47 = this.mBinding;
        if (mainLayoutBinding47 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding47.swFloatEnergy.setOnCheckedChangeListener(new FloatEnergyListener());
        MainLayoutBinding mainLayoutBinding48 = this.mBinding;
        if (mainLayoutBinding48 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Opens the notification settings with request code 2, after which onActivityResult
        // restores switcherTwelve from "notify_show_state".
        mainLayoutBinding48.containerNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view5) {
                Intent intent2 = new Intent(MainActivity.this, NotifyActivity.class);
                MainActivity mainActivity2 = MainActivity.this;
                mainActivity2.startActivityForResult(intent2, 2);
            }
        });
        MainLayoutBinding mainLayoutBinding49 = this.mBinding;
        if (mainLayoutBinding49 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Activated users go to NotifiSpeakActivity with request code 3, which restores
        // swNotifiSpeaking from its preference on return. Everyone else is sent to ProActivity
        // with request code 1.
        mainLayoutBinding49.containerEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view6) {
                if (App.activation.isActivated()) {
                    Intent intent2 = new Intent(MainActivity.this, NotifiSpeakActivity.class);
                    MainActivity mainActivity2 = MainActivity.this;
                    mainActivity2.startActivityForResult(intent2, 3);
                    return;
                }
                Intent intent3 = new Intent(MainActivity.this, ProActivity.class);
                MainActivity mainActivity3 = MainActivity.this;
                mainActivity3.startActivityForResult(intent3, 1);
            }
        });
        MainLayoutBinding mainLayoutBinding54 = this.mBinding;
        if (mainLayoutBinding54 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Tapping the row only does something for users who are not activated, who are sent to the
        // upgrade screen. Activated users change the setting through the switch and slider inside
        // the row.
        mainLayoutBinding54.rlDialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (!App.activation.isActivated()) {
                    Intent intent2 = new Intent(MainActivity.this, ProActivity.class);
                    MainActivity mainActivity2 = MainActivity.this;
                    mainActivity2.startActivityForResult(intent2, 1);
                }
            }
        });
        MainLayoutBinding mainLayoutBinding55 = this.mBinding;
        if (mainLayoutBinding55 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Same gate as the auto-dismiss row: only users who are not activated are redirected, and
        // request code 1 re-applies the gated features when they return.
        mainLayoutBinding55.rlNonConnectedDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (!App.activation.isActivated()) {
                    Intent intent2 = new Intent(MainActivity.this, ProActivity.class);
                    MainActivity mainActivity2 = MainActivity.this;
                    mainActivity2.startActivityForResult(intent2, 1);
                }
            }
        });
        MainLayoutBinding mainLayoutBinding57 = this.mBinding;
        if (mainLayoutBinding57 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        mainLayoutBinding57.containerTwelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view6) {
                if (App.activation.isActivated()) {
                    // The three states are wrapped in Ref.BooleanRef holders because the dialog's
                    // listeners need to change them after this method returns, and a captured
                    // local variable cannot be reassigned.
                    final Ref.BooleanRef leftState = new Ref.BooleanRef();
                    // Defaults are left on, right off, case off, so a fresh install shows only the
                    // left earbud checked.
                    leftState.element = Prefs.Companion.getBoolean("left_choice_state", true);
                    final Ref.BooleanRef rightState = new Ref.BooleanRef();
                    rightState.element = Prefs.Companion.getBoolean("right_choice_state", false);
                    final Ref.BooleanRef caseState = new Ref.BooleanRef();
                    caseState.element = Prefs.Companion.getBoolean("case_choice_state", false);
                    // The array order must match R.array.battery_states item for item: index 0 is
                    // left, 1 is right, 2 is case. A different resource order would check the
                    // wrong rows.
                    boolean[] choiceSet = {leftState.element, rightState.element, caseState.element};
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle(MainActivity.this.getString(R.string.choose_shown_state));
                    // The same three holders go to both the item listener and the OK listener.
                    // Closing the dialog with the negative button hands over no holders, so that
                    // path has nothing to save from them.
                    builder.setMultiChoiceItems(MainActivity.this.getResources().getStringArray(R.array.battery_states), choiceSet, new ChoiceStateListener(leftState, rightState, caseState));
                    builder.setPositiveButton(MainActivity.this.getString(R.string.ok), new SaveChoiceStatesListener(leftState, rightState, caseState));
                    builder.setNegativeButton(MainActivity.this.getString(R.string.close), DismissListener.instance);
                    builder.show();
                    return;
                }
                Intent intent2 = new Intent(MainActivity.this, ProActivity.class);
                MainActivity mainActivity2 = MainActivity.this;
                mainActivity2.startActivityForResult(intent2, 1);
            }
        });
        MainLayoutBinding mainLayoutBinding58 = this.mBinding;
        if (mainLayoutBinding58 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // The upgrade banner opens ProActivity with request code 1. updateProFeatures hides the
        // banner once activation succeeds.
        mainLayoutBinding58.flPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view6) {
                Intent intent2 = new Intent(MainActivity.this, ProActivity.class);
                MainActivity mainActivity2 = MainActivity.this;
                mainActivity2.startActivityForResult(intent2, 1);
            }
        });
        MainLayoutBinding mainLayoutBinding59 = this.mBinding;
        if (mainLayoutBinding59 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        IndicatorSeekBar indicatorSeekBar3 = mainLayoutBinding59.seekNonConnect;
        Intrinsics.checkNotNullExpressionValue(indicatorSeekBar3, "mBinding.seekNonConnect");
        indicatorSeekBar3.setOnSeekChangeListener(new NonConnectDbSeekListener());
        MainLayoutBinding mainLayoutBinding60 = this.mBinding;
        if (mainLayoutBinding60 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        IndicatorSeekBar indicatorSeekBar4 = mainLayoutBinding60.seekDismiss;
        Intrinsics.checkNotNullExpressionValue(indicatorSeekBar4, "mBinding.seekDismiss");
        indicatorSeekBar4.setOnSeekChangeListener(new AutoDismissSeekListener());
        MainLayoutBinding mainLayoutBinding61 = this.mBinding;
        if (mainLayoutBinding61 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        IndicatorSeekBar indicatorSeekBar5 = mainLayoutBinding61.seekWidgetAlpha;
        Intrinsics.checkNotNullExpressionValue(indicatorSeekBar5, "mBinding.seekWidgetAlpha");
        // Dragging only previews the alpha on the two sample images. The preference and the
        // home-screen widgets are updated once, when the finger lifts.
        indicatorSeekBar5.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams != null) {
                    ImageView imageView3 = MainActivity.getBinding(MainActivity.this).ivWidgetAlphaView;
                    Intrinsics.checkNotNullExpressionValue(imageView3, "mBinding.ivWidgetAlphaView");
                    // Progress is read on the same 0-255 scale as at load time. For example, 128
                    // gives 128/255 ≈ 0.50.
                    imageView3.setAlpha(seekParams.progress / 255.0f);
                    ImageView imageView4 = MainActivity.getBinding(MainActivity.this).ivWidgetAlphaView2;
                    Intrinsics.checkNotNullExpressionValue(imageView4, "mBinding.ivWidgetAlphaView2");
                    imageView4.setAlpha(seekParams.progress / 255.0f);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (seekBar != null) {
                    // The value is saved before the widgets are updated, so the views pushed
                    // below carry the new value.
                    Prefs.Companion.putInt("widget_alpha", seekBar.getProgress());
                }
                // updateAppWidget with a ComponentName replaces the views of every placed widget
                // of that provider. Each call below sends a newly inflated layout for its provider
                // with the alpha applied.
                AppWidgetManager instance = AppWidgetManager.getInstance(MainActivity.this.getApplicationContext());
                ComponentName provider = new ComponentName(MainActivity.this.getApplicationContext(), AirPodsWidgetProvider.class);
                ComponentName provider2 = new ComponentName(MainActivity.this.getApplicationContext(), LiteWidgetProvider.class);
                RemoteViews remoteViews = new RemoteViews(MainActivity.this.getPackageName(), R.layout.pod_widget_layout_material_you);
                RemoteViews remoteViewsLite = new RemoteViews(MainActivity.this.getPackageName(), R.layout.widget_material_you_lite);
                AirPodsWidgetProvider.applyAlpha(remoteViews);
                AirPodsWidgetProvider.applyAlpha(remoteViewsLite);
                instance.updateAppWidget(provider, remoteViews);
                instance.updateAppWidget(provider2, remoteViewsLite);
            }
        });
        MainLayoutBinding mainLayoutBinding62 = this.mBinding;
        if (mainLayoutBinding62 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        IndicatorSeekBar indicatorSeekBar6 = mainLayoutBinding62.seekPadding;
        Intrinsics.checkNotNullExpressionValue(indicatorSeekBar6, "mBinding.seekPadding");
        indicatorSeekBar6.setOnSeekChangeListener(new PaddingSeekListener());
        MainLayoutBinding mainLayoutBinding63 = this.mBinding;
        if (mainLayoutBinding63 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        IndicatorSeekBar indicatorSeekBar7 = mainLayoutBinding63.seekFloatxEnergy;
        Intrinsics.checkNotNullExpressionValue(indicatorSeekBar7, "mBinding.seekFloatxEnergy");
        indicatorSeekBar7.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Moves the floating battery window live while dragging, with y taken from the
                // stored preference. Nothing happens when PodsService has no window open.
                if (seekParams != null && MainActivity.this.getWindow() != null) {
                    DraggableFloatWindow draggableFloatWindow = PodsService.ble_ui;
                    if (draggableFloatWindow != null) {
                        draggableFloatWindow.onTouchMove(seekParams.progress, Prefs.Companion.getInt("status_energy_y"));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (seekBar == null) {
                    Intrinsics.throwNpe();
                }
                // x is saved only when the drag ends. A drag that is interrupted before
                // onStopTrackingTouch leaves the previous saved value.
                Prefs.Companion.putInt("status_energy_x", seekBar.getProgress());
            }
        });
        MainLayoutBinding mainLayoutBinding64 = this.mBinding;
        if (mainLayoutBinding64 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        IndicatorSeekBar indicatorSeekBar8 = mainLayoutBinding64.seekFloatyEnergy;
        Intrinsics.checkNotNullExpressionValue(indicatorSeekBar8, "mBinding.seekFloatyEnergy");
        indicatorSeekBar8.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams != null && MainActivity.this.getWindow() != null) {
                    DraggableFloatWindow draggableFloatWindow = PodsService.ble_ui;
                    if (draggableFloatWindow != null) {
                        // Mirror of the x slider: x is read from Prefs, and the live y comes from
                        // the slider.
                        draggableFloatWindow.onTouchMove(Prefs.Companion.getInt("status_energy_x"), seekParams.progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (seekBar == null) {
                    Intrinsics.throwNpe();
                }
                // throwNpe above means a null seekBar throws NullPointerException before this
                // write. The y position is saved only on release.
                Prefs.Companion.putInt("status_energy_y", seekBar.getProgress());
            }
        });
        // The update check runs only when the device reports a network. Otherwise a toast is shown
        // and no thread is started.
        if (NetworkUtils.isNetworkAvailable(this)) {
            Runnable updateCheck = new Runnable() {
                @Override
                public final void run() {
                    try {
                        // dir is held in an ObjectRef because the nested download callbacks
                        // reassign it after this runnable's body has returned.
                        final Ref.ObjectRef dir = new Ref.ObjectRef();
                        File filesDir = MainActivity.this.getFilesDir();
                        Intrinsics.checkNotNullExpressionValue(filesDir, "filesDir");
                        dir.element = filesDir.getAbsolutePath();
                        // Runs on the worker thread started below, because Android rejects network
                        // calls on the main thread.
                        Response response = HttpClient.INSTANCE.get("http://update-server.example:9000/update");
                        // Only an HTTP 200 response is parsed. A non-200 response is closed in the
                        // else branch, and a null response does nothing.
                        if (response != null && response.code() == 200) {
                            ResponseBody body = response.body();
                            // string() reads the whole body. A null body passes null to the
                            // parser, and an exception from that is caught by the outer catch.
                            JsonElement root = JsonParser.parseString(body != null ? body.string() : null);
                            Intrinsics.checkNotNullExpressionValue(root, "JsonParser.parseString(body)");
                            JsonObject obj = root.getAsJsonObject();
                            JsonElement code = obj.get("code");
                            Intrinsics.checkNotNullExpressionValue(code, "json.get(\"code\")");
                            // The server's own status field, separate from the HTTP status. The
                            // branch below decides between offering an update and showing an error
                            // message.
                            int code2 = code.getAsInt();
                            // A code of 0 means the payload carries an update record. Any other
                            // code is turned into a user message by ErrorMessages and shown as a
                            // toast.
                            if (code2 == 0) {
                                JsonElement data = obj.get("data");
                                Intrinsics.checkNotNullExpressionValue(data, "json.get(\"data\")");
                                JsonObject dataJson = data.getAsJsonObject();
                                JsonElement editionElement = dataJson.get("Edition");
                                Intrinsics.checkNotNullExpressionValue(editionElement, "data.get(\"Edition\")");
                                final String edition = editionElement.getAsString();
                                JsonElement updateContentElement = dataJson.get("UpdateContent");
                                Intrinsics.checkNotNullExpressionValue(updateContentElement, "data.get(\"UpdateContent\")");
                                final String updateContent = updateContentElement.getAsString();
                                JsonElement downloadUrlElement = dataJson.get("DownloadUrl");
                                Intrinsics.checkNotNullExpressionValue(downloadUrlElement, "data.get(\"DownloadUrl\")");
                                final String downloadUrl = downloadUrlElement.getAsString();
                                JsonElement id = dataJson.get("Id");
                                Intrinsics.checkNotNullExpressionValue(id, "data.get(\"Id\")");
                                // The server Id is shifted by 24 and compared with 38. Id 14 gives
                                // 38 ≤ 38, which shows the current version text "1.5.41" and
                                // returns with no dialog; Id 15 gives 39 and continues to the
                                // update offer.
                                if (id.getAsInt() + 24 <= 38) {
                                    // Returns right after posting, so no looper is prepared on
                                    // this thread on the up-to-date path.
                                    MainActivity.getHandler(MainActivity.this).post(new Runnable() {
                                        @Override
                                        public final void run() {
                                            TextView textView2 = MainActivity.getBinding(MainActivity.this).tvVersion;
                                            Intrinsics.checkNotNullExpressionValue(textView2, "mBinding.tvVersion");
                                            textView2.setText(MainActivity.this.getString(R.string.version_name) + "1.5.41");
                                        }
                                    });
                                    return;
                                }
                                JsonElement id2 = dataJson.get("Id");
                                Intrinsics.checkNotNullExpressionValue(id2, "data.get(\"Id\")");
                                // Logs the shifted Id next to the fixed 38 so that the comparison
                                // that triggered the update can be seen in logcat.
                                Log.d("new_version", String.valueOf(id2.getAsInt() + 24));
                                Log.d("new_version", String.valueOf(38));
                                // Marks the version label with the new-version text and an action
                                // colour even when the dialog is suppressed by the skip preference
                                // below.
                                MainActivity.getHandler(MainActivity.this).post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        TextView textView2 = MainActivity.getBinding(MainActivity.this).tvVersion;
                                        Intrinsics.checkNotNullExpressionValue(textView2, "mBinding.tvVersion");
                                        textView2.setText(MainActivity.this.getString(R.string.new_version));
                                        MainActivity.getBinding(MainActivity.this).tvVersion.setTextColor(MainActivity.this.getColor(R.color.colorActionText));
                                    }
                                });
                                // A false value stored under "update" joined with the edition
                                // string suppresses the dialog for that edition only. The key
                                // defaults to true, so an edition not seen before is offered.
                                if (!Prefs.Companion.getBoolean("update" + edition, true)) {
                                    return;
                                }
                                // A worker thread has no looper, and an AlertDialog needs one for
                                // its internal handler. prepare gives this thread a looper so the
                                // dialog can be built and shown here, and Looper.loop further down
                                // runs it.
                                Looper.prepare();
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setTitle(MainActivity.this.getString(R.string.new_version) + edition);
                                // The message is the server's update notes followed by a fixed
                                // remark from the string resources.
                                builder.setMessage(updateContent + " " + MainActivity.this.getString(R.string.app_update_remark));
                                builder.setPositiveButton(MainActivity.this.getString(R.string.now_update), new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        String absolutePath;
                                        // The download target is the external cache directory when
                                        // external storage is mounted or not removable, and
                                        // otherwise internal files. A null external cache
                                        // directory leaves dir as null.
                                        if (Intrinsics.areEqual(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                                            File externalCacheDir = MainActivity.this.getExternalCacheDir();
                                            absolutePath = externalCacheDir != null ? externalCacheDir.getPath() : null;
                                        } else {
                                            File filesDir2 = MainActivity.this.getFilesDir();
                                            Intrinsics.checkNotNullExpressionValue(filesDir2, "filesDir");
                                            absolutePath = filesDir2.getAbsolutePath();
                                        }
                                        dir.element = absolutePath;
                                        // setProgressStyle(1) is ProgressDialog.STYLE_HORIZONTAL,
                                        // which shows the 0-100 bar that inProgress fills.
                                        // Cancelable means back dismisses only the dialog, not the
                                        // download request.
                                        final ProgressDialog pd = new ProgressDialog(MainActivity.this);
                                        pd.setTitle(MainActivity.this.getString(R.string.tips));
                                        pd.setMessage(MainActivity.this.getString(R.string.downloading_app));
                                        pd.setCancelable(true);
                                        pd.setProgressStyle(1);
                                        pd.show();
                                        try {
                                            // keeps the JSONException handler below reachable for the compiler
                                            if (false) {
                                                throw (JSONException) null;
                                            }
                                            GetBuilder getBuilder = OkHttpUtils.get();
                                            getBuilder.url(downloadUrl);
                                            // FileCallBack writes the response to "update.apk"
                                            // inside dir, so each download overwrites the file of
                                            // the previous one.
                                            getBuilder.build().execute(new FileCallBack((String) dir.element, "update.apk") {
                                                @Override
                                                public void inProgress(float progress, long total, int id2) {
                                                    super.inProgress(progress, total, id2);
                                                    // progress is a fraction from 0 to 1. For example,
                                                    // 0.42 becomes (int) 42.0 = 42 on the bar.
                                                    pd.setProgress((int) (100 * progress));
                                                }

                                                @Override
                                                public void onError(Call call, Exception e, int id2) {
                                                    // A failed download closes the progress dialog and
                                                    // leaves whatever partial file the callback wrote.
                                                    // No install is tried on this path.
                                                    Toasts.Companion.showShortToast(MainActivity.this.getString(R.string.download_failed));
                                                    pd.dismiss();
                                                }

                                                @Override
                                                public void onResponse(File file, int id2) {
                                                    Toasts.Companion.showShortToast(MainActivity.this.getString(R.string.download_finish));
                                                    pd.dismiss();
                                                    // Verification and the install intent run on a
                                                    // separate thread, so reading and parsing the APK
                                                    // does not block the thread that delivered the
                                                    // callback.
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public final void run() {
                                                            try {
                                                                Ref.ObjectRef objectRef = dir;
                                                                String path2;
                                                                // dir is computed again with the same storage rule
                                                                // used before the download. As long as storage state
                                                                // has not changed in between, this gives the same
                                                                // folder the file was written to.
                                                                if (Intrinsics.areEqual(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                                                                    File externalCacheDir2 = MainActivity.this.getExternalCacheDir();
                                                                    path2 = externalCacheDir2 != null ? externalCacheDir2.getPath() : null;
                                                                } else {
                                                                    File filesDir3 = MainActivity.this.getFilesDir();
                                                                    Intrinsics.checkNotNullExpressionValue(filesDir3, "filesDir");
                                                                    path2 = filesDir3.getAbsolutePath();
                                                                }
                                                                objectRef.element = path2;
                                                                File apkFile = new File((String) dir.element + "/update.apk");
                                                                // The package installer is opened only when the
                                                                // downloaded file declares this app's package and
                                                                // has the installed signature set. A mismatching
                                                                // file is deleted, and the thrown SecurityException
                                                                // is turned into the failure toast by the catch
                                                                // below.
                                                                if (!isSignedLikeInstalledApp(MainActivity.this, apkFile)) {
                                                                    apkFile.delete();
                                                                    throw new SecurityException("update package signature mismatch");
                                                                }
                                                                // getUriForFile throws IllegalArgumentException when
                                                                // the authority is not a declared provider or the
                                                                // file lies outside its configured paths. The catch
                                                                // below turns that into the same failure toast.
                                                                Uri uri = FileProvider.getUriForFile(MainActivity.this.getApplicationContext(), "com.selsalor.freepods.fileProvider", apkFile);
                                                                Intent intent2 = new Intent("android.intent.action.VIEW");
                                                                // 268435456 is FLAG_ACTIVITY_NEW_TASK and 1 is
                                                                // FLAG_GRANT_READ_URI_PERMISSION. The second flag
                                                                // lets the installer read the content URI this app
                                                                // owns.
                                                                intent2.setFlags(268435456);
                                                                intent2.addFlags(1);
                                                                // The APK MIME type makes ACTION_VIEW resolve to the
                                                                // system package installer and not to a generic file
                                                                // viewer.
                                                                intent2.setDataAndType(uri, "application/vnd.android.package-archive");
                                                                MainActivity.this.startActivity(intent2);
                                                            } catch (Exception e2) {
                                                                // Shown from the main thread, so this thread ends.
                                                                MainActivity.getHandler(MainActivity.this).post(new Runnable() {
                                                                    @Override
                                                                    public final void run() {
                                                                        Toasts.Companion.showShortToast(MainActivity.this.getString(R.string.update_failed));
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    }).start();
                                                }
                                            });
                                        } catch (JSONException e2) {
                                            Toasts.Companion.showShortToast(MainActivity.this.getString(R.string.parsing_failed));
                                        }
                                    }
                                });
                                // Skipping hands the edition string to SkipVersionListener. The
                                // check above reads the preference keyed by "update" plus that
                                // edition.
                                builder.setNegativeButton(MainActivity.this.getString(R.string.skip_update), new SkipVersionListener(edition));
                                // Cancelable, so back or an outside tap closes the dialog with no
                                // choice made. The dialog is then offered again on the next check.
                                builder.setCancelable(true);
                                builder.show();
                            } else {
                                // Shown from the main thread, so this thread ends.
                                MainActivity.getHandler(MainActivity.this).post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        Toasts.Companion.showShortToast(com.selsalor.freepods.network.error.ErrorMessages.getMessage(code2));
                                    }
                                });
                                return;
                            }
                            // loop() handles messages for the dialog created on this thread. It
                            // does not return while the looper runs, so the thread stays alive
                            // from here on.
                            Looper.loop();
                        } else if (response != null) {
                            // Closes the unread response on this path. The 200 path reads its body
                            // through string().
                            response.close();
                        }
                    } catch (Exception e2) {
                        // Failures on this thread, such as parse errors or missing fields, are
                        // only printed. The user sees no message for them.
                        e2.printStackTrace();
                    }
                }
            };
            // The runnable is wrapped twice before it reaches a plain Thread. The update work
            // never runs on the main thread.
            RunnableWrapper updateCheckFunction = new RunnableWrapper(updateCheck);
            InvokeBlockRunnable functionRunnable = new InvokeBlockRunnable(updateCheckFunction);
            new Thread(functionRunnable).start();
        } else {
            Toasts.Companion.showShortToast(getString(R.string.network_disconnect));
        }
    }

    private final void registerDeviceReceiver() {
        // Uses the application context, so the registration does not depend on this activity's
        // context. onDestroy still has to unregister it.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        Intrinsics.checkNotNullExpressionValue(localBroadcastManager, "LocalBroadcastManager.ge…tance(applicationContext)");
        this.broadcastManager = localBroadcastManager;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("devices");
        LocalBroadcastManager localBroadcastManager2 = this.broadcastManager;
        if (localBroadcastManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("broadcastManager");
        }
        // Only "devices" broadcasts sent through the same local manager reach connectionReceiver.
        // System-wide broadcasts are not delivered here.
        localBroadcastManager2.registerReceiver(this.connectionReceiver, intentFilter);
    }

    /**
     * Enables or locks the activation-gated switches. It is called during setupListeners and again
     * from onActivityResult for request code 1, so returning from the upgrade screen updates the
     * screen at once.
     */
    private final void updateProFeatures() {
        if (App.activation.isActivated()) {
            MainLayoutBinding mainLayoutBinding = this.mBinding;
            if (mainLayoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            View view = mainLayoutBinding.swFloatEnergy;
            Intrinsics.checkNotNullExpressionValue(view, "mBinding.swFloatEnergy");
            // Gated switches are made clickable again. Their checked states are left as they are,
            // so an activation restores access without turning the features back on.
            view.setClickable(true);
            MainLayoutBinding mainLayoutBinding2 = this.mBinding;
            if (mainLayoutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            View view2 = mainLayoutBinding2.swNotifiSpeaking;
            Intrinsics.checkNotNullExpressionValue(view2, "mBinding.swNotifiSpeaking");
            view2.setClickable(true);
            MainLayoutBinding mainLayoutBinding3 = this.mBinding;
            if (mainLayoutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            View view3 = mainLayoutBinding3.swAutoDismiss;
            Intrinsics.checkNotNullExpressionValue(view3, "mBinding.swAutoDismiss");
            view3.setClickable(true);
            MainLayoutBinding mainLayoutBinding4 = this.mBinding;
            if (mainLayoutBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            View view4 = mainLayoutBinding4.swNonConnectedDialog;
            Intrinsics.checkNotNullExpressionValue(view4, "mBinding.swNonConnectedDialog");
            view4.setClickable(true);
            MainLayoutBinding mainLayoutBinding5 = this.mBinding;
            if (mainLayoutBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            FrameLayout frameLayout = mainLayoutBinding5.flPro;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "mBinding.flPro");
            // The upgrade banner is hidden with GONE, so it also stops taking layout space.
            frameLayout.setVisibility(8);
            MainLayoutBinding mainLayoutBinding6 = this.mBinding;
            if (mainLayoutBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            View view5 = mainLayoutBinding6.swBoldNormal;
            Intrinsics.checkNotNullExpressionValue(view5, "mBinding.swBoldNormal");
            view5.setClickable(true);
            return;
        }
        // Not activated: the banner is shown and the gated switches are made unclickable, so a tap
        // on them does not change their state through the normal click path.
        MainLayoutBinding mainLayoutBinding10 = this.mBinding;
        if (mainLayoutBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        FrameLayout frameLayout2 = mainLayoutBinding10.flPro;
        Intrinsics.checkNotNullExpressionValue(frameLayout2, "mBinding.flPro");
        frameLayout2.setVisibility(View.VISIBLE);
        MainLayoutBinding mainLayoutBinding11 = this.mBinding;
        if (mainLayoutBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        View view9 = mainLayoutBinding11.swFloatEnergy;
        Intrinsics.checkNotNullExpressionValue(view9, "mBinding.swFloatEnergy");
        view9.setClickable(false);
        MainLayoutBinding mainLayoutBinding12 = this.mBinding;
        if (mainLayoutBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        View view10 = mainLayoutBinding12.swNotifiSpeaking;
        Intrinsics.checkNotNullExpressionValue(view10, "mBinding.swNotifiSpeaking");
        view10.setClickable(false);
        MainLayoutBinding mainLayoutBinding13 = this.mBinding;
        if (mainLayoutBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        View view11 = mainLayoutBinding13.swAutoDismiss;
        Intrinsics.checkNotNullExpressionValue(view11, "mBinding.swAutoDismiss");
        view11.setClickable(false);
        MainLayoutBinding mainLayoutBinding14 = this.mBinding;
        if (mainLayoutBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        View view12 = mainLayoutBinding14.swNonConnectedDialog;
        Intrinsics.checkNotNullExpressionValue(view12, "mBinding.swNonConnectedDialog");
        view12.setClickable(false);
        MainLayoutBinding mainLayoutBinding18 = this.mBinding;
        if (mainLayoutBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        View view15 = mainLayoutBinding18.swBoldNormal;
        Intrinsics.checkNotNullExpressionValue(view15, "mBinding.swBoldNormal");
        view15.setClickable(false);

        MainLayoutBinding mainLayoutBinding20 = this.mBinding;
        if (mainLayoutBinding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Each gated switch is forced off so that the screen does not show a feature the user
        // cannot use.
        BaseSwitcher.setChecked$default(mainLayoutBinding20.swFloatEnergy, false, false, 2, null);
        MainLayoutBinding mainLayoutBinding21 = this.mBinding;
        if (mainLayoutBinding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BaseSwitcher.setChecked$default(mainLayoutBinding21.swNotifiSpeaking, false, false, 2, null);
        MainLayoutBinding mainLayoutBinding22 = this.mBinding;
        if (mainLayoutBinding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BaseSwitcher.setChecked$default(mainLayoutBinding22.swAutoDismiss, false, false, 2, null);
        MainLayoutBinding mainLayoutBinding23 = this.mBinding;
        if (mainLayoutBinding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BaseSwitcher.setChecked$default(mainLayoutBinding23.swNonConnectedDialog, false, false, 2, null);
        MainLayoutBinding mainLayoutBinding24 = this.mBinding;
        if (mainLayoutBinding24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BaseSwitcher.setChecked$default(mainLayoutBinding24.swBoldNormal, false, false, 2, null);
        // The matching preferences are reset to false, so the services that read them and the
        // restores in setupListeners see the features as off. Without this, a previously enabled
        // feature would be restored as on.
        Prefs.Companion.putBoolean("notifi_speaking_service", false);
        Prefs.Companion.putBoolean("float_energy", false);
        Prefs.Companion.putBoolean("auto_dismiss", false);
        Prefs.Companion.putBoolean("non_connected_dialog", false);
        Prefs.Companion.putBoolean("bold_normal", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Missing overlay permission or coarse location permission opens the guide screen. The
        // rest of initView runs in both cases, so this screen is built under the guide and is
        // there when the user returns.
        if (!Settings.canDrawOverlays(this) || (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED)) {
            AnkoInternals.internalStartActivity(this, GuideActivity.class, new Pair[0]);
        } else {
            SystemSettings.Companion.initDefaultPreferences(this);
            // Default preferences and the background starter are set up only once both permissions
            // are granted. On the guide path this happens on a later launch.
            Starter.Companion.start(this);
        }
        // The base class creates the binding from getLayoutId, and this cast assumes that layout
        // is main_layout.
        this.mBinding = (MainLayoutBinding) getBinding();
        MainLayoutBinding mainLayoutBinding = this.mBinding;
        if (mainLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // The layout binds its click attributes to the methods of ViewClickHandler, so those taps
        // work without any findViewById.
        mainLayoutBinding.setHandler(new ViewClickHandler());
        // The receiver is registered before setupAppBar reads PodsService's state, so a broadcast
        // sent after registration cannot be missed between the initial read and the subscription.
        registerDeviceReceiver();
        setupAppBar();
        setupListeners();
        showTips();
    }

    @Override
    protected int getLayoutId() {
        // Used by the base class to inflate the screen and create the binding that initView then
        // casts.
        return R.layout.main_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each request code restores the state that its launched screen may have changed: 1 the
        // activation gates, 2 and 5 a switch from its preference, 3 the speaking switch from its
        // preference, and 4 and 6 a switch from whether notification access is now granted.
        switch (requestCode) {
            case 1:
                // Runs on every request-code-1 result, success or not, so a cancelled upgrade
                // still re-locks the gated switches.
                updateProFeatures();
                if (App.activation.isActivated()) {
                    Menu menu2 = this.mMenu;
                    if (menu2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMenu");
                    }
                    // After a successful activation, the first menu item shows the filled icon.
                    // This needs mMenu, so the result must arrive after onCreateOptionsMenu.
                    menu2.getItem(0).setIcon(R.drawable.ic_sync_cloudy);
                    return;
                }
                return;
            case 2:
                MainLayoutBinding mainLayoutBinding = this.mBinding;
                if (mainLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                }
                BaseSwitcher.setChecked$default(mainLayoutBinding.switcherTwelve, Prefs.Companion.getBoolean("notify_show_state", true), false, 2, null);
                return;
            case 3:
                MainLayoutBinding mainLayoutBinding2 = this.mBinding;
                if (mainLayoutBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                }
                BaseSwitcher.setChecked$default(mainLayoutBinding2.swNotifiSpeaking, Prefs.Companion.getBoolean("notifi_speaking_service", false), false, 2, null);
                return;
            case 4:
                // Result of the notification-access screen opened by NotifiSpeakingListener. The
                // switch shows whether access is now granted, not the preference value that was
                // saved when the switch was turned on.
                if (NotificationService.isAccessEnabled()) {
                    MainLayoutBinding mainLayoutBinding3 = this.mBinding;
                    if (mainLayoutBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }
                    BaseSwitcher.setChecked$default(mainLayoutBinding3.swNotifiSpeaking, true, false, 2, null);
                    return;
                }
                MainLayoutBinding mainLayoutBinding4 = this.mBinding;
                if (mainLayoutBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                }
                BaseSwitcher.setChecked$default(mainLayoutBinding4.swNotifiSpeaking, false, false, 2, null);
                return;
            case 5:
                MainLayoutBinding mainLayoutBinding5 = this.mBinding;
                if (mainLayoutBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                }
                // ActionActivity may have changed "action_settings", so switcherOne is set from
                // the stored value.
                BaseSwitcher.setChecked$default(mainLayoutBinding5.switcherOne, Prefs.Companion.getBoolean("action_settings", false), false, 2, null);
                return;
            case 6:
                // Result of the access screen opened by ActionSettingsListener. switcherOne turns
                // off if the user came back without granting access.
                if (NotificationService.isAccessEnabled()) {
                    MainLayoutBinding mainLayoutBinding6 = this.mBinding;
                    if (mainLayoutBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }
                    BaseSwitcher.setChecked$default(mainLayoutBinding6.switcherOne, true, false, 2, null);
                    return;
                }
                MainLayoutBinding mainLayoutBinding7 = this.mBinding;
                if (mainLayoutBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                }
                BaseSwitcher.setChecked$default(mainLayoutBinding7.switcherOne, false, false, 2, null);
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource must define at least two items, because getItem(0) and getItem(1)
        // below are read by position, not by id.
        getMenuInflater().inflate(R.menu.mainmenu, menu);
        if (menu == null) {
            Intrinsics.throwNpe();
        }
        this.mMenu = menu;
        if (App.activation.isActivated()) {
            // The first item's icon shows activation state: filled when activated, empty
            // otherwise. onActivityResult updates it after a successful upgrade.
            menu.getItem(0).setIcon(R.drawable.ic_sync_cloudy);
        } else {
            menu.getItem(0).setIcon(R.drawable.ic_sync_cloudy_empty);
        }
        // When "ui_update_dialog" is true, the second menu item is hidden. It stays visible by
        // default.
        if (Prefs.Companion.getBoolean("ui_update_dialog", false)) {
            MenuItem item = menu.getItem(1);
            Intrinsics.checkNotNullExpressionValue(item, "menu.getItem(1)");
            item.setVisible(false);
        }
        // Returning true makes the options menu show.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further connection broadcasts reaching this activity. Cancelling
        // both timers stops their threads from posting more view work after destruction.
        super.onDestroy();
        LocalBroadcastManager localBroadcastManager = this.broadcastManager;
        if (localBroadcastManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("broadcastManager");
        }
        localBroadcastManager.unregisterReceiver(this.connectionReceiver);
        // refreshTimer is set in setupAppBar. connectedTimer exists only after at least one
        // connected broadcast, so both are null-checked.
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }
        if (this.connectedTimer != null) {
            this.connectedTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK. Back moves the whole task to the background and does
        // not finish this activity, so onDestroy is not reached and the receiver and timers keep
        // running.
        if (keyCode == 4) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // The upgrade item uses request code 1, so the activation gates and menu icon are
        // refreshed when ProActivity returns.
        if (itemId == R.id.action_vip) {
            startActivityForResult(new Intent(this, ProActivity.class), 1);
        } else if (itemId == R.id.action_rename) {
            // Renaming is offered only while connected. The dialog cannot be cancelled by back or
            // an outside tap, so the user must pick a button.
            if (PodsService.connected) {
                EditText inputText = new EditText(this);
                AlertDialog.Builder renameBuilder = new AlertDialog.Builder(this);
                renameBuilder.setTitle(getString(R.string.rename_device_name));
                renameBuilder.setMessage(getString(R.string.device_name_rename));
                renameBuilder.setCancelable(false);
                renameBuilder.setView(inputText);
                renameBuilder.setPositiveButton(getString(R.string.confirm), new RenameDeviceListener(inputText));
                renameBuilder.setNegativeButton(getString(R.string.cancel), NoOpClickListener.INSTANCE);
                renameBuilder.show();
            } else {
                Toasts.Companion.showShortToast(getString(R.string.please_connect_device));
            }
        }
        // Returns true for every item, including ids not handled above, so no selection is passed
        // on to the base class.
        return true;
    }

    /**
     * Click target bound from the layout in initView. Each method receives the tapped view and
     * takes its context from it, so the class holds no reference to the activity.
     */
    public static final class ViewClickHandler {

        public final void openAbout(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            view.getContext().startActivity(new Intent(view.getContext(), AboutActivity.class));
        }

        @SuppressLint({"WrongConstant"})
        public final void openTutorial(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            Context context = view.getContext();
            Activation.Companion companion = Activation.Companion;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Delegates to the Activation companion, which takes the context of the tapped view.
            companion.openAlipayQr(context);
        }

        public final void openFeedback(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            view.getContext().startActivity(new Intent(view.getContext(), FeedBackActivity.class));
        }

        /**
         * Same rename flow as the options-menu item, but it builds the dialog from the tapped
         * view's context and saves through DeviceNameSaveListener.
         */
        public final void renameDevice(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            Context context = view.getContext();
            if (PodsService.connected) {
                EditText inputText = new EditText(context);
                AlertDialog.Builder renameBuilder = new AlertDialog.Builder(context);
                renameBuilder.setTitle(context.getString(R.string.rename_device_name));
                renameBuilder.setMessage(context.getString(R.string.device_name_rename));
                renameBuilder.setCancelable(false);
                renameBuilder.setView(inputText);
                renameBuilder.setPositiveButton(context.getString(R.string.confirm), new DeviceNameSaveListener(inputText));
                renameBuilder.setNegativeButton(context.getString(R.string.cancel), CancelNoOpListener.instance);
                renameBuilder.show();
                return;
            }
            Toasts.Companion.showShortToast(context.getString(R.string.please_connect_device));
        }

        public final void openFind(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // The find screen is gated like the other paid features: users who are not activated
            // are sent to the upgrade screen instead.
            if (App.activation.isActivated()) {
                view.getContext().startActivity(new Intent(view.getContext(), FindActivity.class));
            } else {
                view.getContext().startActivity(new Intent(view.getContext(), ProActivity.class));
            }
        }

        public final void openProblems(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // The problems page address is passed as the "url" extra for ProblemActivity to load.
            Intent intent = new Intent(view.getContext(), ProblemActivity.class);
            intent.putExtra("url", "https://blog.example/archives/");
            view.getContext().startActivity(intent);
        }

        public final void checkForUpdate(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            Context context = view.getContext();
            // Same network gate as the launch-time update check. The work runs on a new thread
            // through UpdateChecker, and offline taps only show a toast.
            if (NetworkUtils.isNetworkAvailable(context)) {
                UpdateChecker updateChecker = new UpdateChecker(context);
                RunnableWrapper updateCheckFunction = new RunnableWrapper(updateChecker);
                InvokeBlockRunnable functionRunnable = new InvokeBlockRunnable(updateCheckFunction);
                new Thread(functionRunnable).start();
            } else {
                Toasts.Companion.showShortToast(context.getString(R.string.network_disconnect));
            }
        }
    }

    /**
     * Handles the "never show popups" switch: it saves the choice and hides or shows the popup
     * settings rows to match.
     */
    final class NoShowDialogListener extends Lambda implements Function1 {
        NoShowDialogListener() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            // p1 must be a non-null Boolean. A null value throws NullPointerException when
            // unboxed, and another type throws ClassCastException. invoke returns Unit because the
            // switch expects a function that returns nothing useful.
            applyNoShowDialog(((Boolean) p1).booleanValue());
            return Unit.INSTANCE;
        }

        public final void applyNoShowDialog(boolean isChecked) {
            if (isChecked) {
                Toasts.Companion.showShortToast("任何情况下都不再弹窗。");
            }
            Prefs.Companion.putBoolean("no_show_dialog", isChecked);
            // The rows are hidden when popups are turned off, so the argument is the negated
            // switch state. For example, checked true calls setDialogVisible(false).
            setDialogVisibility(MainActivity.this, !isChecked);
        }
    }

    /**
     * Handles the show-name switch: it saves the choice and shows the bold/normal option only
     * while names are shown.
     */
    final class ShowNameListener extends Lambda implements Function1 {
        ShowNameListener() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            applyShowName(((Boolean) p1).booleanValue());
            return Unit.INSTANCE;
        }

        public final void applyShowName(boolean isChecked) {
            if (!isChecked) {
                Toasts.Companion.showShortToast("关闭不再显示耳机名。");
            }
            Prefs.Companion.putBoolean("show_name", isChecked);
            FrameLayout frameLayout = MainActivity.getBinding(MainActivity.this).flBoldNormal;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "mBinding.flBoldNormal");
            // The same rule setDialogVisible applies: flBoldNormal is shown only while the
            // show-name switch is on.
            frameLayout.setVisibility(!isChecked ? 8 : 0);
        }
    }

    /**
     * Saves the floating battery view setting and shows its two position sliders only while it is
     * on.
     */
    final class FloatEnergyListener extends Lambda implements Function1 {
        FloatEnergyListener() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            applyFloatEnergy(((Boolean) p1).booleanValue());
            return Unit.INSTANCE;
        }

        public final void applyFloatEnergy(boolean isChecked) {
            Prefs.Companion.putBoolean("float_energy", isChecked);
            View view = MainActivity.getBinding(MainActivity.this).seekFloatxEnergy;
            Intrinsics.checkNotNullExpressionValue(view, "mBinding.seekFloatxEnergy");
            view.setVisibility(!isChecked ? 8 : 0);
            View view2 = MainActivity.getBinding(MainActivity.this).seekFloatyEnergy;
            Intrinsics.checkNotNullExpressionValue(view2, "mBinding.seekFloatyEnergy");
            view2.setVisibility(!isChecked ? 8 : 0);
        }
    }

    /**
     * Saves the spoken-notification setting and, when it is turned on without notification access,
     * opens the access settings with request code 4.
     */
    final class NotifiSpeakingListener extends Lambda implements Function1 {
        NotifiSpeakingListener() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            applyNotifiSpeaking(((Boolean) p1).booleanValue());
            return Unit.INSTANCE;
        }

        public final void applyNotifiSpeaking(boolean isChecked) {
            Prefs.Companion.putBoolean("notifi_speaking_service", isChecked);
            if (isChecked) {
                // This call runs only when isChecked is true, so it always passes false. Turning
                // the switch off leaves the service's paused state as it was.
                NotificationService.setPaused(!isChecked);
            }
            // When access is missing, the result of request code 4 later sets the switch from
            // whether access was granted. With access already granted, only a confirmation toast
            // is shown.
            if (isChecked && !NotificationService.isAccessEnabled()) {
                MainActivity.this.startActivityForResult(NotifyPreferences.createAccessIntent(), 4);
                Toasts.Companion.showShortToast("请重新开启通知使用权，App更多设置点击左侧文字部分进入设置");
            } else if (isChecked && NotificationService.isAccessEnabled()) {
                Toasts.Companion.showShortToast("服务已开启，更多设置点击左侧文字部分进入设置");
            }
        }
    }

    /**
     * Saves the choice to pop up even without a phone connection, and shows its threshold slider
     * only while it is on.
     */
    final class NonConnectDialogListener extends Lambda implements Function1 {
        NonConnectDialogListener() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            applyNonConnectDialog(((Boolean) p1).booleanValue());
            return Unit.INSTANCE;
        }

        public final void applyNonConnectDialog(boolean isChecked) {
            // The toast text differs by state, so every change is confirmed to the user.
            Toasts.Companion.showShortToast(!isChecked ? "已关闭不连接手机也弹出耳机状态。" : "不连接手机也弹出耳机状态。");
            View view = MainActivity.getBinding(MainActivity.this).seekNonConnect;
            Intrinsics.checkNotNullExpressionValue(view, "mBinding.seekNonConnect");
            view.setVisibility(!isChecked ? 8 : 0);
            Prefs.Companion.putBoolean("non_connected_dialog", isChecked);
        }
    }

    /**
     * Starts or stops the audio service with the switch and saves the choice. It shows a one-time
     * tip on the first use.
     */
    final class ActionSettingsListener extends Lambda implements Function1 {
        ActionSettingsListener() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            applyActionSettings(((Boolean) p1).booleanValue());
            return Unit.INSTANCE;
        }

        public final void applyActionSettings(boolean isChecked) {
            Intent intent = new Intent(MainActivity.this, AirpodAudioService.class);
            intent.putExtra("quit_command", 0);
            // "action_setting_first" defaults to false and is set to true after the long toast, so
            // the tip appears on the first toggle only, whichever direction it goes.
            if (!Prefs.Companion.getBoolean("action_setting_first", false)) {
                Toasts.Companion.showLongToast("你好，检测到你第一次使用本功能。\n点击左侧[动作设置]，可以进行详细设置。");
                Prefs.Companion.putBoolean("action_setting_first", true);
            }
            Prefs.Companion.putBoolean("action_settings", isChecked);
            if (isChecked) {
                // Starting uses the same Android O split as the launch-time start in
                // setupListeners. Stopping uses the same intent class, so it reaches the same
                // service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    MainActivity.this.startForegroundService(intent);
                } else {
                    MainActivity.this.startService(intent);
                }
            } else {
                MainActivity.this.stopService(intent);
            }
            // The service starts before access is checked. If access is missing, request code 6
            // later sets switcherOne from whether the user granted it.
            if (isChecked && !NotificationService.isAccessEnabled()) {
                MainActivity.this.startActivityForResult(NotifyPreferences.createAccessIntent(), 6);
                Toasts.Companion.showShortToast("请重新开启通知使用权，App更多设置点击左侧文字部分进入设置");
            }
        }
    }

    /**
     * Saves the auto-dismiss setting and shows its time slider only while it is on, matching the
     * restore rule in setupListeners.
     */
    final class AutoDismissListener extends Lambda implements Function1 {
        AutoDismissListener() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            applyAutoDismiss(((Boolean) p1).booleanValue());
            return Unit.INSTANCE;
        }

        public final void applyAutoDismiss(boolean isChecked) {
            Prefs.Companion.putBoolean("auto_dismiss", isChecked);
            View view = MainActivity.getBinding(MainActivity.this).seekDismiss;
            Intrinsics.checkNotNullExpressionValue(view, "mBinding.seekDismiss");
            view.setVisibility(!isChecked ? 8 : 0);
        }
    }
}
