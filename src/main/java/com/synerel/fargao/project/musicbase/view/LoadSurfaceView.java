/*
 * A transparent SurfaceView that moves a bitmap left to right along a sine wave around its
 * vertical middle, drawing on a background HandlerThread. startThread must be called first: it
 * creates the thread and handler and registers the surface callback. Surface creation then sends
 * the first message. Each handleMessage draws one frame, advances x by 10 px and schedules the
 * next frame 10 ms later while mTag is set. Destroying the surface clears mTag, quits the looper
 * and recycles the bitmap, all under the same lock that onDraws draws under.
 */
package com.synerel.fargao.project.musicbase.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.ixrotra.R;

public class LoadSurfaceView extends SurfaceView implements Handler.Callback {
    /**
     * 波动频率
     */
    private double A = Math.PI / 100;
    /**
     * 波动的高度
     */
    private int MAX = 50;
    private Bitmap bit;
    private Paint paintBitmap;
    /**
     * The x position of the bitmap's left edge, which wraps to 0 once it reaches the measured
     * width.
     */
    private int x;
    private int w_bit2;
    private int h_bit2;
    private Handler handler;


    /**
     * True while frames should keep being drawn. It is set by startThread and cleared under the
     * lock when the surface goes away.
     */
    private boolean mTag;

    public LoadSurfaceView(Context context) {
        super(context);
        init();
    }

    public LoadSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
       bit =  BitmapFactory.decodeResource(getResources(),R.drawable.icon_tortoise);
        w_bit2 = bit.getWidth() / 2;
        h_bit2 = bit.getHeight() / 2;
        paintBitmap = new Paint();
        paintBitmap.setAntiAlias(true);

        // Drawing on top with a translucent pixel format lets only the bitmap show over the views
        // beneath.
        setZOrderOnTop(true);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);

    }

    public void startThread(){

       mTag =true ;
       HandlerThread handlerThread = new HandlerThread("surface_thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(),this);


        getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {

                log("surfaceCreated");

                Canvas canvas =  holder.lockCanvas();
                canvas.drawColor(Color.TRANSPARENT);
                holder.unlockCanvasAndPost(canvas);

                // The first frame is queued once the surface exists, because lockCanvas has
                // nothing to draw on before then.
                handler.sendEmptyMessageDelayed(0,0);

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                log("surfaceChanged");

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

                log("surfaceDestroyed");

                // Sharing the lock with onDraws means the bitmap is never recycled in the middle
                // of a frame, and any later onDraws sees mTag false and returns.
                synchronized (object) {
                mTag =false ;
                holder.getSurface().release();
                handler.removeMessages(0);
                handler.getLooper().quit();
                bit.recycle();
                }
            }
        });
    }


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0){
            if (x >= getMeasuredWidth()){
                x = 0 ;
            }
            onDraws();
            x = x+10;
            // Each frame moves the bitmap 10 px, and the next frame follows 10 ms after this one
            // finishes.
            if (mTag)handler.sendEmptyMessageDelayed(0,10);
        }

        return true;
    }

    Object object = new Object();

    private void onDraws() {

        synchronized (object){
            log(x+"");
            if (!mTag || bit.isRecycled()){
                return;
            }
            Canvas canvas = getHolder().lockCanvas();

            if (canvas==null){
                log("canvas==null");
                return;
            }

           // CLEAR wipes the previous frame so the moving bitmap leaves no trail.
           canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);

            // The wave repeats every 200 px. At x 50, sin(PI/2) is 1 and the bitmap's center sits
            // 50 px below the view's middle; at x 150 it sits 50 px above.
            float y = (float) Math.sin(A * x) * MAX + getMeasuredHeight() / 2;
            canvas.drawBitmap(bit, x  , y-h_bit2, paintBitmap);

            getHolder().unlockCanvasAndPost(canvas);
        }
    }

    // 日志输出已关闭
    private void log(String log){
    }



}
