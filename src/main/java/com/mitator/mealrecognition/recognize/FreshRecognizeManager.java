/*
 * Provides one shared facade whose methods forward to a FreshRecognize object, taken from
 * FreshRecognize.getInstance() or placed into its holder when that is empty. Callers get the
 * facade through getInstance(), which creates it lazily under the shared lock, and destroy() uses
 * the same lock to release the recognizer and clear both references, so the next getInstance()
 * builds a new manager and recognizer. Each method returns the delegate's SFErrorCode or data
 * unchanged. The public names often differ from the delegate methods they call (configure calls
 * feedback, verify calls initAi), so the pairing must be read from each body.
 */
package com.mitator.mealrecognition.recognize;

import android.graphics.Bitmap;

import com.fensaza.product.WeightPrinterBean;
import com.fensaza.syncdata.SyncRequest;
import com.mitator.cameralibrary.bean.SFCameraCropPoint;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.recognition.SFErrorCode;
import com.mitator.recognition.bean.CropRect;

import java.util.List;
import java.util.Map;

public class FreshRecognizeManager {
    /**
     * Shared monitor for getInstance and destroy, so a manager cannot be created while another
     * thread is tearing the current one down.
     */
    public final static Object lock = new Object();
    /**
     * Null until the first getInstance call and again after destroy.
     */
    public static FreshRecognizeManager instance;
    /**
     * Target of every forwarding method; destroy sets it to null.
     */
    public FreshRecognize recognizer;

    public FreshRecognizeManager() {
        recognizer = FreshRecognize.getInstance();
        // A manager built after destroy() released the recognizer puts a new one in the holder.
        if (recognizer == null) {
            recognizer = FreshRecognize.FreshRecognizeHolder.setInstance(new FreshRecognize());
        }
    }

    /**
     * The first call creates the manager and later calls return the same one; after destroy, the
     * next call builds a new manager whose constructor reuses or replaces the FreshRecognize
     * instance.
     */
    public static FreshRecognizeManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new FreshRecognizeManager();
            }
            return instance;
        }
    }

    public String getVersion() {
        return recognizer.getAiVersion();
    }

    public SFErrorCode init(SyncRequest req) {
        return recognizer.collectData(req);
    }

    public SFErrorCode startRecognize(final WeightPrinterBean printer, int mode, double price, String productName) {
        return recognizer.collectExceptionTask(printer, mode, price, productName);
    }

    public void recognizeAsync(final WeightPrinterBean printer, final String capture, int mode, double price, String productName) {
        recognizer.reportTransaction(printer, capture, mode, price, productName);
    }

    public SFErrorCode configure(SyncRequest req) {
        return recognizer.feedback(req);
    }

    /**
     * AI 识别成功的时候，从这个返回结果中获取条码对应的商品。
     */
    public Map<String, MarketProductBean> getProductMap() {
        return recognizer.getProductsByPlu();
    }

    public int getProductCount() {
        return recognizer.getMaxProductCount();
    }

    public List<MarketProductBean> getProductList() {
        return recognizer.getRecognizedProducts();
    }

    public SFErrorCode verify() {
        return recognizer.initAi();
    }

    public boolean isReady() {
        return  recognizer.isRecognizing();
    }

    public SFErrorCode recognize(FreshRecognize.RecognizeMode mode, Bitmap source) {
        return recognizer.recognize(mode, source);
    }

    public void stopRecognize() {
        // Any exception from refreshConfig is caught here, so stopRecognize does not throw from
        // that call.
        try {
            recognizer.refreshConfig();
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Releases the recognizer before dropping both references, all under the lock, so a concurrent
     * getInstance waits and then creates a new manager.
     */
    public void destroy() {
        synchronized (lock) {
            recognizer.release();
            recognizer = null;
            instance = null;
        }
    }

    /**
     * Passes both flags straight to the recognizer's reset.
     */
    public void configureFlags(boolean needWeightChecking, boolean needSpeechReminder) {
        recognizer.reset(needWeightChecking, needSpeechReminder);
    }

    /**
     * The camera crop points and the crop rectangle are set through separate delegate calls, each
     * returning its own error code.
     */
    public SFErrorCode setCropPoint(SFCameraCropPoint  cropPoint)
    {
        return recognizer.setCropPoints(cropPoint);
    }
    public SFErrorCode setCropRect(CropRect cropRect)
    {
        return recognizer.setCropRect(cropRect);
    }
}
