/*
 * Tests KoreanInput in two ways: jamo fed straight to KoreanProcess, and key events sent through
 * Devices. The gui records each finished char as itself and each other key as its code in
 * brackets, so out shows both in the order they arrived.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Devices.ctrl;
import static unnamed.Devices.korean;
import static unnamed.Devices.shifted;
import static unnamed.Devices.tap;
import static unnamed.Devices.type;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

/** KoreanInput as a screen's input: what it hands its gui, finished chars with key code -1. */
public class KoreanInputTest {

	private final StringBuilder out = new StringBuilder();
	private final KoreanInput input = new KoreanInput();

	public KoreanInputTest() {
		input.gui = new vp() {
			@Override
			protected void a(char typedChar, int keyCode) {
				out.append(keyCode == -1 ? String.valueOf(typedChar) : "[" + keyCode + "]");
			}
		};
		// Devices.target is static, so it is taken over here from any chat test.
		Devices.target = () -> {
			while (Keyboard.next()) {
				input.handleKeyboardInput();
			}
		};
	}

	/** Committed, then "|", then what is still composing. */
	private String feed(String jamo) {
		for (char c : jamo.toCharArray()) {
			input.KoreanProcess(c);
		}
		return out + "|" + input.completeMessage();
	}

	private String compose(String jamo) {
		out.setLength(0);
		input.Clear();
		return feed(jamo);
	}

	@Test
	public void compositionRules() {
		assertEquals("|과", compose("ㄱㅗㅏ"));
		assertEquals("|닭", compose("ㄷㅏㄹㄱ"));
		assertEquals("달|가", compose("ㄷㅏㄹㄱㅏ"));
		// ㄸ cannot end a syllable, so it commits 가 and starts a new one.
		assertEquals("가|ㄸ", compose("ㄱㅏㄸ"));
		assertEquals("과|ㄸ", compose("ㄱㅗㅏㄸ"));
		assertEquals("가ㅓ|ㅓ", compose("ㄱㅏㅓㅓ"));
		// Clear drops the composing 한 without committing it, so out stays empty before ㄱ.
		compose("ㅎㅏㄴ");
		input.Clear();
		assertEquals("|ㄱ", feed("ㄱ"));
		korean(true);
		compose("");
		shifted(Keyboard.KEY_Y, 'Y');
		// The Shift press reaches the gui as its key code, 42, and the vowel ㅛ comes out as a
		// finished char.
		assertEquals("[42]ㅛ", out.toString());
	}

	@Test
	public void keysInFinishedCharsOutOtherKeysHandedOn() {
		Client client = new Client();
		// F11 is passed to the screen's client, so the gui needs one.
		input.gui.p = client;
		korean(true);
		out.setLength(0);
		type("gksr");
		tap(Keyboard.KEY_SPACE, ' ');
		// Space commits 한 and is then handed on as key 57.
		assertEquals("한[57]", out.toString());
		input.delete();
		assertEquals("", input.completeMessage());
		type("gks");
		input.delete();
		assertEquals("하", input.completeMessage());
		input.delete();
		input.delete();
		assertEquals("", input.completeMessage());
		input.copy("xy");
		type("gk");
		// The pasted text lands between 하 and the ㄴ typed next, and the Ctrl press leaves the mode
		// Korean.
		ctrl(Keyboard.KEY_V, '\26');
		type("s");
		assertEquals("하xyㄴ", input.completeMessage());
		assertTrue(input.isKorean());
		tap(Keyboard.KEY_F11, '\0');
		assertTrue(client.fullscreen);
	}
}
