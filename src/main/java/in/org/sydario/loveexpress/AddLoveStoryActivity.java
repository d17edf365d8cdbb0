/*
 * Collects a name, an email and a story, optionally with a photo from the camera or gallery, and
 * submits them to the story service. Picking a photo only records its file path. On upload,
 * AddStoryProgress posts that image to a Facebook album and asks for the uploaded image's URL. It
 * then posts the story fields with that URL, or with null, to Links.BASE_LINK +
 * Links.ADD_LOVE_STORY_LINK. The network helpers run on the background thread and report errors by
 * posting alerts through handler. parseAddStoryData sets isUploadSuccessful, which onPostExecute
 * reads to return result code 90 and close the screen.
 */
package in.org.sydario.loveexpress;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import in.org.sydario.R;
import in.org.sydario.connectionmanager.CheckInetConnection;
import in.org.sydario.connectionmanager.InternetConnection;
import in.org.sydario.storage.StatusResponseData;
import in.org.sydario.utils.Constants;
import in.org.sydario.utils.CustomProgress;
import in.org.sydario.utils.Links;
import in.org.sydario.utils.Utilities;
import in.org.sydario.webservice.InputJSONGenerator;
import in.org.sydario.webservice.OutputJSONGenerator;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/*----------------------------------------------
* Activity to add love story
*-----------------------------------------------
* */
public class AddLoveStoryActivity extends Activity implements View.OnClickListener {

    /**
     * These request codes let onActivityResult tell a camera result from a gallery result.
     */
    public final int TAKE_PICTURE = 7;
    public final int SELECT_IMAGE = 10;
    /**
     * Set before the camera starts, because the camera writes to this URI. For TAKE_PICTURE the
     * result intent is not read. Kept in the saved state, as the screen may be recreated while
     * the camera is open.
     */
    private Uri imageUri;
    private EditText edtName, edtEmail, edtStory;
    /**
     * File path of the chosen image. An empty string means no image, and in that case the upload
     * skips both Facebook steps.
     */
    private String mSelectedImagePath = "";
    /**
     * Set only by parseAddStoryData on the background thread. It is read in onPostExecute after
     * the task has finished.
     */
    private boolean isUploadSuccessful=false;
    /**
     * Created in initView on the main thread. Because of that, Runnables posted to it from
     * background work run on the UI thread, where alerts can be shown.
     */
    private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_lovestory);
		initView();
		// Without this restore, a recreated instance would resolve a null imageUri when the camera
		// result arrives.
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("imageUri");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("imageUri", imageUri);
	}
	
	private void initView() {
		handler = new Handler();
		edtName = (EditText) findViewById(R.id.edtName);
		edtEmail = (EditText) findViewById(R.id.edtEmail);
		edtStory = (EditText) findViewById(R.id.edtStory);

		Button btnGallery = (Button) findViewById(R.id.btnGallery);
		btnGallery.setOnClickListener(this);

		Button btnCamera = (Button) findViewById(R.id.btnCamera);
		btnCamera.setOnClickListener(this);

		Button btnUpload = (Button) findViewById(R.id.btnUpload);
		btnUpload.setOnClickListener(this);
	}

    private void showCamera() {
        String fileName = "new-photo-name.jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        // An empty MediaStore image row is inserted to obtain a content URI, and the camera app is
        // told to write the photo there through EXTRA_OUTPUT. Each call inserts a new row with the
        // same title.
        imageUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    private void showGallery() {
        // ACTION_PICK on the external images collection. The URI of the chosen item comes back in
        // the result intent.
        Intent getImageFromGalleryIntent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(getImageFromGalleryIntent, SELECT_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TAKE_PICTURE resolves the URI saved before the camera was launched, while SELECT_IMAGE
        // uses the URI in the returned intent. A cancelled or failed result leaves
        // mSelectedImagePath unchanged, so any earlier choice stays selected.
        switch (requestCode) {
            case TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    mSelectedImagePath = getPath(imageUri);
                }
                break;
            case SELECT_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    mSelectedImagePath = getPath(data.getData());
                }
                break;

        }

    }

    /**
     * Resolves a content URI to a file path through the DATA column of the first row. Gives an
     * empty path, as for no image, when the provider has no such column or row.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) {
            return "";
        }
        startManagingCursor(cursor);
        int column_index = cursor
                .getColumnIndex(MediaStore.Images.Media.DATA);
        // A negative index means the DATA column is absent, and a false moveToFirst means the
        // cursor has no rows.
        if (column_index < 0 || !cursor.moveToFirst()) {
            return "";
        }
        return cursor.getString(column_index);
    }

    /**
     * Reads the whole file into memory 1024 bytes at a time, stopping when read returns -1 at the
     * end of the stream. It returns null if the file cannot be opened or read.
     */
    private byte[] getImageContent(String imgPath) {
        try {
            InputStream inputStream = new BufferedInputStream(
                    new FileInputStream(imgPath));
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];

            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            return byteBuffer.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uploads the image whose file path is imgURL to the given album and returns the ID from the
     * response. It returns null on a timeout, a non-200 status, a response type other than "OK",
     * or any exception. The image is decoded and re-encoded as JPEG at quality 50, then posted
     * together with the request string from InputJSONGenerator. Since this runs on the background
     * thread, error alerts go through handler.
     */
    private String postImageInFacebook(String imgURL, String albumId,
            String accessToken) {
        String fbResponseId = null;
        InternetConnection con = new InternetConnection();

        try {

            Bitmap bm;
            bm = BitmapFactory.decodeFile(imgURL);

            con = new InternetConnection();

            InputJSONGenerator inputJSONGenerator = new InputJSONGenerator();

            String dataToBeSend = inputJSONGenerator.uploadImageInFaceBook(
                    albumId, accessToken);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            byte[] data = bos.toByteArray();

            con.postStringData(dataToBeSend, data);

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The checks run in order: timeout first, then HTTP status, then the response type string.
        // Only the last branch produces an ID, and the other two leave fbResponseId null.
        if (con.isTimeout()) {
            Runnable updater = new Runnable() {
                public void run() {
                    Utilities
                            .showAlert(
                                    AddLoveStoryActivity.this,
                                    getResources().getString(
                                            R.string.network_error_header_txt),
                                    getResources().getString(
                                            R.string.network_error_body_txt),
                                    "Ok");

                }
            };

            handler.post(updater);
        } else if (con.getResponseCode() != 200) {
            Runnable updater = new Runnable() {

                public void run() {

                    Utilities
                            .showAlert(
                                    AddLoveStoryActivity.this,
                                    getResources().getString(
                                            R.string.server_error_title_txt),
                                    getResources().getString(
                                            R.string.server_error_body_txt),
                                    "Ok");

                }
            };

            handler.post(updater);
        } else if (con.getResponseTypeString().equals("OK")) {
            OutputJSONGenerator outputGen = new OutputJSONGenerator();
            fbResponseId = outputGen.getFaceBookResponseId(con
                    .getStringResponseData());

        }

        return fbResponseId;
    }

    /**
     * Fetches the URL of the uploaded image with a GET request built from the ID that
     * postImageInFacebook returned. It has the same three error branches and the same null result
     * on failure, but here the checks sit inside the try, so an exception in them is also only
     * logged.
     */
    private String getFacebookImageURL(String fbResponseId, String accessToken) {
        String fbImageUrl = null;
        InternetConnection con = new InternetConnection();

        try {
            InputJSONGenerator inputGen = new InputJSONGenerator();
            String path = inputGen.getImageURLInFaceBook(fbResponseId,
                    accessToken);

            con.connectGetData(path);

            if (con.isTimeout()) {
                Runnable updater = new Runnable() {
                    public void run() {
                        Utilities
                                .showAlert(
                                        AddLoveStoryActivity.this,
                                        getResources()
                                                .getString(
                                                        R.string.network_error_header_txt),
                                        getResources()
                                                .getString(
                                                        R.string.network_error_body_txt),
                                        "Ok");

                    }
                };

                handler.post(updater);
            } else if (con.getResponseCode() != 200) {
                Runnable updater = new Runnable() {

                    public void run() {

                        Utilities
                                .showAlert(
                                        AddLoveStoryActivity.this,
                                        getResources().getString(
                                                R.string.server_error_title_txt),
                                        getResources().getString(
                                                R.string.server_error_body_txt),
                                        "Ok");

                    }
                };

                handler.post(updater);
            } else if (con.getResponseTypeString().equals("OK")) {
                OutputJSONGenerator outputGen = new OutputJSONGenerator();
                fbImageUrl = outputGen.getFacebookImageUrl(con
                        .getStringResponseData());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return fbImageUrl;
    }

    /**
     * Expects a JSON object containing a NewDataSet object, from which OutputJSONGenerator reads
     * the status. On success the server message is shown as a toast and isUploadSuccessful is set.
     * On failure the message is shown in an alert. Both reach the UI thread, one through
     * runOnUiThread and the other through handler. Malformed JSON is only logged and leaves
     * isUploadSuccessful unchanged.
     */
    private void parseAddStoryData(String data) {
        try {
            OutputJSONGenerator outputGen = new OutputJSONGenerator();
            JSONObject dataObj;

            dataObj = new JSONObject(data);
            JSONObject dataSetObj = dataObj.getJSONObject("NewDataSet");

            final StatusResponseData statusData = outputGen
                    .getResponseStatus(dataSetObj);
            if (statusData.isSuccess()) {

                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(AddLoveStoryActivity.this,
                                statusData.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }
                });

                isUploadSuccessful = true;
            } else {
                Runnable updater = new Runnable() {
                    public void run() {
                        Utilities.showAlert(AddLoveStoryActivity.this, "Error",
                                statusData.getMessage(), "Ok");

                    }
                };

                handler.post(updater);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the EXIF orientation tag to degrees: ROTATE_90 gives 90, ROTATE_180 gives 180,
     * ROTATE_270 gives 270, and any other value gives 0. If the file cannot be read, orientation
     * stays 0, which matches none of these constants, so the result is 0.
     */
    private int getExifOrientation(String mImagePath) {
        int orientation = 0;

        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(mImagePath);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {

            degree = 90;

        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {

            degree = 270;

        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {

            degree = 180;

        }

        return degree;

    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnGallery:
			showGallery();
			break;
		case R.id.btnCamera:
			showCamera();
			break;

		case R.id.btnUpload:
			// The fields are trimmed first, so input made only of whitespace counts as empty. The
			// checks then run in order, and the first one to fail shows its alert: empty name,
			// empty email, malformed email, empty story, then no connection.
			String name = edtName.getText().toString().trim();
			String email = edtEmail.getText().toString().trim();
			String story = edtStory.getText().toString().trim();
			if (name.length() < 1) {
				Utilities.showAlert(
						AddLoveStoryActivity.this,
						getResources().getString(R.string.error_txt),
						getResources().getString(R.string.entername_popup_txt),
						"Ok");

			} else if (email.length() < 1) {
				Utilities
						.showAlert(
								AddLoveStoryActivity.this,
								getResources().getString(R.string.error_txt),
								getResources().getString(
										R.string.enteremail_popup_txt),
								"Ok");

			} else if (!Utilities.emailValidator(email)) {
				Utilities
						.showAlert(
								AddLoveStoryActivity.this,
								getResources().getString(R.string.error_txt),
								getResources().getString(
										R.string.validemail_popup_txt), "Ok");
			} else if (story.length() < 1) {
				Utilities
						.showAlert(
								AddLoveStoryActivity.this,
								getResources().getString(R.string.error_txt),
								getResources().getString(
										R.string.enterstory_popup_txt), "Ok");
			} else if (CheckInetConnection.checkAllCon(AddLoveStoryActivity.this)) {
				// The trimmed values are passed to the task's constructor. The task reads
				// mSelectedImagePath itself when it runs, so an image picked before this click is
				// included.
				new AddStoryProgress(name,email,story).execute("");
			} else {
				Utilities
						.showAlert(
								AddLoveStoryActivity.this,
								getResources().getString(
										R.string.network_error_header_txt),
								getResources().getString(
										R.string.network_error_body_txt), "Ok");
			}

			break;
		default:
			break;
		}

	}

    
    /**
     * Submits the story off the main thread. Its progress dialog is set non-cancelable before it
     * is shown, so it stays up until onPostExecute dismisses it.
     */
    private class AddStoryProgress extends AsyncTask<String, Void, Void> {

        CustomProgress dialog = new CustomProgress(AddLoveStoryActivity.this,
                "Wait...");
        String name="",eMail="",story="";
        
        public AddStoryProgress(String name,String email,String story){
        	this.name=name;
        	this.eMail=email;
        	this.story=story;
        }
        
        @Override
        protected void onPreExecute() {	
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
            	
        		String ImageURL=null;

                // The image upload is attempted only when a path was picked. If either Facebook
                // step returns null, ImageURL stays null and the story is still sent without an
                // image.
                if (mSelectedImagePath.length() > 0) {
                    String albumId = Constants.FACEBOOK_ALBUM_ID;
                    String accessToken = Constants.FACEBOOK_ACCESS_TOKEN;

                    String faceBookresponseId = postImageInFacebook(
                            mSelectedImagePath, albumId, accessToken);
                    if (faceBookresponseId != null) {
                    	ImageURL = getFacebookImageURL(faceBookresponseId,
                                accessToken);

                    }
                   
                }
                InternetConnection con = new InternetConnection();
                InputJSONGenerator inputJSONGenerator = new InputJSONGenerator();
                // InputJSONGenerator packs the story fields, the image URL and the fixed strings
                // "Image" and "video" into form pairs for the POST.
                List<NameValuePair> listValuePair = inputJSONGenerator
        				.putLoveStoryInfo(name, eMail, story,
        						ImageURL, "Image", "video");
                con.connectPostData(Links.BASE_LINK
        				+ Links.ADD_LOVE_STORY_LINK, listValuePair);
        		// This is the same three-way check used by the Facebook calls. Only an "OK"
        		// response gets parsed, and that is the only path that can set isUploadSuccessful.
        		if (con.isTimeout()) {
        			Runnable updater = new Runnable() {
        				public void run() {
        					Utilities
        							.showAlert(
        									AddLoveStoryActivity.this,
        									getResources()
        											.getString(
        													R.string.network_error_header_txt),
        									getResources()
        											.getString(
        													R.string.network_error_body_txt),
        									"Ok");

        				}
        			};

        			handler.post(updater);
        		} else if (con.getResponseCode() != 200) {
        			Runnable updater = new Runnable() {

        				public void run() {

        					Utilities
        							.showAlert(
        									AddLoveStoryActivity.this,
        									getResources()
        											.getString(
        													R.string.server_error_title_txt),
        									getResources()
        											.getString(
        													R.string.server_error_body_txt),
        									"Ok");

        				}
        			};

        			handler.post(updater);
        		} else if (con.getResponseTypeString().equals("OK")) {

        			parseAddStoryData(con.getStringResponseData());
        		}
                
                
                } catch (Exception e1) {
                // Any exception in the upload chain is only logged. isUploadSuccessful keeps its
                // current value, and onPostExecute still runs.
                e1.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // On success, result code 90 with an empty intent is returned to the caller and the
            // screen closes. Otherwise the screen stays open with the fields intact, so the user
            // can try again.
            dialog.dismiss();
            if (isUploadSuccessful){
            	
            	Intent resultIntent=new Intent();
            	setResult(90, resultIntent);
            	finish();
            }
            }

    }

}
