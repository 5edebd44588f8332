/*
 * Checks the wrapper driver end to end over HSQLDB in memory: which urls it accepts, how the
 * trace, tracefile, timeout, printLength and items options shape the trace, its DataSource
 * methods, and how a Sybase connect error passes through the message handler. Each test reads the
 * trace string that TraceTest sets up. The tracefile test also swaps the static output writer
 * itself and ends by setting it back to the default.
 */
package nz.zalmera;

import static org.junit.jupiter.api.Assertions.*;

import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WrapperDriverTest
  extends TraceTest
{
  @Test
  void connectsThroughTheWrapperUrlOnly()
    throws SQLException
  {
    WrapperDriver driver = new WrapperDriver();
    // Only urls with the jdbc:wrapper: prefix are taken; a plain HSQLDB url is left for other
    // drivers.
    assertTrue(driver.acceptsURL(url("connect", "")));
    assertFalse(driver.acceptsURL("jdbc:hsqldb:mem:connect"));
    try (Connection connection = open("connect", "trace=abc"))
    {
      assertTrue(connection instanceof WrapperConnection);
      // A trace option that is not a number still lets the connection open, and the level read
      // back is 0.
      assertEquals(0, ((WrapperConnection) connection).data.trace);
    }
    // A wrapper url with no url= part cannot name a database and fails with the wrapper's own
    // exception type.
    assertThrows(WrapperException.class, () -> DriverManager.getConnection("jdbc:wrapper:class=org.hsqldb.jdbc.JDBCDriver"));
    // %3B stands for a ';' of the real url: ifexists=true refuses a database that does not exist.
    assertThrows(SQLException.class, () -> open("absent%3Bifexists=true", ""));
    // The connect fails, yet the url is still traced with %3B turned back into ';'.
    assertTrue(trace.toString().contains("Connecting to \"jdbc:hsqldb:mem:absent;ifexists=true\""));
  }

  @Test
  void dataSourceReusesTheLastUrl()
    throws SQLException
  {
    try (Connection first = open("datasource", "trace=1"))
    {
      first.createStatement().executeUpdate("CREATE TABLE d (id INT)");
      // A driver created with no url of its own is used as a DataSource and reaches the database
      // of the last wrapper url opened.
      WrapperDriver dataSource = new WrapperDriver();
      try (Connection second = dataSource.getConnection(); Connection third = dataSource.getConnection("SA", ""))
      {
        for (Connection connection : new Connection[] {second, third})
        {
          // Both connections carry trace level 1 from the first url's options, and both see table
          // d that the first connection created.
          assertEquals(1, ((WrapperConnection) connection).data.trace);
          assertFalse(connection.createStatement().executeQuery("SELECT id FROM d").next());
        }
      }
      // The password is masked in the trace.
      assertTrue(trace.toString().contains("DataSource.getConnection(SA, ********)"));
      dataSource.setLogWriter(null);
      // A null writer brings back the default output rather than leaving the driver with no
      // writer.
      assertSame(WrapperDriver.DEFAULT_OUTPUT, dataSource.getLogWriter());
    }
  }

  @Test
  void traceFileRollsPastTenMegabytes(@TempDir Path folder)
    throws Exception
  {
    Path file = folder.resolve("trace.log");
    try (RandomAccessFile full = new RandomAccessFile(file.toFile(), "rw"))
    {
      // The file starts at exactly MAX_SIZE, so the first trace line pushes it past the limit.
      full.setLength(RollingPrintWriter.MAX_SIZE);
    }
    open("tracefile", "tracefile=" + file).close();
    Path rolled = folder.resolve("trace.log.1");
    assertTrue(Files.size(rolled) > RollingPrintWriter.MAX_SIZE);
    // The rolled file is larger than MAX_SIZE and ends with the connect line, so the roll happens
    // after the write that crosses the limit, and later lines such as the url line go to a new
    // trace.log.
    assertTrue(Files.readString(rolled).endsWith("Connecting to \"jdbc:hsqldb:mem:tracefile\"" + System.lineSeparator()));
    assertTrue(Files.readString(file).contains("url is \"jdbc:hsqldb:mem:tracefile\""));
    // Each tracefile option closes the trace file it replaces: a closed writer reports an error.
    PrintWriter first = WrapperDriver.out;
    open("tracefile", "tracefile=" + folder.resolve("other.log")).close();
    PrintWriter second = WrapperDriver.out;
    open("tracefile", "tracefile=-").close();
    // tracefile=- sends the trace back to the default output.
    assertSame(WrapperDriver.DEFAULT_OUTPUT, WrapperDriver.out);
    for (PrintWriter closed : new PrintWriter[] {first, second})
    {
      // A PrintWriter that has been closed does not throw on println; it sets its error flag,
      // which checkError then reports.
      closed.println();
      assertTrue(closed.checkError());
    }
  }

  @Test
  void traceThreadReportsStatisticsUntilClose()
    throws Exception
  {
    Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
    Connection connection = open("statistics", "trace=1;timeout=1");
    Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
    started.removeAll(before);
    // The diff between the two thread snapshots leaves only threads started by this connect, and
    // exactly one of them is named Trace.
    started.removeIf(thread -> !thread.getName().equals("Trace"));
    assertEquals(1, started.size());
    String sql = "VALUES CURRENT_DATE";
    Statement statement = connection.createStatement();
    statement.executeQuery(sql);
    statement.executeQuery(sql);
    // The same SQL text run twice gives executions 2; no result is read, so columns stays 0.
    Pattern report = Pattern.compile("executions 2 \\(\\d+ ms\\), columns 0 \\(0 ms\\): \"" + sql + "\"");
    // The report comes from the Trace thread on its own schedule, so the test polls for up to 30 ×
    // 100 ms = 3 s.
    for (int i = 0; i < 30 && !report.matcher(trace.toString()).find(); i++) Thread.sleep(100);
    assertTrue(report.matcher(trace.toString()).find());
    connection.close();
    Thread thread = started.iterator().next();
    // Closing the connection must end the Trace thread within 3 s.
    thread.join(3000);
    assertFalse(thread.isAlive());
  }

  @Test
  void printLengthAndItemsCutValues()
    throws SQLException
  {
    try (Connection connection = open("cut", "trace=5;printLength=10;items=3"))
    {
      connection.createStatement().executeUpdate("CREATE TABLE cut (text VARCHAR(30), bytes VARBINARY(10))");
      PreparedStatement insert = connection.prepareStatement("INSERT INTO cut VALUES (?, ?)");
      insert.setString(1, "abcdefghijklmnopqrstuvwxyz");
      insert.setBytes(2, new byte[] {1, 2, 3, 4, 5});
      insert.executeUpdate();
      // printLength=10 keeps 10 of the 26 letters, and 26 − 10 = 16 are reported as more.
      assertTrue(trace.toString().contains(" setString(1, \"abcdefghij\"... (16 more))"));
      // items=3 shows the first 3 of the 5 bytes, followed by an ellipsis.
      assertTrue(trace.toString().contains(" setBytes(2, byte[5] {1, 2, 3, ...})"));
    }
  }

  @Test
  void driverWarningIsTracedOnce()
    throws SQLException
  {
    try (Connection connection = open("warning", "trace=0"))
    {
      Statement statement = connection.createStatement();
      statement.executeUpdate("CREATE TABLE w (x INT)");
      PreparedStatement insert = connection.prepareStatement("INSERT INTO w VALUES (?)");
      insert.setInt(1, 1);
      insert.executeUpdate();
      insert.setNull(1, Types.INTEGER);
      insert.executeUpdate();
      statement.executeQuery("SELECT MAX(x) FROM w").next();
      statement.getMaxRows();
      String line = ((WrapperStatement) statement).prefix + " warning java.sql.SQLWarning [";
      // Equal first and last positions mean the warning line appears at most once, even after
      // getMaxRows; the next line makes sure it appears at all.
      assertEquals(trace.toString().indexOf(line), trace.toString().lastIndexOf(line));
      assertTrue(trace.toString().contains(line));
    }
  }

  @Test
  void sybaseDriverGetsTheMessageHandler()
  {
    // The driver class named in the url hands its connect error through the handler that the
    // wrapper gives it.
    SQLException e = assertThrows(SQLException.class, () ->
      DriverManager.getConnection("jdbc:wrapper:url=jdbc:sybase:Tds:localhost:5000;class=com.sybase.jdbc2.jdbc.SybDriver"));
    // The message comes back unchanged, so the handler returns the error with its text intact.
    assertEquals("No Sybase server to reach at jdbc:sybase:Tds:localhost:5000", e.getMessage());
    // The handler traces the error with its SQLState 08001 and error code 0 in brackets.
    assertTrue(trace.toString().contains("SybaseMessageHandler: java.sql.SQLException [08001, 0] " + e.getMessage()));
  }
}
