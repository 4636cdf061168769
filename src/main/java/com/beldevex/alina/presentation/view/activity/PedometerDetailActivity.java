/*
 * Opens one day's pedometer detail. start puts the date string into the intent, and onCreate adds
 * a single PedometerDetailFragment into fl_content. onPostCreate then looks that fragment up again
 * by container id and passes it the date. The fragment is added only on a fresh create; after
 * recreation the fragment manager restores it, and onPostCreate still finds it and passes the same
 * date again.
 */
package com.beldevex.alina.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.beldevex.alina.R;
import com.beldevex.alina.presentation.view.fragment.pedometer.PedometerDetailFragment;

/**
 * 某一天的计步详情，日期（yyyy-MM-dd）由 start 传入
 */
public class PedometerDetailActivity extends BaseActivity {

    private static final String EXTRA_DATE = "date";

    public static void start(Context context, String date) {
        Intent starter = new Intent(context, PedometerDetailActivity.class);
        starter.putExtra(EXTRA_DATE, date);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedometer_detail);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new PedometerDetailFragment())
                    .commit();
        }
    }

    /**
     * 碎片的视图在 onStart 中创建，之后才能交给它日期
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        PedometerDetailFragment fragment = (PedometerDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fl_content);
        fragment.setData(getIntent().getStringExtra(EXTRA_DATE));
    }
}
