/*
 * Holds the auth module's context; it stays null until some code assigns it.
 */
package com.mitator.auth;

import android.content.Context;

/**
 * 授权模块的应用上下文，SFAuthErrorCode用它取本地化的错误文字
 */
public class AuthContextHolder {
    public static Context appContext;
}
