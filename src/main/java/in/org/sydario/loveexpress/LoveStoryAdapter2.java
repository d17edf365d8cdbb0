/*
 * Backs the story ListView with three row kinds: plain text, image on the left and image on the
 * right. Callers empty it with clearList and then append stories in display order. Each image add
 * records the new row index in leftImageSet or rightImageSet, and getItemViewType answers from
 * those sets. getView inflates the layout for the row's kind once and caches its views in a
 * ViewHolder tag. It then fills the text, a cycling background colour and, when there is a file,
 * an image via ImageLoader.
 */
package in.org.sydario.loveexpress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import in.org.sydario.R;
import in.org.sydario.storage.LoveStoryData;

import java.util.ArrayList;
import java.util.TreeSet;

public class LoveStoryAdapter2 extends BaseAdapter {

	private Context mContext;

	private static final int TYPE_ITEM_TEXT = 0;
	private static final int TYPE_LEFT_IMAGE = 1;
	private static final int TYPE_RIGHT_IMAGE = 2;
	/**
	 * Must stay one more than the highest type value, because getViewTypeCount returns it and the
	 * ListView recycles views per type.
	 */
	private static final int TYPE_MAX_COUNT = TYPE_RIGHT_IMAGE + 1;

	private ArrayList<LoveStoryData> mData = new ArrayList<LoveStoryData>();
	/**
	 * Holds indices into mData, so it is only valid alongside that list; clearList empties all
	 * three together.
	 */
	private TreeSet<Integer> leftImageSet = new TreeSet<Integer>();
	private TreeSet<Integer> rightImageSet = new TreeSet<Integer>();

	private LayoutInflater mInflater;
	private ListView list;
	private ImageLoader imageLoader;

	public LoveStoryAdapter2(Context context, ListView listView) {
		mContext = context;
		imageLoader = new ImageLoader(mContext); 
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		list = listView;
	}

	/**
	 * Does not notify the list; the caller calls notifyDataSetChanged afterwards.
	 */
	public void clearList() {
		if (mData.size() > 0) {
			mData.clear();
		}
		if(leftImageSet.size() > 0) {
			leftImageSet.clear();
		}
		if(rightImageSet.size() > 0) {
			rightImageSet.clear();
		}
	}

	public void addItem(final LoveStoryData item) {
		mData.add(item);
		notifyDataSetChanged();
	}

	public void addLeftImageItem(final LoveStoryData item) {
		mData.add(item);
		// The new item's index is the size minus one, so the third item added is recorded as 2.
		leftImageSet.add(mData.size() - 1);
		notifyDataSetChanged();
	}

	public void addRightImageItem(final LoveStoryData item) {
		mData.add(item);
		rightImageSet.add(mData.size() - 1);
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// Left is checked before right; an index in neither set is a text row.
		return leftImageSet.contains(Integer.valueOf(position)) ? TYPE_LEFT_IMAGE
				: rightImageSet.contains(Integer.valueOf(position)) ? TYPE_RIGHT_IMAGE
						: TYPE_ITEM_TEXT;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public LoveStoryData getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		public TextView txtName;
		public TextView txtContent;
		public ImageView imgStory;
		public LinearLayout bgLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);
		System.out.println("getView " + position + " " + convertView
				+ " type = " + type);

		ViewHolder holder; 
		// A recycled convertView always has the same type as this row, so its tagged holder
		// matches the layout inflated here.
		if (convertView == null) {
			holder = new ViewHolder(); 

			switch (type) {

			case TYPE_ITEM_TEXT:
				convertView = mInflater.inflate(R.layout.story_item0_layout, null);
				holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
				holder.txtContent = (TextView) convertView.findViewById(R.id.txtContent);
				holder.bgLayout = (LinearLayout) convertView.findViewById(R.id.bgLayout);
				holder.imgStory = (ImageView) convertView.findViewById(R.id.imgStory);
				break;

			case TYPE_LEFT_IMAGE:
				convertView = mInflater.inflate(R.layout.story_item1_layout, null);
				holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
				holder.txtContent = (TextView) convertView.findViewById(R.id.txtContent);
				holder.bgLayout = (LinearLayout) convertView.findViewById(R.id.bgLayout);
				holder.imgStory = (ImageView) convertView.findViewById(R.id.imgStory);
				break;

			case TYPE_RIGHT_IMAGE:
				convertView = mInflater.inflate(R.layout.story_item2_layout, null);
				holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
				holder.txtContent = (TextView) convertView.findViewById(R.id.txtContent);
				holder.bgLayout = (LinearLayout) convertView.findViewById(R.id.bgLayout);
				holder.imgStory = (ImageView) convertView.findViewById(R.id.imgStory);
				break;

			default:
				break;
			}
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Cycles four colours by position: 0 gives colour_1, 1 gives colour_2, 2 gives colour_3
		// and 3 gives colour_4, then the cycle repeats. The detail screen uses the same mapping.
		int itemIndex = (position + 1) % 4;

		switch (itemIndex) {

		case 0:
			holder.bgLayout.setBackgroundResource(R.drawable.love_express_colour_4);
			break;

		case 1:
			holder.bgLayout.setBackgroundResource(R.drawable.love_express_colour_1);
			break;

		case 2:
			holder.bgLayout.setBackgroundResource(R.drawable.love_express_colour_2);
			break;

		case 3:
			holder.bgLayout.setBackgroundResource(R.drawable.love_express_colour_3);
			break;

		default:
			break;
		}

		LoveStoryData storyData = mData.get(position);

		if (storyData.getImageFile() != null && storyData.getImageFile().length() > 0 
				&& holder.imgStory != null) {
			// The view is tagged with the file name it is meant to show before the loader is asked
			// to display it.
			holder.imgStory.setTag(storyData.getImageFile());
			imageLoader.DisplayImage(storyData.getImageFile(), holder.imgStory);
		}

		holder.txtName.setText(storyData.getName());
		holder.txtContent.setText(storyData.getLoveStoryContent());

		return convertView;
	}

}
