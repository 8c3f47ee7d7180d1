/* Stand-in of the UC game SDK (a sign-in and billing service, not rebuilt here): only what UCHandler calls. See README. */
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
	public UCFloatButtonCreateException(String message) {
		super(message);
	}
}
