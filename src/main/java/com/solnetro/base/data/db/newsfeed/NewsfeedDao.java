package com.solnetro.base.data.db.newsfeed;

/** Access to the newsfeed table; the app runs no query on it yet. */
public interface NewsfeedDao {
}
