package com.mivorio.dev649829.app701290;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen: it sets the subclass's layout, its toolbar as the action bar, and handles
 * Up.
 */
public abstract class MivorioActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();

		if (isToolbarEnabled()) {
			setSupportActionBar(findViewById(R.id.toolbar));
			if (isParentReachable()) {
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}
	}

	protected void setToolbarTitle(int titleId) {
		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			bar.setTitle(titleId);
		}
	}

	/**
	 * Up finishes a detail screen back to the one it came from; any other screen starts its parent
	 * on top of the back stack.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != android.R.id.home) {
			return super.onOptionsItemSelected(item);
		}

		if (!isDetailActivity()) {
			Class<?> parent = ParentHelper.findParentClass(this);
			if (parent != null) {
				Intent intent = new Intent(this, parent);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}
		finish();
		return true;
	}

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract boolean getHandleCustomWindowColor();

	protected abstract boolean isDetailActivity();

	protected abstract boolean isParentReachable();

	protected abstract boolean isToolbarEnabled();

	protected abstract void setContentView();

	public abstract String[] getParentClassNamesArray();

	public static class ParentHelper
	{
		/**
		 * The first class that the activity names as its parent and that can be loaded, or null.
		 */
		static Class<?> findParentClass(MivorioActivity activity) {
			for (String name : activity.getParentClassNamesArray()) {
				try {
					return Class.forName(name);
				}
				catch (ClassNotFoundException e) {
				}
			}
			return null;
		}

		public boolean isReachable(MivorioActivity activity, String style) {
			return findParentClass(activity) != null;
		}
	}
}
