/*
 * Shows the title screen and replaces it with the story list when Enter is pressed.
 */
package in.org.sydario.loveexpress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import in.org.sydario.R;

/**
 * Love Express title screen; Enter opens the story list.
 */
public class LoveExpressSplash extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_loveexpress_splash);

		Button btnEnter = (Button) findViewById(R.id.btnEnter);
		btnEnter.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent mIntent = new Intent(this, LoveExpressListActivity.class);
		startActivity(mIntent);
		// Finishing removes the splash from the back stack, so Back from the list does not return
		// here.
		finish();
	}
}
