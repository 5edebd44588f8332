/*
 * Gives each wrapper an id from the shared counter and a prefix nested under its parent's prefix,
 * and traces driver warnings as they appear. Subclasses hand over the driver's warning chain
 * through getProxyWarnings. checkWarnings walks that chain and traces only the warning objects it
 * has not yet recorded.
 */
package nz.zalmera;

import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the wrappers whose driver object has warnings: traces each new driver warning once.
 */
abstract class WarningHolder
{
  final long id;
  final String prefix;
  /**
   * The driver warnings already traced.
   */
  final List warnings = new ArrayList();

  WarningHolder(String parentPrefix)
  {
    this.id = Util.id();
    // With parent prefix "[3]" and id 8, the prefix is "[3][8]".
    this.prefix = parentPrefix + "[" + id + "]";
  }

  void checkWarnings()
  {
    try
    {
      for (SQLWarning warning = getProxyWarnings(); warning != null; warning = warning.getNextWarning())
      {
        boolean traced = false;
        // The comparison is by identity, so an equal but newly built warning object is traced
        // again.
        for (int i = 0; i < warnings.size(); i++) traced |= warnings.get(i) == warning;
        if (traced) continue;
        Util.trace(prefix + " warning " + Util.describe(warning));
        warnings.add(warning);
      }
    }
    catch (SQLException e)
    {
      Util.trace(prefix + " getWarnings() failed: " + Util.describe(e));
    }
  }

  abstract SQLWarning getProxyWarnings()
    throws SQLException;
}
