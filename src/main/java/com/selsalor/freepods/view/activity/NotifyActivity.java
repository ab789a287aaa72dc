/*
 * Notification settings screen. A master switcher (switcherOne) turns the notification on or off,
 * and three switchers pick one notification type: switcherFour for 1, switcherThree for 2 and
 * switcherTwo for 3. A seek bar sets the "notify_time" value. initView stores the view binding and
 * then calls initToolbar and setupListeners, both of which need that binding. setupListeners loads
 * the "notify_show_state", "sw_notify_type" and "notify_time" preferences into the widgets before
 * it attaches the listeners. Choosing a type forces the master on and the other two types off; a
 * change to the master is broadcast locally and saved.
 */
package com.selsalor.freepods.view.activity;

import com.selsalor.freepods.R;
import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selsalor.freepods.databinding.SwitcherPanelBinding;
import com.selsalor.freepods.base.BaseActivity;
import com.selsalor.freepods.util.Prefs;
import com.selsalor.freepods.view.widget.switcher.BaseSwitcher;
import com.selsalor.freepods.view.widget.switcher.SwitcherC;
import com.warkiz.widget.IndicatorSeekBar;

public final class NotifyActivity extends BaseActivity {
   /**
    * Assigned in initView. Every read checks it and throws an uninitialized-property exception
    * while it is still null, so no method here may run before initView.
    */
   private SwitcherPanelBinding binding;
   /**
    * The three type codes, 1, 2 and 3, are what gets stored under "sw_notify_type". typeThird is
    * also the default when nothing has been saved.
    */
   private final int typeFirst = 1;
   private final int typeSecond = 2;
   private final int typeThird = 3;

   /**
    * Static accessor used by the local listener classes to reach the binding. It throws instead of
    * returning null when initView has not yet assigned it.
    */
   public static final SwitcherPanelBinding bindingOf(NotifyActivity activity) {
      SwitcherPanelBinding panel = activity.binding;
      if(panel != null) {
         return panel;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      }
   }

   /**
    * This getter and the two below give the local listener classes the type code each one saves.
    */
   public static final int getTypeThird(NotifyActivity activity) {
      return activity.typeThird;
   }

   public static final int getTypeFirst(NotifyActivity activity) {
      return activity.typeFirst;
   }

   public static final int getTypeSecond(NotifyActivity activity) {
      return activity.typeSecond;
   }

   /**
    * Static entry point so that ShowStateListener can re-apply the saved type after the
    * notification is switched back on.
    */
   public static final void updateNotifyType(NotifyActivity activity) {
      activity.applyNotifyType();
   }

   // Checks only the switcher of the saved notification type.
   private final void applyNotifyType() {
      // With no saved value this reads 3, so switcherTwo ends up checked. A stored value other
      // than 1, 2 or 3 matches no branch, and all three switchers are left as they were.
      int type = Prefs.INSTANCE.getInt("sw_notify_type", this.typeThird);
      SwitcherPanelBinding panel;
      // Type 1 maps to switcherFour: that one is checked and switcherThree and switcherTwo are
      // cleared.
      if(type == this.typeFirst) {
         panel = this.binding;
         if(panel != null) {
            BaseSwitcher.setChecked$default(panel.switcherFour, true, false, 2, null);
            panel = this.binding;
            if(panel != null) {
               BaseSwitcher.setChecked$default(panel.switcherThree, false, false, 2, null);
               panel = this.binding;
               if(panel != null) {
                  BaseSwitcher.setChecked$default(panel.switcherTwo, false, false, 2, null);
                  return;
               }

               Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }

            throw null;
         }

         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      } else if(type == this.typeSecond) {
         panel = this.binding;
         if(panel != null) {
            BaseSwitcher.setChecked$default(panel.switcherFour, false, false, 2, null);
            panel = this.binding;
            if(panel != null) {
               BaseSwitcher.setChecked$default(panel.switcherThree, true, false, 2, null);
               panel = this.binding;
               if(panel != null) {
                  BaseSwitcher.setChecked$default(panel.switcherTwo, false, false, 2, null);
                  return;
               }

               Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }

            throw null;
         }

         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      } else if(type == this.typeThird) {
         panel = this.binding;
         if(panel != null) {
            BaseSwitcher.setChecked$default(panel.switcherFour, false, false, 2, null);
            panel = this.binding;
            if(panel != null) {
               BaseSwitcher.setChecked$default(panel.switcherThree, false, false, 2, null);
               panel = this.binding;
               if(panel != null) {
                  BaseSwitcher.setChecked$default(panel.switcherTwo, true, false, 2, null);
                  return;
               }

               Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }

            throw null;
         }

         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      }

   }

   /**
    * Makes the binding's toolbar the action bar, shows the up arrow and sets a fixed title, then
    * finishes the activity when the navigation icon is tapped. If getSupportActionBar returns null
    * at any step, throwNpe is called.
    */
   private final void initToolbar() {
      SwitcherPanelBinding panel = this.binding;
      if(panel != null) {
         // setSupportActionBar must run first. Otherwise the getSupportActionBar calls that follow
         // would not return the bar for this toolbar.
         this.setSupportActionBar(panel.toolbar);
         ActionBar actionBar = this.getSupportActionBar();
         if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar = this.getSupportActionBar();
            if(actionBar != null) {
               actionBar.setDisplayShowHomeEnabled(true);
               actionBar = this.getSupportActionBar();
               if(actionBar != null) {
                  Intrinsics.checkExpressionValueIsNotNull(actionBar, "supportActionBar!!");
                  actionBar.setTitle("通知设置");
                  panel = this.binding;
                  if(panel != null) {
                     panel.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                           NotifyActivity.this.finish();
                        }
                     });
                     return;
                  }

                  Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                  throw null;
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

   /**
    * Loads saved state into the widgets first and attaches the change listeners only afterwards.
    * That way the initial setChecked and setProgress calls cannot reach the listeners, which would
    * save preferences or send a broadcast.
    */
   private final void setupListeners() {
      // Runs before the master switcher is set, so the type switchers reflect "sw_notify_type"
      // even when the notification is saved as hidden.
      this.applyNotifyType();
      SwitcherPanelBinding panel = this.binding;
      if(panel != null) {
         // The master switcher defaults to on when "notify_show_state" has never been written.
         BaseSwitcher.setChecked$default(panel.switcherOne, Prefs.INSTANCE.getBoolean("notify_show_state", true), false, 2, null);
         panel = this.binding;
         if(panel != null) {
            // The stored value is divided by 6000 to get the progress. For example, a stored 15000
            // gives progress 2.5. NotifyTimeSeekListener multiplies by 6000 to write it back.
            panel.seekBar.setProgress(Prefs.INSTANCE.getInt("notify_time") / 6000.0F);
            panel = this.binding;
            if(panel != null) {
               IndicatorSeekBar seekBar = panel.seekBar;
               Intrinsics.checkExpressionValueIsNotNull(seekBar, "mBinding.seekNotifyTime");
               // The seek bar saves its value only when the user lifts the finger; dragging itself
               // writes nothing.
               seekBar.setOnSeekChangeListener(new NotifyTimeSeekListener());
               panel = this.binding;
               if(panel != null) {
                  // Master switcher listener. It first sends a local "notifi_show" broadcast
                  // carrying the new state under "notifi_show_result", then adjusts the type
                  // switchers, then saves "notify_show_state".
                  final class ShowStateListener extends Lambda implements Function1 {
                     ShowStateListener() {
                        super(1);
                     }

                     @Override
                     public Object invoke(Object checked) {
                        this.onCheckedChanged(((Boolean)checked).booleanValue());
                        return Unit.INSTANCE;
                     }

                     public final void onCheckedChanged(boolean checked) {
                        Intent intent = new Intent("notifi_show");
                        intent.putExtra("notifi_show_result", checked);
                        // LocalBroadcastManager delivers the intent only to receivers registered
                        // in this app's process.
                        LocalBroadcastManager.getInstance(NotifyActivity.this).sendBroadcast(intent);
                        NotifyActivity activity = NotifyActivity.this;
                        if(checked) {
                           // Turning the notification on re-checks the switcher of the saved type.
                           // Because "sw_notify_type" was never cleared, the previous choice comes
                           // back.
                           NotifyActivity.updateNotifyType(activity);
                        } else {
                           // Turning it off clears all three type switchers on screen but leaves
                           // "sw_notify_type" untouched.
                           BaseSwitcher.setChecked$default(NotifyActivity.bindingOf(activity).switcherFour, false, false, 2, null);
                           BaseSwitcher.setChecked$default(NotifyActivity.bindingOf(NotifyActivity.this).switcherThree, false, false, 2, null);
                           BaseSwitcher.setChecked$default(NotifyActivity.bindingOf(NotifyActivity.this).switcherTwo, false, false, 2, null);
                        }

                        // Saved last, after the broadcast and the switcher updates.
                        Prefs.INSTANCE.putBoolean("notify_show_state", checked);
                     }
                  }
                  panel.switcherOne.setOnCheckedChangeListener(new ShowStateListener());
                  panel = this.binding;
                  if(panel != null) {
                     // Each type switcher turns the others off; the last one turned off also hides the notification.
                     final class FirstTypeListener extends Lambda implements Function1 {
                        /**
                         * Listener for switcherFour, type 1. The class below for switcherThree and
                         * the one after it for switcherTwo follow the same pattern with their own
                         * codes and neighbours.
                         */
                        FirstTypeListener() {
                           super(1);
                        }

                        @Override
                        public Object invoke(Object checked) {
                           this.onCheckedChanged(((Boolean)checked).booleanValue());
                           return Unit.INSTANCE;
                        }

                        /**
                         * When checked, it saves typeFirst, forces the master on, and clears
                         * switcherThree and then switcherTwo. When unchecked, it returns if
                         * switcherThree or switcherTwo is still on. If neither is, it clears the
                         * master too. For example, unchecking switcherFour while the other two are
                         * off turns the notification switcher off.
                         */
                        public final void onCheckedChanged(boolean checked) {
                           SwitcherC other;
                           if(checked) {
                              // The type is saved before the other switchers change, so
                              // "sw_notify_type" already holds 1 when they update.
                              Prefs.INSTANCE.putInt("sw_notify_type", NotifyActivity.getTypeFirst(NotifyActivity.this));
                              BaseSwitcher.setChecked$default(NotifyActivity.bindingOf(NotifyActivity.this).switcherOne, true, false, 2, null);
                              BaseSwitcher.setChecked$default(NotifyActivity.bindingOf(NotifyActivity.this).switcherThree, false, false, 2, null);
                              other = NotifyActivity.bindingOf(NotifyActivity.this).switcherTwo;
                           } else {
                              if(checked || NotifyActivity.bindingOf(NotifyActivity.this).switcherThree.isChecked() || NotifyActivity.bindingOf(NotifyActivity.this).switcherTwo.isChecked()) {
                                 return;
                              }

                              other = NotifyActivity.bindingOf(NotifyActivity.this).switcherOne;
                           }

                           BaseSwitcher.setChecked$default(other, false, false, 2, null);
                        }
                     }
                     panel.switcherFour.setOnCheckedChangeListener(new FirstTypeListener());
                     panel = this.binding;
                     if(panel != null) {
                        // Listener for switcherThree, type 2. Checking it saves typeSecond, forces
                        // the master on, and clears switcherFour and switcherTwo. Unchecking it
                        // clears the master only if switcherFour and switcherTwo are both off.
                        final class SecondTypeListener extends Lambda implements Function1 {
                           SecondTypeListener() {
                              super(1);
                           }

                           @Override
                           public Object invoke(Object checked) {
                              this.onCheckedChanged(((Boolean)checked).booleanValue());
                              return Unit.INSTANCE;
                           }

                           public final void onCheckedChanged(boolean checked) {
                              SwitcherC other;
                              if(checked) {
                                 Prefs.INSTANCE.putInt("sw_notify_type", NotifyActivity.getTypeSecond(NotifyActivity.this));
                                 BaseSwitcher.setChecked$default(NotifyActivity.bindingOf(NotifyActivity.this).switcherOne, true, false, 2, null);
                                 BaseSwitcher.setChecked$default(NotifyActivity.bindingOf(NotifyActivity.this).switcherFour, false, false, 2, null);
                                 other = NotifyActivity.bindingOf(NotifyActivity.this).switcherTwo;
                              } else {
                                 if(checked || NotifyActivity.bindingOf(NotifyActivity.this).switcherFour.isChecked() || NotifyActivity.bindingOf(NotifyActivity.this).switcherTwo.isChecked()) {
                                    return;
                                 }

                                 other = NotifyActivity.bindingOf(NotifyActivity.this).switcherOne;
                              }

                              BaseSwitcher.setChecked$default(other, false, false, 2, null);
                           }
                        }
                        panel.switcherThree.setOnCheckedChangeListener(new SecondTypeListener());
                        panel = this.binding;
                        if(panel != null) {
                           // Listener for switcherTwo, type 3. Checking it saves typeThird, forces
                           // the master on, and clears switcherThree and switcherFour. Unchecking
                           // it clears the master only when those two are also off.
                           final class ThirdTypeListener extends Lambda implements Function1 {
                              ThirdTypeListener() {
                                 super(1);
                              }

                              @Override
                              public Object invoke(Object checked) {
                                 this.onCheckedChanged(((Boolean)checked).booleanValue());
                                 return Unit.INSTANCE;
                              }

                              public final void onCheckedChanged(boolean checked) {
                                 SwitcherC other;
                                 if(checked) {
                                    Prefs.INSTANCE.putInt("sw_notify_type", NotifyActivity.getTypeThird(NotifyActivity.this));
                                    BaseSwitcher.setChecked$default(NotifyActivity.bindingOf(NotifyActivity.this).switcherOne, true, false, 2, null);
                                    BaseSwitcher.setChecked$default(NotifyActivity.bindingOf(NotifyActivity.this).switcherThree, false, false, 2, null);
                                    other = NotifyActivity.bindingOf(NotifyActivity.this).switcherFour;
                                 } else {
                                    if(checked || NotifyActivity.bindingOf(NotifyActivity.this).switcherThree.isChecked() || NotifyActivity.bindingOf(NotifyActivity.this).switcherFour.isChecked()) {
                                       return;
                                    }

                                    other = NotifyActivity.bindingOf(NotifyActivity.this).switcherOne;
                                 }

                                 BaseSwitcher.setChecked$default(other, false, false, 2, null);
                              }
                           }
                           // This is the last listener attached, and setup completes normally only
                           // along this path. Every else branch above throws because the binding
                           // is unset.
                           panel.switcherTwo.setOnCheckedChangeListener(new ThirdTypeListener());
                           return;
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                     }

                     Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                     throw null;
                  }

                  Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                  throw null;
               }

               Intrinsics.throwUninitializedPropertyAccessException("mBinding");
               throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
         }

         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      }

      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_notify;
   }

   @Override
   protected void initView(Bundle savedInstanceState) {
      // Must be assigned before initToolbar and setupListeners run, since both read the binding
      // and throw when it is null.
      this.binding = (SwitcherPanelBinding)this.getBinding();
      this.initToolbar();
      this.setupListeners();
   }
}
