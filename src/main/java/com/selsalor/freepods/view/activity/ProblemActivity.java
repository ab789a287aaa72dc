package com.selsalor.freepods.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.selsalor.freepods.R;
import com.selsalor.freepods.base.BaseActivity;
import com.selsalor.freepods.databinding.FabWebViewBaseBinding;

/**
 * The help page: loads the page named by the "url" extra (from MainActivity and ActionActivity)
 * in its web view. The floating button closes it.
 */
public final class ProblemActivity extends BaseActivity {
    private FabWebViewBaseBinding mBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding = (FabWebViewBaseBinding) getBinding();
        // Links open inside the page instead of handing off to a browser.
        mBinding.webView.setWebViewClient(new WebViewClient());
        mBinding.webView.loadUrl(getIntent().getStringExtra("url"));
        mBinding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
