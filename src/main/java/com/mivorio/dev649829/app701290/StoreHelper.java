package com.mivorio.dev649829.app701290;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

public final class StoreHelper
{
	public static boolean isAmazon() {
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/**
	 * Amazon's devices offer no wallpaper setting.
	 */
	public static boolean isWallpaperRestricted() {
		return isAmazon();
	}

	/**
	 * The id of a "details?id=..." sublink, or "" when it names no package.
	 */
	public static String extractPackageName(String sublink) {
		if (sublink.startsWith("details?")) {
			String id = Uri.parse("market://" + sublink).getQueryParameter("id");
			if (id != null) {
				return id;
			}
		}
		return "";
	}

	/**
	 * True when the settings name a store other than Google Play.
	 */
	public static boolean isAlternateStore() {
		return MivorioApplication.getInstance().getString(R.string.alternate_store_link).length() > 0;
	}

	/**
	 * The alternate store's link for the sublink's package, or "" when none is set.
	 */
	public static String getAlternateStoreLink(Context context, String sublink) {
		String format = context.getString(R.string.alternate_store_link);
		return format.length() > 0 ? String.format(format, extractPackageName(sublink)) : "";
	}

	/**
	 * Views the uri, or the fallback url when no app handles it.
	 */
	public static void openLink(Context context, String uri, String fallbackUrl) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
		}
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		}
		else {
			Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
		}
	}
}
