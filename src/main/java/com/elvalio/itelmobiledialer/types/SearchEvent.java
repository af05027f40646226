package com.elvalio.itelmobiledialer.types;

/**
 * Which list a search query is meant for.
 */
public enum SearchEvent {
	CONTACT_SEARCH,
	CALL_SEARCH,
	CHAT_SEARCH
}
