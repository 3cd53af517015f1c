/*
 * Starts a socat process that links two raw pseudo-terminals and hands one end's path to the code
 * under test as `device`, while the test reads and writes the other end. A daemon thread copies
 * every byte read from the peer end into one shared buffer, and announces each chunk with
 * `notifyAll` on that buffer's monitor. `awaitReceived` waits on the same monitor until the buffer
 * holds the expected text or the time runs out. `send` writes straight to the peer end, and
 * `close` stops socat before closing both streams.
 */
package com.mitator.scale.weight_printer.library;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A pseudo-terminal pair made by socat: the code under test opens {@link #device}, the test plays
 * the scale or printer on the other end.
 */
public final class PtyPeer implements Closeable {
    /**
     * The link socat creates, given to the driver under test as its serial port.
     */
    public final File device;
    private final Process socat;
    private final FileInputStream in;
    private final FileOutputStream out;
    /**
     * Holds every byte read since construction and is never cleared, so each wait matches against
     * the whole history.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public PtyPeer() throws Exception {
        File dir = Files.createTempDirectory("pty").toFile();
        device = new File(dir, "dev");
        File peer = new File(dir, "peer");
        // Both ends are raw with echo off, so bytes pass unchanged and nothing written comes back;
        // socat's output is discarded so its pipe cannot fill.
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + device, "pty,raw,echo=0,link=" + peer)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // socat makes the links after it starts, so poll every 10 ms for up to 5 s; if they never
        // appear, opening `peer` below throws.
        long end = System.currentTimeMillis() + 5000;
        while (!(device.exists() && peer.exists()) && System.currentTimeMillis() < end) Thread.sleep(10);
        in = new FileInputStream(peer);
        out = new FileOutputStream(peer);
        Thread reader = new Thread(() -> {
            byte[] buf = new byte[4096];
            try {
                int n;
                // The loop ends on end of stream; an `IOException`, such as when `close` shuts
                // `in`, also ends the thread quietly.
                while ((n = in.read(buf)) > 0) {
                    synchronized (received) {
                        received.write(buf, 0, n);
                        received.notifyAll();
                    }
                }
            } catch (IOException ignored) {
            }
        });
        // Daemon, so a read blocked on the pty never keeps the JVM running.
        reader.setDaemon(true);
        reader.start();
    }

    public void send(byte[] data) throws IOException {
        out.write(data);
        out.flush();
    }

    public void send(String text) throws IOException {
        send(text.getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Waits until the bytes read from the device end hold {@code expected} (as ISO-8859-1 text)
     * and gives all bytes read so far.
     */
    public byte[] awaitReceived(String expected, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            // ISO-8859-1 maps each byte to one char, so binary expectations such as ESC 0x04 match
            // byte for byte; `wait(50)` frees the monitor for the reader and rechecks even without
            // a notify.
            while (!new String(received.toByteArray(), StandardCharsets.ISO_8859_1).contains(expected)
                    && System.currentTimeMillis() < end) {
                received.wait(50);
            }
            // On timeout the bytes are still returned, so callers must check the content
            // themselves.
            return received.toByteArray();
        }
    }

    @Override
    public void close() {
        socat.destroy();
        try {
            in.close();
            out.close();
        } catch (IOException ignored) {
        }
    }
}
