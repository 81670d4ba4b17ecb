/*
 * Each sensor event turns into at most one message to the handler given at construction, and
 * nothing is kept between events.
 */
package com.synerel.fargao.project.musicbase.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * 重力感应转屏：由加速度算出屏幕朝向角度(0 到 359, 竖直向上为 0), 以 what 888、arg1 角度
 * 发给 ChangeOrientationHandler。手机接近平放时角度未知, 不发送。
 */
public class OrientationSensorListener implements SensorEventListener {

    public static final int MSG_ORIENTATION = 888;

    private static final int DATA_X = 0;
    private static final int DATA_Y = 1;
    private static final int DATA_Z = 2;

    private final Handler mRotateHandler;

    public OrientationSensorListener(Handler handler) {
        mRotateHandler = handler;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = -event.values[DATA_X];
        float y = -event.values[DATA_Y];
        float z = -event.values[DATA_Z];
        // Only when the device is tilted enough from flat does the angle mean anything.
        if ((x * x + y * y) * 4 < z * z) {
            return;
        }
        // Worked example: held upright in portrait, the raw y is about 9.8, so x = 0 and y = -9.8
        // after negation; atan2(9.8, 0) is 90 degrees, and 90 - 90 gives orientation 0.
        float angle = (float) Math.toDegrees(Math.atan2(-y, x));
        int orientation = 90 - Math.round(angle);
        // atan2 gives -180 to 180, so 90 minus it spans -90 to 270; these loops fold that into 0
        // to 359, so -90 becomes 270.
        while (orientation >= 360) {
            orientation -= 360;
        }
        while (orientation < 0) {
            orientation += 360;
        }
        if (mRotateHandler != null) {
            mRotateHandler.obtainMessage(MSG_ORIENTATION, orientation, 0).sendToTarget();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
