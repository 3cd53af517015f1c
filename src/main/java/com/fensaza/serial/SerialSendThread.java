/*
 * A background thread that sends string commands to a serial output stream. Other threads hand it
 * a command through setPendingCommand; the loop polls pendingCommand about every 100 ms, encodes
 * it with StringEncoder, writes and flushes it, and then clears it. Only the latest pending
 * command is kept, so a command set before the previous one was sent replaces it. closeStream
 * closes the stream and interrupts the thread to end the loop.
 */
package com.fensaza.serial;

import android.os.SystemClock;
import android.util.Log;

import com.fensaza.codec.StringEncoder;

import java.io.IOException;
import java.io.OutputStream;

public class SerialSendThread extends Thread {
    public OutputStream outputStream;
    /**
     * Volatile so that the loop sees a new command without locking.
     */
    public volatile String pendingCommand = null;

    public SerialSendThread(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    //关闭输出流
    public void closeStream() {
        if (null != outputStream) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Interrupting in finally ends the loop even when close throws.
                super.interrupt();
            }
        }
    }

    //设置待发送的指令
    public synchronized void setPendingCommand(String cmd) {
        this.pendingCommand = cmd;
    }

    public void setOutputStream(OutputStream out) {
        this.outputStream = out;
    }

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                // Reads the field once, so the write and the later check use the same string.
                String command = pendingCommand;
                if (command != null) {
                    byte[] d = StringEncoder.toBytes(command);
                    outputStream.write(d);
                    outputStream.flush();
                    synchronized (this) {
                        // Cleared only if no newer command arrived during the write; otherwise the
                        // newer one is sent on the next pass.
                        if (pendingCommand == command) {
                            pendingCommand = null;
                        }
                    }
                }

                SystemClock.sleep(100);
            } catch (Exception e) {
                // A failed send leaves the command pending, so it is retried after the pause.
                Log.e("SerialSendThread", "发送重量命令失败：" + e.toString());
                e.printStackTrace();
                SystemClock.sleep(100);
            }
        }
    }
}
