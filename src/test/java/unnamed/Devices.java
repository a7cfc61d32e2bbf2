package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.InputImplementation;

/**
 * Test device: feeds LWJGL's real Keyboard through a stand-in InputImplementation, with no native
 * library and no Display, and sets Mouse's event fields.
 */
final class Devices {

	private static final byte[] down = new byte[256];
	private static final ByteBuffer events = ByteBuffer.allocate(900);
	/** What reads each polled event: the client's game loop, or a KoreanInput. */
	static Runnable target;

	static {
		Object keyboard = Proxy.newProxyInstance(Devices.class.getClassLoader(),
				new Class<?>[] {InputImplementation.class}, (proxy, method, args) -> {
					if (method.getName().equals("pollKeyboard")) {
						ByteBuffer buffer = (ByteBuffer) args[0];
						buffer.clear();
						buffer.put(down).clear();
					} else if (method.getName().equals("readKeyboard")) {
						events.flip();
						((ByteBuffer) args[0]).put(events);
						events.clear();
					}
					return null;
				});
		try {
			set(Keyboard.class, "initialized", true);
			Method create = Keyboard.class.getDeclaredMethod("create", InputImplementation.class);
			create.setAccessible(true);
			create.invoke(null, keyboard);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** One key event, handed to the target as the game loop would. */
	static void key(int key, char ch, boolean pressed) {
		down[key] = (byte) (pressed ? 1 : 0);
		events.putInt(key).put(down[key]).putInt(ch).putLong(0).put((byte) 0);
		Keyboard.poll();
		target.run();
	}

	static void tap(int key, char ch) {
		key(key, ch, true);
		key(key, ch, false);
	}

	/** Letters, digits and spaces. */
	static void type(String s) {
		for (char c : s.toCharArray()) {
			tap(c == ' ' ? Keyboard.KEY_SPACE : Keyboard.getKeyIndex(String.valueOf(c).toUpperCase()), c);
		}
	}

	static void shifted(int key, char ch) {
		key(Keyboard.KEY_LSHIFT, '\0', true);
		tap(key, ch);
		key(Keyboard.KEY_LSHIFT, '\0', false);
	}

	static void ctrl(int key, char ch) {
		key(Keyboard.KEY_LCONTROL, '\0', true);
		tap(key, ch);
		key(Keyboard.KEY_LCONTROL, '\0', false);
	}

	/** Switches the shared Korean mode by left Ctrl alone, when it is not already as asked. */
	static void korean(boolean on) {
		if (new KoreanInput().isKorean() != on) {
			tap(Keyboard.KEY_LCONTROL, '\0');
		}
	}

	static void mouse(String field, Object value) {
		try {
			set(Mouse.class, field, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
