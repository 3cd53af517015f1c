/*
 * Funnels exception and transaction reports into a TaskManager queue created with the first
 * context given to getInstance; later contexts are ignored once the single instance exists. Each
 * report method returns false only for a null bean and true otherwise.
 */
package com.fensaza.lossprevent;

import android.content.Context;

import com.fensaza.taskqueue.TaskManager;
import com.mitator.lossprevent.bean.SFServerInfoConfig;
import com.mitator.lossprevent.network.SFExceptionTaskBean;
import com.mitator.lossprevent.network.SFTransactionBean;

public class LossPreventManager {
    public static SFServerInfoConfig serverInfoConfig;
    public TaskManager reporter;
    /**
     * Created lazily by getInstance, without locking.
     */
    public static LossPreventManager instance;
    public Context context;

    public static LossPreventManager getInstance(Context context) {
        if (instance == null) {
            instance = new LossPreventManager(context);
        }
        return instance;
    }

    public LossPreventManager(Context context) {
        this.context = context;
        reporter = new TaskManager(context);
    }

    public boolean reportException(SFExceptionTaskBean exceptionTaskBean) {

        if (exceptionTaskBean == null) {
            return false;
        }
        if (reporter != null) {
            reporter.addExceptionTask(exceptionTaskBean);
        }
        return true;
    }

    public boolean reportTransaction(SFTransactionBean transactionBean) {
        if (transactionBean == null) {
            return false;
        }
        if (reporter != null) {
            reporter.addTransactionTask(transactionBean);
        }

        return true;
    }

    public boolean setServerInfoConfig(SFServerInfoConfig config) {
        // Stored in a static field, so every instance shares it.
        serverInfoConfig = config;
        return true;
    }

    /**
     * Passes the wifi and mobile flags and the retry seconds to the queue's configure and always
     * returns true; it sends no report itself.
     */
    public boolean reportLoss(boolean wifiSet, boolean mobileSet, int retrySeconds) {
        if (reporter != null) {
            reporter.configure(wifiSet, mobileSet, retrySeconds);
        }

        return true;
    }
}
