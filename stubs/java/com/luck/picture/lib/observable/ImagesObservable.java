// Stand-in for the picture picker library PictureSelector 2.x (com.luck.picture.lib), only what the app calls:
// a shared list handed from the grid to the preview.
package com.luck.picture.lib.observable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImagesObservable {
    private static final ImagesObservable INSTANCE = new ImagesObservable();
    private List<LocalMedia> medias = new ArrayList<LocalMedia>();

    public static ImagesObservable getInstance() {
        return INSTANCE;
    }

    public void saveLocalMedia(List<LocalMedia> list) {
        medias = list;
    }

    public List<LocalMedia> readLocalMedias() {
        return medias == null ? new ArrayList<LocalMedia>() : medias;
    }

    public void clearLocalMedia() {
        medias = new ArrayList<LocalMedia>();
    }
}
