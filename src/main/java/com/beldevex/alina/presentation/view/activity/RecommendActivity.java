/*
 * Hosts the recommend content in fl_recommend_container and picks the fragment from the int mode
 * passed to start. start adds FLAG_ACTIVITY_NEW_TASK so that it can be called from a Context that
 * is not an activity. The fragment is added only on a fresh create; after recreation the fragment
 * manager restores the one already there. A missing extra reads as 2.
 */
package com.beldevex.alina.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.beldevex.alina.R;
import com.beldevex.alina.presentation.view.fragment.recommend.NewsFragment;
import com.beldevex.alina.presentation.view.fragment.recommend.RecommendFragment;

/**
 * The recommend screen in one of its two forms: mode 1 the older RecommendFragment, mode 2 (and
 * any other) the current NewsFragment.
 */
public class RecommendActivity extends BaseActivity {

    private static final String EXTRA_MODE = "mode";

    public static void start(Context context, int mode) {
        Intent starter = new Intent(context, RecommendActivity.class);
        starter.putExtra(EXTRA_MODE, mode);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_recommend_container, getIntent().getIntExtra(EXTRA_MODE, 2) == 1
                            ? new RecommendFragment() : new NewsFragment())
                    .commit();
        }
    }
}
