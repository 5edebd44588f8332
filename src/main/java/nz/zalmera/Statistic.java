package nz.zalmera;

/**
 * Calls and milliseconds of one SQL text: its executions, and its column reads and writes.
 */
class Statistic
{
  final String sql;
  long executions, executionTime, columns, columnTime;

  Statistic(String sql)
  {
    this.sql = sql;
  }

  /**
   * Synchronized because every wrapper on the same SQL text updates this one instance.
   */
  synchronized void execution(long duration)
  {
    executions++;
    executionTime += duration;
  }

  synchronized void column(long duration)
  {
    columns++;
    columnTime += duration;
  }

  /**
   * Locked as well, so each count is read together with its matching time.
   */
  public synchronized String toString()
  {
    return "executions " + executions + " (" + executionTime + " ms), columns " + columns + " (" + columnTime + " ms): " + Util.toString(sql);
  }
}
