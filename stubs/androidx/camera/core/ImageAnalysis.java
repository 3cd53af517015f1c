// Stand-in for androidx.camera:camera-core (not served here; the served camera-scan AAR refers to it):
// the image analysis use case; it keeps its backpressure strategy and target rotation. No camera
// is bound here, so no image reaches an analyzer.
package androidx.camera.core;

public final class ImageAnalysis {

    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    private final int backpressureStrategy;
    private final int targetRotation;

    ImageAnalysis(int backpressureStrategy, int targetRotation) {
        this.backpressureStrategy = backpressureStrategy;
        this.targetRotation = targetRotation;
    }

    public int getBackpressureStrategy() {
        return backpressureStrategy;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;
        private int targetRotation;

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(backpressureStrategy, targetRotation);
        }
    }
}
