/*
 * Sets the multipart upload limits for the embedded HTTP server.
 */
package com.fensaza.server;

import android.content.Context;

import com.yanzhenjie.andserver.framework.config.Multipart;
import com.yanzhenjie.andserver.framework.config.WebConfig;

import java.io.File;

public class MultipartWebConfig implements WebConfig {

    @Override
    public void onConfig(Context context, Delegate delegate) {
        // Allows 100 MiB per request in total and 50 MiB per file, keeps up to 1 MiB in memory,
        // and puts temporary files under the app cache directory.
        Multipart multipart = Multipart.newBuilder()
                .allFileMaxSize(1024 * 1024 * 100)
                .fileMaxSize(1024 * 1024 * 50)
                .maxInMemorySize(1024 * 1024)
                .uploadTempDir(new File(context.getCacheDir(), "_server_upload_cache_"))
                .build();
        delegate.setMultipart(multipart);
    }
}
