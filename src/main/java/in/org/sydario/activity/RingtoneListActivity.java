/*
 * Shows a fixed list of eight ringtones and opens a subscription page in the device browser for
 * the one tapped. loadlist fills the list before the adapter is built from it. The click position
 * indexes the same list to pick the id placed in the page's query string.
 */
package in.org.sydario.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import in.org.sydario.R;
import in.org.sydario.helper.RingtoneAdapter;
import in.org.sydario.storage.RingToneData;

import java.util.ArrayList;

public class RingtoneListActivity extends Activity implements
		OnItemClickListener {

	/**
	 * Shared by the adapter and onItemClick, so item positions line up with these entries.
	 */
	private ArrayList<RingToneData> list = new ArrayList<RingToneData>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ringtone_list);
		initView();
	}

	private void initView() {
		// Must run before the adapter is created so the adapter sees all entries.
		loadlist();
		ListView lstRingTone = (ListView) findViewById(R.id.lstRingTone);
		lstRingTone.setOnItemClickListener(this);
		RingtoneAdapter adapter = new RingtoneAdapter(this,
				R.layout.ringtone_list_item, list);
		lstRingTone.setAdapter(adapter);
	}

	private void loadlist() {
		// A new object is made for each entry; reusing a single instance would leave every row
		// holding the last title and id.
		RingToneData ringtone = new RingToneData();
		ringtone.setRingtoneTitle("One Two Three Four");
		ringtone.setRingtoneId("1837241");
		list.add(ringtone);

		ringtone = new RingToneData();
		ringtone.setRingtoneTitle("Titli");
		ringtone.setRingtoneId("1855374");
		list.add(ringtone);

		ringtone = new RingToneData();
		ringtone.setRingtoneTitle("Tera Rastaa Chhodoon Na");
		ringtone.setRingtoneId("1855376");
		list.add(ringtone);

		ringtone = new RingToneData();
		ringtone.setRingtoneTitle("Kashmir Main Tu Kanyakumari");
		ringtone.setRingtoneId("1855378");
		list.add(ringtone);

		ringtone = new RingToneData();
		ringtone.setRingtoneTitle("Ready Steady Po");
		ringtone.setRingtoneId("1855379");
		list.add(ringtone);

		ringtone = new RingToneData();
		ringtone.setRingtoneTitle("Chennai Express");
		ringtone.setRingtoneId("1855381");
		list.add(ringtone);

		ringtone = new RingToneData();
		ringtone.setRingtoneTitle("Titli Dubstep Version");
		ringtone.setRingtoneId("1855384");
		list.add(ringtone);

		ringtone = new RingToneData();
		ringtone.setRingtoneTitle("Chennai Express (Mashup)");
		ringtone.setRingtoneId("1855386");
		list.add(ringtone);
	}

	/* This will open the link url in the webbrowser of device. */
	private void openWebBrowser(String url) {
		if (url != null) {
			// The only caller here already passes an http URL, so this prefix is not added for it.
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "http://" + url;
			}
			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(myIntent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The id is appended as the contid query value; the position comes straight from the list
		// the adapter shows.
		String ringtoneId = list.get(position).getRingtoneId();
		openWebBrowser("http://203.0.113.10/hungamaone/subscription/ctc/?contid="
				+ ringtoneId + "&aff_id=955");

	}
}
