package com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils;

import java.util.ArrayList;

public class Consts {
    //default volume value
    public static final int DEFAULT_VOLUME = 10;

    //storage location of ringtones
    public static final String SOUND_STORE_DIRECTORY = "/supahotsou";

    //main storage name of ringtones
    public static final String SOUND_STORE_NAME = "supahotsou";

    //Preference name of app for session
    public static final String PREF_NAME = "my_pref_volume";

    //Preference key of volume value for session
    public static final String PREF_VOLUME_KEY = "key_volume";

    //json data url
    public static final String JsonDataUrl = "http://json-host.example/api/supa/json/info.json";

    //Key for the selected page number
    public static String KEY_PAGE_NUMBER = "key_page_number";

    //two dimensional array for button names
    private static ArrayList<String[]> buttonNames;

    private static ArrayList<TabNameDataItems> hideTabNames;

    private static String[] tabTitles = {"Supa Hot Fire", "Funny", "MLG"};

    private static String[] mainDlgItems = {"Ringtone", "Notification", "Alarm", "Add to favorites"};

    private static String[] favoriteDlgItems = {"Ringtone", "Notification", "Alarm", "Remove from favorites"};

    /**
     * Returns the shared array itself, so a caller that edits it changes the items for every later
     * dialog.
     */
    public static String[] getMainDlgItems() {
        return mainDlgItems;
    }

    public static String[] getFavoriteDlgItems(){return favoriteDlgItems;}

    /**
     * Null until initHideTabNamesArray or setHideTabNames runs; the stored list is returned, not a
     * copy.
     */
    public static ArrayList<TabNameDataItems> getHideTabNames() {
        return hideTabNames;
    }

    public static void setHideTabNames(ArrayList<TabNameDataItems> tabNameDataItems) {
        // Copies the list so later changes to the caller's list do not reach here; a null argument
        // throws.
        hideTabNames = new ArrayList<>(tabNameDataItems);
    }

    /**
     * @description :tab titles
     * @params
     * @return array of tab titles
     */
    public static String[] getTabTitles(){return tabTitles;}

    /**
     * @description :init hide tab names of json file
     * @params
     * @return none
     */
    public static void initHideTabNamesArray(){
        // Replaces any earlier list with an empty one.
        hideTabNames = new ArrayList<TabNameDataItems>();
    }

    /**
     * @description :init names for all buttons according all holders
     * @params
     * @return none
     */
    public static void initButtonNames() {
        // A new list on each call, so calling again rebuilds the pages instead of appending
        // duplicates.
        buttonNames = new ArrayList<>();

        String[] name_1 = {"Boom", "Grenade", "Call 2432", "Career", "Casiulti", "Hot one", "Champion", "Glocks", "Chris 1", "Chris 2", "Eat my", "Glasses", "I go first", "Not actor", "Intro", "Intro vs CD", "I said taid", "Liar", "I watch dat", "Not your friend", "Not raper", "Sike", "Slain", "Swinm", "Taste", "Glasses Jacket", "Mute", "Yeah"};
        buttonNames.add(name_1);

        String[] name_2 = {"Snoring", "Applause", "Sneeze 1", "Yawn", "Fart", "Belch", "Boo 1", "Boo 2", "Cough", "Donkey", "Sneeze 2", "Punch", "Slap", "Horn"};
        buttonNames.add(name_2);

        String[] name_3 = {"AirHorn", "AirHornSonata", "AirPo", "Damnsonwhere", "Damnsonwow", "DarudeDank", "Dedotadedwam", "GetNoscoped", "Hitmaker", "Intervention420", "Mom Get The cam", "Never done that", "Oh baby", "OMG", "Sad4me", "Sanic", "Sad4Air Horn", "ShotsFired", "SkilleScary", "SmokeWeed", "Spooky", "Tactical nuke", "Whatchsay", "WomboCombo", "Wow", "Bruh"};
        buttonNames.add(name_3);
    }

    //return button names for each page number.
    public static String[] getNamesFromPageNumber(int page) {
        // Page is the list index, 0 to 2 as built above; other values throw, as does calling
        // before initButtonNames.
        return buttonNames.get(page);
    }
}
