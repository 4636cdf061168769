/*
 * Restores the three photo settings from AppPreferences into two switches and a radio group, then
 * attaches listeners so that each later change calls saveConfig. saveConfig reads all three
 * widgets at once and writes them back under the same preference keys used for reading. It then
 * posts the result on RxBus. Radio buttons and type strings are paired by index in two parallel
 * arrays.
 */
package com.beldevex.alina.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.photo.PhotoConfig;
import com.beldevex.alina.data.model.preference.AppPreferences;
import com.beldevex.alina.data.network.NetConstant;
import com.beldevex.alina.presentation.common.RxBus;

/**
 * The photo settings PhotoFragment reads: the beauty tab, the category tab and its category. Each
 * change is stored and posted as a PhotoConfig, which rebuilds PhotoFragment's tabs.
 */
public class PhotoManagerActivity extends BaseActivity {

    /**
     * Parallel to TYPES: the button at index i selects the type string at the same index, so both
     * arrays must keep the same order and length.
     */
    private static final int[] TYPE_IDS = {R.id.rb_xinggan, R.id.rb_shaonv, R.id.rb_mrxt,
            R.id.rb_swmt, R.id.rb_xgtx, R.id.rb_wallpaper};
    private static final String[] TYPES = {NetConstant.XXXIAO.XINGGAN, NetConstant.XXXIAO.SHAONV,
            NetConstant.XXXIAO.MRXT, NetConstant.XXXIAO.SWMT, NetConstant.XXXIAO.XGTX,
            NetConstant.XXXIAO.WALLPAPER};

    private CompoundButton mShowGirl;
    private CompoundButton mShowWelfare;
    private RadioGroup mWelfareType;

    public static void start(Context context) {
        Intent starter = new Intent(context, PhotoManagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_manager);
        mShowGirl = (CompoundButton) findViewById(R.id.sw_show_girl);
        mShowWelfare = (CompoundButton) findViewById(R.id.sw_show_welfare);
        mWelfareType = (RadioGroup) findViewById(R.id.rg_welfare_type);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        AppPreferences preferences = AppPreferences.getInstance(this);
        mShowGirl.setChecked(preferences.getBoolean("key_is_show_girl_key", false));
        mShowWelfare.setChecked(preferences.getBoolean("key_is_show_welfare_key", false));
        // A stored type that is not in TYPES leaves every radio button unchecked; XINGGAN is used
        // only when nothing is stored under the key.
        String type = preferences.getString("key_welfare_type_key", NetConstant.XXXIAO.XINGGAN);
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                mWelfareType.check(TYPE_IDS[i]);
            }
        }

        // Listeners are attached only after the stored values are restored, so the setChecked and
        // check calls above do not call saveConfig or post a config when the screen opens.
        CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveConfig();
            }
        };
        mShowGirl.setOnCheckedChangeListener(switchListener);
        mShowWelfare.setOnCheckedChangeListener(switchListener);
        // The checkedId argument is not used; saveConfig reads the group's current checked id
        // itself.
        mWelfareType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                saveConfig();
            }
        });
    }

    /**
     * Stores the settings and posts them: showGirl is the beauty tab, showWelfare with welfareType the
     * category tab, as PhotoFragment reads them.
     */
    private void saveConfig() {
        // A fresh config is built from all the widgets each time, so every post carries all three
        // settings, not only the one that changed.
        PhotoConfig config = new PhotoConfig();
        config.showGirl = mShowGirl.isChecked();
        config.showWelfare = mShowWelfare.isChecked();
        // This default stays when no button is checked, since getCheckedRadioButtonId then returns
        // -1, which matches no id in TYPE_IDS. For example, a checked rb_swmt is index 3 and gives
        // TYPES[3], SWMT.
        config.welfareType = NetConstant.XXXIAO.XINGGAN;
        for (int i = 0; i < TYPE_IDS.length; i++) {
            if (TYPE_IDS[i] == mWelfareType.getCheckedRadioButtonId()) {
                config.welfareType = TYPES[i];
            }
        }
        // The values are written under the same keys onCreate reads, so the screen reopens with
        // them.
        AppPreferences preferences = AppPreferences.getInstance(this);
        preferences.putBoolean("key_is_show_girl_key", config.showGirl);
        preferences.putBoolean("key_is_show_welfare_key", config.showWelfare);
        preferences.putString("key_welfare_type_key", config.welfareType);
        // Posted after storing, so the preferences already hold these values when post is called.
        RxBus.getDefault().post(config);
    }
}
