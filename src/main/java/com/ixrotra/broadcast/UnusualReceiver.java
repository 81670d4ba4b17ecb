/*
 * Shows a dialog that can't be cancelled when this broadcast arrives. Its only button opens
 * LogActivity, dismisses the dialog, calls App.exitApp, and then sets App.isTrue to false and
 * App.flag to true.
 */
package com.ixrotra.broadcast;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixrotra.activitys.LogActivity;
import com.ixrotra.appliaciton.App;

public class UnusualReceiver extends BroadcastReceiver {
    /**
     * Each broadcast overwrites this with a newly built dialog.
     */
    private AlertDialog dialog;

    // 其他客户端登录时弹出下线提示，确认后回到登录页并退出应用
    @Override
    public void onReceive(final Context context, Intent intent) {
        // Because setCancelable(false) is set, the back key or an outside touch won't close the
        // dialog; only the button does.
        dialog = new AlertDialog.Builder(context)
                .setTitle("亲你该下线了")
                .setMessage("其他客户端已登录")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, LogActivity.class);
                        context.startActivity(intent);
                        // Here dialog is the DialogInterface parameter, which shadows the field.
                        dialog.dismiss();
                        App.exitApp(context);
                        App.isTrue = false;
                        App.flag = true;
                    }
                }).setCancelable(false)
                .create();
        dialog.show();
    }
}
