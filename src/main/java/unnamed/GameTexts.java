/*
 * Maps a numeric text id to a user-facing string for one of two language tables, chosen by the
 * static Game.saveSlot value at each call. Slot value 1 selects Polish texts and 3 selects Russian
 * texts, each using the same ids 0 to 100, with 51 absent from both. A lookup that finds nothing
 * in the chosen table, or any lookup under another slot value, falls through to a shared switch.
 * That switch knows only the language names (ids 12 to 19) and returns the empty string for
 * everything else. The method keeps no state of its own and never returns null.
 */
package unnamed;

/**
 * Lookup of every user-visible string by numeric text id, keyed first by Game.saveSlot; only
 * language codes 1 and 3 have tables here, and every other code falls through to the shared
 * fallback at the end.
 */
public final class GameTexts {
    /**
     * Resolves the text in two stages, a table switch nested inside a slot switch and then a
     * fallback switch. Each hit returns at once, so a later stage runs only after a miss. For
     * example, saveSlot 3 with tid 9 returns the Russian exit label, while saveSlot 3 with tid 51
     * misses and ends with "". Placeholders such as _LIFES_ and _PRICE_ come back unreplaced.
     */
    public static String getText(int tid){
        // Game.saveSlot is read again on every call and nothing is cached, so a change to that
        // field affects the very next lookup of any id.
        switch(Game.saveSlot){
            // Polish table; ids 0 to 11 are the title prompt, the sound and quit questions, and
            // the main and options menu labels, in the same order as the Russian table.
            case 1:
                switch(tid){
                    case 0: return "Wciśnij dowolny klawisz";
                    case 1: return "Włączyć dźwięk?";
                    case 2: return "Zakończyć grę?";
                    case 3: return "Więcej Gier";
                    case 4: return "Wznów";
                    case 5: return "Nowa Gra";
                    case 6: return "Opcje";
                    case 7: return "Pomoc";
                    case 8: return "O Grze";
                    case 9: return "Wyjście";
                    case 10: return "Dźwięk";
                    case 11: return "Język";
                    // Ids 12 to 19 return the same native-script language names in every table and
                    // in the fallback, so a language list reads the same whichever language is
                    // active.
                    case 12: return "English";
                    case 13: return "Polski";
                    case 14: return "Deutsch";
                    case 15: return "Русский";
                    case 16: return "Italiano";
                    case 17: return "Francais";
                    case 18: return "Español";
                    case 19: return "Čeština";
                    // The + operands are all literals, so they form one compile-time constant
                    // expression and no string is built per call. Lines are separated by embedded
                    // "\n", and operands holding only "\n" produce blank lines.
                    case 20: return "Pet Shop"
                            + "\nWersja: 1.0"
                            + "\n"
                            + "\nDystrybucja:"
                            + "\n© 2012 ACME PUBLISHING Ltd"
                            + "\nAll rights reserved"
                            + "\n"
                            + "\nSample Street 1"
                            + "\n12345 Sampletown"
                            + "\nGermany"
                            + "\n"
                            + "\nProdukcja:"
                            + "\n© 2012 Example Studio Ltd"
                            + "\nWszystkie prawa zastrzeżone"
                            + "\n"
                            + "\nPomoc:"
                            + "\nhelp@publisher.example"
                            + "\nwww.publisher.example";
                    // Shown before a new game overwrites earlier progress; the text ends with a
                    // question, so the caller needs a confirm and cancel choice.
                    case 21: return "Uwaga! Rozpoczęcie nowej gry usunie zapis wcześniejszej rozgrywki.\n\nKontynuować?";
                    case 22: return "Wstęp";
                    // Id 22 is the help heading and id 23 its body; the "\n\n" pairs split the
                    // body into paragraphs.
                    case 23: return "Zacznij budować sklep zoologiczny swoich marzeń i podaruj rybkom, kociętom oraz pieskom nowe miejsce do życia!\n\nUkończ misje w mini-gierkach, żeby odblokować nowe pomieszczenia.\n\nWskazówka: czasami, aby uzyskać dostęp do wybranego pokoju, konieczne jest uprzednie umieszczenie wszystkich pozostałych.";
                    case 24: return "Pierwsze kroki";
                    // Id 24 is the title and id 25 the body of the first-time greeting, which
                    // points the player at the fish section as the first build.
                    case 25: return "Witaj!\n\nAby ulepszyć sklep zoologiczny i podnieść swoją rangę, wybuduj sklep z rybkami wybierając duże pole w górnej części okna!";
                    case 26: return "Sklep";
                    // Ids 27 to 30 are hints for the fish, dog, cat and small-animal sections, in
                    // the same order as the section names at ids 31 to 34.
                    case 27: return "Rozwiń swój sklep z rybkami, aby otrzymać więcej egzotycznych rybek. Wybierz dostępny pokój, żeby go kupić.\n\nWskazówka: egzotyczne rybki dają więcej czasu podczas mini-gierek.";
                    case 28: return "Zdobądź nowe rasy psów!\n\nWskazówka: rasowe psy zwiększają szansę na lepsze jokery w mini-gierkach!";
                    case 29: return "Dodaj nowe rasy ślicznych kotów do swojego sklepu.\n\nWskazówka: rasowe koty zwiększają szansę na klejnoty tego samego rodzaju!";
                    case 30: return "Zwiększ przychody ze swojego sklepu rozwijając dział małych zwierząt!\n\nWskazówka: dział małych zwierząt daje dodatkowe punkty w światowym rankingu!";
                    case 31: return "Dział z rybami";
                    case 32: return "Dział z psami";
                    case 33: return "Dział z kotami";
                    case 34: return "Akcesoria i żywność";
                    case 35: return "Mini Gra";
                    // Id 37 is id 36 plus a warning that running out of time costs a life; the
                    // caller picks the variant, and ids 54 and 55 follow the same split.
                    case 36: return "Przesuwaj elementy tak, aby utworzyć linię z co najmniej 3 jednakowych elementów. W górnym pasku ekranu uzyskasz informację o brakujących klejnotach.";
                    case 37: return "Przesuwaj elementy tak, aby utworzyć linię z co najmniej 3 jednakowych elementów.\n\nJeśli czas się skończy, stracisz życie, ale nie martw się, zawsze możesz zyskać dodatkowe życia!";
                    case 38: return "Witaj w sklepie zoologicznym!";
                    case 39: return "Głośność";
                    // Id 40 explains the world ranking shown at the top of the screen, and id 100
                    // is that ranking's heading.
                    case 40: return "Powyżej możesz zobaczyć swoją pozycję w światowym rankingu. Rozbudowywuj swój sklep, aby piąć się w górę w rankingu i stać się numerem 1!";
                    case 41: return "Wróć do sklepu";
                    case 42: return "Wróć do głównego menu";
                    // Ids 41 and 43 return identical text in both tables, so either id gives the
                    // same label.
                    case 43: return "Wróć do sklepu";
                    // Id 44 is the plain quit question, and id 45 adds that quitting costs one
                    // life and drops progress.
                    case 44: return "Czy na pewno chcesz zakończyć mini-grę?";
                    case 45: return "Czy na pewno chcesz zakończyć mini-grę? Stracisz 1 życie i Twoje dotychczasowe osiągnięcia przepadną!";
                    case 46: return "Uh oh, czas się skończył! Przegrywasz!";
                    case 47: return "Udało się!\nWszystkie klejnoty są zebrane!";
                    case 48: return "Uzbieraj:";
                    case 49: return "Sterowanie";
                    // Each joined piece ends in a space so that the sentences stay separated once
                    // concatenated.
                    case 50: return "Jeśli Twój telefon posiada ekran dotykowy możesz poruszać się dotykając ekranu. " +
                            "Jeśli nie, używając joysticka poruszaj się w lewo, w prawo, w górę, w dół, wciskając zatwierdzisz. " +
                            "Możesz też używać klawiszy 2, 4, 6, 8 do nawigowania oraz klawisza 5 do wykonywania.";
                    // No case exists for 51, so tid 51 falls through to the shared switch and
                    // yields "".
                    case 52: return "Przygotuj się na rozpoczęcie budowy sklepu zoologicznego numer jeden na świecie i rywalizowania z graczami z całego świata!";
                    case 53: return "Gratulacje!\n\nMasz w pełni rozwinięty sklep zoologiczny i jesteś numerem 1 w rankingu. Niesamowite!";

                    // Ids 54 and 55 both end with an ellipsis that leads into the list of required
                    // gems. Only 54 mentions losing a life on timeout; 55 replaces that sentence
                    // with a blank line.
                    case 54: return "Tutaj możesz zbierać środki na budowę nowych pokoi. \n\n"
                            + "Przesuwaj elementy tak, aby utworzyć linię z co najmniej 3 "
                            + "jednakowych elmentów ułożonych pionowo lub poziomo. "
                            + "Klejnoty potrzebne do zebrania widać w górnym pasku ekranu. \n"
                            + "Jeśli czas się skończy, stracisz życie, "
                            + "ale nie martw się, zawsze możesz zyskać dodatkowe życia!\n\n"
                            + "Oto co musisz zrobić, aby zbudować swój pierwszy pokój…";
                    case 55: return "Tutaj możesz zbierać środki na budowę nowych pokoi. \n\n"
                            + "Przesuwaj elementy tak, aby utworzyć linię z co najmniej 3 "
                            + "jednakowych elmentów ułożonych pionowo lub poziomo. "
                            + "Klejnoty potrzebne do zebrania widać w górnym pasku ekranu. \n"
                            + "\n"
                            + "Oto co musisz zrobić, aby zbudować swój pierwszy pokój…";
                    // buildings and shops
                    case 56: return "Działka budowlana";
                    // Building names run in groups that each start with ground or construction
                    // stages and then list the upgrade levels: 56 to 64 fish, 65 to 73 dogs, 74 to
                    // 82 cats, and 83 to 91 the shop itself.
                    case 57: return "Plac budowy";
                    case 58: return "Małe akwarium ze złotą rybką";
                    case 59: return "Akwarium ze złotą rybką";
                    case 60: return "Hodowla ryb";
                    case 61: return "Mała hodowla ryb";
                    case 62: return "Staw";
                    case 63: return "Duży staw";
                    case 64: return "Fantastyczna wiosna";
                    case 65: return "Teren niezagospodarowany";
                    case 66: return "Renowacja";
                    // Dog group: 65 and 66 are the empty-ground and renovation stages, and 67 to
                    // 73 are the seven dog levels.
                    case 67: return "Buda dla psa";
                    case 68: return "Strefa dla psów";
                    case 69: return "Schronisko dla psów";
                    case 70: return "Żłobek dla psów";
                    case 71: return "Hodowla";
                    case 72: return "Pałac dla psów";
                    case 73: return "Apartament dla psów";
                    case 74: return "Cenna działka budowlana";
                    case 75: return "Przebudowa";
                    // Cat group: 74 and 75 are the plot and rebuilding stages, and 76 to 82 are
                    // the seven cat levels.
                    case 76: return "Małe pudełko dla kota";
                    case 77: return "Pudełko dla kota";
                    case 78: return "Pokój dla kota";
                    case 79: return "Kocia rodzina";
                    case 80: return "Plac zabaw dla kociąt";
                    case 81: return "Kocie poddasze";
                    case 82: return "Kocia rezydencja";
                    case 83: return "Rumowisko";
                    case 84: return "Narzędzia";
                    // Shop group: 83 to 85 are rubble, tools and cash register, and 86 to 91 are
                    // the shop levels.
                    case 85: return "Kasa";
                    case 86: return "Rozpoczęcie działalności gospodarczej";
                    case 87: return "Mały interes";
                    case 88: return "Sklep zoologiczny";
                    case 89: return "Nowoczesny sklep";
                    case 90: return "Mały sklep zoologiczny";
                    case 91: return "Duży sklep zoologiczny";

                    // _LIFES_ stays a literal token in the returned text; this method substitutes
                    // nothing.
                    case 92: return "Nie udało się: Czas się skończył!\n\nZostały ci _LIFES_ życia. Nie poddawaj się i spróbuj ponownie!";
                    case 93: return "Niestety, nie pozostało ci więcej żyć. Nie poddawaj się"
                            + " i spróbuj już teraz uzyskać _LIFES_ życia więcej!";
                    // In this table id 94 repeats id 93 word for word, while the Russian id 94
                    // also carries _PRICE_.
                    case 94: return "Niestety, nie pozostało ci więcej żyć. Nie poddawaj się"
                            + " i spróbuj już teraz uzyskać _LIFES_ życia więcej!";
                    case 95: return "Extra, masz jeszcze _LIFES_ życia na dalsze budowanie"
                            + " swego sklepu oraz żeby zostać liderem!";
                    // Ids 96 to 98 are SMS status messages for sent, failed and in progress.
                    case 96: return "SMS wysłany";
                    case 97: return "Nie udało się wysłać SMS'a";
                    case 98: return "Wysyłanie smsa...";
                    // Id 99 carries both _LIFES_ and _PRICE_ and names an "OK" button for
                    // confirming.
                    case 99: return "Jeśli chciałbyś dostać _LIFES_ życia więcej na kontynuowanie"
                            + " budowy swego sklepu, proszę zatwierdź operację przyciskiem \"OK\"."
                            + " Spróbuj zostać numerem 1 w rankingu i uzupełnij swoje życie już teraz za _PRICE_?";
                    case 100: return "Ranking światowy";
                    // An id missing here, whether 51, above 100 or negative, ends the inner switch
                    // without returning.
                    default:
                        break;
                } break;
            // This case is reached only when saveSlot equals 3. The break after the Polish inner
            // switch stops fall-through, so an id missing from the Polish table is never looked up
            // in the Russian one.
            case 3:
                switch(tid){
                    // Russian table, keyed by the same ids as the Polish one, so callers use one
                    // set of ids for both languages.
                    case 0: return "Нажми любую клавишу";
                    case 1: return "Включить звук?";
                    case 2: return "Завершить?";
                    case 3: return "Больше игр";
                    case 4: return "Далее";
                    case 5: return "Новая игра";
                    case 6: return "Опции";
                    case 7: return "Помощь";
                    case 8: return "Об игре";
                    case 9: return "Выход";
                    case 10: return "Звук";
                    case 11: return "Язык";
                    case 12: return "English";
                    case 13: return "Polski";
                    case 14: return "Deutsch";
                    case 15: return "Русский";
                    case 16: return "Italiano";
                    case 17: return "Francais";
                    case 18: return "Español";
                    case 19: return "Čeština";
                    // Same constant-expression layout as the Polish id 20, with blank-line pieces
                    // separating the sections.
                    case 20: return "Зоомагазин \"Какаду\""
                            + "\nVersion: 1.0"
                            + "\n"
                            + "\nПравообладатель:"
                            + "\n© 2012 ACME PUBLISHING Ltd"
                            + "\nAll rights reserved"
                            + "\n"
                            + "\nSample Street 1"
                            + "\n12345 Sampletown"
                            + "\nGermany"
                            + "\n"
                            + "\nРазработчик:"
                            + "\n© 2012 Example Studio Ltd"
                            + "\nAll rights reserved"
                            + "\n"
                            + "\nПоддержка:"
                            + "\nhelp@publisher.example"
                            + "\nwww.publisher.example";
                    case 21: return "Внимание! После начала новой игры текущая игра и рейтинг будут потеряны!"
                            + "\n"
                            + "\nТы уверен, что хочешь продолжить?";
                    case 22: return "Руководство";
                    // Pieces end or begin with a space so that the words stay separated after
                    // joining.
                    case 23: return "Расширяй свой Зоомагазинчик и собирай новые породы зверей и рыбок! "
                            + "Тебя ждут милые щенки, кошки, рыбки и прочая живность. Выигрывай "
                            + "мини-квесты, что бы открыть доступ к новым вольерам. Подсказка: только "
                            + "собрав определенное кол-во вольеров, ты можешь открыть доступ к новым"
                            + " зверям.";
                    case 24: return "Первые шаги";
                    case 25: return "Добро пожаловать в Зоомагазин \"Какаду“!"
                            + "\n"
                            + "\nЧтобы положить успешное начало бизнесу начни с большого аквариума наверху!";
                    case 26: return "Магазин";
                    case 27: return "Только большой аквариум или пруд вместят в себя все виды рыбок!"
                            + "\n"
                            + "\nСовет: Хотелось бы иметь побольше\nвремени в мини-играх?"
                            + " Заводи экзотических рыбок";
                    case 28: return "Здесь тебе предстоит построить загон для щенков."
                            + "\n"
                            + "\nСовет: Более редкие породы увеличат шанс джокеров в мини-играх.";
                    case 29: return "Разводи котят – они магнит для покупателей."
                            + " Совет: Больше котят – больше алмазов в мини-играх!";
                    case 30: return "Не будем забывать про хомячком," +
                            " морских свинок и прочей живности."
                            + "\n"
                            + "\nСовет: Чем больше вольеры зверьков," +
                            " тем больше пунктов во всемирном рейтинге!";
                    // Section names 31 to 34 are single nouns here, unlike the longer Polish
                    // section names.
                    case 31: return "Аквариум";
                    case 32: return "Будка";
                    case 33: return "Корзинка";
                    case 34: return "Клетка";
                    case 35: return "Мини-игра";
                    // Id 36 is the short instruction, and id 37 adds the warning about losing a
                    // life on timeout.
                    case 36: return "Собери линию в 3 и более алмаза. Вверху подсказка, что еще надо собрать";
                    case 37: return "Собери линию в 3 и более алмаза. Если ты не успел выполнить задание, " +
                            "потеряешь жизнь. Это не страшно, есть еще!";
                    case 38: return "Добро пожаловать в Зоомагазин \"Какаду“!";
                    case 39: return "Громкость";
                    case 40: return "Твой рейтинг отображается вверху. Станет ли твой \"Какаду“ №1 в мире?";
                    case 41: return "Обратно в магазинчик";
                    case 42: return "Выйти в главное меню";
                    case 43: return "Обратно в магазинчик";
                    case 44: return "Ты действительно хочешь закончить мини-игру?";
                    case 45: return "Ты действительно хочешь закончить мини-игру?"
                            + " Ты потеряешь 1 жизнь и твои достижения будут потеряны!";
                    case 46: return "Ты проиграл: время вышло!";
                    case 47: return "Победа!\n\nВсе алмазы собраны!";
                    case 48: return "Собери:";
                    case 49: return "Управление";
                    case 50: return "В случае если у тебя телефон с сенсорным экраном, " +
                            "используй его для управления." +
                            " Если нет, используй влево, вправо, вверх, вниз и специальные клавиши. " +
                            "В другом случае, используй клавиши 2, 4, 6, 8 для управления и 5 для выполнения.";
                    // Id 51 is absent here as well, so it resolves to "" for every slot value.
                    case 52: return "Соревнуйся с игроками со всего свето за кубок \"Лучший Зоомагазин“!";
                    case 53: return "Вот это да! Ты и правда поднялся до первого места! Поздравляем!";

                    case 54: return "Здесь ты можешь собрать алмазы для реконструкции. Собери линию " +
                            "в 3 и более алмаза. Если ты не успел выполнить задание, потеряешь жизнь. Это не страшно, есть еще!"
                            + " Вот какие алмазы нужны, что бы построить первый вольер:";
                    // Only 55 points to the hint at the top of the screen, and only 54 mentions
                    // losing a life.
                    case 55: return "Здесь ты можешь собрать алмазы для реконструкции. Собери линию "
                            + "в 3 и более алмаза. Вверху подсказка, что еще надо собрать. "
                            + "Вот какие алмазы нужны, что бы построить первый вольер:";
                    // Follows the same group layout as the Polish building names: fish 56 to 64,
                    // dogs 65 to 73, cats 74 to 82, shop 83 to 91.
                    case 56: return "Яма";
                    case 57: return "Бассейн";
                    case 58: return "Банка с рыбкой";
                    case 59: return "Аквариум";
                    case 60: return "Рыбья ферма";
                    case 61: return "Рыбьи просторы";
                    case 62: return "Пруд";
                    case 63: return "Озеро";
                    case 64: return "Чистый источник";
                    case 65: return "Пустырь";
                    case 66: return "Стройка";
                    case 67: return "Коробка";
                    case 68: return "Будка";
                    case 69: return "Комнатка для псов";
                    case 70: return "Собачья студия";
                    case 71: return "Собачий дом";
                    case 72: return "Собачьи хоромы";
                    case 73: return "Дворец для псов";
                    case 74: return "Кусок земли";
                    case 75: return "Цементная заливка";
                    case 76: return "Коробок";
                    case 77: return "Половичок";
                    case 78: return "Комната для киски";
                    case 79: return "Семейство кошачих";
                    case 80: return "Площадка для игр";
                    case 81: return "Пентхаус для кисы";
                    case 82: return "Королевство котов";
                    case 83: return "Место для застройки";
                    case 84: return "Инструмент";
                    case 85: return "Касса";
                    case 86: return "Первые клетки";
                    case 87: return "Мини-магазин";
                    case 88: return "Магазин грызунов";
                    case 89: return "Магазин зверьков";
                    case 90: return "Зоорай";
                    case 91: return "Грызуны оптом";

                    // _LIFES_ is left for the caller to fill in before display.
                    case 92: return "Ты проиграл: время вышло!\n"
                            + "\n"
                            + "У тебя осталось _LIFES_ жизни "
                            + ". Не сдавайся и попробуй еще раз!";
                    case 93: return "О нет, у тебя не осталось больше жизней! Не сдавайся и "
                            + "получи дополнительно _LIFES_ жизни прямо сейчас!";
                    // Unlike the Polish table, id 94 here differs from id 93 by also naming
                    // _PRICE_.
                    case 94: return "О нет, у тебя не осталось больше жизней! Не сдавайся и "
                            + "получи дополнительно _LIFES_ жизни прямо сейчас всего за _PRICE_!";
                    case 95: return "Круто, у тебя еще _LIFES_ жизни, чтобы продолжить возведение Зоомагазинчика!";
                    case 96: return "СМС отправлено";
                    case 97: return "Не удалось отправить СМС";
                    case 98: return "Отправка смс...";
                    // Both placeholders appear, with the price after the lives count.
                    case 99: return "Купи новые _LIFES_ жизни всего за _PRICE_."
                            + " Для подтверждения покупки нажми \"ОК\"";
                    case 100: return "Мировой рейтинг";
                    // Misses in the Russian table leave through here and the break after it, which
                    // leads to the shared switch.
                    default:
                        break;
                } break;
            // Any other slot value, such as 0, 2 or a negative number, skips both tables.
            default:
                break;
        }
        // language names are the same in every language
        switch(tid){
            // This switch runs after a table miss or for an unmatched slot. Under slots 1 and 3,
            // ids 12 to 19 have already returned, so these cases matter only for other slot
            // values.
            case 12: return "English";
            case 13: return "Polski";
            case 14: return "Deutsch";
            case 15: return "Русский";
            case 16: return "Italiano";
            case 17: return "Francais";
            case 18: return "Español";
            case 19: return "Čeština";
            default:
                // Every remaining case returns the empty string rather than null, so callers get
                // no signal of a missing id. For example, saveSlot 2 with tid 5 gives "".
                return "";
        }
    }

}
