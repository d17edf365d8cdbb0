/*
 * STAND-IN for Facebook's Android SDK runner (a sign-in service, not rebuilt here). It posts
 * nothing: every request is answered with a FacebookError to the listener.
 */
package in.org.sydario.facebook;

import android.os.Bundle;

public class AsyncFacebookRunner {

	public AsyncFacebookRunner(Facebook facebook) {
	}

	public void request(String graphPath, Bundle parameters, String httpMethod, RequestListener listener) {
		listener.onFacebookError(new FacebookError(Facebook.NOT_AVAILABLE + " Nothing was posted to " + graphPath + "."));
	}

	public interface RequestListener {
		public void onComplete(String response, Object state);

		public void onFacebookError(FacebookError e);
	}
}
