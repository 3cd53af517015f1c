/*
 * Unchecked exception that carries an ExceptionCode.
 */
package com.mitator.fresh.data.collector.client.exception;

/**
 * 数据采集客户端的业务异常
 */
public class BusinessException extends RuntimeException {
    private final ExceptionCode code;

    public BusinessException(ExceptionCode code, String message) {
        // The message joins the code's name and the detail, e.g. code CLIENT_ERROR and detail
        // "timeout" give "CLIENT_ERROR:timeout".
        super(code + ":" + message);
        this.code = code;
    }

    public static BusinessException create(ExceptionCode code, String message) {
        return new BusinessException(code, message);
    }

    public ExceptionCode getCode() {
        return code;
    }
}
