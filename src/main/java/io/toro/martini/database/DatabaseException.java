/*
 * Unchecked error for database failures; the cause-taking constructor reuses the cause's message
 * as its own.
 */
package io.toro.martini.database;

public class DatabaseException extends RuntimeException {

	private static final long serialVersionUID = 4630533465180374626L;

	DatabaseException(String message) {
		super(message);
	}

	DatabaseException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
