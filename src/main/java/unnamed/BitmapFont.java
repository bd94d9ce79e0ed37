/*
 * Draws strings and wraps them into lines using one Sprite whose frames are equal-sized glyphs, so
 * every character advances by the frame width. drawText first moves the anchor point to the
 * top-left corner of the whole string. It then maps each character to a frame index through a
 * fixed table, with unmapped characters shown as frame 0. For each character it repositions the
 * sprite, selects the frame and paints it. measureWidth and wrapText both rely on that fixed
 * advance, so their results match what drawText draws. Every method reads the shared sprite field,
 * so releaseSprite must not be followed by any other call until the field is assigned again.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * This class is used for drawing text with a bitmap font and breaking
 * text into lines without overflow.
 */

public final class BitmapFont {

    /**
     * Sprite of a font.
     * Each glyph has the same width and is painted with monospace spacing.
     * Frames hold the space, digits and symbols first, then letters
     * ordered as follows:
     * A,a,B,b,C,c,D,d,E,e,F,f,G,g,H,h,I,i,J,j,K,k,L,l,M,m,
     * N,n,O,o,P,p,Q,q,R,r,S,s,T,t,U,u,V,v,W,w,X,x,Y,y,Z,z
     * followed by accented Latin and Cyrillic letters.
     */
    public Sprite sprite;

    /**
     * Creates a new instance for the provided sprite.
     * @param sprite sprite to use for rendering and measurements
     */
    public BitmapFont(Sprite sprite) {
        // The sprite is kept by reference and not copied, so drawText's changes to its position
        // and frame remain visible to any other holder of the same sprite.
        this.sprite = sprite;
    }

    /**
     * Retrieves line height.
     * @return line height in pixels
     */
    public final int getHeight() {
        // One line of text is exactly one frame high; no extra spacing between lines is added
        // here.
        return sprite.getHeight();
    }

    /**
     * Retrieves size of a single character.
     * @return character width in pixels.
     */
    private int getWidth() {
        // Each glyph has the same advance, so wrapText uses this one value both for every letter
        // and for the space it inserts between words.
        return sprite.getWidth();
    }

    /**
     * Calculates width of the text string.
     * @param str string for width measurements
     * @return width of the string in pixels
     */
    public final int measureWidth(String str) {
        // Every char counts as one glyph, including ones drawText maps to the blank frame, so this
        // equals the distance drawText advances; for example, "Hello" with 6-pixel frames measures
        // 5 * 6 = 30.
        return str.length() * sprite.getWidth();
    }

    /**
     * Renders text string on the canvas.
     * @param text string to draw
     * @param x x coordinate of an anchor point
     * @param y y coordinate of an anchor point
     * @param anchor anchor to determine text base position relative
     *               to the anchor point (same as one available in Graphics)
     * @param g graphics object for modifying canvas
     */
    public final void drawText(String text, int x, int y, int anchor, Graphics g) {
        // The string length is read once here and drives both the horizontal anchoring and the
        // drawing loop below.
        int strLen = text.length();
        // Glyph width is the fixed advance added to x after each character is painted.
        int w = sprite.getWidth();
        int h = sprite.getHeight();
        // Total width is needed only for HCENTER and RIGHT anchoring, since the sprite draws each
        // glyph from its top-left corner.
        int lineWidth = strLen * w;

        // top or bottom
        if ((anchor & Graphics.TOP) != 0) {
            // y already is the top
        } else if ((anchor & Graphics.VCENTER) != 0) {
            // Integer division rounds the shift down; with a 9-pixel font the top moves up by 4.
            // TOP is tested first, so it wins if several vertical bits are set.
            y -= h / 2;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            // For BOTTOM the anchor is the lower edge, so the top lies one full line height above
            // it.
            y -= h;
        }

        // left or right
        if ((anchor & Graphics.LEFT) != 0) {
            // x already is the left edge
        } else if ((anchor & Graphics.HCENTER) != 0) {
            // With 5 characters of 6 pixels each, lineWidth is 30 and the string starts 15 pixels
            // left of the anchor. LEFT wins if several horizontal bits are set.
            x -= lineWidth / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            // For RIGHT the string ends exactly at the anchor x.
            x -= lineWidth;
        }

        // Holds the current character so that the switch below can test it.
        char c;

        // Frame index chosen for the current character; every branch of the switch assigns it
        // before use.
        int frame;

        // Exactly one glyph is painted per char and x then advances by w, so unmapped characters
        // still take up one cell.
        for (int i = 0; i < strLen; i++) {
            // The case values must match the frame layout of the sprite, because the frame index
            // is the only link between a character and its glyph image.
            switch (c = text.charAt(i)) {
                case ' ':
                    frame = 0;
                    break;
                case '0':
                    frame = 1;
                    break;
                case '1':
                    frame = 2;
                    break;
                case '2':
                    frame = 3;
                    break;
                case '3':
                    frame = 4;
                    break;
                case '4':
                    frame = 5;
                    break;
                case '5':
                    frame = 6;
                    break;
                case '6':
                    frame = 7;
                    break;
                case '7':
                    frame = 8;
                    break;
                case '8':
                    frame = 9;
                    break;
                case '9':
                    frame = 10;
                    break;
                case '!':
                    frame = 11;
                    break;
                case '"':
                    frame = 12;
                    break;
                case '#':
                    frame = 13;
                    break;
                case '$':
                    frame = 14;
                    break;
                case '%':
                    frame = 15;
                    break;
                case '&':
                    frame = 16;
                    break;
                case '\'':
                // The acute accent and the right single quotation mark fall through to the
                // apostrophe, so all three show the same glyph.
                case '´':
                case '’':
                    frame = 17;
                    break;
                case '(':
                    frame = 18;
                    break;
                case ')':
                    frame = 19;
                    break;
                case '*':
                    frame = 20;
                    break;
                case '+':
                    frame = 21;
                    break;
                case ',':
                    frame = 22;
                    break;
                case '-':
                // The en dash shares the hyphen glyph and takes the same width.
                case '–':
                    frame = 23;
                    break;
                case '.':
                    frame = 24;
                    break;
                case '/':
                    frame = 25;
                    break;
                case ':':
                    frame = 26;
                    break;
                case ';':
                    frame = 27;
                    break;
                case '<':
                    frame = 28;
                    break;
                case '=':
                    frame = 29;
                    break;
                case '>':
                    frame = 30;
                    break;
                case '?':
                    frame = 31;
                    break;
                case '@':
                    frame = 32;
                    break;
                case '[':
                    frame = 33;
                    break;
                case '\\':
                    frame = 34;
                    break;
                case ']':
                    frame = 35;
                    break;
                case '^':
                    frame = 36;
                    break;
                case '_':
                    frame = 37;
                    break;
                case '`':
                    frame = 38;
                    break;
                case '{':
                    frame = 39;
                    break;
                case '|':
                    frame = 40;
                    break;
                case '}':
                    frame = 41;
                    break;
                case '\u00A9':
                    frame = 42;
                    break;
                // Letters alternate upper and lower case, so an uppercase letter with alphabet
                // index n uses frame 43 + 2n and its lowercase form the next frame; for 'C' (n =
                // 2) that gives 47 and 48.
                case 'A':
                    frame = 43;
                    break;
                case 'a':
                    frame = 44;
                    break;
                case 'B':
                    frame = 45;
                    break;
                case 'b':
                    frame = 46;
                    break;
                case 'C':
                    frame = 47;
                    break;
                case 'c':
                    frame = 48;
                    break;
                case 'D':
                    frame = 49;
                    break;
                case 'd':
                    frame = 50;
                    break;
                case 'E':
                    frame = 51;
                    break;
                case 'e':
                    frame = 52;
                    break;
                case 'F':
                    frame = 53;
                    break;
                case 'f':
                    frame = 54;
                    break;
                case 'G':
                    frame = 55;
                    break;
                case 'g':
                    frame = 56;
                    break;
                case 'H':
                    frame = 57;
                    break;
                case 'h':
                    frame = 58;
                    break;
                case 'I':
                    frame = 59;
                    break;
                case 'i':
                    frame = 60;
                    break;
                case 'J':
                    frame = 61;
                    break;
                case 'j':
                    frame = 62;
                    break;
                case 'K':
                    frame = 63;
                    break;
                case 'k':
                    frame = 64;
                    break;
                case 'L':
                    frame = 65;
                    break;
                case 'l':
                    frame = 66;
                    break;
                case 'M':
                    frame = 67;
                    break;
                case 'm':
                    frame = 68;
                    break;
                case 'N':
                    frame = 69;
                    break;
                case 'n':
                    frame = 70;
                    break;
                case 'O':
                    frame = 71;
                    break;
                case 'o':
                    frame = 72;
                    break;
                case 'P':
                    frame = 73;
                    break;
                case 'p':
                    frame = 74;
                    break;
                case 'Q':
                    frame = 75;
                    break;
                case 'q':
                    frame = 76;
                    break;
                case 'R':
                    frame = 77;
                    break;
                case 'r':
                    frame = 78;
                    break;
                case 'S':
                    frame = 79;
                    break;
                case 's':
                    frame = 80;
                    break;
                case 'T':
                    frame = 81;
                    break;
                case 't':
                    frame = 82;
                    break;
                case 'U':
                    frame = 83;
                    break;
                case 'u':
                    frame = 84;
                    break;
                case 'V':
                    frame = 85;
                    break;
                case 'v':
                    frame = 86;
                    break;
                case 'W':
                    frame = 87;
                    break;
                case 'w':
                    frame = 88;
                    break;
                case 'X':
                    frame = 89;
                    break;
                case 'x':
                    frame = 90;
                    break;
                case 'Y':
                    frame = 91;
                    break;
                case 'y':
                    frame = 92;
                    break;
                case 'Z':
                    frame = 93;
                    break;
                case 'z':
                    frame = 94;
                    break;                    
                // special non-ascii characters
                case '\u0104':
                    // Accented Latin letters also come in upper-then-lower pairs, starting at
                    // frame 95 right after 'z'.
                    frame = 95;
                    break;
                case '\u0105':
                    frame = 96;
                    break;
                case '\u0106':
                    frame = 97;
                    break;
                case '\u0107':
                    frame = 98;
                    break;
                case '\u0118':
                    frame = 99;
                    break;
                case '\u0119':
                    frame = 100;
                    break;
                case '\u0141':
                    frame = 101;
                    break;
                case '\u0142':
                    frame = 102;
                    break;
                case '\u0143':
                    frame = 103;
                    break;
                case '\u0144':
                    frame = 104;
                    break;
                case '\u00D3':
                    frame = 105;
                    break;
                case '\u00F3':
                    frame = 106;
                    break;
                case '\u015A':
                    frame = 107;
                    break;
                case '\u015B':
                    frame = 108;
                    break;
                case '\u0179':
                    frame = 109;
                    break;
                case '\u017A':
                    frame = 110;
                    break;
                case '\u017B':
                    frame = 111;
                    break;
                case '\u017C':
                    frame = 112;
                    break;
                case '\u00C1':
                    frame = 113;
                    break;
                case '\u00E1':
                    frame = 114;
                    break;
                case '\u010C':
                    frame = 115;
                    break;
                case '\u010D':
                    frame = 116;
                    break;
                case '\u010E':
                    frame = 117;
                    break;
                case '\u010F':
                    frame = 118;
                    break;
                case '\u00C9':
                    frame = 119;
                    break;
                case '\u00E9':
                    frame = 120;
                    break;
                case '\u011A':
                    frame = 121;
                    break;
                case '\u011B':
                    frame = 122;
                    break;
                case '\u00CD':
                    frame = 123;
                    break;
                case '\u00ED':
                    frame = 124;
                    break;
                case '\u0147':
                    frame = 125;
                    break;
                case '\u0148':
                    frame = 126;
                    break;
                case '\u0158':
                    // The numbering jumps from 126 to 129, so no character selects frame 127 or
                    // 128; later indices still count those two frames.
                    frame = 129;
                    break;
                case '\u0159':
                    frame = 130;
                    break;
                case '\u0160':
                    frame = 131;
                    break;
                case '\u0161':
                    frame = 132;
                    break;
                case '\u0164':
                    frame = 133;
                    break;
                case '\u0165':
                    frame = 134;
                    break;
                case '\u00DA':
                    frame = 135;
                    break;
                case '\u00FA':
                    frame = 136;
                    break;
                case '\u016E':
                    frame = 137;
                    break;
                case '\u016F':
                    frame = 138;
                    break;
                case '\u00DD':
                    frame = 139;
                    break;
                case '\u00FD':
                    frame = 140;
                    break;
                case '\u017D':
                    frame = 141;
                    break;
                case '\u017E':
                    frame = 142;
                    break;
                // Cyrillic characters
                case '\u0410':
                    // Cyrillic letters continue the upper-then-lower pairing from frame 143.
                    // U+0401 and U+0451 sit at 155 and 156, between the U+0415 and U+0416 pairs,
                    // so in that place frame order does not follow code order.
                    frame = 143;
                    break;
                case '\u0430':
                    frame = 144;
                    break;
                case '\u0411':
                    frame = 145;
                    break;
                case '\u0431':
                    frame = 146;
                    break;
                case '\u0412':
                    frame = 147;
                    break;
                case '\u0432':
                    frame = 148;
                    break;
                case '\u0413':
                    frame = 149;
                    break;
                case '\u0433':
                    frame = 150;
                    break;
                case '\u0414':
                    frame = 151;
                    break;
                case '\u0434':
                    frame = 152;
                    break;
                case '\u0415':
                    frame = 153;
                    break;
                case '\u0435':
                    frame = 154;
                    break;
                case '\u0401':
                    frame = 155;
                    break;
                case '\u0451':
                    frame = 156;
                    break;
                case '\u0416':
                    frame = 157;
                    break;
                case '\u0436':
                    frame = 158;
                    break;
                case '\u0417':
                    frame = 159;
                    break;
                case '\u0437':
                    frame = 160;
                    break;
                case '\u0418':
                    frame = 161;
                    break;
                case '\u0438':
                    frame = 162;
                    break;
                case '\u0419':
                    frame = 163;
                    break;
                case '\u0439':
                    frame = 164;
                    break;
                case '\u041A':
                    frame = 165;
                    break;
                case '\u043A':
                    frame = 166;
                    break;
                case '\u041B':
                    frame = 167;
                    break;
                case '\u043B':
                    frame = 168;
                    break;
                case '\u041C':
                    frame = 169;
                    break;
                case '\u043C':
                    frame = 170;
                    break;
                case '\u041D':
                    frame = 171;
                    break;
                case '\u043D':
                    frame = 172;
                    break;
                case '\u041E':
                    frame = 173;
                    break;
                case '\u043E':
                    frame = 174;
                    break;
                case '\u041F':
                    frame = 175;
                    break;
                case '\u043F':
                    frame = 176;
                    break;
                case '\u0420':
                    frame = 177;
                    break;
                case '\u0440':
                    frame = 178;
                    break;
                case '\u0421':
                    frame = 179;
                    break;
                case '\u0441':
                    frame = 180;
                    break;
                case '\u0422':
                    frame = 181;
                    break;
                case '\u0442':
                    frame = 182;
                    break;
                case '\u0423':
                    frame = 183;
                    break;
                case '\u0443':
                    frame = 184;
                    break;
                case '\u0424':
                    frame = 185;
                    break;
                case '\u0444':
                    frame = 186;
                    break;
                case '\u0425':
                    frame = 187;
                    break;
                case '\u0445':
                    frame = 188;
                    break;
                case '\u0426':
                    frame = 189;
                    break;
                case '\u0446':
                    frame = 190;
                    break;
                case '\u0427':
                    frame = 191;
                    break;
                case '\u0447':
                    frame = 192;
                    break;
                case '\u0428':
                    frame = 193;
                    break;
                case '\u0448':
                    frame = 194;
                    break;
                case '\u0429':
                    frame = 195;
                    break;
                case '\u0449':
                    frame = 196;
                    break;
                case '\u042A':
                    frame = 197;
                    break;
                case '\u044A':
                    frame = 198;
                    break;
                case '\u042B':
                    frame = 199;
                    break;
                case '\u044B':
                    frame = 200;
                    break;
                case '\u042C':
                    frame = 201;
                    break;
                case '\u044C':
                    frame = 202;
                    break;
                case '\u042D':
                    frame = 203;
                    break;
                case '\u044D':
                    frame = 204;
                    break;
                case '\u042E':
                    frame = 205;
                    break;
                case '\u044E':
                    frame = 206;
                    break;
                case '\u042F':
                    frame = 207;
                    break;
                case '\u044F':
                    frame = 208;
                    break;
                default:
                    // Any character not listed, including newline and tab, draws frame 0 (the
                    // space) and still advances x by one glyph width.
                    frame = 0;
                    break;
            }
            // apply calculated values and render the letter
            sprite.setPosition(x, y);
            // Sprite.setFrame throws IndexOutOfBoundsException for an index outside the sprite's
            // frames, so a string containing the last Cyrillic letters needs a sprite with at
            // least 209 frames.
            sprite.setFrame(frame);
            // The sprite paints at the position set just before, which is the top-left corner of
            // the current cell.
            sprite.paint(g);
            // move to next position
            x += w;
        }
    }

    /**
     * Splits string into lines fitted to a specified maximum width.
     * Monospace characters and no kerning is assumed.
     * @param str string to split
     * @param w maximum allowed line width
     * @return vector of substrings split into lines
     */
    public final Vector wrapText(String str, final int w) {
        // Collects the finished lines as Strings in order; a line is added only when it is closed
        // by overflow, a newline or the end of input.
        Vector result = new Vector();
        int strLen = str.length();
        // Pixel width of the word currently being collected in the word buffer, not its character
        // count.
        int wordLen = 0;
        // Pixel width of the text already placed on the current line; 0 means the line is still
        // empty.
        int x = 0;
        int i = 0;
        // Set when the pending word must be placed now: after a space or newline, or when the word
        // has reached the width limit.
        boolean wordWrap = false;
        // Set by a newline so that the line is closed right after the pending word is placed.
        boolean paragraph = false;
        char c;
        // A separating space is one glyph wide, the same as every other character.
        int spaceWidth = getWidth();
        // For an empty string this is -1, the loop never runs and an empty Vector is returned.
        int lastIndex = strLen - 1;
        // The capacities are only initial sizes; both buffers grow as needed and are reused for
        // every line and word.
        StringBuffer line = new StringBuffer(50);
        StringBuffer word = new StringBuffer(15);
        // i is normally advanced once per pass at the end of the loop, but a character that did
        // not fit is stepped back so it is read again.
        while (i < strLen) {
            // get current character:
            switch (c = str.charAt(i)) {
                // handle space:
                case ' ':
                    // The space itself is never stored; a single space is inserted later between
                    // words. Each extra space in a row adds one more space to a non-empty line,
                    // while a space at the start of a line adds nothing.
                    wordWrap = true;
                    break;
                // carriage-return and tab are skipped:
                case '\r':
                // These characters add neither text nor width, but if one is the last char it
                // still triggers the final flush below.
                case '\t':
                    break;
                // handle newline:
                case '\n':
                    // A newline places the pending word and then closes the line. Two newlines in
                    // a row therefore produce an empty string in the result for the blank line.
                    wordWrap = true;
                    paragraph = true;
                    break;
                // append character to the word buffer:
                default:
                    // Words are measured as they grow, so a word wider than w is cut at w, and the
                    // rest starts a new word; a word's first letter is always taken, even where w is
                    // narrower than one glyph.
                    int tempX = wordLen + getWidth();
                    // Uses the fixed glyph width, so tempX is the word's width if this character
                    // is added.
                    if (tempX <= w || wordLen == 0) // word still fits
                    {
                        // Only characters that fit are kept in the word.
                        word.append(c);
                        // wordLen grows by one glyph per stored character.
                        wordLen = tempX;
                    } else // doesn't fit
                    {
                        // The word is full. It is placed now, and the same character begins the
                        // next word.
                        wordWrap = true;
                        // Stepping back cancels the i++ at the end of the loop. With 6-pixel
                        // glyphs and w = 12, "abcd" fills "ab", rereads 'c', and the result is
                        // ["ab", "cd"].
                        i--;
                    }
                    // The flush check below still runs in this same pass, because wordWrap was
                    // just set.
                    break;
            }
            // determine what has to be done with the current word:
            if (wordWrap || (i == lastIndex)) {
                // Cleared first so that the next pass starts a fresh word whether or not a line is
                // closed below.
                wordWrap = false;
                // Checks whether a separating space plus the word still fit on the current line.
                // A line that would exactly reach w still fits. For example, with 6-pixel glyphs,
                // w=60 and x=30, a 24-pixel word gives 30+6+24=60 and stays on the line.
                if ((x + spaceWidth + wordLen) > w) // doesn't fit
                {
                    // An empty line is never stored here, so a word that is too wide as the first
                    // word of a line simply starts that line.
                    if (line.length() > 0) // store current line
                    {
                        // The finished line is stored before the word that overflowed it is moved
                        // onto a new line.
                        result.addElement(line.toString());
                        // clear line buffer:
                        line.delete(0, line.length());
                    }
                    // append current word:
                    line.append(word.toString());
                    // clear current word buffer:
                    word.delete(0, word.length());
                    // initialise x to the current word's length:
                    x = wordLen;
                } else {
                    // x is 0 only while the line has no placed word, so no leading space is added.
                    // The fit test above still counts a space in that case, but both branches
                    // leave the same text when the line is empty.
                    if (x != 0) // exclude whitespace at beginning of drawing
                    // area:
                    {
                        // append whitespace to the line buffer:
                        line.append(' ');
                        // increase x by whitespace width:
                        x += spaceWidth;
                    }
                    // append current word text to the line buffer:
                    line.append(word.toString());
                    // increase x by the length of word just appended:
                    x += wordLen;
                    // clear the word buffer:
                    word.delete(0, word.length());
                }
                // reset the word width to zero:
                wordLen = 0;
                // Flushing at the last index ensures the final line is stored. With 6-pixel glyphs
                // and w = 18, "ab cd" places "ab" at the space; at 'd' the test 12 + 6 + 12 > 18
                // stores "ab" and starts "cd", which is stored here, giving ["ab", "cd"].
                if (paragraph || (i == lastIndex)) // and a line break had been
                // specified in the text:
                {
                    // Reset so that only the line closed by this newline is affected; one newline
                    // ends exactly one line.
                    paragraph = false;
                    // A newline that is also the last char adds just one line, because both
                    // conditions are handled in this one branch; "ab\n" gives ["ab"].
                    result.addElement(line.toString());
                    // clear current line:
                    line.delete(0, line.length());
                    // reset x to 0:
                    x = 0;
                }
            }
            // After a step back this returns to the character that did not fit, so no character is
            // lost or read twice as text.
            i++;
        }
        // Lines never contain newlines, carriage returns or tabs; pass each line to drawText on
        // its own, moving down getHeight() pixels per line.
        return result;
    }

    /**
     * Releases resources.
     * Use this method to reduce number of references to this object
     * or to dispose of the object.
     */
    public final void releaseSprite() 
    {
        // Every other method reads sprite, so after this call the field must be assigned again
        // before any drawing, measuring or wrapping.
        this.sprite = null;
    }
}
