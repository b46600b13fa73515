/*
 * Decides when a caller's action runs around an interstitial ad, using getState() compared with
 * PendingActionTiming values. The action can run before the ad, right after the request, after
 * dismissal, or after dismissal or failure. showAd stores the action, and subclasses report
 * outcomes through onDismissed and onFailed. Each path that runs the action also tells AdsManager
 * the interstitial is done. A nested receiver updates static audio fields from a broadcast.
 */
package com.mivorio.dev649829.app701290;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase
{
	/**
	 * Static, so shared by every helper instance and written by AudioServiceReceiver.
	 */
	static boolean audioPaused = false;
	static AudioItem currentAudio = null;
	static AudioServiceReceiver serviceReceiver = null;

	static Context appContext = null;

	boolean enabled = true;

	private Runnable pendingAction;

	// Runs the pending action once and then clears it
	private void runPendingAction() {
		// Cleared after running, so an action runs at most once even when several paths reach
		// here.
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	protected final void onDismissed() {
		if (getState() == PendingActionTiming.AFTER_DISMISS || getState() == PendingActionTiming.AFTER_DISMISS_OR_FAILURE) {
			runPendingAction();
		}

		AdsManager.onInterstitialDone();
	}

	protected final void onFailed() {
		if (getState() == PendingActionTiming.AFTER_DISMISS_OR_FAILURE) {
			runPendingAction();
		}

		AdsManager.onInterstitialDone();
	}

	protected void onActivityReady(Activity a) {
	}

	protected abstract int getState();

	protected abstract boolean canDisplay();

	protected abstract boolean canShowAd(Activity activity);

	protected abstract boolean isLoaded();

	/**
	 * This method shows the ad, and invokes the specified action when the ad
	 * has been closed.
	 * 
	 * @param pendingAction
	 *            the action to invoke after the ad has been closed
	 * @return true if ad may be displayed
	 */
	public final boolean showAd(Runnable pendingAction) {
		this.pendingAction = pendingAction;

		// BEFORE_AD runs the action at once; if the ad cannot be shown, or timing is
		// AFTER_REQUEST, it runs now; otherwise it waits for onDismissed or onFailed.
		if (getState() == PendingActionTiming.BEFORE_AD) {
			this.runPendingAction();
			AdsManager.onInterstitialDone();
		}

		boolean result = canDisplay();

		if (!result || getState() == PendingActionTiming.AFTER_REQUEST) {
			this.runPendingAction();
			AdsManager.onInterstitialDone();
		}

		return result;
	}

	public static class AudioServiceReceiver extends BroadcastReceiver
	{
		public AudioServiceReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();

				// Acts only on a Paused state while audioPaused is set, then stores the audio item
				// and clears the flag.
				if ("".equals(action)) {
					String state = intent.getStringExtra("");
					AudioPlayback.State audioServiceState = AudioPlayback.State.valueOf(state);

					switch (audioServiceState) {
					case Paused:
						if (audioPaused) {
							currentAudio = intent.getParcelableExtra("");
							audioPaused = false;
						}
						break;
					default:
						break;
					}
				}
			}
		}
	}
}
