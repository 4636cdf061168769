package com.beldevex.alina.presentation.view.activity;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.beldevex.alina.presentation.view.fragment.BaseFragment;

import java.util.List;

/**
 * Base of the app's activities: an AppCompatActivity hosting support fragments, which get the
 * back key first through BaseFragment.handleBackPress().
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The support library can return null here when no fragment has been added.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Only a visible BaseFragment is asked. The first one that handles the key stops
                // the search; otherwise the activity handles it.
                if (fragment instanceof BaseFragment && ((BaseFragment) fragment).isUserVisible()
                        && ((BaseFragment) fragment).handleBackPress()) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }
}
