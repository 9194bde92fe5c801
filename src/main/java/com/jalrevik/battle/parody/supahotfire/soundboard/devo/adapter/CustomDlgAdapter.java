/*
 * Backs the list in the sound options dialog: each string given to setData is one row, and a row's
 * position picks the action applied to the SoundData given to setSoundData. Positions 0, 1 and 2
 * pass a raw-resource name built from the sound's page and index to MainActivity.setAsRingtone as
 * a ringtone, notification or alarm sound. Position 3 deletes the sound from the favorites table
 * when mId is zero or more, or inserts it when mId is negative and no loaded entry matches. Every
 * click reads the SoundData first, so setSoundData must come before any click, and the singleton
 * MainDialog is dismissed afterwards.
 */
package com.jalrevik.battle.parody.supahotfire.soundboard.devo.adapter;

import android.content.Context;
import android.media.RingtoneManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrevik.battle.parody.supahotfire.soundboard.devo.R;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.db.DBHelper;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.activity.MainActivity;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.dialog.MainDialog;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.fragment.FavoriteFragment;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.fragment.SoundData;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils.Consts;

import java.util.ArrayList;

public class CustomDlgAdapter extends BaseAdapter {
    private LayoutInflater m_inflater;
    private Context mContext;
    private String[] m_data;
    String path;
    private SoundData mSoundData;
    private int mId;
    private ArrayList<SoundData> mSoundDataList;


    public CustomDlgAdapter(Context context) {
        m_inflater = LayoutInflater.from(context);
        mContext = context;
        mSoundDataList = new ArrayList<SoundData>();
    }

    public void setData(String[] data) {
        m_data = data;
    }

    public void setSoundData(SoundData data) {
        mSoundData = data;
    }

    /**
     * A negative id selects adding in case 3, so the stored favorites are loaded here once for the
     * duplicate check; for zero or more the list is left as it was.
     */
    public void setmId(int id)
    {
        mId = id;
        if (mId < 0)
        {
            DBHelper dbHelper = DBHelper.getDbInstance(mContext);
            mSoundDataList = dbHelper.getAllSoundData();
        }
    }

    @Override
    public int getCount() {
        return m_data == null ? 0 : m_data.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = m_inflater.inflate(R.layout.list_item_main_dialog, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.main_dialog_list_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text.setText(m_data[position]);


        convertView.setOnClickListener(new View.OnClickListener() {

            boolean isExisted = false;

            @Override
            public void onClick(View v) {
                // The title is read before the switch, so in cases 0 to 2 it becomes the display
                // name handed to setAsRingtone.
                final String soundName = getButtonTitleName(mSoundData);

                switch (position) {
                    case 0: {
                        // Pages and indexes count from 1 in the file name: page 0, index 2 gives
                        // "sound1_3".
                        String fName = "sound" + String.valueOf(mSoundData.getM_page() + 1) + "_" + String.valueOf(mSoundData.getM_index() + 1);
                        MainActivity.getInstance().setAsRingtone(fName, soundName, RingtoneManager.TYPE_RINGTONE);
                    }
                    break;
                    case 1: {
                        String fName = "sound" + String.valueOf(mSoundData.getM_page() + 1) + "_" + String.valueOf(mSoundData.getM_index() + 1);
                        MainActivity.getInstance().setAsRingtone(fName, soundName, RingtoneManager.TYPE_NOTIFICATION);
                    }
                    break;
                    case 2: {
                        String fName = "sound" + String.valueOf(mSoundData.getM_page() + 1) + "_" + String.valueOf(mSoundData.getM_index() + 1);
                        MainActivity.getInstance().setAsRingtone(fName, soundName, RingtoneManager.TYPE_ALARM);

                    }
                    break;
                    case 3: {
                        // With mId of zero or more, every stored row with this page and index is
                        // deleted and FavoriteFragment reloads from the database.
                        if (mId >= 0)
                        {
                            DBHelper dbHelper = DBHelper.getDbInstance(mContext);
                            dbHelper.deleteSoundBySoundData(mSoundData);
                            FavoriteFragment.getInstance().getDataFromDB();
                        }
                        else {
                            // The sound counts as already stored when both its page and its index
                            // match an entry of the list loaded in setmId.
                            for (int i=0; i < mSoundDataList.size(); i++) {
                                if (mSoundDataList.get(i).getM_page() == mSoundData.getM_page() && mSoundDataList.get(i).getM_index() == mSoundData.getM_index()) {
                                    isExisted = true;
                                    break;
                                }
                            }
                            if (isExisted)
                                Toast.makeText(mContext, R.string.sound_already_exist, Toast.LENGTH_SHORT).show();
                            else {
                                DBHelper dbHelper = DBHelper.getDbInstance(mContext);
                                dbHelper.insertSoundData(mSoundData.getM_page(), mSoundData.getM_index());
                                FavoriteFragment.getInstance().getDataFromDB();
                                String str = String.format(mContext.getResources().getString(R.string.sound_added), getButtonTitleName(mSoundData));
                                Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                }
                // Runs after every position, including any above 3, which do nothing else.
                MainDialog.getInstance().dismiss();

            }
        });

        return convertView;
    }

    /**
     * Looks the title up by page in Consts and then by index, so page 1, index 4 returns element 4
     * of page 1's name array.
     */
    private String getButtonTitleName(SoundData soundData) {
        int pageNum = soundData.getM_page();
        int indexNum = soundData.getM_index();
        return Consts.getNamesFromPageNumber(pageNum)[indexNum];

    }

    static class ViewHolder {
        TextView text;
        RadioButton radioButton;
    }
}
