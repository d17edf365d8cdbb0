package in.org.sydario.storage;

/**
 * Width of an image, read without decoding it.
 */
public class ImageSizeData {

	private int width;

	// ********************** Setter Method ************************

	public void setWidth(int width) {
		this.width = width;
	}

	// ********************** Getter Method ************************

	public int getWidth() {
		return width;
	}
}
