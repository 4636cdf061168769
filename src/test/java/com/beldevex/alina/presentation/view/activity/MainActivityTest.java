/*
 * Launches MainActivity through the package's launcher intent and walks its four-tab ViewPager,
 * checking that each tab is the expected fragment type and that its list fills in, then opens
 * AboutActivity and closes it with its back control. The first tab is drawn into a PNG once its
 * rows are laid out. Tabs are looked up by the tag FragmentPagerAdapter gives its fragments. After
 * each page change the main looper is idled so the lookup finds the fragment and its view.
 */
package com.beldevex.alina.presentation.view.activity;

import static com.beldevex.alina.presentation.view.Lists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beldevex.alina.R;
import com.beldevex.alina.Wait;
import com.beldevex.alina.presentation.view.fragment.funny.FunnyFragment;
import com.beldevex.alina.presentation.view.fragment.pedometer.PedometerFragment;
import com.beldevex.alina.presentation.view.fragment.photo.PhotoFragment;
import com.beldevex.alina.presentation.view.fragment.photo.WelfareListFragment;
import com.beldevex.alina.stub.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The app as its launcher starts it; also the README's start command, which writes target/launch.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    @Before
    public void setUp() {
        // Runs before each test; the row counts the first test waits for come from what
        // ContentServer answers.
        ContentServer.start();
    }

    private static Fragment tab(MainActivity activity, int position) {
        // Builds the tag FragmentPagerAdapter assigns, "android:switcher:" + pager id + ":" +
        // position. It gives null if the pager has not added that position's fragment yet, which
        // then fails the caller's instanceof check or getView call.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    private static RecyclerView list(Fragment tab) {
        // Valid only once the tab's view exists; getView() is null before that.
        return (RecyclerView) tab.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void launcherShowsEachTabCreatedAndLoadingAndWritesTheFirstTab() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the launcher entry point is MainActivity before building the activity with
        // that same intent.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());

        RecyclerView girls = list(tab(activity, 0));
        assertTrue(tab(activity, 0) instanceof PhotoFragment);
        // Waiting for laid-out children as well as adapter rows makes sure the screenshot taken
        // next shows drawn rows rather than an empty list.
        Wait.until(() -> rows(girls) > 1 && girls.getChildCount() > 1);
        writeScreen(activity, "target/launch.png");

        pager.setCurrentItem(1);
        // Runs the pager's queued work so the newly selected tab's fragment is attached and has a
        // view before the tag lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(activity, 1) instanceof FunnyFragment);
        RecyclerView jokes = list(tab(activity, 1));
        Wait.until(() -> rows(jokes) > 1);

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(activity, 2) instanceof WelfareListFragment);
        RecyclerView pictures = list(tab(activity, 2));
        Wait.until(() -> rows(pictures) > 3);

        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(activity, 3) instanceof PedometerFragment);
        TextView steps = (TextView) tab(activity, 3).getView().findViewById(R.id.tv_steps);
        assertTrue(steps.isShown());
        // The pedometer tab of a fresh launch shows "0". isShown also requires every ancestor to
        // be visible, so a hidden page would fail here.
        assertEquals("0", steps.getText().toString());
    }

    @Test
    public void aboutOpensAndItsBackControlFinishesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AboutActivity.start(main);
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is read back and AboutActivity is built from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertTrue(about.findViewById(R.id.tv_title).isShown());
        about.findViewById(R.id.iv_back_close).performClick();
        // isFinishing is checked only after the main looper has run any work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(about.isFinishing());
    }

    private static void writeScreen(MainActivity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 720 x 1280 pixels is the 360dp x 640dp screen from @Config at xhdpi's 2x density.
        // EXACTLY specs force the decor view to that size, so the layout matches the bitmap it is
        // drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // With the class set to NATIVE graphics mode, this draw renders real pixels into the
        // bitmap.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect. The target folder
            // must already exist, or FileOutputStream throws, and try-with-resources closes the
            // file even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
