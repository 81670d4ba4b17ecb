// A plain stand-in for the old WeChat SDK (com.tencent.mm.sdk; WeChat and WeChat Pay can't run here),
// written for this project from its callers.
package com.tencent.mm.sdk.modelmsg;

/** A message that WeChat shows, with what it carries. */
public class WXMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    /** What a message carries. */
    public interface IMediaObject {
    }
}
