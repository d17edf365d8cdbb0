package in.org.sydario.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import in.org.sydario.R;

/**
 * Progress dialog that shows a spinner and the given message.
 */
public class CustomProgress extends Dialog {

	public CustomProgress(Context mContext, String message) {
		super(mContext, R.style.NewDialog);
		setContentView(R.layout.dialog_custom_progress);
		TextView txtMessage = (TextView) findViewById(R.id.MyProgressDialogTextView);
		txtMessage.setText(message);
	}
}
