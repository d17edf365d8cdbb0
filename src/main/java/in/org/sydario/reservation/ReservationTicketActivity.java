/*
 * Builds a ticket image off the main thread and hands its file path to the next screen. onCreate
 * shows the chosen ticket art at once and starts TicketProgress. Its background step calls
 * makeTicket and, only when that succeeds, saveTicket, so a null from either leaves ticketPath
 * null. onPostExecute then either shows a toast and stays, or starts ReservationTicketView with
 * the saved path and finishes.
 */
package in.org.sydario.reservation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import in.org.sydario.R;
import in.org.sydario.utils.Constants;
import in.org.sydario.utils.CustomProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Makes the ticket: the photo from "imageURL" (a content or file URI) on the male or female ticket
 * art, saved as a PNG in the tickets folder, then shown by ReservationTicketView.
 */
public class ReservationTicketActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reservation_ticket);

		String imageURL = getIntent().getStringExtra("imageURL");
		// A missing "isMALE" extra counts as true, so the male art is used.
		int ticketArt = getIntent().getBooleanExtra("isMALE", true) ? R.drawable.ticket_male
				: R.drawable.ticket_female;
		ImageView imgMain = (ImageView) findViewById(R.id.imgMain);
		imgMain.setImageResource(ticketArt);
		new TicketProgress(imageURL, ticketArt).execute("");
	}

	/**
	 * Draws the photo into the left part of the ticket art. Returns null if either image can't
	 * be read.
	 */
	private Bitmap makeTicket(String imageURL, int ticketArt) {
		try {
			Bitmap ticket = BitmapFactory.decodeResource(getResources(), ticketArt);
			InputStream inputStream = getContentResolver().openInputStream(Uri.parse(imageURL));
			Bitmap photo = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			if (ticket == null || photo == null) {
				return null;
			}
			// The copy has to be mutable because a Canvas can only draw into a mutable bitmap.
			Bitmap result = ticket.copy(Bitmap.Config.ARGB_8888, true);
			// The photo goes into a square three quarters of the ticket's height, with an equal
			// margin above, below and to the left. For example, a 400-pixel-high ticket gives side
			// 300, margin 50 and the rectangle 50,50 to 350,350.
			int side = result.getHeight() * 3 / 4;
			int margin = (result.getHeight() - side) / 2;
			Canvas canvas = new Canvas(result);
			// The null source rectangle takes the whole photo and scales it into the square, so a
			// photo that is not square is stretched.
			canvas.drawBitmap(photo, null, new Rect(margin, margin, margin + side, margin + side), null);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Saves the ticket under external storage / Constants.reservationTicketDirectory. */
	private String saveTicket(Bitmap ticket) {
		try {
			File folder = new File(Environment.getExternalStorageDirectory(),
					Constants.reservationTicketDirectory);
			folder.mkdirs();
			// The millisecond timestamp gives each ticket its own file instead of overwriting the
			// last one.
			File file = new File(folder, "ticket_" + System.currentTimeMillis() + ".png");
			FileOutputStream outputStream = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect.
			ticket.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			outputStream.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private class TicketProgress extends AsyncTask<String, Void, Void> {

		CustomProgress dialog = new CustomProgress(ReservationTicketActivity.this, "Wait...");
		String imageURL;
		int ticketArt;
		String ticketPath;

		public TicketProgress(String imageURL, int ticketArt) {
			this.imageURL = imageURL;
			this.ticketArt = ticketArt;
		}

		@Override
		protected void onPreExecute() {
			// Not cancelable, so Back cannot remove the dialog while the ticket is being made.
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			Bitmap ticket = makeTicket(imageURL, ticketArt);
			if (ticket != null) {
				ticketPath = saveTicket(ticket);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			if (ticketPath == null) {
				Toast.makeText(ReservationTicketActivity.this, "Sorry, the ticket could not be made.",
						Toast.LENGTH_SHORT).show();
				return;
			}
			Intent mIntent = new Intent(ReservationTicketActivity.this, ReservationTicketView.class);
			mIntent.putExtra("BitmapImage", ticketPath);
			startActivity(mIntent);
			finish();
		}
	}
}
