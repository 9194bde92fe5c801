/*
 * Lists the saved sounds from DBHelper as a grid of buttons, below two full-width buttons that
 * rate the app and open more apps. getDataFromDB reloads the list and rebuilds every button. Each
 * sound button's id is its position in mSoundData, so clicks and long clicks look the sound up by
 * that id. A click plays a file named from the sound's page and index, and a long click opens
 * MainDialog in favorites mode.
 */
package com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalrevik.battle.parody.supahotfire.soundboard.devo.R;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.customClasses.AudioPlayer;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.db.DBHelper;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.activity.MainActivity;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.dialog.MainDialog;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils.Consts;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener {
    private Context mContext;
    private LinearLayout mLinearLayout;
    private static FavoriteFragment instance;
    private ArrayList<SoundData> mSoundData;
    /**
     * Holds five percent of the screen width. getButtonWidth sets it as a side effect, and it
     * stays zero until that runs.
     */
    private int mDefaultSpacing;

    /**
     * The context comes from MainActivity's static instance, so MainActivity must exist before
     * this fragment is built. A fragment that the system rebuilds, as after a rotation, becomes
     * the instance, so the dialogs refresh the page that is shown.
     */
    public FavoriteFragment() {
        mContext = MainActivity.getInstance();
        instance = this;
    }

    /**
     * Lazily created, and the latest fragment object is handed out on every call.
     */
    public static FavoriteFragment getInstance() {
        if (instance == null) {
            instance = new FavoriteFragment();
        }

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shared instance may be shown again by a new MainActivity, so it takes the one that
        // shows it now.
        mContext = getActivity();
        mSoundData = new ArrayList<>();

        View view = inflater.inflate(R.layout.fragment_main, container, false);

        initFragmentUI(view);
        return view;
    }

    private void initFragmentUI(View v) {
        mLinearLayout = (LinearLayout) v.findViewById(R.id.linearlayout_btn_container);
        getDataFromDB();
    }

    /**
     * Needs mLinearLayout from initFragmentUI, so it only works after onCreateView has run.
     */
    public void getDataFromDB() {
        DBHelper dbHelper = DBHelper.getDbInstance(mContext);
        mSoundData = dbHelper.getAllSoundData();
        addButtons(mLinearLayout);
    }

    private void addButtons(LinearLayout parentLayout) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        // getButtonWidth sets mDefaultSpacing, so it must run before the params below copy it. For
        // a 1080 px screen: spacing 54, sound buttons (1080 - 162) / 2 = 459 by 229, share buttons
        // 972 by 194.
        float btnWidth = getButtonWidth(true);
        float btnHeight = btnWidth / 2;
        float shareBtnWidth = getButtonWidth(false);
        float shareBtnHeight = shareBtnWidth / 5;

        boolean flag = true;

        // Clears the earlier buttons, so repeated reloads do not stack copies.
        parentLayout.removeAllViews();

        LinearLayout.LayoutParams params_layout = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams params_share_button = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_share_button.height = (int) shareBtnHeight;
        params_share_button.width = (int) shareBtnWidth;
        params_share_button.topMargin = mDefaultSpacing;
        params_share_button.leftMargin = mDefaultSpacing;

        LinearLayout.LayoutParams params_button = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_button.height = (int) btnHeight;
        params_button.width = (int) btnWidth;
        params_button.topMargin = mDefaultSpacing;
        params_button.leftMargin = mDefaultSpacing;

        for (int j = 0; j < 2; j++) {
            Button btn = new Button(mContext);
            if (j == 0) {
                btn.setText(R.string.rate_app);
            }
            else {
                btn.setText(R.string.more_apps);
            }
            btn.setTextColor(Color.WHITE);
            btn.setBackgroundResource(R.drawable.rounded_share_button);
            // Ids 1000 and 1001 keep these apart from sound buttons, whose ids are list positions,
            // and onClick and onLongClick rely on that split. The split holds while the list has
            // fewer than 1000 entries.
            btn.setId(1000 + j);
            btn.setOnClickListener(this);
            // Each share button gets its own vertical row, so the two stack one above the other.
            linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            linearLayout.addView(btn, params_share_button);
            parentLayout.addView(linearLayout, params_layout);
        }

        for (int i = 0; i < mSoundData.size(); i++) {
            Button btn = new Button(mContext);
            btn.setText(getButtonTitleName(mSoundData.get(i)));
            btn.setTextColor(Color.WHITE);
            btn.setBackgroundResource(R.drawable.rounded_button);
            btn.setId(i);
            btn.setOnClickListener(this);
            btn.setOnLongClickListener(this);
            // Even positions start a new horizontal row, and odd positions complete it and add it.
            // flag is false while a one-button row has not been added yet.
            if (i % 2 == 0) {
                linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.addView(btn, params_button);
                flag = false;
            } else {
                linearLayout.addView(btn, params_button);
                parentLayout.addView(linearLayout, params_layout);
                flag = true;
            }
        }

        // For an odd count the last row holds one button and is added here. With no sounds flag
        // stays true and nothing more is added.
        if (!flag) {
            parentLayout.addView(linearLayout, params_layout);
        }
    }

    private int getButtonWidth(boolean isMain) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        mDefaultSpacing = (int)(width * 0.05);
        // In main mode, three spacings cover both buttons' left margins plus a right gap, which
        // leaves two equal columns. Otherwise one button spans the width minus two spacings.
        return isMain ? (width - mDefaultSpacing * 3) / 2 : width - mDefaultSpacing * 2;
    }

    private String getButtonTitleName(SoundData soundData) {
        int pageNum = soundData.getM_page();
        int indexNum = soundData.getM_index();

        // An index past the end of that page's name array throws.
        return Consts.getNamesFromPageNumber(pageNum)[indexNum];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 1000:
                MainActivity.getInstance().rateApp();
                break;
            case 1001:
                MainActivity.getInstance().gotoMoreApps();
                break;
            default:
                if (v.getId() < 1000) {
                    // Page and index are zero-based, so page 0 with index 2 plays "sound1_3".
                    String fileName = "sound" + String.valueOf(mSoundData.get(v.getId()).getM_page() + 1)
                            + "_" + String.valueOf(mSoundData.get(v.getId()).getM_index() + 1);
                    AudioPlayer.getInstance(mContext).playAudio(fileName);
                }
                break;
        }

    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() < 1000) {
            // false selects the favorites item list, and the id gives the dialog the sound's
            // position in mSoundData.
            MainDialog dialog = new MainDialog(MainActivity.getInstance(), mSoundData.get(v.getId()), false, v.getId());
            dialog.show();
        }
        // Returning true consumes the long press, so onClick does not also play the sound.
        return true;
    }
}
