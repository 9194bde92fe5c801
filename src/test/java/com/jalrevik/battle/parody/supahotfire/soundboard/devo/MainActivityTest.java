/*
 * Drives MainActivity in Robolectric through its pages, dialogs, favorites, ringtone, rate,
 * more-apps and exit flows. Each test first clears the static singletons of AudioPlayer, DBHelper
 * and FavoriteFragment. Tests mostly reach MainActivity through LoadingScreenActivity, find pages
 * via the fragment manager and tap views by id. Sounds are checked through the ShadowMediaPlayer
 * instances that expectSound records; other effects are checked through toasts, the database row
 * count and started intents.
 */
package com.jalrevik.battle.parody.supahotfire.soundboard.devo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.jalrevik.battle.parody.supahotfire.soundboard.devo.customClasses.AudioPlayer;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.db.DBHelper;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.activity.AppListActivity;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.activity.LoadingScreenActivity;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.activity.MainActivity;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.dialog.FinishDialog;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.dialog.MainDialog;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.fragment.FavoriteFragment;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.fragment.MainFragment;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.fragment.SettingsFragment;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils.Consts;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils.TabNameDataItems;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Filled in creation order by the listener that expectSound installs, so index 0 is the first
     * player created after it.
     */
    private final ArrayList<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void forgetSingletonsOfEarlierTests() throws Exception {
        // Each test has an app of its own; the app's singletons would still hold the one before.
        for (Class<?> type : new Class<?>[] {AudioPlayer.class, DBHelper.class, FavoriteFragment.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type && Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    private MainActivity startMain() {
        LoadingScreenActivity loading = Robolectric.buildActivity(LoadingScreenActivity.class).setup().get();
        // Idling runs the work the loading screen posted; afterwards it has started MainActivity,
        // as loadingScreenGoesThroughTheAdToMainActivity checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Built from the very intent the loading screen started, so MainActivity receives the same
        // extras as in the running app.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(loading).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private View page(MainActivity main, Class<? extends Fragment> type, int pageNumber) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Fragments without arguments, the favorites and settings pages, match any pageNumber.
            // Sound pages match on KEY_PAGE_NUMBER, which stays the index among all tab titles
            // even when tabs are hidden.
            if (type.isInstance(fragment) && (fragment.getArguments() == null || fragment.getArguments().getInt(Consts.KEY_PAGE_NUMBER) == pageNumber)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName() + " " + pageNumber);
    }

    private DataSource expectSound(String name) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        int resId = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "raw", pkg);
        // The android.resource form of the raw sound; the app must hand the player this exact
        // source for the media info to apply.
        DataSource sound = DataSource.toDataSource("android.resource://" + pkg + "/" + resId);
        // Robolectric's player only accepts sources it has media info for; this one lasts 200 ms
        // and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return sound;
    }

    private void chooseInDialog(int row) {
        ListView list = (ListView) MainDialog.getInstance().findViewById(R.id.main_dialog_list);
        list.getAdapter().getView(row, null, list).performClick();
        // Draining the looper lets any work the choice posted run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadingScreenGoesThroughTheAdToMainActivity() {
        LoadingScreenActivity loading = Robolectric.buildActivity(LoadingScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void pagesSkipHiddenTabsAndATapPlaysItsSound() {
        TabNameDataItems hidden = new TabNameDataItems();
        hidden.mTabName = "Funny";
        // Added before MainActivity is built, because hidden tabs are filtered only in its
        // onCreate.
        Consts.getHideTabNames().add(hidden);
        MainActivity main = startMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_view_pager);
        // Two sound pages plus favorites and settings. With the hidden tab gone, MLG sits at pager
        // position 1.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("MLG", pager.getAdapter().getPageTitle(1));

        DataSource sound = expectSound("sound3_2");
        // Page number 2 is that MLG page, found by its argument rather than its position. The
        // tests expect page number plus one and button id plus one in the sound name, so page 2,
        // button 1 gives sound3_2.
        page(main, MainFragment.class, 2).findViewById(1).performClick();

        assertEquals(sound, players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(1.0f, players.get(0).getLeftVolume(), 0.001f);
    }

    @Test
    public void savedVolumeIsApplied() {
        MainActivity main = startMain();
        SeekBar seekBar = (SeekBar) page(main, SettingsFragment.class, 0).findViewById(R.id.setting_seek_bar);
        assertEquals(Consts.DEFAULT_VOLUME, seekBar.getProgress());
        seekBar.setProgress(4);
        // setProgress alone does not end a drag, so the listener's onStopTrackingTouch is called
        // by hand, as a finger lifting would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);

        expectSound("sound1_1");
        page(main, MainFragment.class, 0).findViewById(0).performClick();

        // Progress 4 gives 0.4, a tenth per step.
        assertEquals(0.4f, players.get(0).getLeftVolume(), 0.001f);
    }

    @Test
    public void favoritesAddRefuseDuplicatePlayAndRemove() {
        MainActivity main = startMain();
        View soundButton = page(main, MainFragment.class, 0).findViewById(1);
        // Taken once: the same FavoriteFragment instance stays in place, so this view shows the
        // later changes.
        View favorites = FavoriteFragment.getInstance().getView();

        soundButton.performLongClick();
        // Row 3 adds to favorites from a sound page and removes from the favorites page; row 0, in
        // the ringtone test, sets the ringtone.
        chooseInDialog(3);
        assertEquals("Grenade added to favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DBHelper.getDbInstance(main).getNumberOfRows());
        assertFalse(MainDialog.getInstance().isShowing());

        soundButton.performLongClick();
        chooseInDialog(3);
        // The second add of the same sound is refused and the count stays 1.
        assertEquals(main.getString(R.string.sound_already_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(1, DBHelper.getDbInstance(main).getNumberOfRows());

        DataSource sound = expectSound("sound1_2");
        // View id 0 is the first favorite, the one just added from page 0 button 1, hence
        // sound1_2.
        favorites.findViewById(0).performClick();
        assertEquals(sound, players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        favorites.findViewById(0).performLongClick();
        chooseInDialog(3);
        assertEquals(0, DBHelper.getDbInstance(main).getNumberOfRows());
        // The view vanishes without reopening anything, so removal refreshes the favorites page in
        // place.
        assertNull(favorites.findViewById(0));
    }

    @Test
    public void favoritesFollowARecreatedOrReopenedScreen() {
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreation builds a new activity while FavoriteFragment keeps its one instance. The
        // favorite added afterwards must still be built with the new activity as its context.
        rotated.recreate();
        page(rotated.get(), MainFragment.class, 0).findViewById(1).performLongClick();
        chooseInDialog(3);
        assertSame(rotated.get(), page(rotated.get(), FavoriteFragment.class, 0).findViewById(0).getContext());

        // The favorite stays in the database, so after a full destroy and a fresh start the entry
        // is rebuilt under the reopened activity.
        rotated.pause().stop().destroy();
        MainActivity reopened = startMain();
        assertSame(reopened, page(reopened, FavoriteFragment.class, 0).findViewById(0).getContext());
    }

    @Test
    public void ringtoneBecomesTheDefault() {
        final ArrayList<ContentValues> inserted = new ArrayList<>();
        // The device's MediaStore, which Robolectric lacks: it keeps the rows and answers their MIME type.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
            public String getType(Uri uri) { return inserted.get((int) ContentUris.parseId(uri)).getAsString(MediaStore.MediaColumns.MIME_TYPE); }
            // Ids are list indexes, so the first inserted row gets id 0, and the default ringtone
            // URI ends with that id.
            public Uri insert(Uri uri, ContentValues values) { inserted.add(values); return ContentUris.withAppendedId(uri, inserted.size() - 1); }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        MainActivity main = startMain();

        page(main, MainFragment.class, 1).findViewById(4).performLongClick();
        chooseInDialog(0);

        // setAsRingtone names the copied file after the sound's title, here Fart.
        File file = new File(Environment.getExternalStorageDirectory() + Consts.SOUND_STORE_DIRECTORY, "Fart");
        assertTrue(file.length() > 0);
        assertEquals(file.getAbsolutePath(), inserted.get(0).getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(inserted.get(0).getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertFalse(inserted.get(0).getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
        // The default points at row 0, the URI this provider's insert returned.
        assertEquals("0", RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE).getLastPathSegment());
        assertEquals("Fart is set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateAndMoreApps() {
        MainActivity main = startMain();
        View favorites = FavoriteFragment.getInstance().getView();

        // Views 1000 and 1001 on the favorites page start rating and the app list.
        favorites.findViewById(1000).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());

        favorites.findViewById(1001).performClick();
        assertEquals(AppListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // gotoMoreApps finishes the main screen as well as opening the list.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backAsksAndYesFinishes() {
        MainActivity main = startMain();

        main.onBackPressed();
        FinishDialog dialog = FinishDialog.getInstance();
        assertTrue(dialog.isShowing());
        // No closes the dialog and leaves the activity running; yes, on a fresh dialog, finishes
        // it.
        dialog.findViewById(R.id.exit_dlg_btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        FinishDialog.getInstance().findViewById(R.id.exit_dlg_btn_yes).performClick();
        assertTrue(main.isFinishing());
    }
}
