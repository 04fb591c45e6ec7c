/*
 * Keeps live data sources keyed by name beside their saved configs, and builds each one with the
 * first given factory that supports its config. Saving, starting and stopping all rebuild the
 * source through put, which stores the config, swaps the map entry and closes whatever it
 * replaced. Listing reads configs from the repository and looks each one up in the map. A lookup
 * by type fails with DataSourceNotFoundException when the name is absent or the source is another
 * kind, such as an offline one asked for as running.
 */
package io.toro.martini.database;

import io.toro.common.data.Page;
import io.toro.common.data.Pageable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class DefaultDataSourceManager implements DataSourceManager {

	private final DatabaseConfigRepository repository = new InMemoryDatabaseConfigRepository();
	private final Map<String, DataSource> dataSources = new ConcurrentHashMap<>();
	private final DataSourceFactory[] factories;

	public DefaultDataSourceManager(DataSourceFactory... factories) {
		this.factories = factories;
	}

	/**
	 * Factories are tried in constructor order, so when two match, the first wins; no match,
	 * including an empty array, throws.
	 */
	private DataSourceFactory factory(Database config) {
		for (DataSourceFactory factory : this.factories) {
			if (factory.supports(config)) {
				return factory;
			}
		}
		throw new DatabaseException("no factory supports " + config.url());
	}

	/**
	 * The repository gets the new source's own config, and the old source is closed only after the
	 * new one replaces it in the map, so the name stays mapped throughout; a factory failure
	 * leaves both map and repository unchanged.
	 */
	private void put(Database config, boolean running) {
		DataSourceFactory factory = this.factory(config);
		DataSource dataSource = running ? factory.createRunning(config) : factory.createOffline(config);
		this.repository.save(dataSource.getConfig());
		this.close(this.dataSources.put(config.name(), dataSource));
	}

	private void close(DataSource dataSource) {
		// Null is skipped because map put and remove return null when the name had no source.
		if (dataSource != null) {
			this.factory(dataSource.getConfig()).close(dataSource);
		}
	}

	@Override
	public <T extends DataSource> T getDataSource(String name, Class<T> dataSourceClass) {
		DataSource dataSource = this.dataSources.get(name);
		// isInstance is false for null, so a missing name and a source of the wrong type both end
		// in the same not-found error.
		if (!dataSourceClass.isInstance(dataSource)) {
			throw new DataSourceNotFoundException("no " + dataSourceClass.getSimpleName() + " named " + name);
		}
		return dataSourceClass.cast(dataSource);
	}

	@Override
	public void saveConfig(Database config) {
		this.put(config, config.status() == Database.Status.STARTED);
	}

	@Override
	public boolean deleteConfig(String name) {
		this.close(this.dataSources.remove(name));
		return this.repository.delete(name);
	}

	@Override
	public void testConfig(Database config) {
		DataSourceFactory factory = this.factory(config);
		RunningDataSource dataSource = factory.createRunning(config);
		// The connection closes first, then the finally block closes the throwaway source whether
		// the check passes, fails or throws; it never enters the map or repository.
		try (Connection connection = dataSource.getDatabaseConnection()) {
			if (!connection.isValid(5, TimeUnit.SECONDS)) {
				throw new DatabaseException("no valid connection to " + config.url());
			}
		} finally {
			factory.close(dataSource);
		}
	}

	@Override
	public boolean containsDataSource(String name) {
		return this.repository.findOne(name).isPresent();
	}

	@Override
	public void startDataSource(String name) {
		this.put(this.getDataSource(name).getConfig(), true);
	}

	@Override
	public void stopDataSource(String name) {
		this.put(this.getDataSource(name).getConfig(), false);
	}

	@Override
	public List<DataSource> getDataSources() {
		// Order follows the repository's configs, each swapped for the live source of the same
		// name.
		return this.repository.findAll().stream().map(config -> this.dataSources.get(config.name())).toList();
	}

	@Override
	public Page<DataSource> getDataSources(Pageable pageable) {
		return this.repository.findAll(pageable).map(config -> this.dataSources.get(config.name()));
	}

	@Override
	public void close() {
		// Sources are closed but stay in the map and repository.
		this.dataSources.values().forEach(this::close);
	}
}
