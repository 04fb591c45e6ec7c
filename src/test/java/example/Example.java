/*
 * Registers each command-line URL as a data source named after itself, checks that it connects,
 * then saves and starts it; finally prints each source's status and name and closes them all.
 */
package example;

import io.toro.martini.database.DataSource;
import io.toro.martini.database.Database;
import io.toro.martini.database.DefaultDataSourceManager;
import io.toro.martini.database.JdbcDataSourceFactory;

public class Example {

	public static void main(String[] args) {
		DefaultDataSourceManager manager = new DefaultDataSourceManager(new JdbcDataSourceFactory());
		for (String url : args) {
			// No status is set, so saveConfig stores it offline until startDataSource runs.
			Database config = Database.builder().name(url).url(url).build();
			manager.testConfig(config);
			manager.saveConfig(config);
			manager.startDataSource(url);
		}
		for (DataSource dataSource : manager.getDataSources()) {
			System.out.println(dataSource.getStatus() + " " + dataSource.getConfig().name());
		}
		manager.close();
	}
}
