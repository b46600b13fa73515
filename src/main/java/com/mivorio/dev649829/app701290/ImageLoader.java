package com.mivorio.dev649829.app701290;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes asset thumbnails off the main thread and keeps them in memory, one loader per app.
 */
public final class ImageLoader
{
	private static ImageLoader instance = null;

	private final Context context;
	/** Touched only on the main thread. */
	private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private final ExecutorService decoder = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private ImageLoader(Context context) {
		this.context = context;
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns the cached thumbnail at once, or null after starting its decode; the listener then
	 * gets it on the main thread.
	 */
	public BitmapDrawable loadThumbnail(final String assetPath, final ThumbnailLoadingListener listener) {
		Bitmap cached = cache.get(assetPath);
		if (cached != null) {
			return new BitmapDrawable(context.getResources(), cached);
		}

		decoder.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(assetPath);
				if (bitmap != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							cache.put(assetPath, bitmap);
							listener.onThumbnailLoaded(new BitmapDrawable(context.getResources(), bitmap));
						}
					});
				}
			}
		});
		return null;
	}

	private Bitmap decode(String assetPath) {
		try {
			InputStream in = context.getAssets().open(assetPath);
			try {
				return BitmapFactory.decodeStream(in);
			}
			finally {
				in.close();
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
