// CZT stand-in written for this project.
package net.sourceforge.czt.session;
import java.util.HashMap;
import java.util.Map;
/** A cache of values by name and type. */
public class SectionManager {
  private final String dialect;
  private final Map<Key<?>, Object> cache = new HashMap<Key<?>, Object>();
  public SectionManager(String dialect) { this.dialect = dialect; }
  public String getDialect() { return dialect; }
  public <T> void put(Key<T> key, T value) { cache.put(key, value); }
  public void reset() { cache.clear(); }
  public <T> T get(Key<T> key) throws CommandException {
    Object v = cache.get(key);
    if (v == null) throw new CommandException("nothing for " + key.getName());
    return key.getType().cast(v);
  }
}
