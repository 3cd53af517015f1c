// Stand-in for the status receiver of the printer service SDK (com.gprinter); no registry serves it.
// Keeps the last printer status broadcast as "action.connect.status".
package com.gprinter.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PrinterStatusBroadcastReceiver extends BroadcastReceiver {
    public int lastStatus = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("action.connect.status".equals(intent.getAction())) {
            lastStatus = intent.getIntExtra("printer.status", -1);
        }
    }
}
