// CZT stand-in written for this project.
package net.sourceforge.czt.rules.rewriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.rules.RuleTable;
import net.sourceforge.czt.session.SectionManager;
import net.sourceforge.czt.zpatt.ast.Joker;

/** Rewrites a term with the first rule of a table whose left side matches it. */
public class RewriteVisitor {
  private final RuleTable table;
  /**
   * The manager and section are ignored and not kept in this stub, while CZT's visitor takes them
   * for its use when it applies rules.
   */
  public RewriteVisitor(RuleTable table, SectionManager manager, String section) { this.table = table; }

  /** The rewritten term, or null when no rule matches. */
  public Term rewrite(Term term) {
    for (RuleTable.Rule rule : table.getRules()) {
      Map<String, Object> bindings = new HashMap<String, Object>();
      if (match(rule.getLeft(), term, bindings)) return (Term) build(rule.getRight(), bindings);
    }
    return null;
  }

  static boolean match(Object pattern, Object term, Map<String, Object> bindings) {
    if (pattern instanceof Joker) {
      Object bound = bindings.putIfAbsent(((Joker) pattern).getName(), term);
      return bound == null || bound.equals(term);
    }
    if (!(pattern instanceof Term) || !(term instanceof Term)) return pattern == null ? term == null : pattern.equals(term);
    if (pattern.getClass() != term.getClass()) return false;
    Object[] p = ((Term) pattern).getChildren(), t = ((Term) term).getChildren();
    if (p.length != t.length) return false;
    for (int i = 0; i < p.length; i++) if (!match(p[i], t[i], bindings)) return false;
    return true;
  }

  static Object build(Object pattern, Map<String, Object> bindings) {
    if (pattern instanceof Joker && bindings.containsKey(((Joker) pattern).getName())) return bindings.get(((Joker) pattern).getName());
    if (!(pattern instanceof Term)) return pattern;
    Object[] ch = ((Term) pattern).getChildren();
    for (int i = 0; i < ch.length; i++) ch[i] = build(ch[i], bindings);
    return ((Term) pattern).create(ch);
  }
}
