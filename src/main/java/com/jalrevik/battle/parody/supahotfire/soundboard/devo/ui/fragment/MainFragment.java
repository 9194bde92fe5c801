/*
 * Shows one page of sound names as a grid of buttons, two per row. The page number comes from the
 * arguments under Consts.KEY_PAGE_NUMBER and selects the name array. Each button's id is its index
 * in that array. A click plays a file named from the page and that index. A long click opens
 * MainDialog in main mode with a new SoundData for the sound.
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
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.activity.MainActivity;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.dialog.MainDialog;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils.Consts;

public class MainFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener {
	private Context mContext;
	private String names[];
	private int pageNumber;
    private int mDefaultSpacing;

	public MainFragment() {
		// The context comes from MainActivity's static instance, so that activity must exist
		// before this fragment is built.
		mContext = MainActivity.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() != null) {
            pageNumber = getArguments().getInt(Consts.KEY_PAGE_NUMBER);
			names = Consts.getNamesFromPageNumber(pageNumber);
        } else {
            // Without arguments there is no page to show, so the hosting MainActivity is finished.
            MainActivity.getInstance().finish();
        }
		View view = inflater.inflate(R.layout.fragment_main, container, false);

		initFragmentUI(view);
		return view;
	}

	private void initFragmentUI(View v) {
		LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.linearlayout_btn_container);
		addButtons(linearLayout);
	}

	private void addButtons(LinearLayout parentLayout) {
		LinearLayout linearLayout = new LinearLayout(mContext);
        // getButtonWidth sets mDefaultSpacing, so it must run before the params below read it. A
        // 720 px screen gives spacing 36 and buttons 306 by 153.
        float btnWidth = getButtonWidth();
        float btnHeight = btnWidth / 2;
		boolean flag = true;

		LinearLayout.LayoutParams params_layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams params_button = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params_button.height = (int) btnHeight;
		params_button.width = (int) btnWidth;
        params_button.topMargin = mDefaultSpacing;
        params_button.leftMargin = mDefaultSpacing;

        for (int i = 0; i < names.length; i++) {
            Button btn = new Button(mContext);
            btn.setText(names[i]);
            btn.setTextColor(Color.WHITE);
            btn.setBackgroundResource(R.drawable.rounded_button);
            btn.setId(i);
            btn.setOnClickListener(this);
            btn.setOnLongClickListener(this);
            // Even indices open a new row and odd ones close and add it. flag stays false while a
            // one-button row is pending, and the check after the loop adds that row when the count
            // is odd.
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

		if (!flag) {
			parentLayout.addView(linearLayout, params_layout);
		}
	}

    private int getButtonWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        mDefaultSpacing = (int)(width * 0.05);
        return (width - mDefaultSpacing * 3) / 2;
    }

	@Override
	public void onClick(View v) {
		// File names are one-based, so page 2 with button 0 plays "sound3_1".
		String fileName = "sound" + String.valueOf(pageNumber + 1) + "_"
				+ String.valueOf(v.getId() + 1);
		AudioPlayer.getInstance(mContext).playAudio(fileName);
	}

    @Override
    public boolean onLongClick(View v) {
        // -1 means there is no favorites position, and true gives the dialog the main item list.
        MainDialog dialog = new MainDialog(MainActivity.getInstance(), new SoundData(pageNumber, v.getId()), true, -1);
        dialog.show();

        // Consuming the long press keeps the click from also playing the sound.
        return true;
    }
}
