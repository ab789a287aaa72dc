package com.selsalor.freepods.view.activity;

import O00000oo.O000000o.O000000o.O00000o0;

import O0000O0o.O0000ooO.O00000o.O0000Oo_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.selsalor.freepods.R;
import com.selsalor.freepods.base.BaseActivity;
import com.selsalor.freepods.databinding.TtsBaseBinding;
import com.selsalor.freepods.util.SystemSettings;

/**
 * Screen for the TTS options. Each field is edited in its own input dialog, and the value is
 * written to NotifyPreferences.
 */
public final class TTSActivity extends BaseActivity {

  private TtsBaseBinding mBinding;

  // Click handlers handed to the layout binding.
  public static final class Handlers {

    /**
     * Opens the range dialog. SaveLabelCallback stores its value under key_bind_func, not under a
     * range-named key.
     */
    public final void showRangeDialog(View view) {
      O0000Oo_2.O00000Oo(view, "view");
      Context context = view.getContext();
      O0000Oo_2.O000000o(context, "context");
      O00000o0 dialog = new O00000o0(context, null, 2, null);
      O00000o0.O000000o(dialog, null, context.getString(R.string.label_param_range), 1, null);
      O00000o0.O000000o(dialog, null, context.getString(R.string.label_msg_range), null, 5, null);
      O00000oo.O000000o.O000000o.O0000o.O000000o.O000000o(dialog, Integer.valueOf(R.layout.dialog_input), null, false, false, false, false, 62, null);
      EditText name = (EditText) O00000oo.O000000o.O000000o.O0000o.O000000o.O000000o(dialog).findViewById(R.id.name);
      O0000Oo_2.O000000o(name, "name");
      // The hint reads label_sample followed by "100". The other two dialogs append the int 0,
      // which concatenates to "0".
      name.setHint(context.getString(R.string.label_sample) + "100");
      // The callback keeps the EditText and reads its text only when the button fires, so it saves
      // whatever was typed by then.
      O00000o0.O00000o0(dialog, null, null, new SaveLabelCallback(dialog, name, context), 3, null);
      O00000o0.O00000Oo(dialog, null, null, new CancelCallback(dialog), 3, null);
      dialog.show();
    }

    /**
     * Opens the title dialog. It uses the same layout and flow as showRangeDialog, but saves
     * through SaveTitleCallback and closes through DismissCallback.
     */
    public final void showTitleDialog(View view) {
      O0000Oo_2.O00000Oo(view, "view");
      Context context = view.getContext();
      O0000Oo_2.O000000o(context, "context");
      O00000o0 dialog = new O00000o0(context, null, 2, null);
      O00000o0.O000000o(dialog, null, context.getString(R.string.label_service_title), 1, null);
      O00000o0.O000000o(dialog, null, context.getString(R.string.label_message_service_title), null, 5, null);
      O00000oo.O000000o.O000000o.O0000o.O000000o.O000000o(dialog, Integer.valueOf(R.layout.dialog_input), null, false, false, false, false, 62, null);
      EditText name = (EditText) O00000oo.O000000o.O000000o.O0000o.O000000o.O000000o(dialog).findViewById(R.id.name);
      O0000Oo_2.O000000o(name, "name");
      name.setHint(context.getString(R.string.label_sample) + 0);
      O00000o0.O00000o0(dialog, null, null, new SaveTitleCallback(dialog, name, context), 3, null);
      O00000o0.O00000Oo(dialog, null, null, new DismissCallback(dialog), 3, null);
      dialog.show();
    }

    /**
     * Opens the name dialog. SaveNameCallback saves its value under key_name.
     */
    public final void showNameDialog(View view) {
      O0000Oo_2.O00000Oo(view, "view");
      Context context = view.getContext();
      O0000Oo_2.O000000o(context, "context");
      O00000o0 dialog = new O00000o0(context, null, 2, null);
      O00000o0.O000000o(dialog, null, context.getString(R.string.label_param_name), 1, null);
      O00000o0.O000000o(dialog, null, context.getString(R.string.label_msg_name), null, 5, null);
      O00000oo.O000000o.O000000o.O0000o.O000000o.O000000o(dialog, Integer.valueOf(R.layout.dialog_input), null, false, false, false, false, 62, null);
      EditText name = (EditText) O00000oo.O000000o.O000000o.O0000o.O000000o.O000000o(dialog).findViewById(R.id.name);
      O0000Oo_2.O000000o(name, "name");
      name.setHint(context.getString(R.string.label_sample) + 0);
      O00000o0.O00000o0(dialog, null, null, new SaveNameCallback(dialog, name, context), 3, null);
      O00000o0.O00000Oo(dialog, null, null, new DismissAction(dialog), 3, null);
      dialog.show();
    }

    /**
     * Hands off to the Intent from SystemSettings. Nothing is read back when the user returns.
     */
    public final void openSettings(View view) {
      O0000Oo_2.O00000Oo(view, "view");
      Context context = view.getContext();
      SystemSettings.Companion companion = SystemSettings.Companion;
      Intent ttsSettingsIntent = companion.getTtsSettingsIntent();
      context.startActivity(ttsSettingsIntent);
    }
  }

  /**
   * Must run after mBinding is assigned. Every else branch ends in throw null, so a missing
   * binding or action bar raises a NullPointerException instead of returning quietly.
   */
  private final void setupToolbar() {
    TtsBaseBinding ttsBaseBinding = this.mBinding;
    if (ttsBaseBinding != null) {
      O000000o(ttsBaseBinding.toolbar);
      androidx.appcompat.app.O000000o actionBar = O0000o00();
      if (actionBar != null) {
        actionBar.O00000o(true);
        androidx.appcompat.app.O000000o actionBar2 = O0000o00();
        if (actionBar2 != null) {
          actionBar2.O00000oo(true);
          androidx.appcompat.app.O000000o actionBar3 = O0000o00();
          if (actionBar3 != null) {
            O0000Oo_2.O000000o(actionBar3, "supportActionBar!!");
            actionBar3.O000000o("TTS设置");
            TtsBaseBinding ttsBaseBinding2 = this.mBinding;
            if (ttsBaseBinding2 != null) {
              // The navigation icon finishes this screen.
              ttsBaseBinding2.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                  TTSActivity.this.finish();
                }
              });
            } else {
              O0000Oo_2.O00000o0("mBinding");
              throw null;
            }
          } else {
            O0000Oo_2.O000000o();
            throw null;
          }
        } else {
          O0000Oo_2.O000000o();
          throw null;
        }
      } else {
        O0000Oo_2.O000000o();
        throw null;
      }
    } else {
      O0000Oo_2.O00000o0("mBinding");
      throw null;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.tts_base;
  }

  @Override
  protected void initView(Bundle bundle) {
    // The cast relies on getLayoutId returning tts_base, whose binding class is TtsBaseBinding.
    TtsBaseBinding ttsBaseBinding = (TtsBaseBinding) getBinding();
    // Assigned before setupToolbar runs, because that method reads the field, not this local.
    this.mBinding = ttsBaseBinding;
    if (ttsBaseBinding != null) {
      ttsBaseBinding.setHandler(new Handlers());
      setupToolbar();
    } else {
      O0000Oo_2.O00000o0("mBinding");
      throw null;
    }
  }
}
