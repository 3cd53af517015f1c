/*
 * Orders files by last-modified time, oldest first.
 */
package com.mitator.recognition.service;

import java.io.File;
import java.util.Comparator;

/**
 * 按修改时间从旧到新
 */
public class FileTimeComparator implements Comparator<File> {
    private final ExpiredDataClearService service;

    public FileTimeComparator(ExpiredDataClearService service) {
        this.service = service;
    }

    @Override
    public int compare(File f1, File f2) {
        // Long.compare avoids overflow from subtracting the times; a missing file reports 0 and
        // sorts first.
        return Long.compare(f1.lastModified(), f2.lastModified());
    }
}
