/*
 * Checks that values read through a wrapped result set come back as wrapped Clob, Array and nested
 * ResultSet objects whose trace prefixes build on the result set's prefix, and that SQL NULL comes
 * back as null rather than a wrapper. It also checks that every column read adds to the per-SQL
 * column count kept by Util.register.
 */
package nz.zalmera;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Array;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import org.junit.jupiter.api.Test;

class WrapperResultSetTest
  extends TraceTest
{
  @Test
  void resultSetReadsColumnsAndWrapsClobs()
    throws SQLException
  {
    try (Connection connection = open("resultset", "trace=6"))
    {
      Statement statement = connection.createStatement();
      statement.executeUpdate("CREATE TABLE r (id INT, name VARCHAR(20), doc CLOB)");
      PreparedStatement insert = connection.prepareStatement("INSERT INTO r VALUES (?, ?, ?)");
      insert.setInt(1, 1);
      insert.setString(2, "one");
      insert.setString(3, "first text");
      insert.executeUpdate();
      insert.setInt(1, 2);
      insert.setString(2, "two");
      insert.setNull(3, Types.CLOB);
      insert.executeUpdate();
      String sql = "SELECT id, name, doc FROM r ORDER BY id";
      // Runs of other tests may already have added to the entry for this SQL text, so the count is
      // taken first and only the increase is checked.
      long columns = Util.register(sql).columns;
      ResultSet resultSet = statement.executeQuery(sql);
      assertSame(statement, resultSet.getStatement());
      assertTrue(resultSet.next());
      assertEquals(1, resultSet.getInt(1));
      assertEquals("one", resultSet.getString("NAME"));
      Clob clob = resultSet.getClob(3);
      assertTrue(clob instanceof WrapperClob);
      assertEquals("first text", clob.getSubString(1, (int) clob.length()));
      assertTrue(resultSet.next());
      assertEquals(2, resultSet.getInt("ID"));
      assertEquals("two", resultSet.getString(2));
      // The NULL CLOB of the second row comes back as plain null rather than a wrapper.
      assertNull(resultSet.getClob("DOC"));
      assertFalse(resultSet.next());
      // Six reads go through the result set: getInt(1), getString("NAME"), getClob(3),
      // getInt("ID"), getString(2) and getClob("DOC"). Calls on the Clob itself do not count.
      assertEquals(columns + 6, Util.register(sql).columns);
      String prefix = ((WrapperResultSet) resultSet).prefix;
      // The trace records the Clob call with its arguments; "first text" has length 10.
      assertTrue(trace.toString().contains(((WrapperClob) clob).prefix + " getSubString(1, 10)"));
      // A Clob's prefix is the result set's prefix followed by "[", which ties each traced Clob
      // call to the row read that produced it.
      assertTrue(((WrapperClob) clob).prefix.startsWith(prefix + "["));
    }
  }

  @Test
  void arraysFromResultSetsAndOutParameters()
    throws SQLException
  {
    try (Connection connection = open("array", "trace=6"))
    {
      Statement statement = connection.createStatement();
      statement.executeUpdate("CREATE TABLE a (tags VARCHAR(10) ARRAY)");
      PreparedStatement insert = connection.prepareStatement("INSERT INTO a VALUES (?)");
      insert.setArray(1, connection.createArrayOf("VARCHAR", new Object[] {"red", "green"}));
      insert.executeUpdate();
      ResultSet resultSet = statement.executeQuery("SELECT tags FROM a");
      assertTrue(resultSet.next());
      Array array = resultSet.getArray(1);
      assertTrue(array instanceof WrapperArray);
      assertEquals("VARCHAR", array.getBaseTypeName());
      assertArrayEquals(new Object[] {"red", "green"}, (Object[]) array.getArray());
      // Each row of an array's result set holds the 1-based element index in column 1 and the
      // element in column 2.
      ResultSet items = array.getResultSet();
      assertTrue(items instanceof WrapperResultSet);
      assertTrue(items.next());
      assertEquals(1, items.getInt(1));
      assertEquals("red", items.getString(2));
      assertTrue(items.next());
      assertEquals("green", items.getString(2));
      assertFalse(items.next());
      // Calls on an array are traced under the result set's prefix with "[]" appended.
      assertTrue(trace.toString().contains(((WrapperResultSet) resultSet).prefix + "[] getBaseTypeName()"));

      statement.executeUpdate("CREATE PROCEDURE echo(IN i VARCHAR(10) ARRAY, OUT v VARCHAR(10) ARRAY) BEGIN ATOMIC SET v = i; END");
      CallableStatement call = connection.prepareCall("{call echo(?, ?)}");
      call.setArray(1, connection.createArrayOf("VARCHAR", new Object[] {"red", "green"}));
      call.registerOutParameter(2, Types.ARRAY);
      call.execute();
      // Arrays from OUT parameters of a CallableStatement are read through the wrapper as well.
      assertArrayEquals(new Object[] {"red", "green"}, (Object[]) call.getArray(2).getArray());
      call.setNull(1, Types.ARRAY);
      call.execute();
      // A NULL OUT array comes back as null rather than a wrapper around null.
      assertNull(call.getArray(2));
    }
  }
}
