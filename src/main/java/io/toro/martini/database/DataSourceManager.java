/*
 * Manages named data sources. It looks them up by name and type, saves, deletes and tests configs,
 * starts and stops sources, and lists them all or page by page.
 */
package io.toro.martini.database;

import io.toro.common.data.Page;
import io.toro.common.data.Pageable;

import java.util.List;

public interface DataSourceManager extends AutoCloseable{

	<T extends DataSource> T getDataSource(String name, Class<T> dataSourceClass);

	/**
	 * Delegates to the typed lookup with DataSource.class as the requested type.
	 */
	default DataSource getDataSource(String name){
		return this.getDataSource(name, DataSource.class);
	}

	void saveConfig(Database config);

	boolean deleteConfig(String name);

	void testConfig(Database config) throws DatabaseException;

	boolean containsDataSource(String name);

	void startDataSource(String name);

	void stopDataSource(String name);

	List<DataSource> getDataSources();

	Page<DataSource> getDataSources(Pageable pageable);

}
