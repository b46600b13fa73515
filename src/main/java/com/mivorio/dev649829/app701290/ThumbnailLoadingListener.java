package com.mivorio.dev649829.app701290;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a decoded thumbnail on its view, unless the view was recycled for another asset meanwhile.
 */
public class ThumbnailLoadingListener
{
	private final ImageView imageView;
	private final String assetPath;

	public ThumbnailLoadingListener(ImageView imageView, String assetPath) {
		this.imageView = imageView;
		this.assetPath = assetPath;
	}

	public void onThumbnailLoaded(BitmapDrawable drawable) {
		if (assetPath.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
			imageView.setTag(null);
		}
	}
}
