/*
 * Declares the callbacks of a transfer service: service start and stop, the bracket of a transfer,
 * and receive callbacks for products, trace codes, texts and labels. Products, trace codes and
 * texts also get list delete and payload-free delete-all callbacks, and two error callbacks carry
 * the protocol type. Only the List overload has a body.
 */
package com.zalmelor.library;

import com.zalmelor.library.data.SFTransferAppendInfo;
import com.zalmelor.library.data.SFTransferLabelInfo;
import com.zalmelor.library.data.SFTransferProductInfo;
import com.zalmelor.library.data.SFTransferTraceCodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What the transfer service reports: the service and each transfer starting and ending, the data
 * received or to delete, and errors.
 */
public interface SFTransferListener {

    void onTransferInitError(SFTransferProtocolType protocolType, String message);

    void onTransferStart();

    void onReceiveProductInfo(ArrayList<SFTransferProductInfo> productInfos);

    /**
     * For handlers that collect products in a plain list.
     */
    default void onReceiveProductInfo(List<SFTransferProductInfo> productInfos) {
        // Copies the list into a new ArrayList and hands it to the abstract overload, so
        // implementers write one product handler; a null list is passed on as null, not as an
        // empty list.
        onReceiveProductInfo(productInfos == null ? null : new ArrayList<>(productInfos));
    }

    void onReceiveTraceCodeInfo(ArrayList<SFTransferTraceCodeInfo> traceCodeInfos);

    void onReceiveAppendInfo(ArrayList<SFTransferAppendInfo> appendInfos);

    void onReceiveLabelInfo(ArrayList<SFTransferLabelInfo> labels);

    void onTransferEnd();

    void onTransferException(SFTransferProtocolType protocolType, String message);

    void onServiceStart();

    void onServiceStop();

    void onDeleteProductInfo(ArrayList<SFTransferProductInfo> deleteProductInfos);

    void onDeleteTraceCodeInfo(ArrayList<SFTransferTraceCodeInfo> deleteTraceCodeInfos);

    void onDeleteAppendInfo(ArrayList<SFTransferAppendInfo> deleteAppendInfos);

    void onDeleteAllProductInfo();

    void onDeleteAllTraceCodeInfo();

    void onDeleteAllAppendInfo();
}
