/*
 * STAND-IN for Facebook's Android SDK (a sign-in service, not rebuilt here). It holds only the
 * members the app calls. It signs nobody in and posts nothing: authorize() reports an error to the
 * listener and request() answers a Graph error.
 */
package in.org.sydario.facebook;

import android.app.Activity;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class Facebook {

	static final String NOT_AVAILABLE = "Facebook sign-in is not available in this build.";

	private final String appId;

	public Facebook(String appId, String appName) {
		this.appId = appId;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		listener.onError(new DialogError(NOT_AVAILABLE + " (app " + appId + ")"));
	}

	public String request(String graphPath, Bundle params, String httpMethod)
			throws FileNotFoundException, MalformedURLException, IOException {
		return "{\"error\":{\"message\":\"" + NOT_AVAILABLE + "\",\"type\":\"OAuthException\"}}";
	}

	public interface DialogListener {
		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();
	}
}
