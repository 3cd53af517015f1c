package com.zalmelor.library;

/**
 * Result of starting the transfer service.
 */
public enum SFTransferErrorCode {
    SUCCESS,
    /**
     * No param, or a param without protocol types.
     */
    PARAM_EMPTY
}
