/*
 * Accepts regular files whose name ends in .sfjpg or .jpg, ignoring case; e.g. A.JPG passes, while
 * folders are always rejected.
 */
package com.mitator.recognition;

import java.io.File;
import java.io.FileFilter;

/**
 * 商品目录下的学习图片
 */
class ImageFileFilter implements FileFilter {
    private final SFAiFreshManagerImpl manager;

    ImageFileFilter(SFAiFreshManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName().toLowerCase();
        return file.isFile() && (name.endsWith(".sfjpg") || name.endsWith(".jpg"));
    }
}
