/*
 * Stand-in for the maker's common UI library (com.fenrorex.moui.common), which no registry serves:
 * a confirm dialog with a title, a text and two buttons.
 */
package com.fenrorex.moui.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogUtil {

    public interface OnNormalDialogListener {
        void onClick(Dialog dialog, View view);
    }

    /**
     * The first listener answers the cancel button, the second the confirm button.
     */
    public static Dialog createHitDialog(Context context, String title, String content,
                                         final OnNormalDialogListener first, final OnNormalDialogListener second) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(content).create();
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                OnNormalDialogListener listener = which == DialogInterface.BUTTON_NEGATIVE ? first : second;
                listener.onClick(dialog, dialog.getButton(which));
            }
        };
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", click);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", click);
        return dialog;
    }
}
