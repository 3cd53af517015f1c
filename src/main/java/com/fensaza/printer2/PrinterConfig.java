/*
 * Holds the settings for a network print job, which callers read and change through public fields
 * or accessors; every setter stores its value as given, with no range or null check.
 */
package com.fensaza.printer2;

public class PrinterConfig {
    public boolean enabled = false;
    public String jobName = null;
    public String user = null;
    public String host = null;
    public int copies = 0;
    public int port = 0;

    /**
     * Replaces the null and zero field defaults, so a new config has empty name and user and five
     * copies, while enabled stays false and has no setter.
     */
    public PrinterConfig() {
        jobName = "";
        user = "";
        host = "192.168.123.100";
        port = 9100; // default printer port on ip network 
        copies = 5;

    }

    public String getJobName() {
        return jobName;
    }

    public int getCopies() {
        return copies;
    }

    public String getUser() {
        return user;
    }

    public void setJobName(String jn) {
        this.jobName = jn;
    }

    public void setPort(int p) {
        this.port = p;
    }

    public void setHost(String value) {
        this.host = value;
    }

    public void setCopies(int c) {
        this.copies = c;
    }

    public void setUser(String v) {
        this.user = v;
    }

}
