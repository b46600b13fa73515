package com.mivorio.dev649829.app701290;

/**
 * When InterstitialHelperBase runs the pending action.
 */
public final class PendingActionTiming
{
	public static final int BEFORE_AD = 0;
	public static final int AFTER_REQUEST = 1;
	public static final int AFTER_DISMISS = 2;
	public static final int AFTER_DISMISS_OR_FAILURE = 3;
}
