/*
 * Checks screens and static helpers that these tests build without StandIn.start: the ringtone
 * list, the puzzle landing grid, the CheckInetConnection checks, the wallpaper bitmap helpers and
 * a login flow that should post nothing. Each test builds what it needs itself. The connectivity
 * test drives the shadow ConnectivityManager directly and changes one network record at a time, so
 * each assertion turns on a single input.
 */
package in.org.sydario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import in.org.sydario.activity.RingtoneListActivity;
import in.org.sydario.connectionmanager.CheckInetConnection;
import in.org.sydario.facebook.Facebook;
import in.org.sydario.facebook.LoginDialogListener;
import in.org.sydario.fragment.view.DownloadWallpapersFragment;
import in.org.sydario.puzzle.PuzzleLandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12, 18 and 19: the ringtones, the puzzle pictures and the public helpers. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void theEightRingtonesAreListedAndATapOpensItsSubscription() {
		// Eight rows are expected, and row 1's title is read from its inflated view. Tapping row 3
		// must open a link whose data string contains the given query.
		RingtoneListActivity ringtones = Robolectric.buildActivity(RingtoneListActivity.class).setup().get();
		ListView list = (ListView) ringtones.findViewById(R.id.lstRingTone);
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("Titli", ((TextView) list.getChildAt(1).findViewById(R.id.txtSongName)).getText().toString());
		shadowOf(list).performItemClick(3);
		assertTrue(shadowOf(ringtones).getNextStartedActivity().getDataString().contains("?contid=1855378&aff_id=955"));
	}

	@Test
	public void thePuzzleLandingShowsThePuzzlePictures() {
		PuzzleLandingActivity puzzle = Robolectric.buildActivity(PuzzleLandingActivity.class).setup().get();
		GridView grid = (GridView) puzzle.findViewById(R.id.gridPuzzleList);
		// Six items, with item 0 equal to the raw resource id itself, so the adapter's items are
		// resource ids rather than bitmaps.
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals(R.raw.image_01, grid.getAdapter().getItem(0));
		assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.imageItem)).getDrawable());
	}

	@Test
	public void connectionChecksTellMobileAndWifiFromNone() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Background data stays on throughout, except for the one checkAllCon case that turns it
		// off.
		connectivity.setBackgroundDataSetting(true);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		NetworkInfo wifiOff = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiOff);
		connectivity.setActiveNetworkInfo(mobile);
		// With mobile connected and WiFi disconnected, both checks pass. checkConn then fails with
		// mobile disconnected and WiFi only connecting, so a connecting state does not count, and
		// it passes again once WiFi is connected.
		assertTrue(CheckInetConnection.checkConn(app));
		assertTrue(CheckInetConnection.checkAllCon(app));

		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(CheckInetConnection.checkConn(app));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
		assertFalse(CheckInetConnection.checkConn(app));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(CheckInetConnection.checkConn(app));
		// A WiFi-only device has no mobile network info.
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// With no mobile record at all, checkConn must still pass on WiFi alone.
		assertTrue(CheckInetConnection.checkConn(app));

		// checkAllCon fails in each of three cases: background data off, an active ethernet
		// network, and no active network. Only an active mobile or WiFi network with background
		// data on satisfies it.
		connectivity.setBackgroundDataSetting(false);
		assertFalse(CheckInetConnection.checkAllCon(app));
		connectivity.setBackgroundDataSetting(true);
		connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
		assertFalse(CheckInetConnection.checkAllCon(app));
		connectivity.setActiveNetworkInfo(null);
		assertFalse(CheckInetConnection.checkAllCon(app));
	}

	@Test
	public void wallpaperBitmapsAreScaledAndSubsampled() {
		// The height argument comes before the width: asking for 50 and 100 turns a 400 by 200
		// bitmap into one 100 wide and 50 high.
		Bitmap scaled = DownloadWallpapersFragment.getCompressBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), 50, 100);
		assertEquals(100, scaled.getWidth());
		assertEquals(50, scaled.getHeight());
		// Given 24, ShrinkWallpaperBitmap must return a bitmap exactly 24 pixels wide.
		Bitmap shrunk = DownloadWallpapersFragment.ShrinkWallpaperBitmap(RuntimeEnvironment.getApplication(), R.drawable.tmb_01, 24);
		assertEquals(24, shrunk.getWidth());
	}

	@Test
	public void facebookLoginIsRefusedByTheStandInAndNothingIsPosted() {
		// Any built activity can serve as the context here, and the ringtone list is used.
		RingtoneListActivity activity = Robolectric.buildActivity(RingtoneListActivity.class).setup().get();
		Facebook facebook = new Facebook(activity.getString(R.string.facebook_app_id), activity.getString(R.string.share_app_str));
		LoginDialogListener listener = new LoginDialogListener(activity, facebook, "src/main/res/drawable/ticket_male.png");
		// authorize must show a toast saying sign-in is unavailable. Calling onComplete directly
		// with an empty bundle must then report that nothing was posted to the feed path.
		facebook.authorize(activity, new String[] { "publish_stream" }, listener);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Facebook sign-in is not available"));
		listener.onComplete(new Bundle());
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Nothing was posted to me/feed."));
	}
}
