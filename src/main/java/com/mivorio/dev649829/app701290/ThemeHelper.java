package com.mivorio.dev649829.app701290;

import android.content.Context;

public final class ThemeHelper
{
	/**
	 * The theme resource that the app runs with.
	 */
	public static int getThemeId(Context context) {
		return context.getApplicationInfo().theme;
	}
}
