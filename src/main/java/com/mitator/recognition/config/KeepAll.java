package com.mitator.recognition.config;

/**
 * 标记：实现类的全部成员由本地库按名称访问，混淆时保留
 */
public interface KeepAll {
}
