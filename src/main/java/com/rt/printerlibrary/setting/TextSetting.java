package com.rt.printerlibrary.setting;

/**
 * Text settings of a print job.
 */
public class TextSetting {
}
