/*
 * Manages one active weighing-scale and label-printer setup on Android: either a combined "union"
 * device, or a separate scale plus an optional printer, each picked by switching on an enum
 * ordinal. initDevice does the setup on a background thread while holding the manager's monitor.
 * It tries the union first and falls back to a separate scale and printer when no union is created
 * or union setup throws. Later calls for tare, zero, refresh, pause and printing go to whichever
 * of currentScale, currentPrinter and currentUnion is non-null. Listeners are stored on the
 * manager and handed to each device when it is set up and whenever they change. Print calls go
 * through a ReentrantLock that refuses a second caller instead of making it wait.
 */
package com.mitator.scale.weight_printer.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.fensaza.printimage.AppContextHolder;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;
import com.mitator.scale.weight_printer.library.devices.SFScaleType;
import com.mitator.scale.weight_printer.library.devices.SFUnionType;
import com.mitator.scale.weight_printer.library.devices.printer.SFBasePrinter;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterAiBao;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterBplus;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterCaysn;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterGiLongTSC;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterHuiHong;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterIcod;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterLanTen;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterMeiSong;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterNingZhi;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterNingZhiNew;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterRongDaY3L;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterShiTian;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterSunmiS2LCC;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterSunmiYouAn;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterTPM220;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterTianBoC20;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterToledo;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterXinYe;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterYiJiaYi;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterYiMin;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterZhongQi;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterZkyt;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterZkyt2;
import com.mitator.scale.weight_printer.library.devices.scale.SFBaseScale;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleAclasV1;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleAclasV1B;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleAclasV1B_SongDa;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleAclasV2;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleAnHeng;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleBlsHaoTian;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleBplus;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleChuWei;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleChuangXiang;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleEHeng;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleGiLong;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleHengDing;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleHuiHong;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleLanTen;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleLiangYue;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleLongFei;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleZenteTor;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleCalviRen;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleShiTian;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleSunmi;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleTianBoC20;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleToledo;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleToledoArivaSerial;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleToledoArivaUsb;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleVandin;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleYiJiaYi;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleZKYT;
import com.mitator.scale.weight_printer.library.devices.scale.SFScaleZhongQi;
import com.mitator.scale.weight_printer.library.devices.union.SFBaseUnion;
import com.mitator.scale.weight_printer.library.devices.union.SFUnionHuiHong;
import com.mitator.scale.weight_printer.library.devices.union.SFUnionMeiTuan;
import com.mitator.scale.weight_printer.library.devices.union.SFUnionRongDaY3L;
import com.mitator.scale.weight_printer.library.devices.union.SFUnionZKYT;

import java.util.concurrent.locks.ReentrantLock;

public final class SFScalePrinterManager {

    /**
     * Monitor used only by getInstance to create the shared instance; the other synchronized code
     * in this class locks on the manager object itself.
     */
    public static final Object INSTANCE_LOCK = new Object();
    /**
     * Shared manager created by the first getInstance call; every later call returns this object
     * and ignores the context it is given.
     */
    public static SFScalePrinterManager instance;
    /**
     * Held only for the length of one print or feed call; both print methods use tryLock, so a
     * concurrent second request fails at once with ErrorPrinterBusy.
     */
    public final ReentrantLock printLock = new ReentrantLock();
    /**
     * Application context taken in the constructor; it is passed to every device getInstance call
     * and used to look up error-message strings.
     */
    public Context appContext;
    /**
     * Kept here so that devices created later by initDevice or initUnion get the current listener;
     * when it is null, reportScaleError drops the error.
     */
    public SFScaleListener scaleListener;
    public SFPrinterListener printerListener;
    /**
     * Set by initUnion. After a successful union setup, initDevice clears currentScale and
     * currentPrinter, so the union handles both roles alone.
     */
    public SFBaseUnion currentUnion;
    public SFBaseScale currentScale;
    public SFBasePrinter currentPrinter;

    public SFScalePrinterManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Fills AppContextHolder.context on the first call that finds it null, before taking the lock,
     * and then creates or returns the shared instance under INSTANCE_LOCK.
     */
    public static SFScalePrinterManager getInstance(Context context) {
        if (AppContextHolder.context == null) AppContextHolder.context = context.getApplicationContext();
        synchronized (INSTANCE_LOCK) {
            if (instance == null) instance = new SFScalePrinterManager(context);
            return instance;
        }
    }

    /**
     * Errors are delivered only when a printer listener is registered; otherwise they are silently
     * dropped.
     */
    public final void reportPrinterError(SFPrinterErrorInfo error) {
        if (printerListener != null) printerListener.onPrinterError(error);
    }

    /**
     * Same rule as reportPrinterError: with no scale listener, the error is discarded.
     */
    public final void reportScaleError(SFScaleErrorInfo error) {
        if (scaleListener != null) scaleListener.onError(error);
    }


    /**
     * Closes and drops any previous printer driver, then picks a new one from the SFPrinterType
     * ordinal. It does not attach the listener or open the printer; initDevice does both
     * afterwards. Ordinal 0 and any ordinal not listed leave currentPrinter null, which initDevice
     * reports as printer not found. Because the switch uses ordinals, reordering the enum
     * constants would silently change which driver is chosen.
     */
    public final void initPrinter(SFPrinterType printerType) {
        if (currentPrinter != null) {
            currentPrinter.closePrinter();
            currentPrinter = null;
        }
        // Cases are SFPrinterType ordinals
        switch (printerType.ordinal()) {
            case 1:
                currentPrinter = SFPrinterNingZhi.getInstance(appContext);
                break;
            // Two ordinals can share one driver class, as 2 and 7 do here; 3 and 12 and also 4 and
            // 22 work the same way below.
            case 2:
            case 7:
                currentPrinter = SFPrinterIcod.getInstance(appContext);
                break;
            case 3:
            case 12:
                currentPrinter = SFPrinterGiLongTSC.getInstance(appContext);
                break;
            case 4:
            case 22:
                currentPrinter = SFPrinterNingZhiNew.getInstance(appContext);
                break;
            case 5:
                currentPrinter = SFPrinterRongDaY3L.getInstance(appContext);
                break;
            case 6:
                currentPrinter = SFPrinterZhongQi.getInstance(appContext);
                break;
            case 8:
                currentPrinter = SFPrinterToledo.getInstance(appContext);
                break;
            case 9:
                currentPrinter = SFPrinterSunmiS2LCC.getInstance(appContext);
                break;
            case 10:
                currentPrinter = SFPrinterZkyt.getInstance(appContext);
                break;
            case 11:
                currentPrinter = SFPrinterCaysn.getInstance(appContext);
                break;
            case 13:
                currentPrinter = SFPrinterMeiSong.getInstance(appContext);
                break;
            case 14:
                currentPrinter = SFPrinterYiJiaYi.getInstance(appContext);
                break;
            case 15:
                currentPrinter = SFPrinterSunmiYouAn.getInstance(appContext);
                break;
            case 16:
                currentPrinter = SFPrinterTianBoC20.getInstance(appContext);
                break;
            case 17:
                currentPrinter = SFPrinterHuiHong.getInstance(appContext);
                break;
            case 18:
                currentPrinter = SFPrinterBplus.getInstance(appContext);
                break;
            case 19:
                currentPrinter = SFPrinterZkyt2.getInstance(appContext);
                break;
            case 20:
                currentPrinter = SFPrinterXinYe.getInstance(appContext);
                break;
            case 21:
                currentPrinter = SFPrinterAiBao.getInstance(appContext);
                break;
            case 23:
                currentPrinter = SFPrinterShiTian.getInstance(appContext);
                break;
            case 24:
                currentPrinter = SFPrinterTPM220.getInstance(appContext);
                break;
            case 25:
                currentPrinter = SFPrinterYiMin.getInstance(appContext);
                break;
            case 26:
                currentPrinter = SFPrinterLanTen.getInstance(appContext);
                break;
            default:
                break;
        }
        // Logs "null" when no case matched.
        SFWPMethods.printLogI("scale printer manager init printer:" + currentPrinter);
    }

    /**
     * Tears down any existing union (close scale, close printer, release), then picks a union from
     * deviceType.unionType's ordinal. It returns true only when a union object was chosen, and
     * false for ordinal 0 or any unlisted ordinal. An exception from init or open reaches the
     * caller with currentUnion already assigned.
     */
    public final boolean initUnion(SFDeviceType deviceType, SFScaleParam scaleParam, SFPrinterParam printerParam) {
        if (currentUnion != null) {
            currentUnion.closeScale();
            currentUnion.closePrinter();
            currentUnion.release();
            currentUnion = null;
        }
        // Cases are SFUnionType ordinals
        switch (deviceType.unionType.ordinal()) {
            case 1:
                currentUnion = SFUnionRongDaY3L.getInstance(appContext);
                break;
            case 2:
                currentUnion = SFUnionHuiHong.getInstance(appContext);
                break;
            case 3:
                currentUnion = SFUnionMeiTuan.getInstance(appContext);
                break;
            case 4:
                currentUnion = SFUnionZKYT.getInstance(appContext);
                break;
            default:
                break;
        }
        SFWPMethods.printLogI("scale printer manager init union:" + currentUnion);
        if (currentUnion != null) {
            // Listeners are attached before init and openScale, so callbacks fired while the
            // device is opening reach the current listeners.
            currentUnion.setScaleListener(scaleListener);
            currentUnion.setPrinterListener(printerListener);
            currentUnion.init(scaleParam, printerParam);
            currentUnion.openScale(scaleParam);
            // The union's printer side is opened only for device types that ask for a printer; its
            // scale side is always opened.
            if (deviceType.needPrinter) currentUnion.openPrinter();
            return true;
        }
        return false;
    }

    /**
     * Closes any previous scale, then picks a scale driver from the SFScaleType ordinal without
     * opening it; initDevice attaches the listener and opens it. Ordinals 3 and 4 share a driver.
     * Ordinal 0 and any unlisted ordinal leave currentScale null.
     */
    public final void initScale(SFScaleType scaleType) {
        if (currentScale != null) {
            currentScale.closeScale();
            currentScale = null;
        }
        // Cases are SFScaleType ordinals
        switch (scaleType.ordinal()) {
            case 1:
                currentScale = SFScaleAclasV1.getInstance(appContext);
                break;
            case 2:
                currentScale = SFScaleAclasV1B.getInstance(appContext);
                break;
            case 3:
            case 4:
                currentScale = SFScaleAclasV2.getInstance(appContext);
                break;
            case 5:
                currentScale = SFScaleAclasV1B_SongDa.getInstance(appContext);
                break;
            case 6:
                currentScale = SFScaleEHeng.getInstance(appContext);
                break;
            case 7:
                currentScale = SFScaleGiLong.getInstance(appContext);
                break;
            case 8:
                currentScale = SFScaleSunmi.getInstance(appContext);
                break;
            case 9:
                currentScale = SFScaleToledo.getInstance(appContext);
                break;
            case 10:
                currentScale = SFScaleZKYT.getInstance(appContext);
                break;
            case 11:
                currentScale = SFScaleCalviRen.getInstance(appContext);
                break;
            case 12:
                currentScale = SFScaleZhongQi.getInstance(appContext);
                break;
            case 13:
                currentScale = SFScaleLiangYue.getInstance(appContext);
                break;
            case 14:
                currentScale = SFScaleZenteTor.getInstance(appContext);
                break;
            case 15:
                currentScale = SFScaleLongFei.getInstance(appContext);
                break;
            case 16:
                currentScale = SFScaleVandin.getInstance(appContext);
                break;
            case 17:
                currentScale = SFScaleYiJiaYi.getInstance(appContext);
                break;
            case 18:
                currentScale = SFScaleToledoArivaSerial.getInstance(appContext);
                break;
            case 19:
                currentScale = SFScaleTianBoC20.getInstance(appContext);
                break;
            case 20:
                currentScale = SFScaleToledoArivaUsb.getInstance(appContext);
                break;
            case 21:
                currentScale = SFScaleBplus.getInstance(appContext);
                break;
            case 22:
                currentScale = SFScaleHuiHong.getInstance(appContext);
                break;
            case 23:
                currentScale = SFScaleBlsHaoTian.getInstance(appContext);
                break;
            // Ordinals 24 to 26 are served by a union device, so they only log and leave
            // currentScale null. If initDevice reaches this point for them because no union was
            // made, it reports an unknown device.
            case 24:
                SFWPMethods.printLogI("init device initScale, union zkyt");
                break;
            case 25:
                SFWPMethods.printLogI("init device initScale, union rongda");
                break;
            case 26:
                SFWPMethods.printLogI("init device initScale, union meituan");
                break;
            case 27:
                currentScale = SFScaleHengDing.getInstance(appContext);
                break;
            case 28:
                currentScale = SFScaleShiTian.getInstance(appContext);
                break;
            case 29:
                currentScale = SFScaleChuangXiang.getInstance(appContext);
                break;
            case 30:
                currentScale = SFScaleChuWei.getInstance(appContext);
                break;
            case 31:
                currentScale = SFScaleAnHeng.getInstance(appContext);
                break;
            case 32:
                currentScale = SFScaleLanTen.getInstance(appContext);
                break;
            default:
                break;
        }
        SFWPMethods.printLogI("scale printer manager init scale:" + currentScale);
    }

    /**
     * Clears the tare on the separate scale if there is one, otherwise on the union; with neither,
     * the scale listener gets ErrorScaleInitError.
     */
    public void clearTare() {
        if (currentScale != null) {
            currentScale.setTareWeight(0);
        } else if (currentUnion != null) {
            currentUnion.setTareWeight(0);
        } else {
            reportScaleError(SFScaleErrorInfo.ErrorScaleInitError);
        }
    }

    /**
     * Synchronized on the manager, the same monitor held by initDevice's worker thread, so a close
     * waits until an in-progress initialization has finished. It then tears down all three device
     * slots.
     */
    public synchronized void closeDevice() {
        if (currentUnion != null) {
            currentUnion.closeScale();
            currentUnion.closePrinter();
            currentUnion.release();
            currentUnion = null;
        }
        if (currentScale != null) {
            currentScale.closeScale();
            currentScale = null;
        }
        if (currentPrinter != null) {
            currentPrinter.closePrinter();
            // Only this one printer subclass gets an extra release() after closePrinter.
            if (currentPrinter instanceof SFPrinterLanTen)
                ((SFPrinterLanTen) currentPrinter).release();
            currentPrinter = null;
        }
    }

    /**
     * Reads from the separate scale first, then from the union. It returns 0.0 when no device
     * exists, which a caller cannot tell apart from a real zero tare.
     */
    public double getTareWeight() {
        if (currentScale != null) {
            return currentScale.getTareWeight();
        } else if (currentUnion != null) {
            return currentUnion.getTareWeight();
        }
        return 0.0;
    }

    /**
     * 初始化设备和实例
     *
     * @param deviceType   设备型号，注意额外的配置参数
     * @param scaleParam   扩展参数
     * @param printerParam 扩展参数
     */
    public void initDevice(SFDeviceType deviceType, SFScaleParam scaleParam, SFPrinterParam printerParam) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (SFScalePrinterManager.this) {
                SFDeviceType device = deviceType;
                // A null device type falls back to SFDeviceType.getCurrentDevice().
                if (device == null) {
                    device = SFDeviceType.getCurrentDevice();
                    SFWPMethods.printLogI("init device input null, use default");
                }
                SFWPMethods.printLogI("init device device:" + device + ", scaleParam:" + scaleParam + ", printerParam:" + printerParam);
                try {
                    // When a union was created, the separate scale and printer slots are closed
                    // and cleared, and the method returns early, so the fallback below is skipped.
                    if (device.unionType != SFUnionType.NONE) {
                        if (initUnion(device, scaleParam, printerParam)) {
                            if (currentScale != null) {
                                currentScale.closeScale();
                                currentScale = null;
                            }
                            if (currentPrinter != null) {
                                currentPrinter.closePrinter();
                                currentPrinter = null;
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    SFWPMethods.printLogE("scale union init exception:", e);
                    reportScaleError(SFScaleErrorInfo.ErrorScaleOpen.setExtraInfo(e.getMessage()));
                }
                try {
                    // initScale only creates the driver; the listener is attached before openScale
                    // so that open-time events are delivered.
                    initScale(device.scaleType);
                    if (currentScale != null) {
                        currentScale.setScaleListener(scaleListener);
                        currentScale.openScale(scaleParam);
                    } else {
                        // The error text is a localized string resource followed by the scale
                        // type's toString, for example the resource text followed by the enum
                        // constant's name.
                        reportScaleError(SFScaleErrorInfo.ErrorScaleOpen.setExtraInfo(appContext.getString(R.string.wp_tips_unknown_device) + device.scaleType));
                    }
                } catch (Throwable e) {
                    SFWPMethods.printLogE("scale printer manager scale exception:", e);
                    reportScaleError(SFScaleErrorInfo.ErrorScaleOpen.setExtraInfo(e.getMessage()));
                }
                // Printer failures go to the printer listener and leave the scale that was already
                // opened untouched.
                if (device.needPrinter) {
                    try {
                        initPrinter(device.printerType);
                        if (currentPrinter != null) {
                            currentPrinter.setPrinterListener(printerListener);
                            currentPrinter.openPrinter(printerParam);
                        } else {
                            reportPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(appContext.getString(R.string.wp_printer_tips_not_found) + device.printerType));
                        }
                    } catch (Throwable e) {
                        SFWPMethods.printLogE("scale printer manager printer exception:", e);
                        reportPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(e.getMessage()));
                    }
                }
                }
            }
        }) {
        }.start();
    }

    /**
     * Unlike tare and zero, pausing goes to both the union and the separate scale when both exist.
     */
    public void pauseWeight(boolean pause) {
        if (currentUnion != null) {
            currentUnion.setWeightPause(pause);
        }
        if (currentScale != null) {
            currentScale.setWeightPause(pause);
        }
    }

    /**
     * 打印图片
     *
     * @param printerParam 扩展参数
     * @param labelBitmap  图片
     * @return 是否成功
     */
    public boolean printBitmap(SFPrinterParam printerParam, Bitmap labelBitmap) {
        if (!printLock.tryLock()) {
            reportPrinterError(SFPrinterErrorInfo.ErrorPrinterBusy);
            return false;
        }
        try {
            if (currentPrinter != null) {
                return currentPrinter.printLabel(labelBitmap, printerParam);
            } else if (currentUnion != null) {
                return currentUnion.printLabel(labelBitmap, printerParam);
            } else {
                reportPrinterError(SFPrinterErrorInfo.ErrorInitPrinterError);
            }
        } finally {
            // Runs on every exit path, including a throwing printLabel, so the lock is never left
            // held.
            if (printLock.isHeldByCurrentThread()) printLock.unlock();
        }
        return false;
    }

    /**
     * 打印空白页
     *
     * @param printerParam 扩展参数
     */
    public void printEmptyPage(SFPrinterParam printerParam) {
        if (!printLock.tryLock()) {
            reportPrinterError(SFPrinterErrorInfo.ErrorPrinterBusy);
            return;
        }
        try {
            if (currentPrinter != null) {
                currentPrinter.printFeed(printerParam);
            } else if (currentUnion != null) {
                currentUnion.printFeed(printerParam);
            } else {
                reportPrinterError(SFPrinterErrorInfo.ErrorInitPrinterError);
            }
        } finally {
            if (printLock.isHeldByCurrentThread()) printLock.unlock();
        }
    }

    /**
     * 刷新当前重量
     */
    public void refreshWeight() {
        if (currentUnion != null) {
            currentUnion.refreshWeight();
        }
        if (currentScale != null) {
            currentScale.refreshWeight();
        }
    }

    /**
     * Stores the listener for devices created later and also pushes it into the live printer and
     * union.
     */
    public void setPrinterListener(SFPrinterListener printerListener) {
        this.printerListener = printerListener;
        if (currentPrinter != null) {
            currentPrinter.setPrinterListener(printerListener);
        }
        if (currentUnion != null) {
            currentUnion.setPrinterListener(printerListener);
        }
    }

    public void setScaleListener(SFScaleListener scaleListener) {
        this.scaleListener = scaleListener;
        if (currentScale != null) {
            currentScale.setScaleListener(scaleListener);
        }
        if (currentUnion != null) {
            currentUnion.setScaleListener(scaleListener);
        }
    }

    /**
     * Null listeners are logged but still stored and pushed, so passing null detaches the devices
     * from any earlier listener.
     */
    public void setScalePrinterListener(SFScaleListener scaleListener, SFPrinterListener printerListener) {
        this.scaleListener = scaleListener;
        this.printerListener = printerListener;

        if (scaleListener == null) {
            Log.e("scaleListener===null", "setScalePrinterListener");
        }
        if (printerListener == null) {
            Log.e("printerListener===null", "setScalePrinterListener");
        }
        if (currentScale != null) {
            currentScale.setScaleListener(scaleListener);
        }
        if (currentPrinter != null) {
            currentPrinter.setPrinterListener(printerListener);
        }
        if (currentUnion != null) {
            currentUnion.setScaleListener(scaleListener);
            currentUnion.setPrinterListener(printerListener);
        }
    }


    /**
     * Routes the tare in kilograms to the separate scale, else to the union. Unlike clearTare, it
     * does nothing and reports no error when neither exists.
     */
    public void setTareWeight(double tareWeightKg) {
        if (currentScale != null) {
            currentScale.setTareWeight(tareWeightKg);
        } else if (currentUnion != null) {
            currentUnion.setTareWeight(tareWeightKg);
        }
    }


    /**
     * 重置当前重量
     */
    public void setZero() {
        if (currentScale != null) {
            currentScale.setZero();
        } else if (currentUnion != null) {
            currentUnion.setZero();
        } else {
            reportScaleError(SFScaleErrorInfo.ErrorScaleInitError);
        }
    }
}
