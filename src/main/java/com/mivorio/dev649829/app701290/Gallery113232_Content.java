/*
 * Shows the bundled asset photos in a swipeable pager, one fragment per entry in the photo
 * file-name array, with the title and caption from the parallel arrays. The caption toggle lives
 * in captionsVisible, is saved under "CaptionState" across recreation, and is pushed to the live
 * fragments through the adapter's weak-reference map. Sharing builds an ACTION_SEND chooser whose
 * stream URI points at the asset through the app's file provider. Setting a wallpaper first goes
 * through requestStoragePermission, either directly or via onRequestPermissionsResult. It then
 * copies the asset into the public Pictures folder, finds or adds it in the media store and offers
 * an ACTION_ATTACH_DATA chooser, falling back to writing the asset stream to WallpaperManager.
 */
package com.mivorio.dev649829.app701290;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery113232_Content extends MivorioActivity implements ViewPager.OnPageChangeListener
{
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;

	int currentIndex = -1;

	/**
	 * When true, onCreate jumps to the page given by the "index_position" intent extra.
	 */
	private boolean useIntentIndex = true;

	/**
	 * Gates the wallpaper options-menu item, the context-menu entry and every path through
	 * setAsWallpaper.
	 */
	private boolean wallpaperEnabled = !StoreHelper.isWallpaperRestricted();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;

	private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperSetReceiver();
	/**
	 * Set only in setAsWallpaperApi8 just before the stream is written, so the receiver toasts
	 * only for a wallpaper change this screen started.
	 */
	private boolean wallpaperPending = false;

	/**
	 * The field default is overwritten in onCreate and onRestoreInstanceState, and each new
	 * fragment is built with the current value.
	 */
	private boolean captionsVisible = captionsEnabled;

	private AdHelper adHelper = null;
	/**
	 * Always set to 2 before a request; onRequestPermissionsResult matches on the literal 2.
	 */
	private int storagePermissionRequestCode;

	/**
	 * Keeps a weak reference per position, so the caption toggle can reach fragments that are
	 * still alive without holding destroyed ones in memory.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
	{
		Map<Integer, WeakReference<Fragment>> fragmentsByPosition = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(int position) {
			Fragment result = null;

			Resources res = getResources();

			if (res != null) {
				// The three arrays are indexed by the same position, so titles and captions must
				// be at least as long as the file-name array, which sets getCount.
				String[] photoFileNames = res.getStringArray(R.array.Gallery113232_photo_files);
				String[] photoTitles = res.getStringArray(R.array.Gallery113232_photo_titles);
				String[] photoCaptions = res.getStringArray(R.array.Gallery113232_photo_captions);

				if (photoFileNames != null && photoTitles != null && photoCaptions != null) {
					// For example, position 3 gives the asset path
					// "Gallery113232/gallery_701290_649829_113232/" followed by the fourth file
					// name.
					String fileName = "Gallery113232/gallery_701290_649829_113232/" + photoFileNames[position];

					result = PhotoViewerFragment.newInstance(fileName, photoTitles[position], photoCaptions[position],
							captionsVisible, adHelper);
				}
			}
			return result;
		}

		@Override
		public final int getCount() {
			Resources res = getResources();
			// The page count comes from the file-name array alone.
			String[] photoFileNames = res.getStringArray(R.array.Gallery113232_photo_files);
			return photoFileNames.length;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// Super returns the fragment already attached for this position when there is one, so
			// refreshFragment can call this to fetch a live page.
			Object result = super.instantiateItem(container, position);

			if (result != null) {
				PhotoViewerFragment f = (PhotoViewerFragment)result;

				WeakReference<Fragment> r = fragmentsByPosition.get(position);
				if (r != null) {
					r.clear();
				}

				// Any previous reference for the position is cleared first, so the map holds one
				// current reference per page.
				fragmentsByPosition.put(position, new WeakReference<Fragment>(f));
			}

			return result;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);

			// The map entry stays, but its get() now returns null, so the caption loop in
			// onOptionsItemSelected skips this page.
			WeakReference<Fragment> r = fragmentsByPosition.get(position);
			if (r != null) {
				r.clear();
			}
		}
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	/**
	 * Static, so one helper is shared by every instance of this activity.
	 */
	private static MivorioActivity.ParentHelper parentHelper = new MivorioActivity.ParentHelper();

	@Override
	protected boolean isParentReachable() {
		return parentHelper.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery113232_activity_title);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While dragging, both the page at position and the page to its right are partly visible,
		// so both get the current caption state; on the last page position + 1 is dropped by
		// refreshFragment's range check.
		refreshFragment(position, captionsVisible, false);
		refreshFragment(position + 1, captionsVisible, false);
	}

	@Override
	public final void onPageSelected(int position) {
		viewPager.selectedView = null;
		refreshFragment(position, captionsVisible, false);
	}

	/**
	 * Out-of-range positions are ignored; with 10 photos, position 10 returns at once.
	 */
	private void refreshFragment(int position, boolean showCaption, boolean captionChangeRequested) {
		if (position < 0 || position >= pagerAdapter.getCount()) {
			return;
		}

		PhotoViewerFragment frag = (PhotoViewerFragment)pagerAdapter.instantiateItem(viewPager, position);
		if (frag != null) {
			frag.updateCaption(showCaption, captionChangeRequested);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Gallery113232_activity_title);

		if (savedInstanceState != null) {
			// A missing key defaults to showing captions.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		else {
			captionsVisible = captionsEnabled;
		}

		adHelper = AdHelper.from(this);

		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		registerReceiver(wallpaperChangedReceiver, filter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

		viewPager = findViewById(R.id.pager);

		// Turns 16 dp into pixels for the current density; at a density of 2.0 this gives 32 px
		// between pages.
		int pageMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		if (useIntentIndex) {
			int pos = -1;

			Bundle extras = getIntent().getExtras();

			if (extras != null) {
				pos = extras.getInt("index_position", -1);
			}

			// -1 means the extra was absent; the jump uses no scroll animation.
			if (pos != -1) {
				viewPager.setCurrentItem(pos, false);
			}
		}

		AdsManager.setupBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Slot.CONTENT);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Read before super so the toggle is already set when restored fragments are attached.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (outState != null) {
			outState.putBoolean("CaptionState", captionsVisible);
		}		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperChangedReceiver);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			// The inflated menu holds the captions and wallpaper items, which are removed when
			// their features are off; share is always added in code.
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}

			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (shareEnabled) {
			MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (item != null) {
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				item.setIcon(R.drawable.ic_share_black_24dp);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperEnabled) {
			// Items are told apart only by group id (1 wallpaper, 3 share), since each item id is
			// Menu.NONE; onContextItemSelected switches on these groups.
			menu.add(1, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper);
		}

		if (shareEnabled) {
			menu.add(3, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share);
		}
	}

	/**
	 * Performs context menu actions.
	 *
	 * @see android.app.Activity#onContextItemSelected(MenuItem)
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = viewPager.getCurrentItem();
		boolean handled = false;

		if (position != -1) {
			switch (item.getGroupId()) {
			case 1:		// set as wallpaper
				if (wallpaperEnabled) {
					// The wallpaper is set only after the permission check in
					// requestStoragePermission passes.
					requestStoragePermission();
				}
				handled = true;
				break;

			// Group 2 is consumed without any action.
			case 2:
				handled = true;
				break;

			case 3:		// Share image
				if (shareEnabled) {
					Intent intent = createShareIntent(position);
					if (intent != null) {
						startActivity(intent);
					}
				}
				handled = true;
				break;
			default:
				handled = super.onContextItemSelected(item);
			}
		}
		else {
			handled = super.onContextItemSelected(item);
		}

		return handled;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		switch (item.getItemId()) {
		case R.id.set_as_wallpaper:
			requestStoragePermission();
			break;

		case R.id.captions:
			// The current page gets captionChangeRequested = true; every other live fragment in
			// the loop below gets false.
			captionsVisible = !captionsVisible;

			int pos = viewPager.getCurrentItem();

			refreshFragment(pos, captionsVisible, true);	// do current
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				WeakReference<Fragment> r = pagerAdapter.fragmentsByPosition.get(i);
				// Pages that were destroyed have cleared references and yield null here.
				PhotoViewerFragment frag = (PhotoViewerFragment)(r != null ? r.get() : null);
				if (i != pos && frag != null) {
					frag.updateCaption(captionsVisible, false);		// do neighbors
				}
			}
			break;
			
		case R.id.share:
			int position = viewPager.getCurrentItem();
			Intent intent = createShareIntent(position);
			startActivity(intent);
			break;

		default:
			handled = false;
			break;
		}

		if (!handled) {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	private final class WallpaperSetReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			// Changes made elsewhere while nothing is pending show no toast.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	private void setAsWallpaper(int pos) {
		if (wallpaperEnabled) {
			// From Gingerbread on, or when the helper asks for it, the photo goes through a system
			// chooser; otherwise the asset stream is written straight to the wallpaper.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useSetAsChooser()) {
				if (wallpaperEnabled) {
					Uri contentUri = null;

					String url = getPhotoPath(pos);
					if (url != "") {
						// The asset is copied to public storage first, because the chooser needs a
						// media-store URI rather than an asset path.
						Uri tempFileUri = copyAssetToGallery(pos, wallpaperEnabled);
						File file = new File(tempFileUri.getPath());
						String srcFilePath = file.getAbsolutePath();

						// Look up the copied image in the media store, or add it there if it is not listed yet
						Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
								new String[] { srcFilePath }, null);

						// If the copied file is already in the media store, its URI is built from
						// the _ID; for example id 57 gives EXTERNAL_CONTENT_URI followed by "/57".
						// Otherwise the file is inserted.
						if (c != null && c.moveToFirst()) {
							int id = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
							contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						}
						else {
							if (file.exists()) {
								ContentValues values = new ContentValues();
								values.put(MediaStore.Images.Media.DATA, srcFilePath);
								contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
							}
						}
						if (c != null) {
							c.close();
						}

						if (contentUri != null) {
							// ACTION_ATTACH_DATA with an image type lets the user pick which app
							// sets the picture as wallpaper.
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(contentUri, "image/*");
							intent.putExtra("mimeType", "image/*");
							Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							getActivityTitleForAnalytics();

							try {
								startActivity(chooser);
							}
							catch (ActivityNotFoundException e) {
								// With no app to handle the chooser, the helper's fallback runs,
								// and failing that the direct stream path runs; a
								// NullPointerException there is ignored.
								if (WallpaperHelper.hasFallbackHandler()) {
									WallpaperHelper.openFallbackHandler(this);
								}
								else {
									try {
										setAsWallpaperApi8(pos);
									}
									catch (NullPointerException e1) {
									}
								}
							}
						}
					}
				}
			}
			else {
				setAsWallpaperApi8(pos);
			}
		}
	}

	private void requestStoragePermission() {
		// This 2 must match the case in onRequestPermissionsResult.
		storagePermissionRequestCode = 2;

		// When the permission is already granted, the wallpaper is set at once for the current
		// page; otherwise the result arrives in onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// Show an explanation to the user without blocking; the permission
				// is requested once the user confirms the dialog.

				String s = getString(R.string.file_save_permission_request);

				// Only the positive button sends the request; cancel does nothing, so no wallpaper
				// is set.
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							ActivityCompat.requestPermissions(Gallery113232_Content.this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									storagePermissionRequestCode);
							break;
						default:
							break;
						}
					}	
				};

				new AlertDialog.Builder(this)
				.setMessage(s)
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, listener).create().show();
			}
			else {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						storagePermissionRequestCode);
			}
		}
		else {
			setAsWallpaper(viewPager.getCurrentItem());
		}
	}

	private void setAsWallpaperApi8(int pos) {
		String url = getPhotoPath(pos);

		if (url != "") {
			try {
				// Set before writing so the ACTION_WALLPAPER_CHANGED broadcast shows the success
				// toast; cleared again if opening or writing fails.
				wallpaperPending = true;
				InputStream stream = getResources().getAssets().open(url);
				try {
					WallpaperManager.getInstance(this).setStream(stream);
				}
				finally {
					// The stream is closed even when setStream throws.
					stream.close();
				}

				getActivityTitleForAnalytics();
			}
			catch (IOException e) {
				wallpaperPending = false;
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
	}

	private Uri copyAssetToGallery(int pos, final boolean forWallpaper) {
		Uri destinationFileUri = null;
		File destinationFile = null;

		String url = getPhotoPath(pos);

		if (url != "") {
			Uri data = Uri.parse(url);

			if (data != null) {
				String fileName = data.getLastPathSegment();
				// The extension keeps its dot: "sunset.png" gives ".png".
				String fileExtension = fileName.substring(fileName.lastIndexOf("."));

				if (forWallpaper) {
					if (fileName != null && !"".equals(fileName)) {
						fileExtension = fileName.substring(fileName.lastIndexOf("."));
					}
					else {
						fileExtension = ".jpg";
					}
					// For wallpapers the base name is always "wallpaper", so "sunset.png" becomes
					// "wallpaper.png", or a numbered name if that file already exists.
					fileName = "wallpaper";
				}
				else if (fileName == null || "".equals(fileName)) {
					fileName = "image";
					fileExtension = ".jpg";
				}

				File destinationFolder = null;

				// From FROYO the public Pictures directory is asked for; before that the same path
				// is built by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					destinationFolder = new File(Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES), File.separator + "Ultra Instinct Goku Wallpaper");
				}
				else {
					destinationFolder = new File(Environment.getExternalStorageDirectory() + File.separator +
							"Pictures" + File.separator + "Ultra Instinct Goku Wallpaper");
				}

				if (!destinationFolder.exists()) {
					// The folder is created with any missing parents before a unique name is
					// picked in it.
					destinationFolder.mkdirs();
				}

				String path = destinationFolder.getAbsolutePath();
				if (path != null) {
					path = uniqueFilePath(path, fileName, fileExtension);
				}

				if (path != null) {
					destinationFileUri = Uri.parse(path);
				}

				if (destinationFileUri != null) {
					destinationFile = new File(destinationFileUri.getPath());
				}

				if (destinationFile != null) {
					try {
						AssetFileDescriptor fd = getResources().getAssets().openFd(url);
						copyStream(fd, destinationFile);

						// Asks the media scanner to index the new file so it shows up in the
						// gallery.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationFileUri));
					}
					catch (IOException e) {
						e.printStackTrace();
						// A partly written file is deleted, but the URI is still returned to the
						// caller.
						destinationFile.delete();
					}
				}
			}
		}

		return destinationFileUri;
	}

	/**
	 * Copies in 8 KB chunks until read returns -1; the input is closed before the output, and any
	 * IOException is printed and rethrown.
	 */
	private static void copyStream(AssetFileDescriptor src, File dst) throws IOException {
		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try {
			byte[] buf = new byte[8192];
			in = new BufferedInputStream(src.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dst));
			for (int len; (len = in.read(buf)) != -1; ) {
				out.write(buf, 0, len);
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			}
			catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Returns "" when pos is out of range or the entry is blank; callers check for that value
	 * before using the path.
	 */
	private String getPhotoPath(int pos) {
		Resources res = getResources();
		String[] photoFileNames = res.getStringArray(R.array.Gallery113232_photo_files);
		String url = "";

		if (pos >= 0 && pos < photoFileNames.length) {
			if (!"".equals(photoFileNames[pos])) {
				url = "Gallery113232/gallery_701290_649829_113232/" + photoFileNames[pos];
			}
		}

		return url;
	}

	private static String uniqueFilePath( String path, String fileNameBase, String fileExtension )
	{
		String fileName = fileNameBase + fileExtension;

		File f = new File(path, fileName);

		int n = 0;

		// Adds a rising number until a free name is found; if "wallpaper.jpg" and "wallpaper1.jpg"
		// exist, the result ends in "wallpaper2.jpg".
		while (f.exists()) {
			n++;
			fileName = fileNameBase + n + fileExtension;
			f = new File(path, fileName);
		}

		return "file://" + path + File.separator + fileName;
	}

	/**
	 * Returns null when there is no path for pos; otherwise a chooser around a JPEG send whose
	 * stream URI is the provider authority followed by the asset path.
	 */
	private Intent createShareIntent(int pos) {
		Intent createChooser = null;

		if (shareEnabled) {
			Intent shareIntent = null;

			if (shareEnabled) {
				shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/jpeg");

				String url = getPhotoPath(pos);

				if (url != "") {
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev649829.app701290.provider.FileAssetProvider/" + url));
				}
				else {
					shareIntent = null;
				}
			}

			if (shareIntent != null) {
				createChooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
			}
		}

		return createChooser;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 2: {
			// A denied or cancelled request, with an empty grant array, does nothing.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setAsWallpaper(viewPager.getCurrentItem());
			}
		}
		break;

		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}
}
