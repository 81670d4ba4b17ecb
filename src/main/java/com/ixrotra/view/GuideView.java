/*
 * Shows a first-use guide over an activity: a translucent shade fills the content frame, a
 * transparent circle is cut around the target view, and the custom guide view sits below and left
 * of that circle. The Builder fills in the fields of one GuideView. show adds it to the content
 * frame and positions the guide view once layout has run, and hide removes it and frees the shade
 * bitmap. dispatchDraw rebuilds the shade on each draw from the target's current position, and a
 * click anywhere goes to the callback.
 */
package com.ixrotra.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 新手引导: a shade over the whole screen with a clear hole around the target view and the custom
 * guide view placed next to the hole. Tapping anywhere calls the click callback.
 */
public class GuideView extends FrameLayout {

    public enum Direction {
        LEFT_BOTTOM
    }

    public enum MyShape {
        CIRCULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    /**
     * Drawing with CLEAR zeroes the pixels it covers, which cuts the hole in the shade bitmap.
     */
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.LEFT_BOTTOM;
    private MyShape shape = MyShape.CIRCULAR;
    private int bgColor = 0xCC000000;
    private OnClickCallback onClickCallback;
    private Bitmap shade;

    private GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallback != null) {
                    onClickCallback.onClickedGuideView();
                }
            }
        });
    }

    /**
     * Lays the guide over the activity's content.
     */
    public void show() {
        // Already shown, so a second call adds nothing.
        if (getParent() != null) {
            return;
        }
        // Needs an Activity context, as the cast fails otherwise.
        ViewGroup content = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        placeGuideView();
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Freed once off screen; dispatchDraw makes a new bitmap if the view is shown again.
        if (shade != null) {
            shade.recycle();
            shade = null;
        }
    }

    private int[] targetCenterAndRadius() {
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        getLocationInWindow(self);
        // Window positions are made relative to this view: a target at (100, 300) sized 80 by 40,
        // with this view at (0, 50), gives centre (140, 270) and radius 40, half the longer side.
        int cx = target[0] - self[0] + targetView.getWidth() / 2;
        int cy = target[1] - self[1] + targetView.getHeight() / 2;
        int radius = Math.max(targetView.getWidth(), targetView.getHeight()) / 2;
        return new int[]{cx, cy, radius};
    }

    private void placeGuideView() {
        if (customGuideView == null || targetView == null) {
            return;
        }
        if (customGuideView.getParent() == null) {
            addView(customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Posted so it runs after the pending layout, when the guide view's width and the target's
        // position are known.
        post(new Runnable() {
            @Override
            public void run() {
                int[] c = targetCenterAndRadius();
                // LEFT_BOTTOM: the guide's right edge at the hole's centre, its top below the hole
                LayoutParams params = (LayoutParams) customGuideView.getLayoutParams();
                // With centre (140, 270), radius 40 and a guide 200 wide, leftMargin = max(0, -60)
                // = 0 and topMargin = 310.
                params.leftMargin = Math.max(0, c[0] - customGuideView.getWidth());
                params.topMargin = c[1] + c[2];
                customGuideView.setLayoutParams(params);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            // Reused across draws and remade only when the view's size changes.
            if (shade == null || shade.getWidth() != getWidth() || shade.getHeight() != getHeight()) {
                shade = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas shadeCanvas = new Canvas(shade);
            // SRC replaces every pixel, wiping the previous hole before the current one is cut.
            shadeCanvas.drawColor(bgColor, PorterDuff.Mode.SRC);
            if (targetView != null) {
                int[] c = targetCenterAndRadius();
                shadeCanvas.drawCircle(c[0], c[1], c[2], clearPaint);
            }
            // Drawn before super, so the guide view appears above the shade.
            canvas.drawBitmap(shade, 0, 0, null);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Each Builder owns one GuideView from creation; setters write straight into its fields and
     * build returns that same instance.
     */
    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
