/*
 * Wraps a JDBC Clob so that, while the shared Data's trace level is 5 or more, each traced call
 * writes a begin entry and then an end entry holding the result or the SQLException, which is then
 * rethrown unchanged. Every traced method follows one pattern: take a key from Util.traceBegin,
 * delegate to the wrapped clob, and pass that key to Util.traceEnd. Streams, readers and writers
 * come back from the wrapped Clob as they are, so reading or writing through them is not traced.
 * free and the ranged getCharacterStream delegate with no tracing at all.
 */
package nz.zalmera;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * A tracing Clob around a Clob
 */
class WrapperClob
  implements Clob
{
  /**
   * The wrapped Clob; every call ends up here, and this wrapper keeps none of its data.
   */
  final Clob clob;
  /**
   * Shared settings; its trace field is read on every call, so a changed level applies from the
   * next call on.
   */
  final Data data;

  /**
   * Identifies this Clob in trace lines by nesting this object's id in the parent's prefix, e.g.
   * parent "[3]" and id 7 give "[3][7]".
   */
  final String prefix;
  final long id;


  WrapperClob(Data data, String parentPrefix, Clob clob)
  {
    this.id = Util.id();
    this.clob = clob;
    this.data = data;
    this.prefix = parentPrefix + '[' + id + ']';

    if (data.trace >= 5)
      Util.trace(prefix + " new Clob");
  }

  public long length()
    throws SQLException
  {
    // Stays 0 when tracing is off; traceEnd is only called under the same condition, so the 0 key
    // is never passed on.
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " length()");
    try
    {
      long result = clob.length();
      if (data.trace >= 5) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
  }

  public String getSubString(long pos, int length)
    throws SQLException
  {
    long key = 0;
    // Position and length appear in the trace exactly as passed; range checks happen in the
    // wrapped Clob, and its SQLException is traced below before being rethrown.
    if (data.trace >= 5) key = Util.traceBegin(prefix + " getSubString(" + pos + ", " + length + ")");
    try
    {
      String result = clob.getSubString(pos, length);
      if (data.trace >= 5) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
  }

  public Reader getCharacterStream()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " getCharacterStream()");
    try
    {
      Reader result = clob.getCharacterStream();
      // Util.toString only describes the Reader for the trace; the Reader itself is returned
      // unwrapped, so later reads produce no trace lines.
      if (data.trace >= 5) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
  }

  public InputStream getAsciiStream()
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " getAsciiStream()");
    try
    {
      InputStream result = clob.getAsciiStream();
      if (data.trace >= 5) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
  }

  public long position(String searchstr, long start)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " position(" + searchstr + ", " + start + ")");
    try
    {
      long result = clob.position(searchstr, start);
      if (data.trace >= 5) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
  }

  public long position(Clob searchstr, long start)
    throws SQLException
  {
    long key = 0;
    // Only the word "Clob" is logged for the pattern, so its content is not read for tracing,
    // unlike the String overload above, which prints the whole search string.
    if (data.trace >= 5) key = Util.traceBegin(prefix + " position(Clob, " + start + ")");
    try
    {
      long result = clob.position(searchstr, start);
      if (data.trace >= 5) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
  }

  public OutputStream setAsciiStream(long pos)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " setAsciiStream(" + pos + ")");
    try
    {
      OutputStream result = clob.setAsciiStream(pos);
      if (data.trace >= 5) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
  }

  public Writer setCharacterStream(long pos)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " setCharacterStream(" + pos + ")");
    try
    {
      Writer result = clob.setCharacterStream(pos);
      if (data.trace >= 5) Util.traceEnd(key, Util.toString(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
  }

  public int setString(long pos, String str, int offset, int len)
    throws SQLException
  {
    long key = 0;
    // The whole str goes into the trace line, even though only len characters from offset are
    // written.
    if (data.trace >= 5) key = Util.traceBegin(prefix + " setString(" + pos + ", " + str + ", " + offset + ", " + len + ")");
    try
    {
      int result = clob.setString(pos, str, offset, len);
      if (data.trace >= 5) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
  }

  public int setString(long pos, String str)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " setString(" + pos + ", " + str + ")");
    try
    {
      int result = clob.setString(pos, str);
      if (data.trace >= 5) Util.traceEnd(key, String.valueOf(result));
      return result;
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
  }

  public void truncate(long len)
    throws SQLException
  {
    long key = 0;
    if (data.trace >= 5) key = Util.traceBegin(prefix + " truncate(" + len + ")");
    try
    {
      clob.truncate(len);
      // A void call, so the end entry carries a null result.
      if (data.trace >= 5) Util.traceEnd(key, (String) null);
    }
    catch (SQLException e)
    {
      if (data.trace >= 5) Util.traceEnd(key, e);
      throw e;
    }
  }

  public void free()
    throws SQLException
  {
    // Delegates without any trace entry.
    clob.free();
  }

  public Reader getCharacterStream(long pos, long length)
    throws SQLException
  {
    // Also untraced; both arguments go to the wrapped Clob as given.
    return clob.getCharacterStream(pos, length);
  }

}
