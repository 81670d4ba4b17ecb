package com.ixrotra.bean;

/**
 * 登录返回的用户信息（由 JSONObject 逐项填入）
 */
public class Login extends ChangeLogin {
}
