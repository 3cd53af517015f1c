package net.posprinter.model;

/**
 * Kinds of PrintResult of a connection's open, write and read.
 */
public class ResultType {
    public static final int OpenPortSuccess = 1;
    public static final int OpenPortFailed = 2;
    public static final int OpenPortRequestPermission = 3;
    public static final int WriteDataSuccess = 4;
    public static final int WriteDataFailed = 5;
    public static final int ReadDataSuccess = 6;
    public static final int ReadDataFailed = 7;
}
