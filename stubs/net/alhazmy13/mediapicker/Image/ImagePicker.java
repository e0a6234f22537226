// Stand-in for MediaPicker's net.alhazmy13.mediapicker.Image.ImagePicker: build() starts the camera
// capture (MediaStore.ACTION_IMAGE_CAPTURE) for result with request code 12345; whoever answers hands the
// picture paths back under the extra "EXTRA_IMAGE_PATH" (a List<String>); not the library.
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class ImagePicker {

    private static final int IMAGE_PICKER_REQUEST_CODE = 12345;

    public enum Mode {
        CAMERA
    }

    public enum Directory {
        DEFAULT
    }

    public enum Extension {
        JPG
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder mode(Mode mode) {
            return this;
        }

        public Builder directory(Directory directory) {
            return this;
        }

        public Builder extension(Extension extension) {
            return this;
        }

        public Builder allowMultipleImages(boolean allow) {
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            return this;
        }

        public void build() {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), IMAGE_PICKER_REQUEST_CODE);
        }
    }
}
