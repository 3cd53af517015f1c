// Stand-in for the UVC camera library's com.sfherohan.uvcapp.IImageCapture (not served by any
// registry): where a still picture is saved and how the result is reported.
package com.sfherohan.uvcapp;

import java.io.File;

public interface IImageCapture {

    class OutputFileOptions {
        public final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    class OutputFileResults {
        public final File savedFile;

        public OutputFileResults(File savedFile) {
            this.savedFile = savedFile;
        }
    }

    interface OnImageCaptureCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(int imageCaptureError, String message, Throwable cause);
    }
}
