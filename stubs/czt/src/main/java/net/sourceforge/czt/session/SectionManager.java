// CZT stand-in written for this project.
package net.sourceforge.czt.session;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.sourceforge.czt.parser.circus.ParseUtils;
import net.sourceforge.czt.parser.util.ParseException;
import net.sourceforge.czt.print.util.LatexString;
import net.sourceforge.czt.rules.RuleTable;
import net.sourceforge.czt.z.ast.Spec;
/** A cache of values by name and type that parses specifications and prints them on demand. */
public class SectionManager {
  private final Map<Key<?>, Object> cache = new LinkedHashMap<Key<?>, Object>();
  /**
   * The dialect is ignored in this stub; in CZT it chooses which parsers and commands the manager
   * uses.
   */
  public SectionManager(String dialect) {}
  public <T> void put(Key<T> key, T value) {
    cache.remove(key);
    cache.put(key, value);
  }
  public void reset() { cache.clear(); }
  /** Every cached value of the type, the latest put last. */
  public <T> List<T> values(Class<T> type) {
    List<T> l = new ArrayList<T>();
    for (Object v : cache.values()) if (type.isInstance(v)) l.add(type.cast(v));
    return l;
  }
  public <T> T get(Key<T> key) throws CommandException {
    Object v = cache.get(key);
    if (v == null) cache.put(key, v = compute(key.getName(), key.getType()));
    return key.getType().cast(v);
  }
  private Object compute(String name, Class<?> type) throws CommandException {
    if (type == Spec.class) {
      Source s = (Source) cache.get(new Key<Source>(name, Source.class));
      try {
        return ParseUtils.parse(s != null ? s : new FileSource(name), this);
      } catch (ParseException | IOException e) {
        throw new CommandException("cannot parse " + name + ": " + e.getMessage(), e);
      }
    }
    if (type == LatexString.class) return new LatexString(LatexString.print(get(new Key<Spec>(name, Spec.class))));
    if (type == RuleTable.class)
      try (java.io.Reader r = new FileSource(name).getReader()) {
        return RuleTable.read(r);
      } catch (ParseException | IOException e) {
        throw new CommandException("cannot read rules " + name + ": " + e.getMessage(), e);
      }
    throw new CommandException("nothing for " + name);
  }
}
