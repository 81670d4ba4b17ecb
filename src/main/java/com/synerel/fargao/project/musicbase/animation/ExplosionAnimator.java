/*
 * Turns a bitmap into a grid of particles and animates them as an explosion. The constructor
 * samples one color per grid cell, and start runs a 0-to-1 float animation over 1500 ms. Each draw
 * call advances every particle by the current fraction, paints it and invalidates the container so
 * another frame follows, until the animator is no longer started.
 */
package com.synerel.fargao.project.musicbase.animation;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class ExplosionAnimator extends ValueAnimator {
    public static final int DEFAULT_DURATION = 1500;

    private View mContainer;

    private Particle[][] mParticles;

    // 单例画笔，做不同的设置即可
    private Paint mPaint = new Paint();


    public ExplosionAnimator(View container, Bitmap bitmap, Rect bound) {
        this.mContainer = container;
        setFloatValues(0.0f, 1.0f);
        setDuration(DEFAULT_DURATION);

        mParticles = generateParticles(bitmap, bound);
    }

    /**
     * 根据bitmap信息转换成粒子二维矩阵
     */
    private Particle[][] generateParticles(Bitmap bitmap, Rect bound) {
        Particle[][] particles;

        int w = bound.width();
        int h = bound.height();

        // partWidth and partHeight are column and row counts, one particle per 8 px of the bound;
        // a bound under 8 px on a side gives 0 and the next division throws ArithmeticException.
        // Example: a 160x80 bound over a 160x80 bitmap gives 20 columns, 10 rows and a sampling
        // step of 8 px.
        int partWidth = w / 8;
        int partHeight = h / 8;

        int bitmapPartWidth = bitmap.getWidth() / partWidth;
        int bitmapPartHeight = bitmap.getHeight() / partHeight;

        particles = new Particle[partHeight][partWidth];


        for (int row = 0; row < partHeight; ++row) {
            for (int col = 0; col < partWidth; ++col) {
                int color = bitmap.getPixel(col * bitmapPartWidth, row * bitmapPartHeight);
                Point center = new Point(col, row);
                particles[row][col] = Particle.generateParticle(color, bound, center);
            }
        }
        return particles;
    }

    public void draw(Canvas canvas) {
        // 未开始或已取消时不绘制
        if (!isStarted()) {
            return;
        }

        for (Particle[] particleArray : mParticles) {
            for (Particle particle : particleArray) {
                particle.advance((Float) getAnimatedValue());
                // setAlpha must follow setColor, since setColor replaces the paint's alpha with
                // the color's own.
                mPaint.setColor(particle.color);
                mPaint.setAlpha((int) (Color.alpha(particle.color) * particle.alpha));
                canvas.drawCircle(particle.cx, particle.cy, particle.radius, mPaint);
            }
        }

        mContainer.invalidate();
    }

    @Override
    public void start() {
        super.start();
        mContainer.invalidate();
    }


}
