package unnamed;

/** Stands in for the host game's entry in the server's player list. */
public class ah {

	/** The player's name. */
	public String a;

	public ah(String name) {
		a = name;
	}

	/** The lower-cased name starts with the prefix. */
	public boolean a(String prefix) {
		return a.toLowerCase().startsWith(prefix);
	}
}
