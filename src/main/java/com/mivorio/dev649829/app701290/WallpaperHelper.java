package com.mivorio.dev649829.app701290;

import android.app.Activity;
import android.content.Intent;

public final class WallpaperHelper
{
	/**
	 * The set-as chooser is preferred only below API 9, under this app's minSdk.
	 */
	public static boolean useSetAsChooser() {
		return false;
	}

	/**
	 * True when some app offers the system's wallpaper picker.
	 */
	public static boolean hasFallbackHandler() {
		return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
	}

	public static void openFallbackHandler(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
