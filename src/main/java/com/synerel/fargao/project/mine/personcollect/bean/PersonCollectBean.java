package com.synerel.fargao.project.mine.personcollect.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;

/**
 * sysCollection/delById/forMy：删除一条收藏
 */
public class PersonCollectBean extends TCResponse implements Serializable {
}
