/*
 * Error body plus a local handled flag. The flag is transient, so Gson neither reads nor writes
 * it.
 */
package com.mitator.mealrecognition.sync.client.bean;

/**
 * 局域网同步服务返回的错误体；handled 表示是否已经就地处理
 */
public class OkHttpErrorResponse extends BaseErrorResponse {

    public transient boolean handled;

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
