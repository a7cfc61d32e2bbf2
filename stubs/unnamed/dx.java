package unnamed;

import java.net.URI;
import java.net.URISyntaxException;

/** Stands in for the host game's link in a chat line. */
public class dx {

	private final String link;

	public dx(String link) {
		this.link = link;
	}

	/** The link text. */
	public String a() {
		return link;
	}

	/** Its URI, or null when the text is none. */
	public URI b() {
		try {
			return new URI(link);
		} catch (URISyntaxException e) {
			return null;
		}
	}
}
