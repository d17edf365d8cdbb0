/*
 * Binds each Integer in the list to the ImageView of a recycled grid cell. A ViewHolder stored as
 * the cell's tag means findViewById runs only when a cell view is first inflated.
 */
package in.org.sydario.puzzle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import in.org.sydario.R;

import java.util.ArrayList;

/**
 * Grid adapter that shows one image resource per cell.
 */
public class PuzzleListAdapter extends ArrayAdapter<Integer> {

	Context mContext;
	/**
	 * Despite the constructor parameter's name, this value is inflated as the whole cell layout.
	 */
	int resourceId = 0;
	ArrayList<Integer> formListData = null;

	public PuzzleListAdapter(Context context, int textViewResourceId,
			ArrayList<Integer> objects) {
		super(context, textViewResourceId, objects);

		this.mContext = context;
		this.resourceId = textViewResourceId;
		this.formListData = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		View rowView = convertView;

		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(resourceId, null);

			holder = new ViewHolder();
			holder.imageItem = (ImageView) rowView.findViewById(R.id.imageItem);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		// position indexes the same list the superclass holds, so it must lie between 0 and
		// getCount() minus one.
		holder.imageItem.setImageResource(formListData.get(position));

		return rowView;
	}

	class ViewHolder {
		ImageView imageItem;
	}
}
