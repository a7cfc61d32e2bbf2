package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the host game's network handler: the players on the server. */
public class NetHandler {

	/** The players, as {@link ah}. */
	public List c = new ArrayList();
}
