package in.org.sydario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;

import in.org.sydario.activity.HomeScreenActivity;

public class SpashScreenActivity extends Activity {

	protected int _splashTime = 2000;
	private Thread splashThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, or Android rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_spash_screen);

		// thread for displaying the SplashScreen
		splashThread = new Thread() {
			@Override
			public void run() {
				try {
					synchronized (this) {
						// Waits up to _splashTime ms (2000 ms, two seconds) on this thread's own
						// monitor.
						wait(_splashTime);

					}
				} catch (InterruptedException e) {
					// Interrupted when the screen is recreated, whose new thread opens Home.
					return;
				}
				finish();
				Intent i = new Intent();
				i.setClass(SpashScreenActivity.this,
						HomeScreenActivity.class);
				overridePendingTransition(R.anim.zoom_enter,
						R.anim.zoom_exit);
				
				startActivity(i);
			}
		};
		
		splashThread.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isChangingConfigurations()) {
			splashThread.interrupt();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_spash_screen, menu);
		return true;
	}

}
