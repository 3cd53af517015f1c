/*
 * Loads, looks up, renders and saves label templates through one process-wide manager. A template
 * file at fileParam.labelPath is read, rewritten in encrypted form if it holds plain JSON, parsed
 * into an SFLabelList and indexed by guid in labelStatusMap. The lookups pick a Label through that
 * index and pass it, with the caller's parameters, to LabelBitmapUtil or LabelBarcodes.
 * reloadLabels and reloadNewModelLabels first copy a bundled asset into an empty folder when the
 * path is unusable, then call loadLabels. Load failures go to the listener, while the bitmap,
 * barcode and save methods throw.
 */
package com.fensaza.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fensaza.crypto.CipherFileIo;
import com.fensaza.crypto.GsonHelper;
import com.fensaza.crypto.LabelBarcodes;
import com.fensaza.crypto.LabelBitmapUtil;
import com.fensaza.utils.AppGlobals;
import com.fensaza.utils.CommonUtils;
import com.fensaza.crypto.LabelLogger;
import com.mitator.label_engine.library.R;
import com.mitator.label_engine.library.SFLabelBitmapParam;
import com.mitator.label_engine.library.SFLabelErrorCode;
import com.mitator.label_engine.library.SFLabelException;
import com.mitator.label_engine.library.SFLabelFileParam;
import com.mitator.label_engine.library.SFLabelListener;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.label_engine.library.bean.SFLabelPriceUnit;
import com.mitator.label_engine.library.config.SFLabelConstants;
import com.mitator.label_engine.library.utils.SFLabelUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Used as a singleton through getInstance. Methods that replace labelList are synchronized on this
 * object, while the static map and the static helpers are shared without that lock.
 */
public class LabelManager {

    /**
     * This is static and shared by every instance. loadLabels and saveLabelList fill it. The
     * lookups read template numbers from here by guid, not from the Label objects.
     */
    public static final ConcurrentHashMap<String, Integer> labelStatusMap = new ConcurrentHashMap<>();
    /**
     * Guards only the creation of instance in getInstance, not the loading or lookup methods.
     */
    public static final Object lock = new Object();
    public static LabelManager instance;
    /**
     * Only the application context is kept, so the singleton holds no reference to the context
     * passed in.
     */
    public Context context;
    /**
     * Supplies labelPath for loading, saving and reading. The copy methods write the chosen file's
     * path into it.
     */
    public SFLabelFileParam fileParam;
    /**
     * Stays null until a load or save succeeds, and reload methods set it to null first. The
     * lookup methods throw EMPTY_LABEL_FILE while it is null.
     */
    public SFLabelList labelList;
    /**
     * May be null; every callback below is guarded, so without a listener load failures pass
     * silently.
     */
    public SFLabelListener listener;

    public LabelManager(Context context) {
        this.context = context.getApplicationContext();
        fileParam = new SFLabelFileParam();
    }

    /**
     * Only the first call's context builds the manager; later calls return the same instance
     * whatever context they pass. AppGlobals.appContext is set only if still null.
     */
    public static LabelManager getInstance(Context context) {
        if (AppGlobals.appContext == null) {
            AppGlobals.appContext = context.getApplicationContext();
        }
        synchronized (lock) {
            if (instance == null) {
                instance = new LabelManager(context);
            }
        }
        return instance;
    }

    /**
     * 加载并解析标签文件
     */
    public final synchronized void loadLabels() {

        try {
            CommonUtils.logInfo("sf label manager load path:" + fileParam.labelPath);
            File labelFile = new File(fileParam.labelPath);
            if (!labelFile.exists()) {
                throw new FileNotFoundException(context.getString(R.string.sf_label_file_not_exists));
            }
            String filePath = labelFile.getAbsolutePath();
            String content;
            boolean isSffFile = false;
            // Sniffs the first line to choose plain or encrypted handling. For an empty file
            // readLine returns null, trim throws, the catch swallows it and the file is treated as
            // encrypted.
            try {
                InputStream instreams = new FileInputStream(filePath);
                BufferedReader br = new BufferedReader(new InputStreamReader(instreams));
                String firstLine = br.readLine();
                instreams.close();
                br.close();
                //根据文件的第一个字符是否为'{'区分文件类型
                isSffFile = firstLine.trim().startsWith("{");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For plain JSON the full text is read first, then the file is deleted and rewritten
            // encrypted. If delete returns false the file stays plain, but this load still parses
            // the text already read.
            if (isSffFile) {
                content = SFLabelUtils.readFileContent(labelFile.getAbsolutePath());
                //将文件加密保存,直接覆盖原来文件
                if (labelFile.delete()) {
                    CipherFileIo.writeEncrypted(content, labelFile);
                }
            } else {
                //默认当作加密文件处理,文件内容直接解密返回json字符串
                content = CipherFileIo.readEncrypted(labelFile);
            }

            // Malformed JSON throws here and reaches the outer catch, which reports it through
            // onLoadLabelFailed.
            SFLabelList labelList = parseLabelList(content);
            // An empty labels array leaves the previous labelList and status map untouched and
            // only reports failure.
            if (labelList.labels.size() > 0) {
                this.labelList = labelList;
                // The map is rebuilt from scratch. A duplicate guid keeps the later label's
                // number, and a null guid makes ConcurrentHashMap throw, which the outer catch
                // reports.
                labelStatusMap.clear();
                for (SFLabelList.Label label : this.labelList.labels) {
                    int labelNo = CommonUtils.s2i(label.labelNo, -100);
                    labelStatusMap.put(label.guid, labelNo);
                }
                if (listener != null) {
                    listener.onLoadLabelSuccess();
                }
            } else {
                if (listener != null) {
                    listener.onLoadLabelFailed(context.getString(R.string.sf_label_error_msg_parse_label_failed) + ":" + fileParam.labelPath);
                }
            }
        } catch (Exception e) {
            // No exception leaves this method; every failure becomes a listener callback.
            CommonUtils.logException("app method load sp Label template exception:", e);
            if (listener != null) {
                listener.onLoadLabelFailed(context.getString(R.string.sf_label_error_msg_parse_label_exception) + ":" + e.getMessage());
            }
        }
    }

    /**
     * 获取条码数据
     */
    @SneakyThrows
    public String getBarcodeData(final SFLabelBitmapParam labelBitmapParam) {
        if (labelList == null) {
            throw new SFLabelException(SFLabelErrorCode.EMPTY_LABEL_FILE);
        }
        if (labelBitmapParam == null) {
            throw new SFLabelException(SFLabelErrorCode.PARAM_EMPTY);
        }

        // productInfo is dereferenced directly, so the parameter must carry it.
        SFLabelList.Label label = findLabel(labelBitmapParam.labelNo, labelBitmapParam.productInfo.productPriceUnit);
        if (label == null) {
            throw new SFLabelException(SFLabelErrorCode.ERROR_LABEL);
        }
        String barcodeData = null;

        // The template's barcode item only decides whether a barcode is needed. The content itself
        // is built from the parameter alone, and null is returned when the template has no barcode
        // item.
        for (int i = 0; i < label.content.size(); i++) {
            if (label.content.get(i) instanceof SFLabelList.LabelItemBarcode) {
                barcodeData = LabelBarcodes.buildBarcodeContent(labelBitmapParam);
                break;
            }
        }
        return barcodeData;
    }

    /**
     * 生成bitmap
     */
    @SneakyThrows
    public Bitmap getBitmap(final SFLabelBitmapParam labelBitmapParam) {
        if (labelList == null) {
            throw new SFLabelException(SFLabelErrorCode.EMPTY_LABEL_FILE);
        }
        if (labelBitmapParam == null) {
            throw new SFLabelException(SFLabelErrorCode.PARAM_EMPTY);
        }

        SFLabelList.Label label = findLabel(labelBitmapParam.labelNo, labelBitmapParam.productInfo.productPriceUnit);
        if (label == null) {
            throw new SFLabelException(SFLabelErrorCode.ERROR_LABEL);
        }
        return renderLabel(labelBitmapParam, label);
    }


    /**
     * 渲染Label
     */
    @SneakyThrows
    public static Bitmap renderLabel(SFLabelBitmapParam labelBitmapParam, SFLabelList.Label label) {
        // Static, so it is not synchronized and can render any Label, not only one from labelList.
        if (labelBitmapParam == null || label == null) {
            throw new SFLabelException(SFLabelErrorCode.PARAM_EMPTY);
        }
        try {
            // The offsets are written onto the passed Label object itself. When it comes from
            // labelList they stay on the stored template until the next render overwrites them.
            label.x = labelBitmapParam.offsetX;
            label.y = labelBitmapParam.offsetY;
            return LabelBitmapUtil.createLabelBitmap(labelBitmapParam, label);
        } catch (SFLabelException labelException) {
            CommonUtils.logException("app method get label2 bitmap exception-label:", labelException);
            throw labelException;
        } catch (Exception e) {
            CommonUtils.logException("app method get label2 bitmap exception-UNKNOWN:", e);
            throw new SFLabelException(SFLabelErrorCode.UNKNOWN.setMessage(e.getMessage()));
        }
    }

    /**
     * 生成多联标打印模板的bitmap
     */
    @SneakyThrows
    public Bitmap getMultiLabelBitmap(List<String> qrCodes, List<SFLabelBitmapParam> labelBitmapParams) {
        // Both input lists are checked before labelList, so empty input reports PARAM_EMPTY even
        // when nothing is loaded.
        if (qrCodes == null || qrCodes.isEmpty()) {
            throw new SFLabelException(SFLabelErrorCode.PARAM_EMPTY);
        }
        if (labelBitmapParams == null || labelBitmapParams.isEmpty()) {
            throw new SFLabelException(SFLabelErrorCode.PARAM_EMPTY);
        }

        if (labelList == null) {
            throw new SFLabelException(SFLabelErrorCode.EMPTY_LABEL_FILE);
        }
        SFLabelList.Label label = findSpecialLabel();
        if (label == null) {
            throw new SFLabelException(SFLabelErrorCode.ERROR_MULTI_LABEL);
        }

        try {
            // The first parameter's offsets position the whole multi-label sheet; offsets on later
            // parameters are not applied here.
            label.x = labelBitmapParams.get(0).offsetX;
            label.y = labelBitmapParams.get(0).offsetY;
            return LabelBitmapUtil.createMultiLabelBitmap(qrCodes, labelBitmapParams, label);
        } catch (SFLabelException labelException) {
            CommonUtils.logException("app method get multi label bitmap exception-label:", labelException);
            throw labelException;
        } catch (Exception e) {
            CommonUtils.logException("app method get multi label bitmap exception-UNKNOWN:", e);
            throw new SFLabelException(SFLabelErrorCode.UNKNOWN.setMessage(e.getMessage()));
        }
    }

    /**
     * 查找多联标模板
     */
    public SFLabelList.Label findSpecialLabel() {
        // Returns the first label, in parsed sort order, whose mapped number is -103. It reads
        // labelList without a null check, so callers check it first.
        for (SFLabelList.Label labelInfo : labelList.labels) {
            int labelNum = CommonUtils.i2i(labelStatusMap.get(labelInfo.guid), -100);
            if (labelNum == -103) {
                return labelInfo;
            }
        }
        return null;
    }

    /**
     * 多维度查找模板
     */
    public SFLabelList.Label findLabel(int labelNo, SFLabelPriceUnit priceUnit) {

        // With a single template, that template is returned whatever labelNo or price unit is
        // asked for.
        if (labelList.labels.size() == 1) {
            return labelList.labels.get(0);
        }
        //1 根据labelNo 查找模板
        SFLabelList.Label label = null;
        // A labelNo of zero or below skips the exact match and goes straight to the price-unit
        // step.
        if (labelNo > 0) {
            for (SFLabelList.Label labelInfo : labelList.labels) {
                int labelNum = CommonUtils.i2i(labelStatusMap.get(labelInfo.guid), -100);
                if (labelNum == labelNo) {
                    label = labelInfo;
                    break;
                }
            }
        }

        //2 按照重量/件 查找模板
        if (label == null) {
            // Only PCS selects -102. Every other unit, null included, selects -101. For numbers 5,
            // -101 and 0 with labelNo 3 and a non-PCS unit, step 1 finds nothing and step 2
            // returns the -101 label.
            if (SFLabelPriceUnit.PCS.equals(priceUnit)) {
                for (SFLabelList.Label labelInfo : labelList.labels) {
                    int labelNum = CommonUtils.i2i(labelStatusMap.get(labelInfo.guid), -100);
                    if (labelNum == -102) {
                        label = labelInfo;
                        break;
                    }
                }
            } else {
                for (SFLabelList.Label labelInfo : labelList.labels) {
                    int labelNum = CommonUtils.i2i(labelStatusMap.get(labelInfo.guid), -100);
                    if (labelNum == -101) {
                        label = labelInfo;
                        break;
                    }
                }
            }
        }

        //3 返回无标识的标签
        if (label == null) {
            // Last resort: the first label mapped to 0. Labels given the -100 fallback by s2i or
            // i2i are never chosen by any step.
            for (SFLabelList.Label labelInfo : labelList.labels) {
                int labelNum = CommonUtils.i2i(labelStatusMap.get(labelInfo.guid), -100);
                if (labelNum == 0) {
                    label = labelInfo;
                    break;
                }
            }
        }

        // Null when no step matched; both callers turn that into ERROR_LABEL.
        return label;
    }

    public SFLabelFileParam getFileParam() {
        return fileParam;
    }

    /**
     * Accepts null. The reload methods report that case, while saveLabelList and readLabelContent
     * dereference it directly.
     */
    public void setFileParam(SFLabelFileParam fileParam) {

        this.fileParam = fileParam;
    }

    public SFLabelList getLabelList() {
        return labelList;
    }

    /**
     * 重新加载标签
     */
    public synchronized void reloadLabels() {
        // Cleared before any check, so a reload that fails leaves the lookups throwing
        // EMPTY_LABEL_FILE rather than serving the old templates.
        labelList = null;
        if (fileParam == null) {
            if (listener != null) {
                listener.onLoadLabelFailed(context.getString(R.string.sf_label_error_msg_empty_param));
            }
            return;
        }

        // A bundled template is copied only when the configured path is blank or missing; an
        // existing file is loaded as it is.
        if (TextUtils.isEmpty(fileParam.labelPath) || !new File(fileParam.labelPath).exists()) {
            boolean labelExists = copyDefaultLabel();
            if (!labelExists) {
                return;
            }
        }

        loadLabels();
    }

    /**
     * 加载添加新机型的模板
     */
    public synchronized void reloadNewModelLabels() {
        // Same flow as reloadLabels, but the fallback copies the add-new-model template into its
        // own folder.
        labelList = null;
        if (fileParam == null) {
            if (listener != null) {
                listener.onLoadLabelFailed(context.getString(R.string.sf_label_error_msg_empty_param));
            }
            return;
        }

        if (TextUtils.isEmpty(fileParam.labelPath) || !new File(fileParam.labelPath).exists()) {
            boolean labelExists = copyNewModelLabel();
            if (!labelExists) {
                return;
            }
        }

        loadLabels();
    }

    /**
     * Resolves labelPath to the single file in DIR_LABELS, seeding the folder from assets when it
     * is missing or empty. It returns false after reporting through the listener.
     */
    public boolean copyDefaultLabel() {
        String file = "sf_def_label.sfl";
        String folder = SFLabelConstants.DIR_LABELS;
        File defaultFile = new File(folder);

        // listFiles returns null when the folder does not exist or is not a directory, which is
        // treated the same as empty.
        File[] files = defaultFile.listFiles();
        if (files == null || files.length < 1) {
            try {
                try {
                    Locale locale = Locale.getDefault();
                    String language = locale.getLanguage();
                    String languageFile = "sf_def_label.sfl";
                    // Any language code without "zh" gets the English asset: "zh" keeps
                    // sf_def_label.sfl, while "en" switches to sf_def_label_eng.sfl.
                    if (!language.contains("zh")) {
                        languageFile = "sf_def_label_eng.sfl";
                    }
                    LabelLogger.writeLog("sf label manager read default label lan:" + language+", file:"+languageFile);
                    file = languageFile;
                } catch (Exception e) {
                    LabelLogger.writeLog("sf label manager read default label exception:" + e.getMessage());
                }

                SFLabelUtils.copyAssetFile(context, file, SFLabelConstants.FILE_DEFAULT_LABEL);
                files = defaultFile.listFiles();
            } catch (Exception e) {
                if (listener != null) {
                    listener.onLoadLabelFailed(context.getString(R.string.sf_label_error_msg_label_file_not_found) + ":" + defaultFile.getAbsolutePath());
                }
                return false;
            }
        }

        // Exactly one file is required. Several files present before any copy, or none after
        // copying, both fail with the multi-file message.
        if (files == null || files.length != 1) {
            if (listener != null) {
                listener.onLoadLabelFailed(context.getString(R.string.sf_label_error_msg_found_multi_label_file) + ":" + folder);
            }
            return false;
        }

        // The path comes from the folder listing, not from FILE_DEFAULT_LABEL, so whatever single
        // file is in the folder is used.
        fileParam.labelPath = files[0].getAbsolutePath();
        return true;
    }


    /**
     * Same rules as copyDefaultLabel for DIR_NEW_LABELS, with one fixed asset and no locale
     * choice.
     */
    public boolean copyNewModelLabel() {
        String folder = SFLabelConstants.DIR_NEW_LABELS;
        File defaultFile = new File(folder);
        File[] files = defaultFile.listFiles();
        if (files == null || files.length < 1) {
            try {
                SFLabelUtils.copyAssetFile(context, "sf_def_label_add_model.sfl", SFLabelConstants.FILE_ADD_NEW_MODEL_LABEL);
                files = defaultFile.listFiles();
            } catch (Exception e) {
                if (listener != null) {
                    listener.onLoadLabelFailed(context.getString(R.string.sf_label_error_msg_label_file_not_found) + ":" + defaultFile.getAbsolutePath());
                }
                return false;
            }
        }
        if (files == null || files.length != 1) {
            if (listener != null) {
                listener.onLoadLabelFailed(context.getString(R.string.sf_label_error_msg_found_multi_label_file) + ":" + folder);
            }
            return false;
        }

        fileParam.labelPath = files[0].getAbsolutePath();
        return true;
    }

    /**
     * 保存标签
     */
    @SneakyThrows
    public synchronized void saveLabelList(SFLabelList labelList) {
        // Argument checks run before any state changes, so a rejected call leaves memory and file
        // as they were.
        if (TextUtils.isEmpty(fileParam.labelPath)) {
            throw new IllegalArgumentException(context.getString(R.string.sf_label_error_msg_empty_label_folder));
        }
        if (labelList == null) {
            throw new IllegalArgumentException(context.getString(R.string.sf_label_error_msg_empty_label));
        }
        if (labelList.labels == null || labelList.labels.isEmpty()) {
            throw new IllegalArgumentException(context.getString(R.string.sf_label_error_msg_empty_label_content));
        }
        // labelList and the status map are replaced before serialising and writing. If any later
        // step throws, memory already holds the new list while the file keeps the old one.
        this.labelList = labelList;
        labelStatusMap.clear();
        for (SFLabelList.Label label : labelList.labels) {
            labelStatusMap.put(label.guid, CommonUtils.s2i(label.labelNo, -100));
        }

        try {
            String filePath = fileParam.labelPath;
            // The serialized JSON is parsed back before the file is touched. If that parse throws,
            // the file is left unchanged.
            String jsonData = GsonHelper.toJson(labelList, SFLabelList.class);
            //解析一次确保数据没问题
            parseLabelList(jsonData);
            File storageFile = new File(filePath);
            // The parent folders and file are created when the path does not exist yet. An
            // existing file is overwritten by writeEncrypted.
            if (!storageFile.exists()) {
                storageFile.getParentFile().mkdirs();
                storageFile.createNewFile();
            }
            CipherFileIo.writeEncrypted(jsonData, storageFile);
        } catch (Exception e) {
            CommonUtils.logException("set label list exception:", e);
            // Rethrown after logging; @SneakyThrows lets checked exceptions escape without a
            // throws clause.
            throw e;
        }
    }

    public void setListener(SFLabelListener listener) {
        this.listener = listener;
    }

    /**
     * 读取文件内容
     */
    @SneakyThrows
    public String readLabelContent() {
        // Returns the decrypted text of the current file without parsing it or changing labelList
        // or the map.
        if (TextUtils.isEmpty(fileParam.labelPath)) {
            throw new IllegalArgumentException(context.getString(R.string.sf_label_error_msg_empty_label_folder));
        }
        File storageFile = new File(fileParam.labelPath);
        if (!storageFile.exists()) {
            throw new FileNotFoundException(context.getString(R.string.sf_label_file_not_exists));
        }
        return CipherFileIo.readEncrypted(storageFile);
    }

    /**
     * 解析标签数据
     */
    @SneakyThrows
    public static SFLabelList parseLabelList(String jsonData) {

        // Parses in two stages. org.json walks the structure and reads each item's type, then Gson
        // maps each object to a concrete class.
        SFLabelList labelList = new SFLabelList();
        //parse
        JSONObject jsonObject = new JSONObject(jsonData);
        JSONArray labelListJson = jsonObject.getJSONArray("labels");

        List<SFLabelList.Label> labelInfoList = new ArrayList<>();
        for (int i = 0; i < labelListJson.length(); i++) {
            JSONObject labelObject = labelListJson.getJSONObject(i);
            // Gson fills the Label's own fields. Its content is then replaced by a fresh list so
            // each item gets its concrete subclass instead of the generic type.
            SFLabelList.Label labelInfo = GsonHelper.fromJson(labelObject.toString(), SFLabelList.Label.class);
            labelInfo.content = new CopyOnWriteArrayList<>();

            // 未能解析的条目沿用上一个条目
            SFLabelList.LabelItem labelItem = null;
            JSONArray labelItemArray = labelObject.getJSONArray("content");
            for (int j = 0; j < labelItemArray.length(); j++) {
                JSONObject labelItemObject = labelItemArray.getJSONObject(j);
                // getInt throws when "type" is absent or not numeric, which fails the whole parse
                // rather than skipping the item.
                int type = labelItemObject.getInt("type");
                if (type == 2) {
                    labelItem = GsonHelper.fromJson(labelItemObject.toString(), SFLabelList.LabelItemImage.class);
                } else if (type == 3) {
                    labelItem = GsonHelper.fromJson(labelItemObject.toString(), SFLabelList.LabelItemBarcode.class);
                } else if (type == 7) {
                    labelItem = GsonHelper.fromJson(labelItemObject.toString(), SFLabelList.LabelItemQrcode.class);
                } else if (type == 4) {
                    labelItem = GsonHelper.fromJson(labelItemObject.toString(), SFLabelList.LabelItemRect.class);
                } else if (type == 1) {
                    labelItem = GsonHelper.fromJson(labelItemObject.toString(), SFLabelList.LabelItemText.class);
                } else if (type == 5) {
                    labelItem = GsonHelper.fromJson(labelItemObject.toString(), SFLabelList.LabelItemMultiProductText.class);
                } else if (type == 8) {
                    labelItem = GsonHelper.fromJson(labelItemObject.toString(), SFLabelList.LabelItemReceiptText.class);
                } else if (type == 6) {
                    labelItem = GsonHelper.fromJson(labelItemObject.toString(), SFLabelList.LabelItemMultiProductQrCode.class);
                } else {
                    // For an unrecognized type the class is guessed from keys, first match wins.
                    // An object holding both "data" and "qrcodeContent" becomes LabelItemImage.
                    CommonUtils.logDebug("parseJsonToLabelList type unknown parse type:" + type);
                    if (labelItemObject.has("checkDigitRule")) {
                        labelItem = GsonHelper.fromJson(labelItemObject.toString(), SFLabelList.LabelItemBarcode.class);

                    } else if (labelItemObject.has("data")) {
                        labelItem = GsonHelper.fromJson(labelItemObject.toString(), SFLabelList.LabelItemImage.class);
                    } else if (labelItemObject.has("font-bold")) {
                        labelItem = GsonHelper.fromJson(labelItemObject.toString(), SFLabelList.LabelItemText.class);
                    } else if (labelItemObject.has("multiFontSize")) {
                        labelItem = GsonHelper.fromJson(labelItemObject.toString(), SFLabelList.LabelItemMultiProductText.class);
                    } else if (labelItemObject.has("receiptFontSize")) {
                        labelItem = GsonHelper.fromJson(labelItemObject.toString(), SFLabelList.LabelItemReceiptText.class);
                    } else if (labelItemObject.has("multiQrcode")) {
                        labelItem = GsonHelper.fromJson(labelItemObject.toString(), SFLabelList.LabelItemMultiProductQrCode.class);
                    } else if (labelItemObject.has("qrcodeContent")) {
                        labelItem = GsonHelper.fromJson(labelItemObject.toString(), SFLabelList.LabelItemQrcode.class);
                    } else {
                        CommonUtils.logDebug("parseJsonToLabelList type unknown parse failed labelItemObject:" + labelItemObject);
                    }

                }
                // When nothing matched, this adds the previous item's object again, or null if it
                // is the first in the array; CopyOnWriteArrayList accepts null.
                labelInfo.content.add(labelItem);
            }

            labelInfoList.add(labelInfo);
        }

        // Sorts descending by lastModifiedDate with null dates last. Collections.sort is stable,
        // so equal dates keep file order. Dates A null, B older and C newer end up as C, B, A. The
        // lookups return their first match, so the top of this order wins among labels sharing a
        // number.
        Collections.sort(labelInfoList, new Comparator() {

            @Override
            public int compare(Object first, Object second) {
                SFLabelList.Label a = (SFLabelList.Label) first;
                SFLabelList.Label b = (SFLabelList.Label) second;
                if (a.lastModifiedDate != null && b.lastModifiedDate != null) {
                    return b.lastModifiedDate.compareTo(a.lastModifiedDate);
                }
                if (a.lastModifiedDate == null && b.lastModifiedDate == null) {
                    return 0;
                }
                return a.lastModifiedDate == null ? 1 : -1;
            }
        });
        labelList.labels = labelInfoList;
        return labelList;
    }
}
