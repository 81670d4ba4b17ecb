package com.ixrotra.activity;

/**
 * 院校详情：院校的网页（"url" extra），由普通网页页面显示，标题取网页自己的标题。
 */
public class UniversityDetailWebViewActivity extends AdDetailActivity {
}
