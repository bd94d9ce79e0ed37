/*
 * Draws text with a fixed-width bitmap font held in one sprite, each character being one frame,
 * and splits text into lines that fit a pixel width. Every glyph has the sprite's frame width, so
 * textWidth and wrapText measure text as character count times that width. drawText moves and
 * paints the one shared sprite per character, leaving its position and frame at the last glyph
 * drawn. release drops the sprite, and the other methods need it set.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteText {
	/**
	 * Its frame size is the glyph cell, and its frame order must match the index table in
	 * drawText.
	 */
	public Sprite sprite;
	
	public SpriteText(Sprite sp) {
		sprite = sp;
	}

	public final int getHeight() {
		return sprite.getHeight();
	}

	/**
	 * Width of one glyph, used by wrapText for every measurement.
	 */
	private final int getWidth() {
		return sprite.getWidth();
	}
	
	public final int textWidth(String text) {
		// Example: with 6-pixel frames, "Score" measures 30; no per-glyph width or kerning is
		// applied.
		return text.length() * sprite.getWidth();
	}
	
	/**
	 * Anchor flags follow the Graphics constants. With no vertical flag, y is taken as the top,
	 * and with no horizontal flag, x is the left edge; BASELINE is not checked and so acts like
	 * TOP.
	 */
	public final void drawText(String text, int x, int y, int anchor, Graphics g) {
		int cx=0, cy=0 ,i;
		int len = text.length();
		int character = 0;
		int spriteWidth = sprite.getWidth();
		int spriteHeight = sprite.getHeight();
		int textWidth = spriteWidth * len;
		
		cx = x; cy = y;
		// The vertical checks run in TOP, VCENTER, BOTTOM order, so when several flags are set the
		// first match wins; the horizontal ones work the same way.
		if ((anchor & Graphics.TOP) != 0) {
			cy = y;
		} else if ((anchor & Graphics.VCENTER) != 0){
			cy = y - (spriteHeight /2);
		} else if ((anchor & Graphics.BOTTOM) !=0){
			cy = y - spriteHeight;
		}
		
		if ((anchor & Graphics.LEFT) != 0) {
			cx = x;
		} else if ((anchor & Graphics.HCENTER) != 0){
			// Example: 5 characters of 6 pixels with HCENTER at x=100 start drawing at 100-15=85.
			cx = x - (textWidth /2);
		} else if ((anchor & Graphics.RIGHT) !=0){
			cx = x - textWidth;
		}

		// The index chosen below is a frame number in the sprite. Any character not listed falls
		// to frame 0, which still takes a full cell, so later glyphs stay aligned.
		for (i=0;i<len;i++) {
			switch (text.charAt(i)) {
				// Digits map to frames 1 to 10 in order, and the ASCII symbols from '!' to '}'
				// follow from frame 11.
				case '0': character = 1; break;
				case '1': character = 2; break;
				case '2': character = 3; break;
				case '3': character = 4; break;
				case '4': character = 5; break;
				case '5': character = 6; break;
				case '6': character = 7; break;
				case '7': character = 8; break;
				case '8': character = 9; break;
				case '9': character = 10; break;
				case '!': character = 11; break;
				case '\"': character = 12; break;
				case '#': character = 13; break;
				case '$': character = 14; break;
				case '%': character = 15; break;
				case '&': character = 16; break;
				// Three apostrophe forms share one glyph, as do the two dash forms below.
				case '\'': case '\u00b4': case '\u2019': character = 17; break;
				case '(': character = 18; break;
				case ')': character = 19; break;
				case '*': character = 20; break;
				case '+': character = 21; break;
				case ',': character = 22; break;
				case '-': character = 23; break;
				case '\u2013': character = 23; break;
				case '.': character = 24; break;
				case '/': character = 25; break;
				case ':': character = 26; break;
				case ';': character = 27; break;
				case '<': character = 28; break;
				case '=': character = 29; break;
				case '>': character = 30; break;
				case '?': character = 31; break;
				case '@': character = 32; break;
				case '[': character = 33; break;
				case '\\': character = 34; break;
				case ']': character = 35; break;
				case '^': character = 36; break;
				case '_': character = 37; break;
				case '`': character = 38; break;
				case '{': character = 39; break;
				case '|': character = 40; break;
				case '}': character = 41; break;
				// Letters interleave: each capital takes an odd frame from 43 and its lowercase
				// the next even one, e.g. 'A' 43, 'a' 44, 'Z' 93, 'z' 94.
				case 'A': character = 43; break;
				case 'B': character = 45; break;
				case 'C': character = 47; break;
				case 'D': character = 49; break;
				case 'E': character = 51; break;
				case 'F': character = 53; break;
				case 'G': character = 55; break;
				case 'H': character = 57; break;
				case 'I': character = 59; break;
				case 'J': character = 61; break;
				case 'K': character = 63; break;
				case 'L': character = 65; break;
				case 'M': character = 67; break;
				case 'N': character = 69; break;
				case 'O': character = 71; break;
				case 'P': character = 73; break;
				case 'Q': character = 75; break;
				case 'R': character = 77; break;
				case 'S': character = 79; break;
				case 'T': character = 81; break;
				case 'U': character = 83; break;
				case 'V': character = 85; break;
				case 'W': character = 87; break;
				case 'X': character = 89; break;
				case 'Y': character = 91; break;
				case 'Z': character = 93; break;
				case 'a': character = 44; break;
				case 'b': character = 46; break;
				case 'c': character = 48; break;
				case 'd': character = 50; break;
				case 'e': character = 52; break;
				case 'f': character = 54; break;
				case 'g': character = 56; break;
				case 'h': character = 58; break;
				case 'i': character = 60; break;
				case 'j': character = 62; break;
				case 'k': character = 64; break;
				case 'l': character = 66; break;
				case 'm': character = 68; break;
				case 'n': character = 70; break;
				case 'o': character = 72; break;
				case 'p': character = 74; break;
				case 'q': character = 76; break;
				case 'r': character = 78; break;
				case 's': character = 80; break;
				case 't': character = 82; break;
				case 'u': character = 84; break;
				case 'v': character = 86; break;
				case 'w': character = 88; break;
				case 'x': character = 90; break;
				case 'y': character = 92; break;
				case 'z': character = 94; break;
				// This symbol fills frame 42, the gap before the letter block.
				case '\u00a9': character = 42; break;
		// Central European letters
				case (char)0x0104: character = 95; break;
				case (char)0x0105: character = 96; break;
				case (char)0x0106: character = 97; break;
				case (char)0x0107: character = 98; break;
				case (char)0x0118: character = 99; break;
				case (char)0x0119: character = 100; break;
				case (char)0x0141: character = 101; break;
				case (char)0x0142: character = 102; break;
				case (char)0x0143: character = 103; break;
				case (char)0x0144: character = 104; break;
				case (char)0x00D3: character = 105; break;
				case (char)0x00F3: character = 106; break;
				case (char)0x015A: character = 107; break;
				case (char)0x015B: character = 108; break;
				case (char)0x0179: character = 109; break;
				case (char)0x017A: character = 110; break;
				case (char)0x017B: character = 111; break;
				case (char)0x017C: character = 112; break;
				case (char)0x00C1: character = 113; break;
				case (char)0x00E1: character = 114; break;
				case (char)0x010C: character = 115; break;
				case (char)0x010D: character = 116; break;
				case (char)0x010E: character = 117; break;
				case (char)0x010F: character = 118; break;
				case (char)0x00C9: character = 119; break;
				case (char)0x00E9: character = 120; break;
				case (char)0x011A: character = 121; break;
				case (char)0x011B: character = 122; break;
				case (char)0x00CD: character = 123; break;
				case (char)0x00ED: character = 124; break;
				case (char)0x0147: character = 125; break;
				case (char)0x0148: character = 126; break;
				case (char)0x0158: character = 129; break;
				case (char)0x0159: character = 130; break;
				case (char)0x0160: character = 131; break;
				case (char)0x0161: character = 132; break;
				case (char)0x0164: character = 133; break;
				case (char)0x0165: character = 134; break;
				case (char)0x00DA: character = 135; break;
				case (char)0x00FA: character = 136; break;
				case (char)0x016E: character = 137; break;
				case (char)0x016F: character = 138; break;
				case (char)0x00DD: character = 139; break;
				case (char)0x00FD: character = 140; break;
				case (char)0x017D: character = 141; break;
				case (char)0x017E: character = 142; break;
            /////////////////// CYRILLIC ////////////////////			
				case (char)0x0410: character = 143; break;
				case (char)0x0430: character = 144; break;
				case (char)0x0411: character = 145; break;
				case (char)0x0431: character = 146; break;
				case (char)0x0412: character = 147; break;
				case (char)0x0432: character = 148; break;
				case (char)0x0413: character = 149; break;
				case (char)0x0433: character = 150; break;
				case (char)0x0414: character = 151; break;
				case (char)0x0434: character = 152; break;
				case (char)0x0415: character = 153; break;
				case (char)0x0435: character = 154; break;
				case (char)0x0401: character = 155; break;
				case (char)0x0451: character = 156; break;
				case (char)0x0416: character = 157; break;
				case (char)0x0436: character = 158; break;
				case (char)0x0417: character = 159; break;
				case (char)0x0437: character = 160; break;
				case (char)0x0418: character = 161; break;
				case (char)0x0438: character = 162; break;
				case (char)0x0419: character = 163; break;
				case (char)0x0439: character = 164; break;
				case (char)0x041A: character = 165; break;
				case (char)0x043A: character = 166; break;
				case (char)0x041B: character = 167; break;
				case (char)0x043B: character = 168; break;
				case (char)0x041C: character = 169; break;
				case (char)0x043C: character = 170; break;
				case (char)0x041D: character = 171; break;
				case (char)0x043D: character = 172; break;
				case (char)0x041E: character = 173; break;
				case (char)0x043E: character = 174; break;
				case (char)0x041F: character = 175; break;
				case (char)0x043F: character = 176; break;
				case (char)0x0420: character = 177; break;
				case (char)0x0440: character = 178; break;
				case (char)0x0421: character = 179; break;
				case (char)0x0441: character = 180; break;
				case (char)0x0422: character = 181; break;
				case (char)0x0442: character = 182; break;
				case (char)0x0423: character = 183; break;// У
				case (char)0x0443: character = 184; break;// у		
				case (char)0x0424: character = 185; break;// Ф
				case (char)0x0444: character = 186; break;// ф
				case (char)0x0425: character = 187; break;// Х
				case (char)0x0445: character = 188; break;// х
				case (char)0x0426: character = 189; break;// Ц
				case (char)0x0446: character = 190; break;// ц
				case (char)0x0427: character = 191; break;// Ч
				case (char)0x0447: character = 192; break;// ч
				case (char)0x0428: character = 193; break;// Ш
				case (char)0x0448: character = 194; break;// ш
				case (char)0x0429: character = 195; break;// Щ
				case (char)0x0449: character = 196; break;// щ	
				case (char)0x042A: character = 197; break;// Ъ
				case (char)0x044A: character = 198; break;// ъ
				case (char)0x042B: character = 199; break;// Ы
				case (char)0x044B: character = 200; break;// ы
				case (char)0x042C: character = 201; break;// Ь
				case (char)0x044C: character = 202; break;// ь
				case (char)0x042D: character = 203; break;// Э
				case (char)0x044D: character = 204; break;// э
				case (char)0x042E: character = 205; break;// Ю
				case (char)0x044E: character = 206; break;// ю
				case (char)0x042F: character = 207; break;// Я
				case (char)0x044F: character = 208; break;// я
				default: character = 0; break;
			}
			// Every glyph reuses the same sprite, so its position and frame must be set before
			// each paint.
			sprite.setPosition(cx, cy);
			sprite.setFrame(character);
			sprite.paint(g);
			// Advance by the fixed cell width.
			cx += spriteWidth;
		}
	}
	
	/**
	 * Greedy word wrap that returns the lines in order, measured as character count times glyph
	 * width. Spaces separate words, a newline forces a break, and carriage returns and tabs are
	 * dropped. A word longer than a line is split across lines. Lines stay within maxWidth except
	 * that a single glyph wider than maxWidth still forms its own line. An empty string returns an
	 * empty vector.
	 */
	public final Vector wrapText(String text, int maxWidth) {
        Vector <String>buffer = new Vector<String>(); // Holds a group of wrapped strings..
        StringBuffer line = new StringBuffer(50);
        StringBuffer word = new StringBuffer(15);
        boolean wrapping = false;
        boolean doCut = false;
        int wordWidth = 0, totalWidth = 0, len = text.length();
        char c;
        
		for(int i = 0; i < len; ++i) {
			// A space only ends the current word; the space itself is added later, when the word
			// is joined to a line.
			if((c = text.charAt(i)) == ' ') {
				wrapping = true;
			} else if (c != '\r' && c != '\t') {
				if (c == '\n') {
					wrapping = true;
					doCut = true;    	// Is newline.
				} else if (wordWidth + getWidth() <= maxWidth || wordWidth == 0) {
					// the character still fits into the current word, or starts it
					word.append(c);
					wordWidth = wordWidth + getWidth();
				} else {// word wider than the line: break it and handle this character again
            		wrapping = true;
					// Stepping i back makes the next pass re-read this character after the full
					// word has been flushed below; the wordWidth == 0 case then accepts it, so the
					// loop always advances. Example: maxWidth 12 with 6-pixel glyphs turns "abcde"
					// into "ab", "cd", "e".
					--i;
				}
			}
			// The last character also flushes, so a final word without a trailing space or newline
			// is not lost.
			if (wrapping == true || i == len - 1 ) {
				// A line that would reach exactly maxWidth still fits. The space before the word
				// is counted in this check.
				if ((totalWidth + getWidth() + wordWidth) > maxWidth) { 
					// An empty pending line is not emitted, so a word that overflows at the start
					// of a line gives no blank line. Example with 6-pixel glyphs and maxWidth 30:
					// line "ab" (12) plus a space (6) plus "cdef" (24) is 42, so "ab" is emitted
					// and "cdef" starts the next line.
					if (line.length() > 0) {
						buffer.addElement(line.toString());
						line.delete(0, line.length());
					}
                    line.append(word.toString());
					word.delete(0, word.length());
					totalWidth = wordWidth;
				} else {
					// An empty line gets no leading space; each later word pays one glyph width
					// for its separating space.
					if (totalWidth != 0) {
                        line.append(' ');
						totalWidth += getWidth();
					}
					line.append(word.toString());
					totalWidth += wordWidth;
					word.delete(0, word.length());
				}
                wordWidth = 0;
				wrapping = false;
				// A newline or the end of text emits the line even when it is empty, so "\n\n"
				// yields two empty strings.
				if (doCut == true || i == len - 1) {
					buffer.addElement(line.toString());
					line.delete(0, line.length());
                    totalWidth = 0;
					doCut = false;
				}
			}
		}
		return buffer;
	}

	public final void release() {
		// Drops the sprite reference; the other methods need the sprite set.
		sprite = null;
	}
}
