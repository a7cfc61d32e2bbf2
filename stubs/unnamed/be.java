package unnamed;

import org.lwjgl.input.Keyboard;

/** Stands in for the host game's confirm screen: Y or Enter answers yes, N or Esc no. */
public class be extends vp {

	private final vp asker;
	private final String text;
	private final int id;

	public be(vp asker, vp parent, String text, int id, dx link) {
		this.asker = asker;
		this.text = text;
		this.id = id;
	}

	@Override
	protected void a(char typedChar, int keyCode) {
		if (keyCode == Keyboard.KEY_Y || keyCode == Keyboard.KEY_RETURN) {
			asker.a(true, id);
		} else if (keyCode == Keyboard.KEY_N || keyCode == Keyboard.KEY_ESCAPE) {
			asker.a(false, id);
		}
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		b(u, "Open " + text + "? (Y/N)", 4, 4, 0xffffff);
	}
}
