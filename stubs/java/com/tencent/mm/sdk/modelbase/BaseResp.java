// A plain stand-in for the old WeChat SDK (com.tencent.mm.sdk; WeChat and WeChat Pay can't run here),
// written for this project from its callers.
package com.tencent.mm.sdk.modelbase;

/** WeChat's answer to a request; errCode 0 means done. */
public abstract class BaseResp {

    public int errCode;
}
