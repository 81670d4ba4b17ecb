package com.synerel.fargao.project.mine.user.userinfo.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;

/**
 * banner/getBannerByType
 */
public class BannerTypeResponse extends TCResponse implements Serializable {
}
