/*
 * Plain fields filled by OsdParser for each OSD entry found.
 */
package com.fensaza.onvif.osd;

public class OsdInfo {
    public String token;
    public String videoSourceConfigurationToken;
    public String type;
}
