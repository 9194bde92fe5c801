/*
 * A confirmation dialog with yes and no text buttons that cannot be cancelled. Yes asks
 * MainActivity's static instance to close its tab screen through finishSlidingTabsActivity, and no
 * only dismisses the dialog. Each dialog that is built replaces the static instance, so
 * getInstance returns the most recent one, or null before any exists.
 */
package com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalrevik.battle.parody.supahotfire.soundboard.devo.R;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.activity.MainActivity;

public class FinishDialog extends Dialog {
    private Activity activity;
    private TextView btnYes, btnNo;
    private static FinishDialog instance;

    public FinishDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        instance = this;
        // Back presses and outside touches do not close it, so only the two buttons end the
        // dialog.
        setCancelable(false);
    }

    public static FinishDialog getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_finish);

        btnYes = (TextView) findViewById(R.id.exit_dlg_btn_yes);
        btnNo = (TextView) findViewById(R.id.exit_dlg_btn_no);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().finishSlidingTabsActivity();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
