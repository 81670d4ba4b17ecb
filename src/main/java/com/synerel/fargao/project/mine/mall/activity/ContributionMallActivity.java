/*
 * Screen for the contribution mall that only hosts a fragment. start launches it with a plain
 * Intent, and onCreate inflates the layout and passes this activity and the container view id to
 * ContributionMallFragment.initFragment.
 */
package com.synerel.fargao.project.mine.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.fargao.project.mine.mall.fragment.ContributionMallFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;

/**
 * 贡献值商店Activity
 */
public class ContributionMallActivity extends TCActivity {
    /**
     * Activity 启动
     *
     * @param context {@link Context}
     */
    public static void start(Context context) {
        // No extras are added, so every caller opens the screen the same way.
        Intent intent = new Intent(context, ContributionMallActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contribution_mall);
        // Must follow setContentView so the container id exists in the inflated layout.
        ContributionMallFragment.initFragment(this, R.id.activity_contribution_mall);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
