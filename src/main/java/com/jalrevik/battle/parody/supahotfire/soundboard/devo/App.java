/*
 * Keeps a static reference to the running Application and, at process start, fills the button-name
 * and hidden-tab tables in Consts before any activity is created.
 */
package com.jalrevik.battle.parody.supahotfire.soundboard.devo;

import android.app.Application;

import com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils.Consts;

public class App extends Application
{

    static App appInstance;

    @Override
    public void onCreate()
    {
        appInstance = this;

        Consts.initButtonNames();
        Consts.initHideTabNamesArray();
    }

    public static App getAppInstance() {
        return appInstance;
    }
}
