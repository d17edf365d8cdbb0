/*
 * Inflates the trailer tab and makes its picture the only clickable view, with the fragment itself
 * as the click handler.
 */
package in.org.sydario.fragment.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import in.org.sydario.R;
import in.org.sydario.utils.Links;

/**
 * View Trailer tab: the trailer picture; a tap opens the trailer's video in the browser.
 */
public class ViewTrailerFragment extends Fragment implements View.OnClickListener {
	
	@Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		final View view = inflater.inflate(R.layout.fragment_viewtrailer, container, false);  
		final ImageView fragTrailer = (ImageView) view.findViewById (R.id.fragTrailer);
		fragTrailer.setOnClickListener (this);
		return view;  
    } 

	@Override
	public void onClick(View v) {
		// Every click lands here, so the view argument is not checked.
		final Intent mIntent = new Intent (Intent.ACTION_VIEW, Uri.parse (Links.trailerVideoLink));
		startActivity (mIntent);
	}

}
