/*
 * Gives the xlog file printer one constant file name whatever the level or timestamp, and reports
 * that the name never changes.
 */
package com.fensaza.naming;

import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

public class FixedFileNameGenerator implements FileNameGenerator {
    public final String fixedName;
    
    /**
     * The name is stored unchecked and returned as is by every call.
     */
    public FixedFileNameGenerator(String fixedName) {
        this.fixedName = fixedName;
    }
    
    @Override
    public String generateFileName(int logLevel, long timestamp) {
        return fixedName; // 始终返回固定的文件名
    }

    @Override
    public boolean isFileNameChangeable() {
        return false; // 文件名是否可以改变，这里设置为 false 表示文件名不可变
    }
}
