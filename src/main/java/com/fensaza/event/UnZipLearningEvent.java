/*
 * Mutable progress report for an unzip run: items done, total items, a percentage, a hint string,
 * an integer type and a finished flag.
 */
package com.fensaza.event;

public class UnZipLearningEvent {
    public boolean finished;//是否完成
    public int num;//已解压数量
    public int total;//解压总数量
    public int percentage;//解压百分比
    public String percentageHint;//提示信息
    public int type;

    /**
     * Arguments arrive in the order num, total, percentage, hint, type, finished; the percentage
     * is stored as given and is not computed from num and total.
     */
    public UnZipLearningEvent(int num, int total,int percentage, String percentageHint, int type, boolean finished) {
        this.finished = finished;
        this.num = num;
        this.type = type;
        this.total = total;
        this.percentage = percentage;
        this.percentageHint = percentageHint;
    }

    @Override
    public String toString() {
        return "UnZipLearningEvent{" + "\tfinished= " + finished +  "\tnum= " + num +  "\tpercentage= " + percentage +
                "\tpercentageHint= " + percentageHint + "\ttype= " + type + "\ttotal= " + total + '}';
    }
}
