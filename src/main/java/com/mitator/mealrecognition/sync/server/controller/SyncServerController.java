/*
 * Serves a sync HTTP API for a scale: connection checks, store configuration, label templates,
 * product photos, recognition features, feature images and product create, update and delete
 * commands. Each public handler reads the request body, usually as JSON, and works with the shared
 * feature manager, label manager and product store. It writes its own status and body to the
 * response and also returns the same content. Most business errors still answer HTTP 200 with a
 * code inside a SyncGeneralResponse ("00000" on success, "A000x" otherwise); only
 * generateErrorResponseBody sets 500. Photo lookups resolve canonical paths through isInsideDir so
 * that a PLU cannot reach files outside the picture or image directories.
 */
package com.mitator.mealrecognition.sync.server.controller;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.fensaza.label.LabelManager;
import com.fensaza.config2.PathConstants;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.event.MessageEvent;
import com.fensaza.helper.ImageUtils2;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitator.fresh_v3.R;
import com.mitator.label_engine.library.SFLabelFileParam;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.AccBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.sync.bean.SFProduct;
import com.mitator.mealrecognition.sync.bean.request.UpdateProductRequest;
import com.mitator.mealrecognition.sync.bean.response.SyncGeneralResponse;
import com.mitator.mealrecognition.sync.server.bean.FeatureImageBean;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFAiUpdateManager;
import com.mitator.recognition.db.bean.ProductFeature;
import com.yanzhenjie.andserver.error.HttpException;
import com.yanzhenjie.andserver.framework.body.FileBody;
import com.yanzhenjie.andserver.framework.body.JsonBody;
import com.yanzhenjie.andserver.framework.body.StringBody;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.util.MediaType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SyncServerController {

  /**
   * The instance from SFAiFreshManager.getInstance is cast to SFAiUpdateManager, because the
   * feature lookups below need the update manager's methods.
   */
  private final SFAiUpdateManager freshManager =
      (SFAiUpdateManager) SFAiFreshManager.getInstance(App.getAppContext());
  /**
   * Product store shared by the delete paths; it is set once in the constructor.
   */
  private MarketProductStore marketProductDBController;

  private final LabelManager labelManager = LabelManager.getInstance(App.getAppContext());

  public SyncServerController() {
    marketProductDBController = MarketProductStore.getInstance();
  }

  /**
   * 压缩file
   *
   * @param dirName 压缩包文件夹名字
   * @param fileName 要压缩的文件
   * @param zos 压缩流
   * @throws IOException 压缩异常
   */
  private static void addFileToZip(String dirName, File fileName, ZipOutputStream zos)
      throws IOException {
    // try-with-resources closes the input stream even when writing the entry fails, but it leaves
    // the zip stream open for the caller.
    try (FileInputStream fis = new FileInputStream(fileName)) {
      // Backslashes become forward slashes because zip entry names use "/", so a dirName of "a\b"
      // and the file x.jpg give the entry "a/b/x.jpg".
      ZipEntry zipEntry = new ZipEntry(dirName.replace("\\", "/") + "/" + fileName.getName());
      zos.putNextEntry(zipEntry);

      // Copies the file in 1024-byte chunks; only the len bytes actually read are written, so the
      // last partial chunk adds no padding.
      byte[] buff = new byte[1024];
      int len;
      while ((len = fis.read(buff)) != -1) {
        zos.write(buff, 0, len);
      }

      zos.closeEntry();
    }
  }

  /**
   * 压缩文件夹
   *
   * @param folder 压缩文件夹
   * @param dirName 压缩文件夹名字
   * @param zos 压缩流
   * @throws IOException 压缩异常
   */
  private static void addFolderToZip(File folder, String dirName, ZipOutputStream zos)
      throws IOException {
    File[] files = folder.listFiles();

    // Recurses into subfolders and extends the entry prefix each time, so with the prefix "root",
    // a file sub/x.jpg is stored as "root/sub/x.jpg".
    for (File file : files) {
      if (file.isDirectory()) {
        String newDirName = dirName + "/" + file.getName();
        addFolderToZip(file, newDirName, zos);
      } else {
        addFileToZip(dirName, file, zos);
      }
    }
  }
  /**
   * Compares canonical paths, so ".." segments and symbolic links are resolved before the check;
   * an IOException while resolving counts as outside.
   */
  private static boolean isInsideDir(String baseDir, File file) {
    try {
      String base = new File(baseDir).getCanonicalPath();
      String target = file.getCanonicalPath();
      // A separator is appended before the prefix test so that a sibling such as "/pics2/x" does
      // not match the base "/pics".
      return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Returns null when the PLU list is empty, the product_pics folder is missing or empty, or none
   * of the requested photos exist inside the picture directory; otherwise it returns the written
   * zip.
   */
  private File createPhotosZipFile(String dirName, List<String> plus) {
    if (null == plus || plus.size() < 1) {
      return null;
    }
    File targetDir = new File(PathConstants.appDir + "product_pics/");
    if (!targetDir.exists()) {
      return null;
    }
    File[] files = targetDir.listFiles();
    if (null == files || files.length < 1) {
      return null;
    }
    List<File> pluFiles = new ArrayList<>();
    // Only PLUs whose photo file exists and whose path resolves inside the picture directory are
    // zipped; the others are skipped silently, so the zip can hold fewer photos than were asked
    // for.
    for (int i = 0; i < plus.size(); i++) {
      String plu = plus.get(i);
      File checkFile = new File(AppMethods.getProductPicPathByPlu(plu));
      if (checkFile.exists() && isInsideDir(AppMethods.getProductPicDir(), checkFile)) {
        pluFiles.add(checkFile);
      }
    }
    AppMethods.logInfo("get product photo createPhotosZipFile:" + pluFiles.size());
    if (pluFiles.size() < 1) {
      return null;
    }
    // Each caller gets its own subfolder (getProductPhotos passes the client address), so separate
    // clients do not write the same photos.zip.
    File photoDir = new File(PathConstants.appDir + "product_pics/" + dirName + "/");
    File zipFile = new File(photoDir, "photos.zip");

    // Deleting and recreating the folder removes any zip left by an earlier request before the new
    // one is written.
    FileUtils.delete(photoDir);
    photoDir.mkdirs();

    try {
      // An IOException while zipping is logged and turns into null, which the caller answers as
      // "no file".
      ZipUtils.zipFiles(pluFiles, zipFile);
      return zipFile;
    } catch (IOException e) {
      AppMethods.logException("get product photo createPhotosZipFile :", e);
      return null;
    }
  }

  /**
   * Builds a flat JSON array of features for all requested PLUs, newest last in storage, and sets
   * it as a 200 body.
   */
  private String processFeatureSync(
      HttpRequest request, HttpResponse response, List<String> reqPlus) throws IOException {
    List<ProductFeature> resList = new ArrayList<>();

    // PLUs with no features add nothing; reqPlus must not be null, or the loop throws.
    for (String plu : reqPlus) {
      List<ProductFeature> features = freshManager.findProductFeature(plu);
      if (null == features || features.isEmpty()) {
        continue;
      }
      // Send at most the last 5 features of each product
      int sendFeatureSum = 0;
      if (features != null && !features.isEmpty()) {
        // Walks backwards from the end, so for a product with 8 features (indices 0 to 7) it adds
        // indices 7, 6, 5, 4 and 3 in that order, then stops.
        for (int i = features.size() - 1; i >= 0; i--) {
          if (sendFeatureSum >= 5) {
            break;
          }
          resList.add(features.get(i));
          sendFeatureSum++;
        }
      }
    }
    // Gson turns an empty result into "[]", so a request that matches nothing still gets a 200
    // with an empty array.
    String strResp = GsonUtils.toJson(resList);
    StringBody responseBody =
        new StringBody(
            strResp, new MediaType(MediaType.APPLICATION_JSON_UTF8, StandardCharsets.UTF_8));

    response.setStatus(200);
    response.setBody(responseBody);

    AppMethods.logInfo("get product feature handler response finish");
    return strResp;
  }

  /**
   * Converts the incoming products to market beans only to get their PLU numbers, then removes
   * each PLU from the product store; null or empty input does nothing.
   */
  private void deleteScaleTransferPluDataToDB(List<SFProduct> data) {
    if (null != data && data.size() != 0) {
      ArrayList<MarketProductBean> products = AppMethods.toMarketProductBeans(data);
      products.forEach(product -> marketProductDBController.removeByPluNo(product.getPluNo()));
      AppMethods.logInfo("sync server deleteScaleTransferPluDataToDB size:" + data.size());
    }
  }

  /**
   * Returns, in directory order, each requested code that has a file in the picture directory,
   * matching on the file name without its extension.
   */
  private List<String> getExistsPhotoCodeList(List<String> list) {
    List<String> existsList = new ArrayList<>();
    File[] files = new File(AppMethods.getProductPicDir()).listFiles();
    if (null != files && files.length > 0) {
      for (File pathname : files) {
        try {
          String path = pathname.getName();
          // For "1001.jpg" this gives "1001"; a name with no dot makes lastIndexOf return -1,
          // substring throws, and the catch skips that file.
          String code = path.substring(0, path.lastIndexOf("."));
          // A code appears once for each matching file, so "1001.jpg" and "1001.png" both add
          // "1001".
          if (list.contains(code)) {
            existsList.add(code);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return existsList;
  }

  /**
   * Always answers "00000" once the sends have been called; it has no failure branch of its own.
   */
  private String processModifyMarketProductRequest(
      List<MarketProductBean> modifyList, HttpResponse response) {
    // The flag is cleared before the send, so a true value read afterwards means something set it
    // again since then, and only then is the reset-and-resend path taken.
    SettingsConfig2.getInstance().getHelperSetting().setCommunicateWithMicroProgram(false);
    AppMethods.sendScaleTransferPluData(modifyList, null);
    if (SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()) {
      AppMethods.resetAndSendPluData(modifyList, null);
    }
    return generateResponseBody(
        new SyncGeneralResponse("00000", AppMethods.getStringRes(R.string.success)), response);
  }

  /**
   * Dispatches on cmd: "100" adds or updates products and their accessory data, "101" deletes the
   * listed PLUs, "102" clears every stored product and both caches, and any other value answers
   * A0002 "not supported".
   */
  private String processUpdateProductRequest(
      UpdateProductRequest updateProductRequest, HttpResponse response) {
    if ("100".equals(updateProductRequest.cmd)) {
      List<SFProduct> modifyList = updateProductRequest.data;
      if (null == modifyList || modifyList.isEmpty()) {
        return generateResponseBody(
            new SyncGeneralResponse(
                "A0002", AppMethods.getStringRes(R.string.Product_information_is_empty)),
            response);
      }
      EventBusManager.postEvent(
          new MessageEvent(
              4097, AppMethods.getStringRes(R.string.Receiving_data)));
      // The same request data is converted twice, once into product beans and once into accessory
      // beans, and each non-empty result is sent separately.
      List<MarketProductBean> scalePluList = AppMethods.toMarketProductBeans(updateProductRequest.data);
      if (null != scalePluList && !scalePluList.isEmpty()) {
        AppMethods.sendScaleTransferPluData(scalePluList, null);
        EventBusManager.postEvent(
            new MessageEvent(
                65569,
                AppMethods.getStringRes(R.string.Received_item) + scalePluList.size()));
      }

      List<AccBean> scaleAccList = AppMethods.toAccBeans(updateProductRequest.data);
      if (null != scaleAccList && !scaleAccList.isEmpty()) {
        AppMethods.sendAccDataToScale(scaleAccList);
      }
    } else if ("101".equals(updateProductRequest.cmd)) {
      List<SFProduct> deleteList = updateProductRequest.data;
      if (null == deleteList || deleteList.isEmpty()) {
        return generateResponseBody(
            new SyncGeneralResponse(
                "A0002", AppMethods.getStringRes(R.string.Product_information_is_empty)),
            response);
      }
      deleteScaleTransferPluDataToDB(updateProductRequest.data);
    } else if ("102".equals(updateProductRequest.cmd)) {
        AppMethods.logInfo("sync server processUpdateProductRequest delete all product:");
      // The store and the in-memory map and index are all cleared, so lookups through the caches
      // do not still find products that the store no longer holds.
      marketProductDBController.clear();
      ProductCache.ProductMap.clear();
      ProductCache.ProductIndex.clear();
    } else {
      return generateResponseBody(
          new SyncGeneralResponse("A0002", AppMethods.getStringRes(R.string.Cmd_does_not_support)),
          response);
    }
    return generateResponseBody(
        new SyncGeneralResponse("00000", AppMethods.getStringRes(R.string.success)), response);
  }

  /**
   * Same JSON body as generateResponseBody but with HTTP status 500.
   */
  private String generateErrorResponseBody(
      SyncGeneralResponse errorResponse, HttpResponse response) {
    String strResp = GsonUtils.toJson(errorResponse);
    StringBody responseBody =
        new StringBody(
            strResp, new MediaType(MediaType.APPLICATION_JSON_UTF8, StandardCharsets.UTF_8));
    response.setStatus(500);
    response.setBody(responseBody);
    return strResp;
  }

  /**
   * Serializes the result with Gson, sends it as UTF-8 JSON with status 200 whatever the code
   * inside, and returns the same string.
   */
  private String generateResponseBody(SyncGeneralResponse res, HttpResponse response) {
    String strResp = GsonUtils.toJson(res);
    StringBody responseBody =
        new StringBody(
            strResp, new MediaType(MediaType.APPLICATION_JSON_UTF8, StandardCharsets.UTF_8));
    response.setStatus(200);
    response.setBody(responseBody);

    return strResp;
  }
  /**
   * Reads the whole file into an array sized from file.length(), looping because a single read may
   * return fewer bytes than asked; the stream is closed in finally.
   */
  private static byte[] readFileToByteArray(File file) throws IOException {
    FileInputStream input = null;
    try {
      long count = 0;
      int n;
      input = new FileInputStream(file);
      int size = (int) file.length();
      byte[] data = new byte[size];
      // Each pass asks only for the remaining size bytes at offset count, and the loop ends when
      // size reaches 0 or the stream ends early.
      while (size > 0 && (n = input.read(data, (int) count, size)) != -1) {
        count += n;
        size -= n;
      }
      return data;
    } finally {
      if (input != null) {
        input.close();
      }
    }
  }

  /**
   * Answers 200 with plain text that ends in the device's current time, so a client can confirm
   * the server is reachable.
   */
  public String checkConnect(HttpRequest request, HttpResponse response)
      throws HttpException, IOException {

    String content = "connect success：" + TimeUtils.date2String(new Date());
    response.setBody(new StringBody(content));
    response.setStatus(200);
    return content;
  }

  public String getPcConfinguration(HttpRequest request, HttpResponse response)
      throws HttpException, IOException {
    // The body is read only to be logged; the reply does not depend on it.
    String reqContent = request.getBody().string();
    AppMethods.logInfo("getPcConfinguration" + new Gson().toJson(reqContent));
    try {
      // Any exception while building the configuration becomes an A0004 reply with HTTP 500.
      Map<String, Object> storeConf = FragmentNavigator.getStoreConfiguration();
      StringBody responseBody =
          new StringBody(
              new Gson().toJson(storeConf),
              new MediaType(MediaType.APPLICATION_JSON_UTF8, StandardCharsets.UTF_8));

      response.setStatus(200);
      response.setBody(responseBody);

      return new Gson().toJson(storeConf);
    } catch (Exception e) {
      return generateErrorResponseBody(
          new SyncGeneralResponse("A0004", e.getMessage()), response);
    }
  }

  /**
   * GET returns the current label content; any other method treats the body as a label list and
   * stores it.
   */
  public String getPcLabel(HttpRequest request, HttpResponse response)
      throws HttpException, IOException {
    AppMethods.logInfo("get pc label handle");
    if (request.getMethod().toString().equalsIgnoreCase("get")) {
      try {
        SFLabelFileParam fileParam = labelManager.getFileParam();
        // If no label file is set or it is missing, the default label is copied first, so there is
        // always content to read or save into.
        if (TextUtils.isEmpty(fileParam.labelPath) || !new File(fileParam.labelPath).exists()) {
          labelManager.copyDefaultLabel();
        }
        String labelInfo = labelManager.readLabelContent();
        StringBody responseBody =
                new StringBody(
                        labelInfo,
                        new MediaType(MediaType.APPLICATION_JSON_UTF8, StandardCharsets.UTF_8));

        response.setStatus(200);
        response.setBody(responseBody);

        return labelInfo;
      } catch (Exception e) {
        return generateErrorResponseBody(
                new SyncGeneralResponse("A0004", e.getMessage()), response);
      }
    }
    try {
      String jsonLabel = request.getBody().string();
      SFLabelList labelList = LabelManager.parseLabelList(jsonLabel);
      AppMethods.logInfo("GetPcLabelHandler handle labelList:" + labelList.labels.size());
      // An empty label list changes nothing and only shows a toast; a parse failure is logged,
      // shown and answered with A0004 and status 500.
      if (labelList.labels.size() > 0) {
        SFLabelFileParam fileParam = labelManager.getFileParam();
        if (TextUtils.isEmpty(fileParam.labelPath) || !new File(fileParam.labelPath).exists()) {
          labelManager.copyDefaultLabel();
        }
        labelManager.saveLabelList(labelList);
        labelManager.reloadLabels();
        ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Received_new_label_style));
      } else {
        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Received_new_label_style2));
      }
    } catch (Exception e) {
      AppMethods.logException("sync server getPcLabel exception:",e);
      ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Received_new_label_style3) + e.getMessage());
      return generateErrorResponseBody(new SyncGeneralResponse("A0004", e.getMessage()), response);
    }
    // On the save path this method sets neither a status nor a body; it returns a fixed marker
    // string.
    return "get-label";
  }

  /**
   * Takes a JSON array of codes and answers with the subset whose photo files exist.
   */
  public String getProductExistsPhotoCodeList(HttpRequest request, HttpResponse response)
      throws HttpException, IOException {
    AppMethods.logInfo("get product photos exists enter");
    String reqContent = request.getBody().string();
    List<String> reqList = JSON.parseArray(reqContent, String.class);
    // A missing or empty list gets status 400 with no body and a null return.
    if (reqList == null || reqList.isEmpty()) {
      // 处理请求参数为空的情况
      AppMethods.logInfo("get product photos exists, client needs list is null");
      response.setStatus(400);
      return null;
    }
    List<String> existsList = getExistsPhotoCodeList(reqList);
    String strResp = GsonUtils.toJson(existsList);
    StringBody responseBody =
        new StringBody(
            strResp, new MediaType(MediaType.APPLICATION_JSON_UTF8, StandardCharsets.UTF_8));
    response.setStatus(200);
    response.setBody(responseBody);

    return strResp;
  }

  /**
   * Answers with every product code that has stored features, as a JSON array.
   */
  public String getProductFeatureCodeList(HttpRequest request, HttpResponse response)
      throws HttpException, IOException {
    List<String> allFeatureCode = freshManager.getAllProductFeatureCode();
    String strResp = GsonUtils.toJson(allFeatureCode);
    StringBody responseBody =
        new StringBody(
            strResp, new MediaType(MediaType.APPLICATION_JSON_UTF8, StandardCharsets.UTF_8));
    response.setStatus(200);
    response.setBody(responseBody);

    return strResp;
  }

  public String getProductFeatures(HttpRequest request, HttpResponse response)
      throws HttpException, IOException {
    String reqContent = request.getBody().string();
    // An empty body gets 400 with no body; a body that is not a JSON array of strings makes the
    // parser throw out of this method.
    if (TextUtils.isEmpty(reqContent)) {
      response.setStatus(400);
      return null;
    }
    List<String> reqPlus = JSON.parseArray(reqContent, String.class);
    AppMethods.logInfo("get product feature handler req codes:" + GsonUtils.toJson(reqPlus));
    return processFeatureSync(request, response, reqPlus);
  }

  /**
   * Zips the photos for the requested PLUs into a folder named after the client address and
   * returns it as an attachment.
   */
  public FileBody getProductPhotos(HttpRequest request, HttpResponse response)
      throws HttpException, IOException {
    AppMethods.logInfo(
        "get product photos handler handle enter:" + Thread.currentThread().getName());
    String reqContent = request.getBody().string();
    List<String> reqPlus = JSON.parseArray(reqContent, String.class);
    // Uses the remote host first and falls back to the remote address, then to the fixed name
    // "fixed_zip" when both are empty.
    String clientIp = request.getRemoteHost();
    if (TextUtils.isEmpty(clientIp)){
      clientIp = request.getRemoteAddr();
    }
    if (TextUtils.isEmpty(clientIp)){
      clientIp = "fixed_zip";
    }
    clientIp = clientIp.replace(".","_");
    File zipFile = createPhotosZipFile(clientIp, reqPlus);
    // No matching photos still gives status 200, but with no body and a null return.
    if (zipFile == null) {
      // 文件不存在
      AppMethods.logInfo("server service getProductPhotos zip file is null:");
      response.setStatus(200);
      return null;
    }

    // Content-Disposition names the download after the zip file, so the client receives
    // "photos.zip".
    FileBody fileBody = new FileBody(zipFile);

    // 设置响应头部信息
    response.setHeader("Content-Disposition", "attachment;filename=" + zipFile.getName());

    response.setStatus(200);
    response.setBody(fileBody);

    return fileBody;
  }

  /**
   * Returns one product photo by PLU; a missing file or a path outside the picture directory gets
   * 200 with a null body.
   */
  public FileBody getProductPhotosWithCode(
      String plu, HttpRequest request, HttpResponse response) throws HttpException, IOException {
    File file = new File(AppMethods.getProductPicPathByPlu(plu));
    if (file.exists() && isInsideDir(AppMethods.getProductPicDir(), file)) {
      FileBody fileBody = new FileBody(file);
      response.setHeader("Content-Disposition", "attachment;filename=" + file.getName());
      response.setStatus(200);
      response.setBody(fileBody);
      return fileBody;
    } else {
      response.setStatus(200);
      response.setBody(null);
      return null;
    }
  }


  /**
   * Returns up to the listed images from the PLU's feature folder, decrypted and Base64-encoded,
   * inside a FeatureImageBean; the HTTP status is always 200 and the outcome is in the bean's
   * code.
   */
  public ResponseBody getWinsFeatureImages(
          String plu, HttpRequest request, HttpResponse response) throws HttpException, IOException {

    // Code 200 means images were found, 201 means the folder exists but gave none, and 203 means
    // the folder is missing, not a directory or outside the image directory.
    int code = 200;
    String msg = "请求成功";

    List<String> filePaths = new ArrayList<>();
    // The PLU is appended straight to the image directory path, so isInsideDir below is what keeps
    // it within that directory.
    String featurePath = AppMethods.getImageDir() + plu;
    File featureDirectory = new File(featurePath);
    if (featureDirectory.exists()
        && featureDirectory.isDirectory()
        && isInsideDir(AppMethods.getImageDir(), featureDirectory)) {
      List<String> imagePaths = FragmentNavigator.listImagePaths(featurePath, 5);
      Log.e("?????", new Gson().toJson(imagePaths));
      for (int i = 0; i < imagePaths.size(); i++) {
        byte[] imageBytes = ImageUtils2.decryptImageToBytes(new File(imagePaths.get(i)));
        Log.e("?????2", new Gson().toJson(imageBytes));
        // Android's Base64.DEFAULT wraps lines, so each string can contain newlines; the
        // "data:image/jpg;base64," prefix makes it usable as a data URI.
        String resImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        resImage = "data:image/jpg;base64," + resImage;
        filePaths.add(resImage);
      }
      if (filePaths.size() > 0) {
        msg = "请求成功";
      } else {
        code = 201;
        msg = "没有找到PLU为：" + plu + "商品的学习图片";
      }
    } else {
      code = 203;
      msg = "没有找到PLU为：" + plu + "商品的学习图片";
      System.out.println("9999999999999:" + "指定的路径不存在或不是一个文件夹");
    }
    FeatureImageBean imageBean = new FeatureImageBean();
    imageBean.setCode(code);
    imageBean.setMsg(msg);
    imageBean.setPlu(plu + "");
    // An empty result is sent as null data rather than an empty list.
    if (filePaths.size() == 0) {
      imageBean.setData(null);
    } else {
      imageBean.setData(filePaths);
    }
    JsonBody jsonBody = new JsonBody(new Gson().toJson(imageBean));
    response.setStatus(200);
    response.setBody(jsonBody);
    return jsonBody;
  }

  /**
   * Takes a JSON array of market products and applies it through
   * processModifyMarketProductRequest.
   */
  public String modifyMarketProduct(HttpRequest request, HttpResponse response)
      throws HttpException, IOException {
    String reqContent = request.getBody().string();
    if (TextUtils.isEmpty(reqContent)) {
      return generateResponseBody(
          new SyncGeneralResponse("A0001", AppMethods.getStringRes(R.string.Parameter_is_empty)),
          response);
    }
    try {
      AppMethods.logInfo("sync server modifyMarketProduct content:" + reqContent);
      // Any parse failure is caught below and answered with A0004 plus the exception message,
      // still with status 200.
      List<MarketProductBean> modifyList =
          GsonUtils.fromJson(reqContent, new TypeToken<List<MarketProductBean>>() {}.getType());
      // A null or empty list gets A0002 without any send.
      if (modifyList != null && modifyList.size() > 0) {
        return processModifyMarketProductRequest(modifyList, response);
      } else {
        return generateResponseBody(
            new SyncGeneralResponse(
                    "A0002", AppMethods.getStringRes(R.string.Product_information_is_empty)),
            response);
      }
    } catch (Exception e) {
      AppMethods.logInfo("sync server modifyMarketProduct exception:" + e.getMessage());
      return generateResponseBody(
          new SyncGeneralResponse(
                  "A0004", AppMethods.getStringRes(R.string.Incorrect_parameter_format) + ":" + e.getMessage()),
          response);
    }
  }

  /**
   * Parses the body as an UpdateProductRequest and hands it to processUpdateProductRequest; an
   * empty body gets A0001 and an empty cmd gets A0002.
   */
  public String updateProduct(HttpRequest request, HttpResponse response)
      throws HttpException, IOException {
    String strReq = request.getBody().string();
    if (TextUtils.isEmpty(strReq)) {
      return generateResponseBody(
          new SyncGeneralResponse("A0001", AppMethods.getStringRes(R.string.Parameter_is_empty)),
              response);
    }
    UpdateProductRequest updateProductRequest;
    try {
      // Any exception here, including one thrown while reading cmd from the parsed result, is
      // answered with A0004 and no message detail.
      updateProductRequest = GsonUtils.fromJson(strReq, UpdateProductRequest.class);
      if (TextUtils.isEmpty(updateProductRequest.cmd)) {
        return generateResponseBody(
            new SyncGeneralResponse("A0002", AppMethods.getStringRes(R.string.Cmd_is_empty)),
            response);
      }
    } catch (Exception e) {
      AppMethods.logInfo("sync server updateProduct exception:" + e.getMessage());
      return generateResponseBody(
          new SyncGeneralResponse(
              "A0004", AppMethods.getStringRes(R.string.Incorrect_parameter_format)),
          response);
    }
    return processUpdateProductRequest(updateProductRequest, response);
  }

    /**
     * Returns a fixed string and leaves the response's status and body untouched.
     */
    public String getGo(HttpRequest request, HttpResponse response) throws HttpException, IOException {
        return "OK！！";
    }

}
