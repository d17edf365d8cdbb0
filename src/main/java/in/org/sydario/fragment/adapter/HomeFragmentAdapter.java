/*
 * Supplies a view pager with a fixed set of five pages. getItem builds a new page fragment for
 * each position from 0 to 4, and getPageTitle returns the matching title string from resources
 * through the Context given at construction. getCount and both switch statements share the same
 * position order, so adding, removing or reordering a page means changing all three together.
 */
package in.org.sydario.fragment.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import in.org.sydario.R;
import in.org.sydario.fragment.view.ActivityZoneFragment;
import in.org.sydario.fragment.view.DownloadWallpapersFragment;
import in.org.sydario.fragment.view.ExploreFragment;
import in.org.sydario.fragment.view.LatestFeedsFragment;
import in.org.sydario.fragment.view.ViewTrailerFragment;

public class HomeFragmentAdapter extends FragmentPagerAdapter {
	
	/**
	 * Used only by getPageTitle to reach the string resources.
	 */
	private Context mContext;
	private FragmentManager fragManager;
	
	public HomeFragmentAdapter(FragmentManager fm, Context ctx) {
		
		super(fm);
		mContext = ctx;
		fragManager = fm;
		
	}
	
	/**
	 * The value 5 means the pager asks only for positions 0 to 4, which are exactly the cases
	 * handled in getItem and getPageTitle.
	 */
	@Override
	public int getCount() {
		
		// Get the number of fragments to render
		return 5;
		
	}

	/**
	 * FragmentPagerAdapter calls this only when it has no fragment for the position in its
	 * FragmentManager, so each call returns a fresh instance.
	 */
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		
		switch (position) {
        case 0:
            // Explore menu
        	fragment = new ExploreFragment ();
            break;
       
        case 1:
        	// Download Wallpapers
        	fragment = new DownloadWallpapersFragment ();
            break;
        
        case 2:
          	// View Trailer
        	fragment = new ViewTrailerFragment ();
            break;
            
        case 3:
        	// Activity Zone
        	fragment = new ActivityZoneFragment ();
			break;
		
		case 4:
			// Latest Feeds
	    	fragment = new LatestFeedsFragment ();
	        break;
			
		// Falls back to the Explore page so an out-of-range position still yields a non-null
		// fragment.
		default:
            fragment = new ExploreFragment ();

    }
		return fragment;
	}
	
	@Override
    public CharSequence getPageTitle(int position) {  
		
		// Starts empty, so any position outside 0 to 4 gets an empty title rather than null.
		String title = "";
        switch (position) {  
        case 0:   
        	title = mContext.getResources ().getString (R.string.explore_txt);
            break;       
        case 1:  
        	title = mContext.getResources ().getString (R.string.downloadwallpapers_txt);
        	break;         
        case 2:  
    	    title = mContext.getResources ().getString (R.string.viewtrailer_txt);
            break;                
        case 3:  
        	title = mContext.getResources ().getString (R.string.activityzone_txt);
            break;       
        case 4:
        	title = mContext.getResources ().getString (R.string.latestfeeds_txt);
            break;
       
        }          
       
        return title;  
       
    }

}
