package com.synerel.fargao.project.musicbase.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

/**
 * examinationNew/verifyCheckpointAndEnergy/forMy：校验关卡与体力
 */
public class VerifyCheckpointEnergyBean extends TCResponse {
}
