/*
 * Adds metadata lookups to a data source for schemas, tables, functions, procedures, their
 * columns, and keywords. Every method is a default. The filtered forms return an empty set, and
 * each unfiltered form passes the matching Filter.empty() to its filtered form. An implementation
 * that overrides only the filtered methods therefore serves both forms.
 */
package io.toro.martini.database;

import java.util.Collections;
import java.util.Set;

public interface SchemaTableDataSource extends DataSource{

	/**
	 * The default ignores showAll; only an override gives it meaning.
	 */
	default Set<SchemaTableDatabase.Schema> getSchemas(boolean showAll){
		return Collections.emptySet();
	}

	default Set<SchemaTableDatabase.Table> getTables(SchemaTableDatabase.Table.Filter filter){
		return Collections.emptySet();
	}

	/**
	 * For example, if only getTables(Filter) is overridden, this call returns that override's
	 * result for an empty filter.
	 */
	default Set<SchemaTableDatabase.Table> getTables(){
		return this.getTables(SchemaTableDatabase.Table.Filter.empty());
	}

	default Set<SchemaTableDatabase.Table.Column> getTableColumns(String tableName, SchemaTableDatabase.Table.Column.Filter filter){
		return Collections.emptySet();
	}

	default Set<SchemaTableDatabase.Table.Column> getTableColumns(String tableName){
		return this.getTableColumns(tableName, SchemaTableDatabase.Table.Column.Filter.empty());
	}

	default Set<SchemaTableDatabase.Function> getFunctions(SchemaTableDatabase.Function.Filter filter){
		return Collections.emptySet();
	}

	default Set<SchemaTableDatabase.Function> getFunctions(){
		return this.getFunctions(SchemaTableDatabase.Function.Filter.empty());
	}

	default Set<SchemaTableDatabase.Function.Column> getFunctionColumns(String functionName, SchemaTableDatabase.Function.Column.Filter filter){
		return Collections.emptySet();
	}

	default Set<SchemaTableDatabase.Function.Column> getFunctionColumns(String functionName){
		return this.getFunctionColumns(functionName, SchemaTableDatabase.Function.Column.Filter.empty());
	}

	/**
	 * Procedures reuse the Function type and Function.Filter rather than a type of their own.
	 */
	default Set<SchemaTableDatabase.Function> getProcedures(SchemaTableDatabase.Function.Filter filter){
		return Collections.emptySet();
	}

	default Set<SchemaTableDatabase.Function> getProcedures(){
		return this.getProcedures(SchemaTableDatabase.Function.Filter.empty());
	}

	/**
	 * Procedure columns reuse Function.Column and its Filter, as function columns do.
	 */
	default Set<SchemaTableDatabase.Function.Column> getProcedureColumns(String functionName, SchemaTableDatabase.Function.Column.Filter filter){
		return Collections.emptySet();
	}

	default Set<SchemaTableDatabase.Function.Column> getProcedureColumns(String functionName){
		return this.getProcedureColumns(functionName, SchemaTableDatabase.Function.Column.Filter.empty());
	}

	/**
	 * Returns an empty set for every keyword type unless overridden.
	 */
	default Set<String> getKeywords(SchemaTableDatabase.KeywordType type){
		return Collections.emptySet();
	}
}
