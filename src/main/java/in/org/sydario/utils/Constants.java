package in.org.sydario.utils;

import android.support.v4.view.ViewPager;

import in.org.sydario.storage.InsideFeedData;
import in.org.sydario.storage.TwitterFeedData;

import java.util.ArrayList;

/**
 * Values shared across screens: the home pager, the two feed lists, the app's fixed Twitter keys
 * and the Facebook album data that LoveExpressListActivity reads from the server.
 */
public class Constants {

	public static ViewPager mPager;

	public static ArrayList<InsideFeedData> INSIDEFEED_LIST = new ArrayList<InsideFeedData>();
	public static ArrayList<TwitterFeedData> TWITTERFEED_LIST = new ArrayList<TwitterFeedData>();

	// The app's own Twitter keys (placeholders).
	public static final String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	public static final String TWIT_ACCESS_TOKEN = "YOUR_TWITTER_ACCESS_TOKEN";
	public static final String TWIT_ACCESS_TOKEN_SECRET = "YOUR_TWITTER_ACCESS_TOKEN_SECRET";

	// Overwritten from the server by LoveExpressListActivity.
	public static String FACEBOOK_ALBUM_ID = "";
	public static String FACEBOOK_ACCESS_TOKEN = "";

	/** Folder under external storage that holds the saved tickets. */
	public static final String reservationTicketDirectory = "SydaRio Tickets";
}
