/*
 * Maps a numeric text id to a display string in the language chosen by Game.saveSlot.
 * getLocalizedString reads that slot on each call and hands the id to one of three switch-based
 * tables. The Polish and Russian tables start from the shared language-name table and then
 * overwrite the value with their own case, so an id they lack falls back to the shared entry or to
 * an empty string. Ids are grouped by purpose: 0–11 menu words, 12–19 language names, 20–21
 * credits, 22–56 help, dialog and mini-game texts, 57–92 building names, and 93–102 lives, SMS and
 * ranking messages.
 */
package unnamed;

/**
 * Holds only static lookup methods and keeps no state. Adding a text means adding the same case
 * number to each language table that should show it; a table without that case yields the shared
 * value or an empty string.
 */
public final class LocalizedStrings {

    
    /**
     * Reads Game.saveSlot on every call and caches nothing, so a language change takes effect on
     * the next lookup. It never returns null; an unknown id gives an empty string.
     */
    public static String getLocalizedString(int id)
    {
        // Every switch arm below, including default, reassigns r, so this starting value is never
        // the one returned.
        String r = "";
        // 1: Polish, 3: Russian, anything else only gets the shared language names
        switch(Game.saveSlot)
        {
            case 1: r = getPlString(id); break;
            case 3: r = getRuString(id); break;
            // Any other slot value, such as 0, 2 or a negative number, ends up here. For those
            // slots only ids 12–16, 18 and 19 give text. For example, saveSlot 2 with id 4 gives
            // "", while saveSlot 2 with id 14 gives "Deutsch".
            default: r = getSharedString(id); break;
        }
        
        // The string is returned as stored, with no trimming and with any _LIFES_ or _PRICE_
        // tokens left in place.
        return r;
    }
    
    /**
     * Holds the language names, each written in its own language, so a language menu reads the
     * same whatever slot is active. Any id without a case here, including 17 and every id below
     * 12, leaves r as the empty string.
     */
    private static String getSharedString(int id)
    {
        // Starting from "" is what makes an unmatched id return an empty string rather than null,
        // both here and in the two tables that call this method first.
        String r = "";
        
        switch(id)
        {
            case 12: r = "English"; break;
            case 13: r = "Polski"; break;
            case 14: r = "Deutsch"; break;
            case 15: r = "Русский"; break;
            case 16: r = "Italiano"; break;
            case 18: r = "Español"; break;
            case 19: r = "Čeština"; break;
        }
        
        return r;
    }

    /**
     * Russian table. It takes the shared value first, then lets its own switch override it. Trace
     * for id 4: getSharedString gives "", then case 4 sets "Далее". For id 300 neither switch
     * matches, so the empty string from getSharedString is returned.
     */
    private static String getRuString(int id)
    {
         // Starting from the shared value means that any language name missing from the switch
         // below would still resolve. An id unknown to both switches stays "".
         String r = getSharedString(id);
         
         switch(id)
         {
            case 0: r = "Нажми любую клавишу"; break;
            case 1: r = "Включить звук?"; break;
            case 2: r = "Завершить?"; break;
            case 3: r = "Больше игр"; break;
            case 4: r = "Далее"; break;
            case 5: r = "Новая игра"; break;
            case 6: r = "Опции"; break;
            case 7: r = "Помощь"; break;
            case 8: r = "Об игре"; break;
            case 9: r = "Выход"; break;
            case 10: r = "Звук"; break;
            case 11: r = "Язык"; break;
            // Ids 12–16, 18 and 19 repeat the shared values exactly. Id 17 appears only in this
            // table and the Polish one, so outside slots 1 and 3 it returns an empty string.
            case 12: r = "English"; break;
            case 17: r = "Francais"; break;
            case 13: r = "Polski"; break;
            case 14: r = "Deutsch"; break;
            case 15: r = "Русский"; break;
            case 16: r = "Italiano"; break;
            case 18: r = "Español"; break;
            case 19: r = "Čeština"; break;
            // Ids 20 and 21 are two layouts of the credits text. Id 21 puts each entry on its own
            // line and adds a publisher section, so the id a screen picks decides how many lines
            // it must fit.
            case 20: r = "Мой зоопарк \n" +
"Version: 1.0 \n" +
"\n" +
"Правообладатель: © 2011 Example Publisher Ltd. All rights reserved \n" +
"\n" +
"Sample Street 1 00000 Sampletown Germany\n" +
"\n" +
"Разработчик: © 2011 Example Studio Ltd. All rights \n" +
"\n" +
"reserved Поддержка: help@publisher.example www.publisher.example"; break;
            case 21: r = "Мой зоопарк\n" +
"Version: 1.0\n" +
"\n" +
"Правообладатель:\n" +
"© 2011 Example Publisher Ltd.\n" +
"All rights reserved\n" +
"\n" +
"Sample Street 1\n" +
"00000 Sampletown\n" +
"Germany\n" +
"\n" +
"Разработчик:\n" +
"© 2011 Example Studio Ltd.\n" +
"All rights reserved\n" +
"\n" +
"Издатель:\n" +
"Example Distribution\n" +
"\n" +
"Поддержка:\n" +
"help@publisher.example\n" +
"www.publisher.example"; break;
            // The text of id 22 only warns that the current game and ranking are lost. It performs
            // no reset itself.
            case 22: r = "Внимание! После начала новой игры текущая игра и рейтинг будут потеряны!\n\nТы уверен, что хочешь продолжить?"; break;
            case 23: r = "Руководство"; break;
            case 24: r = "Построй зоопарк своей мечты и принимай гостей со всего мира!\n\nМагазинчики, животных и загоны можно купить в зоо-магазине.\n\nВыполняй задания в мини-играх чтобы получить доступ к новым зданиям и достопримечательностям.\n\nСовет: иногда необходимо разместить все имеющиеся здания в правильном порядке, чтобы получить доступ к специальному объекту."; break;
            case 25: r = "Первые шаги"; break;
            case 26: r = "Добро пожаловать в твой зоопарк!\n\nЧтобы улучшить свой зоопарк и поднять рейтинг, развивай вольеры животных выбрав большой участок для строительства вверху!"; break;
            case 27: r = "Магазин"; break;
            // Ids 28–31 are the shop help texts, and ids 32–35 below are their category titles in
            // the same order: regional animals, snack shops, attractions, exotic animals.
            case 28: r = "Вольеры с животными региона самая важная деталь любого зоопарка! Выбери доступные вольеры чтобы купить их.\n\nСовет: Покупай вольеры получше, чтобы получить немного больше времени во время мини-игр."; break;
            case 29: r = "Здесь ты можешь построить магазинчики с закусками, чтобы посетители были довольны.\n\nСовет: Магазинчики с закусками более высокого качества увеличивают шанс получить высокие бонусы в игре при соединении 4х или более одинаковых фишек."; break;
            case 30: r = "Чтобы увеличить доход зоопарка ты можешь купить развлекательную недвижимость.\n\nСовет: Выбери недвижимость поинтереснее это увеличит шанс получить больше одинаковых животных в мини-игре!"; break;
            case 31: r = "Чтобы сделать зоопарк более привлекательным для посетителей ты можешь купить экзотических животных.\n\nСовет: Покупка экзотических животных дают дополнительные очки, для более быстрого подъема в общем рейтинге!"; break;
            case 32: r = "Животные региона"; break;
            case 33: r = "Магазинчики с закусками"; break;
            case 34: r = "Развлекательная недвижимость"; break;
            case 35: r = "Экзотические животные"; break;
            case 36: r = "Мини-игра"; break;
            case 37: r = "Комбинируй и передвигай символы, чтобы сформировать линию как минимум из 3х одинаковых животных по вертикали или горизонтали. Необходимые тебе звери представлены вверху экрана."; break;
            // Id 38 is id 37 plus a paragraph about losing a life when time runs out. Ids 55 and
            // 56 below differ the same way, so there is one variant with the lives rule and one
            // without.
            case 38: r = "Комбинируй и передвигай символы, чтобы сформировать линию как минимум из 3х одинаковых животных по вертикали или горизонтали. Необходимые тебе звери представлены вверху экрана.\n\n\nЕсли время закончится, ты потеряешь жизнь, но не волнуйся, т.к. ты всегда можешь получить новые жизни!"; break;
            case 39: r = "Добро пожаловать в зоопарк!"; break;
            case 40: r = "Громкость"; break;
            case 41: r = "Вверху ты можешь видеть твое положение в мировом рейтинге. Строй больше сооружений в зоопарке чтобы подняться выше и стать №1!"; break;
            case 42: r = "Обратно в зоопарк"; break;
            case 43: r = "Выйти в главное меню"; break;
            // Ids 42 and 44 hold identical text in this table, while the Polish table gives them
            // different wording. The two ids therefore are not interchangeable across languages.
            case 44: r = "Обратно в зоопарк"; break;
            case 45: r = "Ты действительно хочешь закончить мини-игру?"; break;
            // Id 46 extends id 45 with the warning that one life and the mini-game progress are
            // lost.
            case 46: r = "Ты действительно хочешь закончить мини-игру? Ты потеряешь 1 жизнь и твои достижения будут потеряны!"; break;
            case 47: r = "Ты проиграл: время вышло!"; break;
            case 48: r = "Победа!\n\nВсе животные собраны!"; break;
            case 49: r = "Собери:"; break;
            case 50: r = "Управление"; break;
            // The controls text names keys 2, 4, 6 and 8 for moving and 5 for confirming. Polish
            // id 51 describes the same keys, so the two texts describe one key layout.
            case 51: r = "В случае если у тебя телефон с сенсорным экраном, используй его для управления. Если нет, используй влево, вправо, вверх, вниз и специальные клавиши. В другом случае, используй клавиши 2, 4, 6, 8 для управления и 5 для выполнения."; break;
            // Neither table has a case 52, so id 52 returns the empty shared value in every slot.
            case 53: r = "Приготовься к созданию самого крутого зоопарка и соперничеству с игроками со всего мира!"; break;
            case 54: r = "Поздравляем!\n\nТы стал номером 1 в рейтинге! Твой зоопарк самый лучший. Превосходно!"; break;

            case 55: r = "Здесь ты можешь собрать животных для строительства новых вольеров и магазинов.\n\nКомбинируй и передвигай символы, чтобы сформировать линию как минимум из 3х одинаковых животных по вертикали или горизонтали. Необходимые звери представлены вверху экрана.\n\nЕсли время закончится, ты потеряешь жизнь, но не волнуйся, т.к. ты всегда можешь получить новые жизни!\n\nВот что тебе нужно сделать, чтобы создать свой первый вольер..."; break;
            case 56: r = "Здесь ты можешь собрать животных для строительства новых вольеров и магазинов.\n\nКомбинируй и передвигай символы, чтобы сформировать линию как минимум из 3х одинаковых животных по вертикали или горизонтали. Необходимые звери представлены вверху экрана.\n\n\nВот что тебе нужно сделать, чтобы создать свой первый вольер..."; break;
            
            // Ids 57–65, 66–74, 75–83 and 84–92 are four blocks of nine building names. They
            // follow the category order of 32–35, so the snack-shop names start at 66 and the
            // exotic-animal names end at 92.
            case 57: r = "Лосиный парк"; break;
            case 58: r = "Озеро бобров"; break;
            case 59: r = "Рай лебедей"; break;
            case 60: r = "Вольер енота"; break;
            case 61: r = "Пушистые овечки"; break;
            case 62: r = "Пони площадка"; break;
            case 63: r = "Козлики"; break;
            case 64: r = "Северный вольер"; break;
            case 65: r = "Вольер пегаса"; break;

            case 66: r = "Свежая еда"; break;
            case 67: r = "Место для пикников"; break;
            case 68: r = "Быстрая еда"; break;
            case 69: r = "Похлебка"; break;
            case 70: r = "Еда пошикарнее"; break;
            case 71: r = "Время бургеров"; break;
            case 72: r = "Кофейня"; break;
            case 73: r = "Общепит"; break;
            case 74: r = "Уголок лакомств"; break;

            case 75: r = "Воздушные шарики"; break;
            case 76: r = "Мороженное"; break;
            case 77: r = "Клумба"; break;
            case 78: r = "Сувениры"; break;
            case 79: r = "Фото-будка"; break;
            case 80: r = "Фонтан"; break;
            case 81: r = "Магазинчик мамонта"; break;
            case 82: r = "Зоо клуб"; break;
            case 83: r = "Подарочки"; break;

            case 84: r = "Озеро пеликана"; break;
            case 85: r = "Розовый фламинго"; break;
            case 86: r = "Редкие виды волков"; break;
            case 87: r = "Страусы"; break;
            case 88: r = "Домик зебр"; break;
            case 89: r = "Бизоны в комбинезонах"; break;
            case 90: r = "Цари зверей"; break;
            case 91: r = "Слоны"; break;
            case 92: r = "Динозавры"; break;

            // From here on the texts contain the _LIFES_ token. Ids 95 and 100 also contain
            // _PRICE_. This class returns the tokens unchanged.
            case 93: r = "Ты проиграл: время вышло!\n\nУ тебя осталось _LIFES_ жизни . Не сдавайся и попробуй еще раз!"; break;
            case 94: r = "О нет, у тебя не осталось больше жизней! Не сдавайся и получи дополнительно _LIFES_ жизни прямо сейчас!"; break;
            case 95: r = "О нет, у тебя не осталось больше жизней! Не сдавайся и получи дополнительно _LIFES_ жизни прямо сейчас всего за _PRICE_!"; break;
            case 96: r = "Круто, у тебя еще _LIFES_ жизни, чтобы продолжить возведение города и стать лидером!"; break;
            // Ids 97–99 are the three SMS status messages: sent, failed and sending.
            case 97: r = "СМС отправлено"; break;
            case 98: r = "Не удалось отправить СМС"; break;
            case 99: r = "Отправка смс..."; break;
            case 100: r = "Пожалуйста, подтверди, что ты хочешь дополнительно получить _LIFES_ жизни за _PRICE_."; break;
            // Id 101 is the ranking title and id 102 a short label; both are the highest ids in
            // this table.
            case 101: r = "Мировой рейтинг"; break;
            case 102: r = "Посещать:"; break;

         }
         
         // r is the Russian text, the shared language name, or "", never null.
         return r;
    }
    
    /**
     * Polish table, with the same id numbering as getRuString, so an id carries the same meaning
     * in either language. It likewise starts from the shared value and overrides only the ids
     * listed.
     */
    private static String getPlString(int id)
    {
         // As in getRuString, the shared lookup supplies the language names first. Any id missing
         // below falls back to it, or to "".
         String r = getSharedString(id);
         
         switch(id)
         {
            case 0: r = "Naciśnij dowolny klawisz"; break;
            case 1: r = "Włączyć muzykę?"; break;
            case 2: r = "Wyjść z gry?"; break;
            case 3: r = "Więcej gier"; break;
            case 4: r = "Powrót"; break;
            case 5: r = "Nowa gra"; break;
            case 6: r = "Opcje"; break;
            case 7: r = "Pomoc"; break;
            case 8: r = "O grze"; break;
            case 9: r = "Wyjście"; break;
            case 10: r = "Muzyka"; break;
            case 11: r = "Język"; break;
            // These language-name cases repeat the shared values. Case 17 is again the one name
            // that exists only in the per-language tables.
            case 12: r = "English"; break;
            case 17: r = "Francais"; break;
            case 13: r = "Polski"; break;
            case 14: r = "Deutsch"; break;
            case 15: r = "Русский"; break;
            case 16: r = "Italiano"; break;
            case 18: r = "Español"; break;
            case 19: r = "Čeština"; break;
            // The Polish credits differ in the same way as the Russian pair: id 21 adds a
            // publisher section, and both already put entries on separate lines.
            case 20: r = "Moje Zoo\n" +
"Wersja: 1.0\n" +
"\n" +
"Dystrybucja:\n" +
"© 2011 Example Publisher Ltd.\n" +
"Wszelkie prawa zastrzeżone\n" +
"\n" +
"Sample Street 1\n" +
"00000 Sampletown\n" +
"Niemcy\n" +
"\n" +
"Stworzone przez:\n" +
"© 2011 Example Studio Ltd.\n" +
"Wszelkie prawa zastrzeżone\n" +
"\n" +
"Pomoc:\n" +
"help@publisher.example\n" +
"www.publisher.example"; break;
            case 21: r = "Moje Zoo\n" +
"Wersja: 1.0\n" +
"\n" +
"Dystrybucja:\n" +
"© 2011 Example Publisher Ltd.\n" +
"Wszystkie prawa zastrzeżone\n" +
"\n" +
"Sample Street 1\n" +
"00000 Sampletown\n" +
"Niemcy\n" +
"\n" +
"Stworzone przez:\n" +
"© 2011 Example Studio Ltd.\n" +
"Wszystkie prawa zastrzeżone\n" +
"\n" +
"Wydawca:\n" +
"Example Distribution\n" +
"\n" +
"Pomoc:\n" +
"help@publisher.example\n" +
"www.publisher.example"; break;
            
            
            // The Polish texts from id 22 onward follow the Russian order id for id, so a help
            // screen that steps through 22–41 shows the same sequence in either language.
            case 22: r = "Uwaga! Po uruchomieniu nowej gry bieżące postępy gry i rankingu zostaną utracone.\n\nCzy na pewno chcesz kontynuować?"; break;
            case 23: r = "Wprowadzenie"; break;
            case 24: r = "Twórz swoje własne ZOO które przyciągnie turystów z całego świata!\n\nAtrakcje, sklepy, krajowe oraz egzotyczne zwierzęta można kupić do swojego ZOO.\n\nUkończ misje w mini-grach aby odblokować nowe zwierzęta oraz atrakcje.\n\nWskazówka: Czasem wszystkie dostępne atrakcje muszą być postawione na planszy aby odblokować nowe."; break;
            case 25: r = "Krok pierwszy"; break;
            case 26: r = "Witamy w ZOO!\n\nAby ulepszyć swoje ZOO zbuduj nowe pomieszczenia dla zwierząt wybierając ikonę budowy znadujące się na górze!"; break;
            case 27: r = "Sklep"; break;
            case 28: r = "Domowe zwierzęta są podstawą każdego ZOO. Wybierz dostępne konstrukcję aby je zbudować.\n\nWskazówka: Lepsze konstrukcję dla zwierząt domowych może dać dodatkowy czas w mini-grach."; break;
            case 29: r = "Możesz zbudować więcej sklepów spożywczych aby utrzymać zadowolonych odwiedzających.\n\nWskazówka: Lepsze sklepy spożywcze aby zwiększyć szansę otrzymania jokera w mini-grze. Jokera można dostać za łączenie cztery lub więcej kul tego samego typu."; break;
            case 30: r = "Aby zwięszyć dochody ZOO można kupić nowe atrakcje.\n\nWskazówka: Leszpe atrakcje dają większą szansę aby uzyskać więcej zwierząt tego samego typu w mini-grze!"; break;
            case 31: r = "Aby uczynić ZOO bardziej atrakcyjne można kupić egzotyczne zwierzęta.\n\nWskazówka: Egzotyczne zwierzęta dają dodatkowe punkty w globalnym rankingu!"; break;
            case 32: r = "Zwierzęta domowe"; break;
            case 33: r = "Sklepy spożywcze"; break;
            case 34: r = "Atrakcje"; break;
            case 35: r = "Zwierzęta egzotyczne"; break;
            case 36: r = "Mini Gra"; break;
            case 37: r = "Ułóż w linii 3 lub więcej zwierząt tego samego typu. W górnym pasku możesz zobaczyć jakie zwierzęta zostały do zebrania."; break;
            // As in the Russian table, id 38 is id 37 plus the paragraph about losing a life.
            case 38: r = "Ułóż w linii 3 lub więcej zwierząt tego samego typu. W górnym pasku możesz zobaczyć jakie zwierzęta zostały do zebrania.\n\nJeśli skończy się czas możesz stracić życie. Nie martw się zawsze można zdobyć nowe!"; break;
            case 39: r = "Witaj w ZOO"; break;
            case 40: r = "Glośność"; break;
            case 41: r = "Na górze możesz zobaczyć twój globalny ranking. Zbuduj więcej elementów ZOO aby wspinać się wyżej w rankingu. Spróbuj stać się numerem jeden!"; break;
            case 42: r = "Wyjście z ZOO"; break;
            case 43: r = "Wyjśće do menu głównego"; break;
            case 44: r = "Wyjśćie do ZOO"; break;
            case 45: r = "Czy naprawdę chcesz wyjść z minigry?"; break;
            case 46: r = "Czy naprawdę chcesz wyjść z minigry? Stracisz jedno życie oraz cały postęp minigry!"; break;
            case 47: r = "Oh nie, koniec czasu. Przegrałeś!"; break;
            case 48: r = "Sukces!\n\nZebrałeś wszystkie zwierzęta!"; break;
            case 49: r = "Zbierz:"; break;
            case 50: r = "Kontrola"; break;
            case 51: r = "Jeśli urządzanie ma ekran dotykowy użyj go to interakcji Jeśli nie używaj strzałek oraz klawisze funkcyjne. Alternatywnie możesz używać 2,4,6,8 do nawigacji oraz 5 do zatwierdzania."; break;
            case 53: r = "Przygotuj się na budowę ZOO numer jeden w świecie i konkuruj z graczami z całego świata!"; break;
            case 54: r = "Gratulacje!\n\nMasz w pełni rozwinięte ZOO z dużą ilością turystów. Twoje ZOO stało się numerem jeden. Wspaniale!"; break;
            
            // Ids 55 and 56 again differ only by the paragraph about losing a life when time runs
            // out.
            case 55: r = "Tutaj możesz zbierać zwierzęta aby zbudować sklepy lub pomieszczenia dla zwierząt.\n\nPołącz w linii 3 lub więcej takich samych zwierząt. Na górze możesz zobaczyć jakie zwierzęta należy zbierać.\n\nJeśli czas się skończy możesz stracić życie ale nie martw się zawsze można zdobyć nowe!\n\nOto co musisz zrobić, aby zbudować swoje pierwsze pomieszczenia dla zwierząt …"; break;
            case 56: r = "Tutaj możesz zbierać zwierzęta aby zbudować sklepy lub pomieszczenia dla zwierząt.\n\nPołącz w linii 3 lub więcej takich samych zwierząt. Na górze możesz zobaczyć jakie zwierzęta należy zbierać.\n\nOto co musisz zrobić, aby zbudować swoje pierwsze pomieszczenia dla zwierząt …"; break;

            case 57: r = "Łosie"; break;
            case 58: r = "Bobry"; break;
            case 59: r = "Łabędzie"; break;
            case 60: r = "Szopy"; break;
            case 61: r = "Owce"; break;
            case 62: r = "Kucyki"; break;
            case 63: r = "Kozy"; break;
            case 64: r = "Pomieszczenie polarne"; break;
            case 65: r = "Pegazy"; break;
            // There are no blank lines between the name blocks here, but the ids match the Russian
            // table: 66 starts the food block and 75 the attractions block.
            case 66: r = "Świerz żywność"; break;
            case 67: r = "Picknick"; break;
            case 68: r = "Fast food"; break;
            case 69: r = "Precle"; break;
            case 70: r = "Ulepszenie jedzenia"; break;
            case 71: r = "Hamburger"; break;
            case 72: r = "Kawa"; break;
            case 73: r = "Fast food II"; break;
            case 74: r = "Raj jedzenia"; break;
            case 75: r = "Balony"; break;
            case 76: r = "Lody"; break;
            case 77: r = "Kwiaty"; break;
            case 78: r = "Koszulki"; break;
            case 79: r = "Zdjęcia"; break;
            case 80: r = "Fontana"; break;
            case 81: r = "Sklep Mamut"; break;
            case 82: r = "Fanklub"; break;
            case 83: r = "Upominki"; break;
            case 84: r = "Pelikany"; break;
            case 85: r = "Flamingi"; break;
            case 86: r = "Rzadkie wilki"; break;
            case 87: r = "Strusie"; break;
            case 88: r = "Zebry"; break;
            case 89: r = "Bawoły"; break;
            case 90: r = "Lwy"; break;
            case 91: r = "Słonie"; break;
            case 92: r = "Park dinozaurów"; break;


            // The Polish wording of ids 93–96 places _LIFES_ where a count goes, so whatever
            // replaces the token has to be a number that fits the sentence.
            case 93: r = "Oh nie, koniec czasu! Przegrałeś!\n\nPozostało _LIFES_ żyć. Nie poddawaj się, spróbuj raz jeszcze!"; break;
            case 94: r = "Oh nie, nie masz więcej żyć! Nie poddawaj się i zdobądź _LIFES_ żyć!"; break;
            // In both tables, ids 95 and 100 are the only texts that carry _PRICE_ as well as
            // _LIFES_.
            case 95: r = "Oh nie, nie masz więcej żyć! Nie poddawaj się i kup _LIFES_ tylko teraz z _PRICE_!"; break;
            case 96: r = "Super, masz _LIFES_ żyć, aby kontynułowąć budowę swojego ZOO aby stać się liderem w rankingu!"; break;
            case 97: r = "SMS wysłany"; break;
            case 98: r = "Nie można wysłać SMSa"; break;
            case 99: r = "Wysyłanie SMS"; break;
            // The purchase confirmation of id 100 pairs the two tokens in one sentence, matching
            // Russian id 100.
            case 100: r = "Proszę potwierdź zakup _LIFES_ żyć za cenę _PRICE_?"; break;
            case 101: r = "Ranking globalny"; break;
            case 102: r = "Odwiedź:"; break;
            
         }
         
         
         
         // The result is the Polish text, the shared language name, or "", never null.
         return r;
    }
}
