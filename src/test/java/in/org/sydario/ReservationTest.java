/*
 * Tests the reservation screens under Robolectric: the form's date and time pickers, its field
 * checks, posting a reservation, the ticket image it produces, the viewer that saves and shares
 * that image, and the searchable list. setUp builds the form through an ActivityController so a
 * test can recreate it mid-flow, as the camera case does. The pick helpers open the real picker
 * dialogs, set a value, press the positive button and idle the main looper so the form's text is
 * updated before it is read. Several checks take the next started activity or result request from
 * a shadow, which removes it from the queue.
 */
package in.org.sydario;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import in.org.sydario.reservation.ReservationFormActivity;
import in.org.sydario.reservation.ReservationListActivity;
import in.org.sydario.reservation.ReservationTicketActivity;
import in.org.sydario.reservation.ReservationTicketView;
import in.org.sydario.storage.ReservationListData;
import in.org.sydario.utils.Constants;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 15 to 17: the reservation form, the ticket it makes, shows and shares, and the reservation list. */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

	/**
	 * Kept so the camera test can recreate the form. After recreate the form field must be
	 * reassigned, or later lookups would go to the old instance.
	 */
	private ActivityController<ReservationFormActivity> formController;
	private ReservationFormActivity form;

	@Before
	public void startServer() throws Exception {
		StandIn.start();
		formController = Robolectric.buildActivity(ReservationFormActivity.class).setup();
		form = formController.get();
	}

	private String text(int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}

	/**
	 * month is zero-based, as DatePickerDialog expects, while the form shows it one-based.
	 */
	private void pickDate(int year, int month, int day) {
		form.findViewById(R.id.txtDate).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs anything the click posted, so the field text is final when text() reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void pickTime(int hour, int minute) {
		form.findViewById(R.id.txtTime).performClick();
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(hour, minute);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}


	@Test
	public void datesAndTimesArePaddedAndEarlyDatesClamped() {
		// Day first with slashes and two-digit parts, with the month shown one higher: month index
		// 2 and day 5 show as 05/03. Any pick before a fixed earliest day shows that same day,
		// whether it falls earlier in the same year or in an earlier year. A pick one day after it
		// is kept as picked.
		pickDate(2026, 2, 5);
		assertEquals("05/03/2026", text(R.id.txtDate));
		pickDate(2026, 10, 25);
		assertEquals("25/11/2026", text(R.id.txtDate));
		pickDate(2013, 5, 1);
		assertEquals("09/08/2013", text(R.id.txtDate));
		pickDate(2013, 6, 20);
		assertEquals("09/08/2013", text(R.id.txtDate));
		pickDate(2012, 10, 5);
		assertEquals("09/08/2013", text(R.id.txtDate));
		pickDate(2013, 7, 10);
		assertEquals("10/08/2013", text(R.id.txtDate));

		// Twelve-hour display with two-digit hours: 15 becomes 03 pm, 12 stays 12 pm and 9 becomes
		// 09 am.
		pickTime(15, 5);
		assertEquals("03:05 pm", text(R.id.txtTime));
		pickTime(12, 30);
		assertEquals("12:30 pm", text(R.id.txtTime));
		pickTime(9, 45);
		assertEquals("09:45 am", text(R.id.txtTime));
	}

	private void setText(int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	/**
	 * Clicks Done and compares the latest alert's message. Each call must follow exactly the
	 * change that moves the form on to its next check.
	 */
	private void assertDoneAlerts(String message) {
		form.findViewById(R.id.btnDone).performClick();
		assertEquals(message, StandIn.latestAlertMessage());
	}

	@Test
	public void doneAlertsForEachMissingOrBadFieldThenSendsTheGalleryPhoto() throws Exception {
		// The checks run in order: name, city, theater, date, time, email format, photo. An empty
		// email goes on to the photo check, so email may be left blank but must be valid if given.
		assertDoneAlerts("Enter your name.");
		setText(R.id.edtName, "Dev");
		assertDoneAlerts("Enter your city.");
		setText(R.id.edtBoardingCity, "Pune");
		assertDoneAlerts("Enter theater name.");
		setText(R.id.edtBoardingStation, "Shivaji Nagar");
		assertDoneAlerts("Enter show date.");
		pickDate(2026, 11, 24);
		assertDoneAlerts("Enter show time.");
		pickTime(18, 0);
		setText(R.id.edtEmail, "dev@");
		assertDoneAlerts("Enter a valid Email Id.");
		setText(R.id.edtEmail, "");
		assertDoneAlerts("Please take/select a photo.");

		form.findViewById(R.id.btnGallery).performClick();
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// A cancelled pick leaves no photo, so Done still alerts.
		shadowOf(form).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertDoneAlerts("Please take/select a photo.");
		// With an image picked, Done starts the ticket screen with the picked Uri as imageURL. No
		// gender button was pressed here, and the form sends isMALE as true.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		form.findViewById(R.id.btnDone).performClick();
		StandIn.waitUntil(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
		Intent ticket = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(picked.toString(), ticket.getStringExtra("imageURL"));
		assertTrue(ticket.getBooleanExtra("isMALE", false));
	}

	@Test
	public void aCompleteFormIsPostedAndItsTicketMadeShownAndDownloaded() throws Exception {
		// The camera intent carries an output Uri. The test copies a bundled jpg to that path
		// before the result arrives, so the form finds a file there.
		form.findViewById(R.id.btnCamera).performClick();
		IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.copy(Paths.get("src/main/res/raw/image_01.jpg"), Paths.get(photo.getPath()));
		// The form is recreated while the camera is open.
		form = formController.recreate().get();
		shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);

		// nanoTime keeps the name unique, so the server's last row can be matched to this run.
		String name = "Dev " + System.nanoTime();
		setText(R.id.edtName, name);
		setText(R.id.edtBoardingCity, "Pune");
		setText(R.id.edtBoardingStation, "Shivaji Nagar");
		setText(R.id.edtEmail, "dev@example.com");
		pickDate(2026, 11, 24);
		pickTime(18, 0);
		form.findViewById(R.id.rbtnFemale).performClick();

		form.findViewById(R.id.btnDone).performClick();
		StandIn.waitUntil(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
		assertEquals("Your reservation has been saved.", ShadowToast.getTextOfLatestToast());
		JSONArray stored = new JSONObject(StandIn.get("GetReservationList")).getJSONObject("NewDataSet")
				.getJSONArray("ResultTable");
		JSONObject row = stored.getJSONObject(stored.length() - 1);
		// The server stores the values in a different format from the form's display. Month index
		// 11 and day 24 come back month first, 18:00 comes back as 06:00:pm, and the female radio
		// sets Gender to FEMALE.
		assertEquals(name + "|Pune|Shivaji Nagar|12/24/2026|06:00:pm|FEMALE", row.getString("Name") + "|"
				+ row.getString("BoardingCity") + "|" + row.getString("BoardingStation") + "|" + row.getString("DateOfTravel")
				+ "|" + row.getString("ShowTime") + "|" + row.getString("Gender"));

		Intent ticketIntent = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(photo.toString(), ticketIntent.getStringExtra("imageURL"));
		shadowOf(form).clearNextStartedActivities();
		final ReservationTicketActivity ticket = Robolectric.buildActivity(ReservationTicketActivity.class, ticketIntent)
				.setup().get();
		// Choosing female makes the ticket screen show the female ticket artwork.
		assertEquals(R.drawable.ticket_female,
				shadowOf(((ImageView) ticket.findViewById(R.id.imgMain)).getDrawable()).getCreatedFromResId());
		// The ticket screen writes its image into the reservation ticket folder under external
		// storage and starts the viewer with the file path in BitmapImage. The first four bytes
		// must be the PNG signature 0x89 'P' 'N' 'G'.
		StandIn.waitUntil(() -> shadowOf(ticket).peekNextStartedActivity() != null);
		Intent viewIntent = shadowOf(ticket).getNextStartedActivity();
		File saved = new File(viewIntent.getStringExtra("BitmapImage"));
		File folder = new File(Environment.getExternalStorageDirectory(), Constants.reservationTicketDirectory);
		assertEquals(folder, saved.getParentFile());
		byte[] header = Arrays.copyOf(Files.readAllBytes(saved.toPath()), 4);
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, header);

		ReservationTicketView viewer = Robolectric.buildActivity(ReservationTicketView.class, viewIntent).setup().get();
		assertNotNull(((ImageView) viewer.findViewById(R.id.photoView)).getDrawable());
		// Storage has not yet been set to mounted, so download refuses and the folder still holds
		// only the ticket file. Once storage is mounted, download adds a second file.
		viewer.findViewById(R.id.bthDownload).performClick();
		assertEquals("sd card is not available in your device.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, folder.list().length);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		viewer.findViewById(R.id.bthDownload).performClick();
		assertEquals("Successfully downloaded", ShadowToast.getTextOfLatestToast());
		assertEquals(2, folder.list().length);
		// A BitmapImage path naming a file that does not exist makes download fail with its own
		// toast and adds no file.
		Intent gone = new Intent(viewIntent).putExtra("BitmapImage", new File(folder, "gone.png").getPath());
		Robolectric.buildActivity(ReservationTicketView.class, gone).setup().get().findViewById(R.id.bthDownload).performClick();
		assertEquals("Sorry Unable to downloaded.", ShadowToast.getTextOfLatestToast());
		assertEquals(2, folder.list().length);
		Gallery.register(new File(folder, "unused.jpg"));
		// Both share buttons must start an ACTION_SEND of type image/png with a stream extra. Each
		// click's intent is read before the next click, so the two are not mixed up.
		for (int button : new int[] { R.id.btnFacebook, R.id.btnTwitter }) {
			viewer.findViewById(button).performClick();
			StandIn.waitUntil(() -> shadowOf(viewer).peekNextStartedActivity() != null);
			Intent share = shadowOf(viewer).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals("image/png", share.getType());
			assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
		}
		viewer.findViewById(R.id.btnQuitList).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void theListLoadsFromTheServerAndTheSearchFiltersByNameOrCity() throws Exception {
		// The list is opened with the exact intent the form started for a result.
		form.findViewById(R.id.btnReservationList).performClick();
		Intent listIntent = shadowOf(form).getNextStartedActivityForResult().intent;
		// Background work is held across setup so the load runs only at runHeldWork, and the
		// adapter can be checked right afterwards.
		StandIn.holdBackgroundWork();
		ReservationListActivity list = Robolectric.buildActivity(ReservationListActivity.class, listIntent).setup().get();
		final ListView rows = (ListView) list.findViewById(R.id.lstReservationList);
		StandIn.runHeldWork();
		// The loading thread leaves the shown rows to the UI thread.
		assertEquals(0, rows.getAdapter().getCount());
		// Waits for at least three adapter rows and two child views, because colours are checked
		// on two rows. Row 0 uses the even colour string and row 1 the odd one.
		StandIn.waitUntil(() -> rows.getAdapter().getCount() >= 3 && rows.getChildCount() > 1);
		int all = rows.getAdapter().getCount();
		assertEquals("Kiran Desai", ((TextView) rows.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
		assertEquals(Color.parseColor(list.getString(R.string.RESERVATIONLIST_ITEM_EVEN)),
				((ColorDrawable) rows.getChildAt(0).findViewById(R.id.mainLayout).getBackground()).getColor());
		assertEquals(Color.parseColor(list.getString(R.string.RESERVATIONLIST_ITEM_ODD)),
				((ColorDrawable) rows.getChildAt(1).findViewById(R.id.mainLayout).getBackground()).getColor());

		// The search matches name or city and is case-sensitive. The capitalised city gives one
		// row, the lower-case form gives none, and clearing the text brings back every row.
		EditText search = (EditText) list.findViewById(R.id.edtSearch);
		search.setText("Kolkata");
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("Priya Sen", ((ReservationListData) rows.getAdapter().getItem(0)).getName());
		search.setText("Arjun");
		assertEquals("Arjun Mehta", ((ReservationListData) rows.getAdapter().getItem(0)).getName());
		search.setText("kolkata");
		assertEquals(0, rows.getAdapter().getCount());
		search.setText("");
		assertEquals(all, rows.getAdapter().getCount());
	}
}
