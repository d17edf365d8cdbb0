/*
 * Holds one Twitter screen list entry: feed id, display order, title, external link and creation
 * date text. Unlike the feed records it defines no ordering, so any sorting by display order or
 * date has to be done by the caller, and unset fields read as null or 0.
 */
package in.org.sydario.storage;

public class TwitterScreenListData {

		private int displayOrder;
		private int rcTwitterFeedID;
		/**
		 * createdOn stays unparsed text here and is never checked.
		 */
		private String createdOn, externalLink, title;

		// ********************** Setter Method ************************

		public void setCreatedOn (String createdOn) {
			this.createdOn = createdOn;
		}

		public void setDisplayOrder (int displayOrder) {
			this.displayOrder = displayOrder;
		}

		public void setExternalLink (String externalLink) {
			this.externalLink = externalLink;
		}

		public void setRCTwitterFeedID (int rcTwitterFeedID) {
			this.rcTwitterFeedID = rcTwitterFeedID;
		}
		
		public void setTitle (String title) {
			this.title = title;
		}

		// ********************** Getter Method ************************
		
		public String getCreatedOn () {
			return createdOn;
		}

		public int getDisplayOrder () {
			return displayOrder;
		}

		public String getExternalLink () {
			return externalLink;
		}

		public int getRCTwitterFeedID () {
			return rcTwitterFeedID;
		}

		public String getTitle () {
			return title;
		}
}
