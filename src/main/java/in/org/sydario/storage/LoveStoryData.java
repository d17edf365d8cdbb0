/*
 * Holds one love story submission (id, author name and email, title, content, image file string,
 * creation date text, display order and a deleted flag) and sorts ascending by display order
 * alone.
 */
package in.org.sydario.storage;

public class LoveStoryData implements Comparable<LoveStoryData> {

	/**
	 * Only displayOrder decides ordering; two stories with equal order compare as 0 whatever their
	 * ids or dates, so their relative order is left to the sorting routine.
	 */
	private int loveStoryId, displayOrder;
	/**
	 * createdOn is stored as plain text and, unlike in the feed records, plays no part in
	 * comparison.
	 */
	private String name, email, loveStoryTitle, createdOn;
	private String imageFile, loveStoryContent;
	/**
	 * The deleted flag is only stored and returned; nothing here filters on it.
	 */
	private boolean isDeleted;

	// ********************** Setter Method ************************

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setImageFile(String imageFile) {
		this.imageFile = imageFile;
	}

	public void setIsDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setLoveStoryContent(String loveStoryContent) {
		this.loveStoryContent = loveStoryContent;
	}

	public void setLoveStoryId(int loveStoryId) {
		this.loveStoryId = loveStoryId;
	}

	public void setLoveStoryTitle(String loveStoryTitle) {
		this.loveStoryTitle = loveStoryTitle;
	}

	public void setName(String name) {
		this.name = name;
	}

	// ********************** Getter Method ************************

	public String getCreatedOn() {
		return createdOn;
	}

	public int getDisplayOrder() {
		return displayOrder;
	}

	public String getEmail() {
		return email;
	}

	public String getImageFile() {
		return imageFile;
	}

	public boolean getIsDeleted() {
		return isDeleted;
	}

	public String getLoveStoryContent() {
		return loveStoryContent;
	}

	public int getLoveStoryId() {
		return loveStoryId;
	}

	public String getLoveStoryTitle() {
		return loveStoryTitle;
	}

	public String getName() {
		return name;
	}

	/**
	 * Ascending by displayOrder: 2 vs 5 gives -1, 5 vs 2 gives 1, and 3 vs 3 gives 0. A null
	 * argument throws inside the try, and the result is then 0.
	 */
	@Override
	public int compareTo(LoveStoryData another) {
		int returnVal = 0;
		try {
			// Compares with == and > rather than subtracting, so extreme values such as
			// Integer.MIN_VALUE against Integer.MAX_VALUE cannot overflow into the wrong sign.
			returnVal = (this.displayOrder == another.getDisplayOrder()) ? 0
					: (this.displayOrder > another.getDisplayOrder()) ? 1 : -1;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnVal;
	}
}
