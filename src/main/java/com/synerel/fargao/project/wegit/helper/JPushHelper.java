/*
 * Starts JPush for the application and tags the device with a tag read from manifest meta-data.
 */
package com.synerel.fargao.project.wegit.helper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.synerel.fargao.project.wegit.TCApp;
import com.ixrotra.version.UMengUtil;

import java.util.HashSet;
import java.util.Set;

public class JPushHelper {

    /**
     * 初始化极光推送，并以清单中的 JPushTag 元数据为设备设置标签。
     */
    public static void init() {
        JPushInterface.init(TCApp.get());
        String  jPushHelperTag = UMengUtil.getAppMetaData(TCApp.get(), "JPushTag");
        Set<String> tags = new HashSet<>();
        // The set holds only this single tag.
        tags.add(jPushHelperTag);
        JPushInterface.setTags(TCApp.get(), tags, new TagAliasCallback() {
            // The callback ignores the result code, so the outcome of the tag update is not acted
            // on.
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
    }
}
