package com.solnetro.base.data.api.contact.advanced_search;

/** One level of an advanced contact search, sent in the request's level list. */
public class Level {
}
