package com.mitator.scale.weight_printer.library.devices.scale;

import com.mitator.scale.weight_printer.library.SFScaleErrorInfo;
import com.mitator.scale.weight_printer.library.SFScaleListener;
import com.mitator.scale.weight_printer.library.SFScaleParam;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.serial.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of every scale driver. It turns a driver's raw readings into SFScaleWeightInfo and reports
 * them: every reading goes to onWeighDataChanged, and a reading that has just become stable also
 * goes to onWeighDataStabled.
 * <p>
 * Drivers without SDK of their own share the serial path here: the port named by SFScaleParam (or
 * the device's default port) is read line by line, each line being a text frame such as
 * "ST,GS,+0001.235kg" (ST stable, US unstable, OL overload; the weight in kg, or in g when the
 * unit says so). setZero sends "Z" and a line end.
 */
public abstract class SFBaseScale {
    public SFScaleListener scaleListener;
    public SFScaleParam scaleParam;
    public double tareWeight;// 皮重(kg)
    public double lastWeight;// 上一次的重量，判断稳定用
    public boolean scaleOpened;
    public boolean weightPause;
    /**
     * Last raw reading, handed back to convertWeightInfo by refreshWeight.
     */
    public Object weightData;
    public boolean lastStable;
    /** The last reading reported: scales send the same reading over and over, and only a change is reported. */
    public String lastReport;

    // 通用串口
    public SerialPort serialPort;
    public InputStream inputStream;
    public OutputStream outputStream;
    public Thread readThread;
    public final StringBuilder lineBuffer = new StringBuilder();

    private static final Pattern WEIGHT_PATTERN = Pattern.compile("([-+]?)\\s*(\\d+(?:\\.\\d+)?)\\s*(kg|g|KG|G)?");

    public void setScaleListener(SFScaleListener scaleListener) {
        this.scaleListener = scaleListener;
        lastReport = null;
    }

    public void openScale(SFScaleParam param) {
        this.scaleParam = param;
        openSerialScale(param);
    }

    /**
     * Opens the shared serial path and reports the result to the listener.
     */
    public void openSerialScale(SFScaleParam param) {
        String path = getSerialPath(param);
        int baudRate = (param != null && param.baudRate > 0) ? param.baudRate : 9600;
        SFWPMethods.printLogI("scale " + getClass().getSimpleName() + " open:" + path + ", baud:" + baudRate);
        try {
            openSerial(path, baudRate);
            scaleOpened = true;
            if (scaleListener != null) scaleListener.onOpenSuccess();
        } catch (Throwable e) {
            SFWPMethods.printLogE("scale open exception:", e);
            closeSerial();
            reportError(SFScaleErrorInfo.ErrorScaleOpen.setExtraInfo(path + " " + e.getMessage()));
        }
    }

    public void closeScale() {
        scaleOpened = false;
        lastStable = false;
        lastReport = null;
        // A scale opened again starts unpaused: nothing calls pauseWeight(false) after a screen's pause.
        weightPause = false;
        closeSerial();
    }

    public double getTareWeight() {
        return tareWeight;
    }

    /**
     * The tare is kept here and taken off each reading by SFScaleWeightInfo.updateWeight.
     */
    public void setTareWeight(double tareWeightKg) {
        this.tareWeight = tareWeightKg;
    }

    public void setZero() {
        if (!writeSerial("Z\r\n".getBytes(StandardCharsets.US_ASCII))) {
            reportError(SFScaleErrorInfo.ErrorScaleZeroError.setExtraInfo(""));
        }
    }

    public void setWeightPause(boolean pause) {
        this.weightPause = pause;
    }

    /**
     * Reports the last reading again, stable callback included.
     */
    public void refreshWeight() {
        lastStable = false;
        lastReport = null;
        Object data = getWeightData();
        if (data != null) notifyWeightChange(data);
    }

    public Object getWeightData() {
        return weightData;
    }

    /**
     * Reads one text frame of the shared serial path. A line with no number reports
     * ErrorScaleDataError and gives null; no frame gives null.
     */
    public SFScaleWeightInfo convertWeightInfo(Object obj) {
        if (obj == null) return null;
        String line = String.valueOf(obj).trim();
        Matcher m = WEIGHT_PATTERN.matcher(line);
        if (!m.find()) {
            reportError(SFScaleErrorInfo.ErrorScaleDataError.setExtraInfo(line));
            return null;
        }
        double weight = SFWPMethods.parseDouble(m.group(2), 0);
        if ("-".equals(m.group(1))) weight = -weight;
        if (m.group(3) != null && m.group(3).equalsIgnoreCase("g")) weight = weight / 1000;
        weight = SFWPMethods.convertWeightFormat(weight);
        SFScaleWeightInfo info = new SFScaleWeightInfo();
        info.setWeightOriginalData(line);
        info.setScaleWeight(weight);
        info.setTareWeight(tareWeight);
        info.setOverload(line.startsWith("OL"));
        info.setAbnormal(line.startsWith("OL"));
        info.setStable(line.startsWith("ST") && SFWPMethods.isDoubleEqual(weight, lastWeight));
        lastWeight = weight;
        return info;
    }

    /**
     * Converts a raw reading and reports it.
     */
    public void notifyWeightChange(Object obj) {
        if (obj == null) return;
        weightData = obj;
        reportWeight(convertWeightInfo(obj));
    }

    public void reportWeight(SFScaleWeightInfo info) {
        if (info == null) return;
        // A display text the driver set (overload, no data) is kept over the computed one.
        String driverText = info.getWeightStr();
        info.updateWeight();
        if (!"0.000".equals(driverText)) info.setWeightStr(driverText);
        String report = info.toString();
        if (weightPause || scaleListener == null || report.equals(lastReport)) return;
        lastReport = report;
        scaleListener.onWeighDataChanged(info);
        if (info.isStable() && !lastStable) {
            scaleListener.onWeighDataStabled(new SFScaleWeightInfo(info));
        }
        lastStable = info.isStable();
    }

    public void reportError(SFScaleErrorInfo errorInfo) {
        if (scaleListener != null) scaleListener.onError(errorInfo);
    }

    /**
     * The port given in the parameters, else the device's default scale port.
     */
    public String getSerialPath(SFScaleParam param) {
        if (param != null && param.serialPort != null && !param.serialPort.isEmpty()) {
            return param.serialPort;
        }
        return SFDeviceType.getCurrentDevice().deviceParam.getScaleSerial();
    }

    public void openSerial(String path, int baudRate) throws IOException {
        closeSerial();
        serialPort = new SerialPort(new File(path), baudRate, 0, "");
        inputStream = serialPort.getInputStream();
        outputStream = serialPort.getOutputStream();
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop(Thread.currentThread());
            }
        }, "scale-" + getClass().getSimpleName());
        readThread.setDaemon(true);
        readThread.start();
    }

    public void readLoop(Thread self) {
        byte[] buffer = new byte[256];
        InputStream in = inputStream;
        while (readThread == self && in != null) {
            int size;
            try {
                size = in.read(buffer);
            } catch (IOException e) {
                size = -1;
            }
            if (readThread != self) break;
            if (size < 0) {
                reportError(SFScaleErrorInfo.ErrorScaleDisconnect.setExtraInfo(""));
                break;
            }
            if (size > 0) onSerialData(buffer, size);
        }
    }

    /**
     * Splits the bytes into lines and hands each to notifyWeightChange.
     */
    public void onSerialData(byte[] data, int length) {
        lineBuffer.append(new String(data, 0, length, StandardCharsets.US_ASCII));
        int end;
        while ((end = indexOfLineEnd(lineBuffer)) >= 0) {
            String line = lineBuffer.substring(0, end).trim();
            lineBuffer.delete(0, end + 1);
            if (!line.isEmpty()) notifyWeightChange(line);
        }
    }

    private static int indexOfLineEnd(StringBuilder sb) {
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            if (c == '\n' || c == '\r') return i;
        }
        return -1;
    }

    public boolean writeSerial(byte[] data) {
        if (outputStream == null) return false;
        try {
            outputStream.write(data);
            outputStream.flush();
            return true;
        } catch (IOException e) {
            SFWPMethods.printLogE("scale write exception:", e);
            return false;
        }
    }

    public void closeSerial() {
        readThread = null;
        if (serialPort != null) {
            serialPort.close();
        }
        serialPort = null;
        inputStream = null;
        outputStream = null;
        lineBuffer.setLength(0);
    }
}
