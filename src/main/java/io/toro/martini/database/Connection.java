/*
 * Connection contract that can be closed with only DatabaseException thrown and checked for
 * validity within a timeout.
 */
package io.toro.martini.database;

import java.util.concurrent.TimeUnit;

interface Connection extends AutoCloseable{

	@Override
	void close() throws DatabaseException;

	boolean isValid(long timeout, TimeUnit unit);
}
