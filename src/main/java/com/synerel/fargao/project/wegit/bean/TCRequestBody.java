package com.synerel.fargao.project.wegit.bean;

import java.io.Serializable;

/**
 * 请求体。
 */
public class TCRequestBody implements Serializable {
}
