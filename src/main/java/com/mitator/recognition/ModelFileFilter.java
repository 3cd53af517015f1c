/*
 * Accepts regular files ending in .sfm, .enc or .rn whose name does not contain "v12", with
 * case-sensitive matching; e.g. m.sfm passes and m_v12.sfm does not.
 */
package com.mitator.recognition;

import java.io.File;
import java.io.FileFilter;

/**
 * 旧版本SDK留下的模型文件：.sfm/.enc/.rn且不是v12的文件
 */
class ModelFileFilter implements FileFilter {
    private final SFAiFreshManagerImpl manager;

    ModelFileFilter(SFAiFreshManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File file) {
        if (!file.isFile()) {
            return false;
        }
        String name = file.getName();
        boolean model = name.endsWith(".sfm") || name.endsWith(".enc") || name.endsWith(".rn");
        return model && !name.contains("v12");
    }
}
