package com.ixrotra.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

/**
 * users/sendCodeNew、users/perfectUserInfo/forMy 的返回
 */
public class VerificationCodeBean extends TCResponse {
}
