package com.evrofen.mtarivaprotocol;

/**
 * ArivaProtocol
 * Description:
 *
 * 接口定义
 *
 */
public interface ArivaProtocol {

    //
    // region 方法定义
    //

    // 关闭串口

    /**
     * Description: 关闭串口
     */
    void close();

    // 打开串口

    /**
     * Description: 打开串口
     */
    int open();

    /**
     * Description: 发送 11 指令
     */
    int queryStatus();

    // 设置参数

    /**
     * Description: 设置参数
     */
    int setParameter(int _register, int data);

    // 写入记录

    /**
     * Description: 写入记录
     */
    int writeRecord(int _register, int data, String content);

    // 写入文本

    /**
     * Description: 写入文本
     */
    int writeText(int _register, String content);

    /**
     * Description: 发送 08 指令并读取数值
     */
    int readCode(int result[]);

    /**
     * Description: 以给定参数和当前代码设置参数
     */
    int readWithCode(int code);

    /**
     * Description: 以当前数值和给定参数设置参数
     */
    int readValue(int _register);

    // 获取仪表状态

    /**
     * Description: 获取仪表状态
     */
    int getStatus(int out_status[], int out_reading[], int out_code[]);

    /**
     * Like getStatus, but also returns the value and the additional reading. Each array needs at
     * least one element.
     */
    int getStatusAll(int out_status[], int out_reading[], int out_code[], int out_value[], int out_realtime[]);

    /**
     * Description: 以当前数值和 0 设置参数
     */
    int readDefault();

    /**
     * Description: 发送 12 指令
     */
    int queryInfo();

    // 仪表初始化

    /**
     * Description: 仪表初始化
     */
    int initialize();

    /**
     * Description: 发送 10 指令
     */
    int reset();

    /**
     * Description: 发送 0x04 0x05
     */
    int sendAbort();

    // endregion

}
