/*
 * Registers a JDBC Driver that also serves as a DataSource, accepting URLs of the form
 * jdbc:wrapper:url=...;class=...;option=value and returning a WrapperConnection around a
 * connection to the inner url. connect(String, Properties) parses the URL into a Data, stores it
 * in the static connectionData, and the private connect then applies the options in order: trace
 * file, driver class loading, trace level, print limits, and finally opens the inner connection
 * through DriverManager. The DataSource getConnection methods connect with a copy of the stored
 * connectionData, so they depend on the last URL connect. The version, property, logger and
 * compliance methods answer from the loaded real driver once one exists, and with the wrapper's
 * own defaults before that.
 */
package nz.zalmera;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * @opt nodefillcolor #ffffc0
 * @opt nodefillcolor:nz.zalmera.Util #ffffff
 * @opt attributes
 * @opt operations
 * @opt nodefontsize 9
 * @opt edgefontsize 9
 * @opt nodefontsize:nz.zalmera.WrapperStatisticTableModel 1
 * @xxxtopo
 */
public class WrapperDriver
  implements Driver, DataSource
{
  /**
   * Option keys read from the parsed URL or the connection Properties; for example trace=5 sets
   * the trace level and tracefile=- sends trace output to System.err.
   */
  static final String URL_KEY = "url",
    CLASS_KEY = "class",
    TRACE_KEY = "trace",
    TIMEOUT_KEY = "timeout",
    PRINT_LENGTH_KEY = "printLength",
    MAX_ARRAY_KEY = "items",
    TRACE_FILE_KEY = "tracefile"
    ;

  final static int MAJORVERSION = 1,
    MINORVERSION = 0
    ;

  final static String urlPrefix = "jdbc:wrapper:";
  /**
   * Driver class names already loaded; each name is loaded at most once per JVM, and one whose
   * load failed is tried again on the next connect.
   */
  final static Set driverClasses = new HashSet();
  /**
   * Shared by all instances; null until a class= option loads a driver, and a later class= naming
   * an already loaded class does not switch it back.
   */
  volatile static Driver realDriver = null;

  /**
   * Our trace output
   */
  final static PrintWriter DEFAULT_OUTPUT = new PrintWriter(System.err, true);
  /**
   * Current trace writer, replaced by the tracefile option or by setLogWriter.
   */
  static PrintWriter out = DEFAULT_OUTPUT;

  /**
   * Parsed options of the latest URL connect, reused by the DataSource methods.
   */
  static Data connectionData = new Data();

  static
  {
    try
    {
      // Runs when the class is initialised, so loading this class is enough for DriverManager to
      // offer it URLs; a failure becomes a RuntimeException that aborts class initialisation.
      java.sql.DriverManager.registerDriver(new WrapperDriver());
    }
    catch (java.sql.SQLException e)
    {
      throw new RuntimeException("Can't register WrapperDriver: " + e);
    }

  }

  int loginTimeout = Integer.MAX_VALUE;

  public WrapperDriver()
  {
    super();
  }


  public int getMajorVersion()
  {
    // Until a real driver is loaded, the wrapper reports its own version 1.0.
    if (realDriver == null)
    {
      Util.trace("wrapper getMajorVersion() -> " + MAJORVERSION);
      return MAJORVERSION;
    }
    long key = Util.traceBegin("getMajorVersion()");
    int result = realDriver.getMajorVersion();
    Util.traceEnd(key, String.valueOf(result));
    return result;
  }

  public int getMinorVersion()
  {
    if (realDriver == null)
    {
      Util.trace("wrapper getMinorVersion() -> " + MINORVERSION);
      return MINORVERSION;
    }
    long key = Util.traceBegin("getMinorVersion()");
    int result = realDriver.getMinorVersion();
    Util.traceEnd(key, String.valueOf(result));
    return result;
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    throws SQLException
  {
    if (realDriver == null)
    {
      Util.trace("wrapper getPropertyInfo() -> DriverPropertyInfo[0]");
      return new DriverPropertyInfo[0];
    }
    long key = Util.traceBegin("getPropertyInfo()");
    DriverPropertyInfo[] result = realDriver.getPropertyInfo(url, info);
    // Only the array length goes in the end entry; each entry's non-null fields are then traced
    // one per line.
    Util.traceEnd(key, result == null ? "null" : String.valueOf(result.length));
    int length = result == null ? 0 : result.length;
    for (int i = 0; i < length; i++)
    {
      if (result[i].name != null) Util.trace("name[" + i + "] = " + result[i].name);
      if (result[i].description != null) Util.trace("description[" + i + "] = " + result[i].description);
      if (result[i].value != null) Util.trace("value[" + i + "] = " + result[i].value);
      Util.trace("required[" + i + "] = " + result[i].required);
      if (result[i].choices != null)
      {
        Util.trace("choices[" + i + "] = String[" + result[i].choices.length + "]");
        for (int j = 0; j < result[i].choices.length; j++)
          Util.trace("choices[" + i + "][" + j + "] = " + result[i].choices[j]);
      }
    }
    return result;
  }

  public boolean acceptsURL(String url)
  {
    // Any URL with the prefix is accepted, even without a url= option; connect then fails with a
    // WrapperException for the missing option.
    boolean accept = parseUrl(url, null) != null;
    Util.trace("WrapperDriver: accept url \"" + url + "\"? " + accept);
    return accept;
  }

  public Connection connect(String url, Properties info)
    throws SQLException
  {
    Util.trace("WrapperDriver: url is \"" + url + '"');
    Data data = parseUrl(url, info);
    if (data == null) return null; // The spec says return null rather than throwing an exception.
    // Stored before connecting, so the DataSource methods use this URL's options even if the
    // connect below throws.
    connectionData = data;
    return connect(data, info);
  }

  private WrapperConnection connect(Data data, Properties info)
    throws SQLException
  {
    // get tracefile
    String outputFile = data.options.getProperty(TRACE_FILE_KEY);
    {
      // Without a tracefile option, the current writer, possibly set by an earlier connection,
      // stays in use.
      if (outputFile != null)
      {
        try
        {
          PrintWriter previous = out;
          if ("-".equals(outputFile)) out = DEFAULT_OUTPUT;
          else
          {
            // If this constructor throws, out still holds the previous writer, so the stack trace
            // below is printed there.
            out = new RollingPrintWriter(outputFile);
          }
          // The trace file replaced is closed; a writer given to setLogWriter is the caller's.
          if (previous instanceof RollingPrintWriter) previous.close();
        }
        catch (IOException e)
        {
          e.printStackTrace(out);
        }
      }
    }

    String url = data.options.getProperty(URL_KEY);
    if (url == null) throw new WrapperException("Missing \"" + URL_KEY + "=\" option.");

    String className = data.options.getProperty(CLASS_KEY);
    if (className != null)
    {
      className = className.intern();
      synchronized (driverClasses)
      {
        if (!driverClasses.contains(className))
        {
          try
          {
            Util.trace("Attempting to load class: " + className);
            Class driverClass = Class.forName(className);
            // Needs a public no-argument constructor; the connection itself is opened through
            // DriverManager below, not through this instance.
            realDriver = (Driver) driverClass.newInstance();
            // Added once loaded, so a failed load is tried again for the same name.
            driverClasses.add(className);

            // Workaround for Sybase
            Class sybase = Class.forName("com.sybase.jdbc2.jdbc.SybDriver");
            // Class.forName above throws when this class is missing; the catch then skips
            // the step, and realDriver is already set by then.
            if (sybase.isAssignableFrom(driverClass))
            {
              // The handler is loaded by name from this package and installed through a reflective
              // call to setMessageHandler, whose parameter type is the vendor's handler interface.
              Class handler = Class.forName(WrapperDriver.class.getPackage().getName() + ".SybaseMessageHandler");
              Class sybMessageHandler = Class.forName("com.sybase.jdbcx.SybMessageHandler");
              Method method = realDriver.getClass().getMethod("setMessageHandler", sybMessageHandler);
              method.invoke(realDriver, handler.newInstance());
            }
          }
          catch (Throwable e)
          {
            // A missing Sybase driver only skips its step; a driver that did not load is traced.
            if (!driverClasses.contains(className)) Util.trace("Cannot load class " + className + ": " + e);
          }
        }
      }
    }
    String traceValue = data.options.getProperty(TRACE_KEY);
    if (traceValue != null)
    {
      try
      {
        // trim accepts values like " 5"; e.g. "-3" is clamped to 0, any level above 0 starts the
        // trace thread, and a non-number leaves data.trace as it was.
        data.trace = Integer.parseInt(traceValue.trim());
        if (data.trace < 0) data.trace = 0;
        if (data.trace > 0) Util.startTraceThread("Trace", data);
      }
      catch (NumberFormatException ignore) {}
    }
    // Like tracefile, these limits hold for every connection; bad numbers keep the earlier ones.
    try
    {
      String printLength = data.options.getProperty(PRINT_LENGTH_KEY);
      // Util.printLength is static, so a value set here also applies to connections already open.
      if (printLength != null) Util.printLength = Integer.parseInt(printLength.trim());
    }
    catch (NumberFormatException ignore) {}
    try
    {
      String items = data.options.getProperty(MAX_ARRAY_KEY);
      if (items != null) Util.items = Integer.parseInt(items.trim());
    }
    catch (NumberFormatException ignore) {}
    Util.trace("WrapperDriver: Connecting to \"" + url + '"');
    // DriverManager chooses among registered drivers by the inner url; info passes through
    // unchanged, and the wrapper is kept in data.connection.
    data.connection = new WrapperConnection(DriverManager.getConnection(url, info), data);
    return data.connection;
  }

  public Logger getParentLogger()
    throws SQLFeatureNotSupportedException
  {
    if (realDriver == null)
    {
      Util.trace("wrapper getParentLogger() -> SQLFeatureNotSupportedException");
      throw new SQLFeatureNotSupportedException("getParentLogger");
    }
    long key = Util.traceBegin("getParentLogger()");
    Logger result = realDriver.getParentLogger();
    Util.traceEnd(key, String.valueOf(result));
    return result;
  }

  public boolean jdbcCompliant()
  {
    if (realDriver == null)
    {
      Util.trace("wrapper jdbcCompliant() -> false");
      return false;
    }
    long key = Util.traceBegin("jdbcCompliant()");
    boolean result = realDriver.jdbcCompliant();
    Util.traceEnd(key, String.valueOf(result));
    return result;
  }

  private final static String wrapper = "jdbc:wrapper:";

  /**
   * Parses a Url of the form
   * <code>jdbc:wrapper:url=&lt;jdbcUrl&gt;;class=&lt;jdbcDriver&gt;;(&lt;option&gt;=&lt;value&gt;)*</code>
   */
  private Data parseUrl(String url, Properties defaults)
  {
    // Returning null makes acceptsURL answer false and connect return null.
    if (url == null || !url.startsWith(wrapper)) return null;
    url = url.substring(wrapper.length());

    Data data = new Data();
    // The caller's Properties become defaults, so a URL option overrides a property of the same
    // name while getProperty still falls back to the rest.
    data.options = new Properties(defaults);
    // StringTokenizer skips empty tokens, so ";;" adds nothing, and a ';' inside a value must be
    // written as %3B to survive the split.
    for (StringTokenizer urlOptions = new StringTokenizer(url, ";");
         urlOptions.hasMoreTokens();)
    {
      String option = urlOptions.nextToken();
      int split = option.indexOf('=');
      String key;
      String value;
      if (split == -1)
      {
        // A bare key such as "debug" is stored with an empty value.
        key = option;
        value = "";
      }
      else
      {
        key = option.substring(0, split);
        value =
          decode(option.substring(split + 1));
      }
      // optionList keeps every pair in order, duplicates included, while options keeps only the
      // last value for each key.
      data.optionList.add(new StringPair(key, value));
      data.options.setProperty(key, value);
    }
    return data;
  }

  /**
   * Converts "%nn" (where "nn" is a hex integer) to the corresponding ascii
   * character.
   */
  private static String decode(String value)
  {
    if (value == null) return null;

    // With no '%', the same string is returned without copying.
    int percent = value.indexOf('%');
    if (percent == -1) return value;

    StringBuffer sb = new StringBuffer(value.length());
    sb.append(value.substring(0, percent));
    char[] v = value.substring(percent).toCharArray();
    for (int i = 0; ;)
    {
      // A '%' among the last two characters has no room for two digits and is copied literally, so
      // "50%" and "a%4" stay as they are.
      if (v[i] == '%' && (i + 2) < v.length)
      {
        int left, right;
        // getNumericValue gives 10 to 35 for letters, so the 0 to 15 check admits only 0-9 and a-f
        // in either case; "%3B" gives 3*16+11 = 59, the ';' character, while "%zz" is left as it
        // is.
        if ((left = Character.getNumericValue(v[i + 1])) >= 0 &&
          left <= 15 &&
          (right = Character.getNumericValue(v[i + 2])) >= 0 &&
          right <= 15)
        {
          sb.append((char) ((left * 16) + right));
          // Skips the two digits; the ++i below then moves past the last of them.
          i += 2;
        }
        else
        {
          sb.append(v[i]);
        }
      }
      else
      {
        sb.append(v[i]);
      }
      // v starts with the '%' found above, so it is never empty and the first pass cannot index
      // past its end.
      if (++i >= v.length) break;
    }
    return sb.toString();
  }

  public Connection getConnection()
    throws SQLException
  {
    long key = 0;
    if (connectionData.trace >= 1) key = Util.traceBegin("DataSource.getConnection()");
    try
    {
      // Without stored options there is no inner url to open.
      if (connectionData.options == null) throw new SQLException("Cannot call DataSource.getConnection() now: No JDBC parameters set up");
      // An empty Properties is passed as the inner connection's info.
      WrapperConnection result = connect(connectionData.copy(), new Properties());
      if (connectionData.trace >= 1) Util.traceEnd(key, result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (connectionData.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
  }

  public Connection getConnection(String user, String password)
    throws SQLException
  {
    long key = 0;
    if (connectionData.trace >= 1) key = Util.traceBegin("DataSource.getConnection(" + user + ", ********)");
    try
    {
      if (connectionData.options == null) throw new SQLException("Cannot call DataSource.getConnection() now: No JDBC parameters set up");
      Properties info = new Properties();
      // Only non-null credentials are added, so a null user or password leaves that key unset for
      // the inner driver.
      if (user != null) info.put("user", user);
      if (password != null) info.put("password", password);
      WrapperConnection result = connect(connectionData.copy(), info);
      if (connectionData.trace >= 1) Util.traceEnd(key, result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (connectionData.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException
  {
    return false;
  }

  public <T> T unwrap(Class<T> iface) throws SQLException
  {
    return null;
  }

  public PrintWriter getLogWriter()
    throws SQLException
  {
    // The trace names System.err for the default writer and the writer's class otherwise.
    if (connectionData.trace >= 1)
      Util.trace(
        "DataSource.getLogWriter() -> " +
        (out == DEFAULT_OUTPUT ? "System.err" : out.getClass().getName())
        );
    return out;
  }

  public void setLogWriter(PrintWriter out)
    throws SQLException
  {
    String line = null;
    if (connectionData.trace >= 1)
    {
      line =
        "DataSource.setLogWriter(" +

        (out == null
        ? "null => System.err"
        : out.getClass().getName()
        ) +
        ')';
    }
    // The same line is traced before and after the switch, so both the old and the new writer
    // record it.
    if (line != null) Util.trace(line);

    // The parameter shadows the static field, hence WrapperDriver.out below; null restores
    // System.err.
    if (out == null) out = DEFAULT_OUTPUT;
    WrapperDriver.out = out;

    if (line != null) Util.trace(line);
  }

  public void setLoginTimeout(int seconds)
    throws SQLException
  {
    if (connectionData.trace >= 1) Util.trace("DataSource.setLoginTimeout(" + seconds + ")");
    loginTimeout = seconds;
  }

  public int getLoginTimeout()
    throws SQLException
  {
    if (connectionData.trace >= 1) Util.trace("DataSource.getLoginTimeout() -> " + loginTimeout);
    return loginTimeout;
  }
}
