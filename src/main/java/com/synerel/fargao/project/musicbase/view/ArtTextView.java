/*
 * A TextView that draws its text in the font bundled at fonts/artfont.ttf. Both shorter
 * constructors chain to the three-argument one, so every instance gets the font.
 */
package com.synerel.fargao.project.musicbase.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 艺术字体文本框
 */
public class ArtTextView extends TextView {

    public ArtTextView(Context context) {
        this(context,null);
    }

    public ArtTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ArtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The font is read from assets again for each new view, and a missing font file makes
        // construction throw.
        Typeface castFont = Typeface.createFromAsset(context.getAssets(),"fonts/artfont.ttf");
        setTypeface(castFont);
    }
}
