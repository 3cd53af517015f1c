// Stand-in for the LZO compression library (LZO_Compress) bundled with a printer SDK; no registry
// serves it. It writes a valid LZO1X stream: literal runs and matches of up to 16 KiB back
// (M3 codes), closed by the end marker, so an LZO1X decoder gives back the input.
package LZO_Compress;

public class LZOCompress {
    public static final int LZO_E_OK = 0;
    public static final int LZO_E_OUTPUT_OVERRUN = -5;
    private static final int MAX_DISTANCE = 0x4000;
    private static final int HASH_BITS = 14;

    private byte[] out;
    private int op;

    /**
     * Compresses in[0..inLen) into out; outLen[0] gets the compressed size. workMem is not needed.
     * Returns LZO_E_OK, or LZO_E_OUTPUT_OVERRUN (outLen[0] = 0) when out is too small.
     */
    public int lzoCompressData(byte[] in, int inLen, byte[] out, int[] outLen, byte[] workMem) {
        this.out = out;
        this.op = 0;
        outLen[0] = 0;
        try {
            int[] table = new int[1 << HASH_BITS];
            java.util.Arrays.fill(table, -1);
            int ip = 0;
            int litStart = 0;
            int lastMatchStatePos = -1; // position in out of the last match's first distance byte
            while (ip + 3 <= inLen) {
                int h = hash(in, ip);
                int cand = table[h];
                table[h] = ip;
                if (cand >= 0 && ip - cand <= MAX_DISTANCE && in[cand] == in[ip] && in[cand + 1] == in[ip + 1] && in[cand + 2] == in[ip + 2]) {
                    int len = 3;
                    while (ip + len < inLen && in[cand + len] == in[ip + len]) len++;
                    lastMatchStatePos = literals(in, litStart, ip - litStart, lastMatchStatePos);
                    lastMatchStatePos = match(len, ip - cand);
                    ip += len;
                    litStart = ip;
                } else {
                    ip++;
                }
            }
            literals(in, litStart, inLen - litStart, lastMatchStatePos);
            put(0x11);
            put(0);
            put(0);
            outLen[0] = op;
            return LZO_E_OK;
        } catch (ArrayIndexOutOfBoundsException e) {
            outLen[0] = 0;
            return LZO_E_OUTPUT_OVERRUN;
        }
    }

    private static int hash(byte[] b, int i) {
        int v = (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8 | (b[i + 2] & 0xFF) << 16;
        return (v * 0x9E3779B1) >>> (32 - HASH_BITS);
    }

    /**
     * Writes n literals. After a match, up to 3 go into that match's low bits; at the start of the
     * stream a run of 1 to 238 is written as 17 + n.
     */
    private int literals(byte[] in, int from, int n, int lastMatchStatePos) {
        if (n == 0) return lastMatchStatePos;
        if (lastMatchStatePos >= 0 && n <= 3) {
            out[lastMatchStatePos] |= (byte) n;
        } else if (lastMatchStatePos < 0 && op == 0 && n <= 238) {
            put(17 + n);
        } else if (n <= 18) {
            put(n - 3);
        } else {
            put(0);
            int rem = n - 3 - 15;
            while (rem > 255) {
                put(0);
                rem -= 255;
            }
            put(rem);
        }
        for (int i = 0; i < n; i++) put(in[from + i] & 0xFF);
        return -1;
    }

    /**
     * Writes an M3 match; returns where its first distance byte stands.
     */
    private int match(int len, int distance) {
        int t = len - 2;
        if (t <= 31) {
            put(0x20 | t);
        } else {
            put(0x20);
            int rem = t - 31;
            while (rem > 255) {
                put(0);
                rem -= 255;
            }
            put(rem);
        }
        int d = distance - 1;
        int pos = op;
        put((d & 63) << 2);
        put(d >> 6);
        return pos;
    }

    private void put(int b) {
        out[op++] = (byte) b;
    }
}
