/*
 * Displays one picture through an image matrix. fitToScreen resets the matrix to the largest
 * centred scale that fits; it runs when a drawable is set, on size changes and on a double tap. A
 * pinch scales about the fingers within one to four times that fit scale, and a one-finger drag
 * pans only while zoomed in. After each change keepInside shifts the picture so it covers or
 * centres in the view, and touch handling tells the parent when to leave gestures here.
 */
package com.ixrotra.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Full-screen picture that starts fitted to the screen, grows with a two-finger pinch (up to four
 * times) and can then be dragged; a double tap returns it to the fitted size.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final int screenWidth;
    private final int screenHeight;
    private final Matrix matrix = new Matrix();
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private float fitScale = 1f;
    private float lastX;
    private float lastY;
    private long lastTapTime;

    /**
     * The screen sizes stand in for the view size until the view has been laid out.
     */
    public ZoomImageView(Context context, int screenWidth, int screenHeight) {
        super(context);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the resulting scale and rescales the factor to match: with fit 0.5,
                // current 1.8 and factor 1.25, the target 2.25 is held to 2.0, so the factor used
                // is 2.0 / 1.8, about 1.11.
                float target = Math.max(fitScale, Math.min(current * factor, fitScale * MAX_SCALE));
                factor = target / current;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitToScreen();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToScreen();
    }

    private int viewWidth() {
        return getWidth() > 0 ? getWidth() : screenWidth;
    }

    private int viewHeight() {
        return getHeight() > 0 ? getHeight() : screenHeight;
    }

    private void fitToScreen() {
        Drawable d = getDrawable();
        // the super constructor may set a drawable before the fields exist
        if (d == null || matrix == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // A 1000 by 500 drawable in a 500 by 1000 view gives fitScale = min(0.5, 2) = 0.5, a 500
        // by 250 picture, and a shift of (0, 375) to centre it.
        fitScale = Math.min(viewWidth() / dw, viewHeight() / dh);
        matrix.reset();
        matrix.postScale(fitScale, fitScale);
        matrix.postTranslate((viewWidth() - dw * fitScale) / 2f, (viewHeight() - dh * fitScale) / 2f);
        setImageMatrix(matrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only uniform scales and translations are applied, so the x scale entry is the zoom.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the picture covering the view where it is larger than it, centred where it is smaller.
     */
    private void keepInside() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // An axis narrower than the view is centred; a wider one is pulled so no gap shows at
        // either edge, for example left 20 gives dx = -20.
        if (rect.width() <= viewWidth()) {
            dx = (viewWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth()) {
            dx = viewWidth() - rect.right;
        }
        if (rect.height() <= viewHeight()) {
            dy = (viewHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight()) {
            dy = viewHeight() - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                long now = event.getEventTime();
                // Two downs within 300 ms count as a double tap.
                if (now - lastTapTime < 300) {
                    fitToScreen();
                }
                lastTapTime = now;
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger, outside a pinch and while zoomed; the last position
                // is updated either way, so a later drag starts without a jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && currentScale() > fitScale) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInside();
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, tracking continues from the other, so the next
                // move does not jump; index 0 lifting leaves index 1.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        // 未放大时不拦截，交给ViewPager翻页
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(currentScale() > fitScale || scaleDetector.isInProgress());
        }
        // True keeps every event of the gesture coming to this view.
        return true;
    }
}
