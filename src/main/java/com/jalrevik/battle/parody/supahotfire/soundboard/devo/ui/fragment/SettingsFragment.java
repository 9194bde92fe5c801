/*
 * Shows a seek bar for a volume kept in the shared preferences file named Consts.PREF_NAME. The
 * bar starts at the stored value, or at Consts.DEFAULT_VOLUME when nothing is saved. The value is
 * written back only when the user lets go of the bar, not on each change. The constructor opens
 * the preferences through MainActivity's static instance, so that activity must exist first.
 */
package com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.jalrevik.battle.parody.supahotfire.soundboard.devo.R;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.activity.MainActivity;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils.Consts;

public class SettingsFragment extends Fragment {
    private Context mContext;
    private SharedPreferences mPref;
    private SeekBar seekBar;

	public SettingsFragment() {
		mContext = MainActivity.getInstance();
        mPref = mContext.getSharedPreferences(Consts.PREF_NAME, Context.MODE_PRIVATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings, container,
				false);
		initFragmentUI(view);
		return view;
	}

	private void initFragmentUI(View v) {
		seekBar = (SeekBar)v.findViewById(R.id.setting_seek_bar);
        seekBar.setProgress(mPref.getInt(Consts.PREF_VOLUME_KEY, Consts.DEFAULT_VOLUME));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Values reached while dragging are only logged; nothing is saved until the touch
                // ends.
                Log.d("SeekBar", "changed");
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d("SeekBar", "started");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("SeekBar", String.valueOf(seekBar.getProgress()));
                SharedPreferences.Editor editor = mPref.edit();
                editor.putInt(Consts.PREF_VOLUME_KEY, seekBar.getProgress());
                // commit writes synchronously, so the new volume is stored before the handler
                // returns.
                editor.commit();
            }
        });
	}
}
