/*
 * Wraps a driver PreparedStatement so each JDBC call is forwarded to it, optionally surrounded by
 * a trace entry and, for some calls, by a wall-clock measurement. Each method compares data.trace
 * with a fixed level, opens an entry with Util.traceBegin to get a key, delegates, then closes the
 * entry with Util.traceEnd, passing the result, null or the SQLException, which is rethrown
 * unchanged. In the finally block the timed methods pass the elapsed milliseconds to statistic,
 * and every method calls checkWarnings. The inherited data, statistic and prefix fields are shared
 * by all methods. executeQuery also hands the driver result to WrapperResultSet.build, so
 * result-set calls report through the same data and statistic.
 */
package nz.zalmera;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Wraps a driver PreparedStatement. Executions are timed into statistic.execution, the setters
 * that take streams, LOBs, row ids or XML into statistic.column; the setters of plain values trace
 * their values from level 5 and are not timed.
 */
class WrapperPreparedStatement
extends WrapperStatement
implements PreparedStatement {

  /**
   * The same object the superclass holds, kept under its PreparedStatement type.
   */
  final PreparedStatement preparedStatement;

  /**
   * The same driver object goes to the superclass and into the typed field, so the inherited
   * methods and these overrides act on one statement; data, statistic and prefix are then read
   * from the superclass.
   */
  WrapperPreparedStatement(Data data, Statistic statistic, PreparedStatement preparedStatement) {
    super(data, statistic, preparedStatement);
    this.preparedStatement = preparedStatement;
  }


  /**
   * Runs the query, times only the driver call, and returns a WrapperResultSet built around the
   * driver's result with this wrapper as its statement.
   */
  @Override
  public ResultSet executeQuery()
  throws SQLException {
    // The key stays 0 when tracing is below level 3; every traceEnd below is guarded by the same
    // test, so 0 never reaches it.
    long key = 0;

    if (data.trace >= 3) {
      key = Util.traceBegin(prefix + " executeQuery()");
    }

    // Long.MIN_VALUE means the driver call has not returned; the finally block uses it to tell a
    // finished measurement from one cut short by an exception.
    long duration = Long.MIN_VALUE;
    // The 0 only satisfies definite assignment; the first statement in the try sets start, and
    // that assignment cannot throw, so any later read sees the real start time.
    long start = 0;

    try {
      start = System.currentTimeMillis();
      ResultSet resultSet = preparedStatement.executeQuery();
      // The duration is fixed before the wrapper is built, so time spent in WrapperResultSet.build
      // is not counted: a call that starts at 1000 and returns at 1040 records 40 ms, however long
      // the build takes.
      duration = System.currentTimeMillis() - start;
      // The statement's prefix is passed in, and the wrapper's own result.prefix is what the trace
      // prints on success.
      WrapperResultSet result = WrapperResultSet.build(data, this, statistic, prefix, resultSet);

      if (data.trace >= 3) {
        // Logging the result set's prefix rather than a value links this line to the later trace
        // lines of that result set.
        Util.traceEnd(key, result.prefix);
      }
      return result;
    } catch(SQLException e) {
      if (data.trace >= 3) {
        Util.traceEnd(key, e);
      }
      // The exception is rethrown unchanged after tracing; the finally block still records its
      // duration.
      throw e;
    } finally {
      // If the driver throws at 5300 after starting at 5000, duration still holds the marker here,
      // so 300 is recorded and failed executions count like successful ones. A RuntimeException
      // from the driver skips the catch and its trace end, but it still reaches this measurement.
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      // This is reached on every path, after the duration has been fixed.
      statistic.execution(duration);
      // Warnings are checked last, after the statistic update, whether or not the driver call
      // succeeded.
      checkWarnings();
    }
  }


  /**
   * Executes the statement and returns the driver's update count unchanged; the trace shows it
   * through String.valueOf, for example "3" when three rows changed.
   */
  @Override
  public int executeUpdate()
  throws SQLException {
    long key = 0;

    if (data.trace >= 3) {
      key = Util.traceBegin(prefix + " executeUpdate()");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      int result = preparedStatement.executeUpdate();
      // Both readings are millisecond wall-clock values, so an update that finishes within one
      // clock tick records 0.
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 3) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch(SQLException e) {
      if (data.trace >= 3) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      // Same fallback as in executeQuery: a failed update is measured from start to this point and
      // still counted.
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.execution(duration);
      checkWarnings();
    }
  }


  /**
   * Returns the driver's boolean unchanged, which is true when the first result is a result set;
   * unlike executeQuery, nothing is wrapped here.
   */
  @Override
  public boolean execute()
  throws SQLException {
    long key = 0;

    if (data.trace >= 3) {
      key = Util.traceBegin(prefix + " execute()");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      boolean result = preparedStatement.execute();
      duration = System.currentTimeMillis() - start;

      // The flag is traced as the text "true" or "false".
      if (data.trace >= 3) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch(SQLException e) {
      if (data.trace >= 3) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.execution(duration);
      checkWarnings();
    }
  }


  /**
   * Plain setters share one pattern: a level-5 trace that shows the arguments, then delegation,
   * with no timing. Here sqlType is printed as its raw int code.
   */
  @Override
  public void setNull(int parameterIndex, int sqlType)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setNull(" + parameterIndex + ", " + sqlType + ")");
    }

    try {
      preparedStatement.setNull(parameterIndex, sqlType);

      if (data.trace >= 5) {
        // The (String) cast selects the string overload of traceEnd; a bare null would fit both
        // that overload and the exception one and would not compile. A null result marks a call
        // that returns nothing.
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      // Untimed setters update no statistic; only warnings are checked, and this happens after
      // failures too.
      checkWarnings();
    }
  }

  /**
   * The boolean is concatenated directly, so the trace reads, for example, "setBoolean(2, true)".
   */
  @Override
  public void setBoolean(int parameterIndex, boolean x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setBoolean(" + parameterIndex + ", " + x + ")");
    }

    try {
      preparedStatement.setBoolean(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * A byte concatenates as a signed decimal, so (byte) 200 shows as -56 in the trace.
   */
  @Override
  public void setByte(int parameterIndex, byte x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setByte(" + parameterIndex + ", " + x + ")");
    }

    try {
      preparedStatement.setByte(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * A short concatenates directly as its signed decimal value.
   */
  @Override
  public void setShort(int parameterIndex, short x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setShort(" + parameterIndex + ", " + x + ")");
    }

    try {
      preparedStatement.setShort(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * The int is concatenated directly; no helper is involved for primitives.
   */
  @Override
  public void setInt(int parameterIndex, int x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setInt(" + parameterIndex + ", " + x + ")");
    }

    try {
      preparedStatement.setInt(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * The long is printed in full, without an L suffix.
   */
  @Override
  public void setLong(int parameterIndex, long x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setLong(" + parameterIndex + ", " + x + ")");
    }

    try {
      preparedStatement.setLong(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * A float concatenates through its standard string form, so 0.1f shows as 0.1 and NaN as NaN.
   */
  @Override
  public void setFloat(int parameterIndex, float x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setFloat(" + parameterIndex + ", " + x + ")");
    }

    try {
      preparedStatement.setFloat(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * A double concatenates through its standard string form, so 1e20 shows as 1.0E20.
   */
  @Override
  public void setDouble(int parameterIndex, double x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setDouble(" + parameterIndex + ", " + x + ")");
    }

    try {
      preparedStatement.setDouble(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * Object arguments, unlike primitives, go through Util.toString before concatenation, so that
   * helper decides how they look, null included.
   */
  @Override
  public void setBigDecimal(int parameterIndex, BigDecimal x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setBigDecimal(" + parameterIndex + ", " + Util.toString(x) + ")");
    }

    try {
      preparedStatement.setBigDecimal(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * The whole string passes through Util.toString into the level-5 trace, so parameter text can
   * appear in trace output.
   */
  @Override
  public void setString(int parameterIndex, String x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setString(" + parameterIndex + ", " + Util.toString(x) + ")");
    }

    try {
      preparedStatement.setString(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * The array goes through Util.toString because plain concatenation would print only the array's
   * type and identity hash.
   */
  @Override
  public void setBytes(int parameterIndex, byte[] x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setBytes(" + parameterIndex + ", " + Util.toString(x) + ")");
    }

    try {
      preparedStatement.setBytes(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * Date without a calendar; the value is shown through Util.toString.
   */
  @Override
  public void setDate(int parameterIndex, Date x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setDate(" + parameterIndex + ", " + Util.toString(x) + ")");
    }

    try {
      preparedStatement.setDate(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * Time without a calendar, shown through Util.toString.
   */
  @Override
  public void setTime(int parameterIndex, Time x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setTime(" + parameterIndex + ", " + Util.toString(x) + ")");
    }

    try {
      preparedStatement.setTime(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * Timestamp without a calendar, shown through Util.toString.
   */
  @Override
  public void setTimestamp(int parameterIndex, Timestamp x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setTimestamp(" + parameterIndex + ", " + Util.toString(x) + ")");
    }

    try {
      preparedStatement.setTimestamp(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * The int-length stream setters are traced at level 5, show the stream through Util.toString and
   * are not timed, unlike the long-length and length-free overloads further down, which use level
   * 6 and statistic.column.
   */
  @Override
  public void setAsciiStream(int parameterIndex, InputStream x, int length)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setAsciiStream(" + parameterIndex + ", " + Util.toString(x) + ", " + length + ")");
    }

    try {
      preparedStatement.setAsciiStream(parameterIndex, x, length);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * Follows the int-length stream pattern: untimed, level 5, with the length printed as given.
   */
  @Override
  public void setUnicodeStream(int parameterIndex, InputStream x, int length)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setUnicodeStream(" + parameterIndex + ", " + Util.toString(x) + ", " + length + ")");
    }

    try {
      preparedStatement.setUnicodeStream(parameterIndex, x, length);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * Untimed at level 5; only the stream object, not its contents, goes through Util.toString here.
   */
  @Override
  public void setBinaryStream(int parameterIndex, InputStream x, int length)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setBinaryStream(" + parameterIndex + ", " + Util.toString(x) + ", " + length + ")");
    }

    try {
      preparedStatement.setBinaryStream(parameterIndex, x, length);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * Traced from level 3 like the executions, not from 5 like the setters, and not timed.
   */
  @Override
  public void clearParameters()
  throws SQLException {
    long key = 0;

    if (data.trace >= 3) {
      key = Util.traceBegin(prefix + " clearParameters()");
    }

    try {
      preparedStatement.clearParameters();

      if (data.trace >= 3) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 3) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * targetSqlType is printed as its raw int code, while x goes through Util.toString.
   */
  @Override
  public void setObject(int parameterIndex, Object x, int targetSqlType)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setObject(" + parameterIndex + ", " + Util.toString(x) + ", " + targetSqlType + ")");
    }

    try {
      preparedStatement.setObject(parameterIndex, x, targetSqlType);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * Without a target type, the driver chooses the SQL type from x's runtime class; the trace shows
   * only x.
   */
  @Override
  public void setObject(int parameterIndex, Object x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setObject(" + parameterIndex + ", " + Util.toString(x) + ")");
    }

    try {
      preparedStatement.setObject(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * Traced at level 3 and untimed; adding to the batch sends no SQL, so nothing is counted in
   * statistic.execution.
   */
  @Override
  public void addBatch()
  throws SQLException {
    long key = 0;

    if (data.trace >= 3) {
      key = Util.traceBegin(prefix + " addBatch()");
    }

    try {
      preparedStatement.addBatch();

      if (data.trace >= 3) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 3) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * The int-length character stream is handled like the other int-length stream setters: level 5,
   * the reader shown through Util.toString, no timing.
   */
  @Override
  public void setCharacterStream(int parameterIndex, Reader reader, int length)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setCharacterStream(" + parameterIndex + ", " + Util.toString(reader) + ", " + length + ")");
    }

    try {
      preparedStatement.setCharacterStream(parameterIndex, reader, length);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * The Ref is shown through Util.toString at level 5 and is not timed.
   */
  @Override
  public void setRef(int parameterIndex, Ref x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setRef(" + parameterIndex + ", " + Util.toString(x) + ")");
    }

    try {
      preparedStatement.setRef(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * Traced from level 6 with the literal text "x" in place of the value, so the Blob is never
   * rendered into the trace; the driver call's time goes to statistic.column, even when it fails.
   */
  @Override
  public void setBlob(int parameterIndex, Blob x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setBlob(" + parameterIndex + ", x)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setBlob(parameterIndex, x);
      // This is taken only if setBlob returns; otherwise the finally block measures up to the
      // failure.
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      // LOB and stream setters report to statistic.column, which keeps them apart from the
      // statement executions in statistic.execution.
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Same as setBlob(Blob): level 6, the value replaced by "x" in the trace, and timed into
   * statistic.column.
   */
  @Override
  public void setClob(int parameterIndex, Clob x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setClob(" + parameterIndex + ", x)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setClob(parameterIndex, x);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Array goes through the plain level-5 path: shown through Util.toString and not timed.
   */
  @Override
  public void setArray(int parameterIndex, Array x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setArray(" + parameterIndex + ", " + Util.toString(x) + ")");
    }

    try {
      preparedStatement.setArray(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * The driver's ResultSetMetaData is returned without a wrapper; whatever the driver gives, null
   * included, is traced through Util.toString and returned as is.
   */
  @Override
  public ResultSetMetaData getMetaData()
  throws SQLException {
    long key = 0;

    if (data.trace >= 3) {
      key = Util.traceBegin(prefix + " getMetaData()");
    }

    try {
      ResultSetMetaData result = preparedStatement.getMetaData();

      if (data.trace >= 3) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
    } catch(SQLException e) {
      if (data.trace >= 3) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * The calendar is also passed through Util.toString, so the trace shows both the date and the
   * calendar used to convert it.
   */
  @Override
  public void setDate(int parameterIndex, Date x, Calendar cal)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setDate(" + parameterIndex + ", " + Util.toString(x) + ", " + Util.toString(cal) + ")");
    }

    try {
      preparedStatement.setDate(parameterIndex, x, cal);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * Same as setDate with a calendar, for a Time value.
   */
  @Override
  public void setTime(int parameterIndex, Time x, Calendar cal)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setTime(" + parameterIndex + ", " + Util.toString(x) + ", " + Util.toString(cal) + ")");
    }

    try {
      preparedStatement.setTime(parameterIndex, x, cal);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * Same as setDate with a calendar, for a Timestamp value.
   */
  @Override
  public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setTimestamp(" + parameterIndex + ", " + Util.toString(x) + ", " + Util.toString(cal) + ")");
    }

    try {
      preparedStatement.setTimestamp(parameterIndex, x, cal);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * typeName goes through Util.toString, so a null name is rendered by that helper rather than
   * concatenated as "null".
   */
  @Override
  public void setNull(int parameterIndex, int sqlType, String typeName)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setNull(" + parameterIndex + ", " + sqlType + ", " + Util.toString(typeName) + ")");
    }

    try {
      preparedStatement.setNull(parameterIndex, sqlType, typeName);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * The URL is shown through Util.toString at level 5 and is not timed.
   */
  @Override
  public void setURL(int parameterIndex, URL x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setURL(" + parameterIndex + ", " + Util.toString(x) + ")");
    }

    try {
      preparedStatement.setURL(parameterIndex, x);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * Returned unwrapped like getMetaData, traced at level 3 through Util.toString.
   */
  @Override
  public ParameterMetaData getParameterMetaData()
  throws SQLException {
    long key = 0;

    if (data.trace >= 3) {
      key = Util.traceBegin(prefix + " getParameterMetaData()");
    }

    try {
      ParameterMetaData result = preparedStatement.getParameterMetaData();

      if (data.trace >= 3) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
    } catch(SQLException e) {
      if (data.trace >= 3) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * A row id is handled like a LOB: level 6, shown in the trace only as "x", and timed into
   * statistic.column.
   */
  @Override
  public void setRowId(int parameterIndex, RowId x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setRowId(" + parameterIndex + ", x)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setRowId(parameterIndex, x);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Although it takes a String, this setter is timed into statistic.column and traced at level 6
   * with the word "value" in place of the text, unlike setString, which prints its argument at
   * level 5.
   */
  @Override
  public void setNString(int parameterIndex, String value)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setNString(" + parameterIndex + ", value)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setNString(parameterIndex, value);
      // The elapsed time is fixed here on success; on failure the finally block computes it
      // instead.
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * The length reaches the driver, but the trace prints the literal words "value, length" instead
   * of the number.
   */
  @Override
  public void setNCharacterStream(int parameterIndex, Reader value, long length)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setNCharacterStream(" + parameterIndex + ", value, length)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setNCharacterStream(parameterIndex, value, length);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * NClob object: level 6, trace text "value", timed into statistic.column.
   */
  @Override
  public void setNClob(int parameterIndex, NClob value)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setNClob(" + parameterIndex + ", value)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setNClob(parameterIndex, value);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * The reader and length go to the driver unchanged; the trace shows only the words "reader,
   * length".
   */
  @Override
  public void setClob(int parameterIndex, Reader reader, long length)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setClob(" + parameterIndex + ", reader, length)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setClob(parameterIndex, reader, length);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Stream form of setBlob: level 6 and timed into statistic.column; neither the stream nor the
   * length is printed.
   */
  @Override
  public void setBlob(int parameterIndex, InputStream inputStream, long length)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setBlob(" + parameterIndex + ", inputStream, length)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setBlob(parameterIndex, inputStream, length);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Reader form of setNClob with a length, handled like setClob(int, Reader, long).
   */
  @Override
  public void setNClob(int parameterIndex, Reader reader, long length)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setNClob(" + parameterIndex + ", reader, length)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setNClob(parameterIndex, reader, length);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * The XML object is replaced by the word "xmlObject" in the trace and the call is timed into
   * statistic.column.
   */
  @Override
  public void setSQLXML(int parameterIndex, SQLXML xmlObject)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setSQLXML(" + parameterIndex + ", xmlObject)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setSQLXML(parameterIndex, xmlObject);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Untimed level-5 setter; both targetSqlType and scaleOrLength are printed as raw ints, so a
   * call with 3 and 2 shows "..., 3, 2)".
   */
  @Override
  public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength)
  throws SQLException {
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setObject(" + parameterIndex + ", " + Util.toString(x) + ", " + targetSqlType + ", " + scaleOrLength + ")");
    }

    try {
      preparedStatement.setObject(parameterIndex, x, targetSqlType, scaleOrLength);

      if (data.trace >= 5) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 5) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
  }

  /**
   * Same name as the int-length overload but a different path: level 6, no value or length in the
   * trace, and timing into statistic.column.
   */
  @Override
  public void setAsciiStream(int parameterIndex, InputStream x, long length)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setAsciiStream(" + parameterIndex + ", x, length)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setAsciiStream(parameterIndex, x, length);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Long-length binary stream: level 6, timed into statistic.column, with the text "x, length" in
   * place of values.
   */
  @Override
  public void setBinaryStream(int parameterIndex, InputStream x, long length)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setBinaryStream(" + parameterIndex + ", x, length)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setBinaryStream(parameterIndex, x, length);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Long-length character stream, handled like the other long-length stream setters.
   */
  @Override
  public void setCharacterStream(int parameterIndex, Reader reader, long length)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setCharacterStream(" + parameterIndex + ", reader, length)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setCharacterStream(parameterIndex, reader, length);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * No length is given, so the driver reads the stream itself; the call is timed into
   * statistic.column like the other length-free forms.
   */
  @Override
  public void setAsciiStream(int parameterIndex, InputStream x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setAsciiStream(" + parameterIndex + ", x)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setAsciiStream(parameterIndex, x);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Length-free binary stream: level 6, timed into statistic.column, with the stream shown only as
   * "x".
   */
  @Override
  public void setBinaryStream(int parameterIndex, InputStream x)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setBinaryStream(" + parameterIndex + ", x)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setBinaryStream(parameterIndex, x);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Length-free character stream: level 6, timed into statistic.column, with the reader shown only
   * as "reader".
   */
  @Override
  public void setCharacterStream(int parameterIndex, Reader reader)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setCharacterStream(" + parameterIndex + ", reader)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setCharacterStream(parameterIndex, reader);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Length-free national character stream, handled like setCharacterStream(int, Reader).
   */
  @Override
  public void setNCharacterStream(int parameterIndex, Reader value)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setNCharacterStream(" + parameterIndex + ", value)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setNCharacterStream(parameterIndex, value);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Reader form of setClob without a length: level 6 and timed into statistic.column.
   */
  @Override
  public void setClob(int parameterIndex, Reader reader)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setClob(" + parameterIndex + ", reader)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setClob(parameterIndex, reader);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Stream form of setBlob without a length: level 6 and timed into statistic.column.
   */
  @Override
  public void setBlob(int parameterIndex, InputStream inputStream)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setBlob(" + parameterIndex + ", inputStream)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setBlob(parameterIndex, inputStream);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Reader form of setNClob without a length; like every timed setter here, it records its
   * duration in statistic.column before checking warnings.
   */
  @Override
  public void setNClob(int parameterIndex, Reader reader)
  throws SQLException {
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setNClob(" + parameterIndex + ", reader)");
    }

    long duration = Long.MIN_VALUE;
    long start = 0;

    try {
      start = System.currentTimeMillis();
      preparedStatement.setNClob(parameterIndex, reader);
      duration = System.currentTimeMillis() - start;

      if (data.trace >= 6) {
        Util.traceEnd(key, (String) null);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
      checkWarnings();
    }
  }

}
