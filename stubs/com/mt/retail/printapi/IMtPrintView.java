// Stand-in for the callback interface of the scale maker's print service API (com.mt.retail); no
// registry serves it.
package com.mt.retail.printapi;

import java.util.ArrayList;

public interface IMtPrintView {
    void onPrinterListChanged(ArrayList<String> printers);

    void onPlugEvent(String printer, int event);

    void onMtPrintServiceConnected();

    void onMtPrintServiceDisconnected();

    void onFeedPaperFinished(int returnCode);

    void onPrintFinished(int returnCode);
}
