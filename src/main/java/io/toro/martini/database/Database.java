/*
 * Holds one database's name, URL, credentials and started or stopped status.
 */
package io.toro.martini.database;

import lombok.Builder;

@Builder(toBuilder = true)
public record Database(String name, String url, String username, String password, Status status) {

	public enum Status { STARTED, STOPPED }
}
