/*
 * Collects a reservation (name, city, theater, show date and time, optional email, gender and a
 * photo), submits it to the server and opens the ticket screen on success. The date and time
 * pickers write formatted text into txtDate and txtTime, and the date is also kept in showDate in
 * month-first order for the request. The gallery or camera result sets mSelectedImagePath, which
 * the Done handler requires before it starts AddReservationProgress. That task posts the form on a
 * background thread, reports timeouts and non-200 codes through the main-thread handler, and
 * passes an OK response to parseAddReservationResponse on the UI thread.
 */
package in.org.sydario.reservation;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import in.org.sydario.R;
import in.org.sydario.connectionmanager.InternetConnection;
import in.org.sydario.storage.StatusResponseData;
import in.org.sydario.utils.CustomProgress;
import in.org.sydario.utils.Links;
import in.org.sydario.utils.Utilities;
import in.org.sydario.webservice.InputJSONGenerator;
import in.org.sydario.webservice.OutputJSONGenerator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ReservationFormActivity extends Activity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Created in initView on the main thread, so runnables posted to it from the background task
	 * run on the UI thread, where alerts can be shown.
	 */
	private Handler handler;
	private DatePickerDialog.OnDateSetListener datePickerListener;
	private TimePickerDialog.OnTimeSetListener timePickerListener;
	/**
	 * Sent with the request and turned into the isMALE extra; it keeps this default until the
	 * radio group reports a change.
	 */
	private String gender = "MALE";
	/**
	 * Camera target file, kept here because with EXTRA_OUTPUT the result intent need not carry the
	 * image URI. Kept in the saved state, as the form may be recreated while the camera is open.
	 */
	private Uri imageUri;
	/**
	 * String form of the chosen image URI: a content URI from the gallery or the file URI from the
	 * camera. The Done handler will not submit while it is null or empty.
	 */
	private String mSelectedImagePath;
	/**
	 * Request codes that let onActivityResult tell the camera result from the gallery result.
	 */
	private final int TAKE_PICTURE = 7;
	private final int SELECT_IMAGE = 10;
	/**
	 * Month-first date sent to the server, set only by the date listener; the text shown in
	 * txtDate is day-first.
	 */
	private String showDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reservation_form);

		initView();
		// Restores the camera target, so a photo taken while the form was recreated can still be
		// recorded in onActivityResult.
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("imageUri");
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("imageUri", imageUri);
	}

	private void initView() {
		handler = new Handler();

		Button btnGallery = (Button) findViewById(R.id.btnGallery);
		btnGallery.setOnClickListener(this);

		Button btnCamera = (Button) findViewById(R.id.btnCamera);
		btnCamera.setOnClickListener(this);

		Button btnReservationList = (Button) findViewById(R.id.btnReservationList);
		btnReservationList.setOnClickListener(this);

		Button btnDone = (Button) findViewById(R.id.btnDone);
		btnDone.setOnClickListener(this);

		RadioGroup rGroup = (RadioGroup) findViewById(R.id.rGroup);
		rGroup.setOnCheckedChangeListener(this);

		TextView txtDate = (TextView) findViewById(R.id.txtDate);
		txtDate.setOnClickListener(this);

		TextView txtTime = (TextView) findViewById(R.id.txtTime);
		txtTime.setOnClickListener(this);

		EditText edtName = (EditText) findViewById(R.id.edtName);
		edtName.requestFocus();

		// Builds the picker callbacks that onClick later hands to the date and time dialogs.
		setListener();
	}

	/**
	 * Opens a date picker preset to today; the chosen value reaches the form only through the
	 * listener passed in.
	 */
	private void showDatePicker(DatePickerDialog.OnDateSetListener listener) {
		final Calendar cal = Calendar.getInstance();
		DatePickerDialog dialog;

		dialog = new DatePickerDialog(this, listener,
				cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH));

		dialog.show();
	}

	private void showTimePicker(TimePickerDialog.OnTimeSetListener listener) {
		final Calendar cal = Calendar.getInstance();
		TimePickerDialog dialog;
		// The false flag selects a 12-hour picker, but the listener still receives hourOfDay in
		// the 0 to 23 range.
		dialog = new TimePickerDialog(this, listener,
				cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
				false);
		dialog.show();
	}

	private void setListener() {
		datePickerListener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {

				// Dates before the earliest allowed show date are clamped to it
				if (year < 2013 || (year == 2013 && (monthOfYear < 7 || (monthOfYear == 7 && dayOfMonth < 9)))) {
					// Both the shown text and showDate are set to the earliest allowed date,
					// day-first and month-first respectively.
					final TextView txtDate = (TextView) findViewById(R.id.txtDate);
					txtDate.setText("09/08/2013");
					showDate = "08/09/2013";
				}

				else {
					// monthOfYear is zero-based, so 1 is added, and each branch pads a
					// single-digit month or day with a leading 0. For example, month index 2 with
					// day 5 shows 05/03/year and stores 03/05/year in showDate.
					if (String.valueOf(monthOfYear + 1).length() == 1) {
						if (String.valueOf(dayOfMonth).length() == 1) {
							((TextView) findViewById(R.id.txtDate))
									.setText("0" + dayOfMonth + "/0"
											+ (monthOfYear + 1) + "/" + year);
							showDate = "0" + (monthOfYear + 1) + "/0"
									+ dayOfMonth + "/" + year;

						} else {
							((TextView) findViewById(R.id.txtDate))
									.setText(dayOfMonth + "/0"
											+ (monthOfYear + 1) + "/" + year);
							showDate = "0" + (monthOfYear + 1) + "/"
									+ dayOfMonth + "/" + year;
						}
					} else {
						if (String.valueOf(dayOfMonth).length() == 1) {
							((TextView) findViewById(R.id.txtDate))
									.setText("0" + dayOfMonth + "/"
											+ (monthOfYear + 1) + "/" + year);
							showDate = (monthOfYear + 1) + "/" + "0"
									+ dayOfMonth + "/" + year;

						} else {

							((TextView) findViewById(R.id.txtDate))
									.setText(dayOfMonth + "/"
											+ (monthOfYear + 1) + "/" + year);
							showDate = (monthOfYear + 1) + "/" + dayOfMonth
									+ "/" + year;
						}

					}
				}

			} // ENDS onDateSet
		};

		timePickerListener = new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

				// Hours after noon drop 12 and get pm, so 14:05 becomes 02:05 pm. Minutes below 10
				// get a leading 0 in every branch.
				if (hourOfDay > 12) {
					if (String.valueOf(hourOfDay - 12).length() == 1) {
						if (String.valueOf(minute).length() == 1) {
							((TextView) findViewById(R.id.txtTime))
									.setText("0"
											+ String.valueOf(hourOfDay - 12)
											+ ":0" + String.valueOf(minute)
											+ " pm");
						} else {

							((TextView) findViewById(R.id.txtTime))
									.setText("0"
											+ String.valueOf(hourOfDay - 12)
											+ ":" + String.valueOf(minute)
											+ " pm");
						}
					} else {
						if (String.valueOf(minute).length() == 1) {
							((TextView) findViewById(R.id.txtTime))
									.setText(String.valueOf(hourOfDay - 12)
											+ ":0" + String.valueOf(minute)
											+ " pm");
						} else {

							((TextView) findViewById(R.id.txtTime))
									.setText(String.valueOf(hourOfDay - 12)
											+ ":" + String.valueOf(minute)
											+ " pm");
						}

					}

				}
				// Noon keeps 12 rather than subtracting, so 12:30 shows as 12:30 pm.
				if (hourOfDay == 12) {
					if (String.valueOf(minute).length() == 1) {
						((TextView) findViewById(R.id.txtTime))
								.setText("12:0" + String.valueOf(minute) + " pm");
					} else {

						((TextView) findViewById(R.id.txtTime))
								.setText("12:" + String.valueOf(minute) + " pm");
					}

				}

				// Hours before noon keep their value with am and are padded to two digits, so 9:30
				// becomes 09:30 am.
				if (hourOfDay < 12) {
					if (String.valueOf(hourOfDay).length() == 1) {
						if (String.valueOf(minute).length() == 1) {
							((TextView) findViewById(R.id.txtTime))
									.setText("0" + String.valueOf(hourOfDay)
											+ ":0" + String.valueOf(minute)
											+ " am");
						} else {

							((TextView) findViewById(R.id.txtTime))
									.setText("0" + String.valueOf(hourOfDay)
											+ ":" + String.valueOf(minute)
											+ " am");
						}
					} else {
						if (String.valueOf(minute).length() == 1) {
							((TextView) findViewById(R.id.txtTime))
									.setText(String.valueOf(hourOfDay) + ":0"
											+ String.valueOf(minute) + " am");
						} else {

							((TextView) findViewById(R.id.txtTime))
									.setText(String.valueOf(hourOfDay) + ":"
											+ String.valueOf(minute) + " am");
						}

					}

				}

			}
		};

	}

	/**
	 * Called from onPostExecute with the raw response body. The JSON must contain a NewDataSet
	 * object, and its status chooses between opening the ticket screen and alerting the server
	 * message. A JSONException is only printed, which leaves the form open with no alert.
	 */
	private void parseAddReservationResponse(String data) {
		OutputJSONGenerator outputGen;
		try {
			outputGen = new OutputJSONGenerator();
			JSONObject dataSetObj = new JSONObject(data)
					.getJSONObject("NewDataSet");
			final StatusResponseData statusData = outputGen
					.getResponseStatus(dataSetObj);
			if (statusData.isSuccess()) {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(ReservationFormActivity.this,
								statusData.getMessage(), Toast.LENGTH_SHORT)
								.show();
						// The ticket screen receives the image URI string and a boolean gender
						// flag rather than the gender text.
						Intent mIntent = new Intent(
								ReservationFormActivity.this,
								ReservationTicketActivity.class);
						mIntent.putExtra("imageURL", mSelectedImagePath);
						if (gender.equalsIgnoreCase("MALE")) {
							mIntent.putExtra("isMALE", true);
						} else {

							mIntent.putExtra("isMALE", false);
						}
						// Started with request code 0, which onActivityResult ignores because it
						// handles only SELECT_IMAGE and TAKE_PICTURE.
						startActivityForResult(mIntent, 0);
					}
				});

			} else {
				Runnable updater = new Runnable() {
					@Override
					public void run() {
						Utilities.showAlert(ReservationFormActivity.this,
								"Error", statusData.getMessage(), "Ok");
					}
				};
				handler.post(updater);

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

	/**
	 * Asks an image picker for an item from external media; the chosen content URI comes back to
	 * onActivityResult under SELECT_IMAGE.
	 */
	private void showGallery() {

		Intent getImageFromGalleryIntent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		startActivityForResult(getImageFromGalleryIntent, SELECT_IMAGE);

	}

	private void showCamera() {
		// Names the photo after the current time down to the second, so shots taken in different
		// seconds get different files.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String fileName = "IMG_" + sdf.format(new Date()) + ".jpg";

		File myDirectory = new File(Environment.getExternalStorageDirectory()
				+ "/SydaRio Images/");
		myDirectory.mkdirs();

		File file = new File(myDirectory, fileName);
		// Stored before the camera launches because onActivityResult reads the photo location from
		// this field rather than from the result intent.
		imageUri = Uri.fromFile(file);

		Intent intent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, TAKE_PICTURE);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		case SELECT_IMAGE:

			// A cancelled pick leaves any earlier selection in place.
			if (resultCode == RESULT_OK) {

				mSelectedImagePath = data.getData().toString();

			}
			break;

		case TAKE_PICTURE:

			if (resultCode == RESULT_OK) {
				// Uses the saved target URI, which onCreate restores if the activity was recreated
				// while the camera was open.
				mSelectedImagePath = imageUri.toString();
			}
			break;

		}

	}

	@SuppressWarnings("deprecation")
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		startManagingCursor(cursor);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	@Override
	public void onClick(View view) {

		// The date and time fields open pickers, the list button opens the reservation list, and
		// Done validates the form before submitting it.
		switch (view.getId()) {

		case R.id.btnGallery: {

			showGallery();
		}
			break;
		case R.id.btnCamera: {

			showCamera();
		}
			break;
		case R.id.txtTime: {
			showTimePicker(timePickerListener);
		}
			break;
		case R.id.txtDate: {
			showDatePicker(datePickerListener);
		}
			break;
		case R.id.btnReservationList: {

			Intent mIntent = new Intent(this, ReservationListActivity.class);
			startActivityForResult(mIntent, 0);

		}
			break;
		case R.id.btnDone: {

			String name = ((EditText) findViewById(R.id.edtName)).getText()
					.toString().trim();
			String boardingCity = ((EditText) findViewById(R.id.edtBoardingCity))
					.getText().toString().trim();
			String boardingStation = ((EditText) findViewById(R.id.edtBoardingStation))
					.getText().toString().trim();
			String showTime = ((TextView) findViewById(R.id.txtTime)).getText()
					.toString();
			String emailId = ((EditText) findViewById(R.id.edtEmail)).getText()
					.toString().trim();

			// Checks run in order, and only the first failing one shows an alert. The date is
			// tested through the text of txtDate, not through showDate. Email is optional: an
			// empty value skips validation, while any other value must pass
			// Utilities.emailValidator.
			if (name.length() < 1) {
				Utilities.showAlert(this, getResources()
						.getString(R.string.error_txt), "Enter your name.",
						"Ok");
			} else if (boardingCity.length() < 1) {
				Utilities.showAlert(this, getResources()
						.getString(R.string.error_txt), "Enter your city.",
						"Ok");
			} else if (boardingStation.length() < 1) {
				Utilities.showAlert(this, getResources()
						.getString(R.string.error_txt),
						"Enter theater name.", "Ok");
			} else if (((TextView) findViewById(R.id.txtDate)).getText()
					.toString().length() < 1) {
				Utilities.showAlert(this,
						getResources().getString(R.string.error_txt),
						"Enter show date.", "Ok");
			} else if (showTime.length() < 1) {
				Utilities.showAlert(this, getResources()
						.getString(R.string.error_txt), "Enter show time.",
						"Ok");
			} else if (emailId.length() > 0 && !Utilities.emailValidator(emailId)) {
				Utilities.showAlert(this, getResources()
						.getString(R.string.error_txt),
						"Enter a valid Email Id.", "Ok");
			} else if (mSelectedImagePath != null
					&& mSelectedImagePath.length() >= 1) {

				// The photo check comes last. With a photo present, the space before am or pm
				// becomes a colon, so 02:05 pm is sent as 02:05:pm.
				showTime = showTime.replace(" ", ":");

				// The task copies every value when it is constructed, so edits made while it runs
				// do not change the request.
				new AddReservationProgress(name, boardingCity,
						boardingStation, showDate, showTime, emailId, gender)
						.execute("");
			} else {

				Utilities.showAlert(this,
						getResources().getString(R.string.error_txt),
						"Please take/select a photo.", "Ok");

			}

		}

			break;
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Any other id leaves gender unchanged.
		switch (checkedId) {
		case R.id.rbtnMale:
			gender = "MALE";
			break;
		case R.id.rbtnFemale:
			gender = "FEMALE";
			break;
		}

	}

	/**
	 * Shows a non-cancelable progress dialog, posts the form in the background and, once the
	 * dialog is dismissed, hands an OK response to parseAddReservationResponse.
	 */
	private class AddReservationProgress extends AsyncTask<String, Void, Void> {

		CustomProgress dialog = new CustomProgress(ReservationFormActivity.this,
				"Wait...");
		/**
		 * Assigned in doInBackground and read in onPostExecute for the response type and body.
		 */
		InternetConnection con;

		String name;
		String boardingCity;
		String boardingStation;
		String dateOfTravel;
		String showTime;
		String emailId;
		String gender;

		public AddReservationProgress(String name, String boardingCity,
				String boardingStation, String dateOfTravel, String showTime,
				String emailId, String gender) {
			this.name = name;
			this.boardingCity = boardingCity;
			this.boardingStation = boardingStation;
			this.dateOfTravel = dateOfTravel;
			this.showTime = showTime;
			this.emailId = emailId;
			this.gender = gender;
		}

		@Override
		protected void onPreExecute() {
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {

				con = new InternetConnection();

				InputJSONGenerator inputJSONGenerator = new InputJSONGenerator();
				List<NameValuePair> listValuePair = inputJSONGenerator
						.putReservationInfo(name, boardingCity,
								boardingStation, dateOfTravel, showTime,
								emailId, gender);
				// Blocking POST to the add-reservation endpoint. Any exception is printed, and the
				// task still finishes through onPostExecute.
				con.connectPostData(Links.BASE_LINK
						+ Links.ADD_RESERVATION_LINK, listValuePair);
				// This method runs off the UI thread, so the timeout and non-200 alerts are posted
				// to the main-thread handler.
				if (con.isTimeout()) {

					Runnable updater = new Runnable() {
						@Override
						public void run() {

							Utilities.showAlert(
									ReservationFormActivity.this,
									getResources().getString(
											R.string.network_error_header_txt),
									getResources().getString(
											R.string.network_error_body_txt),
									"Ok");

						}
					};
					handler.post(updater);
				} else if (con.getResponseCode() != 200) {

					Runnable updater = new Runnable() {
						@Override
						public void run() {

							Utilities.showAlert(
									ReservationFormActivity.this,
									getResources().getString(
											R.string.server_error_title_txt),
									getResources().getString(
											R.string.server_error_body_txt),
									"Ok");

						}
					};

					handler.post(updater);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();

			// Only an OK response type is parsed, and the status inside the body then decides
			// success or failure.
			if (con.getResponseTypeString().equals("OK")) {
				parseAddReservationResponse(con.getStringResponseData());
			}

		}

	}
}
