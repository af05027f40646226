package com.elvalio.itelmobiledialer.types;

/**
 * The look of the chat window's bottom bar.
 */
public enum ChatWindowBottomType {
	Alaap
}
