package com.beldevex.alina.presentation.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beldevex.alina.presentation.view.activity.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;

/** What the list screens' tests do with a list: host it, scroll it, read a row, go offline. */
public final class Lists {

    private Lists() {
    }

    public static BaseActivity host(Fragment fragment) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Scrolls to the last row as a finger would, and lets the scroll come to rest. */
    public static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Stands at the last row, and the list comes to rest there twice before any answer arrives. */
    public static void settleTwiceAtEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < 2; i++) {
            ReflectionHelpers.callInstanceMethod(list, "dispatchOnScrollStateChanged",
                    ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        }
    }

    /** Takes the fragments' views down and builds them again on the same instances, as a pager does. */
    public static void recreateViews(FragmentManager manager) {
        for (Fragment fragment : new ArrayList<>(manager.getFragments())) {
            manager.beginTransaction().detach(fragment).commitNow();
            manager.beginTransaction().attach(fragment).commitNow();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets any answer still on its way arrive. */
    public static void quiet() throws Exception {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The row at position as the adapter shows it (bound into a fresh holder). */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
