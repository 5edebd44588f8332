package nz.zalmera;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Appends to a trace file, flushing each line; past MAX_SIZE the file becomes fileName + ".1" and
 * writing goes on in a new file of the first name.
 */
class RollingPrintWriter
  extends PrintWriter
{
  static final long MAX_SIZE = 10L * 1024 * 1024;

  final File file;

  RollingPrintWriter(String fileName)
    throws IOException
  {
    // Appends rather than truncates, and autoflush makes println flush before the size check
    // below.
    super(new FileWriter(fileName, true), true);
    file = new File(fileName);
  }

  public void println()
  {
    // This is the lock PrintWriter's own print methods hold, so a rollover never splits a line.
    synchronized (lock)
    {
      super.println();
      // Checked after the flush, so the length counts the line just written; 10 MiB is 10485760
      // bytes.
      if (file.length() <= MAX_SIZE) return;
      try
      {
        out.close();
        File old = new File(file.getPath() + ".1");
        // Deleted first, so an older ".1" file never stands in the way of the rename.
        old.delete();
        file.renameTo(old);
        out = new FileWriter(file, true);
      }
      catch (IOException e)
      {
        setError();
      }
    }
  }
}
