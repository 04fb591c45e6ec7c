/*
 * Stores configs in memory in a skip-list map keyed by name, so listing and paging come back
 * sorted by name.
 */
package io.toro.martini.database;

import io.toro.common.data.Page;
import io.toro.common.data.Pageable;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentSkipListMap;

final class InMemoryDatabaseConfigRepository implements DatabaseConfigRepository {

	private final Map<String, Database> configs = new ConcurrentSkipListMap<>();

	@Override
	public Collection<Database> findAll() {
		return this.configs.values();
	}

	@Override
	public Page<Database> findAll(Pageable pageable) {
		// Pages start at zero: page 1 of size 1 skips one config and takes the next, so with a and
		// b it yields b. The total counts every config, and the long cast keeps page times size
		// from overflowing int.
		return new Page<>(this.configs.values().stream()
				.skip((long) pageable.page() * pageable.size())
				.limit(pageable.size())
				.toList(), this.size());
	}

	@Override
	public Optional<Database> findOne(String name) {
		return Optional.ofNullable(this.configs.get(name));
	}

	@Override
	public void save(Database config) {
		this.configs.put(config.name(), config);
	}

	@Override
	public boolean delete(String name) {
		return this.configs.remove(name) != null;
	}

	@Override
	public long size() {
		return this.configs.size();
	}
}
