/*
 * Holds fixed lookup tables for text smiley codes. The static initializer builds them once, when
 * the class is first used, and static getters expose them. Each smiley key, such as ":D", is tied
 * to a gif file name and to an Android drawable resource. In the other direction, each remote
 * smiley image link is tied back to its key, so a link can become a key and a key can become a
 * local image. Two ordered key lists each run in step with a list of drawables, index for index,
 * and no method here changes any table after initialization.
 */
package bk.androidreader.utils;

import bk.androidreader.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members and the implicit public constructor; an instance holds no state, so
 * callers reach everything through the class name.
 */
public class SmileUtilities {
	// smiley key -> gif file name
	private static Map<String, String> list = new HashMap<String, String>();
	// remote smiley image URL -> smiley key
	private static Map<String, String> listOg = new HashMap<String, String>();
	// smiley key -> drawable resource
	private static Map<String, Integer> listRe = new HashMap<String, Integer>();
	/**
	 * Ordered smiley keys, where entry i belongs with entry i of recs. Both lists must gain, lose
	 * or move entries at the same position together, or every later pairing shifts. Every key here
	 * also appears in list and listRe.
	 */
	private static List<String> keys = new ArrayList<String>();
	/**
	 * Drawable resource ids in the same order as keys. For example, index 0 pairs the key
	 * ":lover:" with R.drawable.bb3, the same drawable that listRe returns for that key.
	 */
	private static List<Integer> recs = new ArrayList<Integer>();
	/**
	 * A second, separate key list running from "em:1:" to "em:30:". These keys have no entry in
	 * list, listRe or listOg, so getNameByKey and getRecByKey give null and 0 for them.
	 */
	private static List<String> mb_keys = new ArrayList<String>();
	/**
	 * Drawables paired index for index with mb_keys: "em:1:" at index 0 goes with R.drawable.mb_1,
	 * and "em:30:" at index 29 goes with R.drawable.mb_30.
	 */
	private static List<Integer> mb_recs = new ArrayList<Integer>();

	static {
		// Runs once, at class initialization. The collections are created by the field
		// initializers declared earlier in the text, so they already exist here. This first group
		// uses colon-wrapped word codes. Each key string is kept exactly as written, including the
		// inner space in ":yummy :", because every map below is matched with exact string
		// equality.
		keys.add(":lover:");
		keys.add(":quiet:");
		keys.add(":hehehe:");
		keys.add(":yummy :");
		keys.add(":toocold:");
		keys.add(":;pppp:");
		keys.add(":sickmilk:");
		keys.add(":surprised:");
		keys.add(":handsome:");
		keys.add(":iloveit:");
		keys.add(":kissyou:");
		keys.add(":wahaha:");
		keys.add(":callme:");
		keys.add(":money$$:");
		keys.add(":excited:");
		keys.add(":nothing:");
		keys.add(":crying:");
		keys.add(":bday:");
		keys.add(":happy:");
		keys.add(":meow:");
		keys.add(":scary:");
		keys.add(":ghost:");
		keys.add(":dizzy:");
		keys.add(":ayawn:");
		keys.add(":naughty:");
		keys.add(":igiveup:");
		keys.add(":censure:");
		keys.add(":thinking:");
		keys.add(":sosick:");
		keys.add(":good:");
		keys.add(":unknown:");
		keys.add(":anger:");
		keys.add(":gdnight:");
		keys.add(":question:");
		keys.add(":winner:");
		keys.add(":funny:");
		keys.add(":badfeel:");
		keys.add(":omouth:");
		keys.add(":bashful:");
		keys.add(":sigh:");
		keys.add(":pity:");
		keys.add(":joyous:");
		keys.add(":gdbye:");
		keys.add(":sleepbeauty:");
		keys.add(":omg:");
		keys.add(":zombie:");
		keys.add(":kekeke:");
		keys.add(":uwin:");
		keys.add(":囧:");
		keys.add(":horror:");
		keys.add(":temper:");
		keys.add(":edcited:");
		keys.add(":tired:");

		// The second key group mixes colon-wrapped words with short punctuation faces. Some keys
		// are prefixes of others, such as ":lol" and ":lol:". The maps treat them as distinct
		// exact keys, so code that scans free text must choose which one to match first.
		keys.add("{:1_1:}");
		keys.add(":(");
		keys.add(":D");
		keys.add(":'(");
		keys.add(":@");
		keys.add(":o");
		keys.add(":P");
		keys.add(":$");
		keys.add(";P");
		keys.add(":L");
		keys.add(":Q");
		keys.add(":lol");
		keys.add(":hug:");
		keys.add(":victory:");
		keys.add(":time:");
		keys.add(":kiss:");
		keys.add(":handshake");
		keys.add(":call:");
		keys.add(":loveliness:");
		keys.add(":funk:");
		keys.add(":-D");
		keys.add(":ranting:");
		keys.add(":pint:");
		keys.add(":wave:");
		keys.add(":evil:");
		keys.add(":giveup:");
		keys.add(":party:");
		keys.add(":roll:");
		keys.add(":-x");
		keys.add(":-)");
		keys.add(":-(");
		keys.add(":lol:");
		keys.add(":oops:");
		keys.add(":-o");
		keys.add(":lalala:");
		keys.add(":yawn:");
		keys.add(":-|");
		keys.add(":cry:");
		keys.add(":sick:");
		keys.add(":hammer:");
		keys.add(":adore:");
		keys.add("8-)");
		keys.add(":tongue:");
		keys.add(":-P");
		keys.add(":verycold:");
		keys.add(":weapon:");
		keys.add(":angryfire:");
		keys.add(":chair:");
		keys.add(":wth:");
		keys.add(":sleep:");
		keys.add(":fighting1:");
		keys.add(":sm:");
		keys.add(";-)");
		keys.add(":mrgreen:");
		keys.add(":veryevil:");
		keys.add(":-?");
		keys.add("?-(");
		keys.add(":cheeze:");
		keys.add(":idea:");

		// Drawables for the first key group, in the same order as those keys. Inserting or
		// reordering a line here without the matching change in keys misaligns the pairs. For
		// example, putting bb8 ahead of bb3 would pair ":lover:" with the image that listRe gives
		// ":quiet:".
		recs.add(R.drawable.bb3);
		recs.add(R.drawable.bb8);
		recs.add(R.drawable.bb1);
		recs.add(R.drawable.bb7);
		recs.add(R.drawable.bb5);
		recs.add(R.drawable.bb16);
		recs.add(R.drawable.bb14);
		recs.add(R.drawable.bb21);
		recs.add(R.drawable.bb28);
		recs.add(R.drawable.bb11);
		recs.add(R.drawable.bb30);
		recs.add(R.drawable.bb17);
		recs.add(R.drawable.bb19);
		recs.add(R.drawable.bb24);
		recs.add(R.drawable.bb18);
		recs.add(R.drawable.bb15);
		recs.add(R.drawable.bb23);
		recs.add(R.drawable.bb29);
		recs.add(R.drawable.bb44);
		recs.add(R.drawable.bb32);
		recs.add(R.drawable.bb43);
		recs.add(R.drawable.bb26);
		recs.add(R.drawable.bb12);
		recs.add(R.drawable.bb25);
		recs.add(R.drawable.bb35);
		recs.add(R.drawable.bb22);
		recs.add(R.drawable.bb37);
		recs.add(R.drawable.bb27);
		recs.add(R.drawable.bb31);
		recs.add(R.drawable.bb34);
		recs.add(R.drawable.bb36);
		recs.add(R.drawable.bb10);
		recs.add(R.drawable.bb2);
		recs.add(R.drawable.bb38);
		recs.add(R.drawable.bb33);
		recs.add(R.drawable.bb13);
		recs.add(R.drawable.bb40);
		recs.add(R.drawable.bb9);
		recs.add(R.drawable.bb20);
		recs.add(R.drawable.bb4);
		recs.add(R.drawable.bb6);
		recs.add(R.drawable.bb41);
		recs.add(R.drawable.bb39);
		recs.add(R.drawable.bb42);
		recs.add(R.drawable.bb45);
		recs.add(R.drawable.bb46);
		recs.add(R.drawable.bb48);
		recs.add(R.drawable.bb49);
		recs.add(R.drawable.bb50);
		recs.add(R.drawable.bb51);
		recs.add(R.drawable.bb52);
		recs.add(R.drawable.bb53);
		recs.add(R.drawable.bb55);

		// Drawables for the second key group, aligned with it: "{:1_1:}" gets R.drawable.smile,
		// ":(" gets R.drawable.sad, and so on through ":idea:" with R.drawable.icon_idea.
		recs.add(R.drawable.smile);
		recs.add(R.drawable.sad);
		recs.add(R.drawable.biggrin);
		recs.add(R.drawable.cry);
		recs.add(R.drawable.huffy);
		recs.add(R.drawable.shocked);
		recs.add(R.drawable.tongue);
		recs.add(R.drawable.shy);
		recs.add(R.drawable.titter);
		recs.add(R.drawable.sweat);
		recs.add(R.drawable.mad);
		recs.add(R.drawable.lol);
		recs.add(R.drawable.hug);
		recs.add(R.drawable.victory);
		recs.add(R.drawable.time);
		recs.add(R.drawable.kiss);
		recs.add(R.drawable.handshake);
		recs.add(R.drawable.call);
		recs.add(R.drawable.loveliness);
		recs.add(R.drawable.funk);
		recs.add(R.drawable.aktion033);
		recs.add(R.drawable.ranting2);
		recs.add(R.drawable.icon_drink);
		recs.add(R.drawable.icon_wave);
		recs.add(R.drawable.icon_evil);
		recs.add(R.drawable.j_giveup);
		recs.add(R.drawable.party3);
		recs.add(R.drawable.icon_rolleyes);
		recs.add(R.drawable.icon_mad);
		recs.add(R.drawable.em13);
		recs.add(R.drawable.em09);
		recs.add(R.drawable.icon_lol);
		recs.add(R.drawable.icon_redface);
		recs.add(R.drawable.suprise1);
		recs.add(R.drawable.icon_lalala);
		recs.add(R.drawable.icon_yawn);
		recs.add(R.drawable.icon_neutral);
		recs.add(R.drawable.icon_cry);
		recs.add(R.drawable.em17);
		recs.add(R.drawable.icon_hammer);
		recs.add(R.drawable.adore);
		recs.add(R.drawable.em16);
		recs.add(R.drawable.tongue1);
		recs.add(R.drawable.icon_razz);
		recs.add(R.drawable.j_cold);
		recs.add(R.drawable.waffen093);
		recs.add(R.drawable.firedevil);
		recs.add(R.drawable.chair);
		recs.add(R.drawable.icon_wth);
		recs.add(R.drawable.em08);
		recs.add(R.drawable.fighting1);
		recs.add(R.drawable.s63);
		recs.add(R.drawable.icon_wink);
		recs.add(R.drawable.icon_mrgreen);
		recs.add(R.drawable.icon_twisted);
		recs.add(R.drawable.em32);
		recs.add(R.drawable.icon_crazy);
		recs.add(R.drawable.icon_cheeze);
		recs.add(R.drawable.icon_idea);

		// Maps each first-group key to its gif file name. Each file name is the drawable name used
		// in listRe plus ".gif", so ":lover:" maps to "bb3.gif" here and to R.drawable.bb3 there.
		list.put(":lover:", "bb3.gif");
		list.put(":quiet:", "bb8.gif");
		list.put(":hehehe:", "bb1.gif");
		list.put(":yummy :", "bb7.gif");
		list.put(":toocold:", "bb5.gif");
		list.put(":;pppp:", "bb16.gif");
		list.put(":sickmilk:", "bb14.gif");
		list.put(":surprised:", "bb21.gif");
		list.put(":handsome:", "bb28.gif");
		list.put(":iloveit:", "bb11.gif");
		list.put(":kissyou:", "bb30.gif");
		list.put(":wahaha:", "bb17.gif");
		list.put(":callme:", "bb19.gif");
		list.put(":money$$:", "bb24.gif");
		list.put(":excited:", "bb18.gif");
		list.put(":nothing:", "bb15.gif");
		list.put(":crying:", "bb23.gif");
		list.put(":bday:", "bb29.gif");
		list.put(":happy:", "bb44.gif");
		list.put(":meow:", "bb32.gif");
		list.put(":scary:", "bb43.gif");
		list.put(":ghost:", "bb26.gif");
		list.put(":dizzy:", "bb12.gif");
		list.put(":ayawn:", "bb25.gif");
		list.put(":naughty:", "bb35.gif");
		list.put(":igiveup:", "bb22.gif");
		list.put(":censure:", "bb37.gif");
		list.put(":thinking:", "bb27.gif");
		list.put(":sosick:", "bb31.gif");
		list.put(":good:", "bb34.gif");
		list.put(":unknown:", "bb36.gif");
		list.put(":anger:", "bb10.gif");
		list.put(":gdnight:", "bb2.gif");
		list.put(":question:", "bb38.gif");
		list.put(":winner:", "bb33.gif");
		list.put(":funny:", "bb13.gif");
		list.put(":badfeel:", "bb40.gif");
		list.put(":omouth:", "bb9.gif");
		list.put(":bashful:", "bb20.gif");
		list.put(":sigh:", "bb4.gif");
		list.put(":pity:", "bb6.gif");
		list.put(":joyous:", "bb41.gif");
		list.put(":gdbye:", "bb39.gif");
		list.put(":sleepbeauty:", "bb42.gif");
		list.put(":omg:", "bb45.gif");
		list.put(":zombie:", "bb46.gif");
		list.put(":kekeke:", "bb48.gif");
		list.put(":uwin:", "bb49.gif");
		list.put(":囧:", "bb50.gif");
		list.put(":horror:", "bb51.gif");
		list.put(":temper:", "bb52.gif");
		list.put(":edcited:", "bb53.gif");
		list.put(":tired:", "bb55.gif");

		// Second-group file names follow the same rule: ":-D" maps to "aktion033.gif" here and to
		// R.drawable.aktion033 in listRe.
		list.put("{:1_1:}", "smile.gif");
		list.put(":(", "sad.gif");
		list.put(":D", "biggrin.gif");
		list.put(":'(", "cry.gif");
		list.put(":@", "huffy.gif");
		list.put(":o", "shocked.gif");
		list.put(":P", "tongue.gif");
		list.put(":$", "shy.gif");
		list.put(";P", "titter.gif");
		list.put(":L", "sweat.gif");
		list.put(":Q", "mad.gif");
		list.put(":lol", "lol.gif");
		list.put(":hug:", "hug.gif");
		list.put(":victory:", "victory.gif");
		list.put(":time:", "time.gif");
		list.put(":kiss:", "kiss.gif");
		list.put(":handshake", "handshake.gif");
		list.put(":call:", "call.gif");
		list.put(":loveliness:", "loveliness.gif");
		list.put(":funk:", "funk.gif");
		list.put(":-D", "aktion033.gif");
		list.put(":ranting:", "ranting2.gif");
		list.put(":pint:", "icon_drink.gif");
		list.put(":wave:", "icon_wave.gif");
		list.put(":evil:", "icon_evil.gif");
		list.put(":giveup:", "j_giveup.gif");
		list.put(":party:", "party3.gif");
		list.put(":roll:", "icon_rolleyes.gif");
		list.put(":-x", "icon_mad.gif");
		list.put(":-)", "em13.gif");
		list.put(":-(", "em09.gif");
		list.put(":lol:", "icon_lol.gif");
		list.put(":oops:", "icon_redface.gif");
		list.put(":-o", "suprise1.gif");
		list.put(":lalala:", "icon_lalala.gif");
		list.put(":yawn:", "icon_yawn.gif");
		list.put(":-|", "icon_neutral.gif");
		list.put(":cry:", "icon_cry.gif");
		list.put(":sick:", "em17.gif");
		list.put(":hammer:", "icon_hammer.gif");
		list.put(":adore:", "adore.gif");
		list.put("8-)", "em16.gif");
		list.put(":tongue:", "tongue1.gif");
		list.put(":-P", "icon_razz.gif");
		list.put(":verycold:", "j_cold.gif");
		list.put(":weapon:", "waffen093.gif");
		list.put(":angryfire:", "firedevil.gif");
		list.put(":chair:", "chair.gif");
		list.put(":wth:", "icon_wth.gif");
		list.put(":sleep:", "em08.gif");
		list.put(":fighting1:", "fighting1.gif");
		list.put(":sm:", "s63.gif");
		list.put(";-)", "icon_wink.gif");
		list.put(":mrgreen:", "icon_mrgreen.gif");
		list.put(":veryevil:", "icon_twisted.gif");
		list.put(":-?", "em32.gif");
		list.put("?-(", "icon_crazy.gif");
		list.put(":cheeze:", "icon_cheeze.gif");
		list.put(":idea:", "icon_idea.gif");


		// Maps each key to its drawable, the map form of the keys and recs pairing, so a single
		// key resolves without searching the lists. Its entries agree with the list pairs, so
		// getRecByKey(keys.get(i)) equals recs.get(i) for each index.
		listRe.put(":lover:", R.drawable.bb3);
		listRe.put(":quiet:", R.drawable.bb8);
		listRe.put(":hehehe:", R.drawable.bb1);
		listRe.put(":yummy :", R.drawable.bb7);
		listRe.put(":toocold:", R.drawable.bb5);
		listRe.put(":;pppp:", R.drawable.bb16);
		listRe.put(":sickmilk:", R.drawable.bb14);
		listRe.put(":surprised:", R.drawable.bb21);
		listRe.put(":handsome:", R.drawable.bb28);
		listRe.put(":iloveit:", R.drawable.bb11);
		listRe.put(":kissyou:", R.drawable.bb30);
		listRe.put(":wahaha:", R.drawable.bb17);
		listRe.put(":callme:", R.drawable.bb19);
		listRe.put(":money$$:", R.drawable.bb24);
		listRe.put(":excited:", R.drawable.bb18);
		listRe.put(":nothing:", R.drawable.bb15);
		listRe.put(":crying:", R.drawable.bb23);
		listRe.put(":bday:", R.drawable.bb29);
		listRe.put(":happy:", R.drawable.bb44);
		listRe.put(":meow:", R.drawable.bb32);
		listRe.put(":scary:", R.drawable.bb43);
		listRe.put(":ghost:", R.drawable.bb26);
		listRe.put(":dizzy:", R.drawable.bb12);
		listRe.put(":ayawn:", R.drawable.bb25);
		listRe.put(":naughty:", R.drawable.bb35);
		listRe.put(":igiveup:", R.drawable.bb22);
		listRe.put(":censure:", R.drawable.bb37);
		listRe.put(":thinking:", R.drawable.bb27);
		listRe.put(":sosick:", R.drawable.bb31);
		listRe.put(":good:", R.drawable.bb34);
		listRe.put(":unknown:", R.drawable.bb36);
		listRe.put(":anger:", R.drawable.bb10);
		listRe.put(":gdnight:", R.drawable.bb2);
		listRe.put(":question:", R.drawable.bb38);
		listRe.put(":winner:", R.drawable.bb33);
		listRe.put(":funny:", R.drawable.bb13);
		listRe.put(":badfeel:", R.drawable.bb40);
		listRe.put(":omouth:", R.drawable.bb9);
		listRe.put(":bashful:", R.drawable.bb20);
		listRe.put(":sigh:", R.drawable.bb4);
		listRe.put(":pity:", R.drawable.bb6);
		listRe.put(":joyous:", R.drawable.bb41);
		listRe.put(":gdbye:", R.drawable.bb39);
		listRe.put(":sleepbeauty:", R.drawable.bb42);
		listRe.put(":omg:", R.drawable.bb45);
		listRe.put(":zombie:", R.drawable.bb46);
		listRe.put(":kekeke:", R.drawable.bb48);
		listRe.put(":uwin:", R.drawable.bb49);
		listRe.put(":囧:", R.drawable.bb50);
		listRe.put(":horror:", R.drawable.bb51);
		listRe.put(":temper:", R.drawable.bb52);
		listRe.put(":edcited:", R.drawable.bb53);
		listRe.put(":tired:", R.drawable.bb55);

		// Drawable lookups for the second key group, matching the second half of keys and recs
		// entry for entry.
		listRe.put("{:1_1:}", R.drawable.smile);
		listRe.put(":(", R.drawable.sad);
		listRe.put(":D", R.drawable.biggrin);
		listRe.put(":'(", R.drawable.cry);
		listRe.put(":@", R.drawable.huffy);
		listRe.put(":o", R.drawable.shocked);
		listRe.put(":P", R.drawable.tongue);
		listRe.put(":$", R.drawable.shy);
		listRe.put(";P", R.drawable.titter);
		listRe.put(":L", R.drawable.sweat);
		listRe.put(":Q", R.drawable.mad);
		listRe.put(":lol", R.drawable.lol);
		listRe.put(":hug:", R.drawable.hug);
		listRe.put(":victory:", R.drawable.victory);
		listRe.put(":time:", R.drawable.time);
		listRe.put(":kiss:", R.drawable.kiss);
		listRe.put(":handshake", R.drawable.handshake);
		listRe.put(":call:", R.drawable.call);
		listRe.put(":loveliness:", R.drawable.loveliness);
		listRe.put(":funk:", R.drawable.funk);
		listRe.put(":-D", R.drawable.aktion033);
		listRe.put(":ranting:", R.drawable.ranting2);
		listRe.put(":pint:", R.drawable.icon_drink);
		listRe.put(":wave:", R.drawable.icon_wave);
		listRe.put(":evil:", R.drawable.icon_evil);
		listRe.put(":giveup:", R.drawable.j_giveup);
		listRe.put(":party:", R.drawable.party3);
		listRe.put(":roll:", R.drawable.icon_rolleyes);
		listRe.put(":-x", R.drawable.icon_mad);
		listRe.put(":-)", R.drawable.em13);
		listRe.put(":-(", R.drawable.em09);
		listRe.put(":lol:", R.drawable.icon_lol);
		listRe.put(":oops:", R.drawable.icon_redface);
		listRe.put(":-o", R.drawable.suprise1);
		listRe.put(":lalala:", R.drawable.icon_lalala);
		listRe.put(":yawn:", R.drawable.icon_yawn);
		listRe.put(":-|", R.drawable.icon_neutral);
		listRe.put(":cry:", R.drawable.icon_cry);
		listRe.put(":sick:", R.drawable.em17);
		listRe.put(":hammer:", R.drawable.icon_hammer);
		listRe.put(":adore:", R.drawable.adore);
		listRe.put("8-)", R.drawable.em16);
		listRe.put(":tongue:", R.drawable.tongue1);
		listRe.put(":-P", R.drawable.icon_razz);
		listRe.put(":verycold:", R.drawable.j_cold);
		listRe.put(":weapon:", R.drawable.waffen093);
		listRe.put(":angryfire:", R.drawable.firedevil);
		listRe.put(":chair:", R.drawable.chair);
		listRe.put(":wth:", R.drawable.icon_wth);
		listRe.put(":sleep:", R.drawable.em08);
		listRe.put(":fighting1:", R.drawable.fighting1);
		listRe.put(":sm:", R.drawable.s63);
		listRe.put(";-)", R.drawable.icon_wink);
		listRe.put(":mrgreen:", R.drawable.icon_mrgreen);
		listRe.put(":veryevil:", R.drawable.icon_twisted);
		listRe.put(":-?", R.drawable.em32);
		listRe.put("?-(", R.drawable.icon_crazy);
		listRe.put(":cheeze:", R.drawable.icon_cheeze);
		listRe.put(":idea:", R.drawable.icon_idea);

		// Reverse lookup from a full remote image link to its key. The link must match character
		// for character, scheme and host included, because getKeyByLink does a plain HashMap
		// lookup with no trimming or case folding.
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb3.gif", ":lover:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb8.gif", ":quiet:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb1.gif", ":hehehe:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb7.gif", ":yummy :");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb5.gif",":toocold:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb16.gif", ":;pppp:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb14.gif", ":sickmilk:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb21.gif", ":surprised:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb28.gif", ":handsome:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb11.gif", ":iloveit:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb30.gif", ":kissyou:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb17.gif", ":wahaha:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb19.gif", ":callme:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb24.gif", ":money$$:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb18.gif", ":excited:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb15.gif", ":nothing:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb23.gif", ":crying:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb29.gif", ":bday:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb44.gif", ":happy:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb32.gif", ":meow:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb43.gif", ":scary:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb26.gif", ":ghost:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb12.gif", ":dizzy:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb25.gif", ":ayawn:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb35.gif", ":naughty:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb22.gif", ":igiveup:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb37.gif", ":censure:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb27.gif", ":thinking:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb31.gif", ":sosick:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb34.gif", ":good:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb36.gif", ":unknown:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb10.gif", ":anger:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb2.gif", ":gdnight:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb38.gif", ":question:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb33.gif", ":winner:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb13.gif", ":funny:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb40.gif", ":badfeel:");
		// Two links share one key: the bb9_2.gif image and the bb9.gif image both resolve to
		// ":omouth:". So this first section has one more entry than the first key group, and
		// turning the map around would not give a one-to-one table.
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb9_2.gif", ":omouth:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb9.gif", ":omouth:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb20.gif", ":bashful:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb4.gif", ":sigh:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb6.gif", ":pity:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb41.gif", ":joyous:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb39.gif", ":gdbye:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb42.gif", ":sleepbeauty:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb45.gif", ":omg:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb46.gif", ":zombie:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb48.gif", ":kekeke:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb49.gif", ":uwin:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb50.gif", ":囧:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb51.gif", ":horror:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb52.gif", ":temper:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb53.gif", ":edcited:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/bb55.gif", ":tired:");

		// Links for the second key group. The file name at the end of each link equals the gif
		// name that list holds for the same key: the link ending in sad.gif yields ":(", and list
		// maps ":(" back to "sad.gif".
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/smile.gif", "{:1_1:}");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/sad.gif", ":(");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/biggrin.gif", ":D");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/cry.gif", ":'(");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/huffy.gif", ":@");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/shocked.gif", ":o");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/tongue.gif", ":P");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/shy.gif", ":$");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/titter.gif", ";P");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/sweat.gif", ":L");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/mad.gif", ":Q");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/lol.gif", ":lol");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/hug.gif", ":hug:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/victory.gif", ":victory:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/time.gif", ":time:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/kiss.gif", ":kiss:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/handshake.gif", ":handshake");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/call.gif", ":call:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/loveliness.gif", ":loveliness:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/funk.gif", ":funk:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/aktion033.gif", ":-D");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/ranting2.gif", ":ranting:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_drink.gif", ":pint:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_wave.gif", ":wave:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_evil.gif", ":evil:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/j_giveup.gif", ":giveup:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/party3.gif", ":party:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_rolleyes.gif", ":roll:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_mad.gif", ":-x");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/em13.gif", ":-)");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/em09.gif", ":-(");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_lol.gif", ":lol:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_redface.gif", ":oops:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/suprise1.gif", ":-o");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_lalala.gif", ":lalala:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_yawn.gif", ":yawn:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_neutral.gif", ":-|");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_cry.gif", ":cry:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/em17.gif", ":sick:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_hammer.gif", ":hammer:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/adore.gif", ":adore:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/em16.gif", "8-)");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/tongue1.gif", ":tongue:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_razz.gif", ":-P");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/j_cold.gif", ":verycold:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/waffen093.gif", ":weapon:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/firedevil.gif", ":angryfire:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/chair.gif", ":chair:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_wth.gif", ":wth:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/em08.gif", ":sleep:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/fighting1.gif", ":fighting1:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/s63.gif", ":sm:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_wink.gif", ";-)");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_mrgreen.gif", ":mrgreen:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_twisted.gif", ":veryevil:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/em32.gif", ":-?");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_crazy.gif", "?-(");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_cheeze.gif", ":cheeze:");
		listOg.put("http://www.baby-kingdom.com/static/image/smiley/default/icon_idea.gif", ":idea:");

		// Numbered keys of the second set. The number inside each key is its position plus one, so
		// "em:1:" sits at index 0 and "em:30:" at index 29.
		mb_keys.add("em:1:");
		mb_keys.add("em:2:");
		mb_keys.add("em:3:");
		mb_keys.add("em:4:");
		mb_keys.add("em:5:");
		mb_keys.add("em:6:");
		mb_keys.add("em:7:");
		mb_keys.add("em:8:");
		mb_keys.add("em:9:");
		mb_keys.add("em:10:");
		mb_keys.add("em:11:");
		mb_keys.add("em:12:");
		mb_keys.add("em:13:");
		mb_keys.add("em:14:");
		mb_keys.add("em:15:");
		mb_keys.add("em:16:");
		mb_keys.add("em:17:");
		mb_keys.add("em:18:");
		mb_keys.add("em:19:");
		mb_keys.add("em:20:");
		mb_keys.add("em:21:");
		mb_keys.add("em:22:");
		mb_keys.add("em:23:");
		mb_keys.add("em:24:");
		mb_keys.add("em:25:");
		mb_keys.add("em:26:");
		mb_keys.add("em:27:");
		mb_keys.add("em:28:");
		mb_keys.add("em:29:");
		mb_keys.add("em:30:");

		// Drawables for the numbered keys, in the same ascending order, so R.drawable.mb_n pairs
		// with "em:n:" at index n minus one.
		mb_recs.add(R.drawable.mb_1);
		mb_recs.add(R.drawable.mb_2);
		mb_recs.add(R.drawable.mb_3);
		mb_recs.add(R.drawable.mb_4);
		mb_recs.add(R.drawable.mb_5);
		mb_recs.add(R.drawable.mb_6);
		mb_recs.add(R.drawable.mb_7);
		mb_recs.add(R.drawable.mb_8);
		mb_recs.add(R.drawable.mb_9);
		mb_recs.add(R.drawable.mb_10);
		mb_recs.add(R.drawable.mb_11);
		mb_recs.add(R.drawable.mb_12);
		mb_recs.add(R.drawable.mb_13);
		mb_recs.add(R.drawable.mb_14);
		mb_recs.add(R.drawable.mb_15);
		mb_recs.add(R.drawable.mb_16);
		mb_recs.add(R.drawable.mb_17);
		mb_recs.add(R.drawable.mb_18);
		mb_recs.add(R.drawable.mb_19);
		mb_recs.add(R.drawable.mb_20);
		mb_recs.add(R.drawable.mb_21);
		mb_recs.add(R.drawable.mb_22);
		mb_recs.add(R.drawable.mb_23);
		mb_recs.add(R.drawable.mb_24);
		mb_recs.add(R.drawable.mb_25);
		mb_recs.add(R.drawable.mb_26);
		mb_recs.add(R.drawable.mb_27);
		mb_recs.add(R.drawable.mb_28);
		mb_recs.add(R.drawable.mb_29);
		mb_recs.add(R.drawable.mb_30);
	}

	/**
	 * Returns the shared static list itself, not a copy. A caller that adds, removes or reorders
	 * entries changes what every other caller sees and breaks the index pairing with getRecs.
	 */
	public static List<String> getKeys() {
		return keys;
	}

	/**
	 * Returns the mb_keys list itself, shared in the same way and paired index for index with
	 * getMbRecs.
	 */
	public static List<String> getMbKeys() {
		return mb_keys;
	}

	/**
	 * Copies keys into a new String array of the same length, in list order, so writing to the
	 * array never reaches the shared list. With the data above, element 0 is ":lover:" and the
	 * last element is ":idea:".
	 */
	public static String[] getKeys2() {
		int s = keys.size();
		String[] ks = new String[s];
		// The size is read once into s before the loop. Nothing changes keys inside the loop, so
		// every slot of the array is filled.
		for(int i=0; i<s; i++) {
			ks[i] = keys.get(i);
		}
		return ks;
	}

	/**
	 * Does the same copy as getKeys2 but for mb_keys, giving a fresh array that runs from "em:1:"
	 * to "em:30:".
	 */
	public static String[] getMbKeys2() {
		int s = mb_keys.size();
		String[] ks = new String[s];
		for(int i=0; i<s; i++) {
			ks[i] = mb_keys.get(i);
		}
		return ks;
	}

	/**
	 * Returns the shared recs list. Read it alongside getKeys, since entry i here is the drawable
	 * for key i there.
	 */
	public static List<Integer> getRecs() {
		return recs;
	}

	/**
	 * Returns the shared mb_recs list, aligned with getMbKeys and shared in the same way.
	 */
	public static List<Integer> getMbRecs() {
		return mb_recs;
	}

	/**
	 * Builds a new array from recs in order. The elements stay boxed Integers, so a caller that
	 * needs int values unboxes them. It pairs with getKeys2 position by position.
	 */
	public static Integer[] getRecs2() {
		int s = recs.size();
		Integer[] ks = new Integer[s];
		for(int i=0; i<s; i++) {
			ks[i] = recs.get(i);
		}
		return ks;
	}

	/**
	 * Builds a fresh boxed array of the numbered drawables, aligned with getMbKeys2; element 0 is
	 * R.drawable.mb_1.
	 */
	public static Integer[] getMbRecs2() {
		int s = mb_recs.size();
		Integer[] ks = new Integer[s];
		for(int i=0; i<s; i++) {
			ks[i] = mb_recs.get(i);
		}
		return ks;
	}

	/**
	 * Turns a remote smiley image link into its key, or returns null when the link is not in
	 * listOg. A null link also gives null, since no null key is stored. A key found here can then
	 * be passed to getNameByKey or getRecByKey.
	 */
	public static String getKeyByLink(String link) {
		// The containsKey check runs first, so get is only called for a stored link. Every stored
		// value is a non-null key string, so a null result always means the link was not found.
		return listOg.containsKey(link)?listOg.get(link):null;
	}

	/**
	 * Returns the gif file name for a key, or null for any key not in list, including every
	 * numbered "em:n:" key. For example, ":D" gives "biggrin.gif".
	 */
	public static String getNameByKey(String key) {
		return list.containsKey(key)?list.get(key):null;
	}

	/**
	 * Returns the drawable id for a key, or 0 when the key is missing. Android never assigns 0 as
	 * a resource id, so callers can test for 0 before loading an image. Because the return type is
	 * int, a missing key is reported as 0 rather than null.
	 */
	public static int getRecByKey(String key) {
		// The containsKey check keeps a null from get from being unboxed to int, which would throw
		// NullPointerException. For example, getRecByKey(":D") gives R.drawable.biggrin, while
		// getRecByKey("em:1:") gives 0.
		return listRe.containsKey(key)?listRe.get(key):0;
	}
}
