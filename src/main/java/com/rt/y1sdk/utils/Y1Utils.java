/*
 * Turns raw bytes received from a weighing scale into weight, tare, version and flag values, and
 * offers byte, bit and number conversion helpers. One eagerly built instance holds a ScalesBean
 * and a TareWeightBean that the parse methods reset and refill, then hand back as the same
 * objects, so a result holds only until the next call. The index set through setScaleProtIndex
 * picks the frame format: parseRevBytesWeight and parseTareWeight switch on it and pass the bytes
 * to one of the per-protocol parsers. parsebufData works apart from that: it keeps bytes from call
 * to call in a list and cuts out one 0x02 'V' 0x03 ... 0x0D frame once a complete one has arrived.
 */
package com.rt.y1sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import android_rtserialport_api.SerialPortFinder;

import com.rt.printerlibrary.utils.FuncUtils;
import com.rt.y1sdk.bean.ProgramBean;
import com.rt.y1sdk.bean.ScalesBean;
import com.rt.y1sdk.bean.TareWeightBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.regex.Pattern;

public class Y1Utils {
    /**
     * Built once when the class loads. The private constructor leaves getInstance as the only way
     * to reach it.
     */
    private static final Y1Utils instance = new Y1Utils();
    /**
     * One 8-byte buffer that bytesToLong and longToBytes share with no locking. longToBytes
     * returns this buffer's own array, so a caller that keeps the result must copy it before
     * either method runs again.
     */
    private static ByteBuffer longBuffer = ByteBuffer.allocate(8);
    /**
     * Holds bytes between parsebufData calls. They stay here until a frame is found and cut out,
     * and nothing else in the class empties the list; being public, other code can read or change
     * it.
     */
    public LinkedList<Byte> buffer = new LinkedList<>();
    /**
     * Reused result object: each weight parse fills and returns this one instance rather than a
     * new one.
     */
    private ScalesBean scaleBean = new ScalesBean();
    /**
     * Reused tare result. parseTareWeight and parseRevTareWeight_WOOEE_POS2 reset it to 0, and the
     * 'T' frame branches of the advanced SHEKEL parsers fill it.
     */
    private TareWeightBean tareWeightBean = new TareWeightBean();
    /**
     * CALVIREN2 has no case of its own, so it uses the default branch of parseRevBytesWeight.
     */
    private int scaleProtIndex = PROT_Type.CPROT_CALVIREN2;

    /**
     * Private, so the class is reached only through getInstance.
     */
    private Y1Utils() {
    }

    /**
     * Returns the bits least significant first, so bits[i] is bit i: 0x1A sets bits[1], bits[3]
     * and bits[4] to 1 and leaves the rest at 0. The sign extension of a negative byte has no
     * effect because each result is masked to one bit and i stays below 8.
     */
    private int[] toBits(byte src) {
        int[] bits = new int[8];

        for (int i = 0; i < 8; i++) {
            bits[i] = (src >> i) & 0x1;
        }

        return bits;
    }

    /**
     * Reads a base-2 string, so "10" gives 2. A string with other characters, or a value beyond
     * the int range, throws NumberFormatException.
     */
    public static int binaryToDecimal(String binary) {
        BigInteger bigInteger = new BigInteger(binary, 2);
        return Integer.parseInt(bigInteger.toString());
    }

    /**
     * Big-endian: b[0] is the most significant byte, and the mask on each byte stops sign
     * extension, so {0x00, 0x00, 0x01, 0xFF} gives 511. Needs at least four bytes; any after b[3]
     * are ignored.
     */
    public static int byteArrayToInt(byte[] b) {
        return b[3] & 0xFF |
                (b[2] & 0xFF) << 8 |
                (b[1] & 0xFF) << 16 |
                (b[0] & 0xFF) << 24;
    }

    /**
     * clear, put and flip leave the buffer's limit at bytes.length, so getLong works only when
     * exactly eight bytes are given: fewer underflow and more overflow the buffer. Reads
     * big-endian, the ByteBuffer default.
     */
    public static long bytesToLong(byte[] bytes) {
        ((Buffer) longBuffer).clear();
        longBuffer.put(bytes, 0, bytes.length);
        ((Buffer) longBuffer).flip();
        return longBuffer.getLong();
    }

    /**
     * Reads eight bytes starting at pos, so pos + 8 must not exceed in.length. Byte order is
     * big-endian unless fb is true, which switches to little-endian.
     */
    public static long bytesToLong(final byte[] in, final int pos, final boolean fb) {
        ByteBuffer buf = ByteBuffer.wrap(in, pos, 8);
        if (fb) {
            buf.order(ByteOrder.LITTLE_ENDIAN);
        }
        return buf.getLong();
    }

    /**
     * Accepts one digit, optionally followed by any single character and then four digits, because
     * '.' is not escaped in the pattern: "5" and "5.1234" match, while "12" and "5.12" do not. The
     * pattern is compiled again on each call.
     */
    public static boolean check_g_value(String weight) {
        Pattern pattern = Pattern.compile("^\\d{1}+(.[0-9]{4})?$");
        return pattern.matcher(weight).matches();
    }

    /**
     * Gives the base-2 digits with no padding, so 5 gives "101". A negative value keeps its sign:
     * -5 gives "-101".
     */
    public static String decimalToBinary(int decimal) {
        BigInteger bigInteger = new BigInteger(String.valueOf(decimal));
        return bigInteger.toString(2);
    }
    public static Y1Utils getInstance() {
        return instance;
    }

    /**
     * Looks up the calling app's own package. If the lookup throws NameNotFoundException, the
     * stack trace is printed and the empty string set at the start is returned.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Inverse of byteArrayToInt: the most significant byte comes first, so 511 gives {0x00, 0x00,
     * 0x01, 0xFF}.
     */
    public static byte[] intToByteArray(int a) {
        return new byte[]{
                (byte) ((a >> 24) & 0xFF),
                (byte) ((a >> 16) & 0xFF),
                (byte) ((a >> 8) & 0xFF),
                (byte) (a & 0xFF)
        };
    }

    /**
     * Unboxes each Byte, in list order, into a new array of the same size.
     */
    public static byte[] listToArray(ArrayList<Byte> array) {
        int size = array.size();
        byte[] result = new byte[size];
        for (int i = 0; i < array.size(); i++) {
            result[i] = array.get(i);

        }
        return result;
    }

    /**
     * Each byte's shift is its index times 8 for little-endian, or (7 - index) times 8 for
     * big-endian. Masking with 0xFF moved to the same place drops the sign-extended ones of a
     * negative byte. For example, big-endian bytes ending 0x01, 0xFF give 0x100 | 0xFF = 511.
     * Needs offset + 8 <= input.length.
     */
    public static long longFrom8Bytes(byte[] input, int offset, boolean littleEndian) {
        long value = 0;
        for (int count = 0; count < 8; ++count) {
            int shift = (littleEndian ? count : (7 - count)) << 3;
            value |= ((0xffL) << shift) & (((long) input[offset + count]) << shift);
        }
        return value;
    }

    /**
     * Writes big-endian at absolute index 0 without moving the buffer's position, then returns the
     * shared backing array itself. Those eight bytes change whenever bytesToLong or longToBytes
     * runs again.
     */
    public static byte[] longToBytes(long x) {
        longBuffer.putLong(0, x);
        return longBuffer.array();
    }

    /**
     * Always returns true. A CR 'S' frame gives the weight of the digits and '.' after the 'S',
     * scaled by 1000: "01.250" gives 1250. Frames shorter than 8 bytes are skipped.
     */
    public boolean ParseWeight_SHEKEL_Other(byte[] datas) {
        int l = datas.length;
        // The bean is reset before the length check, so a short frame or one without the 'S'
        // header still leaves the bean in its reset state.
        scaleBean.InitScaleBean();
        if (l < 8) //数据才进行解析
            return true;
        if (datas[0] == 0x0d && datas[1] == 'S') {
            byte c;
            StringBuffer st = new StringBuffer("");
            for (int i = 2; i < l; i++) {
                c = datas[i];
                // Bytes other than digits and '.' are logged and dropped rather than failing the
                // frame, so a trailing line feed or other terminator does not stop the parse.
                if ((c >= '0' && c <= '9') || c == '.') {
                    st.append((char) c);
                } else {
                    Log.e("Y1Utils", "data exception: ");
                }
            }
            scaleBean.setDotNumbers(3);
            try {
                // An empty digit string, or one with two dots, makes parseDouble throw. The weight
                // then stays as reset and only the error flag is set, while the three decimals set
                // just above remain.
                scaleBean.setWeight((int) Math.round(Double.parseDouble(st.toString()) * 1000));
            } catch (Exception e) {
                e.printStackTrace();
                scaleBean.setWeightIsError(true);
            }
        }
        return true;
    }

    public int getScaleProtIndex() {
        return scaleProtIndex;
    }

    /**
     * Copies length bytes from startIndex, which needs startIndex + length <= datas.length. Only
     * ASCII digits and '.' are allowed; anything else sets weightIsError and returns false. The
     * value is scaled by 1000 and rounded, so "01.250" gives 1250. Six characters fit an int
     * (999999 * 1000). If parseDouble fails, it sets the error flag and returns false.
     */
    public Boolean getWeightValue(byte[] datas, int startIndex, int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = datas[i + startIndex];
            // The check runs byte by byte, so the logged hex still shows zeros in the positions
            // not copied yet.
            if (!((data[i] >= '0' && data[i] <= '9') || data[i] == '.')) {
                Log.e("Y1Utils", "data exception: " + FuncUtils.ByteArrToHex(data));
                scaleBean.setWeightIsError(true);
                return false;
            }
        }
        try {
            // Every byte here is an ASCII digit or '.', so decoding with the platform charset
            // gives exactly that text.
            String str_weight = new String(data);
            double temp = Double.parseDouble(str_weight) * 1000.0;
            long setWeight = Math.round(temp);
            scaleBean.setWeight((int) setWeight);
            Log.e("Y1Utils", "setWeight=" + setWeight);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            scaleBean.setWeightIsError(true);
        }
        return false;
    }

    /**
     * Matches by substring, so "ttyS1" also matches a path such as "/dev/ttyS10". Each path found
     * is logged. Any exception from the port lookup is printed, and the method then returns false.
     */
    public boolean isInLocalPorts(String checkPort) {
        SerialPortFinder serialPortFinder = new SerialPortFinder();
        try {
            String[] localPorts = serialPortFinder.getAllDevicesPath();
            for (int i = 0; i < localPorts.length; i++) {
                Log.e("Fuuu",i+","+localPorts[i]);
                if (localPorts[i].contains(checkPort))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Scans for 0x02 'V' 0x03 'V' with at least eleven bytes from that point, and returns the
     * bytes from the second 'V' up to, but not including, the next 0x0D. For example, 02 'V' 03
     * 'V' '1' '.' '2' 0D in a long enough buffer gives "V1.2". If no 0x0D follows the first
     * header, later headers cannot reach one either, so the result is "".
     */
    public String parseADVersion(byte[] datas) {
        String sADVersion = "";
        int datasLen = datas.length;
        for (int i = 0; i < datasLen; i++) {
            if (datasLen >= i + 11 && datas[i] == 0x02 && datas[i + 1] == 'V' && datas[i + 2] == 0x03 && datas[i + 3] == 'V') {
                // 版本字符串从第二个 'V' 开始，到 0x0d 结束
                for (int j = 3; i + j < datasLen; j++) {
                    if (datas[i + j] == 13) {
                        return sADVersion;
                    }
                    sADVersion += (char) datas[i + j];
                }
            }
        }
        return "";
    }

    /**
     * A match needs byte 3 to be '0' or '1', and a matching frame returns 0 or 1; -1 means no
     * frame. i + 5 is bounds-checked before any index is read.
     */
    public int parseAntiCheating(byte[] bufDatas) {
        int bDisableAntiCheating = 0;
        for (int i = 0; i < bufDatas.length; i++) {
            // Byte i + 4 is not examined, so any value there is accepted, and the first matching
            // header decides the result. For example, 02 C0 03 '1' xx 0D gives 1.
            if (bufDatas[i] == 0x02 && i + 5 < bufDatas.length &&
                    bufDatas[i + 1] == (byte) 0xC0 &&
                    bufDatas[i + 2] == 0x03 &&
                    (bufDatas[i + 3] == '0' || bufDatas[i + 3] == '1') &&
                    bufDatas[i + 5] == 0x0D) {
                if (bufDatas[i + 3] == '0') {  //ascii
                    bDisableAntiCheating = 0;
                } else if (bufDatas[i + 3] == '1') {
                    bDisableAntiCheating = 1;
                }
                return bDisableAntiCheating;
            } else {
                continue;
            }
        }
        return -1;
    }

    /**
     * The header 0x02 0xC2 0x03 may appear anywhere, but the terminator 0x0D must be the last byte
     * of the whole array; the version is everything between them. 02 C2 03 '1' '2' 0D gives "12",
     * and 02 C2 03 0D gives "".
     */
    public String parseProgaramVersion(byte[] bufDatas) {
        String strprogramVersion = "";
        int sProgrameverindex = -1;
        for (int i = 0; i < bufDatas.length; i++) {
            if (bufDatas[i] == 0x02 && i + 2 < bufDatas.length
                    && bufDatas[i + 1] == (byte) 0xC2
                    && bufDatas[i + 2] == 0x03
                    && bufDatas[bufDatas.length - 1] == 0x0d
            ) {
                sProgrameverindex = i + 3;
                break;
            }
        }
        if (sProgrameverindex != -1) {
            // The length runs from just after the header to just before the final 0x0D, so it is
            // zero when nothing lies between them.
            byte[] verdata = new byte[bufDatas.length - 1 - sProgrameverindex];
            for (int i = 0; i < verdata.length; i++) {
                verdata[i] = bufDatas[sProgrameverindex + i];
            }
            strprogramVersion = new String(verdata);
        }
        return strprogramVersion;
    }

    /**
     * Looks for a 20-byte frame: 0x02 0xC1 0x03, eight ASCII bytes at offsets 3 to 10, eight more
     * at 11 to 18, and 0x0D at 19. Only the second group is stored, as the CRC; the first is only
     * printed. A new ProgramBean is returned on each call, with no CRC set when no frame is found.
     */
    public ProgramBean parseProgramInfo(byte[] programsData) {
        ProgramBean programBean = new ProgramBean();
        int index = -1;
        int l = programsData.length;
        for (int i = 0; i < programsData.length; i++) {
            if (programsData[i] == 0x02 && i + 19 < l
                    && programsData[i + 1] == (byte) 0xc1
                    && programsData[i + 2] == 0x03
                    && programsData[i + 19] == 0x0d
            ) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            byte[] len = new byte[8];
            int i = 0;
            for (i = 0; i < 8; i++) {
                len[i] = programsData[index + 3 + i];
            }
            String strLen = new String(len);
            System.out.println("len:" + strLen);
            byte[] crc = new byte[8];
            for (i = 0; i < crc.length; i++) {
                crc[i] = programsData[index + 11 + i];
            }
            String strcrc = new String(crc);
            System.out.println("crc:" + strcrc);
            programBean.setCrc(strcrc);
        }
        return programBean;
    }

    // 解析接收过来的数据
    public ScalesBean parseRevBytesWeight(byte[] data) {
        // Hold five ASCII digits each, for the weight and tare fields of the 0x02 frames handled
        // below.
        byte[] wData = new byte[5];
        byte[] tareWData = new byte[5];
        int l = data.length;
        // Reset happens before the switch. The WOOEE parsers do not reset scaleBean themselves and
        // depend on this step.
        scaleBean.InitScaleBean();
        // Java matches cases by value, so this default, though placed in the middle, takes only
        // indices with no case of their own, such as CPROT_TSC, CPROT_CAS1 or CPROT_DAHUA. Every
        // path in it returns or breaks, so it never runs on into the CPROT_0S2X1 case.
        switch (scaleProtIndex) {
            case PROT_Type.CPROT_WOOEE_POS:
                return parseRevWeight_WOOEE_POS(data);
            case PROT_Type.CPROT_WOOEE_ASK2:
                parseRevWeight_WOOEE_ASK2(data);
                break;
            default:
                // Needs a non-empty array. Any frame that does not start with 0x02 is returned as
                // the reset bean.
                if (data[0] != 0x02) {//数据才进行解析
                    return scaleBean;
                }
                // Twelve-byte frame: 0x02, a sign byte, five weight digits at 2 to 6, a status
                // byte at 8 and 0x0D at 11. Bytes 7, 9 and 10 are not checked. A twelve-byte frame
                // never reaches the tare branch below.
                if (l == 12) {
                    if(data[11] != 0x0d ) {
                        return scaleBean;
                    }
                    // Reduces to data[1] != '-': '0', '+' or a space all count as positive.
                    scaleBean.setPlus(data[1] == 0x30 || data[1] != 0x2d);
                    for (int i = 0; i < 5; i++) {
                        wData[i] = data[i + 2];
                    }

                    String s_weight = "";
                    try {
                        s_weight = new String(wData);
                        // A parse failure only prints the trace. The weight stays as reset and the
                        // error flag is not set.
                        scaleBean.setWeight(Integer.parseInt(s_weight));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Status byte layout: bit 7 is underload, bit 6 overload, bit 4 stable and bit
                    // 3 zero. Bits 1 and 0 form the decimal count, with bit 1 as the high binary
                    // digit. For example, 0x1A gives stable, zero and binary "10", which is 2
                    // decimals.
                    int[] bits = toBits(data[8]);
                    scaleBean.setUnderLoad(bits[7]);
                    scaleBean.setOverLoad(bits[6]);
                    scaleBean.setStableSign(bits[4]);
                    scaleBean.setZeroSign(bits[3]);
                    int th = bits[1];
                    int sh = bits[0];
                    String s_dot = String.valueOf(th) + String.valueOf(sh);
                    int dotNumbers = binaryToDecimal(s_dot);
                    scaleBean.setDotNumbers(dotNumbers);
                } else if (l > 18 && data[0] == 0x02 && data[11] == 0x0d && data[12] == 'T' && data[18] == 0x0d) {// 带皮重的数据帧
                    scaleBean.setPlus(data[1] == 0x30 || data[1] != 0x2d);
                    for (int i = 0; i < 5; i++) {
                        wData[i] = data[i + 2];
                    }
                    String s_weight = "";
                    try {
                        s_weight = new String(wData);
                        scaleBean.setWeight(Integer.parseInt(s_weight));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < 5; i++) {
                        tareWData[i] = data[i + 13];
                    }
                    String s_tareWeight = "";
                    try {
                        s_tareWeight = new String(tareWData);
                        scaleBean.setTareWeight(Integer.parseInt(s_tareWeight));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    int[] bits = toBits(data[8]);
                    scaleBean.setUnderLoad(bits[7]);
                    scaleBean.setOverLoad(bits[6]);
                    scaleBean.setStableSign(bits[4]);
                    scaleBean.setZeroSign(bits[3]);
                    int th = bits[1];
                    int sh = bits[0];
                    String s_dot = String.valueOf(th) + String.valueOf(sh);
                    int dotNumbers = binaryToDecimal(s_dot);
                    scaleBean.setDotNumbers(dotNumbers);
                    // The raw status byte is passed on as the tare type.
                    scaleBean.setTareWeightType(data[8]);
                    return scaleBean;
                }
                // Frames that match neither layout are returned as the reset bean.
                break;
            case PROT_Type.CPROT_0S2X1:
                parseRevWeight_OS2X1(data);
                break;
            case PROT_Type.CPROT_SHEKEL_Basic:
                parseRevWeight_SHEKEL_Basic(data);
                break;
            case PROT_Type.CPROT_SHEKEL_Advanced1:
                parseRevWeight_SHEKEL_Advanced1(data);
                break;
            case PROT_Type.CPROT_SHEKEL_Advanced2:
                parseRevWeight_SHEKEL_Advanced2(data);
                break;
        }
        return scaleBean;
    }

    /**
     * Resets the tare to 0 first, so a non-matching frame gives 0. Needs a non-empty array because
     * data[0] is read before the length is checked.
     */
    public TareWeightBean parseRevTareWeight_WOOEE_POS2(byte[] data) {
        int l = data.length;
        tareWeightBean.setTareWeight(0);
        if ((data[0] & 0xff) == 0xAA && l >= 15 && data[1] == 0x0B && data[2] == 0x20 && data[14] == 0x2F) {
            // Formatter prints a negative Byte as its unsigned value, so the four bytes become
            // eight hex digits in big-endian order: 00 00 04 E2 gives "000004e2", which is 1250.
            String dot = String.format("%02x%02x%02x%02x", data[9], data[10], data[11], data[12]);
            try {
                // A first byte of 0x80 or more exceeds the int range in base 16, so parseInt
                // throws, the trace is printed and the tare stays 0.
                int wev = Integer.parseInt(dot, 16);
                tareWeightBean.setTareWeight(wev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tareWeightBean;
    }

    public boolean parseRevWeight_OS2X1(byte[] data) {
        int l = data.length;
        scaleBean.InitScaleBean();
        // Frame of at least 15 bytes: 0x01 0x02, a status byte where 'S' means stable, a sign byte
        // (space for positive, '-' for negative), six characters at 4 to 9 with '.' at 6, then
        // 0x03 at 13 and 0x04 at 14. For example, "01.250" gives 1250 with three decimals.
        if (l >= 15 && data[0] == 0x01 && data[1] == 0x02 && (data[3] == 0x20 || data[3] == 0x2d) && data[13] == 0x03 && data[14] == 0x04 && data[6] == 0x2e) {
            scaleBean.setPlus(data[3] == 0x20);
            scaleBean.setDotNumbers(3);
            scaleBean.setStableSign(data[2] == 0x53 ? 1 : 0);
            byte[] weightData = new byte[6];
            for (int i = 0; i < 6; i++) {
                weightData[i] = data[i + 4];
                if (!((weightData[i] >= '0' && weightData[i] <= '9') || weightData[i] == '.')) {
                    Log.e("Y1Utils", "data exception: " + FuncUtils.ByteArrToHex(weightData));
                    // Sign, decimals and the stable flag are already set when a bad character
                    // makes this return false.
                    return false;
                }
            }
            try {
                String s_weight = new String(weightData);
                double temp = Double.parseDouble(s_weight) * 1000.0;
                long setWeight = Math.round(temp);
                scaleBean.setWeight((int) setWeight);
                // The zero flag is bit 0x10 of byte 15, read only when that optional byte is
                // present.
                if (l > 15)
                    scaleBean.setZeroSign((data[15] & 0x10) == 0x10 ? 1 : 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Also reached after a caught parse failure, with the weight left as reset.
            return true;
        }
        return false;
    }

    public boolean parseRevWeight_SHEKEL_Advanced1(byte[] data) {
        int c;
        int l = data.length;
        scaleBean.InitScaleBean();
        // Weight frame: 0x0D, a status code at 1, six characters at 2 to 7 with '.' at 4, and 0x0A
        // at 9; byte 8 is not checked. Frames with 'S' status are left to
        // ParseWeight_SHEKEL_Other.
        if (l >= 10 && data[0] == 0x0D && data[9] == 0x0A  && data[1] != 'S' && data[4] == 0x2E) {
            Log.e("Y1Utils", "parseRevWeight_SHEKEL_Advanced1");
            scaleBean.setPlus(true);
            scaleBean.setDotNumbers(3);
            scaleBean.setWeightIsError(false);
            c = (char) data[1];
            // 'U' marks the weight as unstable; any other code counts as stable.
            scaleBean.setStableSign(c == 'U' ? 0 : 1);
            // 'E' sets the zero flag. getWeightValue below then replaces the zeroed weight with
            // the frame's digits.
            if (c == 'E') {
                scaleBean.setStableSign(1);
                scaleBean.setZeroSign(1);
                scaleBean.setWeight(0);
            } else if (c == 'Z')
                Log.e("Y1Utils", "zero ok");
            else if (c == 'F')
                Log.e("Y1Utils", "zero Fail");
            return getWeightValue(data, 2, 6);
        }
        // Three-byte status frame 0x0D, code, 0x0A: 'H' or 'L' zeroes the weight and sets the
        // error flag. This test looks only at bytes 0 to 2, so any longer frame with 0x0A at index
        // 2 is also taken here.
        if (l >= 3 && data[0] == 0x0D && data[2] == 0x0A) {
            c = (char) data[1];
            if (c == 'H' || c == 'L') {
                scaleBean.setStableSign(0);
                scaleBean.setZeroSign(0);
                scaleBean.setWeight(0);
                scaleBean.setWeightIsError(true);
            }
            if (c == 'F') {
                Log.e("Y1Utils", "Recv Fail");
            }
            return true;
        }
        // A frame of 0x0D 'I', four digits at 2 to 5 and 0x0A at 7 gives the version, so "0105"
        // gives 105. Byte 6 is not checked.
        if (l >= 8 && data[1] == 'I' && data[0] == 0x0D && data[7] == 0x0A) {
            byte[] weightData = new byte[4];
            for (int i = 0; i < 4; i++) {
                weightData[i] = data[i + 2];
                if (!(weightData[i] >= '0' && weightData[i] <= '9')) {
                    Log.e("Y1Utils", "data exception: " + FuncUtils.ByteArrToHex(weightData));
                    return false;
                }
            }
            String s_version = new String(weightData);
            scaleBean.setVersion(Integer.parseInt(s_version));
            return true;
        }  else if (l >= 8 && data[1] == 'T' && data[0] == 0x0D && data[7] == 0x0A) {
            byte[] weightData = new byte[4];
            for (int i = 0; i < 4; i++) {
                weightData[i] = data[i + 2];
                if (!(weightData[i] >= '0' && weightData[i] <= '9')) {
                    Log.e("Y1Utils", "data exception: " + FuncUtils.ByteArrToHex(weightData));
                    return false;
                }
            }

            String s_weight = new String(weightData);
            scaleBean.setDotNumbers(3);
            scaleBean.setTareWeight(Integer.parseInt(s_weight));
            scaleBean.setWeight(0);

            float wf = Float.parseFloat(s_weight);
            wf = (float) (wf * 1.0 / 1000);
            tareWeightBean.setTareWeight(wf);

        }else{
            // Everything else, including 0x0D 'S' frames, goes to ParseWeight_SHEKEL_Other, which
            // returns true.
            return  ParseWeight_SHEKEL_Other(data);
        }
        return true;
    }

    public boolean parseRevWeight_SHEKEL_Advanced2(byte[] data) {
        int c;
        int l = data.length;
        scaleBean.InitScaleBean();
        // Same layouts as parseRevWeight_SHEKEL_Advanced1, except that the status byte of the
        // weight frame can carry a minus sign or an 'H' error code.
        if (l >= 10 && data[0] == 0x0D && data[9] == 0x0A && data[1] != 'S' && data[4] == 0x2E) {
            Log.e("Y1Utils", "parseRevWeight_SHEKEL_Advanced1");
            scaleBean.setPlus(true);
            scaleBean.setDotNumbers(3);
            scaleBean.setWeightIsError(false);
            c = (char) data[1];
            scaleBean.setStableSign(c == 'U' ? 0 : 1);
            int tag = 1;
            // '-' marks a negative weight: the flags are cleared, and tag flips the sign after the
            // digits are read, so '-' followed by "01.250" gives -1250.
            if (c == '-') {
                tag = -1;
                scaleBean.setStableSign(0);
                scaleBean.setZeroSign(0);
                scaleBean.setWeight(0);
            } else if (c == 'Z')
                Log.e("Y1Utils", "zero ok");
            else if (c == 'F')
                Log.e("Y1Utils", "zero Fail");
            else if (c == 'H') {
                // 'H' sets the error flag. getWeightValue never clears that flag, so it stays set
                // even when the digits parse.
                scaleBean.setStableSign(0);
                scaleBean.setZeroSign(0);
                scaleBean.setWeightIsError(true);
            }
            boolean result = getWeightValue(data, 2, 6);
            int w = scaleBean.getWeight();
            // The sign is applied whether or not getWeightValue succeeded.
            int tempw = w * tag;
            scaleBean.setWeight(tempw);
            return result;
        }
        // Here, unlike in parseRevWeight_SHEKEL_Advanced1, 'H' and 'L' status frames change
        // nothing; only 'F' is logged.
        if (l >= 3 && data[0] == 0x0D && data[2] == 0x0A) {
            c = (char) data[1];
            if (c == 'F') {
                Log.e("Y1Utils", "Recv Fail");
            }
            return true;
        }
        if (l >= 8 && data[1] == 'I' && data[0] == 0x0D && data[7] == 0x0A) {
            byte[] weightData = new byte[4];
            for (int i = 0; i < 4; i++) {
                weightData[i] = data[i + 2];
                if (!(weightData[i] >= '0' && weightData[i] <= '9')) {
                    Log.e("Y1Utils", "data exception: " + FuncUtils.ByteArrToHex(weightData));
                    return false;
                }
            }
            String s_version = new String(weightData);
            scaleBean.setVersion(Integer.parseInt(s_version));
            return true;
        } else if (l >= 8 && data[1] == 'T' && data[0] == 0x0D && data[7] == 0x0A) {
            byte[] weightData = new byte[4];
            for (int i = 0; i < 4; i++) {
                weightData[i] = data[i + 2];
                if (!(weightData[i] >= '0' && weightData[i] <= '9')) {
                    Log.e("Y1Utils", "data exception: " + FuncUtils.ByteArrToHex(weightData));
                    return false;
                }
            }
            String s_weight = new String(weightData);
            scaleBean.setDotNumbers(3);
            scaleBean.setTareWeight(Integer.parseInt(s_weight));
            scaleBean.setWeight(0);
            float wf = Float.parseFloat(s_weight);
            wf = (float) (wf * 1.0 / 1000);
            tareWeightBean.setTareWeight(wf);
            return true;
        }else{
            return  ParseWeight_SHEKEL_Other(data);
        }
    }


    public boolean parseRevWeight_SHEKEL_Basic(byte[] data) {
        int c;
        int l = data.length;
        scaleBean.InitScaleBean();
        // This layout has no status byte: 0x0D, six characters at 1 to 6 with '.' at 3, and 0x0A
        // at 8, with byte 7 unchecked. Every frame that matches is marked stable.
        if (l >= 9 && data[0] == 0x0D && data[8] == 0x0A  && data[1] != 'S' && data[3] == 0x2E) {
            Log.e("Y1Utils", "parseRevWeight_SHEKEL_Basic");
            scaleBean.setPlus(true);
            scaleBean.setDotNumbers(3);
            scaleBean.setStableSign(1);
            return getWeightValue(data, 1, 6);
        }
        if (l >= 3 && data[0] == 0x0D && data[2] == 0x0A) {
            c = (char) data[1];
            if (c == 'H' || c == 'L') {
                scaleBean.setStableSign(0);
                scaleBean.setZeroSign(0);
                scaleBean.setWeight(0);
                scaleBean.setWeightIsError(true);
            }
            if (c == 'F') {
                Log.e("Y1Utils", "Recv Fail");
            }
            return true;
        }
        // Any second byte other than 'S', followed by four digits at 2 to 5 and 0x0A at 6, is read
        // as a version number.
        if (l >= 7 && data[1] != 'S' && data[0] == 0x0D && data[6] == 0x0A) {
            byte[] weightData = new byte[4];
            for (int i = 0; i < 4; i++) {
                weightData[i] = data[i + 2];
                if (!(weightData[i] >= '0' && weightData[i] <= '9')) {
                    Log.e("Y1Utils", "data exception: " + FuncUtils.ByteArrToHex(weightData));
                    return false;
                }
            }
            String s_version = new String(weightData);
            scaleBean.setVersion(Integer.parseInt(s_version));
            return true;
        }
        return ParseWeight_SHEKEL_Other(data);
    }

    public boolean parseRevWeight_WOOEE_ASK2(byte[] two_bytes) {
        int l = two_bytes.length;

        // Frame of at least 13 bytes: 0x02, '+' or '-', six digits at 2 to 7, the decimal count as
        // an ASCII digit at 8, 0x31 at 9, a check character at 10, 0x03 at 11 and 0x00 at 12. This
        // method does not reset scaleBean; parseRevBytesWeight does that first. Needs a non-empty
        // array.
        if (two_bytes[0] == 0x02 && l >= 13 && (two_bytes[1] == 0x2b || two_bytes[1] == 0x2D) && two_bytes[9] == 0x31 && two_bytes[11] == 0x03 && two_bytes[12] == 0) {
            boolean isPlus = ((two_bytes[1] & 0xFF) == 0x2b);
            scaleBean.setPlus(isPlus);
            byte[] weightData = new byte[6];
            for (int i = 0; i < 6; i++) {
                weightData[i] = two_bytes[i + 2];
                if (!(weightData[i] >= '0' && weightData[i] <= '9')) {
                    Log.e("Y1Utils", "data exception: " + FuncUtils.ByteArrToHex(weightData));
                    return false;
                }

            }
            int dot = (two_bytes[8] - '0');
            scaleBean.setDotNumbers(dot);
            String s_weight = new String(weightData);
            try {
                int wev = Integer.parseInt(s_weight);
                // The last uppercase hex digit of weight + 9 must equal byte 10. For example,
                // "001250" gives 1259 = 0x4EB, so byte 10 must be 'B', and a lowercase 'b' fails.
                // On a mismatch the weight is not stored and false is returned, with sign and
                // decimals already set.
                String temp = String.format("%2X", (wev) + 9);
                char lastChar = temp.charAt(temp.length() - 1);
                char lastChar1 = (char) two_bytes[10];
                if (lastChar1 != lastChar) {
                    String message = String.format("check sum error lastChar=%c,source=%2X,wev=%d,str=%s", lastChar, two_bytes[10], wev, temp);
                    Log.e("Y1Utils", message);
                    return false;
                }
                scaleBean.setWeight(wev);
                scaleBean.setStableSign(1);
                String message = String.format("lastChar=%c,source=%2X,wev=%d,str=%s", lastChar, two_bytes[10], wev, temp);
                Log.e("Y1Utils", message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    public ScalesBean parseRevWeight_WOOEE_POS(byte[] datas) {
        int l = datas.length;
        // Binary frames that start with 0xAA come in two forms: an 11-byte weight frame (0x07
        // 0x21, with 0x2F at 10) or a 15-byte weight-and-tare frame (0x0B 0x20, with 0x2F at 14).
        // Bit 0x80 of byte 3 set means positive. Frames that match neither form leave the bean as
        // parseRevBytesWeight reset it.
        if ((datas[0] & 0xff) == 0xAA && l >= 11 && datas[1] == 0x07 && datas[2] == 0x21 && datas[10] == 0x2F) {
            int dot = 3;
            scaleBean.setDotNumbers(dot);
            boolean isPlus = ((datas[3] & 0x80) == 0x80);
            scaleBean.setPlus(isPlus);
            // Bytes 5 to 8 are read big-endian through a hex string, with three decimals fixed: 00
            // 00 04 E2 gives 1250, that is 1.250. A first byte of 0x80 or more overflows int in
            // base 16, so the weight and stable flag are left unset.
            String s_weight = String.format("%02x%02x%02x%02x", datas[5], datas[6], datas[7], datas[8]);
            try {
                int wev = Integer.parseInt(s_weight, 16);
                scaleBean.setWeight(wev);
                scaleBean.setStableSign(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((datas[0] & 0xff) == 0xAA && l >= 15 && datas[1] == 0x0B && datas[2] == 0x20 && datas[14] == 0x2F) {
            int dot = 3;
            scaleBean.setDotNumbers(dot);
            boolean isPlus = ((datas[3] & 0x80) == 0x80);
            scaleBean.setPlus(isPlus);
            String s_weight = String.format("%02x%02x%02x%02x", datas[5], datas[6], datas[7], datas[8]);
            try {
                int wev = Integer.parseInt(s_weight, 16);
                scaleBean.setWeight(wev);
                scaleBean.setStableSign(1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The tare comes from bytes 9 to 12, read the same way.
            String s_tareWeight = String.format("%02x%02x%02x%02x", datas[9], datas[10], datas[11], datas[12]);
            try {
                int wev = Integer.parseInt(s_tareWeight, 16);
                scaleBean.setTareWeight(wev);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return scaleBean;
    }

    public TareWeightBean parseTareWeight(byte[] data) {
        // Resets the tare to 0 first. SHEKEL_Basic has no tare frame, so it keeps 0. The advanced
        // SHEKEL parsers fill tareWeightBean from a 'T' frame, but they also rewrite scaleBean as
        // a side effect. Every other index, including the WOOEE and OS2X1 ones, goes to the
        // default branch.
        tareWeightBean.setTareWeight(0);
        switch (scaleProtIndex) {
            case PROT_Type.CPROT_SHEKEL_Basic:
                break;
            case PROT_Type.CPROT_SHEKEL_Advanced1:
                parseRevWeight_SHEKEL_Advanced1(data);
                break;
            case PROT_Type.CPROT_SHEKEL_Advanced2:
                parseRevWeight_SHEKEL_Advanced2(data);
                break;
            default:
                // Needs non-empty data. The 11-byte WOOEE weight-only frame carries no tare, so 0
                // stands; the 15-byte frame is read by parseRevTareWeight_WOOEE_POS2.
                if ((data[0] & 0xff) == 0xAA && data.length >= 11 && data[1] == 0x07 && data[2] == 0x21 && data[10] == 0x2F) {
                    tareWeightBean.setTareWeight(0);
                }
                if ((data[0] & 0xff) == 0xAA && data.length >= 15 && data[1] == 0x0B && data[2] == 0x20 && data[14] == 0x2F) {
                    parseRevTareWeight_WOOEE_POS2(data);
                } else if ((data[0] == 0x02 && data.length >= 13 && (data[1] == 0x2b || data[1] == 0x2D) && data[9] == 0x31 && data[11] == 0x03 && data[12] == 0)
                        || (data.length >= 15 && data[0] == 0x01 && data[1] == 0x02 && (data[3] == 0x20 || data[3] == 0x2d) && data[13] == 0x03 && data[14] == 0x04 && data[6] == 0x2e)
                ) {
                    // WOOEE_ASK2 and OS2X1 weight frames, matched by the same tests their parsers
                    // use, carry no tare either.
                    tareWeightBean.setTareWeight(0);
                } else {
                    // Otherwise the first 'T' anywhere in the data marks a tare field: five bytes
                    // after it, then 0x0D at T + 6. For example, "T00150" followed by 0x0D gives
                    // 150. Only the first 'T' is tried.
                    int dotIndex = -1;
                    for (int i = 0; i < data.length; i++) {
                        if (data[i] == 'T') {
                            dotIndex = i;
                            break;
                        }
                    }
                    if (dotIndex != -1 && dotIndex + 6 < data.length && data[dotIndex + 6] == 0x0d) {
                        byte[] weightData = new byte[5];
                        for (int i = 0; i < 5; i++) {
                            weightData[i] = data[i + dotIndex + 1];
                        }
                        String s_weight = new String(weightData);
                        // Non-digit bytes make parseInt throw NumberFormatException, which is not
                        // caught here and reaches the caller.
                        int tempw = Integer.parseInt(s_weight);
                        tareWeightBean.setTareWeight(tempw);
                    }
                }
                break;
        }
        return tareWeightBean;
    }

    public byte[] parsebufData(byte[] temp) {
        int count = temp.length;
        // Trailing zero bytes are trimmed first, so a fixed-size read buffer padded with zeros
        // adds only its data; zeros in the middle are kept. Input that is all zeros returns an
        // empty array without touching the buffer.
        for (int i = temp.length - 1; i >= 0; i--) {
            if (temp[i] == 0) {
                count -= 1;
            } else {
                break;
            }
        }
        if (count == 0) {
            return new byte[0];
        }
        for (int i = 0; i < count; i++) {
            buffer.add(temp[i]);
        }

        int size = buffer.size();
        boolean found = false;
        int startIndex = 0, endIndex = 0;
        for (int i = 0; i < size; i++) {
            // A frame needs more than 15 buffered bytes in total, then 0x02 0x56 ('V') 0x03 and a
            // later 0x0D. The outer loop keeps going after a match and the inner loop keeps the
            // last 0x0D, so the span runs from the last header that has any 0x0D after it to the
            // last 0x0D in the buffer.
            if (buffer.get(i) == 0x02 && size > 15 && i + 2 < size && buffer.get(i + 1) == 0x56) {
                if (buffer.get(i + 2) == 0x03) {
                    for (int j = i + 3; j < size; j++) {
                        if (buffer.get(j) == 0x0d) {
                            endIndex = j;
                            startIndex = i;
                            found = true;
                        }
                    }
                }
            }
        }

        // This value has meaning only when found is true.
        int finalCount = endIndex - startIndex + 1;
        if (found) {
            byte[] notTempData = new byte[finalCount];
            for (int i = startIndex, j = 0; i <= endIndex; i++, j++) {
                notTempData[j] = buffer.get(i);
            }
            // Bytes before the frame are discarded and the frame itself is removed, while anything
            // after endIndex stays for the next call. Each removal is at the head of the list, so
            // index 0 is right every time.
            for (int i = 0; i < startIndex; i++) {
                buffer.remove(0);
            }
            for (int i = 0; i < finalCount; i++) {
                buffer.remove(0);
            }
            return notTempData;
        } else {
            // With no frame found, all appended bytes stay in the buffer for a later call.
            return new byte[0];
        }

    }

    /**
     * Sets which parser parseRevBytesWeight and parseTareWeight use from then on. The value is not
     * checked, so an unknown index takes their default branches.
     */
    public void setScaleProtIndex(int scaleProtIndex) {
        this.scaleProtIndex = scaleProtIndex;
    }



    /**
     * With SOURCE retention the annotation is dropped at compile time, and only its int constants
     * are used, as the switch labels above. CPROT_DEFAULT shares the value 11 with
     * CPROT_SHEKEL_Basic, so it selects the same parser.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PROT_Type {
        int CPROT_TSC = 0;
        int CPROT_CALVIREN1 = 1;
        int CPROT_CALVIREN2 = 2;
        int CPROT_CAS1 = 3;
        int CPROT_0S2X1 = 4;
        int CPROT_OPBOX = 5;
        int CPROT_CAS2 = 6;
        int CPROT_DAHUA = 7;
        int CPROT_OS2X_passive = 8;
        int CPROT_WOOEE_ASK2 = 9;
        int CPROT_WOOEE_POS = 10;
        int CPROT_SHEKEL_Basic = 11;
        int CPROT_SHEKEL_Advanced1 = 12;
        int CPROT_SHEKEL_Advanced2 = 13;
        int CPROT_DEFAULT = 11;
    }
}
