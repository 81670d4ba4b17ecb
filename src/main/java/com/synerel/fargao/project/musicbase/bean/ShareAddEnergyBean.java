package com.synerel.fargao.project.musicbase.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

/**
 * share/saveShareRecord：分享加体力
 */
public class ShareAddEnergyBean extends TCResponse {
}
