/*
 * Checks that AppPreferences gives the supplied default for an unset key and, once a value is put,
 * gives that value back, also through a second getInstance call with the same context. A key never
 * written, key_is_show_welfare_key, still yields its default after other keys have been set.
 */
package com.beldevex.alina.data.model.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void keepsWhatWasSetAndGivesDefaultsOtherwise() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences preferences = AppPreferences.getInstance(context);
        // Before any put, each getter returns the default passed to it.
        assertFalse(preferences.getBoolean("key_is_show_girl_key", false));
        assertEquals("/cat/xinggan/page/", preferences.getString("key_welfare_type_key", "/cat/xinggan/page/"));

        preferences.putBoolean("key_is_show_girl_key", true);
        preferences.putString("key_welfare_type_key", "/cat/mrxt/page/");

        // A second instance sees the writes made through the first, so the values are not tied to
        // one instance.
        AppPreferences again = AppPreferences.getInstance(context);
        assertTrue(again.getBoolean("key_is_show_girl_key", false));
        assertEquals("/cat/mrxt/page/", again.getString("key_welfare_type_key", "/cat/xinggan/page/"));
        assertFalse(again.getBoolean("key_is_show_welfare_key", false));
    }
}
