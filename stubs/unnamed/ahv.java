package unnamed;

/** Stands in for the host game's player; the server's part is an echo into the chat log. */
public class ahv {

	/** The net handler. */
	public NetHandler cl = new NetHandler();
	private final String name;
	private final ChatLog chat;

	public ahv(String name, ChatLog chat) {
		this.name = name;
		this.chat = chat;
		cl.c.add(new ah(name));
	}

	/** Sends a chat line to the server. */
	public void a(String line) {
		System.out.println("[send] " + line);
		chat.c().add(line);
		chat.a("<" + name + "> " + line);
	}
}
