/*
 * Points the driver trace at a fresh string before each test and restores the writer and the cut
 * limits afterwards, so a test does not read another test's output.
 */
package nz.zalmera;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Opens wrapper urls over HSQLDB in memory, as a user does, with the trace caught in a string.
 */
abstract class TraceTest
{
  StringWriter trace;

  @BeforeEach
  void catchTrace()
    throws SQLException
  {
    trace = new StringWriter();
    // The writer is set on a new driver instance; the tests depend on it reaching every connection
    // later opened through DriverManager.
    new WrapperDriver().setLogWriter(new PrintWriter(trace, true));
  }

  @AfterEach
  void restoreTrace()
    throws SQLException
  {
    new WrapperDriver().setLogWriter(null);
    // Url options such as printLength=10;items=3 change these shared limits, and resetting them
    // keeps one test's cuts out of the next.
    Util.printLength = 200;
    Util.items = 20;
  }

  static String url(String database, String options)
  {
    // For example url("a", "trace=1") gives
    // jdbc:wrapper:url=jdbc:hsqldb:mem:a;class=org.hsqldb.jdbc.JDBCDriver;trace=1.
    return "jdbc:wrapper:url=jdbc:hsqldb:mem:" + database + ";class=org.hsqldb.jdbc.JDBCDriver;" + options;
  }

  static Connection open(String database, String options)
    throws SQLException
  {
    return DriverManager.getConnection(url(database, options), "SA", "");
  }
}
