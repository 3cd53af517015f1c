/*
 * Robolectric shadow for SFRecognitionApi. Its static initializer becomes an empty body, and its
 * init, feature add and remove, and feedback methods do not reach native code. Each of those
 * methods appends a label to the shared calls list and returns a status. Tests read calls to see
 * which entry points were reached, and set feedbackResult to choose what SFFeedback returns. reset
 * clears both values between tests.
 */
package com.mitator.recognition;

import android.content.Context;

import com.mitator.recognition.bean.SFAiFreshSDKParam;
import com.mitator.recognition.bean.jni.NativeRecognizedResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Shadow of the native recognizer's Java side: skips loading the native library and records the
 * native calls. SFFeedback answers with feedbackResult.
 */
@Implements(className = "com.mitator.recognition.SFRecognitionApi", isInAndroidSdk = false)
public class ShadowSFRecognitionApi {
    /**
     * Static, so it is shared by every instance and every test. Entries are the method name,
     * followed by the feature code or refId when one is passed, for example "SFAddFeature 1001".
     */
    public static final List<String> calls = new ArrayList<>();
    public static int feedbackResult;

    /**
     * Call this before each test, because both fields are static and otherwise keep values from
     * earlier tests.
     */
    public static void reset() {
        calls.clear();
        feedbackResult = 0;
    }

    /**
     * An empty body here means none of the real class's static setup runs under Robolectric.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected int SFInit(Context context, SFAiFreshSDKParam params, SFAiFreshManagerImpl.SFAiFreshSDKCallbackImplJNI callback) {
        calls.add("SFInit");
        return 0;
    }

    @Implementation
    protected int SFAddFeature(String code, long addr, float[] embedding, long[] size) {
        calls.add("SFAddFeature " + code);
        return 0;
    }

    @Implementation
    protected int SFRemoveFeature(String code) {
        calls.add("SFRemoveFeature " + code);
        return 0;
    }

    @Implementation
    protected int SFFeedback(float[] embedding, float[] embedding256, NativeRecognizedResult.NativeRecognizedProduct[] products,
                             String refId, String path, long[] size) {
        // Unlike the other methods, this one's status comes from the test, so a test can make the
        // feedback report success or failure.
        calls.add("SFFeedback " + refId);
        return feedbackResult;
    }
}
