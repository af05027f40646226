package com.elvalio.itelmobiledialer.types;

/**
 * How the call buttons of a contact row are laid out.
 */
public enum CallActionType {
	BOTH_SINGLE_BUTTON
}
