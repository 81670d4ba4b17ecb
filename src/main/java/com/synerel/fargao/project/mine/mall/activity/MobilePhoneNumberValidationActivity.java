/*
 * Phone number verification screen with no start helper. Callers must put an "id" string extra,
 * which onCreate reads and forwards, along with the layout's container id, to
 * MobilePhoneNumberValidationFragment.initFragment. Without that extra the fragment receives null.
 */
package com.synerel.fargao.project.mine.mall.activity;

import android.os.Bundle;

import com.synerel.fargao.project.mine.mall.fragment.MobilePhoneNumberValidationFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;

/**
 * 手机号码验证
 */
public class MobilePhoneNumberValidationActivity extends TCActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_phone_number_validation);
        String id = getIntent().getStringExtra("id");
        //加载Fragment
        MobilePhoneNumberValidationFragment.initFragment(this, R.id.activity_mobile_phone_number_validation,id);
    }
}
