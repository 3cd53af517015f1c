/*
 * Accepts regular files whose names end in .jpg or .sfjpg.
 */
package com.mitator.recognition.service;

import java.io.File;
import java.io.FileFilter;

/**
 * 商品目录下的学习图片
 */
public class ImageFileFilter implements FileFilter {
    private final ExpiredDataClearService service;

    public ImageFileFilter(ExpiredDataClearService service) {
        this.service = service;
    }

    @Override
    public boolean accept(File file) {
        // The name is lowercased first, so the extension check ignores case, e.g. A.JPG passes.
        String name = file.getName().toLowerCase();
        return file.isFile() && (name.endsWith(".sfjpg") || name.endsWith(".jpg"));
    }
}
