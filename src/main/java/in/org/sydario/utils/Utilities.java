/*
 * Provides stateless static helpers. Only RetweetFromApp reaches the network, and it blocks
 * through two Twitter calls: the sign-in and then the retweet.
 */
package in.org.sydario.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import in.org.sydario.storage.ImageSizeData;
import in.org.sydario.webservice.TwitterJSONGenerator;

import java.util.regex.Pattern;

import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.OAuthAuthorization;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Helpers shared by the screens: alerts, sharing, e-mail check, image size and the retweet.
 */
public class Utilities {

	private static final Pattern EMAIL_PATTERN = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	public static void showAlert(Context mContext, String title, String message, String button) {
		new AlertDialog.Builder(mContext).setTitle(title).setMessage(message)
				.setPositiveButton(button, null).show();
	}

	public static void shareText(Context mContext, String text) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser wraps the send intent, so the user picks the target app each time.
		mContext.startActivity(Intent.createChooser(sendIntent, "Share via"));
	}

	public static boolean emailValidator(String email) {
		return EMAIL_PATTERN.matcher(email).matches();
	}

	/**
	 * Reads only the bounds of the resource's image, without decoding its pixels.
	 */
	public static ImageSizeData getImgSize(int resId, Context mContext) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the image header is read, so no bitmap is allocated and decodeResource returns null
		// here; the size ends up in options.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(mContext.getResources(), resId, options);
		ImageSizeData sizeData = new ImageSizeData();
		sizeData.setWidth(options.outWidth);
		return sizeData;
	}

	/**
	 * Signs the user in by xAuth with the app's keys, then retweets the status. Returns the text
	 * to show: the retweet's text, or Twitter's refusal.
	 */
	public static String RetweetFromApp(Context mContext, String mUserName, String mPassword, long statusId) {
		try {
			ConfigurationBuilder builder = new ConfigurationBuilder();
			builder.setOAuthConsumerKey(Constants.TWITTER_CONSUMER_KEY);
			builder.setOAuthConsumerSecret(Constants.TWITTER_CONSUMER_SECRET);
			OAuthAuthorization oauth = new OAuthAuthorization(builder.build());
			// Exchanges the user's name and password for an access token using the app keys; a
			// refusal throws TwitterException, which is handled below.
			AccessToken accessToken = oauth.getOAuthAccessToken(mUserName, mPassword);

			// A fresh configuration carries both the app keys and the user's token, so the retweet
			// is made as that user.
			ConfigurationBuilder builder2 = new ConfigurationBuilder();
			builder2.setOAuthConsumerKey(Constants.TWITTER_CONSUMER_KEY);
			builder2.setOAuthConsumerSecret(Constants.TWITTER_CONSUMER_SECRET);
			builder2.setOAuthAccessToken(accessToken.getToken());
			builder2.setOAuthAccessTokenSecret(accessToken.getTokenSecret());
			Twitter twitter = new TwitterFactory(builder2.build()).getInstance();
			Status retweet = twitter.retweetStatus(statusId);
			return "Retweeted: " + new TwitterJSONGenerator().getRetweetStatus(retweet);
		} catch (TwitterException e) {
			e.printStackTrace();
			// Twitter's own error text is preferred, and the exception message is used when that
			// text is absent.
			String reason = (e.getErrorMessage() != null) ? e.getErrorMessage() : e.getMessage();
			return "Retweet failed: " + reason;
		}
	}
}
