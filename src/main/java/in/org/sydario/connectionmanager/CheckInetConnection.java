package in.org.sydario.connectionmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Static helpers that report network availability without blocking.
 */
public class CheckInetConnection {
	/**
	 * Checks the network connection without blocking.
	 * Does the check only for a 3g/WIFI connection
	 * 
	 * @param ctx
	 *            source context
	 */
	public static boolean checkConn(Context ctx) {
		boolean connected = false;
		ConnectivityManager conMgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True when mobile or WiFi is connected. A device without one of them has no info for it.
		NetworkInfo mobileInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
				|| (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
			connected = true;
		} else if (mobileInfo != null && mobileInfo.getState() != NetworkInfo.State.DISCONNECTED
				&& wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.DISCONNECTED) {
		}
		return connected;
	}

	/**
	 * Checks the network connection without blocking for
	 * any type of connections including 3g/WIFI
	 * 
	 * @param ctx
	 *            source context
	 */
	public static boolean checkAllCon(Context ctx) {
		boolean connected = false;
		// return value
		ConnectivityManager mConnectivity = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager mTelephony = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Skip if no connection, or background data disabled
		NetworkInfo info = mConnectivity.getActiveNetworkInfo();
		// No active network, or background data turned off, means no connection, whatever the
		// network type.
		if (info == null || mConnectivity.getBackgroundDataSetting() == false) {
			return false;
		}
		// Only report connected for a WiFi or mobile network
		int netType = info.getType();
		int netSubtype = info.getSubtype();
		// Only WiFi and mobile networks count; any other active type returns false.
		if (netType == ConnectivityManager.TYPE_WIFI
				|| netType == ConnectivityManager.TYPE_MOBILE) {
			connected = info.isConnected();

		} else if (netType == ConnectivityManager.TYPE_MOBILE
				&& netSubtype == TelephonyManager.NETWORK_TYPE_UMTS
				&& !mTelephony.isNetworkRoaming()) {
			connected = info.isConnected();
		}
		return connected;
	}
}
