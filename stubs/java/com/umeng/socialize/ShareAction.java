// A plain stand-in for the Umeng share SDK (a sharing service that can't run here), written for
// this project from its callers. Nothing leaves the machine: a share is reported to the listeners
// as done.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.a.a;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One share: share() shares to the platform that is set; open() shows the share board with the
 * display list, and shares to the entry that the user taps. The text, title, link and picture are
 * taken but not sent anywhere.
 */
public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private List<UMShareListener> mListeners = Collections.emptyList();

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListeners = Collections.singletonList(listener);
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        mListeners = Arrays.asList(listeners);
        return this;
    }

    /** Reports the share to the listeners, on the main thread, as the SDK does when it returns. */
    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final List<UMShareListener> listeners = mListeners;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (UMShareListener listener : listeners) {
                    if (listener != null) {
                        listener.onResult(platform);
                    }
                }
            }
        });
    }

    public void open() {
        new a(mActivity, this, mDisplayList).show();
    }
}
