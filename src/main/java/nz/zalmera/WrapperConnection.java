/*
 * Each Connection method here runs the same sequence. At trace level 1 or above it traces the call
 * and its arguments, forwards the call to the driver connection, and traces the result or the
 * exception. In finally it traces any driver warnings not yet seen. Statements, prepared and
 * callable statements, and database metadata come back wrapped, each built with data and the
 * Statistic registered for its SQL text. Every other result is handed back as the driver returned
 * it. Once close() has run, warning checks no longer reach the driver. clearWarnings empties the
 * record of traced warnings, so later warnings are reported afresh.
 */
package nz.zalmera;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * A tracing Connection around a Connection: the statements and metadata it makes come back
 * wrapped, every other object as the driver gave it.
 */
class WrapperConnection
  extends WarningHolder
  implements Connection
{
  final Connection connection;
  final Data data;

  /**
   * close() was called; the driver's warnings are no longer read.
   */
  private boolean closed = false;

  /**
   * super("") makes the prefix just the bracketed id, for example "[5]" for id 5.
   */
  WrapperConnection(Connection connection, Data data)
  {
    super("");
    this.connection = connection;
    this.data = data;
  }

  public Statement createStatement()
    throws SQLException
  {
    // key stays 0 below trace level 1, and traceEnd is then skipped too, so for a steady level
    // each begin line gets its end line.
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " createStatement()");
    try
    {
      // Every plain statement registers under the one text "createStatement()", so they all share
      // one Statistic. Prepared statements get one per SQL text.
      WrapperStatement result = new WrapperStatement(data, Util.register("createStatement()"), connection.createStatement());
      if (data.trace >= 1) Util.traceEnd(key, result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      // The exception is traced with its whole getNextException chain, then rethrown unchanged, so
      // callers see the driver's own object.
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      // checkWarnings catches its own SQLException. A failing warning read in finally therefore
      // cannot replace the exception being rethrown, and warnings are traced after success and
      // failure alike.
      checkWarnings();
    }
  }

  public PreparedStatement prepareStatement(String sql)
    throws SQLException
  {
    long key = 0;
    // The SQL is cut at 4000 characters rather than at Util.printLength. A 4500-character text
    // traces its first 4000 and then "... (500 more)".
    if (data.trace >= 1) key = Util.traceBegin(prefix + " prepareStatement(" + Util.toString(sql, 4000, 0) + ")");
    try
    {
      // Arguments evaluate left to right, so the Statistic is registered before the driver
      // prepares. A prepare that throws still leaves its text in the statistics. Util.register
      // returns the existing entry for a known text, so preparing the same SQL twice adds to one
      // entry.
      WrapperPreparedStatement result = new WrapperPreparedStatement(data, Util.register(sql), connection.prepareStatement(sql));
      if (data.trace >= 1) Util.traceEnd(key, result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public CallableStatement prepareCall(String sql)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " prepareCall(" + Util.toString(sql, 4000, 0) + ")");
    try
    {
      // Callable and prepared statements share the statistics map. The same text through
      // prepareCall and prepareStatement lands in one entry.
      WrapperCallableStatement result = new WrapperCallableStatement(data, Util.register(sql), connection.prepareCall(sql));
      if (data.trace >= 1) Util.traceEnd(key, result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public String nativeSQL(String sql)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " nativeSQL(" + Util.toString(sql, 4000, 0) + ")");
    try
    {
      String result = connection.nativeSQL(sql);
      // The native SQL is quoted and cut at Util.printLength, unlike the 4000-character cut
      // applied to the argument.
      if (data.trace >= 1) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void setAutoCommit(boolean autoCommit)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " setAutoCommit(" + autoCommit + ")");
    try
    {
      connection.setAutoCommit(autoCommit);
      // The cast picks the String overload of traceEnd, which a bare null would make ambiguous. A
      // null result leaves out the " -> " part and traces only the time.
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public boolean getAutoCommit()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " getAutoCommit()");
    try
    {
      boolean result = connection.getAutoCommit();
      if (data.trace >= 1) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void commit()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " commit()");
    try
    {
      // Commit and rollback only forward and trace; they do not touch the Statistic counts.
      connection.commit();
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void rollback()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " rollback()");
    try
    {
      connection.rollback();
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public boolean isClosed()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " isClosed()");
    try
    {
      // The statistics thread in Util asks the driver connection directly, not this method, so its
      // checks leave no trace lines here.
      boolean result = connection.isClosed();
      if (data.trace >= 1) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public DatabaseMetaData getMetaData()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " getMetaData()");
    try
    {
      // Metadata also shares one Statistic, under the text "getMetaData()", however many times it
      // is fetched.
      WrapperDatabaseMetaData result = new WrapperDatabaseMetaData(data, Util.register("getMetaData()"), connection.getMetaData());
      if (data.trace >= 1) Util.traceEnd(key, result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void setReadOnly(boolean readOnly)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " setReadOnly(" + readOnly + ")");
    try
    {
      // The flag traces as true or false.
      connection.setReadOnly(readOnly);
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public boolean isReadOnly()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " isReadOnly()");
    try
    {
      boolean result = connection.isReadOnly();
      if (data.trace >= 1) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void setCatalog(String catalog)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " setCatalog(" + Util.toString(catalog) + ")");
    try
    {
      connection.setCatalog(catalog);
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public String getCatalog()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " getCatalog()");
    try
    {
      String result = connection.getCatalog();
      // A null catalog traces as null without quotes, and a value traces quoted, so the two can be
      // told apart.
      if (data.trace >= 1) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void setTransactionIsolation(int level)
    throws SQLException
  {
    long key = 0;
    // The level traces as the bare int, for example 2 for Connection.TRANSACTION_READ_COMMITTED.
    if (data.trace >= 1) key = Util.traceBegin(prefix + " setTransactionIsolation(" + level + ")");
    try
    {
      connection.setTransactionIsolation(level);
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public int getTransactionIsolation()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " getTransactionIsolation()");
    try
    {
      int result = connection.getTransactionIsolation();
      if (data.trace >= 1) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public SQLWarning getWarnings()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " getWarnings()");
    try
    {
      // The driver's chain is returned as is. The finally block then traces only entries not yet
      // recorded, so repeated getWarnings calls show each warning once.
      SQLWarning result = connection.getWarnings();
      if (data.trace >= 1) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public Statement createStatement(int resultSetType, int resultSetConcurrency)
    throws SQLException
  {
    long key = 0;
    // The type and concurrency trace as ints, for example 1003 for ResultSet.TYPE_FORWARD_ONLY.
    if (data.trace >= 1) key = Util.traceBegin(prefix + " createStatement(" + resultSetType + ", " + resultSetConcurrency + ")");
    try
    {
      // The same shared "createStatement()" entry is used whatever type and concurrency are asked
      // for.
      WrapperStatement result = new WrapperStatement(data, Util.register("createStatement()"), connection.createStatement(resultSetType, resultSetConcurrency));
      if (data.trace >= 1) Util.traceEnd(key, result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " prepareStatement(" + Util.toString(sql, 4000, 0) + ", " + resultSetType + ", " + resultSetConcurrency + ")");
    try
    {
      // The statistic is keyed by SQL text alone, so the result set options do not split the
      // counts.
      WrapperPreparedStatement result = new WrapperPreparedStatement(data, Util.register(sql), connection.prepareStatement(sql, resultSetType, resultSetConcurrency));
      if (data.trace >= 1) Util.traceEnd(key, result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " prepareCall(" + Util.toString(sql, 4000, 0) + ", " + resultSetType + ", " + resultSetConcurrency + ")");
    try
    {
      WrapperCallableStatement result = new WrapperCallableStatement(data, Util.register(sql), connection.prepareCall(sql, resultSetType, resultSetConcurrency));
      if (data.trace >= 1) Util.traceEnd(key, result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public Map<String, Class<?>> getTypeMap()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " getTypeMap()");
    try
    {
      Map<String, Class<?>> result = connection.getTypeMap();
      // The map traces through String.valueOf.
      if (data.trace >= 1) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void setTypeMap(Map<String, Class<?>> map)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " setTypeMap(" + Util.toString(map) + ")");
    try
    {
      connection.setTypeMap(map);
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void setHoldability(int holdability)
    throws SQLException
  {
    long key = 0;
    // Holdability traces as an int, for example 1 for ResultSet.HOLD_CURSORS_OVER_COMMIT.
    if (data.trace >= 1) key = Util.traceBegin(prefix + " setHoldability(" + holdability + ")");
    try
    {
      connection.setHoldability(holdability);
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public int getHoldability()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " getHoldability()");
    try
    {
      int result = connection.getHoldability();
      if (data.trace >= 1) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public Savepoint setSavepoint()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " setSavepoint()");
    try
    {
      Savepoint result = connection.setSavepoint();
      // A Savepoint is not a String, Calendar or array, so its trace line is its own toString.
      if (data.trace >= 1) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public Savepoint setSavepoint(String name)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " setSavepoint(" + Util.toString(name) + ")");
    try
    {
      Savepoint result = connection.setSavepoint(name);
      if (data.trace >= 1) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void rollback(Savepoint savepoint)
    throws SQLException
  {
    long key = 0;
    // The savepoint argument traces with the same toString as when it was created, so the two
    // lines can be paired.
    if (data.trace >= 1) key = Util.traceBegin(prefix + " rollback(" + Util.toString(savepoint) + ")");
    try
    {
      connection.rollback(savepoint);
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void releaseSavepoint(Savepoint savepoint)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " releaseSavepoint(" + Util.toString(savepoint) + ")");
    try
    {
      connection.releaseSavepoint(savepoint);
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " createStatement(" + resultSetType + ", " + resultSetConcurrency + ", " + resultSetHoldability + ")");
    try
    {
      WrapperStatement result = new WrapperStatement(data, Util.register("createStatement()"), connection.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability));
      if (data.trace >= 1) Util.traceEnd(key, result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " prepareStatement(" + Util.toString(sql, 4000, 0) + ", " + resultSetType + ", " + resultSetConcurrency + ", " + resultSetHoldability + ")");
    try
    {
      WrapperPreparedStatement result = new WrapperPreparedStatement(data, Util.register(sql), connection.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability));
      if (data.trace >= 1) Util.traceEnd(key, result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " prepareCall(" + Util.toString(sql, 4000, 0) + ", " + resultSetType + ", " + resultSetConcurrency + ", " + resultSetHoldability + ")");
    try
    {
      WrapperCallableStatement result = new WrapperCallableStatement(data, Util.register(sql), connection.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability));
      if (data.trace >= 1) Util.traceEnd(key, result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
    throws SQLException
  {
    long key = 0;
    // The flag traces as an int, for example 1 for Statement.RETURN_GENERATED_KEYS.
    if (data.trace >= 1) key = Util.traceBegin(prefix + " prepareStatement(" + Util.toString(sql, 4000, 0) + ", " + autoGeneratedKeys + ")");
    try
    {
      WrapperPreparedStatement result = new WrapperPreparedStatement(data, Util.register(sql), connection.prepareStatement(sql, autoGeneratedKeys));
      if (data.trace >= 1) Util.traceEnd(key, result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
    throws SQLException
  {
    long key = 0;
    // The index array traces as "int[n] {...}", with at most Util.items elements before ", ...}".
    if (data.trace >= 1) key = Util.traceBegin(prefix + " prepareStatement(" + Util.toString(sql, 4000, 0) + ", " + Util.toString(columnIndexes) + ")");
    try
    {
      WrapperPreparedStatement result = new WrapperPreparedStatement(data, Util.register(sql), connection.prepareStatement(sql, columnIndexes));
      if (data.trace >= 1) Util.traceEnd(key, result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public PreparedStatement prepareStatement(String sql, String[] columnNames)
    throws SQLException
  {
    long key = 0;
    // The names array traces each name quoted and cut at Util.printLength.
    if (data.trace >= 1) key = Util.traceBegin(prefix + " prepareStatement(" + Util.toString(sql, 4000, 0) + ", " + Util.toString(columnNames) + ")");
    try
    {
      WrapperPreparedStatement result = new WrapperPreparedStatement(data, Util.register(sql), connection.prepareStatement(sql, columnNames));
      if (data.trace >= 1) Util.traceEnd(key, result.prefix);
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public Clob createClob()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " createClob()");
    try
    {
      Clob result = connection.createClob();
      // Lobs and SQLXML come back unwrapped, so their later reads and writes are neither traced
      // nor timed here.
      if (data.trace >= 1) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public Blob createBlob()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " createBlob()");
    try
    {
      Blob result = connection.createBlob();
      if (data.trace >= 1) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public NClob createNClob()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " createNClob()");
    try
    {
      NClob result = connection.createNClob();
      if (data.trace >= 1) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public SQLXML createSQLXML()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " createSQLXML()");
    try
    {
      SQLXML result = connection.createSQLXML();
      if (data.trace >= 1) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public boolean isValid(int timeout)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " isValid(" + timeout + ")");
    try
    {
      // The timeout is passed to the driver unchanged and traced in its units, seconds.
      boolean result = connection.isValid(timeout);
      if (data.trace >= 1) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void setClientInfo(String name, String value)
    throws SQLClientInfoException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " setClientInfo(" + Util.toString(name) + ", " + Util.toString(value) + ")");
    try
    {
      // Only SQLClientInfoException can leave this try body. The catch of SQLException may
      // therefore rethrow e under the narrower throws clause.
      connection.setClientInfo(name, value);
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void setClientInfo(Properties properties)
    throws SQLClientInfoException
  {
    long key = 0;
    // The properties trace through String.valueOf, so values appear in full, not cut at
    // printLength.
    if (data.trace >= 1) key = Util.traceBegin(prefix + " setClientInfo(" + Util.toString(properties) + ")");
    try
    {
      connection.setClientInfo(properties);
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public String getClientInfo(String name)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " getClientInfo(" + Util.toString(name) + ")");
    try
    {
      String result = connection.getClientInfo(name);
      if (data.trace >= 1) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public Properties getClientInfo()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " getClientInfo()");
    try
    {
      // The returned Properties come back as the driver gave them and trace whole, through
      // String.valueOf.
      Properties result = connection.getClientInfo();
      if (data.trace >= 1) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public Array createArrayOf(String typeName, Object[] elements)
    throws SQLException
  {
    long key = 0;
    // The elements trace like any array, as "Object[n] {...}", cut at Util.items entries.
    if (data.trace >= 1) key = Util.traceBegin(prefix + " createArrayOf(" + Util.toString(typeName) + ", " + Util.toString(elements) + ")");
    try
    {
      Array result = connection.createArrayOf(typeName, elements);
      if (data.trace >= 1) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public Struct createStruct(String typeName, Object[] attributes)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " createStruct(" + Util.toString(typeName) + ", " + Util.toString(attributes) + ")");
    try
    {
      // Structs come back unwrapped, like the other created objects.
      Struct result = connection.createStruct(typeName, attributes);
      if (data.trace >= 1) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void setSchema(String schema)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " setSchema(" + Util.toString(schema) + ")");
    try
    {
      connection.setSchema(schema);
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public String getSchema()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " getSchema()");
    try
    {
      String result = connection.getSchema();
      if (data.trace >= 1) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void abort(Executor executor)
    throws SQLException
  {
    long key = 0;
    // The executor traces through its toString.
    if (data.trace >= 1) key = Util.traceBegin(prefix + " abort(" + Util.toString(executor) + ")");
    try
    {
      connection.abort(executor);
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void setNetworkTimeout(Executor executor, int milliseconds)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " setNetworkTimeout(" + Util.toString(executor) + ", " + milliseconds + ")");
    try
    {
      // The timeout is traced in milliseconds, as passed.
      connection.setNetworkTimeout(executor, milliseconds);
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public int getNetworkTimeout()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " getNetworkTimeout()");
    try
    {
      int result = connection.getNetworkTimeout();
      if (data.trace >= 1) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void close()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " close()");
    try
    {
      // Set first, so getProxyWarnings leaves the driver alone even if close throws.
      closed = true;
      connection.close();
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      checkWarnings();
    }
  }

  public void clearWarnings()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 1) key = Util.traceBegin(prefix + " clearWarnings()");
    try
    {
      connection.clearWarnings();
      if (data.trace >= 1) Util.traceEnd(key, (String) null);
      // The record is emptied only after the driver has cleared its chain. If the driver throws,
      // the record stays, and old warnings are not traced twice.
      warnings.clear();
    }
    catch (SQLException e)
    {
      if (data.trace >= 1) Util.traceEnd(key, e);
      throw e;
    }
    finally
    {
      // With the record empty, any warning the driver raises after the clear is traced as new.
      checkWarnings();
    }
  }

  SQLWarning getProxyWarnings()
    throws SQLException
  {
    // Returning null ends the checkWarnings loop at once.
    return closed ? null : connection.getWarnings();
  }

  public boolean isWrapperFor(Class<?> iface)
    throws SQLException
  {
    // The wrapper itself is tested first. Any interface it implements, such as Connection, answers
    // true without asking the driver.
    return iface.isInstance(this) || connection.isWrapperFor(iface);
  }

  public <T> T unwrap(Class<T> iface)
    throws SQLException
  {
    // unwrap(Connection.class) therefore returns this wrapper. Only types the wrapper does not
    // implement reach the driver's unwrap.
    return iface.isInstance(this) ? (T) this : connection.unwrap(iface);
  }
}
