/*
 * Shows the insider and Twitter feeds held in the static lists of Constants as two scrolling
 * lists, with two buttons that switch a ViewFlipper between them. The lists are read once, when
 * the view is built, so the screen shows whatever was loaded by then.
 */
package in.org.sydario.fragment.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ViewFlipper;

import in.org.sydario.R;
import in.org.sydario.helper.InsiderFeedAdapter;
import in.org.sydario.helper.TwitterFeedAdapter;
import in.org.sydario.utils.Constants;

public class LatestFeedsFragment extends Fragment implements View.OnClickListener {

    private ViewFlipper flipper;

    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latestfeeds, container, false);
        // init View
        initView(view);
        return view;
    }

    private void initView(View view) {
        flipper = (ViewFlipper) view.findViewById(R.id.viewFlipper1);

        Button btnInsiderFlip = (Button) view.findViewById(R.id.btnInsiderFlip);
        btnInsiderFlip.setOnClickListener(this);

        Button btnTwitterFlip = (Button) view.findViewById(R.id.btnTwitterFlip);
        btnTwitterFlip.setOnClickListener(this);

        ListView lstInsiderFeed = (ListView) view.findViewById(R.id.lstInsiderFeed);
        lstInsiderFeed.setDivider(null);

        ListView lstTweetFeed = (ListView) view.findViewById(R.id.lstTweetFeed);
        lstTweetFeed.setDivider(null);

        // The insider list gets an adapter even when it is empty, as long as it is non-null.
        if (Constants.INSIDEFEED_LIST != null) {
            // set Insider Feed list
            InsiderFeedAdapter insiderAdapter = new InsiderFeedAdapter(mContext, R.layout.feed_insider_layout, Constants.INSIDEFEED_LIST);
            lstInsiderFeed.setAdapter(insiderAdapter);
        }


        // The Twitter list is checked only for size, and when it is empty no adapter is set,
        // leaving that ListView blank.
        if (Constants.TWITTERFEED_LIST.size() > 0) {
            // set Twitter Feed list
            TwitterFeedAdapter twitterFeedAdapter = new TwitterFeedAdapter(mContext, R.layout.feed_twitter_layout, lstTweetFeed, Constants.TWITTERFEED_LIST);
            lstTweetFeed.setAdapter(twitterFeedAdapter);
        }
    }


    @Override
    public void onClick(View v) {
        // Child 0 is the insider list and child 1 the Twitter list, the same order the
        // ExploreFragment flipper uses.
        switch (v.getId()) {
            case R.id.btnInsiderFlip:
                // visibility changes
                flipper.setDisplayedChild(0);
                break;

            case R.id.btnTwitterFlip:
                // visibility changes
                flipper.setDisplayedChild(1);
                break;

            default:
                break;
        }
    }

    public interface FragmentSelecteCallBack {
        public void setFragmentItem(int position);
    }

}
