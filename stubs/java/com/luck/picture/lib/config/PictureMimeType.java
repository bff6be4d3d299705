// Stand-in for the picture picker library PictureSelector 2.x (com.luck.picture.lib), only what the app calls:
// media kinds: 0 all, 1 image, 2 video.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static boolean isGif(String pictureType) {
        return "image/gif".equals(pictureType);
    }

    /** 1 for an image type, 2 for a video type, else 0. */
    public static int isPictureType(String pictureType) {
        if (pictureType == null) {
            return 0;
        }
        return pictureType.startsWith("video") ? 2 : pictureType.startsWith("image") ? 1 : 0;
    }
}
