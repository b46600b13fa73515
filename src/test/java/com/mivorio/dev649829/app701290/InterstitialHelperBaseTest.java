package com.mivorio.dev649829.app701290;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/**
 * When the pending action runs, for each timing, with and without an ad to display.
 */
public class InterstitialHelperBaseTest
{
	private int runs = 0;

	private final Runnable action = new Runnable() {
		@Override
		public void run() {
			runs++;
		}
	};

	private static final class Helper extends InterstitialHelperBase
	{
		final int state;
		final boolean display;

		Helper(int state, boolean display) {
			this.state = state;
			this.display = display;
		}

		@Override
		protected int getState() {
			return state;
		}

		@Override
		protected boolean canDisplay() {
			return display;
		}

		@Override
		protected boolean canShowAd(Activity activity) {
			return display;
		}

		@Override
		protected boolean isLoaded() {
			return display;
		}
	}

	@Test
	public void beforeAdAndAfterRequestRunAtOnceAndOnlyOnce() {
		Helper before = new Helper(PendingActionTiming.BEFORE_AD, true);
		assertTrue(before.showAd(action));
		assertEquals(1, runs);
		before.onDismissed();
		assertEquals(1, runs);

		Helper afterRequest = new Helper(PendingActionTiming.AFTER_REQUEST, true);
		assertTrue(afterRequest.showAd(action));
		assertEquals(2, runs);
		afterRequest.onFailed();
		assertEquals(2, runs);
	}

	@Test
	public void afterDismissWaitsForDismissalNotFailure() {
		Helper helper = new Helper(PendingActionTiming.AFTER_DISMISS, true);
		helper.showAd(action);
		helper.onFailed();
		assertEquals(0, runs);
		helper.onDismissed();
		assertEquals(1, runs);
	}

	@Test
	public void afterDismissOrFailureRunsOnFailure() {
		Helper helper = new Helper(PendingActionTiming.AFTER_DISMISS_OR_FAILURE, true);
		helper.showAd(action);
		assertEquals(0, runs);
		helper.onFailed();
		assertEquals(1, runs);
		helper.onDismissed();
		assertEquals(1, runs);
	}

	@Test
	public void noAdToDisplayRunsAtOnce() {
		assertFalse(new Helper(PendingActionTiming.AFTER_DISMISS, false).showAd(action));
		assertEquals(1, runs);
	}
}
