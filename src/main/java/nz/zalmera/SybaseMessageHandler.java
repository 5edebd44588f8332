package nz.zalmera;

import java.sql.SQLException;

import com.sybase.jdbcx.SybMessageHandler;

/**
 * Set on a Sybase driver by WrapperDriver.connect: traces each message the driver hands it and
 * gives it back unchanged.
 */
public class SybaseMessageHandler
  implements SybMessageHandler
{
  public SQLException messageHandler(SQLException sqe)
  {
    // Written whatever data.trace holds, and describe leaves out any chained exceptions.
    Util.trace("SybaseMessageHandler: " + Util.describe(sqe));
    return sqe;
  }
}
