/*
 * Reads a Toledo Ariva instrument by polling. openScale closes any earlier device, sets the port
 * and baud rate on DeviceUtil's static fields, opens an ArivaDevice and starts a daemon thread
 * that passes its status and reading to onStatus every 100 ms. onStatus reports a no-data status
 * once per run of them, and passes every other status as {status, reading} to notifyWeightChange.
 * convertWeightInfo turns that pair into kg and flags. The arivaDevice field, guarded by
 * deviceLock, tells the poll loop when to stop.
 */
package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

import com.evrofen.mtarivaprotocol.ArivaDevice;
import com.evrofen.mtarivaprotocol.DeviceUtil;
import com.mitator.scale.weight_printer.library.SFScaleErrorInfo;
import com.mitator.scale.weight_printer.library.SFScaleParam;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;

/**
 * Toledo Ariva instrument on a serial port, through ArivaDevice. ArivaDevice polls the port on
 * its own thread; this driver reads its cached status every 100 ms and reports it.
 */
public class SFScaleToledoArivaSerial extends SFBaseScale {
    public static SFScaleToledoArivaSerial instance;
    public static final Object lock = new Object();

    // ArivaDevice 状态
    public static final int STATUS_MOVING = 0x00;
    public static final int STATUS_NO_DATA = 0x01;
    public static final int STATUS_STABLE = 0x14;
    public static final int STATUS_NEGATIVE = 0x16;
    public static final int STATUS_UNDERLOAD = 0x1f;
    public static final int STATUS_OVERLOAD = 0x20;

    /**
     * Set only in openScale and cleared in closeDevice. Each poll loop compares it with its own
     * device to decide whether to go on.
     */
    public volatile ArivaDevice arivaDevice;
    private final Object deviceLock = new Object();
    public Thread pollThread;
    /**
     * Holds -1 before any reading, so a first no-data status is reported.
     */
    public int lastStatus = -1;

    public SFScaleToledoArivaSerial(Context context) {
    }

    public static SFScaleToledoArivaSerial getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleToledoArivaSerial(context);
            }
            return instance;
        }
    }

    @Override
    public void openScale(SFScaleParam param) {
        this.scaleParam = param;
        // Closes the previous device first. Its poll thread then finds the field changed and ends.
        closeDevice();
        DeviceUtil.portPath = getSerialPath(param);
        // With no param, or a baud rate of 0 or below, DeviceUtil keeps whatever baud rate it
        // already holds.
        if (param != null && param.baudRate > 0) DeviceUtil.baudRate = param.baudRate;
        arivaDevice = new ArivaDevice();
        // open() must return 1. Any other result drops the device and reports an open error with
        // the port path.
        if (arivaDevice.open() != 1) {
            arivaDevice = null;
            reportError(SFScaleErrorInfo.ErrorScaleOpen.setExtraInfo(DeviceUtil.portPath));
            return;
        }
        SFWPMethods.printLogI("scale ariva open:" + DeviceUtil.portPath);
        scaleOpened = true;
        lastStatus = -1;
        if (scaleListener != null) scaleListener.onOpenSuccess();
        // The loop keeps this local device, so after a reopen the old thread sees a different
        // field and stops.
        final ArivaDevice device = arivaDevice;
        pollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int[] status = new int[1];
                int[] reading = new int[1];
                int[] code = new int[1];
                int[] value = new int[1];
                int[] realtime = new int[1];
                while (true) {
                    synchronized (deviceLock) {
                        if (arivaDevice != device) break;
                        // Of the five values filled in, only status and reading are used.
                        device.getStatusAll(status, reading, code, value, realtime);
                        onStatus(status[0], reading[0]);
                    }
                    DeviceUtil.sleep(100);
                }
            }
        }, "scale-ariva");
        pollThread.setDaemon(true);
        pollThread.start();
    }

    /**
     * Reports a reading; a device that stopped answering is reported once as disconnected.
     */
    public void onStatus(int status, int reading) {
        int previous = lastStatus;
        lastStatus = status;
        if (status == STATUS_NO_DATA) {
            if (previous != STATUS_NO_DATA) {
                reportError(SFScaleErrorInfo.ErrorScaleDisconnect.setExtraInfo(DeviceUtil.portPath));
            }
            return;
        }
        notifyWeightChange(new int[]{status, reading});
    }

    /**
     * The reading is in grams; under- and overload show as abnormal with weight 0.
     */
    @Override
    public SFScaleWeightInfo convertWeightInfo(Object obj) {
        int[] data = (int[]) obj;
        int status = data[0];
        SFScaleWeightInfo info = new SFScaleWeightInfo();
        info.setWeightOriginalData(data);
        info.setTareWeight(tareWeight);
        // These statuses give weight 0 and reset lastWeight to 0, so the next valid reading can be
        // stable only if it is also 0. Stable is not set here.
        if (status == STATUS_UNDERLOAD || status == STATUS_OVERLOAD || status == STATUS_NEGATIVE) {
            info.setAbnormal(true);
            info.setOverload(status == STATUS_OVERLOAD);
            info.setUnderLoad(status == STATUS_UNDERLOAD);
            info.setScaleWeight(0);
            lastWeight = 0;
            return info;
        }
        // The reading is in grams; for example, 500 gives 0.5.
        double weight = SFWPMethods.convertWeightFormat(data[1] / 1000.0);
        info.setScaleWeight(weight);
        // ArivaDevice turns every 4th same stable reading into status 0; with the weight unchanged
        // since a stable reading, that one still counts as stable.
        boolean sameWeight = SFWPMethods.isDoubleEqual(weight, lastWeight);
        // Example: a reading of 0.5 after a reading of 0.5 is stable with status STABLE, or with
        // status MOVING when lastStable is set. Any change in weight makes it unstable.
        info.setStable(sameWeight && (status == STATUS_STABLE || (status == STATUS_MOVING && lastStable)));
        lastWeight = weight;
        return info;
    }

    /**
     * The instrument's answer is waited for (up to 1.5 s), so the order runs on its own thread.
     */
    @Override
    public void setZero() {
        final ArivaDevice device = arivaDevice;
        if (device == null) {
            reportError(SFScaleErrorInfo.ErrorScaleZeroError.setExtraInfo(""));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // reset() must return 1. Any other result reports a zero error.
                if (device.reset() != 1) {
                    reportError(SFScaleErrorInfo.ErrorScaleZeroError.setExtraInfo(""));
                }
            }
        }).start();
    }

    @Override
    public void closeScale() {
        super.closeScale();
        closeDevice();
    }

    public void closeDevice() {
        // Under deviceLock, a poll step already in progress finishes before the device closes.
        // Clearing the field first makes the loop end at its next check.
        synchronized (deviceLock) {
            ArivaDevice device = arivaDevice;
            arivaDevice = null;
            if (device != null) device.close();
        }
    }
}
