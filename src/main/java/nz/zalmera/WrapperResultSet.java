/*
 * Forwards every ResultSet call to the driver's result set held in resultSet, and adds three
 * things around it: optional trace lines gated by data.trace, a timing of column reads fed to
 * statistic.column, and a call to the inherited checkWarnings in a finally block. Column getters
 * and wasNull trace at level 6, update methods and row changes such as insertRow or
 * moveToCurrentRow at level 5, and cursor moves, status queries, metadata, close and warning calls
 * at level 4. Only column getters are timed, and each one adds a single entry whether the driver
 * returned or threw. Ref, Clob and Array reads come back as WrapperRef, WrapperClob and
 * WrapperArray built from the same data and prefix, while streams, Blob, NClob, SQLXML, RowId and
 * getObject results pass through as the driver made them. close sets the closed flag before it
 * closes the driver's result set, and from then on getProxyWarnings answers null without asking
 * the driver.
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
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * A tracing ResultSet around a ResultSet: column reads are timed into the statistic of the SQL
 * that made it, and its Clob, Ref and Array values come back wrapped.
 */
class WrapperResultSet
  extends WarningHolder
  implements ResultSet
{
  /**
   * The driver's result set, which every ResultSet method here forwards to. build keeps it
   * non-null by returning null for a null input, but the constructor itself takes whatever it is
   * given without a check.
   */
  final ResultSet resultSet;
  /**
   * Shared settings object. Here only its trace level is read, fresh on each call and compared
   * with 4, 5 or 6, and it is handed on unchanged to the Ref, Clob and Array wrappers.
   */
  final Data data;
  /**
   * Timing sink for the SQL behind this result set. Each column getter adds one
   * elapsed-milliseconds value through column(), whether the read returned or threw. WrapperRef
   * and WrapperArray get this same instance, but WrapperClob does not.
   */
  final Statistic statistic;
  /**
   * The wrapper statement that made this result set; null for metadata result sets.
   */
  final Statement statement;

  /**
   * close() was called; the driver's warnings are no longer read.
   */
  private boolean closed = false;

  /**
   * Stores the collaborators exactly as given, with no null checks; callers that want a null
   * driver result passed through should go through build. parentPrefix goes to WarningHolder,
   * whose inherited prefix starts every trace line this wrapper writes.
   */
  WrapperResultSet(Data data, Statement statement, Statistic statistic, String parentPrefix, ResultSet resultSet)
  {
    // Java runs the superclass constructor first, so WarningHolder's state, including the
    // inherited prefix and warnings used by the methods below, exists before these four fields are
    // assigned.
    super(parentPrefix);
    this.data = data;
    this.statement = statement;
    this.statistic = statistic;
    this.resultSet = resultSet;
  }

  /**
   * The wrapper of resultSet, or null for a null resultSet.
   */
  static WrapperResultSet build(Data data, Statement statement, Statistic statistic, String parentPrefix, ResultSet resultSet)
  {
    // A null driver result gives a null wrapper, so a caller can wrap whatever the driver returned
    // in one step. For example, a null from the driver reaches the application as null rather than
    // as a wrapper whose forwarding calls would throw NullPointerException on resultSet.
    return resultSet == null ? null : new WrapperResultSet(data, statement, statistic, parentPrefix, resultSet);
  }

  /**
   * Advances the driver's cursor one row and is traced at level 4 rather than 6. A level-4 or
   * level-5 trace therefore shows one begin/end pair per row without the per-column lines, and
   * nothing is added to statistic.
   */
  public boolean next()
    throws SQLException
  {
    // key carries traceBegin's return value to traceEnd. It stays 0 when the level is below 4, and
    // traceEnd is then skipped by the same level test.
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " next()");
    try
    {
      boolean result = resultSet.next();
      // Reached only after the driver returned, so a trace end of "true" or "false" marks a
      // completed move; false means the cursor went past the last row.
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      // Only SQLException is caught: it is traced as the end of the call and rethrown unchanged.
      // An unchecked exception skips the trace end and goes straight to finally.
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      // checkWarnings runs after the trace end on both the return path and the throw path, so a
      // failing move still passes through it before the caller sees the exception.
      checkWarnings();
    }
  }

  /**
   * Answers for the column read just before, so it has to follow a getter on this wrapper
   * directly. It shares the getters' level 6 but is not timed and adds nothing to statistic.
   */
  public boolean wasNull()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " wasNull()");
    try
    {
      boolean result = resultSet.wasNull();
      if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Template for each timed column getter: a level-6 trace of the index and value, a clock reading
   * around only the driver call, and one statistic.column entry in finally for success and failure
   * alike.
   */
  public String getString(int columnIndex)
    throws SQLException
  {
    // Stays 0 unless the level reaches 6. The catch and the success path test the same level
    // before they call traceEnd.
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getString(" + columnIndex + ")");
    // Long.MIN_VALUE means not measured yet. No difference of two clock readings reaches it, so
    // finally can tell that the driver threw before duration was set.
    long duration = Long.MIN_VALUE;
    // Declared before try so finally can read it. The first statement of try assigns it, and
    // System.currentTimeMillis does not throw, so finally sees a real start time and not this 0.
    long start = 0;
    try
    {
      // The clock starts after traceBegin, so building and writing the begin line does not count
      // as read time.
      start = System.currentTimeMillis();
      String result = resultSet.getString(columnIndex);
      // Measured before traceEnd, so on success only the driver's work is counted. For example,
      // start 5000 and a return at 5003 records 3; a read that finishes within the same
      // millisecond records 0.
      duration = System.currentTimeMillis() - start;
      // The driver returns null here for SQL NULL, and Util.toString renders whatever value came
      // back.
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      // On failure this trace call runs before finally takes its clock reading, so the time
      // recorded for a failed read also covers the trace call.
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      // True only when the driver threw, because success already set duration. For example, start
      // 5000 and the exception reaching finally at 5012 records 12.
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      // One entry per read attempt, successful or not. Five getter calls on one row make five
      // column calls on statistic.
      statistic.column(duration);
      // Runs after the statistic entry, so an exception from checkWarnings cannot stop the timing
      // from being recorded.
      checkWarnings();
    }
  }

  /**
   * Timed like getString(int). For SQL NULL the driver yields false, so a caller who needs to tell
   * NULL apart asks wasNull on this wrapper right after, before calling any other getter.
   */
  public boolean getBoolean(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getBoolean(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      boolean result = resultSet.getBoolean(columnIndex);
      duration = System.currentTimeMillis() - start;
      // Primitive results cannot be null, so String.valueOf formats them; object results in other
      // getters go through Util.toString instead.
      if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed read of a byte. JDBC returns 0 for SQL NULL, and the trace prints the signed value, so a
   * byte of all one bits appears as "-1".
   */
  public byte getByte(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getByte(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      byte result = resultSet.getByte(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed level-6 read of a short. A driver error, such as an index outside 1 to the column count,
   * is traced with the exception, still timed, and rethrown.
   */
  public short getShort(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getShort(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      short result = resultSet.getShort(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed read of an int. The index is concatenated straight into the begin line, so column 3
   * gives the prefix followed by " getInt(3)".
   */
  public int getInt(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getInt(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      int result = resultSet.getInt(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed read of a long. String.valueOf prints the full 64-bit value in the trace end.
   */
  public long getLong(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getLong(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      long result = resultSet.getLong(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed read of a float. String.valueOf prints NaN or Infinity by name and 0.0 for SQL NULL, so
   * wasNull is still the way to tell NULL from zero.
   */
  public float getFloat(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getFloat(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      float result = resultSet.getFloat(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed read of a double, traced through String.valueOf; for example, ten billion appears as
   * 1.0E10. Like the other primitive getters, it needs wasNull to tell NULL from 0.0.
   */
  public double getDouble(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getDouble(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      double result = resultSet.getDouble(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed read through the deprecated overload that takes a scale. Both index and scale appear in
   * the begin line, for example "(2, 4)", and the scale goes to the driver unchanged.
   */
  public BigDecimal getBigDecimal(int columnIndex, int scale)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getBigDecimal(" + columnIndex + ", " + scale + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      BigDecimal result = resultSet.getBigDecimal(columnIndex, scale);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed read of a byte array. The array object the driver returned goes to the caller with no
   * copy made here, and Util.toString decides how it looks in the trace.
   */
  public byte[] getBytes(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getBytes(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      byte[] result = resultSet.getBytes(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed read of a java.sql.Date using the driver's default calendar. The Calendar overloads
   * further down pass a caller's calendar through instead.
   */
  public Date getDate(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getDate(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Date result = resultSet.getDate(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed read of a java.sql.Time. This wrapper does no time-zone conversion; the value is exactly
   * what the driver built.
   */
  public Time getTime(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getTime(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Time result = resultSet.getTime(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed read of a Timestamp. The value, including any nanoseconds the driver set, goes back
   * untouched and is only rendered for the trace.
   */
  public Timestamp getTimestamp(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getTimestamp(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Timestamp result = resultSet.getTimestamp(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Only the driver call that opens the stream is timed. Bytes read later from the returned stream
   * bypass this wrapper, so that cost never reaches statistic.
   */
  public InputStream getAsciiStream(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getAsciiStream(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      InputStream result = resultSet.getAsciiStream(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Deprecated JDBC getter, forwarded like the rest. As with the other streams, the caller gets
   * the driver's own InputStream, and reads from it are not timed.
   */
  public InputStream getUnicodeStream(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getUnicodeStream(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      InputStream result = resultSet.getUnicodeStream(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed only until the driver hands back the stream. JDBC expects the stream to be read before
   * the next column is fetched, and this wrapper adds no buffering to change that.
   */
  public InputStream getBinaryStream(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getBinaryStream(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      InputStream result = resultSet.getBinaryStream(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label variant of getString(int). The driver looks up the name, so that lookup is part of the
   * recorded read time.
   */
  public String getString(String columnLabel)
    throws SQLException
  {
    long key = 0;
    // Labels are formatted with Util.toString, while int indexes elsewhere are concatenated
    // directly into the begin line.
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getString(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      String result = resultSet.getString(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of a boolean. An unknown label makes the driver throw SQLException, which is
   * traced, timed and rethrown like any other failure.
   */
  public boolean getBoolean(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getBoolean(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      boolean result = resultSet.getBoolean(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of a byte. As with the index form, SQL NULL comes back as 0 and needs wasNull to be
   * told apart.
   */
  public byte getByte(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getByte(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      byte result = resultSet.getByte(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of a short, timed from just before the driver call, so the driver's label
   * resolution is included in the elapsed time.
   */
  public short getShort(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getShort(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      short result = resultSet.getShort(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of an int. findColumn can turn a label into an index once, so later reads by index
   * do no name lookup inside their timed span.
   */
  public int getInt(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getInt(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      int result = resultSet.getInt(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of a long, forwarded unchanged. The wrapper neither caches nor maps labels, so
   * whether labels are case-sensitive is up to the driver.
   */
  public long getLong(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getLong(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      long result = resultSet.getLong(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of a float. Tracing, timing and the warning check match the index form; only the
   * argument format in the begin line differs.
   */
  public float getFloat(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getFloat(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      float result = resultSet.getFloat(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of a double. It adds one statistic entry per call, even when the driver throws for
   * a missing label.
   */
  public double getDouble(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getDouble(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      double result = resultSet.getDouble(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label form of the deprecated scale overload. Label and scale both appear in the begin line,
   * separated by a comma and a space.
   */
  public BigDecimal getBigDecimal(String columnLabel, int scale)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getBigDecimal(" + Util.toString(columnLabel) + ", " + scale + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      BigDecimal result = resultSet.getBigDecimal(columnLabel, scale);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of a byte array, returned without a copy. A null for SQL NULL is passed back and
   * traced as Util.toString renders null.
   */
  public byte[] getBytes(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getBytes(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      byte[] result = resultSet.getBytes(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of a Date with the driver's default calendar. The result object goes to the caller
   * unchanged after tracing.
   */
  public Date getDate(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getDate(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Date result = resultSet.getDate(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of a Time, timed around the driver call alone; the result is traced only after the
   * clock has stopped.
   */
  public Time getTime(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getTime(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Time result = resultSet.getTime(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of a Timestamp. The trace shows the value only at level 6; level 5 shows updates
   * but not reads.
   */
  public Timestamp getTimestamp(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getTimestamp(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Timestamp result = resultSet.getTimestamp(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read that opens an ASCII stream. As with the index form, only the opening is timed, and
   * the stream itself is not wrapped.
   */
  public InputStream getAsciiStream(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getAsciiStream(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      InputStream result = resultSet.getAsciiStream(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label form of the deprecated Unicode stream getter, forwarded and timed like the other stream
   * openers.
   */
  public InputStream getUnicodeStream(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getUnicodeStream(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      InputStream result = resultSet.getUnicodeStream(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read that opens a binary stream. Reading and closing that stream happen between the
   * caller and the driver, outside this wrapper's timing and tracing.
   */
  public InputStream getBinaryStream(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getBinaryStream(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      InputStream result = resultSet.getBinaryStream(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Returns the driver's own warning chain, not the warnings held in WarningHolder. It is traced
   * at level 4 and adds nothing to statistic.
   */
  public SQLWarning getWarnings()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " getWarnings()");
    try
    {
      SQLWarning result = resultSet.getWarnings();
      if (data.trace >= 4) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards a cursor-name query at level 4. No column is read, so statistic is left alone; a
   * driver without named cursors answers with a SQLException, which is traced and rethrown.
   */
  public String getCursorName()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " getCursorName()");
    try
    {
      String result = resultSet.getCursorName();
      if (data.trace >= 4) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * The driver's ResultSetMetaData is returned unwrapped, so calls made on it are not traced here
   * and do not go through checkWarnings.
   */
  public ResultSetMetaData getMetaData()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " getMetaData()");
    try
    {
      ResultSetMetaData result = resultSet.getMetaData();
      if (data.trace >= 4) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Timed generic read. Unlike getClob, getRef and getArray, the object comes back exactly as the
   * driver made it, so a Clob, Ref or Array fetched this way is not wrapped.
   */
  public Object getObject(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getObject(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Object result = resultSet.getObject(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label form of the generic read. Timing is the same and nothing is wrapped, so the caller sees
   * the driver's own class.
   */
  public Object getObject(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getObject(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Object result = resultSet.getObject(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Resolves a label to the driver's 1-based column index. It is treated as metadata here: traced
   * at level 4 and not timed, even though it takes a label like the getters do.
   */
  public int findColumn(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " findColumn(" + Util.toString(columnLabel) + ")");
    try
    {
      int result = resultSet.findColumn(columnLabel);
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Timed opening of a character Reader. The Reader belongs to the driver, and reading from it is
   * neither traced nor timed.
   */
  public Reader getCharacterStream(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getCharacterStream(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Reader result = resultSet.getCharacterStream(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label form of the Reader opener. Both the label lookup and the opening fall inside the timed
   * span.
   */
  public Reader getCharacterStream(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getCharacterStream(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Reader result = resultSet.getCharacterStream(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed read of a BigDecimal at the scale the driver chooses, unlike the deprecated overload
   * that passes a scale. Null comes back for SQL NULL.
   */
  public BigDecimal getBigDecimal(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getBigDecimal(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      BigDecimal result = resultSet.getBigDecimal(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label form of the BigDecimal read without a scale. The value is traced through Util.toString
   * and returned as the same object.
   */
  public BigDecimal getBigDecimal(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getBigDecimal(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      BigDecimal result = resultSet.getBigDecimal(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Cursor-position query at level 4, not timed. If the driver does not support it,
   * SQLFeatureNotSupportedException is a SQLException, so it is traced and rethrown by the catch
   * below.
   */
  public boolean isBeforeFirst()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " isBeforeFirst()");
    try
    {
      boolean result = resultSet.isBeforeFirst();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Position query traced at level 4. JDBC has the driver answer false on an empty result set, and
   * that value goes back unchanged.
   */
  public boolean isAfterLast()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " isAfterLast()");
    try
    {
      boolean result = resultSet.isAfterLast();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Position query. The boolean is traced as "true" or "false" through String.valueOf before it is
   * returned.
   */
  public boolean isFirst()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " isFirst()");
    try
    {
      boolean result = resultSet.isFirst();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Position query that JDBC allows a driver to answer by fetching ahead one row. Any such cost is
   * not timed, since only column getters feed statistic.
   */
  public boolean isLast()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " isLast()");
    try
    {
      boolean result = resultSet.isLast();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Void cursor move at level 4. The trace end carries no value, and on a forward-only result the
   * driver's SQLException passes through the catch.
   */
  public void beforeFirst()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " beforeFirst()");
    try
    {
      resultSet.beforeFirst();
      // The (String) null cast pins the call to the String overload of traceEnd rather than the
      // overload that takes the exception.
      if (data.trace >= 4) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Moves past the last row. Because the method is void, only the begin line and an empty end are
   * traced.
   */
  public void afterLast()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " afterLast()");
    try
    {
      resultSet.afterLast();
      if (data.trace >= 4) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Moves to the first row and traces whether one exists; false means the result set has no rows.
   */
  public boolean first()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " first()");
    try
    {
      boolean result = resultSet.first();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Moves to the last row and traces whether there is one. Like the other moves, it is not timed.
   */
  public boolean last()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " last()");
    try
    {
      boolean result = resultSet.last();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Traces the driver's 1-based current row number. JDBC gives 0 when there is no current row, for
   * example before the first row.
   */
  public int getRow()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " getRow()");
    try
    {
      int result = resultSet.getRow();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * The requested row is traced before the move; for example, "absolute(-1)" asks for the last
   * row, since JDBC counts negative positions from the end. The boolean tells whether the cursor
   * landed on a row.
   */
  public boolean absolute(int row)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " absolute(" + row + ")");
    try
    {
      boolean result = resultSet.absolute(row);
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Moves by a signed offset from the current row, traced as given. relative(0) is valid and
   * leaves the cursor in place.
   */
  public boolean relative(int rows)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " relative(" + rows + ")");
    try
    {
      boolean result = resultSet.relative(rows);
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Steps back one row. On a forward-only result the driver throws, and that exception is traced
   * at level 4 before it is rethrown.
   */
  public boolean previous()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " previous()");
    try
    {
      boolean result = resultSet.previous();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * The direction is traced as its raw int, not as a constant name, and the driver decides whether
   * to accept it.
   */
  public void setFetchDirection(int direction)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " setFetchDirection(" + direction + ")");
    try
    {
      resultSet.setFetchDirection(direction);
      if (data.trace >= 4) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Returns the driver's current direction hint as an int, traced with String.valueOf.
   */
  public int getFetchDirection()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " getFetchDirection()");
    try
    {
      int result = resultSet.getFetchDirection();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards a fetch-size hint. The row count is traced as given, and 0 goes to the driver like
   * any other value.
   */
  public void setFetchSize(int rows)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " setFetchSize(" + rows + ")");
    try
    {
      resultSet.setFetchSize(rows);
      if (data.trace >= 4) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Reads the fetch-size hint back from the driver. The wrapper keeps no copy of what setFetchSize
   * passed.
   */
  public int getFetchSize()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " getFetchSize()");
    try
    {
      int result = resultSet.getFetchSize();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Returns the driver's scrollability type as a raw int. Scrolling calls such as previous depend
   * on it, but the wrapper does not check it.
   */
  public int getType()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " getType()");
    try
    {
      int result = resultSet.getType();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Returns the driver's concurrency mode as a raw int. The update methods below forward whatever
   * this value is.
   */
  public int getConcurrency()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " getConcurrency()");
    try
    {
      int result = resultSet.getConcurrency();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Asks the driver whether the current row was updated. As a status query it traces at level 4,
   * while the update calls themselves trace at 5.
   */
  public boolean rowUpdated()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " rowUpdated()");
    try
    {
      boolean result = resultSet.rowUpdated();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Status query for an inserted current row, traced at level 4 with its boolean answer.
   */
  public boolean rowInserted()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " rowInserted()");
    try
    {
      boolean result = resultSet.rowInserted();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Status query for a deleted current row. Like the other status queries, it leaves statistic
   * untouched.
   */
  public boolean rowDeleted()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " rowDeleted()");
    try
    {
      boolean result = resultSet.rowDeleted();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Template for the update methods: a level-5 begin line with the column and value, the driver
   * call, an empty trace end, and no statistic entry, because only reads are timed.
   */
  public void updateNull(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateNull(" + columnIndex + ")");
    try
    {
      // Per JDBC this changes only the row buffer in the driver; nothing reaches the database
      // until updateRow or insertRow, which are forwarded separately below.
      resultSet.updateNull(columnIndex);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * The boolean is concatenated straight into the trace text, for example "updateBoolean(2,
   * true)".
   */
  public void updateBoolean(int columnIndex, boolean x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBoolean(" + columnIndex + ", " + x + ")");
    try
    {
      resultSet.updateBoolean(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards a byte update; the value is traced in signed decimal form.
   */
  public void updateByte(int columnIndex, byte x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateByte(" + columnIndex + ", " + x + ")");
    try
    {
      resultSet.updateByte(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards a short update for the current row or the insert row. Driver failures, such as an
   * update on a read-only result set, are traced and rethrown.
   */
  public void updateShort(int columnIndex, short x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateShort(" + columnIndex + ", " + x + ")");
    try
    {
      resultSet.updateShort(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards an int update. At level 5 the written values appear in the trace, so the level also
   * decides whether data values are logged.
   */
  public void updateInt(int columnIndex, int x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateInt(" + columnIndex + ", " + x + ")");
    try
    {
      resultSet.updateInt(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards a long update, traced with its full 64-bit value.
   */
  public void updateLong(int columnIndex, long x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateLong(" + columnIndex + ", " + x + ")");
    try
    {
      resultSet.updateLong(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards a float update. The value is printed by Java's float-to-string rules.
   */
  public void updateFloat(int columnIndex, float x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateFloat(" + columnIndex + ", " + x + ")");
    try
    {
      resultSet.updateFloat(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards a double update. NaN and the infinities are passed to the driver as they are and
   * traced by name.
   */
  public void updateDouble(int columnIndex, double x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateDouble(" + columnIndex + ", " + x + ")");
    try
    {
      resultSet.updateDouble(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Object values such as this BigDecimal go through Util.toString for the trace, while primitives
   * are concatenated directly. A null x is forwarded to the driver unchanged.
   */
  public void updateBigDecimal(int columnIndex, BigDecimal x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBigDecimal(" + columnIndex + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateBigDecimal(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards a String update. The whole string, as Util.toString renders it, is part of the begin
   * line at level 5.
   */
  public void updateString(int columnIndex, String x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateString(" + columnIndex + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateString(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards a byte-array update. The same array object the caller gave goes to the driver, with
   * no copy made here.
   */
  public void updateBytes(int columnIndex, byte[] x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBytes(" + columnIndex + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateBytes(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards a Date update as the caller's object, with no calendar involved at this level.
   */
  public void updateDate(int columnIndex, Date x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateDate(" + columnIndex + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateDate(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards a Time update, traced through Util.toString and passed on as given.
   */
  public void updateTime(int columnIndex, Time x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateTime(" + columnIndex + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateTime(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards a Timestamp update; the nanoseconds are the caller's, as the object is not changed
   * here.
   */
  public void updateTimestamp(int columnIndex, Timestamp x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateTimestamp(" + columnIndex + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateTimestamp(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * The stream goes to the driver untouched, and only the stream object is given to Util.toString
   * for the trace. The int length goes to the driver's int overload.
   */
  public void updateAsciiStream(int columnIndex, InputStream x, int length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateAsciiStream(" + columnIndex + ", " + Util.toString(x) + ", " + length + ")");
    try
    {
      resultSet.updateAsciiStream(columnIndex, x, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Binary stream update with an int length. As with every update, reading the stream is left to
   * the driver, so none of that reading is timed.
   */
  public void updateBinaryStream(int columnIndex, InputStream x, int length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBinaryStream(" + columnIndex + ", " + Util.toString(x) + ", " + length + ")");
    try
    {
      resultSet.updateBinaryStream(columnIndex, x, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Character stream update with an int length. The Reader passes through unwrapped, and its
   * length is traced after it.
   */
  public void updateCharacterStream(int columnIndex, Reader x, int length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateCharacterStream(" + columnIndex + ", " + Util.toString(x) + ", " + length + ")");
    try
    {
      resultSet.updateCharacterStream(columnIndex, x, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * scaleOrLength is forwarded as it is. Per JDBC it is a decimal scale for numeric values or a
   * length for streams and readers, and other types ignore it.
   */
  public void updateObject(int columnIndex, Object x, int scaleOrLength)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateObject(" + columnIndex + ", " + Util.toString(x) + ", " + scaleOrLength + ")");
    try
    {
      resultSet.updateObject(columnIndex, x, scaleOrLength);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Two-argument form, in which the driver chooses the SQL type from the object's class.
   */
  public void updateObject(int columnIndex, Object x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateObject(" + columnIndex + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateObject(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of updateNull. The label is formatted with Util.toString in the begin line.
   */
  public void updateNull(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateNull(" + Util.toString(columnLabel) + ")");
    try
    {
      resultSet.updateNull(columnLabel);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label update of a boolean, traced with the label and then the value.
   */
  public void updateBoolean(String columnLabel, boolean x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBoolean(" + Util.toString(columnLabel) + ", " + x + ")");
    try
    {
      resultSet.updateBoolean(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label update of a byte. An unknown label fails in the driver, and the catch traces that
   * failure.
   */
  public void updateByte(String columnLabel, byte x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateByte(" + Util.toString(columnLabel) + ", " + x + ")");
    try
    {
      resultSet.updateByte(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label update of a short, forwarded unchanged.
   */
  public void updateShort(String columnLabel, short x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateShort(" + Util.toString(columnLabel) + ", " + x + ")");
    try
    {
      resultSet.updateShort(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label update of an int. The value appears in the level-5 trace next to the label.
   */
  public void updateInt(String columnLabel, int x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateInt(" + Util.toString(columnLabel) + ", " + x + ")");
    try
    {
      resultSet.updateInt(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label update of a long, traced and forwarded in the same way as the index form.
   */
  public void updateLong(String columnLabel, long x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateLong(" + Util.toString(columnLabel) + ", " + x + ")");
    try
    {
      resultSet.updateLong(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label update of a float, with no statistic entry, like every update.
   */
  public void updateFloat(String columnLabel, float x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateFloat(" + Util.toString(columnLabel) + ", " + x + ")");
    try
    {
      resultSet.updateFloat(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label update of a double, forwarded to the driver's label overload.
   */
  public void updateDouble(String columnLabel, double x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateDouble(" + Util.toString(columnLabel) + ", " + x + ")");
    try
    {
      resultSet.updateDouble(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label update of a BigDecimal. Both label and value pass through Util.toString for the trace.
   */
  public void updateBigDecimal(String columnLabel, BigDecimal x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBigDecimal(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateBigDecimal(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label update of a String. The value is logged in full at level 5.
   */
  public void updateString(String columnLabel, String x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateString(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateString(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label update of a byte array, passed to the driver without a copy.
   */
  public void updateBytes(String columnLabel, byte[] x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBytes(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateBytes(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label update of a Date, traced and forwarded.
   */
  public void updateDate(String columnLabel, Date x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateDate(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateDate(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label update of a Time, traced and forwarded.
   */
  public void updateTime(String columnLabel, Time x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateTime(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateTime(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label update of a Timestamp, traced and forwarded.
   */
  public void updateTimestamp(String columnLabel, Timestamp x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateTimestamp(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateTimestamp(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label update from an ASCII stream with an int length. The stream is not read or wrapped here.
   */
  public void updateAsciiStream(String columnLabel, InputStream x, int length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateAsciiStream(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ", " + length + ")");
    try
    {
      resultSet.updateAsciiStream(columnLabel, x, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label update from a binary stream with an int length, handed to the driver as given.
   */
  public void updateBinaryStream(String columnLabel, InputStream x, int length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBinaryStream(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ", " + length + ")");
    try
    {
      resultSet.updateBinaryStream(columnLabel, x, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label update from a Reader with an int length. The parameter is named reader here, but it is
   * traced in the same way as x in the index form.
   */
  public void updateCharacterStream(String columnLabel, Reader reader, int length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateCharacterStream(" + Util.toString(columnLabel) + ", " + Util.toString(reader) + ", " + length + ")");
    try
    {
      resultSet.updateCharacterStream(columnLabel, reader, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of updateObject with a scale or length, forwarded as given.
   */
  public void updateObject(String columnLabel, Object x, int scaleOrLength)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateObject(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ", " + scaleOrLength + ")");
    try
    {
      resultSet.updateObject(columnLabel, x, scaleOrLength);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of updateObject, where the driver infers the SQL type.
   */
  public void updateObject(String columnLabel, Object x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateObject(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateObject(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Sends the insert row to the database. JDBC makes it valid only after moveToInsertRow, and the
   * driver enforces that; it is traced at level 5 with the other row changes.
   */
  public void insertRow()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " insertRow()");
    try
    {
      resultSet.insertRow();
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Writes the current row's pending column updates to the database. Until it runs, the update
   * methods above have changed only the driver's row buffer.
   */
  public void updateRow()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateRow()");
    try
    {
      resultSet.updateRow();
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Deletes the current row in the database through the driver, traced at level 5.
   */
  public void deleteRow()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " deleteRow()");
    try
    {
      resultSet.deleteRow();
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Re-reads the current row from the database. Per JDBC, pending updates on the row are lost, and
   * values the caller read earlier stay as they were returned.
   */
  public void refreshRow()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " refreshRow()");
    try
    {
      resultSet.refreshRow();
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Drops the pending updates on the current row. Per JDBC, after updateRow there is nothing left
   * for it to undo.
   */
  public void cancelRowUpdates()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " cancelRowUpdates()");
    try
    {
      resultSet.cancelRowUpdates();
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Moves to the driver's insert-row buffer. The wrapper does not track that position itself.
   */
  public void moveToInsertRow()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " moveToInsertRow()");
    try
    {
      resultSet.moveToInsertRow();
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Returns from the insert row to the row that was current before, as remembered by the driver.
   */
  public void moveToCurrentRow()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " moveToCurrentRow()");
    try
    {
      resultSet.moveToCurrentRow();
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Timed generic read with a type map. The map is traced through Util.toString and passed
   * through, and the result is not wrapped even if it is a Ref or an Array.
   */
  public Object getObject(int columnIndex, Map<String, Class<?>> map)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getObject(" + columnIndex + ", " + Util.toString(map) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Object result = resultSet.getObject(columnIndex, map);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed read whose Ref is wrapped in a WrapperRef that shares this data and statistic and builds
   * on this wrapper's prefix.
   */
  public Ref getRef(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getRef(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      // The driver's Ref is held apart from result, so a null from the driver stays null instead
      // of becoming a wrapper.
      Ref value = resultSet.getRef(columnIndex);
      // Wrapping happens inside the timed span, so statistic gets the driver read plus the
      // WrapperRef construction.
      WrapperRef result = value == null ? null : new WrapperRef(data, statistic, value, prefix);
      duration = System.currentTimeMillis() - start;
      // The wrapper's prefix, or the literal text null, is logged in place of the Ref's value.
      if (data.trace >= 6) Util.traceEnd(key, result == null ? "null" : result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Blobs, unlike Clobs, come back as the driver's own object, so reading their bytes later is
   * neither traced nor timed here.
   */
  public Blob getBlob(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getBlob(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Blob result = resultSet.getBlob(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed read whose Clob is wrapped before it is returned. The trace end shows the wrapper's
   * prefix rather than the Clob.
   */
  public Clob getClob(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getClob(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Clob value = resultSet.getClob(columnIndex);
      // Unlike WrapperRef and WrapperArray, WrapperClob gets no statistic, and its argument order
      // is data, prefix, value.
      WrapperClob result = value == null ? null : new WrapperClob(data, prefix, value);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, result == null ? "null" : result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed read whose Array is wrapped, with the same statistic and a derived prefix.
   */
  public Array getArray(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getArray(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Array value = resultSet.getArray(columnIndex);
      // The array's prefix is this wrapper's prefix with "[]" appended; if the prefix were P, the
      // array would trace as P[].
      WrapperArray result = value == null ? null : new WrapperArray(data, statistic, prefix + "[]", value);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, result == null ? "null" : result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label form of the mapped generic read. The label and the map are both traced, and the result
   * comes back unwrapped.
   */
  public Object getObject(String columnLabel, Map<String, Class<?>> map)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getObject(" + Util.toString(columnLabel) + ", " + Util.toString(map) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Object result = resultSet.getObject(columnLabel, map);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label form of getRef. The WrapperRef arguments are in the order data, statistic, value,
   * prefix, which differs from the Clob and Array wrappers.
   */
  public Ref getRef(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getRef(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Ref value = resultSet.getRef(columnLabel);
      WrapperRef result = value == null ? null : new WrapperRef(data, statistic, value, prefix);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, result == null ? "null" : result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of a Blob, returned as the driver's object.
   */
  public Blob getBlob(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getBlob(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Blob result = resultSet.getBlob(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of a Clob, wrapped in the same way as the index form. A null from the driver is
   * returned as null and traced as the text null.
   */
  public Clob getClob(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getClob(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Clob value = resultSet.getClob(columnLabel);
      WrapperClob result = value == null ? null : new WrapperClob(data, prefix, value);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, result == null ? "null" : result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of an Array, wrapped with the prefix plus "[]" and the shared statistic.
   */
  public Array getArray(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getArray(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Array value = resultSet.getArray(columnLabel);
      WrapperArray result = value == null ? null : new WrapperArray(data, statistic, prefix + "[]", value);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, result == null ? "null" : result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Calendar overload. The calendar is traced and passed to the driver, which uses it to build the
   * Date; the wrapper does no time-zone work itself.
   */
  public Date getDate(int columnIndex, Calendar cal)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getDate(" + columnIndex + ", " + Util.toString(cal) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Date result = resultSet.getDate(columnIndex, cal);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label form of the Calendar Date read. Label and calendar are both rendered by Util.toString in
   * the begin line.
   */
  public Date getDate(String columnLabel, Calendar cal)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getDate(" + Util.toString(columnLabel) + ", " + Util.toString(cal) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Date result = resultSet.getDate(columnLabel, cal);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Calendar overload for Time. The driver applies the calendar, and only the driver call is
   * timed.
   */
  public Time getTime(int columnIndex, Calendar cal)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getTime(" + columnIndex + ", " + Util.toString(cal) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Time result = resultSet.getTime(columnIndex, cal);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label form of the Calendar Time read, forwarded and timed like the index form.
   */
  public Time getTime(String columnLabel, Calendar cal)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getTime(" + Util.toString(columnLabel) + ", " + Util.toString(cal) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Time result = resultSet.getTime(columnLabel, cal);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Calendar overload for Timestamp. The calendar object goes to the driver as given, with no copy
   * made here.
   */
  public Timestamp getTimestamp(int columnIndex, Calendar cal)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getTimestamp(" + columnIndex + ", " + Util.toString(cal) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Timestamp result = resultSet.getTimestamp(columnIndex, cal);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label form of the Calendar Timestamp read.
   */
  public Timestamp getTimestamp(String columnLabel, Calendar cal)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getTimestamp(" + Util.toString(columnLabel) + ", " + Util.toString(cal) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Timestamp result = resultSet.getTimestamp(columnLabel, cal);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed read of a URL. Per JDBC a malformed URL makes the driver throw SQLException, which
   * passes through the catch like any other failure.
   */
  public URL getURL(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getURL(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      URL result = resultSet.getURL(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of a URL, timed and traced like the index form.
   */
  public URL getURL(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getURL(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      URL result = resultSet.getURL(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Forwards x as given. A WrapperRef obtained from getRef is passed to the driver as the wrapper
   * itself, not unwrapped.
   */
  public void updateRef(int columnIndex, Ref x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateRef(" + columnIndex + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateRef(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of updateRef, which also passes its argument through unchanged.
   */
  public void updateRef(String columnLabel, Ref x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateRef(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateRef(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards a Blob update with the caller's object; the wrapper neither reads nor wraps it.
   */
  public void updateBlob(int columnIndex, Blob x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBlob(" + columnIndex + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateBlob(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of updateBlob taking a Blob.
   */
  public void updateBlob(String columnLabel, Blob x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBlob(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateBlob(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards x unchanged. A WrapperClob obtained from getClob reaches the driver as that wrapper
   * object.
   */
  public void updateClob(int columnIndex, Clob x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateClob(" + columnIndex + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateClob(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of updateClob taking a Clob, forwarded as given.
   */
  public void updateClob(String columnLabel, Clob x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateClob(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateClob(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards x unchanged, so a WrapperArray from getArray reaches the driver as the wrapper
   * itself.
   */
  public void updateArray(int columnIndex, Array x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateArray(" + columnIndex + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateArray(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of updateArray, forwarded as given.
   */
  public void updateArray(String columnLabel, Array x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateArray(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateArray(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Timed read of a RowId, returned as the driver's object and rendered for the trace through
   * Util.toString.
   */
  public RowId getRowId(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getRowId(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      RowId result = resultSet.getRowId(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of a RowId, timed like the index form.
   */
  public RowId getRowId(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getRowId(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      RowId result = resultSet.getRowId(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Forwards a RowId update, traced at level 5.
   */
  public void updateRowId(int columnIndex, RowId x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateRowId(" + columnIndex + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateRowId(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of the RowId update.
   */
  public void updateRowId(String columnLabel, RowId x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateRowId(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateRowId(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Returns the driver's holdability as a raw int, traced at level 4.
   */
  public int getHoldability()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " getHoldability()");
    try
    {
      int result = resultSet.getHoldability();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Asks the driver, not the closed flag, so it reports the driver's state even after a close that
   * set closed and then threw.
   */
  public boolean isClosed()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " isClosed()");
    try
    {
      boolean result = resultSet.isClosed();
      if (data.trace >= 4) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards a national-character String update; it is traced like updateString.
   */
  public void updateNString(int columnIndex, String nString)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateNString(" + columnIndex + ", " + Util.toString(nString) + ")");
    try
    {
      resultSet.updateNString(columnIndex, nString);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of updateNString.
   */
  public void updateNString(String columnLabel, String nString)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateNString(" + Util.toString(columnLabel) + ", " + Util.toString(nString) + ")");
    try
    {
      resultSet.updateNString(columnLabel, nString);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forwards an NClob update with the caller's object.
   */
  public void updateNClob(int columnIndex, NClob nClob)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateNClob(" + columnIndex + ", " + Util.toString(nClob) + ")");
    try
    {
      resultSet.updateNClob(columnIndex, nClob);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of updateNClob taking an NClob.
   */
  public void updateNClob(String columnLabel, NClob nClob)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateNClob(" + Util.toString(columnLabel) + ", " + Util.toString(nClob) + ")");
    try
    {
      resultSet.updateNClob(columnLabel, nClob);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * NClob results are not wrapped, although getClob results are. NClob extends Clob in JDBC, so
   * the caller gets the driver's object here.
   */
  public NClob getNClob(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getNClob(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      NClob result = resultSet.getNClob(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of an NClob, timed and returned unwrapped.
   */
  public NClob getNClob(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getNClob(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      NClob result = resultSet.getNClob(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed read of an SQLXML value. Only obtaining it is timed; reading its content happens through
   * the driver's object.
   */
  public SQLXML getSQLXML(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getSQLXML(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      SQLXML result = resultSet.getSQLXML(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label read of an SQLXML value, returned as the driver made it.
   */
  public SQLXML getSQLXML(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getSQLXML(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      SQLXML result = resultSet.getSQLXML(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Forwards an SQLXML update with the caller's object, traced at level 5.
   */
  public void updateSQLXML(int columnIndex, SQLXML xmlObject)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateSQLXML(" + columnIndex + ", " + Util.toString(xmlObject) + ")");
    try
    {
      resultSet.updateSQLXML(columnIndex, xmlObject);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of the SQLXML update.
   */
  public void updateSQLXML(String columnLabel, SQLXML xmlObject)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateSQLXML(" + Util.toString(columnLabel) + ", " + Util.toString(xmlObject) + ")");
    try
    {
      resultSet.updateSQLXML(columnLabel, xmlObject);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Timed read of a national-character String, traced like getString.
   */
  public String getNString(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getNString(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      String result = resultSet.getNString(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label form of getNString.
   */
  public String getNString(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getNString(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      String result = resultSet.getNString(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Timed opening of a national-character Reader. Reading from it is not timed.
   */
  public Reader getNCharacterStream(int columnIndex)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getNCharacterStream(" + columnIndex + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Reader result = resultSet.getNCharacterStream(columnIndex);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label form of getNCharacterStream.
   */
  public Reader getNCharacterStream(String columnLabel)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getNCharacterStream(" + Util.toString(columnLabel) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Reader result = resultSet.getNCharacterStream(columnLabel);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Forwards a Reader with a long length to the driver's long overload. The length is traced as
   * the full long value.
   */
  public void updateNCharacterStream(int columnIndex, Reader x, long length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateNCharacterStream(" + columnIndex + ", " + Util.toString(x) + ", " + length + ")");
    try
    {
      resultSet.updateNCharacterStream(columnIndex, x, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form with a long length. The Reader passes through unwrapped.
   */
  public void updateNCharacterStream(String columnLabel, Reader reader, long length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateNCharacterStream(" + Util.toString(columnLabel) + ", " + Util.toString(reader) + ", " + length + ")");
    try
    {
      resultSet.updateNCharacterStream(columnLabel, reader, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * ASCII stream update with a long length, forwarded to the matching driver overload rather than
   * the int one.
   */
  public void updateAsciiStream(int columnIndex, InputStream x, long length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateAsciiStream(" + columnIndex + ", " + Util.toString(x) + ", " + length + ")");
    try
    {
      resultSet.updateAsciiStream(columnIndex, x, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Binary stream update with a long length.
   */
  public void updateBinaryStream(int columnIndex, InputStream x, long length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBinaryStream(" + columnIndex + ", " + Util.toString(x) + ", " + length + ")");
    try
    {
      resultSet.updateBinaryStream(columnIndex, x, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Character stream update with a long length.
   */
  public void updateCharacterStream(int columnIndex, Reader x, long length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateCharacterStream(" + columnIndex + ", " + Util.toString(x) + ", " + length + ")");
    try
    {
      resultSet.updateCharacterStream(columnIndex, x, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label ASCII stream update with a long length.
   */
  public void updateAsciiStream(String columnLabel, InputStream x, long length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateAsciiStream(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ", " + length + ")");
    try
    {
      resultSet.updateAsciiStream(columnLabel, x, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label binary stream update with a long length.
   */
  public void updateBinaryStream(String columnLabel, InputStream x, long length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBinaryStream(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ", " + length + ")");
    try
    {
      resultSet.updateBinaryStream(columnLabel, x, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label character stream update with a long length.
   */
  public void updateCharacterStream(String columnLabel, Reader reader, long length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateCharacterStream(" + Util.toString(columnLabel) + ", " + Util.toString(reader) + ", " + length + ")");
    try
    {
      resultSet.updateCharacterStream(columnLabel, reader, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Blob update from a stream of the given long length. The stream is left for the driver to
   * consume.
   */
  public void updateBlob(int columnIndex, InputStream inputStream, long length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBlob(" + columnIndex + ", " + Util.toString(inputStream) + ", " + length + ")");
    try
    {
      resultSet.updateBlob(columnIndex, inputStream, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of the stream-based Blob update.
   */
  public void updateBlob(String columnLabel, InputStream inputStream, long length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBlob(" + Util.toString(columnLabel) + ", " + Util.toString(inputStream) + ", " + length + ")");
    try
    {
      resultSet.updateBlob(columnLabel, inputStream, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Clob update from a Reader of the given long length.
   */
  public void updateClob(int columnIndex, Reader reader, long length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateClob(" + columnIndex + ", " + Util.toString(reader) + ", " + length + ")");
    try
    {
      resultSet.updateClob(columnIndex, reader, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of the Reader-based Clob update.
   */
  public void updateClob(String columnLabel, Reader reader, long length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateClob(" + Util.toString(columnLabel) + ", " + Util.toString(reader) + ", " + length + ")");
    try
    {
      resultSet.updateClob(columnLabel, reader, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * NClob update from a Reader of the given long length.
   */
  public void updateNClob(int columnIndex, Reader reader, long length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateNClob(" + columnIndex + ", " + Util.toString(reader) + ", " + length + ")");
    try
    {
      resultSet.updateNClob(columnIndex, reader, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of the Reader-based NClob update.
   */
  public void updateNClob(String columnLabel, Reader reader, long length)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateNClob(" + Util.toString(columnLabel) + ", " + Util.toString(reader) + ", " + length + ")");
    try
    {
      resultSet.updateNClob(columnLabel, reader, length);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Forms without a length, starting here, leave it to the driver to read the Reader to its end;
   * the begin line shows two arguments.
   */
  public void updateNCharacterStream(int columnIndex, Reader x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateNCharacterStream(" + columnIndex + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateNCharacterStream(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of the national Reader update without a length.
   */
  public void updateNCharacterStream(String columnLabel, Reader reader)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateNCharacterStream(" + Util.toString(columnLabel) + ", " + Util.toString(reader) + ")");
    try
    {
      resultSet.updateNCharacterStream(columnLabel, reader);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * ASCII stream update without a length; the driver reads until the stream ends.
   */
  public void updateAsciiStream(int columnIndex, InputStream x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateAsciiStream(" + columnIndex + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateAsciiStream(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Binary stream update without a length.
   */
  public void updateBinaryStream(int columnIndex, InputStream x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBinaryStream(" + columnIndex + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateBinaryStream(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Character stream update without a length.
   */
  public void updateCharacterStream(int columnIndex, Reader x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateCharacterStream(" + columnIndex + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateCharacterStream(columnIndex, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label ASCII stream update without a length.
   */
  public void updateAsciiStream(String columnLabel, InputStream x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateAsciiStream(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateAsciiStream(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label binary stream update without a length.
   */
  public void updateBinaryStream(String columnLabel, InputStream x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBinaryStream(" + Util.toString(columnLabel) + ", " + Util.toString(x) + ")");
    try
    {
      resultSet.updateBinaryStream(columnLabel, x);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label character stream update without a length.
   */
  public void updateCharacterStream(String columnLabel, Reader reader)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateCharacterStream(" + Util.toString(columnLabel) + ", " + Util.toString(reader) + ")");
    try
    {
      resultSet.updateCharacterStream(columnLabel, reader);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Blob update from a stream without a length, forwarded as given.
   */
  public void updateBlob(int columnIndex, InputStream inputStream)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBlob(" + columnIndex + ", " + Util.toString(inputStream) + ")");
    try
    {
      resultSet.updateBlob(columnIndex, inputStream);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of the stream Blob update without a length.
   */
  public void updateBlob(String columnLabel, InputStream inputStream)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateBlob(" + Util.toString(columnLabel) + ", " + Util.toString(inputStream) + ")");
    try
    {
      resultSet.updateBlob(columnLabel, inputStream);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Clob update from a Reader without a length.
   */
  public void updateClob(int columnIndex, Reader reader)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateClob(" + columnIndex + ", " + Util.toString(reader) + ")");
    try
    {
      resultSet.updateClob(columnIndex, reader);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of the Reader Clob update without a length.
   */
  public void updateClob(String columnLabel, Reader reader)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateClob(" + Util.toString(columnLabel) + ", " + Util.toString(reader) + ")");
    try
    {
      resultSet.updateClob(columnLabel, reader);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * NClob update from a Reader without a length.
   */
  public void updateNClob(int columnIndex, Reader reader)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateNClob(" + columnIndex + ", " + Util.toString(reader) + ")");
    try
    {
      resultSet.updateNClob(columnIndex, reader);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Label form of the Reader NClob update without a length.
   */
  public void updateNClob(String columnLabel, Reader reader)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " updateNClob(" + Util.toString(columnLabel) + ", " + Util.toString(reader) + ")");
    try
    {
      resultSet.updateNClob(columnLabel, reader);
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Typed generic read. The requested class is traced, and the driver does the conversion, so
   * asking for Clob.class returns an unwrapped driver Clob.
   */
  public <T> T getObject(int columnIndex, Class<T> type)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getObject(" + columnIndex + ", " + Util.toString(type) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      T result = resultSet.getObject(columnIndex, type);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Label form of the typed generic read, timed and traced like the index form.
   */
  public <T> T getObject(String columnLabel, Class<T> type)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getObject(" + Util.toString(columnLabel) + ", " + Util.toString(type) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      T result = resultSet.getObject(columnLabel, type);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
      checkWarnings();
    }
  }

  /**
   * Marks the wrapper closed, then closes the driver's result set. Objects obtained earlier, such
   * as wrapped Clobs or returned streams, are not closed or tracked here.
   */
  public void close()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " close()");
    try
    {
      // Set first, so getProxyWarnings leaves the driver alone even if close throws.
      closed = true;
      // A second close also reaches the driver; JDBC defines closing an already closed result set
      // as a no-op.
      resultSet.close();
      if (data.trace >= 4) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      // closed is already true here, so getProxyWarnings answers null without asking the driver's
      // result set.
      checkWarnings();
    }
  }

  /**
   * Clears warnings on both sides, the driver's first and then the collection held in
   * WarningHolder.
   */
  public void clearWarnings()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4) key = Util.traceBegin(prefix + " clearWarnings()");
    try
    {
      // The driver comes first. If it throws, the catch rethrows before warnings.clear(), so the
      // held warnings survive a failed clear.
      resultSet.clearWarnings();
      if (data.trace >= 4) Util.traceEnd(key, (String) null);
      // The inherited collection is emptied only after the driver has cleared its own warnings and
      // the trace end is written.
      warnings.clear();
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  /**
   * Not wrapped in try or finally: there is no driver call and no checkWarnings, and Util.trace
   * writes a single line instead of a begin/end pair.
   */
  public Statement getStatement()
  {
    // The wrapper statement is returned without calling the driver.
    if (data.trace >= 4) Util.trace(prefix + " getStatement()");
    return statement;
  }

  /**
   * Gives the driver's warning chain while the wrapper is open, and null once closed is set, even
   * if the driver's close then failed. A SQLException from the driver's getWarnings passes to the
   * caller.
   */
  SQLWarning getProxyWarnings()
    throws SQLException
  {
    return closed ? null : resultSet.getWarnings();
  }

  /**
   * True for any type this wrapper itself is, such as ResultSet.class, without asking the driver;
   * only other types are asked of the driver. It is not traced, and a null iface throws
   * NullPointerException from isInstance.
   */
  public boolean isWrapperFor(Class<?> iface)
    throws SQLException
  {
    return iface.isInstance(this) || resultSet.isWrapperFor(iface);
  }

  /**
   * Prefers this wrapper over the driver: unwrap(ResultSet.class) returns the wrapper itself, so
   * reaching the driver's object needs a type only the driver implements. The unchecked cast
   * matches the type because isInstance has just held.
   */
  public <T> T unwrap(Class<T> iface)
    throws SQLException
  {
    return iface.isInstance(this) ? (T) this : resultSet.unwrap(iface);
  }
}
