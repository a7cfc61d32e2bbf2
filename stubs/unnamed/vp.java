package unnamed;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** Stands in for the host game's screen base class: only the members the chat calls. */
public class vp {

	/** The client that shows this screen. */
	public Client p;
	/** The font renderer. */
	public FontRenderer u;
	/** Width. */
	public int q;
	/** Height. */
	public int r;

	/** Opened. */
	public void c() {
	}

	/** Closed. */
	public void e() {
	}

	/** Ticked 20 times a second. */
	public void a() {
	}

	/** Draws the screen. */
	public void a(int mouseX, int mouseY, float partialTicks) {
	}

	/** Clicked. */
	protected void a(int mouseX, int mouseY, int mouseButton) {
	}

	/** Takes the current keyboard event. */
	public void j() {
		if (Keyboard.getEventKeyState()) {
			if (Keyboard.getEventKey() == Keyboard.KEY_F11) {
				p.j();
			} else {
				a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
			}
		}
	}

	/** A key press; Esc closes the screen. */
	protected void a(char typedChar, int keyCode) {
		if (keyCode == Keyboard.KEY_ESCAPE) {
			p.a(null);
		}
	}

	/** Takes the current mouse event; the window's pixels are the screen's, y counted from the top. */
	public void f() {
		if (Mouse.getEventButtonState()) {
			a(Mouse.getEventX(), r - Mouse.getEventY() - 1, Mouse.getEventButton());
		}
	}

	/** Fills a rectangle: the stand-in draws no pixels. */
	protected void a(int left, int top, int right, int bottom, int colour) {
	}

	/** Draws a string. */
	public void b(FontRenderer font, String s, int x, int y, int colour) {
		font.draw(s, x, y, colour);
	}

	/** A Shift key is held. */
	protected static boolean m() {
		return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
	}

	/** The answer of a confirm screen that this screen opened. */
	public void a(boolean yes, int id) {
	}
}
