/*
 * Forwards each Array call to the driver's array and times it into the shared Statistic as a
 * column access. At trace level 5 for the base type calls, or level 6 for the rest, it also traces
 * the call's arguments and result. Result sets come back wrapped by WrapperResultSet.build with
 * the same data, statistic and prefix. Every timed method follows one pattern: start the trace,
 * time the driver call, end the trace with the result or the exception, and record the time in
 * finally whether or not the call threw.
 */
package nz.zalmera;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

/**
 * A tracing Array around an Array
 */
class WrapperArray
  implements Array
{
  final Array array;
  final String prefix;
  final Data data;
  /**
   * Collects call times from the timed Array calls.
   */
  final Statistic statistic;

  /**
   * data and statistic are held by reference, so trace level changes and counts are shared with
   * whatever built this wrapper.
   */
  WrapperArray(Data data, Statistic statistic, String prefix, Array array)
  {
    this.data = data;
    this.statistic = statistic;
    this.prefix = prefix;
    this.array = array;
  }

  public String getBaseTypeName()
    throws SQLException
  {
    // key stays 0 when tracing is below the level. traceEnd is then skipped as well, so no start
    // time is left behind in Util.starts.
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " getBaseTypeName()");
    // Long.MIN_VALUE marks a driver call that has not returned. finally checks for it and measures
    // the time itself.
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      String result = array.getBaseTypeName();
      // On success the time is taken before traceEnd, so writing the trace line is not counted.
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 5) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      // Only a driver exception gets here with the marker still set. For example, start 1000 and a
      // finally reached at 1040 gives 40 ms. On failure that figure includes the time spent in
      // traceEnd.
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      // Counted at every trace level, even 0, so statistics gather when nothing is traced.
      statistic.column(duration);
    }
  }

  public int getBaseType()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " getBaseType()");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      int result = array.getBaseType();
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 5) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
      statistic.column(duration);
    }
  }

  public Object getArray()
    throws SQLException
  {
    long key = 0;
    // The element calls trace from level 6, one level above the base type calls.
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getArray()");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Object result = array.getArray();
      duration = System.currentTimeMillis() - start;
      // Util.toString shows at most Util.items elements. An Integer[25] with items at 20 traces
      // "Integer[25] {" plus its first 20 values, then ", ...}".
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
    }
  }

  public Object getArray(Map<String, Class<?>> map)
    throws SQLException
  {
    long key = 0;
    // The map goes through String.valueOf, because Util.toString treats only strings, calendars
    // and arrays specially.
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getArray(" + Util.toString(map) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Object result = array.getArray(map);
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
    }
  }

  public Object getArray(long index, int count)
    throws SQLException
  {
    long key = 0;
    // index and count are traced exactly as passed, before the driver checks their range.
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getArray(" + index + ", " + count + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Object result = array.getArray(index, count);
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
    }
  }

  public Object getArray(long index, int count, Map<String, Class<?>> map)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getArray(" + index + ", " + count + ", " + Util.toString(map) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Object result = array.getArray(index, count, map);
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
    }
  }

  public ResultSet getResultSet()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getResultSet()");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      // This time covers wrapping the result set as well as the driver call.
      WrapperResultSet result = WrapperResultSet.build(data, null, statistic, prefix, array.getResultSet());
      duration = System.currentTimeMillis() - start;
      // The trace shows the new wrapper's prefix, not its rows, so later calls on that result set
      // can be matched to this one.
      if (data.trace >= 6) Util.traceEnd(key, result.prefix);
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
    }
  }

  public ResultSet getResultSet(Map<String, Class<?>> map)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getResultSet(" + Util.toString(map) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      // Same wrapping as the form without a map; only the driver call differs.
      WrapperResultSet result = WrapperResultSet.build(data, null, statistic, prefix, array.getResultSet(map));
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, result.prefix);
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
    }
  }

  public ResultSet getResultSet(long index, int count)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getResultSet(" + index + ", " + count + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      WrapperResultSet result = WrapperResultSet.build(data, null, statistic, prefix, array.getResultSet(index, count));
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, result.prefix);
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
    }
  }

  public ResultSet getResultSet(long index, int count, Map<String, Class<?>> map)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6) key = Util.traceBegin(prefix + " getResultSet(" + index + ", " + count + ", " + Util.toString(map) + ")");
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      // The rows still count as column time on this array's statistic, not as an execution.
      WrapperResultSet result = WrapperResultSet.build(data, null, statistic, prefix, array.getResultSet(index, count, map));
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6) Util.traceEnd(key, result.prefix);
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
    }
  }

  /**
   * Passed straight to the driver: not traced, timed or counted.
   */
  public void free()
    throws SQLException
  {
    array.free();
  }
}
