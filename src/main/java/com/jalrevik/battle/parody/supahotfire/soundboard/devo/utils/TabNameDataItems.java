/*
 * Holds one tab name, read by Gson from the JSON key "name".
 */
package com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils;

import com.google.gson.annotations.SerializedName;

public class TabNameDataItems {
    @SerializedName("name")
    public String mTabName;
}
