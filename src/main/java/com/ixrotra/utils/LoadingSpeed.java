package com.ixrotra.utils;

/**
 * 视频加载速度。视频页持有这个字段, 但不调用它的方法。
 */
public class LoadingSpeed {
}
