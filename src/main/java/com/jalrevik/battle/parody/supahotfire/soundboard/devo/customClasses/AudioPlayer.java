package com.jalrevik.battle.parody.supahotfire.soundboard.devo.customClasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils.Consts;

/**
 * Audio Player Class
 *
 */
public class AudioPlayer {

    MediaPlayer mp;
    Context mContext;
    private static AudioPlayer instance;

    private SharedPreferences m_pref;

    public static AudioPlayer getInstance(Context context) {
		if (instance == null) {
			instance = new AudioPlayer(context);
		}
		return instance;
	}

	public AudioPlayer(Context context) {
		mContext = context;
        m_pref = mContext.getSharedPreferences(Consts.PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Stop old sound and start new one
	 * @param fileName - name of the raw resource to play
	 * */
	public void playAudio(String fileName){
		// Only one player is kept; the previous one is stopped and released first so sounds do not
		// overlap and its native resources are freed.
		stop();
		int resID = mContext.getResources().getIdentifier(fileName, "raw", mContext.getPackageName());
		// getIdentifier returns 0 for an unknown name, so a missing sound plays nothing and leaves
		// mp null.
		if(resID != 0){
			mp = MediaPlayer.create(mContext, resID);
			try {
				// MediaPlayer takes 0.0 to 1.0; the saved value runs to the seek bar's max, DEFAULT_VOLUME.
				float volume = m_pref.getInt(Consts.PREF_VOLUME_KEY, Consts.DEFAULT_VOLUME) / (float) Consts.DEFAULT_VOLUME;
				mp.setVolume(volume, volume);
				mp.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

	}

	private void stop(){
		if(mp != null){
			mp.stop();
			mp.release();
			mp = null;
		}
	}
}
