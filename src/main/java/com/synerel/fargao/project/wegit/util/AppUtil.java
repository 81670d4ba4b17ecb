/*
 * Two helpers that hand work to other apps through intents: a confirm dialog that opens the dialer
 * with a number filled in, and a launcher for the system installer on a downloaded package file.
 */
package com.synerel.fargao.project.wegit.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class AppUtil {

    /**
     * 确认后打开拨号界面并填入号码
     */
    public static void openCallDialog(final Context context, final String phoneNumber) {
        new AlertDialog.Builder(context)
                .setTitle("拨打电话")
                .setMessage(phoneNumber)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only fills in the number and the user still presses call, so
                        // no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 打开系统安装界面安装下载好的 apk
     *
     * @param path apk 文件路径
     */
    public static void installApkFile(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android 7 a file:// uri may not leave the app; it goes through the app's FileProvider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared in the manifest; a file outside its configured paths makes getUriForFile
            // throw IllegalArgumentException.
            uri = FileProvider.getUriForFile(context.getApplicationContext(),
                    context.getApplicationContext().getPackageName() + ".provider", file);
            // Grants the installer read access to the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
