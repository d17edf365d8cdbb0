/*
 * Runs the Love Express flow under Robolectric: the splash opens the story list, the list loads
 * stories plus two account values, rows open a details screen, and an add screen posts a story and
 * returns a result that makes the list reload. The access token and album id live in static
 * Constants fields shared across tests. setUp blanks them, and openList waits until the album id
 * is filled again. holdBackgroundWork and runHeldWork pause and release loading, so the test can
 * look at the list before the UI thread applies new rows. Links.BASE_LINK is also static and is
 * restored in a finally block after being pointed at a missing path.
 */
package in.org.sydario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import in.org.sydario.loveexpress.AddLoveStoryActivity;
import in.org.sydario.loveexpress.LoveExpressDetails;
import in.org.sydario.loveexpress.LoveExpressListActivity;
import in.org.sydario.loveexpress.LoveExpressSplash;
import in.org.sydario.storage.LoveStoryData;
import in.org.sydario.utils.Constants;
import in.org.sydario.utils.Links;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13 and 14: the Love Express list and details, and adding a story. */
@RunWith(RobolectricTestRunner.class)
public class LoveExpressTest {

	/**
	 * Taken at class load so Links.BASE_LINK can be restored after the failing-reload case and
	 * later tests see the original value.
	 */
	private static final String BASE_LINK = Links.BASE_LINK;

	/**
	 * Row backgrounds cycle through these four drawables. Rows 0 to 3 must use them in order, and
	 * the details screen reuses the colour of the row it came from.
	 */
	private static final int[] COLOURS = { R.drawable.love_express_colour_1, R.drawable.love_express_colour_2,
			R.drawable.love_express_colour_3, R.drawable.love_express_colour_4 };

	@Before
	public void startServer() throws Exception {
		StandIn.start();
		// Blanked before each test so openList's wait can only pass once this test's load has
		// filled the album id, not one left from an earlier test.
		Constants.FACEBOOK_ACCESS_TOKEN = "";
		Constants.FACEBOOK_ALBUM_ID = "";
	}

	/**
	 * Enters through the splash's button instead of starting the list directly, and passes on the
	 * exact intent the splash started so any extras reach the list. It returns only once the
	 * adapter has rows and the album id is non-empty.
	 */
	private LoveExpressListActivity openList() throws Exception {
		LoveExpressSplash splash = Robolectric.buildActivity(LoveExpressSplash.class).setup().get();
		splash.findViewById(R.id.btnEnter).performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LoveExpressListActivity.class.getName(), next.getComponent().getClassName());
		final LoveExpressListActivity list = Robolectric.buildActivity(LoveExpressListActivity.class, next).setup().get();
		StandIn.waitUntil(() -> stories(list).getAdapter().getCount() > 0 && Constants.FACEBOOK_ALBUM_ID.length() > 0);
		return list;
	}

	private static ListView stories(Activity list) {
		return (ListView) list.findViewById(R.id.listView1);
	}

	private static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void enterOpensTheStoryListWhoseRowsOpenTheirDetails() throws Exception {
		LoveExpressListActivity list = openList();
		// After loading, both static fields must hold exactly these strings.
		assertEquals("TESTTOKEN123", Constants.FACEBOOK_ACCESS_TOKEN);
		assertEquals("500100200300", Constants.FACEBOOK_ALBUM_ID);

		final ListView listView = stories(list);
		int count = listView.getAdapter().getCount();
		List<Integer> imageSides = new ArrayList<Integer>();
		// Adjacent rows must have strictly falling display order. View type 0 marks a story with
		// an empty image file, and the other types are collected for the side check below.
		for (int i = 0; i < count; i++) {
			LoveStoryData story = (LoveStoryData) listView.getAdapter().getItem(i);
			if (i > 0) {
				LoveStoryData above = (LoveStoryData) listView.getAdapter().getItem(i - 1);
				assertTrue(above.getDisplayOrder() > story.getDisplayOrder());
			}
			int type = listView.getAdapter().getItemViewType(i);
			assertEquals(story.getImageFile().length() == 0, type == 0);
			if (type != 0) {
				imageSides.add(type);
			}
		}
		// Image rows alternate sides counting only image stories and skipping text-only rows. 1 +
		// i % 2 gives 1, 2, 1 for i = 0, 1, 2, so the first image row is type 1 and the next type
		// 2.
		for (int i = 0; i < imageSides.size(); i++) {
			assertEquals(Integer.valueOf(1 + i % 2), imageSides.get(i));
		}
		// The last row sorts lowest, and compareTo returns 0 against a story whose display order
		// is 1 even though every other field is empty. Order alone therefore decides equality.
		assertEquals("Asha Rao", ((LoveStoryData) listView.getAdapter().getItem(count - 1)).getName());
		LoveStoryData sameOrder = new LoveStoryData();
		sameOrder.setDisplayOrder(1);
		assertEquals(0, sameOrder.compareTo((LoveStoryData) listView.getAdapter().getItem(count - 1)));

		// Rows exist as child views only after layout, so the test waits for at least four before
		// reading them. Pictures in image rows load later, hence the wait on each of those rows.
		StandIn.waitUntil(() -> listView.getChildCount() > 3);
		for (int i = 0; i < 4; i++) {
			assertEquals(COLOURS[i], backgroundOf(listView.getChildAt(i).findViewById(R.id.bgLayout)));
		}
		for (int i = 0; i < 4; i++) {
			final ImageView picture = (ImageView) listView.getChildAt(i).findViewById(R.id.imgStory);
			if (listView.getAdapter().getItemViewType(i) != 0) {
				StandIn.waitUntil(() -> picture.getDrawable() != null);
			}
		}

		// Tapping row 3 passes the story's name as the TITLE extra. The details screen built from
		// that intent must show the story content and the fourth colour, matching row 3.
		shadowOf(listView).performItemClick(3);
		Intent details = shadowOf(list).getNextStartedActivity();
		LoveStoryData story = (LoveStoryData) listView.getAdapter().getItem(3);
		assertEquals(story.getName(), details.getStringExtra("TITLE"));
		LoveExpressDetails detailsScreen = Robolectric.buildActivity(LoveExpressDetails.class, details).setup().get();
		assertEquals(story.getLoveStoryContent(), ((TextView) detailsScreen.findViewById(R.id.txtDetails)).getText().toString());
		assertEquals(COLOURS[3], backgroundOf(detailsScreen.findViewById(R.id.mainLayout)));

		list.findViewById(R.id.btnQuitList).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void aStoryWithAGalleryPhotoIsPostedThroughTheGraphAndTheListReloads() throws Exception {
		final LoveExpressListActivity list = openList();
		list.findViewById(R.id.btnAddStory).performClick();
		IntentForResult addScreen = shadowOf(list).getNextStartedActivityForResult();
		ActivityController<AddLoveStoryActivity> addController = Robolectric
				.buildActivity(AddLoveStoryActivity.class, addScreen.intent).setup();

		// Registering the cached file with Gallery gives the content Uri that the pick result
		// hands back below.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
		android.net.Uri picked = Gallery.register(photo);
		// The screen is recreated while the camera is open.
		addController.get().findViewById(R.id.btnCamera).performClick();
		IntentForResult camera = shadowOf(addController.get()).getNextStartedActivityForResult();
		// The camera result goes to the recreated instance, not the one that launched the camera.
		final AddLoveStoryActivity add = addController.recreate().get();
		shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, null);
		add.findViewById(R.id.btnGallery).performClick();
		IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

		// nanoTime makes the name unique, so the reloaded list can pick out this story at the top
		// even if earlier runs added others.
		String name = "Nisha " + System.nanoTime();
		((EditText) add.findViewById(R.id.edtName)).setText(name);
		((EditText) add.findViewById(R.id.edtEmail)).setText("nisha@example.com");
		((EditText) add.findViewById(R.id.edtStory)).setText("We met at the ticket window.");
		add.findViewById(R.id.btnUpload).performClick();
		StandIn.waitUntil(add::isFinishing);
		assertEquals("Your love story has been added.", ShadowToast.getTextOfLatestToast());
		// The add screen finishes with result code 90. The test passes that same code, with the
		// add screen's result intent, to the list.
		assertEquals(90, shadowOf(add).getResultCode());

		int shown = stories(list).getAdapter().getCount();
		// Holding background work lets the result be delivered and the load run at chosen points,
		// before the UI thread has handled what the load posts.
		StandIn.holdBackgroundWork();
		shadowOf(list).receiveResult(addScreen.intent, 90, shadowOf(add).getResultIntent());
		StandIn.runHeldWork();
		// The loading thread leaves the shown rows to the UI thread.
		assertEquals(shown, stories(list).getAdapter().getCount());
		// The new story must sort first. Its image file must match the pattern of an uploaded jpg,
		// and its view type 1 puts it on the first side.
		StandIn.waitUntil(() -> stories(list).getAdapter().getCount() > 0
				&& name.equals(((LoveStoryData) stories(list).getAdapter().getItem(0)).getName()));
		LoveStoryData added = (LoveStoryData) stories(list).getAdapter().getItem(0);
		assertTrue(added.getImageFile(), added.getImageFile().matches("http://localhost:8089/images/fb_\\d+\\.jpg"));
		assertEquals(1, stories(list).getAdapter().getItemViewType(0));

		// A reload that fails keeps the rows once.
		shown = stories(list).getAdapter().getCount();
		// Pointing the base link at a missing path makes the reload fail. The main looper is idled
		// so anything the failed load posted has run before the row count is compared.
		Links.BASE_LINK = "http://localhost:8089/missing/";
		try {
			StandIn.holdBackgroundWork();
			shadowOf(list).receiveResult(addScreen.intent, 90, null);
			StandIn.runHeldWork();
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			Links.BASE_LINK = BASE_LINK;
		}
		assertEquals(shown, stories(list).getAdapter().getCount());
	}

	@Test
	public void addingAlertsForEachMissingOrBadFieldAndNoConnectionThenPostsWithoutPhoto() throws Exception {
		// Built with no intent and no list behind it, so the add screen's checks are tested on
		// their own.
		AddLoveStoryActivity add = Robolectric.buildActivity(AddLoveStoryActivity.class).setup().get();
		// The media store has no row for this pick, so no photo is taken.
		add.findViewById(R.id.btnGallery).performClick();
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("7").build()));
		EditText name = (EditText) add.findViewById(R.id.edtName);
		EditText email = (EditText) add.findViewById(R.id.edtEmail);
		EditText story = (EditText) add.findViewById(R.id.edtStory);
		View upload = add.findViewById(R.id.btnUpload);

		// Each click reports only the first failing check, in this order: name, email present,
		// email valid, story, then connection. Each field is filled just before the next click,
		// and an address with no dot after the at sign fails as invalid.
		upload.performClick();
		assertEquals(add.getString(R.string.entername_popup_txt), StandIn.latestAlertMessage());
		name.setText("Kabir " + System.nanoTime());
		upload.performClick();
		assertEquals(add.getString(R.string.enteremail_popup_txt), StandIn.latestAlertMessage());
		email.setText("kabir@example");
		upload.performClick();
		assertEquals(add.getString(R.string.validemail_popup_txt), StandIn.latestAlertMessage());
		email.setText("kabir@example.com");
		upload.performClick();
		assertEquals(add.getString(R.string.enterstory_popup_txt), StandIn.latestAlertMessage());
		story.setText("A note left in a library book.");
		// With every field valid, only the lost connection can block the post, so its alert is the
		// next message.
		StandIn.setConnected(false);
		upload.performClick();
		assertEquals(add.getString(R.string.network_error_body_txt), StandIn.latestAlertMessage());

		StandIn.setConnected(true);
		upload.performClick();
		StandIn.waitUntil(add::isFinishing);
		assertEquals("Your love story has been added.", ShadowToast.getTextOfLatestToast());
		// The server's story list is fetched back, and its last entry must hold this name and
		// story with an empty image file, because no photo was taken.
		JSONArray stored = new JSONObject(StandIn.get("GetLoveStories")).getJSONObject("NewDataSet")
				.getJSONArray("ResultTable");
		JSONObject last = stored.getJSONObject(stored.length() - 1);
		assertEquals(name.getText().toString(), last.getString("Name"));
		assertEquals("A note left in a library book.", last.getString("LoveStoryContent"));
		assertEquals("", last.getString("ImageFile"));
	}
}
