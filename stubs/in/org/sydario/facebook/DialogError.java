/*
 * STAND-IN for Facebook's SDK dialog error type.
 */
package in.org.sydario.facebook;

public class DialogError extends Throwable {

	public DialogError(String message) {
		super(message);
	}
}
