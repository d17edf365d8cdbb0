/*
 * Facebook login dialog listener that, once login completes, posts a fixed message and name plus
 * the image at imagePath to the user's feed through AsyncFacebookRunner, with
 * SampleRequestListener handling the reply. Dialog errors show a toast, while Facebook errors and
 * cancel do nothing.
 */
package in.org.sydario.facebook;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/********************************************************************
/* 	This Class listens to the FaceBook login dialog and, once login
/* 	completes, posts the image to the user's feed.
/********************************************************************/
public class LoginDialogListener implements Facebook.DialogListener {

	Context mContext;
	Facebook fbConnect;
	String imagePath;

	public LoginDialogListener(Context context, Facebook obj,String imagePath){
		mContext = context;
		fbConnect = obj;
		this.imagePath = imagePath;
	}

	@Override
	public void onComplete(Bundle values) {
		AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(fbConnect);
		Bundle params = new Bundle();
		params.putString("message", "RED CHILLIES");
		params.putString("name", "RC");

		FileInputStream is;
		try {
			is = new FileInputStream(new File(imagePath));
			// The buffer is sized from available() and filled with one read call.
			byte[] b = new byte[is.available()]; 
			is.read(b);
			is.close();
			params.putByteArray("picture", b);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Sent even when opening or reading the file failed, since the catches above only print
		// the error, so the post then goes out without a picture.
		asyncRunner.request("me/feed",params, "POST", new SampleRequestListener(mContext));
	}

	@Override
	public void onFacebookError(FacebookError e) {

	}

	@Override
	public void onError(DialogError e) {
		// Shows the dialog error's message in a long toast; no retry is made.
		Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();

	}

	@Override
	public void onCancel() {	

	}

}
