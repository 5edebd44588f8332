package nz.zalmera;

import java.lang.reflect.Array;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The trace, the ids and the statistics shared by all wrappers.
 */
class Util
{
  /**
   * Characters of a String and elements of an array that a trace line shows; any url's
   * printLength= and items= options replace them for every connection.
   */
  static volatile int printLength = 200, items = 20;

  /**
   * Object ids and trace keys share this counter; incrementAndGet makes the first value 1, so 0
   * never names a key.
   */
  static final AtomicLong ids = new AtomicLong();
  static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
  /**
   * When each open trace key began.
   */
  static final Map starts = new ConcurrentHashMap();
  /**
   * The one Statistic of each SQL text, in order of first use.
   */
  static final Map statistics = new LinkedHashMap();

  static long id()
  {
    return ids.incrementAndGet();
  }

  static void trace(String line)
  {
    // Read on every call, so setLogWriter and tracefile take effect at once.
    WrapperDriver.out.println(TIME.format(LocalDateTime.now()) + " " + Thread.currentThread().getName() + ": " + line);
  }

  /**
   * Each call gets its own key, so nested or concurrent calls pair their begin and end lines by
   * the number in angle brackets.
   */
  static long traceBegin(String line)
  {
    long key = id();
    starts.put(key, System.currentTimeMillis());
    trace("<" + key + "> " + line);
    return key;
  }

  static void traceEnd(long key, String result)
  {
    Long start = (Long) starts.remove(key);
    // A key that was never begun, or has already ended, reports 0 ms rather than failing.
    long duration = start == null ? 0 : System.currentTimeMillis() - start;
    trace("<" + key + ">" + (result == null ? "" : " -> " + result) + " (" + duration + " ms)");
  }

  static void traceEnd(long key, SQLException e)
  {
    String result = "throws " + describe(e);
    // Walks the whole chain, giving "throws A [...], then B [...]".
    for (SQLException next = e.getNextException(); next != null; next = next.getNextException())
      result += ", then " + describe(next);
    traceEnd(key, result);
  }

  /**
   * One exception, without the ones chained to it.
   */
  static String describe(SQLException e)
  {
    return e.getClass().getName() + " [" + e.getSQLState() + ", " + e.getErrorCode() + "] " + e.getMessage();
  }

  static String toString(Object value)
  {
    if (value instanceof String) return toString((String) value, printLength, 0);
    // Only the time zone shows, for example "UTC", not the instant.
    if (value instanceof Calendar) return ((Calendar) value).getTimeZone().getID();
    // null prints "null"; any other non-array uses its own toString, uncut.
    if (value == null || !value.getClass().isArray()) return String.valueOf(value);
    int length = Array.getLength(value);
    StringBuilder result = new StringBuilder(value.getClass().getComponentType().getSimpleName()).append('[').append(length).append("] {");
    // Shows at most items elements and recurses, so String elements are cut too; an int[] {1, 2,
    // 3} prints as int[3] {1, 2, 3}.
    for (int i = 0; i < length && i < items; i++)
      result.append(i == 0 ? "" : ", ").append(toString(Array.get(value, i)));
    return result.append(length > items ? ", ...}" : "}").toString();
  }

  /**
   * s quoted from index from, cut at max characters.
   */
  static String toString(String s, int max, int from)
  {
    if (s == null) return "null";
    // from must not exceed s.length(). With max 3 and from 0, "abcdef" gives "abc"... (3 more).
    int end = Math.min(s.length(), from + max);
    return '"' + s.substring(from, end) + '"' + (end < s.length() ? "... (" + (s.length() - end) + " more)" : "");
  }

  static Statistic register(String sql)
  {
    // LinkedHashMap is not thread-safe, and this lock also guards the report copy. Entries are
    // never removed.
    synchronized (statistics)
    {
      Statistic result = (Statistic) statistics.get(sql);
      if (result == null) statistics.put(sql, result = new Statistic(sql));
      return result;
    }
  }

  /**
   * Every timeout seconds, reports each Statistic through trace(), until data's connection is
   * closed.
   */
  static void startTraceThread(String name, final Data data)
  {
    int timeout = 60;
    try
    {
      // A missing option means 60, and a value that is not a number keeps 60. data.options must
      // already be set.
      timeout = Integer.parseInt(data.options.getProperty(WrapperDriver.TIMEOUT_KEY, "60").trim());
    }
    catch (NumberFormatException ignore) {}
    // A long multiply, so 60 gives 60000 ms and large timeouts cannot overflow int.
    final long period = timeout * 1000L;
    Thread thread = new Thread(name)
    {
      public void run()
      {
        try
        {
          while (true)
          {
            Thread.sleep(period);
            // Checked only after sleeping, so once the connection closes, the thread ends at its
            // next wake without a last report.
            if (data.connection == null || data.connection.connection.isClosed()) return;
            List report;
            synchronized (statistics)
            {
              // Copied under the lock, so the slower tracing below never blocks register.
              report = new ArrayList(statistics.values());
            }
            for (int i = 0; i < report.size(); i++) trace(String.valueOf(report.get(i)));
          }
        }
        catch (InterruptedException | SQLException e)
        {
          trace(name + " thread ends: " + e);
        }
      }
    };
    // Daemon, so a connection that is never closed does not keep the JVM alive.
    thread.setDaemon(true);
    thread.start();
  }
}
