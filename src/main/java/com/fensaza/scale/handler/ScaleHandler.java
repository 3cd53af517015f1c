/*
 * Serves one scale connection. run reads the socket, joins reads until a transfer's declared
 * length has arrived, has ScaleProductParser turn the bytes into products and passes them to the
 * callback. After every complete transfer, or any of 16 bytes or fewer, sendStopCommand writes a
 * stop frame and closes the socket, so the next read fails and run ends through its IOException
 * handler. onTransferStart comes after onReceiveProductInfo and fires at most once, after the
 * first non-empty product list.
 */
package com.fensaza.scale.handler;

import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.aclas.plu.JsonUtils;
import com.fensaza.listener.ResultCallback;
import com.fensaza.util3.Logger;
import com.fensaza.scale.frame.ScaleStatusFrame;
import com.fensaza.scale.frame.StopCommand;
import com.fensaza.scale.ScaleProductParser;
import com.zalmelor.library.SFTransferProtocolType;
import com.zalmelor.library.data.SFTransferProductInfo;
import com.google.gson.Gson;
import com.tbruyelle.tld.enumbean.TDDataType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

public class ScaleHandler implements Runnable {
    public final Socket socket;
    public final ResultCallback listener;
    public SFTransferProtocolType protocolType;

    public ScaleHandler(Socket socket, ResultCallback callback, SFTransferProtocolType protocolType) {
        this.socket = socket;
        this.listener = callback;
        this.protocolType = protocolType;
    }

    public final void sendStopCommand(OutputStream out) {
        Gson gson = JsonUtils.GSON;
        Logger.info("scale OutputStream" + gson.toJson(out) + "out == null:" + (out == null));
        // Returns before closing anything when out is null, leaving the socket to run's finally
        // block.
        if (out == null) return;
        try {
            ScaleProductParser.getInstance();
            byte[] stopCommand = AclasPluConverter.buildCommandFrame(new StopCommand(), new ScaleStatusFrame());
            Logger.info("scale buildScaleStopCommand" + gson.toJson(stopCommand));
            ScaleProductParser.getInstance();
            byte[] stopFrame = AclasPluConverter.buildCommandFrame(new StopCommand(), new ScaleStatusFrame());
            // A failed write is only printed; the socket is closed below in any case.
            out.write(stopFrame);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (socket != null) socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        OutputStream out = null;
        InputStream in = null;
        TDDataType transferDataType = TDDataType.NONE;//TDDataType.NONE-not get data, TDDataType.PLU-get plu and information
        boolean getFirstData = true;// first time of get data will notify.
        try {
            out = socket.getOutputStream();
            in = socket.getInputStream();
            int len;
            // A transfer longer than this 40 KB buffer arrives over several reads and is joined
            // through pending.
            byte[] buf = new byte[1024 * 40];
            byte[] pending = new byte[0];
            while ((len = in.read(buf)) != -1) {
                if (len == 0) {
                    sendStopCommand(out);
                    break;
                }
                // Earlier unfinished bytes come first, then this read; len becomes the joined
                // length used by the checks below.
                byte[] bytes = Arrays.copyOf(pending, pending.length + len);
                System.arraycopy(buf, 0, bytes, pending.length, len);
                len = bytes.length;
                // A transfer can take several reads: its bytes are kept until the total length in
                // its header (bytes 4-7, little-endian) has arrived.
                if (len > 16 && len < ByteBuffer.wrap(bytes, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt()) {
                    pending = bytes;
                    continue;
                }
                // A transfer is complete once the joined length reaches the header total, e.g. a
                // total of 500 read as 300 then 200 gives 500 and continues here.
                pending = new byte[0];


                // Sixteen bytes or fewer are treated as holding no products, so only the stop
                // frame is sent.
                if (len <= 16 + 0) {
                    sendStopCommand(out);
                } else {
                    Logger.info("scale get Plu now start : " + JsonUtils.GSON.toJson(bytes));
                    List<SFTransferProductInfo> productInfoList = ScaleProductParser.getInstance().parseProductList(bytes);
                    listener.onReceiveProductInfo(productInfoList);/*transfer plu*/
                    // Only a non-empty list switches the handler to PLU, which it then keeps for
                    // the rest of the loop.
                    if (productInfoList.size()!=0) transferDataType = TDDataType.PLU;
                    ScaleProductParser.getInstance().reset();
                    sendStopCommand(out);
                }

                if (transferDataType == TDDataType.NONE) continue;
                if (getFirstData && listener != null) listener.onTransferStart();/*transfer start*/
                getFirstData = false;
            }
        } catch (IOException | ArrayIndexOutOfBoundsException bc) {
            Logger.error("scale handler run io bc ex:", bc);
        } catch (Throwable bc) {
            Logger.error("scale handler run bc ex:", bc);
            if (listener != null) listener.onTransferException(protocolType, "BC>" + bc.getMessage());
        } finally {
            // Runs on every exit, even when sendStopCommand has already closed the socket.
            AclasPluConverter.closeQuietly(in, out, socket);
        }
    }
}
