/*
 * Hosts the art-exam course detail screen: start packs four strings into the Intent, and onCreate
 * reads them back under the same keys, sets the title and places a CourseDetailInfoFragment into
 * frame_art_exam_course_detail. A JCVideoPlayer accelerometer listener is registered in onResume
 * and removed in onPause, so it runs only while the screen is in the foreground. onDestroy
 * releases all players, and back presses go to the player first.
 */
package com.synerel.fargao.project.artexam.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.synerel.fargao.project.artexam.fragment.CourseDetailInfoFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 艺考课程详情
 */
public class CourseDetailActivity extends TCActivity {

    //检测重力感应
    SensorManager mSensorManager;

    //转屏自动全屏监听
    JCVideoPlayer.JCAutoFullscreenListener mSensorEventListener;

    /**
     * The extra keys here must match the ones read in onCreate; coursePrice and isBuy travel as
     * strings like the two ids.
     */
    public static void start(Context context, String subjectClassifyId, String subjectClassifyName, String coursePrice, String isBuy) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("subjectClassifyId", subjectClassifyId);
        intent.putExtra("subjectClassifyName", subjectClassifyName);
        intent.putExtra("coursePrice", coursePrice);
        intent.putExtra("isBuy", isBuy);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_art_exam_course_detail);

        String subjectClassifyId = getIntent().getStringExtra("subjectClassifyId");
        String subjectClassifyName = getIntent().getStringExtra("subjectClassifyName");
        String coursePrice = getIntent().getStringExtra("coursePrice");
        String isBuy = getIntent().getStringExtra("isBuy");

        setTitle(subjectClassifyName);
        // newInstance takes the name before the id, the reverse of the order used by start.
        CourseDetailInfoFragment courseDetailInfoFragment = CourseDetailInfoFragment.newInstance(subjectClassifyName, subjectClassifyId, coursePrice, isBuy);
        courseDetailInfoFragment.setContainerId(R.id.frame_art_exam_course_detail);
        switchFragmentContent(courseDetailInfoFragment);

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Both sensor fields are set here, before onResume first reads them.
        mSensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registering on each resume is balanced by unregistering on each pause, so the listener
        // is not left attached while the activity is in the background.
        mSensorManager.registerListener(mSensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mSensorEventListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放资源
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player takes the back press, it returns true and the activity stays open;
        // otherwise normal back handling runs.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean getShowToolBar() {
        // Answers true to the base class's toolbar query for this screen.
        return true;
    }
}
