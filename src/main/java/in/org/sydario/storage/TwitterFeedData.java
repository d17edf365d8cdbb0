/*
 * Holds one tweet record (numeric id, screen name, text, profile image URL and creation date text)
 * and orders records by creation date, earliest first.
 */
package in.org.sydario.storage;

import java.util.Date;

public class TwitterFeedData implements Comparable<TwitterFeedData> {

	private long feedId;
	private String screenName, feedText, profileImgUrl;
	/**
	 * Public as well as having accessors, so callers can assign it directly without the setter.
	 */
	public String createdOn;

	// ********************** Setter Method ************************

	public void setFeedID (long feedId) {
		this.feedId = feedId;
	}

	public void setScreenName (String screenName) {
		this.screenName = screenName;
	}

	public void setFeedText (String feedText) {
		this.feedText = feedText;
	}

	public void setProfileImgUrl (String profileImgUrl) {
		this.profileImgUrl = profileImgUrl;
	}

	public void setCreatedOn (String createdOn) {
		this.createdOn = createdOn;
	}

	// ********************** Getter Method ************************

	public long getFeedID () {
		return feedId;
	}

	public String getScreenName () {
		return screenName;
	}

	public String getFeedText () {
		return feedText;
	}

	public String getProfileImgUrl () {
		return profileImgUrl;
	}

	public String getCreatedOn () {
		return createdOn;
	}

	@Override
	public int compareTo(TwitterFeedData another) {
		int returnVal = 0;
		try{
			// Parsed with Date(String) on every comparison; a date that fails to parse, or a null
			// argument, is printed and compares as 0, so such a record ties with any other.
			Date this_date = new Date(this.createdOn);
			Date obj_date = new Date(another.getCreatedOn());
			
			returnVal = this_date.compareTo(obj_date);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return returnVal;
	}
}
