// CZT stand-in written for this project.
package net.sourceforge.czt.session;
import java.io.IOException;
import java.io.Reader;
public abstract class Source {
  public abstract String getName();
  /** A fresh reader on every call. */
  public abstract Reader getReader() throws IOException;
}
