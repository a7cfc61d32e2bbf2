package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stands in for the host game's font renderer: it prints each string drawn where it differs from the last one there. */
public class FontRenderer {

	/** The last string drawn at each "x,y". */
	final Map<String, String> drawn = new HashMap<String, String>();

	public void draw(String s, int x, int y, int colour) {
		if (!s.equals(drawn.put(x + "," + y, s))) {
			System.out.println("[draw] " + s);
		}
	}
}
