package com.elvalio.itelmobiledialer.types;

/**
 * The look of the contact picker.
 */
public enum ContactPickerType {
	Head
}
