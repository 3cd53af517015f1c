/*
 * Turns raw byte buffers received from weighing scales into readings held in one shared ScaleBean,
 * and decodes a few reply frames such as version, tare, learn acknowledgements, anti-cheating
 * state and program info. The caller first picks a protocol with setScaleProtIndex.
 * parseRevBytesWeight then resets the bean and hands the buffer to the matching per-protocol
 * parser, which scans for a frame and fills sign, weight, tare, decimal count and status bits.
 * Every weight parser writes into the same bean instance, so a returned ScaleBean is overwritten
 * by the next parse call. getBaundRate gives the serial speed for a protocol index.
 */
package com.rt.printerlibrary.utils;

import android.util.Log;

import com.rt.printerlibrary.bean.ScaleBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigInteger;

public class ScaleUtils {
    /**
     * Index into PROT_Type. The default 2 selects CPROT_CALVIREN2.
     */
    private int scaleProtIndex = 2;
    /**
     * One mutable bean is reused by every parser. parseRevBytesWeight, parseWeight and
     * parseRevWeight_WOOEE_POS return this same object rather than a copy.
     */
    private ScaleBean scaleBean = new ScaleBean();

    private static ScaleUtils instance;
    /**
     * Lazily creates the single instance on first call. The protocol index stored on it therefore
     * governs every later parseRevBytesWeight call made through getInstance.
     */
    public static ScaleUtils getInstance() {
        if (instance == null) {
            instance = new ScaleUtils();
        }

        return instance;
    }

    public void setScaleProtIndex(int i) {
        this.scaleProtIndex = i;
    }

    public int getScaleProtIndex() {
        return scaleProtIndex;
    }

    /**
     * Maps a PROT_Type index to a serial baud rate. For example, 10 (CPROT_WOOEE_POS) gives
     * 115200, and 1, 2, 11, 12 and 13 give 19200. Every other value gives 9600, including
     * negatives and CPROT_END (14), because they fall through to the default branch.
     */
    public static int getBaundRate(int i) {
        switch (i) {
            case 0:
            default:
                return 9600;
            case 1:
            case 2:
                return 19200;
            case 3:
            case 4:
                return 9600;
            case 5:
                return 9600;
            case 6:
                return 9600;
            case 7:
                return 9600;
            case 8:
                return 9600;
            case 9:
                return 9600;
            case 10:
                return 115200;
            case 11:
            case 12:
            case 13:
                return 19200;
        }
    }

    /**
     * SOURCE retention means the annotation is gone after compiling. The constants are plain ints,
     * so nothing checks that a stored index lies in 0..13.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PROT_Type {
        int CPROT_TSC = 0;
        int CPROT_CALVIREN1 = 1;
        int CPROT_CALVIREN2 = 2;
        int CPROT_CAS1 = 3;
        int CPROT_0S2X = 4;
        int CPROT_OPBOX = 5;
        int CPROT_CAS2 = 6;
        int CPROT_DAHUA = 7;
        int CPROT_OS2X_passive = 8;
        int CPROT_WOOEE_ASK2 = 9;
        int CPROT_WOOEE_POS = 10;
        int CPROT_SHEKEL_Basic = 11;
        int CPROT_SHEKEL_Advanced1 = 12;
        int CPROT_SHEKEL_Advanced2 = 13;
        /**
         * CPROT_END equals the number of protocol constants before it. It has no case in
         * parseRevBytesWeight, so passing it leaves the bean reset.
         */
        int CPROT_END = 14;

    }

    /**
     * Dispatches on the stored protocol index. The boolean or bean each parser returns is
     * discarded, so callers must read isWeightData and weightIsError on the returned bean to tell
     * a found frame from none. Indexes 0, 5, 6 and 7, and any out-of-range value, return the
     * freshly reset bean.
     */
    public ScaleBean parseRevBytesWeight(byte[] bytes) {
        // Resets the bean first so that fields from the previous frame cannot survive a buffer
        // with no frame. The SHEKEL and OS2X parsers reset it again themselves, which has the same
        // effect.
        scaleBean.InitScaleBean();

        switch (this.scaleProtIndex) {
            case PROT_Type.CPROT_TSC:
                break;
            case PROT_Type.CPROT_CALVIREN1:
                parseRevWeight_Calviren1(bytes);
                break;
            case PROT_Type.CPROT_CALVIREN2:
                parseRevWeight_Calviren2(bytes);
                break;
            case PROT_Type.CPROT_CAS1:
            // CPROT_CAS1, CPROT_0S2X and CPROT_OS2X_passive all share the same 15-byte frame
            // parser.
            case PROT_Type.CPROT_0S2X:
                parseRevWeight_OS2X1(bytes);
                break;
            case PROT_Type.CPROT_OPBOX:
                break;
            case PROT_Type.CPROT_CAS2:
                break;
            case PROT_Type.CPROT_DAHUA:
                break;
            case PROT_Type.CPROT_OS2X_passive:
                parseRevWeight_OS2X1(bytes);
                break;
            case PROT_Type.CPROT_WOOEE_ASK2:
                parseRevWeight_WOOEE_ASK2(bytes);
                break;
            case PROT_Type.CPROT_WOOEE_POS:
                parseRevWeight_WOOEE_POS(bytes);
                break;
            case PROT_Type.CPROT_SHEKEL_Basic:
                parseRevWeight_SHEKEL_Basic(bytes);
                break;

            case PROT_Type.CPROT_SHEKEL_Advanced1:
                parseRevWeight_SHEKEL_Advanced1(bytes);
                break;
            case PROT_Type.CPROT_SHEKEL_Advanced2:
                parseRevWeight_SHEKEL_Advanced2(bytes);
                break;
        }
        return scaleBean;
    }

    /**
     * Splits a byte into its bits with index 0 as the least significant. For example, 0x12 (binary
     * 00010010) gives bits[1]=1 and bits[4]=1 and all others 0. Masking with 1 after the shift
     * keeps bit 7 correct for negative bytes.
     */
    private int[] byteToBits(byte value) {
        int bits[] = new int[8];
        for (int i = 0; i < 8; i++) {
            bits[i] = (value >> i) & 1;
        }

        return bits;
    }

    /**
     * Parses a base-2 string through BigInteger and then back through its decimal text into an
     * int. For example, "10" gives 2 and "011" gives 3. An empty or non-binary string throws
     * NumberFormatException, as does a value beyond the int range.
     */
    public static int binaryToDecimal(String binary) {
        BigInteger bi = new BigInteger(binary, 2);
        return Integer.parseInt(bi.toString());
    }

    /**
     * Tries every offset for a 12-byte frame with 0x02 at +0 and CR at +11 and parses only the
     * first match. Layout: sign at +1, five ASCII weight digits at +2..+6 and a status byte at +8.
     * Returns false when no offset matches, leaving the bean as it was.
     */
    public boolean parseRevWeight_Calviren1(byte[] bytes) {
        byte[] wdata = new byte[5];
        final int len = bytes.length;
        for (int i = 0; i < len; i++) {
            if (len >= i + 12 && bytes[i+0] == 0x02 && bytes[i+11] == 0x0D) {
                scaleBean.setisWeightData(true);

                // Any sign byte other than '-' counts as positive.
                boolean currentPlus = (bytes[i+1] == (byte)0x30 || bytes[i+1] != (byte)0x2D);
                scaleBean.setPlus(currentPlus);

                for (int j=0; j < 5; j++) {
                    wdata[j] = bytes[i+2+j];
                }
                String lstrwev = new String(wdata);
                try {
                    // parseInt rejects spaces or other non-digits in the five-byte field. The
                    // catch then flags a weight error, but the status bits are still filled and
                    // the method still returns true.
                    int wev = Integer.parseInt(lstrwev);
                    scaleBean.setWeight(wev);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    scaleBean.setWeightIsError(true);
                }

                // Status byte bits: 7 goes to underLoad, 6 to overLoad, 4 to stableSign, 3 to
                // zeroSign, and bits 1..0 give the decimal count. For example, 0x12 gives
                // stable=1, zero=0 and decimal text "10", so 2 decimals.
                int[] bitvals = byteToBits(bytes[i+8]);
                scaleBean.setUnderLoad(bitvals [7]);
                scaleBean.setOverLoad(bitvals[6]);
                scaleBean.setStableSign(bitvals[4]);
                scaleBean.setZeroSign(bitvals[3]);
                String dotStr = String.valueOf(bitvals[1]) + String.valueOf(bitvals[0]);
                int dotnumbers = binaryToDecimal(dotStr);
                scaleBean.setDotNumbers(dotnumbers);
                // Returning here means later frames in the same buffer are ignored.
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as Calviren1, but it needs the longer frame that also carries a tare field. A
     * buffer holding only 12-byte frames returns false here, because len must reach i+19.
     */
    public boolean parseRevWeight_Calviren2(byte[] bytes) {
        byte[] wdata = new byte[5];
        byte[] tdata = new byte[5];
        final int len = bytes.length;
        for (int i = 0; i < len; i++) {
            // 19-byte frame: the Calviren1 layout followed by 'T', five tare digits at +13..+17 and
            // CR at +18.
            if (len >= i + 19 && bytes[i+0] == 0x02 && bytes[i+11] == 0x0D && bytes[i+12] == 0x54 && bytes[i+18] == 0x0D) {
                scaleBean.setisWeightData(true);

                boolean currentPlus = (bytes[i+1] == (byte)0x30 || bytes[i+1] != (byte)0x2D);
                scaleBean.setPlus(currentPlus);

                for (int j=0; j < 5; j++) {
                    wdata[j] = bytes[i+2+j];
                }
                String lstrwev = new String(wdata);
                try {
                    int wev = Integer.parseInt(lstrwev);
                    scaleBean.setWeight(wev);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    scaleBean.setWeightIsError(true);
                }

                // The tare digits follow the 'T' marker. A parse failure here sets the same
                // weightIsError flag used for the weight, so the two faults cannot be told apart.
                for (int j=0; j < 5; j++) {
                    tdata[j] = bytes[i+13+j];
                }
                String lstrtev = new String(tdata);
                try {
                    int tev = Integer.parseInt(lstrtev);
                    scaleBean.setTareWeight(tev);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    scaleBean.setWeightIsError(true);
                }

                int[] bitvals = byteToBits(bytes[i+8]);
                scaleBean.setUnderLoad(bitvals [7]);
                scaleBean.setOverLoad(bitvals[6]);
                scaleBean.setStableSign(bitvals[4]);
                scaleBean.setZeroSign(bitvals[3]);
                String dotStr = String.valueOf(bitvals[1]) + String.valueOf(bitvals[0]);
                int dotnumbers = binaryToDecimal(dotStr);
                scaleBean.setDotNumbers(dotnumbers);
                // Stores the whole raw status byte as the tare weight type, unlike the individual
                // bits extracted above.
                scaleBean.setTareWeightType(bytes[i+8]);
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the Calviren parsers, this loop does not stop at a match. Every matching frame in the
     * buffer is parsed in turn, so the last one decides the fields. The 11-byte frame carries
     * weight only, and the 15-byte frame carries weight and tare. The decimal count is fixed at 3.
     */
    public ScaleBean parseRevWeight_WOOEE_POS(byte[] bytes) {
        final int len = bytes.length;
        for (int i = 0; i < len; i++) {
            if (len >= i + 11 && ((int)bytes[i+0] & 0xFF) == 0xAA && bytes[i+1] == 0x07 && bytes[i+2] == 0x21 && bytes[i+10] == 0x2F) {
                scaleBean.setisWeightData(true);
                scaleBean.setDotNumbers(3);

                // The frame is treated as plus when bit 7 of byte +3 is set.
                boolean currentPlus = (((int)bytes[i+3] & 0x80) == 0x80);
                scaleBean.setPlus(currentPlus);

                // Bytes +5..+8 are read as a big-endian 32-bit value through hex text. For
                // example, 00 00 04 D2 formats to "000004d2" and parses to 1234. %02x prints a
                // negative byte as its unsigned two-digit form. When byte +5 is 0x80 or more, the
                // eight digits exceed the int range, parseInt throws, and weightIsError is set.
                String wevstr = String.format("%02x%02x%02x%02x", bytes[i+5],bytes[i+6],bytes[i+7],bytes[i+8]);
                try {
                    scaleBean.setWeight(Integer.parseInt(wevstr, 16));
                    // In this frame type, stableSign is set only after the weight parses. The
                    // 15-byte branch below sets it before parsing.
                    scaleBean.setStableSign(1);
                }
                catch (Exception e)
                {
                    scaleBean.setWeightIsError(true);
                    e.printStackTrace();
                }
            }
            else if (len >= i + 15 && ((int)bytes[i+0] & 0xFF) == 0xAA && bytes[i+1] == 0x0B && bytes[i+2] == 0x20 && bytes[i+14] == 0x2F) {
                scaleBean.setisWeightData(true);
                scaleBean.setDotNumbers(3);
                scaleBean.setStableSign(1);

                boolean currentPlus = (((int)bytes[i+3] & 0x80) == 0x80);
                scaleBean.setPlus(currentPlus);

                String wevstr = String.format("%02x%02x%02x%02x", bytes[i+5],bytes[i+6],bytes[i+7],bytes[i+8]);
                try {
                    scaleBean.setWeight(Integer.parseInt(wevstr, 16));
                }
                catch (Exception e)
                {
                    scaleBean.setWeightIsError(true);
                    e.printStackTrace();
                }

                // Tare uses the same 4-byte big-endian hex decoding from bytes +9..+12.
                String tarestr = String.format("%02x%02x%02x%02x", bytes[i+9],bytes[i+10],bytes[i+11],bytes[i+12]);
                try {
                    scaleBean.setTareWeight(Integer.parseInt(tarestr, 16));
                }
                catch (Exception e)
                {
                    scaleBean.setWeightIsError(true);
                    e.printStackTrace();
                }
            }
        }
        return scaleBean;

    }

    /**
     * Examines only offset 0 rather than scanning. Frame layout: 0x02, a sign byte '+' or '-', six
     * ASCII digits at 2..7, a decimal-count digit at 8, '1' at 9, a check character at 10, then
     * 0x03 and 0x00 at 11 and 12.
     */
    public boolean parseRevWeight_WOOEE_ASK2(byte[] bytes) {
        final int len = bytes.length;

        if (len>0 && len >= 13 && bytes[0] == 0x02 && (bytes[1] == 0x2B || bytes[1] == 0x2D) && bytes[9] == 0x31 && bytes[11] == 0x03 && bytes[12] == 0x00) {
            scaleBean.setisWeightData(true);

            boolean currentPlus = ((int)bytes[1] & 0xFF) == 0x2B;
            scaleBean.setPlus(currentPlus);

            byte[] wdata = new byte[6];

            for (int i = 0; i < 6; i++) {
                wdata[i] = bytes[i+2];

                // A non-digit in any of the six positions rejects the frame with the error flag
                // set before any weight is stored. The logged array may still be partly filled at
                // that point.
                if (wdata[i] < (byte)0x30 || wdata[i] > (byte)0x39)
                {
                    Log.e("Y1Utils", "data exception: " + FuncUtils.ByteArrToHex(wdata));
                    scaleBean.setWeightIsError(true);
                    return false;
                }
            }

            // Byte 8 is not range-checked: '3' gives 3 decimals, and any other byte gives its
            // difference from '0', which may be negative.
            int datavalue = bytes[8] - 0x30;
            scaleBean.setDotNumbers(datavalue);

            String lstrwev = new String(wdata);

            try {
                int wev = Integer.parseInt(lstrwev);

                // Check rule: add 9 to the weight, format it as uppercase hex padded to width 2,
                // and compare the last character with byte 10. For example, weight 1234 gives 1243
                // = 0x4DB, text "4DB", so byte 10 must be 'B'. Weight 0 gives " 9", so byte 10
                // must be '9'.
                String pstr = String.format("%2X", wev+0x09);
                char tchar = pstr.charAt(pstr.length()-1);
                if (bytes[10] != (byte)tchar)
                {
                    Log.e("Y1Utils", String.format("check sum error lastChar=%c,source=%2X,wev=%d,str=%s", tchar, bytes[10], wev, pstr));
                    scaleBean.setWeightIsError(true);
                    return false;
                }

                scaleBean.setWeight(wev);
                scaleBean.setStableSign(1);

                Log.e("Y1Utils", String.format("lastChar=%c,source=%2X,wev=%d,str=%s", tchar, bytes[10], wev, pstr));

            }
            catch (Exception e)
            {
                scaleBean.setWeightIsError(true);
                e.printStackTrace();
            }

            // Reaching here means a frame was recognised. The weight is stored only if the check
            // character matched.
            return true;
        }

        return false;
    }

    /**
     * Tries the reply shapes in order: a weight frame, a 3-byte status reply, a version reply ('I'
     * at byte 1), a tare reply ('T' at byte 1), and finally the 'S' frame parser. The longer
     * weight frame is tested first, so its CR and LF bytes are never mistaken for a shorter reply.
     */
    public boolean parseRevWeight_SHEKEL_Advanced2(byte[] data) {
        final int len = data.length;
        scaleBean.InitScaleBean();

        if (len>0) {
            // Weight frame: CR at 0, a state character at 1 (anything but 'S'), and six characters
            // at 2..7 with '.' at 4, such as "01.250", followed by LF at 9.
            if (len >= 10 && data[0] == 0x0D && data[9] == 0x0A && data[1] != 0x53 && data[4] == 0x2E) {
                Log.e("Y1Utils", "parseRevWeight_SHEKEL_Advanced1");
                scaleBean.setisWeightData(true);
                scaleBean.setPlus(true);
                scaleBean.setDotNumbers(3);

                scaleBean.setWeightIsError(false);

                // Multiplier applied to the parsed weight. The '-' state sets it to -1, so
                // "01.250" is stored as -1250 while plus stays true.
                int zeroState = 1;

                char xstatechar = (char)data[1];
                // 'U' clears stableSign and every other state sets it. The '-' and 'H' branches
                // below then clear it again.
                if (xstatechar=='U')
                {	//未稳定
                    scaleBean.setStableSign(0);
                }
                else
                    scaleBean.setStableSign(1);

                if (xstatechar=='-')
                {
                    zeroState = (-1);
                    scaleBean.setStableSign(0);
                    scaleBean.setZeroSign(0);
                    // This zero is overwritten when getWeightValue parses the digits below. It
                    // survives only if that parse fails.
                    scaleBean.setWeight(0);
                }
                else if (xstatechar=='Z')
                {
                    Log.e("ScaleUtils", "zero ok");
                }
                else if (xstatechar=='F')
                {
                    Log.e("ScaleUtils", "zero Fail");
                }
                else if (xstatechar=='H')
                {
                    scaleBean.setStableSign(0);
                    scaleBean.setZeroSign(0);
                    scaleBean.setWeightIsError(true);
                }

                boolean wevvalid = getWeightValue(data, 2, 6);
                int wev = scaleBean.getWeight();
                // If getWeightValue failed, the multiplier is applied to whatever weight the bean
                // already holds.
                int fwev = zeroState*wev;
                scaleBean.setWeight(fwev);

                return wevvalid;
            }
            else if (len >= 3 && data[0] == 0x0D && data[2] == 0x0A)
            {
                // Three-byte reply of CR, a code and LF. It is not weight data, and it returns
                // true for any code. Only 'F' is logged.
                scaleBean.setisWeightData(false);

                char xchar = (char)data[1];
                if (xchar=='F')
                {
                    Log.e("ScaleUtils", "Recv Fail");
                }
                return true;
            }
            else if (len >= 8 && data[1] == 0x49 && data[0] == 0x0D && data[7] == 0x0A)	//读取版本号
            {
                scaleBean.setisWeightData(false);
                byte[] tdata = new byte[4];
                for (int i = 0; i < 4; i++) {
                    tdata[i] = data[i+2];

                    if (tdata[i] < (byte)0x30 || tdata[i] > (byte)0x39)
                    {
                        Log.e("Y1Utils", "data exception: " + FuncUtils.ByteArrToHex(tdata));
                        return false;
                    }
                }

                String str = new String(tdata);
                scaleBean.setVersion(str);
                return true;
            }
            else if (len >= 8 && data[1] == 0x54 && data[0] == 0x0D && data[7] == 0x0A)	//读取去皮重量
            {
                scaleBean.setisWeightData(true);
                byte[] tdata = new byte[4];
                for (int i = 0; i < 4; i++) {
                    tdata[i] = data[i+2];

                    if (tdata[i] < (byte)0x30 || tdata[i] > (byte)0x39)
                    {
                        Log.e("Y1Utils", "data exception: " + FuncUtils.ByteArrToHex(tdata));
                        scaleBean.setWeightIsError(true);
                        return false;
                    }
                }

                String str = new String(tdata);
                scaleBean.setDotNumbers(3);
                scaleBean.setTareWeight(Integer.parseInt(str));
                scaleBean.setWeight(0);
                return true;
            }
            else
                return ParseWeight_SHEKEL_Other(data);
        }
        return false;
    }

    /**
     * Same order of reply shapes as Advanced2. The differences: the weight frame treats state 'E'
     * as stable and zero and never negates the weight. The 3-byte reply flags 'H' and 'L' as
     * errors with weight 0. A bad version digit also sets weightIsError.
     */
    public boolean parseRevWeight_SHEKEL_Advanced1(byte[] data) {
        final int len = data.length;
        scaleBean.InitScaleBean();
        if (len>0) {
            if (len >= 10 && data[0] == 0x0D && data[9] == 0x0A && data[1] != 0x53 && data[4] == 0x2E) {
                scaleBean.setisWeightData(true);
                Log.e("Y1Utils", "parseRevWeight_SHEKEL_Advanced1");
                scaleBean.setPlus(true);
                scaleBean.setDotNumbers(3);

                char xstatechar = (char)data[1];
                if (xstatechar=='U')
                {	//未稳定
                    scaleBean.setStableSign(0);
                }
                else
                    scaleBean.setStableSign(1);

                if (xstatechar=='E')
                {
                    scaleBean.setStableSign(1);
                    scaleBean.setZeroSign(1);
                    // Overwritten by getWeightValue below, so the 'E' state keeps only its stable
                    // and zero flags unless the digit parse fails.
                    scaleBean.setWeight(0);
                }
                else if (xstatechar=='Z')
                {
                    Log.e("ScaleUtils", "zero ok");
                }
                else if (xstatechar=='F')
                {
                    Log.e("ScaleUtils", "zero Fail");
                }

                // The window is bytes 2..7 with '.' at 4. For example, "01.250" becomes weight
                // 1250 at 3 decimals. The boolean returned is whether that text parsed.
                return getWeightValue(data, 2, 6);
            }
            else if (len >= 3 && data[0] == 0x0D && data[2] == 0x0A)
            {
                scaleBean.setisWeightData(false);
                char xchar = (char)data[1];
                if (xchar=='F')
                {
                    Log.e("ScaleUtils", "Recv Fail");
                }
                else if (xchar=='H')
                {
                    scaleBean.setStableSign(0);
                    scaleBean.setZeroSign(0);
                    scaleBean.setWeight(0);
                    scaleBean.setWeightIsError(true);
                }
                else if (xchar=='L')
                {
                    scaleBean.setStableSign(0);
                    scaleBean.setZeroSign(0);
                    scaleBean.setWeight(0);
                    scaleBean.setWeightIsError(true);
                }
                return true;
            }
            else if (len >= 8 && data[1] == 0x49 && data[0] == 0x0D && data[7] == 0x0A)	//读取版本号
            {
                scaleBean.setisWeightData(false);
                byte[] tdata = new byte[4];
                for (int i = 0; i < 4; i++) {
                    tdata[i] = data[i+2];

                    if (tdata[i] < (byte)0x30 || tdata[i] > (byte)0x39)
                    {
                        Log.e("Y1Utils", "data exception: " + FuncUtils.ByteArrToHex(tdata));
                        scaleBean.setWeightIsError(true);
                        return false;
                    }
                }

                String str = new String(tdata);
                scaleBean.setVersion(str);
                return true;
            }
            else if (len >= 8 && data[1] == 0x54 && data[0] == 0x0D && data[7] == 0x0A)	//读取去皮重量
            {
                scaleBean.setisWeightData(true);
                byte[] tdata = new byte[4];
                for (int i = 0; i < 4; i++) {
                    tdata[i] = data[i+2];

                    if (tdata[i] < (byte)0x30 || tdata[i] > (byte)0x39)
                    {
                        Log.e("Y1Utils", "data exception: " + FuncUtils.ByteArrToHex(tdata));
                        scaleBean.setWeightIsError(true);
                        return false;
                    }
                }

                String str = new String(tdata);
                scaleBean.setDotNumbers(3);
                scaleBean.setTareWeight(Integer.parseInt(str));
                scaleBean.setWeight(0);
                return true;
            }
            else
                return ParseWeight_SHEKEL_Other(data);
        }
        return false;
    }

    /**
     * Basic frames are one byte shorter: CR at 0, six characters at 1..6 with '.' at 3, such as
     * "12.345", and LF at 8. Weights are always marked stable and plus. Unlike the Advanced
     * parsers, the 3-byte reply and the version reply both mark the bean as weight data.
     */
    public boolean parseRevWeight_SHEKEL_Basic(byte[] data) {
        final int len = data.length;
        scaleBean.InitScaleBean();
        if (len>0) {
            if (len >= 9 && data[0] == 0x0D && data[8] == 0x0A && data[1] != 0x53 && data[3] == 0x2E) {
                scaleBean.setisWeightData(true);
                Log.e("Y1Utils", "parseRevWeight_SHEKEL_Basic");
                scaleBean.setPlus(true);
                scaleBean.setDotNumbers(3);
                scaleBean.setStableSign(1);

                // Parses the window at bytes 1..6. For example, "12.345" gives 12345.
                return getWeightValue(data, 1, 6);

            }
            else if (len >= 3 && data[0] == 0x0D && data[2] == 0x0A)
            {
                // Falls through to the shared return true below for every code, including 'F'.
                scaleBean.setisWeightData(true);

                char xchar = (char)data[1];
                if (xchar=='F')
                {
                    Log.e("ScaleUtils", "Recv Fail");
                }
                else if (xchar=='H')
                {
                    scaleBean.setStableSign(0);
                    scaleBean.setZeroSign(0);
                    scaleBean.setWeight(0);
                    scaleBean.setWeightIsError(true);
                }
                else if (xchar=='L')
                {
                    scaleBean.setStableSign(0);
                    scaleBean.setZeroSign(0);
                    scaleBean.setWeight(0);
                    scaleBean.setWeightIsError(true);
                }
            }
            else if (len >= 7 && data[1] != 0x53 && data[0] == 0x0D && data[6] == 0x0A)	//读取版本号
            {
                scaleBean.setisWeightData(true);
                byte[] tdata = new byte[4];
                for (int i = 0; i < 4; i++) {
                    tdata[i] = data[i+2];

                    if (tdata[i] < (byte)0x30 || tdata[i] > (byte)0x39)
                    {
                        Log.e("Y1Utils", "data exception: " + FuncUtils.ByteArrToHex(tdata));
                        scaleBean.setWeightIsError(true);
                        return false;
                    }
                }

                String str = new String(tdata);
                scaleBean.setVersion(str);

            }
            else
                return ParseWeight_SHEKEL_Other(data);

            // Reached by the 3-byte and version branches. It marks weight data again and reports
            // success.
            scaleBean.setisWeightData(true);
            return true;
        }
        return false;
    }

    /**
     * Clears the bean and marks any CR 'S' frame as weight data, read from the digits and '.'
     * after the 'S' and scaled by 1000: "01.250" gives 1250. It returns true whether or not a
     * frame was found.
     */
    public boolean ParseWeight_SHEKEL_Other(byte[] data)
    {
        final int len = data.length;
        scaleBean.InitScaleBean();
        for (int i = 0; i < len; i++) {
            // Every offset holding CR followed by 'S', with at least 8 bytes from there, counts as
            // a frame. Each later match re-parses and overwrites the weight.
            if (len >= i+8 && data[i+0] == 0x0D && data[i+1] == 0x53) {
                scaleBean.setisWeightData(true);
                StringBuffer buffer = new StringBuffer("");

                // Collects every digit or '.' from i+2 to the end of the whole buffer, skipping
                // other bytes after logging them. The trailing LF is therefore dropped, and digits
                // from any following frame are appended too.
                for (int j=2; i+j < (len); j++) {
                    if (data[i+j] >= 0x30 && data[i+j] <= 0x39 || (data[i+j]==0x2E))
                    {
                        buffer.append((char)data[i+j]);
                    }
                    else
                    {
                        Log.e("Y1Utils", "data exception: ");
                    }
                }
                scaleBean.setDotNumbers(3);
                try {
                    // An empty buffer or text with more than one '.' makes parseDouble throw,
                    // which only sets weightIsError. The method still returns true.
                    scaleBean.setWeight((int) Math.round(Double.parseDouble(buffer.toString()) * 1000));
                } catch (Exception e) {
                    e.printStackTrace();
                    scaleBean.setWeightIsError(true);
                }
            }
        }
        return true;
    }



    /**
     * Scans for the first 15-byte frame: 0x01 0x02, a status byte at +2 ('S' means stable), a sign
     * at +3 (space for plus, '-' for minus), six characters at +4..+9 with '.' at +6, and 0x03
     * 0x04 at +13..+14. The bean is reset first, so a buffer with no frame returns false with a
     * cleared bean.
     */
    public boolean parseRevWeight_OS2X1(byte[] bytes) {
        final int len = bytes.length;
        scaleBean.InitScaleBean();
        for (int i = 0; i < len; i++) {
            if (len >= i+15 && bytes[i+0] == 0x01 && bytes[i+1] == 0x02 && (bytes[i+3] == 0x20 || bytes[i+3] == 0x2D) && bytes[i+13] == 0x03 && bytes[i+14] == 0x04 && bytes[i+6] == 0x2E) {
                scaleBean.setisWeightData(true);

                boolean currentPlus = ((int)bytes[i+3] & 0xFF) == 0x20;
                scaleBean.setPlus(currentPlus);

                scaleBean.setDotNumbers(3);

                byte[] wdata = new byte[6];
                for (int j=0; j < 6; j++) {
                    wdata[j] = bytes[i+4+j];

                    // The '.' is allowed anywhere in the six characters. A second '.' passes this
                    // check but makes parseDouble throw below.
                    if (wdata[j] < (byte)0x30 || wdata[j] > (byte)0x39)
                    {
                        if (wdata[j] == 0x2E)
                            continue;
                        Log.e("Y1Utils", "data exception: " + FuncUtils.ByteArrToHex(wdata));
                        scaleBean.setWeightIsError(true);
                        return false;
                    }
                }

                try {
                    String lstrwev = new String(wdata);
                    double dwev = Double.parseDouble(lstrwev);
                    // Scales by 1000 and rounds. For example, "01.250" gives 1250, matching the
                    // fixed 3 decimals.
                    long lwev = Math.round(dwev * 1000);
                    scaleBean.setWeight((int) lwev);
                    scaleBean.setStableSign((bytes[i+2] == 0x53) ? 1 : 0);
                    // The zero flag comes from bit 4 of an optional 16th byte. When the buffer
                    // ends at +14, zeroSign keeps its reset value.
                    if (len > i+15)
                    {
                        byte eventbyte = bytes[i+15];
                        int isZero = ((eventbyte & 0x10) == 0x10) ? 1 : 0;
                        scaleBean.setZeroSign(isZero);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    scaleBean.setWeightIsError(true);
                }

                // Returns true for any recognised frame, even when the weight text failed to
                // parse.
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the first 'T' anywhere in the buffer. Only if a CR sits six bytes later are the five
     * bytes between read as the tare. For example, 'T' "00250" CR gives 250. Otherwise, or with no
     * 'T', it returns 0. A later 'T' is not tried. Non-digit text throws NumberFormatException to
     * the caller.
     */
    public int parseTareWeight(byte[] bytes) {
        int tare = 0;
        final int len = bytes.length;
        int tstart = (-1);
        for (int i = 0; i < len; i++) {
            if (bytes[i] == 0x54)
            {
                tstart = i;
                break;
            }
        }

        if (tstart != -1)
        {
            if (tstart + 6 < len && bytes[tstart+6] == 13)
            {
                byte[] wdata = new byte[5];
                for (int i = 0; i < 5; i++) {
                    wdata[i] = bytes[tstart + 1 + i];
                }
                String tvalue = new String(wdata);
                tare = Integer.parseInt(tvalue);
            }
        }
        return tare;
    }

    public String parseVersion(byte[] bytes) {
        // Buffers shorter than 11 bytes give an empty string.
        if (bytes.length < (15-4))
            return "";

        int versionstart = (-1);
        final int len = bytes.length;
        for (int i = 0; i < len; i++) {
            // Header 0x02 0xC2 0x03 followed by 'V'. The start index points at the 'V' itself, so
            // the 'V' is part of the returned text.
            if (bytes[i] == 0x02 && i+3 < len && bytes[i+1] == (byte)0xC2 && bytes[i+2] == (byte)0x03 && bytes[i+3] == 0x56)
            {
                versionstart = i+3;
                break;
            }
        }

        if (versionstart != -1)
        {
            // The last byte of the buffer is never copied, and copying stops early at CR. For
            // example, 02 C2 03 'V' '1' '.' '0' CR gives versionstart 3 and searchLen 4, so "V1.0"
            // is returned.
            int searchLen = (len-1)-versionstart;
            byte[] wdata = new byte[searchLen];
            int j = 0;
            for (; j < searchLen && bytes[versionstart+j] != 0x0D; j++) {
                wdata[j] = bytes[versionstart+j];
            }

            return new String(wdata, 0, j);
        }

        String retstr = "";

        for (int i = 0; i < len; i++) {
            // Fallback header 0x02 'V' 0x03 'V', again starting the text at the second 'V'. Text
            // is returned only when a CR ends it.
            if (len >= i+11 && bytes[i+0] == 0x02 && bytes[i+1] == 0x56 && bytes[i+2] == 0x03 && bytes[i+3] == 0x56)
            {
                for (int j=3; j < len; j++) {
                    if (bytes[i+j] == 0x0D)
                        return retstr;
                    retstr += (char)bytes[i+j];
                }
            }
        }
        return "";
    }

    /**
     * Exactly 12 bytes is read as one Calviren1-style frame. 19 or more bytes is read as
     * Calviren2-style frames. Lengths 13..18 return the reset bean. Non-digit weights throw to the
     * caller.
     */
    public ScaleBean parseWeight(byte[] bytes) {
        scaleBean.InitScaleBean();
        byte[] wdata = new byte[5];
        byte[] tdata = new byte[5];

        if (bytes.length==12)
        {
            if (bytes[0] == (byte) 0x02)
            {
                // Here any byte but '-' means plus, with no frame-end check beyond the length of
                // exactly 12.
                boolean currentPlus = (bytes[1] != (byte)0x2D);
                scaleBean.setPlus(currentPlus);

                for (int i=0; i < 5; i++) {
                    wdata[i] = bytes[i+2];
                }

                String stwev = new String(wdata);
                int twev = Integer.parseInt(stwev);
                scaleBean.setWeight(twev);


                int[] bitvals = byteToBits(bytes[8]);
                scaleBean.setUnderLoad(bitvals [7]);
                scaleBean.setOverLoad(bitvals[6]);
                scaleBean.setStableSign(bitvals[4]);
                scaleBean.setZeroSign(bitvals[3]);
                // This layout takes the decimal count from bits 2..0, range 0 to 7, where the
                // Calviren parsers use only bits 1..0.
                String dotStr = String.valueOf(bitvals[2]) + String.valueOf(bitvals[1]) + String.valueOf(bitvals[0]);
                int dotnumbers = binaryToDecimal(dotStr);
                scaleBean.setDotNumbers(dotnumbers);
            }
        }
        else if (bytes.length >= 19)
        {
            int datalen = bytes.length;
            // Strips trailing 0x00 padding, but never below 19 bytes. The loop stops at the first
            // non-zero byte from the end.
            for (int i = datalen; i > 19; i--)
            {
                if (bytes[i-1] == 0x00)
                {

                    datalen--;
                }
                else
                    break;
            }
            // Selects the start of the last whole 19-byte block. For example, 40 bytes ending in
            // two zero bytes gives datalen 38 and bpos 19. With 45 bytes and no padding, bpos is
            // also 19, and the last 7 bytes are ignored.
            int bpos = ((datalen / 19) - 1) * 19;

            // Only the 0x02 start and the 'T' marker are checked. The CR positions are not.
            if (bytes[bpos] == 0x02 && bytes[bpos+12] == 0x54)
            {
                boolean currentPlus = (bytes[bpos+1] != 0x2D);
                scaleBean.setPlus(currentPlus);

                for (int i=0; i < 5; i++) {
                    wdata[i] = bytes[bpos+i+2];
                }

                String stwev = new String(wdata);
                int twev = Integer.parseInt(stwev);
                scaleBean.setWeight(twev);


                for (int i=0; i < 5; i++) {
                    tdata[i] = bytes[bpos+i+13];
                }

                String sttev = new String(tdata);
                int ttev = Integer.parseInt(sttev);
                scaleBean.setTareWeight(ttev);


                int[] bitvals = byteToBits(bytes[bpos+8]);
                scaleBean.setUnderLoad(bitvals [7]);
                scaleBean.setOverLoad(bitvals[6]);
                scaleBean.setStableSign(bitvals[4]);
                scaleBean.setZeroSign(bitvals[3]);
                String dotStr = String.valueOf(bitvals[2]) + String.valueOf(bitvals[1]) + String.valueOf(bitvals[0]);
                int dotnumbers = binaryToDecimal(dotStr);
                scaleBean.setDotNumbers(dotnumbers);
                // As in Calviren2, the raw status byte is kept as the tare weight type.
                scaleBean.setTareWeightType(bytes[bpos+8]);
            }
        }

        return scaleBean;
    }

    /*
    * 获取重量数据
    *
    * @return 重量数据是否合法
    * */
    public Boolean getWeightValue(byte[] data, int data_start, int data_size){
        byte[] wdata = new byte[data_size];

        for (int i = 0; i < data_size; i++) {
            wdata[i] = data[i + data_start];

            if (wdata[i] < (byte)0x30 || wdata[i] > (byte)0x39)
            {
                if (wdata[i] == 0x2E)
                    continue;

                Log.e("Y1Utils", "data exception: " + FuncUtils.ByteArrToHex(wdata));
                scaleBean.setWeightIsError(true);
                return false;
            }
        }
        try {
            String lstrwev = new String(wdata);
            // The text is scaled by 1000 and rounded. For example, "12.345" gives 12345. A window
            // with two dots makes parseDouble throw; that sets the error flag and returns false.
            double dwev = Double.parseDouble(lstrwev);
            long lwev = Math.round(dwev * 1000);
            scaleBean.setWeight((int) lwev);

            Log.e("Y1Utils", "setWeight=" + lwev);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            scaleBean.setWeightIsError(true);
        }

        return false;
    }

    /**
     * Returns true when the buffer has at least 11 bytes, ends in CR, and contains the same 0x02
     * 0xC2 0x03 'V' header that parseVersion looks for. The computed start index is used only as a
     * found flag.
     */
    public boolean isCheckVersionCmd(byte[] bytes) {
        final int len = bytes.length;
        int versionstart = (-1);
        if (len>=11) {
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] == (byte) 0x02 && i + 3 < bytes.length
                        && bytes[i + 1] == (byte) 0xC2 && bytes[i + 2] == (byte) 0x03 && bytes[i + 3] == (byte) 0x56 && bytes[bytes.length - 1] == (byte) 0x0D)
                {
                    versionstart = i + 3;
                    break;
                }
            }
        }

        if (versionstart != -1)
            return true;
        return false;
    }

    /**
     * Plain substring search for the ASCII bytes "F_OK" anywhere in the buffer. It returns 1 on
     * the first match and 0 otherwise. A buffer shorter than 4 bytes skips the loop and gives 0.
     */
    public byte parseFullLearnData(byte[] bytes) {
        String fullStr = "F_OK";
        byte[] fdata = fullStr.getBytes();
        final int flen = fdata.length;

        final int clen = bytes.length;
        for (int i = 0; i < clen -  flen + 1; i++) {
            boolean match = true;
            for (int j = 0; j < flen; j++) {
                if (bytes[i+j] != fdata[j] )
                {
                    match = false;
                    break;
                }
            }

            if (match)
            {
                return (byte)1;
            }
        }
        return 0;
    }

    /**
     * Same substring search as parseFullLearnData, but for "Z_OK".
     */
    public byte parseZeroLearnData(byte[] bytes) {
        String zeroStr = "Z_OK";
        byte[] zdata = zeroStr.getBytes();
        final int zlen = zdata.length;

        final int clen = bytes.length;
        for (int i = 0; i < clen - zlen + 1; i++) {
            boolean match = true;
            for (int j = 0; j < zlen; j++) {
                if (bytes[i+j] != zdata[j] )
                {
                    match = false;
                    break;
                }
            }

            if (match)
            {
                return (byte)1;
            }
        }
        return 0;
    }

    /*
     * 防作弊开启/关闭（c0h模式）
     * 0:关闭防作弊
     * 1:开启防作弊
     * */
    public int parseAntiCheating(byte[] bytes) {
        int antiCheating = -1;
        for (int i = 0; i < bytes.length; i++) {
            if( bytes[i] == (byte)0x02 &&
                    i + 5 < bytes.length &&
                    bytes[i + 1] == (byte)0xC0 && bytes[i + 2] == (byte)0x03 &&
                    (bytes[i + 3] == (byte)0x30 || bytes[i + 3] == (byte)0x31) && bytes[i + 5] == (byte)0x0D) {
                if (bytes[i + 3] == (byte)0x30)
                {
                    return 0;
                }
                else if (bytes[i + 3] == (byte)0x31)
                {
                    return 1;
                }
            }
        }
        return antiCheating;
    }

    /**
     * Builds a new ProgramBean instead of touching the shared scaleBean. It looks for the first
     * 20-byte frame 0x02 0xC1 0x03 … CR. Bytes +3..+10 are decoded as text and only printed, and
     * bytes +11..+18 are stored as the crc. With no frame, the bean comes back with crc unset.
     */
    public ScaleBean.ProgramBean parseProgramInfo(byte[] bytes) {
        ScaleBean.ProgramBean info = new ScaleBean.ProgramBean();
        int ProgramBoot_2c1h = -1;
        for (int i = 0; i < bytes.length; i++) {
            if( bytes[i] == (byte)0x02 &&
                    i + 19 < bytes.length &&
                    bytes[i + 1] == (byte)0xC1 && bytes[i + 2] == (byte)0x03 && bytes[i + 19] == (byte)0x0D) {
                ProgramBoot_2c1h = i;
                break;
            }
        }

        if (ProgramBoot_2c1h != -1) {
            byte[] chipver = new byte[8];
            for (int i=0; i<chipver.length; i++) {
                chipver[i] = bytes[ProgramBoot_2c1h + 3 + i];
            }
            String lenversion = new String(chipver);
            System.out.println("len:" + lenversion);

            byte[] strsocid = new byte[8];
            for (int j=0; j<strsocid.length; j++) {
                strsocid[j] = bytes[ProgramBoot_2c1h + 11 + j];
            }
            String crcversion = new String(strsocid);
            System.out.println("crc:" + crcversion);
            info.setCrc(crcversion);
        }
        return info;
    }

}
