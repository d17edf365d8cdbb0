/*
 * Shows the activity zone page, which acts as a launcher for three other activities. onCreateView
 * inflates the layout and registers this fragment as the shared click listener on three buttons,
 * and onClick picks the activity to start from the clicked view's id. The context used to build
 * each Intent is captured in onCreate, which runs before the view exists and before any click can
 * arrive.
 */
package in.org.sydario.fragment.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import in.org.sydario.R;
import in.org.sydario.loveexpress.LoveExpressSplash;
import in.org.sydario.puzzle.PuzzleLandingActivity;
import in.org.sydario.reservation.ReservationFormActivity;

public class ActivityZoneFragment extends Fragment implements View.OnClickListener {
	
	private Context mContext;
	
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        // Stored once here; onClick uses it as the source for every explicit Intent it builds.
        mContext = getActivity ();
    }
	
	@Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
		final View view = inflater.inflate(R.layout.fragment_activityzone, container, false);  
		initView (view);
		return view;  
    } 
	
	/**
	 * Each lookup expects the id to be in fragment_activityzone; a missing id gives null and the
	 * following setOnClickListener call would throw.
	 */
	private void initView (View view) {
		
		final Button btnLoveExpress = (Button) view.findViewById (R.id.btnLoveExpress);
		btnLoveExpress.setOnClickListener (this);
	    
		final Button btnPuzzle = (Button) view.findViewById (R.id.btnPuzzle);
		btnPuzzle.setOnClickListener (this);
			
		final Button btnReservationList = (Button) view.findViewById (R.id.btnReservationList);
		btnReservationList.setOnClickListener (this);
	
	}

	@Override
	public void onClick(View v) {
		// One listener serves all three buttons, so the view id alone decides which activity
		// starts; any other view sent here falls through to default and does nothing.
		switch(v.getId()) {
		
				case R.id.btnReservationList:
					final Intent mIntent = new Intent (mContext, ReservationFormActivity.class);
			        startActivity (mIntent);
			        break;
				
				case R.id.btnLoveExpress:
					final Intent mIntentLoveExp = new Intent (mContext, LoveExpressSplash.class);
			        startActivity (mIntentLoveExp);
			        break;
			        
				case R.id.btnPuzzle:
					final Intent mIntentPuzzle = new Intent (mContext, PuzzleLandingActivity.class);
			        startActivity (mIntentPuzzle);
			        break;
				
				default: break;
		}
		
	}

}
