package com.mitator.saas.fresh.exception;

/**
 * 云端返回的业务结果码
 */
public enum ExceptionCode {
    SUCCESS,
    /** 授权已被停用 */
    LICENSE_DEACTIVATION,
    /** 授权不存在或无效 */
    LICENSE_INVALID,
    /** 认证失败 */
    UNAUTHORIZED,
    /** 其他服务端错误 */
    SERVER_ERROR
}
