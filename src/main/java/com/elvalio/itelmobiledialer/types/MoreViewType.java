package com.elvalio.itelmobiledialer.types;

/**
 * How the More page lays out its options.
 */
public enum MoreViewType {
	GRID
}
