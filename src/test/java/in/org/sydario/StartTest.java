/*
 * Checks the splash and home screens under Robolectric against the stub server. The splash test
 * inflates its menu and recreates the activity during its delay. It then expects exactly one start
 * of HomeScreenActivity, no sooner than 1500 ms later. The home test walks the pager's five
 * positions, checking each fragment class. It also clicks the three social buttons, expecting each
 * to fire ACTION_VIEW with its link.
 */
package in.org.sydario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import in.org.sydario.activity.HomeScreenActivity;
import in.org.sydario.fragment.view.ActivityZoneFragment;
import in.org.sydario.fragment.view.DownloadWallpapersFragment;
import in.org.sydario.fragment.view.ExploreFragment;
import in.org.sydario.fragment.view.LatestFeedsFragment;
import in.org.sydario.fragment.view.ViewTrailerFragment;
import in.org.sydario.utils.Links;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/** Jobs 1 and 2: the splash opens the home screen, whose pager and link buttons work. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void startServer() throws Exception {
		// StandIn.start returns early once the port is listening, so the server is spawned only
		// once. Connectivity and the certificate trust are still set on every call.
		StandIn.start();
	}

	@Test
	public void splashInflatesItsMenuThenOpensHomeAfterTwoSeconds() throws Exception {
		ActivityController<SpashScreenActivity> controller = Robolectric.buildActivity(SpashScreenActivity.class).setup();
		RoboMenu menu = new RoboMenu(controller.get());
		assertTrue(controller.get().onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.menu_settings));

		// Taken before the recreate, so the measured wait includes the whole delay; the check
		// below allows anything from 1500 ms on.
		long started = System.currentTimeMillis();
		// Turned during the delay: only the new screen opens Home.
		final SpashScreenActivity splash = controller.recreate().get();
		// Both must hold: the splash finished and a start queued. Checking only one could pass
		// before the delayed step has fully run.
		StandIn.waitUntil(() -> splash.isFinishing() && shadowOf(splash).peekNextStartedActivity() != null);
		assertTrue(System.currentTimeMillis() - started >= 1500);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
		// The start was popped above, so a second queued intent would mean Home was opened twice.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void homePagerHoldsTheFiveTabsAndButtonsOpenTheirPages() throws Exception {
		HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals("Explore", pager.getAdapter().getPageTitle(0));
		assertEquals("Latest Feeds", pager.getAdapter().getPageTitle(4));
		Class<?>[] tabs = { ExploreFragment.class, DownloadWallpapersFragment.class, ViewTrailerFragment.class,
				ActivityZoneFragment.class, LatestFeedsFragment.class };
		for (int i = 0; i < tabs.length; i++) {
			pager.setCurrentItem(i);
			// One looper pass with a condition that is always true lets the pager attach the
			// page's fragment. homePage returns null until then, and getClass() would throw.
			StandIn.waitUntil(() -> true);
			assertEquals(tabs[i], StandIn.homePage(home, i).getClass());
		}

		int[] buttons = { R.id.btnFaceBook, R.id.btnTwitter, R.id.btnYouTube };
		// Parallel to buttons by index: the button at i must open links[i].
		String[] links = { Links.facebookTabLink, Links.twitterTabLink, Links.youtubeTabLink };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			// Popping the intent leaves the queue empty for the next button, so each click is
			// checked against its own intent only.
			Intent opened = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(links[i], opened.getDataString());
		}
	}
}
