package com.ixrotra.bean;

import com.synerel.fargao.project.mine.user.userinfo.bean.RegisterRandomNameResponse;

/**
 * users/randomRegisterName：result 为随机昵称
 */
public class RandomNicknameBean extends RegisterRandomNameResponse {
}
