package com.fensaza.util;

import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.command.CommandHeader;
import com.fensaza.scale.frame.StopCommand;

import java.io.Closeable;
import java.util.concurrent.ExecutorService;

/**
 * Helpers of the scale socket handlers; the work is AclasPluConverter's.
 */
public class CommonUtils {

    /**
     * The frame of command followed by the status part.
     */
    public static byte[] encodeCommand(CommandHeader header, StopCommand command) {
        return AclasPluConverter.buildFrame(command, header);
    }

    public static ExecutorService getExecutor() {
        return AclasPluConverter.getExecutor();
    }

    public static void closeQuietly(Closeable... closeables) {
        AclasPluConverter.closeQuietly(closeables);
    }
}
