/*
 * Holds one banner record: an integer id, four image path strings and an image URL, set and read
 * through plain setters and getters with no checks, so unset paths read as null and the id as 0.
 */
package in.org.sydario.storage;

public class BannerData {

	private int bannerImageId;
	/**
	 * The four paths are independent slots; nothing here ties them to each other or to the URL.
	 */
	private String imagePath1, imagePath2, imagePath3, imagePath4, imageUrl;

	// ********************** Setter Method *********************

	public void setBannerId(int bannerImageId) {
		this.bannerImageId = bannerImageId;
	}

	public void setImagePath1(String imagePath1) {
		this.imagePath1 = imagePath1;
	}

	public void setImagePath2(String imagePath2) {
		this.imagePath2 = imagePath2;
	}

	public void setImagePath3(String imagePath3) {
		this.imagePath3 = imagePath3;
	}

	public void setImagePath4(String imagePath4) {
		this.imagePath4 = imagePath4;
	}

	public void setImageURL(String imageUrl) {
		this.imageUrl = imageUrl;
	}


	// ********************** Getter Method ************************

	public int getBannerId() {
		return bannerImageId;
	}

	public String getImagePath1() {
		return imagePath1;
	}

	public String getImagePath2() {
		return imagePath2;
	}

	public String getImagePath3() {
		return imagePath3;
	}

	public String getImagePath4() {
		return imagePath4;
	}

	public String getImageURL() {
		return imageUrl;
	}

}
