/*
 * Holds one recognition task record for upload, with product and price data as Double, timing
 * values as Long, and counters such as top1, top5, topK and total as Integer. It also holds an
 * evaluation result, a ground truth and a feedback type taken from the SDK's FreshTaskVM and
 * FreshTaskFeedbackType types. Getters and setters store and return fields directly, so every
 * field can be null and objects are shared, not copied. A single static helper turns an integer
 * code into a feedback type by enum ordinal, with a fallback for unknown codes.
 */
package com.mitator.recognition.online.upload.bean;

import com.mitator.fresh.data.collector.client.sdk.vo.FreshTaskVM;
import com.mitator.recognition.bean.SFBaseEntity;
import com.mitator.saas.fresh.domain.enumeration.FreshTaskFeedbackType;

public class UploadTaskBean extends SFBaseEntity {
    /**
     * ExceptionTaskBean uses Long for these values, but amount, weight and the two prices here are
     * Double, so moving values between the beans changes the numeric type.
     */
    private Double amount;
    private Integer candidateCount;
    private Long clickingTakesTime;
    private String code;
    private String endCreatedBy;
    /**
     * endCreatedDate and endLastModifiedDate are plain Long values, and no time unit or zone is
     * applied to them in this class.
     */
    private Long endCreatedDate;
    private String endLastModifiedBy;
    private Long endLastModifiedDate;
    /**
     * The SDK nested types are held by reference, so a change made to the object after
     * setEvalResult or setGroundTruth is seen through this bean.
     */
    private FreshTaskVM.EvalResult evalResult;
    /**
     * Can be filled from an integer code via convertToFreshTaskFeedbackType, or set directly.
     */
    private FreshTaskFeedbackType feedbackType;
    private FreshTaskVM.GroundTruth groundTruth;
    private String imageId;
    private String imagePath;
    private String name;
    private String operatorId;
    private String operatorNo;
    private Double originalPrice;
    private String plu;
    private Double price;
    private String priceUnit;
    private String requestId;
    /**
     * Plain boxed counters; nothing in this class relates them to one another or to
     * candidateCount.
     */
    private Integer top1;
    private Integer top5;
    private Integer topK;
    private Integer total;
    private Double weight;

    /**
     * Compares the code with the ordinals of FIRST, RECOGNIZE and SEARCH, in that order, and
     * returns the first match. Because it checks ordinals instead of indexing values(),
     * out-of-range input never throws. For example, if SEARCH sits at ordinal 2, an input of 2
     * yields SEARCH, while -1 or 99 falls through to RECOGNIZE. Reordering the enum changes which
     * code maps to which constant.
     */
    public static FreshTaskFeedbackType convertToFreshTaskFeedbackType(int i) {
        if (i == FreshTaskFeedbackType.FIRST.ordinal()) {
            return FreshTaskFeedbackType.FIRST;
        }
        if (i == FreshTaskFeedbackType.RECOGNIZE.ordinal()) {
            return FreshTaskFeedbackType.RECOGNIZE;
        }
        if (i == FreshTaskFeedbackType.SEARCH.ordinal()) {
            return FreshTaskFeedbackType.SEARCH;
        }
        // The default for every unmatched code, so the method never returns null and never returns
        // any constant other than these three.
        return FreshTaskFeedbackType.RECOGNIZE;
    }

    public Double getAmount() {
        return this.amount;
    }

    public Integer getCandidateCount() {
        return this.candidateCount;
    }

    public Long getClickingTakesTime() {
        return this.clickingTakesTime;
    }

    public String getCode() {
        return this.code;
    }

    public String getEndCreatedBy() {
        return this.endCreatedBy;
    }

    public Long getEndCreatedDate() {
        return this.endCreatedDate;
    }

    public String getEndLastModifiedBy() {
        return this.endLastModifiedBy;
    }

    public Long getEndLastModifiedDate() {
        return this.endLastModifiedDate;
    }

    public FreshTaskVM.EvalResult getEvalResult() {
        return this.evalResult;
    }

    public FreshTaskFeedbackType getFeedbackType() {
        return this.feedbackType;
    }

    public FreshTaskVM.GroundTruth getGroundTruth() {
        return this.groundTruth;
    }

    public String getImageId() {
        return this.imageId;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public String getName() {
        return this.name;
    }

    public String getOperatorId() {
        return this.operatorId;
    }

    public String getOperatorNo() {
        return this.operatorNo;
    }

    public Double getOriginalPrice() {
        return this.originalPrice;
    }

    public String getPlu() {
        return this.plu;
    }

    public Double getPrice() {
        return this.price;
    }

    public String getPriceUnit() {
        return this.priceUnit;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public Integer getTop1() {
        return this.top1;
    }

    public Integer getTop5() {
        return this.top5;
    }

    public Integer getTopK() {
        return this.topK;
    }

    public Integer getTotal() {
        return this.total;
    }

    public Double getWeight() {
        return this.weight;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setCandidateCount(Integer candidateCount) {
        this.candidateCount = candidateCount;
    }

    public void setClickingTakesTime(Long clickingTakesTime) {
        this.clickingTakesTime = clickingTakesTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndCreatedBy(String endCreatedBy) {
        this.endCreatedBy = endCreatedBy;
    }

    public void setEndCreatedDate(Long endCreatedDate) {
        this.endCreatedDate = endCreatedDate;
    }

    public void setEndLastModifiedBy(String endLastModifiedBy) {
        this.endLastModifiedBy = endLastModifiedBy;
    }

    public void setEndLastModifiedDate(Long endLastModifiedDate) {
        this.endLastModifiedDate = endLastModifiedDate;
    }

    public void setEvalResult(FreshTaskVM.EvalResult evalResult) {
        this.evalResult = evalResult;
    }

    public void setFeedbackType(FreshTaskFeedbackType feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setGroundTruth(FreshTaskVM.GroundTruth groundTruth) {
        this.groundTruth = groundTruth;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOperatorNo(String operatorNo) {
        this.operatorNo = operatorNo;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTop1(Integer top1) {
        this.top1 = top1;
    }

    public void setTop5(Integer top5) {
        this.top5 = top5;
    }

    public void setTopK(Integer topK) {
        this.topK = topK;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }
}
