/*
 * Shows a two-field sign-in dialog and reports what was typed through the TwitterCallback passed
 * at construction.
 */
package in.org.sydario.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import in.org.sydario.R;

/*----------------------------------------------
* Dialog that asks for the Twitter user name and password
*-----------------------------------------------
* */
public class TwitterAuthDialog extends Dialog implements View.OnClickListener {

    private TwitterCallback mCallback;
    private EditText edtUserName, edtPassword;

    public TwitterAuthDialog(Context context, TwitterCallback callback) {
        // NewDialog is the same style that CustomProgress uses.
        super(context, R.style.NewDialog);
        mCallback = callback;
        setContentView(R.layout.dialog_twitter);

        edtUserName = (EditText) findViewById(R.id.EditUsername);
        edtPassword = (EditText) findViewById(R.id.EditPassword);

        Button btnConfirm = (Button) findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);

        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
    }

    /**
     * Confirm hands both values to the callback; either button closes the dialog.
     */
    @Override
    public void onClick(View v) {
        // Cancel skips the callback entirely, so the caller hears nothing when the user backs out.
        if (v.getId() == R.id.btnConfirm) {
            // Only the user name is trimmed, and spaces in the password are passed on unchanged.
            // The callback runs before dismiss, while the dialog still shows.
            mCallback.getUserCredentials(edtUserName.getText().toString().trim(),
                    edtPassword.getText().toString());
        }
        dismiss();
    }

    public interface TwitterCallback {
        public void getUserCredentials(String mUserName, String mPassword);
    }
}
