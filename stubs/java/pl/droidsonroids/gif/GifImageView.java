// A small replacement for android-gif-drawable's GifImageView, written for this project from its
// callers: the served AAR needs a native library that can't load on the JVM. The app only binds
// the view from a layout and sets no GIF on it, so a plain ImageView does its work.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
