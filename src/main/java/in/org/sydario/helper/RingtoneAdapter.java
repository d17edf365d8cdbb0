/*
 * Shows each RingToneData item as one row holding only its ringtone title. New rows are inflated
 * from the given layout, and recycled rows are reused through a ViewHolder stored in the row's
 * tag.
 */
package in.org.sydario.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.org.sydario.R;
import in.org.sydario.storage.RingToneData;
import in.org.sydario.utils.AsyncImageLoader;

import java.util.ArrayList;

public class RingtoneAdapter extends ArrayAdapter<RingToneData> {

    Context mContext;
    int resourceId = 0;
    ArrayList<RingToneData> formListData = null;
    AsyncImageLoader asyncImgLoader = new AsyncImageLoader();

    public RingtoneAdapter(Context context, int textViewResourceId,
                           ArrayList<RingToneData> objects) {
        super(context, textViewResourceId, objects);

        this.mContext = context;
        this.resourceId = textViewResourceId;
        this.formListData = objects;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View rowView = convertView;

        // A new row gets the layout and a holder for its title view. A recycled row hands back the
        // holder saved in its tag.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(resourceId, null);

            holder = new ViewHolder();

            holder.txtSongName = (TextView) rowView.findViewById(R.id.txtSongName);


            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) rowView.getTag();
        }



        // This runs for new and recycled rows alike, so a reused row shows the title of the item
        // at its current position rather than its earlier one.
        holder.txtSongName.setText(formListData.get(position)
                .getRingtoneTitle());

        return rowView;
    }

    class ViewHolder {
        TextView txtSongName;

    }

}
