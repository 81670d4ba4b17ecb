package net.sourceforge.simcpux.uikit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Simple dialogs: a message with an OK button, and a titled list of choices.
 */
public class MMAlert {

    public interface OnAlertSelectId {
        void onClick(int whichButton);
    }

    public static AlertDialog showAlert(Context context, String msg, String title) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Lists items under title; tapping one reports its index to alertDo and closes the dialog.
     * A non-empty exp is shown as a last item that only closes the dialog.
     */
    public static Dialog showAlert(Context context, String title, final String[] items, String exp,
                                   final OnAlertSelectId alertDo, DialogInterface.OnCancelListener cancelListener) {
        final String[] shown;
        if (TextUtils.isEmpty(exp)) {
            shown = items;
        } else {
            shown = new String[items.length + 1];
            System.arraycopy(items, 0, shown, 0, items.length);
            shown[items.length] = exp;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(shown, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which < items.length && alertDo != null) {
                            alertDo.onClick(which);
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
