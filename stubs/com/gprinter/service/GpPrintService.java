// Stand-in for the printer service of the printer service SDK (com.gprinter); no registry serves it.
// A local service whose binder is GpService's stand-in.
package com.gprinter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gprinter.aidl.GpService;

public class GpPrintService extends Service {
    /**
     * The port the app's printer is on.
     */
    public static final int DEFAULT_PORT = 0;
    private final GpService.StandIn binder = new GpService.StandIn();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
