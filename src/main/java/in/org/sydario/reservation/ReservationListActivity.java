/*
 * Shows reservations fetched from the server in a list that the search box filters as the user
 * types. onCreate wires the views and starts ReservationListProgress, which downloads in the
 * background, reports timeouts and server errors through the main-thread handler, and parses the
 * body on the UI thread. reservationList holds every parsed entry. subReservationList is the list
 * the adapter displays and holds the current matches; it is refilled in place after each load or
 * keystroke.
 */
package in.org.sydario.reservation;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import in.org.sydario.R;
import in.org.sydario.connectionmanager.InternetConnection;
import in.org.sydario.storage.ReservationListData;
import in.org.sydario.storage.StatusResponseData;
import in.org.sydario.utils.CustomProgress;
import in.org.sydario.utils.Links;
import in.org.sydario.utils.Utilities;
import in.org.sydario.webservice.OutputJSONGenerator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReservationListActivity extends Activity implements TextWatcher {
	private Handler handler;
	private ReservationListAdapter reservationListAdapter;
	/**
	 * Every reservation from the last successful load; the source for filtering.
	 */
	private ArrayList<ReservationListData> reservationList;
	/**
	 * The adapter's backing list. It is cleared and refilled rather than replaced, so the adapter
	 * keeps showing the same object.
	 */
	private ArrayList<ReservationListData> subReservationList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reservation_list);

		initView();
		new ReservationListProgress().execute("");

	}

	private void initView() {
		handler = new Handler();

		subReservationList = new ArrayList<ReservationListData>();
		reservationList = new ArrayList<ReservationListData>();

		reservationListAdapter = new ReservationListAdapter(this,
				R.layout.reservation_list_item, subReservationList);

		ListView lstReservationList = (ListView) findViewById(R.id.lstReservationList);
		lstReservationList.setAdapter(reservationListAdapter);

		EditText edtSearch = (EditText) findViewById(R.id.edtSearch);
		edtSearch.addTextChangedListener(this);

	}

	private class ReservationListProgress extends AsyncTask<String, Void, Void> {

		CustomProgress dialog = new CustomProgress(ReservationListActivity.this,
				"Loading...");
		/**
		 * Set only when the response type is OK, so onPostExecute parses nothing after a timeout
		 * or server error.
		 */
		String listData;

		@Override
		protected void onPreExecute() {
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			InternetConnection con = new InternetConnection();
			try {
				con.connectGetData(Links.BASE_LINK
						+ Links.RESERVATIONLIST_LINK);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (con.isTimeout()) {

				Runnable updater = new Runnable() {
					@Override
					public void run() {

						Utilities.showAlert(ReservationListActivity.this,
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

						Utilities.showAlert(ReservationListActivity.this,
								getResources().getString(
										R.string.server_error_title_txt),
								getResources().getString(
										R.string.server_error_body_txt),
								"Ok");

					}
				};
				handler.post(updater);
			} else if (con.getResponseTypeString().equals("OK")) {
				// Parsed in onPostExecute, on the UI thread that reads the adapter's list.
				listData = con.getStringResponseData();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			if (listData != null) {
				parseReservationListData(listData);
			}
			// Refreshes the list even when nothing was parsed.
			reservationListAdapter.notifyDataSetChanged();

		}

	}

	private void parseReservationListData(String data) {
		OutputJSONGenerator outputGen;
		try {
			outputGen = new OutputJSONGenerator();
			JSONObject dataSetObj = new JSONObject(data)
					.getJSONObject("NewDataSet");
			final StatusResponseData statusData = outputGen
					.getResponseStatus(dataSetObj);
			if (statusData.isSuccess()) {

				// Both lists are emptied before new entries arrive, so a reload does not duplicate
				// rows.
				if (reservationList != null && reservationList.size() > 0) {
					reservationList.clear();
				}

				if (subReservationList != null && subReservationList.size() > 0) {
					subReservationList.clear();
				}

				// The parser receives the emptied list, and its return value replaces the field.
				reservationList = outputGen.getReservationListValue(dataSetObj,
						reservationList);

				int size = reservationList.size();

				// Copies every entry into the displayed list, so the full set shows until a search
				// is typed.
				for (int i = 0; i < size; i++) {

					subReservationList.add(reservationList.get(i));

				}

			} else {
				Runnable updater = new Runnable() {
					@Override
					public void run() {
						Utilities.showAlert(ReservationListActivity.this,
								"Error", statusData.getMessage(), "Ok");
					}
				};
				handler.post(updater);

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// An empty query restores all entries. Otherwise only entries whose name or boarding city
		// contains the text, matched case-sensitively, are kept. When the full list is empty and
		// the query is not, the displayed list is left unchanged.
		int size = reservationList.size();

		if (s == null || s.length() < 1) {

			if (subReservationList.size() > 0) {
				subReservationList.clear();
			}
			for (int i = 0; i < size; i++) {
				subReservationList.add(reservationList.get(i));
			}

			reservationListAdapter.notifyDataSetChanged();

		} else {

			if (size > 0) {

				if (subReservationList.size() > 0) {
					subReservationList.clear();
				}

				for (int i = 0; i < size; i++) {
					if (reservationList.get(i).getName().contains(s)
							|| reservationList.get(i).getBoardingCity()
									.contains(s)) {
						subReservationList.add(reservationList.get(i));
					}

				}

				reservationListAdapter.notifyDataSetChanged();
			}

		}

	}
}
