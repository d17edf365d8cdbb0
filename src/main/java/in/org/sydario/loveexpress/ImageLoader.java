package in.org.sydario.loveexpress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import in.org.sydario.utils.AsyncImageLoader;

/**
 * Loads a story's picture into its row through AsyncImageLoader.
 */
public class ImageLoader {

	private AsyncImageLoader asyncImgLoader = new AsyncImageLoader();

	public ImageLoader(Context context) {
	}

	/**
	 * The row's view is tagged with the address it shows; a picture that arrives after the row was
	 * recycled for another story is not set.
	 */
	public void DisplayImage(String url, final ImageView imageView) {
		Drawable cachedImage = asyncImgLoader.loadImage(url, new AsyncImageLoader.ImageCallback() {
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				if (imageUrl.equals(imageView.getTag())) {
					imageView.setImageDrawable(imageDrawable);
				}
			}
		});
		imageView.setImageDrawable(cachedImage);
	}
}
