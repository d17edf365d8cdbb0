/*
 * Array adapter over a shared list of stories. It keeps three row layout ids, an inflater and an
 * image loader, and declares three row view types, one per stored layout id.
 */
package in.org.sydario.loveexpress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.org.sydario.storage.LoveStoryData;

import java.util.ArrayList;

public class LoveStoryAdapter extends ArrayAdapter<LoveStoryData> {

	Context mContext;
	int resourceId0, resourceId1, resourceId2;
	private ArrayList<LoveStoryData> itemList;
	private LayoutInflater inflater;
	private ImageLoader imageLoader; 
	
	public LoveStoryAdapter(Context context, int resource1, int resource2, int resource0,
			ArrayList<LoveStoryData> objects) {
		// resource1 is the layout handed to ArrayAdapter. The list is kept by reference, so the
		// caller's later changes to it show through itemList.
		super(context, resource1, objects);
		mContext = context;
		resourceId1 = resource1;
		resourceId2 = resource2;
		resourceId0 = resource0;
		itemList = objects;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(mContext); 
	}

    @Override
    public int getViewTypeCount() {
        return 3;
    }
	
	class ViewHolder {
		TextView txtName;
		ImageView imgStory;
		LinearLayout bgLayout;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LoveStoryData ob = itemList.get(position);
		
        return convertView;
	}

}
