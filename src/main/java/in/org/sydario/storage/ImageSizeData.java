package in.org.sydario.storage;

/**
 * Width and height of an image, read without decoding it.
 */
public class ImageSizeData {

	private int width, height;

	// ********************** Setter Method ************************

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	// ********************** Getter Method ************************

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
