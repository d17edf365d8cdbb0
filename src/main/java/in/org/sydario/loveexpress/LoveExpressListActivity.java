/*
 * Lists love stories fetched from the server and opens one in the detail screen when it is tapped.
 * A StoryListProgress task starts on create, and again after the add screen reports success. It
 * downloads the list in the background, parses and sorts it into loveStoryList, then fetches an
 * access token and album id into static Constants fields. Back on the UI thread it rebuilds the
 * adapter from loveStoryList, alternating image stories between left and right layouts. Errors
 * found off the UI thread are shown as alerts posted through the handler.
 */
package in.org.sydario.loveexpress;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import in.org.sydario.R;
import in.org.sydario.connectionmanager.CheckInetConnection;
import in.org.sydario.connectionmanager.InternetConnection;
import in.org.sydario.storage.LoveStoryData;
import in.org.sydario.storage.StatusResponseData;
import in.org.sydario.utils.Constants;
import in.org.sydario.utils.CustomProgress;
import in.org.sydario.utils.Links;
import in.org.sydario.utils.Utilities;
import in.org.sydario.webservice.OutputJSONGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class LoveExpressListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Created in initView on the main thread, so runnables posted from the background task run
	 * there, where alerts can be shown.
	 */
	private Handler handler;
	/**
	 * Each successful parse replaces this list wholesale. onItemClick indexes it by row position,
	 * which holds because onPostExecute adds items to the adapter in this same order.
	 */
	private ArrayList<LoveStoryData> loveStoryList;
	private LoveStoryAdapter2 adapter;	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_loveexpress_list);
		initView();
		
		// Without a connection no task starts, so the list stays empty.
		if (CheckInetConnection.checkAllCon(this)) {
			new StoryListProgress().execute("");
		} else {
			//Show No Connection Alert
			Utilities.showAlert(this, getResources()
					.getString(R.string.network_error_header_txt), getResources()
					.getString(R.string.network_error_body_txt), "Ok");
		}
		
	}

	private void initView() {
		handler = new Handler();
		loveStoryList = new ArrayList<LoveStoryData>();
		ListView listLove = (ListView) findViewById(R.id.listView1);
		listLove.setOnItemClickListener(this);
		adapter = new LoveStoryAdapter2(this, listLove);
		listLove.setAdapter(adapter);
		
		Button btnAddStory = (Button) findViewById(R.id.btnAddStory);
		btnAddStory.setOnClickListener(this);
		Button btnQuitList = (Button) findViewById(R.id.btnQuitList);
		btnQuitList.setOnClickListener(this);
	}

	/**
	 * Runs on the background thread. On a success status it swaps in a freshly parsed list; on a
	 * failure status it keeps the old list and posts an alert with the server's message. Malformed
	 * JSON is only logged, which also leaves the old list in place.
	 */
	private void parseLoveExpressData(String data) {
		try {
			OutputJSONGenerator outputGen = new OutputJSONGenerator();
			JSONObject mainJSONObj = new JSONObject(data);
			JSONObject dataSetObj = mainJSONObj
					.getJSONObject("NewDataSet");
			final StatusResponseData statusData = outputGen
					.getResponseStatus(dataSetObj);
			if (statusData.isSuccess()) {
				// The list is emptied here, and the adapter on the UI thread in onPostExecute.
				if (loveStoryList.size() > 0) {
					loveStoryList.clear();
				}
				loveStoryList = outputGen.getLoveStoryListData(dataSetObj);
				if(loveStoryList.size() > 0) {
					Collections.sort(loveStoryList);
					Comparator<LoveStoryData> comparator = Collections.reverseOrder();
					// The reverse-order sort decides the final order, so the list ends up
					// descending by LoveStoryData's natural ordering.
					Collections.sort(loveStoryList, comparator);
				}
			} else {
				// Server Error
				Runnable updater = new Runnable() {
					public void run() {
						Utilities.showAlert(LoveExpressListActivity.this,
								"Error", statusData.getMessage(),"Ok");
					}
				};
				handler.post(updater);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Also runs on the background thread, after every list load whatever its outcome. Each value
	 * is stored only when non-empty, so a blank reply keeps the previous one.
	 */
	private void parseTokenData() {
		InternetConnection con = null;
		try {
			con = new InternetConnection();
			con.connectGetData(Links.BASE_LINK + Links.ACCESSTOKEN_LINK);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (!con.isTimeout() && con.getResponseCode() == 200 && con.getResponseTypeString().equals("OK")) {
			OutputJSONGenerator outputGen = new OutputJSONGenerator();
			JSONObject dataSetObj;
			try {
				dataSetObj = new JSONObject(con.getStringResponseData()).getJSONObject("NewDataSet");
				final StatusResponseData statusData = outputGen.getResponseStatus(dataSetObj);
				if (statusData.isSuccess()) {
					JSONObject resultObj = dataSetObj.getJSONObject("ResultTable");
					String accessToken = resultObj.getString("AccessToken");
					if(accessToken != null && accessToken.length() > 0) {
						if(accessToken.startsWith("access_token=")) {
							// Strips the prefix, so "access_token=abc" is stored as "abc".
							accessToken = accessToken.replace("access_token=", "");
						}
						Constants.FACEBOOK_ACCESS_TOKEN = accessToken;
					}
					String albumId = resultObj.getString("Album_id");
					if(albumId != null && albumId.length() > 0) {
						Constants.FACEBOOK_ALBUM_ID = albumId;
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.btnAddStory:
			Intent mIntent = new Intent(this, AddLoveStoryActivity.class);
			// The request code 0 is not checked in onActivityResult; only result code 90 triggers
			// a reload.
			startActivityForResult(mIntent, 0);
			break;
		case R.id.btnQuitList:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		LoveStoryData storyData = loveStoryList.get(pos);
		
		Intent mIntent = new Intent(this, LoveExpressDetails.class);
		mIntent.putExtra("TITLE", storyData.getName());
		mIntent.putExtra("DETAILS", storyData.getLoveStoryContent());
		// The row position lets the detail screen pick the same background colour as the row.
		mIntent.putExtra("POSITION", pos);
		startActivity(mIntent);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 90: a story was added successfully
		if(resultCode == 90) {
			if (CheckInetConnection.checkAllCon(this)) {
				new StoryListProgress().execute("");
			}
		}
	}

	private class StoryListProgress extends AsyncTask<String, Void, Void> {

		/**
		 * Built when the task is constructed on the main thread, and made non-cancelable so the
		 * list can't be used until loading ends.
		 */
		CustomProgress dialog = new CustomProgress(LoveExpressListActivity.this, "Loading...");
		InternetConnection con;

		protected void onPreExecute() {
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Void doInBackground(String... arg0) {
			try {
				con = new InternetConnection();
				con.connectGetData(Links.BASE_LINK + Links.LOVE_STORY_LINK);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Exactly one branch runs. A timeout gives the network alert, any status other than
			// 200 gives the server alert, and a 200 with an "OK" type is parsed. A 200 with any
			// other type is ignored silently.
			if (con.isTimeout()) {
				// Internet Error
				Runnable updater = new Runnable() {
					public void run() {
						Utilities.showAlert(LoveExpressListActivity.this, getResources()
								.getString(R.string.network_error_header_txt),
								getResources().getString(
										R.string.network_error_body_txt), "Ok");
					}
				};
				handler.post(updater);
			} else if (con.getResponseCode() != 200) {
				// Server Error
				Runnable updater = new Runnable() {
					public void run() {
						Utilities.showAlert(
								LoveExpressListActivity.this,
								getResources().getString(
										R.string.server_error_title_txt),
								getResources().getString(
										R.string.server_error_body_txt), "Ok");
					}
				};
				handler.post(updater);
			} else if (con.getResponseTypeString().equals("OK")) {
				parseLoveExpressData(con.getStringResponseData());
			}
			parseTokenData();
			return null;
		}

		protected void onPostExecute(Void value) {
			dialog.dismiss();
			// The rows are rebuilt from loveStoryList, which a failed load leaves as it was, so
			// neither its rows nor image positions carry over twice.
			adapter.clearList();
			adapter.notifyDataSetChanged();
			int size = loveStoryList.size();
			boolean isLeftImage = true;
			for(int i=0; i<size; i++) {
				LoveStoryData loveStory = loveStoryList.get(i);
				// A story counts as having an image only when its file name is non-empty and not
				// the text "null". Those rows alternate sides, while text rows leave the toggle
				// unchanged, so image, text, image gives left, text, right.
				if(loveStory.getImageFile() != null && loveStory.getImageFile().length()>=1 && !loveStory.getImageFile().equals("null"))//image setup
				{
					if(isLeftImage) {
						adapter.addLeftImageItem(loveStory);
						isLeftImage = (isLeftImage) ? false : true;
					} else {
						adapter.addRightImageItem(loveStory);
						isLeftImage = (isLeftImage) ? false : true;
					}
				}
				else
				{
					adapter.addItem(loveStory);
				}
			}
		}
	}

}
