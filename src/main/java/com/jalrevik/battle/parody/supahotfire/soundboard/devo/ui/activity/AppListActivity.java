/*
 * Fills the launcher list and backs its row actions. onCreate builds the adapter, binds it to the
 * list and starts LoadInfoJsonTask on Consts.JsonDataUrl. The task reads and parses the JSON off
 * the main thread. onPostExecute then runs back on the main thread and hands apps_data to the
 * adapter and tabs_data to Consts. Hidden tab names therefore change only after a fetch succeeds.
 */
package com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.R;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.adapter.AppListViewAdapter;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils.Consts;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils.InfoJson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Launcher: this app on row 0, then the apps that info.json lists. The tabs that info.json names
 * are hidden from MainActivity.
 */
public class AppListActivity extends AppCompatActivity {
    /**
     * Holds the most recently created screen; getInstance returns null until the first onCreate.
     */
    private static AppListActivity instance;
    private AppListViewAdapter mAdapter;

    public static AppListActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_app_list);

        mAdapter = new AppListViewAdapter(this);
        ((ListView) findViewById(R.id.app_listview)).setAdapter(mAdapter);
        // The URL reaches doInBackground as urls[0]; the list already shows its first row while
        // the fetch runs.
        new LoadInfoJsonTask().execute(Consts.JsonDataUrl);
    }

    public void gotoLoadingScreen() {
        startActivity(new Intent(this, LoadingScreenActivity.class));
    }

    public void gotoBrowserWithURL(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Fetches and parses info.json in the background; on failure the list keeps row 0 alone.
     */
    private class LoadInfoJsonTask extends AsyncTask<String, Void, InfoJson> {
        @Override
        protected InfoJson doInBackground(String... urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                // Try-with-resources closes the reader before the finally block disconnects.
                try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                    // Gson returns null for an empty body, which onPostExecute treats like a
                    // failure.
                    return new Gson().fromJson(reader, InfoJson.class);
                } finally {
                    connection.disconnect();
                }
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                // A refused connection, an HTTP error status that makes getInputStream throw, or
                // malformed JSON all end here as null.
                return null;
            }
        }

        @Override
        protected void onPostExecute(InfoJson infoJson) {
            if (infoJson == null) {
                return;
            }
            mAdapter.setData(infoJson.apps_data);
            // Without this notification the ListView keeps drawing the old row count.
            mAdapter.notifyDataSetChanged();
            // A missing tabs_data keeps the hidden names Consts already holds.
            if (infoJson.tabs_data != null) {
                Consts.setHideTabNames(infoJson.tabs_data);
            }
        }
    }
}
