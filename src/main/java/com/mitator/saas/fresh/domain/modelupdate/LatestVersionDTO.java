/*
 * Reply of getLatestModelVersion, filled by Gson. files stays null when the JSON has no files key,
 * so check it before iterating.
 */
package com.mitator.saas.fresh.domain.modelupdate;

import java.io.Serializable;
import java.util.List;

/**
 * 最新的模型版本及其文件
 */
public class LatestVersionDTO implements Serializable {
    private String version;
    private List<ModelFileDTO> files;

    public String getVersion() {
        return version;
    }

    public List<ModelFileDTO> getFiles() {
        return files;
    }
}
