// Stand-in for the CSN printer SDK's I/O callback (com.csnprintersdk); no registry serves it.
package com.csnprintersdk.csnio.csnbase;

public interface CSNIOCallBack {
    void OnOpen();

    void OnOpenFailed();

    void OnClose();
}
