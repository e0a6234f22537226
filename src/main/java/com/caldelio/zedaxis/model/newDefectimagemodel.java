/*
 * Carries one defect image in several forms at once: a decoded Bitmap, a File, a content Uri, a
 * plain name, a detailed name and an integer type. Each value is set on its own, and nothing here
 * keeps the forms pointing at the same picture.
 */
package com.caldelio.zedaxis.model;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class newDefectimagemodel {
        private Bitmap Image;
        private String ImageName;
        private String ImageNameWithDetail;
        /**
         * An int, so an instance that never calls setImageType reports type 0.
         */
        private int ImageType;
        private File ImageFile;
        /**
         * Exposed through getImageUri and setImageUri, not through accessors named after uriImage.
         */
        private Uri uriImage;

    public File getImageFile() {
        return ImageFile;
    }

    public void setImageFile(File imageFile) {
        ImageFile = imageFile;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public int getImageType() {
        return ImageType;
    }

    public void setImageType(int imageType) {
        ImageType = imageType;
    }

    public Bitmap getImage() {
        return Image;
    }

    public void setImage(Bitmap image) {
        Image = image;
    }

    /**
     * Returns null until setImageUri is called. Setting the File or Bitmap does not fill this in.
     */
    public Uri getImageUri() {
        return uriImage;
    }

    public void setImageUri(Uri imageUri) {
        uriImage = imageUri;
    }

    public String getImageNameWithDetail() {
        return ImageNameWithDetail;
    }

    public void setImageNameWithDetail(String imageNameWithDetail) {
        ImageNameWithDetail = imageNameWithDetail;
    }
}
