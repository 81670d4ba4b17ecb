package com.synerel.fargao.project.mine.vip.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

/**
 * integral/exchangeIntegralCount/forMy：积分抵扣
 */
public class ExchangeIntegralBean extends TCResponse {
}
