/*
 * Holds the label list being edited, the label open in the editor and the LiveData events the
 * editor screen uses, and writes the list to storage through a LabelManager. Each event getter
 * passes its field to a base class helper and keeps the result, so posters and observers both
 * reach an event through the same getter. saveCurrentLabel refuses a label whose reserved number
 * another label already holds, and otherwise swaps the label into the list and saves the whole
 * list. saveLabelList saves the list unchecked. The list and current label are set from outside
 * through the setters or public fields.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.fensaza.label.LabelManager;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.mvvm.bus.event.SingleLiveEvent;

public class LabelEditorViewModel extends BaseViewModel {

    /**
     * May be null; both save methods then write nothing and return true.
     */
    public SFLabelList labelList;
    /**
     * Assigned in onCreate. Saving a label, or a non-empty list, before that fails on a null store.
     */
    public LabelManager labelStore;

    /**
     * One event per item kind; nothing in this class posts to them.
     */
    public SingleLiveEvent<SFLabelList.LabelItemText> textEvent;
    public SingleLiveEvent<SFLabelList.LabelItemImage> imageEvent;
    public SingleLiveEvent<SFLabelList.LabelItemBarcode> barcodeEvent;
    public SingleLiveEvent<SFLabelList.LabelItemQrcode> qrcodeEvent;

    public SingleLiveEvent<SFLabelList.LabelItemMultiProductText> multiProductTextEvent;
    public SingleLiveEvent<SFLabelList.LabelItemMultiProductQrCode> multiProductQrCodeEvent;

    /**
     * EditorClickListener posts false here after every edit to the selected item.
     */
    public SingleLiveEvent<Boolean> refreshEvent;

    public MutableLiveData<SFLabelList.Label> labelLiveData;
    /**
     * The label whose edits saveCurrentLabel puts back into labelList, matched there by guid.
     */
    public SFLabelList.Label currentLabel;
    public String textValue;
    public LabelEditorViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Each event getter follows this pattern: the field is passed to createSingleLiveEvent and the
     * result is stored back before being returned.
     */
    public SingleLiveEvent<SFLabelList.LabelItemText> getTextEvent() {
        textEvent = createSingleLiveEvent(textEvent);
        return textEvent;
    }

    public SingleLiveEvent<SFLabelList.LabelItemImage> getImageEvent() {
        imageEvent = createSingleLiveEvent(imageEvent);
        return imageEvent;
    }

    public SingleLiveEvent<SFLabelList.LabelItemBarcode> getBarcodeEvent() {
        barcodeEvent = createSingleLiveEvent(barcodeEvent);
        return barcodeEvent;
    }

    public SingleLiveEvent<SFLabelList.LabelItemQrcode> getQrcodeEvent() {
        qrcodeEvent = createSingleLiveEvent(qrcodeEvent);
        return qrcodeEvent;
    }

    public SingleLiveEvent<SFLabelList.LabelItemMultiProductText> getMultiProductTextEvent() {
        multiProductTextEvent = createSingleLiveEvent(multiProductTextEvent);
        return multiProductTextEvent;
    }
    public SingleLiveEvent<SFLabelList.LabelItemMultiProductQrCode> getMultiProductQrCodeEvent() {
        multiProductQrCodeEvent = createSingleLiveEvent(multiProductQrCodeEvent);
        return multiProductQrCodeEvent;
    }

    public SingleLiveEvent<Boolean> getRefreshEvent() {
        refreshEvent = createSingleLiveEvent(refreshEvent);
        return refreshEvent;
    }

    public MutableLiveData<SFLabelList.Label> getLabelLiveData(){
        labelLiveData = createLiveData(labelLiveData);
        return labelLiveData;
    }
    /**
     * synchronized keeps two saves on this view model from changing the list at the same time.
     * Returns false only for a reserved-number conflict; exceptions from the store are rethrown to
     * the caller.
     */
    public synchronized boolean saveCurrentLabel() throws Exception{
        try {
            // A null list saves nothing but still returns true.
            if (this.labelList != null) {
                //验证
                int index = -1;
                // Stays "0" unless the current label and a list entry carry the same reserved
                // number, so for any other current number the conflict checks below are skipped.
                String labelNo = "0";
                // Stops at the first entry carrying the same one of "-101", "-102" or "-103" as
                // the current label. Only that entry is compared.
                for (int i = 0; i < this.labelList.labels.size(); i++) {
                    if (this.labelList.labels.get(i).labelNo.equals("-102") && currentLabel.labelNo.equals("-102")) {
                        labelNo = "-102";
                        index = i;
                        break;
                    }
                    else if (this.labelList.labels.get(i).labelNo.equals("-101") && currentLabel.labelNo.equals("-101")) {
                        labelNo = "-101";
                        index = i;
                        break;
                    } else if (this.labelList.labels.get(i).labelNo.equals("-103") && currentLabel.labelNo.equals("-103")) {
                        labelNo = "-103";
                        index = i;
                        break;
                    }
                }
                // Trace: the list holds an entry numbered "-101" with guid A, and the current
                // label is "-101" with guid B. The loop stops at that entry, the guids differ, and
                // false is returned without saving. With guid A the check passes and saving goes
                // on.
                if (labelNo.equals("-101") ) {
                    if (currentLabel.labelNo.equals("-101")) {
                        if (this.labelList.labels.get(index).guid.equals(currentLabel.guid)) {
                            //ok
                            //保存
                        } else {
                            //冲突
                            ToastUtils.showLong("计重标签已存在");
                            return false;
                        }
                    }
                }
                else if (labelNo.equals("-102")) {
                    if (currentLabel.labelNo.equals("-102")) {
                        if (this.labelList.labels.get(index).guid.equals(currentLabel.guid)) {
                            //ok
                            //保存
                        } else {
                            //冲突
                            ToastUtils.showLong("计件标签已存在");
                            return false;
                        }
                    }
                } else if (labelNo.equals("-103")) {
                    if (currentLabel.labelNo.equals("-103")) {
                        if (this.labelList.labels.get(index).guid.equals(currentLabel.guid)) {
                            //ok
                            //保存
                        } else {
                            //冲突
                            ToastUtils.showLong("多品一签标签已存在");
                            return false;
                        }
                    }
                }

                //更新标签信息
                SFLabelList.Label label = labelList.getLabelByGuid(currentLabel.guid);
                // The stored entry with the current guid is taken out before the current label is
                // added, so an edited label replaces its old copy rather than appearing twice. The
                // whole list is then written, not just this label.
                labelList.labels.remove(label);
                labelList.labels.add(getCurrentLabel());
                //重新保存整个标签
                labelStore.saveLabelList(labelList);
            }
        }catch (Exception e){
            throw e;
        }
        return true;
    }

    /**
     * Writes the list as it stands with no conflict check. A null or empty list is skipped and
     * true is returned.
     */
    public synchronized boolean saveLabelList() throws Exception{
        try {
            if (this.labelList != null && this.labelList.labels.size() > 0) {
                //重新保存整个标签
                labelStore.saveLabelList(labelList);
            }
        }catch (Exception e){
            throw e;
        }
        return true;
    }

    public SFLabelList.Label getCurrentLabel(){
        return this.currentLabel;
    }

    public SFLabelList getLabelList() {
        return labelList;
    }

    public void setCurrentLabel(SFLabelList.Label label){
        this.currentLabel = label;
    }

    public void setLabelList(SFLabelList labelList) {
        this.labelList = labelList;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initBundleData() {

    }

    /**
     * 生命周期-创建
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Uses the base class's context; both save methods depend on this store being set.
        labelStore = LabelManager.getInstance(context);
    }

    /**
     * 生命周期-销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 生命周期-恢复
     */
    @Override
    public void onResume() {

    }
}
