package unnamed;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

/**
 * Stands in for the host game's client and its game loop: T opens the chat. Only main touches the
 * Display, so a client can be made without a window.
 */
public class Client {

	static final int WIDTH = 854, HEIGHT = 480;

	/** The chat log. */
	public ChatLog w = new ChatLog();
	/** The player. */
	public ahv h = new ahv("Player", w);
	/** The open screen, or null. */
	vp screen;
	boolean fullscreen;
	private final FontRenderer font = new FontRenderer();

	/** Shows a screen; null closes the open one. */
	public void a(vp next) {
		if (screen != null) {
			screen.e();
		}
		screen = next;
		if (next != null) {
			next.p = this;
			next.u = font;
			next.q = WIDTH;
			next.r = HEIGHT;
			next.c();
		}
	}

	/** True when the client handles the line itself: the stand-in handles none. */
	public boolean c(String line) {
		return false;
	}

	/** Switches fullscreen; the game loop applies it to the window. */
	public void j() {
		fullscreen = !fullscreen;
		System.out.println("[fullscreen] " + fullscreen);
	}

	/** Hands each keyboard event to the open screen, or opens the chat on T. */
	void keys() {
		while (Keyboard.next()) {
			if (screen != null) {
				screen.j();
			} else if (Keyboard.getEventKeyState() && Keyboard.getEventKey() == Keyboard.KEY_T) {
				a(new yf());
			}
		}
	}

	public static void main(String[] args) throws LWJGLException {
		Client client = new Client();
		Display.setDisplayMode(new DisplayMode(WIDTH, HEIGHT));
		Display.setTitle("chat");
		Display.create();
		long nextTick = System.nanoTime();
		while (!Display.isCloseRequested()) {
			client.keys();
			while (Mouse.next()) {
				if (client.screen != null) {
					client.screen.f();
				}
			}
			for (; System.nanoTime() - nextTick >= 0; nextTick += 50000000L) {
				if (client.screen != null) {
					client.screen.a();
				}
			}
			if (client.screen != null) {
				client.screen.a(Mouse.getX(), HEIGHT - Mouse.getY() - 1, 0F);
			}
			if (Display.isFullscreen() != client.fullscreen) {
				Display.setFullscreen(client.fullscreen);
			}
			Display.update();
			Display.sync(60);
		}
		Display.destroy();
	}
}
