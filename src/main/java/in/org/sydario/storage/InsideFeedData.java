/*
 * Holds one insider feed entry (id, title, link, display order and creation date text) and orders
 * entries by creation date, earliest first.
 */
package in.org.sydario.storage;

import java.util.Date;

public class InsideFeedData implements Comparable<InsideFeedData>{

	private int displayOrder, rcInsiderFeedID;
	/**
	 * Kept as text and parsed only when comparing, so its format must be one the Date(String)
	 * constructor accepts.
	 */
	private String createdOn;
	private String externalLink, title;

	// ********************** Setter Method ************************

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}

	public void setExternalLink(String externalLink) {
		this.externalLink = externalLink;
	}

	public void setRCInsiderFeedID(int rcInsiderFeedID) {
		this.rcInsiderFeedID = rcInsiderFeedID;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	// ********************** Getter Method ************************

	public String getCreatedOn() {
		return createdOn;
	}

	public int getDisplayOrder() {
		return displayOrder;
	}

	public String getExternalLink() {
		return externalLink;
	}

	public int getRCInsiderFeedID() {
		return rcInsiderFeedID;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public int compareTo(InsideFeedData another) {
		int returnVal = 0;
		try{
			// Parsed on every comparison with Date(String); if either text cannot be parsed, or
			// another is null, the exception is printed and the pair compares as 0, equal. An
			// entry with a bad date therefore ties with whatever it meets.
			Date this_date = new Date(this.createdOn);
			Date obj_date = new Date(another.getCreatedOn());

			returnVal = this_date.compareTo(obj_date);

		}catch(Exception e){
			e.printStackTrace();
		}
		return returnVal;
	}
}
