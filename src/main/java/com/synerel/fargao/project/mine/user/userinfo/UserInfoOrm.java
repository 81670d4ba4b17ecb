/*
 * Keeps the current ContributeUserInfo in the user-info database through LiteOrmUtils. Each method
 * first opens that database with createDb. updateUserInfo leaves the given record as the only
 * stored row, deleteUserInfo clears the table, and queryUserInfo reads the first row.
 */
package com.synerel.fargao.project.mine.user.userinfo;

import android.content.Context;

import com.synerel.fargao.project.accompaniment.ormlite.LiteOrmUtils;
import com.synerel.fargao.project.mine.user.ContributeUserInfo;

import java.util.List;

public class UserInfoOrm {
    public static void updateUserInfo(Context context, ContributeUserInfo contributeUserInfo) {
        LiteOrmUtils.createDb(context, LiteOrmUtils.DB_NAME_USER_INFO);

        List<ContributeUserInfo> AllMessageNotice = LiteOrmUtils.getQueryAll(ContributeUserInfo.class);

        // Both branches end with the same insert; the non-empty branch first deletes every row, so
        // after an update the table holds only the new record.
        if (AllMessageNotice.size() == 0) {
            LiteOrmUtils.insert(contributeUserInfo);
        } else {
            deleteUserInfo(context);
            LiteOrmUtils.insert(contributeUserInfo);
        }
    }

    public static int deleteUserInfo(Context context) {
        LiteOrmUtils.createDb(context, LiteOrmUtils.DB_NAME_USER_INFO);
        return LiteOrmUtils.deleteAll(ContributeUserInfo.class);
    }

    public static ContributeUserInfo queryUserInfo(Context context) {
        LiteOrmUtils.createDb(context, LiteOrmUtils.DB_NAME_USER_INFO);
        List<ContributeUserInfo> AllMessageNotice = LiteOrmUtils.getQueryAll(ContributeUserInfo.class);
        // A null or empty result gives null, so callers must check before use.
        if (AllMessageNotice != null && !AllMessageNotice.isEmpty()) {
            return AllMessageNotice.get(0);
        }
        return null;
    }
}
