// A plain stand-in for the old WeChat SDK (com.tencent.mm.sdk; WeChat and WeChat Pay can't run here),
// written for this project from its callers.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class ShowMessageFromWX {

    /** WeChat asks the app to show a message. */
    public static class Req extends BaseReq {

        public WXMediaMessage message;
    }
}
