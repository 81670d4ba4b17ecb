package com.synerel.fargao.project.appreciate.request;

/**
 * 音乐欣赏评论条目统一请求参数
 */

public class MusicAppreciateParams {
  //默认新建欣赏内容的评论的客户端类型
  public static final String MUSIC_APPRECIATE_COMMENT_TYPE = "4";
  //音乐欣赏评论点赞类型
  public static final String MUSIC_APPRECIATE_COMMENT_PRAISE_TYPE = "6";
  //资讯评论点赞类型
  public static final String INFORMATION_COMMENT_PRAISE_TYPE = "4";
}
