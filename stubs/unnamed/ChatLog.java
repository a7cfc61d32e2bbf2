package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the host game's chat log. Its lines stand 9 pixels high and 320 wide, the newest
 * lowest, from 20 pixels above the window's bottom edge, moved up by the scroll.
 */
public class ChatLog {

	private static final Pattern LINK = Pattern.compile("https?://\\S+");
	final List<String> lines = new ArrayList<String>();
	private final List<String> sent = new ArrayList<String>();
	int scroll;

	/** Prints a line into the log. */
	public void a(String line) {
		System.out.println("[chat] " + line);
		lines.add(line);
	}

	/** The lines sent. */
	public List<String> c() {
		return sent;
	}

	/** Scrolls by a number of lines. */
	public void a(int by) {
		scroll = Math.max(0, Math.min(scroll + by, lines.size() - 1));
		System.out.println("[chat] scrolled to " + scroll);
	}

	/** Resets the scroll. */
	public void d() {
		scroll = 0;
	}

	/** The link of the line under the mouse, in the window's pixels with y counted from the bottom. */
	public dx a(int rawX, int rawY) {
		int index = lines.size() - 1 - scroll - (rawY - 20) / 9;
		if (rawX < 0 || rawX >= 320 || rawY < 20 || index < 0) {
			return null;
		}
		Matcher link = LINK.matcher(lines.get(index));
		return link.find() ? new dx(link.group()) : null;
	}
}
