/*
 * Shows one story full-screen: it reads the title, body text and list position passed in the
 * launching Intent, fills the two text views, and picks one of four background drawables from the
 * position so the page matches the colour of the row it was opened from.
 */
package in.org.sydario.loveexpress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.org.sydario.R;

public class LoveExpressDetails extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_loveexpress_details);
		initView();
	}
	
	private void initView() {
		Intent mIntent = getIntent();
		String title = mIntent.getStringExtra("TITLE");
		String details = mIntent.getStringExtra("DETAILS");
		int colorPosition = mIntent.getIntExtra("POSITION", 0);

		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle.setText(title);
		TextView txtDetails = (TextView) findViewById(R.id.txtDetails);
		txtDetails.setText(details);
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

		// This is the same cycle the list rows use: position 0 gives 1 and colour_1, position 3
		// gives 0 and colour_4, and position 4 starts over at colour_1. A missing POSITION extra
		// defaults to 0.
		int itemIndex = (colorPosition + 1) % 4;
	    
		switch (itemIndex) {

		case 0:
			mainLayout.setBackgroundResource(R.drawable.love_express_colour_4);
			break;

		case 1:
			mainLayout.setBackgroundResource(R.drawable.love_express_colour_1);
			break;

		case 2:
			mainLayout.setBackgroundResource(R.drawable.love_express_colour_2);
			break;

		case 3:
			mainLayout.setBackgroundResource(R.drawable.love_express_colour_3);
			break;

		default:
			break;
		}
	}
}
