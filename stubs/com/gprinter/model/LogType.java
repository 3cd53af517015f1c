// Stand-in for the log categories of the printer service SDK (com.gprinter); no registry serves it.
package com.gprinter.model;

public enum LogType {
    APP_ERR,
    CONNECT_PRINTER_ERR
}
