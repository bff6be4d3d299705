// Stand-in for the picture picker library PictureSelector 2.x (com.luck.picture.lib), only what the app calls:
// plays the video at "video_path"; a tap confirms it (RESULT_OK), back leaves it.
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.VideoView;

public class PictureVideoPlayActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        video.setVideoPath(getIntent().getStringExtra("video_path"));
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        setContentView(video);
        video.start();
    }
}
