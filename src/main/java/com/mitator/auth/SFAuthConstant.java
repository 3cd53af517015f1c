/*
 * Holds the integer result codes and the trial prefix shared by the license code; zero means
 * success and every failure code is negative.
 */
package com.mitator.auth;

import java.io.Serializable;

/**
 * SF_Fun_Success is compared with ImageProc.check results, TRIAL_TAG prefixes trial license
 * numbers, and convertCheckResultCode maps the -100x codes onto error enums. The -6xxx codes form
 * a separate range.
 */
public class SFAuthConstant implements Serializable {

    //正常返回
    public static final int SF_Fun_Success = 0;
    //初始化失败
    public static final int SF_Err_INIT_FAILED = -6001;
    //SDK未初始化
    public static final int SF_Err_UN_INIT = -6002;
    //参数异常
    public static final int SF_Err_INVALID_PARAMETER = -6003;
    //License放置路径异常
    public static final int SF_Err_INVALID_READ_DIR = -6004;
    //Licence检查失败
    public static final int SF_Err_SF_CHECK_FAILED = -6005;
    //图像异常
    public static final int SF_Err_INVALID_IMAGE = -6006;
    //图像为空
    public static final int SF_Err_NULL_IMAGE = -6007;
    //功能调用执行失败
    public static final int SF_Err_FUNCTION_FAILED = -6008;
    //调用系统功能异常
    public static final int SF_Err_FUNCTION_EXCEPTION = -6009;
    //激活失败
    public static final int SF_Err_ACTIVE_FAILED = -6201;
    //无效设备
    public static final int SF_Err_ACTIVE_INVALID_DEVICE = -6202;
    //错误操作忽略
    public static final int SF_Err_IGNORE_OPERATION = -6102;
    //未知异常
    public static final int SF_Err_UNKNOWN = -6101;

    //试用授权标识
    public static final String TRIAL_TAG = "TRIL";

    //设备未获得授权许可
    public static final int ERROR_INVALID_DEVICE = -1001;
    //日期异常，如超过有效期
    public static final int ERROR_INVALID_DATE = -1002;
    //授权系统异常
    public static final int ERROR_JNI_EXCEPTION = -1003;
    //参数异常
    public static final int ERROR_INVALID_PARAM = -1004;
    //生命周期异常，Jni方法调用顺序异常
    public static final int ERROR_UN_INIT = -1005;
    //状态异常
    public static final int ERROR_INVALID_STATUS = -1006;
    //未找到License文件，或者License文件有问题
    public static final int ERROR_LICENSE_NOT_FOUND = -1007;

}
