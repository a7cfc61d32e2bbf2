package unnamed;

/** Stands in for the host game's list of the characters allowed in chat. */
public class xn {

	/** Printable ASCII, space included. */
	public static final String a;

	static {
		StringBuilder chars = new StringBuilder();
		for (char c = ' '; c <= '~'; c++) {
			chars.append(c);
		}
		a = chars.toString();
	}
}
