/*
 * A TextView for the music course home page that draws its text with
 * fonts/musicbasehomeartfont.ttf. The shorter constructors chain to the three-argument one, which
 * sets the font.
 */
package com.synerel.fargao.project.musicbase.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 基础音乐课程首页 艺术字体文本框
 */
public class MusicBaseHomeArtTextView extends TextView {

    public MusicBaseHomeArtTextView(Context context) {
        this(context,null);
    }

    public MusicBaseHomeArtTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MusicBaseHomeArtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The font is loaded from assets for each view, and a missing file makes construction
        // throw.
        Typeface castFont = Typeface.createFromAsset(context.getAssets(),"fonts/musicbasehomeartfont.ttf");
        setTypeface(castFont);
    }
}
