package com.mivorio.dev649829.app701290;

import android.app.Application;

/**
 * The application; it keeps the running instance for code that has no context of its own.
 */
public class MivorioApplication extends Application
{
	private static MivorioApplication instance = null;

	public static MivorioApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
