package com.ixrotra.version.bean;

/**
 * sysAndroidMarket/getUpdatePathByKey：result 为安装包地址
 */
public class VersionUpdateInfoBean extends VersionUpdateResponse {
}
