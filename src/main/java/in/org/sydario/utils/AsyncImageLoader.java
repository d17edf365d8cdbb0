package in.org.sydario.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads images from the web off the main thread and keeps them by address, so a row that is bound
 * again gets its picture at once.
 */
public class AsyncImageLoader {

	private Map<String, Drawable> imageCache = new HashMap<String, Drawable>();
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Returns the cached drawable, or null after starting the download; the callback then runs on
	 * the main thread with the drawable (null if the download failed).
	 */
	public Drawable loadImage(final String imageUrl, final ImageCallback imageCallback) {
		synchronized (imageCache) {
			if (imageCache.containsKey(imageUrl)) {
				return imageCache.get(imageUrl);
			}
		}
		new Thread() {
			@Override
			public void run() {
				final Drawable drawable = loadImageFromUrl(imageUrl);
				if (drawable != null) {
					synchronized (imageCache) {
						imageCache.put(imageUrl, drawable);
					}
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageCallback.imageLoaded(drawable, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}

	private static Drawable loadImageFromUrl(String url) {
		try {
			InputStream inputStream = new URL(url).openStream();
			try {
				return Drawable.createFromStream(inputStream, "src");
			} finally {
				inputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
}
