package com.tbruyelle.tld.databean.bplus;

import com.zalmelor.library.data.SFTransferTraceCodeInfo;

import java.util.List;

/**
 * A B-plus trace information message as JSON: Message, ItemTransaction with its ActionCode
 * (Update, Delete, DeleteAll) and the TraceInfo entries.
 */
public class BPlusTraceBean {
    public MessageBean Message;

    public static class MessageBean {
        public ItemTransactionBean ItemTransaction;

        public static class ItemTransactionBean {
            public String ActionCode;
            public List<TraceInfoBean> TraceInfo;

            /**
             * One trace code under its ID.
             */
            public static class TraceInfoBean {
                public int ID;
                public String Text;

                public SFTransferTraceCodeInfo convertToTraceCodeBean() {
                    return new SFTransferTraceCodeInfo(ID, Text);
                }
            }
        }
    }
}
