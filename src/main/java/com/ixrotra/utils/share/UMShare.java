/*
 * Opens Umeng share panels for WeChat, WeChat Moments, QQ and QZone, or for Moments alone, filled
 * from fixed strings or from a ShareOption. When no listener is given, a default one shows a
 * success toast and ignores errors and cancellations. openShare's default listener also calls
 * showFirstSharePopupWindow, which is why it takes a TCActivity. ShareOption holds defaults that
 * callers overwrite before passing it in.
 */
package com.ixrotra.utils.share;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;

public class UMShare {

    public static void shareApp(final Activity context, String url, String shareType, String courseName) {
        // shareType is stored in the static App field before the panel opens, so it is set even if
        // the user cancels.
        App.shareType = shareType;
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[4];
        displaylist[0] = SHARE_MEDIA.WEIXIN;
        displaylist[1] = SHARE_MEDIA.WEIXIN_CIRCLE;
        displaylist[2] = SHARE_MEDIA.QQ;
        displaylist[3] = SHARE_MEDIA.QZONE;

        // The shared image is the app logo resource; only the title, text and URL vary with the
        // arguments.
        UMImage image = new UMImage(context, R.mipmap.logozhijiao);

        new ShareAction(context).setDisplayList(displaylist).withText("音乐帮-学生的免费课堂，老师的教辅工具").withTitle(courseName +
                "-钢琴伴奏-音乐帮").withTargetUrl(url).withMedia(image).setListenerList(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(context, share_media + " " + "分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).open();
    }

    /**
     * 打开底部分享窗口
     */
    public static void openShare(TCActivity activity, ShareOption option, @Nullable UMShareListener listener) {
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[4];
        displaylist[0] = SHARE_MEDIA.WEIXIN;
        displaylist[1] = SHARE_MEDIA.WEIXIN_CIRCLE;
        displaylist[2] = SHARE_MEDIA.QQ;
        displaylist[3] = SHARE_MEDIA.QZONE;
        if (listener == null) {
            listener = new UMShareListener() {
                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    ToastUtil.show(activity, "分享成功");
                    //弹出第一次分享窗口
                    activity.showFirstSharePopupWindow();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            };
        }
        new ShareAction(activity).setDisplayList(displaylist).withText(option.text).withTitle
                (option.title).withTargetUrl(option.url)
                .withMedia(option.image).setCallback(listener).open();
    }


    /**
     * 直接分享到微信朋友圈
     */
    public static void shareToWeixinCircle(Activity activity, ShareOption option, @Nullable UMShareListener listener) {
        // A one-entry display list limits the panel to WeChat Moments.
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[1];
        displaylist[0] = SHARE_MEDIA.WEIXIN_CIRCLE;
        if (listener == null) {
            listener = new UMShareListener() {
                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    ToastUtil.show(activity, "分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            };
        }
        new ShareAction(activity).setDisplayList(displaylist).withText(option.text).withTitle
                (option.title).withTargetUrl(option.url)
                .withMedia(option.image).setCallback(listener).open();
    }

    public static class ShareOption {
        /**
         * The field initializers call TCApp.get(), so building a ShareOption depends on it
         * returning the application; title and text default to the app name and url to an empty
         * string.
         */
        public String title = TCApp.get().getResources().getString(R.string.app_name);
        public String text = TCApp.get().getResources().getString(R.string.app_name);
        public String url = "";
        public UMImage image = new UMImage(TCApp.get(), R.mipmap.logozhijiao);
    }

}
