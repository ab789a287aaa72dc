package com.selsalor.freepods.base;

import analytics.PageStats;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseActivity extends AppCompatActivity {
    private ViewDataBinding dataBinding;

    // Transparent status bar drawn over the layout, with dark status bar icons.
    private final void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().clearFlags(67108864);
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(1280);
            getWindow().addFlags(Integer.MIN_VALUE);
            Window window2 = getWindow();
            window2.setStatusBarColor(0);
            Window window3 = getWindow();
            View decorView2 = window3.getDecorView();
            decorView2.setSystemUiVisibility(9216);
        }
    }

    protected <T extends ViewDataBinding> T getBinding() {
        return (T) this.dataBinding;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            setupStatusBar();
            ViewDataBinding binding = DataBindingUtil.setContentView(this, getLayoutId());
            this.dataBinding = binding;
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
