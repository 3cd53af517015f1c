package com.rt.printerlibrary.utils;

/**
 * Which status query a printer model answers: cmd_Print_RPP4XX (label printers) is asked with
 * DLE EOT 2, 3 and 4, cmd_Print_RPPGD350_58 (receipt printers) with DLE EOT 1. cmd_UnKnow marks a
 * reply that could not be read.
 */
public enum PrintStatusCmd {
    cmd_UnKnow,
    cmd_Print_RPP4XX,
    cmd_Print_RPPGD350_58
}
