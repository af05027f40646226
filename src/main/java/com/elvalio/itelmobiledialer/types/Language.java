package com.elvalio.itelmobiledialer.types;

/**
 * The languages the app can be shown in. value is the language's position in the list that
 * BaseApplication builds (Device, Bangla, English), as the stored choice is; text its locale code;
 * Device follows the phone's language.
 */
public enum Language {
	Device(0, "device"),
	English(2, "en"),
	Bangla(1, "bn");

	public final int value;
	public final String text;

	Language(int value, String text) {
		this.value = value;
		this.text = text;
	}

}
