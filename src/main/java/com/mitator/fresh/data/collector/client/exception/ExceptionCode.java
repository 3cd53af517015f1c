package com.mitator.fresh.data.collector.client.exception;

/**
 * 数据采集客户端的错误码
 */
public enum ExceptionCode {
    /** 认证失败 */
    INVALID_PASSWORD_ERROR,
    /** 客户端请求出错 */
    CLIENT_ERROR,
    /** 服务端返回错误 */
    SERVER_ERROR,
    /** 第三方系统（对象存储）出错 */
    THIRDPART_SYSTEM_ERROR
}
