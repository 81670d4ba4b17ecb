package com.ixrotra.bean;

/**
 * 续费课程
 */
public class XuFeiCourse {
}
