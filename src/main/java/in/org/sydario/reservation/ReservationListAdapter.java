/*
 * Binds a list of reservation records to the rows of a list view, one record per row, filling five
 * text fields and shading rows alternately by position. Each row is inflated once from the layout
 * id given to the constructor, and a holder of its child views is stored as the view's tag so
 * recycled rows skip the lookups. The list passed in is held by reference and indexed directly by
 * position, so the adapter and the caller share it.
 */
package in.org.sydario.reservation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.org.sydario.R;
import in.org.sydario.storage.ReservationListData;

import java.util.ArrayList;

public class ReservationListAdapter extends ArrayAdapter<ReservationListData> {

	/**
	 * Layout inflated for every new row; it must contain mainLayout and the five text views looked
	 * up below, or the later setText and colour calls fail on null views.
	 */
	int resourceId;
	ArrayList<ReservationListData> formListData;
	Context mContext;

	/**
	 * Caches the child views of one inflated row so that a recycled row can reach them through its
	 * tag.
	 */
	static class ViewHolder {
		private TextView txtName, txtCity, txtStation, txtTravel, txtTime;
		private LinearLayout mainLayout;
	}

	public ReservationListAdapter(Context context, int textViewResourceId,
								  ArrayList<ReservationListData> objects) {
		super(context, textViewResourceId, objects);

		this.mContext = context;
		this.resourceId = textViewResourceId;
		this.formListData = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so the row is not attached here; the list view attaches
			// the returned view itself.
			convertView = inflater.inflate(resourceId, null);

			viewHolder = new ViewHolder();
			viewHolder.mainLayout = (LinearLayout) convertView.findViewById(R.id.mainLayout);
			viewHolder.txtName = (TextView) convertView.findViewById(R.id.txtName);
			viewHolder.txtCity = (TextView) convertView.findViewById(R.id.txtCity);
			viewHolder.txtStation = (TextView) convertView.findViewById(R.id.txtStation);
			viewHolder.txtTravel = (TextView) convertView.findViewById(R.id.txtTravel);
			viewHolder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);
			// The tag is the only link back to the holder, and the else branch relies on every
			// reused view having been built here.
			convertView.setTag(viewHolder);

		} else
			viewHolder = (ViewHolder) convertView.getTag();

		//Coloring Item on Odd/Even position
		if ((position % 2) == 0){
			// The colour is set on every call, not only at inflation, because a recycled row may
			// still carry the colour of the position it showed before; position 0 takes the even
			// colour and 1 the odd one.
			viewHolder.mainLayout.setBackgroundColor(Color.parseColor(mContext.getResources().getString(R.string.RESERVATIONLIST_ITEM_EVEN)));
		} else {
			viewHolder.mainLayout.setBackgroundColor(Color.parseColor(mContext.getResources().getString(R.string.RESERVATIONLIST_ITEM_ODD)));   
		}

		// Read from the list given to the constructor, so position must lie within its current
		// size.
		ReservationListData listData = formListData.get(position);
		viewHolder.txtName.setText(listData.getName());
		viewHolder.txtCity.setText(listData.getBoardingCity());
		viewHolder.txtStation.setText(listData.getBoardingStation());
		viewHolder.txtTravel.setText(listData.getDateOfTravel());
		viewHolder.txtTime.setText(listData.getShowTime());

		return convertView;
	}
}
