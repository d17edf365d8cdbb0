/*
 * Drives the home screen's pager and checks what each tab's controls do: page jumps, panel flips,
 * activities started, a wallpaper copied to external storage and the trailer link opened. Before
 * each test a new home activity is built, and tests reach a tab only through tab(), which selects
 * the page and then waits until the page's fragment and view exist. Started activities are read
 * from the home activity's shadow queue, one read per click. Each read removes an entry, so the
 * order of clicks and reads must match.
 */
package in.org.sydario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import android.widget.GridView;
import android.widget.ViewFlipper;

import in.org.sydario.activity.HomeScreenActivity;
import in.org.sydario.activity.RingtoneListActivity;
import in.org.sydario.loveexpress.LoveExpressSplash;
import in.org.sydario.puzzle.PuzzleLandingActivity;
import in.org.sydario.reservation.ReservationFormActivity;
import in.org.sydario.utils.Links;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 to 10: Explore's navigation, the wallpapers, the trailer and the Activity Zone tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

	/**
	 * Rebuilt before every test; its pager holds the tabs at positions counted from 0.
	 */
	private HomeScreenActivity home;
	private ViewPager pager;

	@Before
	public void openHome() throws Exception {
		StandIn.start();
		home = StandIn.openHome();
		pager = (ViewPager) home.findViewById(R.id.pager);
	}

	/**
	 * Selecting the page is not enough, because the pager may build the fragment and its view
	 * later. The wait therefore needs both to be non-null before the view is looked up and
	 * returned.
	 */
	private View tab(final int position) throws InterruptedException {
		pager.setCurrentItem(position);
		StandIn.waitUntil(() -> page(position) != null && page(position).getView() != null);
		return page(position).getView();
	}

	private Fragment page(int position) {
		return StandIn.homePage(home, position);
	}

	/**
	 * Takes the next entry off the shadow's started-activity queue. Two clicks followed by one
	 * read would check the first click's activity, and a click that started nothing leaves a null
	 * intent, so the chained calls fail.
	 */
	private String nextStartedClass() {
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Returns the resource id the view's background was built from, so drawables are compared by
	 * resource id and not by pixels.
	 */
	private static int artOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void exploreMovesThePagerFlipsPanelsAndOpensTheChosenActivity() throws Exception {
		View explore = tab(0);
		// Parallel arrays: button i must leave the pager on pages[i]. Both feed buttons lead to
		// page 4, so the second one is clicked while the pager is already there and must keep it
		// there.
		int[] buttons = { R.id.imgDownloadTransparent, R.id.imgTrailerTransparent, R.id.btnLatestFeed, R.id.btnLatestFeedTwitter };
		int[] pages = { 1, 2, 4, 4 };
		for (int i = 0; i < buttons.length; i++) {
			explore.findViewById(buttons[i]).performClick();
			assertEquals(pages[i], pager.getCurrentItem());
		}

		// The flipper starts on child 0, and the two flip buttons are pressed in an order that
		// makes each expected child differ from the one shown before it.
		ViewFlipper flipper = (ViewFlipper) explore.findViewById(R.id.viewFlipper1);
		explore.findViewById(R.id.btnTwitterFlip).performClick();
		assertEquals(1, flipper.getDisplayedChild());
		explore.findViewById(R.id.btnInsiderFlip).performClick();
		assertEquals(0, flipper.getDisplayedChild());

		View frame = explore.findViewById(R.id.puzzleFrame);
		// Three parallel arrays: choosing radio button i must set the frame's background to
		// art[i], and a click on the frame must then open opened[i]. The frame's target therefore
		// follows the last choice made.
		int[] choices = { R.id.rbtnPuzzle, R.id.rbtnReservationList, R.id.rbtnLoveEpress };
		int[] art = { R.drawable.puzzle_express, R.drawable.reservation_list, R.drawable.love_express };
		Class<?>[] opened = { PuzzleLandingActivity.class, ReservationFormActivity.class, LoveExpressSplash.class };
		for (int i = 0; i < choices.length; i++) {
			explore.findViewById(choices[i]).performClick();
			assertEquals(art[i], artOf(frame));
			frame.performClick();
			assertEquals(opened[i].getName(), nextStartedClass());
		}

		explore.findViewById(R.id.btnRingtones).performClick();
		assertEquals(RingtoneListActivity.class.getName(), nextStartedClass());
	}

	@Test
	public void aWallpaperIsCopiedToStorageAfterAskingAndNotWithoutStorage() throws Exception {
		// The wallpaper tab is position 1, and its grid is expected to hold six items.
		GridView grid = (GridView) tab(1).findViewById(R.id.gridDownloadList);
		assertEquals(6, grid.getAdapter().getCount());
		// With storage reported as mounted, tapping item 2 asks for confirmation. After the
		// positive button the file is written to a folder under external storage, named from the
		// raw resource id plus ".jpg". Position 2 maps to the third wallpaper, and the equal
		// length shows the whole raw file was copied.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(grid).performItemClick(2);
		StandIn.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StandIn.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Download Successful.", ShadowToast.getTextOfLatestToast());
		File saved = new File(new File(Environment.getExternalStorageDirectory(), "SydaRio Wallpaper"), R.raw.wallpaper_03 + ".jpg");
		assertEquals(new File("src/main/res/raw/wallpaper_03.jpg").length(), saved.length());

		// The reset clears the earlier dialog so the wait sees only the new one. The toast count
		// must go above one because the success toast from the first download is still recorded.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ShadowAlertDialog.reset();
		shadowOf(grid).performItemClick(0);
		StandIn.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StandIn.waitUntil(() -> ShadowToast.shownToastCount() > 1);
		assertEquals("sd card not available in your device", ShadowToast.getTextOfLatestToast());
		// Position 0 maps to the first wallpaper, and with storage removed no file for it may be
		// created.
		assertFalse(new File(saved.getParentFile(), R.raw.wallpaper_01 + ".jpg").exists());
	}

	@Test
	public void theTrailerTabOpensTheTrailerVideo() throws Exception {
		// The trailer fragment's click must start an activity whose data string is the trailer
		// link held in Links.
		tab(2).findViewById(R.id.fragTrailer).performClick();
		assertEquals(Links.trailerVideoLink, shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void activityZoneOpensLoveExpressThePuzzleAndTheReservationForm() throws Exception {
		// The Activity Zone tab at position 3 reaches three of Explore's destinations through its
		// own buttons. Each click is read back before the next one.
		View zone = tab(3);
		zone.findViewById(R.id.btnLoveExpress).performClick();
		assertEquals(LoveExpressSplash.class.getName(), nextStartedClass());
		zone.findViewById(R.id.btnPuzzle).performClick();
		assertEquals(PuzzleLandingActivity.class.getName(), nextStartedClass());
		zone.findViewById(R.id.btnReservationList).performClick();
		assertEquals(ReservationFormActivity.class.getName(), nextStartedClass());
	}
}
