package com.vd.pocketenglishdictionary;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vd.constants.AppConstants;
import com.vd.fragment.SearchFragment;
import com.vd.util.AppUtils;
import com.vd.util.Utils;

/**
 * The launcher: hosts SearchFragment, loads the interstitial ad shown on next/prev and, with a
 * network, replaces the built-in house ads with the ones from AppConstants.HOUSE_ADS.
 */
public class SearchByWord extends FragmentActivity {
	public FirebaseAnalytics mTracker;
	public static InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTracker = FirebaseAnalytics.getInstance(this);
		InterstitialAd.load(this, AppConstants.ADMOB_INTERSTITIAL_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				mInterstitialAd = interstitialAd;
			}
		});
		if (Utils.isNetworkAvailable(this))
			loadHouseAds();
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SearchFragment()).commit();
	}

	private void loadHouseAds() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Utils.initializeAdsObjects(AppUtils.getUrlText(AppConstants.HOUSE_ADS));
				} catch (Exception e) {
					// A failed fetch or bad text leaves the built-in house ads.
					e.printStackTrace();
				}
			}
		}).start();
	}
}
