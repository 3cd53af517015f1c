/*
 * Reads a LongFei scale by polling. openScale, run on the main looper, builds a Longfly_Scale,
 * checks its port and starts a daemon thread that passes net, tare and stable values to onReading
 * every 100 ms. onReading reports an error state once per change and passes usable readings as an
 * int array to notifyWeightChange. convertWeightInfo turns that array into kg and flags. The poll
 * loop stops once longflyScale no longer holds the loop's own scale, which both closeScale and a
 * reopen bring about.
 */
package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mitator.scale.weight_printer.library.SFScaleErrorInfo;
import com.mitator.scale.weight_printer.library.SFScaleParam;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;
import com.zensavik.Longfly_Scale;

import java.io.File;

/**
 * LongFei (LONGFLY) scale, driven by Longfly_Scale on its fixed port. Longfly_Scale keeps the last
 * reading; this driver reads it every 100 ms. Weights are in grams.
 */
public class SFScaleLongFei extends SFBaseScale {
    public static SFScaleLongFei instance;
    public static final Object lock = new Object();
    /**
     * The application context is kept, so the singleton holds no Activity.
     */
    public final Context context;
    public volatile Longfly_Scale longflyScale;
    private final Object scaleLock = new Object();
    public Thread pollThread;
    /**
     * Starts at Integer.MIN_VALUE and is reset to it on open, so the first error state read after
     * opening counts as a change and is reported.
     */
    public int lastState = Integer.MIN_VALUE;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SFScaleLongFei(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SFScaleLongFei getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleLongFei(context);
            }
            return instance;
        }
    }

    /**
     * Longfly_Scale needs a Looper, so it is built on the main one.
     */
    @Override
    public void openScale(SFScaleParam param) {
        this.scaleParam = param;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A scale left from an earlier open is stopped before a new one is built.
                if (longflyScale != null) {
                    longflyScale.stop();
                    longflyScale = null;
                    scaleOpened = false;
                }
                final Longfly_Scale scale = new Longfly_Scale(context, new Handler(Looper.getMainLooper()));
                // Longfly_Scale only shows a toast when its port does not open.
                File port = new File(scale.TTY_DEV);
                // The port file must be both readable and writable. Otherwise the new scale is
                // stopped, and an open error carries the port path.
                if (!port.canRead() || !port.canWrite()) {
                    scale.stop();
                    reportError(SFScaleErrorInfo.ErrorScaleOpen.setExtraInfo(scale.TTY_DEV));
                    return;
                }
                longflyScale = scale;
                scaleOpened = true;
                lastState = Integer.MIN_VALUE;
                SFWPMethods.printLogI("scale longfei open");
                if (scaleListener != null) scaleListener.onOpenSuccess();
                pollThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int[] net = new int[1];
                        int[] tare = new int[1];
                        int[] stable = new int[1];
                        while (true) {
                            // Reading under scaleLock keeps closeScale from stopping the scale in
                            // the middle of a read.
                            synchronized (scaleLock) {
                                // Ends once closeScale or a later open has replaced this thread's
                                // scale.
                                if (longflyScale != scale) break;
                                int state = scale.get_weights_longfly(net, tare, stable);
                                onReading(scale, state, net[0], tare[0], stable[0]);
                            }
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                // An interrupt during the sleep ends polling.
                                break;
                            }
                        }
                    }
                }, "scale-longfei");
                pollThread.setDaemon(true);
                pollThread.start();
            }
        });
    }

    public void onReading(Longfly_Scale scale, int state, int net, int tare, int stable) {
        int previous = lastState;
        lastState = state;
        // A silent scale is reported as disconnected only on the first such reading, not every 100
        // ms.
        if (state == scale.STATE_COM_NODATA) {
            if (previous != state) reportError(SFScaleErrorInfo.ErrorScaleDisconnect.setCode(state).setExtraInfo(""));
            return;
        }
        if (state != scale.STATE_OK && state != scale.STATE_OVER && state != scale.STATE_LESS) {
            if (previous != state) reportError(SFScaleErrorInfo.ErrorScaleDataError.setCode(state).setExtraInfo(""));
            return;
        }
        // The OK, OVER and LESS codes are fields of the scale instance. They are copied into the
        // array so that convertWeightInfo can compare against them without the scale.
        notifyWeightChange(new int[]{state, net, tare, stable, scale.STATE_OK, scale.STATE_OVER, scale.STATE_LESS});
    }

    @Override
    public SFScaleWeightInfo convertWeightInfo(Object obj) {
        int[] data = (int[]) obj;
        // The net weight arrives in grams; for example, 1250 gives 1.25.
        double weight = SFWPMethods.convertWeightFormat(data[1] / 1000.0);
        SFScaleWeightInfo info = new SFScaleWeightInfo();
        info.setWeightOriginalData(data);
        info.setScaleWeight(weight);
        info.setTareWeight(tareWeight);
        // data[4..6] hold the scale's OK, OVER and LESS state codes.
        info.setOverload(data[0] == data[5]);
        info.setUnderLoad(data[0] == data[6]);
        // Any state other than OK, OVER and LESS included, marks the reading abnormal.
        info.setAbnormal(data[0] != data[4]);
        // Stable needs a stable flag of 1 and the same weight as the previous reading.
        info.setStable(data[3] == 1 && SFWPMethods.isDoubleEqual(weight, lastWeight));
        lastWeight = weight;
        return info;
    }

    /**
     * Longfly_Scale waits for the scale's answer, so the order runs on its own thread.
     */
    @Override
    public void setZero() {
        // The field is read once into a local, so a close that clears it meanwhile does not affect
        // this call.
        final Longfly_Scale scale = longflyScale;
        if (scale == null) {
            reportError(SFScaleErrorInfo.ErrorScaleZeroError.setExtraInfo(""));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                int ret = scale.Order_Clear_Zero();
                if (ret != 0) reportError(SFScaleErrorInfo.ErrorScaleZeroError.setCode(ret).setExtraInfo(""));
            }
        }).start();
    }

    @Override
    public void closeScale() {
        // Drops an open still waiting on the main looper, so it cannot start a scale after this
        // close.
        mainHandler.removeCallbacksAndMessages(null);
        super.closeScale();
        synchronized (scaleLock) {
            // The field is cleared before stop, so the poll loop ends at its next check.
            Longfly_Scale scale = longflyScale;
            longflyScale = null;
            if (scale != null) scale.stop();
        }
    }
}
