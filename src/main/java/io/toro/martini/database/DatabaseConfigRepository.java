/*
 * Package-internal store of Database configs addressed by name, with listing, paging, lookup,
 * saving, deletion and a count.
 */
package io.toro.martini.database;

import io.toro.common.data.Page;
import io.toro.common.data.Pageable;

import java.util.Collection;
import java.util.Optional;

interface DatabaseConfigRepository {

	Collection<Database> findAll();
	Page<Database> findAll(Pageable pageable);
	/**
	 * Gives an empty Optional when no config has that name.
	 */
	Optional<Database> findOne(String name);

	void save(Database config);

	boolean delete(String name);

	long size();
}
