/*
 * Talks to a meter over a serial channel. A daemon thread started by open keeps draining incoming
 * bytes, assembles frames that start with 0x02 and end with 0x03, and caches the parsed reading,
 * status and related values. The public command methods write framed requests and wait for an ACK
 * or a reply frame on the same channel, using the same FrameBuffer. Every serial exchange sits
 * between DeviceUtil.lock and unlock. getStatus and getStatusAll copy the cache out under that
 * lock, and may lower status to 0 when the same reading repeats. The command methods and the poll
 * need a successful open first, because channel and frameBuffer stay null until then; close stops
 * the thread and drops both.
 */
package com.evrofen.mtarivaprotocol;

import java.util.Locale;

/**
 * ArivaDevice
 * Description:
 * <p>
 * 基于串口的 Ariva 协议实现，由后台线程轮询仪表数据
 * <p>
 */
public class ArivaDevice implements ArivaProtocol {

    // region 内部变量定义

    // 启动标志
    private int running = 0;

    /**
     * open returns 1 at once while this is 1, and close returns at once unless it is 1. running,
     * above, is the flag the polling thread loops on.
     */
    private int started = 0;

    // 链接对象
    private FrameBuffer frameBuffer = null;
    /**
     * Set only by a successful open and nulled by close. Every read and write goes through it, so
     * command methods called before open throw NullPointerException.
     */
    private SerialChannel channel = null;

    private int lastCommand = 0x17;

    // 最后轮询时间
    private long lastPollTime = 0L;

    // 缓存数据 (加锁访问)
    private int status = 0;
    /**
     * parseResponse fills this from the frame's first numeric field, and secondary, value and code
     * from later fields. pollDevice resets all of them to 0 when frames stop arriving.
     */
    private int reading = 0;
    private int secondary = 0;
    /**
     * readValue and readDefault pass this cached value as the first argument to setParameter.
     */
    private int value = 0;
    /**
     * Only a type 2 frame fills this from a field; a type 1 frame sets it to 0. readWithCode
     * passes it as the data argument.
     */
    private int code = 0;

    // 历史数据
    private int lastReading = 0;
    /**
     * Counts consecutive getStatus or getStatusAll calls that saw status 0x14 with an unchanged
     * reading. It never rises above repeatLimit.
     */
    private int repeatCount = 0;
    /**
     * With a limit of 4, the fourth such call in a row turns status to 0.
     */
    private int repeatLimit = 4;

    // endregion

    // region 常量定义

    // 协议常量
    private final int protocolCodeLowO = 0x0002;
    private final int protocolCodeLowP = 0x0002;
    private final int protocolCodeLowQ = 0x0005;
    private final int protocolCodeLowR = 0x0004;
    private final int protocolCodeLowS = 0x000d;
    private final int protocolCodeLowT = 0x0006;
    private final int protocolCodeLowU = 0x0006;
    private final int protocolCodeLowV = 0x0006;
    private final int protocolCodeLowW = 0x0001;
    private final int protocolCodeLowX = 0x0003;
    private final int protocolCodeLowY = 0x0004;
    private final int protocolCodeLowZ = 0x0005;

    private final int protocolCodeHighA = 0x0008;
    private final int protocolCodeHighB = 0x000a;
    private final int protocolCodeHighC = 0x000b;
    private final int protocolCodeHighD = 0x000c;
    private final int protocolCodeHighE = 0x000d;
    private final int protocolCodeHighF = 0x0002;
    private final int protocolCodeHighG = 0x0009;
    private final int protocolCodeHighH = 0x001a;
    private final int protocolCodeHighI = 0x001f;
    private final int protocolCodeHighJ = 0x0007;
    private final int protocolCodeHighK = 0x0000;
    private final int protocolCodeHighL = 0x0001;
    private final int protocolCodeHighM = 0x0001;
    private final byte protocolCodeHighN = 0x30;
    private final byte protocolCodeHighO = 0x31;
    private final byte protocolCodeHighP = 0x32;
    private final byte protocolCodeHighQ = 0x30;
    private final byte protocolCodeHighR = 0x31;
    private final int protocolCodeHighS = 0x03E8;
    private final int protocolCodeHighT = 0x05DC;
    private final int protocolCodeHighU = 0x0000;
    private final int protocolCodeHighV = 0x0001;
    private final int protocolCodeHighW = 0x0000;
    private final int protocolCodeHighX = 0x0001;
    private final int protocolCodeHighY = 0x0001;
    private final int protocolCodeHighZ = 0x0002;

    private final int protocolCodeLowA0 = 0x0003;
    private final int protocolCodeLowB0 = 0x0001;
    private final int protocolCodeLowC0 = 0x0004;
    private final int protocolCodeLowD0 = 0x0002;
    private final int protocolCodeLowE0 = 0x0006;
    private final int protocolCodeLowF0 = 0x0001;
    private final int protocolCodeLowG0 = 0x0000;
    private final int protocolCodeLowH0 = 0x0001;
    private final int protocolCodeLowI0 = 0x0001;
    private final int protocolCodeLowJ0 = 0x0002;
    private final int protocolCodeLowK0 = 0x0003;
    private final int protocolCodeLowL0 = 0x0001;
    private final int protocolCodeLowM0 = 0x0004;
    private final int protocolCodeLowN0 = 0x0001;
    private final int protocolCodeLowO0 = 0x0005;
    private final int protocolCodeLowP0 = 0x0001;
    private final int protocolCodeLowQ0 = 0x0006;
    private final int protocolCodeLowR0 = 0x0005;
    private final int protocolCodeLowS0 = 0x000b;
    private final int protocolCodeLowT0 = 0x0001;
    private final int protocolCodeLowU0 = 0x000c;
    private final int protocolCodeLowV0 = 0x0006;
    private final int protocolCodeLowW0 = 0x0012;
    private final int protocolCodeLowX0 = 0x0001;
    private final int protocolCodeLowY0 = 0x0013;
    private final int protocolCodeLowZ0 = 0x0006;

    private final int protocolCodeHighA0 = 0x0019;
    private final int protocolCodeHighB0 = 0x0001;
    private final int protocolCodeHighC0 = 0x0000;
    private final int protocolCodeHighD0 = 0x0001;
    private final int protocolCodeHighE0 = 0x0001;
    private final int protocolCodeHighF0 = 0x0002;
    private final int protocolCodeHighG0 = 0x0003;
    private final int protocolCodeHighH0 = 0x0001;
    private final int protocolCodeHighI0 = 0x0004;
    private final int protocolCodeHighJ0 = 0x0001;
    private final int protocolCodeHighK0 = 0x0005;
    private final int protocolCodeHighL0 = 0x0001;
    private final int protocolCodeHighM0 = 0x0006;
    private final int protocolCodeHighN0 = 0x0005;
    private final int protocolCodeHighO0 = 0x000b;
    private final int protocolCodeHighP0 = 0x0001;
    private final int protocolCodeHighQ0 = 0x000c;
    private final int protocolCodeHighR0 = 0x0004;
    private final int protocolCodeHighS0 = 0x0010;
    private final int protocolCodeHighT0 = 0x0001;
    private final int protocolCodeHighU0 = 0x0011;
    private final int protocolCodeHighV0 = 0x0006;
    private final int protocolCodeHighW0 = 0x0017;
    private final int protocolCodeHighX0 = 0x0001;
    private final int protocolCodeHighY0 = 0x0018;
    private final int protocolCodeHighZ0 = 0x0006;

    private final int protocolCodeLowA1 = 0x001e;
    private final int protocolCodeLowB1 = 0x0001;
    private final int protocolCodeLowC1 = 0x001f;

    private final int protocolCodeLowD1 = 0x0000;
    private final int protocolCodeLowE1 = 0x0001;
    private final int protocolCodeLowF1 = 0x0002;
    private final int protocolCodeLowG1 = 0x0003;
    private final int protocolCodeLowH1 = 0x0004;
    private final int protocolCodeLowI1 = 0x0005;
    private final int protocolCodeLowJ1 = 0x0006;

    // endregion

    //
    // region 构造方法
    //

    // 构造方法

    public ArivaDevice() {
        // Leaves the device closed: nothing can be sent or polled until open succeeds.
        this.running = 0;
        this.started = 0;
        this.frameBuffer = null;
        this.channel = null;
    }

    // endregion

    //
    // region 私有方法
    //

    /**
     * 读取应答
     *
     * @param request 期望的应答类型
     * @param timeout 超时时间，发送完成命令后的等待时间
     * @param result  类型 3 时返回解析出的数值
     * @return 0 fail 1 success
     */
    private int queryValue(int request, int timeout, int[] result) {
        // 51 bytes is more than the largest frame parseFrame copies out, which is 31 bytes, so any
        // accepted reply fits.
        byte[] buffer = new byte[51];
        int[] counter = new int[1];
        // Succeeds only if a frame of the wanted kind arrived in time. For request 4 a NAK sets
        // counter[0] to 5, so it fails the next check and the method returns 0.
        int response = readFrame(request, counter, buffer, timeout);
        if (response != 1) return 0;
        if (request != counter[0]) return 0;
        // A type 3 reply carries a one- or two-digit number starting at byte 4. The characters
        // '1','2' there give 12, while '7' followed by a non-digit gives 7.
        if (request == 3) {
            if (result == null) return 0;
            // A parse failure is only printed, so result[0] keeps its old value while the method
            // still returns 1.
            try {
                if (buffer[5] >= 0x30 && buffer[5] <= 0x39) {
                    result[0] = Integer.valueOf(new String(buffer, 4, 2));
                } else {
                    result[0] = Integer.valueOf(new String(buffer, 4, 1));
                }
            } catch (Throwable ex) {
                // Process internal Exception.
                ex.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * 读到一个帧的数据
     *
     * @param request 期望的应答类型，0 接受任意数据帧
     * @param result  返回实际的应答类型
     * @param frame   待返回的帧数据
     * @param timeout 超时时间，0 表示只读取当前已有数据
     * @return 0 fail 1 success
     */
    private int readFrame(int request, int[] result, byte[] frame, int timeout) {
        // Reads one byte per call and hands each to parseFrame. A partial frame survives in
        // this.frameBuffer between calls.
        byte[] buffer = new byte[1];
        // This is the number of empty reads allowed, each followed by channel.delay(). A timeout
        // of 1500 allows 3, and a timeout under 500 still allows 1. With timeout 0 the count stays
        // 0, so the first empty read ends the loop; pollDevice relies on this to take only bytes
        // already waiting.
        int correction = timeout / 500;
        if (timeout > 0 && correction == 0) correction = 1;
        // Wall-clock start of the overall timeout, which is checked only after non-empty reads.
        long start_time = System.currentTimeMillis();
        int counter = 0;
        int response = 0;
        while (true) {
            int readLength = channel.read(buffer, 1);
            if (readLength == 0 && correction == 0) {
                return response;
            }
            if (readLength == 0 && timeout > 0) {
                channel.delay();
                if (++counter < correction) continue;
                return response;
            }
            // Any frame that is not complete leaves response at 0, so every return other than the
            // one just below reports failure.
            response = parseFrame(buffer, readLength, request, result, frame);
            if (response == 1) return response;
            // Any received byte restarts the count of empty reads, but not the timeout.
            counter = 0;
            // Empty reads alone would never end a steady stream of bytes that never forms a wanted
            // frame, so the elapsed time is checked here too.
            if (timeout > 0 && DeviceUtil.isTimeout(System.currentTimeMillis(), start_time, timeout)) {
                return response;
            }
        }
    }

    /**
     * 解析接口
     *
     * @param buffer  从串口读取的数据
     * @param length  数据长度
     * @param request 期望的应答类型，4 为 ACK/NAK
     * @param result  返回实际的应答类型
     * @param frame   待返回的帧数据
     * @return 0 fail 1 success
     */
    private int parseFrame(byte[] buffer, int length, int request,
                           int[] result, byte[] frame) {
        int success = 0;
        // An empty read returns 0 and leaves any partial frame as it is.
        if (buffer == null || length <= 0) return success;
        for (int i = 0; i < length; i++) {
            byte value = buffer[i];
            // In ACK/NAK mode no frame is assembled. Every other byte is dropped, and result[0]
            // reports 4 for ACK or 5 for NAK.
            if (request == 4) {
                // 0x06 ACK, 0x15 NAK
                if (value == 0x06) {
                    result[0] = 4;
                    success = 1;
                    return success;
                }
                if (value == 0x15) {
                    result[0] = 5;
                    success = 1;
                    return success;
                }
                continue;
            }
            // The frame buffer outlives this call, so a frame split across reads or across
            // readFrame calls is still put together. The header is stored at index 0.
            FrameBuffer frame_buffer = this.frameBuffer;
            if (frame_buffer.state != 1) {
                // 等待帧头 0x02
                if (frame_buffer.pending == 0 && value == 0x02) {
                    frame_buffer.buffer[frame_buffer.length++] = value;
                    frame_buffer.pending = 1;
                    frame_buffer.state = 1;
                }
                continue;
            }
            // A 0x02 inside a frame (the else branch below) throws away what was collected and
            // starts a new frame from it. Payload bytes therefore cannot be 0x02.
            if (value != 0x02) {
                frame_buffer.buffer[frame_buffer.length++] = value;
                // Frames that grow past the 520-byte buffer are dropped, and assembly waits for
                // the next header.
                if (frame_buffer.length > 520) {
                    frame_buffer.clear();
                    continue;
                }
                // 帧尾 0x03
                if (frame_buffer.ready != 1 &&
                        frame_buffer.pending == 1 && value == 0x03) {
                    frame_buffer.pending = 2;
                    frame_buffer.ready = 1;
                }
                if (frame_buffer.ready == 1) {
                    // The type comes from the two ASCII characters after the header. "09" gives
                    // type 3; "02" gives type 1 at 26 bytes or type 2 at 31 bytes; anything else
                    // is rejected.
                    int frame_type = 0;
                    byte pre_frame_type1 = frame_buffer.buffer[1];
                    byte pre_frame_type2 = frame_buffer.buffer[2];
                    if (pre_frame_type1 == 0x30) {
                        if (pre_frame_type2 == 0x32) frame_type = 0x02;
                        else if (pre_frame_type2 == 0x39) frame_type = 0x09;
                        else frame_type = 0x00;
                    } else frame_type = 0x00;
                    result[0] = 0x00;
                    if (frame_type != 0x00) {
                        if (frame_type == 0x09) {
                            result[0] = 0x03;
                        } else if (frame_type == 0x02) {
                            // 按帧长区分类型 1 和 2
                            if (frame_buffer.length == 0x1a) {
                                result[0] = 0x01;
                            } else if (frame_buffer.length == 0x1f) {
                                result[0] = 0x02;
                            }
                        }
                        // A "02" frame of any other length up to 31 bytes keeps result 0 but is
                        // still copied when request is 0; pollDevice then ignores it because it
                        // accepts only types 1 and 2. Frames over 31 bytes, and frames of an
                        // unwanted type, zero the first 31 bytes of the caller's array and fail.
                        if (frame_buffer.length <= 0x1f) {
                            if (request == 0x00 || request == result[0]) {
                                DeviceUtil.copy(frame, frame_buffer.buffer, frame_buffer.length);
                                success = 1;
                            } else {
                                result[0] = 0x00;
                                DeviceUtil.fill(frame, (byte) 0x00, 0x1f);
                            }
                        } else {
                            result[0] = 0x00;
                            DeviceUtil.fill(frame, (byte) 0x00, 0x1f);
                        }
                    } else {
                        result[0] = 0x00;
                        DeviceUtil.fill(frame, (byte) 0x00, 0x1f);
                    }
                    // The buffer is cleared once a tail is seen, whatever the outcome, and any
                    // later bytes in this read are not examined.
                    this.frameBuffer.clear();
                    return success;
                }
            } else {
                frame_buffer.clear();
                frame_buffer = this.frameBuffer;
                frame_buffer.buffer[frame_buffer.length++] = value;
                frame_buffer.pending = 1;
                frame_buffer.state = 1;
            }
        }
        // Reached only when the bytes ran out before a tail, an ACK or a NAK, so success is still
        // 0.
        return success;
    }

    /**
     * 文本数据处理，右对齐并以空格补足 13 字节
     *
     * @param inputs 原始文本
     * @return 处理后的文本
     */
    private String padText(String inputs) {
        // Length is counted in bytes of the platform default charset. A null input throws
        // NullPointerException here.
        byte[] buffer_bytes = inputs.getBytes();
        byte[] padded_bytes = new byte[14];
        DeviceUtil.fill(padded_bytes, (byte) 0x20, 0x0e);
        padded_bytes[13] = 0x00;
        int buffer_length = buffer_bytes.length;
        // Keeps at most the first 13 bytes and puts them at the right end. "ABC" gives ten spaces
        // and then "ABC"; a 20-byte input keeps its first 13 bytes with no padding.
        int start_position = 0x0d - (buffer_length > 0x0d ? 0x0d : buffer_length);
        for (int index = start_position, start = 0; index < 0x0d; index++, start++) {
            padded_bytes[index] = buffer_bytes[start];
        }
        // Byte 13 is set to 0 but left out of the 13-character result.
        return new String(padded_bytes, 0, 13);
    }

    /**
     * 状态解析
     *
     * @param response 帧类型 1 或 2
     * @param buffer   帧数据
     */
    private void parseResponse(int response, byte[] buffer) {
        int current_status_code;
        // Both frame types hold a flag at byte 4 and the reading in bytes 6 to 10. Instead of a
        // reading, five 'u', '^' or '-' characters set status 0x1f, 0x20 or 0x16, and every cached
        // value is zeroed at the end.
        if (response == 1) {
            // The zeroed bytes lie between the substrings read below and never inside them.
            buffer[3] = 0x00;
            buffer[5] = 0x00;
            buffer[11] = 0x00;
            buffer[18] = 0x00;
            buffer[25] = 0x00;
            String is_overflow = new String(buffer, 6, 5);
            if (is_overflow != "" && is_overflow.equals("uuuuu")) {
                current_status_code = 0x1f;
            } else if (is_overflow != "" && is_overflow.equals("^^^^^")) {
                current_status_code = 0x20;
            } else if (is_overflow != "" && is_overflow.equals("-----")) {
                current_status_code = 0x16;
            } else {
                // In type 1 the status is set before any field is parsed. If a later field fails,
                // status is new while some of reading, secondary, value and code keep older
                // values.
                byte is_stable = buffer[4];
                if (is_stable == 0x31) {
                    this.status = 0x14;
                } else {
                    this.status = 0x00;
                }
                try {
                    String biashi = new String(buffer, 12, 6);
                    String simazhongliang = new String(buffer, 19, 6);
                    // Integer.valueOf accepts a sign, so "-0012" gives -12, and a negative reading
                    // forces secondary to 0 without parsing its field. A leading space makes it
                    // throw.
                    this.reading = Integer.valueOf(is_overflow);
                    if (this.reading >= 0) {
                        this.secondary = Integer.valueOf(simazhongliang);
                    } else {
                        this.secondary = 0;
                    }
                    this.value = Integer.valueOf(biashi);
                    this.code = 0x00;
                } catch (Throwable ex) {
                    // Process internal Exception.
                    ex.printStackTrace();
                }
                // Returning here keeps the zeroing after the branches for the marker cases and
                // unknown types only.
                return;
            }
        } else if (response == 2) {
            buffer[3] = 0x00;
            buffer[5] = 0x00;
            buffer[11] = 0x00;
            buffer[16] = 0x00;
            buffer[23] = 0x00;
            buffer[30] = 0x00;
            String is_overflow = new String(buffer, 6, 5);
            if (is_overflow != "" && is_overflow.equals("uuuuu")) {
                current_status_code = 0x1f;
            } else if (is_overflow != "" && is_overflow.equals("^^^^^")) {
                current_status_code = 0x20;
            } else if (is_overflow != "" && is_overflow.equals("-----")) {
                current_status_code = 0x16;
            } else {
                try {
                    byte is_stable = buffer[4];
                    // In type 2 a set flag gives status 0x14, unless the four-character field at
                    // byte 12 is 0 and the reading is negative, which gives 0x16. The same field
                    // becomes code.
                    if (is_stable == 0x31) {
                        String registers = new String(buffer, 12, 4);
                        int reading = Integer.valueOf(is_overflow);
                        if (Integer.valueOf(registers) == 0 && reading < 0) {
                            this.status = 0x16;
                        } else {
                            this.status = 0x14;
                        }
                    } else {
                        this.status = 0x00;
                    }
                    String biashi = new String(buffer, 17, 6);
                    String simazhongliang = new String(buffer, 24, 6);
                    String cunqijishu = new String(buffer, 12, 4);
                    this.reading = Integer.valueOf(is_overflow);
                    if (this.reading >= 0) {
                        this.secondary = Integer.valueOf(simazhongliang);
                    } else {
                        this.secondary = 0;
                    }
                    this.value = Integer.valueOf(biashi);
                    this.code = Integer.valueOf(cunqijishu);
                } catch (Throwable ex) {
                    // Process internal Exception.
                    ex.printStackTrace();
                }
                return;
            }
        } else {
            // Any type other than 1 or 2 gives status 1 with all values zeroed.
            current_status_code = 1;
        }
        this.status = current_status_code;
        this.reading = 0;
        this.code = 0x00;
        this.value = 0x00;
        this.secondary = 0x00;
    }

    /**
     * 发送指令并等待应答
     *
     * @param request      期望的应答类型
     * @param send_content 指令内容
     * @return 应答结果，写入失败时返回 0
     */
    private int sendCommand(int request, String send_content) {
        // The request goes out as 0x04, 0x02, the command text, then 0x03. getBytes uses the
        // platform default charset.
        String send_commond = String.format(Locale.US, "%c%c%s%c",
                (byte) 0x04, (byte) 0x02, send_content, (byte) 0x03);
        byte[] send_buffer = send_commond.getBytes();
        // The write and the 1500 ms wait for the reply both sit inside the same
        // DeviceUtil.lock/unlock pair that pollDevice uses around its reads.
        DeviceUtil.lock();
        int result = sendBytes(send_buffer, send_buffer.length);
        // After a failed or short write the lock is released and 0 returned, with no wait for a
        // reply.
        if (result == 0) {
            DeviceUtil.unlock();
            return 0;
        }
        // With request 4 the result is 1 only for an ACK; a NAK or 1500 ms of silence gives 0.
        // Requests 1 and 2 need a type 1 or type 2 frame.
        result = queryValue(request, 1500, null);
        DeviceUtil.unlock();
        return result;
    }

    /**
     * 轮询 解析串口数据
     *
     * @param result   状态
     * @param reading  读数
     * @param code     代码
     * @param value    数值
     * @param realtime 附加读数
     * @return 0 超时或参数无效 1 正常
     */
    private int pollDevice(int[] result, int[] reading,
                           int[] code, int[] value, int[] realtime) {

        int error = 0;
        byte[] response_buffer = new byte[51];
        int[] model_type = new int[1];

        // A null result array returns 0 with nothing written. Any other null array sets result[0]
        // to 1 and returns 0.
        if (result == null) return 0;
        if (reading == null ||
                code == null ||
                value == null ||
                realtime == null) {
            result[0] = 0x01;
            return 0;
        }

        DeviceUtil.lock();
        // Timeout 0 makes readFrame take only bytes already waiting, so each poll returns quickly.
        // A frame split over polls is finished later because the frame buffer keeps its state.
        int response = readFrame(0, model_type, response_buffer, 0);
        // Only types 1 and 2 update the cache. A type 3 or untyped frame counts as no data.
        if (response == 1 && (model_type[0] == 1 || model_type[0] == 2)) {
            parseResponse(model_type[0], response_buffer);
            lastPollTime = System.currentTimeMillis();
        } else {
            // 超时未收到数据
            if (lastPollTime == 0L) {
                lastPollTime = System.currentTimeMillis();
            }
            long time_out = System.currentTimeMillis();
            // Once DeviceUtil.isTimeout reports 1000 ms without a type 1 or 2 frame, the cache is
            // reset to status 1 and zeros and the clock restarts. For deviceModel 0x17 the "13"
            // command is also written again without waiting for a reply. The poll then returns 0.
            if (DeviceUtil.isTimeout(time_out, lastPollTime, 1000L)) {
                // 设置默认值
                this.status = 1;
                this.reading = 0;
                this.code = 0;
                this.value = 0;
                this.secondary = 0;
                lastPollTime = System.currentTimeMillis();
                if (DeviceUtil.deviceModel == 0x17) {
                    String send_commond = String.format(Locale.US, "%c%c%s%c",
                            (byte) 4, (byte) 2, "13", (byte) 3);
                    byte[] send_buffer = send_commond.getBytes();
                    sendBytes(send_buffer, send_buffer.length);
                }
                error = 1;
            }
        }
        // The outputs always receive the cache, whether it was just updated, reset or left alone.
        result[0] = this.status;
        reading[0] = this.reading;
        code[0] = this.code;
        value[0] = this.value;
        realtime[0] = this.secondary;
        DeviceUtil.unlock();
        if (error == 1) return 0;
        return 1;
    }

    /**
     * 串口发送数据
     *
     * @param send_buffer 待发送数据
     * @param lenght      数据长度
     * @return 1 全部写入 0 失败
     */
    private int sendBytes(byte[] send_buffer, int lenght) {
        // Succeeds only when channel.write reports the full length written; nothing is retried.
        if (channel.write(send_buffer, lenght) == lenght) return 1;
        return 0;
    }

    // endregion

    //
    // region 公共方法
    //

    /**
     * Description: 发送 11 指令并等待 ACK
     *
     * @return 1 收到 ACK
     */
    @Override
    public int queryStatus() {
        String send_content = "11";
        return sendCommand(4, send_content);
    }

    /**
     * Description: 以当前数值和给定参数发送 03 指令
     *
     * @param register 参数
     * @return 1 收到 ACK
     */
    @Override
    public int readValue(int register) {
        return setParameter(this.value, register);
    }

    /**
     * 03
     * Description: 发送 03 指令并等待 ACK
     *
     * @param register 寄存器
     * @param data     数据
     * @return 1 收到 ACK
     */
    @Override
    public int setParameter(int register, int data) {
        byte is_start = 27;
        // Fields are separated by byte 27 and zero-padded: register 1500 and data 12 give "03",
        // 27, "001500", 27, "0012". Wider numbers are not cut, so 1234567 takes seven characters.
        String send_content = String.format(Locale.US, "03%c%06d%c%04d", is_start, register, is_start, data);
        return sendCommand(4, send_content);
    }

    /**
     * 05
     * Description: 发送 05 指令并等待 ACK
     *
     * @param register 寄存器
     * @param data     数据
     * @param content  文本
     * @return 1 收到 ACK
     */
    @Override
    public int writeRecord(int register, int data, String content) {
        byte is_start = 27;
        // padText pads or cuts the text first, so the field after the third separator is always 13
        // characters.
        content = padText(content);
        String send_content = String.format(Locale.US, "05%c%06d%c%04d%c%s", is_start, register, is_start, data, is_start, content);
        return sendCommand(4, send_content);
    }

    /**
     * 04
     * Description: 发送 04 指令并等待 ACK
     *
     * @param register 寄存器
     * @param content  文本
     * @return 1 收到 ACK
     */
    @Override
    public int writeText(int register, String content) {
        byte is_start = 27;
        content = padText(content);
        // Same layout as writeRecord without the four-digit data field.
        String send_content = String.format(Locale.US, "04%c%06d%c%s", is_start, register, is_start, content);
        return sendCommand(4, send_content);
    }

    /**
     * 08
     * Description: 发送 08 指令并读取返回的数值
     *
     * @return 1 成功
     */
    @Override
    public int readCode(int[] result) {
        String send_content = "08";
        String send_commond = String.format(Locale.US, "%c%c%s%c",
                (byte) 4, (byte) 2, send_content, (byte) 3);
        byte[] send_buffer = send_commond.getBytes();
        // Same framing as sendCommand, but waits for a type 3 frame and fills result[0]. A write
        // failure returns 0 with result untouched.
        DeviceUtil.lock();
        int response = sendBytes(send_buffer, send_buffer.length);
        if (response == 0) {
            DeviceUtil.unlock();
            return 0;
        }
        // Succeeds on a type 3 reply within 1500 ms. result[0] is written only when its digits
        // parse.
        response = queryValue(3, 1500, result);
        DeviceUtil.unlock();
        return response;
    }

    /***********************************************
     * 读取仪表状态
     */

    @Override
    public int getStatus(int[] out_status, int[] out_reading,
                         int[] out_code) {
        // Holding the lock keeps the repeat bookkeeping and the copied values on one state of the
        // cache.
        DeviceUtil.lock();
        int reading = this.reading;
        int current_status = this.status;
        // Example with repeatLimit 4: status 0x14 and reading 120, after a different reading, give
        // count 1. Three more calls with 120 give 2, 3 and 4, and the fourth returns status 0. A
        // following call that sees status 0 sets the count back to 1.
        if (current_status != 0x00) {
            if (current_status != 1) {
                if (current_status == 0x14) {
                    if (reading == lastReading) {
                        // The clamp keeps the count at the limit, so every further call with the
                        // same reading also zeroes status.
                        if (++repeatCount >= repeatLimit) {
                            repeatCount = repeatLimit;
                        }
                    } else {
                        repeatCount = 1;
                    }
                    if (repeatCount == repeatLimit) {
                        // 连续读数相同达到次数后状态置为 0
                        status = 0x00;
                    }
                    lastReading = reading;
                } else if (current_status == 0x22 ||
                        current_status == 0x1f ||
                        current_status == 0x20) {
                    // Statuses 1, 0x22, 0x1f and 0x20 clear the count; any other nonzero status,
                    // such as 0x16, leaves it unchanged.
                    repeatCount = 0;
                }
            } else {
                repeatCount = 0;
            }
        } else {
            repeatCount = 1;
            this.lastReading = reading;
        }
        // Copies out the field, which may have just been lowered, not the value read at the start.
        out_status[0] = this.status;
        out_reading[0] = this.reading;
        out_code[0] = this.code;
        DeviceUtil.unlock();
        return 1;
    }

    /**
     * 读取状态信息
     *
     * @param out_status   状态
     * @param out_reading  读数
     * @param out_code     代码
     * @param out_value    数值
     * @param out_realtime 附加读数
     * @return 1
     */
    @Override
    public int getStatusAll(int[] out_status, int[] out_reading,
                            int[] out_code, int[] out_value, int[] out_realtime) {
        // Applies the same repeat rule as getStatus on the same shared count, so calls to either
        // advance it. This one also copies value and secondary.
        DeviceUtil.lock();
        int reading = this.reading;
        int current_status = this.status;
        if (current_status != 0x00) {
            if (current_status != 1) {
                if (current_status == 0x14) {
                    if (reading == this.lastReading) {
                        if (++repeatCount >= repeatLimit) {
                            repeatCount = repeatLimit;
                        }
                    } else {
                        repeatCount = 1;
                    }
                    if (repeatCount == repeatLimit) {
                        // 连续读数相同达到次数后状态置为 0
                        status = 0x00;
                    }
                    lastReading = reading;
                } else if (current_status == 0x22 ||
                        current_status == 0x1f ||
                        current_status == 0x20) {
                    repeatCount = 0;
                }
            } else {
                repeatCount = 0;
            }
        } else {
            repeatCount = 1;
            lastReading = reading;
        }
        out_status[0] = this.status;
        out_reading[0] = this.reading;
        out_code[0] = this.code;
        out_value[0] = this.value;
        out_realtime[0] = this.secondary;
        DeviceUtil.unlock();
        return 1;
    }

    /**
     * 打开串口
     *
     * @return 1 成功 0 失败
     */
    @Override
    public int open() {
        // While open, repeated calls return 1 without opening a second channel or starting a
        // second thread.
        if (this.started == 1) return 1;
        SerialChannel serial_channel = new SerialChannel();
        int result = serial_channel.open();
        if (result == 0) result = 0;
        else {
            channel = serial_channel;
            // channel and frameBuffer are set before the thread starts because its first poll
            // reads through both.
            frameBuffer = new FrameBuffer();
            running = 1;
            // 加入轮询线程
            Thread updateWgtInfoThread = new Thread(new UpdateTask(), "MtArivaProtocolDialog24China UpdateWgtInfoThread");
            // As a daemon, the thread does not keep the JVM alive. It ends when running returns to
            // 0 or when it is interrupted.
            updateWgtInfoThread.setDaemon(true);
            updateWgtInfoThread.start();
            started = 1;
            result = 1;
        }
        // 打开失败
        if (result == 0) {
            if (running != 0) {
                running = 0;
                DeviceUtil.sleep(1000);
            }
            // On failure the new channel is closed and the shared fields are left null.
            serial_channel.close();
            CloseAll:
            {
                channel = null;
                frameBuffer = null;
            }
            return result;
        }
        return 1;
    }

    /**
     * Description: 以给定参数和当前代码发送 03 指令
     *
     * @param code 参数
     * @return 1 收到 ACK
     */
    @Override
    public int readWithCode(int code) {
        return setParameter(code, this.code);
    }

    @Override
    public void close() {
        if (started != 1) return;
        // Clearing running and waiting a second gives the polling thread, which sleeps 100 or 200
        // ms per turn, time to leave its loop before the channel and frame buffer are dropped.
        if (running != 0) {
            running = 0;
            DeviceUtil.sleep(1000);
        }
        if (channel != null) {
            channel.close();
            channel = null;
        }
        frameBuffer = null;
        started = 0;
    }

    /**
     * Description: 以当前数值和 0 发送 03 指令
     *
     * @return 1 收到 ACK
     */
    @Override
    public int readDefault() {
        return setParameter(this.value, 0);
    }

    /**
     * Description: 发送 12 指令并等待 ACK
     *
     * @return 1 收到 ACK
     */
    @Override
    public int queryInfo() {
        String send_content = "12";
        return sendCommand(4, send_content);
    }

    /**
     * 发送 13 指令，未收到类型 2 应答时再发送 10 指令
     *
     * @return 1 成功
     */
    @Override
    public int initialize() {
        // Tries "13" and expects a 31-byte type 2 frame within 1500 ms. If that fails it falls
        // back to "10", which expects a 26-byte type 1 frame.
        int result = sendCommand(2, "13");
        if (result == 1) return result;
        String send_content = "10";
        return sendCommand(1, send_content);
    }

    /**
     * 发送 10 指令
     *
     * @return 1 成功
     */
    @Override
    public int reset() {
        String send_content = "10";
        return sendCommand(1, send_content);
    }

    /**
     * 发送 0x04 0x05，不等待应答
     *
     * @return 1
     */
    @Override
    public int sendAbort() {
        // Sends only two bytes, with no 0x02/0x03 framing; the write result is ignored and 1 is
        // always returned.
        String send_commond = String.format(Locale.US, "%c%c", (byte) 0x04, (byte) 0x05);
        byte[] send_buffer = send_commond.getBytes();
        DeviceUtil.lock();
        sendBytes(send_buffer, send_buffer.length);
        DeviceUtil.unlock();
        return 1;
    }

    /**
     * Body of the thread started by open. It waits while running is 0, then polls about every 100
     * ms while running is nonzero and DeviceUtil.pollEnabled is not 0. pollDevice's outputs are
     * discarded; the poll matters for the cache it updates.
     */
    public class UpdateTask implements Runnable {
        @Override
        public void run() {
            // 等待启动
            while (running == 0) {
                // An interrupt during the 200 ms sleep sets the interrupt flag again, and this
                // check turns that into leaving the loop.
                if (Thread.currentThread().isInterrupted()) break;
                try {
                    Thread.sleep(200L);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
            // 开启轮询
            while (running != 0) {
                if (Thread.currentThread().isInterrupted()) break;
                try {
                    // With polling switched off the thread idles in 200 ms steps and reads
                    // nothing.
                    if (DeviceUtil.pollEnabled == 0) {
                        Thread.sleep(200L);
                        continue;
                    }
                    Thread.sleep(100L);
                    int[] out_status = new int[1];
                    int[] out_reading = new int[1];
                    int[] out_code = new int[1];
                    int[] out_value = new int[1];
                    int[] out_realtime = new int[1];
                    pollDevice(out_status, out_reading, out_code, out_value, out_realtime);
                } catch (Throwable ex) {
                    // Process internal Exception.
                    ex.printStackTrace();
                    // Any exception, including one thrown out of pollDevice, interrupts the thread
                    // so the next check ends polling. Only close followed by open starts a new
                    // thread.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    // endregion
}
