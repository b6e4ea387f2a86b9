// Stand-in for the Google Mobile Ads SDK, which can't be had here. There is no ad network: load
// hands the callback an ad for the unit at once, and show only logs it and grants no reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
	
	private final String adUnitId;
	
	private RewardedAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}
	
	public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
		// Never fails here; the SDK's load can fail.
		callback.onAdLoaded(new RewardedAd(adUnitId));
	}
	
	public void show(Activity activity, OnUserEarnedRewardListener listener) {
		Log.i("RewardedAd", "showing rewarded ad " + adUnitId + " (stand-in: no ad network, no reward)");
	}
}
