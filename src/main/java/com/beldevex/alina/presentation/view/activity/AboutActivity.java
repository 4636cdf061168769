/*
 * Screen showing the about layout with a title bar. start launches it from any context. onCreate
 * sets the layout, then binds the views through ButterKnife. Tapping the back-close icon finishes
 * the activity.
 */
package com.beldevex.alina.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldevex.alina.R;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.iv_back_close)
    ImageView mIvBackClose;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.activity_about)
    LinearLayout mActivityAbout;

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, since the binder looks the views up in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back_close, R.id.iv_more})
    public void onClick(View view) {
        // Both IDs are wired by the generated binder; the iv_more case takes no action.
        switch (view.getId()) {
            case R.id.iv_back_close:
                finish();
                break;
            case R.id.iv_more:
                break;
        }
    }
}
