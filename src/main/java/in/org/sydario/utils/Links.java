package in.org.sydario.utils;

/**
 * Addresses the app talks to. BASE_LINK and FACEBOOK_IMG_POST_LINK are settings: they point at the
 * server on this machine (stubs/server.py stands in for the app's service and the Graph API).
 */
public class Links {

	public static String BASE_LINK = "http://localhost:8089/service/";

	public static final String SHOW_BANNER_LINK = "GetBanner";
	public static final String INSIDER_FEEDBACK_LINK = "GetInsiderFeed";
	public static final String TWITTER_SCREENLIST_LINK = "GetTwitterScreenList";
	public static final String LOVE_STORY_LINK = "GetLoveStories";
	public static final String ACCESSTOKEN_LINK = "GetAccessToken";
	public static final String ADD_LOVE_STORY_LINK = "AddLoveStory";
	public static final String ADD_RESERVATION_LINK = "AddReservation";
	public static final String RESERVATIONLIST_LINK = "GetReservationList";

	/** Graph API base; album and photo ids are appended by InputJSONGenerator. */
	public static String FACEBOOK_IMG_POST_LINK = "http://localhost:8089/graph/";

	public static final String facebookTabLink = "https://www.facebook.com/sydario";
	public static final String twitterTabLink = "https://twitter.com/sydario";
	public static final String youtubeTabLink = "https://www.youtube.com/user/sydario";
	public static final String trailerVideoLink = "https://www.youtube.com/watch?v=sydario";
}
