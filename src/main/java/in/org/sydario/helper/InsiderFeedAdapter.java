/*
 * Fills each row of a list from InsideFeedData items: a title, the external link, a creation date
 * split into day, month and year, and a share button. New rows are inflated from the given layout,
 * and recycled rows are reused. A ViewHolder kept in each row's tag saves looking up the child
 * views again on every bind.
 */
package in.org.sydario.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import in.org.sydario.R;
import in.org.sydario.storage.InsideFeedData;
import in.org.sydario.utils.Constants;
import in.org.sydario.utils.Utilities;

import java.util.ArrayList;

/*----------------------------------------------
* This is custom adapter class for the insider feed list
*-----------------------------------------------
* */
public class InsiderFeedAdapter extends ArrayAdapter<InsideFeedData> {

    /**
     * mContext serves both the inflater service and sharing. resourceId is the row layout inflated
     * for each new row. formListData is the same list handed to the superclass, and getView reads
     * it by position.
     */
    Context mContext;
    int resourceId = 0;
    ArrayList<InsideFeedData> formListData = null;

    public InsiderFeedAdapter(Context context, int textViewResourceId,
                           ArrayList<InsideFeedData> objects) {
        super(context, textViewResourceId, objects);

        this.mContext = context;
        this.resourceId = textViewResourceId;
        this.formListData = objects;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        View rowView = convertView;

        // convertView is null only when the list has no recycled row to offer. In that case the
        // layout is inflated, and its child views are looked up once and stored in a new holder.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(resourceId, null);

            holder = new ViewHolder();

            holder.txtTitle = (TextView) rowView.findViewById(R.id.txtTitle);
            holder.txtDetails = (TextView) rowView
                    .findViewById(R.id.txtDetails);
            holder.txtDate = (TextView) rowView.findViewById(R.id.txtDate);
            holder.txtMonth = (TextView) rowView.findViewById(R.id.txtMonth);
            holder.txtYear = (TextView) rowView.findViewById(R.id.txtYear);
            holder.btnShare = (Button) rowView.findViewById(R.id.btnShare);

            // The holder is stored on the row so the else branch can reuse these lookups when this
            // row comes back recycled.
            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) rowView.getTag();
        }


        holder.txtTitle.setText(formListData.get(position).getTitle());
        holder.txtDetails.setText(formListData.get(position).getExternalLink());

        // The date is split on '-' and used only when it yields at least three parts. For example,
        // "12-05-2013" sets date "12", month "05" and year "2013". A string with no '-', or with
        // fewer parts, leaves the three fields untouched.
        String dateStr=formListData.get(position).getCreatedOn();

        if (dateStr.contains("-")){
            String [] dateList=dateStr.split("-");
            if (dateList.length>2){
                holder.txtDate.setText(dateList[0]);
                holder.txtMonth.setText(dateList[1]);
                holder.txtYear.setText(dateList[2]);
            }

        }


        // A new listener is set on every bind, replacing the one from the row's earlier position.
        // Because position is final, the listener can capture it and share the link from
        // Constants.INSIDEFEED_LIST at that same index.
        holder.btnShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Utilities.shareText(mContext, Constants.INSIDEFEED_LIST
                        .get(position).getExternalLink());
            }
        });

        return rowView;
    }

    class ViewHolder {
        TextView txtTitle, txtDetails,txtDate,txtMonth,txtYear;
        Button btnShare;
    }
}
