/*
 * Printer failures are fixed static instances, each with a negative code from -101 to -111 and a
 * Chinese message. Because code and extraInfo are public and not final, writing them directly on a
 * constant changes it for every later report; setCode, setExtraInfo and setMessage avoid that by
 * returning copies. toString joins message, code and any extra info into one line. The nested
 * ErrorCodes and PrinterStatus turn numbers from the print service and the label printer into
 * text, with a fallback that still shows the number.
 */
package com.mitator.scale.weight_printer.library;

/**
 * Printer errors. setCode and setExtraInfo return a copy of the constant with the value set, so a
 * report is built and handed on in one expression and the next report starts from the constant's
 * own code and message.
 */
public final class SFPrinterErrorInfo {
    /**
     * name() returns the literal passed here, not the field name, so a renamed constant needs its
     * string changed too.
     */
    public static final SFPrinterErrorInfo ErrorInitPrinterError = new SFPrinterErrorInfo("ErrorInitPrinterError", -101, "打印机未初始化");
    public static final SFPrinterErrorInfo ErrorPrinterOpen = new SFPrinterErrorInfo("ErrorPrinterOpen", -102, "打印机打开失败");
    public static final SFPrinterErrorInfo ErrorPrinterNotOpen = new SFPrinterErrorInfo("ErrorPrinterNotOpen", -103, "打印机未打开");
    public static final SFPrinterErrorInfo ErrorPrinterNoFound = new SFPrinterErrorInfo("ErrorPrinterNoFound", -104, "未找到打印机");
    public static final SFPrinterErrorInfo ErrorPrinterNoUsbPermission = new SFPrinterErrorInfo("ErrorPrinterNoUsbPermission", -105, "无USB权限");
    public static final SFPrinterErrorInfo ErrorPrinterDisconnect = new SFPrinterErrorInfo("ErrorPrinterDisconnect", -106, "打印机连接断开");
    public static final SFPrinterErrorInfo ErrorPrinterReconnectionFailed = new SFPrinterErrorInfo("ErrorPrinterReconnectionFailed", -107, "打印机重连失败");
    public static final SFPrinterErrorInfo ErrorPrinterEmptyPaper = new SFPrinterErrorInfo("ErrorPrinterEmptyPaper", -108, "打印机缺纸");
    public static final SFPrinterErrorInfo ErrorPrinterPrintFailed = new SFPrinterErrorInfo("ErrorPrinterPrintFailed", -109, "打印失败");
    public static final SFPrinterErrorInfo ErrorPrinterBusy = new SFPrinterErrorInfo("ErrorPrinterBusy", -110, "打印机忙");
    public static final SFPrinterErrorInfo ErrorPrinterCloseFailed = new SFPrinterErrorInfo("ErrorPrinterCloseFailed", -111, "打印机关闭失败");

    /**
     * Assigning this on a shared constant alters it for every later user; setCode returns a copy
     * instead.
     */
    public int code;
    public final String msg;
    /**
     * Starts empty so toString adds no suffix; toString treats null the same way.
     */
    public String extraInfo;
    private final String name;

    /**
     * Package-private, so new kinds can only be added here as constants.
     */
    SFPrinterErrorInfo(String name, int code, String msg) {
        this.name = name;
        this.code = code;
        this.msg = msg;
        this.extraInfo = "";
    }

    public String name() {
        return name;
    }

    public SFPrinterErrorInfo setCode(int code) {
        // Only the code changes; name and msg are copied and extraInfo is carried over. Example:
        // ErrorPrinterPrintFailed.setExtraInfo("x").setCode(-5) gives code -5 with "x", while the
        // constant keeps -109 and "".
        SFPrinterErrorInfo info = new SFPrinterErrorInfo(name, code, msg);
        info.extraInfo = extraInfo;
        return info;
    }

    public SFPrinterErrorInfo setExtraInfo(String extraInfo) {
        // Keeps the receiver's current code, so setCode followed by setExtraInfo keeps both
        // values.
        SFPrinterErrorInfo info = new SFPrinterErrorInfo(name, code, msg);
        info.extraInfo = extraInfo;
        return info;
    }

    /**
     * The message a printer SDK gives with its error code; kept as the extra info.
     */
    public SFPrinterErrorInfo setMessage(String message) {
        // Replaces any earlier extra info rather than appending to it.
        return setExtraInfo(message);
    }

    @Override
    public String toString() {
        // Example: ErrorPrinterBusy gives 打印机忙(-110); after setExtraInfo("jam") it gives
        // 打印机忙(-110): jam.
        return msg + "(" + code + ")" + ((extraInfo == null || extraInfo.isEmpty()) ? "" : ": " + extraInfo);
    }

    /**
     * Return codes of the Toledo print service (MtPrintResult.getReturnCode, the RETURN_CODE_*
     * values of SFPrinterToledo), as text.
     */
    public static final class ErrorCodes {
        public static String getMessage(int code) {
            // Only 0 through -13 have fixed text; any other code, positive ones included, falls to
            // the default with the number appended, so the result is never null.
            switch (code) {
                case 0:
                    return "成功";
                case -1:
                    return "打印服务未连接";
                case -2:
                    return "远程通讯错误";
                case -3:
                    return "设备不存在";
                case -4:
                    return "输入参数无效";
                case -5:
                    return "设备未初始化";
                case -6:
                    return "设备响应错误";
                case -7:
                    return "内部通讯错误";
                case -8:
                    return "设备不支持";
                case -9:
                    return "命令与响应不匹配";
                case -10:
                    return "发送消息错误";
                case -11:
                    return "访问受限";
                case -12:
                    return "数据格式错误";
                case -13:
                    return "未知错误";
                default:
                    return "错误码:" + code;
            }
        }
    }

    /**
     * Status values of the label printer (LabelPrinter.GetStatus), as text. 0 and 2 still allow
     * printing.
     */
    public static final class PrinterStatus {
        public static String describe(int status) {
            // Any value other than 0, 1, 2 and -1 goes to the default, which keeps the raw number
            // in the text.
            switch (status) {
                case 0:
                    return "就绪";
                case 1:
                    return "缺纸";
                case 2:
                    return "标签未取走";
                case -1:
                    return "打印机未连接";
                default:
                    return "未知状态:" + status;
            }
        }
    }
}
