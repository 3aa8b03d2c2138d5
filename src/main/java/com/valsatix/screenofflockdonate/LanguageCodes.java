package com.valsatix.screenofflockdonate;

/**
 * Class: Short hand method to get language code
*/
public final class LanguageCodes {

	/**
     * Convert full language name into its equivalent language code
     * @param languageName
     * 			Full language name of the language you want to convert
	 * @return Language code of the language, or an empty string if unknown
	 */
	public static String toLanguageCode(final String languageName) {
		// Matching is exact and case-sensitive. Any name not listed returns the empty string. A
		// null name throws NullPointerException from equals.
		String br = "";
		if (languageName.equals("Bosanski")) {
			br = "bs";
		} else if (languageName.equals("Bulgarian")) {
			br = "bg";
		} else if (languageName.equals("Czech")) {
			br = "cs";
		} else if (languageName.equals("Danske")) {
			br = "da";
		} else if (languageName.equals("Deutsch")) {
			br = "de";
		} else if (languageName.equals("English")) {
			br = "en";
		} else if (languageName.equals("Español")) {
			br = "es";
		} else if (languageName.equals("Français")) {
			br = "fr";
		} else if (languageName.equals("Greek")) {
			br = "el";
		} else if (languageName.equals("Hebrew")) {
			// Hebrew gives iw and Indonesia gives in, not he or id. Callers comparing against
			// other code lists must expect these values.
			br = "iw";
		} else if (languageName.equals("Indonesia")) {
			br = "in";
		} else if (languageName.equals("Italiano")) {
			br = "it";
		} else if (languageName.equals("Magyar")) {
			br = "hu";
		} else if (languageName.equals("Nederlands")) {
			br = "nl";
		} else if (languageName.equals("Polski")) {
			br = "pl";
		} else if (languageName.equals("Portugues")) {
			br = "pt";
		} else if (languageName.equals("Romanian")) {
			br = "ro";
		} else if (languageName.equals("Sloven\u010dina")) {
			br = "sk";
		} else if (languageName.equals("Svenska")) {
			br = "sv";
		} else if (languageName.equals("Türkçe")) {
			br = "tr";
		} else if (languageName.equals("\u0420\u0443\u0441\u0441\u043a\u0438\u0439")) {
			br = "ru";
		} else if (languageName.equals("\u0441\u0440\u043f\u0441\u043a\u0430 \u045b\u0438\u0440\u0438\u043b\u0438\u0446\u0430")) {
			br = "sr";
		} else if (languageName.equals("\u0627\u0644\u0639\u0631\u0628\u064a\u0629")) {
			br = "ar";
		} else if (languageName.equals("\u0641\u0627\u0631\u0633\u06cc")) {
			br = "fa";
		} else if (languageName.equals("中文 (繁體)")) {
			// All three Chinese entries map to plain zh, so script and region are lost. Callers
			// that need them must check the name itself.
			br = "zh";
		} else if (languageName.equals("中文 (香港)")) {
			br = "zh";
		} else if (languageName.equals("中文 (简体)")) {
			br = "zh";
		} else if (languageName.equals("日本語")) {
			br = "ja";
		} else if (languageName.equals("한국어")) {
			br = "ko";
		} else if (languageName.equals("Vi\u1ec7t Nam")) {
			br = "vi";
		} else if (languageName.equals("Català")) {
			br = "ca";
		} else if (languageName.equals("Norsk")) {
			br = "no";
		} else if (languageName.equals("Thai")) {
			br = "th";
		} else if (languageName.equals("Suomi")) {
			br = "fi";
		} else if (languageName.equals("\u0ba4\u0bae\u0bbf\u0bb4\u0bcd")) {
			br = "ta";
		} else if (languageName.equals("Myanmar")) {
			br = "my";
		} else if (languageName.equals("Hrvatski")) {
			br = "hr";
		} else if (languageName.equals("\u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430")) {
			br = "uk";
		}
		return br;
	}
}
