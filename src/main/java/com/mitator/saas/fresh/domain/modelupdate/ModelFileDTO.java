/*
 * One read-only file entry of LatestVersionDTO, filled by Gson.
 */
package com.mitator.saas.fresh.domain.modelupdate;

import java.io.Serializable;

/**
 * 模型版本中的一个文件，path为下载路径
 */
public class ModelFileDTO implements Serializable {
    private String fileName;
    private String path;
    private String extension;

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    public String getExtension() {
        return extension;
    }
}
