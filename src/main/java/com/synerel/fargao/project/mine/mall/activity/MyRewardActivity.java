/*
 * Reward list screen. start launches it without extras, and onCreate sets the layout and title,
 * then creates a MyRewardFragment, tells it which container to occupy, and shows it via
 * switchFragmentContent.
 */
package com.synerel.fargao.project.mine.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.fargao.project.mine.mall.fragment.MyRewardFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;

/**
 * 我的奖励
 */
public class MyRewardActivity extends TCActivity {
    /**
     * Activity 启动
     *
     * @param context {@link Context}
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyRewardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reward);
        setTitle("我的奖励");
        initFragment();
    }

    private void initFragment(){
        MyRewardFragment myRewardFragment = new MyRewardFragment();
        // The container id must be set before switchFragmentContent, which is given only the
        // fragment.
        myRewardFragment.setContainerId(R.id.activity_my_reward);
        switchFragmentContent(myRewardFragment);
    }
}
