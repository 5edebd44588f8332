/*
 * Wraps a driver Statement so that each JDBC call passes through to it, wrapped in tracing and
 * followed by a warnings check. When data.trace is 3 or more, each call opens a trace entry with
 * Util.traceBegin and closes it with Util.traceEnd, giving either the result text or the
 * SQLException, which is then rethrown unchanged. The single-string execute, executeQuery and
 * executeUpdate first register their SQL through Util.register, replacing the shared statistic.
 * They then time the driver call in milliseconds and record that time in a finally block, so
 * failed runs are counted too. Result sets from executeQuery and getResultSet are wrapped in
 * WrapperResultSet and linked back to this statement and its current statistic. After close, the
 * overridden getProxyWarnings stops reading the driver's warnings.
 */
package nz.zalmera;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Intercept and add tracing code.
 */
class WrapperStatement extends WarningHolder implements Statement {

	/** A real object implementing the JDBC functionality. */
	private final Statement statement;

	/** Simple container for statistics which are collected for each distinct query being executed. */
	Statistic statistic;

	/** Collection of various bits so they could be easily passed around. */
	final Data data;

	/** close() was called. */
	private boolean closed = false;

	protected static final String STATEMENT = "statement";

	protected static final String CALLABLE_STATEMENT = "CallableStatement";

	protected static final String PREPARED_STATEMENT = "PreparedStatement";

	/**
	 * The only constructor.
	 * @param data A collection of various bits so they could be easily passed around.
	 * @param statistic A simple container for statistics about queries.
	 * @param statement A real object implementing the JDBC functionality.
	 */
	WrapperStatement(final Data data, final Statistic statistic, final Statement statement) {
		// The base class receives the connection id in brackets, so connection 7 gives "[7]".
		// Every trace line this wrapper writes starts with that prefix, which lets calls on
		// different connections be told apart.
		super("[" + data.connection.id + "]");
		this.data = data;
		// The constructor's statistic is only the starting value: each single-string execute,
		// executeQuery or executeUpdate replaces it with the one registered for its SQL text.
		this.statistic = statistic;
		this.statement = statement;
	}

	/*
	 * java.sql.Statement methods.
	 */

	@Override
	public ResultSet executeQuery(final String sql) throws SQLException {
		// Registering before the call means both the recorded time and the wrapped result set
		// attach to the statistic for this exact SQL, not to the one from the statement's previous
		// query.
		statistic = Util.register(sql);
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " executeQuery(" + Util.toString(sql, 2000, 0) + ")");
		long start = 0;
		// Long.MIN_VALUE stays in place only if neither assignment below runs. Both the success
		// path and the SQLException path overwrite it, so a call from 100 ms to 130 ms records 30.
		long duration = Long.MIN_VALUE;
		try {
			start = System.currentTimeMillis();
			final ResultSet resultSet = statement.executeQuery(sql);
			duration = System.currentTimeMillis() - start;
			// The wrapper is built with this statement and the freshly registered statistic, so
			// work done later on the rows is tied to the query that produced them.
			final WrapperResultSet result = WrapperResultSet.build(data, this, statistic, prefix, resultSet);
			if (data.trace >= 3)
				Util.traceEnd(key, result.prefix);
			return result;
		} catch (final SQLException e) {
			duration = System.currentTimeMillis() - start;
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			// Recording in finally counts failed executions as well as successful ones.
			statistic.execution(duration);
			// Each wrapped call ends with a warnings check, whatever the outcome, so driver
			// warnings raised by the call are picked up before control returns.
			checkWarnings();
		}
	}

	@Override
	public int executeUpdate(final String sql) throws SQLException {
		statistic = Util.register(sql);
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " executeUpdate(" + Util.toString(sql, 4000, 0) + ")");
		long start = 0;
		// Zero marks a duration that was never measured. The finally block recomputes it from
		// start in that case, which also happens when a real call took under one millisecond.
		long duration = 0;
		try {
			start = System.currentTimeMillis();
			final int result = statement.executeUpdate(sql);
			duration = System.currentTimeMillis() - start;
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(result));
			// Resetting key to zero marks the trace entry as closed, so the finally block does not
			// end it a second time.
			key = 0;
			return result;
		} catch (final SQLException e) {
			duration = System.currentTimeMillis() - start;
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			key = 0;
			throw e;
		} finally {
			if (duration == 0L)
				duration = System.currentTimeMillis() - start;
			// The key is still nonzero only if something other than an SQLException escaped the
			// driver call. That entry is then closed with "!!" so it is not left open.
			if (data.trace >= 3 && key != 0)
				Util.traceEnd(key, "!!");
			statistic.execution(duration);
			checkWarnings();
		}
	}

	/**
	 * Every remaining pass-through method follows the same shape as this one: trace at level 3,
	 * call the driver, trace the result or exception, and check warnings in finally.
	 */
	@Override
	public void close() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " close()");
		try {
			// The flag is set before the driver close. The checkWarnings in finally then sees it
			// through getProxyWarnings, even when the driver's close throws.
			closed = true;
			statement.close();
			if (data.trace >= 3)
				Util.traceEnd(key, (String) null);
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public int getMaxFieldSize() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " getMaxFieldSize()");
		try {
			final int size = statement.getMaxFieldSize();
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(size));
			return size;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public void setMaxFieldSize(final int max) throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " setMaxFieldSize(" + max + ")");
		try {
			statement.setMaxFieldSize(max);
			if (data.trace >= 3)
				Util.traceEnd(key, (String) null);
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public int getMaxRows() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " getMaxRows()");
		try {
			final int rows = statement.getMaxRows();
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(rows));
			return rows;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public void setMaxRows(final int max) throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " setMaxRows(" + max + ")");
		try {
			statement.setMaxRows(max);
			if (data.trace >= 3)
				Util.traceEnd(key, (String) null);
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public void setEscapeProcessing(final boolean enable) throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " setEscapeProcessing(" + enable + ")");
		try {
			statement.setEscapeProcessing(enable);
			if (data.trace >= 3)
				Util.traceEnd(key, (String) null);
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public int getQueryTimeout() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " getQueryTimeout()");
		try {
			final int queryTimeout = statement.getQueryTimeout();
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(queryTimeout));
			return queryTimeout;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public void setQueryTimeout(final int seconds) throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " setQueryTimeout(" + seconds + ")");
		try {
			statement.setQueryTimeout(seconds);
			if (data.trace >= 3)
				Util.traceEnd(key, (String) null);
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public void cancel() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " cancel()");
		try {
			statement.cancel();
			if (data.trace >= 3)
				Util.traceEnd(key, (String) null);
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " getWarnings()");
		try {
			final SQLWarning warning = statement.getWarnings();
			// Only the end of the call is traced here; the warning chain itself is returned
			// without being written to the trace.
			if (data.trace >= 3)
				Util.traceEnd(key, (String) null);
			return warning;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public void clearWarnings() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " clearWarnings()");
		try {
			statement.clearWarnings();
			if (data.trace >= 3)
				Util.traceEnd(key, (String) null);
			// Warnings collected by the base class are cleared only after the driver cleared its
			// own. If the driver call throws, both sets stay in place.
			warnings.clear();
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public void setCursorName(final String name) throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " setCursorName(" + Util.toString(name) + ")");
		try {
			statement.setCursorName(name);
			if (data.trace >= 3)
				Util.traceEnd(key, (String) null);
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public boolean execute(final String sql) throws SQLException {
		// Registration mirrors executeQuery, so a later getResultSet wraps its rows with this
		// SQL's statistic.
		statistic = Util.register(sql);
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " execute(" + Util.toString(sql, 8000, 0) + ")");
		long start = 0;
		long duration = Long.MIN_VALUE;
		try {
			start = System.currentTimeMillis();
			final boolean result = statement.execute(sql);
			duration = System.currentTimeMillis() - start;
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(result));
			return result;
		} catch (final SQLException e) {
			duration = System.currentTimeMillis() - start;
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			// This covers the path where an unchecked exception skipped both assignments. The
			// elapsed time is measured here so the statistic never receives Long.MIN_VALUE from
			// this method.
			if (duration == Long.MIN_VALUE)
				duration = System.currentTimeMillis() - start;
			statistic.execution(duration);
			checkWarnings();
		}
	}

	@Override
	public ResultSet getResultSet() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " getResultSet()");
		try {
			final ResultSet realResult = statement.getResultSet();
			// The driver returns null when the current result is an update count or there are no
			// more results. Null is passed on as is rather than wrapped.
			if (realResult == null) {
				if (data.trace >= 3)
					Util.traceEnd(key, "null");
				return null;
			}
			// The wrapper uses whatever statistic the last registering call on this statement
			// left. After execute(String) that is the statistic for that SQL.
			final WrapperResultSet result = WrapperResultSet.build(data, this, statistic, prefix, realResult);
			if (data.trace >= 3)
				Util.traceEnd(key, result.prefix);
			return result;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public int getUpdateCount() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " getUpdateCount()");
		try {
			final int updateCount = statement.getUpdateCount();
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(updateCount));
			return updateCount;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public boolean getMoreResults() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " getMoreResults()");
		try {
			final boolean moreResults = statement.getMoreResults();
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(moreResults));
			return moreResults;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public void setFetchDirection(final int direction) throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " setFetchDirection(" + direction + ")");
		try {
			statement.setFetchDirection(direction);
			if (data.trace >= 3)
				Util.traceEnd(key, (String) null);
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public int getFetchDirection() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " getFetchDirection()");
		try {
			final int fetchDirection = statement.getFetchDirection();
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(fetchDirection));
			return fetchDirection;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public void setFetchSize(final int rows) throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " setFetchSize(" + rows + ")");
		try {
			statement.setFetchSize(rows);
			if (data.trace >= 3)
				Util.traceEnd(key, (String) null);
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public int getFetchSize() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " getFetchSize()");
		try {
			final int fetchSize = statement.getFetchSize();
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(fetchSize));
			return fetchSize;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public int getResultSetConcurrency() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " getResultSetConcurrency()");
		try {
			final int resultSetConcurrency = statement.getResultSetConcurrency();
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(resultSetConcurrency));
			return resultSetConcurrency;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public int getResultSetType() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " getResultSetType()");
		try {
			final int resultSetType = statement.getResultSetType();
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(resultSetType));
			return resultSetType;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public void addBatch(final String sql) throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " addBatch(" + Util.toString(sql, 4000, 0) + ")");
		try {
			statement.addBatch(sql);
			if (data.trace >= 3)
				Util.traceEnd(key, (String) null);
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public void clearBatch() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " clearBatch()");
		try {
			statement.clearBatch();
			if (data.trace >= 3)
				Util.traceEnd(key, (String) null);
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public int[] executeBatch() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " executeBatch()");
		try {
			final int[] result = statement.executeBatch();
			if (data.trace >= 3)
				Util.traceEnd(key, result == null ? "null" : "int[" + result.length + "]");
			return result;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public Connection getConnection() throws SQLException {
		// The call is written as a single trace line, with no begin/end pair and no warnings
		// check, because the driver is not called.
		if (data.trace >= 3)
			Util.trace(prefix + " getConnection()");
		// The connection from data is returned rather than the driver statement's own, so callers
		// stay on the tracing layer.
		return data.connection;
	}

	/*
	 * JDBC 3.0 methods.
	 */

	@Override
	public boolean execute(final String sql, final int autoGeneratedKeys) throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " execute(" + Util.toString(sql, 4000, 0) + ", "
					+ autoGeneratedKeys + ")");
		try {
			// Unlike execute(String), this overload neither registers a statistic nor times the
			// call, so the statistic left by the last registering call is unchanged.
			final boolean result = statement.execute(sql, autoGeneratedKeys);
			if (data.trace >= 3)
				Util.traceEnd(key, Util.toString(result));
			return result;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public boolean execute(final String sql, final int[] columnIndexes) throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " execute(" + Util.toString(sql, 4000, 0) + ", "
					+ Util.toString(columnIndexes) + ")");
		try {
			// The column indexes are rendered by Util.toString for the trace, and the driver
			// receives the original array.
			final boolean result = statement.execute(sql, columnIndexes);
			if (data.trace >= 3)
				Util.traceEnd(key, Util.toString(result));
			return result;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public boolean execute(final String sql, final String[] columnNames) throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " execute(" + Util.toString(sql, 4000, 0) + ", "
					+ Util.toString(columnNames) + ")");
		try {
			final boolean result = statement.execute(sql, columnNames);
			if (data.trace >= 3)
				Util.traceEnd(key, Util.toString(result));
			return result;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public int executeUpdate(final String sql, final int autoGeneratedKeys) throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " executeUpdate(" + Util.toString(sql, 4000, 0) + ", "
					+ autoGeneratedKeys + ")");
		try {
			// This overload, like the other executeUpdate variants that take key options, leaves
			// statistic untouched and records no duration.
			final int result = statement.executeUpdate(sql, autoGeneratedKeys);
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(result));
			return result;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public int executeUpdate(final String sql, final int[] columnIndexes) throws SQLException {
		long key = 0;
		if (data.trace >= 3) {
			// Only the parameter type appears in the trace, not the index values, unlike
			// execute(String, int[]).
			key = Util.traceBegin(prefix + " executeUpdate(" + Util.toString(sql, 4000, 0) + ", int[])");
		}
		try {
			final int result = statement.executeUpdate(sql, columnIndexes);
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(result));
			return result;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public int executeUpdate(final String sql, final String[] columnNames) throws SQLException {
		long key = 0;
		if (data.trace >= 3) {
			// As with the int[] overload, the trace names only the String[] type, not the column
			// names.
			key = Util.traceBegin(prefix + " executeUpdate(" + Util.toString(sql, 4000, 0) + ", String[])");
		}
		try {
			final int result = statement.executeUpdate(sql, columnNames);
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(result));
			return result;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public ResultSet getGeneratedKeys() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " getGeneratedKeys()");
		try {
			// The generated-keys result set is returned from the driver without a
			// WrapperResultSet, so reads from it are neither traced nor linked to a statistic.
			final ResultSet result = statement.getGeneratedKeys();
			if (data.trace >= 3)
				Util.traceEnd(key, Util.toString(result));
			return result;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public boolean getMoreResults(final int current) throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " getMoreResults(" + current + ")");
		try {
			// The current argument is passed to the driver unchanged; it decides what happens to
			// the open result set, and the trace records its value.
			final boolean result = statement.getMoreResults(current);
			if (data.trace >= 3)
				Util.traceEnd(key, Util.toString(result));
			return result;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public int getResultSetHoldability() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " getResultSetHoldability()");
		try {
			final int result = statement.getResultSetHoldability();
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(result));
			return result;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	/*
	 * JDBC 4.0 methods.
	 */

	@Override
	public boolean isClosed() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " isClosed()");
		try {
			// The driver's own state is reported, not the closed flag, so a statement the driver
			// closed by itself also reads true.
			final boolean result = statement.isClosed();
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(result));
			return result;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public boolean isPoolable() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " isPoolable()");
		try {
			// The poolable hint and its setter below pass straight to the driver; the wrapper
			// keeps no copy.
			final boolean result = statement.isPoolable();
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(result));
			return result;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public void setPoolable(final boolean poolable) throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " setPoolable(" + poolable + ")");
		try {
			statement.setPoolable(poolable);
			if (data.trace >= 3)
				Util.traceEnd(key, (String) null);
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	/*
	 * JDBC 4.1 methods.
	 */

	@Override
	public void closeOnCompletion() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " closeOnCompletion()");
		try {
			// Once the driver applies this setting and closes the statement on its own, the closed
			// flag stays false. getProxyWarnings then still asks the driver for warnings.
			statement.closeOnCompletion();
			if (data.trace >= 3)
				Util.traceEnd(key, (String) null);
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	@Override
	public boolean isCloseOnCompletion() throws SQLException {
		long key = 0;
		if (data.trace >= 3)
			key = Util.traceBegin(prefix + " isCloseOnCompletion()");
		try {
			// The value comes from the driver, so it reflects any closeOnCompletion call made
			// through this wrapper.
			final boolean result = statement.isCloseOnCompletion();
			if (data.trace >= 3)
				Util.traceEnd(key, String.valueOf(result));
			return result;
		} catch (final SQLException e) {
			if (data.trace >= 3)
				Util.traceEnd(key, e);
			throw e;
		} finally {
			checkWarnings();
		}
	}

	/*
	 * Class itself methods.
	 */

	/** @return A stored warnings, null if close() was called. */
	@Override
	SQLWarning getProxyWarnings() throws SQLException {
		// Calling getWarnings on a closed JDBC statement throws SQLException. Returning null after
		// close keeps the warnings check in finally from failing on every call made after close.
		return closed ? null : statement.getWarnings();
	}

	/*
	 * java.sql.Wrapper methods.
	 */

	@Override
	public boolean isWrapperFor(final Class<?> iface) throws SQLException {
		// The wrapper itself is checked first; other types are asked of the driver statement, as in
		// unwrap.
		return iface.isInstance(this) || statement.isWrapperFor(iface);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T unwrap(final Class<T> iface) throws SQLException {
		// For example, unwrap(Statement.class) returns this wrapper, because it implements
		// Statement, while a driver-specific class is passed on to the driver statement.
		return iface.isInstance(this) ? (T) this : statement.unwrap(iface);
	}

}
