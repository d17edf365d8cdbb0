/*
 * Home screen that hosts a fragment pager, three social-link buttons and a banner image fetched
 * from the server. onCreate builds the views, then starts BannerProgress only if a WiFi or mobile
 * network is connected. BannerProgress's worker thread downloads the banner description, parses
 * it, fetches the image and scales it to the banner view's measured size before posting it to the
 * UI thread. The view size comes from a one-shot layout listener, and the link for banner taps is
 * stored in bannerNavigationUrl once parsing succeeds.
 */
package in.org.sydario.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import in.org.sydario.R;
import in.org.sydario.connectionmanager.CheckInetConnection;
import in.org.sydario.connectionmanager.InternetConnection;
import in.org.sydario.fragment.adapter.HomeFragmentAdapter;
import in.org.sydario.storage.BannerData;
import in.org.sydario.storage.StatusResponseData;
import in.org.sydario.utils.Constants;
import in.org.sydario.utils.Links;
import in.org.sydario.webservice.OutputJSONGenerator;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeScreenActivity extends FragmentActivity implements
		OnClickListener {

	private ImageView imgBanner;
	/**
	 * Stays null until a banner parse succeeds, so tapping the banner before then opens nothing.
	 */
	private String bannerNavigationUrl;
	/**
	 * Filled by the layout listener in initView; the scaling in parseBannerData reads both sizes.
	 */
	private int bannerViewHeight = 0;
	private int bannerViewWidth = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		initView();
		// No request is started when offline, so the banner keeps whatever the layout gives it.
		if (CheckInetConnection.checkAllCon(this)) {
			new BannerProgress().execute("");
		}
	}

	/* Initialize view */
	private void initView() {
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// Publishes the pager through a static field so other code can reach it.
		Constants.mPager = pager;
		FragmentManager fm = getSupportFragmentManager();
		HomeFragmentAdapter mAdapter = new HomeFragmentAdapter(fm, this);
		pager.setAdapter(mAdapter);

		Button btnFaceBook = (Button) findViewById(R.id.btnFaceBook);
		btnFaceBook.setOnClickListener(this);

		Button btnTwitter = (Button) findViewById(R.id.btnTwitter);
		btnTwitter.setOnClickListener(this);

		Button btnYouTube = (Button) findViewById(R.id.btnYouTube);
		btnYouTube.setOnClickListener(this);

		imgBanner = (ImageView) findViewById(R.id.imgBanner);
		imgBanner.setOnClickListener(this);
		ViewTreeObserver vto = imgBanner.getViewTreeObserver();
		// The measured size is only known after the first layout pass, so it is captured here for
		// scaling the banner later.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Removed on its first call so later layouts do not overwrite the stored size.
				imgBanner.getViewTreeObserver().removeGlobalOnLayoutListener(
						this);
				bannerViewWidth = imgBanner.getMeasuredWidth();
				bannerViewHeight = imgBanner.getMeasuredHeight();
			}
		});

		/*
		 * clear old response inside parsed list if available.
		 */
		if (Constants.INSIDEFEED_LIST != null
				&& Constants.INSIDEFEED_LIST.size() > 0) {
			Constants.INSIDEFEED_LIST.clear();
		}
		/*
		 * clear old response inside parsed list if availble for twitter.
		 */
		if (Constants.TWITTERFEED_LIST != null
				&& Constants.TWITTERFEED_LIST.size() > 0) {
			Constants.TWITTERFEED_LIST.clear();
		}
	}

	/**
	 * This method is used to parse the banner image result of getting and show
	 * over image view
	 * 
	 * @param data
	 */
	private void parseBannerData(String data) {
		// Called from BannerProgress.doInBackground, so it runs on a worker thread; that is why
		// the image download happens inline and the view update goes through runOnUiThread.
		OutputJSONGenerator outputGen = new OutputJSONGenerator();
		try {
			JSONObject dataSetObj = new JSONObject(data)
					.getJSONObject("NewDataSet");
			// The status block must report success before the banner fields are read; otherwise
			// nothing changes.
			StatusResponseData statusData = outputGen
					.getResponseStatus(dataSetObj);
			if (statusData.isSuccess()) {
				BannerData bannerData = outputGen.getBannerInfo(dataSetObj);
				String bannerURL = bannerData.getImagePath1();
				bannerNavigationUrl = bannerData.getImageURL();
				try {
					InputStream inputStream = new URL(bannerURL)
							.openStream();
					/* Decode stream into bitmap object */
					Bitmap bitMapImage = BitmapFactory
							.decodeStream(inputStream);
					inputStream.close();
					// Stays null if decoding fails, in which case the drawable below wraps a null
					// bitmap.
					Bitmap resizedbitmap = null;

					if (bitMapImage != null) {
						/*
						 * resize the banner bitmap to the measured size of
						 * the banner view.
						 */
						resizedbitmap = Bitmap.createScaledBitmap(bitMapImage,
								bannerViewWidth, bannerViewHeight, true);
						// Only the scaled copy is displayed, so the decoded original is released
						// right away, unless it already had the size and is the copy itself.
						if (resizedbitmap != bitMapImage) {
							bitMapImage.recycle();
						}
					}

					/*
					 * set downloaded image as background drawable to image
					 * view.
					 */
					final Drawable drawable = new BitmapDrawable(getResources(),
							resizedbitmap);
					// Views may only be touched on the main thread, and this method runs on a
					// worker thread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (drawable != null) {
								imgBanner.setBackgroundDrawable(drawable);
							}
						}
					});
				} catch (Exception e) {
					Log.e("Error", e.getMessage());
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the banner feed off the main thread; the result is handled inside doInBackground by
	 * parseBannerData, so onPreExecute and onPostExecute have nothing to do.
	 */
	private class BannerProgress extends AsyncTask<String, Void, Void> {

		InternetConnection con;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				con = new InternetConnection();
				con.connectGetData(Links.BASE_LINK + Links.SHOW_BANNER_LINK);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only a response that did not time out, has HTTP code 200 and has the type string OK
			// reaches the parser; the other cases just log.
			if (con.isTimeout()) {
				Log.i("BANNER", "Connection Time out");
			} else if (con.getResponseCode() != 200) {
				Log.i("BANNER", "Servrt Error.");
			} else if (con.getResponseTypeString().equals("OK")) {
				parseBannerData(con.getStringResponseData());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}

	}

	/**
	 * This will open the link url in the webbrowser of device.
	 * 
	 * @param url
	 */
	private void openWebBrowser(String url) {
		if (url != null) {
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "http://" + url;
			}

			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(myIntent);
		}
	}

	@Override
	public void onClick(View view) {
		// Each button opens its fixed link from Links; the banner opens the URL from the last
		// parsed banner data.
		switch (view.getId()) {
		case R.id.imgBanner:
			openWebBrowser(bannerNavigationUrl);
			break;
		case R.id.btnFaceBook:
			openWebBrowser(Links.facebookTabLink);
			break;

		case R.id.btnTwitter:
			openWebBrowser(Links.twitterTabLink);
			break;

		case R.id.btnYouTube:
			
			 openWebBrowser(Links.youtubeTabLink);
			break;
		}
	}
}
