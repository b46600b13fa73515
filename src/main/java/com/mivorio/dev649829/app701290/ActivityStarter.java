package com.mivorio.dev649829.app701290;

import android.app.Activity;
import android.content.Intent;

public final class ActivityStarter
{
	/**
	 * Starts the intent through the interstitial flow, which decides whether it starts before or
	 * after an ad.
	 */
	public static void startActivity(final Activity activity, final Intent intent) {
		AdsManager.getInterstitialHelper().showAd(new Runnable() {
			@Override
			public void run() {
				activity.startActivity(intent);
			}
		});
	}
}
