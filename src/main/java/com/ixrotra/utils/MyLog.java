package com.ixrotra.utils;

import com.synerel.fargao.project.wegit.util.LogUtil;

/**
 * 日志
 */
public class MyLog extends LogUtil {
}
