package com.jalrevik.battle.parody.supahotfire.soundboard.devo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.activity.AppListActivity;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.activity.LoadingScreenActivity;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils.Consts;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;

import infohost.InfoJsonHost;

@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {
    private HttpServer host;

    @Before
    public void setUp() throws Exception {
        // The info.json fetch runs as soon as it is started; its result still reaches the list through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Started before any activity, so the proxy properties are already set when the fetch
        // connects.
        host = InfoJsonHost.start(new File("stubs/infohost/www"));
    }

    @After
    public void tearDown() {
        // Stopping at once frees the port, but the proxy properties stay set until the next start
        // replaces them.
        host.stop(0);
    }

    private ListView startList() {
        AppListActivity activity = Robolectric.buildActivity(AppListActivity.class).setup().get();
        // The fetch already ran inside setup; idle delivers its onPostExecute to the list.
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) activity.findViewById(R.id.app_listview);
    }

    private String title(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.app_listview_title_textview)).getText().toString();
    }

    @Test
    public void rowsComeFromInfoJsonAndItsTabsAreHidden() throws Exception {
        ListView list = startList();
        ImageView icon = (ImageView) list.getChildAt(1).findViewById(R.id.app_listview_imageview);
        // Picasso fetches the icon on its own threads and hands it over after a delay of the main clock.
        for (int i = 0; i < 50 && icon.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(icon.getDrawable());

        // Four rows: the app's own row plus three apps from info.json.
        assertEquals(4, list.getCount());
        assertEquals("Soundboard", title(list, 0));
        assertEquals("Drum Pads", title(list, 1));
        assertEquals("Joke Buttons", title(list, 3));
        assertEquals(1, Consts.getHideTabNames().size());
        assertEquals("MLG", Consts.getHideTabNames().get(0).mTabName);
    }

    @Test
    public void failedFetchLeavesRowZeroAlone() {
        // With the server gone, the proxy port refuses connections. The task then returns null and
        // onPostExecute leaves the list and the hidden names untouched.
        host.stop(0);
        ListView list = startList();

        assertEquals(1, list.getCount());
        assertEquals("Soundboard", title(list, 0));
        assertEquals(0, Consts.getHideTabNames().size());
    }

    @Test
    public void rowZeroOpensLoadingScreenAndOtherRowsTheirPage() {
        ListView list = startList();
        AppListActivity activity = AppListActivity.getInstance();

        // getView with a null convertView builds a detached row, so the click runs that row's own
        // listener.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(LoadingScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        list.getAdapter().getView(2, null, list).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://apps.example/pocket-piano", page.getDataString());
    }
}
