/*
 * Common view of a data source: its config, its status and a way to open connections.
 */
package io.toro.martini.database;

public interface DataSource {

	Database getConfig();

	Database.Status getStatus();

	io.toro.martini.database.Connection getDatabaseConnection() throws DatabaseException;

	/**
	 * Gives null unless an implementation overrides it.
	 */
	default Object getJNDIObject(){
		return null;
	}

}
