/*
 * The picture's address travels in the launching Intent under the key "intent_url". start() puts
 * it there, and onCreate reads it back and gives it to Glide for the zoomable PhotoView.
 */
package com.beldevex.alina.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beldevex.alina.R;
import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoView;

/**
 * One picture, zoomable, with a back control.
 */
public class GirlDetailActivity extends BaseActivity {

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, GirlDetailActivity.class);
        starter.putExtra("intent_url", url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girl_detail);
        PhotoView photoView = (PhotoView) findViewById(R.id.photo_view);
        // The back control closes this screen, returning to whichever screen started it.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Glide.with(this) ties the request to this activity's lifecycle, so the load stops when
        // the activity is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("intent_url")).into(photoView);
    }
}
