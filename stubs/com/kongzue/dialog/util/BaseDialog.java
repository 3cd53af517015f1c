// Stand-in for the kongzue dialog library v3 (com.kongzue.dialog), which no registry serves:
// what every dialog of the library offers its listeners.
package com.kongzue.dialog.util;

public abstract class BaseDialog {

    public DialogSettings.THEME theme = DialogSettings.theme;
    public DialogSettings.STYLE style = DialogSettings.style;

    public abstract void doDismiss();

    public abstract boolean isShow();
}
