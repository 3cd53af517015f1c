/*
 * Lists the SDK's outcomes and turns each into a message for the user; SUCCESS is the only value
 * that isOk accepts. Each constant carries a numeric code (default -1) and an optional detail
 * message, which callers set by chaining setCode and setMessage. toString uses localized text from
 * Android string resources once SFAiFreshManager.getInstance has stored SFFields.context. Before
 * that, it falls back to the constant's name.
 */
package com.mitator.recognition;

import android.content.Context;
import android.text.TextUtils;

import com.mitator.fresh_v3.R;
import com.mitator.recognition.config.SFFields;

public enum SFErrorCode {
    UNKNOWN,
    SUCCESS,
    EMPTY,
    PARAM_ERROR,

    APP_AUTH_EMPTY,

    LICENSE_NOT_ACTIVATED,//未激活
    LICENSE_INVALID,//设备无效
    LICENSE_EXPIRED,//使用时间到期
    LICENSE_DEACTIVED,//已经下线
    LICENSE_ACTIVATION_FAIL,//激活失败
    LICENSE_TRIAL_FAIL,//设置试用模式失败
    LICENSE_DEACTIVATION_FAIL,//下线失败

    SDK_NOT_INIT,// SDK未初始化成功
    LOAD_MODEL_ERROR,

    INVALID_STATUS,//SDK所处状态无效
    IMAGE_ERROR,//图片异常
    IMAGE_CROP_EMPTY,//裁剪后的图片异常为空
    DETECT_HAND,//检测到有手干预
    DETECT_BAG,//检测到袋口
    DETECT_BLANK;//检测到空盘

    /**
     * Each enum constant is a single shared instance. setCode and setMessage therefore change code
     * and message for every holder of that constant until they are set again, and the last writer
     * wins.
     */
    public int code = -1;
    public String message;

    /**
     * A null or empty detail gives "". Otherwise the detail is wrapped in parentheses for
     * appending, so the message "timeout" becomes "(timeout)".
     */
    public String getMessage() {
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        return "(" + message + ")";
    }

    public int getCode() {
        return code;
    }

    /**
     * Compares identity only and ignores the numeric code, so SUCCESS with code -5 still counts as
     * ok.
     */
    public boolean isOk() {
        return this == SUCCESS;
    }

    public SFErrorCode setCode(int code) {
        this.code = code;
        return this;
    }

    public SFErrorCode setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Picks a localized prefix by identity and appends the detail suffix. UNKNOWN and
     * LICENSE_TRIAL_FAIL have no branch and get the unknown text. EMPTY returns only the detail,
     * so EMPTY without a message yields "". A null code skips every branch and throws
     * NullPointerException on the last line.
     */
    public static String getI18NMessage(Context context, SFErrorCode code) {
        if (code == SUCCESS) {
            return context.getString(R.string.sf_sdk_error_msg_success) + code.getMessage();
        } else if (code == PARAM_ERROR) {
            return context.getString(R.string.sf_sdk_error_msg_invalid_param) + code.getMessage();
        } else if (code == APP_AUTH_EMPTY) {
            return context.getString(R.string.sf_sdk_error_msg_app_auth_empty) + code.getMessage();
        } else if (code == LICENSE_NOT_ACTIVATED) {
            return context.getString(R.string.sf_sdk_error_msg_inactivate) + code.getMessage();
        } else if (code == LICENSE_INVALID) {
            return context.getString(R.string.sf_sdk_error_msg_invalid_device) + code.getMessage();
        } else if (code == LICENSE_EXPIRED) {
            return context.getString(R.string.sf_sdk_error_msg_invalid_date) + code.getMessage();
        } else if (code == LICENSE_DEACTIVED) {
            return context.getString(R.string.sf_sdk_error_msg_deactivated) + code.getMessage();
        } else if (code == LICENSE_ACTIVATION_FAIL) {
            return context.getString(R.string.sf_sdk_error_msg_activate_fail) + code.getMessage();
        } else if (code == LICENSE_DEACTIVATION_FAIL) {
            return context.getString(R.string.sf_sdk_error_msg_deactivate_fail) + code.getMessage();
        } else if (code == SDK_NOT_INIT) {
            return context.getString(R.string.sf_sdk_error_msg_un_init) + code.getMessage();
        } else if (code == LOAD_MODEL_ERROR) {
            return context.getString(R.string.sf_sdk_error_msg_load_model_error) + code.getMessage();
        } else if (code == IMAGE_ERROR) {
            return context.getString(R.string.sf_sdk_error_msg_image_error) + code.getMessage();
        } else if (code == IMAGE_CROP_EMPTY) {
            return context.getString(R.string.sf_sdk_error_msg_image_crop_empty) + code.getMessage();
        } else if (code == DETECT_HAND) {
            return context.getString(R.string.sf_sdk_error_msg_detect_hand) + code.getMessage();
        } else if (code == DETECT_BAG) {
            return context.getString(R.string.sf_sdk_error_msg_detect_bag) + code.getMessage();
        } else if (code == DETECT_BLANK) {
            return context.getString(R.string.sf_sdk_error_msg_detect_blank) + code.getMessage();
        } else if (code == INVALID_STATUS) {
            return context.getString(R.string.sf_sdk_error_msg_invalid_status) + code.getMessage();
        } else if (code == EMPTY) {
            return code.getMessage();
        }

        return context.getString(R.string.sf_sdk_error_msg_unknown) + code.getMessage();
    }

    /**
     * Without a stored context this gives, for example, "SDK_NOT_INIT(timeout)". With a context it
     * reads string resources, so the output follows the device locale.
     */
    @Override
    public String toString() {
        if (SFFields.context != null) {
            return getI18NMessage(SFFields.context, this);
        }
        return name() + getMessage();
    }

}
