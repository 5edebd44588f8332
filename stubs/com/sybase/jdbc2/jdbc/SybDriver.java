/*
 * Stand-in for the Sybase jConnect driver, which no package registry serves, and for whose server
 * there is none to reach: a Driver that registers itself, accepts jdbc:sybase: urls, keeps the
 * message handler it is given and hands its connect error through it. Only what
 * nz.zalmera.WrapperDriver calls. Compiled with the main code for the build and the tests, and
 * left out of the jar.
 */
package com.sybase.jdbc2.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import com.sybase.jdbcx.SybMessageHandler;

public class SybDriver
  implements Driver
{
  SybMessageHandler messageHandler;

  public SybDriver()
    throws SQLException
  {
    DriverManager.registerDriver(this);
  }

  public void setMessageHandler(SybMessageHandler messageHandler)
  {
    this.messageHandler = messageHandler;
  }

  public boolean acceptsURL(String url)
  {
    return url != null && url.startsWith("jdbc:sybase:");
  }

  public Connection connect(String url, Properties info)
    throws SQLException
  {
    if (!acceptsURL(url)) return null;
    // Unlike the real driver, which connects to a server, this stub always fails with 08001.
    SQLException error = new SQLException("No Sybase server to reach at " + url, "08001");
    throw messageHandler == null ? error : messageHandler.messageHandler(error);
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion()
  {
    return 0;
  }

  public int getMinorVersion()
  {
    return 0;
  }

  public boolean jdbcCompliant()
  {
    return false;
  }

  public Logger getParentLogger()
    throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException();
  }
}
