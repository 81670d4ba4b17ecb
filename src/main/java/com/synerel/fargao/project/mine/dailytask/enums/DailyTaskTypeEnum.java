/*
 * Maps each daily task category to its integer type code, which is read through getType. ordinal()
 * does not match these codes: ARTS_EXAM has ordinal 0 but type 1.
 */
package com.synerel.fargao.project.mine.dailytask.enums;

/**
 * 每日任务的类别（dailyTask/unLockByType/forMy 的 type）
 */
public enum DailyTaskTypeEnum {
    ARTS_EXAM(1),//艺考
    LITERACY(2);//素养

    private final int type;

    DailyTaskTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
