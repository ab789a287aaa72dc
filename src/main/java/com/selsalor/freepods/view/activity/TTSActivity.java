/*
 * Screen of TTS options that binds the tts_base layout, gives the binding a Handlers instance for
 * its clicks, and sets up a toolbar whose back arrow finishes the activity. Three handlers build
 * an input MaterialDialog and pair a save callback, which writes the text to preferences, with a
 * dismiss callback. The fourth starts the intent from SystemSettings. initView must assign
 * mBinding before setupToolbar reads it.
 */
package com.selsalor.freepods.view.activity;

import androidx.appcompat.app.ActionBar;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.selsalor.freepods.R;
import com.selsalor.freepods.base.BaseActivity;
import com.selsalor.freepods.databinding.TtsBaseBinding;
import com.selsalor.freepods.util.SystemSettings;

public final class TTSActivity extends BaseActivity {

  /**
   * Set only in initView; setupToolbar throws an uninitialized-property exception if it is still
   * null.
   */
  private TtsBaseBinding mBinding;

  // Click handlers handed to the layout binding.
  public static final class Handlers {

    /**
     * Builds the range dialog from the dialog_input custom view and its et_name field; the
     * positive button saves through SaveLabelCallback and the negative button closes through
     * CancelCallback.
     */
    public final void showRangeDialog(View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Context context = view.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
      dialog.title(null, context.getString(R.string.label_param_range));
      dialog.message(null, context.getString(R.string.label_msg_range), null);
      DialogCustomViewExtKt.customView(dialog, Integer.valueOf(R.layout.dialog_input), null, false, false, false, false);
      // getCustomView is read only after customView has set dialog_input, so et_name can be found
      // in it.
      EditText name = (EditText) DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.et_name);
      Intrinsics.checkExpressionValueIsNotNull(name, "name");
      // The hint is label_sample's text followed by "100".
      name.setHint(context.getString(R.string.label_sample) + "100");
      dialog.positiveButton(null, null, new SaveLabelCallback(dialog, name, context));
      dialog.negativeButton(null, null, new CancelCallback(dialog));
      dialog.show();
    }

    /**
     * Same build as showRangeDialog, but with the service-title strings, SaveTitleCallback and
     * DismissCallback.
     */
    public final void showTitleDialog(View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Context context = view.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
      dialog.title(null, context.getString(R.string.label_service_title));
      dialog.message(null, context.getString(R.string.label_message_service_title), null);
      DialogCustomViewExtKt.customView(dialog, Integer.valueOf(R.layout.dialog_input), null, false, false, false, false);
      EditText name = (EditText) DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.et_name);
      Intrinsics.checkExpressionValueIsNotNull(name, "name");
      // Adding the int 0 to a String concatenates, so the hint ends in the character 0.
      name.setHint(context.getString(R.string.label_sample) + 0);
      dialog.positiveButton(null, null, new SaveTitleCallback(dialog, name, context));
      dialog.negativeButton(null, null, new DismissCallback(dialog));
      dialog.show();
    }

    /**
     * Name variant that uses the label_param_name strings, saves through SaveNameCallback and
     * closes through DismissAction.
     */
    public final void showNameDialog(View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Context context = view.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
      dialog.title(null, context.getString(R.string.label_param_name));
      dialog.message(null, context.getString(R.string.label_msg_name), null);
      DialogCustomViewExtKt.customView(dialog, Integer.valueOf(R.layout.dialog_input), null, false, false, false, false);
      EditText name = (EditText) DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.et_name);
      Intrinsics.checkExpressionValueIsNotNull(name, "name");
      name.setHint(context.getString(R.string.label_sample) + 0);
      dialog.positiveButton(null, null, new SaveNameCallback(dialog, name, context));
      dialog.negativeButton(null, null, new DismissAction(dialog));
      dialog.show();
    }

    /**
     * Starts the intent from SystemSettings.Companion.getTtsSettingsIntent() with the clicked
     * view's context.
     */
    public final void openSettings(View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Context context = view.getContext();
      SystemSettings.Companion companion = SystemSettings.Companion;
      Intent ttsSettingsIntent = companion.getTtsSettingsIntent();
      context.startActivity(ttsSettingsIntent);
    }
  }

  /**
   * Installs the binding's toolbar as the support action bar, turns on the up arrow, sets a fixed
   * title and makes a navigation click finish the activity.
   */
  private final void setupToolbar() {
    TtsBaseBinding ttsBaseBinding = this.mBinding;
    if (ttsBaseBinding != null) {
      // setSupportActionBar must come first, because the getSupportActionBar calls below read the
      // bar it installs; a null result at any step ends in throwNpe.
      setSupportActionBar(ttsBaseBinding.toolbar);
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
          actionBar2.setDisplayShowHomeEnabled(true);
          ActionBar actionBar3 = getSupportActionBar();
          if (actionBar3 != null) {
            Intrinsics.checkExpressionValueIsNotNull(actionBar3, "supportActionBar!!");
            actionBar3.setTitle("TTS设置");
            TtsBaseBinding ttsBaseBinding2 = this.mBinding;
            if (ttsBaseBinding2 != null) {
              ttsBaseBinding2.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                  // The back arrow only closes this activity and sets no result.
                  TTSActivity.this.finish();
                }
              });
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("mBinding");
              throw null;
            }
          } else {
            Intrinsics.throwNpe();
            throw null;
          }
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
    }
  }

  @Override
  protected int getLayoutId() {
    // Returns the tts_base layout id for the base class.
    return R.layout.tts_base;
  }

  @Override
  protected void initView(Bundle bundle) {
    // The cast requires getBinding to return a TtsBaseBinding; a null result leads to the
    // uninitialized-property exception below.
    TtsBaseBinding ttsBaseBinding = (TtsBaseBinding) getBinding();
    this.mBinding = ttsBaseBinding;
    if (ttsBaseBinding != null) {
      // The handler is set before the toolbar setup, and setupToolbar relies on mBinding having
      // been assigned just above.
      ttsBaseBinding.setHandler(new Handlers());
      setupToolbar();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
    }
  }
}
