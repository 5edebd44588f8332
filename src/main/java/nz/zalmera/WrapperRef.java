/*
 * Wraps a JDBC Ref so that each call can be traced at its own level and, for the three reading
 * calls, timed into a shared Statistic. getBaseTypeName traces at level 5, both getObject calls at
 * level 6 and setObject at level 4. The reads record their elapsed milliseconds through
 * statistic.column even when the call throws, while setObject is traced but not timed.
 */
package nz.zalmera;

import java.sql.Ref;
import java.sql.SQLException;
import java.util.Map;

/**
 * A tracing Ref around a Ref
 */
class WrapperRef
  implements Ref
{
  final Ref ref;
  final String prefix;
  final long id;
  final Data data;
  /**
   * Receives the duration of every read, failed ones included.
   */
  final Statistic statistic;

  WrapperRef(Data data, Statistic statistic, Ref ref, String parentPrefix)
  {
    this.id = Util.id();
    this.data = data;
    this.statistic = statistic;
    this.ref = ref;
    // Nested trace prefix, e.g. parent "[2]" and id 9 give "[2][9]".
    this.prefix = parentPrefix + '[' + id + ']';
  }

  public String getBaseTypeName()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5)
    {
      key = Util.traceBegin(prefix + " getBaseTypeName()");
    }
    // Long.MIN_VALUE marks "not measured yet"; the finally block measures any path that did not
    // set it, such as an exception other than SQLException.
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      String result = ref.getBaseTypeName();
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 5) Util.traceEnd(key, result);
      return result;
    }
    catch (SQLException e)
    {
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 5)
      {
        Util.traceEnd(key, e);
      }
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE)
      {
        duration = System.currentTimeMillis() - start;
      }
      // Runs on success and on failure, e.g. start at 1000 and a throw at 1012 records 12.
      statistic.column(duration);
    }
  }

  public Object getObject(Map map)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6)
    {
      key = Util.traceBegin(prefix + " getObject(Map)");
    }
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      // The map goes straight to the wrapped Ref; the trace shows only "Map", not its entries.
      Object result = ref.getObject(map);
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6)
      {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6)
      {
        Util.traceEnd(key, e);
      }
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE)
      {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
    }
  }

  public Object getObject()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 6)
    {
      key = Util.traceBegin(prefix + " getObject()");
    }
    long duration = Long.MIN_VALUE;
    long start = 0;
    try
    {
      start = System.currentTimeMillis();
      Object result = ref.getObject();
      duration = System.currentTimeMillis() - start;
      if (data.trace >= 6)
      {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 6)
      {
        Util.traceEnd(key, e);
      }
      throw e;
    }
    finally
    {
      if (duration == Long.MIN_VALUE)
      {
        duration = System.currentTimeMillis() - start;
      }
      statistic.column(duration);
    }
  }

  public void setObject(Object x)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 4)
    {
      key = Util.traceBegin(prefix + " setObject(" + (x == null ? "null" : x.getClass().getName()) + ")");
    }
    try
    {
      ref.setObject(x);
      // A void call, so the end entry has a null result; no duration is recorded for writes.
      if (data.trace >= 4) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 4) Util.traceEnd(key, e);
      throw e;
    }
  }

}
