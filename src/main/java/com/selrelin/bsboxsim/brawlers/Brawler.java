/*
 * Holds one brawler's fixed profile alongside progress state that starts at zero or false. The
 * profile covers rarity, type, four stat ratings and display names in eight languages. The
 * progress state covers unlock flag, level, trophies, experience and unlocked upgrades. Subclasses
 * fill in the profile in their constructors. createBrawler turns a stored internal name back into
 * a fresh instance of the matching subclass, and getName picks the display name for a language
 * label. SmallBox reads the unlock flag, level and upgrade flags to decide what a box can award.
 */
package com.selrelin.bsboxsim.brawlers;

public class Brawler {

    /**
     * False means locked. SmallBox offers power points and gadgets only to brawlers with this set
     * to true, and new-brawler drops only to those with it false.
     */
    public boolean available = false;

    /**
     * Internal key used by createBrawler and in box items; the localized names below are for
     * display only.
     */
    public String name = "";
    /**
     * Compared as an exact string by SmallBox against "TrophyRoadReward" and "StartingBrawler", so
     * spelling and case matter.
     */
    public String rarity = "";
    public String type = "";

    //1 to 5
    public int offense = 1;
    public int defense = 1;
    public int utility = 1;
    public int superPower = 1;


    /**
     * SmallBox thresholds: power points only below 9, gadgets from 7, star powers from 9.
     */
    public int level = 0;

    public int trophy = 0;
    public int highestTrophy = 0;

    public int exp = 0;

    public boolean gadgetUnlocked = false;
    /**
     * SmallBox offers each locked slot separately, as star power item 1 or 2.
     */
    public boolean starPowerUnlocked_1 = false;
    public boolean starPowerUnlocked_2 = false;

    public int selectedStarPower = 0;


    public String englishName = "";
    public String spanishName = "";
    public String italianName = "";
    public String frenchName = "";
    public String germanName = "";
    public String russianName = "";
    public String portugueseName = "";
    public String chineseName = "";

    public Brawler(){

    }

    /**
     * Matches the label exactly and case-sensitively. Any other label, e.g. "Japanese", falls back
     * to the internal name, and a null label throws NullPointerException.
     */
    public String getName(String language){
        if (language.equals("English")) return englishName;
        else if (language.equals("Spanish")) return spanishName;
        else if (language.equals("Italian")) return italianName;
        else if (language.equals("French")) return frenchName;
        else if (language.equals("German")) return germanName;
        else if (language.equals("Russian")) return russianName;
        else if (language.equals("Portuguese")) return portugueseName;
        else if (language.equals("Chinese")) return chineseName;
        else return name;
    }

    /**
     * Maps an internal name to a new subclass instance, matching case-sensitively. For each
     * subclass shown here, the key equals the name its constructor sets, e.g. "8Bit" creates
     * EightBit, so a stored name maps back to its own subclass.
     */
    public static Brawler createBrawler(String brawlerName){
        if (brawlerName.equals("Shelly")){
            return new Shelly();
        }
        else if (brawlerName.equals("Nita")) {
            return new Nita();
        }
        else if (brawlerName.equals("Colt")) {
            return new Colt();
        }
        else if (brawlerName.equals("Bull")) {
            return new Bull();
        }
        else if (brawlerName.equals("Jessie")) {
            return new Jessie();
        }
        else if (brawlerName.equals("Brock")) {
            return new Brock();
        }
        else if (brawlerName.equals("Dynamike")) {
            return new Dynamike();
        }
        else if (brawlerName.equals("Bo")) {
            return new Bo();
        }
        else if (brawlerName.equals("Tick")) {
            return new Tick();
        }
        else if (brawlerName.equals("8Bit")) {
            return new EightBit();
        }
        else if (brawlerName.equals("Emz")) {
            return new Emz();
        }
        else if (brawlerName.equals("ElPrimo")) {
            return new ElPrimo();
        }
        else if (brawlerName.equals("Barley")) {
            return new Barley();
        }
        else if (brawlerName.equals("Poco")) {
            return new Poco();
        }
        else if (brawlerName.equals("Rosa")) {
            return new Rosa();
        }
        else if (brawlerName.equals("Rico")) {
            return new Rico();
        }
        else if (brawlerName.equals("Darryl")) {
            return new Darryl();
        }
        else if (brawlerName.equals("Penny")) {
            return new Penny();
        }
        else if (brawlerName.equals("Carl")) {
            return new Carl();
        }
        else if (brawlerName.equals("Piper")) {
            return new Piper();
        }
        else if (brawlerName.equals("Pam")) {
            return new Pam();
        }
        else if (brawlerName.equals("Frank")) {
            return new Frank();
        }
        else if (brawlerName.equals("Bibi")) {
            return new Bibi();
        }
        else if (brawlerName.equals("Bea")) {
            return new Bea();
        }
        else if (brawlerName.equals("Mortis")) {
            return new Mortis();
        }
        else if (brawlerName.equals("Tara")) {
            return new Tara();
        }
        else if (brawlerName.equals("Gene")) {
            return new Gene();
        }
        else if (brawlerName.equals("Max")) {
            return new Max();
        }
        else if (brawlerName.equals("MrP")) {
            return new MrP();
        }
        else if (brawlerName.equals("Spike")) {
            return new Spike();
        }
        else if (brawlerName.equals("Crow")) {
            return new Crow();
        }
        else if (brawlerName.equals("Leon")) {
            return new Leon();
        }
        else if (brawlerName.equals("Sandy")) {
            return new Sandy();
        }
        else if (brawlerName.equals("Jacky")) {
            return new Jacky();
        }
        else if (brawlerName.equals("Sprout")) {
            return new Sprout();
        }
        else if (brawlerName.equals("Gale")) {
            return new Gale();
        }
        else if (brawlerName.equals("Nani")) {
            return new Nani();
        }
        else if (brawlerName.equals("Surge")) {
            return new Surge();
        }
        else{
            // Reached for any name not listed above, including empty or differently cased input,
            // so callers must check for null.
            return null;
        }
    }


}
