/*
 * The nested shadows are listed in a test's Config. Together they let code create a RenderScript,
 * an input allocation and a YUV-to-RGB script, run the script and copy the result into a Bitmap
 * without native calls. copyFrom keeps the input bytes on the input allocation's shadow, and
 * setInput remembers that allocation. forEach reads those bytes and puts the converted pixels on
 * the output allocation's shadow, where copyTo writes them into the bitmap. The calls must come in
 * that order, or the arrays read are still null.
 */
package com.mitator.cameralibrary.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.BaseObj;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * RenderScript has no native runtime under Robolectric: these shadows give it a context, keep an
 * allocation's data in Java and convert an NV21 frame to ARGB as ScriptIntrinsicYuvToRGB does.
 */
public class RenderScriptShadows {

    @Implements(RenderScript.class)
    public static class ShadowRs {
        @Implementation
        protected static RenderScript create(Context ctx) {
            // Built through its constructor by reflection, with 1 as its native context handle.
            RenderScript rs = ReflectionHelpers.callConstructor(RenderScript.class, ClassParameter.from(Context.class, ctx));
            ReflectionHelpers.setField(rs, "mContext", 1L);
            return rs;
        }

        /**
         * There is nothing native to release, so destroy does nothing.
         */
        @Implementation
        protected void destroy() {
        }
    }

    @Implements(BaseObj.class)
    public static class ShadowRsObject {
        @Implementation
        protected long getID(RenderScript rs) {
            return 1;
        }

        @Implementation
        protected void checkValid() {
        }

        @Implementation
        protected void destroy() {
        }
    }

    @Implements(Allocation.class)
    public static class ShadowRsAllocation {
        /**
         * bytes is set on input allocations by copyFrom; argb is set on output allocations by
         * ShadowYuvToRgb.forEach.
         */
        byte[] bytes;
        int[] argb;

        @Implementation
        protected static Allocation createTyped(RenderScript rs, Type type, Allocation.MipmapControl mips, int usage) {
            // Created through the constructor with id 1; the mipmap argument is not used.
            return ReflectionHelpers.callConstructor(Allocation.class, ClassParameter.from(long.class, 1L),
                    ClassParameter.from(RenderScript.class, rs), ClassParameter.from(Type.class, type),
                    ClassParameter.from(int.class, usage));
        }

        @Implementation
        protected void copyFrom(byte[] data) {
            // Cloned, so later writes to the caller's buffer don't change the frame waiting to be
            // converted.
            bytes = data.clone();
        }

        @Implementation
        protected void copyTo(Bitmap bitmap) {
            // The row stride is the bitmap width, so argb must hold width × height ints; forEach
            // produces that many when the output type matches the bitmap.
            bitmap.setPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        @Implementation
        protected void destroy() {
        }
    }

    @Implements(ScriptIntrinsicYuvToRGB.class)
    public static class ShadowYuvToRgb {
        Allocation input;

        @Implementation
        protected static ScriptIntrinsicYuvToRGB create(RenderScript rs, Element e) {
            return ReflectionHelpers.callConstructor(ScriptIntrinsicYuvToRGB.class,
                    ClassParameter.from(long.class, 1L), ClassParameter.from(RenderScript.class, rs));
        }

        @Implementation
        protected void setInput(Allocation in) {
            input = in;
        }

        @Implementation
        protected void forEach(Allocation out) {
            // The bytes are read as NV21: a full-size Y plane followed by V/U pairs at half
            // resolution in both directions.
            byte[] yuv = ((ShadowRsAllocation) Shadow.extract(input)).bytes;
            int width = out.getType().getX(), height = out.getType().getY();
            int[] argb = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int luma = yuv[y * width + x] & 0xff;
                    // Chroma row y / 2 serves two rows, and x & ~1 rounds down to the even column
                    // of a pair. For width 4, height 2, pixel (3,1) reads index 8 + 0 + 2 = 10.
                    int uv = width * height + (y / 2) * width + (x & ~1);
                    // V comes before U in each pair; both are centred on 128.
                    int v = (yuv[uv] & 0xff) - 128, u = (yuv[uv + 1] & 0xff) - 128;
                    // With neutral chroma, u and v are 0, so each channel equals luma: 235 gives
                    // 0xffebebeb, as SFCameraServiceTest expects.
                    int r = clamp(luma + 1.402f * v), g = clamp(luma - 0.344f * u - 0.714f * v), b = clamp(luma + 1.772f * u);
                    argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
                }
            }
            ((ShadowRsAllocation) Shadow.extract(out)).argb = argb;
        }

        private static int clamp(float value) {
            // Rounds to the nearest integer, then limits the result to 0..255: 300.4 becomes 255
            // and -3 becomes 0.
            return Math.max(0, Math.min(255, Math.round(value)));
        }
    }
}
