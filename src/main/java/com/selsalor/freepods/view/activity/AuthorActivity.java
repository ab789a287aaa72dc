/*
 * Shows the author screen from a data-bound layout. initView takes the binding from the base
 * class, gives it a ClickHandler and then configures the toolbar. setupToolbar reads the stored
 * binding, so it must run after that binding is assigned. The toolbar's navigation icon closes the
 * activity, and the handler's two methods pass the clicked view's context to Activation.companion.
 */
package com.selsalor.freepods.view.activity;

import androidx.appcompat.app.ActionBar;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.selsalor.freepods.R;
import com.selsalor.freepods.databinding.ActivityAuthorBinding;
import com.selsalor.freepods.dialog.Activation;
import com.selsalor.freepods.base.BaseActivity;

import org.jetbrains.annotations.NotNull;

public final class AuthorActivity extends BaseActivity {
    @Nullable
    private ActivityAuthorBinding binding;

    /**
     * Assumes binding is already set and that setSupportActionBar leaves a non-null action bar;
     * otherwise these calls fail with a NullPointerException.
     */
    private final void setupToolbar() {
        ActivityAuthorBinding viewDataBinding = binding;
        setSupportActionBar(viewDataBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar actionBar2 = getSupportActionBar();
        actionBar2.setDisplayShowHomeEnabled(true);
        viewDataBinding = binding;
        viewDataBinding.toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        finish();
                    }
                });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The cast relies on getLayoutId returning activity_author, whose generated binding class
        // is ActivityAuthorBinding.
        binding = (ActivityAuthorBinding) getBinding();
        ActivityAuthorBinding viewDataBinding = binding;
        viewDataBinding.setClickHandler(new ClickHandler());
        setupToolbar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_author;
    }

    /**
     * The class is static and has no fields, so it keeps no reference to the activity and works
     * only from each clicked view's context.
     */
    public static final class ClickHandler {
        @SuppressLint("WrongConstant")
        public final void onPrimaryClick(@NotNull View view) {
            Activation.Companion companion = Activation.companion;
            Context context = view.getContext();
            companion.openAlipayQr(context);
        }

        public final void onSecondaryClick(@NotNull View view) {
            Activation.Companion companion = Activation.companion;
            Context context = view.getContext();
            companion.openGithub(context);
        }
    }
}
