/*
 * Maps each prompt sound to its fixed index. SELECT_DI is the only entry and uses index 0.
 */
package com.mitator.mealrecognition.mvp.model;

/**
 * 提示音，index 为声音池中加载的顺序
 */
public enum SoundEnum {
    SELECT_DI(0);

    private final int index;

    SoundEnum(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
