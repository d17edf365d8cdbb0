/*
 * Takes the app from its launch intent through the splash to the home screen, then prints what
 * home shows: its tabs, banner size, insider feed and tweet. The order of steps matters. The stub
 * server comes up first. Then the main looper runs until the splash asks for its next activity.
 * Home is built with background work held, so its network answers come after its first layout.
 * Nothing is read until the banner and tweet have arrived.
 */
package in.org.sydario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher under Robolectric, doing only the host's part (building each
 * activity that the app starts), and prints what the home screen shows. Not part of the test run:
 * `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandIn.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		final Activity splash = launchActivity(launch);
		// waitUntil idles the main looper between checks, so whatever the splash posted with a
		// delay gets to run; without it the queue stays empty.
		StandIn.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		// Queue home's AsyncTasks while it is built, then release them onto threads, as
		// StandIn.openHome does.
		StandIn.holdBackgroundWork();
		final Activity home = launchActivity(shadowOf(splash).getNextStartedActivity());
		StandIn.releaseBackgroundWork();

		final ImageView banner = (ImageView) home.findViewById(R.id.imgBanner);
		final TextView tweet = (TextView) home.findViewById(R.id.txtTwitterTitle);
		// Both views must be filled, or the prints below would show empty text or call
		// getIntrinsicWidth on a null background. waitUntil gives up with an AssertionError after
		// 200 rounds.
		StandIn.waitUntil(() -> banner.getBackground() != null && tweet.getText().length() > 0);

		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		System.out.println("Started " + splash.getClass().getSimpleName() + ", then " + home.getClass().getSimpleName());
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			System.out.println("  tab " + i + ": " + pager.getAdapter().getPageTitle(i));
		}
		System.out.println("  banner: " + banner.getBackground().getIntrinsicWidth() + "x"
				+ banner.getBackground().getIntrinsicHeight() + " image from the server");
		System.out.println("  insider feed: " + text(home, R.id.txtTitle) + " | " + text(home, R.id.txtDetails) + " | "
				+ text(home, R.id.txtDate) + " " + text(home, R.id.txtMonth) + " " + text(home, R.id.txtYear));
		System.out.println("  tweet: " + tweet.getText() + ": " + text(home, R.id.txtTwitterDetails));
	}

	@SuppressWarnings("unchecked")
	private static Activity launchActivity(Intent intent) throws ClassNotFoundException {
		// The intent needs an explicit component; a null getComponent() throws
		// NullPointerException here.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static CharSequence text(Activity activity, int id) {
		// The id must name a TextView, or the cast throws ClassCastException.
		return ((TextView) activity.findViewById(id)).getText();
	}
}
