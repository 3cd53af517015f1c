package com.mitator.scale.weight_printer.library;

/**
 * Scale errors. setCode and setExtraInfo change the shared constant and return it, so a report is
 * built and handed on in one expression; the values stay until the next report sets them.
 */
public enum SFScaleErrorInfo {
    ErrorScaleInitError(-1, "秤未初始化"),
    ErrorScaleOpen(-2, "秤打开失败"),
    ErrorScaleDisconnect(-3, "秤连接断开"),
    ErrorScaleZeroError(-4, "秤置零失败"),
    ErrorScaleDataError(-5, "秤数据错误");

    public int code;
    public final String msg;
    public String extraInfo;

    SFScaleErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
        this.extraInfo = "";
    }

    public SFScaleErrorInfo setCode(int code) {
        this.code = code;
        return this;
    }

    public SFScaleErrorInfo setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    @Override
    public String toString() {
        return msg + "(" + code + ")" + ((extraInfo == null || extraInfo.isEmpty()) ? "" : ": " + extraInfo);
    }
}
