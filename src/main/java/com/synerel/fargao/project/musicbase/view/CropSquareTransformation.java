/*
 * A Picasso transformation that shrinks large images while keeping their aspect ratio.
 * Wider-than-tall images end up 400 px wide, and other images end up 600 px tall. Small images and
 * zero-size images pass through unchanged.
 */
package com.synerel.fargao.project.musicbase.view;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso 图片加载时按比例缩小图片
 */

public class CropSquareTransformation implements Transformation {
    @Override public Bitmap transform(Bitmap source) {
        int result_width;
        int result_height;

        if (source.getWidth() ==0 || source.getHeight()==0){
            return source;
        }

        if (source.getWidth()>source.getHeight()){

            if (source.getHeight()>=800 || source.getWidth()>400){
                result_height = 800;
                // For a 1000x500 image the scale is 2, so the width of 1600 exceeds 400 and the
                // result is 400x200. Because scale exceeds 1 here, the width is always clamped.
                double scale =(double) source.getWidth()/source.getHeight();
                result_width = (int)(result_height*scale);
                if (result_width>400){
                    result_width=400;
                    result_height = (int)(result_width/scale);
                }
                if (result_width==0 || result_height==0)return source;
            }else {
                return source;
            }
        }else {
            if (source.getWidth()>=1200 || source.getHeight()>600){
                result_width=1200;
                // For an 800x1600 image the scale is 2, so the height of 2400 is cut to 600 and
                // the width becomes 300.
                double scale =(double) source.getHeight()/source.getWidth();
                result_height = (int)(scale*result_width);
                if (result_height>600){
                    result_height = 600;
                    result_width = (int)(result_height/scale);
                }
                if (result_width==0 || result_height==0)return source;
            }else {
                return source;
            }
        }

        Bitmap result = Bitmap.createScaledBitmap(source,  result_width, result_height,false);
        if (result != source) {
            // Picasso expects the source to be recycled when a different bitmap is returned.
            source.recycle();
        }

        return result;
    }

    /**
     * Picasso builds its cache key from this string, and every instance returns the same one.
     */
    @Override public String key() { return "desiredWidth desiredHeight"; }
}
