package com.mitator.scale.weight_printer.library;

/**
 * Scale errors. setCode and setExtraInfo return a copy of the constant with the value set, so a
 * report is built and handed on in one expression and the next report starts from the constant's
 * own code and message.
 */
public final class SFScaleErrorInfo {
    public static final SFScaleErrorInfo ErrorScaleInitError = new SFScaleErrorInfo("ErrorScaleInitError", -1, "秤未初始化");
    public static final SFScaleErrorInfo ErrorScaleOpen = new SFScaleErrorInfo("ErrorScaleOpen", -2, "秤打开失败");
    public static final SFScaleErrorInfo ErrorScaleDisconnect = new SFScaleErrorInfo("ErrorScaleDisconnect", -3, "秤连接断开");
    public static final SFScaleErrorInfo ErrorScaleZeroError = new SFScaleErrorInfo("ErrorScaleZeroError", -4, "秤置零失败");
    public static final SFScaleErrorInfo ErrorScaleDataError = new SFScaleErrorInfo("ErrorScaleDataError", -5, "秤数据错误");

    public int code;
    public final String msg;
    public String extraInfo;
    private final String name;

    SFScaleErrorInfo(String name, int code, String msg) {
        this.name = name;
        this.code = code;
        this.msg = msg;
        this.extraInfo = "";
    }

    public String name() {
        return name;
    }

    public SFScaleErrorInfo setCode(int code) {
        SFScaleErrorInfo info = new SFScaleErrorInfo(name, code, msg);
        info.extraInfo = extraInfo;
        return info;
    }

    public SFScaleErrorInfo setExtraInfo(String extraInfo) {
        SFScaleErrorInfo info = new SFScaleErrorInfo(name, code, msg);
        info.extraInfo = extraInfo;
        return info;
    }

    @Override
    public String toString() {
        return msg + "(" + code + ")" + ((extraInfo == null || extraInfo.isEmpty()) ? "" : ": " + extraInfo);
    }
}
