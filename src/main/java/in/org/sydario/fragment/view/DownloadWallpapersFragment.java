/*
 * Shows a grid of wallpaper thumbnails and, when one is tapped, asks for confirmation and copies
 * the matching raw wallpaper resource into a folder on external storage. The grid position is the
 * shared key: it indexes wallpaperList, which initView fills in the same order as the thumbnail
 * list given to the adapter, so the two lists must stay aligned. The file also holds bitmap
 * scaling helpers and a path for setting the device wallpaper, which runs the scaling and
 * setBitmap call in a background task behind a progress dialog.
 */
package in.org.sydario.fragment.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import in.org.sydario.R;
import in.org.sydario.puzzle.PuzzleListAdapter;
import in.org.sydario.storage.ImageSizeData;
import in.org.sydario.utils.CustomProgress;
import in.org.sydario.utils.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DownloadWallpapersFragment extends Fragment implements AdapterView.OnItemClickListener {
	
	private Context mContext;
	private ArrayList<Integer> thumbImageList = new ArrayList<Integer> ();
	/**
	 * Raw resource ids of the full-size wallpapers; entry i belongs to grid position i.
	 */
	private ArrayList<Integer> wallpaperList = new ArrayList<Integer> ();
	
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        // The hosting activity; setWallpaper and getPath cast it to Activity, so this fragment
        // must be attached to one.
        mContext = getActivity ();
    }
	
	@Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
		final View view = inflater.inflate(R.layout.fragment_downloadwallpapers, container, false);  
		initView (view);
		return view;  
    } 
	
	private void initView (View view) {
		
		final ArrayList<Integer> thumbImageList = new ArrayList<Integer> ();
		thumbImageList.add (R.drawable.tmb_01);
		thumbImageList.add (R.drawable.tmb_02);
		thumbImageList.add (R.drawable.tmb_03);
		thumbImageList.add (R.drawable.tmb_04);
		thumbImageList.add (R.drawable.tmb_05);
		thumbImageList.add (R.drawable.tmb_07);
		
		// Must follow the same order as thumbImageList above, because onItemClick only passes the
		// position and the download looks it up here.
		wallpaperList.add (R.raw.wallpaper_01);
		wallpaperList.add (R.raw.wallpaper_02);		
		wallpaperList.add (R.raw.wallpaper_03);
		wallpaperList.add (R.raw.wallpaper_04);
		wallpaperList.add (R.raw.wallpaper_05);
		wallpaperList.add (R.raw.wallpaper_07);
		
		
		final GridView gridDownloadList = (GridView) view.findViewById(R.id.gridDownloadList);
		gridDownloadList.setOnItemClickListener (this);
		
		final PuzzleListAdapter puzzleAdapter = new PuzzleListAdapter (mContext, R.layout.grid_item_layout, thumbImageList);
		gridDownloadList.setAdapter (puzzleAdapter);
		
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DownloadPopup (position);
		
	}
	
	private void DownloadPopup(final int position) {
		
		// The Handler binds to the thread that calls this, the UI thread for a click, and post
		// runs the dialog code as a later message on that thread's queue rather than inside the
		// click callback.
		final Handler handler = new Handler ();
		
		final Runnable run = new Runnable () {

			@Override
			public void run() {
				
				final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder (mContext)
				.setTitle ("Info")		
				.setMessage ("Do you want to download this wallpaper?")
				.setIcon (android.R.drawable.ic_dialog_info)
				.setNeutralButton("Cancel",
					new DialogInterface.OnClickListener () {
						public void onClick(DialogInterface dlg,
								int sumthin) {
							// do nothing

						}// end onClick
					}) // end setNeutralButton
				.setPositiveButton ("Ok",
				new DialogInterface.OnClickListener () {
				public void onClick(DialogInterface dlg,
							int sumthin) {
					// The copy runs synchronously here on the UI thread; only success shows a
					// toast, a missing card shows its own toast in downloadWallpaper, and other
					// failures stay silent.
					final boolean isDownloadSuccess = downloadWallpaper (wallpaperList.get(position));
					if (isDownloadSuccess) {
						Toast.makeText (mContext, "Download Successful.", Toast.LENGTH_SHORT).show ();
					}

				}// end onClick
					}); // end setPositiveButton
				alertDialogBuilder.show ();
				
			}
			
		};
		
		handler.post (run);
		
	}
	
	/**
	 * Same confirmation pattern as DownloadPopup, but Ok starts SetWallpaperProgress so decoding,
	 * scaling and setBitmap happen off the UI thread.
	 */
	private void setWallpaperPopup(final int position) {
		
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder (mContext)
		.setTitle ("Info")		
		.setMessage ("Do you want to set this image as your wallpaper?")
		.setIcon (android.R.drawable.ic_dialog_info)
		.setNeutralButton("Cancel",
			new DialogInterface.OnClickListener () {
				public void onClick(DialogInterface dlg,
						int sumthin) {
					// do nothing

				}// end onClick
			}) // end setNeutralButton
		.setPositiveButton ("Ok",
		new DialogInterface.OnClickListener () {
		public void onClick(DialogInterface dlg,
					int sumthin) {
			
			// An AsyncTask runs once, so a new one is made per confirmation; the empty string
			// argument is ignored by doInBackground.
			new SetWallpaperProgress (position).execute ("");

		}// end onClick
			}); // end setPositiveButton
		alertDialogBuilder.show ();
		
	}
	
	/**
	 * Target size comes from WallpaperManager's desired minimum, falling back to the display size
	 * when that is zero or less; for example a desired width of 0 on a 1080x1920 display scales
	 * the image to 1080 wide.
	 */
	private void setWallpaper (final int position) {
		
		
		final WallpaperManager wallpaperManager = WallpaperManager.getInstance (mContext);
		final Bitmap bitmap  = BitmapFactory.decodeStream (getResources().openRawResource(wallpaperList.get(position)));
		Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
		       
		int width = wallpaperManager.getDesiredMinimumWidth();
		if ( width <= 0 ) {
		   width = display.getWidth();
		}

		int height = wallpaperManager.getDesiredMinimumHeight();
		if ( height <= 0 ) {
		  height = display.getHeight();
		}

		// Scales to exactly width by height, ignoring the source aspect ratio; true enables
		// filtering for smoother scaling.
		final Bitmap useThisBitmap =  Bitmap.createScaledBitmap(bitmap, width, height, true);
		
		wallpaperManager.getDrawable();
		try {
			// The size hint is given before setBitmap; either call can raise the IOException
			// caught below.
			wallpaperManager.suggestDesiredDimensions(width, height);
			wallpaperManager.setBitmap (useThisBitmap);
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Scales each axis separately; a 2000x1000 bitmap with newWidth 1000 and newHeight 1000 gets
	 * factors 0.5 and 1.0 and comes out 1000x1000. Note the height argument comes before the
	 * width.
	 */
	public static Bitmap getCompressBitmap(Bitmap bm, int newHeight, int newWidth) {
	    int width = bm.getWidth();
	    int height = bm.getHeight();
	    float scaleWidth = ((float) newWidth) / width;
	    float scaleHeight = ((float) newHeight) / height;
	    // CREATE A MATRIX FOR THE MANIPULATION
	    Matrix matrix = new Matrix();
	    // RESIZE THE BIT MAP
	    matrix.postScale(scaleWidth, scaleHeight);

	    // "RECREATE" THE NEW BITMAP
	    Bitmap compressBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
	    matrix, true);
	    return compressBitmap;
	}
	
	
	/**
	 * Returns false when external storage is not mounted or when any exception occurs during the
	 * copy, otherwise true. The file name is the resource id plus ".jpg", so downloading the same
	 * wallpaper again writes over the same file.
	 */
	private boolean downloadWallpaper (final int resourceId) {
		
		boolean isDownloadSuccessful = true;
		
		final Boolean isSDPresent = (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED));  
		if (!isSDPresent) {
			Toast.makeText (mContext, "sd card not available in your device", Toast.LENGTH_SHORT).show ();
			isDownloadSuccessful = false;
		} else {
			// Create the wallpaper directory.
			final File mFile  = new File (android.os.Environment.getExternalStorageDirectory(), "SydaRio Wallpaper");  
			// mkdirs also creates any missing parent directories.
			if (!mFile.exists()) {  
				mFile.mkdirs();  
			}  
			
			InputStream inputStream  = null;
			FileOutputStream outputStream  = null;
			
			// getPath returns the string form of this Uri, the directory path, whenever its media
			// query throws.
			final String FilePath = getPath (Uri.parse (mFile.getAbsolutePath()));
			
		try {
		
			
			inputStream  =getResources ().openRawResource (resourceId);
			
			outputStream  = new FileOutputStream (FilePath + "/" + resourceId + ".jpg");
	
			final byte[] buff = new byte[1024];
			int read = 0;
			// read returns -1 at end of stream, which ends the loop; each pass writes only the
			// bytes actually read into the 1 KB buffer.
			while ((read = inputStream.read(buff)) > 0) 
			{
			    outputStream.write(buff, 0, read);
			}
		} catch (Exception e) {
			// Any failure, including a missing resource or an unwritable path, is reported only
			// through the return value; the finally block still closes the streams.
			isDownloadSuccessful = false;
		} finally {
			try {
			if (inputStream != null) {
				inputStream.close ();
			}
			
			if (outputStream != null) {
				outputStream.close ();
			}
			
			// Runs in finally, so the media scanner is asked to index the target path whether or
			// not the copy succeeded; the null callback means nothing waits for the scan.
			MediaScannerConnection.scanFile(mContext, new String[]{FilePath + "/" + resourceId + ".jpg"}, null, null);
			
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		}
		
		return isDownloadSuccessful;
	}
	
	/* Shrink bitmap image for large images and it will increasing the speed of wallpaper.. */
	public static Bitmap ShrinkWallpaperBitmap (final Context mContext, final int imgResourceId, final int width) {
		
		final ImageSizeData imgInfo = Utilities.getImgSize (imgResourceId, mContext);
		
		/* Build bitmap options. */
		final BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
		// Integer division of the source width, read by Utilities.getImgSize, by the target width;
		// 2160 over 1080 gives 2, so the decoder halves each dimension, and BitmapFactory treats
		// results below 1 as 1.
		bmpFactoryOptions.inSampleSize = imgInfo.getWidth() / width;
		
		/* Build your bitmap. */
		final Bitmap bitmapMain = BitmapFactory.decodeResource(mContext.getResources(), imgResourceId, bmpFactoryOptions);
		
		return bitmapMain;
	}
	
	/**
	 * Queries the Uri for the media DATA column and returns the first row's value; if the Uri
	 * string is empty or the query throws, for instance on a null cursor, the Uri's own string is
	 * returned.
	 */
	public String getPath (final Uri uri) {
		
		String strRet = uri.toString ();	
		
		if (!uri.toString().equals("")) {
			
			try {
				
				final String[] projection = { MediaStore.Images.Media.DATA };
		        final Cursor cursor = ((Activity)mContext).managedQuery(uri, projection, null, null, null);
		        final int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		        cursor.moveToFirst();
		        strRet = cursor.getString(column_index);
		        cursor.close ();
		        
			} catch (Exception e) {
				System.out.println("Exception::>" + e);
			}
			
		}
       
        
        return strRet;

	}
	
	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread;
	 * the dialog is built when the task is constructed, inside the Ok click handler.
	 */
	private class SetWallpaperProgress extends AsyncTask<String, Void, Void> {
	    
		CustomProgress dialog =  new CustomProgress (mContext, "Wait..."); 
		int position = 0;
		
		public SetWallpaperProgress(final int pos) { 
		    this.position = pos;
		}
		 
		protected void onPreExecute() {
		
			dialog.show();

		}
		
	    @Override
	    protected Void doInBackground (final String... args) {
	    	try {
	    		// Exceptions are caught here so doInBackground always returns normally and
	    		// onPostExecute still dismisses the dialog.
	    		setWallpaper (position);
	    		
	    	} catch (Exception e) {
	    		
	    		e.printStackTrace();
	    	}
	    	return null;
	    }
	    
	    @Override
	    protected void onPostExecute (final Void unused) {
	        dialog.dismiss();
	    }
	    
	}

}
