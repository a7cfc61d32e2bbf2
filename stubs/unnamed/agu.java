package unnamed;

/**
 * Stands in for the host game's text field: its text, cursor and word editing. It is not drawn, so
 * its drawing flags, blink tick and focus click do nothing.
 */
public class agu {

	private String text = "";
	private int cursor;
	private int maxLength = 32;

	public agu(FontRenderer font, int x, int y, int width, int height) {
	}

	/** Sets the max length. */
	public void f(int length) {
		maxLength = length;
	}

	public void a(boolean on) {
	}

	public void b(boolean on) {
	}

	public void c(boolean on) {
	}

	/** Sets the text, the cursor at its end. */
	public void a(String s) {
		text = s.length() > maxLength ? s.substring(0, maxLength) : s;
		cursor = text.length();
	}

	/** The text. */
	public String b() {
		return text;
	}

	/** The cursor. */
	public int h() {
		return cursor;
	}

	public void a() {
	}

	public void a(int mouseX, int mouseY, int mouseButton) {
	}

	/** The start of the n-th word from the cursor; negative counts back. */
	public int c(int n) {
		int i = cursor;
		for (; n < 0; n++) {
			while (i > 0 && text.charAt(i - 1) == ' ') i--;
			while (i > 0 && text.charAt(i - 1) != ' ') i--;
		}
		for (; n > 0; n--) {
			while (i < text.length() && text.charAt(i) != ' ') i++;
			while (i < text.length() && text.charAt(i) == ' ') i++;
		}
		return i;
	}

	/** Deletes n words from the cursor; negative deletes before it. */
	public void a(int n) {
		b(c(n) - cursor);
	}

	/** Deletes n chars from the cursor; negative deletes before it. */
	public void b(int n) {
		int from = Math.max(0, Math.min(cursor, cursor + n));
		int to = Math.min(text.length(), Math.max(cursor, cursor + n));
		text = text.substring(0, from) + text.substring(to);
		cursor = from;
	}

	/** Writes at the cursor, the allowed characters only, up to the max length. */
	public void b(String s) {
		StringBuilder allowed = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (xn.a.indexOf(c) >= 0) {
				allowed.append(c);
			}
		}
		int room = maxLength - text.length();
		String written = allowed.length() > room ? allowed.substring(0, room) : allowed.toString();
		text = text.substring(0, cursor) + written + text.substring(cursor);
		cursor += written.length();
	}
}
