package com.elvalio.itelmobiledialer.data;

/**
 * The single access point of the view models to the app's data: preferences, database and the
 * remote API, each through its own helper.
 */
public interface IDataManager {
}
