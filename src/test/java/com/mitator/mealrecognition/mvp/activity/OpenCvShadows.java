/*
 * Each Mat is a long id handed out by alloc: its rows, cols and type are kept in shape, and its
 * values in data as doubles, row by row and channel by channel. The Mat shadow creates, clones,
 * measures and fills these entries. The Utils shadow turns an ARGB bitmap into a four-channel
 * entry and back. The Imgproc shadow solves a 3x3 transform from two point Mats and resamples one
 * entry into another. The maps are static and n_delete frees nothing, so entries remain until a
 * caller clears the maps.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * OpenCV's native library can't be loaded here: these shadows keep a Mat's data in Java and do
 * the few operations the tray crop uses (bitmap to Mat and back, a perspective transform from four
 * point pairs, and its warp, nearest pixel).
 */
public class OpenCvShadows {
    static final Map<Long, double[]> data = new HashMap<>();
    static final Map<Long, int[]> shape = new HashMap<>(); // rows, cols, type
    /**
     * Ids start at 1 and only grow, so no Mat gets id 0.
     */
    static long next = 1;

    static long alloc(int rows, int cols, int type) {
        long id = next++;
        shape.put(id, new int[]{rows, cols, type});
        // The values start at zero; for example alloc(3, 3, 6) gives 9 doubles.
        data.put(id, new double[rows * cols * channels(type)]);
        return id;
    }

    static int channels(int type) {
        // The bits above the lowest three hold the channel count minus one: 24 >> 3 = 3 gives 4
        // channels, and 6 >> 3 = 0 gives 1.
        return (type >> 3) + 1;
    }

    @Implements(className = "org.opencv.core.Mat", isInAndroidSdk = false)
    public static class ShadowMat {
        @Implementation
        protected static long n_Mat() {
            return alloc(0, 0, 0);
        }

        @Implementation
        protected static long n_Mat(int rows, int cols, int type) {
            return alloc(rows, cols, type);
        }

        @Implementation
        protected static long n_clone(long self) {
            int[] s = shape.get(self);
            long id = alloc(s[0], s[1], s[2]);
            // The array is cloned, so the copy and the original do not share values.
            data.put(id, data.get(self).clone());
            return id;
        }

        @Implementation
        protected static int n_rows(long self) {
            return shape.get(self)[0];
        }

        @Implementation
        protected static int n_cols(long self) {
            return shape.get(self)[1];
        }

        @Implementation
        protected static int n_type(long self) {
            return shape.get(self)[2];
        }

        @Implementation
        protected static double[] n_size(long self) {
            // A size is width then height, so cols comes before rows.
            return new double[]{shape.get(self)[1], shape.get(self)[0]};
        }

        @Implementation
        protected static int nPutF(long self, int row, int col, int count, float[] values) {
            double[] d = data.get(self);
            // Index of the first channel of (row, col); in a 4-column, 2-channel Mat, (1, 2)
            // starts at (1*4+2)*2 = 12. The count values go on from there in order.
            int start = (row * shape.get(self)[1] + col) * channels(shape.get(self)[2]);
            for (int i = 0; i < count; i++) {
                d[start + i] = values[i];
            }
            return count;
        }

        @Implementation
        protected static void n_delete(long self) {
        }
    }

    @Implements(className = "org.opencv.android.Utils", isInAndroidSdk = false)
    public static class ShadowUtils {
        @Implementation
        protected static void nBitmapToMat2(Bitmap bitmap, long mat, boolean unPremultiply) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            // The Mat's old shape is replaced, whatever it held before.
            shape.put(mat, new int[]{h, w, 24}); // CV_8UC4
            double[] d = new double[w * h * 4];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int c = bitmap.getPixel(x, y), i = (y * w + x) * 4;
                    // Stored as R, G, B, A; the unsigned shift keeps alpha in 0..255.
                    d[i] = (c >> 16) & 0xFF;
                    d[i + 1] = (c >> 8) & 0xFF;
                    d[i + 2] = c & 0xFF;
                    d[i + 3] = (c >>> 24);
                }
            }
            data.put(mat, d);
        }

        @Implementation
        protected static void nMatToBitmap2(long mat, Bitmap bitmap, boolean premultiply) {
            double[] d = data.get(mat);
            // The Mat's width is the row stride while the loops run over the bitmap's size, so the
            // bitmap must be no larger than the Mat.
            int w = shape.get(mat)[1];
            for (int y = 0; y < bitmap.getHeight(); y++) {
                for (int x = 0; x < bitmap.getWidth(); x++) {
                    int i = (y * w + x) * 4;
                    // Values are cast without clamping, so each must lie in 0..255 to pack back
                    // into its byte.
                    bitmap.setPixel(x, y, ((int) d[i + 3] << 24) | ((int) d[i] << 16) | ((int) d[i + 1] << 8) | (int) d[i + 2]);
                }
            }
        }
    }

    @Implements(className = "org.opencv.imgproc.Imgproc", isInAndroidSdk = false)
    public static class ShadowImgproc {
        /**
         * The 3x3 matrix taking the four source points to the four destination points.
         */
        @Implementation
        protected static long getPerspectiveTransform_1(long src, long dst) {
            double[] s = data.get(src), t = data.get(dst);
            // Eight equations in h0..h7, with h8 fixed at 1 and column 8 as the right side: u(h6 x
            // + h7 y + 1) = h0 x + h1 y + h2 gives row 2i, and the same for v gives row 2i+1.
            double[][] a = new double[8][9];
            for (int i = 0; i < 4; i++) {
                double x = s[2 * i], y = s[2 * i + 1], u = t[2 * i], v = t[2 * i + 1];
                a[2 * i] = new double[]{x, y, 1, 0, 0, 0, -x * u, -y * u, u};
                a[2 * i + 1] = new double[]{0, 0, 0, x, y, 1, -x * v, -y * v, v};
            }
            // Gauss-Jordan elimination with partial pivoting: the row with the largest entry in
            // column c is swapped in, then column c is cleared from every other row, which leaves
            // the matrix diagonal.
            for (int c = 0; c < 8; c++) {
                int p = c;
                for (int r = c + 1; r < 8; r++) if (Math.abs(a[r][c]) > Math.abs(a[p][c])) p = r;
                double[] tmp = a[c]; a[c] = a[p]; a[p] = tmp;
                for (int r = 0; r < 8; r++) {
                    if (r == c) continue;
                    double f = a[r][c] / a[c][c];
                    for (int k = c; k < 9; k++) a[r][k] -= f * a[c][k];
                }
            }
            long m = alloc(3, 3, 6); // CV_64F
            double[] h = data.get(m);
            // Each unknown is its right side over its diagonal entry; the points (0,0), (1,0),
            // (0,1), (1,1) mapped to themselves give h = 1,0,0, 0,1,0, 0,0,1.
            for (int i = 0; i < 8; i++) h[i] = a[i][8] / a[i][i];
            h[8] = 1;
            return m;
        }

        /**
         * Each destination pixel takes the source pixel that the inverse of m maps it to.
         */
        @Implementation
        protected static void warpPerspective_3(long src, long dst, long m, double width, double height) {
            double[] h = data.get(m);
            // The adjugate of h: the inverse up to a scale factor, which cancels in the division
            // by z below.
            double[] inv = {
                    h[4] * h[8] - h[5] * h[7], h[2] * h[7] - h[1] * h[8], h[1] * h[5] - h[2] * h[4],
                    h[5] * h[6] - h[3] * h[8], h[0] * h[8] - h[2] * h[6], h[2] * h[3] - h[0] * h[5],
                    h[3] * h[7] - h[4] * h[6], h[1] * h[6] - h[0] * h[7], h[0] * h[4] - h[1] * h[3]};
            int[] ss = shape.get(src);
            int ch = channels(ss[2]), w = (int) width, hgt = (int) height;
            double[] s = data.get(src), d = new double[w * hgt * ch];
            for (int y = 0; y < hgt; y++) {
                for (int x = 0; x < w; x++) {
                    double z = inv[6] * x + inv[7] * y + inv[8];
                    int sx = (int) Math.round((inv[0] * x + inv[1] * y + inv[2]) / z);
                    int sy = (int) Math.round((inv[3] * x + inv[4] * y + inv[5]) / z);
                    // Destination pixels whose source lies outside the image stay 0.
                    if (sx >= 0 && sy >= 0 && sx < ss[1] && sy < ss[0]) {
                        System.arraycopy(s, (sy * ss[1] + sx) * ch, d, (y * w + x) * ch, ch);
                    }
                }
            }
            // dst takes the requested size and the source's type.
            shape.put(dst, new int[]{hgt, w, ss[2]});
            data.put(dst, d);
        }
    }
}
