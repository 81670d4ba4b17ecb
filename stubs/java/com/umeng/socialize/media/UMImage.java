// A plain stand-in for the Umeng share SDK (a sharing service that can't run here), written for
// this project from its callers.
package com.umeng.socialize.media;

import android.content.Context;

/** The picture of a share: an image URL or a resource. Nothing is loaded here. */
public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }

    public void resize(int width, int height) {
    }
}
