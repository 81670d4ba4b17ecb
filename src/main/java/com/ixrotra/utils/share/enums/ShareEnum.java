package com.ixrotra.utils.share.enums;

/**
 * Enum 分享相关枚举
 */

public enum ShareEnum {
    ;
}
