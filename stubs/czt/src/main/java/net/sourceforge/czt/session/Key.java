// CZT stand-in written for this project.
package net.sourceforge.czt.session;
import java.util.Objects;
public class Key<T> {
  private final String name;
  private final Class<T> type;
  public Key(String name, Class<T> type) { this.name = name; this.type = type; }
  public String getName() { return name; }
  public Class<T> getType() { return type; }
  @Override public boolean equals(Object o) { return o instanceof Key && Objects.equals(name, ((Key<?>) o).name) && type == ((Key<?>) o).type; }
  @Override public int hashCode() { return Objects.hash(name, type); }
}
