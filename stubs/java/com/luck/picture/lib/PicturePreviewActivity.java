// Stand-in for the picture picker library PictureSelector 2.x (com.luck.picture.lib), only what the app calls:
// full-screen view of one picture of the pick (bundle "position" in the shared list, or of "previewSelectList").
package com.luck.picture.lib;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.observable.ImagesObservable;

import java.util.List;

public class PicturePreviewActivity extends FragmentActivity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<LocalMedia> list = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
        if (list == null) {
            list = ImagesObservable.getInstance().readLocalMedias();
        }
        int position = getIntent().getIntExtra("position", 0);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(0xFF000000);
        if (position < list.size()) {
            image.setImageBitmap(BitmapFactory.decodeFile(list.get(position).getPath()));
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(image);
    }
}
