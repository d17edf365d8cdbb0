package in.org.sydario;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.Robolectric;

/**
 * Test support: the host's MediaStore, registered by a test. Every image it knows is the photo
 * file the test made; the camera's insert and the media scanner hand out rows.
 */
public class Gallery extends ContentProvider {

	static String photoPath;

	/** Registers the provider and writes a JPEG photo to the given file. */
	public static Uri register(File photo) throws Exception {
		photo.getParentFile().mkdirs();
		Files.copy(Paths.get("src/main/res/raw/image_01.jpg"), photo.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		photoPath = photo.getAbsolutePath();
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		cursor.addRow(new Object[] { photoPath });
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return Uri.withAppendedPath(uri, "8");
	}

	/** The media scanner's "scan_file": the scanned file gets a row of its own. */
	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "9"));
		return out;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
