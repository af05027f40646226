package com.elvalio.itelmobiledialer.types;

/**
 * The look a screen is drawn in.
 */
public enum GuiType {
	Base,
	Alaap,
	Agni,
	Ajura,
	CallMama,
	ExpressCloudTalk,
	STV,
	TCell,
	TelePort,
	Vertex,
	/** The dialog looks: Amber uses the app's amber dialog view, Default the Material dialog. */
	Amber,
	Default
}
