package com.torlafen.data

/**
 * The last state read from the A/D board, shared by the read thread and the scale handle.
 */
object QHADScale {

    @Volatile
    private var weight: WeightV2? = null
    @Volatile
    private var stableStatus = false
    @Volatile
    private var taredStatus = false
    @Volatile
    private var zeroStatus = false
    @Volatile
    private var ulStatus = false
    @Volatile
    private var olStatus = false

    fun getWeight(): WeightV2? = weight

    fun setWeight(weight: WeightV2?) {
        this.weight = weight
    }

    fun isStableStatus(): Boolean = stableStatus

    fun setStableStatus(status: Boolean) {
        stableStatus = status
    }

    fun isTaredStatus(): Boolean = taredStatus

    fun setTaredStatus(status: Boolean) {
        taredStatus = status
    }

    fun isZeroStatus(): Boolean = zeroStatus

    fun setZeroStatus(status: Boolean) {
        zeroStatus = status
    }

    fun setULStatus(status: Boolean) {
        ulStatus = status
    }

    fun setOLStatus(status: Boolean) {
        olStatus = status
    }

    /** Decimals of the last weight read, e.g. 3 for "1.234"; 0 before the first frame. */
    fun getDecimalCount(): Int {
        val w = weight?.weight ?: return 0
        val dot = w.indexOf('.')
        return if (dot < 0) 0 else w.length - dot - 1
    }
}
