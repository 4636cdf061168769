/*
 * Opens a screen whose only content is a VideoListFragment in fl_video_container. start sets
 * FLAG_ACTIVITY_NEW_TASK so that any Context can launch it. The fragment is added only when
 * savedInstanceState is null, so a recreated activity keeps the restored fragment instead of
 * getting a second copy.
 */
package com.beldevex.alina.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.beldevex.alina.R;
import com.beldevex.alina.presentation.view.fragment.VideoListFragment;

/**
 * The video screen: hosts the assbook video list (VideoListFragment).
 */
public class VideoActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, VideoActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_video_container, new VideoListFragment())
                    .commit();
        }
    }
}
