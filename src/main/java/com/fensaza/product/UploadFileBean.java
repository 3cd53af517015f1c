/*
 * Tracks one local File with a local name, a remote name that starts equal to the local one, and
 * an upload flag that starts false.
 */
package com.fensaza.product;

import java.io.File;
import java.util.Objects;

/**
 * 文件上传状态的实体类，主要设置名称，与是否上传的布尔标识
 */
public class UploadFileBean {
    public File file;
    public String fileName;
    public String remoteName;
    public boolean upload;

    public UploadFileBean(File file, String fileName) {
        this.file = file;
        this.fileName = fileName;
        this.remoteName = fileName;
        this.upload = false;
    }

    /**
     * Equality and hash use only the file, so two beans for the same File but with different names
     * or flags count as duplicates in set and list lookups.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        UploadFileBean that = (UploadFileBean) obj;
        return Objects.equals(file, that.file);
    }

    @Override
    public int hashCode() {
        return Objects.hash(file);
    }

    @Override
    public String toString() {
        return "UploadFileBean{" +
                "fileName='" + fileName + '\'' +
                ", upload='" + upload + '\'' +
                '}';
    }
}
