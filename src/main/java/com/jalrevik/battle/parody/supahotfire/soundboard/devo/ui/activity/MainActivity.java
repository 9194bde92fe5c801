package com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.jalrevik.battle.parody.supahotfire.soundboard.devo.R;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.dialog.FinishDialog;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.fragment.FavoriteFragment;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.fragment.MainFragment;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.fragment.SettingsFragment;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils.Consts;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils.TabNameDataItems;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Tabbed main screen: a sound page for each tab title that info.json does not hide, then the
 * favorites and the settings.
 */
public class MainActivity extends AppCompatActivity {
    private static MainActivity instance;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments' constructors read the instance, so it is set before any is built.
        instance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String[] tabTitles = Consts.getTabTitles();
        for (int i = 0; i < tabTitles.length; i++) {
            if (!isHiddenTab(tabTitles[i])) {
                // The page number is the index among all titles, since sounds and names go by it.
                Bundle args = new Bundle();
                args.putInt(Consts.KEY_PAGE_NUMBER, i);
                MainFragment fragment = new MainFragment();
                fragment.setArguments(args);
                mFragments.add(fragment);
                mTitles.add(tabTitles[i]);
            }
        }
        mFragments.add(FavoriteFragment.getInstance());
        mTitles.add(getString(R.string.favorites));
        mFragments.add(new SettingsFragment());
        mTitles.add(getString(R.string.settings));

        ViewPager viewPager = (ViewPager) findViewById(R.id.main_view_pager);
        // Every page stays created, because the favorites page is refreshed from the dialogs.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
    }

    private boolean isHiddenTab(String title) {
        for (TabNameDataItems item : Consts.getHideTabNames()) {
            if (title.equals(item.mTabName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies raw sound fileName to external storage under title and makes it the default sound of
     * type, one of RingtoneManager's TYPE_RINGTONE, TYPE_NOTIFICATION and TYPE_ALARM.
     */
    public void setAsRingtone(String fileName, String title, int type) {
        File dir = new File(Environment.getExternalStorageDirectory() + Consts.SOUND_STORE_DIRECTORY);
        dir.mkdirs();
        File file = new File(dir, title);
        try (InputStream in = getResources().openRawResource(getResources().getIdentifier(fileName, "raw", getPackageName()));
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.sound_not_set, title), Toast.LENGTH_SHORT).show();
            return;
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION);
        values.put(MediaStore.Audio.Media.IS_ALARM, type == RingtoneManager.TYPE_ALARM);
        Uri uri = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
        RingtoneManager.setActualDefaultRingtoneUri(this, type, uri);
        Toast.makeText(this, getString(R.string.sound_set, title), Toast.LENGTH_SHORT).show();
    }

    public void rateApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    /**
     * Finishes too: FavoriteFragment is one shared page, so a MainActivity opened again from the
     * list can only take it once this one is gone.
     */
    public void gotoMoreApps() {
        startActivity(new Intent(this, AppListActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        new FinishDialog(this).show();
    }

    public void finishSlidingTabsActivity() {
        finish();
    }
}
