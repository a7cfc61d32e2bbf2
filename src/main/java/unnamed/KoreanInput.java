/*
 * Turns LWJGL key events into Hangul text on a two-set layout. handleKeyboardInput maps letter
 * keys to jamo through baseKey and ShiftKey and feeds them to KoreanProcess, which asks
 * makeProcess how the new jamo joins the syllable being composed. Finished syllables and
 * non-Korean keys go to gui.a. The syllable in progress lives in Compile, with its jamo in
 * Compiles[0..state). MakeWord builds a syllable from a jamo run with the Unicode Hangul formula,
 * and isMakeWord only tests whether the run forms one syllable. Left Ctrl toggles the mode, and
 * Ctrl+V and Ctrl+C move message plus the composing syllable through the system clipboard.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import org.lwjgl.input.Keyboard;

public class KoreanInput {

	
	public vp gui = null;
	
	/**
	 * Leading consonants in Unicode syllable order; a jamo's index here times 588 is its offset in
	 * MakeWord.
	 */
	private static final char[] Headers = new char[]{'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ','ㅆ','ㅇ','ㅈ','ㅉ','ㅊ','ㅋ','ㅌ','ㅍ','ㅎ'};
	/**
	 * Final consonants in Unicode order; index plus one is the final's offset, so a char missing
	 * here (indexOf -1) adds 0.
	 */
	private static final char[] Unders = new char[]{'ㄱ', 'ㄲ', 'ㄳ', 'ㄴ', 'ㄵ', 'ㄶ', 'ㄷ', 'ㄹ', 'ㄺ', 'ㄻ', 'ㄼ', 'ㄽ', 'ㄾ', 'ㄿ', 'ㅀ', 'ㅁ', 'ㅂ', 'ㅄ', 'ㅅ', 'ㅆ', 'ㅇ', 'ㅈ', 'ㅊ','ㅋ','ㅌ','ㅍ','ㅎ'};
	
	// STATE / composing
	public char Compile;
	/**
	 * Number of jamo held in Compiles for the current syllable; 0 means nothing is composing.
	 */
	public byte state;
	/**
	 * Six slots hold the longest run (consonant, two vowels, two finals) plus the jamo being
	 * tested.
	 */
	public char[] Compiles;
	private String message;
	/**
	 * When true, KoreanProcess sends CHANGE_CHAR with key -1 to gui after every jamo.
	 */
	public boolean modifyRelease;
	
	// KEY REMAP
	private final char[] baseKey;
	private final char[] ShiftKey;
	private final int LanguageKey;
	/**
	 * Static, so the mode is shared by every instance and outlasts any one of them.
	 */
	private static boolean koreanMod = false; // KOREAN INPUT MODE
	/**
	 * Set by Ctrl+C or Ctrl+V and cleared when a left Ctrl press arrives; while set, the next left
	 * Ctrl release does not toggle the mode.
	 */
	private boolean LCONTROL_NOT_CHANGE;
	
	public KoreanInput() {
		// Indexed by LWJGL key code minus KEY_Q: the Q..P row is at 0-9, A..L at 14-22 and Z..M at
		// 28-34. Zeros fill the codes between the rows.
		baseKey = new char[]{'ㅂ', 'ㅈ', 'ㄷ', 'ㄱ', 'ㅅ', 'ㅛ', 'ㅕ', 'ㅑ', 'ㅐ', 'ㅔ', 0,0,0,0, 'ㅁ', 'ㄴ', 'ㅇ', 'ㄹ', 'ㅎ', 'ㅗ', 'ㅓ', 'ㅏ', 'ㅣ', 0,0,0,0,0, 'ㅋ', 'ㅌ', 'ㅊ', 'ㅍ', 'ㅠ', 'ㅜ', 'ㅡ'};
		// Only the Q..P row has shifted jamo (doubled consonants and ㅒ, ㅖ); a 0 here sends
		// handleKeyboardInput back to baseKey.
		ShiftKey = new char[]{'ㅃ', 'ㅉ', 'ㄸ', 'ㄲ', 'ㅆ', 0,0,0, 'ㅒ', 'ㅖ'};
		// Events with this key code are ignored once the Ctrl cases have been checked.
		LanguageKey = 229;
		Compiles = new char[6];
		Clear();
		
		message = "";
		LCONTROL_NOT_CHANGE = false;
	}
	
	public void Clear() {
		message = "";
		Compile = 0;
		state = 0;
	}
	
	public String getMessage() {
		return message;
	}
	public void setMesage(String s) {
		message = s;
	}
	public String completeMessage() {
		return message + (Compile != 0 ? Compile:"");
	}
	
	/**
	 * On the composing syllable this drops its last jamo and rebuilds it, so ㄷㅏㄴ (state 3) becomes
	 * 다. Removing the only jamo calls MakeWord(...,0), which returns 0 and clears Compile. With
	 * nothing composing it trims message instead.
	 */
	public void delete() {
		if(Compile != 0) {
			state--;
			if(state < 0) {
				Compile = 0;
				state = 0;
			} else {
				Compile = MakeWord(Compiles, 0, state);
			}
		} else {
			if(message.length() > 0)
				message = message.substring(0, message.length() - 1);
		}
	}
	
	public int indexOf(char[] chars, char ch) {
		if (chars == null || chars.length <= 0) {
			return -1;
		}
		for (int idx = 0; idx < chars.length; ++idx) {
			if (chars[idx] == ch) {
				return idx;
			}
		}
		return -1;
	}
	/**
	 * A one-char result replaces the syllable and records ch as its next jamo. A longer one
	 * commits sb[0] to gui, then either ends composing (sb[1] is CHANGE_CHAR) or makes sb[1] the
	 * new syllable, seeded with sb[2..].
	 */
	public void KoreanProcess(char ch) {
		char[] sb = makeProcess(ch);
		if(sb != null) {
			if(sb.length > 1) {
				Compile = 0;
				state = 0;
				
				gui.a(sb[0], -1);
				
				if(sb[1] != CHANGE_CHAR) {
					Compile = sb[1];
					for(int i = 2; i < sb.length; i++) Compiles[state++] = sb[i];
				}
			} else {
				Compile = sb[0];
				Compiles[state++] = ch;
			}
		}
		
		if(modifyRelease)
			gui.a(CHANGE_CHAR, -1);
	}
	/**
	 * Marker in makeProcess results meaning no syllable follows the committed char.
	 */
	public static final char CHANGE_CHAR = '\uffff';
	/**
	 * Decides by state how ch joins Compiles; for example ㄷㅏㄴ plus ㅏ returns {다, 나, ㄴ, ㅏ}, moving
	 * the final onto a new syllable. Returns null only when state is negative.
	 */
	private char[] makeProcess(char ch) {
		if(state == 0) {
			if(isHead(ch)) {
				return new char[]{ch};
			} else {
				// A vowel with nothing composing is committed at once as a lone jamo.
				return new char[]{ch, CHANGE_CHAR};
			}
		} else if(state == 1) {
			if(isHead(ch) || !isHead(Compiles[0])) {
				// A consonant, or anything after a lone vowel: commit the lone jamo and start over with ch.
				return new char[]{Compiles[0], ch, ch};
			} else { 	// ㄷㅏ etc process ( ㄷㅏ, ㄷㅐ, ㄷㅑ etc... )
				Compiles[state] = ch;
				return new char[]{MakeWord(Compiles, 0, 2)};
			}
		} else if(state == 2) {
			if(isHead(ch)) { // ㄸ, ㅉ, ㅃ cannot be a final consonant
				// These doubled consonants are absent from Unders and so cannot be finals; the
				// syllable is committed and ch starts the next one.
				if(ch == 'ㄸ' || ch == 'ㅉ' || ch == 'ㅃ') return new char[]{MakeWord(Compiles,0,2),ch,ch};
				
				Compiles[state] = ch;
				return new char[]{MakeWord(Compiles, 0, 3)};
			} else { // ㄷㅏㅣ etc process
				Compiles[state] = ch;
				// A second vowel is kept only if it forms a compound with the first, as ㅗ+ㅏ gives
				// ㅘ; otherwise the syllable is committed and the vowel starts over alone.
				if(isMakeWord(Compiles, 0, 3)) return new char[]{MakeWord(Compiles, 0, 3)};
				return new char[]{MakeWord(Compiles,0,2),ch,ch};
			}
		} else if(state > 2) {
			if(isHead(Compiles[state-1])) { // ㄷㅏㅣㅁ etc process
				if(isHead(ch)) { // ㄷㅏㅐㄱ
					Compiles[state] = ch;
					// A second final is kept only if it forms a compound final such as ㄹ+ㄱ giving
					// ㄺ.
					if(isMakeWord(Compiles, 0, state+1))
						return new char[]{MakeWord(Compiles, 0, state+1)};
					
					return new char[]{MakeWord(Compiles, 0, state),ch,ch};
				} else {
					Compiles[state] = ch;
					// The last final moves to start a new syllable with the vowel: ㄷㅏㄹㄱ plus ㅏ
					// commits 달 and composes 가 from Compiles[3..5).
					return new char[]{MakeWord(Compiles, 0, state - 1),MakeWord(Compiles, (state-1), (state+1) ), Compiles[state-1],Compiles[state]};
				}
			} else { // ㄷㅏㅁㅣ process
				// Reached when Compiles ends in a compound vowel, as ㄷㅗㅏ, so a consonant here
				// becomes its final.
				if(isHead(ch)) {
					if(ch == 'ㄸ' || ch == 'ㅉ' || ch == 'ㅃ') return new char[]{MakeWord(Compiles,0,state),ch,ch};
					
					Compiles[state] = ch;
					return new char[]{MakeWord(Compiles, 0, state + 1)};
				} else {
					// A third vowel never joins, so the syllable is committed.
					return new char[]{MakeWord(Compiles, 0, state), ch, ch };
				}
			}
		}
		
		return null;
	}
	
	public char getCompiling() {
		return Compile;
	}
	
	/**
	 * Covers the compatibility consonant block ㄱ..ㅎ; every vowel lies above ㅎ, so this splits
	 * consonants from vowels.
	 */
	private boolean isHead(char ch) {
		if('ㄱ' <= ch && ch <= 'ㅎ')
			return true;
		return false;
	}
	
	/**
	 * Same walk as MakeWord over chars[f..t), but it returns false on any jamo that does not fit
	 * or when jamo are left over, so makeProcess can test a run before keeping it.
	 */
	private boolean isMakeWord(char[] chars, int f, int t) {
		if(t < 1) return false;
		if(t == 1) return true;
		
		// Unicode composition is 44032 + initial*588 + vowel*28 + final, with the vowel index
		// taken as its distance from ㅏ (12623). ㄷ (3) with ㅏ (0) gives 44032 + 1764 = 45796, which
		// is 다.
		char code =(char) ( (indexOf(Headers, chars[f]) * 588) + ((chars[f+1] - 12623) * 28) + 44032 );
		int off = f + 2;
		if(t > off && !isHead(chars[off])) { // ㅟㅙ etc
			switch(chars[off-1]) {
			case 'ㅗ': 
				if(chars[off] == 'ㅏ') code += 28; //ㅘ
				else if(chars[off] == 'ㅐ') code += 56; //ㅙ
				else if(chars[off] == 'ㅣ') code += 84; //ㅚ
				else return false;
				break;
			case 'ㅜ':
				if(chars[off] == 'ㅓ') code += 28; //ㅝ
				else if(chars[off] == 'ㅔ') code += 56; //ㅞ
				else if(chars[off] == 'ㅣ') code += 84; //ㅟ
				else return false;
				break;
			case 'ㅡ':
				if(chars[off] == 'ㅣ') code += 28; //ㅢ
				else return false;
				break;
			default:return false;
			}
			off++;
		}
		// Adding ㄴ (Unders index 3) to 다 gives 45796 + 4 = 45800, which is 단.
		if(t > off) { code += (indexOf(Unders,chars[off]) + 1); off++; }
		if(t > off) { // 나중에 인덱스 오브 이용하기
			// A compound final sits a few steps past its first consonant's final: ㄹ is final 8 and
			// ㄺ..ㅀ are 9..15.
			switch(chars[off-1]) {
			case 'ㄱ': if(chars[off] == 'ㅅ') code += 2; else return false; break; // ㄳ
			case 'ㄴ': if(chars[off] == 'ㅈ') code++; else if(chars[off] == 'ㅎ') code += 2; else return false; break; // ㄵ, ㄶ
			case 'ㄹ': if(chars[off] == 'ㄱ') code++; else if(chars[off] == 'ㅁ') code += 2; else if(chars[off] == 'ㅂ') code += 3;
					   else if(chars[off] == 'ㅅ') code += 4; else if(chars[off] == 'ㅌ') code += 5; else if(chars[off] == 'ㅍ') code += 6;
					   else if(chars[off] == 'ㅎ') code +=7;
					   else return false;//ㄺ, ㄻ, ㄼ, ㄽ, ㄾ, ㄿ, ㅀ
					break;
			case 'ㅂ': if(chars[off] == 'ㅅ') code++; else return false; break;//ㅄ
			default:return false;
			}
			off++;
		}
		// Jamo left after the last valid slot mean the run is not one syllable.
		if(t > off) return false;
		
		return true;
	}
	/**
	 * Composes chars[f..t) into one syllable, returning 0 for an empty run and the lone jamo for a
	 * run of one. Unlike isMakeWord, it skips pairs it does not know instead of failing.
	 */
	private char MakeWord(char[] chars, int f, int t) {
		if(t < 1) return 0;
		if(t == 1) return chars[f];
		
		char code = (char) ( (indexOf(Headers,chars[f]) * 588) + ((chars[f+1] - 12623) * 28) + 44032 );
		int off = f + 2;
		if(t > off && !isHead(chars[off])) { // ㅟㅙ etc
			switch(chars[off-1]) {
			case 'ㅗ': 
				if(chars[off] == 'ㅏ') code += 28; //ㅘ
				else if(chars[off] == 'ㅐ') code += 56; //ㅙ
				else if(chars[off] == 'ㅣ') code += 84; //ㅚ
				break;
			case 'ㅜ':
				if(chars[off] == 'ㅓ') code += 28; //ㅝ
				else if(chars[off] == 'ㅔ') code += 56; //ㅞ
				else if(chars[off] == 'ㅣ') code += 84; //ㅟ
				break;
			case 'ㅡ':
				if(chars[off] == 'ㅣ') code += 28; //ㅢ
				break;
			}
			off++;
		}
		
		if(t > off) {
			code += (indexOf(Unders,chars[off]) + 1);
			off++;
		}
		if(t > off) { // 나중에 인덱스 오브 이용하기
			switch(chars[off-1]) {
			case 'ㄱ': if(chars[off] == 'ㅅ') code += 2; break; // ㄳ
			case 'ㄴ': if(chars[off] == 'ㅈ') code++; else if(chars[off] == 'ㅎ') code += 2; break; // ㄵ, ㄶ
			case 'ㄹ': if(chars[off] == 'ㄱ') code++; else if(chars[off] == 'ㅁ') code += 2; else if(chars[off] == 'ㅂ') code += 3;
					   else if(chars[off] == 'ㅅ') code += 4; else if(chars[off] == 'ㅌ') code += 5; else if(chars[off] == 'ㅍ') code += 6;
					   else if(chars[off] == 'ㅎ') code +=7;
					   //ㄺ, ㄻ, ㄼ, ㄽ, ㄾ, ㄿ, ㅀ
					break;
			case 'ㅂ': if(chars[off] == 'ㅅ') code++; break;//ㅄ
			}
		}
		
		return code;
	}
	
	public boolean isKorean() {
		return koreanMod;
	}
	
	/**
	 * Returns the clipboard's text, or an empty string when the clipboard cannot be reached, is
	 * empty or holds no text.
	 */
	public String paste() {
		Clipboard clipboard;
        Transferable transferable;
        try {
            clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        } catch (Exception illegalstateexception) {
            return "";
        }
        if (clipboard == null)
            return "";
        transferable = clipboard.getContents(null);
        if (transferable == null)
            return "";
        String s;
        try {
            s = (String)transferable.getTransferData(DataFlavor.stringFlavor);
        } catch (IOException e) {
            return "";
        } catch (UnsupportedFlavorException e) {
            return "";
        }
        return s;
	}
	/**
	 * The selection is also passed as the owner; if the clipboard cannot be reached, nothing is
	 * copied.
	 */
	public void copy(String s) {
		Clipboard clipboard;
        StringSelection stringselection;
        try {
            clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        } catch(Exception illegalstateexception) {
            return;
        }
        if(clipboard == null)
            return;
        stringselection = new StringSelection(s);
        clipboard.setContents(stringselection, stringselection);
	}
	
	/**
	 * Releasing left Ctrl toggles Korean mode unless Ctrl+C or Ctrl+V was used since it went down.
	 */
	public void handleKeyboardInput()
    {
		// IF KEYBOARD KEY IS NONE
        if (Keyboard.getEventKey() == Keyboard.KEY_NONE)
        {
            return;
        }
        
        // IF KEY STATE IS UP
        if(!Keyboard.getEventKeyState()) {
        	// IF LEFT CONTROL IS UP
        	// RELEASING LEFT CONTROL TOGGLES KOREAN MODE UNLESS IT WAS USED FOR COPY / PASTE
        	if(Keyboard.getEventKey() == Keyboard.KEY_LCONTROL) {
        		if(!LCONTROL_NOT_CHANGE)
        			koreanMod = !koreanMod;
        	}
        	return;
        } else {
        	// IF CTRL IS DOWN
        	if(Keyboard.isKeyDown(Keyboard.KEY_LCONTROL)) {
        		// PASTE
        		if(Keyboard.getEventKey() == Keyboard.KEY_V) {
        			// The composing syllable is committed before the paste so it lands ahead of
        			// the pasted text; state is reset so the next jamo starts a fresh syllable.
        			String s = getMessage();
        			if(Compile != 0)
        				s += Compile;
        			s += paste();
        			Compile = '\0';
        			state = 0;
        			setMesage(s);
        			LCONTROL_NOT_CHANGE = true;
        			return;
        		}
        		// COPY
        		else if(Keyboard.getEventKey() == Keyboard.KEY_C) {
        			copy(completeMessage());
        			LCONTROL_NOT_CHANGE = true;
        			return;
        		}
        	}
        }
        // BLACKLIST KEYBOARD BY LANGAUGE KEY EVENT KEY
        if(Keyboard.getEventKey() == LanguageKey) return;
        // IF KEY IS F11
        // SWITCH SCREEN
        if(Keyboard.getEventKey() == Keyboard.KEY_F11)
        {
            gui.p.j();
            return;
        }
        
        // A fresh left Ctrl press arms the toggle again for its release.
        if(Keyboard.getEventKey() == Keyboard.KEY_LCONTROL) 
        	LCONTROL_NOT_CHANGE = false;
        
        
        // IF KOREAN MODE IS ON AND A LETTER KEY IS PRESSED
        if(koreanMod && ((Keyboard.KEY_Q <= Keyboard.getEventKey() && Keyboard.getEventKey() <= Keyboard.KEY_P) ||
        			(Keyboard.KEY_A <= Keyboard.getEventKey() && Keyboard.getEventKey() <= Keyboard.KEY_L) ||
        			(Keyboard.KEY_Z <= Keyboard.getEventKey() && Keyboard.getEventKey() <= Keyboard.KEY_M))){
        	
        	
        	// KOREAN INPUT
        	int ki = Keyboard.getEventKey() - Keyboard.KEY_Q;
        	// SHIFT KEY IS PRESSED
        	if('A' <= Keyboard.getEventCharacter() && Keyboard.getEventCharacter() <= 'Z') {
        		// An uppercase event character is taken as Shift: Shift+O (ki 8) gives ㅒ, while
        		// Shift+Y (ki 5) hits a 0 and falls back to ㅛ.
        		if(ki >= 0 && ki < ShiftKey.length && ShiftKey[ki] != 0) {
        			KoreanProcess(ShiftKey[ki]);
        			return;
        		}
        		else if(ki >= 0 && ki < baseKey.length) {
        			KoreanProcess(baseKey[ki]);
        			return;
        		}
        	}
        	// not shift press
        	else if(ki >= 0 && ki < baseKey.length) {
        		KoreanProcess(baseKey[ki]);
        		return;
        	}        	
        }
        
        // Any other key, or a letter with Korean mode off, goes to gui unchanged.
        gui.a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
    }
}
