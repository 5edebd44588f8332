/*
 * SQLException subtype for the wrapper's own errors, such as a missing url option.
 */
package nz.zalmera;

import java.sql.SQLException;

class WrapperException
  extends SQLException
{
  WrapperException() {}

  WrapperException(String message)
  {
    super(message);
  }

}
