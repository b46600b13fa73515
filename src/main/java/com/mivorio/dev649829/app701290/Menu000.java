package com.mivorio.dev649829.app701290;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The home screen: one entry opens the gallery, the other the app's store page.
 */
public class Menu000 extends MivorioActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.app_name);

		findViewById(R.id.gallery_entry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityStarter.startActivity(Menu000.this, new Intent(Menu000.this, Gallery113232.class));
			}
		});

		findViewById(R.id.store_entry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Market153860().runIntent(Menu000.this);
			}
		});
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.app_name);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Menu";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.menu_000);
	}

	@Override
	public String[] getParentClassNamesArray() {
		return new String[0];
	}
}
