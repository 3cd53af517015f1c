/*
 * Orders files by plain string comparison of their names, ascending.
 */
package com.mitator.recognition.service;

import java.io.File;
import java.util.Comparator;

/**
 * 按文件名从小到大；学习图片以保存时的毫秒时间命名，即从旧到新
 */
public class FileOrderComparator implements Comparator<File> {
    private final ExpiredDataClearService service;

    public FileOrderComparator(ExpiredDataClearService service) {
        this.service = service;
    }

    @Override
    public int compare(File f1, File f2) {
        // String order matches numeric order only while names have the same number of digits.
        return f1.getName().compareTo(f2.getName());
    }
}
