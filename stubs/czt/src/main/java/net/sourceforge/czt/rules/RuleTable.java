// CZT stand-in written for this project.
package net.sourceforge.czt.rules;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.impl.TermImpl;
import net.sourceforge.czt.circus.ast.CallAction;
import net.sourceforge.czt.circuspatt.impl.CircuspattAst;
import net.sourceforge.czt.parser.circus.ParseUtils;
import net.sourceforge.czt.parser.util.ParseException;
import net.sourceforge.czt.z.ast.ExprPred;
import net.sourceforge.czt.z.ast.RefExpr;
import net.sourceforge.czt.z.ast.ZName;
import net.sourceforge.czt.zpatt.impl.ZpattAst;

/**
 * Named rewrite rules read from LaTeX: each `\begin{rule}{name}{J1, J2} left \rewrites right \end{rule}`
 * rewrites left into right; the names in the second argument are jokers.
 */
public class RuleTable {
  /**
   * A rule in this stub is only a name and two terms; the CZT rule table holds rule paragraphs
   * whose conclusion and premisses are sequents.
   */
  public static class Rule {
    private final String name;
    private final Term left, right;
    Rule(String name, Term left, Term right) { this.name = name; this.left = left; this.right = right; }
    public String getName() { return name; }
    public Term getLeft() { return left; }
    public Term getRight() { return right; }
  }
  private static final Pattern RULE = Pattern.compile("\\\\begin\\{rule\\}\\{([^}]*)\\}\\{([^}]*)\\}(.*?)\\\\end\\{rule\\}", Pattern.DOTALL);
  private static final String[] KINDS = {"ACTION", "PROCESS", "EXPRESSION", "PREDICATE"};
  private final List<Rule> rules = new ArrayList<Rule>();

  public List<Rule> getRules() { return rules; }

  /**
   * CZT fills its rule table from rule paragraphs of a parsed section, but this stub cuts rule
   * environments out of raw text with a regular expression and parses each side as an action,
   * process, expression or predicate in turn.
   */
  public static RuleTable read(Reader reader) throws IOException, ParseException {
    StringBuilder text = new StringBuilder();
    for (int c; (c = reader.read()) != -1; ) text.append((char) c);
    RuleTable table = new RuleTable();
    Matcher m = RULE.matcher(text.toString().replaceAll("(?m)(?<!\\\\)%.*$", ""));
    while (m.find()) {
      String[] sides = m.group(3).split("\\\\rewrites", 2);
      if (sides.length < 2) throw new ParseException("rule " + m.group(1) + " has no \\rewrites", 0, 0);
      Set<String> jokers = new HashSet<String>(Arrays.asList(m.group(2).trim().split("\\s*,\\s*")));
      ParseException error = null;
      for (String kind : KINDS) {
        try {
          table.rules.add(new Rule(m.group(1), jokers(ParseUtils.parseFragment(sides[0], kind), jokers),
              jokers(ParseUtils.parseFragment(sides[1], kind), jokers)));
          error = null;
          break;
        } catch (ParseException e) {
          if (error == null) error = e;
        }
      }
      if (error != null) throw error;
    }
    return table;
  }

  /** Replaces the uses of the joker names by jokers of the kind their place needs. */
  private static Term jokers(Term t, Set<String> names) {
    String word = t instanceof CallAction ? ((CallAction) t).getZName().getWord()
        : t instanceof RefExpr && ((RefExpr) t).getName() instanceof ZName ? ((RefExpr) t).getZName().getWord()
        : t instanceof ExprPred && ((ExprPred) t).getExpr() instanceof RefExpr ? ((RefExpr) ((ExprPred) t).getExpr()).getZName().getWord() : null;
    if (word != null && names.contains(word)) {
      Class<? extends Term> joker = t instanceof CallAction ? CircuspattAst.JokerActionImpl.class
          : t instanceof RefExpr ? ZpattAst.JokerExprImpl.class : ZpattAst.JokerPredImpl.class;
      return TermImpl.mk(joker, word);
    }
    Object[] ch = t.getChildren();
    for (int i = 0; i < ch.length; i++) if (ch[i] instanceof Term) ch[i] = jokers((Term) ch[i], names);
    return t.create(ch);
  }
}
