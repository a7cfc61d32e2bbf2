package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * The chat's IME, written on KoreanInput: its gui is a screen of the IME's own that records what
 * KoreanInput hands back.
 */
public class KoreanIME {

	private final KoreanInput input = new KoreanInput();
	/** 2 when a finished char was handed back, 1 for any other key, 0 for nothing. */
	private int result;
	private char completedChar;

	public KoreanIME() {
		input.gui = new vp() {
			@Override
			protected void a(char typedChar, int keyCode) {
				if (keyCode == -1) {
					completedChar = typedChar;
					result = 2;
				} else {
					result = 1;
				}
			}
		};
	}

	/**
	 * Runs KoreanInput on the current keyboard event. A press with left Ctrl held is handed on, since
	 * the chat copies and pastes its own line.
	 */
	public int handleKeyboardInput() {
		result = 0;
		input.handleKeyboardInput();
		return Keyboard.getEventKeyState() && Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) ? 1 : result;
	}

	public char getCompiling() {
		return input.getCompiling();
	}

	public char getCompletedChar() {
		return completedChar;
	}

	public void Clear() {
		input.Clear();
	}

	/** '&' before a colour or format code becomes the game's colour sign. */
	public String ProcessColorChar(String s) {
		return s.replaceAll("&([0-9a-fk-or])", "\u00a7$1");
	}

	public String GetClipboardText() {
		return input.paste();
	}

	public void SetClipboardText(String s) {
		input.copy(s);
	}

	public char getModeChar() {
		return input.isKorean() ? '한' : '영';
	}
}
