/*
 * Builds JDBC sources for URLs starting with jdbc:, backing running ones with a Hikari connection
 * pool and offline ones with a source that refuses connections. Pool and driver exceptions are
 * rethrown as DatabaseException through wrap.
 */
package io.toro.martini.database;

import com.zaxxer.hikari.HikariDataSource;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class JdbcDataSourceFactory implements DataSourceFactory {

	@Override
	public OfflineDataSource createOffline(Database config) {
		return new OfflineDataSource(config) {
			@Override
			public Connection getDatabaseConnection() {
				throw new DatabaseException("data source " + this.getConfig().name() + " is stopped");
			}
		};
	}

	@Override
	public RunningDataSource createRunning(Database config) {
		return new JdbcDataSource(config);
	}

	@Override
	public void close(DataSource dataSource) {
		// Offline sources own no pool, so closing them does nothing.
		if (dataSource instanceof JdbcDataSource running) {
			running.pool.close();
		}
	}

	@Override
	public boolean supports(Database config) {
		return config.url().startsWith("jdbc:");
	}

	/**
	 * Checked and unchecked exceptions alike become a DatabaseException that carries the cause's
	 * message.
	 */
	private static <T> T wrap(Callable<T> call) {
		try {
			return call.call();
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	private static final class JdbcDataSource extends RunningDataSource {

		private final HikariDataSource pool = new HikariDataSource();

		JdbcDataSource(Database config) {
			super(config);
			this.pool.setJdbcUrl(config.url());
			this.pool.setUsername(config.username());
			this.pool.setPassword(config.password());
		}

		@Override
		public Connection getDatabaseConnection() {
			// Each call borrows a pooled JDBC connection and hides it behind the module's
			// Connection, whose close returns it to the pool.
			java.sql.Connection connection = wrap(this.pool::getConnection);
			return new Connection() {
				@Override
				public void close() {
					wrap(() -> {
						connection.close();
						return null;
					});
				}

				@Override
				public boolean isValid(long timeout, TimeUnit unit) {
					// The timeout is cut to whole seconds, so 1500 milliseconds is checked as 1
					// second.
					return wrap(() -> connection.isValid((int) unit.toSeconds(timeout)));
				}
			};
		}

		@Override
		public Object getJNDIObject() {
			return this.pool;
		}
	}
}
