/*
 * Holds one app entry from the JSON info data, as an element of InfoJson's apps_data list; Gson
 * fills each field from its serialized key.
 */
package com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils;

import com.google.gson.annotations.SerializedName;

public class AppListDataItems {
    @SerializedName("title")
    public String mTitle;

    @SerializedName("description")
    public String mDescription;

    @SerializedName("icon_url")
    public String mIconURL;

    @SerializedName("target_url")
    public String mTargetURL;

    /**
     * Stores each argument as given, with no null checks.
     */
    public AppListDataItems(String title, String description, String iconURL, String targetURL) {
        mTitle = title;
        mDescription = description;
        mIconURL = iconURL;
        mTargetURL = targetURL;
    }
}
