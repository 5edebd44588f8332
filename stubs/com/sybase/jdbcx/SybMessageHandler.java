/*
 * Stand-in for the Sybase jConnect driver's message handler type, which no package registry
 * serves: only what nz.zalmera.WrapperDriver and nz.zalmera.SybaseMessageHandler call. It is
 * compiled with the main code for the build and the tests, and left out of the jar.
 */
package com.sybase.jdbcx;

import java.sql.SQLException;

public interface SybMessageHandler
{
  /**
   * Hands the driver's message to the handler; the driver goes on with what comes back.
   */
  SQLException messageHandler(SQLException sqe);
}
