// Stand-in for the picture picker library PictureSelector 2.x (com.luck.picture.lib), only what the app calls:
// the options of the current pick, set by PictureSelectionModel and read by the picker screen.
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionConfig {
    private static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();

    public int mimeType = PictureMimeType.ofImage();
    public int maxSelectNum = 9;
    public int minSelectNum;
    public int imageSpanCount = 4;
    public int selectionMode = 2;
    public boolean enablePreview = true;
    public boolean isCamera = true;
    public boolean isCompress;
    public boolean isGif;
    public int overrideWidth;
    public int overrideHeight;
    public List<LocalMedia> selectionMedias = new ArrayList<LocalMedia>();

    private PictureSelectionConfig() {
    }

    public static PictureSelectionConfig getInstance() {
        return INSTANCE;
    }

    /** Back to the defaults before a new pick is set up. */
    public static PictureSelectionConfig getCleanInstance() {
        PictureSelectionConfig config = INSTANCE;
        PictureSelectionConfig defaults = new PictureSelectionConfig();
        config.mimeType = defaults.mimeType;
        config.maxSelectNum = defaults.maxSelectNum;
        config.minSelectNum = defaults.minSelectNum;
        config.imageSpanCount = defaults.imageSpanCount;
        config.selectionMode = defaults.selectionMode;
        config.enablePreview = defaults.enablePreview;
        config.isCamera = defaults.isCamera;
        config.isCompress = defaults.isCompress;
        config.isGif = defaults.isGif;
        config.overrideWidth = defaults.overrideWidth;
        config.overrideHeight = defaults.overrideHeight;
        config.selectionMedias = defaults.selectionMedias;
        return config;
    }
}
