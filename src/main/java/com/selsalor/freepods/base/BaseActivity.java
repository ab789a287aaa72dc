/*
 * Base activity whose subclasses supply a layout id and an initView step. onCreate makes the
 * status bar transparent, inflates the layout through data binding, keeps the binding for
 * getBinding and then calls initView, while pause and resume are reported to PageStats.
 */
package com.selsalor.freepods.base;

import analytics.PageStats;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate before initView runs, and left null if the steps before it throw, since
     * onCreate catches that.
     */
    private ViewDataBinding dataBinding;

    // Transparent status bar drawn over the layout, with dark status bar icons.
    private final void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // This call replaces the flags set a few lines above, so the final state is layout
            // fullscreen plus light status bar, without layout stable.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * The cast is unchecked: T comes from the call site, and asking for the wrong binding class
     * fails with ClassCastException where the result is assigned.
     */
    protected <T extends ViewDataBinding> T getBinding() {
        return (T) this.dataBinding;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The status bar is set up before the content view, and the binding is stored before
        // initView so that initView can call getBinding. An exception from these steps is only
        // printed.
        try {
            setupStatusBar();
            this.dataBinding = DataBindingUtil.setContentView(this, getLayoutId());
            initView(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStats.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStats.onResume(this);
    }
}
