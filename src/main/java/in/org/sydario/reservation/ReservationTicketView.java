/*
 * Shows a ticket image whose file path arrives in the launching intent's "BitmapImage" extra, with
 * buttons to close, to copy the image to external storage and to share it. The path is read once
 * in initView into imagePath, which the copy, the share calls and the helpers all use afterwards.
 * Both share buttons go through sendMMS, which has the media scanner index the file and then sends
 * an intent carrying the content URI the scan returns. Helpers for posting the image to Facebook
 * and for building a Twitter client are also held, the latter called from the background task
 * TwitterXAuthProcess.
 */
package in.org.sydario.reservation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import in.org.sydario.R;
import in.org.sydario.facebook.Facebook;
import in.org.sydario.facebook.LoginDialogListener;
import in.org.sydario.utils.Constants;
import in.org.sydario.utils.CustomProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.channels.FileChannel;

import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.OAuthAuthorization;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class ReservationTicketView extends Activity implements View.OnClickListener{

	/**
	 * Set in initView and read by every later action, so it keeps the path for the life of the
	 * activity.
	 */
	private String imagePath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_reservation_ticket_view);
		initView();
	}

	/**
	 * Function to set initial configuration
	 */
	private void initView() {

		Button btnQuitList = (Button) findViewById(R.id.btnQuitList);
		btnQuitList.setOnClickListener(this);

		Button bthDownload = (Button) findViewById(R.id.bthDownload);
		bthDownload.setOnClickListener(this);

		Button btnFacebook = (Button) findViewById(R.id.btnFacebook);
		btnFacebook.setOnClickListener(this);

		Button btnTwitter = (Button) findViewById(R.id.btnTwitter);
		btnTwitter.setOnClickListener(this);

		imagePath =  getIntent().getStringExtra("BitmapImage");

		BitmapFactory.Options bfo = new BitmapFactory.Options();
		// A sample size of 2 keeps every other pixel in each direction, so a 1000x800 image loads
		// as 500x400 with a quarter of the memory; only the displayed copy is reduced, the file is
		// untouched.
		bfo.inSampleSize = 2;

		Bitmap bm = BitmapFactory.decodeFile(imagePath, bfo);
		ImageView photoView = (ImageView) this.findViewById(R.id.photoView);

		photoView.setImageBitmap(bm);
	}


	private void download(ImageView v) {

		// Any state other than mounted, including mounted read-only, stops here with a message and
		// copies nothing.
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this,"sd card is not available in your device.",Toast.LENGTH_SHORT).show();
		}
		else {
			// Stays the failure message unless the copy is made.
			String downloadMSG="Sorry Unable to downloaded.";
			try{
				File sd = Environment.getExternalStorageDirectory();

				// If the storage root is not writable, or the source file is missing below, no
				// exception is raised and the initial failure message is shown.
				if (sd.canWrite()) {

					File folder = new File(Environment.getExternalStorageDirectory() + File.separator + Constants.reservationTicketDirectory);
					// The current time in milliseconds names the copy, so downloads made in
					// different milliseconds produce separate files. The ticket folder must
					// already exist, as the output stream below throws if it does not and the
					// catch reports failure.
					File file = new File(folder, System.currentTimeMillis() + ".png");
					String destinationImagePath = file.getAbsolutePath();

					File source = new File (imagePath);
					File destination = new File (destinationImagePath);

					if (source.exists()){
						// Both channels are closed by try-with-resources even if the transfer
						// throws; the whole source length is written starting at position 0 of the
						// destination.
						try (FileChannel src = new FileInputStream(source).getChannel();
								FileChannel dst = new FileOutputStream(destination).getChannel()) {
							dst.transferFrom(src, 0, src.size());
						}
						// Reached only when the transfer returned without throwing.
						downloadMSG="Successfully downloaded";
					}
				}                                   

			}
			catch(Exception e){
				e.printStackTrace();
				downloadMSG="Sorry Unable to downloaded.";
			}

			Toast.makeText(this,downloadMSG,Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * Exchanges a user name and password for an access token through the consumer key and secret,
	 * then builds a second configuration carrying both consumer and access credentials and obtains
	 * a Twitter instance from it. A TwitterException from the token request is printed and the
	 * method returns normally, so callers see no failure.
	 */
	private void shareInTwitter(String mUserName , String mPassword , String text)
	{
		try {

			String consumerKey = "YOUR_TWITTER_CONSUMER_KEY";
			String consumerSecret = "YOUR_TWITTER_CONSUMER_SECRET";

			ConfigurationBuilder configurationBuilder = new ConfigurationBuilder();
			configurationBuilder.setOAuthConsumerKey(consumerKey);
			configurationBuilder.setOAuthConsumerSecret(consumerSecret);

			Configuration configuration = configurationBuilder.build();
			OAuthAuthorization oauth = new OAuthAuthorization(configuration);
			AccessToken accessToken = oauth.getOAuthAccessToken(mUserName, mPassword);

			// A second builder is needed because a built Configuration is fixed; this one adds the
			// token and secret just obtained.
			ConfigurationBuilder configurationBuilder2 = new ConfigurationBuilder();

			configurationBuilder2.setOAuthConsumerKey(consumerKey);
			configurationBuilder2.setOAuthConsumerSecret(consumerSecret);
			configurationBuilder2.setOAuthAccessToken(accessToken.getToken());
			configurationBuilder2.setOAuthAccessTokenSecret(accessToken.getTokenSecret());

			TwitterFactory tf = new TwitterFactory(configurationBuilder2.build());
			tf.getInstance();
		}
		catch (TwitterException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the whole image file into memory and posts it as the "picture" parameter to the
	 * me/photos path, then starts the authorize flow with a listener that also gets the image
	 * path. The upload request is made before authorize is called, and file or request errors are
	 * only logged, so authorize runs in either case.
	 */
	private void facebookShare(){

		//fb Post
		String[] PERMISSIONS = new String[] {"publish_stream", "read_stream", "offline_access" };
		String fbAppId = getResources().getString(R.string.facebook_app_id);
		Facebook fbConnect = new Facebook(fbAppId, getResources().getString(R.string.share_app_str));

		try {
			Bundle params = new Bundle();

			FileInputStream is =  new FileInputStream(new File (imagePath));

			// The buffer is sized by available() and filled by a single read, so its length is
			// whatever available() reported for the file.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();

			params.putByteArray("picture", buffer);
			fbConnect.request("me/photos",params,"POST");
		} catch (FileNotFoundException e) {
			Log.e("Sidebar", e.getMessage());
		} catch (MalformedURLException e) {
			Log.e("Sidebar", e.getMessage());
		} catch (IOException e){
			Log.e("Sidebar", e.getMessage());
		}
		fbConnect.authorize(this, PERMISSIONS, new LoginDialogListener(this,fbConnect, imagePath));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnQuitList:
			finish();
			break;


		case R.id.bthDownload:
			//Download Image
			download((ImageView) findViewById(R.id.photoView));

			break;


		// Both share buttons make the same sendMMS call, handing the image to whichever app
		// handles the send intent.
		case R.id.btnFacebook:
			sendMMS("RC", imagePath);

			break;

		case R.id.btnTwitter:
			sendMMS("RC", imagePath);

			break;
		}
	}

	/**
	 * Builds an anonymous scanner client whose instance initializer connects at once; the
	 * connected callback scans the image, and the completion callback sends an image/png
	 * ACTION_SEND intent with the scanned URI, then disconnects. The callbacks run after this
	 * method has returned.
	 */
	protected void sendMMS(final String body, final String imagePath) {
		new MediaScannerConnection.MediaScannerConnectionClient() {
			private MediaScannerConnection msc = null; 
			{ 
				// scanFile must wait for onMediaScannerConnected, because the scanner service is
				// not bound until then.
				msc = new MediaScannerConnection(getApplicationContext(), this); msc.connect(); 
			} 
			public void onMediaScannerConnected() { 
				msc.scanFile(imagePath, null); 
			} 
			// uri is null when the file could not be scanned, in which case the intent carries no
			// stream.
			public void onScanCompleted(String path, Uri uri) { 
				Intent sendIntent = new Intent(Intent.ACTION_SEND); 
				sendIntent.putExtra("sms_body", body); 
				sendIntent.putExtra(Intent.EXTRA_STREAM, uri); 
				sendIntent.putExtra(Intent.EXTRA_TEXT, "RED Chillies"); 
				sendIntent.setType("image/png"); 
				startActivity(sendIntent); 
				msc.disconnect(); 
			} 
		};

	}

	/**
	 * Runs shareInTwitter off the main thread behind a progress dialog: onPreExecute shows it,
	 * doInBackground makes the network calls, and onPostExecute dismisses it and shows status as a
	 * toast. Credentials and text come through the constructor, so execute needs no arguments.
	 */
	private class TwitterXAuthProcess extends AsyncTask<String, Void, Void> {

		CustomProgress dialog;
		String mUserName = "";
		String mPassword = "";
		String text = "";
		String status = "";

		public TwitterXAuthProcess(String userName , String password , String txt) {
			dialog = new CustomProgress(ReservationTicketView.this, "Sending...");
			mUserName = userName;
			mPassword = password;
			text = txt;
		}

		@Override
		protected void onPreExecute() {
			dialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				shareInTwitter(mUserName , mPassword, text);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			Toast.makeText(ReservationTicketView.this, status, Toast.LENGTH_LONG).show();
		}
	}

}
