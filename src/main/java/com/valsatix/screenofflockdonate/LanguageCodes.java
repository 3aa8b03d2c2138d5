/*
 * Maps a display language name to a language code with exact, case-sensitive string comparisons in
 * one if/else chain, and returns an empty string when nothing matches.
 */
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
		// Stays "" for any unlisted name, including one that differs only in case or spacing,
		// because equals needs an exact match.
		String languageCode = "";
		// languageName must not be null: calling equals on it throws NullPointerException before
		// any comparison is made. For example, "English" returns "en" but "english" returns "".
		if (languageName.equals("Bosanski")) {
			languageCode = "bs";
		} else if (languageName.equals("Bulgarian")) {
			languageCode = "bg";
		} else if (languageName.equals("Czech")) {
			languageCode = "cs";
		} else if (languageName.equals("Danske")) {
			languageCode = "da";
		} else if (languageName.equals("Deutsch")) {
			languageCode = "de";
		} else if (languageName.equals("English")) {
			languageCode = "en";
		} else if (languageName.equals("Español")) {
			languageCode = "es";
		} else if (languageName.equals("Français")) {
			languageCode = "fr";
		} else if (languageName.equals("Greek")) {
			languageCode = "el";
		} else if (languageName.equals("Hebrew")) {
			// Hebrew maps to "iw", not "he", so any code that compares against this result must
			// use the same form.
			languageCode = "iw";
		} else if (languageName.equals("Indonesia")) {
			// Likewise, "Indonesia" maps to "in" rather than "id".
			languageCode = "in";
		} else if (languageName.equals("Italiano")) {
			languageCode = "it";
		} else if (languageName.equals("Magyar")) {
			languageCode = "hu";
		} else if (languageName.equals("Nederlands")) {
			languageCode = "nl";
		} else if (languageName.equals("Polski")) {
			languageCode = "pl";
		} else if (languageName.equals("Portugues")) {
			languageCode = "pt";
		} else if (languageName.equals("Romanian")) {
			languageCode = "ro";
		} else if (languageName.equals("Sloven\u010dina")) {
			languageCode = "sk";
		} else if (languageName.equals("Svenska")) {
			languageCode = "sv";
		} else if (languageName.equals("Türkçe")) {
			languageCode = "tr";
		} else if (languageName.equals("\u0420\u0443\u0441\u0441\u043a\u0438\u0439")) {
			languageCode = "ru";
		} else if (languageName.equals("\u0441\u0440\u043f\u0441\u043a\u0430 \u045b\u0438\u0440\u0438\u043b\u0438\u0446\u0430")) {
			languageCode = "sr";
		} else if (languageName.equals("\u0627\u0644\u0639\u0631\u0628\u064a\u0629")) {
			languageCode = "ar";
		} else if (languageName.equals("\u0641\u0627\u0631\u0633\u06cc")) {
			languageCode = "fa";
		} else if (languageName.equals("中文 (繁體)")) {
			languageCode = "zh";
		} else if (languageName.equals("中文 (香港)")) {
			languageCode = "zh";
		} else if (languageName.equals("中文 (简体)")) {
			languageCode = "zh";
		} else if (languageName.equals("日本語")) {
			languageCode = "ja";
		} else if (languageName.equals("한국어")) {
			languageCode = "ko";
		} else if (languageName.equals("Vi\u1ec7t Nam")) {
			languageCode = "vi";
		} else if (languageName.equals("Català")) {
			languageCode = "ca";
		} else if (languageName.equals("Norsk")) {
			languageCode = "no";
		} else if (languageName.equals("Thai")) {
			languageCode = "th";
		} else if (languageName.equals("Suomi")) {
			languageCode = "fi";
		} else if (languageName.equals("\u0ba4\u0bae\u0bbf\u0bb4\u0bcd")) {
			languageCode = "ta";
		} else if (languageName.equals("Myanmar")) {
			languageCode = "my";
		} else if (languageName.equals("Hrvatski")) {
			languageCode = "hr";
		} else if (languageName.equals("\u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430")) {
			languageCode = "uk";
		}
		// The names in the chain are distinct, so at most one branch can match any input.
		return languageCode;
	}
}
