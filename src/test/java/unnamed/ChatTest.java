package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Devices.ctrl;
import static unnamed.Devices.korean;
import static unnamed.Devices.mouse;
import static unnamed.Devices.shifted;
import static unnamed.Devices.tap;
import static unnamed.Devices.type;

import java.util.Arrays;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

/** The chat screen as the client stand-in's game loop opens it on T. */
public class ChatTest {

	/**
	 * Lines starting with "/" count as handled by the client, so they never go through the player
	 * and never reach the sent list.
	 */
	private final Client client = new Client() {
		@Override
		public boolean c(String line) {
			return line.startsWith("/");
		}
	};

	/**
	 * Devices.target is static, so it must point back at this client before the T press opens the
	 * screen.
	 */
	private yf open() {
		Devices.target = client::keys;
		tap(Keyboard.KEY_T, 't');
		return (yf) client.screen;
	}

	/**
	 * Draws once and reads what FontRenderer kept at the "4,468" key, the input line's spot.
	 */
	private String drawn(yf chat) {
		chat.a(0, 0, 0F);
		return chat.u.drawn.get("4,468");
	}

	@Test
	public void tOpensTheChatAndDrawsItsLine() {
		yf chat = open();
		korean(false);
		assertTrue(Keyboard.areRepeatEventsEnabled());
		assertEquals("", chat.a.b());
		assertEquals("영> _", drawn(chat));
		client.a(new yf("/"));
		assertEquals("영> /_", drawn((yf) client.screen));
	}

	/**
	 * 100 more x's after "h" stop at 95 chars, and a finished syllable plus space add nothing once
	 * the line is full.
	 */
	@Test
	public void textIsCappedAndBackspaceRemovesTheLastChar() {
		yf chat = open();
		korean(false);
		type("hi");
		tap(Keyboard.KEY_BACK, '\b');
		assertEquals("h", chat.message);
		for (int i = 0; i < 100; i++) {
			type("x");
		}
		assertEquals(95, chat.message.length());
		korean(true);
		type("gksr");
		tap(Keyboard.KEY_SPACE, ' ');
		assertEquals(95, chat.message.length());
	}

	/**
	 * Left Ctrl held with C or V leaves the mode as it is; only a bare tap of it switches.
	 */
	@Test
	public void leftCtrlAloneSwitchesTheMode() {
		yf chat = open();
		korean(false);
		tap(Keyboard.KEY_LCONTROL, '\0');
		assertEquals("한> _", drawn(chat));
		ctrl(Keyboard.KEY_C, '\3');
		ctrl(Keyboard.KEY_V, '\26');
		assertEquals("한> _", drawn(chat));
		tap(Keyboard.KEY_LCONTROL, '\0');
		assertEquals("영> _", drawn(chat));
	}

	/**
	 * After "gksrmf" the message holds only the finished 한, while the drawn line also shows 글,
	 * which is still composing.
	 */
	@Test
	public void koreanSyllablesComposeAndJoinTheLine() {
		yf chat = open();
		korean(true);
		type("gksrmf");
		assertEquals("한", chat.message);
		assertEquals("한> 한글_", drawn(chat));
		shifted(Keyboard.KEY_Q, 'Q');
		tap(Keyboard.KEY_SPACE, ' ');
		assertEquals("한글ㅃ ", chat.message);
		tap(Keyboard.KEY_RETURN, '\r');
		assertEquals(Arrays.asList("한글ㅃ"), client.w.c());
	}

	/**
	 * type handles only letters, digits and spaces, so '&' comes from a direct KEY_7 tap. The sent
	 * line is trimmed and its "&a" becomes "§a". Up later brings back "&ahi", the text as typed.
	 * The empty line and "/help" add nothing to the sent list.
	 */
	@Test
	public void enterSendsTheTrimmedColouredLineAndRemembersIt() {
		open();
		korean(false);
		type(" ");
		tap(Keyboard.KEY_7, '&');
		type("ahi ");
		tap(Keyboard.KEY_RETURN, '\r');
		assertNull(client.screen);
		assertEquals(Arrays.asList("\u00a7ahi"), client.w.c());
		open();
		tap(Keyboard.KEY_RETURN, '\r');
		open();
		tap(Keyboard.KEY_SLASH, '/');
		type("help");
		tap(Keyboard.KEY_RETURN, '\r');
		assertNull(client.screen);
		assertEquals(1, client.w.c().size());
		yf chat = open();
		tap(Keyboard.KEY_UP, '\0');
		assertEquals("&ahi", chat.message);
	}

	/**
	 * The scroll is set to 1 first, so its return to 0 shows that Esc resets it.
	 */
	@Test
	public void escClosesTheChat() {
		open();
		client.w.a("one");
		client.w.a("two");
		client.w.a(1);
		tap(Keyboard.KEY_ESCAPE, '\33');
		assertNull(client.screen);
		assertFalse(Keyboard.areRepeatEventsEnabled());
		assertEquals(0, client.w.scroll);
	}

	@Test
	public void upShowsTheLastSentLineAndDownTheDraft() {
		open();
		korean(false);
		type("one");
		tap(Keyboard.KEY_RETURN, '\r');
		yf chat = open();
		type("dr");
		tap(Keyboard.KEY_UP, '\0');
		tap(Keyboard.KEY_UP, '\0');
		assertEquals("one", chat.message);
		tap(Keyboard.KEY_DOWN, '\0');
		assertEquals("dr", chat.message);
	}

	/**
	 * A fresh KoreanInput sees the same clipboard. 3 chars plus the pasted 100 are cut to 95, so
	 * 92 x's follow "abc".
	 */
	@Test
	public void ctrlCCopiesAndCtrlVPastesCutTo95() {
		yf chat = open();
		korean(false);
		type("abc");
		ctrl(Keyboard.KEY_C, '\3');
		assertEquals("abc", new KoreanInput().paste());
		new KoreanInput().copy(new String(new char[100]).replace('\0', 'x'));
		ctrl(Keyboard.KEY_V, '\26');
		assertEquals(95, chat.message.length());
		assertTrue(chat.message.startsWith("abcx"));
	}

	/**
	 * With 20 lines, ChatLog.a can scroll up to 19, so neither 7 nor 8 is clamped. The second
	 * event reuses the wheel value 120. Mouse's fields are static, so the wheel goes back to 0 at
	 * the end.
	 */
	@Test
	public void theWheelScrollsSevenLinesOrOneWithShift() {
		yf chat = open();
		for (int i = 0; i < 20; i++) {
			client.w.a("line " + i);
		}
		mouse("eventState", false);
		mouse("event_dwheel", 120);
		chat.f();
		assertEquals(7, client.w.scroll);
		Devices.key(Keyboard.KEY_LSHIFT, '\0', true);
		chat.f();
		Devices.key(Keyboard.KEY_LSHIFT, '\0', false);
		assertEquals(8, client.w.scroll);
		mouse("event_dwheel", 0);
	}

	@Test
	public void aClickOnALinkAsksAndEitherAnswerReturnsToTheChat() {
		yf chat = open();
		client.w.a("see https://example.org/a");
		client.w.a("no link here");
		click(25);
		assertSame(chat, client.screen);
		click(34);
		assertTrue(client.screen instanceof be);
		tap(Keyboard.KEY_N, 'n');
		assertSame(chat, client.screen);
		click(34);
		tap(Keyboard.KEY_Y, 'y');
		assertSame(chat, client.screen);
	}

	/**
	 * Mouse fields are set by hand because no native Mouse exists. The button state is reset so
	 * that later calls see no click.
	 */
	private void click(int rawY) {
		mouse("x", 10);
		mouse("y", rawY);
		mouse("event_x", 10);
		mouse("event_y", rawY);
		mouse("eventButton", 0);
		mouse("eventState", true);
		client.screen.f();
		mouse("eventState", false);
	}

	@Test
	public void f11SwitchesFullscreen() {
		open();
		tap(Keyboard.KEY_F11, '\0');
		assertTrue(client.fullscreen);
	}

	/**
	 * The player list also holds "Player", added by ahv. Only Alice and Alan start with "al", so
	 * each call logs "Alice, Alan".
	 */
	@Test
	public void dCompletesPlayerNamesCyclingThroughMatches() {
		yf chat = open();
		client.h.cl.c.add(new ah("Alice"));
		client.h.cl.c.add(new ah("Alan"));
		chat.a.a("hi al");
		chat.d();
		assertEquals("hi Alice", chat.a.b());
		chat.d();
		assertEquals("hi Alan", chat.a.b());
		chat.d();
		assertEquals("hi Alice", chat.a.b());
		assertEquals(Arrays.asList("Alice, Alan", "Alice, Alan", "Alice, Alan"), client.w.lines);
	}

	@Test
	public void aStepsThroughTheSentLinesAndBackToTheDraft() {
		yf chat = open();
		client.w.c().addAll(Arrays.asList("first", "second"));
		chat.c();
		chat.a.a("draft");
		chat.a(-1);
		assertEquals("second", chat.a.b());
		chat.a(-5);
		assertEquals("first", chat.a.b());
		chat.a(1);
		assertEquals("second", chat.a.b());
		chat.a(1);
		assertEquals("draft", chat.a.b());
	}
}
