/*
 * The two link states the interfaces report: NoConnect or Connected.
 */
package com.rt.printerlibrary.enumerate;

public enum ConnectStateEnum {
    NoConnect,
    Connected
}
