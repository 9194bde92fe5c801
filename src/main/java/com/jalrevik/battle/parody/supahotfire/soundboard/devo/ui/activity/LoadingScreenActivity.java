/*
 * Shows a progress bar while an interstitial ad loads, then opens MainActivity. onCreate builds
 * the ad, requests it and attaches a listener. When the ad loads, showInterstitial displays it and
 * hides the bar. Closing the ad and a failed load both start MainActivity and finish this
 * activity, so the loading screen leaves the back stack.
 */
package com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.R;

public class LoadingScreenActivity extends AppCompatActivity {
    private ProgressBar mProgressBar;
    private InterstitialAd mInterstitialAd;
    private boolean isLoadAdSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_screen);
        isLoadAdSuccess = false;
        mProgressBar = (ProgressBar) findViewById(R.id.loading_screen_progressBar);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_admob_unit_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdClosed() {
                // finish() after startActivity removes the loading screen, so Back from
                // MainActivity does not return here.
                Intent i = new Intent(LoadingScreenActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load takes the same path as a closed ad, so the user is never stuck on
                // the loading screen.
                Intent i = new Intent(LoadingScreenActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });
    }


    private void showInterstitial() {
        // Show the ad only if it has finished loading.

        if (mInterstitialAd.isLoaded()) {
            isLoadAdSuccess = true;
            mInterstitialAd.show();
            // The bar is hidden only once the ad is showing; if isLoaded is false nothing on
            // screen changes.
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

}
