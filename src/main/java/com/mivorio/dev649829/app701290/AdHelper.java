package com.mivorio.dev649829.app701290;

import android.app.Activity;

/**
 * Stand-in for the ad service's per-screen handle: no ad network is linked to this app, so the
 * handle carries nothing.
 */
public final class AdHelper
{
	public static AdHelper from(Activity activity) {
		return new AdHelper();
	}
}
