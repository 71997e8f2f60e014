/*
 * Supplies the user-facing text the simulator shows, translated on demand: a caller passes a
 * language name and gets the matching literal back. Every member is static and holds no state, so
 * lookups can run in any order from any screen. Each lookup compares the name exactly against
 * Spanish, Italian, French, German, Russian, Portuguese and Chinese in that order. Anything else
 * falls through to English, including an empty string or a differently cased name. A few lookups
 * also take a number, a duration or an app name and place it where that language's word order puts
 * it.
 */
package com.selrelin.bsboxsim.support;

/**
 * Has no fields, so adding a language means adding a branch to each method; a name without a
 * branch silently shows English rather than failing. A null language name throws
 * NullPointerException at the first comparison, because every equals call is made on the argument
 * rather than on the literal.
 */
public class TextRetriever {

    //region Main screen
    public static String getString_BoxSimulator(String language) {
        // Returns the app's title. The English branch doubles as the fallback, so a name spelled
        // or cased differently, such as "spanish", yields "Box Simulator" rather than an error.
        if (language.equals("Spanish")) return "Simulador de Caja";
        else if (language.equals("Italian")) return "Simulatore di Cassa";
        else if (language.equals("French")) return "Simulateur de Boîte";
        else if (language.equals("German")) return "Boxsimulator";
        else if (language.equals("Russian")) return "Симулятор ящик";
        else if (language.equals("Portuguese")) return "Simulador de Caixa";
        else if (language.equals("Chinese")) return "荒野战斗宝箱模拟器";
        else return "Box Simulator";
    }

    public static String getString_POWER(String language) {
        // Branches are tested top to bottom and the first exact match returns at once. German and
        // the fallback both give "POWER", so German text here is the same as English.
        if (language.equals("Spanish")) return "FUERZA";
        else if (language.equals("Italian")) return "LIVELLO";
        else if (language.equals("French")) return "POUVOIR";
        else if (language.equals("German")) return "POWER";
        else if (language.equals("Russian")) return "СИЛА";
        else if (language.equals("Portuguese")) return "PODER";
        else if (language.equals("Chinese")) return "等级";
        else return "POWER";
    }

    public static String getString_UPGRADE(String language) {
        // Each branch returns a string literal, so two calls with the same language always yield
        // equal text and no new string is built.
        if (language.equals("Spanish")) return "MEJORAR";
        else if (language.equals("Italian")) return "MIGLIORA";
        else if (language.equals("French")) return "AMÉLIORER";
        else if (language.equals("German")) return "UPGRADEN";
        else if (language.equals("Russian")) return "УЛУЧШИТЬ";
        else if (language.equals("Portuguese")) return "MELHORAR";
        else if (language.equals("Chinese")) return "升级";
        else return "UPGRADE";
    }

    public static String getString_UnlockedBrawlers(String language) {
        // Label for the unlocked-brawler count. Italian and German drop the plural "S" that
        // Spanish, French, Portuguese and English keep, so the text width varies with language and
        // layouts must allow for it.
        if (language.equals("Spanish")) return "BRAWLERS";
        else if (language.equals("Italian")) return "BRAWLER";
        else if (language.equals("French")) return "BRAWLERS";
        else if (language.equals("German")) return "BRAWLER";
        else if (language.equals("Russian")) return "БОЙЦЫ";
        else if (language.equals("Portuguese")) return "BRAWLERS";
        else if (language.equals("Chinese")) return "获得英雄";
        else return "BRAWLERS";
    }

    public static String getString_TapTap(String language) {
        // Unlike most labels here this prompt is mixed case and carries its own exclamation marks,
        // including the Spanish opening "¡", so callers should not add punctuation of their own.
        if (language.equals("Spanish")) return "¡Toca aquí!";
        else if (language.equals("Italian")) return "Aprimi!";
        else if (language.equals("French")) return "Touchez pour ouvrir !";
        else if (language.equals("German")) return "Tippe!";
        else if (language.equals("Russian")) return "Жми! Жми!";
        else if (language.equals("Portuguese")) return "Toque aqui!";
        else if (language.equals("Chinese")) return "点我！点我！";
        else return "Tap! Tap!";
    }

    public static String getString_PowerPoints(String language) {
        // The French branch, at 17 characters, is the longest, against 12 for English "POWER
        // POINTS". Keep that spread in mind wherever the label sits in a fixed-width view.
        if (language.equals("Spanish")) return "PUNTOS DE FUERZA";
        else if (language.equals("Italian")) return "PUNTI ENERGIA";
        else if (language.equals("French")) return "POINTS DE POUVOIR";
        else if (language.equals("German")) return "POWERPUNKTE";
        else if (language.equals("Russian")) return "ОЧКИ СИЛЫ";
        else if (language.equals("Portuguese")) return "PONTOS DE PODER";
        else if (language.equals("Chinese")) return "战力能量";
        else return "POWER POINTS";
    }
    //endregion

    //region Treasure screen
    public static String getString_Bonus(String language) {
        // Every branch except French ends with "!", and Spanish also opens with "¡". Callers
        // receive the complete string, so punctuation differences are decided here, not at the
        // call site.
        if (language.equals("Spanish")) return "¡BONUS!";
        else if (language.equals("Italian")) return "BONUS!";
        else if (language.equals("French")) return "BONUS";
        else if (language.equals("German")) return "BONUS!";
        else if (language.equals("Russian")) return "БОНУС!";
        else if (language.equals("Portuguese")) return "BÔNUS!";
        else if (language.equals("Chinese")) return "额外奖励";
        else return "BONUS!";
    }

    public static String getString_Coins(String language) {
        // The German and French branches contain non-ASCII letters (Ü, È). The source must be
        // compiled with an encoding that keeps them, such as UTF-8, or these literals come out
        // garbled.
        if (language.equals("Spanish")) return "MONEDAS";
        else if (language.equals("Italian")) return "MONETE";
        else if (language.equals("French")) return "PIÈCES";
        else if (language.equals("German")) return "MÜNZEN";
        else if (language.equals("Russian")) return "МОНЕТЫ";
        else if (language.equals("Portuguese")) return "MOEDAS";
        else if (language.equals("Chinese")) return "金币";
        else return "COINS";
    }

    public static String getString_Gems(String language) {
        // Spanish and Portuguese both return "GEMAS". Each still has its own branch, because
        // matching is on the language name rather than on the text, so editing one leaves the
        // other untouched.
        if (language.equals("Spanish")) return "GEMAS";
        else if (language.equals("Italian")) return "GEMME";
        else if (language.equals("French")) return "GEMMES";
        else if (language.equals("German")) return "JUWELEN";
        else if (language.equals("Russian")) return "КРИСТАЛЛЫ";
        else if (language.equals("Portuguese")) return "GEMAS";
        else if (language.equals("Chinese")) return "宝石";
        else return "GEMS";
    }

    public static String getString_EventTickets(String language) {
        // Full label, which getString_Tickets shortens by dropping the event wording in each
        // language. An edit to a translation here has a counterpart there.
        if (language.equals("Spanish")) return "TIQUES DE EVENTOS";
        else if (language.equals("Italian")) return "BIGLIETTI DEGLI EVENTI";
        else if (language.equals("French")) return "TICKETS D'ÉVÉNEMENT";
        else if (language.equals("German")) return "EREIGNISTICKETS";
        else if (language.equals("Russian")) return "БИЛЕТЫ СОБЫТИЙ";
        else if (language.equals("Portuguese")) return "INGRESSOS DE EVENTO";
        else if (language.equals("Chinese")) return "活动门票";
        else return "EVENT TICKETS";
    }

    public static String getString_Tickets(String language) {
        // Short form of getString_EventTickets. French and German return the English word
        // unchanged, and an unknown language falls through to the same "TICKETS".
        if (language.equals("Spanish")) return "TIQUES";
        else if (language.equals("Italian")) return "BIGLIETTI";
        else if (language.equals("French")) return "TICKETS";
        else if (language.equals("German")) return "TICKETS";
        else if (language.equals("Russian")) return "БИЛЕТЫ";
        else if (language.equals("Portuguese")) return "INGRESSOS";
        else if (language.equals("Chinese")) return "活动门票";
        else return "TICKETS";
    }

    public static String getString_TokenDoubler(String language) {
        // Spanish and Portuguese return identical text. As elsewhere, a null language throws
        // NullPointerException at the first comparison rather than falling back to English.
        if (language.equals("Spanish")) return "DUPLICADOR DE FICHAS";
        else if (language.equals("Italian")) return "RADDOPPIAGETTONI";
        else if (language.equals("French")) return "DOUBLEUR DE JETONS";
        else if (language.equals("German")) return "MARKENVERDOPPLER";
        else if (language.equals("Russian")) return "УДВОИТЕЛВ ЖЕТОНОВ";
        else if (language.equals("Portuguese")) return "DUPLICADOR DE FICHAS";
        else if (language.equals("Chinese")) return "双倍奖章加成";
        else return "TOKEN DOUBLER";
    }
    //endregion

    //region War chest screens

    //Tokens collection screen

    public static String getString_YouGot(String language) {
        // Every branch ends in a colon, but the Chinese one uses the full-width "：" rather than
        // ":". Any caller that trims or splits on the colon must handle both characters.
        if (language.equals("Spanish")) return "HAS CONSEGUIDO:";
        else if (language.equals("Italian")) return "RICEVI:";
        else if (language.equals("French")) return "VOUS AVEZ OBTENU:";
        else if (language.equals("German")) return "DU ERHÄLTST:";
        else if (language.equals("Russian")) return "ПОЛУЧЕНО:";
        else if (language.equals("Portuguese")) return "VOCÊ GANHOU:";
        else if (language.equals("Chinese")) return "您获得了：";
        else return "YOU GOT:";
    }

    public static String getString_BonusItems(String language) {
        // French writes "OBJET(S) BONUS :" with a space before the colon, while the other branches
        // put the colon directly after the word. Chinese again uses the full-width colon.
        if (language.equals("Spanish")) return "ARTÍCULOS EXTRA:";
        else if (language.equals("Italian")) return "OGGETTI BONUS:";
        else if (language.equals("French")) return "OBJET(S) BONUS :";
        else if (language.equals("German")) return "BONUSGEGENSTÄNDE:";
        else if (language.equals("Russian")) return "БОНУСНЫЕ ПРЕДМЕТЫ:";
        else if (language.equals("Portuguese")) return "ITENS EXTRAS:";
        else if (language.equals("Chinese")) return "额外奖励：";
        else return "BONUS ITEMS:";
    }

    public static String getString_ItemsRemaining(String language) {
        // No count is passed in. The French branch marks optional plurals with "(S)", so one
        // string covers one or many items without a count-dependent lookup.
        if (language.equals("Spanish")) return "ARTÍCULOS RESTANTES:";
        else if (language.equals("Italian")) return "OGGETTI RIMASTI:";
        else if (language.equals("French")) return "OBJET(S) RESTANT(S):";
        else if (language.equals("German")) return "VERBLEIBENDE GEGENSTÄNDE";
        else if (language.equals("Russian")) return "ОСТАЛОСЬ ПРЕДМЕТОВ:";
        else if (language.equals("Portuguese")) return "ITENS RESTANTES:";
        else if (language.equals("Chinese")) return "剩余物品：";
        else return "ITEMS REMAINING:";
    }

    public static String getString_BonusRemaining(String language) {
        // Counterpart of getString_ItemsRemaining for bonuses. Plural handling is fixed in each
        // literal, as in French "BONUS RESTANT(S) :", because the method never sees the number.
        if (language.equals("Spanish")) return "BONUS RESTANTES:";
        else if (language.equals("Italian")) return "BONUS RIMASTI:";
        else if (language.equals("French")) return "BONUS RESTANT(S) :";
        else if (language.equals("German")) return "VERBLEIBENDE BONI:";
        else if (language.equals("Russian")) return "ОСТАЛОСЬ БОНУСОВ:";
        else if (language.equals("Portuguese")) return "BÔNUS RESTANTES:";
        else if (language.equals("Chinese")) return "剩余奖励：";
        else return "BONUSES REMAINING:";
    }

    //Upgrade popup

    public static String getString_UpgradeAvailable(String language) {
        // Sentence-case message, unlike the upper-case labels nearby. The text is returned exactly
        // as written, so any capitalization a screen wants must be applied by the caller.
        if (language.equals("Spanish")) return "¡Mejora disponible!";
        else if (language.equals("Italian")) return "Miglioramento sbloccato!";
        else if (language.equals("French")) return "Amélioration disponible!";
        else if (language.equals("German")) return "Upgrade verfügbar!";
        else if (language.equals("Russian")) return "Можно улудчшить!";
        else if (language.equals("Portuguese")) return "Atualização disponível!";
        else if (language.equals("Chinese")) return "可升级！";
        else return "Upgrade available!";
    }

    //Unlocked popup

    public static String getString_Unlocked(String language) {
        // Each branch includes its own closing exclamation mark, and the Spanish one also opens
        // with "¡". The Chinese branch is the only one that adds a word after the verb.
        if (language.equals("Spanish")) return "¡DESBLOQUEADA!";
        else if (language.equals("Italian")) return "SBLOCCATO!";
        else if (language.equals("French")) return "DÉBLOQUÉ!";
        else if (language.equals("German")) return "ENTSPERRT!";
        else if (language.equals("Russian")) return "РАЗБЛОКИРОВАН!";
        else if (language.equals("Portuguese")) return "DESBLOQUEADA!";
        else if (language.equals("Chinese")) return "已解锁英雄！";
        else return "UNLOCKED!";
    }

    //Rarities screen

    public static String getString_StartingBrawler(String language) {
        // Returns exactly the same strings as the final else branch of getRarityNameFromLanguage.
        // The two stay consistent only if they are edited together.
        if (language.equals("Spanish")) return "BRAWLER INICIAL";
        else if (language.equals("Italian")) return "BRAWLER INIZIALE";
        else if (language.equals("French")) return "PREMIER BRAWLER";
        else if (language.equals("German")) return "ERSTER BRAWLER";
        else if (language.equals("Russian")) return "НАЧАЛЫНЫЙ БОЕЦ";
        else if (language.equals("Portuguese")) return "BRAWLER INICIAL";
        else if (language.equals("Chinese")) return "初始英雄";
        else return "STARTING BRAWLER";
    }

    public static String getString_ThrophyRoadRewardBrawler(String language) {
        // Joins the rarity words with the brawler noun, in an order that differs by language.
        // Spanish, Italian and Portuguese put BRAWLER first; French, German, Russian and English
        // put it last. Each order is written into the literal.
        if (language.equals("Spanish")) return "BRAWLER RECOMPENSA DE TROFEOS";
        else if (language.equals("Italian")) return "BRAWLER PREMIO DEL CAMMINO DEI TROFEI";
        else if (language.equals("French")) return "RÉCOMPENSE DE TROPHÉES BRAWLER";
        else if (language.equals("German")) return "MEILENSTEIN BRAWLER";
        else if (language.equals("Russian")) return "НАГРАДА ПУТИ К СЛАВЕ БОЕЦ";
        else if (language.equals("Portuguese")) return "BRAWLER CAMINHO DE TROFÉUS";
        else if (language.equals("Chinese")) return "荣誉奖励之路英雄";
        else return "THROPHY ROAD REWARD BRAWLER";
    }

    public static String getString_RareBrawler(String language) {
        // Same pattern as the other rarity-plus-brawler labels. The rarity word alone comes from
        // getRarityNameFromLanguage with rarity "Rare", and each method holds its own copy of the
        // translation.
        if (language.equals("Spanish")) return "BRAWLER ESPECIAL";
        else if (language.equals("Italian")) return "BRAWLER RARO";
        else if (language.equals("French")) return "RARE BRAWLER";
        else if (language.equals("German")) return "SELTEN BRAWLER";
        else if (language.equals("Russian")) return "РЕДКИЙ БОЕЦ";
        else if (language.equals("Portuguese")) return "BRAWLER RARO";
        else if (language.equals("Chinese")) return "稀有英雄";
        else return "RARE BRAWLER";
    }

    public static String getString_SuperRareBrawler(String language) {
        // Pairs with the "SuperRare" branch of getRarityNameFromLanguage. For example, Portuguese
        // gives "BRAWLER SUPER-RARO" here and "SUPER-RARO" there, so the two copies must change
        // together.
        if (language.equals("Spanish")) return "BRAWLER SUPERESPECIAL";
        else if (language.equals("Italian")) return "BRAWLER SUPER RARO";
        else if (language.equals("French")) return "SUPER RARE BRAWLER";
        else if (language.equals("German")) return "SUPERSELTEN BRAWLER";
        else if (language.equals("Russian")) return "СВЕРХРЕДКИЙ БОЕЦ";
        else if (language.equals("Portuguese")) return "BRAWLER SUPER-RARO";
        else if (language.equals("Chinese")) return "超稀有英雄";
        else return "SUPER RARE BRAWLER";
    }

    public static String getString_EpicBrawler(String language) {
        // French gives "ÉPIQUE BRAWLER", with the adjective first, while Spanish, Italian and
        // Portuguese give the "BRAWLER ÉPICO" order. Nothing is computed: each order is part of
        // the literal.
        if (language.equals("Spanish")) return "BRAWLER ÉPICO";
        else if (language.equals("Italian")) return "BRAWLER EPICO";
        else if (language.equals("French")) return "ÉPIQUE BRAWLER";
        else if (language.equals("German")) return "EPISCH BRAWLER";
        else if (language.equals("Russian")) return "ЭПИЧЕСКИЙ БОЕЦ";
        else if (language.equals("Portuguese")) return "BRAWLER ÉPICO";
        else if (language.equals("Chinese")) return "史诗英雄";
        else return "EPIC BRAWLER";
    }

    public static String getString_MythicBrawler(String language) {
        // A fixed literal per language, not built from the rarity word.
        // getRarityNameFromLanguage("Mythic", language) returns the adjective without the brawler
        // noun.
        if (language.equals("Spanish")) return "BRAWLER MÍTICO";
        else if (language.equals("Italian")) return "BRAWLER MITICO";
        else if (language.equals("French")) return "MYTHIQUE BRAWLER";
        else if (language.equals("German")) return "MYTHISCH BRAWLER";
        else if (language.equals("Russian")) return "МИФИЧЕСКИЙ БОЕЦ";
        else if (language.equals("Portuguese")) return "BRAWLER MÍTICO";
        else if (language.equals("Chinese")) return "神话英雄";
        else return "MYTHIC BRAWLER";
    }

    public static String getString_LegendaryBrawler(String language) {
        // Spanish and Italian return the identical string "BRAWLER LEGENDARIO". Each language
        // keeps its own branch, so changing one leaves the other as it is.
        if (language.equals("Spanish")) return "BRAWLER LEGENDARIO";
        else if (language.equals("Italian")) return "BRAWLER LEGENDARIO";
        else if (language.equals("French")) return "LÉGENDAIRE BRAWLER";
        else if (language.equals("German")) return "LEGENDÄR BRAWLER";
        else if (language.equals("Russian")) return "ЛЕГЕНДАРНЫЙ БОЕЦ";
        else if (language.equals("Portuguese")) return "BRAWLER LENDÁRIO";
        else if (language.equals("Chinese")) return "传奇英雄";
        else return "LEGENDARY BRAWLER";
    }

    public static String getString_ChromaticBrawler(String language) {
        // Last of the rarity-plus-brawler labels. The "Chromatic" block of
        // getRarityNameFromLanguage carries the same adjectives, such as German "CHROMATISCH",
        // without "BRAWLER".
        if (language.equals("Spanish")) return "BRAWLER CROMÁTICO";
        else if (language.equals("Italian")) return "BRAWLER CROMATICO";
        else if (language.equals("French")) return "CHROMATIQUE BRAWLER";
        else if (language.equals("German")) return "CHROMATISCH BRAWLER";
        else if (language.equals("Russian")) return "ХРОМАТИЧЕСКИЙ БОЕЦ";
        else if (language.equals("Portuguese")) return "BRAWLER CROMÁTICO";
        else if (language.equals("Chinese")) return "流彩英雄";
        else return "CHROMATIC BRAWLER";
    }

    //endregion

    //region Brawler screens

    //Brawler menu
    public static String getString_StarPower(String language) {
        // German returns the single word "STARPOWER" while English keeps two words, so this
        // label's width and wrapping differ by language.
        if (language.equals("Spanish")) return "HABILIDAD ESTELAR";
        else if (language.equals("Italian")) return "ABILITÀ STELLARE";
        else if (language.equals("French")) return "POUVOIR STAR";
        else if (language.equals("German")) return "STARPOWER";
        else if (language.equals("Russian")) return "ЗВЁЗДНАЯ СИЛА";
        else if (language.equals("Portuguese")) return "PODER DE ESTRELA";
        else if (language.equals("Chinese")) return "星徽之力";
        else return "STAR POWER";
    }

    public static String getString_Gadget(String language) {
        // Spanish, Italian, French, German and the fallback all return "GADGET"; only Russian,
        // Portuguese and Chinese differ. A language with no branch therefore also reads "GADGET".
        if (language.equals("Spanish")) return "GADGET";
        else if (language.equals("Italian")) return "GADGET";
        else if (language.equals("French")) return "GADGET";
        else if (language.equals("German")) return "GADGET";
        else if (language.equals("Russian")) return "ГАДЖЕТ";
        else if (language.equals("Portuguese")) return "ACESSÓRIO";
        else if (language.equals("Chinese")) return "随身妙具";
        else return "GADGET";
    }

    //endregion

    public static String getRarityNameFromLanguage(String rarity, String language) {
        if (rarity.equals("Rare")) {
            // Resolves two keys in turn: the rarity picks one of eight blocks, then the language
            // picks a literal inside it. Rarity keys are compared exactly and case-sensitively,
            // and a null rarity throws NullPointerException before the language is looked at.
            // Example: ("Epic", "French") fails the Rare and SuperRare tests, matches "Epic", then
            // returns "ÉPIQUE".
            if (language.equals("Spanish")) return "ESPECIAL";
            else if (language.equals("Italian")) return "RARO";
            else if (language.equals("French")) return "RARE";
            else if (language.equals("German")) return "SELTEN";
            else if (language.equals("Russian")) return "РЕДКИЙ";
            else if (language.equals("Portuguese")) return "RARO";
            else if (language.equals("Chinese")) return "稀有";
            else return "RARE";
        } else if (rarity.equals("SuperRare")) {
            // The key is "SuperRare", with no space or underscore. A caller passing "Super Rare"
            // or "superrare" misses every test and lands in the final else, which returns the
            // starting-brawler text.
            if (language.equals("Spanish")) return "SUPERESPECIAL";
            else if (language.equals("Italian")) return "SUPER RARO";
            else if (language.equals("French")) return "SUPER RARE";
            else if (language.equals("German")) return "SUPERSELTEN";
            else if (language.equals("Russian")) return "СВЕРХРЕДКИЙ";
            else if (language.equals("Portuguese")) return "SUPER-RARO";
            else if (language.equals("Chinese")) return "超稀有";
            else return "SUPER RARE";
        } else if (rarity.equals("Epic")) {
            // The returned words are upper case, like the other labels. Spanish and Portuguese
            // both return "ÉPICO" through separate branches.
            if (language.equals("Spanish")) return "ÉPICO";
            else if (language.equals("Italian")) return "EPICO";
            else if (language.equals("French")) return "ÉPIQUE";
            else if (language.equals("German")) return "EPISCH";
            else if (language.equals("Russian")) return "ЭПИЧЕСКИЙ";
            else if (language.equals("Portuguese")) return "ÉPICO";
            else if (language.equals("Chinese")) return "史诗";
            else return "EPIC";
        } else if (rarity.equals("Mythic")) {
            // Each rarity key is a distinct exact string, so the order of the blocks has no effect
            // on results and they can be reordered freely.
            if (language.equals("Spanish")) return "MÍTICO";
            else if (language.equals("Italian")) return "MITICO";
            else if (language.equals("French")) return "MYTHIQUE";
            else if (language.equals("German")) return "MYTHISCH";
            else if (language.equals("Russian")) return "МИФИЧЕСКИЙ";
            else if (language.equals("Portuguese")) return "MÍTICO";
            else if (language.equals("Chinese")) return "神话";
            else return "MYTHIC";
        } else if (rarity.equals("Legendary")) {
            // Spanish and Italian both return "LEGENDARIO", while Portuguese differs with
            // "LENDÁRIO".
            if (language.equals("Spanish")) return "LEGENDARIO";
            else if (language.equals("Italian")) return "LEGENDARIO";
            else if (language.equals("French")) return "LÉGENDAIRE";
            else if (language.equals("German")) return "LEGENDÄR";
            else if (language.equals("Russian")) return "ЛЕГЕНДАРНЫЙ";
            else if (language.equals("Portuguese")) return "LENDÁRIO";
            else if (language.equals("Chinese")) return "传奇";
            else return "LEGENDARY";
        } else if (rarity.equals("Chromatic")) {
            // Any new rarity key needs its own block above the final else; otherwise it is shown
            // with the starting-brawler text.
            if (language.equals("Spanish")) return "CROMÁTICO";
            else if (language.equals("Italian")) return "CROMATICO";
            else if (language.equals("French")) return "CHROMATIQUE";
            else if (language.equals("German")) return "CHROMATISCH";
            else if (language.equals("Russian")) return "ХРОМАТИЧЕСКИЙ";
            else if (language.equals("Portuguese")) return "CROMÁTICO";
            else if (language.equals("Chinese")) return "流彩";
            else return "CHROMATIC";
        } else if (rarity.equals("TrophyRoadReward")) {
            // Matched by the key "TrophyRoadReward". Each text equals
            // getString_ThrophyRoadRewardBrawler's text without the brawler noun: German
            // "MEILENSTEIN" against "MEILENSTEIN BRAWLER", Chinese "荣誉奖励之路" against "荣誉奖励之路英雄".
            if (language.equals("Spanish")) return "RECOMPENSA DE TROFEOS";
            else if (language.equals("Italian")) return "PREMIO DEL CAMMINO DEI TROFEI";
            else if (language.equals("French")) return "RÉCOMPENSE DE TROPHÉES";
            else if (language.equals("German")) return "MEILENSTEIN";
            else if (language.equals("Russian")) return "НАГРАДА ПУТИ К СЛАВЕ";
            else if (language.equals("Portuguese")) return "CAMINHO DE TROFÉUS";
            else if (language.equals("Chinese")) return "荣誉奖励之路";
            else return "THROPHY ROAD REWARD";
        } else {
            // Catch-all for every other rarity value, including the empty string and any
            // misspelled key. Unlike the tier adjectives above, it returns the full
            // starting-brawler label with the brawler noun, matching getString_StartingBrawler
            // literal for literal.
            if (language.equals("Spanish")) return "BRAWLER INICIAL";
            else if (language.equals("Italian")) return "BRAWLER INIZIALE";
            else if (language.equals("French")) return "PREMIER BRAWLER";
            else if (language.equals("German")) return "ERSTER BRAWLER";
            else if (language.equals("Russian")) return "НАЧАЛЫНЫЙ БОЕЦ";
            else if (language.equals("Portuguese")) return "BRAWLER INICIAL";
            else if (language.equals("Chinese")) return "初始英雄";
            else return "STARTING BRAWLER";
        }
    }

    public static String getString_Select(String language) {
        // Button text whose length ranges from two characters in Chinese through six for English
        // "SELECT" to eleven for Spanish "SELECCIONAR". A fixed-size button must fit all of them.
        if (language.equals("Spanish")) return "SELECCIONAR";
        else if (language.equals("Italian")) return "SELEZIONA";
        else if (language.equals("French")) return "CHOISIR";
        else if (language.equals("German")) return "AUSWÄHLEN";
        else if (language.equals("Russian")) return "ВЫБРАТЬ";
        else if (language.equals("Portuguese")) return "SELECIONAR";
        else if (language.equals("Chinese")) return "选择";
        else return "SELECT";
    }

    public static String getString_PowerLevel(String language) {
        // Italian returns "LIVELLO", the same text getString_POWER gives for Italian. In Italian
        // the two labels read alike, although the other languages tell them apart.
        if (language.equals("Spanish")) return "NIVEL DE FUERZA";
        else if (language.equals("Italian")) return "LIVELLO";
        else if (language.equals("French")) return "NIVEAU DE POUVOIR";
        else if (language.equals("German")) return "POWERLEVEL";
        else if (language.equals("Russian")) return "УРОВЕНЬ СИЛЫ";
        else if (language.equals("Portuguese")) return "NÍVEL DE PODER";
        else if (language.equals("Chinese")) return "战力等级";
        else return "POWER LEVEL";
    }

    //region Statistics screen

    public static String getString_HighestTrophies(String language) {
        // Takes only the language, so any trophy count shown beside this caption is formatted
        // elsewhere.
        if (language.equals("Spanish")) return "MÁXIMO DE TROFEOS";
        else if (language.equals("Italian")) return "RECORD DI TROFEI";
        else if (language.equals("French")) return "MEILLEUR SCORE DE TROPHÉES";
        else if (language.equals("German")) return "MEISTE TROPHÄEN";
        else if (language.equals("Russian")) return "МАКСИМУМ ТРОФЕЕВ";
        else if (language.equals("Portuguese")) return "RECORDE DE TROFÉUS";
        else if (language.equals("Chinese")) return "最高奖杯数";
        else return "HIGHEST TROPHIES";
    }

    public static String getString_CollectedCoins(String language) {
        // Kept as a whole literal rather than built from getString_Coins plus a verb, because word
        // order differs: Spanish "MONEDAS RECOGIDAS" puts the noun first, German "GESAMMELTE
        // MÜNZEN" puts it last.
        if (language.equals("Spanish")) return "MONEDAS RECOGIDAS";
        else if (language.equals("Italian")) return "MONETE RACCOLTE";
        else if (language.equals("French")) return "PIÈCES COLLECTÉES";
        else if (language.equals("German")) return "GESAMMELTE MÜNZEN";
        else if (language.equals("Russian")) return "СОБРАННЫЕ МОНЕТЫ";
        else if (language.equals("Portuguese")) return "MOEDAS COLETADAS";
        else if (language.equals("Chinese")) return "已收集金币";
        else return "COLLECTED COINS";
    }

    public static String getString_CollectedGems(String language) {
        // Mirrors getString_CollectedCoins for gems. For example, Russian returns "СОБРАННЫЕ
        // КРИСТАЛЛЫ", reusing the gem noun from getString_Gems.
        if (language.equals("Spanish")) return "GEMAS RECOGIDAS";
        else if (language.equals("Italian")) return "GEMME RACCOLTE";
        else if (language.equals("French")) return "GEMMES COLLECTÉES";
        else if (language.equals("German")) return "GESAMMELTE JUWELEN";
        else if (language.equals("Russian")) return "СОБРАННЫЕ КРИСТАЛЛЫ";
        else if (language.equals("Portuguese")) return "GEMAS COLETADAS";
        else if (language.equals("Chinese")) return "已收集宝石";
        else return "COLLECTED GEMS";
    }

    public static String getString_TotalBattles(String language) {
        // French and German put "TOTAL" in front ("TOTAL BATAILLES", "TOTAL SCHLACHTEN"), while
        // Spanish and Italian put the adjective after the noun.
        if (language.equals("Spanish")) return "BATALLAS TOTALES";
        else if (language.equals("Italian")) return "BATTAGLIE TOTALI";
        else if (language.equals("French")) return "TOTAL BATAILLES";
        else if (language.equals("German")) return "TOTAL SCHLACHTEN";
        else if (language.equals("Russian")) return "ВСЕГО СРАЖЕНИЙ";
        else if (language.equals("Portuguese")) return "TOTAL DE BATALHAS";
        else if (language.equals("Chinese")) return "战斗总数";
        else return "TOTAL BATTLES";
    }

    public static String getString_3V3Victories(String language) {
        // The team-size marker is written differently per language, as "3 CONTRA 3", "3c3" or "3 x
        // 3". Nothing builds it from numbers; it is fixed text in each branch.
        if (language.equals("Spanish")) return "VICTORIAS 3 CONTRA 3";
        else if (language.equals("Italian")) return "VITTORIE 3 VS 3";
        else if (language.equals("French")) return "VICTOIRES 3c3";
        else if (language.equals("German")) return "3V3-SIEGE";
        else if (language.equals("Russian")) return "ПОБЕД 3 НА 3";
        else if (language.equals("Portuguese")) return "VITÓRIAS 3 x 3";
        else if (language.equals("Chinese")) return "3 VS 3 胜场";
        else return "3V3 VICTORIES";
    }

    public static String getString_ShowdownVictories(String language) {
        // Uses the mode names from getString_Showdown; Portuguese "COMBATE", for example, appears
        // in "VITÓRIAS COMBATE". Renaming the mode in one method calls for the same change in the
        // other.
        if (language.equals("Spanish")) return "VICTORIAS SUPERVIVENCIA";
        else if (language.equals("Italian")) return "VITTORIE SOPRAVVIVENZA";
        else if (language.equals("French")) return "VICTOIRES SURVIVANT";
        else if (language.equals("German")) return "SHOWDOWN SIEGE";
        else if (language.equals("Russian")) return "ПОБЕД СТОЛКНОВЕНИЕ";
        else if (language.equals("Portuguese")) return "VITÓRIAS COMBATE";
        else if (language.equals("Chinese")) return "荒野决斗胜场";
        else return "SHOWDOWN VICTORIES";
    }

    public static String getString_TotalSmallBox(String language) {
        // Total caption for the basic box. Its box name matches getString_SmallBox, for example
        // French "BOÎTE BRAWL" inside "TOTAL BOÎTE BRAWL".
        if (language.equals("Spanish")) return "CAJA BRAWL TOTALES";
        else if (language.equals("Italian")) return "CASSA BRAWL TOTALI";
        else if (language.equals("French")) return "TOTAL BOÎTE BRAWL";
        else if (language.equals("German")) return "TOTAL BRAWLBOX";
        else if (language.equals("Russian")) return "ВСЕГО ЯЩИК";
        else if (language.equals("Portuguese")) return "TOTAL CAIXA BRAWL";
        else if (language.equals("Chinese")) return "乱斗宝箱总数";
        else return "TOTAL BRAWL BOX";
    }

    public static String getString_TotalBigBox(String language) {
        // Same structure as getString_TotalSmallBox, with the big-box name from getString_BigBox
        // written into each literal rather than concatenated.
        if (language.equals("Spanish")) return "CAJA GRANDE TOTALES";
        else if (language.equals("Italian")) return "CASSA ENORME TOTALI";
        else if (language.equals("French")) return "TOTAL GROSSE BOÎTE";
        else if (language.equals("German")) return "TOTAL GROSSE BOX";
        else if (language.equals("Russian")) return "ВСЕГО БОЛЬШОЙ ЯЩИК";
        else if (language.equals("Portuguese")) return "TOTAL CAIXA GRANDE";
        else if (language.equals("Chinese")) return "大型宝箱总数";
        else return "TOTAL BIG BOX";
    }

    public static String getString_TotalMegaBox(String language) {
        // Pairs with getString_MegaBox. Spanish and Italian append their total word after the box
        // name, while French, German, Russian, Portuguese and English put "TOTAL" or its
        // equivalent first.
        if (language.equals("Spanish")) return "MEGACAJA TOTALES";
        else if (language.equals("Italian")) return "MEGA CASSA TOTALI";
        else if (language.equals("French")) return "TOTAL MÉGABOÎTE";
        else if (language.equals("German")) return "TOTAL MEGABOX";
        else if (language.equals("Russian")) return "ВСЕГО МЕГАЯЩИК";
        else if (language.equals("Portuguese")) return "TOTAL MEGACAIXA";
        else if (language.equals("Chinese")) return "超级宝箱总数";
        else return "TOTAL MEGA BOX";
    }

    public static String getString_SmallBox(String language) {
        // German returns "BRAWL BOX" as two words here, while getString_TotalSmallBox writes
        // "BRAWLBOX" for German. The two methods are not derived from each other.
        if (language.equals("Spanish")) return "CAJA BRAWL";
        else if (language.equals("Italian")) return "CASSA BRAWL";
        else if (language.equals("French")) return "BOÎTE BRAWL";
        else if (language.equals("German")) return "BRAWL BOX";
        else if (language.equals("Russian")) return "ЯЩИК";
        else if (language.equals("Portuguese")) return "CAIXA BRAWL";
        else if (language.equals("Chinese")) return "乱斗宝箱";
        else return "BRAWL BOX";
    }

    public static String getString_BigBox(String language) {
        // Returns the whole box name per language. Russian "БОЛЬШОЙ ЯЩИК" shares its noun with the
        // "ЯЩИК" that getString_SmallBox returns.
        if (language.equals("Spanish")) return "CAJA GRANDE";
        else if (language.equals("Italian")) return "CASSA ENORME";
        else if (language.equals("French")) return "GROSSE BOÎTE";
        else if (language.equals("German")) return "GROSSE BOX";
        else if (language.equals("Russian")) return "БОЛЬШОЙ ЯЩИК";
        else if (language.equals("Portuguese")) return "CAIXA GRANDE";
        else if (language.equals("Chinese")) return "大型宝箱";
        else return "BIG BOX";
    }

    public static String getString_MegaBox(String language) {
        // Italian keeps "MEGA" as a separate word, while Spanish, French, Portuguese and German
        // fuse it into one word. That difference exists only in these literals.
        if (language.equals("Spanish")) return "MEGACAJA";
        else if (language.equals("Italian")) return "MEGA CASSA";
        else if (language.equals("French")) return "MÉGABOÎTE";
        else if (language.equals("German")) return "MEGABOX";
        else if (language.equals("Russian")) return "МЕГАЯЩИК";
        else if (language.equals("Portuguese")) return "MEGACAIXA";
        else if (language.equals("Chinese")) return "超级宝箱";
        else return "MEGA BOX";
    }

    public static String getString_GemGrab(String language) {
        // Game-mode name. Every mode name in this region follows the same seven-language chain,
        // and the English fallback doubles as the text for any unrecognised language.
        if (language.equals("Spanish")) return "ATRAPAGEMAS";
        else if (language.equals("Italian")) return "ARRAFFAGEMME";
        else if (language.equals("French")) return "RAZZIA DE GEMMES";
        else if (language.equals("German")) return "JUWELENJAGD";
        else if (language.equals("Russian")) return "ЗАХВАТ КРИСТАЛЛОВ";
        else if (language.equals("Portuguese")) return "PIQUE-GEMA";
        else if (language.equals("Chinese")) return "宝石争霸";
        else return "GEM GRAB";
    }

    public static String getString_BrawlBall(String language) {
        // French and German both return "BRAWLBALL" as one word, while English and Spanish use two
        // words.
        if (language.equals("Spanish")) return "BALÓN BRAWL";
        else if (language.equals("Italian")) return "FOOTBRAWL";
        else if (language.equals("French")) return "BRAWLBALL";
        else if (language.equals("German")) return "BRAWLBALL";
        else if (language.equals("Russian")) return "БРОУЛБОЛ";
        else if (language.equals("Portuguese")) return "FUTE-BRAWL";
        else if (language.equals("Chinese")) return "乱斗足球";
        else return "BRAWL BALL";
    }

    public static String getString_Showdown(String language) {
        // Solo mode name, which getString_DuoShowdown repeats as a stem in most languages, such as
        // Spanish "SUPERVIVENCIA (DÚO)".
        if (language.equals("Spanish")) return "SUPERVIVENCIA";
        else if (language.equals("Italian")) return "SOPRAVVIVENZA";
        else if (language.equals("French")) return "SURVIVANT";
        else if (language.equals("German")) return "SHOWDOWN";
        else if (language.equals("Russian")) return "СТОЛКНОВЕНИЕ";
        else if (language.equals("Portuguese")) return "COMBATE";
        else if (language.equals("Chinese")) return "荒野决斗";
        else return "SHOWDOWN";
    }

    public static String getString_DuoShowdown(String language) {
        // The duo marker is placed differently per language: in parentheses for Spanish and
        // Italian, as a prefix for German, as a trailing word for French. This text therefore
        // cannot be built from getString_Showdown plus a suffix.
        if (language.equals("Spanish")) return "SUPERVIVENCIA (DÚO)";
        else if (language.equals("Italian")) return "SOPRAVVIVENZA (IN DUE)";
        else if (language.equals("French")) return "SURVIVANT DUO";
        else if (language.equals("German")) return "DUO-SHOWDOWN";
        else if (language.equals("Russian")) return "ПАРНОЕ СТОЛКНОВЕНИЕ";
        else if (language.equals("Portuguese")) return "COMBATE DUPLO";
        else if (language.equals("Chinese")) return "双人荒野决斗";
        else return "DUO SHOWDOWN";
    }

    public static String getString_Bounty(String language) {
        // Several branches use a mode name that does not follow the English word, for example
        // French "PRIME". The lookup is still by language name only.
        if (language.equals("Spanish")) return "CAZA ESTELAR";
        else if (language.equals("Italian")) return "RICERCATI";
        else if (language.equals("French")) return "PRIME";
        else if (language.equals("German")) return "KOPFGELDJAGD";
        else if (language.equals("Russian")) return "НАГРАДА ЗА ПОИМКУ";
        else if (language.equals("Portuguese")) return "CAÇA-ESTRELAS";
        else if (language.equals("Chinese")) return "赏金猎人";
        else return "BOUNTY";
    }

    public static String getString_Siege(String language) {
        // Compares with String.equals alone, so a name with a trailing space such as "Spanish "
        // matches no branch and returns "SIEGE".
        if (language.equals("Spanish")) return "ASEDIO";
        else if (language.equals("Italian")) return "ASSEDIO";
        else if (language.equals("French")) return "SIÈGE";
        else if (language.equals("German")) return "BELAGERUNG";
        else if (language.equals("Russian")) return "ОСАДА";
        else if (language.equals("Portuguese")) return "ENCURRALADO";
        else if (language.equals("Chinese")) return "机甲攻坚战";
        else return "SIEGE";
    }

    public static String getString_Heist(String language) {
        // The first matching branch returns at once, so at most seven comparisons run before the
        // English fallback is reached.
        if (language.equals("Spanish")) return "ATRACO";
        else if (language.equals("Italian")) return "RAPINA";
        else if (language.equals("French")) return "BRAQUAGE";
        else if (language.equals("German")) return "TRESORRAUB";
        else if (language.equals("Russian")) return "ОГРАБЛЕНИЕ";
        else if (language.equals("Portuguese")) return "ROUBO";
        else if (language.equals("Chinese")) return "金库攻防";
        else return "HEIST";
    }

    public static String getString_RoboRumble(String language) {
        // Portuguese "CAOS CIBERNÉTICO" is sixteen characters, against eleven for English "ROBO
        // RUMBLE", one of the wider spreads among the mode names.
        if (language.equals("Spanish")) return "PELEA ROBÓTICA";
        else if (language.equals("Italian")) return "ROBOASSALTO";
        else if (language.equals("French")) return "ROBOTS À GOGO";
        else if (language.equals("German")) return "ROBORUMBLE";
        else if (language.equals("Russian")) return "РОБОРУБКА";
        else if (language.equals("Portuguese")) return "CAOS CIBERNÉTICO";
        else if (language.equals("Chinese")) return "机甲入侵";
        else return "ROBO RUMBLE";
    }

    public static String getString_BigGame(String language) {
        if (language.equals("Spanish")) return "MEGABRAWL";
        else if (language.equals("Italian")) return "PEZZO GROSSO";
        else if (language.equals("French")) return "COMBAT DE GÉANT";
        else if (language.equals("German")) return "ALLE GEGEN EINEN";
        else if (language.equals("Russian")) return "БОЛЬШАЯ ИГРА";
        else if (language.equals("Portuguese")) return "TODOS CONTRA UM";
        else if (language.equals("Chinese")) return "天选之战";
        else return "BIG GAME";
    }

    public static String getString_PresentPlunder(String language) {
        // A fixed literal per language. Nothing here decides when the mode is offered; the method
        // only supplies its name.
        if (language.equals("Spanish")) return "ROBO DE REGALOS";
        else if (language.equals("Italian")) return "RUBAREGALI";
        else if (language.equals("French")) return "RUÉE SUR LES CADEAUX";
        else if (language.equals("German")) return "GESCHENKERAUB";
        else if (language.equals("Russian")) return "КРАЖА ПОДАРКОВ";
        else if (language.equals("Portuguese")) return "AMIGO ROUBADO";
        else if (language.equals("Chinese")) return "夺礼奇兵";
        else return "PRESENT PLUNDER";
    }

    public static String getString_Takedown(String language) {
        // German and the fallback both return "TAKEDOWN", so German and unmatched languages
        // produce the same text.
        if (language.equals("Spanish")) return "ANIQUILACIÓN";
        else if (language.equals("Italian")) return "CACCIA AL BOSS";
        else if (language.equals("French")) return "CIBLAGE";
        else if (language.equals("German")) return "TAKEDOWN";
        else if (language.equals("Russian")) return "ПЕРЕХВАТ";
        else if (language.equals("Portuguese")) return "DERRUBAR";
        else if (language.equals("Chinese")) return "围攻首领";
        else return "TAKEDOWN";
    }

    public static String getString_HotZone(String language) {
        // German "HOTZONE" fuses the two words, while the fallback keeps them apart as "HOT ZONE".
        if (language.equals("Spanish")) return "ZONA RESTRINGIDA";
        else if (language.equals("Italian")) return "DOMINIO";
        else if (language.equals("French")) return "ZONE RÉSERVÉE";
        else if (language.equals("German")) return "HOTZONE";
        else if (language.equals("Russian")) return "ГОРЯЧАЯ ЗОНА";
        else if (language.equals("Portuguese")) return "ZONA ESTRATÉGICA";
        else if (language.equals("Chinese")) return "热区争夺";
        else return "HOT ZONE";
    }

    public static String getString_ChooseEvent(String language) {
        // Returns a whole phrase per language and takes no mode argument, since each mode name
        // comes from its own method.
        if (language.equals("Spanish")) return "ELEGIR EVENTO";
        else if (language.equals("Italian")) return "SCEGLI EVENTO";
        else if (language.equals("French")) return "CHOIX DE L'ÉVÉNEMENT";
        else if (language.equals("German")) return "EREIGNIS WÄHLEN";
        else if (language.equals("Russian")) return "ВЫБЕРИ СОБЫТИЕ";
        else if (language.equals("Portuguese")) return "ESCOLHA UM EVENTO";
        else if (language.equals("Chinese")) return "选自活动";
        else return "CHOOSE EVENT";
    }
    //endregion

    //region Settings screen

    public static String getString_PlayerName(String language) {
        // Branches may shorten the phrase: German gives "NAME" where English gives "PLAYER NAME",
        // and Russian "ИМЯ" is the shortest at three letters.
        if (language.equals("Spanish")) return "NOMBRE";
        else if (language.equals("Italian")) return "NOME";
        else if (language.equals("French")) return "PRÉNOM";
        else if (language.equals("German")) return "NAME";
        else if (language.equals("Russian")) return "ИМЯ";
        else if (language.equals("Portuguese")) return "NOME";
        else if (language.equals("Chinese")) return "玩家名称";
        else return "PLAYER NAME";
    }

    public static String getString_ChangeName(String language) {
        // Upper-case button text, unlike the sentence-case prompts getString_PleaseEnterYourName
        // and getString_PlayerNameCannotBeEmpty that follow.
        if (language.equals("Spanish")) return "CAMBIAR NOMBRE";
        else if (language.equals("Italian")) return "CAMBIA NOME";
        else if (language.equals("French")) return "CHANGER DE NOM";
        else if (language.equals("German")) return "NAMEN ÄNDERN";
        else if (language.equals("Russian")) return "ИЗМЕНИТЬ ИМЯ";
        else if (language.equals("Portuguese")) return "ALTERAR NOME";
        else if (language.equals("Chinese")) return "更改名称";
        else return "CHANGE NAME";
    }

    public static String getString_PleaseEnterYourName(String language) {
        // A full sentence with its own closing "!", plus the opening "¡" in Spanish. The Spanish
        // branch also has a comma after "Por favor", so the text is meant to be shown whole.
        if (language.equals("Spanish")) return "¡Por favor, escriba su nombre!";
        else if (language.equals("Italian")) return "Per favore inserisci il tuo nome!";
        else if (language.equals("French")) return "S'il vous plaît entrez votre nom!";
        else if (language.equals("German")) return "Bitte geben Sie Ihren Namen ein!";
        else if (language.equals("Russian")) return "Пожалуйста, введите Ваше имя!";
        else if (language.equals("Portuguese")) return "Por favor, insira seu nome!";
        else if (language.equals("Chinese")) return "请输入您的名字！";
        else return "Please enter your name!";
    }

    public static String getString_PlayerNameCannotBeEmpty(String language) {
        // Supplies wording only and decides nothing about whether a name is empty; that check has
        // to happen in the calling code.
        if (language.equals("Spanish")) return "El nombre no puede estar vacío";
        else if (language.equals("Italian")) return "Il nome non può essere vuoto";
        else if (language.equals("French")) return "Le nom ne peut pas être vide";
        else if (language.equals("German")) return "Name kann nicht leer sein";
        else if (language.equals("Russian")) return "Имя не может быть пустым";
        else if (language.equals("Portuguese")) return "O nome não pode estar vazio";
        else if (language.equals("Chinese")) return "玩家名称不能为空";
        else return "Player name cannot be empty";
    }

    public static String getString_Okay(String language) {
        // Italian, Russian and Portuguese return "OK", German and the fallback return "OKAY", and
        // French returns "O.K.". A caller that compares the returned text against a fixed word
        // would get different results per language.
        if (language.equals("Spanish")) return "VALE";
        else if (language.equals("Italian")) return "OK";
        else if (language.equals("French")) return "O.K.";
        else if (language.equals("German")) return "OKAY";
        else if (language.equals("Russian")) return "OK";
        else if (language.equals("Portuguese")) return "OK";
        else if (language.equals("Chinese")) return "确定";
        else return "OKAY";
    }

    public static String getString_FeedbackOnApp(String language, String appName) {
        // Appends appName to the localized prefix in every branch. Because this is string
        // concatenation, a null appName gives text ending in "null" rather than an exception.
        // Example: ("German", "Box Simulator") returns "Kommentar für Box Simulator". Chinese
        // joins with an en dash, "反馈 – " followed by the name.
        if (language.equals("Spanish")) return "Comentario sobre " + appName;
        else if (language.equals("Italian")) return "Commenta il " + appName;
        else if (language.equals("French")) return "Commentaires sur " + appName;
        else if (language.equals("German")) return "Kommentar für " + appName;
        else if (language.equals("Russian")) return "Комментарий на " + appName;
        else if (language.equals("Portuguese")) return "Comente sobre " + appName;
        else if (language.equals("Chinese")) return "反馈 – " + appName;
        else return "Feedback on " + appName;
    }

    public static String getString_ThereAreNoEmailClientInstalled(String language) {
        // The Chinese branch contains two sentences where the others have one, so its message is
        // longer than the English.
        if (language.equals("Spanish")) return "No hay ningún cliente de correo electrónico instalado.";
        else if (language.equals("Italian")) return "Non ci sono client di posta elettronica installato.";
        else if (language.equals("French")) return "Aucun client de messagerie n'est installé.";
        else if (language.equals("German")) return "Es ist kein E-Mail-Client installiert.";
        else if (language.equals("Russian")) return "Там нет почтового клиента установлен.";
        else if (language.equals("Portuguese")) return "Não há nenhum cliente de e-mail instalado.";
        else if (language.equals("Chinese")) return "找不到任何电子邮件应用。无法发送反馈。";
        else return "There are no email client installed.";
    }

    public static String getString_FailedToOpenAppMarket(String language) {
        // English and Chinese end with a full stop, while the other branches do not. Each text is
        // returned as written, without added punctuation.
        if (language.equals("Spanish")) return "Error al abrir el mercado de aplicaciones";
        else if (language.equals("Italian")) return "Errore apertura del mercato app";
        else if (language.equals("French")) return "Impossible d'ouvrir le marché des applications";
        else if (language.equals("German")) return "Der App-Markt konnte nicht geöffnet werden";
        else if (language.equals("Russian")) return "Не удалось открыть приложение рынок";
        else if (language.equals("Portuguese")) return "Falha ao abrir o mercado de aplicativos";
        else if (language.equals("Chinese")) return "无法打开应用市场。";
        else return "Failed to open app market.";
    }
    //endregion

    //region Battle results screen

    public static String getString_Victory(String language) {
        // Paired with getString_Defeat, which has the same seven branches. The caller chooses
        // which of the two to show; nothing here does.
        if (language.equals("Spanish")) return "VICTORIA";
        else if (language.equals("Italian")) return "VITTORIA";
        else if (language.equals("French")) return "VICTOIRE";
        else if (language.equals("German")) return "SIEG";
        else if (language.equals("Russian")) return "ПОБЕДА";
        else if (language.equals("Portuguese")) return "VITÓRIA";
        else if (language.equals("Chinese")) return "胜利";
        else return "VICTORY";
    }

    public static String getString_Defeat(String language) {
        // Spanish and Portuguese return the same word "DERROTA" through separate branches.
        if (language.equals("Spanish")) return "DERROTA";
        else if (language.equals("Italian")) return "SCONFITTA";
        else if (language.equals("French")) return "DÉFAITE";
        else if (language.equals("German")) return "NIEDERLAGE";
        else if (language.equals("Russian")) return "ПОРАЖЕНИЕ";
        else if (language.equals("Portuguese")) return "DERROTA";
        else if (language.equals("Chinese")) return "战败";
        else return "DEFEAT";
    }

    public static String getString_RankWithNumber(String language, int rank) {
        // Inserts rank where each language places it: after "PUESTO " in Spanish, before ".PLATZ"
        // in German, between "第" and "名" in Chinese. For rank 3, English gives "RANK 3", German
        // "3.PLATZ" and Italian "POSIZ.:3" with no space. The int is turned into text by
        // concatenation with no range check, so 0 or negative values appear as given, e.g. "RANK
        // -1".
        if (language.equals("Spanish")) return "PUESTO " + rank;
        else if (language.equals("Italian")) return "POSIZ.:" + rank;
        else if (language.equals("French")) return "RANG " + rank;
        else if (language.equals("German")) return rank + ".PLATZ";
        else if (language.equals("Russian")) return "МЕСТО: " + rank;
        else if (language.equals("Portuguese")) return "CLASSIFICAÇÃO " + rank;
        else if (language.equals("Chinese")) return "第" + rank + "名";
        else return "RANK " + rank;
    }

    public static String getString_TokenRewards(String language) {
        // French writes the phrase as "RÉCOMPENSE : JETONS", with a spaced colon that is a fixed
        // part of the literal.
        if (language.equals("Spanish")) return "FICHAS DE RECOMPENSA";
        else if (language.equals("Italian")) return "GETTONI RICEVUTI";
        else if (language.equals("French")) return "RÉCOMPENSE : JETONS";
        else if (language.equals("German")) return "MARKENBELOHNUNGEN";
        else if (language.equals("Russian")) return "ЖЕТОНЫ В НАГРАДУ";
        else if (language.equals("Portuguese")) return "RECOMPENSAS EM FICHAS";
        else if (language.equals("Chinese")) return "奖章奖励";
        else return "TOKEN REWARDS";
    }

    //endregion

    //region More stuff

    public static String getString_Exit(String language) {
        // Every branch returns upper case. German "VERLASSEN" is the longest at nine letters,
        // against four for English "EXIT".
        if (language.equals("Spanish")) return "SALIR";
        else if (language.equals("Italian")) return "ESCI";
        else if (language.equals("French")) return "QUITTER";
        else if (language.equals("German")) return "VERLASSEN";
        else if (language.equals("Russian")) return "ВЫЙТИ";
        else if (language.equals("Portuguese")) return "SAIR";
        else if (language.equals("Chinese")) return "退出";
        else return "EXIT";
    }

    public static String getString_BattleResults(String language) {
        // Spanish, Italian, French, German, Russian and Portuguese return a single results word,
        // while English and Chinese keep the battle wording, so the text is shorter in those six.
        if (language.equals("Spanish")) return "RESULTADOS";
        else if (language.equals("Italian")) return "RISULTATI";
        else if (language.equals("French")) return "RÉSULTATS";
        else if (language.equals("German")) return "ERGEBNISSE";
        else if (language.equals("Russian")) return "РЕЗУЛЬТАТЫ";
        else if (language.equals("Portuguese")) return "RESULTADOS";
        else if (language.equals("Chinese")) return "战斗结果";
        else return "BATTLE RESULTS";
    }

    public static String getString_Battling(String language) {
        // German returns the verb form "BRAWLT" rather than a word-for-word translation, and it is
        // returned as is.
        if (language.equals("Spanish")) return "LUCHANDO";
        else if (language.equals("Italian")) return "IN BATTAGLIA";
        else if (language.equals("French")) return "EN COMBAT";
        else if (language.equals("German")) return "BRAWLT";
        else if (language.equals("Russian")) return "БОЙ";
        else if (language.equals("Portuguese")) return "LUTANDO";
        else if (language.equals("Chinese")) return "对战中";
        else return "BATTLING";
    }

    public static String getString_Play(String language) {
        // As in every method here, an empty language string matches no branch, so this one returns
        // the English "PLAY".
        if (language.equals("Spanish")) return "JUGAR";
        else if (language.equals("Italian")) return "GIOCA";
        else if (language.equals("French")) return "JOUER";
        else if (language.equals("German")) return "SPIELEN";
        else if (language.equals("Russian")) return "ИГРАТЬ";
        else if (language.equals("Portuguese")) return "JOGAR";
        else if (language.equals("Chinese")) return "对战";
        else return "PLAY";
    }

    public static String getString_RewardsWithNumber(String language, int number) {
        // Most branches append the number after an "x". Portuguese writes "Recompensas: 5"
        // instead, and Chinese puts the number first, giving "5倍奖励" for 5. Concatenation renders
        // any int, so 0 gives "Rewards x0" with no guard.
        if (language.equals("Spanish")) return "Recompensas x" + number;
        else if (language.equals("Italian")) return "Premi x" + number;
        else if (language.equals("French")) return "Récompenses x" + number;
        else if (language.equals("German")) return "Belohnungen x" + number;
        else if (language.equals("Russian")) return "Награда x" + number;
        else if (language.equals("Portuguese")) return "Recompensas: " + number;
        else if (language.equals("Chinese")) return number + "倍奖励";
        else return "Rewards x" + number;
    }

    public static String getString_SurvivedFor(String language, String time) {
        // Embeds time exactly as given, without formatting it, so the caller chooses its layout.
        // German puts it first: ("German", "1:30") gives "1:30 lang überlebt", while English gives
        // "Survived for 1:30". A null time is printed as "null".
        if (language.equals("Spanish")) return "Has sobrevivido durante " + time;
        else if (language.equals("Italian")) return "In vita per " + time;
        else if (language.equals("French")) return "A survécu pendant " + time;
        else if (language.equals("German")) return time + " lang überlebt";
        else if (language.equals("Russian")) return "Время выживания: " + time;
        else if (language.equals("Portuguese")) return "Sobreviveu por " + time;
        else if (language.equals("Chinese")) return "存活时间 : " + time;
        else return "Survived for " + time;
    }

    public static String getString_TokensRemaining(String language) {
        // Every branch ends with a colon, the full-width "：" in Chinese. German abbreviates to
        // "Verbl." to keep the text short.
        if (language.equals("Spanish")) return "Fichas restantes:";
        else if (language.equals("Italian")) return "Gettoni rimasti:";
        else if (language.equals("French")) return "Jetons restants:";
        else if (language.equals("German")) return "Verbl. Marken:";
        else if (language.equals("Russian")) return "Ещё жетонов:";
        else if (language.equals("Portuguese")) return "Fichas restantes:";
        else if (language.equals("Chinese")) return "剩余奖章：";
        else return "Tokens remaining:";
    }



    //region Shop screen

    public static String getString_Shop(String language) {
        // German and the fallback both return "SHOP".
        if (language.equals("Spanish")) return "TIENDA";
        else if (language.equals("Italian")) return "NEGOZIO";
        else if (language.equals("French")) return "MAGASIN";
        else if (language.equals("German")) return "SHOP";
        else if (language.equals("Russian")) return "МАГАЗИН";
        else if (language.equals("Portuguese")) return "LOJA";
        else if (language.equals("Chinese")) return "商店";
        else return "SHOP";
    }

    public static String getString_InsufficientCoins(String language) {
        // First of four insufficient-resource messages with the same shape, each a fixed literal.
        // The resource word matches getString_Coins, e.g. Russian "МОНЕТЫ".
        if (language.equals("Spanish")) return "MONEDAS INSUFICIENTE";
        else if (language.equals("Italian")) return "MONETE INSUFFICIENTE";
        else if (language.equals("French")) return "PIÈCES INSUFFISANT";
        else if (language.equals("German")) return "UNZUREICHENDES MÜNZEN";
        else if (language.equals("Russian")) return "НЕДОСТАТОЧНОЕ МОНЕТЫ";
        else if (language.equals("Portuguese")) return "MOEDAS INSUFICIENTE";
        else if (language.equals("Chinese")) return "金币不足";
        else return "INSUFFICIENT COINS";
    }

    public static String getString_InsufficientGems(String language) {
        // Same shape as getString_InsufficientCoins, with the gem noun. No amount is passed, so
        // the message does not say how many gems are missing.
        if (language.equals("Spanish")) return "GEMAS INSUFICIENTE";
        else if (language.equals("Italian")) return "GEMME INSUFFICIENTE";
        else if (language.equals("French")) return "GEMMES INSUFFISANT";
        else if (language.equals("German")) return "UNZUREICHENDES JUWELEN";
        else if (language.equals("Russian")) return "НЕДОСТАТОЧНОЕ КРИСТАЛЛЫ";
        else if (language.equals("Portuguese")) return "GEMAS INSUFICIENTE";
        else if (language.equals("Chinese")) return "宝石不足";
        else return "INSUFFICIENT GEMS";
    }

    public static String getString_InsufficientTickets(String language) {
        // Uses the short ticket noun from getString_Tickets, for example Portuguese "INGRESSOS
        // INSUFICIENTE".
        if (language.equals("Spanish")) return "TIQUES INSUFICIENTE";
        else if (language.equals("Italian")) return "BIGLIETTI INSUFFICIENTE";
        else if (language.equals("French")) return "TICKETS INSUFFISANT";
        else if (language.equals("German")) return "UNZUREICHENDES TICKETS";
        else if (language.equals("Russian")) return "НЕДОСТАТОЧНОЕ БИЛЕТЫ";
        else if (language.equals("Portuguese")) return "INGRESSOS INSUFICIENTE";
        else if (language.equals("Chinese")) return "活动门票不足";
        else return "INSUFFICIENT TICKETS";
    }

    public static String getString_InsufficientTokens(String language) {
        // In most languages the token word matches the one in getString_TokenDoubler, such as
        // Spanish "FICHAS" and French "JETONS".
        if (language.equals("Spanish")) return "FICHAS INSUFICIENTE";
        else if (language.equals("Italian")) return "GETTONI INSUFFICIENTE";
        else if (language.equals("French")) return "JETONS INSUFFISANT";
        else if (language.equals("German")) return "UNZUREICHENDES MARKEN";
        else if (language.equals("Russian")) return "НЕДОСТАТОЧНОЕ ЖЕТОНОВ";
        else if (language.equals("Portuguese")) return "FICHAS INSUFICIENTE";
        else if (language.equals("Chinese")) return "奖章不足";
        else return "INSUFFICIENT TOKENS";
    }
    //endregion

    public static String getString_NewRewardsIn(String language, String time) {
        // Appends time at the end in every branch. Most branches put ": " before it, giving
        // English "New rewards in: 2h" for "2h", while Spanish and Russian use only a space.
        if (language.equals("Spanish")) return "Recompensas neuvo dentro de " + time;
        else if (language.equals("Italian")) return "Neovo premi tra: " + time;
        else if (language.equals("French")) return "Nouveau dans: " + time;
        else if (language.equals("German")) return "Neues Belohnungen in: " + time;
        else if (language.equals("Russian")) return "До нового награда " + time;
        else if (language.equals("Portuguese")) return "Novo eecompensas em: " + time;
        else if (language.equals("Chinese")) return "奖励刷新: " + time;
        else return "New rewards in: " + time;
    }

    public static String getString_VideoRewards(String language) {
        // Only English and Chinese mention video; the other branches return a plain rewards word,
        // some singular and some plural.
        if (language.equals("Spanish")) return "RECOMPENSAS";
        else if (language.equals("Italian")) return "RICOMPENSA";
        else if (language.equals("French")) return "RÉCOMPENSES";
        else if (language.equals("German")) return "BELOHNUNG";
        else if (language.equals("Russian")) return "НАГРАДЫ";
        else if (language.equals("Portuguese")) return "RECOMPENSAS";
        else if (language.equals("Chinese")) return "视频奖励";
        else return "VIDEO REWARDS";
    }

    public static String getString_ClickToOpen(String language) {
        // Sentence-case prompt with no trailing punctuation in any branch, unlike
        // getString_TapTap.
        if (language.equals("Spanish")) return "Haga clic para abrir";
        else if (language.equals("Italian")) return "Clicca per aprire";
        else if (language.equals("French")) return "Cliquez pour ouvrir";
        else if (language.equals("German")) return "Zum Öffnen klicken";
        else if (language.equals("Russian")) return "Нажмите, чтобы открыть";
        else if (language.equals("Portuguese")) return "Clique para abrir";
        else if (language.equals("Chinese")) return "点击打开";
        else return "Click to open";
    }

    public static String getString_PleaseTryAgainLater(String language) {
        // Takes no reason argument, so the same text serves whatever failure the caller reports
        // with it.
        if (language.equals("Spanish")) return "Por favor, inténtelo de nuevo más tarde";
        else if (language.equals("Italian")) return "Per favore riprova più tardi";
        else if (language.equals("French")) return "Veuillez réessayer plus tard";
        else if (language.equals("German")) return "Bitte versuchen Sie es später noch einmal";
        else if (language.equals("Russian")) return "Пожалуйста, попробуйте позже";
        else if (language.equals("Portuguese")) return "Por favor, tente novamente mais tarde";
        else if (language.equals("Chinese")) return "请稍后再试";
        else return "Please try again later";
    }

    public static String getString_Multiplier(String language) {
        // Short form of the label; the longer phrase comes from getString_BattleMultiplier.
        if (language.equals("Spanish")) return "MULTIPLICADORA";
        else if (language.equals("Italian")) return "MOLTIPLICATORE";
        else if (language.equals("French")) return "MULTIPLICATEUR";
        else if (language.equals("German")) return "MULTIPLIKATOR";
        else if (language.equals("Russian")) return "МУЛЬТИПЛИКАТОР";
        else if (language.equals("Portuguese")) return "MULTIPLICADOR";
        else if (language.equals("Chinese")) return "战斗倍数";
        else return "MULTIPLIER";
    }

    public static String getString_BattleMultiplier(String language) {
        // Long form of getString_Multiplier, extending that word with a battle phrase, such as
        // Portuguese "MULTIPLICADOR DE BATALHA".
        if (language.equals("Spanish")) return "MULTIPLICADOR DE BATALLA";
        else if (language.equals("Italian")) return "MOLTIPLICATORE DI BATTAGLIA";
        else if (language.equals("French")) return "MULTIPLICATEUR DE BATAILLE";
        else if (language.equals("German")) return "MEHRFACHER DER SCHLACHT";
        else if (language.equals("Russian")) return "МУЛЬТИПЛЕЕР БИТВЫ";
        else if (language.equals("Portuguese")) return "MULTIPLICADOR DE BATALHA";
        else if (language.equals("Chinese")) return "战斗倍数";
        else return "BATTLE MULTIPLIER";
    }

    public static String getString_NewBattleNumberNotification(String language, int battles) {
        // Embeds battles mid-sentence at a position set per language. For battles = 2, English
        // reads "Now you can play 2 battles at a time" and Chinese "现在您一次可以进行2场战斗". The int is
        // concatenated as given.
        if (language.equals("Spanish")) return "Ahora puedes jugar " + battles + " batallas a la vez";
        else if (language.equals("Italian")) return "Ora puoi giocare " + battles + " battaglie alla volta";
        else if (language.equals("French")) return "Vous pouvez désormais jouer " + battles + " batailles à la fois";
        else if (language.equals("German")) return "Jetzt können Sie " + battles + " Schlachten gleichzeitig spielen";
        else if (language.equals("Russian")) return "Теперь вы можете играть " + battles + " сражений одновременно";
        else if (language.equals("Portuguese")) return "Agora você pode jogar " + battles + " batalhas por vez";
        else if (language.equals("Chinese")) return "现在您一次可以进行" + battles + "场战斗";
        else return "Now you can play " + battles + " battles at a time";
    }

    public static String getString_Welcome(String language) {
        // English and Chinese end with "!!", while the other branches use a single "!". The text
        // is returned exactly as written.
        if (language.equals("Spanish")) return "¡BIENVENIDO!";
        else if (language.equals("Italian")) return "BENVENUTO!";
        else if (language.equals("French")) return "BIENVENUE!";
        else if (language.equals("German")) return "HERZLICH WILLKOMMEN!";
        else if (language.equals("Russian")) return "ДОБРО ПОЖАЛОВАТЬ!";
        else if (language.equals("Portuguese")) return "BEM VINDA!";
        else if (language.equals("Chinese")) return "欢迎!!";
        else return "WELCOME!!";
    }

    public static String getString_Simulate(String language) {
        // Chinese adds a battle word, while the other branches return the bare verb.
        if (language.equals("Spanish")) return "SIMULAR";
        else if (language.equals("Italian")) return "SIMULARE";
        else if (language.equals("French")) return "SIMULER";
        else if (language.equals("German")) return "SIMULIEREN";
        else if (language.equals("Russian")) return "СИМУЛИРОВАТЬ";
        else if (language.equals("Portuguese")) return "SIMULAR";
        else if (language.equals("Chinese")) return "模拟战斗";
        else return "SIMULATE";
    }

    public static String getString_Leaderboards(String language) {
        // Most branches use a plural noun, while French gives the singular phrase "CLASSEMENT
        // GÉNÉRAL".
        if (language.equals("Spanish")) return "CLASIFICACIONES";
        else if (language.equals("Italian")) return "CLASSIFICHE";
        else if (language.equals("French")) return "CLASSEMENT GÉNÉRAL";
        else if (language.equals("German")) return "BESTENLISTEN";
        else if (language.equals("Russian")) return "СПИСКИ ЛИДЕРОВ";
        else if (language.equals("Portuguese")) return "LIDERANCA";
        else if (language.equals("Chinese")) return "排行榜";
        else return "LEADERBOARDS";
    }
    //endregion

    //region Home ads
    public static String getString_HomeAdTitleChestSimulator(String language) {
        // Most branches end with the marker "(AD)"; Chinese writes its own marker in full-width
        // parentheses. The caller gets the heading with its marker already included.
        if (language.equals("Spanish")) return "¡RECOMENDADO! (AD)";
        else if (language.equals("Italian")) return "CONSIGLIATA! (AD)";
        else if (language.equals("French")) return "CONSEILLÉ! (AD)";
        else if (language.equals("German")) return "EMPFOHLEN! (AD)";
        else if (language.equals("Russian")) return "РЕКОМЕНДУЕМЫЕ! (AD)";
        else if (language.equals("Portuguese")) return "RECOMENDADA! (AD)";
        else if (language.equals("Chinese")) return "强力推荐!!(广告)";
        else return "RECOMMENDED! (AD)";
    }

    public static String getString_HomeAdTitleBoxSimulator(String language) {
        // Follows the same suffix convention as getString_HomeAdTitleChestSimulator; the two
        // differ only in the headline words.
        if (language.equals("Spanish")) return "¡UN MEJOR SIMULADOR! (AD)";
        else if (language.equals("Italian")) return "UN SIMULATORE MIGLIORE! (AD)";
        else if (language.equals("French")) return "UN MEILLEUR SIMULATEUR! (AD)";
        else if (language.equals("German")) return "EIN BESSERER SIMULATOR! (AD)";
        else if (language.equals("Russian")) return "ЛУЧШИЙ СИМУЛЯТОР! (AD)";
        else if (language.equals("Portuguese")) return "UM SIMULADOR MELHOR! (AD)";
        else if (language.equals("Chinese")) return "进阶版模拟器！(广告)";
        else return "A BETTER SIMULATOR! (AD)";
    }

    public static String getString_ChestSimulator(String language) {
        // Worded like getString_BoxSimulator with a chest noun in place of the box noun, e.g.
        // Spanish "Simulador de Cofre" against "Simulador de Caja".
        if (language.equals("Spanish")) return "Simulador de Cofre";
        else if (language.equals("Italian")) return "Simulatore di Baule";
        else if (language.equals("French")) return "Simulateur de Coffre";
        else if (language.equals("German")) return "Truhesimulator";
        else if (language.equals("Russian")) return "Симулятор сундук";
        else if (language.equals("Portuguese")) return "Simulador de Baú";
        else if (language.equals("Chinese")) return "皇室战争宝箱模拟器";
        else return "Chest Simulator";
    }
    //endregion

    // Other
    public static String getString_NewBrawler(String language) {
        // Announcement text with its own "!". As with every lookup here, a language with no
        // branch, such as "Japanese", shows the English "NEW BRAWLER!".
        if (language.equals("Spanish")) return "NUEVA BRAWLER!";
        else if (language.equals("Italian")) return "NUOVO BRAWLER!";
        else if (language.equals("French")) return "NOUVELLE BRAWLER!";
        else if (language.equals("German")) return "NEUES BRAWLER!";
        else if (language.equals("Russian")) return "НОВОЕ БОЕЦ!";
        else if (language.equals("Portuguese")) return "NOVA BRAWLER!";
        else if (language.equals("Chinese")) return "新登场英雄!";
        else return "NEW BRAWLER!";
    }

}
