/*
 * Wraps a driver CallableStatement so that OUT-parameter reads, OUT-parameter registrations and
 * by-name setters pass straight to the driver while the wrapper traces them and times most of
 * them. Nearly every method runs the same steps: open a trace with Util.traceBegin when data.trace
 * reaches its threshold, call the driver, close the trace with the result or the SQLException,
 * rethrow it unchanged, then in finally pass elapsed milliseconds to statistic.column if the
 * method is timed and call checkWarnings. Thresholds are 4, 5 or 6 depending on the method group.
 * The two getArray overloads instead wrap driver arrays in WrapperArray under a cached prefix.
 */
package nz.zalmera;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

class WrapperCallableStatement
extends WrapperPreparedStatement
implements CallableStatement {

  /**
   * The same driver object the constructor also hands to the superclass, kept here under its
   * CallableStatement type so OUT-parameter getters, registrations and by-name setters can be
   * invoked without casting. It is final and assigned once, and every method below delegates to
   * it.
   */
  final CallableStatement callableStatement;

  /**
   * Calls the superclass first, as Java requires, passing the same three arguments. This class
   * uses data, statistic, prefix, id and checkWarnings but does not declare them, so they come
   * from WrapperPreparedStatement or its ancestors.
   */
  WrapperCallableStatement(Data data, Statistic statistic, CallableStatement callableStatement) {
    super(data, statistic, callableStatement);
    this.callableStatement = callableStatement;
  }

  
  /* (non-Javadoc)
   * @see java.sql.CallableStatement#registerOutParameter(int, int)
   */
  @Override
  public void registerOutParameter(int parameterIndex, int sqlType)
  throws SQLException {
    // key stays 0 unless tracing is on. It pairs traceBegin with its traceEnd, and both calls sit
    // behind the same data.trace >= 4 test, so an end line is written for a trace that was begun.
    // This overload and the three-int one below start tracing at level 4, one below the other
    // registerOutParameter overloads, which wait for 5.
    long key = 0;

    if (data.trace >= 4) {
      key = Util.traceBegin(prefix + " registerOutParameter(" +
          parameterIndex + ", " + sqlType + ")");
    }
    
    try {
      // Registration is not timed. This method has no start, duration or statistic.column, only
      // tracing and the warning check.
      callableStatement.registerOutParameter(parameterIndex, sqlType);
      
      if (data.trace >= 4) {
        // The cast selects the traceEnd overload that takes a String instead of the one that takes
        // an exception. null is passed because registration returns nothing.
        Util.traceEnd(key, (String)null);
      }
    } catch(SQLException e) {
      if (data.trace >= 4) {
        Util.traceEnd(key, e);
      }
      // The exception is rethrown as the same object, so callers see the driver's SQLException
      // with its own message, state and stack. The wrapper only records it.
      throw e;
    } finally {
      // This sits in finally so warnings are checked whether the driver call succeeded or threw.
      // Under Java rules, if checkWarnings itself throws, that exception replaces the one being
      // rethrown from the catch.
      checkWarnings();
    }
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#registerOutParameter(int, int, int)
   */
  @Override
  public void registerOutParameter(int parameterIndex, int sqlType, int scale)
  throws SQLException {
    // Same steps as the two-argument overload, with scale added to the trace text. For parameter
    // 1, sqlType 3 and scale 2, the begin line reads prefix followed by " registerOutParameter(1,
    // 3, 2)".
    long key = 0;

    if (data.trace >= 4) {
      key = Util.traceBegin(prefix + " registerOutParameter(" +
          parameterIndex + ", " + sqlType + ", " + scale + ")");
    }
    
    try {
      // The driver receives the three arguments unchanged. The wrapper does not validate index,
      // type or scale, so a bad value is left for the driver to reject, after which the catch
      // traces it and rethrows.
      callableStatement.registerOutParameter(parameterIndex, sqlType, scale);

      if (data.trace >= 4) {
        Util.traceEnd(key, (String)null);
      }
    } catch(SQLException e) {
      if (data.trace >= 4) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      // checkWarnings runs here even when the driver rejected the registration, matching the
      // two-argument overload.
      checkWarnings();
    }
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#wasNull()
   */
  public boolean wasNull()
  throws SQLException {
    // wasNull is traced at level 6 like the getters, but it is not timed and never reaches
    // statistic.column. Under JDBC it reports on the last OUT parameter read, so a caller uses it
    // after one of the getters below, and its trace line then follows that getter's.
    boolean result;
    long key = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " wasNull()");
    }
    
    try {
      // Within this method only the trace bookkeeping runs before the driver call, so the wrapper
      // puts no other driver call between entry and the check.
      result = callableStatement.wasNull();

      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      checkWarnings();
    }
    
    // This line is reached only on success, because the throw in the catch leaves the method
    // first. That is why the compiler accepts result as definitely assigned here.
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getString(int)
   */
  public String getString(final int parameterIndex)
  throws SQLException {
    // getString(int) shows the pattern every timed getter follows: trace at level 6, time only the
    // driver call, close the trace with the value, then in finally record the time and check
    // warnings.
    String result;
    long key = 0;
    // Long.MIN_VALUE is a sentinel meaning not yet measured. On success, duration is set straight
    // after the driver returns. If the driver throws, duration still holds the sentinel when
    // finally runs, and finally then measures from start, so statistic.column gets a time on both
    // paths.
    long duration = Long.MIN_VALUE;
    // start is assigned as the first statement in the try, before the driver call, and
    // System.currentTimeMillis does not throw. So whenever finally runs, start holds the real
    // start time rather than this 0.
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getString(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getString(parameterIndex);
      // Measured before the end trace so that the cost of writing the trace is left out. Example:
      // start is 1000 ms and the driver returns at 1012 ms, so duration is 12 even if traceEnd
      // then takes 30 ms.
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        // The String is passed to traceEnd as it is, so the whole returned text, or null, goes
        // into the trace.
        Util.traceEnd(key, result);
      }
    } catch(SQLException e) {
      if (data.trace >= 6) {
        Util.traceEnd(key, e);
      }
      throw e;
    } finally {
      // Failure path example: start is 1000 ms, the driver throws at 1010, the exception trace is
      // written, and finally runs at 1040. duration becomes 40, which on this path includes the
      // time spent in traceEnd(key, e).
      if (duration == Long.MIN_VALUE) {
        duration = System.currentTimeMillis() - start;
      }
      // Reached on both paths, so failed reads reach statistic.column as well as successful ones.
      // Nothing here tells the two apart.
      statistic.column(duration);
      checkWarnings();
    }
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getBoolean(int)
   */
  public boolean getBoolean(final int parameterIndex)
  throws SQLException {
    // Same flow as getString(int), with the boolean rendered through Util.toString. JDBC reads SQL
    // NULL as false, so a traced false cannot by itself tell NULL from a stored false; a later
    // wasNull call can.
    boolean result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getBoolean(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getBoolean(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getByte(int)
   */
  public byte getByte(final int parameterIndex)
  throws SQLException {
    // From getByte to getDouble the value is rendered with String.valueOf, so 7 traces as "7".
    // JDBC reads SQL NULL into these primitives as 0, so the trace then shows "0" as well.
    byte result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getByte(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      // parameterIndex is forwarded unchecked. An index the driver rejects still takes the full
      // path: the exception is traced, the duration is measured in finally, warnings are checked
      // and the exception is rethrown.
      result = callableStatement.getByte(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getShort(int)
   */
  public short getShort(final int parameterIndex)
  throws SQLException {
    // String.valueOf has no short overload, so the short widens to int. -5 traces as "-5", and
    // every value from -32768 to 32767 prints exactly.
    short result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getShort(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getShort(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getInt(int)
   */
  public int getInt(final int parameterIndex)
  throws SQLException {
    // key, duration and start are locals, so each call closes the trace it opened and times only
    // itself. This method keeps no state in fields of its own.
    int result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getInt(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getInt(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getLong(int)
   */
  public long getLong(final int parameterIndex)
  throws SQLException {
    // result, key, duration and start are all long here, but only result carries the driver's
    // value. The other three are bookkeeping that starts afresh on each call.
    long result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getLong(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getLong(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getFloat(int)
   */
  public float getFloat(final int parameterIndex)
  throws SQLException {
    // String.valueOf(float) uses the float's own shortest text, so 0.1f traces as "0.1" rather
    // than its double expansion, and NaN traces as "NaN".
    float result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getFloat(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getFloat(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getDouble(int)
   */
  public double getDouble(final int parameterIndex)
  throws SQLException {
    // String.valueOf(double) switches to exponent form for large magnitudes. 1e10 traces as
    // "1.0E10", while 1234.5 traces as "1234.5".
    double result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getDouble(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getDouble(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getBigDecimal(int, int)
   */
  public BigDecimal getBigDecimal(final int parameterIndex, final int scale)
  throws SQLException {
    // scale goes both to the driver and into the begin trace, giving " getBigDecimal(2, 4)" for
    // parameter 2 and scale 4. Unlike the primitive getters, the result goes through
    // Util.toString, the helper used for object results throughout.
    BigDecimal result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getBigDecimal(" + parameterIndex + ", " + scale + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getBigDecimal(parameterIndex, scale);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getBytes(int)
   */
  public byte[] getBytes(final int parameterIndex)
  throws SQLException {
    // The array from the driver is returned to the caller and also handed to Util.toString for the
    // trace. This method does not copy it, so the caller holds the same array reference that was
    // rendered.
    byte[] result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getBytes(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getBytes(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getDate(int)
   */
  public Date getDate(final int parameterIndex)
  throws SQLException {
    // The Date, Time and Timestamp getters without a Calendar trace only the index. The Calendar
    // overloads further down add Util.toString(cal) to the begin line.
    Date result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getDate(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getDate(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getTime(int)
   */
  public Time getTime(final int parameterIndex)
  throws SQLException {
    // Durations come from System.currentTimeMillis, so they are whole milliseconds. A driver call
    // shorter than a millisecond records 0 or 1, and a wall-clock adjustment between the two
    // readings shows up in the value.
    Time result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getTime(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getTime(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getTimestamp(int)
   */
  public Timestamp getTimestamp(final int parameterIndex)
  throws SQLException {
    // A null Timestamp from the driver passes back as null. No wrapper object is made for
    // date-time values, unlike getArray further down.
    Timestamp result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getTimestamp(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getTimestamp(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getObject(int)
   */
  public Object getObject(final int parameterIndex)
  throws SQLException {
    // Whatever type the driver chose for the Object is returned directly. In this class only the
    // getArray overloads wrap what the driver returns.
    Object result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getObject(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getObject(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getBigDecimal(int)
   */
  public BigDecimal getBigDecimal(final int parameterIndex)
  throws SQLException {
    // Differs from the two-argument overload only in leaving scale to the driver, so the begin
    // trace shows the index alone.
    BigDecimal result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getBigDecimal(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getBigDecimal(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getObject(int, java.util.Map)
   */
  public Object getObject(final int parameterIndex, final Map map)
  throws SQLException {
    // The type map is rendered by Util.toString for the begin trace before the driver sees it,
    // then passed on as the same Map object.
    Object result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getObject(" + parameterIndex + ", " +
          Util.toString(map) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getObject(parameterIndex, map);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getRef(int)
   */
  public Ref getRef(final int parameterIndex)
  throws SQLException {
    // The Ref comes back unwrapped, so later calls on it bypass this wrapper and are neither
    // traced nor timed by it.
    Ref result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getRef(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getRef(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getBlob(int)
   */
  public Blob getBlob(final int parameterIndex)
  throws SQLException {
    // Only the getBlob call is timed. Reading the Blob's bytes afterwards goes straight to the
    // driver's object, outside this method.
    Blob result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getBlob(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getBlob(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getClob(int)
   */
  public Clob getClob(final int parameterIndex)
  throws SQLException {
    // As with getBlob(int), the Clob passes back as the driver made it, and later reads from it
    // fall outside this method's timing.
    Clob result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getClob(" + parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getClob(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getArray(int)
   */
  String arrayPrefix = null;
  /**
   * getArray is not traced or timed and skips checkWarnings. The driver's array is handed to
   * WrapperArray with a prefix naming the connection and this statement; a null one comes back as
   * null. The javadoc above sits on the arrayPrefix field but describes this method.
   */
  public Array getArray(final int parameterIndex)
  throws SQLException {
    // arrayPrefix is built on first use and then reused by both getArray overloads. Example:
    // connection id 3 and statement id 12 give "[3][12][]". Because it is cached, every later
    // array from this statement gets that same text.
    if (arrayPrefix == null) {
      arrayPrefix = "[" + data.connection.id + "][" + id + "][]";
    }
    // The driver call runs before any WrapperArray is created. If it throws SQLException, the
    // exception passes straight out.
    Array array = callableStatement.getArray(parameterIndex);
    // Each non-null driver array gets a fresh WrapperArray that shares this statement's data and
    // statistic objects. Two calls for the same parameter therefore yield two distinct wrappers.
    return array == null ? null : new WrapperArray(data, statistic, arrayPrefix, array);
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getDate(int, java.util.Calendar)
   */
  public Date getDate(final int parameterIndex, final Calendar cal)
  throws SQLException {
    // The Calendar is only forwarded to the driver and rendered in the begin trace. This method
    // neither reads it nor changes it.
    Date result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getDate(" + parameterIndex + ", " + Util.toString(cal) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getDate(parameterIndex, cal);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getTime(int, java.util.Calendar)
   */
  public Time getTime(final int parameterIndex, final Calendar cal)
  throws SQLException {
    // Same as getTime(int), with the Calendar added. The begin text becomes " getTime(1, " +
    // Util.toString(cal) + ")" for parameter 1, and the driver gets the Calendar unchanged.
    Time result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getTime(" + parameterIndex + ", " + Util.toString(cal) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getTime(parameterIndex, cal);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getTimestamp(int, java.util.Calendar)
   */
  public Timestamp getTimestamp(final int parameterIndex, final Calendar cal)
  throws SQLException {
    // Completes the three index-based Calendar overloads. Like getDate(int, Calendar) and
    // getTime(int, Calendar), its end trace renders the result through Util.toString.
    Timestamp result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getTimestamp(" + parameterIndex + ", " + Util.toString(cal) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getTimestamp(parameterIndex, cal);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#registerOutParameter(int, int, java.lang.String)
   */
  public void registerOutParameter(final int paramIndex, final int sqlType, final String typeName)
  throws SQLException {
    // Traced from level 5, one above the other index-based registrations. typeName is rendered
    // with Util.toString for the begin line, while the index and sqlType appear as plain numbers.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " registerOutParameter(" +
          paramIndex + ", " + sqlType + ", " + Util.toString(typeName) + ")");
    }
    
    try {
      callableStatement.registerOutParameter(paramIndex, sqlType, typeName);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getArray(java.lang.String)
   */
  public Array getArray(final String parameterName)
  throws SQLException {
    // Shares arrayPrefix with getArray(int), so whichever overload runs first builds the prefix
    // and both then reuse it.
    if (arrayPrefix == null) {
      arrayPrefix = "[" + data.connection.id + "][" + id + "][]";
    }
    // As in getArray(int), the driver's array is passed on without tracing, timing or
    // checkWarnings, and a null one comes back as null.
    Array array = callableStatement.getArray(parameterName);
    // Name-based and index-based arrays carry the same prefix, and the parameter name is not part
    // of it.
    return array == null ? null : new WrapperArray(data, statistic, arrayPrefix, array);
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getBigDecimal(java.lang.String)
   */
  public BigDecimal getBigDecimal(final String parameterName)
  throws SQLException {
    // The named getters mirror the index ones above. In the begin trace they render the name with
    // Util.toString instead of concatenating a number.
    BigDecimal result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getBigDecimal(" + Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getBigDecimal(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getBlob(java.lang.String)
   */
  public Blob getBlob(final String parameterName)
  throws SQLException {
    // Like getBlob(int), the Blob is timed only for fetching it, and the name is rendered through
    // Util.toString.
    Blob result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getBlob(" + Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getBlob(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getBoolean(java.lang.String)
   */
  public boolean getBoolean(final String parameterName)
  throws SQLException {
    // Named counterpart of getBoolean(int). Under JDBC a SQL NULL still reads as false, and the
    // end trace uses Util.toString on the boolean.
    boolean result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getBoolean(" + Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getBoolean(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getByte(java.lang.String)
   */
  public byte getByte(final String parameterName)
  throws SQLException {
    // Named byte getter, traced through String.valueOf like its index twin. A failure is timed
    // from start just as for index reads.
    byte result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getByte(" + Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getByte(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getBytes(java.lang.String)
   */
  public byte[] getBytes(final String parameterName)
  throws SQLException {
    // Named byte-array getter. The array goes to Util.toString for the trace and is returned as
    // the same reference.
    byte[] result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getBytes(" + Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getBytes(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getClob(java.lang.String)
   */
  public Clob getClob(final String parameterName)
  throws SQLException {
    // Named Clob getter with the same flow as the index version. The begin trace shows the name
    // and the end trace shows the rendered Clob.
    Clob result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getClob(" + Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getClob(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getDate(java.lang.String, java.util.Calendar)
   */
  public Date getDate(final String parameterName, final Calendar cal)
  throws SQLException {
    // The end trace here uses String.valueOf, unlike getDate(int, Calendar), which uses
    // Util.toString. A null Date therefore traces as "null", and a non-null one through its own
    // toString.
    Date result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getDate(" + Util.toString(parameterName) + ", " + Util.toString(cal) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getDate(parameterName, cal);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getDate(java.lang.String)
   */
  public Date getDate(final String parameterName)
  throws SQLException {
    // Makes the same end-trace choice as the Calendar overload just above: String.valueOf, not
    // Util.toString.
    Date result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getDate(" + Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getDate(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getDouble(java.lang.String)
   */
  public double getDouble(final String parameterName)
  throws SQLException {
    // Named double getter. It is traced with String.valueOf, so 1e10 again appears as "1.0E10".
    double result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getDouble(" + Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getDouble(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getFloat(java.lang.String)
   */
  public float getFloat(final String parameterName)
  throws SQLException {
    // Named float getter. NaN and the infinities trace as "NaN", "Infinity" and "-Infinity"
    // through String.valueOf.
    float result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getFloat(" + Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getFloat(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getInt(java.lang.String)
   */
  public int getInt(final String parameterName)
  throws SQLException {
    // Named int getter. -1 traces as "-1", and a SQL NULL traces as "0" under JDBC's rule for
    // primitive getters.
    int result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getInt(" + Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getInt(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getLong(java.lang.String)
   */
  public long getLong(final String parameterName)
  throws SQLException {
    // Named long getter. If the driver returns Long.MIN_VALUE it is only a result here and does
    // not mix with the duration sentinel, which lives in its own variable.
    long result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getLong(" + Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getLong(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getObject(java.lang.String, java.util.Map)
   */
  public Object getObject(final String parameterName, final Map map)
  throws SQLException {
    // Both the name and the map go through Util.toString in the begin line, and the map reaches
    // the driver as the same object.
    Object result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getObject(" +
          Util.toString(parameterName) + ", " + Util.toString(map) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getObject(parameterName, map);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getObject(java.lang.String)
   */
  public Object getObject(final String parameterName)
  throws SQLException {
    // Named Object getter. The value returns unwrapped, and its trace text is whatever
    // Util.toString gives for its type.
    Object result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getObject(" + Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getObject(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getRef(java.lang.String)
   */
  public Ref getRef(final String parameterName)
  throws SQLException {
    // Named Ref getter. As with the index form, later use of the Ref happens outside this wrapper.
    Ref result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getRef(" + Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getRef(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getShort(java.lang.String)
   */
  public short getShort(final String parameterName)
  throws SQLException {
    // Named short getter. As in getShort(int), the value widens to int for String.valueOf.
    short result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getShort(" + Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getShort(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getString(java.lang.String)
   */
  public String getString(final String parameterName)
  throws SQLException {
    // The end trace uses String.valueOf rather than the Util.toString used for the name. A null
    // result traces as "null", and a non-null one as the full string.
    String result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getString(" + Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getString(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getTime(java.lang.String, java.util.Calendar)
   */
  public Time getTime(final String parameterName, final Calendar cal)
  throws SQLException {
    // The begin text is split over three concatenated lines but forms one string: prefix, "
    // getTime(", the rendered name, ", ", the rendered Calendar, ")".
    Time result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getTime(" +
          Util.toString(parameterName) + ", " +
          Util.toString(cal) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getTime(parameterName, cal);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getTime(java.lang.String)
   */
  public Time getTime(final String parameterName)
  throws SQLException {
    // Named Time getter without a Calendar. As for getTime(int), the end trace goes through
    // Util.toString.
    Time result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getTime(" + Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getTime(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getTimestamp(java.lang.String, java.util.Calendar)
   */
  public Timestamp getTimestamp(final String parameterName, final Calendar cal)
  throws SQLException {
    // The end trace uses String.valueOf, like the named getDate overloads and unlike
    // getTimestamp(int, Calendar). A Timestamp then prints through its own toString.
    Timestamp result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getTimestamp(" +
          Util.toString(parameterName) + ", " +
          Util.toString(cal) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getTimestamp(parameterName, cal);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getTimestamp(java.lang.String)
   */
  public Timestamp getTimestamp(final String parameterName)
  throws SQLException {
    // Same as the Calendar overload minus the Calendar: String.valueOf for the end trace, and the
    // name through Util.toString.
    Timestamp result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getTimestamp(" +
          Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getTimestamp(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, String.valueOf(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getURL(int)
   */
  public URL getURL(final int parameterIndex)
  throws SQLException {
    // getURL(int) returns a java.net.URL unwrapped. The begin trace shows the bare index and the
    // end trace shows the URL rendered by Util.toString.
    URL result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getURL(" +
          parameterIndex + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getURL(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getURL(java.lang.String)
   */
  public URL getURL(final String parameterName)
  throws SQLException {
    // Named URL getter, the last of the timed getters before the registration and setter blocks.
    URL result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getURL(" +
          Util.toString(parameterName) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getURL(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#registerOutParameter(java.lang.String, int, int)
   */
  public void registerOutParameter(final String parameterName, final int sqlType, final int scale)
  throws SQLException {
    // parameterName is concatenated directly here, not passed through Util.toString as in the
    // two-argument named overload, so a null name appears as "null" in the begin trace.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " registerOutParameter(" +
          parameterName + ", " + sqlType + ", " + scale + ")");
    }
    
    try {
      callableStatement.registerOutParameter(parameterName, sqlType, scale);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#registerOutParameter(java.lang.String, int, java.lang.String)
   */
  public void registerOutParameter(final String parameterName, final int sqlType, final String typeName)
  throws SQLException {
    // Both the name and typeName are concatenated directly. A name "OUT_A", sqlType 12 and
    // typeName "T" give " registerOutParameter(OUT_A, 12, T)".
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " registerOutParameter(" +
          parameterName + ", " + sqlType + ", " + typeName + ")");
    }
    
    try {
      callableStatement.registerOutParameter(parameterName, sqlType, typeName);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#registerOutParameter(java.lang.String, int)
   */
  public void registerOutParameter(final String parameterName, final int sqlType)
  throws SQLException {
    // Among the three named registration overloads, this is the only one that renders the name
    // through Util.toString.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " registerOutParameter(" +
          Util.toString(parameterName) + ", " + sqlType + ")");
    }
    
    try {
      callableStatement.registerOutParameter(parameterName, sqlType);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setAsciiStream(java.lang.String, java.io.InputStream, int)
   */
  public void setAsciiStream(final String parameterName, final InputStream x, final int length)
  throws SQLException {
    // From here to setNull(String, int, String), the named setters trace from level 5 and are not
    // timed, so none of them reaches statistic.column. The stream and length are rendered for the
    // begin line, and this method does not read the stream itself.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setAsciiStream(" +
          Util.toString(parameterName) + ", " +
          Util.toString(x) + ", " + length + ")");
    }
    
    try {
      callableStatement.setAsciiStream(parameterName, x, length);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setBigDecimal(java.lang.String, java.math.BigDecimal)
   */
  public void setBigDecimal(final String parameterName, final BigDecimal x)
  throws SQLException {
    // The begin trace holds the literal word BigDecimal, not the value, so the parameter's number
    // does not appear in the trace.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setBigDecimal(" +
          Util.toString(parameterName) + ", BigDecimal)");
    }
    
    try {
      callableStatement.setBigDecimal(parameterName, x);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
      }
      
    } catch(SQLException e) {
      // The if has no braces. Only the traceEnd call depends on the level; the throw on the next
      // line always runs.
      if (data.trace >= 5)
        Util.traceEnd(key, e);
      throw e;
    } finally {
      checkWarnings();
    }
  }


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setBinaryStream(java.lang.String, java.io.InputStream, int)
   */
  public void setBinaryStream(final String parameterName, final InputStream x, final int length)
  throws SQLException {
    // Same shape as setAsciiStream(String, InputStream, int), with the int length concatenated as
    // a plain number.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setBinaryStream(" +
          Util.toString(parameterName) + ", " +
          Util.toString(x) + ", " + length + ")");
    }
    
    try {
      callableStatement.setBinaryStream(parameterName, x, length);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setBoolean(java.lang.String, boolean)
   */
  public void setBoolean(final String parameterName, final boolean x)
  throws SQLException {
    // The begin trace shows the literal word boolean in place of the flag, so true and false
    // produce the same line.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setBoolean(" +
          Util.toString(parameterName) + ", boolean)");
    }
    
    try {
      callableStatement.setBoolean(parameterName, x);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setByte(java.lang.String, byte)
   */
  public void setByte(final String parameterName, final byte x)
  throws SQLException {
    // The byte is concatenated directly, so -1 appears as "-1".
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setByte(" +
          Util.toString(parameterName) + ", " + x + ")");
    }
    
    try {
      callableStatement.setByte(parameterName, x);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setBytes(java.lang.String, byte[])
   */
  public void setBytes(final String parameterName, final byte[] x)
  throws SQLException {
    // The array goes through Util.toString for the begin trace and reaches the driver as the same
    // reference.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setBytes(" + Util.toString(parameterName) + ", " +
          Util.toString(x) + ")");
    }
    
    try {
      callableStatement.setBytes(parameterName, x);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setCharacterStream(java.lang.String, java.io.Reader, int)
   */
  public void setCharacterStream(final String parameterName, final Reader reader, final int length)
  throws SQLException {
    // Here the name is concatenated directly rather than rendered with Util.toString, while the
    // Reader does go through Util.toString.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setCharacterStream(" +
          parameterName + ", " + Util.toString(reader) + ", " + length + ")");
    }
    
    try {
      callableStatement.setCharacterStream(parameterName, reader, length);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setDate(java.lang.String, java.sql.Date, java.util.Calendar)
   */
  public void setDate(final String parameterName, final Date x, final Calendar cal)
  throws SQLException {
    // The Date is concatenated directly, so its own toString supplies the text, or "null" when x
    // is null. The Calendar goes through Util.toString.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setDate(" +
          Util.toString(parameterName) + ", " +
          x + ", " + Util.toString(cal) + ")");
    }
    
    try {
      callableStatement.setDate(parameterName, x, cal);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setDate(java.lang.String, java.sql.Date)
   */
  public void setDate(final String parameterName, final Date x)
  throws SQLException {
    // Two-argument form of setDate(String, Date, Calendar), with the same direct concatenation of
    // the Date.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setDate(" +
          Util.toString(parameterName) + ", " + x + ")");
    }
    
    try {
      callableStatement.setDate(parameterName, x);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setDouble(java.lang.String, double)
   */
  public void setDouble(final String parameterName, final double x)
  throws SQLException {
    // The double is concatenated, which yields the same text as String.valueOf: 2.5 appears as
    // "2.5".
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setDouble(" +
          Util.toString(parameterName) + ", " + x + ")");
    }
    
    try {
      callableStatement.setDouble(parameterName, x);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setFloat(java.lang.String, float)
   */
  public void setFloat(final String parameterName, final float x)
  throws SQLException {
    // Concatenating a float prints the float's own text, so 0.1f appears as "0.1".
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setFloat(" +
          Util.toString(parameterName) + ", " + x + ")");
    }
    
    try {
      callableStatement.setFloat(parameterName, x);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setInt(java.lang.String, int)
   */
  public void setInt(final String parameterName, final int x)
  throws SQLException {
    // Plain int concatenation: setInt with value 42 begins the trace with " setInt(", the rendered
    // name, then ", 42)".
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setInt(" +
          Util.toString(parameterName) + ", " + x + ")");
    }
    
    try {
      callableStatement.setInt(parameterName, x);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setLong(java.lang.String, long)
   */
  public void setLong(final String parameterName, final long x)
  throws SQLException {
    // The long is concatenated in full, so Long.MAX_VALUE appears as 9223372036854775807.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setLong(" +
          Util.toString(parameterName) + ", " + x + ")");
    }
    
    try {
      callableStatement.setLong(parameterName, x);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setNull(java.lang.String, int)
   */
  public void setNull(final String parameterName, final int sqlType)
  throws SQLException {
    // sqlType is written as its raw int. The wrapper does not translate it into a type name.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setNull(" +
          Util.toString(parameterName) + ", " + sqlType + ")");
    }
    
    try {
      callableStatement.setNull(parameterName, sqlType);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setObject(java.lang.String, java.lang.Object, int, int)
   */
  public void setObject(final String parameterName, final Object x, final int targetSqlType, final int scale)
  throws SQLException {
    // The name is concatenated directly here while x goes through Util.toString. targetSqlType and
    // scale follow as plain ints.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setObject(" + parameterName + ", " + Util.toString(x) + ", " +
          targetSqlType + ", " + scale + ")");
    }
    
    try {
      callableStatement.setObject(parameterName, x, targetSqlType, scale);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setObject(java.lang.String, java.lang.Object, int)
   */
  public void setObject(final String parameterName, final Object x, final int targetSqlType)
  throws SQLException {
    // Unlike the four-argument form, this overload renders the name through Util.toString.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setObject(" +
          Util.toString(parameterName) + ", " +
          Util.toString(x) + ", " + targetSqlType + ")");
    }
    
    try {
      callableStatement.setObject(parameterName, x, targetSqlType);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setObject(java.lang.String, java.lang.Object)
   */
  public void setObject(final String parameterName, final Object x)
  throws SQLException {
    // Both the name and the value go through Util.toString, and the driver chooses the SQL type.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setObject(" +
          Util.toString(parameterName) + ", " + Util.toString(x) + ")");
    }
    
    try {
      callableStatement.setObject(parameterName, x);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setShort(java.lang.String, short)
   */
  public void setShort(final String parameterName, final short x)
  throws SQLException {
    // The short is concatenated, so -7 appears as "-7".
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setShort(" +
          Util.toString(parameterName) + ", " + x + ")");
    }
    
    try {
      callableStatement.setShort(parameterName, x);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setString(java.lang.String, java.lang.String)
   */
  public void setString(final String parameterName, final String x)
  throws SQLException {
    // The value is concatenated directly, so the whole string, or "null", is written into the
    // begin trace at level 5 and above.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setString(" +
          Util.toString(parameterName) + ", " + x + ")");
    }
    
    try {
      callableStatement.setString(parameterName, x);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setTime(java.lang.String, java.sql.Time, java.util.Calendar)
   */
  public void setTime(final String parameterName, final Time x, final Calendar cal)
  throws SQLException {
    // Both the Time and the Calendar are rendered with Util.toString, unlike setDate and
    // setTimestamp, which concatenate the value directly.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setTime(" +
          Util.toString(parameterName) + ", " + Util.toString(x) + ", " +
          Util.toString(cal) + ")");
    }
    
    try {
      callableStatement.setTime(parameterName, x, cal);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setTime(java.lang.String, java.sql.Time)
   */
  public void setTime(final String parameterName, final Time x)
  throws SQLException {
    // Counterpart without a Calendar, still rendering the Time through Util.toString.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setTime(" +
          Util.toString(parameterName) + ", " + Util.toString(x) + ")");
    }
    
    try {
      callableStatement.setTime(parameterName, x);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setTimestamp(java.lang.String, java.sql.Timestamp, java.util.Calendar)
   */
  public void setTimestamp(final String parameterName, final Timestamp x, final Calendar cal)
  throws SQLException {
    // Like setDate, the Timestamp is concatenated directly while the Calendar goes through
    // Util.toString.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setTimestamp(" +
          Util.toString(parameterName) + ", " + x + ", " +
          Util.toString(cal) + ")");
    }
    
    try {
      callableStatement.setTimestamp(parameterName, x, cal);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setTimestamp(java.lang.String, java.sql.Timestamp)
   */
  public void setTimestamp(final String parameterName, final Timestamp x)
  throws SQLException {
    // Two-argument form. The Timestamp is concatenated directly, giving "null" for a null x.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setTimestamp(" +
          Util.toString(parameterName) + ", " + x + ")");
    }
    
    try {
      callableStatement.setTimestamp(parameterName, x);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setURL(java.lang.String, java.net.URL)
   */
  public void setURL(final String parameterName, final URL val)
  throws SQLException {
    // The begin trace shows the literal word URL, not the address passed in val.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setURL(" +
          Util.toString(parameterName) + ", URL)");
    }
    
    try {
      callableStatement.setURL(parameterName, val);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setNull(java.lang.String, int, java.lang.String)
   */
  public void setNull(final String parameterName, final int sqlType, final String typeName)
  throws SQLException {
    // Last of the level-5 setters. sqlType and typeName are concatenated directly after the
    // rendered name.
    long key = 0;

    if (data.trace >= 5) {
      key = Util.traceBegin(prefix + " setNull(" +
          Util.toString(parameterName) + ", " + sqlType + ", " + typeName + ")");
    }
    
    try {
      callableStatement.setNull(parameterName, sqlType, typeName);
      
      if (data.trace >= 5) {
        Util.traceEnd(key, (String)null);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getNClob(java.lang.String)
   */
  @Override
  public NClob getNClob(String parameterName) throws SQLException {
    // The getters from here on (NClob, Reader, RowId, SQLXML, NString) trace from level 6 with
    // fixed text that names the argument's kind rather than its value. So
    // "getNClob(parameterName)" is written whatever name is passed. Tracing starts before the
    // timing variables are declared, which changes nothing because both are set before the try.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getNClob(parameterName)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      // result is declared inside the try and returned from there. finally still runs after the
      // return value is computed and before the caller receives it, so timing and warnings are
      // handled first.
      NClob result = callableStatement.getNClob(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
      }
      // Because the return happens inside the try, duration is already set when finally checks it,
      // so the sentinel branch is skipped on success.
      return result;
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getNClob(int)
   */
  @Override
  public NClob getNClob(int parameterIndex) throws SQLException {
    // Index form, with the same fixed trace text "getNClob(parameterIndex)"; the actual index is
    // not written.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getNClob(parameterIndex)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      NClob result = callableStatement.getNClob(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getCharacterStream(java.lang.String)
   */
  @Override
  public Reader getCharacterStream(String parameterName) throws SQLException {
    // Returns the driver's Reader unwrapped. This call's time covers obtaining the Reader, not the
    // later reads through it.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getCharacterStream(parameterName)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      Reader result = callableStatement.getCharacterStream(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getCharacterStream(int)
   */
  @Override
  public Reader getCharacterStream(int parameterIndex) throws SQLException {
    // Index counterpart. As in the older getters, the duration is taken before traceEnd, and the
    // fixed trace text omits the index.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getCharacterStream(parameterIndex)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      Reader result = callableStatement.getCharacterStream(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getNCharacterStream(java.lang.String)
   */
  @Override
  public Reader getNCharacterStream(String parameterName) throws SQLException {
    // National-character Reader getter, with the same fixed trace text style and the same finally
    // block.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getNCharacterStream(parameterName)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      Reader result = callableStatement.getNCharacterStream(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getNCharacterStream(int)
   */
  @Override
  public Reader getNCharacterStream(int parameterIndex) throws SQLException {
    // Index form. The Reader goes back to the caller unchanged after Util.toString renders it for
    // the trace.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getNCharacterStream(parameterIndex)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      Reader result = callableStatement.getNCharacterStream(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getRowId(java.lang.String)
   */
  @Override
  public RowId getRowId(String parameterName) throws SQLException {
    // RowId getter by name. It returns the driver's RowId as it is.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getRowId(parameterName)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      RowId result = callableStatement.getRowId(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getRowId(int)
   */
  @Override
  public RowId getRowId(int parameterIndex) throws SQLException {
    // Index form of getRowId. As elsewhere, a failing call is timed from start in finally.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getRowId(parameterIndex)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      RowId result = callableStatement.getRowId(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getSQLXML(java.lang.String)
   */
  @Override
  public SQLXML getSQLXML(String parameterName) throws SQLException {
    // SQLXML getter by name. The object is returned unwrapped and rendered only for the trace.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getSQLXML(parameterName)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      SQLXML result = callableStatement.getSQLXML(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getSQLXML(int)
   */
  @Override
  public SQLXML getSQLXML(int parameterIndex) throws SQLException {
    // Index SQLXML getter, with the same flow.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getSQLXML(parameterIndex)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      SQLXML result = callableStatement.getSQLXML(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getNString(java.lang.String)
   */
  @Override
  public String getNString(String parameterName) throws SQLException {
    // getNString by name. Unlike getString(String), the end trace uses Util.toString rather than
    // String.valueOf.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getNString(parameterName)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      String result = callableStatement.getNString(parameterName);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getNString(int)
   */
  @Override
  public String getNString(int parameterIndex) throws SQLException {
    // Index form of getNString, with the fixed text "getNString(parameterIndex)".
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getNString(parameterIndex)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      String result = callableStatement.getNString(parameterIndex);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setAsciiStream(java.lang.String, java.io.InputStream)
   */
  @Override
  public void setAsciiStream(String parameterName, InputStream x)
      throws SQLException {
    // The setters from here trace from level 6, not 5. Unlike the older named setters, they are
    // timed and reach statistic.column. Their begin text is fixed, so neither the name nor the
    // value is written.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setAsciiStream(parameterName, x)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setAsciiStream(parameterName, x);
      // As in the getters, the duration is taken before the end trace, so on success only the
      // driver call is counted.
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        // With no return value, the trace is closed with null, cast to pick the String overload.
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setAsciiStream(java.lang.String, java.io.InputStream, long)
   */
  @Override
  public void setAsciiStream(String parameterName, InputStream x, long length)
      throws SQLException {
    // The long length is passed to the driver but not traced, because the begin text is fixed.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setAsciiStream(parameterName, x, length)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setAsciiStream(parameterName, x, length);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setBinaryStream(java.lang.String, java.io.InputStream)
   */
  @Override
  public void setBinaryStream(String parameterName, InputStream x)
      throws SQLException {
    // Binary stream setter. This method forwards the stream without reading it.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setBinaryStream(parameterName, x)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setBinaryStream(parameterName, x);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setBinaryStream(java.lang.String, java.io.InputStream, long)
   */
  @Override
  public void setBinaryStream(String parameterName, InputStream x, long length)
      throws SQLException {
    // long-length form. Unlike setBinaryStream(String, InputStream, int), it is timed and traced
    // only from level 6.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setBinaryStream(parameterName, x, length)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setBinaryStream(parameterName, x, length);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setBlob(java.lang.String, java.sql.Blob)
   */
  @Override
  public void setBlob(String parameterName, Blob x) throws SQLException {
    // Blob setter. The measured time covers only the driver's setBlob call.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setBlob(parameterName, x)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setBlob(parameterName, x);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setBlob(java.lang.String, java.io.InputStream)
   */
  @Override
  public void setBlob(String parameterName, InputStream inputStream)
      throws SQLException {
    // InputStream overload of setBlob, with the same timing and trace layout.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setBlob(parameterName, inputStream)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setBlob(parameterName, inputStream);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setBlob(java.lang.String, java.io.InputStream, long)
   */
  @Override
  public void setBlob(String parameterName, InputStream inputStream,
      long length) throws SQLException {
    // Three-argument setBlob. The length goes to the driver but not into the trace.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setBlob(parameterName, inputStream, length)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setBlob(parameterName, inputStream, length);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setCharacterStream(java.lang.String, java.io.Reader)
   */
  @Override
  public void setCharacterStream(String parameterName, Reader reader)
      throws SQLException {
    // Unlike setCharacterStream(String, Reader, int) above, this overload is timed and traced at
    // level 6 with fixed text.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setCharacterStream(parameterName, reader)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setCharacterStream(parameterName, reader);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setCharacterStream(java.lang.String, java.io.Reader, long)
   */
  @Override
  public void setCharacterStream(String parameterName, Reader reader,
      long length) throws SQLException {
    // long-length Reader setter. Duration example: start is 2000 ms and the driver returns at
    // 2003, so 3 ms reaches statistic.column.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setCharacterStream(parameterName, reader, length)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setCharacterStream(parameterName, reader, length);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setClob(java.lang.String, java.sql.Clob)
   */
  @Override
  public void setClob(String parameterName, Clob x) throws SQLException {
    // Clob setter. A failing call still reaches statistic.column with the time measured in
    // finally.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setClob(parameterName, x)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setClob(parameterName, x);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setClob(java.lang.String, java.io.Reader)
   */
  @Override
  public void setClob(String parameterName, Reader reader) throws SQLException {
    // Reader form of setClob, with the same steps.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setClob(parameterName, reader)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setClob(parameterName, reader);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setClob(java.lang.String, java.io.Reader, long)
   */
  @Override
  public void setClob(String parameterName, Reader reader, long length)
      throws SQLException {
    // Reader with a length. The long length is not part of the trace.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setClob(parameterName, reader, length)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setClob(parameterName, reader, length);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setNCharacterStream(java.lang.String, java.io.Reader)
   */
  @Override
  public void setNCharacterStream(String parameterName, Reader value)
      throws SQLException {
    // National-character Reader setter, with the fixed trace text
    // "setNCharacterStream(parameterName, value)".
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setNCharacterStream(parameterName, value)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setNCharacterStream(parameterName, value);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setNCharacterStream(java.lang.String, java.io.Reader, long)
   */
  @Override
  public void setNCharacterStream(String parameterName, Reader value,
      long length) throws SQLException {
    // long-length form of the national-character Reader setter.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setNCharacterStream(parameterName, value, length)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setNCharacterStream(parameterName, value, length);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setNClob(java.lang.String, java.sql.NClob)
   */
  @Override
  public void setNClob(String parameterName, NClob value) throws SQLException {
    // NClob setter. The NClob object is forwarded as it is.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setNClob(parameterName, value)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setNClob(parameterName, value);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setNClob(java.lang.String, java.io.Reader)
   */
  @Override
  public void setNClob(String parameterName, Reader reader)
      throws SQLException {
    // Reader form of setNClob.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setNClob(parameterName, reader)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setNClob(parameterName, reader);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setNClob(java.lang.String, java.io.Reader, long)
   */
  @Override
  public void setNClob(String parameterName, Reader reader, long length)
      throws SQLException {
    // Reader-plus-length form of setNClob.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setNClob(parameterName, reader, length)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setNClob(parameterName, reader, length);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setNString(java.lang.String, java.lang.String)
   */
  @Override
  public void setNString(String parameterName, String value)
      throws SQLException {
    // setString(String, String) writes the value into a level-5 trace, but setNString traces fixed
    // text at level 6, so the value does not appear.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setNString(parameterName, value)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setNString(parameterName, value);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setRowId(java.lang.String, java.sql.RowId)
   */
  @Override
  public void setRowId(String parameterName, RowId x) throws SQLException {
    // RowId setter by name, with the same timed, level-6 layout.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setRowId(parameterName, x)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setRowId(parameterName, x);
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


  /* (non-Javadoc)
   * @see java.sql.CallableStatement#setSQLXML(java.lang.String, java.sql.SQLXML)
   */
  @Override
  public void setSQLXML(String parameterName, SQLXML xmlObject)
      throws SQLException {
    // SQLXML setter, the last of the fixed-text setters.
    long key = 0;

    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " setSQLXML(parameterName, xmlObject)");
    }
    
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    try {
      start = System.currentTimeMillis();
      callableStatement.setSQLXML(parameterName, xmlObject);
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

  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getObject(int, java.lang.Class)
   */
  @Override
  public <T> T getObject(final int parameterIndex, final Class<T> type)
  throws SQLException {
    // The generic getObject asks the driver to convert to type. The Class is rendered with
    // Util.toString in the begin line, and the result comes back typed as T with no cast in this
    // method.
    T result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getObject(" + parameterIndex + ", " + Util.toString(type) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getObject(parameterIndex, type);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }

  /* (non-Javadoc)
   * @see java.sql.CallableStatement#getObject(java.lang.String, java.lang.Class)
   */
  @Override
  public <T> T getObject(final String parameterName, final Class<T> type)
  throws SQLException {
    // Named generic getObject, the last method. It has the same timed, level-6 flow, with both the
    // name and the Class rendered through Util.toString.
    T result;
    long key = 0;
    long duration = Long.MIN_VALUE;
    long start = 0;
    
    if (data.trace >= 6) {
      key = Util.traceBegin(prefix + " getObject(" + Util.toString(parameterName) + ", " + Util.toString(type) + ")");
    }
    
    try {
      start = System.currentTimeMillis();
      result = callableStatement.getObject(parameterName, type);
      duration = System.currentTimeMillis() - start;
      
      if (data.trace >= 6) {
        Util.traceEnd(key, Util.toString(result));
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
    
    return result;
  }
}
