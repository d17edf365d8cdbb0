/*
 * Holds a ringtone's title and id, both strings, with no checks; unset fields read as null.
 */
package in.org.sydario.storage;

public class RingToneData {

	private String title, id;

	// ********************** Setter Method ********************

	public void setRingtoneTitle (String title) {
		this.title=title;
	}

	public void setRingtoneId (String id) {
		this.id=id;
	}


	// ********************** Getter Method **********************

	public String getRingtoneTitle () {
		return title;
	}

	public String getRingtoneId () {
		return id;
	}
}
