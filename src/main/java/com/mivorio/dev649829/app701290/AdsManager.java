package com.mivorio.dev649829.app701290;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service: no ad network is linked to this app. Banners are never shown and
 * the interstitial helper never has an ad, so every pending action runs at once.
 */
public final class AdsManager
{
	private static final InterstitialHelperBase interstitialHelper = new NoAdInterstitialHelper();

	static InterstitialHelperBase getInterstitialHelper() {
		return interstitialHelper;
	}

	/**
	 * Shows no banner: the slot's container is hidden.
	 */
	public static void setupBanner(Activity activity, LinearLayout layout, AdConfig.Slot slot) {
		if (layout != null) {
			layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Called when an interstitial flow ends; with no ad network there is nothing to preload.
	 */
	static void onInterstitialDone() {
	}

	private static final class NoAdInterstitialHelper extends InterstitialHelperBase
	{
		@Override
		protected int getState() {
			return PendingActionTiming.AFTER_DISMISS_OR_FAILURE;
		}

		@Override
		protected boolean canDisplay() {
			return false;
		}

		@Override
		protected boolean canShowAd(Activity activity) {
			return false;
		}

		@Override
		protected boolean isLoaded() {
			return false;
		}
	}
}
