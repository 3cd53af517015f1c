/*
 * Serves one scale connection: reads bytes until a complete transfer has arrived, parses its
 * product records, passes them to the transfer listener and answers with a stop command. A
 * transfer's declared length is read from its header, and bytes from several reads are joined in
 * pending until that many have come in. writeStopCommand sends the stop frame and closes the
 * socket. After that, the next read on the closed socket throws, which ends the loop through the
 * IOException branch. ScaleProtocol is a shared singleton that is cleared after each parse.
 */
package com.fensaza.scalesocket;

import com.fensaza.command.CommandHeader;
import com.fensaza.scale.frame.StopCommand;
import com.fensaza.log.LogUtils;
import com.fensaza.protocol.ScaleProtocol;
import com.fensaza.scalecallback.ScaleCallback;
import com.fensaza.util.CommonUtils;
import com.fensaza.util.GsonUtils;
import com.zalmelor.library.SFTransferProtocolType;
import com.zalmelor.library.data.SFTransferProductInfo;
import com.zalmelor.library.service.TransferService;
import com.tbruyelle.tld.enumbean.TDDataType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScaleSocketHandler implements Runnable {
    public final ScaleCallback callback;
    /**
     * Passed to the listener when run fails with an unexpected error.
     */
    public SFTransferProtocolType protocolType;
    public final Socket socket;

    public ScaleSocketHandler(Socket socket, ScaleCallback callback, SFTransferProtocolType protocolType) {
        this.socket = socket;
        this.callback = callback;
        this.protocolType = protocolType;
    }

    public final void writeStopCommand(OutputStream outputStream) {
        LogUtils.d("scale OutputStream" + GsonUtils.GSON.toJson(outputStream) + "out == null:" + (outputStream == null));
        // With a null stream the method returns before it reaches the socket close below.
        if (outputStream == null) {
            return;
        }
        try {
            ScaleProtocol.getInstance();
            // This first command is encoded only so its bytes can be logged, and the second one
            // below is the copy actually sent.
            StopCommand logCommand = new StopCommand();
            LogUtils.d("scale buildScaleStopCommand"
                    + GsonUtils.GSON.toJson(CommonUtils.encodeCommand(new CommandHeader(), logCommand)));
            ScaleProtocol.getInstance();
            StopCommand stopCommand = new StopCommand();
            outputStream.write(CommonUtils.encodeCommand(new CommandHeader(), stopCommand));
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A separate try lets the socket close even when the write or flush failed.
        try {
            Socket socket = this.socket;
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            outputStream = this.socket.getOutputStream();
            inputStream = this.socket.getInputStream();
            TDDataType dataType = TDDataType.NONE;
            // One read takes at most 40960 bytes. A transfer can take several reads: its bytes are
            // kept until the total length in its header (bytes 4-7, little-endian) has arrived.
            byte[] buffer = new byte[40960];
            // Holds the bytes of an unfinished transfer, and is empty between transfers.
            byte[] pending = new byte[0];
            boolean firstData = true;
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                if (read == 0) {
                    writeStopCommand(outputStream);
                    break;
                }
                byte[] data = Arrays.copyOf(pending, pending.length + read);
                System.arraycopy(buffer, 0, data, pending.length, read);
                // From here on, read is the full length gathered so far, not the size of the last
                // read.
                read = data.length;
                // Example: a header declaring 10000 bytes and a first read of 4096 keeps 4096
                // pending. A second read of 5904 brings data to 10000, which is no longer less, so
                // parsing goes ahead.
                if (read > 16 && read < ByteBuffer.wrap(data, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt()) {
                    pending = data;
                    continue;
                }
                pending = new byte[0];
                // A transfer of 16 bytes or fewer never waits for more data and is answered with a
                // stop command without parsing.
                if (read <= 16) {
                    writeStopCommand(outputStream);
                } else {
                    LogUtils.d("scale get Plu now start : " + GsonUtils.GSON.toJson(data));
                    List<SFTransferProductInfo> list = ScaleProtocol.getInstance().parseProductInfo(data);
                    ((TransferService.ScaleCallbackImpl) this.callback).this$0.transferListener
                            .onReceiveProductInfo((ArrayList<SFTransferProductInfo>) list);
                    // An empty product list leaves dataType NONE, so onDataReceived is not called
                    // for it.
                    if (list.size() != 0) {
                        dataType = TDDataType.PLU;
                    }
                    // The shared parser state is cleared before the stop command closes this
                    // connection.
                    ScaleProtocol.getInstance().clear();
                    writeStopCommand(outputStream);
                }
                // The callback is told only once, after the first transfer that carried products.
                if (dataType != TDDataType.NONE && firstData) {
                    ScaleCallback scaleCallback = this.callback;
                    if (scaleCallback != null) {
                        ((TransferService.ScaleCallbackImpl) scaleCallback).onDataReceived();
                    }
                    firstData = false;
                }
            }
        } catch (IOException | ArrayIndexOutOfBoundsException e) {
            // This covers the read failing after writeStopCommand closed the socket. It is only
            // logged, and the listener is not told.
            LogUtils.e("scale handler run io bc ex:", e);
        } catch (Throwable e) {
            // Any other failure goes to the listener with a "BC>" prefix and the exception's
            // message.
            LogUtils.e("scale handler run bc ex:", e);
            ScaleCallback scaleCallback = this.callback;
            if (scaleCallback != null) {
                ((TransferService.ScaleCallbackImpl) scaleCallback).this$0.transferListener
                        .onTransferException(this.protocolType, "BC>" + e.getMessage());
            }
        } finally {
            // Runs on every exit path, so both streams and the socket are closed once the loop
            // ends.
            CommonUtils.closeQuietly(inputStream, outputStream, this.socket);
        }
    }
}
