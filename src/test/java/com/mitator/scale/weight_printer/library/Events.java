/*
 * Collects the scale and printer listener callbacks as strings in one list that test threads wait
 * on. add appends under this object's monitor and wakes any waiter. await polls that list, taking
 * out the first event with a matching prefix, so each recorded event satisfies one await only. all
 * and clear read or reset the list under the same lock.
 */
package com.mitator.scale.weight_printer.library;

import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what the scale and printer listeners hear, as text: "open", "error:NAME:extra",
 * "weight:1.235:stable", "stabled:1.235", "printStart", "printed", "tips:..".
 */
public final class Events implements SFScaleListener, SFPrinterListener {
    /**
     * Guarded by this object's monitor, since add, await, all and clear each lock it.
     */
    private final List<String> events = new ArrayList<>();

    private synchronized void add(String event) {
        events.add(event);
        // Wakes an await that is in wait(20), so it sees the new event at once instead of after
        // its timeout.
        notifyAll();
    }

    /**
     * Waits for an event that starts with prefix and gives it, or fails. The main looper is run
     * meanwhile, for drivers that report through it.
     */
    public String await(String prefix, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // Runs messages posted to the main looper only when await is itself called on the main
            // thread; otherwise this step is skipped.
            if (Looper.myLooper() == Looper.getMainLooper()) ShadowLooper.idleMainLooper();
            synchronized (this) {
                for (String e : events) {
                    if (e.startsWith(prefix)) {
                        // Consumed so that a later await with the same prefix needs a new event;
                        // removing inside the loop is fine because the method returns right after.
                        events.remove(e);
                        return e;
                    }
                }
                // Releases the lock so add can run, then loops to check the deadline and idle the
                // looper again.
                wait(20);
            }
        }
        throw new AssertionError("no event " + prefix + " in " + all());
    }

    public synchronized List<String> all() {
        // A copy, so the caller can read it while callbacks keep adding.
        return new ArrayList<>(events);
    }

    public synchronized void clear() {
        events.clear();
    }

    @Override
    public void onOpenSuccess() {
        add("open");
    }

    @Override
    public void onError(SFScaleErrorInfo errorInfo) {
        add("error:" + errorInfo.name() + ":" + errorInfo.extraInfo);
    }

    @Override
    public void onWeighDataChanged(SFScaleWeightInfo weightInfo) {
        add("weight:" + weightInfo.getWeightStr() + (weightInfo.isStable() ? ":stable" : ":moving")
                + (weightInfo.isOverload() ? ":overload" : ""));
    }

    @Override
    public void onWeighDataStabled(SFScaleWeightInfo weightInfo) {
        add("stabled:" + weightInfo.getWeightStr());
    }

    @Override
    public void onPrintStart(Bitmap bitmap) {
        add("printStart");
    }

    @Override
    public void onPrintCompleted() {
        add("printed");
    }

    @Override
    public void onPrintTips(String tips) {
        add("tips:" + tips);
    }

    @Override
    public void onPrinterError(SFPrinterErrorInfo error) {
        // Unlike scale errors, printer errors carry the code between name and extra, as in
        // "error:NAME:code:extra".
        add("error:" + error.name() + ":" + error.code + ":" + error.extraInfo);
    }
}
