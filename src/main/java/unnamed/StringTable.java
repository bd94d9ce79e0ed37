/*
 * Maps a numeric text id to the text shown for it, in the language chosen by Game.saveSlot.
 * getString is the only public entry: it switches on the slot and hands the id to one per-language
 * switch, or to LocalizedStrings for slots 1 and 3. Each per-language switch returns a literal for
 * the ids it lists and falls back to getCommonString, which knows only the language names and
 * returns an empty string for anything else. Callers such as GameState pass bare numbers like 37,
 * 48 or 93 rather than these names, so renumbering a constant silently changes which text those
 * callers get. The class keeps no state and reads Game.saveSlot on every call.
 */
package unnamed;

/**
 * Holds only static lookups. The many private id constants exist only to label the switch cases;
 * outside code has to use the raw numbers.
 */
public final class StringTable {
	// Foundation Menu Strings:
	private static final int STRING_PRESS_ANY_KEY = 0;
	/**
	 * Ids 1 to 12, together with 0 and 17, label menu and option texts. They are private, so the
	 * numbers are the only contract with callers.
	 */
	private static final int STRING_ENABLE_SOUNDS = 1;
	private static final int STRING_QUIT_THE_GAME = 2;
	private static final int STRING_MORE_GAMES = 3;
	private static final int STRING_PAUSE_RESUME = 4;
	private static final int STRING_NEW_GAME = 5;
	private static final int STRING_OPTIONS = 6;
	private static final int STRING_HELP = 7;
	private static final int STRING_ABOUT_GAME = 8;
	private static final int STRING_QUIT = 9;
	private static final int STRING_OPTIONS_SOUND = 10;
	private static final int STRING_OPTIONS_LANGUAGE = 11;
	private static final int STRING_OPTIONS_LANGUAGE_EN = 12;
	/**
	 * Id 17 is declared out of numeric order, between 12 and 13. A switch case matches on the
	 * value, so its place in this list has no effect. getCommonString has no case for 17, so a
	 * slot that reaches only the common strings gets an empty string for it.
	 */
	private static final int STRING_OPTIONS_LANGUAGE_FR = 17;

	// Language independent
	private static final int STRING_OPTIONS_LANGUAGE_PL = 13;
	/**
	 * Ids 13 to 16, 18 and 19 are the language names that getCommonString also returns. They
	 * therefore appear the same even for a slot that has no switch of its own.
	 */
	private static final int STRING_OPTIONS_LANGUAGE_DE = 14;
	private static final int STRING_OPTIONS_LANGUAGE_RU = 15;
	private static final int STRING_OPTIONS_LANGUAGE_IT = 16;
	private static final int STRING_OPTIONS_LANGUAGE_ES = 18;
	private static final int STRING_OPTIONS_LANGUAGE_CZ = 19;

	/**
	 * Ids 20 and 21 are the about-the-game texts. In every language shown, 21 differs from 20 only
	 * by an extra publisher paragraph. In these texts, \n ends a line and \n\n leaves a blank
	 * line.
	 */
	private static final int STRING_OPTIONS_INFO_1 = 20;
	private static final int STRING_OPTIONS_INFO_2 = 21;
	private static final int STRING_NEW_GAME_RESET_INFO = 22;
	/**
	 * Ids 23 to 26 alternate between a heading and its body: 23 and 25 are short page titles, and
	 * 24 and 26 are the texts that go under them.
	 */
	private static final int STRING_HELP_PAGE_1 = 23;
	private static final int STRING_HELP_PAGE_2 = 24;
	private static final int STRING_HELP_PAGE_3 = 25;
	private static final int STRING_HELP_PAGE_4 = 26;
	// Game Menu Strings:
	private static final int STRING_GAME_FLOWERBED = 27;
	/**
	 * The constant names from 27 to 36 do not describe their texts. 27 yields a shop heading, 28
	 * to 31 the help for the four building categories, and 32 to 35 those categories' titles. 36
	 * is the mini game title, which GameState passes as the dialog title for the tutorial and the
	 * in-game help.
	 */
	private static final int STRING_GAME_ICELAKE = 28;
	private static final int STRING_GAME_FLOWERS = 29;
	private static final int STRING_GAME_FOOD = 30;
	private static final int STRING_GAME_SICKBAY = 31;
	private static final int STRING_GAME_SHOP = 32;
	private static final int STRING_GAME_DOG = 33;
	private static final int STRING_GAME_CAT = 34;
	private static final int STRING_GAME_EVENT = 35;
	private static final int STRING_GAME_ANIMALS = 36;

	// Help Screen Strings:
	private static final int STRING_TUTORIAL_1 = 37;
	/**
	 * Id 37 is the text GameState opens as help when the left soft key is pressed during play,
	 * under title 36. In the English, German and Spanish switches, 38 is the same text plus a
	 * paragraph on losing a life when time runs out.
	 */
	private static final int STRING_TUTORIAL_2 = 38;
	/**
	 * Ids 56 and 55 are declared in reverse order. GameState opens 56 as the first-game intro,
	 * under title 36, and closing it opens the "Collect:" dialog. In English and German the text
	 * therefore ends by leading into that list. 55 adds the paragraph on losing a life.
	 */
	private static final int STRING_TUTORIAL_3 = 56;
	private static final int STRING_TUTORIAL_4 = 55;

	/**
	 * Id 39 is a short welcome line and 40 the volume label of the options.
	 */
	private static final int STRING_OPTIONS_INFO_INTRO = 39;
	private static final int STRING_OPTIONS_INFO_VOLUME = 40;

	// Dialog strings:
	private static final int STRING_DIALOG_RANK = 41;
	/**
	 * Ids 42 and 44 return the same text in each of the four switches shown, so swapping one for
	 * the other changes nothing on screen.
	 */
	private static final int STRING_DIALOG_BACK = 42;
	private static final int STRING_DIALOG_MENU = 43;
	private static final int STRING_DIALOG_CANCEL = 44;
	/**
	 * GameState asks its quit question with 46 while Game.lives is above zero, because confirming
	 * then takes one life away. With no lives left it uses 45, which carries no warning.
	 */
	private static final int STRING_DIALOG_CLOSE_CANCEL_QUESTION = 45;
	private static final int STRING_DIALOG_CLOSE_CANCEL_WARNING = 46;
	/**
	 * GameState's timeUp shows 47 only when no life remains after its own deduction. Example:
	 * lives 1 becomes 0, so 47 is shown. Lives 3 becomes 2, so 93 is shown instead, with the count
	 * filled in.
	 */
	private static final int STRING_DIALOG_CLOSE_GAMEOVER = 47;
	/**
	 * GameState shows 48, with no title, after every mission count has reached zero and the
	 * selected building has been marked built.
	 */
	private static final int STRING_DIALOG_CLOSE_SUCCESS = 48;

	// missions
	private static final int STRING_MISSION_COLLECTIBLE = 49;

	// controls
	private static final int STRING_CONTROLS_TITLE = 50;
	/**
	 * Ids 50 and 51 are the title and body of the controls help. The body covers touch, the arrow,
	 * fire and soft keys, and the 2, 4, 6, 8 and 5 number keys.
	 */
	private static final int STRING_CONTROLS_DESCRIPTION = 51;

	/**
	 * Id 52 is not declared. Each of the four switches shown sends it to its default, which ends
	 * in getCommonString and so in an empty string. Id 53 is the opening line about building the
	 * zoo.
	 */
	private static final int STRING_BEGIN_NAME = 53;
	/**
	 * Id 54 is the congratulation for a fully built zoo. It has no heading id of its own, unlike
	 * 23 to 26.
	 */
	private static final int STRING_HELP_PAGE_5 = 54;

	/**
	 * Ids 57 to 92 are public, unlike those above, and name the buildings in order: nine big
	 * enclosures, six medium, six small, six shops and nine exotic enclosures, 36 ids in all. The
	 * texts, not the constant names, decide what players read.
	 */
	public static final int STRING_BIG_ENCLOSURE_1_NAME = 57;
	public static final int STRING_BIG_ENCLOSURE_2_NAME = 58;
	public static final int STRING_BIG_ENCLOSURE_3_NAME = 59;
	public static final int STRING_BIG_ENCLOSURE_4_NAME = 60;
	public static final int STRING_BIG_ENCLOSURE_5_NAME = 61;
	public static final int STRING_BIG_ENCLOSURE_6_NAME = 62;
	public static final int STRING_BIG_ENCLOSURE_7_NAME = 63;
	public static final int STRING_BIG_ENCLOSURE_8_NAME = 64;
	public static final int STRING_BIG_ENCLOSURE_9_NAME = 65;
	/**
	 * The medium ids yield names of food places, and the small ids a mix of food, play and
	 * decoration. Go by the returned text when placing a name.
	 */
	public static final int STRING_MEDIUM_ENCLOSURE_1_NAME = 66;
	public static final int STRING_MEDIUM_ENCLOSURE_2_NAME = 67;
	public static final int STRING_MEDIUM_ENCLOSURE_3_NAME = 68;
	public static final int STRING_MEDIUM_ENCLOSURE_4_NAME = 69;
	public static final int STRING_MEDIUM_ENCLOSURE_5_NAME = 70;
	public static final int STRING_MEDIUM_ENCLOSURE_6_NAME = 71;
	public static final int STRING_SMALL_ENCLOSURE_1_NAME = 72;
	public static final int STRING_SMALL_ENCLOSURE_2_NAME = 73;
	public static final int STRING_SMALL_ENCLOSURE_3_NAME = 74;
	public static final int STRING_SMALL_ENCLOSURE_4_NAME = 75;
	public static final int STRING_SMALL_ENCLOSURE_5_NAME = 76;
	public static final int STRING_SMALL_ENCLOSURE_6_NAME = 77;
	public static final int STRING_SHOP_1_NAME = 78;
	public static final int STRING_SHOP_2_NAME = 79;
	public static final int STRING_SHOP_3_NAME = 80;
	public static final int STRING_SHOP_4_NAME = 81;
	public static final int STRING_SHOP_5_NAME = 82;
	public static final int STRING_SHOP_6_NAME = 83;
	public static final int STRING_EXOTIC_ENCLOSURE_1_NAME = 84;
	public static final int STRING_EXOTIC_ENCLOSURE_2_NAME = 85;
	public static final int STRING_EXOTIC_ENCLOSURE_3_NAME = 86;
	public static final int STRING_EXOTIC_ENCLOSURE_4_NAME = 87;
	public static final int STRING_EXOTIC_ENCLOSURE_5_NAME = 88;
	public static final int STRING_EXOTIC_ENCLOSURE_6_NAME = 89;
	public static final int STRING_EXOTIC_ENCLOSURE_7_NAME = 90;
	public static final int STRING_EXOTIC_ENCLOSURE_8_NAME = 91;
	public static final int STRING_EXOTIC_ENCLOSURE_9_NAME = 92;
	/**
	 * Id 93 carries the token _LIFES_. GameState's timeUp finds it with indexOf and splices in
	 * Game.lives, skipping the token's seven characters, so every translation must spell it
	 * exactly so. If a text lacks the token, indexOf returns -1 and the text is shown unchanged.
	 */
	public static final int STRING_DIALOG_CLOSE_CANCEL_WARNING_LIFES = 93;
	/**
	 * Ids 94, 95 and 100 hold literal tokens: _LIFES_ in each, and _PRICE_ in 95 and 100 in
	 * English. Nothing in this class replaces them, so any caller must do so before display.
	 */
	public static final int STRING_DIALOG_GETLIVES = 94;
	public static final int STRING_DIALOG_NOTENOUGHCOINS = 95;
	/**
	 * Id 96 likewise carries _LIFES_ for the number of lives just gained.
	 */
	public static final int STRING_DIALOG_LIFESLEFT = 96;
	/**
	 * Ids 97 to 99 report a text message as sent, failed or still being sent.
	 */
	public static final int STRING_DIALOG_SMS_SENT = 97;
	public static final int STRING_DIALOG_SMS_FAILED = 98;
	public static final int STRING_DIALOG_SMS_PENDING = 99;
	public static final int STRING_DIALOG_GETLIVES_CONFIRM = 100;
	/**
	 * Id 101 labels the worldwide rank and 102 is the short "Visit:" label.
	 */
	public static final int STRING_RANKING_NAME = 101;
	public static final int STRING_GOTOZOO_NAME = 102;

	/**
	 * Picks the language switch from Game.saveSlot: 0 English, 2 German, 5 French, 6 Spanish, 1
	 * and 3 LocalizedStrings, and any other value the language names only. Example: slot 5 with id
	 * 49 goes through getString_fr and returns "Ramasse:". Slot 4 with id 49 falls to
	 * getCommonString and returns "". Every shown switch returns a literal on each path.
	 */
	public static String getString(int id) {
		// The slot is read on every call, so changing it changes all later lookups at once. A
		// String already handed out, such as the text a dialog was built with, stays as it was.
		switch (Game.saveSlot) {
			case 0:
				return getString_en(id);

			// Slots 1 and 3 share one lookup in LocalizedStrings, outside the switches shown here.
			case 1:
			case 3:
				return LocalizedStrings.getLocalizedString(id);

			case 2:
				return getString_de(id);

			case 5:
				return getString_fr(id);

			case 6:
				return getString_es(id);

			// Slot 4, slots 7 and above, and negative slots land here. Every id except the
			// language names then reads as an empty string.
			default:
				return getCommonString(id);

		}
	}

	// Language names shown the same in every language; anything else yields an empty string
	private static String getCommonString(int id) {
		// Every per-language default ends here, so in the four switches shown an unknown or
		// mistyped id becomes "" and never null. Callers that concatenate the result or call
		// indexOf on it keep working, and the mistake shows only as blank text. The French name
		// has no case here, so id 17 also yields "" on this path.
		switch (id) {
			case STRING_OPTIONS_LANGUAGE_EN:
				return "English";

			case STRING_OPTIONS_LANGUAGE_PL:
				return "Polski";

			case STRING_OPTIONS_LANGUAGE_DE:
				return "Deutsch";

			case STRING_OPTIONS_LANGUAGE_RU:
				return "\u0420\u0443\u0441\u0441\u043a\u0438\u0439";

			case STRING_OPTIONS_LANGUAGE_IT:
				return "Italiano";

			case STRING_OPTIONS_LANGUAGE_ES:
				return "Español";

			case STRING_OPTIONS_LANGUAGE_CZ:
				return "Čeština";

			default:
				return "";
		}
	}

	/**
	 * Returns the English text for each declared id. Ids it does not list, such as 52 or anything
	 * past 102, go to the common language names and so become "".
	 */
	private static String getString_en(int id) {
		switch (id) {
			case STRING_PRESS_ANY_KEY:
				return "Press any key";

			case STRING_ENABLE_SOUNDS:
				return "Enable Sound?";

			case STRING_QUIT_THE_GAME:
				return "Quit the game?";

			case STRING_MORE_GAMES:
				return "More Games";

			case STRING_PAUSE_RESUME:
				return "Resume";

			case STRING_NEW_GAME:
				return "New Game";

			case STRING_OPTIONS:
				return "Options";

			case STRING_HELP:
				return "Help";

			case STRING_ABOUT_GAME:
				return "About Game";

			case STRING_QUIT:
				return "Quit";

			case STRING_OPTIONS_SOUND:
				return "Sound";

			case STRING_OPTIONS_LANGUAGE:
				return "Language";

			case STRING_OPTIONS_LANGUAGE_EN:
				return "English";

			case STRING_OPTIONS_LANGUAGE_PL:
				return "Polski";

			case STRING_OPTIONS_LANGUAGE_DE:
				return "Deutsch";

			case STRING_OPTIONS_LANGUAGE_RU:
				return "\u0420\u0443\u0441\u0441\u043a\u0438\u0439";

			case STRING_OPTIONS_LANGUAGE_IT:
				return "Italiano";

			case STRING_OPTIONS_LANGUAGE_FR:
				return "Francais";

			case STRING_OPTIONS_LANGUAGE_ES:
				return "Español";

			case STRING_OPTIONS_LANGUAGE_CZ:
				return "Čeština";

			// Id 53 is the opening pitch about building the zoo and competing with other players.
			case STRING_BEGIN_NAME:
				return "Get ready to start building the number one Zoo in the world and compete with players from around the world!";

			// Ids 20 and 21 spread over several concatenated literals. They are built once as a
			// constant expression, and \n\n separates their paragraphs.
			case STRING_OPTIONS_INFO_1:
				return "My Zoo\nVersion: 1.0\n\nDistributed by:\n\u00A9 2011 "
						+ "Example Distributor Ltd.\nAll "
						+ "rights reserved\n\nSample " + "Street 1\n00000 Sample City\n"
						+ "Germany\n\nDeveloped by:\n\u00A9 2011 Example Studio"
						+ "\nAll rights reserved" + "\n\nSupport:\nsupport@distributor.example"
						+ "\nwww.distributor.example";

			case STRING_OPTIONS_INFO_2:
				return "My Zoo\nVersion: 1.0\n\nDistributed by:\n\u00A9 2011 "
						+ "Example Distributor Ltd.\nAll "
						+ "rights reserved\n\nSample " + "Street 1\n00000 Sample City\n"
						+ "Germany\n\nDeveloped by:\n\u00A9 2011 Example Studio"
						+ "\nAll rights reserved"
						+ "\n\nPublisher:\nExample Publisher"
						+ "\n\nSupport:\nsupport@distributor.example" + "\nwww.distributor.example";

			case STRING_OPTIONS_INFO_INTRO:
				return "Welcome to your zoo!";

			case STRING_OPTIONS_INFO_VOLUME:
				return "Volume";

			case STRING_NEW_GAME_RESET_INFO:
				return "Warning! After starting a new game your current game " + "progress and ranking will be lost.\n\nAre you sure you want to continue?";

			// Ids 23 and 25 are headings. The bodies 24 and 26 follow each of them in this switch.
			case STRING_HELP_PAGE_1:
				return "Introduction";
			case STRING_HELP_PAGE_2:
				return "Create your own animal wonderland and attract visitors from all over the world!\n\n"
						+ "Attractions, shops, domestic and exotic animals can be bought in the zoo overview.\n\n"
						+ "Complete missions in mini-games to unlock new constructions and attractions.\n\n"
						+ "Hint: Sometimes all other constructions must be placed in order to unlock a specific one.";
			case STRING_HELP_PAGE_3:
				return "First steps";
			case STRING_HELP_PAGE_4:
				return "Welcome to your zoo!\n\nTo improve your zoo and rank build a new domestic animal enclosure by selecting the big construction slot at the top!";
			case STRING_HELP_PAGE_5:
				return "Congratulations!\n\nYou have fully developed your own zoo with lots of visitors and became number 1 in the worldwide ranking. Awesome!";

			// Id 27 returns the word for shop, not a flower bed, whatever the constant's name
			// says.
			case STRING_GAME_FLOWERBED:
				return "Shop";
			case STRING_GAME_ICELAKE:
				// Each domestic enclosure that is built adds 5 s to the mini game clock, in
				// GameState: timeTotal = (30 + 1.5 per orb + 5 per built enclosure) * 20 updates.
				// Example: 16 orbs and 3 built give (30 + 24 + 15) * 20 = 1380 updates.
				return "Domestic enclosures are the back bone of every zoo. Select an available enclosure to buy it.\n\n"
						+ "Tip: Better domestic enclosuress give you slightly more time during the mini game.";
			case STRING_GAME_FLOWERS:
				// Each food shop that is built raises GameState's jokerChance by 5 from 50, and
				// upgradeChance by 5 from 0. Example: 2 built give a 60% chance that a line of
				// four leaves a joker, 10% of them of kind 7. A line of five or more always makes
				// that joker kind 7.
				return "Here you can build more food shops to keep your visitors happy .\n\n"
						+ "Tip: Better food shops increase the chance to get higher jokers in the mini game when combining 4 or more orbs of the same kind.";
			case STRING_GAME_FOOD:
				// Each attraction that is built adds 5 to GameState's repeatChance, the chance
				// that a new orb copies the kind of the orb below it. Example: 4 built give 20%; a
				// joker below is never copied.
				return "To increase the income of your zoo you can buy new attractions here.\n\n"
						+ "Tip: Better attractions give you the chance to get more animals of the same kind in the mini game!";
			case STRING_GAME_SICKBAY:
				// The exotic tip speaks of ranking only. GameState's countBuilt reads tile rows 0
				// to 2 for time, jokers and repeats.
				return "To make your zoo more appealing to your visitors you can buy exotic animals.\n\n"
						+ "Tip: Exotic animals give extra points to climb up the global ranking even faster!";
			case STRING_GAME_SHOP:
				return "Domestic Animals";
			case STRING_GAME_DOG:
				return "Food Shops";
			case STRING_GAME_CAT:
				return "Attractions";
			case STRING_GAME_EVENT:
				return "Exotic Animals";
			// Id 36 is the title GameState passes to the tutorial and help dialogs.
			case STRING_GAME_ANIMALS:
				return "Mini Game";

			// Id 37 is the in-game help. Mission counts are 8 + 2 * column + 2 * row of the chosen
			// building, so they are always even. Example: column 1 in row 2 gives 8 + 2 + 4 = 14
			// orbs of each kind.
			case STRING_TUTORIAL_1:
				return "Switch around animals to form a line of at least 3 of the same kind. This can be e.g. a four-orb-long ape line or to collect fourteen elephant orbs to construct a food shop. You can review the remaining needed animals at the top bar.";

			case STRING_TUTORIAL_2:
				return "Switch around animals to form a line of at least 3 of the same kind. This can be e.g. a four-orb-long ape line or to collect fourteen elephant orbs to construct food shop. You can review the remaining needed animals at the top bar.\n\n"
						+ "If the time runs out you will lose a life, but don't worry though as you can always get more lives!";

			// Id 56 is the first-game intro. GameState shows it once, clearing Game.showTutorial,
			// and opens the "Collect:" dialog when it is answered, which is where its closing
			// sentence leads.
			case STRING_TUTORIAL_3:
				return "Here you can collect your animals in order to build new enclosures and shops.\n\nSwitch around animals to form a line of at least 3 of the same kind. This can be e.g. a four-orb-long ape line or to collect fourteen elephant orbs to construct food shop. You can review the remaining needed animals at the top bar.\n\n"
						+ "Here is what you need to do to build your first animal enclosure...";

			// Id 55 is 56 with the paragraph on losing a life. GameState opens 56, not 55.
			case STRING_TUTORIAL_4:
				return "Here you can collect your animals in order to build new enclosures and shops.\n\nSwitch around animals to form a line of at least 3 of the same kind. This can be e.g. a four-orb-long ape line or to collect fourteen elephant orbs to construct food shop. You can review the remaining needed animals at the top bar.\n\n"
						+ "If the time runs out you will lose a life, but don't worry though as you can always get more lives!\n\n"
						+ "Here is what you need to do to build your first animal enclosure...";

			// Id 41 explains the rank shown at the top of the zoo view.
			case STRING_DIALOG_RANK:
				return "At the top you can see your worldwide rank. Build more zoo elements to climb up the ranking and try to become Nr.1!";

			case STRING_DIALOG_BACK:
				return "Exit to the zoo";

			case STRING_DIALOG_MENU:
				return "Quit to Main menu";

			case STRING_DIALOG_CANCEL:
				return "Exit to the zoo";

			// Id 45 is the quit question shown when Game.lives is already zero, so quitting costs
			// nothing.
			case STRING_DIALOG_CLOSE_CANCEL_QUESTION:
				return "Do you really want to quit the minigame?";

			// Id 46 warns of the lost life. Confirming the quit dialog lowers Game.lives by one
			// while it is above zero, then posts events 54 and 38.
			case STRING_DIALOG_CLOSE_CANCEL_WARNING:
				return "Do you really want to quit the minigame? You will lose "
						+ "1 life and your progress will be lost!";

			// Id 93 is the time-up text used while lives remain. Example: lives 3 drops to 2
			// before the splice, so the player reads "You have 2 lives left".
			case STRING_DIALOG_CLOSE_CANCEL_WARNING_LIFES:
				return "Uh oh, time's up! You lose!\n\n"
						+ "You have _LIFES_ lives left. Don't give up and try again!";

			// Id 47 is the time-up text without a count, used once lives have reached zero.
			case STRING_DIALOG_CLOSE_GAMEOVER:
				return "Uh oh, time's up! You lose!";

			// Ids 97 to 99 are plain status lines with no tokens.
			case STRING_DIALOG_SMS_SENT:
				return "SMS sent";

			case STRING_DIALOG_SMS_PENDING:
				return "Sending sms...";

			case STRING_DIALOG_SMS_FAILED:
				return "Failed to send SMS";

			// Id 96 carries _LIFES_ for the number of lives just added.
			case STRING_DIALOG_LIFESLEFT:
				return "Cool, you have _LIFES_ more lives to continue building "
						+ "your zoo and to become the rank leader!";

			// Id 94 carries _LIFES_. Ids 95 and 100 below add _PRICE_ as well, and both tokens
			// stay literal here.
			case STRING_DIALOG_GETLIVES:
				return "Oh no, you have no lives left! But don't give up and get _LIFES_ more lives now!";

			case STRING_DIALOG_GETLIVES_CONFIRM:
				return "Please confirm that you would you like to get _LIFES_ " + "more lives for _PRICE_.";

			// Id 48 shows a heading, a blank line from \n\n, and then the body.
			case STRING_DIALOG_CLOSE_SUCCESS:
				return "Success!\n\nAll animals collected!";

			case STRING_DIALOG_NOTENOUGHCOINS:
				return "Oh no, you have no lives left! But don't give up and get _LIFES_ more lives now for only _PRICE_!";

			// Id 49 gets three \n appended by GameState, so the dialog holds this line and three
			// empty ones. placeMission then places the mini orbs one font line below the dialog's
			// top, centred in the rest. Example: font 12, dialog 60 and orb 16 give dialog.y + 12
			// + (60 - 12 - 16) / 2 = dialog.y + 28.
			case STRING_MISSION_COLLECTIBLE:
				return "Collect:";

			case STRING_CONTROLS_TITLE:
				return "Controls";

			// Id 51 is split over several literals that are joined at compile time into a single
			// paragraph without line breaks.
			case STRING_CONTROLS_DESCRIPTION:
				return "If your device has a touch screen then use it to interact. "
						+ "If not use left, right, up, down, fire and soft keys. "
						+ "Alternatively you can use 2, 4, 6, 8 keys "
						+ "to navigate and 5 to execute";

			// The building names run in id order: big enclosures first, then medium, small, shops
			// and exotic enclosures.
			case STRING_BIG_ENCLOSURE_1_NAME:
				return "Elk Park";
			case STRING_BIG_ENCLOSURE_2_NAME:
				return "Beaver lake";
			case STRING_BIG_ENCLOSURE_3_NAME:
				return "Swans paradise";
			case STRING_BIG_ENCLOSURE_4_NAME:
				return "Racoon enclosure";
			case STRING_BIG_ENCLOSURE_5_NAME:
				return "Furry sheeps";
			case STRING_BIG_ENCLOSURE_6_NAME:
				return "Pony enclosure";
			case STRING_BIG_ENCLOSURE_7_NAME:
				return "Goat petting";
			case STRING_BIG_ENCLOSURE_8_NAME:
				return "Polar enclosure";
			case STRING_BIG_ENCLOSURE_9_NAME:
				return "Pegasus enclosure";

			case STRING_MEDIUM_ENCLOSURE_1_NAME:
				return "Fresh food";
			case STRING_MEDIUM_ENCLOSURE_2_NAME:
				return "Picnic area";
			case STRING_MEDIUM_ENCLOSURE_3_NAME:
				return "First fast food";
			case STRING_MEDIUM_ENCLOSURE_4_NAME:
				return "Bretzel extension";
			case STRING_MEDIUM_ENCLOSURE_5_NAME:
				return "Food Upgrade";
			case STRING_MEDIUM_ENCLOSURE_6_NAME:
				return "Burger time";

			case STRING_SMALL_ENCLOSURE_1_NAME:
				return "Coffee break";
			case STRING_SMALL_ENCLOSURE_2_NAME:
				return "Fast food court";
			case STRING_SMALL_ENCLOSURE_3_NAME:
				return "Food paradise";
			case STRING_SMALL_ENCLOSURE_4_NAME:
				return "Kids ballons";
			case STRING_SMALL_ENCLOSURE_5_NAME:
				return "Ice Wally";
			case STRING_SMALL_ENCLOSURE_6_NAME:
				return "Flower bed";

			case STRING_SHOP_1_NAME:
				return "T-shirt shop";
			case STRING_SHOP_2_NAME:
				return "Photo Booth";
			case STRING_SHOP_3_NAME:
				return "Blue fountain";
			case STRING_SHOP_4_NAME:
				return "Mammoth shop";
			case STRING_SHOP_5_NAME:
				return "Animal fan club";
			case STRING_SHOP_6_NAME:
				return "Gift paradise";

			case STRING_EXOTIC_ENCLOSURE_1_NAME:
				return "Pelican lake";
			case STRING_EXOTIC_ENCLOSURE_2_NAME:
				return "Flamingo resort";
			case STRING_EXOTIC_ENCLOSURE_3_NAME:
				return "Rare Wolf enclosure";
			case STRING_EXOTIC_ENCLOSURE_4_NAME:
				return "Ostrich place";
			case STRING_EXOTIC_ENCLOSURE_5_NAME:
				return "Zebra shelter";
			case STRING_EXOTIC_ENCLOSURE_6_NAME:
				return "Buffalo home";
			case STRING_EXOTIC_ENCLOSURE_7_NAME:
				return "Lion prairie";
			case STRING_EXOTIC_ENCLOSURE_8_NAME:
				return "Elephant savanna";
			case STRING_EXOTIC_ENCLOSURE_9_NAME:
				return "T-Rex Park";

			// Id 101 is the rank label and 102 the short visit label that follows.
			case STRING_RANKING_NAME:
				return "Worldwide rank";

			case STRING_GOTOZOO_NAME:
				return "Visit:";

			// Ids not listed above, 52 and any value past 102, end as "" or a language name.
			default:
				return getCommonString(id);
		}
	}

	/**
	 * Returns German texts for the same ids as the English switch. Anything it lacks falls to the
	 * common names, just as in English.
	 */
	private static String getString_de(int id) {
		switch (id) {
			case STRING_PRESS_ANY_KEY:
				return "Beliebige Taste drücken";

			case STRING_ENABLE_SOUNDS:
				return "Ton einschalten?";

			case STRING_QUIT_THE_GAME:
				return "Wirklich beenden?";

			case STRING_MORE_GAMES:
				return "Mehr Spiele";

			case STRING_PAUSE_RESUME:
				return "Weiter";

			case STRING_NEW_GAME:
				return "Neues Spiel";

			case STRING_OPTIONS:
				return "Optionen";

			case STRING_HELP:
				return "Hilfe";

			case STRING_ABOUT_GAME:
				return "Impressum";

			case STRING_QUIT:
				return "Beenden";

			case STRING_OPTIONS_SOUND:
				return "Ton";

			case STRING_OPTIONS_LANGUAGE:
				return "Sprache auswählen";

			case STRING_OPTIONS_LANGUAGE_EN:
				return "English";

			case STRING_OPTIONS_LANGUAGE_PL:
				return "Polski";

			case STRING_OPTIONS_LANGUAGE_DE:
				return "Deutsch";

			case STRING_OPTIONS_LANGUAGE_RU:
				return "\u0420\u0443\u0441\u0441\u043a\u0438\u0439";

			case STRING_OPTIONS_LANGUAGE_IT:
				return "Italiano";

			case STRING_OPTIONS_LANGUAGE_FR:
				return "Francais";

			case STRING_OPTIONS_LANGUAGE_ES:
				return "Español";

			case STRING_OPTIONS_LANGUAGE_CZ:
				return "Čeština";

			// Id 53 in German is a shorter pitch than the English one, with no mention of other
			// players.
			case STRING_BEGIN_NAME:
				return "Beginne nun deine Karriere als Zoodirektor und werde die weltweite Nummer 1!";

			// German 20 and 21 follow the English layout but word the support heading as a
			// question.
			case STRING_OPTIONS_INFO_1:
				return "Mein Zoo\nVersion: 1.0\n\nVertrieb durch:\n\u00A9 2011 "
						+ "Example Distributor Ltd.\nAll "
						+ "rights reserved\n\nSample " + "Street 1\n00000 Sample City\n"
						+ "Germany\n\nEntwickelt von:\n\u00A9 2011 Example Studio"
						+ "\nAll rights reserved" + "\n\nFragen oder Probleme?\n"
						+ "support@distributor.example" + "\nwww.distributor.example";

			case STRING_OPTIONS_INFO_2:
				return "Mein Zoo\nVersion: 1.0\n\nVertrieb durch:\n\u00A9 2011 "
						+ "Example Distributor Ltd.\nAll "
						+ "rights reserved\n\nSample " + "Street 1\n00000 Sample City\n"
						+ "Germany\n\nEntwickelt von:\n\u00A9 2011 Example Studio"
						+ "\nAll rights reserved"
						+ "\n\nPublisher:\nExample Publisher"
						+ "\n\nFragen oder Probleme?\nsupport@distributor.example" + "\nwww.distributor.example";

			case STRING_OPTIONS_INFO_INTRO:
				return "Willkommen in deinem Zoo!";

			case STRING_OPTIONS_INFO_VOLUME:
				return "Lautstärke";

			case STRING_NEW_GAME_RESET_INFO:
				return "Achtung! Wenn du ein neues Spiel startest, werden dein aktueller Spielstand "
						+ "und dein Rang überschrieben!" + "\n\nMöchtest du wirklich fortfahren?";

			case STRING_HELP_PAGE_1:
				return "Einführung";
			case STRING_HELP_PAGE_2:
				return "Krempel die Ärmel hoch und baue den Zoo deiner Träume!\n\n"
						+ "Attraktionen, Geschäfte und Gehege für verschiedenste Tiere "
						+ "können in der Zoo-Übersicht gekauft werden.\n\n"
						+ "Mit Hilfe der Minispiele absolvierst du Missionen, durch die "
						+ "du neue Gehege und Attraktionen freischaltest.\n\n"
						+ "Hinweis: Manchmal sind neue Gebäude im jeweiligen Level erst "
						+ "verfügbar, nachdem du alle anderen Gegenstände im Level gekauft hast.";
			case STRING_HELP_PAGE_3:
				return "Erste Schritte";
			case STRING_HELP_PAGE_4:
				return "Willkommen in deinem Zoo!\n\nVerbessere deinen Zoo und deinen Rang, indem "
						+ "du ein neues Gehege für einheimische Tiere baust! Klicke hierfür auf den "
						+ "oberen großen Bauplatz!";
			case STRING_HELP_PAGE_5:
				return "Glückwunsch!\n\nDu hast deinen Zoo komplett ausgebaut und bist nun die weltweite Nummer 1! Großartig!";

			// As in English, 27 gives the shop heading and 28 to 31 the category help with its
			// mini game tips.
			case STRING_GAME_FLOWERBED:
				return "Shop";
			case STRING_GAME_ICELAKE:
				return "Gehege für einheimische Tiere sind das Rückgrat jedes erfolgreichen Zoos! Klicke auf ein verfügbares Gehege, um es zu kaufen.\n\n"
						+ "Tipp: Bessere Gehege für einheimische Tiere verschaffen dir ein wenig mehr Zeit im Minispiel!";
			case STRING_GAME_FLOWERS:
				return "Hier kannst du mehr Fressbuden bauen, damit deine Besucher nicht hungrig werden.\n\n"
						+ "Tipp: Bessere Buden erhöhen die Chance auf stärkere Joker im Minispiel!";
			case STRING_GAME_FOOD:
				return "Um das Einkommen deines Zoos zu erhöhen, kannst du hier neue Attraktionen bauen.\n\n"
						+ "Tipp: Bessere Attraktionen erhöhen die Chance, mehr gleiche Tiere im Minispiel zu bekommen!";
			case STRING_GAME_SICKBAY:
				return "Erhöhe die Zufriedenheit deiner Besucher mit exotischen Tieren!\n\n"
						+ "Tipp: Exotische Tiere geben dir Extrapunkte im Ranking!";
			case STRING_GAME_SHOP:
				return "Einheimische Tiere";
			case STRING_GAME_DOG:
				return "Fressbuden";
			case STRING_GAME_CAT:
				return "Attraktionen";
			case STRING_GAME_EVENT:
				return "Exotische Tiere";
			case STRING_GAME_ANIMALS:
				return "Minispiel";

			// German 37 speaks of symbols in rows or columns. It shows the same kind of help as
			// the English text when opened from GameState.
			case STRING_TUTORIAL_1:
				return "Ordne durch geschicktes kombinieren, mindestens 3 gleiche Symbole horizontal oder vertikal an. Die benötigten Tiere für dein neues Gebäude oder Gehege kannst du oberhalb des Spielfeldes ablesen.";

			case STRING_TUTORIAL_2:
				return "Ordne durch geschicktes kombinieren, mindestens 3 gleiche Symbole horizontal oder vertikal an. Die benötigten Tiere für dein neues Gebäude oder Gehege kannst du oberhalb des Spielfeldes ablesen.\n\n"
						+ "Läuft die Zeit ab, wird dir ein Leben abgezogen. Aber keine Sorge, du kannst dir später jederzeit neue Leben besorgen!";

			// German 56 ends with an ellipsis character written as a Unicode escape, leading into
			// the "Collect:" list that follows.
			case STRING_TUTORIAL_3:
				return "Hier kannst du Tiere für deine neuen Gebäude und Gehege sammeln.\n\nOrdne durch geschicktes kombinieren, mindestens 3 gleiche Symbole horizontal oder vertikal an. Die benötigten Tiere für dein neues Gebäude oder Gehege kannst du oberhalb des Spielfeldes ablesen.\n\n"
						+ "Sammle folgendes, um dein erstes Gehege zu bauen\u2026";

			case STRING_TUTORIAL_4:
				return "Hier kannst du Tiere für deine neuen Gebäude und Gehege sammeln.\n\nOrdne durch geschicktes kombinieren, mindestens 3 gleiche Symbole horizontal oder vertikal an. Die benötigten Tiere für dein neues Gebäude oder Gehege kannst du oberhalb des Spielfeldes ablesen.\n\n"
						+ "Läuft die Zeit ab, wird dir ein Leben abgezogen. Aber keine Sorge, du kannst dir später jederzeit neue Leben besorgen!\n\n"
						+ "Sammle folgendes, um dein erstes Gehege zu bauen\u2026";

			case STRING_DIALOG_RANK:
				return "Am oberen Rand des Bildschirms siehst du deinen weltweiten Rang. Baue mehr Gebäude und Gehege, um im Rang zu steigen und die Nr. 1 zu werden!";

			case STRING_DIALOG_BACK:
				return "Zurück zum Zoo";

			case STRING_DIALOG_MENU:
				return "Zum Hauptmenü";

			case STRING_DIALOG_CANCEL:
				return "Zurück zum Zoo";

			// Id 45 is the question shown with no lives left; 46 below states the cost first and
			// then asks.
			case STRING_DIALOG_CLOSE_CANCEL_QUESTION:
				return "Willst du das Minispiel wirklich beenden?";

			case STRING_DIALOG_CLOSE_CANCEL_WARNING:
				return "Wenn du das Minispiel beendest, verlierst du 1 Leben und "
						+ "dein Fortschritt wird zurückgesetzt!"
						+ "\n\nWirklich beenden?";

			// German 93 keeps the exact token _LIFES_, so GameState's indexOf splice works for it
			// too.
			case STRING_DIALOG_CLOSE_CANCEL_WARNING_LIFES:
				return "Verloren, die Zeit ist vorbei!\n\n"
						+ "Du hast _LIFES_ Leben übrig. Gib nicht auf und versuche es noch einmal!";

			case STRING_DIALOG_CLOSE_GAMEOVER:
				return "Uh oh, Zeit vorbei! Leider verloren!";

			case STRING_DIALOG_SMS_SENT:
				return "SMS geschickt";

			case STRING_DIALOG_SMS_PENDING:
				return "SMS wird gesendet.";

			case STRING_DIALOG_SMS_FAILED:
				return "Fehler beim Senden der SMS";

			case STRING_DIALOG_LIFESLEFT:
				return "Cool, du hast _LIFES_ weitere Leben erhalten, um "
						+ "deinen Zoo weiter auszubauen!";

			// German 94 and 95 carry _LIFES_, and 95 adds _PRICE_, left for the caller to fill in.
			case STRING_DIALOG_GETLIVES:
				return "Mist, das war dein letztes Leben! Gib nicht auf "
						+ "und hole dir jetzt _LIFES_ weitere Leben!";
			case STRING_DIALOG_GETLIVES_CONFIRM:
				return "Bitte bestätige und drücke \"OK\u201C, um _LIFES_ weitere Leben zu erhalten und deinen "
						+ "Zoo weiter auszubauen. Werde die Nummer 1 und hol dir mehr Leben für nur _PRICE_!";
			case STRING_DIALOG_CLOSE_SUCCESS:
				return "Gewonnen!\n\nAlle erforderlichen Tiere wurden eingesammelt!";

			case STRING_DIALOG_NOTENOUGHCOINS:
				return "Mist, das war dein letztes Leben! Gib nicht auf und hole dir "
						+ "jetzt _LIFES_ weitere Leben für nur _PRICE_!";

			// "Sammle:" gets the same three appended newlines from GameState as the English text.
			case STRING_MISSION_COLLECTIBLE:
				return "Sammle:";

			case STRING_CONTROLS_TITLE:
				return "Steuerung";

			case STRING_CONTROLS_DESCRIPTION:
				return "Falls ihr Handy einen Touchscreen besitzt, dann benutzen sie "
						+ "diesen zur Interaktion. Verwenden sie ansonsten die Tasten "
						+ "Links, Rechts, Oben, Unten, Eingabe sowie die Softkeys. "
						+ "Alternativ können sie die Tasten, 2,4,6 und 8 zur Navigation "
						+ "und die Taste 5 zur Eingabe verwenden.";

			// The German building names keep the English id order, so id 60 is the fourth big
			// enclosure in every language.
			case STRING_BIG_ENCLOSURE_1_NAME:
				return "Elchpark";
			case STRING_BIG_ENCLOSURE_2_NAME:
				return "Bibersee";
			case STRING_BIG_ENCLOSURE_3_NAME:
				return "Schwanenparadies";
			case STRING_BIG_ENCLOSURE_4_NAME:
				return "Waschbärtümpel";
			case STRING_BIG_ENCLOSURE_5_NAME:
				return "Schäfchengehege";
			case STRING_BIG_ENCLOSURE_6_NAME:
				return "Ponypark";
			case STRING_BIG_ENCLOSURE_7_NAME:
				return "Ziegengehege";
			case STRING_BIG_ENCLOSURE_8_NAME:
				return "Eisbärgehege";
			case STRING_BIG_ENCLOSURE_9_NAME:
				return "Pegasushügel";

			case STRING_MEDIUM_ENCLOSURE_1_NAME:
				return "Frisches Gemüse";
			case STRING_MEDIUM_ENCLOSURE_2_NAME:
				return "Picnicbereich";
			case STRING_MEDIUM_ENCLOSURE_3_NAME:
				return "Schnellimbiss";
			case STRING_MEDIUM_ENCLOSURE_4_NAME:
				return "Brezelzeit";
			case STRING_MEDIUM_ENCLOSURE_5_NAME:
				return "Komfortupgrade";
			case STRING_MEDIUM_ENCLOSURE_6_NAME:
				return "Burgerbude";

			case STRING_SMALL_ENCLOSURE_1_NAME:
				return "Kaffeepause";
			case STRING_SMALL_ENCLOSURE_2_NAME:
				return "Fast Food Hof";
			case STRING_SMALL_ENCLOSURE_3_NAME:
				return "Futterparadies";
			case STRING_SMALL_ENCLOSURE_4_NAME:
				return "Spielkiste";
			case STRING_SMALL_ENCLOSURE_5_NAME:
				return "Der Mann im Eis";
			case STRING_SMALL_ENCLOSURE_6_NAME:
				return "Blumenbeete";

			case STRING_SHOP_1_NAME:
				return "T-Shirt Laden";
			case STRING_SHOP_2_NAME:
				return "Fotokabine";
			case STRING_SHOP_3_NAME:
				return "Blaue Fontäne";
			case STRING_SHOP_4_NAME:
				return "Mammutladen";
			case STRING_SHOP_5_NAME:
				return "Tierfanclub";
			case STRING_SHOP_6_NAME:
				return "Geschenkeparadies";

			case STRING_EXOTIC_ENCLOSURE_1_NAME:
				return "Tukantümpel";
			case STRING_EXOTIC_ENCLOSURE_2_NAME:
				return "Flamingoland";
			case STRING_EXOTIC_ENCLOSURE_3_NAME:
				return "Kojotengehege";
			case STRING_EXOTIC_ENCLOSURE_4_NAME:
				return "Straußenanlage";
			case STRING_EXOTIC_ENCLOSURE_5_NAME:
				return "Zebragehege";
			case STRING_EXOTIC_ENCLOSURE_6_NAME:
				return "Büffelsteppe";
			case STRING_EXOTIC_ENCLOSURE_7_NAME:
				return "Löwenwiese";
			case STRING_EXOTIC_ENCLOSURE_8_NAME:
				return "Elefantengehege";
			case STRING_EXOTIC_ENCLOSURE_9_NAME:
				return "T-Rex Arena";

			case STRING_RANKING_NAME:
				return "Weltweiter Rang";

			case STRING_GOTOZOO_NAME:
				return "Besuchen:";

			// German ids not listed, such as 52, fall to the common names and become "".
			default:
				return getCommonString(id);
		}
	}

	/**
	 * Returns French texts. The life and text-message ids come last in this switch, and since
	 * cases match by value, that order changes nothing.
	 */
	private static String getString_fr(int id) {
		switch (id) {
			case STRING_PRESS_ANY_KEY:
				return "Appuyer sur une touche";

			case STRING_ENABLE_SOUNDS:
				return "Veux-tu activer le son?";

			case STRING_QUIT_THE_GAME:
				return "Veux-tu quitter le jeu?";

			case STRING_MORE_GAMES:
				return "Plus de jeux";

			case STRING_PAUSE_RESUME:
				return "Recommencer";

			case STRING_NEW_GAME:
				return "Nouveau jeu";

			case STRING_OPTIONS:
				return "Options";

			case STRING_HELP:
				return "Aide";

			case STRING_ABOUT_GAME:
				return "A propos de";

			case STRING_QUIT:
				return "Sortir";

			case STRING_OPTIONS_SOUND:
				return "Son";

			case STRING_OPTIONS_LANGUAGE:
				return "Langue";

			case STRING_OPTIONS_LANGUAGE_EN:
				return "English";

			case STRING_OPTIONS_LANGUAGE_PL:
				return "Polski";

			case STRING_OPTIONS_LANGUAGE_DE:
				return "Deutsch";

			case STRING_OPTIONS_LANGUAGE_RU:
				return "\u0420\u0443\u0441\u0441\u043a\u0438\u0439";

			case STRING_OPTIONS_LANGUAGE_IT:
				return "Italiano";

			// This switch writes the French language name with its cedilla. The English, German
			// and Spanish switches return the plain spelling, so the language list differs by
			// slot.
			case STRING_OPTIONS_LANGUAGE_FR:
				return "Français";

			case STRING_OPTIONS_LANGUAGE_ES:
				return "Español";

			case STRING_OPTIONS_LANGUAGE_CZ:
				return "Čeština";

			case STRING_BEGIN_NAME:
				return "Prépare-toi à construire le plus grand zoo du monde et affronte des concurrents du monde entier !";

			// French 20 and 21 put no blank line between the version line and the distributor
			// line, unlike the other languages.
			case STRING_OPTIONS_INFO_1:
				return "Mon Zoo\nVersion: 1.0\nDistribué par:\n\u00A9 2011 Example "
						+
						"Distributor Ltd.\nAll rights reserved\n\n" +
						"Sample Street 1\n00000 Sample City\nAllemagne\n\nDéveloppé" +
						" par:\n\u00A9 2011 Example Studio\nAll rights " +
						"reserved\n\nQuestions, problèmes ? support@dist";

			case STRING_OPTIONS_INFO_2:
				return "Mon Zoo\nVersion: 1.0\nDistribué par:\n\u00A9 2011 Example "
						+ "Distributor Ltd.\nAll rights reserved\n\n"
						+ "Sample Street 1\n00000 Sample City\nAllemagne\n\nDéveloppé "
						+ "par:\n\u00A9 2011 Example Studio\nAll rights reserved\n\n"
						+ "Publication:\nExample Publisher\n\nQuestions, "
						+ "problèmes ? support@distributor.example" + "\nwww.distributor.example";

			case STRING_OPTIONS_INFO_INTRO:
				return "Bienvenue dans ton Zoo!";

			case STRING_OPTIONS_INFO_VOLUME:
				return "Volume";

			case STRING_NEW_GAME_RESET_INFO:
				return "Attention! Recommencer te fera perdre tes progrès et "
						+ "ton classement actuels dans le jeu.\n\nEs-tu sûr "
						+ "de vouloir continuer?";

			case STRING_HELP_PAGE_1:
				return "Introduction";
			// French 24 is the introduction body, returned as written.
			case STRING_HELP_PAGE_2:
				return "Construis ton propre paradis animal et attire des visiteurs du monde entier!\n\n" +
						"Des attractions, des magasins, des animaux domestiques et exotiques … tout cela est disponible " +
						"dans la vue générale.\n\nComplète les missions dans les mini-jeux pour débloquer de";
			case STRING_HELP_PAGE_3:
				return "Premiers pas";
			case STRING_HELP_PAGE_4:
				return "Bienvenue dans ton zoo!\n\nPour améliorer ton zoo et ton classement, commence à construire un enclos pour animal domestique en sélectionnant le grans espace de construction en haut!";
			case STRING_HELP_PAGE_5:
				return "Félicitations!\n\nTu as développé ton zoo et c-est devenu le meilleur du monde. Génial!";

			// French 27 to 36 follow the same layout as English: shop heading, category help,
			// category titles, mini game title.
			case STRING_GAME_FLOWERBED:
				return "Magasin";
			case STRING_GAME_ICELAKE:
				return "Les enclos d-animaux domestiques sont la colonne vertébrale d-un zoo. Sélectionne un enclos disponible et achète-le.\n\n" +
						"Conseil: Un meilleur enclos te donneras plus de temps pendant les mini-jeux.";
			case STRING_GAME_FLOWERS:
				return "Ici, tu peux construire des commerces de restauration pour garder tes visiteurs satisfaits.\n\n" +
						"Conseil: De meilleurs restaurants accroissent la probabilité d-obtenir des jokers dans le jeu lorsque vous combinez 4 formes identiques.";
			case STRING_GAME_FOOD:
				return "Pour accroître les revenus du zoo tu peux acheter ici de nouvelles attractions\n\n" +
						"Conseil: de meilleures attractions accroissent la probabilité d-obtenir des animaux identiques lors des mini-jeux.";
			case STRING_GAME_SICKBAY:
				return "Pour rendre votre zoo plus attractif, vous pouvez acheter des animaux exotiques!\n\n" +
						"Conseil: Les animaux exotiques donnent des points supplémentaires pour progresser dans le classement mondial plus rapidement.";
			case STRING_GAME_SHOP:
				return "Animaux domestiques";
			case STRING_GAME_DOG:
				return "Restaurants";
			case STRING_GAME_CAT:
				return "Attractions";
			case STRING_GAME_EVENT:
				return "Animaux exotiques";
			case STRING_GAME_ANIMALS:
				return "Mini-Jeu";

			// French 37 is the help GameState opens during play when the slot is 5.
			case STRING_TUTORIAL_1:
				return "Déplace les animaux pour former une ligne d'au moins 3 du " +
						"même genre. Tu peux tout aussi bien former une ligne " +
						"de 4 orbes avec des singes ou collecter 14 orbes " +
						"\"éléphants\" pour construire un restaurant. Tu peux " +
						"vérifier combien il te reste d-animaux à col";

			case STRING_TUTORIAL_2:
				return "Déplace les animaux pour former une ligne d'au moins 3 du " +
						"même genre. Tu peux tout aussi bien former une ligne " +
						"de 4 orbes avec des singes ou collecter 14 orbes " +
						"\"éléphants\" pour construire un restaurant. Tu peux " +
						"vérifier combien il te reste d-animaux à col";

			case STRING_TUTORIAL_3:
				return "Collecte les animaux nécessaires à la construction de d-enclos et de restaurants ..\n\n" +
						"Déplace les animaux pour former une ligne d'au moins 3 du même genre. " +
						"Tu peux tout aussi bien former une ligne de 4 orbes avec des singes ou collecter " +
						"14 orbes \"éléphants";

			case STRING_TUTORIAL_4:
				return "Collecte les animaux nécessaires à la construction de d-enclos et de restaurants ..\n\n" +
						"Déplace les animaux pour former une ligne d'au moins 3 du même genre. " +
						"Tu peux tout aussi bien former une ligne de 4 orbes avec des singes ou collecter " +
						"14 orbes \"éléphants";

			case STRING_DIALOG_RANK:
				return "En haut tu peux voir ton classement au niveau mondial. Construis plus pour progresser et devenir le nouveau numéro 1.";

			case STRING_DIALOG_BACK:
				return "Retour au zoo.";

			case STRING_DIALOG_MENU:
				return "Quitter et revenir au menu principal";

			case STRING_DIALOG_CANCEL:
				return "Retour au zoo.";

			// French 45 and 46: GameState picks between them by Game.lives, as in the other
			// languages.
			case STRING_DIALOG_CLOSE_CANCEL_QUESTION:
				return "Souhaites-tu vraiment quitter le mini-jeu?";

			case STRING_DIALOG_CLOSE_CANCEL_WARNING:
				return "Souhaites-tu vraiment quitter le mini-jeu? Tu " +
						"perdras 1 point de vie et tes progrès seront " +
						"perdus!";

			case STRING_DIALOG_CLOSE_GAMEOVER:
				return "Perdu! Le temps est écoulé!";

			case STRING_DIALOG_CLOSE_SUCCESS:
				return "Réussi!\n\nTu as réunis tous les animaux!";

			// "Ramasse:" is the "Collect:" line for slot 5, padded with three newlines by
			// GameState.
			case STRING_MISSION_COLLECTIBLE:
				return "Ramasse:";

			case STRING_CONTROLS_TITLE:
				return "Commandes";

			case STRING_CONTROLS_DESCRIPTION:
				return "Si ton téléphone est tactile, utilise cette fonction. " +
						"Si ce n'est pas le cas, utilise les touches gauche, " +
						"droite, haut, bas, Action ainsi que les touches dynamiques. " +
						"Sinon, tu peux utiliser les touches 2, 4, 6, 8 pour " +
						"la navigation et 5 pour confirmer.";

			// French building names keep the same id order as the other switches.
			case STRING_BIG_ENCLOSURE_1_NAME:
				return "Parc des élans";
			case STRING_BIG_ENCLOSURE_2_NAME:
				return "Le lac aux castors";
			case STRING_BIG_ENCLOSURE_3_NAME:
				return "Le paradis des cygnes";
			case STRING_BIG_ENCLOSURE_4_NAME:
				return "L-enclos des ratons laveurs";
			case STRING_BIG_ENCLOSURE_5_NAME:
				return "Les moutons";
			case STRING_BIG_ENCLOSURE_6_NAME:
				return "L-enclos des poneys";
			case STRING_BIG_ENCLOSURE_7_NAME:
				return "Les chèvres";
			case STRING_BIG_ENCLOSURE_8_NAME:
				return "L-enclos polaire";
			case STRING_BIG_ENCLOSURE_9_NAME:
				return "L-enclos pégase";

			case STRING_MEDIUM_ENCLOSURE_1_NAME:
				return "Nourriture fraiche";
			case STRING_MEDIUM_ENCLOSURE_2_NAME:
				return "Aire de pique-nique";
			case STRING_MEDIUM_ENCLOSURE_3_NAME:
				return "Premier Fast Food";
			case STRING_MEDIUM_ENCLOSURE_4_NAME:
				return "Marchand de Bretzel";
			case STRING_MEDIUM_ENCLOSURE_5_NAME:
				return "Amélioration de la nourriture";
			case STRING_MEDIUM_ENCLOSURE_6_NAME:
				return "Burger Time";

			case STRING_SMALL_ENCLOSURE_1_NAME:
				return "Pause Café";
			case STRING_SMALL_ENCLOSURE_2_NAME:
				return "Cour aux fast foods";
			case STRING_SMALL_ENCLOSURE_3_NAME:
				return "Paradis gustatif";
			case STRING_SMALL_ENCLOSURE_4_NAME:
				return "Ballons de baudruche";
			case STRING_SMALL_ENCLOSURE_5_NAME:
				return "La baleine glacée";
			case STRING_SMALL_ENCLOSURE_6_NAME:
				return "Lit de fleurs";

			case STRING_SHOP_1_NAME:
				return "Magasin de t-shirts";
			case STRING_SHOP_2_NAME:
				return "Photomaton";
			case STRING_SHOP_3_NAME:
				return "La fontaine bleue";
			case STRING_SHOP_4_NAME:
				return "Le mamouth shop";
			case STRING_SHOP_5_NAME:
				return "Le fan club des animaux";
			case STRING_SHOP_6_NAME:
				return "Le paradis des cadeaux";

			case STRING_EXOTIC_ENCLOSURE_1_NAME:
				return "Le lac aux Pélicans";
			case STRING_EXOTIC_ENCLOSURE_2_NAME:
				return "Le coin des flamands roses";
			case STRING_EXOTIC_ENCLOSURE_3_NAME:
				return "L-enclos des loups rares";
			case STRING_EXOTIC_ENCLOSURE_4_NAME:
				return "La place aux autruches";
			case STRING_EXOTIC_ENCLOSURE_5_NAME:
				return "Le comptoir des Zebres";
			case STRING_EXOTIC_ENCLOSURE_6_NAME:
				return "La maison des bufles";
			case STRING_EXOTIC_ENCLOSURE_7_NAME:
				return "La prairie des lions";
			case STRING_EXOTIC_ENCLOSURE_8_NAME:
				return "La savanne des éléphants";
			case STRING_EXOTIC_ENCLOSURE_9_NAME:
				return "Le parc T-Rex";

			case STRING_RANKING_NAME:
				return "Classement mondial";

			case STRING_GOTOZOO_NAME:
				return "Visiteurs:";

			// French 93 holds the token _LIFES_, which GameState replaces with the remaining
			// lives.
			case STRING_DIALOG_CLOSE_CANCEL_WARNING_LIFES:
				return "Hoho, le temps est écoulé! Tu as perdu!\n\nTu as encore _LIFES_ Ne te décourage pas et réessaie!";

			// French 96 and 95 carry _LIFES_, and 95 adds _PRICE_. They are returned as written.
			case STRING_DIALOG_LIFESLEFT:
				return "Cool, tu as _LIFES_ vies en plus pour continuer à construire ton zoo et devenir le numéro 1.";

			case STRING_DIALOG_NOTENOUGHCOINS:
				return "Oh non! Tu n'as plus de vies. Obtenez plus de _LIFES_ vies pour seulement _PRICE_!";

			case STRING_DIALOG_GETLIVES:
				return "Oh non! Tu n'as plus de vies. Essaie encore.";
			case STRING_DIALOG_GETLIVES_CONFIRM:
				return "Confirme en appuyant sur OK que tu souhaites avoir _LIFES_ en plus et ainsi pouvoir continuer à construire ta ville. Essaie de devenir le numéro 1 et recharge ton nombre de vie pour seulement _PRICE_?";
			case STRING_DIALOG_SMS_FAILED:
				return "Echec de l'envoi du SMS";

			case STRING_DIALOG_SMS_SENT:
				return "SMS envoyé";

			case STRING_DIALOG_SMS_PENDING:
				return "Envoi SMS...";

			// French ids not listed fall to the common names and so become "".
			default:
				return getCommonString(id);
		}
	}

	/**
	 * Returns Spanish texts for slot 6. As in French, the life and text-message ids come last,
	 * which has no effect on matching.
	 */
	private static String getString_es(int id) {
		switch (id) {
			case STRING_PRESS_ANY_KEY:
				return "Saltar";

			case STRING_ENABLE_SOUNDS:
				return "Poner sonido?";

			case STRING_QUIT_THE_GAME:
				return "Salir del juego?";

			case STRING_MORE_GAMES:
				return "Más juegos";

			case STRING_PAUSE_RESUME:
				return "Reanudar";

			case STRING_NEW_GAME:
				return "Nueva partida";

			case STRING_OPTIONS:
				return "Opciones";

			case STRING_HELP:
				return "Ayuda";

			case STRING_ABOUT_GAME:
				return "Acerca de";

			case STRING_QUIT:
				return "Salir";

			case STRING_OPTIONS_SOUND:
				return "Sonido";

			case STRING_OPTIONS_LANGUAGE:
				return "Idioma";

			case STRING_OPTIONS_LANGUAGE_EN:
				return "English";

			case STRING_OPTIONS_LANGUAGE_PL:
				return "Polski";

			case STRING_OPTIONS_LANGUAGE_DE:
				return "Deutsch";

			case STRING_OPTIONS_LANGUAGE_RU:
				return "\u0420\u0443\u0441\u0441\u043a\u0438\u0439";

			case STRING_OPTIONS_LANGUAGE_IT:
				return "Italiano";

			case STRING_OPTIONS_LANGUAGE_FR:
				return "Francais";

			case STRING_OPTIONS_LANGUAGE_ES:
				return "Español";

			case STRING_OPTIONS_LANGUAGE_CZ:
				return "Čeština";

			// Spanish 53 is the opening pitch, joined at compile time from three literals.
			case STRING_BEGIN_NAME:
				return "Prepárese para comenzar a construir el primer parque "
						+ "zoológico en el mundo y competir con jugadores de "
						+ "todo el mundo!";

			case STRING_OPTIONS_INFO_1:
				return "Mi Zoologico\nVersion: 1.0\n\nDistribuido por:\n\u00A9 2011 "
						+ "Example Distributor Ltd.\nAll "
						+ "rights reserved\n\nSample " + "Street 1\n00000 Sample City\n"
						+ "Germany\n\nDesarrollado por:\n\u00A9 2011 Example Studio"
						+ "\nAll rights reserved" + "\n\nProblemas o Preguntas?\n"
						+ "support@distributor.example" + "\nwww.distributor.example";

			case STRING_OPTIONS_INFO_2:
				return "Mi Zoologico\nVersion: 1.0\n\nDistribuido por:\n\u00A9 2011 "
						+ "Example Distributor Ltd.\nAll "
						+ "rights reserved\n\nSample " + "Street 1\n00000 Sample City\n"
						+ "Germany\n\nDesarrollado por:\n\u00A9 2011 Example Studio"
						+ "\nAll rights reserved"
						+ "\n\nEditor:\nExample Publisher"
						+ "\n\nProblemas o Preguntas?\nsupport@distributor.example" + "\nwww.distributor.example";

			case STRING_OPTIONS_INFO_INTRO:
				return "Bienvenido a tú Zoológico!";

			case STRING_OPTIONS_INFO_VOLUME:
				return "Volumen";

			case STRING_NEW_GAME_RESET_INFO:
				return "¡Atención! Si usted comienza un nuevo juego, información "
						+ "sobre el juego en curso y el ranking se perderán."
						+ "\n\n¿Está seguro que desea continuar?";

			case STRING_HELP_PAGE_1:
				return "Introducción";
			case STRING_HELP_PAGE_2:
				return "Ponte tus botas de trabajo y comienza a construir el zoológico "
						+ "que siempre deseaste!\n\n" + "Atracciones, negocios, animales exoticos y de casa "
						+ "pueden ser compradas en el zoologico.\n\n"
						+ "Completa las misiones con los mini juegos para "
						+ "desbloquear nuevas construcciones y atracciones.\n\n"
						+ "Tip: Algunos de estas construcciones deben ser puestas "
						+ "para bloquear los otros.";
			case STRING_HELP_PAGE_3:
				return "Primeros pasos";
			case STRING_HELP_PAGE_4:
				return "Bienvenido al Zoologico!\n\nPara mejorar tu "
						+ "Zoologico y tu ranking construye una jaula para "
						+ "un animal doméstico seleccionando la construccion "
						+ "grande de la mitad!";
			case STRING_HELP_PAGE_5:
				return "¡Enhorabuena!\n\nHas desarrollado el zoo completamente "
						+ "y eres el número uno. Fantastico!";

			// Spanish 27 to 36 keep the same meaning per id as the other languages, whatever the
			// constant names say.
			case STRING_GAME_FLOWERBED:
				return "Tienda";
			case STRING_GAME_ICELAKE:
				return "Recintos domésticos son la columna vertebral de cada parque zoológico. "
						+ "Seleccione un recinto disponible para comprarlo.\n\n"
						+ "Consejo: Mejores jaulas domésticas le dará algo más de tiempo durante el mini juego.";
			case STRING_GAME_FLOWERS:
				return "Aquí se puede construir más tiendas de alimentos para mantener a sus visitantes felices.\n\n"
						+ "Consejo: Mejores tiendas de alimentos aumentan la posibilidad de obtener mayores jokers "
						+ "en el mini juego al combinar cuatro o más esferas del mismo tipo.";
			case STRING_GAME_FOOD:
				return "Para aumentar los ingresos de su zoo se pueden comprar nuevas atracciones aquí.\n\n"
						+ "Consejo: Mejores atracciones que dan la oportunidad de conseguir más animales "
						+ "del mismo tipo en el mini juego!";
			case STRING_GAME_SICKBAY:
				return "Para hacer su zoológico más atractivo para sus visitantes se pueden comprar animales exóticos.\n\n"
						+ "Consejo: Los animales exóticos dan puntos extra para subir el ranking mundial aún más rápido!";
			case STRING_GAME_SHOP:
				return "animales domésticos";
			case STRING_GAME_DOG:
				return "Tiendas de comida";
			case STRING_GAME_CAT:
				return "atracciones";
			case STRING_GAME_EVENT:
				return "animales exóticos";
			case STRING_GAME_ANIMALS:
				return "Mini Juego";

			// Spanish 37 is the in-game help, and 38 adds the paragraph on losing a life.
			case STRING_TUTORIAL_1:
				return "Seleccione entre los item para crear una línea con "
						+ "al menos 3 items del mismo tipo. Esto tambien puede "
						+ "ser una linia de 4 items o el coleccionas 14 items "
						+ "del mismo tipo para construir tiendas de comida. Puedes ver "
						+ "los materiales que necesitas en la barra superior.";

			case STRING_TUTORIAL_2:
				return "Seleccione entre los item para crear una línea con "
						+ "al menos 3 items del mismo tipo. Esto tambien puede "
						+ "ser una linia de 4 items o el coleccionas 14 items "
						+ "del mismo tipo para construir tiendas de comida. Puedes ver "
						+ "el material que necesitas en la barra superior.\n\n"
						+ "Si el tiempo se acaba, tu pierdes una vida, pero no te preocupes , "
						+ "siempre podrás obtener más vidas!";

			// Spanish 56 is the first-game intro that GameState opens once under title 36.
			case STRING_TUTORIAL_3:
				return "Aqui puedes recolectar más animales para construir "
						+ "nuevas jaulas y tiendas.\n\n"
						+ "Seleccione entre los item para crear una línea con "
						+ "al menos 3 items del mismo tipo. Esto tambien puede "
						+ "ser una linia de 4 items o el coleccionas 14 items "
						+ "del mismo tipo para construir tiendas. Puedes ver "
						+ "los animales que necesitas en la barra superior.\n\n"
						+ "\nAqui esta lo que necesitas para construir tu primera jaula";

			case STRING_TUTORIAL_4:
				return "Aqui puedes recolectar más animales para construir "
						+ "nuevas jaulas y tiendas.\n\n"
						+ "Seleccione entre los item para crear una línea con "
						+ "al menos 3 items del mismo tipo. Esto tambien puede "
						+ "ser una linia de 4 items o el coleccionas 14 items "
						+ "del mismo tipo para construir tiendas. Puedes ver "
						+ "los animales que necesitas en la barra superior.\n\n"
						+ "\nSi el tiempo se acaba tu pierdes una vida, pero "
						+ "no te preocupes, es posible obtener más. Aqui esta "
						+ "lo que necesitas para construir tu primera jaula";

			case STRING_DIALOG_RANK:
				return "En la parte superior puedes ver como tu ranking "
						+ "mundial se incrementa. Construye mas para aumentar "
						+ "este ranking y trata de ser el número 1!";

			case STRING_DIALOG_BACK:
				return "Salir del zoo";

			case STRING_DIALOG_MENU:
				return "Salir al menú principal";

			case STRING_DIALOG_CANCEL:
				return "Salir del zoo";

			// Spanish 45 returns the same words as id 2, the quit question of the main menu.
			case STRING_DIALOG_CLOSE_CANCEL_QUESTION:
				return "Salir del juego?";

			case STRING_DIALOG_CLOSE_CANCEL_WARNING:
				return "Si sales del mini juego perderás una vida y pierdes "
						+ "tu pogreso!\n\nSalir del juego?";

			case STRING_DIALOG_CLOSE_GAMEOVER:
				return "Uh oh, tEl tiempo terminó, has perdido!";

			case STRING_DIALOG_CLOSE_SUCCESS:
				return "Logrado! Has obtenido todos los animales!";

			// "Colectado:" is the mission heading for slot 6, followed by three appended newlines
			// in GameState.
			case STRING_MISSION_COLLECTIBLE:
				return "Colectado:";

			case STRING_CONTROLS_TITLE:
				return "Mando";

			case STRING_CONTROLS_DESCRIPTION:
				return "Si su dispositove es táctil, por favor utilice la pantalla para " +
						"el uso del juego. De lo contrario utilice las teclas 2, 4, 6 y 8 para la " +
						"navegación y la tecla 5 para aceptar. El Joystick puede ser también utilizado.";

			// The Spanish building names keep the same id order as the other switches.
			case STRING_BIG_ENCLOSURE_1_NAME:
				return "Elk Park";
			case STRING_BIG_ENCLOSURE_2_NAME:
				return "Beaver Lake";
			case STRING_BIG_ENCLOSURE_3_NAME:
				return "cisnes paraíso";
			case STRING_BIG_ENCLOSURE_4_NAME:
				return "racoon recinto";
			case STRING_BIG_ENCLOSURE_5_NAME:
				return "ovejas peludas";
			case STRING_BIG_ENCLOSURE_6_NAME:
				return "Pony recinto";
			case STRING_BIG_ENCLOSURE_7_NAME:
				return "Cabra linda";
			case STRING_BIG_ENCLOSURE_8_NAME:
				return "caja polar";
			case STRING_BIG_ENCLOSURE_9_NAME:
				return "Recinto de Pegaso";

			case STRING_MEDIUM_ENCLOSURE_1_NAME:
				return "Los alimentos frescos";
			case STRING_MEDIUM_ENCLOSURE_2_NAME:
				return "área de picnic";
			case STRING_MEDIUM_ENCLOSURE_3_NAME:
				return "En primer lugar de comida rápida";
			case STRING_MEDIUM_ENCLOSURE_4_NAME:
				return "Extensión Bretzek";
			case STRING_MEDIUM_ENCLOSURE_5_NAME:
				return "Food Upgrade";
			case STRING_MEDIUM_ENCLOSURE_6_NAME:
				return "Burger time";

			case STRING_SMALL_ENCLOSURE_1_NAME:
				return "Coffee break";
			case STRING_SMALL_ENCLOSURE_2_NAME:
				return "De comida rápida";
			case STRING_SMALL_ENCLOSURE_3_NAME:
				return "Espacio de Fast Food";
			case STRING_SMALL_ENCLOSURE_4_NAME:
				return "Globos";
			case STRING_SMALL_ENCLOSURE_5_NAME:
				return "Hielo Wally";
			case STRING_SMALL_ENCLOSURE_6_NAME:
				return "Cama de flores";

			case STRING_SHOP_1_NAME:
				return "Tienda de camisetas";
			case STRING_SHOP_2_NAME:
				return "Photo Booth";
			case STRING_SHOP_3_NAME:
				return "Fuente Azul";
			case STRING_SHOP_4_NAME:
				return "Tienda Mamut";
			case STRING_SHOP_5_NAME:
				return "Club de Fans";
			case STRING_SHOP_6_NAME:
				return "Paraiso de regalos";

			case STRING_EXOTIC_ENCLOSURE_1_NAME:
				return "Lago Tulcán";
			case STRING_EXOTIC_ENCLOSURE_2_NAME:
				return "Flamingo Resort";
			case STRING_EXOTIC_ENCLOSURE_3_NAME:
				return "Rara recinto del Lobo";
			case STRING_EXOTIC_ENCLOSURE_4_NAME:
				return "Avertruz";
			case STRING_EXOTIC_ENCLOSURE_5_NAME:
				return "Refugio Zebra";
			case STRING_EXOTIC_ENCLOSURE_6_NAME:
				return "Casa de Bufalo";
			case STRING_EXOTIC_ENCLOSURE_7_NAME:
				return "león de la pradera";
			case STRING_EXOTIC_ENCLOSURE_8_NAME:
				return "elefante de la sabana";
			case STRING_EXOTIC_ENCLOSURE_9_NAME:
				return "T-Rex Park";

			case STRING_RANKING_NAME:
				return "Ranking Mundial";

			case STRING_GOTOZOO_NAME:
				return "Visitar:";

			// Spanish 93 keeps _LIFES_, so GameState's splice by indexOf and the seven-character
			// skip work unchanged.
			case STRING_DIALOG_CLOSE_CANCEL_WARNING_LIFES:
				return "Oh no, el tiempo se acabó, has perdido!\n\nTu tienes _LIFES_ disponibles, no te rindas e intentalo otra vez!";

			// Spanish 96, 95 and 94 carry _LIFES_, and 95 adds _PRICE_, both returned as literal
			// tokens.
			case STRING_DIALOG_LIFESLEFT:
				return "Cool, tu tienes _LIFES_ más vidas para seguir contruyendo tu zoo y llegar a ser el lider del ranking!";

			case STRING_DIALOG_NOTENOUGHCOINS:
				return "Oh no, ya no te quedan vidas disponibles! Pero no te rindas y obten _LIFES_ vidas más por sólo _PRICE_!";

			case STRING_DIALOG_GETLIVES:
				return "Oh no, ya no tienes vidas disponibles! Pero no te rindas y obtén _LIFES_ vidas más ahora!";
			case STRING_DIALOG_GETLIVES_CONFIRM:
				return "Please confirm that you would you like to get _LIFES_ more lives for _PRICE_.";
			case STRING_DIALOG_SMS_FAILED:
				return "Falla al enviar el SMS";

			case STRING_DIALOG_SMS_SENT:
				return "SMS enviado";

			case STRING_DIALOG_SMS_PENDING:
				return "Enviando el sms...";

			// Spanish ids not listed fall to the common names and so become "".
			default:
				return getCommonString(id);
		}
	}

}
