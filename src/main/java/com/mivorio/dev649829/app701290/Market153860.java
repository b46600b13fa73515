package com.mivorio.dev649829.app701290;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class Market153860
{
	/**
	 * Runs the intent that is appropriate for linking to the app store. Call this method to launch the app store intent.
	 */
	public void runIntent(Context activity) {
		Context appCtx = activity.getApplicationContext();
		Resources res = appCtx.getResources();
		String url = res.getString(R.string.Market153860_sublink);

		if (StoreHelper.isAmazon()) {
			String packageName = StoreHelper.extractPackageName(url);
			// When no package name is found, a toast is shown and no link is opened.
			if (packageName.length() > 0) {
				StoreHelper.openLink(activity, "amzn://apps/" + packageName, "http://www.amazon.com/gp/mas/dl/" + packageName);
			}
			else {
				Toast.makeText(activity, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		}
		else if (StoreHelper.isAlternateStore()) {
			String storeLink = StoreHelper.getAlternateStoreLink(activity, url);
			// A missing alternate store link does nothing, with no message.
			if (storeLink != null && !storeLink.equals("")) {
				StoreHelper.openLink(activity, storeLink, storeLink);
			}
		}
		else {
			// Map the sublink to a Google Play Store market uri and web url
			String intentUrl = "market://" + url;
			String targetUrl = "http://play.google.com/store/";

			if (url.startsWith("details?") || url.startsWith("developer?")) {
				targetUrl += "apps/" + url;
			}
			else if (url.startsWith("dev?")) {
				targetUrl = "https://play.google.com/store/apps/" + url;
			}
			else {
				targetUrl += url;
			}

			StoreHelper.openLink(activity, intentUrl, targetUrl);
		}
	}
}
