/*
 * Shows a home screen that loads an insider feed and a set of Twitter timelines, and lets the user
 * step through them and jump to other screens or activities. onCreate starts InsideFeedProgress,
 * which fetches both feeds one after the other on a background thread. The results go into the
 * static lists Constants.INSIDEFEED_LIST and Constants.TWITTERFEED_LIST, which other screens also
 * read. View updates are sent back to the main thread through handler, runOnUiThread or
 * onPostExecute. feedIndex records which insider item is on screen, and the click handlers use it
 * to move up, move down or share.
 */
package in.org.sydario.fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import in.org.sydario.R;
import in.org.sydario.activity.RingtoneListActivity;
import in.org.sydario.connectionmanager.CheckInetConnection;
import in.org.sydario.connectionmanager.InternetConnection;
import in.org.sydario.helper.TwitterAuthDialog;
import in.org.sydario.loveexpress.LoveExpressSplash;
import in.org.sydario.puzzle.PuzzleLandingActivity;
import in.org.sydario.reservation.ReservationFormActivity;
import in.org.sydario.storage.InsideFeedData;
import in.org.sydario.storage.StatusResponseData;
import in.org.sydario.storage.TwitterFeedData;
import in.org.sydario.storage.TwitterScreenListData;
import in.org.sydario.utils.Constants;
import in.org.sydario.utils.CustomProgress;
import in.org.sydario.utils.Links;
import in.org.sydario.utils.Utilities;
import in.org.sydario.webservice.OutputJSONGenerator;
import in.org.sydario.webservice.TwitterJSONGenerator;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

public class ExploreFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private TextView txtTitle, txtDetails, txtDate, txtYear, txtMonth;

    private TextView txtTwitterTitle, txtTwitterDetails;

    private Button btnTwitterRetweet;

    /**
     * Position in Constants.INSIDEFEED_LIST of the insider item now displayed. It stays -1 until
     * setInsiderFeedValue first runs, and the up, down and share buttons do nothing while it is
     * -1.
     */
    private int feedIndex = -1;

    /**
     * Profile image kept after the first LoadTwitterProfileImage finishes. Once it is set,
     * setTwitterFeed reuses it for every index instead of downloading again.
     */
    private Drawable drawable = null;

    private ViewFlipper flipper;

    private FrameLayout puzzleFrame;

    private RadioButton rbtnPuzzle, rbtnReservationList;

    private Handler handler;

    private Context mContext;

    private ImageView imgTweetProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs on the main thread, so runnables posted to it from the
        // background fetches run there and can show alerts.
        handler = new Handler();
        mContext = getActivity();
        // load insider and Twitter feeds
        if (CheckInetConnection.checkAllCon(mContext)) {
            // One task loads both feeds. Without a connection only the alert appears, and the
            // static lists keep whatever they already held.
            new InsideFeedProgress().execute("");
        } else {
            Utilities.showAlert(mContext, getResources().getString(R.string.network_error_header_txt), getResources().getString(R.string.network_error_body_txt), "Ok");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_explore, container, false);
        // init View
        initView(view);
        return view;
    }

    private void initView(View view) {
        ImageView imgDownloadTransparent = (ImageView) view.findViewById(R.id.imgDownloadTransparent);
        imgDownloadTransparent.setOnClickListener(this);

        ImageView imgTrailerTransparent = (ImageView) view.findViewById(R.id.imgTrailerTransparent);
        imgTrailerTransparent.setOnClickListener(this);

        Button btnMovieTicket = (Button) view.findViewById(R.id.btnMovieTicket);
        btnMovieTicket.setOnClickListener(this);

        Button btnRingtones = (Button) view.findViewById(R.id.btnRingtones);
        btnRingtones.setOnClickListener(this);

        flipper = (ViewFlipper) view.findViewById(R.id.viewFlipper1);
        puzzleFrame = (FrameLayout) view.findViewById(R.id.puzzleFrame);
        puzzleFrame.setOnClickListener(this);

        Button btnInsiderFlip = (Button) view.findViewById(R.id.btnInsiderFlip);
        btnInsiderFlip.setOnClickListener(this);

        Button btnTwitterFlip = (Button) view.findViewById(R.id.btnTwitterFlip);
        btnTwitterFlip.setOnClickListener(this);

        Button btnLatestFeed = (Button) view.findViewById(R.id.btnLatestFeed);
        btnLatestFeed.setOnClickListener(this);

        Button btnLatestFeedTwitter = (Button) view.findViewById(R.id.btnLatestFeedTwitter);
        btnLatestFeedTwitter.setOnClickListener(this);

        Button btnShare = (Button) view.findViewById(R.id.btnShare);
        btnShare.setOnClickListener(this);

        RadioGroup rGroup = (RadioGroup) view.findViewById(R.id.rGroup);
        rGroup.setOnCheckedChangeListener(this);

        rbtnPuzzle = (RadioButton) view.findViewById(R.id.rbtnPuzzle);
        rbtnReservationList = (RadioButton) view.findViewById(R.id.rbtnReservationList);

        ImageButton imgBtnUp = (ImageButton) view.findViewById(R.id.imgBtnUp);
        imgBtnUp.setOnClickListener(this);

        ImageButton imgBtnDown = (ImageButton) view.findViewById(R.id.imgBtnDown);
        imgBtnDown.setOnClickListener(this);

        txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtDetails = (TextView) view.findViewById(R.id.txtDetails);
        txtDate = (TextView) view.findViewById(R.id.txtDate);
        txtYear = (TextView) view.findViewById(R.id.txtYear);
        txtMonth = (TextView) view.findViewById(R.id.txtMonth);

        // If a feed was already loaded, a rebuilt view shows the item at the stored feedIndex
        // again instead of going back to the first one.
        if (feedIndex != -1 && Constants.INSIDEFEED_LIST != null && Constants.INSIDEFEED_LIST.size() > 0) {
            // get Insider Feed Values
            setInsiderFeedValue(feedIndex);
        }

        // Twitter Value
        txtTwitterTitle = (TextView) view.findViewById(R.id.txtTwitterTitle);
        txtTwitterDetails = (TextView) view.findViewById(R.id.txtTwitterDetails);
        imgTweetProfile = (ImageView) view.findViewById(R.id.imgTweetProfile);
        btnTwitterRetweet = (Button) view.findViewById(R.id.btnTwitterRetweet);
        btnTwitterRetweet.setOnClickListener(this);
        // The Twitter panel always starts at index 0, whatever was shown before.
        if (Constants.TWITTERFEED_LIST != null && Constants.TWITTERFEED_LIST.size() > 0) {
            // set Twitter Feed Value
            setTwitterFeed(0);
        }
    }

    // get Insider Feed
    private void getInsiderFeed() {
        // Runs on the background thread of InsideFeedProgress. A thrown connection error is only
        // printed, and the checks below still run on the connection's state. They are tried in
        // order: timeout, then non-200 code, then parsing only when the response type is "OK". Any
        // other response type ends with nothing shown.
        InternetConnection con = new InternetConnection();
        try {
            con.connectGetData(Links.BASE_LINK + Links.INSIDER_FEEDBACK_LINK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (con.isTimeout()) {
            Runnable updater = new Runnable() {
                @Override
                public void run() {
                    Utilities.showAlert(mContext, getResources().getString(R.string.network_error_header_txt), getResources().getString(R.string.network_error_body_txt), "Ok");
                }
            };
            // The alert is posted rather than shown directly because this method is not on the
            // main thread.
            handler.post(updater);
        } else if (con.getResponseCode() != 200) {
            Runnable updater = new Runnable() {
                @Override
                public void run() {
                    Utilities.showAlert(mContext, getResources().getString(R.string.server_error_title_txt), getResources().getString(R.string.server_error_body_txt), "Ok");
                }
            };
            handler.post(updater);
        } else if (con.getResponseTypeString().equals("OK")) {
            parseInsideFeedData(con.getStringResponseData());
        }
    }

    // parse Inside Feed
    private void parseInsideFeedData(String data) {
        // Expects a JSON object whose "NewDataSet" member carries both the status and the feed
        // rows. On a JSONException the trace is printed and the existing list is left as it was.
        try {
            OutputJSONGenerator outputGen = new OutputJSONGenerator();
            JSONObject dataSetObj = new JSONObject(data);
            JSONObject object = dataSetObj.getJSONObject("NewDataSet");
            final StatusResponseData statusData = outputGen.getResponseStatus(object);
            if (statusData.isSuccess()) {
                if (Constants.INSIDEFEED_LIST != null && Constants.INSIDEFEED_LIST.size() > 0) {
                    // Clearing empties the old list object itself, so anything still holding a
                    // reference to it, such as an adapter built from it, sees it empty even after
                    // the field is replaced.
                    Constants.INSIDEFEED_LIST.clear();
                }
                // get inside feed list from outputGen
                Constants.INSIDEFEED_LIST = outputGen.getInsiderFeedListData(object);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Constants.INSIDEFEED_LIST != null && Constants.INSIDEFEED_LIST.size() > 0) {
                            // sort in descending order
                            Collections.sort(Constants.INSIDEFEED_LIST);
                            Comparator comparator = Collections.reverseOrder();
                            Collections.sort(Constants.INSIDEFEED_LIST, comparator);
                            // set insider feed
                            setInsiderFeedValue(0);
                        }
                    }
                });
            } else {
                Runnable updater = new Runnable() {
                    @Override
                    public void run() {
                        // On a failure status the server's own message is shown as the alert body.
                        Utilities.showAlert(mContext, "Error", statusData.getMessage(), "Ok");
                    }
                };
                handler.post(updater);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers must pass an index inside the list's bounds; the up and down handlers check this
     * before calling. A null field leaves the previous text in place. createdOn is split on "-",
     * and with at least three parts, "x-y-z" puts x in the date, y in the month and z in the year.
     * Extra parts are ignored, and fewer than three leave all three views unchanged.
     */
    public void setInsiderFeedValue(int index) {
        feedIndex = index;
        InsideFeedData feedData = Constants.INSIDEFEED_LIST.get(index);
        if (feedData.getTitle() != null) {
            txtTitle.setText(feedData.getTitle());
        }
        if (feedData.getExternalLink() != null) {
            txtDetails.setText(feedData.getExternalLink());
        }
        if (feedData.getCreatedOn() != null) {
            String createdOn = feedData.getCreatedOn();
            if (createdOn.contains("-")) {
                String[] dateList = createdOn.split("-");
                if (dateList.length > 2) {
                    txtDate.setText(dateList[0]);
                    txtMonth.setText(dateList[1]);
                    txtYear.setText(dateList[2]);
                }
            }
        }
    }


    // get Twitter Feed
    private void getTwitterFeed() {
        // Same flow as getInsiderFeed, but the endpoint returns the list of Twitter screens to
        // read instead of feed items.
        InternetConnection con = new InternetConnection();
        try {
            con.connectGetData(Links.BASE_LINK + Links.TWITTER_SCREENLIST_LINK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (con.isTimeout()) {
            Runnable updater = new Runnable() {
                @Override
                public void run() {
                    Utilities.showAlert(mContext, getResources().getString(R.string.network_error_header_txt), getResources().getString(R.string.network_error_body_txt), "Ok");
                }
            };
            handler.post(updater);
        } else if (con.getResponseCode() != 200) {
            Runnable updater = new Runnable() {
                @Override
                public void run() {
                    Utilities.showAlert(mContext, getResources().getString(R.string.server_error_title_txt), getResources().getString(R.string.server_error_body_txt), "Ok");
                }
            };
            handler.post(updater);
        } else if (con.getResponseTypeString().equals("OK")) {
            parseFeedData(con.getStringResponseData());
        }
    }

    // parse Feed Data
    private void parseFeedData(String data) {
        // Successful data goes straight to setTwitterScreenData on this same background thread,
        // which suits the network calls that method makes.
        OutputJSONGenerator outputGen = new OutputJSONGenerator();
        try {
            JSONObject dataSetObj = new JSONObject(data);
            JSONObject object = dataSetObj.getJSONObject("NewDataSet");
            final StatusResponseData statusData = outputGen.getResponseStatus(object);
            if (statusData.isSuccess()) {
                // get ScreenList from OutputGen
                ArrayList<TwitterScreenListData> screenList = outputGen.getScreenList(object);
                // set Twitter ScreenList Data
                setTwitterScreenData(screenList);
            } else {
                Runnable updater = new Runnable() {
                    @Override
                    public void run() {
                        Utilities.showAlert(mContext, "Error", statusData.getMessage(), "Ok");
                    }
                };
                handler.post(updater);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a twitter4j client from the application's consumer and access credentials in
     * Constants. Each entry's external link is passed to getUserTimeline as the screen name. Each
     * returned timeline is handed to TwitterJSONGenerator.getTwitterFeedList, and that call's
     * return value is not used here. A TwitterException for one entry is printed, and the loop
     * goes on with the next entry.
     */
    private void setTwitterScreenData(ArrayList<TwitterScreenListData> screenList) {
        // Initiate Configuration builder
        ConfigurationBuilder builder = new ConfigurationBuilder();
        builder.setOAuthConsumerKey(Constants.TWITTER_CONSUMER_KEY);
        builder.setOAuthConsumerSecret(Constants.TWITTER_CONSUMER_SECRET);
        builder.setOAuthAccessToken(Constants.TWIT_ACCESS_TOKEN);
        builder.setOAuthAccessTokenSecret(Constants.TWIT_ACCESS_TOKEN_SECRET);
        builder.setJSONStoreEnabled(true);
        builder.setIncludeEntitiesEnabled(true);
        builder.setIncludeRTsEnabled(true);

        TwitterFactory tf = new TwitterFactory(builder.build());
        Twitter twitter = tf.getInstance();

        // TWITTERFEED_LIST is emptied before the timelines are read, so items from an earlier load
        // are removed first.
        if (Constants.TWITTERFEED_LIST != null && Constants.TWITTERFEED_LIST.size() > 0) {
            Constants.TWITTERFEED_LIST.clear();
        }
        int size = screenList.size();
        // Twitter feed parser
        TwitterJSONGenerator outputGen = new TwitterJSONGenerator();
        // initiate Twitter Status List
        List<twitter4j.Status> statuses = new ArrayList<twitter4j.Status>();
        for (int i = 0; i < size; i++) {
            try {
                if (statuses.size() > 0) {
                    statuses.clear();
                }
                // Get User Timeline
                statuses = twitter.getUserTimeline(screenList.get(i).getExternalLink());
                // get Twitter feed values
                outputGen.getTwitterFeedList(statuses);
            } catch (TwitterException e) {
                e.printStackTrace();
            }
        }
    }

    public void setTwitterFeed(int index) {
        // The index must be valid for TWITTERFEED_LIST. The profile image is fetched only when no
        // drawable is stored yet, so it comes from the first tweet shown.
        TwitterFeedData twitterValue = Constants.TWITTERFEED_LIST.get(index);
        // Title TextView
        txtTwitterTitle.setText(twitterValue.getScreenName());
        // Details TextView
        txtTwitterDetails.setText(twitterValue.getFeedText());
        if (drawable == null) {
            // LoadImage LoadTwitterProfile Image
            new LoadTwitterProfileImage(twitterValue).execute("");
        } else {
            imgTweetProfile.setBackgroundDrawable(drawable);
        }
        // The retweet button is made visible here, once a tweet's text is on screen.
        btnTwitterRetweet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The numbers passed to Constants.mPager.setCurrentItem are page positions in the shared
        // pager, so the two feed buttons both go to page 4.
        switch (v.getId()) {
            case R.id.imgDownloadTransparent:
                // Open Fragment
                Constants.mPager.setCurrentItem(1);
                break;

            case R.id.imgTrailerTransparent:
                // Open Fragment
                Constants.mPager.setCurrentItem(2);
                break;

            case R.id.btnLatestFeed:
            case R.id.btnLatestFeedTwitter:
                // Open LatestFeed Fragment
                Constants.mPager.setCurrentItem(4);
                break;

            case R.id.puzzleFrame:
                // open the activity of the selected option
                Intent mIntent = null;
                // The radio state is read at click time. Anything other than puzzle or reservation
                // opens LoveExpressSplash, including when the love option is checked or nothing is
                // checked.
                if (rbtnPuzzle.isChecked()) {
                    mIntent = new Intent(mContext, PuzzleLandingActivity.class);
                } else if (rbtnReservationList.isChecked()) {
                    mIntent = new Intent(mContext, ReservationFormActivity.class);
                } else {
                    mIntent = new Intent(mContext, LoveExpressSplash.class);
                }
                startActivity(mIntent);
                break;

            case R.id.imgBtnUp:
                // Up moves toward index 0, which is the top of the sorted list. From index 2 it
                // shows 1; at 0 it does nothing.
                if (feedIndex != -1) {
                    if (feedIndex > 0 && Constants.INSIDEFEED_LIST != null) {
                        // show Up image button clicked data
                        setInsiderFeedValue(feedIndex - 1);
                    }
                }
                break;

            case R.id.imgBtnDown:
                if (feedIndex != -1) {
                    // Down stops at the last item. With 5 items, index 3 moves to 4, and index 4
                    // stays where it is.
                    if (Constants.INSIDEFEED_LIST != null && feedIndex < (Constants.INSIDEFEED_LIST.size() - 1)) {
                        // show Down image button clicked data
                        setInsiderFeedValue(feedIndex + 1);
                    }
                }
                break;

            case R.id.btnTwitterRetweet:
                // The dialog gathers a user name and password. The retweet then always targets
                // TWITTERFEED_LIST index 0, not the tweet chosen by the user.
                if (Constants.TWITTERFEED_LIST.size() > 0) {
                    // Show Dialog
                    TwitterAuthDialog mDialog = new TwitterAuthDialog(mContext, new TwitterAuthDialog.TwitterCallback() {
                        @Override
                        public void getUserCredentials(String mUserName, String mPassword) {
                            // retweet in background with the given credentials
                            new TwitterXAuthProcess(mUserName, mPassword).execute("");
                        }
                    });
                    mDialog.show();
                }
                break;

            case R.id.btnInsiderFlip:
                // visibility changes
                flipper.setDisplayedChild(0);
                break;

            case R.id.btnTwitterFlip:
                // visibility changes
                flipper.setDisplayedChild(1);
                break;

            // Shares the link of the item on screen. Does nothing before any item is shown.
            case R.id.btnShare:
                if (feedIndex != -1 && Constants.INSIDEFEED_LIST != null && Constants.INSIDEFEED_LIST.size() > 0) {
                    Utilities.shareText(mContext, Constants.INSIDEFEED_LIST.get(feedIndex).getExternalLink());
                }
                break;

            case R.id.btnRingtones:
                Intent intent = new Intent(mContext, RingtoneListActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only changes the frame's picture to match the choice. The click on puzzleFrame reads the
        // checked button separately.
        switch (checkedId) {
            case R.id.rbtnPuzzle:
                puzzleFrame.setBackgroundResource(R.drawable.puzzle_express);
                break;

            case R.id.rbtnLoveEpress:
                puzzleFrame.setBackgroundResource(R.drawable.love_express);
                break;

            case R.id.rbtnReservationList:
                puzzleFrame.setBackgroundResource(R.drawable.reservation_list);
                break;

            default:
                break;
        }
    }

    /**
     * Both fetches run one after the other on one background thread. The insider call updates the
     * UI through runOnUiThread or handler, while the Twitter list is displayed only in
     * onPostExecute after both fetches finish.
     */
    private class InsideFeedProgress extends AsyncTask<String, Void, Void> {
        private CustomProgress dialog = new CustomProgress(mContext, "Loading...");

        @Override
        protected void onPreExecute() {
            // The loading dialog cannot be dismissed by the user, so it stays until the insider
            // fetch returns.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            // get Inside Feed
            getInsiderFeed();
            // The dialog is dismissed after the insider fetch but before the Twitter fetch, so the
            // slower timeline reads happen without it.
            dialog.dismiss();
            // get Twitter Feed
            getTwitterFeed();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread. It sorts the Twitter list in reverse natural order, the same
            // two-step sort used for the insider list, and shows item 0. Any exception is printed
            // and the panel keeps its earlier content.
            if (Constants.TWITTERFEED_LIST != null && Constants.TWITTERFEED_LIST.size() > 0) {
                try {
                    // sort in descending order
                    Collections.sort(Constants.TWITTERFEED_LIST);
                    Comparator comparator = Collections.reverseOrder();
                    Collections.sort(Constants.TWITTERFEED_LIST, comparator);
                    // set Twitter Feed
                    setTwitterFeed(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Downloads the given tweet's profile image URL and decodes it on the background thread. It
     * scales the image to 70x70 and stores it in the shared drawable field, and onPostExecute puts
     * it on imgTweetProfile.
     */
    private class LoadTwitterProfileImage extends AsyncTask<String, Void, Void> {

        TwitterFeedData twitterValue;

        InternetConnection con;

        // Constructor
        public LoadTwitterProfileImage(TwitterFeedData twitterValue) {
            this.twitterValue = twitterValue;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                InputStream inputStream = new URL(twitterValue.getProfileImgUrl()).openStream();
                Bitmap bitMapImage = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                Bitmap resizedbitmap = null;
                if (bitMapImage != null) {
                    // Scaled to 70x70 px; the full-size bitmap is recycled right away to free its
                    // memory, unless it was already 70x70 and is the scaled one itself.
                    resizedbitmap = Bitmap.createScaledBitmap(bitMapImage, 70, 70, true);
                    if (resizedbitmap != bitMapImage) {
                        bitMapImage.recycle();
                    }
                }
                // The result is written to the fragment's field rather than returned, which is
                // what lets setTwitterFeed reuse it later.
                drawable = new BitmapDrawable(getResources(), resizedbitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (drawable != null) {
                imgTweetProfile.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * Retweets with the user name and password from the dialog and shows the returned status
     * string in a toast.
     */
    private class TwitterXAuthProcess extends AsyncTask<String, Void, Void> {
        private CustomProgress dialog = new CustomProgress(mContext, "Sending...");

        String mUserName = "";

        String mPassword = "";

        String status = "";

        public TwitterXAuthProcess(String userName, String password) {
            this.mUserName = userName;
            this.mPassword = password;
        }

        @Override
        protected void onPreExecute() {
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Always sends the feed ID of TWITTERFEED_LIST item 0. If the call throws, status
                // stays "" and the toast is empty.
                status = Utilities.RetweetFromApp(mContext, mUserName, mPassword, Constants.TWITTERFEED_LIST.get(0).getFeedID());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();
            Toast.makeText(mContext, status, Toast.LENGTH_LONG).show();
        }
    }
}
