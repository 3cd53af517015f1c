package com.mitator.dependence.config;

/**
 * 标记：实现类的公开成员对外使用，混淆时保留
 */
public interface KeepPublic {
}
