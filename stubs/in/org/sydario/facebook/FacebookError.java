/*
 * STAND-IN for Facebook's SDK error type.
 */
package in.org.sydario.facebook;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
