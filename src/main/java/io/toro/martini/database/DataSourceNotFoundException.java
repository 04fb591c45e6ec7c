/*
 * DatabaseException for a missing data source; only this package can create it.
 */
package io.toro.martini.database;

public final class DataSourceNotFoundException extends DatabaseException {

	private static final long serialVersionUID = 1110168389126635733L;

	DataSourceNotFoundException(String message) {
		super(message);
	}
}
