package com.torlafen.data

/**
 * Events of the A/D board, called on the read thread.
 */
interface QHADCallback {

    /** A weight frame was read; the flags are those of the same frame. */
    fun onWeightUpdate(weight: WeightV2, isStable: Boolean, isTared: Boolean, isZero: Boolean)

    /** The board reported that its calibration switch was pressed ("PRCAL:"). */
    fun onCalibrationSwitchEvent()
}
