/*
 * Drives HomeScreenActivity under Robolectric, with StandIn.start() run before each test. It
 * checks the banner, the insider and Twitter feeds, sharing, retweeting and the Latest Feeds page.
 * Each test opens the home screen and polls with StandIn.waitUntil until background loads appear
 * on screen before asserting. retweet() replays the dialog-and-toast flow for any retweet button,
 * and latestFeeds() finds the page fragment once it exists. Links.BASE_LINK is a static field the
 * app reads, so a test that points it elsewhere relies on restoreServer to put it back.
 */
package in.org.sydario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sun.net.httpserver.HttpServer;

import in.org.sydario.activity.HomeScreenActivity;
import in.org.sydario.storage.BannerData;
import in.org.sydario.utils.Links;
import in.org.sydario.webservice.OutputJSONGenerator;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 to 6 and 11: the banner, the insider and Twitter feeds, the retweet and Latest Feeds. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

	/**
	 * Captured once, when the class is initialised and before any test changes it.
	 */
	private static final String BASE_LINK = Links.BASE_LINK;

	private HomeScreenActivity home;

	@Before
	public void startServer() throws Exception {
		StandIn.start();
	}

	@After
	public void restoreServer() {
		Links.BASE_LINK = BASE_LINK;
	}

	private void openHome() {
		home = StandIn.openHome();
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private View view(int id) {
		return home.findViewById(id);
	}

	/** Answers the retweet dialog that the click opens, then returns the toast that follows. */
	private String retweet(View button, String userName, String password) throws Exception {
		// Clearing the toasts makes the wait below stop at this retweet's toast, not an earlier
		// one.
		ShadowToast.reset();
		button.performClick();
		// This is the TwitterAuthDialog the click just opened, whose field ids are used below.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.EditUsername)).setText(userName);
		((EditText) dialog.findViewById(R.id.EditPassword)).setText(password);
		dialog.findViewById(R.id.btnConfirm).performClick();
		// Confirm must close the dialog whatever the outcome.
		assertFalse(dialog.isShowing());
		StandIn.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private static String sharedText(Intent chooser) {
		// Utilities.shareText wraps the ACTION_SEND intent in a chooser, so the shared text sits
		// one intent deeper.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void bannerIsDownloadedAndOpensItsAddress() throws Exception {
		openHome();
		final ImageView banner = (ImageView) view(R.id.imgBanner);
		// A non-null background is taken as the sign that the banner download has finished.
		StandIn.waitUntil(() -> banner.getBackground() != null);
		banner.performClick();
		assertEquals("http://www.example.com/sydario-offer", shadowOf(home).getNextStartedActivity().getDataString());
		BannerData data = new OutputJSONGenerator().getBannerInfo(
				new JSONObject(StandIn.get(Links.SHOW_BANNER_LINK)).getJSONObject("NewDataSet"));
		// Checks the parser on the raw server answer, separately from the screen.
		assertTrue(data.getImagePath4(), data.getImagePath4().endsWith("/images/banner_4.png"));
	}

	@Test
	public void insiderFeedShowsNewestFirstStepsThroughAndShares() throws Exception {
		openHome();
		StandIn.waitUntil(() -> text(home.getWindow().getDecorView(), R.id.txtTitle).length() > 0);
		View root = home.getWindow().getDecorView();
		assertEquals("Behind the scenes: the train set", text(root, R.id.txtTitle));
		assertEquals("http://www.example.com/insider/train-set", text(root, R.id.txtDetails));
		assertEquals("05 Jun 2013", text(root, R.id.txtDate) + " " + text(root, R.id.txtMonth) + " " + text(root, R.id.txtYear));

		// Pressing up on the first item leaves it in place.
		view(R.id.imgBtnUp).performClick();
		assertEquals("Behind the scenes: the train set", text(root, R.id.txtTitle));
		view(R.id.imgBtnDown).performClick();
		assertEquals("Interview with the director", text(root, R.id.txtTitle));
		for (int i = 0; i < 5; i++) {
			view(R.id.imgBtnDown).performClick();
		}
		assertEquals("Music album release date", text(root, R.id.txtTitle));
		view(R.id.imgBtnUp).performClick();
		assertEquals("Cast announced for the new season", text(root, R.id.txtTitle));

		view(R.id.btnShare).performClick();
		assertEquals("http://www.example.com/insider/cast", sharedText(shadowOf(home).getNextStartedActivity()));
	}

	@Test
	public void feedsAlertWithoutConnectionOnServerErrorAndOnFailedStatus() throws Exception {
		StandIn.setConnected(false);
		openHome();
		// There is no wait here: without a connection, the alert is expected as soon as the screen
		// opens.
		assertEquals(home.getString(R.string.network_error_body_txt), StandIn.latestAlertMessage());
		StandIn.setConnected(true);

		// A path the server does not serve, which should trigger the server-error alert.
		Links.BASE_LINK = "http://localhost:8089/missing/";
		openHome();
		StandIn.waitUntil(() -> home.getString(R.string.server_error_body_txt).equals(StandIn.latestAlertMessage()));

		// Port 0 lets the system pick a free port, read back below. This server answers every path
		// with status 0 and a message, which the alert must show.
		HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		failing.createContext("/", exchange -> {
			byte[] body = "{\"NewDataSet\":{\"StatusResult\":{\"Status\":0,\"Message\":\"No feed today\"}}}"
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		failing.start();
		try {
			Links.BASE_LINK = "http://localhost:" + failing.getAddress().getPort() + "/";
			openHome();
			StandIn.waitUntil(() -> "No feed today".equals(StandIn.latestAlertMessage()));
		} finally {
			// Stopped in finally, so a timed-out wait does not leave the port bound for later
			// tests.
			failing.stop(0);
		}
	}

	@Test
	public void twitterFeedShowsTheNewestTweetWithItsProfileImage() throws Exception {
		openHome();
		final View root = home.getWindow().getDecorView();
		StandIn.waitUntil(() -> text(root, R.id.txtTwitterTitle).length() > 0);
		assertEquals("Sydario News", text(root, R.id.txtTwitterTitle));
		assertEquals("Thanks for all your love stories, keep them coming.", text(root, R.id.txtTwitterDetails));
		assertEquals(View.VISIBLE, view(R.id.btnTwitterRetweet).getVisibility());
		StandIn.waitUntil(() -> view(R.id.imgTweetProfile).getBackground() != null);
	}

	@Test
	public void retweetSignsInRetweetsTheNewestTweetAndToastsARefusal() throws Exception {
		openHome();
		StandIn.waitUntil(() -> text(home.getWindow().getDecorView(), R.id.txtTwitterTitle).length() > 0);
		// A user name unique to this run makes the first retweet new. Repeating it with the same
		// user is expected to be refused as a duplicate, and an empty password is expected to fail
		// sign-in.
		String user = "fan" + System.nanoTime();
		assertEquals("Retweeted: RT @sydario_news: Thanks for all your love stories, keep them coming.",
				retweet(view(R.id.btnTwitterRetweet), user, "secret"));
		assertEquals("Retweet failed: You have already retweeted this Tweet.",
				retweet(view(R.id.btnTwitterRetweet), user, "secret"));
		String refused = retweet(view(R.id.btnTwitterRetweet), user, "");
		assertTrue(refused, refused.startsWith("Retweet failed: 401:"));
	}

	@Test
	public void latestFeedsListBothFeedsWithShareAndRetweetPerRow() throws Exception {
		openHome();
		StandIn.waitUntil(() -> text(home.getWindow().getDecorView(), R.id.txtTwitterTitle).length() > 0);
		((ViewPager) view(R.id.pager)).setCurrentItem(4);
		StandIn.waitUntil(() -> latestFeeds() != null);
		View feeds = latestFeeds();

		final ListView insider = (ListView) feeds.findViewById(R.id.lstInsiderFeed);
		assertEquals(4, insider.getAdapter().getCount());
		// Rows exist only after layout, so the test waits before taking the second one.
		StandIn.waitUntil(() -> insider.getChildCount() > 1);
		View row = insider.getChildAt(1);
		assertEquals("Interview with the director", text(row, R.id.txtTitle));
		assertEquals("19", text(row, R.id.txtDate));
		row.findViewById(R.id.btnShare).performClick();
		assertEquals("http://www.example.com/insider/director", sharedText(shadowOf(home).getNextStartedActivity()));

		ViewFlipper flipper = (ViewFlipper) feeds.findViewById(R.id.viewFlipper1);
		// The Twitter flip button moves the flipper to its second child, the tweet list; the
		// insider button below moves it back.
		feeds.findViewById(R.id.btnTwitterFlip).performClick();
		assertEquals(1, flipper.getDisplayedChild());
		final ListView tweets = (ListView) feeds.findViewById(R.id.lstTweetFeed);
		assertEquals(5, tweets.getAdapter().getCount());
		StandIn.waitUntil(() -> tweets.getChildCount() > 1);
		final View tweetRow = tweets.getChildAt(1);
		assertEquals("New episode tonight at 9 PM!", text(tweetRow, R.id.txtDetails));
		// Rows 0 and 1 share one profile address; the loader's callback fills the first row showing it.
		StandIn.waitUntil(() -> ((ImageView) tweets.getChildAt(0).findViewById(R.id.imgProfile)).getDrawable() != null);
		assertEquals("Retweeted: RT @sydario_news: New episode tonight at 9 PM!",
				retweet(tweetRow.findViewById(R.id.btnRetweet), "reader" + System.nanoTime(), "secret"));
		feeds.findViewById(R.id.btnInsiderFlip).performClick();
		assertEquals(0, flipper.getDisplayedChild());
	}

	private View latestFeeds() {
		// Null until the pager has created the page's fragment, which is why callers wait on it.
		Fragment fragment = StandIn.homePage(home, 4);
		return (fragment != null) ? fragment.getView() : null;
	}
}
