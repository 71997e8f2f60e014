/*
 * Maps string or int keys to Android drawable resource IDs from the generated R class, so screens
 * can pick artwork for a game mode, a brawler, a rank badge, a profile icon or a translated text
 * overlay. Each method is a static, stateless chain of comparisons that returns the ID of the
 * first branch that matches, or a fixed default when none does, so an unknown key still yields an
 * ID. A null string argument throws a NullPointerException from the first equals or contains call.
 * Mode and language lookups use exact, case-sensitive equals, while brawler lookups use contains,
 * so for brawlers the order of the branches decides which brawler a string resolves to. All
 * brawler methods test the same names in the same order, and getUserIcon returns the same head
 * drawables that getBrawlerSmallIconWithName returns.
 */
package com.selrelin.bsboxsim.support;

import com.selrelin.bsboxsim.R;

/**
 * The class has only static methods and no fields, so it keeps no state between calls. Calls may
 * come in any order, and the results depend only on the arguments.
 */
public class ResourceRetriever {

    /**
     * Returns the overlay icon for a game mode. The mode name is compared exactly and
     * case-sensitively against twelve names, from "GemGrab" through "BigGame". The result is a
     * resource ID, not a loaded image, so it can go to any Android API that takes a drawable
     * resource ID.
     */
    public static int getEventModeIconWithName(String mode_name) {

                 // equals is called on mode_name, so a null name throws here before any branch is
                 // chosen. A differently cased or padded name such as "gemgrab" or " GemGrab"
                 // matches nothing and reaches the fallback below.
                 if (mode_name.equals("GemGrab")) {
            return R.drawable.mode_overlay_gemgrab;
        } else if (mode_name.equals("Bounty")) {
            return R.drawable.mode_overlay_bounty;
        } else if (mode_name.equals("BrawlBall")) {
            return R.drawable.mode_overlay_brawlball;
        } else if (mode_name.equals("Showdown")) {
            return R.drawable.mode_overlay_showdown;
        } else if (mode_name.equals("Heist")) {
            return R.drawable.mode_overlay_heist;
        } else if (mode_name.equals("Siege")) {
            return R.drawable.mode_overlay_siege;
        } else if (mode_name.equals("DuoShowdown")) {
            return R.drawable.mode_overlay_duoshowdown;
        } else if (mode_name.equals("Takedown")) {
            return R.drawable.mode_overlay_takedown;
        } else if (mode_name.equals("PresentPlunder")) {
            return R.drawable.mode_overlay_presentplunder;
        } else if (mode_name.equals("HotZone")) {
            return R.drawable.mode_overlay_hotzone;
        } else if (mode_name.equals("RoboRumble")) {
            return R.drawable.mode_overlay_roborumble;
        }  else if (mode_name.equals("BigGame")) {
            return R.drawable.mode_overlay_biggame;
        }

        // An unknown mode, including the empty string, gets the neutral mode_button_background
        // here. getEventModeImageWithName and getBattleResultIconWithName instead fall back to
        // GemGrab art. So the same unknown name shows a plain button in this method but a GemGrab
        // picture in the other two.
        return R.drawable.mode_button_background;
    }

    /**
     * Returns the large mode-selection background for the same twelve exact mode names that
     * getEventModeIconWithName accepts. Each mode name appears once in all three mode methods. A
     * mode added to only one of them shows mismatched art, because the others send it to their
     * fallback.
     */
    public static int getEventModeImageWithName(String mode_name) {

        // The test order does not matter here, because equals can match at most one of these
        // distinct literals. For example, "DuoShowdown" is not caught by the earlier "Showdown"
        // branch.
        if (mode_name.equals("GemGrab")) {
            return R.drawable.mode_selection_gemgrab_background;
        } else if (mode_name.equals("Bounty")) {
            return R.drawable.mode_selection_bounty_background;
        } else if (mode_name.equals("BrawlBall")) {
            return R.drawable.mode_selection_brawlball_background;
        } else if (mode_name.equals("Showdown")) {
            return R.drawable.mode_selection_showdown_background;
        } else if (mode_name.equals("Heist")) {
            return R.drawable.mode_selection_heist_background;
        } else if (mode_name.equals("Siege")) {
            return R.drawable.mode_selection_siege_background;
        } else if (mode_name.equals("DuoShowdown")) {
            return R.drawable.mode_selection_duoshowdown_background;
        } else if (mode_name.equals("Takedown")) {
            return R.drawable.mode_selection_takedown_background;
        } else if (mode_name.equals("PresentPlunder")) {
            return R.drawable.mode_selection_presentplunder_background;
        } else if (mode_name.equals("HotZone")) {
            return R.drawable.mode_selection_hotzone_background;
        } else if (mode_name.equals("RoboRumble")) {
            return R.drawable.mode_selection_roborumble_background;
        }  else if (mode_name.equals("BigGame")) {
            return R.drawable.mode_selection_biggame_background;
        }

        // Any unlisted name, for example "Hot Zone" with a space, gets the GemGrab background. On
        // screen, that looks the same as choosing GemGrab.
        return R.drawable.mode_selection_gemgrab_background;
    }

    /**
     * Returns the small mode icon used with battle results. It is keyed by the same twelve exact,
     * case-sensitive names as the other two mode methods.
     */
    public static int getBattleResultIconWithName(String mode_name) {

        if (mode_name.equals("GemGrab")) {
            return R.drawable.battle_result_mode_icon_gemgrab;
        } else if (mode_name.equals("Bounty")) {
            return R.drawable.battle_result_mode_icon_bounty;
        } else if (mode_name.equals("BrawlBall")) {
            return R.drawable.battle_result_mode_icon_brawlball;
        } else if (mode_name.equals("Showdown")) {
            return R.drawable.battle_result_mode_icon_showdown;
        } else if (mode_name.equals("Heist")) {
            return R.drawable.battle_result_mode_icon_heist;
        } else if (mode_name.equals("Siege")) {
            return R.drawable.battle_result_mode_icon_siege;
        } else if (mode_name.equals("DuoShowdown")) {
            return R.drawable.battle_result_mode_icon_duoshowdown;
        } else if (mode_name.equals("Takedown")) {
            return R.drawable.battle_result_mode_icon_takedown;
        } else if (mode_name.equals("PresentPlunder")) {
            return R.drawable.battle_result_mode_icon_presentplunder;
        } else if (mode_name.equals("HotZone")) {
            return R.drawable.battle_result_mode_icon_hotzone;
        } else if (mode_name.equals("RoboRumble")) {
            return R.drawable.battle_result_mode_icon_roborumble;
        }  else if (mode_name.equals("BigGame")) {
            return R.drawable.battle_result_mode_icon_biggame;
        }

        // An unmatched name falls back to the GemGrab icon, matching the fallback of
        // getEventModeImageWithName. For example, "Hotzone" returns
        // battle_result_mode_icon_gemgrab, because the case differs from "HotZone".
        return R.drawable.battle_result_mode_icon_gemgrab;
    }

    /**
     * Returns the full body model drawable for a brawler. It tests, in a fixed order, whether
     * brawler_name contains each of 38 brawler names. Because this is a substring test, text
     * around the name is ignored: both "Colt_skin" and "BrawlerColt" return model_colt.
     */
    public static int getBrawlerModelWithName(String brawler_name) {

                 // The first name found wins, so the order matters when a string holds more than
                 // one name. For example, "ShellyColt" returns model_shelly because Shelly is
                 // tested first. Short keys such as "Bo", "Pam" or "Max" match inside any longer
                 // string that contains those letters. A new name that contains one of them
                 // resolves to that key unless its own branch is tested earlier. The test is
                 // case-sensitive, so "shelly" matches nothing.
                 if (brawler_name.contains("Shelly" )) { return R.drawable.model_shelly;   }
            else if (brawler_name.contains("Nita" ))   { return R.drawable.model_nita;     }
            else if (brawler_name.contains("Colt" ))   { return R.drawable.model_colt;     }
            else if (brawler_name.contains("Bull" ))   { return R.drawable.model_bull;     }
            else if (brawler_name.contains("Jessie" )) { return R.drawable.model_jessie;   }
            else if (brawler_name.contains("Brock" ))  { return R.drawable.model_brock;    }
            else if (brawler_name.contains("Dynamike" )) {return R.drawable.model_dynamike;}
            else if (brawler_name.contains("Bo" ))     { return R.drawable.model_bo;       }
            else if (brawler_name.contains("Tick" ))   { return R.drawable.model_tick;     }
            else if (brawler_name.contains("8Bit" ))   { return R.drawable.model_8bit;     }
            else if (brawler_name.contains("Emz" ))    { return R.drawable.model_emz;      }
            else if (brawler_name.contains("ElPrimo" )){ return R.drawable.model_elprimo;  }
            else if (brawler_name.contains("Barley" )) { return R.drawable.model_barley;   }
            else if (brawler_name.contains("Poco" ))   { return R.drawable.model_poco;     }
            else if (brawler_name.contains("Rosa" ))   { return R.drawable.model_rosa;     }
            else if (brawler_name.contains("Rico" ))   { return R.drawable.model_rico;     }
            else if (brawler_name.contains("Darryl" )) { return R.drawable.model_darryl;   }
            else if (brawler_name.contains("Penny" ))  { return R.drawable.model_penny;    }
            else if (brawler_name.contains("Carl" ))   { return R.drawable.model_carl;     }
            else if (brawler_name.contains("Piper" ))  { return R.drawable.model_piper;    }
            else if (brawler_name.contains("Pam" ))    { return R.drawable.model_pam;      }
            else if (brawler_name.contains("Frank" ))  { return R.drawable.model_frank;    }
            else if (brawler_name.contains("Bibi" ))   { return R.drawable.model_bibi;     }
            else if (brawler_name.contains("Bea" ))    { return R.drawable.model_bea;      }
            else if (brawler_name.contains("Mortis" )) { return R.drawable.model_mortis;   }
            else if (brawler_name.contains("Tara" ))   { return R.drawable.model_tara;     }
            else if (brawler_name.contains("Gene" ))   { return R.drawable.model_gene;     }
            else if (brawler_name.contains("Max" ))    { return R.drawable.model_max;      }
            else if (brawler_name.contains("MrP" ))    { return R.drawable.model_mrp;      }
            else if (brawler_name.contains("Spike" ))  { return R.drawable.model_spike;    }
            else if (brawler_name.contains("Crow" ))   { return R.drawable.model_crow;     }
            else if (brawler_name.contains("Leon" ))   { return R.drawable.model_leon;     }
            else if (brawler_name.contains("Sandy" ))  { return R.drawable.model_sandy;    }
            else if (brawler_name.contains("Jacky" ))  { return R.drawable.model_jacky;    }
            else if (brawler_name.contains("Sprout" )) { return R.drawable.model_sprout;   }
            else if (brawler_name.contains("Gale" ))   { return R.drawable.model_gale;     }
            else if (brawler_name.contains("Nani" ))   { return R.drawable.model_nani;     }
            else if (brawler_name.contains("Surge" ))  { return R.drawable.model_surge;    }

        // With no match, including an empty string, the Shelly model is returned. An unknown
        // brawler therefore looks exactly like Shelly rather than showing an error image.
        return R.drawable.model_shelly;
    }

    /**
     * Returns the shadow drawable for a brawler. It uses the same 38 contains tests in the same
     * order as getBrawlerModelWithName, so any given string resolves to the same brawler in both
     * methods, and the model and its shadow always match.
     */
    public static int getBrawlerShadowWithName(String brawler_name) {

                 // If a branch is reordered here but not in the model method, a string containing
                 // two names could pair one brawler's model with another brawler's shadow.
                 if (brawler_name.contains("Shelly" )) { return R.drawable.shadow_shelly;   }
            else if (brawler_name.contains("Nita" ))   { return R.drawable.shadow_nita;     }
            else if (brawler_name.contains("Colt" ))   { return R.drawable.shadow_colt;     }
            else if (brawler_name.contains("Bull" ))   { return R.drawable.shadow_bull;     }
            else if (brawler_name.contains("Jessie" )) { return R.drawable.shadow_jessie;   }
            else if (brawler_name.contains("Brock" ))  { return R.drawable.shadow_brock;    }
            else if (brawler_name.contains("Dynamike" )){return R.drawable.shadow_dynamike; }
            else if (brawler_name.contains("Bo" ))     { return R.drawable.shadow_bo;       }
            else if (brawler_name.contains("Tick" ))   { return R.drawable.shadow_tick;     }
            else if (brawler_name.contains("8Bit" ))   { return R.drawable.shadow_8bit;     }
            else if (brawler_name.contains("Emz" ))    { return R.drawable.shadow_emz;      }
            else if (brawler_name.contains("ElPrimo" )){ return R.drawable.shadow_elprimo;  }
            else if (brawler_name.contains("Barley" )) { return R.drawable.shadow_barley;   }
            else if (brawler_name.contains("Poco" ))   { return R.drawable.shadow_poco;     }
            else if (brawler_name.contains("Rosa" ))   { return R.drawable.shadow_rosa;     }
            else if (brawler_name.contains("Rico" ))   { return R.drawable.shadow_rico;     }
            else if (brawler_name.contains("Darryl" )) { return R.drawable.shadow_darryl;   }
            else if (brawler_name.contains("Penny" ))  { return R.drawable.shadow_penny;    }
            else if (brawler_name.contains("Carl" ))   { return R.drawable.shadow_carl;     }
            else if (brawler_name.contains("Piper" ))  { return R.drawable.shadow_piper;    }
            else if (brawler_name.contains("Pam" ))    { return R.drawable.shadow_pam;      }
            else if (brawler_name.contains("Frank" ))  { return R.drawable.shadow_frank;    }
            else if (brawler_name.contains("Bibi" ))   { return R.drawable.shadow_bibi;     }
            else if (brawler_name.contains("Bea" ))    { return R.drawable.shadow_bea;      }
            else if (brawler_name.contains("Mortis" )) { return R.drawable.shadow_mortis;   }
            else if (brawler_name.contains("Tara" ))   { return R.drawable.shadow_tara;     }
            else if (brawler_name.contains("Gene" ))   { return R.drawable.shadow_gene;     }
            else if (brawler_name.contains("Max" ))    { return R.drawable.shadow_max;      }
            else if (brawler_name.contains("MrP" ))    { return R.drawable.shadow_mrp;      }
            else if (brawler_name.contains("Spike" ))  { return R.drawable.shadow_spike;    }
            else if (brawler_name.contains("Crow" ))   { return R.drawable.shadow_crow;     }
            else if (brawler_name.contains("Leon" ))   { return R.drawable.shadow_leon;     }
            else if (brawler_name.contains("Sandy" ))  { return R.drawable.shadow_sandy;    }
            else if (brawler_name.contains("Jacky" ))  { return R.drawable.shadow_jacky;    }
            else if (brawler_name.contains("Sprout" )) { return R.drawable.shadow_sprout;   }
            else if (brawler_name.contains("Gale" ))   { return R.drawable.shadow_gale;     }
            else if (brawler_name.contains("Nani" ))   { return R.drawable.shadow_nani;     }
            else if (brawler_name.contains("Surge" ))  { return R.drawable.shadow_surge;    }

        // The shadow_shelly fallback mirrors the model_shelly fallback, so an unmatched name still
        // gets a model and shadow that belong together.
        return R.drawable.shadow_shelly;
    }

    /**
     * Returns the standard portrait icon for a brawler. It follows the same contains-based,
     * first-match-wins rules and the same name order as the model and shadow lookups. For example,
     * "Nani" returns brawler_nani.
     */
    public static int getBrawlerIconWithName(String brawler_name) {

                 // "Dynamike" is tested before "Bo" and "Brock" before "Bo". Neither contains
                 // "Bo", so these earlier tests do not shadow the Bo branch. Bo's only competitors
                 // are strings that contain an earlier key as well.
                 if (brawler_name.contains("Shelly" )) { return R.drawable.brawler_shelly;   }
            else if (brawler_name.contains("Nita" ))   { return R.drawable.brawler_nita;     }
            else if (brawler_name.contains("Colt" ))   { return R.drawable.brawler_colt;     }
            else if (brawler_name.contains("Bull" ))   { return R.drawable.brawler_bull;     }
            else if (brawler_name.contains("Jessie" )) { return R.drawable.brawler_jessie;   }
            else if (brawler_name.contains("Brock" ))  { return R.drawable.brawler_brock;    }
            else if (brawler_name.contains("Dynamike" )){return R.drawable.brawler_dynamike; }
            else if (brawler_name.contains("Bo" ))     { return R.drawable.brawler_bo;       }
            else if (brawler_name.contains("Tick" ))   { return R.drawable.brawler_tick;     }
            else if (brawler_name.contains("8Bit" ))   { return R.drawable.brawler_8bit;     }
            else if (brawler_name.contains("Emz" ))    { return R.drawable.brawler_emz;      }
            else if (brawler_name.contains("ElPrimo" )){ return R.drawable.brawler_elprimo;  }
            else if (brawler_name.contains("Barley" )) { return R.drawable.brawler_barley;   }
            else if (brawler_name.contains("Poco" ))   { return R.drawable.brawler_poco;     }
            else if (brawler_name.contains("Rosa" ))   { return R.drawable.brawler_rosa;     }
            else if (brawler_name.contains("Rico" ))   { return R.drawable.brawler_rico;     }
            else if (brawler_name.contains("Darryl" )) { return R.drawable.brawler_darryl;   }
            else if (brawler_name.contains("Penny" ))  { return R.drawable.brawler_penny;    }
            else if (brawler_name.contains("Carl" ))   { return R.drawable.brawler_carl;     }
            else if (brawler_name.contains("Piper" ))  { return R.drawable.brawler_piper;    }
            else if (brawler_name.contains("Pam" ))    { return R.drawable.brawler_pam;      }
            else if (brawler_name.contains("Frank" ))  { return R.drawable.brawler_frank;    }
            else if (brawler_name.contains("Bibi" ))   { return R.drawable.brawler_bibi;     }
            else if (brawler_name.contains("Bea" ))    { return R.drawable.brawler_bea;      }
            else if (brawler_name.contains("Mortis" )) { return R.drawable.brawler_mortis;   }
            else if (brawler_name.contains("Tara" ))   { return R.drawable.brawler_tara;     }
            else if (brawler_name.contains("Gene" ))   { return R.drawable.brawler_gene;     }
            else if (brawler_name.contains("Max" ))    { return R.drawable.brawler_max;      }
            else if (brawler_name.contains("MrP" ))    { return R.drawable.brawler_mrp;      }
            else if (brawler_name.contains("Spike" ))  { return R.drawable.brawler_spike;    }
            else if (brawler_name.contains("Crow" ))   { return R.drawable.brawler_crow;     }
            else if (brawler_name.contains("Leon" ))   { return R.drawable.brawler_leon;     }
            else if (brawler_name.contains("Sandy" ))  { return R.drawable.brawler_sandy;    }
            else if (brawler_name.contains("Jacky" ))  { return R.drawable.brawler_jacky;    }
            else if (brawler_name.contains("Sprout" )) { return R.drawable.brawler_sprout;   }
            else if (brawler_name.contains("Gale" ))   { return R.drawable.brawler_gale;     }
            else if (brawler_name.contains("Nani" ))   { return R.drawable.brawler_nani;     }
            else if (brawler_name.contains("Surge" ))  { return R.drawable.brawler_surge;    }

        // An unmatched name gets Shelly's portrait, the same default brawler as the other brawler
        // lookups.
        return R.drawable.brawler_shelly;
    }

    /**
     * Returns the low-resolution variant of the brawler portrait. The names are tested in the same
     * order as getBrawlerIconWithName, so switching between the two methods never changes which
     * brawler a string resolves to, only the image size. The caller chooses which resolution to
     * request.
     */
    public static int getLowResBrawlerIconWithName(String brawler_name) {

                 if (brawler_name.contains("Shelly" )) { return R.drawable.lowres_brawler_shelly;   }
            else if (brawler_name.contains("Nita" ))   { return R.drawable.lowres_brawler_nita;     }
            else if (brawler_name.contains("Colt" ))   { return R.drawable.lowres_brawler_colt;     }
            else if (brawler_name.contains("Bull" ))   { return R.drawable.lowres_brawler_bull;     }
            else if (brawler_name.contains("Jessie" )) { return R.drawable.lowres_brawler_jessie;   }
            else if (brawler_name.contains("Brock" ))  { return R.drawable.lowres_brawler_brock;    }
            else if (brawler_name.contains("Dynamike" )){return R.drawable.lowres_brawler_dynamike; }
            else if (brawler_name.contains("Bo" ))     { return R.drawable.lowres_brawler_bo;       }
            else if (brawler_name.contains("Tick" ))   { return R.drawable.lowres_brawler_tick;     }
            else if (brawler_name.contains("8Bit" ))   { return R.drawable.lowres_brawler_8bit;     }
            else if (brawler_name.contains("Emz" ))    { return R.drawable.lowres_brawler_emz;      }
            else if (brawler_name.contains("ElPrimo" )){ return R.drawable.lowres_brawler_elprimo;  }
            else if (brawler_name.contains("Barley" )) { return R.drawable.lowres_brawler_barley;   }
            else if (brawler_name.contains("Poco" ))   { return R.drawable.lowres_brawler_poco;     }
            else if (brawler_name.contains("Rosa" ))   { return R.drawable.lowres_brawler_rosa;     }
            else if (brawler_name.contains("Rico" ))   { return R.drawable.lowres_brawler_rico;     }
            else if (brawler_name.contains("Darryl" )) { return R.drawable.lowres_brawler_darryl;   }
            else if (brawler_name.contains("Penny" ))  { return R.drawable.lowres_brawler_penny;    }
            else if (brawler_name.contains("Carl" ))   { return R.drawable.lowres_brawler_carl;     }
            else if (brawler_name.contains("Piper" ))  { return R.drawable.lowres_brawler_piper;    }
            else if (brawler_name.contains("Pam" ))    { return R.drawable.lowres_brawler_pam;      }
            else if (brawler_name.contains("Frank" ))  { return R.drawable.lowres_brawler_frank;    }
            else if (brawler_name.contains("Bibi" ))   { return R.drawable.lowres_brawler_bibi;     }
            else if (brawler_name.contains("Bea" ))    { return R.drawable.lowres_brawler_bea;      }
            else if (brawler_name.contains("Mortis" )) { return R.drawable.lowres_brawler_mortis;   }
            else if (brawler_name.contains("Tara" ))   { return R.drawable.lowres_brawler_tara;     }
            else if (brawler_name.contains("Gene" ))   { return R.drawable.lowres_brawler_gene;     }
            else if (brawler_name.contains("Max" ))    { return R.drawable.lowres_brawler_max;      }
            else if (brawler_name.contains("MrP" ))    { return R.drawable.lowres_brawler_mrp;      }
            else if (brawler_name.contains("Spike" ))  { return R.drawable.lowres_brawler_spike;    }
            else if (brawler_name.contains("Crow" ))   { return R.drawable.lowres_brawler_crow;     }
            else if (brawler_name.contains("Leon" ))   { return R.drawable.lowres_brawler_leon;     }
            else if (brawler_name.contains("Sandy" ))  { return R.drawable.lowres_brawler_sandy;    }
            else if (brawler_name.contains("Jacky" ))  { return R.drawable.lowres_brawler_jacky;    }
            else if (brawler_name.contains("Sprout" )) { return R.drawable.lowres_brawler_sprout;   }
            else if (brawler_name.contains("Gale" ))   { return R.drawable.lowres_brawler_gale;     }
            else if (brawler_name.contains("Nani" ))   { return R.drawable.lowres_brawler_nani;     }
            else if (brawler_name.contains("Surge" ))  { return R.drawable.lowres_brawler_surge;    }

        // The fallback is Shelly's low-resolution portrait, keeping it in line with the full-size
        // fallback.
        return R.drawable.lowres_brawler_shelly;
    }

    /**
     * Returns the small head icon for a brawler, using the same 38 contains tests. getUserIcon
     * returns these same head drawables for icon IDs 17 to 54. For example,
     * getBrawlerSmallIconWithName("Bull") and getUserIcon(20) both yield head_bull.
     */
    public static int getBrawlerSmallIconWithName(String brawler_name) {

        // The name is tested in the same order as the other brawler methods. For example, "8Bit"
        // reaches the tenth branch only after the nine earlier names have failed.
        if (brawler_name.contains("Shelly" )) { return R.drawable.head_shelly;   }
        else if (brawler_name.contains("Nita" ))   { return R.drawable.head_nita;     }
        else if (brawler_name.contains("Colt" ))   { return R.drawable.head_colt;     }
        else if (brawler_name.contains("Bull" ))   { return R.drawable.head_bull;     }
        else if (brawler_name.contains("Jessie" )) { return R.drawable.head_jessie;   }
        else if (brawler_name.contains("Brock" ))  { return R.drawable.head_brock;    }
        else if (brawler_name.contains("Dynamike" )){return R.drawable.head_dynamike; }
        else if (brawler_name.contains("Bo" ))     { return R.drawable.head_bo;       }
        else if (brawler_name.contains("Tick" ))   { return R.drawable.head_tick;     }
        else if (brawler_name.contains("8Bit" ))   { return R.drawable.head_8bit;     }
        else if (brawler_name.contains("Emz" ))    { return R.drawable.head_emz;      }
        else if (brawler_name.contains("ElPrimo" )){ return R.drawable.head_elprimo;  }
        else if (brawler_name.contains("Barley" )) { return R.drawable.head_barley;   }
        else if (brawler_name.contains("Poco" ))   { return R.drawable.head_poco;     }
        else if (brawler_name.contains("Rosa" ))   { return R.drawable.head_rosa;     }
        else if (brawler_name.contains("Rico" ))   { return R.drawable.head_rico;     }
        else if (brawler_name.contains("Darryl" )) { return R.drawable.head_darryl;   }
        else if (brawler_name.contains("Penny" ))  { return R.drawable.head_penny;    }
        else if (brawler_name.contains("Carl" ))   { return R.drawable.head_carl;     }
        else if (brawler_name.contains("Piper" ))  { return R.drawable.head_piper;    }
        else if (brawler_name.contains("Pam" ))    { return R.drawable.head_pam;      }
        else if (brawler_name.contains("Frank" ))  { return R.drawable.head_frank;    }
        else if (brawler_name.contains("Bibi" ))   { return R.drawable.head_bibi;     }
        else if (brawler_name.contains("Bea" ))    { return R.drawable.head_bea;      }
        else if (brawler_name.contains("Mortis" )) { return R.drawable.head_mortis;   }
        else if (brawler_name.contains("Tara" ))   { return R.drawable.head_tara;     }
        else if (brawler_name.contains("Gene" ))   { return R.drawable.head_gene;     }
        else if (brawler_name.contains("Max" ))    { return R.drawable.head_max;      }
        else if (brawler_name.contains("MrP" ))    { return R.drawable.head_mrp;      }
        else if (brawler_name.contains("Spike" ))  { return R.drawable.head_spike;    }
        else if (brawler_name.contains("Crow" ))   { return R.drawable.head_crow;     }
        else if (brawler_name.contains("Leon" ))   { return R.drawable.head_leon;     }
        else if (brawler_name.contains("Sandy" ))  { return R.drawable.head_sandy;    }
        else if (brawler_name.contains("Jacky" ))  { return R.drawable.head_jacky;    }
        else if (brawler_name.contains("Sprout" )) { return R.drawable.head_sprout;   }
        else if (brawler_name.contains("Gale" ))   { return R.drawable.head_gale;     }
        else if (brawler_name.contains("Nani" ))   { return R.drawable.head_nani;     }
        else if (brawler_name.contains("Surge" ))  { return R.drawable.head_surge;    }

        // The head_shelly fallback is also what getUserIcon returns for icon ID 17. An unknown
        // brawler name therefore looks like that profile icon.
        return R.drawable.head_shelly;
    }

    /**
     * Returns the low-resolution head icon. It is parallel to getBrawlerSmallIconWithName, with
     * the same name order and the same Shelly fallback. For example, "Surge" reaches the last
     * branch and returns lowres_head_surge.
     */
    public static int getLowResBrawlerSmallIconWithName(String brawler_name) {

        if (brawler_name.contains("Shelly" )) { return R.drawable.lowres_head_shelly;   }
        else if (brawler_name.contains("Nita" ))   { return R.drawable.lowres_head_nita;     }
        else if (brawler_name.contains("Colt" ))   { return R.drawable.lowres_head_colt;     }
        else if (brawler_name.contains("Bull" ))   { return R.drawable.lowres_head_bull;     }
        else if (brawler_name.contains("Jessie" )) { return R.drawable.lowres_head_jessie;   }
        else if (brawler_name.contains("Brock" ))  { return R.drawable.lowres_head_brock;    }
        else if (brawler_name.contains("Dynamike" )){return R.drawable.lowres_head_dynamike; }
        else if (brawler_name.contains("Bo" ))     { return R.drawable.lowres_head_bo;       }
        else if (brawler_name.contains("Tick" ))   { return R.drawable.lowres_head_tick;     }
        else if (brawler_name.contains("8Bit" ))   { return R.drawable.lowres_head_8bit;     }
        else if (brawler_name.contains("Emz" ))    { return R.drawable.lowres_head_emz;      }
        else if (brawler_name.contains("ElPrimo" )){ return R.drawable.lowres_head_elprimo;  }
        else if (brawler_name.contains("Barley" )) { return R.drawable.lowres_head_barley;   }
        else if (brawler_name.contains("Poco" ))   { return R.drawable.lowres_head_poco;     }
        else if (brawler_name.contains("Rosa" ))   { return R.drawable.lowres_head_rosa;     }
        else if (brawler_name.contains("Rico" ))   { return R.drawable.lowres_head_rico;     }
        else if (brawler_name.contains("Darryl" )) { return R.drawable.lowres_head_darryl;   }
        else if (brawler_name.contains("Penny" ))  { return R.drawable.lowres_head_penny;    }
        else if (brawler_name.contains("Carl" ))   { return R.drawable.lowres_head_carl;     }
        else if (brawler_name.contains("Piper" ))  { return R.drawable.lowres_head_piper;    }
        else if (brawler_name.contains("Pam" ))    { return R.drawable.lowres_head_pam;      }
        else if (brawler_name.contains("Frank" ))  { return R.drawable.lowres_head_frank;    }
        else if (brawler_name.contains("Bibi" ))   { return R.drawable.lowres_head_bibi;     }
        else if (brawler_name.contains("Bea" ))    { return R.drawable.lowres_head_bea;      }
        else if (brawler_name.contains("Mortis" )) { return R.drawable.lowres_head_mortis;   }
        else if (brawler_name.contains("Tara" ))   { return R.drawable.lowres_head_tara;     }
        else if (brawler_name.contains("Gene" ))   { return R.drawable.lowres_head_gene;     }
        else if (brawler_name.contains("Max" ))    { return R.drawable.lowres_head_max;      }
        else if (brawler_name.contains("MrP" ))    { return R.drawable.lowres_head_mrp;      }
        else if (brawler_name.contains("Spike" ))  { return R.drawable.lowres_head_spike;    }
        else if (brawler_name.contains("Crow" ))   { return R.drawable.lowres_head_crow;     }
        else if (brawler_name.contains("Leon" ))   { return R.drawable.lowres_head_leon;     }
        else if (brawler_name.contains("Sandy" ))  { return R.drawable.lowres_head_sandy;    }
        else if (brawler_name.contains("Jacky" ))  { return R.drawable.lowres_head_jacky;    }
        else if (brawler_name.contains("Sprout" )) { return R.drawable.lowres_head_sprout;   }
        else if (brawler_name.contains("Gale" ))   { return R.drawable.lowres_head_gale;     }
        else if (brawler_name.contains("Nani" ))   { return R.drawable.lowres_head_nani;     }
        else if (brawler_name.contains("Surge" ))  { return R.drawable.lowres_head_surge;    }

        // Unmatched names, including empty ones, get Shelly's low-resolution head.
        return R.drawable.lowres_head_shelly;
    }

    /**
     * Returns one gadget icon per brawler, chosen by the same contains tests as the other brawler
     * lookups. The brawler name alone selects the icon, so each brawler has a single gadget image
     * here.
     */
    public static int getGadgetIconWithName(String brawler_name) {

                 // The order is identical to the brawler icon lookups. For example, "ElPrimo" is
                 // checked twelfth and returns gadget_icon_elprimo.
                 if (brawler_name.contains("Shelly" )) { return R.drawable.gadget_icon_shelly;   }
            else if (brawler_name.contains("Nita" ))   { return R.drawable.gadget_icon_nita;     }
            else if (brawler_name.contains("Colt" ))   { return R.drawable.gadget_icon_colt;     }
            else if (brawler_name.contains("Bull" ))   { return R.drawable.gadget_icon_bull;     }
            else if (brawler_name.contains("Jessie" )) { return R.drawable.gadget_icon_jessie;   }
            else if (brawler_name.contains("Brock" ))  { return R.drawable.gadget_icon_brock;    }
            else if (brawler_name.contains("Dynamike" )){return R.drawable.gadget_icon_dynamike; }
            else if (brawler_name.contains("Bo" ))     { return R.drawable.gadget_icon_bo;       }
            else if (brawler_name.contains("Tick" ))   { return R.drawable.gadget_icon_tick;     }
            else if (brawler_name.contains("8Bit" ))   { return R.drawable.gadget_icon_8bit;     }
            else if (brawler_name.contains("Emz" ))    { return R.drawable.gadget_icon_emz;      }
            else if (brawler_name.contains("ElPrimo" )){ return R.drawable.gadget_icon_elprimo;  }
            else if (brawler_name.contains("Barley" )) { return R.drawable.gadget_icon_barley;   }
            else if (brawler_name.contains("Poco" ))   { return R.drawable.gadget_icon_poco;     }
            else if (brawler_name.contains("Rosa" ))   { return R.drawable.gadget_icon_rosa;     }
            else if (brawler_name.contains("Rico" ))   { return R.drawable.gadget_icon_rico;     }
            else if (brawler_name.contains("Darryl" )) { return R.drawable.gadget_icon_darryl;   }
            else if (brawler_name.contains("Penny" ))  { return R.drawable.gadget_icon_penny;    }
            else if (brawler_name.contains("Carl" ))   { return R.drawable.gadget_icon_carl;     }
            else if (brawler_name.contains("Piper" ))  { return R.drawable.gadget_icon_piper;    }
            else if (brawler_name.contains("Pam" ))    { return R.drawable.gadget_icon_pam;      }
            else if (brawler_name.contains("Frank" ))  { return R.drawable.gadget_icon_frank;    }
            else if (brawler_name.contains("Bibi" ))   { return R.drawable.gadget_icon_bibi;     }
            else if (brawler_name.contains("Bea" ))    { return R.drawable.gadget_icon_bea;      }
            else if (brawler_name.contains("Mortis" )) { return R.drawable.gadget_icon_mortis;   }
            else if (brawler_name.contains("Tara" ))   { return R.drawable.gadget_icon_tara;     }
            else if (brawler_name.contains("Gene" ))   { return R.drawable.gadget_icon_gene;     }
            else if (brawler_name.contains("Max" ))    { return R.drawable.gadget_icon_max;      }
            else if (brawler_name.contains("MrP" ))    { return R.drawable.gadget_icon_mrp;      }
            else if (brawler_name.contains("Spike" ))  { return R.drawable.gadget_icon_spike;    }
            else if (brawler_name.contains("Crow" ))   { return R.drawable.gadget_icon_crow;     }
            else if (brawler_name.contains("Leon" ))   { return R.drawable.gadget_icon_leon;     }
            else if (brawler_name.contains("Sandy" ))  { return R.drawable.gadget_icon_sandy;    }
            else if (brawler_name.contains("Jacky" ))  { return R.drawable.gadget_icon_jacky;    }
            else if (brawler_name.contains("Sprout" )) { return R.drawable.gadget_icon_sprout;   }
            else if (brawler_name.contains("Gale" ))   { return R.drawable.gadget_icon_gale;     }
            else if (brawler_name.contains("Nani" ))   { return R.drawable.gadget_icon_nani;     }
            else if (brawler_name.contains("Surge" ))  { return R.drawable.gadget_icon_surge;    }

        // An unmatched name returns Shelly's gadget icon, so an unknown brawler shows her gadget.
        return R.drawable.gadget_icon_shelly;
    }

    /**
     * Returns a star power icon. star_power_number chooses between two parallel sets of 38
     * drawables, and brawler_name then chooses the brawler within that set by first substring
     * match. The number is checked first, so an unknown brawler still gets the Shelly icon from
     * the set that number selects.
     */
    public static int getStarPowerIconWithName(String brawler_name, int star_power_number) {

        // Only exactly 1 selects the _1 set. Every other value, such as 2, 0, 3 or -1, takes the
        // else branch and gets the _2 icon. For example, ("Colt", 3) returns
        // starpower_icon_colt_2, and ("Colt", 1) returns starpower_icon_colt_1.
        if (star_power_number == 1) {
                 if (brawler_name.contains("Shelly" )) { return R.drawable.starpower_icon_shelly_1;   }
            else if (brawler_name.contains("Nita" ))   { return R.drawable.starpower_icon_nita_1;     }
            else if (brawler_name.contains("Colt" ))   { return R.drawable.starpower_icon_colt_1;     }
            else if (brawler_name.contains("Bull" ))   { return R.drawable.starpower_icon_bull_1;     }
            else if (brawler_name.contains("Jessie" )) { return R.drawable.starpower_icon_jessie_1;   }
            else if (brawler_name.contains("Brock" ))  { return R.drawable.starpower_icon_brock_1;    }
            else if (brawler_name.contains("Dynamike" )){return R.drawable.starpower_icon_dynamike_1; }
            else if (brawler_name.contains("Bo" ))     { return R.drawable.starpower_icon_bo_1;       }
            else if (brawler_name.contains("Tick" ))   { return R.drawable.starpower_icon_tick_1;     }
            else if (brawler_name.contains("8Bit" ))   { return R.drawable.starpower_icon_8bit_1;     }
            else if (brawler_name.contains("Emz" ))    { return R.drawable.starpower_icon_emz_1;      }
            else if (brawler_name.contains("ElPrimo" )){ return R.drawable.starpower_icon_elprimo_1;  }
            else if (brawler_name.contains("Barley" )) { return R.drawable.starpower_icon_barley_1;   }
            else if (brawler_name.contains("Poco" ))   { return R.drawable.starpower_icon_poco_1;     }
            else if (brawler_name.contains("Rosa" ))   { return R.drawable.starpower_icon_rosa_1;     }
            else if (brawler_name.contains("Rico" ))   { return R.drawable.starpower_icon_rico_1;     }
            else if (brawler_name.contains("Darryl" )) { return R.drawable.starpower_icon_darryl_1;   }
            else if (brawler_name.contains("Penny" ))  { return R.drawable.starpower_icon_penny_1;    }
            else if (brawler_name.contains("Carl" ))   { return R.drawable.starpower_icon_carl_1;     }
            else if (brawler_name.contains("Piper" ))  { return R.drawable.starpower_icon_piper_1;    }
            else if (brawler_name.contains("Pam" ))    { return R.drawable.starpower_icon_pam_1;      }
            else if (brawler_name.contains("Frank" ))  { return R.drawable.starpower_icon_frank_1;    }
            else if (brawler_name.contains("Bibi" ))   { return R.drawable.starpower_icon_bibi_1;     }
            else if (brawler_name.contains("Bea" ))    { return R.drawable.starpower_icon_bea_1;      }
            else if (brawler_name.contains("Mortis" )) { return R.drawable.starpower_icon_mortis_1;   }
            else if (brawler_name.contains("Tara" ))   { return R.drawable.starpower_icon_tara_1;     }
            else if (brawler_name.contains("Gene" ))   { return R.drawable.starpower_icon_gene_1;     }
            else if (brawler_name.contains("Max" ))    { return R.drawable.starpower_icon_max_1;      }
            else if (brawler_name.contains("MrP" ))    { return R.drawable.starpower_icon_mrp_1;      }
            else if (brawler_name.contains("Spike" ))  { return R.drawable.starpower_icon_spike_1;    }
            else if (brawler_name.contains("Crow" ))   { return R.drawable.starpower_icon_crow_1;     }
            else if (brawler_name.contains("Leon" ))   { return R.drawable.starpower_icon_leon_1;     }
            else if (brawler_name.contains("Sandy" ))  { return R.drawable.starpower_icon_sandy_1;    }
            else if (brawler_name.contains("Jacky" ))  { return R.drawable.starpower_icon_jacky_1;    }
            else if (brawler_name.contains("Sprout" )) { return R.drawable.starpower_icon_sprout_1;   }
            else if (brawler_name.contains("Gale" ))   { return R.drawable.starpower_icon_gale_1;     }
            else if (brawler_name.contains("Nani" ))   { return R.drawable.starpower_icon_nani_1;     }
            else if (brawler_name.contains("Surge" ))  { return R.drawable.starpower_icon_surge_1;    }

        // For star power 1 with no name match, starpower_icon_shelly_1 is returned.
        return R.drawable.starpower_icon_shelly_1;
        } else {
            // The second set repeats the 38 names in the same order as the first. A given string
            // resolves to the same brawler for both star powers. For example, "MrP" yields
            // starpower_icon_mrp_1 or starpower_icon_mrp_2.
            if (brawler_name.contains("Shelly" )) { return R.drawable.starpower_icon_shelly_2;   }
            else if (brawler_name.contains("Nita" ))   { return R.drawable.starpower_icon_nita_2;     }
            else if (brawler_name.contains("Colt" ))   { return R.drawable.starpower_icon_colt_2;     }
            else if (brawler_name.contains("Bull" ))   { return R.drawable.starpower_icon_bull_2;     }
            else if (brawler_name.contains("Jessie" )) { return R.drawable.starpower_icon_jessie_2;   }
            else if (brawler_name.contains("Brock" ))  { return R.drawable.starpower_icon_brock_2;    }
            else if (brawler_name.contains("Dynamike" )){return R.drawable.starpower_icon_dynamike_2; }
            else if (brawler_name.contains("Bo" ))     { return R.drawable.starpower_icon_bo_2;       }
            else if (brawler_name.contains("Tick" ))   { return R.drawable.starpower_icon_tick_2;     }
            else if (brawler_name.contains("8Bit" ))   { return R.drawable.starpower_icon_8bit_2;     }
            else if (brawler_name.contains("Emz" ))    { return R.drawable.starpower_icon_emz_2;      }
            else if (brawler_name.contains("ElPrimo" )){ return R.drawable.starpower_icon_elprimo_2;  }
            else if (brawler_name.contains("Barley" )) { return R.drawable.starpower_icon_barley_2;   }
            else if (brawler_name.contains("Poco" ))   { return R.drawable.starpower_icon_poco_2;     }
            else if (brawler_name.contains("Rosa" ))   { return R.drawable.starpower_icon_rosa_2;     }
            else if (brawler_name.contains("Rico" ))   { return R.drawable.starpower_icon_rico_2;     }
            else if (brawler_name.contains("Darryl" )) { return R.drawable.starpower_icon_darryl_2;   }
            else if (brawler_name.contains("Penny" ))  { return R.drawable.starpower_icon_penny_2;    }
            else if (brawler_name.contains("Carl" ))   { return R.drawable.starpower_icon_carl_2;     }
            else if (brawler_name.contains("Piper" ))  { return R.drawable.starpower_icon_piper_2;    }
            else if (brawler_name.contains("Pam" ))    { return R.drawable.starpower_icon_pam_2;      }
            else if (brawler_name.contains("Frank" ))  { return R.drawable.starpower_icon_frank_2;    }
            else if (brawler_name.contains("Bibi" ))   { return R.drawable.starpower_icon_bibi_2;     }
            else if (brawler_name.contains("Bea" ))    { return R.drawable.starpower_icon_bea_2;      }
            else if (brawler_name.contains("Mortis" )) { return R.drawable.starpower_icon_mortis_2;   }
            else if (brawler_name.contains("Tara" ))   { return R.drawable.starpower_icon_tara_2;     }
            else if (brawler_name.contains("Gene" ))   { return R.drawable.starpower_icon_gene_2;     }
            else if (brawler_name.contains("Max" ))    { return R.drawable.starpower_icon_max_2;      }
            else if (brawler_name.contains("MrP" ))    { return R.drawable.starpower_icon_mrp_2;      }
            else if (brawler_name.contains("Spike" ))  { return R.drawable.starpower_icon_spike_2;    }
            else if (brawler_name.contains("Crow" ))   { return R.drawable.starpower_icon_crow_2;     }
            else if (brawler_name.contains("Leon" ))   { return R.drawable.starpower_icon_leon_2;     }
            else if (brawler_name.contains("Sandy" ))  { return R.drawable.starpower_icon_sandy_2;    }
            else if (brawler_name.contains("Jacky" ))  { return R.drawable.starpower_icon_jacky_2;    }
            else if (brawler_name.contains("Sprout" )) { return R.drawable.starpower_icon_sprout_2;   }
            else if (brawler_name.contains("Gale" ))   { return R.drawable.starpower_icon_gale_2;     }
            else if (brawler_name.contains("Nani" ))   { return R.drawable.starpower_icon_nani_2;     }
            else if (brawler_name.contains("Surge" ))  { return R.drawable.starpower_icon_surge_2;    }

            // The else branch ends with Shelly's second icon. Every path through the method
            // therefore returns, and no caller receives an unassigned value.
            return R.drawable.starpower_icon_shelly_2;
        }
    }

    // OVERLAY

    public static int getImage_RankLabelOverlay(String language_code) {
        // Despite its name, language_code is compared with equals against full English language
        // names: Spanish, Italian, French, German, Portuguese, Russian and Chinese. Short codes or
        // other casing, such as "es" or "spanish", match nothing and get the English rank label.
        if(language_code.equals("Spanish")) { return R.drawable.rank_icon_rank_label_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.rank_icon_rank_label_italian; }
        else if(language_code.equals("French")) { return R.drawable.rank_icon_rank_label_french; }
        else if(language_code.equals("German")) { return R.drawable.rank_icon_rank_label_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.rank_icon_rank_label_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.rank_icon_rank_label_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.rank_icon_rank_label_chinese; }

        // English is the default for "English" itself, for an empty string and for any unlisted
        // language. A null language_code throws at the first equals instead.
        return R.drawable.rank_icon_rank_label_english;
    }

    /**
     * Returns the localized text overlay for the shop button. It uses the same seven exact
     * language names as the rank label lookup and defaults to the English image.
     */
    public static int getImage_ShopButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.shop_button_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.shop_button_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.shop_button_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.shop_button_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.shop_button_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.shop_button_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.shop_button_overlay_chinese; }

        return R.drawable.shop_button_overlay_english;
    }

    /**
     * Returns the localized overlay for the brawlers button. The rule is the same: an exact
     * language name or the English fallback. For example, "German" gives
     * brawlers_button_overlay_german.
     */
    public static int getImage_BrawlersButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.brawlers_button_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.brawlers_button_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.brawlers_button_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.brawlers_button_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.brawlers_button_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.brawlers_button_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.brawlers_button_overlay_chinese; }

        return R.drawable.brawlers_button_overlay_english;
    }

    /**
     * Returns the localized overlay for the rewards button. The seven language branches appear in
     * the same order as in every other overlay method, but since the names are compared exactly,
     * order does not affect the result.
     */
    public static int getImage_RewardsButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.rewards_button_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.rewards_button_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.rewards_button_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.rewards_button_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.rewards_button_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.rewards_button_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.rewards_button_overlay_chinese; }

        return R.drawable.rewards_button_overlay_english;
    }

    /**
     * Returns the localized unlock label placed on a brawler button. For example, "Portuguese"
     * yields brawler_button_unlock_text_overlay_portuguese, and "Brazilian" falls back to English.
     */
    public static int getImage_BrawlerButtonUnlockLabelOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.brawler_button_unlock_text_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.brawler_button_unlock_text_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.brawler_button_unlock_text_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.brawler_button_unlock_text_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.brawler_button_unlock_text_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.brawler_button_unlock_text_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.brawler_button_unlock_text_overlay_chinese; }

        return R.drawable.brawler_button_unlock_text_overlay_english;
    }

    /**
     * Returns the localized overlay for the stats bar on the brawler profile. The result depends
     * only on the language string, never on which brawler is shown.
     */
    public static int getImage_BrawlerProfileStatsBarOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.brawler_profile_stats_bar_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.brawler_profile_stats_bar_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.brawler_profile_stats_bar_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.brawler_profile_stats_bar_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.brawler_profile_stats_bar_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.brawler_profile_stats_bar_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.brawler_profile_stats_bar_overlay_chinese; }

        return R.drawable.brawler_profile_stats_bar_overlay_english;
    }

    /**
     * Returns the localized overlay carrying the unlock info on the brawler profile. It uses the
     * same seven languages as the stats bar overlay and defaults to English.
     */
    public static int getImage_BrawlerProfileUnlockInfoOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.brawler_profile_unlock_info_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.brawler_profile_unlock_info_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.brawler_profile_unlock_info_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.brawler_profile_unlock_info_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.brawler_profile_unlock_info_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.brawler_profile_unlock_info_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.brawler_profile_unlock_info_overlay_chinese; }

        return R.drawable.brawler_profile_unlock_info_overlay_english;
    }

    /**
     * Returns the localized label for the music button in the settings panel. It is one of the
     * settings_panel_button family, which all use the same seven-language chain.
     */
    public static int getImage_SettingsMusicButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.settings_panel_button_music_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.settings_panel_button_music_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.settings_panel_button_music_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.settings_panel_button_music_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.settings_panel_button_music_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.settings_panel_button_music_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.settings_panel_button_music_overlay_chinese; }

        return R.drawable.settings_panel_button_music_overlay_english;
    }

    /**
     * Returns the localized label for the sound button in the settings panel. For example,
     * "Russian" gives settings_panel_button_sound_overlay_russian.
     */
    public static int getImage_SettingsSoundButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.settings_panel_button_sound_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.settings_panel_button_sound_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.settings_panel_button_sound_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.settings_panel_button_sound_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.settings_panel_button_sound_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.settings_panel_button_sound_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.settings_panel_button_sound_overlay_chinese; }

        return R.drawable.settings_panel_button_sound_overlay_english;
    }

    /**
     * Returns the localized label for the leaderboard button in the settings panel. It uses the
     * same exact matching and English default as the other settings buttons.
     */
    public static int getImage_SettingsLeaderboardButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.settings_panel_button_leaderboard_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.settings_panel_button_leaderboard_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.settings_panel_button_leaderboard_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.settings_panel_button_leaderboard_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.settings_panel_button_leaderboard_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.settings_panel_button_leaderboard_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.settings_panel_button_leaderboard_overlay_chinese; }

        return R.drawable.settings_panel_button_leaderboard_overlay_english;
    }

    /**
     * Returns the localized label for the language button in the settings panel. The image is
     * chosen by the language string passed in, so it follows whichever language the caller
     * currently uses.
     */
    public static int getImage_SettingsLanguageButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.settings_panel_button_language_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.settings_panel_button_language_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.settings_panel_button_language_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.settings_panel_button_language_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.settings_panel_button_language_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.settings_panel_button_language_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.settings_panel_button_language_overlay_chinese; }

        return R.drawable.settings_panel_button_language_overlay_english;
    }

    /**
     * Returns the localized label for the "more" button in the settings panel. Any unlisted
     * language returns settings_panel_button_more_overlay_english.
     */
    public static int getImage_SettingsMoreButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.settings_panel_button_more_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.settings_panel_button_more_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.settings_panel_button_more_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.settings_panel_button_more_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.settings_panel_button_more_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.settings_panel_button_more_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.settings_panel_button_more_overlay_chinese; }

        return R.drawable.settings_panel_button_more_overlay_english;
    }

    /**
     * Returns the localized label for the feedback button in the settings panel. For example,
     * "Chinese" yields settings_panel_button_feedback_overlay_chinese.
     */
    public static int getImage_SettingsFeedbackButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.settings_panel_button_feedback_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.settings_panel_button_feedback_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.settings_panel_button_feedback_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.settings_panel_button_feedback_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.settings_panel_button_feedback_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.settings_panel_button_feedback_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.settings_panel_button_feedback_overlay_chinese; }

        return R.drawable.settings_panel_button_feedback_overlay_english;
    }

    /**
     * Returns the localized label for the rate-us button in the settings panel. It uses the same
     * seven languages and English fallback.
     */
    public static int getImage_SettingsRateUsButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.settings_panel_button_rateus_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.settings_panel_button_rateus_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.settings_panel_button_rateus_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.settings_panel_button_rateus_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.settings_panel_button_rateus_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.settings_panel_button_rateus_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.settings_panel_button_rateus_overlay_chinese; }

        return R.drawable.settings_panel_button_rateus_overlay_english;
    }

    /**
     * The drawables returned here belong to the settings_panel_button_policy_overlay family, not a
     * fan-content family. Renaming or replacing those drawables affects this method, even though
     * its name says fan content.
     */
    public static int getImage_SettingsFanContentButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.settings_panel_button_policy_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.settings_panel_button_policy_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.settings_panel_button_policy_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.settings_panel_button_policy_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.settings_panel_button_policy_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.settings_panel_button_policy_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.settings_panel_button_policy_overlay_chinese; }

        return R.drawable.settings_panel_button_policy_overlay_english;
    }

    /**
     * Returns the localized OK label for the confirmation dialog. It is paired with
     * getImage_ConfirmationCancelButtonOverlay, and both follow the same language chain, so the
     * two buttons of one dialog always use the same language.
     */
    public static int getImage_ConfirmationOkButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.confirmation_ok_button_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.confirmation_ok_button_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.confirmation_ok_button_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.confirmation_ok_button_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.confirmation_ok_button_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.confirmation_ok_button_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.confirmation_ok_button_overlay_chinese; }

        return R.drawable.confirmation_ok_button_overlay_english;
    }

    /**
     * Returns the localized Cancel label for the confirmation dialog. Like the OK label, it falls
     * back to English for an unknown or empty language.
     */
    public static int getImage_ConfirmationCancelButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.confirmation_cancel_button_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.confirmation_cancel_button_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.confirmation_cancel_button_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.confirmation_cancel_button_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.confirmation_cancel_button_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.confirmation_cancel_button_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.confirmation_cancel_button_overlay_chinese; }

        return R.drawable.confirmation_cancel_button_overlay_english;
    }

    /**
     * Returns the localized label for the rate button in the rating dialog. It is one of three
     * rating buttons whose methods share the same language order.
     */
    public static int getImage_RatingRateButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.rating_rate_button_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.rating_rate_button_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.rating_rate_button_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.rating_rate_button_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.rating_rate_button_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.rating_rate_button_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.rating_rate_button_overlay_chinese; }

        return R.drawable.rating_rate_button_overlay_english;
    }

    /**
     * Returns the localized label for the never button in the rating dialog. For example, "French"
     * gives rating_never_button_overlay_french.
     */
    public static int getImage_RatingNeverButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.rating_never_button_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.rating_never_button_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.rating_never_button_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.rating_never_button_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.rating_never_button_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.rating_never_button_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.rating_never_button_overlay_chinese; }

        return R.drawable.rating_never_button_overlay_english;
    }

    /**
     * Returns the localized label for the later button in the rating dialog. It completes the
     * three rating buttons, all of which default to English.
     */
    public static int getImage_RatingLaterButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.rating_later_button_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.rating_later_button_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.rating_later_button_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.rating_later_button_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.rating_later_button_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.rating_later_button_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.rating_later_button_overlay_chinese; }

        return R.drawable.rating_later_button_overlay_english;
    }

    /**
     * Returns the localized body overlay for the rating dialog, drawn from the
     * rating_confirmation_overlay drawables. Passing the same language string as the rating
     * buttons keeps the dialog and its buttons in one language.
     */
    public static int getImage_RatingDialogOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.rating_confirmation_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.rating_confirmation_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.rating_confirmation_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.rating_confirmation_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.rating_confirmation_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.rating_confirmation_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.rating_confirmation_overlay_chinese; }

        return R.drawable.rating_confirmation_overlay_english;
    }

    /**
     * Returns the localized overlay for the exit confirmation dialog. An unknown language gives
     * exit_confirmation_overlay_english.
     */
    public static int getImage_ExitConfirmationDialogOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.exit_confirmation_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.exit_confirmation_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.exit_confirmation_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.exit_confirmation_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.exit_confirmation_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.exit_confirmation_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.exit_confirmation_overlay_chinese; }

        return R.drawable.exit_confirmation_overlay_english;
    }

    /**
     * Returns the localized overlay for the language selection dialog. The dialog's own text is
     * chosen by the language passed in, typically the current one, not the one being picked.
     */
    public static int getImage_LanguageSelectionDialogOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.language_dialog_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.language_dialog_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.language_dialog_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.language_dialog_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.language_dialog_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.language_dialog_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.language_dialog_overlay_chinese; }

        return R.drawable.language_dialog_overlay_english;
    }

    /**
     * Returns the localized exit button label from the battle_result drawables. It is not the exit
     * confirmation dialog overlay, which comes from getImage_ExitConfirmationDialogOverlay.
     */
    public static int getImage_ExitButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.battle_result_exit_button_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.battle_result_exit_button_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.battle_result_exit_button_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.battle_result_exit_button_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.battle_result_exit_button_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.battle_result_exit_button_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.battle_result_exit_button_overlay_chinese; }

        return R.drawable.battle_result_exit_button_overlay_english;
    }

    /**
     * Returns the localized background overlay for the power point selection info. For example,
     * "Italian" yields power_point_selection_info_background_overlay_italian.
     */
    public static int getImage_PowerPointSelectionInfobackgroundOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.power_point_selection_info_background_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.power_point_selection_info_background_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.power_point_selection_info_background_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.power_point_selection_info_background_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.power_point_selection_info_background_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.power_point_selection_info_background_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.power_point_selection_info_background_overlay_chinese; }

        return R.drawable.power_point_selection_info_background_overlay_english;
    }

    /**
     * Returns the localized label for the watch-video button among the video rewards drawables. It
     * uses the same seven-language chain with an English default.
     */
    public static int getImage_WatchVideoButtonOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.video_rewards_watch_button_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.video_rewards_watch_button_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.video_rewards_watch_button_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.video_rewards_watch_button_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.video_rewards_watch_button_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.video_rewards_watch_button_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.video_rewards_watch_button_overlay_chinese; }

        return R.drawable.video_rewards_watch_button_overlay_english;
    }

    /**
     * Returns the localized "free" price tag overlay for the box button. An unmatched language
     * gets the English price tag.
     */
    public static int getImage_BoxPriceTagFreeOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.box_button_price_tag_free_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.box_button_price_tag_free_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.box_button_price_tag_free_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.box_button_price_tag_free_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.box_button_price_tag_free_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.box_button_price_tag_free_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.box_button_price_tag_free_overlay_chinese; }

        return R.drawable.box_button_price_tag_free_overlay_english;
    }

    /**
     * Returns the localized update overlay from the update_surge drawables. It depends only on the
     * language string.
     */
    public static int getImage_UpdateSurgeOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.update_surge_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.update_surge_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.update_surge_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.update_surge_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.update_surge_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.update_surge_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.update_surge_overlay_chinese; }

        return R.drawable.update_surge_overlay_english;
    }

    /**
     * Returns the localized text overlay for the ad countdown. For example, "Spanish" gives
     * ad_countdown_text_overlay_spanish, and "English" or any unknown value gives the English one.
     */
    public static int getImage_AdCountdownTextOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.ad_countdown_text_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.ad_countdown_text_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.ad_countdown_text_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.ad_countdown_text_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.ad_countdown_text_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.ad_countdown_text_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.ad_countdown_text_overlay_chinese; }

        return R.drawable.ad_countdown_text_overlay_english;
    }

    /**
     * Returns the localized disclaimer overlay shown on the profile. It is parallel to the splash
     * disclaimer lookup, and both default to English.
     */
    public static int getImage_ProfileDisclaimerOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.profile_disclaimer_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.profile_disclaimer_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.profile_disclaimer_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.profile_disclaimer_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.profile_disclaimer_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.profile_disclaimer_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.profile_disclaimer_overlay_chinese; }

        return R.drawable.profile_disclaimer_overlay_english;
    }

    /**
     * Returns the localized disclaimer overlay for the splash screen. Including this one, the
     * overlay lookups each repeat the same seven language branches, so supporting another language
     * means adding a branch to every one of them.
     */
    public static int getImage_SplashDisclaimerOverlay(String language_code) {
        if(language_code.equals("Spanish")) { return R.drawable.splash_disclaimer_overlay_spanish; }
        else if(language_code.equals("Italian")) { return R.drawable.splash_disclaimer_overlay_italian; }
        else if(language_code.equals("French")) { return R.drawable.splash_disclaimer_overlay_french; }
        else if(language_code.equals("German")) { return R.drawable.splash_disclaimer_overlay_german; }
        else if(language_code.equals("Portuguese")) { return R.drawable.splash_disclaimer_overlay_portuguese; }
        else if(language_code.equals("Russian")) { return R.drawable.splash_disclaimer_overlay_russian; }
        else if(language_code.equals("Chinese")) { return R.drawable.splash_disclaimer_overlay_chinese; }

        return R.drawable.splash_disclaimer_overlay_english;
    }

    /**
     *
     *
     * @param user_rank Rank as an int
     *
     * @return if rank between 1~4,       return rank_badge_class1
     *
     *                     between 5~9      return rank_badge_class2
     *
     *                      between 10~14    return rank_badge_class3
     *
     *                      between 15~19    return rank_badge_class4
     *
     *                      between 20~24    return rank_badge_class5
     *
     *                      between 25~29    return rank_badge_class6
     *
     *                      between 30~34    return rank_badge_class7
     *
     *                      equal to 35      return rank_badge_class8
     *
     *                      None of above    return rank_badge_class1
     *
     */
    public static int getRankIconWithRank( int user_rank ) {

        // The ranges are contiguous and do not overlap, so each rank from 1 to 35 meets exactly
        // one branch. For example, rank 17 fails the 1–4, 5–9 and 10–14 tests and stops at 15–19,
        // returning rank_badge_class4. Rank 30 returns class7, and only 35 reaches class8.
        if( user_rank >= 1 && user_rank <= 4) { return R.drawable.rank_badge_class1; }
        else if( user_rank >= 5 && user_rank <= 9) { return R.drawable.rank_badge_class2; }
        else if( user_rank >= 10 && user_rank <= 14) { return R.drawable.rank_badge_class3; }
        else if( user_rank >= 15 && user_rank <= 19) { return R.drawable.rank_badge_class4; }
        else if( user_rank >= 20 && user_rank <= 24) { return R.drawable.rank_badge_class5; }
        else if( user_rank >= 25 && user_rank <= 29) { return R.drawable.rank_badge_class6; }
        else if( user_rank >= 30 && user_rank <= 34) { return R.drawable.rank_badge_class7; }
        else if( user_rank == 35) { return R.drawable.rank_badge_class8; }

        // This fallback is the same badge as ranks 1 to 4. A rank of 0, 36 or a negative number is
        // therefore drawn exactly like a low valid rank.
        return R.drawable.rank_badge_class1;
    }

    /**
     *
     * @param user_rank Rank as an int
     *
     * @return the badge for rank 1~35, rank_badge_1 for any other value
     */
    public static int getRankNumberWithRank( int user_rank ) {

        // One exact branch per rank gives a direct mapping; for example, rank 12 returns
        // rank_badge_12. This number badge is separate from the class badge of
        // getRankIconWithRank, which for rank 12 returns rank_badge_class3.
        if( user_rank == 1) { return R.drawable.rank_badge_1; }
        else if( user_rank == 2) { return R.drawable.rank_badge_2; }
        else if( user_rank == 3) { return R.drawable.rank_badge_3; }
        else if( user_rank == 4) { return R.drawable.rank_badge_4; }
        else if( user_rank == 5) { return R.drawable.rank_badge_5; }
        else if( user_rank == 6) { return R.drawable.rank_badge_6; }
        else if( user_rank == 7) { return R.drawable.rank_badge_7; }
        else if( user_rank == 8) { return R.drawable.rank_badge_8; }
        else if( user_rank == 9) { return R.drawable.rank_badge_9; }
        else if( user_rank == 10) { return R.drawable.rank_badge_10; }
        else if( user_rank == 11) { return R.drawable.rank_badge_11; }
        else if( user_rank == 12) { return R.drawable.rank_badge_12; }
        else if( user_rank == 13) { return R.drawable.rank_badge_13; }
        else if( user_rank == 14) { return R.drawable.rank_badge_14; }
        else if( user_rank == 15) { return R.drawable.rank_badge_15; }
        else if( user_rank == 16) { return R.drawable.rank_badge_16; }
        else if( user_rank == 17) { return R.drawable.rank_badge_17; }
        else if( user_rank == 18) { return R.drawable.rank_badge_18; }
        else if( user_rank == 19) { return R.drawable.rank_badge_19; }
        else if( user_rank == 20) { return R.drawable.rank_badge_20; }
        else if( user_rank == 21) { return R.drawable.rank_badge_21; }
        else if( user_rank == 22) { return R.drawable.rank_badge_22; }
        else if( user_rank == 23) { return R.drawable.rank_badge_23; }
        else if( user_rank == 24) { return R.drawable.rank_badge_24; }
        else if( user_rank == 25) { return R.drawable.rank_badge_25; }
        else if( user_rank == 26) { return R.drawable.rank_badge_26; }
        else if( user_rank == 27) { return R.drawable.rank_badge_27; }
        else if( user_rank == 28) { return R.drawable.rank_badge_28; }
        else if( user_rank == 29) { return R.drawable.rank_badge_29; }
        else if( user_rank == 30) { return R.drawable.rank_badge_30; }
        else if( user_rank == 31) { return R.drawable.rank_badge_31; }
        else if( user_rank == 32) { return R.drawable.rank_badge_32; }
        else if( user_rank == 33) { return R.drawable.rank_badge_33; }
        else if( user_rank == 34) { return R.drawable.rank_badge_34; }
        else if( user_rank == 35) { return R.drawable.rank_badge_35; }

        // Out-of-range ranks such as 0 or 36 get the number badge for rank 1, matching the class1
        // fallback of getRankIconWithRank.
        return R.drawable.rank_badge_1;
    }

    /**
     * Maps a profile icon ID to a drawable. IDs 1 to 16 give the generic user_head_icon images.
     * IDs 17 to 54 give brawler heads in the same order as the brawler name lists, so the ID is 16
     * plus the brawler's position in that list. For example, Bull is fourth, giving 20, and Surge
     * is 38th, giving 54.
     */
    public static int getUserIcon(int iconId) {

        // Each ID is compared with ==, and the branches cover every integer from 1 to 54 with no
        // gaps. Any ID in that range resolves to its own drawable, with no arithmetic involved.
        if (iconId == 1) { return R.drawable.user_head_icon_1; }
        else if (iconId == 2) { return R.drawable.user_head_icon_2; }
        else if (iconId == 3) { return R.drawable.user_head_icon_3; }
        else if (iconId == 4) { return R.drawable.user_head_icon_4; }
        else if (iconId == 5) { return R.drawable.user_head_icon_5; }
        else if (iconId == 6) { return R.drawable.user_head_icon_6; }
        else if (iconId == 7) { return R.drawable.user_head_icon_7; }
        else if (iconId == 8) { return R.drawable.user_head_icon_8; }
        else if (iconId == 9) { return R.drawable.user_head_icon_9; }
        else if (iconId == 10) { return R.drawable.user_head_icon_10; }
        else if (iconId == 11) { return R.drawable.user_head_icon_11; }
        else if (iconId == 12) { return R.drawable.user_head_icon_12; }
        else if (iconId == 13) { return R.drawable.user_head_icon_13; }
        else if (iconId == 14) { return R.drawable.user_head_icon_14; }
        else if (iconId == 15) { return R.drawable.user_head_icon_15; }
        else if (iconId == 16) { return R.drawable.user_head_icon_16; }
        else if (iconId == 17) { return R.drawable.head_shelly; }
        else if (iconId == 18) { return R.drawable.head_nita; }
        else if (iconId == 19) { return R.drawable.head_colt; }
        else if (iconId == 20) { return R.drawable.head_bull; }
        else if (iconId == 21) { return R.drawable.head_jessie; }
        else if (iconId == 22) { return R.drawable.head_brock; }
        else if (iconId == 23) { return R.drawable.head_dynamike; }
        else if (iconId == 24) { return R.drawable.head_bo; }
        else if (iconId == 25) { return R.drawable.head_tick; }
        else if (iconId == 26) { return R.drawable.head_8bit; }
        else if (iconId == 27) { return R.drawable.head_emz; }
        else if (iconId == 28) { return R.drawable.head_elprimo; }
        else if (iconId == 29) { return R.drawable.head_barley; }
        else if (iconId == 30) { return R.drawable.head_poco; }
        else if (iconId == 31) { return R.drawable.head_rosa; }
        else if (iconId == 32) { return R.drawable.head_rico; }
        else if (iconId == 33) { return R.drawable.head_darryl; }
        else if (iconId == 34) { return R.drawable.head_penny; }
        else if (iconId == 35) { return R.drawable.head_carl; }
        else if (iconId == 36) { return R.drawable.head_piper; }
        else if (iconId == 37) { return R.drawable.head_pam; }
        else if (iconId == 38) { return R.drawable.head_frank; }
        else if (iconId == 39) { return R.drawable.head_bibi; }
        else if (iconId == 40) { return R.drawable.head_bea; }
        else if (iconId == 41) { return R.drawable.head_mortis; }
        else if (iconId == 42) { return R.drawable.head_tara; }
        else if (iconId == 43) { return R.drawable.head_gene; }
        else if (iconId == 44) { return R.drawable.head_max; }
        else if (iconId == 45) { return R.drawable.head_mrp; }
        else if (iconId == 46) { return R.drawable.head_spike; }
        else if (iconId == 47) { return R.drawable.head_crow; }
        else if (iconId == 48) { return R.drawable.head_leon; }
        else if (iconId == 49) { return R.drawable.head_sandy; }
        else if (iconId == 50) { return R.drawable.head_jacky; }
        else if (iconId == 51) { return R.drawable.head_sprout; }
        else if (iconId == 52) { return R.drawable.head_gale; }
        else if (iconId == 53) { return R.drawable.head_nani; }
        else if (iconId == 54) { return R.drawable.head_surge; }

        // IDs of 0, 55 or below zero all return user_head_icon_1. On screen, an unknown ID is
        // indistinguishable from icon 1.
        return R.drawable.user_head_icon_1;
    }

}
