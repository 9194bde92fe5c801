/*
 * Shows a title-less dialog that lists actions for one sound through CustomDlgAdapter. The
 * constructor stores the sound, a mode flag and an id. onCreate hands these to the adapter and
 * picks the item list: Consts.getMainDlgItems when isMain is true, Consts.getFavoriteDlgItems
 * otherwise. Each new dialog becomes the static instance that getInstance returns.
 */
package com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.jalrevik.battle.parody.supahotfire.soundboard.devo.R;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.adapter.CustomDlgAdapter;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.fragment.SoundData;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils.Consts;

public class MainDialog extends Dialog {
    private SoundData soundData;
    private static MainDialog instance;
    private CustomDlgAdapter dlgAdapter;
    private ListView listView;
    private Activity activity;
    private boolean isMain;
    private int mId;

    public MainDialog(Activity activity, SoundData soundData, boolean isMain, int id) {
        super(activity);
        this.activity = activity;
        this.isMain = isMain;
        this.soundData = soundData;
        // MainFragment passes -1 here, and FavoriteFragment passes the sound's position in its
        // list.
        this.mId = id;
        instance = this;
    }

    public static MainDialog getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_main);

        listView = (ListView) findViewById(R.id.main_dialog_list);
        dlgAdapter = new CustomDlgAdapter(activity);
        dlgAdapter.setSoundData(soundData);
        dlgAdapter.setmId(mId);
        if (isMain) {
            dlgAdapter.setData(Consts.getMainDlgItems());
        } else {
            dlgAdapter.setData(Consts.getFavoriteDlgItems());
        }
        listView.setAdapter(dlgAdapter);
    }
}
