/*
 * Hosts the news search fragment in activity_information_new_search, without the base toolbar.
 * Back presses go to that fragment first, and the activity handles them only when the fragment
 * declines.
 */
package com.synerel.fargao.project.information.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.fargao.project.information.fragment.InformationNewSearchFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;

/**
 * 新闻搜索界面
 */
public class InformationNewSearchActivity extends TCActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, InformationNewSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_new_search);
        // The fragment is placed into the layout's root container, the same id that onBackPressed
        // later looks it up by.
        InformationNewSearchFragment.initFragment(this, R.id.activity_information_new_search);
    }

    @Override
    public void onBackPressed() {
        // The fragment is looked up on every press. If there is none, or its onBackPressed returns
        // false, the base back handling runs.
        TCFragment fragment = (TCFragment) getSupportFragmentManager().findFragmentById(R.id.activity_information_new_search);
        if (fragment != null && fragment.onBackPressed()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String onPageName() {
        return getString(R.string.information_search_name);
    }

    @Override
    public boolean getShowToolBar() {
        return false;
    }
}
