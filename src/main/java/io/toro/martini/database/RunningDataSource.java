/*
 * Base for started data sources: it keeps a copy of the given config with its status set to
 * STARTED, so getConfig and getStatus agree.
 */
package io.toro.martini.database;

import com.google.common.base.Preconditions;

abstract class RunningDataSource implements DataSource{

	private final Database config;

	RunningDataSource(Database config) {
		// A null config throws NullPointerException before the builder copy.
		this.config = Preconditions.checkNotNull(config, "config is null")
								   .toBuilder()
								   .status(Database.Status.STARTED)
								   .build();
	}

	@Override
	public Database getConfig() {
		return this.config;
	}

	@Override
	public Database.Status getStatus() {
		return Database.Status.STARTED;
	}

}
