package com.mivorio.dev649829.app701290;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher screen's two entries: the gallery, and the store link.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest
{
	private static final String PACKAGE = "com.mivorio.dev649829.app701290";

	@Test
	public void galleryEntryOpensGallery() throws Exception {
		Activity home = StartApp.launch();
		assertEquals(Menu000.class, home.getClass());

		home.findViewById(R.id.gallery_entry).performClick();

		// No ad network is linked, so the interstitial flow starts the screen at once.
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(Gallery113232.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void storeEntryOpensGooglePlayOrItsWebPage() throws Exception {
		Activity home = StartApp.launch();
		// With nothing to handle either link, the user is told so.
		home.findViewById(R.id.store_entry).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(home.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());

		addHandler(home, "http://play.google.com/store/apps/details?id=" + PACKAGE);
		home.findViewById(R.id.store_entry).performClick();
		assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE), shadowOf(home).getNextStartedActivity().getData());

		addHandler(home, "market://details?id=" + PACKAGE);
		home.findViewById(R.id.store_entry).performClick();
		assertEquals(Uri.parse("market://details?id=" + PACKAGE), shadowOf(home).getNextStartedActivity().getData());
	}

	@Test
	public void storeEntryOpensAmazonOnAmazonDevices() throws Exception {
		ShadowBuild.setManufacturer("Amazon");
		Activity home = StartApp.launch();

		addHandler(home, "http://www.amazon.com/gp/mas/dl/" + PACKAGE);
		home.findViewById(R.id.store_entry).performClick();
		assertEquals(Uri.parse("http://www.amazon.com/gp/mas/dl/" + PACKAGE), shadowOf(home).getNextStartedActivity().getData());

		addHandler(home, "amzn://apps/" + PACKAGE);
		home.findViewById(R.id.store_entry).performClick();
		assertEquals(Uri.parse("amzn://apps/" + PACKAGE), shadowOf(home).getNextStartedActivity().getData());
	}

	@Test
	public void sublinkWithNoPackageGivesNoPackageName() {
		assertEquals(PACKAGE, StoreHelper.extractPackageName("details?id=" + PACKAGE));
		assertEquals("", StoreHelper.extractPackageName("developer?id=Someone"));
		assertEquals("", StoreHelper.extractPackageName("details?hl=en"));
	}

	private static void addHandler(Activity activity, String uri) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "store.app";
		info.activityInfo.name = "store.app.View";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
	}
}
