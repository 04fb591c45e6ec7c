/*
 * Exercises the manager against in-memory H2 databases: saving, listing, paging and deleting
 * configs, testing connections, and moving one source from stopped to started and back.
 */
package io.toro.martini.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zaxxer.hikari.HikariDataSource;
import io.toro.common.data.Pageable;
import org.junit.After;
import org.junit.Test;

import java.util.concurrent.TimeUnit;

public class DefaultDataSourceManagerTest {

	private final DefaultDataSourceManager manager = new DefaultDataSourceManager(new JdbcDataSourceFactory());

	private static Database config(String name, String url) {
		return Database.builder().name(name).url(url).build();
	}

	@After
	public void close() {
		this.manager.close();
	}

	@Test
	public void configs() {
		this.manager.saveConfig(config("a", "jdbc:h2:mem:a"));
		this.manager.saveConfig(config("b", "jdbc:h2:mem:b"));
		assertEquals(2, this.manager.getDataSources().size());
		// Page 1 of size 1 is the second config in name order, here b.
		assertEquals("b", this.manager.getDataSources(new Pageable(1, 1)).content().get(0).getConfig().name());
		assertTrue(this.manager.deleteConfig("a"));
		assertFalse(this.manager.deleteConfig("a"));
		assertFalse(this.manager.containsDataSource("a"));
		assertThrows(DataSourceNotFoundException.class, () -> this.manager.getDataSource("a"));
		// A URL without the jdbc: prefix matches no factory.
		assertThrows(DatabaseException.class, () -> this.manager.saveConfig(config("c", "h2:mem:c")));
	}

	@Test
	public void testConfig() {
		this.manager.testConfig(config("t", "jdbc:h2:mem:t"));
		// jdbc:none: passes supports but cannot connect, so the failure comes back as
		// DatabaseException.
		assertThrows(DatabaseException.class, () -> this.manager.testConfig(config("x", "jdbc:none:x")));
	}

	@Test
	public void startAndStop() {
		this.manager.saveConfig(config("s", "jdbc:h2:mem:s"));
		// Saved without a status, the source starts offline and refuses connections.
		assertThrows(DatabaseException.class, () -> this.manager.getDataSource("s").getDatabaseConnection());
		this.manager.startDataSource("s");
		DataSource started = this.manager.getDataSource("s", RunningDataSource.class);
		try (Connection connection = started.getDatabaseConnection()) {
			assertTrue(connection.isValid(1, TimeUnit.SECONDS));
		}
		this.manager.stopDataSource("s");
		assertEquals(Database.Status.STOPPED, this.manager.getDataSource("s").getStatus());
		// Once stopped, the entry is offline, so asking for a running source finds none.
		assertThrows(DataSourceNotFoundException.class, () -> this.manager.getDataSource("s", RunningDataSource.class));
		// Stopping replaced the running source and closed its pool.
		assertTrue(((HikariDataSource) started.getJNDIObject()).isClosed());
	}
}
