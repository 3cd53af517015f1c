/*
 * Enumerates the license outcomes reported to the callback, each able to carry a detail message.
 * It also turns them into localized text and maps native check codes onto them.
 */
package com.mitator.auth;

import android.content.Context;
import android.text.TextUtils;

import com.mitator.check.imageproc.R;

public enum SFAuthErrorCode {
    /**授权通过*/
    SUCCESS,
    /***参数错误*/
    PARAM_ERROR,
    /**未激活*/
    LICENSE_NOT_ACTIVATED,
    /**授权验证失败，通用*/
    LICENSE_INVALID,
    /**授权过期*/
    LICENSE_EXPIRED,
    /**授权被反激活*/
    LICENSE_DEACTIVED,
    /**激活失败*/
    LICENSE_ACTIVATION_FAIL,
    /**试用失败*/
    LICENSE_TRIAL_FAIL,
    /**反激活失败*/
    LICENSE_DEACTIVATION_FAIL,
    /**繁忙*/
    BUSY,
    /**其他错误*/
    UNKNOWN;

    /**
     * Stored on the enum constant itself, so it is shared by every use of that constant and stays
     * until the next setMessage call; it starts empty.
     */
    public String message = "";

    /**
     * Returns the same constant so that a message can be attached inline while reporting.
     */
    public SFAuthErrorCode setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Example: the message Code:-1002 yields (Code:-1002), while a null or empty message yields an
     * empty string.
     */
    public String getMessage() {
        if(TextUtils.isEmpty(message)) {
            return "";
        } else {
            return "("+message+")";
        }
    }

    public boolean isOk() {
        return this == SUCCESS;
    }

    /**
     * Picks the string resource for the code and appends the bracketed message; LICENSE_TRIAL_FAIL
     * and UNKNOWN share the unknown text.
     */
    public static String getAuthErrorCodeMessage(Context context, SFAuthErrorCode errorCode){
        String result;
        if(errorCode == SUCCESS){
            result = context.getString(R.string.core_error_msg_success) + errorCode.getMessage();
        } else if(errorCode == PARAM_ERROR){
            result = context.getString(R.string.core_error_msg_param_error) + errorCode.getMessage();
        } else if(errorCode == LICENSE_NOT_ACTIVATED){
            result = context.getString(R.string.core_error_msg_not_activate) + errorCode.getMessage();
        } else if(errorCode == LICENSE_INVALID){
            result = context.getString(R.string.core_error_msg_invalid_device) + errorCode.getMessage();
        } else if(errorCode == LICENSE_EXPIRED){
            result = context.getString(R.string.core_error_msg_invalid_date) + errorCode.getMessage();
        } else if(errorCode == LICENSE_DEACTIVED){
            result = context.getString(R.string.core_error_msg_already_deactivated) + errorCode.getMessage();
        } else if(errorCode == LICENSE_ACTIVATION_FAIL){
            result = context.getString(R.string.core_error_msg_activate_failed) + errorCode.getMessage();
        } else if(errorCode == LICENSE_DEACTIVATION_FAIL){
            result = context.getString(R.string.core_error_msg_deactivate_failed) + errorCode.getMessage();
        } else if(errorCode == BUSY){
            result = context.getString(R.string.core_error_msg_busy) + errorCode.getMessage();
        } else {
            result = context.getString(R.string.core_error_msg_unknown) + errorCode.getMessage();
        }
        return result;
    }

    /**
     * Example: -1002 becomes LICENSE_EXPIRED, and an unlisted code such as -6005 becomes UNKNOWN
     * with the message Code:-6005.
     */
    public static SFAuthErrorCode convertCheckResultCode(int checkResult) {
        if(checkResult == 0){
            return SUCCESS;
        } else if (checkResult == SFAuthConstant.ERROR_INVALID_DEVICE) {
            return LICENSE_INVALID;
        } else if (checkResult == SFAuthConstant.ERROR_INVALID_DATE) {
            return LICENSE_EXPIRED;
        } else if (checkResult == SFAuthConstant.ERROR_LICENSE_NOT_FOUND) {
            return LICENSE_NOT_ACTIVATED;
        } else {
            return UNKNOWN.setMessage("Code:"+checkResult);
        }
    }

    @Override
    public String toString() {
        String result;
        // appContext is filled by SFAuthManager.getInstance or SFAsyncAuthManager.getInstance;
        // before that, the name and message are used.
        if(AuthContextHolder.appContext != null){
            result = getAuthErrorCodeMessage(AuthContextHolder.appContext, this);
        }else {
            result = name() + getMessage();
        }
        return result;
    }
}
