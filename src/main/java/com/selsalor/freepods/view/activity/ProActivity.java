package com.selsalor.freepods.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.selsalor.freepods.App;
import com.selsalor.freepods.R;
import com.selsalor.freepods.base.BaseActivity;
import com.selsalor.freepods.databinding.ProBaseBinding;
import com.selsalor.freepods.dialog.Activation;

/**
 * Shows whether this phone is activated and lets the user buy and activate. Activation is only
 * ever the licence server's answer for this phone id, asked through App.checkActivation().
 * MainActivity opens this screen with request code 1 and rechecks the pro features on return.
 */
public final class ProActivity extends BaseActivity {
    /** How long after asking the server the state line is read again. */
    private static final long STATE_REFRESH_DELAY = 3000;

    private ProBaseBinding mBinding;
    private final Handler mHandler = new Handler();
    private final Runnable showStateTask = new Runnable() {
        @Override
        public void run() {
            showState();
        }
    };

    /**
     * Bound to the buy, tutorial and blog buttons through setHandler in initView. Each handler
     * works from the clicked view's context.
     */
    public static final class ClickHandlers {

        public final void onBuyClick(View view) {
            Activation.Companion.openAlipayQr(view.getContext());
        }

        public final void onTutorialClick(View view) {
            Intent intent = new Intent(view.getContext(), ProblemActivity.class);
            intent.putExtra("url", "https://help.example/blog/");
            view.getContext().startActivity(intent);
        }

        public final void onBlogClick(View view) {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.example/")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pro;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding = (ProBaseBinding) getBinding();
        mBinding.setHandler(new ClickHandlers());
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Asks the licence server again; the answer is shown once it has had time to come back.
        mBinding.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.Companion.checkActivation();
                mBinding.subtitleText.setText(R.string.pro_checking);
                mHandler.removeCallbacks(showStateTask);
                mHandler.postDelayed(showStateTask, STATE_REFRESH_DELAY);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showState();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(showStateTask);
        super.onDestroy();
    }

    private void showState() {
        mBinding.subtitleText.setText(App.Companion.isActivated() ? R.string.pro_state_active : R.string.pro_state_inactive);
    }
}
