package com.synerel.fargao.project.musicbase.type;

import android.os.Environment;

/**
 * 数据库常量
 */
public class DatebaseNameType {
    /**
     * sd卡文件路径
     */
    public static final String SD_CARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * sd卡中题目列表数据库路径
     */
    public static final String DB_NAME_QUESTION_LIST = SD_CARD + "/lite/orm/questionlist.db";
    /**
     * sd卡中文件存放位置错题数据库路径
     */
    public static final String DB_NAME_ERROR_LIST = SD_CARD + "/lite/orm/errorlist.db";
}
