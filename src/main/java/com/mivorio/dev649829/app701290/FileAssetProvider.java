/*
 * Serves files bundled in the app's assets through a content provider, so another app given a
 * content URI can read an asset and query its name and size. In openAssetFile, openTypedAssetFile
 * and query, the URI path without its leading slash is used as the asset path. All three read
 * through the AssetManager captured in onCreate, so they need onCreate to have run first. Writes
 * are refused: delete and update report zero rows and insert returns null. Every URI is reported
 * as JPEG whatever its path.
 */
package com.mivorio.dev649829.app701290;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Provide access to file assets
 */
public class FileAssetProvider extends ContentProvider {

    /**
     * Builds the text for FileNotFoundException from a string resource, with the URI as the format
     * argument; the string comes from the application singleton rather than from the provider's
     * own context.
     */
    private static String buildOpenErrorMessage(Uri uri) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    /**
     * Set once in onCreate; every open and query call reads assets through it.
     */
    private AssetManager assets;

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        // Can't delete from this provider
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        // The type is fixed and ignores the URI, so any asset, whatever its extension, is
        // advertised as JPEG.
        return "image/jpeg";
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        // Can't insert into this provider
        return null;
    }

    @Override
    public boolean onCreate() {
        // Caches the asset manager; returning true tells the system the provider loaded.
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(final Uri uri, final String mode) throws FileNotFoundException {
        // The path will always start with a '/' so lets strip this out to get the final file name
        String path = uri.getPath();
        // Example: a path of "/dir/a.jpg" becomes "dir/a.jpg". A missing or empty path gives null,
        // which becomes FileNotFoundException below; the empty check also keeps substring(1) from
        // throwing on "".
        String objectPath = path == null || path.isEmpty() ? null : path.substring(1);
        if (objectPath == null) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }

        try {
            // AssetManager.openFd only succeeds for assets stored uncompressed in the package. Any
            // IOException, including one for a missing asset, is reported as
            // FileNotFoundException, the only checked exception this method may throw.
            return assets.openFd(objectPath);
        } catch (IOException ignored) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) {
        // No plain file descriptor is given here; readers get the data through the
        // asset-descriptor overrides above and below.
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(final Uri uri, final String mimeTypeFilter, final Bundle opts) throws FileNotFoundException {
        // The path will always start with a '/' so lets strip this out to get the final file name
        String path = uri.getPath();
        // Same path handling as openAssetFile; the MIME filter and options are not consulted, so
        // any requested type gets the raw asset.
        String objectPath = path == null || path.isEmpty() ? null : path.substring(1);
        if (objectPath == null) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }

        try {
            return assets.openFd(objectPath);
        } catch (IOException ignored) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
    }

    /**
     * Answers every query with a one-row cursor and ignores projection, selection and sort order.
     */
    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        // Figure out the size of this asset
        long assetSize = 0L;
        // The path will always start with a '/' so lets strip this out to get the final file name
        String path = uri.getPath();
        // The descriptor is opened only to read its length and is closed straight away. Failures
        // are swallowed, so the query still returns a row, just without a size.
        String objectPath = path == null || path.isEmpty() ? null : path.substring(1);
        if (objectPath != null) {
            try {
                AssetFileDescriptor afd = assets.openFd(objectPath);
                if (afd != null) {
                    assetSize = afd.getLength();
                    afd.close();
                }
            } catch (IOException ignored) {
            }
        }

        // @formatter:off
        String[] columnNames =
                assetSize == 0L
                        ? new String[] {
                                OpenableColumns.DISPLAY_NAME,
                                MediaStore.MediaColumns.MIME_TYPE,
                                MediaStore.MediaColumns.DATA
                            }
                        : new String[] {
                                OpenableColumns.DISPLAY_NAME,
                                OpenableColumns.SIZE,
                                MediaStore.MediaColumns.MIME_TYPE,
                                MediaStore.MediaColumns.DATA
                            };
        // @formatter:on

        MatrixCursor c = new MatrixCursor(columnNames);
        // @formatter:off
        if (assetSize == 0L) {
            // A size of zero, whether from a failed open or an empty asset, drops the SIZE column
            // instead of reporting 0. The display name and the data column both hold the last path
            // segment, e.g. "a.jpg" for ".../dir/a.jpg".
            c.addRow(new Object[] {
                uri.getLastPathSegment(),
                "image/jpeg",
                uri.getLastPathSegment()
            });
        } else {
            c.addRow(new Object[] {
                uri.getLastPathSegment(),
                assetSize,
                "image/jpeg",
                uri.getLastPathSegment()
            });
        }
        // @formatter:on
        return c;
    }

    /**
     * Refused like insert and delete; reports zero rows changed.
     */
    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        // Can't update this provider
        return 0;
    }

}
