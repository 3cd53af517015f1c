// Stand-in for the kongzue dialog library v3 (com.kongzue.dialog), which no registry serves:
// a button of an InputDialog. Returning true keeps the dialog open.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnInputDialogButtonClickListener {

    boolean onClick(BaseDialog baseDialog, View v, String inputStr);
}
