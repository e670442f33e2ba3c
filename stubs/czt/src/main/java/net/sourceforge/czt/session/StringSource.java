// CZT stand-in written for this project.
package net.sourceforge.czt.session;
import java.io.Reader;
import java.io.StringReader;
public class StringSource extends Source {
  private final String text, name;
  public StringSource(String text, String name) { this.text = text; this.name = name; }
  public String getName() { return name; }
  public Reader getReader() { return new StringReader(text); }
}
