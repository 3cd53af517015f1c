/*
 * One recognition feedback task: the candidates offered (EvalResult), the product the operator
 * finally chose (GroundTruth), the sale's price, amount and weight, an image reference, the
 * operator and timestamps. It extends FreshSyncBaseEntity, so each task carries its own device
 * fields, and it travels in a list inside FreshTaskSyncVM. The top-level fields have only getters,
 * so they are filled by deserialisation, while the three nested classes have setters and can be
 * built in code.
 */
package com.mitator.fresh.data.collector.client.sdk.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 一条识别反馈任务：候选商品、最终选择与价格（分）
 */
public class FreshTaskVM extends FreshSyncBaseEntity {
    private String requestId;
    private String code;
    private String plu;
    private String name;
    /**
     * Doubles in fen, e.g. 1299.0 for 12.99. ExceptionTaskVO uses Long instead, so a fractional
     * fen passes through here but not there.
     */
    private Double price;
    private Double originalPrice;
    private Double amount;
    private Double weight;
    private String priceUnit;
    /**
     * A field of its own: nothing in this class ties it to the size of evalResult's candidate
     * list.
     */
    private Integer candidateCount;
    private String feedbackType;
    /**
     * Null when the task arrives without candidates; callers must check it before reading
     * getCandidates.
     */
    private EvalResult evalResult;
    /**
     * Can name a product that is not among the candidates; nothing here compares the two.
     */
    private GroundTruth groundTruth;
    private String imageId;
    private String imagePath;
    private String operatorId;
    private String operatorNo;
    private String endCreatedBy;
    private Long endCreatedDate;
    private String endLastModifiedBy;
    private Long endLastModifiedDate;
    private Long clickingTakesTime;

    public String getRequestId() {
        return requestId;
    }

    public String getCode() {
        return code;
    }

    public String getPlu() {
        return plu;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getWeight() {
        return weight;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public Integer getCandidateCount() {
        return candidateCount;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public EvalResult getEvalResult() {
        return evalResult;
    }

    public GroundTruth getGroundTruth() {
        return groundTruth;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorNo() {
        return operatorNo;
    }

    public String getEndCreatedBy() {
        return endCreatedBy;
    }

    public Long getEndCreatedDate() {
        return endCreatedDate;
    }

    public String getEndLastModifiedBy() {
        return endLastModifiedBy;
    }

    public Long getEndLastModifiedDate() {
        return endLastModifiedDate;
    }

    public Long getClickingTakesTime() {
        return clickingTakesTime;
    }

    /**
     * 识别给出的候选商品
     */
    public static class EvalResult implements Serializable {
        /**
         * Holds the candidates in the order received; this class neither sorts them nor removes
         * duplicates.
         */
        private List<EvalProduct> candidates;

        public List<EvalProduct> getCandidates() {
            return candidates;
        }

        public void setCandidates(List<EvalProduct> candidates) {
            this.candidates = candidates;
        }
    }

    /**
     * 一个候选商品与置信度
     */
    public static class EvalProduct implements Serializable {
        private String code;
        private String plu;
        private String name;
        /**
         * A primitive float, so an absent value reads as 0 and looks the same as a real zero
         * confidence.
         */
        private float confidence;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPlu() {
            return plu;
        }

        public void setPlu(String plu) {
            this.plu = plu;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getConfidence() {
            return confidence;
        }

        public void setConfidence(float confidence) {
            this.confidence = confidence;
        }
    }

    /**
     * 操作员最终选择的商品
     */
    public static class GroundTruth implements Serializable {
        private String code;
        private String plu;
        private String name;
        /**
         * Stored apart from the task's own requestId; nothing here keeps the two equal.
         */
        private String requestId;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPlu() {
            return plu;
        }

        public void setPlu(String plu) {
            this.plu = plu;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }
    }
}
