package com.fensaza.callback;

import com.fensaza.transfer.socket.ProductLabel;

/**
 * Events of one DaHua transfer: its start, each product label received, an error, its end.
 */
public interface DaHuaTransferCallback {

    void onStart();

    void onProduct(ProductLabel product);

    void onError(String msg);

    void onFinish();
}
