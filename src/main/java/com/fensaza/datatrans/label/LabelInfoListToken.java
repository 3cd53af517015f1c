/*
 * A Gson TypeToken that captures ArrayList<SFTransferLabelInfo>, so a generic list can be
 * deserialized.
 */
package com.fensaza.datatrans.label;

import com.zalmelor.library.data.SFTransferLabelInfo;
import com.zalmelor.library.service.TransferService;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class LabelInfoListToken extends TypeToken<ArrayList<SFTransferLabelInfo>> {
    public LabelInfoListToken(TransferService transferService) {
    }
}
