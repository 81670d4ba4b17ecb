/*
 * Opens the brand-institution screen, which takes no extras, and places InstitutionsFragment into
 * activity_institutions with the base toolbar turned off.
 */
package com.synerel.fargao.project.information.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.fargao.project.information.fragment.InstitutionsFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;

/**
 * 品牌机构的界面
 */
public class InstitutionsActivity extends TCActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, InstitutionsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institutions);
        // onPageName reports the same fixed text that is set as the title here.
        setTitle("品牌机构");
        InstitutionsFragment.initFragment(this, R.id.activity_institutions);
    }

    @Override
    public boolean getShowToolBar() {
        return false;
    }

    @Override
    public String onPageName() {
        return "品牌机构";
    }
}
