/*
 * Runs the app as a launcher would and asserts nothing. It asks the package manager for the launch
 * intent, builds whichever activity that intent names and waits for the fetched rows. It then
 * prints the screen title and each row's title and description.
 */
package com.jalrevik.battle.parody.supahotfire.soundboard.devo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import infohost.InfoJsonHost;

/**
 * Starts the app in its host, Robolectric, as the launcher does, with the info.json stand-in
 * serving stubs/infohost/www, and prints the app list it shows. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer host = InfoJsonHost.start(new File("stubs/infohost/www"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launch component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        ListView list = (ListView) activity.findViewById(R.id.app_listview);
        // The task runs on its real background thread here, so the loop sleeps and then drains the
        // main looper. A count above 1 means info.json arrived; a failed fetch ends the loop after
        // about five seconds with the single row.
        for (int i = 0; i < 50 && list.getCount() == 1; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(activity.getTitle() + " (" + launcher.getSimpleName() + ")");
        for (int i = 0; i < list.getCount(); i++) {
            // A null convertView builds every row anew, including rows that are off screen.
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  " + ((TextView) row.findViewById(R.id.app_listview_title_textview)).getText()
                    + " - " + ((TextView) row.findViewById(R.id.app_listview_decription_textview)).getText());
        }
        host.stop(0);
    }
}
