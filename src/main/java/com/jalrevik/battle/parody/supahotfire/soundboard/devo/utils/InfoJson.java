package com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils;

import java.util.ArrayList;

//Json object include list of application data and list of tab names
public class InfoJson {
    /**
     * Without annotations the field names themselves are the JSON keys, so renaming them breaks
     * parsing.
     */
    public ArrayList<AppListDataItems> apps_data;
    public ArrayList<TabNameDataItems> tabs_data;

    public InfoJson(ArrayList<AppListDataItems> apps_data, ArrayList<TabNameDataItems> tabs_data) {
        this.apps_data = apps_data;
        this.tabs_data = tabs_data;
    }
}
