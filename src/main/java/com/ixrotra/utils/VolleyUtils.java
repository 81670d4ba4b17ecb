/*
 * Holds one lazily built Volley request queue and one image loader for the whole process.
 * getLoader builds its loader on the queue from getQueue, so image and other requests share that
 * queue, and calls after the first ignore the context passed in.
 */
package com.ixrotra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Volley 请求队列与图片加载器, 全应用共用一份
 */
public class VolleyUtils {

    private static RequestQueue mQueue;

    private static ImageLoader mLoader;

    public static RequestQueue getQueue(Context context) {
        if (mQueue == null) {
            // The application context, so the queue outlives the page that made it.
            mQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return mQueue;
    }

    public static ImageLoader getLoader(Context context) {
        if (mLoader == null) {
            mLoader = new ImageLoader(getQueue(context), new BitmapCache());
        }
        return mLoader;
    }

    /**
     * 内存图片缓存, 最多占可用内存的八分之一
     */
    private static class BitmapCache implements ImageLoader.ImageCache {

        private final LruCache<String, Bitmap> mCache;

        BitmapCache() {
            // The budget is in bytes, matching sizeOf: a 256 MB heap limit allows 32 MB of bitmaps
            // before the least recently used ones are evicted.
            int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
            mCache = new LruCache<String, Bitmap>(maxSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getRowBytes() * bitmap.getHeight();
                }
            };
        }

        @Override
        public Bitmap getBitmap(String url) {
            return mCache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            mCache.put(url, bitmap);
        }
    }
}
