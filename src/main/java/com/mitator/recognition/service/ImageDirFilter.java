/*
 * Accepts only directories; the upgrade service lists product folders with it and takes each
 * folder name as a product code.
 */
package com.mitator.recognition.service;

import java.io.File;
import java.io.FileFilter;

/**
 * 学习图片目录下的商品子目录
 */
public class ImageDirFilter implements FileFilter {
    private final ExpiredDataClearService service;

    public ImageDirFilter(ExpiredDataClearService service) {
        this.service = service;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
