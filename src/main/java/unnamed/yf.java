/*
 * Chat input screen: j routes key presses through a KoreanIME, and its return value decides
 * whether the key also reaches a(char, int) or a completed char is appended. message holds the
 * typed line, capped at 95 chars in most paths, while the char still composing is drawn after it
 * and joined to message before Up, copy or paste act. Enter passes the trimmed line to p.c and,
 * when that returns false, to p.h.a after colour processing. The text field a backs history
 * stepping and name completion, and a link clicked in chat opens a confirmation screen whose
 * answer returns through a(boolean, int).
 */
package unnamed;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class yf extends vp {

	/**
	 * Text saved from a when history leaves the slot past the last entry, and restored on return
	 * to it.
	 */
	private String historyDraft = "";
	/**
	 * Position in p.w.c(); a value equal to its size means the draft slot.
	 */
	private int historyIndex = -1;
	/**
	 * True once d has found matches; later calls cycle through completionMatches instead of
	 * searching again.
	 */
	private boolean completing = false;
	private String completionPrefix = "";
	private String completionPrefixLower = "";
	private int completionIndex = 0;
	private List completionMatches = new ArrayList();
	private URI clickedUri = null;

	protected agu a;
	private String initialText = "";
	protected String message = "";
	/**
	 * Counts calls to a(); drives the cursor blink in the render method.
	 */
	private int updateCounter = 0;
	private KoreanIME ime = new KoreanIME();
	/**
	 * Last line sent with Enter; static, so Up can recall it in a later instance of the screen.
	 */
	private static String mPrevString = null;
	/**
	 * Line saved by the first Up, then restored and cleared by Down.
	 */
	private String mCurrentString = null;

	
	public yf() {

	}

	public yf(String text) {
		initialText = text;
		message = text;
	}
	public void c() {
		Keyboard.enableRepeatEvents(true);
		// Starting at the draft slot means the first step back shows the newest entry.
		historyIndex = p.w.c().size();
		a = new agu(u, 4, r - 12, q - 4, 12);
		a.f(100);
		a.a(false);
		a.b(true);
		a.a(initialText);
		a.c(false);
	}

	public void e() {
		Keyboard.enableRepeatEvents(false);
		p.w.d();
	}

	public void a() {
		a.a();
		++updateCounter;
	}
	
	public void j() {
		if (Keyboard.getEventKeyState()) {
			// F11 is handled before the IME sees the key.
			if (Keyboard.getEventKey() == Keyboard.KEY_F11) {
				p.j();
				return;
			}
			// 1 sends the key on to a(char, int) after committing any composing char within the
			// cap; 2 appends the IME's completed char.
			int ret = ime.handleKeyboardInput();
			if (ret == 1) {
				if(ime.getCompiling() > '\0') {
					if (message.length() < 95)
						message += ime.getCompiling();
					ime.Clear();
				}
				
				this.a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
			}
			if(ret == 2)
			{
				if (message.length() < 95)
					message += ime.getCompletedChar();
			}
		} else {
			// Releases still go to the IME, but their result is ignored.
			ime.handleKeyboardInput();
		}
	}

	// IF KEYCODE IS PRESSIED.
	// char typedChar = puressed char, keyCode = keyboard key code
	@Override
	protected void a(char typedChar, int keyCode) {
		// IF KEY IS ESC
		if (keyCode == Keyboard.KEY_ESCAPE) {
			p.a(null);
			return;
		}

		// IF KEY IS ENTER
		if (keyCode == Keyboard.KEY_RETURN) {
			String s = message.trim();
			if (s.length() > 0) {
				if (!p.c(s)) {
					// mPrevString keeps the text from before ProcessColorChar, so Up recalls what
					// was typed.
					mPrevString = s;
					s = ime.ProcessColorChar(s);
					p.h.a(s);				
				}
			}
			// Reached for every Enter, even with an empty line, just as Esc does.
			p.a(null);
			return;
		}
		
		// IF KEY IS ARROW_KEY_UP
		if(keyCode == Keyboard.KEY_UP) {
			// Only one line is remembered, so repeated Up presses show the same text.
			if(mPrevString != null) {
				if(ime.getCompiling() > '\0') {
					if (message.length() < 95)
						message += ime.getCompiling();
					ime.Clear();
				}
					
				// Only the first Up since the last Down saves the draft, so repeated presses don't
				// overwrite it with the recalled line.
				if(mCurrentString == null) {
					mCurrentString = message;	
				}
				
				message = mPrevString;
			}
			return;
		}
		
		if(keyCode == Keyboard.KEY_DOWN) {
			if(mCurrentString != null) {
				// Down discards the composing char instead of committing it.
				ime.Clear();
				message = mCurrentString;
				mCurrentString = null;
			}
			return;
		}
		
		if(keyCode == Keyboard.KEY_V && (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL))) {
			// Unlike typing, the paste is appended whole and the line is cut back to 95 chars
			// afterwards.
			String data = ime.GetClipboardText();
			if(data != null) {
				if(ime.getCompiling() > '\0') {
					message += ime.getCompiling();
					ime.Clear();
				}
				message += data;
				if(this.message.length() > 95)
					this.message = this.message.substring(0,95);
			}
			return;
		} 
		if(keyCode == Keyboard.KEY_C && (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL))) {
			// Commit the composing char, within the cap, so the copy includes it.
			if(ime.getCompiling() > '\0') {
				if (message.length() < 95)
					message += ime.getCompiling();
				ime.Clear();
			}
			
			if(this.message.length() > 0)
				ime.SetClipboardText(this.message);
			
			return;
		}

		// DELETE INPUTED STRING
		if (keyCode == Keyboard.KEY_BACK && message.length() > 0)
			message = message.substring(0, message.length() - 1);
		
		// Chars above space are taken as they are; space and control chars are taken only if
		// allowedCharacters holds them.
		if (allowedCharacters.indexOf(typedChar) >= 0 || typedChar > ' ') {
			// IF SENTEX MESSAGE LENGTH LESS THEN 95
			if (message.length() < 95) {
				message += typedChar;
			}
		}
	}

	@Override
	public void f() {
		super.f();
		// Wheel deltas are cut to one step each way, so 120 becomes 1, and then multiplied by 7
		// when m() is false.
		int i = Mouse.getEventDWheel();

		if (i != 0) {
			if (i > 1) {
				i = 1;
			}

			if (i < -1) {
				i = -1;
			}

			if (!m())
				i *= 7;

			p.w.a(i);
		}
	}

	// MOUSE CLICK
	// button 0 - left click
	@Override
	protected void a(int mouseX, int mouseY, int mouseButton) {
		if (mouseButton == 0) {

			// Uses the raw Mouse position, not the mouseX and mouseY passed in.
			dx chatclickdata = p.w.a(
					Mouse.getX(), Mouse.getY());
			if (chatclickdata != null) {
				URI uri = chatclickdata.b();
				if (uri != null) {
					clickedUri = uri;
					// This 0 is the id that comes back in a(boolean, int).
					p.a(new be(this, this,
							chatclickdata.a(), 0, chatclickdata));
					// A link click ends here, so neither a nor the parent sees it.
					return;
				}
			}
		}

		a.a(mouseX, mouseY, mouseButton);
		super.a(mouseX, mouseY, mouseButton);
	}

	public void a(boolean yes, int id) {
		if (id == 0) {
			if (yes) {
				try {
					// Reflection leaves no compile-time link to Desktop; a missing class or a
					// browse error lands in the catch, and clickedUri is still cleared afterwards.
					Class desktopClass = Class.forName("java.awt.Desktop");
					Object desktop = desktopClass.getMethod("getDesktop").invoke(null);
					desktopClass.getMethod("browse", URI.class).invoke(desktop, clickedUri);
				} catch (Throwable throwable) {
					throwable.printStackTrace();
				}
			}

			clickedUri = null;
			p.a(this);
		}
	}

	/**
	 * The first call takes the text of a from index a.c(-1) on as the prefix and collects entries
	 * whose a() accepts its lowercase form. Each call then puts the next match into a and wraps to
	 * 0, so with 3 matches the calls go 0, 1, 2, 0.
	 */
	public void d() {
		if (!completing) {
			int i = a.c(-1);
			if (a.h() - i < 1) {
				return;
			}
			completionMatches.clear();
			completionPrefix = a.b().substring(i);
			completionPrefixLower = completionPrefix.toLowerCase();
			for (Iterator iterator = ((ahv) p.h).cl.c
					.iterator(); iterator.hasNext();) {
				ah guiplayerinfo = (ah) iterator
						.next();
				if (guiplayerinfo.a(completionPrefixLower)) {
					completionMatches.add(guiplayerinfo);
				}
			}

			// With no matches, completing stays false, so the next call searches again.
			if (completionMatches.size() == 0) {
				return;
			}
			completing = true;
			completionIndex = 0;
			a.b(i - a.h());
		} else {
			a.a(-1);
			if (completionIndex >= completionMatches.size()) {
				completionIndex = 0;
			}
		}

		// All names are listed through p.w.a only when there is more than one.
		if (completionMatches.size() > 1) {
			StringBuilder stringbuilder = new StringBuilder();
			for (Iterator iterator1 = completionMatches.iterator(); iterator1
					.hasNext();) {
				ah guiplayerinfo1 = (ah) iterator1
						.next();
				if (stringbuilder.length() > 0) {
					stringbuilder.append(", ");
				}
				stringbuilder.append(guiplayerinfo1.a);
			}

			p.w.a(stringbuilder.toString());
		}

		a
				.b(((ah) completionMatches
						.get(completionIndex++)).a);
	}

	/**
	 * Moves through p.w.c(), where index == size is the draft slot. With size 3 at 3, step -1 goes
	 * to 2: the current text is saved as the draft and entry 2 is shown. Going +1 from 2 brings
	 * the draft back.
	 */
	public void a(int step) {
		// The target is clamped to 0..size, so stepping back at 0 changes nothing.
		int i = historyIndex + step;
		int j = p.w.c().size();
		if (i < 0) {
			i = 0;
		}

		if (i > j) {
			i = j;
		}

		if (i == historyIndex) {
			return;
		}

		if (i == j) {
			historyIndex = j;
			a.a(historyDraft);
			return;
		}

		if (historyIndex == j) {
			historyDraft = a.b();
		}

		a.a((String) p.w.c().get(i));
		historyIndex = i;
	}

	private static final String allowedCharacters = xn.a;
	
	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		a(2, r - 14, q - 2, r - 2, 0x80000000);
		// The underscore shows while updateCounter / 6 is even: counts 0-5 show it and 6-11 hide
		// it.
		b(u, (ime.getModeChar() + "> " + message) + (ime.getCompiling() > '\0' ? ime.getCompiling() : "") + (updateCounter / 6 % 2 != 0 ? "" : "_"), 4, r - 12, 0xe0e0e0);
		super.a(mouseX, mouseY, partialTicks);
	}
}
