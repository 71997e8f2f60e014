/*
 * Translates a symbolic sound key into the relative path of an audio asset under the audio folder.
 * A single static method does all the work and keeps no state, so callers can use it at any time,
 * from any place, with no setup or call order to respect. The keys cover battle results, box
 * opening, buttons, counters, star power, menu music tracks and short character start lines. The
 * result is only a path string: nothing here checks that the file exists, loads it or plays it, so
 * a missing asset shows up wherever the caller opens the path.
 */
package com.selrelin.bsboxsim.support;

/**
 * Has no fields and only a static method, so an instance made through the implicit public
 * constructor carries nothing and serves no purpose beyond what the static call already gives.
 */
public class SoundRetriever {

	/**
	 * Returns a non-null path for every non-null key, because each branch, including the final
	 * else, returns a string literal. A null key throws NullPointerException at the first
	 * comparison, since equals is called on the key itself rather than on the constant. The
	 * extension is not uniform: most results end in .ogg, but BattleResultItemPopup, ButtonClick
	 * and ButtonBack return .mp3 paths. Any loader fed these paths must therefore handle both
	 * formats.
	 */
	public static String getSound(String input) {
		if(input.equals("BattleResultWin"))
			return "audio/battle_result_win.ogg";
		else if(input.equals("BattleResultWinCheer"))
			return "audio/battle_result_win_cheer.ogg";
		else if(input.equals("BattleResultLose"))
			return "audio/battle_result_lose.ogg";
		else if(input.equals("BattleResultLoseCheer"))
			return "audio/battle_result_lose_cheer.ogg";
		else if(input.equals("BattleResultTrophyBling"))
			return "audio/battle_result_trophy_bling.ogg";
		else if(input.equals("BattleResultCoinBling"))
			return "audio/battle_result_coin_bling.ogg";
		else if(input.equals("BattleResultObtainStarPoint"))
			return "audio/battle_result_obtain_star_point.ogg";
		else if(input.equals("BattleResultItemPopup"))
			return "audio/battle_result_item_popup.mp3";
		
		else if(input.equals("BoxObtainCoins"))
			return "audio/box_obtain_coins.ogg";
		else if(input.equals("BoxObtainGems"))
			return "audio/box_obtain_gems.ogg";
		else if(input.equals("BoxObtainTickets"))
			return "audio/box_obtain_tickets.ogg";
		else if(input.equals("BoxObtainDoubler"))
			return "audio/box_obtain_doubler.ogg";
		else if(input.equals("BoxObtainStars"))
			return "audio/box_obtain_stars.ogg";
		else if(input.equals("BoxNewBrawlerRollOut"))
			return "audio/box_brawler_roll_out.ogg";
		else if(input.equals("BoxSummaryPopup"))
			return "audio/box_summary_popup.ogg";
		else if(input.equals("BoxPowerPointsPopup"))
			return "audio/box_power_points_popup.ogg";
		else if(input.equals("BoxPowerPointsPopup2"))
			return "audio/box_power_points_popup2.ogg";
		else if(input.equals("BoxPowerPointsPopup3"))
			return "audio/box_power_points_popup3.ogg";
		else if(input.equals("BoxPowerPointsCollectBling"))
			return "audio/power_points_collect_bling.ogg";
		else if(input.equals("BoxPopOut"))
			return "audio/box_pop_out.ogg";
		else if(input.equals("BoxOpen"))
			return "audio/box_open.ogg";
		
		else if(input.equals("ButtonClick"))
			return "audio/button_click.mp3";
		else if(input.equals("ButtonBack"))
			return "audio/button_back.mp3";
		else if(input.equals("ButtonPlayBattle"))
			return "audio/button_play_battle.ogg";
		else if(input.equals("ButtonSelectBrawler"))
			return "audio/button_select_brawler.ogg";
		else if(input.equals("ButtonUpgradeBrawler"))
			return "audio/button_upgrade_brawler.ogg";
		
		else if(input.equals("CoinCount"))
			return "audio/coin_count.ogg";
		else if(input.equals("CollectPoints"))
			return "audio/collect_points.ogg";
		else if(input.equals("UpgradeCount"))
			return "audio/upgrade_count.ogg";
		else if(input.equals("StarPowerEquip"))
			return "audio/star_power_equip.ogg";
		
		else if(input.equals("MusicMenu"))
			return "audio/music_menu.ogg";
		else if(input.equals("MusicCny"))
			return "audio/music_cny.ogg";
		else if(input.equals("MusicWinter"))
			return "audio/music_winter.ogg";
		
		else if(input.equals("Shelly_01"))
			return "audio/shelly_start_01.ogg";
		else if(input.equals("Shelly_02"))
			return "audio/shelly_start_02.ogg";
		else if(input.equals("Nita_01"))
			return "audio/nita_start_01.ogg";
		else if(input.equals("Nita_02"))
			return "audio/nita_start_02.ogg";
		else if(input.equals("Colt_01"))
			return "audio/colt_start_01.ogg";
		else if(input.equals("Colt_02"))
			return "audio/colt_start_02.ogg";
		else if(input.equals("Bull_01"))
			return "audio/bull_start_01.ogg";
		else if(input.equals("Bull_02"))
			return "audio/bull_start_02.ogg";
		else if(input.equals("Jessie_01"))
			return "audio/jessie_start_01.ogg";
		else if(input.equals("Jessie_02"))
			return "audio/jessie_start_02.ogg";
		else if(input.equals("Brock_01"))
			return "audio/brock_start_01.ogg";
		else if(input.equals("Brock_02"))
			return "audio/brock_start_02.ogg";
		else if(input.equals("Darryl_01"))
			return "audio/darryl_start_01.ogg";
		else if(input.equals("Darryl_02"))
			return "audio/darryl_start_02.ogg";
		else if(input.equals("Dynamike_01"))
			return "audio/dynamike_start_01.ogg";
		else if(input.equals("Dynamike_02"))
			return "audio/dynamike_start_02.ogg";
		else if(input.equals("Bo_01"))
			return "audio/bo_start_01.ogg";
		else if(input.equals("Bo_02"))
			return "audio/bo_start_02.ogg";
		else if(input.equals("Tick_01"))
			return "audio/tick_start_01.ogg";
		else if(input.equals("Tick_02"))
			return "audio/tick_start_02.ogg";
		else if(input.equals("8Bit_01"))
			return "audio/eightbit_start_01.ogg";
		else if(input.equals("8Bit_02"))
			return "audio/eightbit_start_02.ogg";
		else if(input.equals("Emz_01"))
			return "audio/emz_start_01.ogg";
		else if(input.equals("Emz_02"))
			return "audio/emz_start_02.ogg";
		else if(input.equals("ElPrimo_01"))
			return "audio/elprimo_start_01.ogg";
		else if(input.equals("ElPrimo_02"))
			return "audio/elprimo_start_02.ogg";
		else if(input.equals("Barley_01"))
			return "audio/barley_start_01.ogg";
		else if(input.equals("Barley_02"))
			return "audio/barley_start_02.ogg";
		else if(input.equals("Poco_01"))
			return "audio/poco_start_01.ogg";
		else if(input.equals("Poco_02"))
			return "audio/poco_start_02.ogg";
		else if(input.equals("Rosa_01"))
			return "audio/rosa_start_01.ogg";
		else if(input.equals("Rosa_02"))
			return "audio/rosa_start_02.ogg";
		else if(input.equals("Rico_01"))
			return "audio/rico_start_01.ogg";
		else if(input.equals("Rico_02"))
			return "audio/rico_start_02.ogg";
		else if(input.equals("Penny_01"))
			return "audio/penny_start_01.ogg";
		else if(input.equals("Penny_02"))
			return "audio/penny_start_02.ogg";
		else if(input.equals("Carl_01"))
			return "audio/carl_start_01.ogg";
		else if(input.equals("Carl_02"))
			return "audio/carl_start_02.ogg";
		else if(input.equals("Piper_01"))
			return "audio/piper_start_01.ogg";
		else if(input.equals("Piper_02"))
			return "audio/piper_start_02.ogg";
		else if(input.equals("Pam_01"))
			return "audio/pam_start_01.ogg";
		else if(input.equals("Pam_02"))
			return "audio/pam_start_02.ogg";
		else if(input.equals("Frank_01"))
			return "audio/frank_start_01.ogg";
		else if(input.equals("Frank_02"))
			return "audio/frank_start_02.ogg";
		else if(input.equals("Bibi_01"))
			return "audio/bibi_start_01.ogg";
		else if(input.equals("Bibi_02"))
			return "audio/bibi_start_02.ogg";
		else if(input.equals("Bea_01"))
			return "audio/bea_start_01.ogg";
		else if(input.equals("Bea_02"))
			return "audio/bea_start_02.ogg";
		else if(input.equals("Mortis_01"))
			return "audio/mortis_start_01.ogg";
		else if(input.equals("Mortis_02"))
			return "audio/mortis_start_02.ogg";
		else if(input.equals("Tara_01"))
			return "audio/tara_start_01.ogg";
		else if(input.equals("Tara_02"))
			return "audio/tara_start_02.ogg";
		else if(input.equals("Gene_01"))
			return "audio/gene_start_01.ogg";
		else if(input.equals("Gene_02"))
			return "audio/gene_start_02.ogg";
		else if(input.equals("Max_01"))
			return "audio/max_start_01.ogg";
		else if(input.equals("Max_02"))
			return "audio/max_start_02.ogg";
		else if(input.equals("MrP_01"))
			return "audio/mrp_start_01.ogg";
		else if(input.equals("MrP_02"))
			return "audio/mrp_start_02.ogg";
		else if(input.equals("Crow_01"))
			return "audio/crow_start_01.ogg";
		else if(input.equals("Crow_02"))
			return "audio/crow_start_02.ogg";
		else if(input.equals("Leon_01"))
			return "audio/leon_start_01.ogg";
		else if(input.equals("Leon_02"))
			return "audio/leon_start_02.ogg";
		else if(input.equals("Sandy_01"))
			return "audio/sandy_start_01.ogg";
		else if(input.equals("Sandy_02"))
			return "audio/sandy_start_02.ogg";
		else if(input.equals("Jacky_01"))
			return "audio/jacky_start_01.ogg";
		else if(input.equals("Jacky_02"))
			return "audio/jacky_start_02.ogg";
		else if(input.equals("Sprout_01"))
			return "audio/sprout_start_01.ogg";
		else if(input.equals("Sprout_02"))
			return "audio/sprout_start_02.ogg";
		else if(input.equals("Gale_01"))
			return "audio/gale_start_01.ogg";
		else if(input.equals("Gale_02"))
			return "audio/gale_start_02.ogg";
		else if(input.equals("Nani_01"))
			return "audio/nani_start_01.ogg";
		else if(input.equals("Nani_02"))
			return "audio/nani_start_02.ogg";
		else if(input.equals("Surge_01"))
			return "audio/surge_start_01.ogg";
		else if(input.equals("Surge_02"))
			return "audio/surge_start_02.ogg";
		else if(input.equals("Surge_03"))
			return "audio/surge_start_03.ogg";
		else if(input.equals("Surge_04"))
			return "audio/surge_start_04.ogg";
		else if(input.equals("Surge_05"))
			return "audio/surge_start_05.ogg";
		else if(input.equals("Surge_06"))
			return "audio/surge_start_06.ogg";
		else if(input.equals("Surge_07"))
			return "audio/surge_start_07.ogg";
		else if(input.equals("Surge_08"))
			return "audio/surge_start_08.ogg";
		else
			return "audio/button_click.ogg";
	}
}
