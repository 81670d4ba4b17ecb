/*
 * Activity that shows the activity_test_by_gy layout; launch starts it from any Context, and
 * callback and getData only pass their arguments on to TCActivity.
 */
package com.fenredex.gy.gy.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.ixrotra.R;
import com.synerel.fargao.project.wegit.ui.TCActivity;

public class TestActivityByGY extends TCActivity{



    public static void launch(Context context){
        Intent intent = new Intent();
        intent.setClass(context,TestActivityByGY.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_by_gy);

    }

    @Override
    public void callback(Message msg) {
        super.callback(msg);
    }

    @Override
    public void getData(int id) {
        super.getData(id);
    }



}
