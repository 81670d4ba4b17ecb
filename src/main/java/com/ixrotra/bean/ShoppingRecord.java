package com.ixrotra.bean;

/**
 * 课程包的购买历史（显示由 ShoppingRecordAdapter 负责）
 */
public class ShoppingRecord {
}
