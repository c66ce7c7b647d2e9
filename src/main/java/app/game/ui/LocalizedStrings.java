/*
 * Maps a numeric text id and the shared language index to a display string for the game's
 * interface, with all translations held as string literals. getString switches first on the id and
 * then, for translated entries, on language. Each row returns its own text or falls back to the
 * English default. A few entries are built at call time: the help text (id 30) and the fill-in
 * prompt (id 49) call getString again for other ids, and the update notice (id 39) reads the app
 * name through AppGlobals. The languages table gives a code and display name per row, and its row
 * order is the numbering that language uses, though getString never reads the table. Unknown ids
 * and any thrown Throwable both end in the text Error, after a log call through AppGlobals.
 */
package app.game.ui;

import gam.kin.pik.AppGlobals;
import gam.kin.pik.R;

import java.util.Locale;

/**
 * Holds only static members, so lookups need no instance and every caller shares the one language
 * setting and the one table.
 */
public final class LocalizedStrings {
    /**
     * Each row pairs a short code with the language's own display name: 28 rows, indexes 0 to 27.
     * getString never reads this table; the link to the switches below is positional only, because
     * every inner switch names rows by number. Inserting, removing or reordering a row shifts the
     * meaning of every later index in every switch. Appending a row at the end leaves existing
     * numbers intact, but the new row gets the English text everywhere until cases are added for
     * it. final fixes only the array reference; its rows can still be assigned.
     */
    public static final String[][] languages = {
            {"EN", "English"},
                {"UA", "Українська"},
                {"BY", "Беларускі"},
                {"KZ", "Қазақ"},
                {"CZ", "Český"},
                {"HR", "Hrvatski"},
                {"DK", "Danske"},
                {"EE", "Eesti"},
                {"FI", "Suomen"},
                {"FR", "Français"},
                {"DE", "Deutsch"},
                {"GR", "Ελληνική"},
                {"HU", "Magyar"},
                {"IS", "Íslenskunám"},
                {"IT", "Italiana"},
                {"LV", "Latvijas"},
                {"LT", "Lietuvių"},
                {"NL", "Nederlands"},
                {"PL", "Polski"},
                {"PT", "Português"},
                {"SK", "Slovenský"},
                {"ES", "Español"},
                {"SE", "Svensk"},
                {"TH", "ภาษาไทย"},
                {"RU", "Русский"},
                {"CN", "中国"},
                {"JP", "日本人"},
                {"KR", "한국의"}
    };
    /**
     * Shared, mutable language index read by every lookup. Its numbering follows the rows of
     * languages: 0 is the EN row, 24 the RU row, 27 the KR row. Any value a given inner switch does
     * not list, including negatives and numbers past 27, takes that switch's default, which is
     * always the English text. So a bad index degrades to English rather than throwing. Lookups
     * that call getString again (ids 30 and 49) read this field once per call, so changing it
     * while one is running can mix two languages in one result.
     */
    public static int language;

    /**
     * Looks up text in two steps: the outer switch picks the entry by id, and for translated
     * entries an inner switch picks the text by the current language. Ids with a single form (4,
     * 5, 11 to 14, 17, 18, 21) skip the inner step and ignore language. Example: with language 10,
     * getString(24) returns Schließen; with language 22 it returns Close, because id 24 has no row
     * 22 case. Every path that completes returns a non-null string. language starts at 0, the Java
     * default for a static int, so lookups made before anything sets it give English.
     */
    public static String getString(int id) {
        // Wraps the whole lookup so that any Throwable, not only Exception, is caught, logged
        // under tag L_G and turned into the text Error. This covers the entries that build text at
        // call time, such as id 39 reaching into AppGlobals and ids 30 and 49 recursing. Because
        // the nested calls carry the same guard, a failure inside an inner getString is caught
        // there, and its Error is spliced into the outer text instead of ending the outer call.
        try {
        // Every case below returns inside its own branch, and every inner switch ends in a default
        // that returns, so no outer case falls through into the next id. Ids 1 to 70 each have a
        // branch; 0, negative ids and 71 upward reach the default at the end.
        switch (id) {
            // Ids 1 to 3 and 33 to 36 yield empty text for every language. They return before any
            // language check or log call, so unlike an id with no case they never produce Error or
            // a log entry.
            case 1:
            case 2:
            case 3:
            case 33:
            case 34:
            case 35:
            case 36:
                return "";

            // Ids 4 and 5 each return a single punctuation mark and ignore language; they are the
            // same for every row.
            case 4:
                return "¿";
            case 5:
                return "?";
            // Id 6 is translated only for the rows that have a case below; every other value, in
            // range or not, ends in the default with Layout.
            case 6: //layout
                // Reads the shared language index at this point; each translated entry below
                // repeats this read, and a value with no matching label lands in that switch's
                // default.
                switch (language) {
                    case 1: return "Розклад";
                    case 2: return "Размяшчэнне";
                    case 3: return "Орналасу";
                    case 5: return "Izgled";
                    case 7: return "Paigutus";
                    case 9: return "Mise en page";
                    case 11: return "Διάταξη";
                    case 12: return "Elrendezés";
                    case 13: return "Skipulag";
                    case 15: return "Izkārtojums";
                    case 16: return "Maketas";
                    case 17: return "Lay-out";
                    case 18: return "Układ";
                    case 23: return "เลย์เอาต์";
                    case 24: return "Раскладка";
                    case 25: return "布局";
                    case 26: return "レイアウト";
                    case 27: return "레이아웃";
                    // Rows 0, 4, 6, 8, 10, 14 and 19 to 22 are stacked on the default, so they
                    // show Layout exactly as an unlisted value would. Removing these labels
                    // changes no result. A new translation for one of these rows needs its label
                    // moved out of this group and given its own return, since any label left in
                    // the group only reaches the English text.
                    case 0:
                    case 4:
                    case 6:
                    case 8:
                    case 10:
                    case 14:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    default: return "Layout";
                }
            // Id 7: rows 1 to 27 each have a case, so the English By Suit shows only for row 0 and
            // for values outside the table.
            case 7: //By Suit
                switch (language) {
                    case 1: return "За мастями";
                    case 2: return "Па пазове";
                    case 3: return "Костюмін";
                    case 4: return "Podle barvy";
                    case 5: return "Do odijelo";
                    case 6: return "Efter kulør";
                    case 7: return "Masti";
                    case 8: return "Jonka puku";
                    case 9: return "En costume";
                    case 10: return "Von Anzug";
                    case 11: return "Με κοστούμι";
                    case 12: return "By öltöny";
                    case 13: return "By föt";
                    case 14: return "Per esempio";
                    case 15: return "Pēc masts";
                    case 16: return "Iki kostiumas";
                    case 17: return "Door pak";
                    case 18: return "Przez garnitur";
                    case 19: return "Por exemplo";
                    case 20: return "Podľa farby";
                    case 21: return "Por ejemplo";
                    case 22: return "Genom kostym";
                    case 23: return "โดยชุด";
                    case 24: return "По масти";
                    case 25: return "通过诉讼";
                    case 26: return "スーツバイ";
                    case 27: return "소송으로";
                    case 0:
                    default: return "By Suit";
                }
            // Id 8 has a case for every row 1 to 27; a few rows share a spelling and fall through
            // to a common return.
            case 8: //By Value
                switch (language) {
                    case 1: return "За значенням";
                    case 2: return "Па значэнні";
                    case 3: return "Құнға азайтылады";
                    // Rows 4 and 20 share Hodnotou through one return. Giving one of them its own
                    // text needs a return placed between the two labels; editing the shared
                    // literal changes both rows at once.
                    case 4:
                    case 20: return "Hodnotou";
                    case 5: return "Po vrijednosti";
                    case 6: return "Af værdien";
                    case 7: return "Väärtuse järgi";
                    case 8: return "Arvosta";
                    case 9: return "Par valeur";
                    case 10: return "Nach Wert";
                    case 11: return "Με τιμή";
                    case 12: return "Érték";
                    case 13: return "Með gildi";
                    case 14: return "Per valore";
                    case 15: return "Vērtību";
                    case 16: return "Pagal vertę";
                    case 17: return "Door waarde";
                    case 18: return "Przez wartość";
                    // Rows 19 and 21 fall through to the same Por valor return.
                    case 19:
                    case 21: return "Por valor";
                    case 22: return "Med värde";
                    case 23: return "ด้วยค่า";
                    case 24: return "По значению";
                    case 25: return "按价值计算";
                    case 26: return "価値によって";
                    case 27: return "값을 기준으로";
                    case 0:
                    default: return "By Value";
                }
            // Id 9: every row 1 to 27 has text; some rows share one return.
            case 9: //sound
                switch (language) {
                    case 1: return "Звук";
                    case 2: return "Гук";
                    case 3: return "Дыбыс";
                    // Rows 4, 5 and 20 fall through to one Zvuk return, so editing it changes all
                    // three.
                    case 4:
                    case 5:
                    case 20: return "Zvuk";
                    case 6: return "Lyd";
                    case 7: return "Heli";
                    case 8: return "Ääni";
                    case 9: return "Son";
                    case 10: return "Ton";
                    case 11: return "Ήχος";
                    case 12: return "Hang";
                    case 13: return "Hljóð";
                    case 14: return "Suono";
                    case 15: return "Skaņu";
                    case 16: return "Garsas";
                    case 17: return "Klinken";
                    case 18: return "Dźwięk";
                    case 19: return "Som";
                    case 21: return "Sonido";
                    case 22: return "Ljud";
                    case 23: return "เสียง";
                    // Row 24 returns the same word as row 1 from its own case, so editing one of
                    // them leaves the other unchanged.
                    case 24: return "Звук";
                    case 25: return "声音";
                    case 26: return "聞こえる";
                    case 27: return "소리";
                    case 0: default: return "Sound";
                }
            // Id 10 has no case for rows 4, 14 and 20, which therefore get Play. The id 30 help
            // text reads this entry twice per help row, so a change here also alters the help
            // text; for example, the row 4 help quotes 'Play' in both arrow steps.
            case 10: //play
                switch (language) {
                    case 1: return "Грати";
                    case 2: return "Гуляць";
                    case 3: return "Oйын";
                    case 5: return "Igrajte";
                    case 6: return "Afspil";
                    case 7: return "Esita";
                    case 8: return "Pelata";
                    case 9: return "Lecture";
                    case 10: return "Spielen";
                    case 11: return "Παίξτε";
                    case 12: return "Lejátszás";
                    case 13: return "Spila";
                    case 15: return "Spēlēt";
                    case 16: return "Žaisti";
                    case 17: return "Spelen";
                    case 18: return "Grać";
                    case 19: return "Para Jogar";
                    case 21: return "Juega";
                    case 22: return "Spela";
                    case 23: return "การเล่น";
                    case 24: return "Играть";
                    case 25: return "玩";
                    case 26: return "再生";
                    case 27: return "재생합니다";
                    case 0: default: return "Play";
                }
            // Ids 11 to 14 name connection modes and return the same text for every language. The
            // id 30 help text writes these four names inline instead of calling these ids, so
            // renaming one here does not reach the help.
            case 11: return "Android";
            case 12: return "Bluetooth";
            case 13: return "Internet";
            case 14: return "Wi-Fi local";
            // Id 15 lists no case 0. Rows 0, 4 to 8, 11, 12, 15, 17 and 20, and every out-of-range
            // value, reach Classic through the default.
            case 15: //Classic
                switch (language) {
                    case 1: return "Підкидний";
                    case 2: return "Падкідны";
                    case 3: return "Тасталған";
                    case 9: return "Classique";
                    case 10: return "Klassiker";
                    case 13: return "Klassískt";
                    case 14: return "Classico";
                    case 16: return "Klasikinis";
                    case 18: return "Klasyczna";
                    case 19: return "Clássico";
                    case 21: return "Clásico";
                    case 22: return "Klassiska";
                    case 23: return "คลาสสิก";
                    case 24: return "Подкидной";
                    case 25: return "经典";
                    case 26: return "クラシック";
                    case 27: return "클래식";
                    // With no case 0 label, row 0 reaches Classic only through this default, the
                    // same way any unlisted value does.
                    default: return "Classic";
                }
            // Id 16 has a case for every row 1 to 27. Help rows 4 to 23, 25 to 27 and the English
            // help splice this result into a sentence, so its grammatical form matters there. Some
            // of those rows attach a suffix or particle directly after the spliced text.
            case 16: //Passing
                switch (language) {
                    case 1: return "Перекладний";
                    case 2: return "Перакладной";
                    case 3: return "Аударатын";
                    case 4: return "Převoditelné";
                    case 5: return "Prenosiva";
                    case 6: return "Overdrages";
                    case 7: return "Vabalt";
                    case 8: return "Siirrettävissä";
                    case 9: return "Transférable";
                    case 10: return "Übertragbar";
                    case 11: return "Κινητές";
                    case 12: return "Átruházható";
                    case 13: return "Framseljanleg";
                    case 14: return "Trasferibile";
                    case 15: return "Nododamas";
                    case 16: return "Perleidžiamų";
                    case 17: return "Overdraagbaar";
                    case 18: return "Zbywalne";
                    case 19: return "Transferível";
                    case 20: return "Prevoditeľné";
                    case 21: return "Transferible";
                    case 22: return "Överlåtas";
                    case 23: return "ที่โอน";
                    case 24: return "Переводной";
                    case 25: return "转让";
                    case 26: return "譲渡可能";
                    case 27: return "양도";
                    case 0: default: return "Passing";
                }
            // Ids 17 and 18 are fixed labels, identical for every language.
            case 17: return "1x1x1x1";
            case 18: return "2 x 2";
            // Id 19: every row 1 to 27 has text, with rows 4 and 20 sharing one return.
            case 19: //Players
                switch (language) {
                    case 1: return "Гравців";
                    case 2: return "Гульцы";
                    case 3: return "Ойыншылар";
                    // Rows 4 and 20 share Hráči; the two labels stack on one return.
                    case 4:
                    case 20: return "Hráči";
                    case 5: return "Igrači";
                    case 6: return "Spillere";
                    case 7: return "Mängijad";
                    case 8: return "Pelaajia";
                    case 9: return "Joueurs";
                    case 10: return "Spieler";
                    case 11: return "Παίκτες";
                    case 12: return "Játékos";
                    case 13: return "Leikmenn";
                    case 14: return "Giocatori";
                    case 15: return "Spēlētāji";
                    case 16: return "Žaidėjai";
                    case 17: return "Spelers";
                    case 18: return "Gracze";
                    case 19: return "Jogadoras";
                    case 21: return "Jugadores";
                    case 22: return "Spelare";
                    case 23: return "ผู้เล่น";
                    case 24: return "Игроков";
                    case 25: return "播放器";
                    case 26: return "プレーヤー";
                    case 27: return "플레이어";
                    case 0: default: return "Players";
                }
            // Id 20: every row from 0 to 27 is named somewhere in this switch, either with its own
            // text or in the English group at the end.
            case 20: //Level
                switch (language) {
                    case 1: return "Рівень";
                    case 2: return "Ўзровень";
                    case 3: return "Деңгей";
                    // Rows 6, 9 and 17 share Niveau through one return.
                    case 6:
                    case 9:
                    case 17: return "Niveau";
                    case 8: return "Tasolla";
                    case 10: return "Ebene";
                    case 11: return "Επίπεδο";
                    case 13: return "Stigi";
                    case 14: return "Livello";
                    case 15: return "Līmenī";
                    case 16: return "Lygis";
                    case 18: return "Poziom";
                    case 19: return "Nível";
                    case 21: return "Nivel";
                    case 22: return "Nivå";
                    case 23: return "ชั้น";
                    case 24: return "Уровень";
                    case 25: return "水平";
                    case 26: return "レベル";
                    case 27: return "레벨";
                    // Labels 0, 4, 5, 7, 12 and 20 sit on the default, so those rows read Level
                    // exactly as an unlisted value would.
                    case 0:
                    case 4:
                    case 5:
                    case 7:
                    case 12:
                    case 20:
                    default: return "Level";
                }
            // Id 21 returns OK for every language.
            case 21: return "OK";
            // Id 22 covers every row 1 to 27. Case 18 appears between case 2 and case 3; label
            // order has no effect in a switch, only where a return falls between labels does.
            case 22: //Yes
                switch (language) {
                    // Rows 1 and 2 fall through to the same Так.
                    case 1:
                    case 2: return "Так";
                    case 18: return "Tak";
                    case 3: return "Иә";
                    case 4: return "Ano";
                    case 5: return "Da";
                    // Rows 6, 10, 17 and 22 share Ja through one return.
                    case 6:
                    case 10:
                    case 17:
                    case 22: return "Ja";
                    case 7: return "Jah";
                    case 8: return "Kyllä";
                    case 9: return "Oui";
                    case 11: return "Ναι";
                    case 12: return "Igen";
                    case 13: return "Já";
                    case 14: return "Sì";
                    case 15: return "Jā";
                    case 16: return "Taip";
                    case 19: return "Sim";
                    case 20: return "Áno";
                    case 21: return "Sí";
                    case 23: return "ใช่";
                    case 24: return "Да";
                    case 25: return "是";
                    case 26: return "はい";
                    case 27: return "예";
                    case 0:default: return "Yes";
                }
            // Id 23 has no case for rows 14 and 21, so both show the English No.
            case 23: //No
                switch (language) {
                    case 1: return "Ні";
                    case 2: return "Ня";
                    case 3: return "Жоқ";
                    // Rows 4, 5 and 16 share Ne through one return.
                    case 4:
                    case 5:
                    case 16: return "Ne";
                    // Rows 6 and 22 share Nej; the following pair, rows 7 and 8, shares Ei.
                    case 6:
                    case 22: return "Nej";
                    case 7:
                    case 8: return "Ei";
                    case 9: return "Non";
                    case 10: return "Nein";
                    case 11: return "Όχι";
                    case 12: return "Nem";
                    case 13: return "Nei";
                    case 15: return "Nē";
                    case 17: return "Nee";
                    case 18: return "Nie";
                    case 19: return "Não";
                    // Row 20 returns the same word as row 18 from its own case, so the two can be
                    // changed independently.
                    case 20: return "Nie";
                    case 23: return "เลขที่";
                    case 24: return "Нет";
                    case 25: return "号";
                    case 26: return "いいえ";
                    case 27: return "아니오";
                    case 0: default: return "No";
                }
            // Id 24: every row except 22 has its own case; row 22 falls to Close.
            case 24: //Close
                switch (language) {
                    case 1: return "Закрити";
                    case 2: return "Закрыць";
                    case 3: return "Жабу";
                    case 4: return "Zavřít";
                    case 5: return "Zatvori";
                    case 6: return "Luk";
                    case 7: return "Sule";
                    case 8: return "Lähellä";
                    case 9: return "Fermer";
                    case 10: return "Schließen";
                    case 11: return "Κλείσιμο";
                    case 12: return "Közel";
                    case 13: return "Loka";
                    case 14: return "Chiudi";
                    case 15: return "Aizvērt";
                    case 16: return "Uždaryti";
                    case 17: return "Sluiten";
                    case 18: return "Zamknij";
                    case 19: return "Fechar";
                    case 20: return "Zatvoriť";
                    case 21: return "Cerrar";
                    case 23: return "ปิด";
                    case 24: return "Закрыть";
                    case 25: return "关闭";
                    case 26: return "閉じる";
                    case 27: return "닫습니다";
                    case 0: default: return "Close";
                }
            // Id 25: each row 1 to 27 has its own text.
            case 25: //Thank You
                switch (language) {
                    case 1: return "Спасибі!";
                    case 2: return "Дзякуй!";
                    case 3: return "Рақмет сізге!";
                    case 4: return "Děkujeme!";
                    case 5: return "Hvala!";
                    case 6: return "Tak!";
                    case 7: return "Täname!";
                    case 8: return "Kiitos!";
                    case 9: return "Merci!";
                    case 10: return "Vielen Dank!";
                    case 11: return "Σας ευχαριστούμε!";
                    case 12: return "Köszönjük!";
                    case 13: return "Þakka þér!";
                    case 14: return "Grazie!";
                    case 15: return "Paldies!";
                    case 16: return "Ačiū!";
                    case 17: return "Dank U!";
                    case 18: return "Dziękujemy!";
                    case 19: return "Obrigado!";
                    case 20: return "Ďakujeme!";
                    case 21: return "¡Gracias!";
                    case 22: return "Tack!";
                    case 23: return "ขอบคุณ";
                    case 24: return "Спасибо!";
                    case 25: return "谢谢您";
                    case 26: return "ありがとうございました";
                    case 27: return "감사합니다";
                    case 0: default: return "Thank You!";
                }
            // Id 26 returns a two-line message: the carriage-return and line-feed pair inside each
            // string splits the error word from the restart request when the text is shown. Every
            // row 1 to 27 has its own text.
            case 26: //Error, please restart the device
                switch (language) {
                    case 1: return "Помилка! \r\nБудь ласка, перезавантажте пристрій. ";
                    case 2: return "Памылка! \r\nКалі ласка, перазагрузіце прыладу. ";
                    case 3: return "Қате! \r\nҚұрылғыны қайта іске қосыңыз. ";
                    case 4: return "Chyba! \r\nProsím, restartujte zařízení. ";
                    case 5: return "Pogreška! \r\nMolimo, ponovno pokrenite uređaj. ";
                    case 6: return "Fejl! \r\nVenligst, genstarte enheden. ";
                    case 7: return "Viga! \r\nPalun taaskäivitage seade. ";
                    case 8: return "Virhe! \r\nOle hyvä, käynnistä laite. ";
                    case 9: return "Erreur! \r\nS'il vous plaît, redémarrez votre appareil. ";
                    case 10: return "Fehler! \r\nBitte starten Sie Ihr Gerät. ";
                    case 11: return "Σφάλμα! \r\nΠαρακαλώ, κάντε επανεκκίνηση της συσκευής σας. ";
                    case 12: return "Hiba! \r\nKérjük, indítsa újra a készüléket. ";
                    case 13: return "Villa! \r\nVinsamlegast endurræsa tækið. ";
                    case 14: return "Errore! \r\nSi prega, riavviare il dispositivo. ";
                    case 15: return "Kļūda! \r\nLūdzu, restartējiet ierīci. ";
                    case 16: return "Klaida! \r\nPrašome iš naujo paleisti įrenginį. ";
                    case 17: return "Fout! \r\nGelieve, start uw apparaat. ";
                    case 18: return "Błąd! \r\nProszę ponownie uruchomić urządzenie. ";
                    case 19: return "Erro! \r\nPor favor, reinicie o dispositivo. ";
                    case 20: return "Chyba! \r\nProsím, reštartujte zariadenie. ";
                    case 21: return "Error! \r\nPor favor, reinicie el dispositivo.";
                    case 22: return "Fel! \r\nVänligen, starta enheten. ";
                    case 23: return "ข้อผิดพลาด! \r\nโปรดรีสตาร์ทอุปกรณ์ของคุณ ";
                    case 24: return "Ошибка! \r\nПожалуйста, перезагрузите устройство.";
                    case 25: return "错误 \r\n请重新启动设备 ";
                    case 26: return "エラー \r\n、お使いのデバイスを再起動してください ";
                    case 27: return "오류 \r\n기기를 다시 시작하십시오 ";
                    case 0: default: return "Error! \r\nPlease, restart your device.";
                }
            // Id 27: one sentence per row, with every row 1 to 27 present.
            case 27: //errInet
                switch (language) {
                    case 1: return "Не вдається підключитися до Інтернету.";
                    case 2: return "Не ўдаецца падключыцца да Інтэрнэту.";
                    case 3: return "Интернетке қосылу мүмкін емес.";
                    case 4: return "Nelze se připojit k internetu.";
                    case 5: return "Ne mogu se spojiti na internet.";
                    case 6: return "Kunne ikke forbinde til internettet";
                    case 7: return "Ei saanud ühendust internet.";
                    case 8: return "Voitu yhdistää internet.";
                    case 9: return "Impossible de se connecter à internet.";
                    case 10: return "Kann nicht zum Internet in Verbindung treten.";
                    case 11: return "Δεν είναι δυνατή η σύνδεση στο διαδίκτυο.";
                    case 12: return "Nem sikerült kapcsolódni az internethez.";
                    case 13: return "Gat ekki tengst við internetið.";
                    case 14: return "Impossibile connettersi su internet.";
                    case 15: return "Nevarēja izveidot savienojumu ar internetu.";
                    case 16: return "Nepavyko prisijungti prie interneto.";
                    case 17: return "Kan geen verbinding maken met internet.";
                    case 18: return "Nie można połączyć się z internetem.";
                    case 19: return "Não foi possível conectar a internet.";
                    case 20: return "Nedá sa pripojiť k internetu.";
                    case 21: return "No se pudo conectar a internet.";
                    case 22: return "Kunde inte ansluta till internet.";
                    case 23: return "ไม่สามารถเชื่อมต่อกับอินเทอร์เน็ต";
                    case 24: return "Не удается подключиться к Интернету.";
                    case 25: return "无法连接到互联网";
                    case 26: return "インターネットに接続できませんでした";
                    case 27: return "인터넷에 연결할 수 없습니다";
                    case 0: default: return "Could not connect to internet.";
                }
            // Id 28 is also spliced into id 49 as the second field name, so a change here shows up
            // in that prompt too. Every row 1 to 27 has a case.
            case 28: //My Name
                switch (language) {
                    case 1: return "Мене звуть";
                    case 2: return "Маё імя";
                    case 3: return "Менің атым";
                    case 4: return "Jmenuji";
                    case 5: return "Moje ime";
                    case 6: return "Mit navn";
                    case 7: return "Minu nimi";
                    case 8: return "Nimeni";
                    case 9: return "Mon nom";
                    case 10: return "Mein Name";
                    case 11: return "Το όνομά μου";
                    case 12: return "Az én nevem";
                    case 13: return "Mitt nafn";
                    case 14: return "Il mio nome";
                    case 15: return "Mans vārds";
                    case 16: return "Mano vardas";
                    case 17: return "Mijn naam";
                    case 18: return "Moje imię";
                    case 19: return "O meu nome";
                    case 20: return "Volám";
                    case 21: return "Mi nombre";
                    case 22: return "Mitt namn";
                    case 23: return "ชื่อของฉัน";
                    case 24: return "Меня зовут";
                    case 25: return "我的名字";
                    case 26: return "私の名前";
                    case 27: return "내 이름";
                    case 0: default: return "My Name";
                }
            // Id 29 has no case for row 12, which gets Game Over; every other row 1 to 27 is
            // translated.
            case 29: //Game Over
                switch (language) {
                    case 1: return "Гра закінчена";
                    case 2: return "Гульня скончана";
                    case 3: return "Ойын аяқталды";
                    case 4: return "Hra je u konce";
                    case 5: return "Igra je gotova";
                    case 6: return "Spillet er slut";
                    case 7: return "Mäng on läbi";
                    case 8: return "Peli on ohi";
                    case 9: return "Jeu est terminé";
                    case 10: return "Spiel ist aus";
                    case 11: return "Το παιχνίδι είναι πάνω";
                    case 13: return "Leikurinn er lokið";
                    case 14: return "Gioco è finito";
                    case 15: return "Spēle ir beigusies";
                    case 16: return "Žaidimas yra per";
                    case 17: return "Spel is over";
                    case 18: return "Gra jest skończona";
                    case 19: return "Jogo acabou";
                    case 20: return "Hra je u konca";
                    case 21: return "Juego ha terminado";
                    case 22: return "Spelet är över";
                    case 23: return "เกมกว่า";
                    case 24: return "Игра окончена";
                    case 25: return "游戏结束";
                    case 26: return "ゲームオーバー";
                    case 27: return "게임 오버";
                    case 0: default: return "Game Over";
                }
            // Id 30 builds the help text at call time. Each row concatenates fixed lines with
            // getString(10) twice, once per arrow step, and most rows with getString(16) once. The
            // line-break pairs, including empty ones, lay the text out as separate bullet lines
            // with blank lines between groups. Because the calls run on each lookup, every call
            // builds a new string rather than reusing one.
            case 30: //HELP
                switch (language) {
                    // Row 1 (UA) quotes getString(10), which for this row is Грати, in both arrow
                    // steps.
                    case 1:
                        // Rows 1, 2, 3 and 24 write the passing-mode name inline instead of
                        // calling getString(16). Today each inline name equals what id 16 returns
                        // for that row. Changing id 16 therefore does not update these four rows;
                        // they must be edited by hand.
                        return "Інтерфейс користувача: \r\n" +
                                "\r\n" +
                                "--  Щоб почати гру, виберіть режим підключення (Android, Wi-Fi local, Bluetooth, Internet) і натисніть на стрілку поруч з '" + getString(10) + "'.\r\n" +
                                "--  Потім виберіть тип гри та натисніть на стрілку поруч з '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Перетягніть карту до середини столу, щоб зробити свій хід. \r\n" +
                                "--  Натисніть на стіл, якщо у вас немає карти, щоб додати. \r\n" +
                                "--  Перетягніть карти зі столу до себе, щоб взяти їх. \r\n" +
                                "--  Після того, як гра закінчена, натисніть на стіл, щоб почати нову гру.\r\n" +
                                "\r\n" +
                                "--  У грі Перекладний - накрийте карту щоб побити її, а не перекладати на партнера.\r\n" +
                                "\r\n" +
                                "--  Доступ до грубого розташування необхідний для підключення до партнера по Bluetooth.\r\n" +
                                "--  Доступ до мікрофона необхідний для аудіочату.";
                    // Row 2 (BY): both arrow steps quote getString(10), here Гуляць.
                    case 2:
                        return "Карыстацкі інтэрфейс: \r\n" +
                                "\r\n" +
                                "--  Каб пачаць гульню, абярыце рэжым падлучэння (Android, Wi-Fi local, Bluetooth, Internet) і націсніце на стрэлку побач з '" + getString(10) + "'.\r\n" +
                                "--  Затым выберыце тып гульні і націсніце на стрэлку побач з '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Перацягнуць карту ў сярэдзіне табліцы, каб зрабіць свой ход. \r\n" +
                                "--  Націсніце табліцу, калі ў вас няма карты, каб дадаць. \r\n" +
                                "--  Перацягнуць аўтамабіляў з табліцы, каб узяць іх. \r\n" +
                                "--  Пасля таго, як гульня скончана, націсніце на стале, каб пачаць новую гульню.\r\n" +
                                "\r\n" +
                                "--  У гульні Перакладной - накрыйце карту каб пабіць яе а не перакладаць на партнёра.\r\n" +
                                "\r\n" +
                                "--  Доступ да грубых месцы неабходны для падлучэння да вашаму партнёру з Bluetooth.\r\n" +
                                "--  Доступ да мікрафону неабходны для аўдыё-чата.";
                    // Row 3 (KZ) places the quoted getString(10) result, Oйын, before the word for
                    // the arrow, so the play label sits mid-sentence in both steps.
                    case 3:
                        return "Қолданушы интерфейсі: \r\n" +
                                "\r\n" +
                                "--  Oйын, тармағын таңдаңыз қосылым режимін (Android, Wi-Fi local, Bluetooth, Internet) бастау және келесі '" + getString(10) + "' үшін көрсеткісін түртіңіз үшін .\r\n" +
                                "--  Содан кейін ойын түрін таңдаңыз және келесі '" + getString(10) + "' үшін көрсеткісін түртіңіз.\r\n" +
                                "\r\n" +
                                "--  Сіздің қадам жасау үшін кестенің ортасында картаны сүйреңіз. \r\n" +
                                "--  Қосқыңыз жоқ карталарын болса кестені түртіңіз. \r\n" +
                                "--  Оларды қабылдауға кестедегі вагон сүйреңіз. \r\n" +
                                "--  Ойын аяқталғаннан кейін басқа Ойынды бастау үшін үстелге түртіңіз.\r\n" +
                                "\r\n" +
                                "--  Аударатын бөлімінде оны ұрып-соғып, серіктеске бермеу үшін картаны жабыңыз.\r\n" +
                                "\r\n" +
                                "--  Қате орынға қатынасу серіктесіңізге Bluetooth арқылы қосылу үшін қажет.\r\n" +
                                "--  Аудио сұхбаттасу үшін микрофонға кіру қажет.";
                    // From this row on, the passing-mode name comes from getString(16), so it
                    // follows any change to that id.
                    case 4:
                        // Row 4 (CZ): id 10 has no row 4 case, so both arrow steps quote 'Play'.
                        // getString(16) gives Převoditelné, placed after the preposition V.
                        return "Uživatelské rozhraní: \r\n" +
                                "\r\n" +
                                "--  Chcete-li spustit hru, zvolte režim připojení (Android, Wi-Fi local, Bluetooth, Internet) a klepnutím na šipku vedle '" + getString(10) + "'.\r\n" +
                                "--  Pak zvolte typ hry a klepnutím na šipku vedle '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Přetáhněte karty do středu stolu, aby se váš pohyb. \r\n" +
                                "--  Klepněte na stůl, pokud nemáte žádné karty přidat \r\n" +
                                "--  Přetáhněte karty ze stolu, aby se jim. \r\n" +
                                "--  Jakmile hra skončí, klepněte na stole začít další hru.\r\n" +
                                "\r\n" +
                                "--  V " + getString(16) + " zakryjte kartu, abyste ji porazili a nepřevedli ji partnerovi.\r\n" +
                                "\r\n" +
                                "--  Přístup k hrubému umístění je nutný pro připojení k partnerovi pomocí technologie Bluetooth.\r\n" +
                                "--  Přístup k mikrofonu je nezbytný pro audio chatování.";
                    case 5:
                        return "Korisničko sučelje: \r\n" +
                                "\r\n" +
                                "--  Za pokretanje igre, odaberite način povezivanja (Android, Wi-Fi local, Bluetooth, Internet) i pritisnite strelicu pokraj '" + getString(10) + "'.\r\n" +
                                "--  Zatim odaberite tip igre i dodirnite strelicu pored '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Povucite karticu na sredini stola kako bi vaš potez. \r\n" +
                                "--  Dodirnite stol ako nemate kartice za dodavanje. \r\n" +
                                "--  Povucite kartice iz tablice da ih se. \r\n" +
                                "--  Nakon što je igra gotova, kucnite na stolu za početak još jednu igru\u200b\u200b.\r\n" +
                                "\r\n" +
                                "--  U " + getString(16) + " pokrijte karticu kako biste je pobijedili i ne prenijeli je partneru.\r\n" +
                                "\r\n" +
                                "--  Pristup gruboj lokaciji potreban je za povezivanje s partnerom putem Bluetootha.\r\n" +
                                "--  Pristup mikrofonu potreban je za audio razgovore.";
                    case 6:
                        return "Brugergrænseflade: \r\n" +
                                "\r\n" +
                                "--  For at starte et spil, skal du vælge tilslutning tilstand (Android, Wi-Fi local, Bluetooth, Internet), og tryk på pilen ved siden af '" + getString(10) + "'.\r\n" +
                                "--  Vælg derefter spiltype og tryk på pilen ved siden af '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Træk et kort til midten af bordet for at gøre din flytning. \r\n" +
                                "--  Tryk på skrivebordet, hvis du ikke har nogen kort at tilføje. \r\n" +
                                "--  Træk kortene fra bordet for at tage dem. \r\n" +
                                "--  Når spillet er slut, skal du trykke på bordet for at starte et andet spil.\r\n" +
                                "\r\n" +
                                "--  I " + getString(16) + " skal du dække kortet for at slå det og ikke overføre det til en partner.\r\n" +
                                "\r\n" +
                                "--  Adgang til grov placering er nødvendig for at oprette forbindelse til din partner med Bluetooth.\r\n" +
                                "--  Adgang til mikrofon er nødvendig for lydchat.";
                    // Row 7 (EE) splices the passing name, Vabalt, into the middle of its sentence
                    // after Katke see; the arrow steps quote Esita.
                    case 7:
                        return "Kasutajaliides: \r\n" +
                                "\r\n" +
                                "--  Et alustada mängu, valige ühenduse režiim (Android, Wi-Fi local, Bluetooth, Internet) ja puuduta noolt '" + getString(10) + "'.\r\n" +
                                "--  Seejärel valige mängu tüübist ja puuduta noolt '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Lohista kaardi keskel laud teha oma liikuda. \r\n" +
                                "--  Puuduta kirjutuslaud kui sul pole kaarte lisada. \r\n" +
                                "--  Lohista kaardid laualt võtta neid. \r\n" +
                                "--  Kui mäng on läbi, koputage lauale alustada uut mängu.\r\n" +
                                "\r\n" +
                                "--  Katke see " + getString(16) + ", et võita see kaart ja mitte edastada seda partnerile.\r\n" +
                                "\r\n" +
                                "--  Teie partneriga ühenduse loomiseks Bluetoothiga on vajalik ligipääs jämedale asukohale.\r\n" +
                                "--  Juurdepääs mikrofonile on vajalik helivestluse jaoks.";
                    // Row 8 (FI) appends a case ending right after the spliced name, so the line
                    // reads Peitä kortti Siirrettävissä: ssä. A different id 16 text would carry
                    // the same ending. The arrow steps quote Pelata.
                    case 8:
                        return "Käyttöliittymä: \r\n" +
                                "\r\n" +
                                "--  Kun haluat aloittaa pelin, valitse yhteyden tila (Android, Wi-Fi local, Bluetooth, Internet) ja koskettamalla nuolta '" + getString(10) + "'.\r\n" +
                                "--  Valitse sitten peli tyyppi ja kosketa nuolta '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Vedä kortti keskelle desk voit tehdä liikkua. \r\n" +
                                "--  Kosketa desk jos sinulla ei ole kortteja lisätä. \r\n" +
                                "--  Vedä kortit pöytään ottaa niitä. \r\n" +
                                "--  Kun peli on ohi, kosketa pöydälle aloittaa uuden pelin.\r\n" +
                                "\r\n" +
                                "--  Peitä kortti " + getString(16) + ": ssä voittamalla se eikä siirrä sitä kumppanille.\r\n" +
                                "\r\n" +
                                "--  Pääsy karkeaan paikkaan on välttämätöntä, kun haluat muodostaa yhteyden Bluetooth-yhteyden kanssa.\r\n" +
                                "--  Mikrofonin käyttö on välttämätöntä äänikeskusteluun.";
                    // Row 9 (FR): the arrow steps quote Lecture, and the passing line begins Dans
                    // Transférable.
                    case 9:
                        return "Interface utilisateur: \r\n" +
                                "\r\n" +
                                "--  Pour commencer une partie, sélectionnez le mode de connexion (Android, Wi-Fi local, Bluetooth, Internet) et tapez sur la flèche à côté de '" + getString(10) + "'.\r\n" +
                                "--  Ensuite, sélectionnez le type de jeu et tapez sur la flèche à côté de '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Faites glisser une carte au milieu du bureau pour faire de votre déménagement. \r\n" +
                                "--  Appuyez sur le bureau si vous n'avez pas de carte à ajouter. \r\n" +
                                "--  Faites glisser les cartes de la table pour les prendre. \r\n" +
                                "--  Une fois que le jeu est terminé, appuyez sur lang table pour commencer un autre jeu.\r\n" +
                                "\r\n" +
                                "--  Dans " + getString(16) + ", couvrez la carte pour la battre et ne la transférez pas à un partenaire.\r\n" +
                                "\r\n" +
                                "--  L'accès à l'emplacement approximatif est nécessaire pour vous connecter à votre partenaire avec Bluetooth.\r\n" +
                                "--  L'accès au microphone est nécessaire pour les discussions audio.";
                    // Row 10 (DE): the arrow steps quote Spielen, the second one after two spaces,
                    // and the passing line reads Bedecke in Übertragbar die Karte.
                    case 10:
                        return "Benutzerschnittstelle: \r\n" +
                                "\r\n" +
                                "--  So starten Sie ein Spiel, wählen Sie Verbindungsmodus (Android, Wi-Fi local, Bluetooth, Internet) und tippen Sie auf den Pfeil neben '" + getString(10) + "'.\r\n" +
                                "--  Dann Spieltyp auswählen, und tippen Sie auf den Pfeil neben  '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Ziehen Sie eine Karte in die Mitte des Schreibtisches, um Ihren Umzug machen. \r\n" +
                                "--  Tippen Sie auf den Schreibtisch, wenn Sie keine Karten hinzufügen. \r\n" +
                                "--  Ziehen Sie Karten vom Tisch, sie zu nehmen. \r\n" +
                                "--  Sobald das Spiel vorbei ist, tippen Sie auf die Tabelle, um ein anderes Spiel zu starten.\r\n" +
                                "\r\n" +
                                "--  Bedecke in " + getString(16) + " die Karte, um sie zu schlagen, und übertrage sie nicht an einen Partner.\r\n" +
                                "\r\n" +
                                "--  Um eine Verbindung zu Ihrem Partner über Bluetooth herzustellen, ist ein Zugriff auf den groben Standort erforderlich.\r\n" +
                                "--  Für das Audio-Chat ist Zugriff auf das Mikrofon erforderlich.";
                    // Row 11 (GR): the arrow steps quote Παίξτε; the passing name Κινητές follows
                    // Στο.
                    case 11:
                        return "Διεπαφή χρήστη: \r\n" +
                                "\r\n" +
                                "--  Για να ξεκινήσετε ένα παιχνίδι, επιλέξτε τη λειτουργία σύνδεσης (Android, Wi-Fi local, Bluetooth, Internet) και πατήστε στο βέλος δίπλα στο '" + getString(10) + "'.\r\n" +
                                "--  Στη συνέχεια, επιλέξτε τον τύπο του παιχνιδιού και πατήστε στο βέλος δίπλα στο '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Σύρετε την κάρτα στη μέση του γραφείου για να κάνει την κίνησή σας. \r\n" +
                                "--  Πατήστε το γραφείο αν δεν έχετε κάρτες για να προσθέσετε. \r\n" +
                                "--  Σύρετε τις κάρτες από το τραπέζι για να τους πάρει. \r\n" +
                                "--  Μόλις το παιχνίδι έχει τελειώσει, πατήστε πάνω στο τραπέζι για να ξεκινήσει ένα άλλο παιχνίδι.\r\n" +
                                "\r\n" +
                                "--  Στο " + getString(16) + ", καλύψτε την κάρτα για να την κερδίσετε και να μην τη μεταφέρετε σε συνεργάτη.\r\n" +
                                "\r\n" +
                                "--  Η πρόσβαση σε χονδρό σημείο είναι απαραίτητη για τη σύνδεση με τον συνεργάτη σας με Bluetooth.\r\n" +
                                "--  Η πρόσβαση στο μικρόφωνο είναι απαραίτητη για την κουβέντα του ήχου.";
                    // Row 12 (HU) attaches a suffix to the spliced name with a hyphen, giving A
                    // Átruházható-ben; the arrow steps quote Lejátszás.
                    case 12:
                        return "Felhasználói felület: \r\n" +
                                "\r\n" +
                                "--  Egy játék elindításához válasszuk kapcsolat üzemmód (Android, Wi-Fi local, Bluetooth, Internet), és érintse meg a mellette lévő nyílra '" + getString(10) + "'.\r\n" +
                                "--  Ezután válassza ki a játék típusát, és érintse meg a mellette lévő nyílra '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Húzza a kártyát a közepén az asztal, hogy a lépés. \r\n" +
                                "--  Érintse meg az asztalon, ha nincs kártya hozzá. \r\n" +
                                "--  Húzza kártyákat az asztalra, hogy vigye őket. \r\n" +
                                "--  Miután a játék véget ér, érintse meg az asztalon, hogy egy másik játékot.\r\n" +
                                "\r\n" +
                                "--  A " + getString(16) + "-ben fedje le a kártyát, hogy megverje, és ne adja át azt a partnernek.\r\n" +
                                "\r\n" +
                                "--  A durva helyhez való hozzáférés szükséges ahhoz, hogy a partnerével csatlakozzon a Bluetooth-hoz.\r\n" +
                                "--  A mikrofonhoz való hozzáférés szükséges az audio csevegéshez.";
                    // Row 13 (IS): the arrow steps quote Spila; the passing name Framseljanleg
                    // follows Í.
                    case 13:
                        return "Notandi tengi: \r\n" +
                                "\r\n" +
                                "--  Til að hefja leikinn, velja tengingu Mode (Android, Wi-Fi local, Bluetooth, Internet) og smella á örina við hliðina á '" + getString(10) + "'.\r\n" +
                                "--  Þá velja leik tegund og smella á örina við hliðina á '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Draga kortið til the miðja af the skrifborð til að gera hreyfa þinn. \r\n" +
                                "--  Bankaðu á skrifborðið ef þú hefur enga spil til að bæta. \r\n" +
                                "--  Dragðu spil úr borðinu til að taka þær. \r\n" +
                                "--  Þegar leiknum er lokið skaltu banka á borðið til að hefja annan leik.\r\n" +
                                "\r\n" +
                                "--  Í " + getString(16) + " skaltu kápa á kortið til að slá það og flytja það ekki til maka.\r\n" +
                                "\r\n" +
                                "--  Aðgangur að grófum stað er nauðsynleg til að tengjast sambandi við Bluetooth.\r\n" +
                                "--  Aðgangur að hljóðnema er nauðsynleg fyrir hljóðspjall.";
                    // Row 14 (IT): id 10 has no row 14 case, so both arrow steps quote 'Play'. The
                    // passing line reads In Trasferibile.
                    case 14:
                        return "Interfaccia utente: \r\n" +
                                "\r\n" +
                                "--  Per avviare un gioco, modalità di connessione select (Android, Wi-Fi local, Bluetooth, Internet) e toccare sulla freccia accanto a '" + getString(10) + "'.\r\n" +
                                "--  Quindi selezionare il tipo di gioco e toccare la freccia accanto a '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Trascinare una carta al centro del tavolo per fare la vostra mossa. \r\n" +
                                "--  Toccare la scrivania se non hai carte da aggiungere. \r\n" +
                                "--  Trascinare le carte dal tavolo per prendere loro. \r\n" +
                                "--  Una volta che il gioco è finito, toccare sul tavolo per iniziare un altro gioco.\r\n" +
                                "\r\n" +
                                "--  In " + getString(16) + ", copri la carta per batterla e non trasferirla a un compagno.\r\n" +
                                "\r\n" +
                                "--  L'accesso alla posizione approssimativa è necessario per la connessione al tuo partner con Bluetooth.\r\n" +
                                "--  L'accesso al microfono è necessario per le chat audio.";
                    // Row 15 (LV) lists three table bullets, with no bullet about starting another
                    // game. Its passing line opens with the name itself, Nododamas. The arrow
                    // steps quote Spēlēt.
                    case 15:
                        return "Lietotāja saskarne: \r\n" +
                                "\r\n" +
                                "--  Lai sāktu spēli, izvēlieties savienojuma režīms (Android, Wi-Fi local, Bluetooth, Internet) un pieskarieties bultiņas blakus '" + getString(10) + "'.\r\n" +
                                "--  Pēc tam izvēlieties spēles veidu un pieskarieties bultiņas blakus '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Velciet karti vidū galda, lai jūsu pārvietoties. \r\n" +
                                "--  Pieskarieties galda, ja jums nav kartes, lai pievienotu. \r\n" +
                                "--  Velciet kartes no galda ņemt tos.\r\n" +
                                "\r\n" +
                                "--  " + getString(16) + " pārsedziet karti, lai to pārspētu un nenodotu to partnerim.\r\n" +
                                "\r\n" +
                                "--  Piekļuve rupjai atrašanās vietai ir nepieciešama, lai izveidotu savienojumu ar savu partneri ar Bluetooth.\r\n" +
                                "--  Piekļuve mikrofonam ir nepieciešama audio čatā.";
                    // Row 16 (LT) opens the passing line with the name itself, Perleidžiamų; the
                    // arrow steps quote Žaisti.
                    case 16:
                        return "Vartotojo sąsaja: \r\n" +
                                "\r\n" +
                                "--  Norėdami pradėti žaidimą, pasirinkite ryšio režimas (Android, Wi-Fi local, Bluetooth, Internet) ir bakstelėkite rodyklę šalia '" + getString(10) + "'.\r\n" +
                                "--  Tada pasirinkite žaidimo tipas ir bakstelėkite rodyklę šalia '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Nutempkite kortelę viduryje stalo padaryti savo judėti. \r\n" +
                                "--  Bakstelėkite stalas jei jūs neturite korteles pridėti. \r\n" +
                                "--  Vilkite korteles iš lentelės į juos. \r\n" +
                                "--  Kai žaidimas baigiasi, bakstelėkite ant stalo, kad pradėti kitą žaidimą.\r\n" +
                                "\r\n" +
                                "--  " + getString(16) + " uždenkite kortelę, kad ją įveiktumėte, o ne persiųskite ją partneriui.\r\n" +
                                "\r\n" +
                                "--  Norint prisijungti prie savo partnerio su „Bluetooth“, reikia prieigos prie šiurkščios vietos.\r\n" +
                                "--  Prieiga prie mikrofono reikalinga pokalbiams su garsu.";
                    // Row 17 (NL), like row 15, lists three table bullets. Its passing line reads
                    // Bedek de kaart in Overdraagbaar, and the arrow steps quote Spelen.
                    case 17:
                        return "Gebruikersinterface: \r\n" +
                                "\r\n" +
                                "--  Om een spelletje, selecteert u verbinding mode (Android, Wi-Fi local, Bluetooth, Internet) en tik op het pijltje naast de '" + getString(10) + "'.\r\n" +
                                "--  Selecteer vervolgens type spel en tik op de pijl naast '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Sleep een kaart naar het midden van het bureau om uw verhuizing te maken. \r\n" +
                                "--  Tik op het bureau als je geen kaarten toe te voegen. \r\n" +
                                "--  Sleep kaarten van de tafel te nemen.\r\n" +
                                "\r\n" +
                                "--  Bedek de kaart in " + getString(16) + " om deze te verslaan en niet door te geven aan een partner.\r\n" +
                                "\r\n" +
                                "--  Toegang tot een ruwe locatie is nodig om verbinding te maken met uw partner via Bluetooth.\r\n" +
                                "--  Toegang tot de microfoon is nodig voor audiochatten.";
                    // Row 18 (PL): the arrow steps quote Grać, and the passing line starts W
                    // Zbywalne.
                    case 18:
                        return "Interfejs użytkownika: \r\n" +
                                "\r\n" +
                                "--  Aby rozpocząć grę, wybierz Tryb połączenia (Android, Wi-Fi local, Bluetooth, Internet) i wybierz strzałkę obok '" + getString(10) + "'.\r\n" +
                                "--  Następnie wybierz typ gry i naciśnij na strzałkę obok '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Przeciągnij kartę na środku biurka, aby wykonać ruch. \r\n" +
                                "--  Dotknij biurko, jeśli nie masz karty dodać. \r\n" +
                                "--  Przeciągnij karty ze stołu, aby je zabrać. \r\n" +
                                "--  Gdy gra jest skończona, stuknij w tabeli, aby rozpocząć kolejną grę.\r\n" +
                                "\r\n" +
                                "--  W " + getString(16) + " zakryj kartę, by ją pokonać, a nie przenieść do partnera.\r\n" +
                                "\r\n" +
                                "--  Dostęp do zgrubnej lokalizacji jest niezbędny do połączenia z partnerem za pomocą Bluetooth.\r\n" +
                                "--  Dostęp do mikrofonu jest niezbędny do rozmów głosowych.";
                    // Row 19 (PT): the arrow steps quote Para Jogar, a two-word label, and the
                    // passing line starts Em Transferível.
                    case 19:
                        return "Interface com o usuário: \r\n" +
                                "\r\n" +
                                "--  Para iniciar um jogo, selecione Modo de conexão (Android, Wi-Fi local, Bluetooth, Internet) e toque na seta ao lado de '" + getString(10) + "'.\r\n" +
                                "--  Em seguida, selecione o tipo de jogo e toque na seta ao lado de '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Arraste um cartão para o meio da mesa para fazer a sua jogada. \r\n" +
                                "--  Toque na mesa, se você não tiver nenhum card para adicionar. \r\n" +
                                "--  Arraste as cartas da mesa para levá-los. \r\n" +
                                "--  Assim que o jogo acabou, toque em cima da mesa para começar outro jogo.\r\n" +
                                "\r\n" +
                                "--  Em " + getString(16) + ", cubra o cartão para vencê-lo e não o transfira para um parceiro.\r\n" +
                                "\r\n" +
                                "--  O acesso à localização grosseira é necessário para se conectar ao seu parceiro com o Bluetooth.\r\n" +
                                "--  O acesso ao microfone é necessário para conversas de áudio.";
                    // Row 20 (SK): id 10 has no row 20 case, so the arrow steps quote 'Play'. The
                    // passing line starts V Prevoditeľné.
                    case 20:
                        return "Užívateľské rozhranie: \r\n" +
                                "\r\n" +
                                "--  Ak chcete spustiť hru, vyberte režim pripojenia (Android, Wi-Fi local, Bluetooth, Internet) a kliknutím na šípku vedľa '" + getString(10) + "'.\r\n" +
                                "--  Potom vyberte typ hry a kliknutím na šípku vedľa '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Pretiahnite karty do stredu stola, aby sa váš pohyb. \r\n" +
                                "--  Kliknite na stôl, ak nemáte žiadne karty pridať \r\n" +
                                "--  Pretiahnite karty zo stola, aby sa im. \r\n" +
                                "--  Akonáhle hra skončí, kliknite na stole začať ďalšiu hru.\r\n" +
                                "\r\n" +
                                "--  V " + getString(16) + " pokryte kartu, aby ju porazila a nepreneste ju do partnera.\r\n" +
                                "\r\n" +
                                "--  Prístup k hrubému umiestneniu je potrebný na pripojenie k vášmu partnerovi pomocou Bluetooth.\r\n" +
                                "--  Prístup k mikrofónu je nevyhnutný pre chatovanie.";
                    // Row 21 (ES): the arrow steps quote Juega; the passing line starts En
                    // Transferible.
                    case 21:
                        return "Interfaz de usuario: \r\n" +
                                "\r\n" +
                                "--  Para iniciar un juego, seleccione el modo de conexión (Android, Wi-Fi local, Bluetooth, Internet) y pulse en la flecha situada junto a '" + getString(10) + "'.\r\n" +
                                "--  A continuación, seleccione el tipo de juego y toque en la flecha situada junto a '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Arrastre una tarjeta a la mitad de la mesa para hacer su movimiento. \r\n" +
                                "--  Toque en la recepción si no tienes cartas que añadir. \r\n" +
                                "--  Arrastra las cartas de la mesa para tomar ellos. \r\n" +
                                "--  Una vez que el juego ha terminado, toque en lang mesa para empezar otro juego.\r\n" +
                                "\r\n" +
                                "--  En " + getString(16) + ", cubra la tarjeta para batirla y no la transfiera a un compañero.\r\n" +
                                "\r\n" +
                                "--  El acceso a una ubicación aproximada es necesario para conectarse a su compañero con Bluetooth.\r\n" +
                                "--  El acceso al micrófono es necesario para el chat de audio.";
                    // Row 22 (SE): the arrow steps quote Spela; the passing line starts I
                    // Överlåtas.
                    case 22:
                        return "Användargränssnitt: \r\n" +
                                "\r\n" +
                                "--  För att starta ett spel väljer anslutningsläge (Android, Wi-Fi local, Bluetooth, Internet) och knacka på pilen bredvid '" + getString(10) + "'.\r\n" +
                                "--  Välj sedan speltyp och knacka på pilen bredvid '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Dra ett kort i mitten av bordet för att göra ditt drag. \r\n" +
                                "--  Tryck på skrivbordet om du inte har några kort att lägga. \r\n" +
                                "--  Dra kort från bordet för att ta dem. \r\n" +
                                "--  När spelet är över, knacka på bordet för att starta ett annat spel.\r\n" +
                                "\r\n" +
                                "--  I " + getString(16) + " täcker du kortet för att slå det och överför det inte till en partner.\r\n" +
                                "\r\n" +
                                "--  Tillgång till grov plats är nödvändig för att ansluta till din partner med Bluetooth.\r\n" +
                                "--  Tillgång till mikrofon är nödvändig för ljudchattning.";
                    // Row 23 (TH): the arrow steps quote การเล่น, and the passing name ที่โอน
                    // follows ใน with spaces around it.
                    case 23:
                        return "ส่วนติดต่อผู้ใช้: \r\n" +
                                "\r\n" +
                                "--  เพื่อเริ่มเกมให้เลือกโหมดการเชื่อมต่อ (Android, Wi-Fi local, Bluetooth, Internet) และแตะที่ลูกศรถัดจาก '" + getString(10) + "'.\r\n" +
                                "--  จากนั้นเลือกประเภทของเกมและแตะที่ลูกศรถัดจาก '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  ลากการ์ดไปตรงกลางของโต๊ะที่จะให้ย้ายของคุณ \r\n" +
                                "--  แตะที่โต๊ะถ้าคุณมีบัตรที่จะเพิ่มไม่ \r\n" +
                                "--  ลากการ์ดจากตารางจะพาพวกเขา  \r\n" +
                                "--  เมื่อเกมจะจบลงแตะบนโต๊ะที่จะเริ่มต้นเกมอื่น\r\n" +
                                "\r\n" +
                                "--  ใน " + getString(16) + " ปกการ์ดเพื่อเอาชนะและไม่ถ่ายโอนไปยังพันธมิตร\r\n" +
                                "\r\n" +
                                "--  การเข้าถึงตำแหน่งที่หยาบเป็นสิ่งจำเป็นสำหรับการเชื่อมต่อกับคู่ของคุณด้วยบลูทู\r\n" +
                                "--  การเข้าถึงไมโครโฟนเป็นสิ่งจำเป็นสำหรับการสนทนาด้วยเสียง";
                    // Row 24 (RU) quotes Играть in both arrow steps.
                    case 24:
                        return "Пользовательский интерфейс: \r\n" +
                                "\r\n" +
                                "--  Чтобы начать игру, выберите режим подключения (Android, Wi-Fi local, Bluetooth, Internet) и нажмите на стрелку рядом с '" + getString(10) + "'.\r\n" +
                                "--  Затем выберите тип игры и нажмите на стрелку рядом с '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Перетащите карту к середине стола, чтобы сделать свой ход. \r\n" +
                                "--  Нажмите на стол, если у вас нет карты, чтобы добавить. \r\n" +
                                "--  Перетащите карты со стола к себе, чтобы взять их. \r\n" +
                                "--  После того, как игра закончена, нажмите на стол, чтобы начать новую игру.\r\n" +
                                "\r\n" +
                                "--  В игре Переводной - накройте карту чтобы побить ее, а не переводить на партнера.\r\n" +
                                "\r\n" +
                                "--  Доступ к грубому расположению необходим для подключения к вашему партнеру по Bluetooth.\r\n" +
                                "--  Доступ к микрофону необходим для аудиочата.";
                    // Row 25 (CN) concatenates with no spaces around the passing name, giving
                    // 在转让中. The arrow steps quote 玩 and end without the period most rows use.
                    case 25:
                        return "用户界面 \r\n" +
                                "\r\n" +
                                "--  要开始游戏，请选择连接方式 (Android, Wi-Fi local, Bluetooth, Internet) 并点击旁边的箭头 '" + getString(10) + "'\r\n" +
                                "--  然后选择游戏类型，然后点击旁边的箭头，以 '" + getString(10) + "'\r\n" +
                                "\r\n" +
                                "--  卡拖动到桌子的中间，使您的举动 \r\n" +
                                "--  点选桌面，如果你没有卡的补充 \r\n" +
                                "--  从表中拖动卡服药 \r\n" +
                                "--  一旦游戏结束，请点选在桌子上，开始另一场比赛\r\n" +
                                "\r\n" +
                                "--  在" + getString(16) + "中，覆盖该卡以击败它而不将其转移给合作伙伴。\r\n" +
                                "\r\n" +
                                "--  使用蓝牙连接到您的合作伙伴需要访问粗略位置。\r\n" +
                                "--  音频聊天需要访问麦克风。";
                    // Row 26 (JP) opens the passing line with 譲渡可能 followed by では; the arrow steps
                    // quote 再生.
                    case 26:
                        return "ユーザー·インターフェース \r\n" +
                                "\r\n" +
                                "--  ゲーム、選択接続モードを(Android, Wi-Fi local, Bluetooth, Internet)と '" + getString(10) + "' の横にある矢印をタップします\r\n" +
                                "--  そして、ゲームの種類を選択し、'" + getString(10) + "' の横にある矢印をタップ\r\n" +
                                "\r\n" +
                                "--  あなたの動きをするために机の真ん中にカードをドラッグします \r\n" +
                                "--  追加するカードが無い場合は、机をタップします \r\n" +
                                "--  それらを取るために、テーブルからカードをドラッグします \r\n" +
                                "--  ゲームが終了すると、別のゲームを開始するためにテーブルの上をタップします\r\n" +
                                "\r\n" +
                                "--  " + getString(16) + "では、カードを覆ってそれを破って相手に譲渡しないでください。\r\n" +
                                "\r\n" +
                                "--  Bluetoothでパートナーに接続するには、粗い場所へのアクセスが必要です。\r\n" +
                                "--  音声チャットには、マイクへのアクセスが必要です。";
                    case 27:
                        return "사용자 인터페이스: \r\n" +
                                "\r\n" +
                                "--  게임을 선택 연결 모드를 (Android, Wi-Fi local, Bluetooth, Internet) 및 '" + getString(10) + "' 옆에있는 화살표를 누르십시오\r\n" +
                                "--  그런 다음 게임 유형을 선택하고 '" + getString(10) + "' 옆에있는 화살표를 누릅니다\r\n" +
                                "\r\n" +
                                "--  당신의 이동을 할 수있는 책상의 중앙에 카드를 드래그합니다 \r\n" +
                                "--  당신이 추가 할 카드가없는 경우에 책상을 누릅니다 \r\n" +
                                "--  데리고 테이블에서 카드를 드래그합니다 \r\n" +
                                "--  게임이 끝나면, 또 다른 게임을 시작하기 위해 테이블\u200b\u200b에 누릅니다\r\n" +
                                "\r\n" +
                                "--  " + getString(16) + "에서는 카드를 감싸서 상대방에게 넘겨주지 마십시오.\r\n" +
                                "\r\n" +
                                "--  블루투스로 파트너와 연결하려면 거친 위치에 대한 액세스가 필요합니다.\r\n" +
                                "--  오디오 채팅에는 마이크에 대한 액세스가 필요합니다.";
                    // Row 0 and every value without a case above, including out-of-range ones, get
                    // the English help.
                    case 0:
                    default:
                        // The English text is the only help row that wraps the passing name in
                        // single quotes, giving When playing 'Passing'. Its arrow steps quote
                        // 'Play'.
                        return "User interface: \r\n" +
                                "\r\n" +
                                "--  To start a game, select connection mode (Android, Wi-Fi local, Bluetooth, Internet) and tap on the arrow button next to '" + getString(10) + "'.\r\n" +
                                "--  Then select game mode and tap on the arrow button next to '" + getString(10) + "'.\r\n" +
                                "\r\n" +
                                "--  Drag a card to the middle of the table to make your move. \r\n" +
                                "--  Tap the table if you have no cards to add. \r\n" +
                                "--  Drag cards from the table to take them. \r\n" +
                                "--  Once the game is over, tap on the table to start another game.\r\n" +
                                "\r\n" +
                                "--  When playing '" + getString(16) + "' - cover the card to beat it, and not to pass to your partner.\r\n" +
                                "\r\n" +
                                "--  Access to coarse location is nesseccary for connecting to your partner with Bluetooth.\r\n" +
                                "--  Access to microphone is nesseccary for audio chatting.";
                }
            // Id 31: each row 1 to 27 is translated, and most rows end with a colon.
            case 31: //Your opinion is important to us.
                switch (language) {
                    case 1: return "Ваша думка дуже важлива для нас. Розкажіть, будь ласка, як ми можемо покращити цей додаток:";
                    case 2: return "Ваша меркаванне вельмі важна для нас. Калі ласка, раскажыце нам, як мы можам палепшыць гэта дадатак:";
                    case 3: return "Сіздің пікіріңіз біз үшін өте маңызды болып табылады. Біз осы қолданбаны жақсартуы мүмкін қалай айтып беріңізші:";
                    case 4: return "Váš názor je pro nás důležitý. Prosím, řekněte nám, jak můžeme vylepšit tuto aplikaci:";
                    case 5: return "Vaše mišljenje nam je važno. Recite nam kako možemo poboljšati ovaj zahtjev:";
                    case 6: return "Din mening er vigtig for os. Fortæl os hvordan vi kan forbedre denne ansøgning:";
                    case 7: return "Sinu arvamus on meile oluline. Palun ütle meile, kuidas me saame parandada seda taotlust:";
                    case 8: return "Mielipiteesi on meille tärkeä. Kerro meille, kuinka voimme parantaa tätä sovellusta:";
                    case 9: return "Votre opinion est importante pour nous. S'il vous plaît dites-nous comment nous pouvons améliorer cette application:";
                    case 10: return "Ihre Meinung ist uns wichtig. Bitte sagen Sie uns, wie können wir diese Anwendung zu verbessern:";
                    case 11: return "Η γνώμη σας είναι σημαντική για εμάς. Παρακαλώ πείτε μας πώς μπορούμε να βελτιώσουμε αυτή την εφαρμογή:";
                    case 12: return "Az Ön véleménye fontos számunkra. Kérjük, mondja el, hogyan tudjuk javítani ezt az alkalmazást:";
                    case 13: return "Þín skoðun er mikilvæg fyrir okkur. Vinsamlegast segðu okkur hvernig við getum bætt þetta forrit:";
                    case 14: return "La tua opinione è importante per noi. Si prega di dirci come possiamo migliorare questa applicazione:";
                    case 15: return "Jūsu viedoklis mums ir ļoti svarīgs. Lūdzu, pastāstiet mums, kā mēs varam uzlabot šo pieteikumu:";
                    case 16: return "Jūsų nuomonė mums yra labai svarbi. Prašome pranešti mums, kaip mes galime pagerinti šią programą:";
                    case 17: return "Jouw mening is belangrijk voor ons. Vertel ons hoe we deze toepassing kunnen verbeteren:";
                    case 18: return "Twoja opinia jest dla nas ważna. Proszę nam powiedzieć, w jaki sposób możemy poprawić tę aplikację:";
                    case 19: return "A sua opinião é importante para nós. Por favor, diga-nos como podemos melhorar esta aplicação:";
                    case 20: return "Váš názor je pre nás dôležitý. Prosím, povedzte nám, ako môžeme vylepšiť túto aplikáciu:";
                    case 21: return "Tu opinión es importante para nosotros. Por favor, díganos cómo podemos mejorar esta aplicación:";
                    case 22: return "Din åsikt är viktig för oss. Tala om för oss hur vi kan förbättra den här ansökan:";
                    case 23: return "ความเห็นของคุณเป็นสิ่งสำคัญที่เรา กรุณาบอกเราว่าเราสามารถปรับปรุงโปรแกรมนี้";
                    case 24: return "Ваше мнение очень важно для нас. Расскажите, пожалуйста, как мы можем улучшить это приложение:";
                    case 25: return "您的意见对我们很重要。请告诉我们，我们如何才能改善此应用程序";
                    case 26: return "あなたの意見は私達にとって重要である。我々は、このアプリケーションを改善する方法を教えてください";
                    case 27: return "당신의 의견은 우리에게 매우 중요합니다. 우리는이 응용 프로그램을 개선 할 수있는 방법을 알려주십시오.";
                    case 0: default: return "Your opinion is important to us.  Please tell us how we can improve this application:";
                }
            // Id 32 has no case for rows 6 and 15, which show Send.
            case 32: //Send
                switch (language) {
                    case 1: return "Відправити";
                    case 2: return "Адправіць";
                    case 3: return "Жіберу";
                    case 4: return "Odeslat";
                    case 5: return "Pošalji";
                    case 7: return "Saada";
                    case 8: return "Lähetä";
                    case 9: return "Envoyer";
                    case 10: return "Senden";
                    case 11: return "Αποστολή";
                    case 12: return "Küldeni";
                    case 13: return "Senda";
                    case 14: return "Invia";
                    case 16: return "Siųsti";
                    case 17: return "Verzenden";
                    case 18: return "Wyślij";
                    // Rows 19 and 21 fall through to one Enviar return.
                    case 19:
                    case 21: return "Enviar";
                    case 20: return "Odoslať";
                    case 22: return "Sänd";
                    case 23: return "ส่ง";
                    case 24: return "Послать";
                    case 25: return "发送";
                    case 26: return "送信";
                    case 27: return "보내기";
                    case 0: default: return "Send";
                }
            // Id 37: every row 1 to 27 has its own text.
            case 37: //To All
                switch (language) {
                    case 1: return "Всім гравцям";
                    case 2: return "Для ўсіх";
                    case 3: return "Барлық үшін";
                    case 4: return "Pro všechny hráče";
                    case 5: return "Za sve igrače";
                    case 6: return "Til alle spillere";
                    case 7: return "Et kõik mängijad";
                    case 8: return "Kaikille pelaajille";
                    case 9: return "Pour tous les joueurs";
                    case 10: return "Für alle Spieler";
                    case 11: return "Σε όλους τους παίκτες";
                    case 12: return "A játékosoknak";
                    case 13: return "Fyrir alla spilara";
                    case 14: return "A tutti i giocatori";
                    case 15: return "Visiem spēlētājiem";
                    case 16: return "Visiems žaidėjams";
                    case 17: return "Voor alle spelers";
                    case 18: return "Dla wszystkich graczy";
                    case 19: return "Para todos os jogadores";
                    case 20: return "Pre všetkých hráčov";
                    case 21: return "A todos los jugadores";
                    case 22: return "Till alla spelare";
                    case 23: return "เพื่อให้ผู้เล่นทุกคน";
                    case 24: return "Всем игрокам";
                    case 25: return "给所有玩家";
                    case 26: return "すべてのプレーヤーに";
                    case 27: return "모든 선수";
                    case 0: default: return "To All";
                }
            // Id 38 mostly follows the two-line layout of id 26, with a line break between the
            // memory warning and the restart request. Row 18 places its line break after the
            // second sentence instead. Every row 1 to 27 has a case.
            case 38: //Out of memory! Please, restart your device.
                switch (language) {
                    case 1: return "Недостатньо пам'яті! \r\nБудь ласка, перезавантажте пристрій. ";
                    case 2: return "Не хапае памяці! \r\nКалі ласка, перазагрузіце прыладу. ";
                    case 3: return "Жад жеткіліксіз! \r\nҚұрылғыны қайта іске қосыңыз. ";
                    case 4: return "Nedostatek paměti! \r\nProsím, restartujte zařízení. ";
                    case 5: return "Od memorije! \r\nMolimo, ponovno pokrenite uređaj. ";
                    case 6: return "Ud af hukommelse! \r\nVenligst, genstarte enheden. ";
                    case 7: return "Mälu on otsas! \r\nPalun taaskäivitage seade. ";
                    case 8: return "Muisti loppui! \r\nOle hyvä, käynnistä laite. ";
                    case 9: return "De mémoire! \r\nS'il vous plaît, redémarrez votre appareil. ";
                    case 10: return "Aus der Erinnerung! \r\nBitte starten Sie Ihr Gerät. ";
                    case 11: return "Εκτός από τη μνήμη! \r\nΠαρακαλώ, κάντε επανεκκίνηση της συσκευής σας. ";
                    case 12: return "Elfogyott a memória! \r\nKérjük, indítsa újra a készüléket. ";
                    case 13: return "Út af minni! \r\nVinsamlegast endurræsa tækið. ";
                    case 14: return "Memoria insufficiente! \r\nSi prega, riavviare il dispositivo. ";
                    case 15: return "No atmiņas! \r\nLūdzu, restartējiet ierīci. ";
                    case 16: return "Iš atminties! \r\nPrašome iš naujo paleisti įrenginį. ";
                    case 17: return "Onvoldoende geheugen! \r\nGelieve, start uw apparaat. ";
                    case 18: return "Z pamięci!Proszę ponownie uruchomić urządzenie. \r\n ";
                    case 19: return "Sem memória! \r\nPor favor, reinicie o dispositivo. ";
                    case 20: return "Nedostatok pamäti! \r\nProsím, reštartujte zariadenie. ";
                    case 21: return "Fuera de lang memoria! \r\nPor favor, reinicie el dispositivo. ";
                    case 22: return "Slut på minne! \r\nVänligen, starta enheten. ";
                    case 23: return "ออกจากหน่วยความจำ \r\nโปรดรีสตาร์ทอุปกรณ์ของคุณ ";
                    case 24: return "Недостаточно памяти! \r\nПожалуйста, перезагрузите устройство. ";
                    case 25: return "内存不足 \r\n请重新启动设备 ";
                    case 26: return "メモリが不足 \r\n、お使いのデバイスを再起動してください ";
                    case 27: return "메모리가 부족합니다 \r\n기기를 다시 시작하십시오 ";
                    case 0: default: return "Out of memory! \r\nPlease, restart your device. ";
                }
            // Id 39 reads the app name from Android resources, through AppGlobals.mainView and its
            // Context, on each lookup; nothing is cached. Rows 11, 14, 17, 18, 19, 26 and 27 use
            // fixed text and do not touch mainView. If the name lookup throws, the catch at the
            // end returns Error instead of a partial notice.
            case 39: //New version of .......... available for download.
                switch (language) {
                    case 1: return "Нова версія " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " доступна для завантаження.";
                    case 2: return "Новая версія " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " даступная для запампоўкі.";
                    // Row 3 puts the app name first, directly followed by the Kazakh text.
                    case 3: return AppGlobals.mainView.getContext().getString(R.string.app_name) + "Жаңа нұсқа жүктеу үшін қол жетімді.";
                    case 4: return "Nová verze " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " je k dispozici ke stažení.";
                    case 5: return "Nova verzija " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " je dostupna za preuzimanje.";
                    case 6: return "Ny version af " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " er tilgængelig for download.";
                    case 7: return "Uus versioon " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " on allalaadimiseks saadaval.";
                    case 8: return "Uusi versio " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " on ladattavissa.";
                    case 9: return "Nouvelle version de " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " est disponible pour téléchargement.";
                    case 10: return "Neue Version von " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " ist für Download.";
                    // Row 11 returns a fixed sentence that reads no resource.
                    case 11: return "Νεα εκδοση του προγράμματος είναι διαθέσιμη για κατέβασμα από.";
                    case 12: return "Új verziója " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " tölthető le.";
                    case 13: return "Ný útgáfa af " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " er hægt að sækja.";
                    case 14: return "La nuova versione del programma e’ disponibile per lo scaricamento.";
                    case 15: return "Jaunā versija " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " ir pieejama lejupielādei.";
                    case 16: return "Nauja versija " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " galima atsisiøsti.";
                    case 17: return "Nieuwe versie van het programma is beschikbaar voor download.";
                    case 18: return "Nowa wersja programu jest dostępna do pobrania.";
                    case 19: return "Nova versão do programa está disponível para download.";
                    case 20: return "Nová verzia " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " je k dispozícii na stiahnutie.";
                    case 21: return "Nueva versión del " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " está disponible para la descarga.";
                    case 22: return "Ny version av " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " finns för nedladdning.";
                    case 23: return "เวอร์ชั่นใหม่ของ " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " คือสามารถดาวน์โหลดได้.";
                    case 24: return "Новая версия " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " доступна для загрузки.";
                    // Row 25 joins the name to the surrounding text with no spaces.
                    case 25: return "新的"+AppGlobals.mainView.getContext().getString(R.string.app_name)+"版本可从在Google Play下载 ";
                    case 26: return "新しいバージョンがダウンロード可能です";
                    case 27: return "새 버전을 다운로드 할 수 있습니다";
                    // The English notice also performs the app-name lookup, so row 0 and
                    // out-of-range values reach mainView as well.
                    case 0: default: return "New version of " + AppGlobals.mainView.getContext().getString(R.string.app_name) + " is available for download.";
                }
            // Id 40 has no case for row 20, which reads Statistics; the remaining rows share
            // spellings in groups.
            case 40: //Statistics
                switch (language) {
                    // Rows 1, 3 and 24 share one return.
                    case 1:
                    case 3:
                    case 24: return "Статистика";
                    case 2: return "Статыстыка";
                    case 4: return "Statistiky";
                    // Rows 5, 7, 15 and 16 share Statistika.
                    case 5:
                    case 7:
                    case 15:
                    case 16: return "Statistika";
                    // Rows 6, 10 and 22 share Statistik.
                    case 6:
                    case 10:
                    case 22: return "Statistik";
                    case 8: return "Tilastot";
                    case 9: return "Statistiques";
                    case 11: return "Στατιστικά στοιχεία";
                    case 12: return "Statisztika";
                    case 13: return "Tölfræði";
                    case 14: return "Statistiche";
                    case 17: return "Statistieken";
                    case 18: return "Statystyki";
                    case 19: return "Estatísticas";
                    case 21: return "Estadísticas";
                    case 23: return "สถิติ";
                    case 25: return "统计";
                    case 26: return "統計";
                    case 27: return "통계";
                    case 0: default: return "Statistics";
                }
            // Id 41: every row 1 to 27 has its own text.
            case 41: //Played
                switch (language) {
                    case 1: return "Ігри";
                    case 2: return "Гульняў";
                    case 3: return "Атқарды";
                    case 4: return "Hrál";
                    case 5: return "Igre";
                    case 6: return "Spil";
                    case 7: return "Mängitud";
                    case 8: return "Pelit";
                    case 9: return "Jeux";
                    case 10: return "Spiele";
                    case 11: return "Παιχνίδια";
                    case 12: return "Játékok";
                    case 13: return "Leikir";
                    case 14: return "Giochi";
                    case 15: return "Spēles";
                    case 16: return "Žaidimai";
                    case 17: return "Spelen";
                    case 18: return "Gry";
                    case 19: return "Jogado";
                    case 20: return "Hral";
                    case 21: return "Juegos";
                    case 22: return "Spel";
                    case 23: return "เล่น";
                    case 24: return "Игр";
                    case 25: return "游戏";
                    case 26: return "ゲーム";
                    case 27: return "게임";
                    case 0: default: return "Played";
                }
            // Id 42: every row 1 to 27 has its own text.
            case 42: //Won
                switch (language) {
                    case 1: return "Перемог";
                    case 2: return "Выйгранo";
                    case 3: return "Жеңіс";
                    case 4: return "Vítězství";
                    case 5: return "Pobjeda";
                    case 6: return "Sejre";
                    case 7: return "Võite";
                    case 8: return "Voitot";
                    case 9: return "Victoires";
                    case 10: return "Siege";
                    case 11: return "Νίκες";
                    case 12: return "Győzelmek";
                    case 13: return "Sigra";
                    case 14: return "Vittorie";
                    case 15: return "Uzvaras";
                    case 16: return "Pergalės";
                    case 17: return "Overwinningen";
                    case 18: return "Zwycięstwa";
                    case 19: return "Vitórias";
                    case 20: return "Víťazstvo";
                    case 21: return "Victorias";
                    case 22: return "Segrar";
                    case 23: return "ชัยชนะ";
                    case 24: return "Побед";
                    case 25: return "胜利";
                    case 26: return "勝利";
                    case 27: return "승리";
                    case 0: default: return "Won";
                }
            // Id 43: every row 1 to 27 has a case. Rows 1 and 24 return the same word from two
            // separate cases.
            case 43: //Score
                switch (language) {
                    case 1: return "Рейтинг";
                    case 2: return "Рахунак";
                    case 3: return "Гол";
                    // Rows 4, 6, 10, 13, 17, 19 and 20 share Rating, which differs from the
                    // English default Score.
                    case 4:
                    case 6:
                    case 10:
                    case 13:
                    case 17:
                    case 19:
                    case 20: return "Rating";
                    case 5: return "Ocjena";
                    case 7: return "Hinnang";
                    case 8: return "Arvostelu";
                    case 9: return "Note";
                    case 11: return "Αξιολόγηση";
                    case 12: return "Értékelés";
                    case 14: return "Valutazione";
                    case 15: return "Vērtējums";
                    case 16: return "Vertinimas";
                    case 18: return "Ocena";
                    case 21: return "Clasificación";
                    case 22: return "Betyg";
                    case 23: return "อันดับ";
                    case 24: return "Рейтинг";
                    case 25: return "投资评级";
                    case 26: return "評価";
                    case 27: return "평가";
                    case 0: default: return "Score";
                }
            // Id 44: all rows 1 to 27 are present. Most end in a colon, which rows 23 and 25 to 27
            // leave out.
            case 44: //The best result on the net
                switch (language) {
                    case 1: return "Кращий результат в мережі:";
                    case 2: return "Лепшы вынік у сетцы:";
                    case 3: return "Желідегі ең жақсы нәтиже:";
                    case 4: return "Nejlepší výsledek na internetu:";
                    case 5: return "Najbolji rezultat na internetu:";
                    case 6: return "Det bedste resultat på nettet:";
                    case 7: return "Parima tulemuse net:";
                    case 8: return "Paras tulos netto:";
                    case 9: return "Le meilleur résultat sur le net:";
                    case 10: return "Das beste Ergebnis auf dem Netz:";
                    case 11: return "Το καλύτερο αποτέλεσμα για την καθαρή:";
                    case 12: return "A legjobb eredményt a neten:";
                    case 13: return "Bestum árangri á netinu:";
                    case 14: return "Il miglior risultato in rete:";
                    case 15: return "Labākais rezultāts neto:";
                    case 16: return "Geriausias rezultatas neto:";
                    case 17: return "Het beste resultaat op het net:";
                    case 18: return "Najlepszy wynik w sieci:";
                    case 19: return "O melhor resultado na net:";
                    case 20: return "Najlepší výsledok na internete:";
                    case 21: return "El mejor resultado en la red:";
                    case 22: return "Det bästa resultatet på nätet:";
                    case 23: return "ผลดีที่สุดในสุทธิ";
                    case 24: return "Лучший результат в сети:";
                    case 25: return "在网络上的最好成绩";
                    case 26: return "ネット上で最高の結果";
                    case 27: return "그물에 최상의 결과";
                    case 0: default: return "The best result on the net:";
                }
            // Id 45: every row 1 to 27 has its own sentence.
            case 45: //The partner has gone fishing.
                switch (language) {
                    case 1: return "Партнер пішов на риболовлю.";
                    case 2: return "Партнёр пайшоў на рыбалку.";
                    case 3: return "Серіктес балық аулауға кетті.";
                    case 4: return "Partner jel na ryby.";
                    case 5: return "Partner je otišao u ribolov.";
                    case 6: return "Partneren er gået fiskeri.";
                    case 7: return "Partner on läinud kalapüüki.";
                    case 8: return "Kumppani on kalassa.";
                    case 9: return "Le partenaire a allé à la pêche.";
                    case 10: return "Der Partner hat die Fischerei weg.";
                    case 11: return "Ο εταίρος έχει πάει ψάρεμα.";
                    case 12: return "A partner ment halászat.";
                    case 13: return "The félagi hefur farið veiðar.";
                    case 14: return "Il partner è andato a pescare.";
                    case 15: return "Partneris devies makšķerēt.";
                    case 16: return "Partneris dingo žvejyba.";
                    case 17: return "De partner is gegaan vissen.";
                    case 18: return "Partner poszedł na ryby.";
                    case 19: return "O parceiro foi pescar.";
                    case 20: return "Partner išiel na ryby.";
                    case 21: return "La pareja ha ido a pescar.";
                    case 22: return "Partnern har gått fiske.";
                    case 23: return "คนที่ได้ไปตกปลา";
                    case 24: return "Партнер пошел на рыбалку.";
                    case 25: return "合作伙伴已经钓鱼";
                    case 26: return "パートナーは釣りに行ってきました";
                    case 27: return "파트너 낚시를 갔다";
                    case 0: default: return "The partner has gone fishing.";
                }
            // Id 46: the same request also appears as literal text inside the id 30 help rows,
            // which do not call this id, so the two must be edited separately.
            case 46: //Tap on the table to start another game.
                switch (language) {
                    case 1: return "Натисніть на стіл, щоб почати нову гру.";
                    case 2: return "Націсніце на стол, каб пачаць новую гульню.";
                    case 3: return "Басқа ойынды бастау үшін үстелге түртіңіз";
                    case 4: return "Klepnutím na stole začít další hru.";
                    case 5: return "Dodirnite na stolu za početak još jednu igru.";
                    case 6: return "Tryk på bordet for at starte et nyt spil.";
                    case 7: return "Koputage lauale alustada uut mängu.";
                    case 8: return "Napauttamalla pöydälle aloittaa uuden pelin.";
                    case 9: return "Appuyez sur la table pour lancer un autre jeu.";
                    case 10: return "Tippen Sie auf den Tisch, um ein anderes Spiel zu starten.";
                    case 11: return "Πατήστε πάνω στο τραπέζι για να ξεκινήσει ένα άλλο παιχνίδι.";
                    case 12: return "Koppintson az asztalra, hogy kezdeni egy másik játékot.";
                    case 13: return "Tappa á borðið til að hefja annan leik.";
                    case 14: return "Toccare sul tavolo per iniziare un altro gioco.";
                    case 15: return "Pieskarieties uz galda, lai sāktu citu spēli.";
                    case 16: return "Bakstelėkite ant stalo pradėti kitą žaidimą.";
                    case 17: return "Tik op de tafel om een ander spel te starten.";
                    case 18: return "Dotknij na stole, aby rozpocząć kolejną grę.";
                    case 19: return "Toque na mesa para iniciar outro jogo.";
                    case 20: return "Kliknutím na stole začať ďalšiu hru.";
                    case 21: return "Toque en la mesa para iniciar otro juego.";
                    case 22: return "Peka på bordet för att starta ett annat spel.";
                    case 23: return "แตะบนโต๊ะเพื่อเริ่มเกมใหม่";
                    case 24: return "Нажмите на стол, чтобы начать игру.";
                    case 25: return "点击表格开始另一个游戏";
                    case 26: return "別のゲームを開始するには、テーブルをタップします";
                    case 27: return "다른 게임을 시작하려면 테이블을 탭하십시오";
                    case 0: default: return "Tap on the table to start another game.";
                }
            // Id 47: every row 1 to 27 has its own question.
            case 47: //Exit application
                switch (language) {
                    case 1: return "Вже йдеш?";
                    case 2: return "Выхад з прыкладання?";
                    case 3: return "Шығу қолдану?";
                    case 4: return "Close aplikace?";
                    case 5: return "Zatvori prijava?";
                    case 6: return "Luk ansøgning?";
                    case 7: return "Sulgen rakenduse?";
                    case 8: return "Sulje sovellus?";
                    case 9: return "Fermer l'application?";
                    case 10: return "Beendet werden?";
                    case 11: return "Κλείστε εφαρμογή;";
                    case 12: return "Bezár alkalmazás?";
                    case 13: return "Loka umsókn?";
                    case 14: return "Chiudi applicazione?";
                    case 15: return "Close pieteikums?";
                    case 16: return "Uždaryti taikymas?";
                    case 17: return "Sluit de toepassing?";
                    case 18: return "Zamknąć program?";
                    case 19: return "Fechar aplicação?";
                    case 20: return "Close aplikácie?";
                    case 21: return "Cerrar aplicación?";
                    case 22: return "Nära ansökan?";
                    case 23: return "แอพลิเคชันปิด?";
                    case 24: return "Уже уходишь?";
                    case 25: return "关闭应用程序";
                    case 26: return "閉じるアプリケーション";
                    case 27: return "닫기 응용 프로그램";
                    case 0: default: return "Exit application?";
                }
            // Id 48: row 24 repeats the word of rows 1 and 3 from its own case.
            case 48: //Team
                switch (language) {
                    // Rows 1 and 3 share one return.
                    case 1:
                    case 3: return "Команда";
                    case 2: return "Каманда";
                    case 11: return "Oμάδα";
                    case 12: return "Csapat";
                    case 16: return "Komanda";
                    case 18: return "Zespół";
                    case 21: return "Equipo";
                    case 23: return "ทีม";
                    case 24: return "Команда";
                    case 25: return "团队";
                    case 26: return "チーム";
                    case 27: return "팀";
                    // Labels 0, 4 to 10, 13 to 15, 17, 19, 20 and 22 sit on the default, so those
                    // rows read Team exactly like an unlisted value.
                    case 0:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 13:
                    case 14:
                    case 15:
                    case 17:
                    case 19:
                    case 20:
                    case 22:
                    default: return "Team";
                }
            // Id 49 is assembled from ids 70 and 28, each looked up again with the current
            // language. Example: with language 10 it gives Bitte füllen Sie Felder Foto und Mein
            // Name; with language 0 it gives Please fill in fields Photo and My Name. Rows 3, 17,
            // 26 and 27 put text after the two names. Rows 4, 16 and 20 join them with a space
            // alone.
            case 49: //"Please fill in fields "
                switch (language) {
                    case 1: return "Будь ласка, заповніть поля " + getString(70) + " і " + getString(28);
                    case 2: return "Калі ласка, запоўніце палі ў " + getString(70) + " і " + getString(28);
                    case 3: return "Кен " + getString(70) + " және " + getString(28) + " толтырыңыз";
                    case 4: return "Vyplňte prosím polích a " + getString(70) + " " + getString(28);
                    case 5: return "Molimo Vas da ispunite polja " + getString(70) + " i " + getString(28);
                    case 6: return "Udfyld venligst felter " + getString(70) + " og " + getString(28);
                    case 7: return "Palun täitke väljad " + getString(70) + " ja " + getString(28);
                    case 8: return "Täytä kentät " + getString(70) + " ja " + getString(28);
                    case 9: return "S'il vous plaît remplir les champs " + getString(70) + " et " + getString(28);
                    case 10: return "Bitte füllen Sie Felder " + getString(70) + " und " + getString(28);
                    case 11: return "Παρακαλώ συμπληρώστε τα πεδία " + getString(70) + " και " + getString(28);
                    case 12: return "Mezők kitöltése kötelező " + getString(70) + " és a " + getString(28);
                    case 13: return "Vinsamlegast fyllið í reitina " + getString(70) + " og " + getString(28);
                    case 14: return "Si prega di compilare i campi " + getString(70) + " e " + getString(28);
                    case 15: return "Lūdzu, aizpildiet lauki " + getString(70) + " un " + getString(28);
                    case 16: return "Prašome užpildyti srityse " + getString(70) + " " + getString(28);
                    case 17: return "Gelieve velden " + getString(70) + " en " + getString(28) + " vullen";
                    case 18: return "Prosimy o wypełnienie pól " + getString(70) + " i " + getString(28);
                    case 19: return "Por favor, preencha os campos de " + getString(70) + " e " + getString(28);
                    case 20: return "Vyplňte prosím poliach a " + getString(70) + " " + getString(28);
                    case 21: return "Por favor, rellene los campos " + getString(70) + " y " + getString(28);
                    case 22: return "Fyll i fält " + getString(70) + " och " + getString(28);
                    case 23: return "กรุณากรอกข้อมูลในช่อง " + getString(70) + " และ " + getString(28);
                    case 24: return "Пожалуйста, заполните поля " + getString(70) + " и " + getString(28);
                    case 25: return "请填写领域" + getString(70) + "和" + getString(28);
                    case 26: return "フィールドの" + getString(70) + "と" + getString(28) + "にご記入ください";
                    case 27: return "필드의 " + getString(70) + " 및 " + getString(28) + " 해주세요";
                    case 0: default: return "Please fill in fields " + getString(70) + " and " + getString(28);
                }
            // Id 50: every row 1 to 27 has a case.
            case 50: //Invite
                switch (language) {
                    case 1: return "Запросити";
                    case 2: return "Запрасіць";
                    case 3: return "Шақыру";
                    case 4: return "Pozvat";
                    case 5: return "Pozivamo";
                    case 6: return "Inviter";
                    // Rows 7 and 8 share Kutsu through one return.
                    case 7:
                    case 8: return "Kutsu";
                    case 9: return "Invitez";
                    case 10: return "Einladen";
                    case 11: return "Πρόσκληση";
                    case 12: return "Hívd meg";
                    case 13: return "Bjóða";
                    case 14: return "Invita";
                    case 15: return "Uzaicināt";
                    case 16: return "Pakviesti";
                    case 17: return "Nodigen";
                    case 18: return "Zaproś";
                    case 19: return "Convidar";
                    case 20: return "Pozvať";
                    case 21: return "Invitar";
                    case 22: return "Bjud in";
                    case 23: return "เชิญ";
                    case 24: return "Пригласить";
                    case 25: return "邀请";
                    case 26: return "招待";
                    case 27: return "초대";
                    case 0: default: return "Invite";
                }
            // Id 51 has no case for row 17, which reads Join.
            case 51: //Join
                switch (language) {
                    case 1: return "Приєднатися";
                    case 2: return "Далучайцеся";
                    case 3: return "Қосылыңыз";
                    case 4: return "Připojte se";
                    case 5: return "Pridružite";
                    case 6: return "Deltag";
                    case 7: return "Liitu";
                    case 8: return "Liity";
                    case 9: return "Rejoignez";
                    case 10: return "Registriert";
                    case 11: return "Γίνετε μέλος";
                    case 12: return "Csatlakozz";
                    case 13: return "Þátt";
                    case 14: return "Partecipa";
                    case 15: return "Pievienoties";
                    case 16: return "Prisijungti";
                    case 18: return "Dołącz";
                    case 19: return "Junte-se";
                    case 20: return "Pripojte sa";
                    case 21: return "Unirse";
                    case 22: return "Gå med";
                    case 23: return "รวม";
                    case 24: return "Присоединиться";
                    case 25: return "加入";
                    case 26: return "参加します";
                    case 27: return "가입";
                    case 0: default: return "Join";
                }
            // Id 52: every row 1 to 27 has its own text.
            case 52: //Play against your smartphone!
                switch (language) {
                    case 1: return "Грай проти свого смартфона!";
                    case 2: return "Гуляць супраць вашага смартфона!";
                    case 3: return "Смартфонға қарсы ойнау!";
                    case 4: return "Hrát proti váš smartphone!";
                    case 5: return "Igrajte protiv vašeg smartphone!";
                    case 6: return "Spil mod din smartphone!";
                    case 7: return "Mängida oma nutitelefoni!";
                    case 8: return "Pelaa vastaan älypuhelimeen!";
                    case 9: return "Jouer contre votre smartphone!";
                    case 10: return "Spielen Sie gegen Ihr Smartphone!";
                    case 11: return "Παίξτε ενάντιο του smartphone σας!";
                    case 12: return "Játssz a smartphone!";
                    case 13: return "Spila á móti smartphone!";
                    case 14: return "Gioca contro il vostro smartphone!";
                    case 15: return "Spēlē pret savu viedtālruni!";
                    case 16: return "Žaisti prieš savo išmaniajame telefone!";
                    case 17: return "Speel tegen je smartphone!";
                    case 18: return "Zagraj przeciwko smartfonie!";
                    case 19: return "Jogar contra o seu smartphone!";
                    case 20: return "Hrať proti váš smartphone!";
                    case 21: return "Juega contra su smartphone!";
                    case 22: return "Spela mot din smartphone!";
                    case 23: return "เล่นกับมาร์ทโฟนของคุณ";
                    case 24: return "Cразимся со смартфоном!";
                    case 25: return "对阵您的智能手机";
                    case 26: return "スマートフォンと対戦";
                    case 27: return "스마트 폰에 플레이";
                    case 0: default: return "Play against your smartphone!";
                }
            // Id 53: every row 1 to 27 has its own sentence.
            case 53: //Connect to a partner
                switch (language) {
                    case 1: return "Підключайся до партнера через Bluetooth і спробуй свої сили!";
                    case 2: return "Падключэнне да партнёра з дапамогай Bluetooth і паспрабаваць свае сілы!";
                    case 3: return "Bluetooth арқылы серіктес қосыл және қолын көріңіз!";
                    case 4: return "Připojení přes Bluetooth na partnera a vyzkoušet si!";
                    case 5: return "Povezivanje preko Bluetootha s partnerom i okušati!";
                    case 6: return "Tilslut via Bluetooth til en partner og prøv din hånd!";
                    case 7: return "Ühendage Bluetoothi oma partnerile ja proovida kätt!";
                    case 8: return "Yhdistä Bluetoothin kautta kumppani ja kokeilla käsi!";
                    case 9: return "Connectez-vous via Bluetooth à un partenaire et tentez votre chance!";
                    case 10: return "Verbinden über Bluetooth an einen Partner und versuchen Sie Ihr Glück!";
                    case 11: return "Συνδέστε μέσω Bluetooth με κάποιο σύντροφο και δοκιμάστε το χέρι σας!";
                    case 12: return "A Bluetooth-csatlakozás a partnere, és próbálja meg a kezét!";
                    case 13: return "Tengjast í gegnum Bluetooth í félagi og reyna hönd þína!";
                    case 14: return "Connessione via Bluetooth ad un partner e provare la vostra mano!";
                    case 15: return "Savienojumu, izmantojot Bluetooth partneri un izmēģināt savu roku!";
                    case 16: return "Prijunkite Bluetooth ryšiu su partneriu ir išbandyti savo jėgas!";
                    case 17: return "Verbinden via Bluetooth naar een partner en probeer je hand!";
                    case 18: return "Połączyć przez Bluetooth do partnera i spróbuj swoich sił!";
                    case 19: return "Conectar via Bluetooth para um parceiro e tentar a sua mão!";
                    case 20: return "Pripojenie cez Bluetooth na partnera a vyskúšať si!";
                    case 21: return "Conexión vía Bluetooth a un compañero y probar su mano!";
                    case 22: return "Anslut via Bluetooth till en partner och prova!";
                    case 23: return "เชื่อมต่อผ่าน Bluetooth พันธมิตรและลองใช้มือของคุณ";
                    case 24: return "Подключайся к партнёру через Bluetooth и попробуй свои силы!";
                    case 25: return "通过蓝牙连接到一个合作伙伴，并尝试你的手";
                    case 26: return "パートナーにBluetooth経由で接続して、あなたの手を試してみてください";
                    case 27: return "파트너에 블루투스를 통해 연결하고 손을 시도";
                    case 0: default: return "Connect to a partner via Bluetooth and try your hand!";
                }
            // Id 54: every row 1 to 27 has its own sentence.
            case 54: //Play with your friends, ...
                switch (language) {
                    case 1: return "Грай з друзями, знайомими, колегами через Інтернет!";
                    case 2: return "Гуляйце з сябрамі, знаёмымі, калегамі праз Інтэрнэт!";
                    case 3: return "Интернет арқылы сіздің достары, таныстары, әріптестеріме ойнау!";
                    case 4: return "Hrajte si se svými přáteli, známými, kolegy prostřednictvím internetu!";
                    case 5: return "Igrajte se s prijateljima, poznanicima, kolegama preko Interneta!";
                    case 6: return "Leg med dine venner, bekendte, kolleger over internettet!";
                    case 7: return "Esita oma sõbrad, tuttavad, kolleegid üle interneti!";
                    case 8: return "Pelata kavereiden kanssa, tuttavat, kollegat Internetissä!";
                    case 9: return "Jouez avec vos amis, connaissances, collègues sur Internet!";
                    case 10: return "Spielen Sie mit Ihren Freunden, Bekannten, Kollegen über das Internet!";
                    case 11: return "Παίξτε με τους φίλους, γνωστούς, συναδέλφους σας μέσω του Internet!";
                    case 12: return "Játssz a barátok, ismerősök, kollégák az interneten!";
                    case 13: return "Leika við vini þína, kunningja, samstarfsmanna á Netinu!";
                    case 14: return "Gioca con i tuoi amici, conoscenti, colleghi su Internet!";
                    case 15: return "Spēlē ar draugiem, paziņām, kolēģiem, izmantojot internetu!";
                    case 16: return "Žaisk su draugais, pažįstamais, kolegomis per internetą!";
                    case 17: return "Speel met je vrienden, kennissen, collega's via het internet!";
                    case 18: return "Graj z przyjaciółmi, znajomych, kolegów przez Internet!";
                    case 19: return "Jogue com seus amigos, conhecidos, colegas através da Internet!";
                    case 20: return "Hrajte sa so svojimi priateľmi, známymi, kolegami prostredníctvom internetu!";
                    case 21: return "Juega con tus amigos, conocidos, compañeros de trabajo a través de Internet!";
                    case 22: return "Spela med dina vänner, bekanta, kollegor över Internet!";
                    case 23: return "เล่นกับเพื่อนของคุณคนรู้จักเพื่อนร่วมงานผ่านทางอินเทอร์เน็ต";
                    case 24: return "Играй с друзьями, знакомыми, коллегами через Интернет!";
                    case 25: return "与你的朋友，熟人，同事在互联网上播放";
                    case 26: return "インターネット上であなたの友人、知人、同僚とプレイ";
                    case 27: return "인터넷을 통해 친구, 지인, 동료들과 함께 플레이";
                    case 0: default: return "Play with your friends, acquaintances, colleagues over the Internet!";
                }
            // Id 55: every row 1 to 27 has its own sentence.
            case 55: //Connect with friends to the same Wi-Fi router...
                switch (language) {
                    case 1: return "Підключайтеся з друзями до одного Wi-Fi роутера і весело проводьте час разом!";
                    case 2: return "Кантактуйце з сябрамі ў той жа Wi-Fi маршрутызатар і весяліцца разам!";
                    case 3: return "Сол Wifi маршрутизатор достарыңызбен қосыңыз және бірге көңілді!";
                    case 4: return "Spojte se s přáteli na stejné Wi-Fi router a bavit spolu!";
                    case 5: return "Povežite se s prijateljima u istoj Wi-Fi router i zabavite se zajedno!";
                    case 6: return "Slut med venner til det samme Wi-Fi-router og have det sjovt sammen!";
                    case 7: return "Ühenda sõbrad sama Wi-Fi ruuter ja lõbutseda koos!";
                    case 8: return "Yhteyttä ystäviin samaan Wi-Fi-reititin ja pitää hauskaa yhdessä!";
                    case 9: return "Connectez-vous avec des amis au même routeur Wi-Fi et d'avoir du plaisir ensemble!";
                    case 10: return "Mit Freunden in Verbindung zu dem gleichen WLAN-Router und gemeinsam Spaß haben!";
                    case 11: return "Συνδεθείτε με τους φίλους με το ίδιο δρομολογητή Wi-Fi και να διασκεδάσουμε όλοι μαζί!";
                    case 12: return "Kapcsolatba barát ugyanazon a Wi-Fi router és szórakozni együtt!";
                    case 13: return "Tengjast með vinum í sama Wi-Fi leið og hafa gaman saman!";
                    case 14: return "Connettiti con gli amici allo stesso router Wi-Fi e divertirsi insieme!";
                    case 15: return "Sazinieties ar draugiem uz to pašu Wi-Fi maršrutētāju un ir jautri kopā!";
                    case 16: return "Susisiekti su draugais to paties Wi-Fi maršrutizatorius ir smagiai kartu!";
                    case 17: return "Verbinden met vrienden op hetzelfde Wi-Fi-router en veel plezier samen!";
                    case 18: return "Połączyć się z przyjaciółmi do samego routera Wi-Fi i baw się razem!";
                    case 19: return "Conecte-se com amigos para o mesmo roteador Wi-Fi e se divertir juntos!";
                    case 20: return "Spojte sa s priateľmi na rovnakej Wi-Fi router a baviť spolu!";
                    case 21: return "Conéctate con amigos al mismo router Wi-Fi y se divierten juntos!";
                    case 22: return "Anslut med vänner till samma Wi-Fi-router och ha roligt tillsammans!";
                    case 23: return "เชื่อมต่อกับเพื่อน ๆ ที่จะเหมือนกันเราเตอร์ Wi-Fi และมีความสุขด้วยกัน";
                    case 24: return "Подключайтесь с друзьями к одному Wi-Fi роутеру и весело проводите время вместе!";
                    case 25: return "与朋友在同一Wi-Fi路由器，并有共同的乐趣";
                    case 26: return "同じのWi-Fiルータに友人と接続し、一緒に楽しい時を過ごします";
                    case 27: return "같은 와이파이 라우터에 친구와 연결하고 함께 재미를";
                    case 0: default: return "Connect with friends to the same Wi-Fi router and have fun together!";
                }
            // Id 56: every row 1 to 27 has a case, and the Latin and Cyrillic rows begin in lower
            // case.
            case 56: //would like to join for a game
                switch (language) {
                    case 1: return "хоче приєднатися до гри.";
                    case 2: return "хацеў бы далучыцца да гульні.";
                    case 3: return "ойын үшін қосылуға өткім келеді.";
                    case 4: return "chce připojit ke hře.";
                    case 5: return "želi pridružiti u igri.";
                    case 6: return "ønsker at deltage i et spil.";
                    case 7: return "tahab liituda mängu.";
                    case 8: return "haluaa liittyä peliin.";
                    case 9: return "veut se joindre à un match.";
                    case 10: return "will für ein spiel beitreten.";
                    case 11: return "επιθυμεί να ενταχθεί για ένα παιχνίδι.";
                    case 12: return "csatlakozni akar egy játékot.";
                    case 13: return "vill ganga fyrir leik.";
                    case 14: return "vuole unirsi per un gioco.";
                    case 15: return "vēlas pievienoties par spēli.";
                    case 16: return "nori prisijungti į žaidimą.";
                    case 17: return "wil om mee te doen voor een spel.";
                    case 18: return "chce dołączyć do gry.";
                    case 19: return "quer participar de um jogo.";
                    case 20: return "chce pripojiť k hre.";
                    case 21: return "quiere unirse para un juego.";
                    case 22: return "vill ansluta sig till ett spel.";
                    case 23: return "ต้องการเข้าร่วมสำหรับการเล่นเกม";
                    case 24: return "хочет присоединиться к игре.";
                    case 25: return "想加入一个游戏";
                    case 26: return "ゲームに参加したい";
                    case 27: return "게임에 참여하고 싶다.";
                    case 0: default: return "would like to join for a game.";
                }
            // Id 57: every row 1 to 27 has its own text.
            case 57: //Reject
                switch (language) {
                    case 1: return "Відхилити";
                    case 2: return "Адхіліць";
                    case 3: return "Қабылдамау";
                    case 4: return "Odmítnout";
                    case 5: return "Odbiti";
                    case 6: return "Afvise";
                    case 7: return "Keeldu";
                    case 8: return "Hylätä";
                    case 9: return "Rejeter";
                    case 10: return "Ablehnen";
                    case 11: return "Απορρίπτω";
                    case 12: return "Elutasít";
                    case 13: return "Hafna";
                    case 14: return "Rifiutare";
                    case 15: return "Noraidīt";
                    case 16: return "Atmesti";
                    case 17: return "Weigeren";
                    case 18: return "Odrzucać";
                    case 19: return "Rejeitar";
                    case 20: return "Odmietnuť";
                    case 21: return "Rechazar";
                    case 22: return "Avvisa";
                    case 23: return "ปฏิเสธ";
                    case 24: return "Отклонить";
                    case 25: return "拒绝";
                    case 26: return "拒否する";
                    case 27: return "받지 않다";
                    case 0: default: return "Reject";
                }
            // Id 58: every row 1 to 27 has a case. Rows 23 and 25 return the same text as they do
            // for id 57.
            case 58: //Rejected
                switch (language) {
                    case 1: return "Відхилено";
                    case 2: return "Адхілена";
                    case 3: return "Қабылданбаған";
                    case 4: return "Odmítnuta";
                    case 5: return "Odbijen";
                    case 6: return "Afvist";
                    case 7: return "Tagasi";
                    case 8: return "Ôfwiisd";
                    case 9: return "Rejeté";
                    case 10: return "Abgelehnt";
                    case 11: return "Απορρίφθηκε";
                    case 12: return "Elutasították";
                    case 13: return "Hafnað";
                    case 14: return "Respinto";
                    case 15: return "Noraidīts";
                    case 16: return "Atstumtas";
                    case 17: return "Verworpen";
                    case 18: return "Odrzucone";
                    case 19: return "Rejeitado";
                    case 20: return "Odmietnutá";
                    case 21: return "Rechazado";
                    case 22: return "Avvisade";
                    case 23: return "ปฏิเสธ";
                    case 24: return "Отклонено";
                    case 25: return "拒绝";
                    case 26: return "拒否されました";
                    case 27: return "거절 됨";
                    case 0: default: return "Rejected";
                }
            // Id 59: every row 1 to 27 has a case. Most rows end with a colon, and rows 23 and 25
            // to 27 do not.
            case 59: //Gender
                switch (language) {
                    case 1: return "Стать:";
                    case 2: return "Падлогу:";
                    case 3: return "Гендерлік:";
                    case 4: return "Pohlaví:";
                    case 5: return "Spol:";
                    case 6: return "Køn:";
                    case 7: return "Sugu:";
                    // Rows 8 and 17 share one return.
                    case 8:
                    case 17: return "Geslacht:";
                    case 9: return "Le genre:";
                    case 10: return "Geschlecht:";
                    case 11: return "Γένος:";
                    case 12: return "Nem:";
                    case 13: return "Kyn:";
                    case 14: return "Genere:";
                    case 15: return "Dzimums:";
                    case 16: return "Lytis:";
                    case 18: return "Płeć:";
                    case 19: return "Gênero:";
                    case 20: return "Rod:";
                    case 21: return "Género:";
                    case 22: return "Kön:";
                    case 23: return "เพศ";
                    case 24: return "Пол:";
                    case 25: return "性别";
                    case 26: return "性別";
                    case 27: return "성별";
                    case 0:
                    default: return "Gender:";
                }
            // Id 60 puts a blank line between the Server header and the message by using two
            // line-break pairs in every row.
            case 60: //ServerError000
                switch (language) {
                    case 1: return "Сервер:\r\n\r\nЦе пристрій не достатньо швидкий. Будь ласка, перезавантажте його.";
                    case 2: return "Сервер:\r\n\r\nГэта прылада не дастаткова хутка. Калі ласка, перазагрузіце яго.";
                    case 3: return "Сервер:\r\n\r\nБұл құрылғы жеткілікті тез емес. , Оны қайта іске қосыңыз.";
                    case 4: return "Server:\r\n\r\nToto zařízení není dostatečně rychlý. Prosím, restartujte jej.";
                    case 5: return "Poslužitelja:\r\n\r\nOvaj uređaj nije dovoljno brzo. Molimo, ponovo ga.";
                    case 6: return "Server:\r\n\r\nDenne enhed er ikke hurtigt nok. Please, genstarte den.";
                    case 7: return "Server:\r\n\r\nSee seade ei ole piisavalt kiire. Palun taaskäivitage see.";
                    case 8: return "Palvelimelle:\r\n\r\nTämä laite ei ole tarpeeksi nopea. Ole hyvä, käynnistä se.";
                    case 9: return "Serveur:\r\n\r\nCet appareil n'est pas assez rapide. Veuillez le redémarrer.";
                    case 10: return "Server:\r\n\r\nDieses Gerät ist nicht schnell genug. Bitte starten Sie es neu.";
                    case 11: return "Υπηρέτης:\r\n\r\nΑυτή η συσκευή δεν είναι αρκετά γρήγορη. Παρακαλώ, κάντε επανεκκίνηση.";
                    case 12: return "Szerver:\r\n\r\nEz az eszköz nem elég gyors. Kérjük, indítsa újra.";
                    case 13: return "Miðlara:\r\n\r\nÞetta tæki er ekki nógu hratt. Vinsamlegast ræsa hana.";
                    case 14: return "Server:\r\n\r\nQuesto dispositivo non è abbastanza veloce. Si prega, riavviarlo.";
                    case 15: return "Server:\r\n\r\nŠī ierīce nav pietiekami ātri. Lūdzu, restartējiet to.";
                    case 16: return "Serveris:\r\n\r\nŠis prietaisas yra ne pakankamai greitai. Prašome, paleiskite ją iš naujo.";
                    case 17: return "Server:\r\n\r\nDit apparaat is niet snel genoeg. Gelieve, opnieuw starten.";
                    case 18: return "Serwer:\r\n\r\nTo urządzenie nie jest wystarczająco szybkie. Proszę, zrestartuj go.";
                    case 19: return "Servidor:\r\n\r\nEste dispositivo não é rápido o suficiente. Por favor, reinicie-o.";
                    case 20: return "Server:\r\n\r\nToto zariadenie nie je dostatočne rýchly. Prosím, reštartujte ho.";
                    case 21: return "Servidor:\r\n\r\nEste dispositivo no es lo suficientemente rápido. Por favor, reinícielo.";
                    case 22: return "Server:\r\n\r\nDenna enhet är inte snabb nog. Vänligen, starta om den.";
                    case 23: return "เซิร์ฟเวอร์\r\n\r\nอุปกรณ์นี้ไม่เร็วพอ โปรดเริ่มต้นใหม่";
                    case 24: return "Сервер:\r\n\r\nЭто устройство работает недостаточно быстро. Пожалуйста, перезапустите его.";
                    // The parentheses around this literal only group the expression and do not
                    // change the returned text.
                    case 25: return ("服务器\r\n\r\n这个设备还不够快。 请重新启动");
                    case 26: return "サーバ\r\n\r\nこのデバイスは十分に高速ではありません。 再起動してください";
                    case 27: return "섬기는 사람\r\n\r\n이 장치는 충분히 빠르지 않습니다. 다시 시작하십시오";
                    case 0: default: return "Server:\r\n\r\nThis device is not fast enough. Please, restart it.";
                }
            // Id 61: rows 6, 13, 19 and 21 have no case and read Epaulets.
            case 61: //Epaulets
                switch (language) {
                    case 1: return "Еполети";
                    case 2: return "Пагоны";
                    case 3: return "Эполец";
                    case 4: return "Epauety";
                    case 5: return "Naramenice";
                    case 7: return "Pütid";
                    case 8: return "Epaule";
                    case 9: return "Épaulettes";
                    // Rows 10 and 17 share Epauletten.
                    case 10:
                    case 17: return "Epauletten";
                    case 11: return "Επωμίδες";
                    case 12: return "Váll";
                    case 14: return "Spalline";
                    case 15: return "Epaules";
                    case 16: return "Epoetai";
                    case 18: return "Pagony";
                    case 20: return "Náramenníkmi";
                    case 22: return "Epåletter";
                    case 23: return "อินทรธนู";
                    case 24: return "Погоны";
                    case 25: return "护肩";
                    case 26: return "エポレット";
                    case 27: return "견장";
                    case 0: default: return "Epaulets";
                }
            // Id 62: rows 17, 22 and 25 have no case and get Animation through the default.
            case 62: //Animation
                switch (language) {
                    case 1: return "Анімація";
                    case 2: return "Анімацыя";
                    // Rows 3 and 24 share one return.
                    case 3:
                    case 24: return "Анимация";
                    case 4: return "Animace";
                    // Rows 5 and 16 share Animacija.
                    case 5:
                    case 16: return "Animacija";
                    // Rows 6, 9 and 10 return Animation explicitly, the same text as the default.
                    case 6:
                    case 9:
                    case 10: return "Animation";
                    case 7: return "Animatsioon";
                    case 8: return "Animaatio";
                    case 11: return "Κινούμενα σχέδια";
                    case 12: return "Animáció";
                    case 13: return "Teiknimyndir";
                    case 14: return "Animazione";
                    case 15: return "Animācija";
                    case 18: return "Animacja";
                    case 19: return "Animação";
                    case 20: return "Animácia";
                    case 21: return "Animacion";
                    case 23: return "นิเมชั่น";
                    case 26: return "アニメーション";
                    case 27: return "애니메이션";
                    case 0: default: return "Animation";
                }
            // Id 63: rows 6, 9, 10, 19 to 22 and 25 have no case and read Normal.
            case 63: //Нормальный
                switch (language) {
                    case 1: return "Звичайно";
                    case 2: return "Нармально";
                    case 3: return "Қалыпты";
                    case 4: return "Normální";
                    // Rows 5 and 18 share Normalno.
                    case 5:
                    case 18: return "Normalno";
                    case 7: return "Tavaline";
                    case 8: return "Normaali";
                    case 11: return "Κανονική";
                    case 12: return "Normál";
                    case 13: return "Venjulegt";
                    case 14: return "Normale";
                    case 15: return "Normāls";
                    case 16: return "Normalus";
                    case 17: return "Normaal";
                    case 23: return "ปกติ";
                    case 24: return "Нормально";
                    case 26: return "普通です";
                    case 27: return "정상";
                    case 0: default: return "Normal";
                }
            // Id 64: rows 8, 22 and 25 have no case and read Fast.
            case 64: //Fast
                switch (language) {
                    case 1: return "Швидко";
                    case 2: return "Хутка";
                    case 3: return "Жылдам";
                    case 4: return "Rychle";
                    case 5: return "Brzo";
                    case 6: return "Hurtigt";
                    case 7: return "Kiire";
                    case 9: return "Rapide";
                    case 10: return "Schnell";
                    case 11: return "Γρήγορα";
                    case 12: return "Gyors";
                    case 13: return "Hratt";
                    case 14: return "Veloce";
                    case 15: return "Ātri";
                    case 16: return "Greitas";
                    case 17: return "Snel";
                    case 18: return "Szybko";
                    case 19: return "Rápido";
                    case 20: return "Rýchlo";
                    case 21: return "Rapido";
                    case 23: return "รวดเร็ว";
                    case 24: return "Быстро";
                    case 26: return "速いです";
                    case 27: return "빨리";
                    case 0: default: return "Fast";
                }
            // Id 65: every row 1 to 27 has its own sentence.
            case 65: //"Make your opponent a Durak with Epaulets."
                switch (language) {
                    case 1: return "Зроби свого супротивника дураком з погонами.";
                    case 2: return "Зрабіце апаненту Дурань з паганамі.";
                    case 3: return "Қума Сіздің қарсыласы Durak жеткізіңіз.";
                    case 4: return "Udělej svého soupeře Duraku s náramky.";
                    case 5: return "Učinite vaš protivnik Durak s Epaulets.";
                    case 6: return "Gør din modstander en Durak med Epaulets.";
                    case 7: return "Tee oma vastane Euratedega Durak.";
                    case 8: return "Tee vastustajallesi Durak Epauletsilla.";
                    case 9: return "Faites de votre adversaire un Durak avec épaulettes.";
                    case 10: return "Mache deinen Gegner zu einem Durak mit Schulterklappen.";
                    case 11: return "Κάνε τον αντίπαλό σου ένα Durak με Επάνω.";
                    case 12: return "Készítsd el ellenfeled Durak-t Epaulets-el.";
                    case 13: return "Gerðu andstæðing þinn að Durak with Epaulets.";
                    case 14: return "Rendi il tuo avversario un Durak con Epaulets.";
                    case 15: return "Padariet pretinieku Duraku ar Epastiem.";
                    case 16: return "Padarykite savo priešininką Durak su Epaulets.";
                    case 17: return "Maak van je tegenstander een Durak met epauletten.";
                    case 18: return "Spraw, by przeciwnik był Durakiem z pagonami.";
                    case 19: return "Faça seu oponente um Durak com Epaulets.";
                    case 20: return "Urob si svojho súpera Durak s náramkami.";
                    case 21: return "Convierte a tu oponente en Durak con Epaulets.";
                    case 22: return "Gör din motståndare en Durak med Epaulets.";
                    case 23: return "ทำให้ฝ่ายตรงข้าม Durak กับ Epaulets";
                    case 24: return "Сделай соперника Дураком с погонами.";
                    case 25: return "用肩章让你的对手变成杜拉克";
                    case 26: return "あなたの相手をEpauletsでDurakにする";
                    case 27: return "상대방을 Epaulets로 Durak로 만듭니다";
                    case 0: default: return "Make your opponent a Durak with Epaulets.";
                }
            // Id 66: every row 1 to 27 has its own text, framed by ellipses.
            case 66: //waiting...
                switch (language) {
                    case 1: return "... чекаємо гравця...";
                    case 2: return "... чакае гульца...";
                    case 3: return "... ойыншы күтеді...";
                    case 4: return "... očekává hráče...";
                    case 5: return "... očekujući igrača...";
                    case 6: return "... forventer en spiller...";
                    case 7: return "... ootab mängija...";
                    case 8: return "... odottaa pelaajaa...";
                    case 9: return "... attendre un joueur...";
                    case 10: return "... einen spieler erwarten...";
                    case 11: return "... περιμένοντας έναν παίκτη...";
                    case 12: return "... vár egy játékos...";
                    case 13: return "... bíast við leikmanni...";
                    case 14: return "... mi aspetto un giocatore...";
                    case 15: return "... gaida spēlētāju...";
                    case 16: return "... laukia žaidėjo...";
                    case 17: return "... verwacht een speler...";
                    case 18: return "... spodziewałem się gracza...";
                    case 19: return "... esperando um jogador...";
                    case 20: return "... pričakoval igralca...";
                    case 21: return "... esperando un jugador...";
                    case 22: return "... förväntar sig en spelare...";
                    case 23: return "... คาดหวังผู้เล่น...";
                    case 24: return "... ожидаем игрока...";
                    case 25: return "... 期待一个球员...";
                    case 26: return "... プレイヤーを期待する...";
                    case 27: return "... 선수를 기다리고있다...";
                    case 0: default: return "... waiting for another player...";
                }
            // Id 67: every row 1 to 27 has its own sentence.
            case 67: //audioChatAvailable
                switch (language) {
                    case 1: return "Аудіо чат доступний при підключенні за допомогою Bluetooth, WiFi або онлайн.";
                    case 2: return "Аўдыё чат даступны пры падлучэнні з дапамогай Bluetooth, Wi-Fi або праз Інтэрнэт.";
                    case 3: return "Аудио чат bluetooth, WiFi немесе онлайн режимінде қосылу кезінде қол жетімді.";
                    case 4: return "Při připojení k síti Bluetooth, WiFi nebo online je k dispozici zvukový chat.";
                    case 5: return "Audiokat je dostupan kada se povezujete s Bluetoothom, WiFi ili mrežom.";
                    case 6: return "Lydchat er tilgængelig, når du tilslutter med Bluetooth, WiFi eller online.";
                    case 7: return "Audio vestlus on saadaval Bluetoothi, WiFi või võrguga ühendamisel.";
                    case 8: return "Äänikeskustelu on käytettävissä, kun yhdistät Bluetoothin, WiFi: n tai verkossa.";
                    case 9: return "Le chat audio est disponible lors de la connexion avec Bluetooth, WiFi ou en ligne.";
                    case 10: return "Audio-Chat ist verfügbar, wenn Sie eine Verbindung mit Bluetooth, WLAN oder online herstellen.";
                    case 11: return "Η συνομιλία μέσω ήχου είναι διαθέσιμη κατά τη σύνδεση με Bluetooth, WiFi ή online.";
                    case 12: return "Az audio csevegés akkor érhető el, ha Bluetooth-on, WiFi-n vagy interneten keresztül csatlakozik.";
                    case 13: return "Hljóðspjall er í boði þegar þú tengist Bluetooth, WiFi eða á netinu.";
                    case 14: return "La chat audio è disponibile quando ti connetti con bluetooth, WiFi o online.";
                    case 15: return "Audio tērzēšana ir pieejama, savienojot to ar Bluetooth, WiFi vai tiešsaistē.";
                    case 16: return "Garso pokalbis yra prieinamas jungiantis su Bluetooth, WiFi arba internetu.";
                    case 17: return "Audiochat is beschikbaar bij verbinding met bluetooth, WiFi of online.";
                    case 18: return "Czat audio jest dostępny podczas łączenia się przez Bluetooth, Wi-Fi lub online.";
                    case 19: return "Bate-papo de áudio está disponível ao conectar com bluetooth, WiFi ou online.";
                    case 20: return "Zvukový rozhovor je k dispozícii pri pripojení pomocou rozhrania Bluetooth, WiFi alebo online.";
                    case 21: return "El chat de audio está disponible cuando se conecta con Bluetooth, WiFi o en línea.";
                    case 22: return "Ljudchatt är tillgängligt när du ansluter till Bluetooth, WiFi eller online.";
                    case 23: return "การแชทด้วยเสียงสามารถใช้ได้เมื่อเชื่อมต่อกับบลูทู ธ , WiFi หรือออนไลน์";
                    case 24: return "Аудио чат доступен при подключении через Bluetooth, WiFi или онлайн.";
                    case 25: return "使用蓝牙，WiFi或在线连接时可以进行音频聊天。";
                    case 26: return "Bluetooth、WiFi、またはオンラインで接続しているときは、音声チャットを利用できます";
                    case 27: return "블루투스, WiFi 또는 온라인으로 연결할 때 오디오 채팅을 사용할 수 있습니다.";
                    case 0: default: return "Audio chat is available when connecting with bluetooth, WiFi or online.";
                }
            // Id 68: every row 1 to 27 has a case, and most end with a colon.
            case 68: //At the desk
                switch (language) {
                    // Rows 1 and 24 share one return.
                    case 1:
                    case 24: return "За столом:";
                    case 2: return "На стале:";
                    case 3: return "Жұмыс үстелінде:";
                    case 4: return "U stolu:";
                    case 5: return "Na stolu:";
                    case 6: return "Ved skrivebordet:";
                    case 7: return "Laual:";
                    case 8: return "Työpöydällä:";
                    case 9: return "Au bureau:";
                    case 10: return "Am Schreibtisch:";
                    case 11: return "Στο γραφείο:";
                    case 12: return "Az íróasztalnál:";
                    case 13: return "Við borðið:";
                    case 14: return "Alla scrivania:";
                    case 15: return "Pie galda:";
                    case 16: return "Prie stalo:";
                    case 17: return "Aan het bureau:";
                    case 18: return "Na biurku:";
                    case 19: return "Na mesa:";
                    case 20: return "Na stole:";
                    case 21: return "En el escritorio:";
                    case 22: return "Vid skrivbordet:";
                    case 23: return "ที่โต๊ะ";
                    case 25: return "在桌子上";
                    case 26: return "机で";
                    case 27: return "책상에서:";
                    case 0: default: return "At the desk:";
                }
            // Id 69: every row 1 to 27 has a case. Only the English default ends with an
            // exclamation mark.
            case 69: //Permission denied
                switch (language) {
                    case 1: return "У дозволі відмовлено";
                    case 2: return "У доступе адмоўлена";
                    case 3: return "Рұқсат беруден бас тартылды";
                    case 4: return "Přístup odepřen";
                    case 5: return "Dozvola je odbijena";
                    case 6: return "Adgang nægtet";
                    case 7: return "Luba on keelatud";
                    case 8: return "Lupa kielletty";
                    case 9: return "Permission refusée";
                    case 10: return "Zugang verweigert";
                    case 11: return "Η άδεια αρνήθηκε";
                    case 12: return "Hozzáférés megtagadva";
                    case 13: return "Leyfi hafnað";
                    case 14: return "Permesso negato";
                    case 15: return "Atļauja ir liegta";
                    case 16: return "Leidimas nesuteiktas";
                    case 17: return "Geen toestemming";
                    case 18: return "Odmowa zezwolenia";
                    case 19: return "Permissão negada";
                    case 20: return "Prístup zamietnutý";
                    case 21: return "Permiso denegado";
                    case 22: return "Åtkomst nekad";
                    case 23: return "ปฏิเสธการอนุญาต";
                    case 24: return "Доступ запрещен";
                    case 25: return "没有权限";
                    case 26: return "アクセス拒否";
                    case 27: return "권한이 거부되었습니다";
                    case 0: default: return "Permission denied!";
                }
            // Id 70 also supplies the first field name in id 49. Rows 9 and 13 have no case and
            // read Photo.
            case 70: //Photo
                switch (language) {
                    // Rows 1, 3 and 24 share Фото.
                    case 1:
                    case 3:
                    case 24: return "Фото";
                    case 2: return "Фота";
                    // Twelve rows share Foto through this one return: 4 to 7, 10, 14, 15, 17 and
                    // 19 to 22.
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 10:
                    case 14:
                    case 15:
                    case 17:
                    case 19:
                    case 20:
                    case 21:
                    case 22: return "Foto";
                    case 8: return "Valokuva";
                    case 11: return "Φωτογραφία";
                    case 12: return "Fénykép";
                    case 16: return "Nuotrauka";
                    case 18: return "Zdjęcie";
                    case 23: return "ภาพถ่าย";
                    case 25: return "照片";
                    case 26: return "写真";
                    case 27: return "사진";
                    case 0: default: return "Photo";
                }
            // Reached for any id without a case above, that is, below 1 or above 70. String.format
            // with Locale.US keeps the log line's digits in ASCII whatever the device locale; for
            // language 24 and id 99 it reads la_24_ind_99.
            default:
                // unknown string id: report language and id
                AppGlobals.logMessage("La_G", String.format(Locale.US, "la_%d_ind_%d", language, id));
                // Returns the same text as the failure path, so a caller cannot tell an unknown id
                // from a caught exception by the result; only the log tags differ, La_G here and
                // L_G there.
                return "Error";
        }
        } catch (Throwable e) {
            // logError receives the Throwable itself under tag L_G, and nothing is rethrown.
            AppGlobals.logError("L_G", e);
        }
        // Reached only after the catch, since every branch of the switch returns before this line.
        return "Error";
    }

}
