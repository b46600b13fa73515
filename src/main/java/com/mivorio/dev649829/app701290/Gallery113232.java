/*
 * Shows a grid of thumbnails of images bundled in the app's assets and lets the user open, share
 * or set one as wallpaper. onCreate sizes the grid from the display, attaches GalleryAdapter and
 * registers a wallpaper-change receiver, which onDestroy unregisters. A long press builds a
 * context menu whose item id carries the adapter position. onContextItemSelected then either
 * shares through a content URI under the provider.FileAssetProvider authority, or asks for storage
 * write permission and calls applyWallpaper, at once or later from onRequestPermissionsResult
 * using pendingItemId. applyWallpaper copies the asset to public storage, registers it with the
 * media store and offers a set-as chooser, falling back to WallpaperManager; wallpaperPending ties
 * those writes to the toast shown by WallpaperSetReceiver.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery113232 extends MivorioActivity {

    /**
     * Static, so every instance shares it; isParentReachable asks it whether the parent screen can
     * be reached.
     */
    private static MivorioActivity.ParentHelper parentReachability = new MivorioActivity.ParentHelper();

    /**
     * -1 means not yet resolved; onCreate fills it from ThemeHelper only while it is still -1.
     */
    int themeId = -1;
    
    private int selectedIndex = -1;
    /**
     * Read once when the activity is constructed. When false, onCreateContextMenu adds no
     * wallpaper entry and applyWallpaper does nothing.
     */
    private boolean wallpaperEnabled = !StoreHelper.isWallpaperRestricted();
    private boolean shareEnabled = true;
    /**
     * Set just before an image is written through WallpaperManager and cleared on failure or when
     * the change broadcast arrives. The chooser path never sets it, so a wallpaper applied through
     * another app brings no toast here.
     */
    private boolean wallpaperPending = false;

    /**
     * Registered in onCreate and unregistered in onDestroy, so its lifetime matches the activity.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Computed in onCreate. Each ThumbnailViewHolder reads thumbnailSize to make square cells, so
     * holders must be created after onCreate has set it.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 0 selects a linear list and 1 a grid with spacing decoration; any other value falls back to
     * the linear list.
     */
    private int layoutType = 1;

    GalleryAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    private Uri copyAssetToPictures(int position, boolean forWallpaper) {
        // Ignore blank entries
        String assetPath = getAssetPath(position);
        if (assetPath != "") {
            Uri fileUri = Uri.parse(assetPath);
            if (fileUri != null) {
                // Some fancy stuff to handle setting the extension
                String fileName = fileUri.getLastPathSegment();
                // The extension includes the dot: for "beach.jpg" lastIndexOf gives 5 and
                // fileExtension is ".jpg". Asset names are therefore expected to contain a dot.
                String fileExtension = fileName.substring(fileName.lastIndexOf("."));
                if (forWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        fileExtension = ".jpg";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        fileExtension = ".jpg";
                    }
                }

                // See what kind of version we're running and choose the best option
                File picturesDir;
                // FROYO and later get the public Pictures directory from the platform; older
                // versions build the same path by hand under external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // @formatter:off
                    picturesDir = new File(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES),
                                File.separator + "Ultra Instinct Goku Wallpaper"
                            );
                    // @formatter:on
                } else {
                    // @formatter:off
                    picturesDir = new File(
                            Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures"
                            + File.separator + "Ultra Instinct Goku Wallpaper"
                            );
                    // @formatter:on
                }
                // If the folder cannot be made, opening the output file later throws IOException,
                // which the catch below handles.
                if (!picturesDir.exists()) {
                    picturesDir.mkdirs();
                }

                String fileDir = picturesDir.getAbsolutePath();
                String newFileName = null;
                if (fileDir != null) {
                    // Build a unique filename within the directory we need to save the file to
                    newFileName = uniqueFileUrl(fileDir, fileName, fileExtension);
                }
                Uri newFileUri = null;
                File newFile = null;
                if (newFileName != null) {
                    newFileUri = Uri.parse(newFileName);
                    if (newFileUri != null) {
                        newFile = new File(newFileUri.getPath());
                    }
                }
                if (newFile != null) {
                    try {
                        // Get the asset file descriptor
                        AssetFileDescriptor afd = getResources().getAssets().openFd(assetPath);

                        copyAssetToFile(afd, newFile);
                        // Asks the media scanner to index the new file so it shows up in the
                        // device's image collections.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newFileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Removes any partly written copy so that a truncated image is not left in
                        // the folder.
                        newFile.delete();
                    }
                }
                return newFileUri;
            }
        }
        return null;
    }

    /**
     * Maps a position to a path inside assets, or "" when that array entry is blank; callers treat
     * "" as no image. The position indexes the photo_files array, while the adapter counts
     * photo_index_files, so the two arrays must line up entry for entry. A position outside the
     * array throws ArrayIndexOutOfBoundsException.
     */
    private String getAssetPath(int position) {
        String assetPath = "";
        String[] photoFiles = getResources().getStringArray(R.array.Gallery113232_photo_files);
        if (!"".equals(photoFiles[position])) {
            assetPath = "Gallery113232/gallery_701290_649829_113232/" + photoFiles[position];
        }
        return assetPath;
    }

    private static String uniqueFileUrl(String fileDir, String fileName, String fileExtension) {
        String suffix = "";
        int suffixCount = 0;

        // It's cumbersome, but we build up the entire filename and extension in one string
        String nameBuilder = fileName + suffix + fileExtension;
        File file = new File(fileDir, nameBuilder);
        while (file.exists()) {
            ++suffixCount;
            suffix = Integer.toString(suffixCount);
            nameBuilder = fileName + suffix + fileExtension;
            file = new File(fileDir, nameBuilder);
        }
        return "file://" + fileDir + File.separator + nameBuilder;
    }

    /**
     * Streams the asset in 8 KiB chunks into the target file, replacing any earlier contents.
     * Errors are printed and rethrown so that the caller can delete the partial file. The finally
     * block closes both streams, and an error raised while closing is also rethrown.
     */
    private static void copyAssetToFile(final AssetFileDescriptor afd, final File targetFile) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            byte[] buf = new byte[8192];
            int len;
            in = new BufferedInputStream(afd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(targetFile));
            // read returns -1 at end of stream; writing only len bytes keeps a short final chunk
            // from copying stale buffer data.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }

        }
    }

    /**
     * Does nothing unless wallpaperEnabled is set. From Gingerbread on, or when WallpaperHelper
     * asks for a chooser, it copies the asset to a public file, finds or creates the file's media
     * store entry and offers an ATTACH_DATA chooser so the user picks the app that sets it. On
     * older versions it writes the asset straight to WallpaperManager.
     */
    private void applyWallpaper(int position) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useSetAsChooser()) {
                Uri contentUri = null;
                String assetPath = "";
                if (wallpaperEnabled) {
                    assetPath = getAssetPath(position);
                    if (assetPath != "") {
                        // wallpaperEnabled is true at this point, so the copy is named "wallpaper"
                        // with the original extension.
                        Uri fileUri = copyAssetToPictures(position, wallpaperEnabled);
                        String filePath = null;
                        File pictureFile = new File(fileUri.getPath());
                        if (pictureFile != null) {
                            filePath = pictureFile.getAbsolutePath();
                        }

                        // Check to see if there's an existing image with this filename
                        Cursor cursor =
                                getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
                                    MediaStore.Images.ImageColumns._ID
                                }, MediaStore.MediaColumns.DATA + "=? ", new String[] {
                                    filePath
                                }, null);
                        // A media store row whose DATA column equals the copy's absolute path is
                        // reused by id, giving EXTERNAL_CONTENT_URI/<id>. Otherwise a new row is
                        // inserted, but only if the copy really exists on disk.
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                            contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else {
                            if (pictureFile.exists()) {
                                ContentValues values = new ContentValues();

                                values.put(MediaStore.Images.Media.DATA, filePath);
                                contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (contentUri != null) {
                            // ATTACH_DATA with an image type is the platform's set-as action; the
                            // type is also placed in a "mimeType" extra.
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

                            // Set the intent data and mime type
                            intent.setDataAndType(contentUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            getActivityTitleForAnalytics();
                            try {
                                startActivity(chooser);
                            } catch (ActivityNotFoundException e) {
                                // When no app handles the chooser, WallpaperHelper's fallback is
                                // tried first. Without one, the asset is written directly through
                                // WallpaperManager, the same way as on old versions.
                                if (WallpaperHelper.hasFallbackHandler()) {
                                    WallpaperHelper.openFallbackHandler(this);
                                } else {
                                    try {
                                        if (assetPath != "") {
                                            try {
                                                // Set before setStream, so the
                                                // ACTION_WALLPAPER_CHANGED broadcast that follows
                                                // finds it true and shows the success toast.
                                                wallpaperPending = true;
                                                InputStream is = getResources().getAssets().open(assetPath);
                                                try {
                                                    WallpaperManager wm = WallpaperManager.getInstance(this);
                                                    wm.setStream(is);
                                                } finally {
                                                    // Closing in finally releases the asset stream
                                                    // whether setStream succeeds or throws.
                                                    is.close();
                                                }

                                                getActivityTitleForAnalytics();
                                            } catch (IOException e1) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException npe) {
                                        // Ignore any null pointer exceptions
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Pre-Gingerbread path: no copy or media store entry, the asset stream goes
                // straight to the wallpaper.
                String assetPath = getAssetPath(position);
                if (assetPath != "") {
                    try {
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager wm = WallpaperManager.getInstance(this);
                            wm.setStream(is);
                        } finally {
                            is.close();
                        }

                        getActivityTitleForAnalytics();
                    } catch (IOException e1) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery113232_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        // Fixed type label reported to analytics for this index screen.
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
    	return false;
    }
        
    @Override
    public String[] getParentClassNamesArray() {
        // Parent activity class names come from a string array resource, which the base class
        // reads through this hook.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Determine whether or not the parent activity is reachable
        return parentReachability.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Remembers the position picked from the context menu, so onRequestPermissionsResult can apply
     * the wallpaper after the permission dialog returns.
     */
    private int pendingItemId;
    /**
     * Set to 2 for the storage request made for wallpaper; onRequestPermissionsResult matches on
     * the same value.
     */
    int permissionRequestCode;
    
    /**
     * Group ids follow onCreateContextMenu: group 1 is wallpaper and group 3 is share, while group
     * 2 does nothing. Any other group, or an INVALID_POSITION id, is passed to the base class.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;
        // The item id holds the adapter position of the selected photo
        int index = item.getItemId();
        if (index != AdapterView.INVALID_POSITION) {
            switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    pendingItemId = index;
                    permissionRequestCode = 2;
                    // Write access is needed because applyWallpaper first copies the image to
                    // shared storage. When access is already granted the wallpaper is applied at
                    // once; otherwise the result arrives in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // True after the user has denied once without choosing not to be asked
                        // again; an explanation dialog then comes before the system request.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            // Only pay attention to the rationale dialog if this is triggered 
                            // by a new menu selection
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Only OK requests the permission; Cancel leaves
                                        // pendingItemId set, but nothing happens until the next
                                        // menu selection.
                                        ActivityCompat.requestPermissions(Gallery113232.this,
                                                                          new String[] {
                                                                                  Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                                      },
                                                                          permissionRequestCode);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Nothing to do
                                        break;
                                    }
                                }
                            };
                            new AlertDialog.Builder(this)
                                  .setMessage(message)
                                  .setPositiveButton(android.R.string.ok, listener)
                                  .setNegativeButton(android.R.string.cancel, listener)
                                  .create()
                                  .show();
                            
                        } else {
                            ActivityCompat.requestPermissions(this, 
                                                         new String[] {
                                                             Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                         },
                                                         permissionRequestCode);
                        }
                    } else {
                        applyWallpaper(pendingItemId);
                    }
                }
                break;
            case 2:
                break;
            case 3:
                if (shareEnabled) {
                    Intent shareIntent = null;
                    if (shareEnabled) {
                        // Start building the Intent for sharing the photo
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");

                        // Add the image in the correct folder and size
                        String assetPath = getAssetPath(index);
                        if (assetPath != "") {
                            Uri imageUri = Uri.parse("content://com.mivorio.dev649829.app701290.provider.FileAssetProvider/" + assetPath);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

                            // Build up the chooser Intent and add a helpful prompt string
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                            // A blank entry shares nothing, and no chooser is started.
                            shareIntent = null;
                        }
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                break;
            default:
                result = super.onContextItemSelected(item);
                break;
            }
        } else {
            result = super.onContextItemSelected(item);
        }
        return result;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);
        if (themeId == -1)
        {
        	themeId = ThemeHelper.getThemeId(this);
        }
        setToolbarTitle(R.string.Gallery113232_activity_title);
         
        recyclerView = findViewById(R.id.recycler);  
        if (recyclerView != null) {

            // Get a sane page size base on configuration and a 3-column layout
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Example on 1080x1920: thumbnailSize = min(360, 640) = 360, columnCount = 3 with no
            // remainder, final size 1080/3 = 360. In landscape 1920x1080: min(640, 360) = 360,
            // 1920/360 = 5 but 5.33 > 5 gives 6 columns, so cells become 320 and fill the width
            // without a gap.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < (((double)display.getWidth()) / thumbnailSize)) {
            	columnCount += 1;
            }
            thumbnailSize = display.getWidth() / columnCount;
            // Tells RecyclerView that changes in adapter content never change its own size, which
            // spares it a relayout.
            recyclerView.setHasFixedSize(true);
                                  
            switch (layoutType) {
            case 0:
            	layoutManager = new LinearLayoutManager(this);
              break;
            case 1:
              layoutManager = new GridLayoutManager(this, columnCount);
              break;
            default:
            	layoutManager = new LinearLayoutManager(this);
              break;
            }
            
            recyclerView.setLayoutManager(this.layoutManager);
            // Created after thumbnailSize is final, because each view holder reads that value.
            adapter = new GalleryAdapter(this);
            if (layoutType == 1) {
	            SpacesItemDecoration decoration = new SpacesItemDecoration(this);
	            recyclerView.addItemDecoration(decoration);
            }
            recyclerView.setAdapter(adapter);
            
        }
        
        // Load ads into the content area
    	LinearLayout contentAdView = findViewById(R.id.contentAdLayout);
        
        // Places a banner in the content-area layout found above.
        AdsManager.setupBanner(this, contentAdView, AdConfig.Slot.CONTENT);
    }
        
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without this call the system reports a leaked
        // receiver when the activity is destroyed.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
        
    @Override
    protected void onPause() {
        super.onPause();
    }

    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      switch (requestCode) {
        case 2:
            // An empty result array means the request was interrupted; only a grant applies the
            // wallpaper, and a denial does nothing.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                applyWallpaper(pendingItemId);
            }
          break;

        default:
          super.onRequestPermissionsResult(requestCode, permissions, grantResults);
          break;
      }
    }    
    
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }
        
    
    /**
     * Binds one cell per entry of the photo_index_files array. Each cell's thumbnail is loaded by
     * ImageLoader from the assets folder, with a ThumbnailLoadingListener for loads that do not
     * finish at once.
     */
    public final class GalleryAdapter extends RecyclerView.Adapter {

        private ImageLoader imageLoader = null;
        private final LayoutInflater inflater;
        private Context context;
        Resources resources;
        int photoArrayId = R.array.Gallery113232_photo_index_files;
        String[] photoFiles;
        
        public GalleryAdapter(Context context) {
        	this.context = context;
        	resources = getResources();
        	photoFiles = resources.getStringArray(photoArrayId);
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageLoader.getInstance(context);
            
        }

		@Override
		public int getItemCount() {
			return photoFiles.length;
		}


		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ThumbnailViewHolder holder = ((ThumbnailViewHolder) viewHolder);
            if (holder != null) {
                if (holder.thumbnail != null) {
                  String assetPathString = "Gallery113232/gallery_701290_649829_113232/" + photoFiles[position];
                  ThumbnailLoadingListener thumbnailLoadingListener = new ThumbnailLoadingListener(holder.thumbnail, assetPathString);
                  // The tag records which asset the view is waiting for. When loadThumbnail
                  // returns a drawable right away it is shown at once and the tag is cleared;
                  // otherwise the listener, which holds the view and the path, deals with the
                  // result.
                  holder.thumbnail.setTag(assetPathString);
                  BitmapDrawable bitmap = imageLoader.loadThumbnail(assetPathString, thumbnailLoadingListener);
                  if (bitmap != null) {
                        holder.thumbnail.setImageDrawable(bitmap);
                        holder.thumbnail.setTag(null);
                    }
                }
            }
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.index_grid_entry, parent, false);
            
            return new ThumbnailViewHolder(itemView);
		}
        /**
         * Makes each cell a square of thumbnailSize pixels. A tap opens the detail screen, and a
         * long press offers a context menu only while wallpaper or sharing is enabled.
         */
        public final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
    	    


            public ThumbnailViewHolder(View view) {
            	super(view);
                view.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                } 
                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                	thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
                                             
            }

			/**
			 * The detail class is looked up by name, and a tap does nothing if it is absent.
			 * CLEAR_TOP brings back an existing instance in the task, and "index_position" tells
			 * it which photo to show.
			 */
			public void onClick(View v) {
				int index = getAdapterPosition();
				Class<?> c;
				try {
					c = Class.forName("com.mivorio.dev649829.app701290.Gallery113232_Content");
		            Intent contentActivityIntent = new Intent(Gallery113232.this, c);
		            contentActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            contentActivityIntent.putExtra("index_position", index);
		            ActivityStarter.startActivity(Gallery113232.this, contentActivityIntent);
				} catch (ClassNotFoundException e) {
				}
			}

			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	            int index = getAdapterPosition();
	            menu.setHeaderTitle(R.string.photo_context_menu_title);
	            if (wallpaperEnabled) {
	                // The adapter position is stored as the item id and the group id picks the
	                // action, which is how onContextItemSelected gets both back.
	                menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);                    
	            }
	            if (shareEnabled) {
	                menu.add(3, index, 0, R.string.photo_context_menu_share);
	            }
				
			}
        }        
    }
    /**
     * ACTION_WALLPAPER_CHANGED arrives for any wallpaper change. Checking wallpaperPending limits
     * the toast to writes made through WallpaperManager here, and clearing it makes the toast show
     * once per write.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When a wallpaper is set successfully, the service will broadcast a similar Intent. When that happens, display
            // a confirmation message to let the user know
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

}
