package com.obvario.statusdownloader.ui.main.activities;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.obvario.statusdownloader.R;

import java.io.File;

/**
 * Plays the video at "video_uri" with media controls. The menu picked for its media type acts on
 * that file.
 */
public class VideoPlayerActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_videoplayer);

        // action_download shows the interstitial that setAdMob creates.
        setAdMob();

        String videoUri = getIntent().getStringExtra("video_uri");
        setFile(new File(videoUri));

        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(videoUri);
        videoView.start();
    }

    @Override
    public void finish()
    {
        super.finish();

        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
