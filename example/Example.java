/*
 * Builds a two-row table through the wrapper driver and prints the rows back, so every JDBC call
 * on the way passes through the wrapping objects. try-with-resources closes the connection once
 * the rows are printed.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Opens HSQLDB in memory through the wrapper at trace level 6: the rows go to standard output,
 * the trace to standard error.
 */
public class Example
{
  public static void main(String[] args)
    throws Exception
  {
    String url = "jdbc:wrapper:url=jdbc:hsqldb:mem:example;class=org.hsqldb.jdbc.JDBCDriver;trace=6";
    try (Connection connection = DriverManager.getConnection(url, "SA", ""))
    {
      Statement statement = connection.createStatement();
      statement.executeUpdate("CREATE TABLE item (id INT PRIMARY KEY, name VARCHAR(20))");
      // One prepared statement serves both inserts. The id comes from the loop index plus one, so
      // apple gets 1 and pear gets 2.
      PreparedStatement insert = connection.prepareStatement("INSERT INTO item (id, name) VALUES (?, ?)");
      String[] names = {"apple", "pear"};
      for (int i = 0; i < names.length; i++)
      {
        insert.setInt(1, i + 1);
        insert.setString(2, names[i]);
        insert.executeUpdate();
      }
      // Ordering by id prints "1 apple" and then "2 pear".
      ResultSet rows = statement.executeQuery("SELECT id, name FROM item ORDER BY id");
      while (rows.next()) System.out.println(rows.getInt("id") + " " + rows.getString("name"));
    }
  }
}
