/*
 * Creates offline or running data sources from a config, and closes them.
 */
package io.toro.martini.database;

public interface DataSourceFactory {

	OfflineDataSource createOffline(Database config);

	RunningDataSource createRunning(Database config);

	void close(DataSource dataSource);

	boolean supports(Database config);
}
