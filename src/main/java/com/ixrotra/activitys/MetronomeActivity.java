/*
 * Runs a metronome screen: a background task started in onCreate loops while flagAll is true and,
 * whenever flag is set by the play button, posts one beat every playRate seconds to the main
 * thread. That main-thread code plays the strong-beat sound on beat 0 and the weak-beat sound
 * otherwise, and highlights the matching dot in linear_spot. The spinner picks a time signature
 * whose numerator sets how many dots addView creates, and the loop wraps its beat index at that
 * dot count. Speed changes come from the plus and minus buttons or from dragging around the round
 * image; every path clamps to 30..500 beats per minute and keeps total and currenSpeed in step.
 * onDestroy clears both flags before releasing the players.
 */
package com.ixrotra.activitys;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;
import com.ixrotra.utils.MyLog;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @description：节拍器
 */
public class MetronomeActivity extends Activity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemSelectedListener {
    /**
     * Round dial image; its touch listener turns circular drags into speed changes and redraws it
     * rotated.
     */
    private ImageView imgBtn;//小圆圈
    private ImageView jiepai_isplay, jiepai_img;//播放按钮 节拍图片更换
    private TextView jiepai_speed;//节拍速度
    private LinearLayout linear_spot;//提示的小点
    /**
     * Beats per minute, clamped to 30..500 by the buttons and the drag; it starts at 60, which
     * matches playRate 1.0 and total 0.
     */
    private int currenSpeed = 60;//当前的速度
    /**
     * playRate is seconds per beat (60 / currenSpeed). total is the accumulated drag angle in
     * radians; the plus and minus buttons set it to the angle of their speed.
     */
    private double playRate = 1.0, total;//每拍间隔的秒数
    private MediaPlayer mediaPlayer, ruoapmediaPlayer;//播放音乐
    /**
     * Index of the beat about to play; the pool thread advances it and onItemSelected resets it,
     * so it is volatile.
     */
    private volatile int currentNum = 0;//当前播放点
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * there and may touch views and players.
     */
    private Handler handler = new Handler();
    /**
     * flag means playing and is toggled by the play button; flagAll stays true for the activity's
     * life and ends the beat loop once cleared. Both are read by the pool thread.
     */
    private volatile boolean flag = false, flagAll = true;
    /**
     * second holds the angle of the previous drag sample, with 0 meaning none yet; radio is the
     * dial radius in pixels.
     */
    private double second, radio, first;
    private String[] arr;
    /**
     * Numerator of the selected signature, e.g. "6" for "6/8".
     */
    private String dex;//节拍
    private HashSet<Integer> set;
    private int oldProcess;
    private ExecutorService executorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metronome);
        mediaPlayer = MediaPlayer.create(this, R.raw.zhongpai);
        ruoapmediaPlayer = MediaPlayer.create(this, R.raw.ruopai);
        // Each playRoundDots call submits one more loop task to this pool.
        executorService = Executors.newFixedThreadPool(5);
        initView();
        playRoundDots();//播放节拍
    }

    /**
     * 初始化Ui
     */
    private void initView() {
        imgBtn = (ImageView) findViewById(R.id.btn_img);
        imgBtn.setOnTouchListener(this);//触摸
        set = new HashSet<Integer>();
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.back_AdDetail_Home_fragment);//返回按钮
        rl.setOnClickListener(this);
        jiepai_speed = (TextView) findViewById(R.id.jiepai_speed);//节拍速度
        Spinner spinner = (Spinner) findViewById(R.id.jiepai_style);//节拍样式选择
        spinner.setOnItemSelectedListener(this);
        arr = new String[]{"2/4", "3/4", "4/4", "3/8", "6/8"};
        // Spinner positions index arr, which onItemSelected reads back by position.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.layout_jiepai_spinner_item, arr);
        spinner.setAdapter(arrayAdapter);
        ImageView jiepai_jia = (ImageView) findViewById(R.id.jiepai_jia);
        jiepai_jia.setOnClickListener(this);
        ImageView jiepai_jian = (ImageView) findViewById(R.id.jiepai_jian);
        jiepai_jian.setOnClickListener(this);
        jiepai_isplay = (ImageView) findViewById(R.id.jiepai_isplay);//开始按钮
        jiepai_isplay.setOnClickListener(this);
        linear_spot = (LinearLayout) findViewById(R.id.linear_spot);//提示性的小圆点的Linear
        jiepai_img = (ImageView) findViewById(R.id.jiepai_img);//节拍图片
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_AdDetail_Home_fragment://返回
                finish();
                break;
            case R.id.jiepai_jian://减速
                // Minus lowers the speed by one and stops at 30; e.g. 31 becomes 30 and playRate
                // becomes 2.0 seconds.
                currenSpeed--;
                if (currenSpeed <= 30) {
                    currenSpeed = 30;
                }
                playRate = 60.0 / currenSpeed;
                jiepai_speed.setText("=" + currenSpeed);
                // Inverse of the drag formula speed = 25/3 * total + 60, so a later drag continues
                // from this speed; e.g. 85 gives 75 / 25.0 = 3.0 radians.
                total = (currenSpeed - 60) * 3 / 25.0;
                break;
            case R.id.jiepai_jia://加速
                currenSpeed++;
                // The cap of 500 gives playRate 0.12, a 120 ms sleep per beat.
                if (currenSpeed >= 500) {
                    currenSpeed = 500;
                }
                playRate = 60.0 / currenSpeed;
                jiepai_speed.setText("=" + currenSpeed);
                total = (currenSpeed - 60) * 3 / 25.0;
                break;
            case R.id.jiepai_isplay://停止与开始
                MyLog.d("ttt", "点击的播放");
                // Only flag changes here; a stopping loop finishes its current sleep first, and a
                // restarted one resumes from currentNum rather than from beat 0.
                if (!flag) {
                    flag = true;
                    jiepai_isplay.setImageResource(R.mipmap.jiepai_zanting);
                } else {
                    flag = false;
                    jiepai_isplay.setImageResource(R.mipmap.jiepai_play);
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Restart at beat 0 so the new bar opens on the strong beat.
        currentNum = 0;
        String a = arr[position];
        String[] b = a.split("/");
        // The numerator sets the dot count; the denominator only chooses the note image.
        dex = b[0];
        if (b[1] != null && b[1].equals("8")) {
            jiepai_img.setImageResource(R.mipmap.jiepai_yinyue);//x/8拍的样式
        } else {
            jiepai_img.setImageResource(R.mipmap.jiepai_yinyue_er);
        }
        addView(dex);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * 播放节拍
     */
    public void setRate() {
        // Submits another beat loop that shares currentNum, flag and playRate with any loop
        // already running.
        playRoundDots();
    }

    public void playRoundDots() {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // The outer loop keeps the task alive while the activity exists; the inner loop
                // ticks only while flag is true.
                while (flagAll) {
                    while (flag) {
                        // Wraps after the last dot; e.g. with 3/4 there are 3 dots, so index 3
                        // becomes 0.
                        if (currentNum >= linear_spot.getChildCount()) {
                            currentNum = 0;
                        }
                        final int num = currentNum;
                        // Views and players are touched only on the main thread. The posted code
                        // uses the beat index captured when it is posted.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A beat posted just before onDestroy still runs; returning here
                                // keeps it from starting a released player.
                                if (!flagAll) {
                                    return;
                                }
                                // Dot 0 is handled separately (bright on the strong beat, dim
                                // otherwise), while the loop below only touches dots 1 onward.
                                if (num == 0) {
                                    mediaPlayer.start();//播放重拍
                                    linear_spot.getChildAt(0).setBackgroundResource(R.mipmap.jiepai_first);//强拍
                                } else {
                                    linear_spot.getChildAt(0).setBackgroundResource(R.mipmap.jiepai_firse_an);
                                    ruoapmediaPlayer.start();//播放弱拍
                                }
                                //高亮当前拍的小圆点
                                for (int i = 1; i < linear_spot.getChildCount(); i++) {
                                    if (i == num) {
                                        linear_spot.getChildAt(i).setBackgroundResource(R.mipmap.jiepai_da);//当前拍
                                    } else {
                                        linear_spot.getChildAt(i).setBackgroundResource(R.mipmap.jiepai_xiao);
                                    }
                                }
                            }
                        });
                        if (currentNum == linear_spot.getChildCount()) {
                            currentNum = 0;
                        }
                        // The sleep uses playRate as read now, so a speed change applies from the
                        // next beat; e.g. 120 bpm gives 500 ms.
                        long time = (long) (playRate * 1000);//播放时间按拍
                        try {
                            Thread.sleep(time);//睡眠时间
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        currentNum++;
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both flags are cleared before the players are released, so the loop exits after its
        // current sleep and any beat already posted returns early.
        flag = false;
        flagAll = false;
        // shutdown does not interrupt the running task; that task ends on its own once the flags
        // are false.
        executorService.shutdown();
        mediaPlayer.stop();
        mediaPlayer.release();
        ruoapmediaPlayer.stop();
        ruoapmediaPlayer.release();
        super.onDestroy();
    }

    /*触摸监听事件*/
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                double w = v.getRight();
                double a = v.getLeft();
                double h = v.getBottom();
                double b = v.getTop();

                // Radius comes from the width; the centre (r1, r2) and the touch point (d1, d2)
                // are both in parent coordinates, since getX and getY are relative to the view.
                radio = (w - a) / 2;//半径

                double r1 = a + radio;
                double r2 = b + radio;

                double d1 = a + event.getX();
                double d2 = b + event.getY();
                double pow = Math.pow((r1 - d1), 2) + Math.pow((r2 - d2), 2);//触摸点到圆心距离的平方
                // Touches outside the circle are ignored and leave second unchanged.
                boolean isInCircle = pow < radio * radio;//判断点是否在圆内
                if (isInCircle) {
                    // asin of the vertical offset over the distance gives an angle in -π/2..π/2
                    // that cannot tell left from right. Screen y grows downward, so a clockwise
                    // drag raises d on the right half and lowers it on the left; the sign flip
                    // below makes either one raise total.
                    double d = Math.asin((d2 - r2) / Math.sqrt((d1 - r1) * (d1 - r1) + (d2 - r2) * (d2 - r2)));//小点的弧度
                    // second is reset to 0 on ACTION_UP, so the first inside sample of a gesture
                    // only records its angle.
                    if (second == 0) {//第一次
                        second = d;
                    } else {
                        if ((d1 - r1) >= 0) {//圆心右侧
                            total += d - second;
                        } else if ((d1 - r1) < 0) {//圆心左侧
                            total -= d - second;
                        }
                        double e = total;
                        // The dial bitmap is decoded and rotated by total, in degrees, on every
                        // move sample, so the image angle always equals the accumulated drag.
                        Matrix mat = new Matrix();
                        mat.postRotate((float) Math.toDegrees(e));
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.jiepai_big_bac);
                        Bitmap bitmap2 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mat, true);
                        imgBtn.setImageBitmap(bitmap2);
                        // Example: total 3.0 gives (int) 25.0 + 60 = 85; total -4.0 gives -33 + 60
                        // = 27, which is clamped to 30.
                        currenSpeed = (int) (25.0 / 3 * total) + 60;//节拍
                        if (currenSpeed >= 500) {
                            currenSpeed = 500;
                        }
                        if (currenSpeed <= 30) {
                            currenSpeed = 30;
                        }
                        jiepai_speed.setText("=" + currenSpeed);
                        playRate = 60.0 / currenSpeed;
                        // Stores this sample's angle so the next move adds only the change.
                        second = d;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                second = 0;
                break;
        }
        return false;
    }

    /**
     * 切换播放节拍时填充linear_spot添加的小圆点
     */
    public void addView(String beet) {
        // Clears the old dots so that switching signatures replaces them.
        linear_spot.removeAllViews();
        int mar;
        // 6/8 uses 50 px on each side instead of 100; for six dots that is 600 px of margin
        // instead of 1200.
        if (beet.equals("6")) {
            mar = 50;
        } else {
            mar = 100;
        }
        // The numerator string gives the dot count, e.g. 3 for "3/8".
        for (int i = 0; i < Integer.parseInt(beet); i++) {//动态添加小圆点
            ImageView imageView = new ImageView(this);
            if (i == 0) {
                imageView.setBackgroundResource(R.mipmap.jiepai_first);
            } else {
                imageView.setBackgroundResource(R.mipmap.jiepai_xiao);//弱拍
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The dot is added before its layout params are read, because addView gives it
            // LinearLayout.LayoutParams from this parent, which makes the cast below valid.
            linear_spot.addView(imageView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.setMargins(mar, 0, mar, 0);//距离
            imageView.setLayoutParams(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("节拍器");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("节拍器");
        MobclickAgent.onPause(this);
    }
}
