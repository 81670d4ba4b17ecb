// A small replacement for ExplosionField (tyrantgit), written for this project from its caller;
// no registry serves the library.
package tyrantgit.explosionfield;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Random;

/**
 * A transparent layer over an activity's content. explode(view) breaks the view's picture into
 * particles of its colours that fly apart and fade out.
 */
public class ExplosionField extends View {

    private static final int GRID = 12;
    private static final long DURATION = 1000;

    private final Paint mPaint = new Paint();
    private final Random mRandom = new Random();
    private float[] mParticles = new float[0];
    private int[] mColors = new int[0];
    private float mFraction = 1f;
    private float mRadius;

    private ExplosionField(Context context) {
        super(context);
    }

    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup root = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ExplosionField field = new ExplosionField(activity);
        root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    /**
     * Unlike the library, which shakes the view and shrinks it out of sight as it bursts, this
     * stub leaves the view as it is and only draws the particles over it; calling explode again
     * replaces the particles of an explosion that is still running, where the library keeps
     * several going at once.
     */
    public void explode(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        int[] location = new int[2];
        getLocationOnScreen(location);
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int left = viewLocation[0] - location[0];
        int top = viewLocation[1] - location[1];

        // each particle: x, y, speed x, speed y (pixels over the whole explosion)
        mParticles = new float[GRID * GRID * 4];
        mColors = new int[GRID * GRID];
        mRadius = Math.max(2f, Math.min(width, height) / (float) GRID / 2);
        for (int row = 0; row < GRID; row++) {
            for (int col = 0; col < GRID; col++) {
                int i = row * GRID + col;
                int px = (int) ((col + 0.5f) * width / GRID);
                int py = (int) ((row + 0.5f) * height / GRID);
                mColors[i] = picture.getPixel(px, py);
                mParticles[i * 4] = left + px;
                mParticles[i * 4 + 1] = top + py;
                mParticles[i * 4 + 2] = (px - width / 2f) * 2 + (mRandom.nextFloat() - 0.5f) * width;
                mParticles[i * 4 + 3] = (py - height / 2f) * 2 + (mRandom.nextFloat() - 0.5f) * height;
            }
        }
        picture.recycle();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mFraction >= 1f) {
            return;
        }
        for (int i = 0; i < mColors.length; i++) {
            mPaint.setColor(mColors[i]);
            mPaint.setAlpha((int) (((mColors[i] >>> 24) & 0xff) * (1f - mFraction)));
            canvas.drawCircle(mParticles[i * 4] + mParticles[i * 4 + 2] * mFraction,
                    mParticles[i * 4 + 1] + mParticles[i * 4 + 3] * mFraction, mRadius, mPaint);
        }
    }
}
