/*
 * Base activity that copies the session values from App into Constant as each instance is built.
 * On create it hides the support action bar and wires the accelerometer to a
 * ChangeOrientationHandler through an OrientationSensorListener. The listener is registered in
 * onResume and removed in onPause and onDestroy, so orientation changes are only driven while the
 * screen is in front. Activity results go to UMShareAPI before the default handling.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.ixrotra.appliaciton.App;
import com.synerel.fargao.project.musicbase.util.ChangeOrientationHandler;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.OrientationSensorListener;
import com.synerel.fargao.project.wegit.ui.RxBusActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class BaseScreenOrientationActivity extends RxBusActivity {
    // Runs before the fields of the screen that extends this one, whose request URLs read the
    // session from Constant: a login after Constant was loaded has its session used too.
    {
        Constant.jsessionid = App.jsessionid;
        Constant.soleId = App.soleId;
        Constant.userId = App.user_id;
    }

    /**
     * Set in onCreate and used by onResume, onPause and onDestroy; the Activity lifecycle calls
     * onCreate before any of those, so they are filled by then.
     */
    private SensorManager sensorManager;
    private Sensor sensor;
    private OrientationSensorListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersive();
        changeScreenOrientation();
    }

    /**
     * 隐藏 ActionBar
     */
    private void immersive() {
        JCVideoPlayer.hideSupportActionBar(this);
    }

    /**
     * 状态栏沉浸式效果
     */
    private void statusBarImmersive() {
        // 21及以上才可以
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 如果有需要取消透明就直接把这行注释掉
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        getSupportActionBar().hide();
    }

    /**
     * 切换横竖屏
     */
    private void changeScreenOrientation() {
        ChangeOrientationHandler changeOrientationHandler = new ChangeOrientationHandler(this);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener = new OrientationSensorListener(changeOrientationHandler);
    }

    @Override
    protected void onResume() {
        // Registered on every resume and removed on every pause, so the pair stays balanced across
        // each trip to the background and back.
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
        super.onResume();
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(listener);
        super.onPause();
    }

    //分享需要
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to UMShareAPI first, so a share flow that came back through
        // startActivityForResult can finish its callback before the normal handling runs.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        sensorManager.unregisterListener(listener);
        super.onDestroy();
    }
}
