/*
 * STAND-IN for the request listener of Facebook's SDK samples: it shows the outcome as a toast.
 */
package in.org.sydario.facebook;

import android.content.Context;
import android.widget.Toast;

public class SampleRequestListener implements AsyncFacebookRunner.RequestListener {

	private Context mContext;

	public SampleRequestListener(Context context) {
		mContext = context;
	}

	@Override
	public void onComplete(String response, Object state) {
		Toast.makeText(mContext, "Posted.", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFacebookError(FacebookError e) {
		Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
	}
}
