/*
 * Groups plain value records describing schemas, tables, functions and their columns, each with a
 * filter record whose empty() gives all-null fields.
 */
package io.toro.martini.database;

public interface SchemaTableDatabase {

	enum KeywordType { SQL, NUMERIC, STRING, SYSTEM, TIME_DATE }

	record Schema(String name) {
	}

	record Table(String schema, String name, String type) {

		public record Filter(String schema, String name) {
			public static Filter empty() {
				return new Filter(null, null);
			}
		}

		public record Column(String name, String type) {

			public record Filter(String name) {
				public static Filter empty() {
					return new Filter(null);
				}
			}
		}
	}

	/**
	 * Mirrors Table's shape but carries no type field.
	 */
	record Function(String schema, String name) {

		public record Filter(String schema, String name) {
			public static Filter empty() {
				return new Filter(null, null);
			}
		}

		public record Column(String name, String type) {

			public record Filter(String name) {
				public static Filter empty() {
					return new Filter(null);
				}
			}
		}
	}
}
