/*
 * Opens a serial device described as "path,baud" through SerialControl and keeps its output and
 * input streams for sending print data and polling replies. open sets connected only after both
 * streams are obtained. write clears connected when an I/O error occurs. releaseResources closes
 * each stream and then the control. isConnect reports the flag without probing the device.
 */
package com.fensaza.port;

import com.fensaza.result.PrintResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.posprinter.connection.AbstractPrinterConnection;
import net.posprinter.serial.SerialControl;
import net.posprinter.status.ResultCode;

/**
 * Serial name format：路径,波特率
 * Serial 端口封装.包括Serial打开,写,读,关闭
 */

public class SerialPort2 extends AbstractPrinterConnection {
    public SerialControl serialControl;
    public OutputStream outputStream;
    public InputStream inputStream;

    @Override
    public PrintResult open(String portInfo) {
        try {
            // For example "path,115200" gives the device path and a baud rate of 115200. Fields
            // after the second are ignored, and fewer than two fail before anything is opened.
            String[] infos = portInfo.split(",");
            if (infos.length < 2) {
                return new PrintResult(ResultCode.OpenPortFailed, "info Format error!");
            }
            // A non-numeric baud field throws NumberFormatException, which the catch turns into
            // OpenPortFailed with its message.
            serialControl = new SerialControl(new File(infos[0]), Integer.parseInt(infos[1]), 0);
            outputStream = serialControl.getOutputStream();
            inputStream = serialControl.getInputStream();
            connected = true;

        } catch (Exception e) {
            e.printStackTrace();
            return new PrintResult(ResultCode.OpenPortFailed, e.getMessage());
        }


        return new PrintResult(ResultCode.OpenPortSuccess, "Open Serial port success !\n");
    }

    @Override
    public PrintResult write(byte[] bytes, int offset, int count) {
        if (!connected)
            return new PrintResult(ResultCode.WriteDataFailed, "serial port was closed !\n");

        try {
            outputStream.write(bytes, offset, count);
        } catch (IOException e) {
            e.printStackTrace();
            // Dropping the flag makes later writes fail immediately with "closed" until open is
            // called again.
            connected = false;
            return new PrintResult(ResultCode.WriteDataFailed, e.toString());
        }
        return new PrintResult(ResultCode.WriteDataSuccess, "Send " + count + " bytes .\n", count);
    }

    @Override
    public void releaseResources() {
        // A close error on either stream is printed and does not stop the remaining steps, and
        // every field ends up null.
        if (outputStream != null) {
            connected = false;
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = null;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            inputStream = null;
        }
        if (serialControl != null) {
            serialControl.close();
            serialControl = null;
        }

    }

    @Override
    public PrintResult readPacket() {
        if (!connected || serialControl == null)
            return new PrintResult(ResultCode.ReadDataFailed, "Serial port was close !\n");

        try {
            // Same non-blocking poll as the other ports: only bytes already available are read,
            // and an empty buffer yields "NO DATA".
            int count = inputStream.available();
            if (count > 0) {
                byte[] data = new byte[count];
                count = inputStream.read(data, 0, data.length);
                PrintResult printResult = new PrintResult(ResultCode.ReadDataSuccess, "Read " + count + " bytes .\n", count);
                printResult.setData(data);
                return printResult;
            }

        } catch (Exception e) {
            return new PrintResult(ResultCode.ReadDataFailed, e.toString());
        }
        return new PrintResult(ResultCode.ReadDataFailed, "NO DATA");

    }

    @Override
    public int getConnectType() {
        return 4;
    }

    @Override
    public boolean isConnect() {
        return connected;
    }
}
