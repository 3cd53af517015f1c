// Stand-in for androidx.camera:camera-core (not served here; the served camera-scan AAR refers to it):
// the preview use case; it keeps its target rotation. No camera is bound here.
package androidx.camera.core;

public final class Preview {

    private final int targetRotation;

    Preview(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public static final class Builder {
        private int targetRotation;

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public Preview build() {
            return new Preview(targetRotation);
        }
    }
}
