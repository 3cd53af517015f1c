// Stand-in for the result object of the scale maker's print service API (com.mt.retail); no
// registry serves it.
package com.mt.retail.platform.printer;

public class MtPrintResult {
    private int returnCode;
    private String msg = "";

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
