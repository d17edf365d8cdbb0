/*
 * Binds TwitterFeedData items to rows that show the screen name, the tweet text and a profile
 * picture, each with a retweet button. Profile pictures come from AsyncImageLoader. Each ImageView
 * is tagged with its image URL, so the load callback can find the matching view in the owning
 * ListView after rows are recycled. The retweet button opens TwitterAuthDialog to ask for a user
 * name and password. It then runs TwitterXAuthProcess, which shows a progress dialog while calling
 * Utilities.RetweetFromApp and toasts the returned status afterwards.
 */
package in.org.sydario.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import in.org.sydario.R;
import in.org.sydario.storage.TwitterFeedData;
import in.org.sydario.utils.AsyncImageLoader;
import in.org.sydario.utils.Constants;
import in.org.sydario.utils.CustomProgress;
import in.org.sydario.utils.Utilities;

import java.util.ArrayList;

/*----------------------------------------------
* This is custom adapter class for the twitter feed list
*-----------------------------------------------
* */
public class TwitterFeedAdapter extends ArrayAdapter<TwitterFeedData> {

    Context mContext;
    int resourceId = 0;
    ArrayList<TwitterFeedData> formListData = null;
    /**
     * This is the ListView the image callback searches by tag, so it needs to be the list that
     * actually shows these rows.
     */
    ListView lstTweetFeed = null;
    /**
     * One loader per adapter, shared by every row it binds.
     */
    AsyncImageLoader asyncImgLoader = new AsyncImageLoader();

    public TwitterFeedAdapter(Context context, int textViewResourceId,
            ListView lstTweetFeed, ArrayList<TwitterFeedData> objects) {
        super(context, textViewResourceId, objects);

        this.mContext = context;
        this.resourceId = textViewResourceId;
        this.formListData = objects;
        this.lstTweetFeed = lstTweetFeed;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View rowView = convertView;

        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(resourceId, null);

            holder = new ViewHolder();

            holder.txtTitle = (TextView) rowView.findViewById(R.id.txtTitle);
            holder.txtDetails = (TextView) rowView
                    .findViewById(R.id.txtDetails);
            holder.imgProfile = (ImageView) rowView
                    .findViewById(R.id.imgProfile);
            holder.btnRetweet = (Button) rowView.findViewById(R.id.btnRetweet);

            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // Read once per bind, and then used for the text fields and the image URL.
        TwitterFeedData tweetData = formListData.get(position);

        holder.txtTitle.setText(tweetData.getScreenName());
        holder.txtDetails.setText(tweetData.getFeedText());

        String imgUrl = tweetData.getProfileImgUrl();
        // Tag the image view so the loader callback can find it by URL
        holder.imgProfile.setTag(imgUrl);

        // Whatever loadImage returns is set right away. If it returns null, setImageDrawable(null)
        // also clears a picture left over from a recycled row. Images that arrive later go through
        // the callback.
        Drawable cachedImage = asyncImgLoader.loadImage(imgUrl,
                new AsyncImageLoader.ImageCallback() {
                    public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                        // The view is found by URL instead of through the holder. If this row has
                        // since been rebound to another tweet, its tag has changed, so the lookup
                        // finds nothing and the late drawable is not placed on the wrong tweet.
                        ImageView imageViewByTag = (ImageView) lstTweetFeed
                                .findViewWithTag(imageUrl);
                        if (imageViewByTag != null) {
                            imageViewByTag.setImageDrawable(imageDrawable);
                            imageViewByTag.invalidateDrawable(imageDrawable);
                        }
                    }
                });
        holder.imgProfile.setImageDrawable(cachedImage);

        // position is final so both this listener and the dialog callback can capture it and pass
        // it to the background task.
        holder.btnRetweet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final TwitterAuthDialog mDialog = new TwitterAuthDialog(
                        mContext, new TwitterAuthDialog.TwitterCallback() {

                            public void getUserCredentials(String mUserName,
                                    String mPassword) {

                                new TwitterXAuthProcess(mUserName, mPassword,
                                        position).execute("");
                            }
                        });

                mDialog.show();
            }
        });
        return rowView;
    }

    class ViewHolder {
        TextView txtTitle, txtDetails;
        ImageView imgProfile;
        Button btnRetweet;
    }

    /**
     * Performs the retweet on a background thread. It takes the tweet ID from
     * Constants.TWITTERFEED_LIST at the captured position and uses the credentials entered in the
     * dialog.
     */
    private class TwitterXAuthProcess extends AsyncTask<String, Void, Void> {

        CustomProgress dialog = new CustomProgress(mContext, "Sending...");
        String mUserName = "", mPassword = "";
        int position = 0;
        /**
         * Holds the text returned by RetweetFromApp. It stays empty when that call throws, so the
         * toast then shows empty text.
         */
        String status = "";

        public TwitterXAuthProcess(String userName, String password, int pos) {
            mUserName = userName;
            mPassword = password;
            position = pos;
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread before doInBackground starts, so the dialog is
            // already visible while the network call is in progress.
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {

                status = Utilities.RetweetFromApp(mContext, mUserName,
                        mPassword, Constants.TWITTERFEED_LIST.get(position)
                                .getFeedID());
            } catch (Exception e) {
                e.printStackTrace();

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // This runs on the UI thread after doInBackground returns, so the dialog is dismissed
            // and the status is shown whether or not the call succeeded.
            dialog.dismiss();
            Toast.makeText(mContext, status, Toast.LENGTH_LONG).show();
        }
    }

}
