/*
 * Holds a numeric status code and a message from a response.
 */
package in.org.sydario.storage;

public class StatusResponseData {

	private int status;
	private String message;

	// ********************** Setter Method ************************
	public void setStatus(int status) {
		this.status = status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	// ********************** Getter Method ************************
	public boolean isSuccess(){
		// Only a status of exactly 1 counts as success; 0, 2 or -1 all read false, as does a
		// status never set.
		return (status == 1) ? true : false;
	}

	public String getMessage(){
		return message;
	}

}
