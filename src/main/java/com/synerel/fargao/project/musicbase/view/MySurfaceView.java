/*
 * A SurfaceView that draws one bitmap along a sine-based path whenever a caller passes a
 * horizontal position to drawSportBit. The bitmap comes from the first attribute of the
 * MySurfaceView styleable and falls back to icon_tortoise. It is decoded once at construction, and
 * its half sizes are cached for centering.
 */
package com.synerel.fargao.project.musicbase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

import com.ixrotra.R;

public class MySurfaceView extends SurfaceView{

    private Bitmap sportBit;
    private Paint paint;
    private Handler handler;

    private int x_bit;

    private int y_bit;

    private int x;

    private final int TOP = 100;
    private final int BOOTOM = -100 ;
    private final int Length = 50;

    public MySurfaceView(Context context) {
        this(context,null);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }



    private void init(Context context,AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.MySurfaceView);
        int proId = -1;
        if (typedArray != null){
            // Index 0 is the first attribute declared in the MySurfaceView styleable, and -1 marks
            // it as absent.
            proId = typedArray.getResourceId(0,-1);
            typedArray.recycle();
        }
        if (proId== -1){
            proId = R.drawable.icon_tortoise;
        }
        sportBit = BitmapFactory.decodeResource(context.getResources(),proId);
        if (sportBit==null){
            // A resource id that does not decode to a bitmap stops construction here.
            throw new RuntimeException("图片地址错误");
        }
        paint = new Paint();
        paint.setAntiAlias(true);

        x_bit = sportBit.getWidth()/2;
        y_bit = sportBit.getHeight()/2;
    }

    Object  object = new Object();

    public void drawSportBit(int x){
        // Only positions that are multiples of 50 draw: 100 draws, while 120 does nothing.
        int i = x%50;
        Log.i("TAG","null, "+i);

        if(i==0){

            synchronized (object){

                Canvas canvas = getHolder().lockCanvas();

                // lockCanvas gives null while there is no surface, and then the call is skipped.
                if (canvas==null){
                    Log.i("TAG","null");
                    return;
                }

                // Centers the bitmap on x: with a bitmap 40 px wide and x at 100, left is 80.
                int left = x-x_bit;
                // Math.sin takes left as radians, so the top moves up to 100 px either side of 400
                // minus half the bitmap height.
                float top = (float) (Math.sin(left)*TOP) + 400.0F - y_bit;


                canvas.drawBitmap(sportBit,left,top,paint);

                getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }
}
