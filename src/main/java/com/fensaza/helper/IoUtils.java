package com.fensaza.helper;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    /**
     * Closes each stream that is not null, ignoring errors.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // nothing left to do with a stream that fails to close
                }
            }
        }
    }
}
