// CZT stand-in written for this project.
package net.sourceforge.czt.print.util;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import net.sourceforge.czt.base.ast.ListTerm;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.circus.util.CircusUtils;
import net.sourceforge.czt.z.ast.*;
import net.sourceforge.czt.zpatt.ast.Joker;
import static net.sourceforge.czt.z.util.ZString.*;

/** Prints terms as the LaTeX that the parser reads back; a Spec or ZSect prints as boxes. */
public final class LatexPrinter {
  private LatexPrinter() {}
  public static final String MAIN = "$$mainAction";
  // LaTeX operator -> symbol of the operator name (infix functions by level, relations) and special names
  public static final Map<String, String> FUN1 = Map.of("\\cup", CUP, "\\setminus", SETMINUS, "+", PLUS, "-", MINUS),
      FUN2 = Map.of("\\cap", CAP, "*", MULT),
      REL = Map.of("\\neq", NEQ, "\\notin", NOTMEM, "\\subseteq", SUBSETEQ, "\\subset", SUBSET, "<", LESS, "\\leq", LEQ, ">", GREATER, "\\geq", GEQ),
      WORDS = Map.of("\\emptyset", EMPTYSET, "\\nat", NAT, "\\num", NUM, "\\nat_1", NAT + "\u2081");
  /**
   * Only the operators and words in the four fixed tables above get their LaTeX names back,
   * whereas CZT's printers take this markup from the LaTeX markup and operator tables of the
   * section being printed.
   */
  private static final Map<String, String> LATEX = new HashMap<>();
  static { for (Map<String, String> m : List.of(FUN1, FUN2, REL, WORDS)) m.forEach((k, v) -> LATEX.put(v, k)); }

  public static String print(Term t) { return t instanceof Spec || t instanceof ZSect ? boxes(t) : latex(t); }

  private static String boxes(Term t) {
    if (t instanceof Spec s) return s.getSect().stream().map(x -> boxes(x)).collect(Collectors.joining());
    if (!(t instanceof ZSect z)) return latex(t) + "\n";
    StringBuilder b = new StringBuilder();
    for (Para p : z.getParaList()) {
      if (p instanceof ProcessPara q && q.getCircusProcess() instanceof BasicProcess bp)
        b.append(env("circus", "\\circprocess " + latex(q.getName()) + " \\circdef \\circbegin")).append('\n').append(basic(bp, true)).append('\n').append(env("circus", "\\circend"));
      else {
        String s = para(p, true);
        b.append(s.startsWith("\\begin") ? s : env(p instanceof ActionPara ? "circusaction"
            : CircusUtils.isCircusGlobalPara(p) || p instanceof NameSetPara ? "circus" : "zed", s));
      }
      b.append("\n\n");
    }
    return b.toString();
  }
  private static String env(String e, String s) { return "\\begin{" + e + "}\n" + s + "\n\\end{" + e + "}"; }
  private static String join(List<?> l, String sep) { return l.stream().map(LatexPrinter::latex).collect(Collectors.joining(sep)); }
  private static String paren(boolean b, String s) { return b ? "(" + s + ")" : s; }

  private static String para(Para p, boolean boxed) {
    if (p instanceof GivenPara g) return "[" + latex(g.getNames()) + "]";
    if (p instanceof FreePara f) return latex(f.getFreetypeList());
    if (p instanceof AxPara a && a.getSchText() instanceof ZSchText st) {
      if (a.getBox() == Box.AxBox) return "\\begin{axdef}\n" + latex(st.getDeclList()) + (st.getPred() == null ? "" : "\n\\where\n" + latex(st.getPred())) + "\n\\end{axdef}";
      if (st.getDeclList() instanceof ZDeclList dl && dl.size() == 1 && dl.get(0) instanceof ConstDecl c) {
        String n = latex(c.getName());
        if (a.getBox() != Box.SchBox) return n + " == " + latex(c.getExpr());
        if (!(c.getExpr() instanceof SchExpr x && x.getSchText() instanceof ZSchText s)) return n + " \\defs " + latex(c.getExpr());
        if (boxed) return "\\begin{schema}{" + n + "}\n" + latex(s.getDeclList()) + (s.getPred() instanceof TruePred ? "" : "\n\\where\n" + latex(s.getPred())) + "\n\\end{schema}";
        return n + " \\defs [" + latex(s.getDeclList()) + (s.getPred() instanceof TruePred ? "" : " | " + latex(s.getPred())) + "]";
      }
    }
    if (p instanceof ConjPara c) return "\\vdash? " + latex(c.getPred());
    if (p instanceof ChannelPara c) return "\\circchannel " + latex(c.getDeclList());
    if (p instanceof ChannelSetPara c) return "\\circchannelset " + latex(c.getName()) + " == " + latex(c.getChannelSet());
    if (p instanceof NameSetPara c) return "\\circnameset " + latex(c.getName()) + " == " + latex(c.getNameSet());
    if (p instanceof ProcessPara c) return "\\circprocess " + latex(c.getName()) + " \\circdef " + latex(c.getCircusProcess());
    if (p instanceof ActionPara c)
      return (c.getName() instanceof ZName n && MAIN.equals(n.getWord()) ? "\\circspot " : latex(c.getName()) + " \\circdef ") + latex(c.getCircusAction());
    return plain(p);
  }
  // Paragraphs of a basic process; "\circstate S" follows the paragraph that defines S.
  private static String basic(BasicProcess bp, boolean boxed) {
    List<String> l = new ArrayList<>();
    Name sn = bp.getStateName();
    String st = sn == null ? null : "\\circstate " + latex(sn);
    if (boxed && st != null) st = env("circusaction", st);
    for (Para q : bp.getParaList()) {
      String s = para(q, boxed);
      l.add(boxed && !s.startsWith("\\begin") ? env("circusaction", s) : s);
      if (st != null && q instanceof AxPara a && a.getSchText() instanceof ZSchText z && z.getDeclList() instanceof ZDeclList d
          && !d.isEmpty() && d.get(0) instanceof ConstDecl c && sn.equals(c.getName())) { l.add(st); st = null; }
    }
    if (st != null) l.add(0, st);
    return String.join("\n", l);
  }

  private static String latex(Object o) {
    if (o == null) return "";
    if (o instanceof Joker j) return j.getName();
    if (o instanceof CircusAction a) return act(a, 0, false);
    if (o instanceof CircusProcess x) return proc(x, 0);
    if (o instanceof TransformerPred x) {
      String r = x.getTransformation() == Transformation.Refinement ? " \\circrefines " : x.getTransformation() == Transformation.Simulation ? " \\circsimulates " : " \\equiv ";
      return join(x instanceof ActionTransformerPred y ? y.getCircusAction() : ((ProcessTransformerPred) x).getCircusProcess(), r);
    }
    if (o instanceof Pred x) return pred(x, 0, false);
    if (o instanceof Expr x) return expr(x, 0);
    if (o instanceof Para x) return para(x, false);
    if (o instanceof Spec || o instanceof ZSect) return boxes((Term) o);
    if (o instanceof ZName n) {
      String w = n.getWord() == null ? "" : n.getWord(), s = LATEX.get(w);
      if (s == null) s = (w.startsWith("\u0394") ? "\\Delta " + w.substring(1) : w.startsWith("\u039E") ? "\\Xi " + w.substring(1) : w).replace("_", "\\_");
      return s + latex(n.getStrokeList());
    }
    if (o instanceof ZDeclList l) return join(l, "; ");
    if (o instanceof ZParaList l) return join(l, "\n");
    if (o instanceof ZBranchList l) return join(l, " | ");
    if (o instanceof ZFreetypeList l) return join(l, " & ");
    if (o instanceof ZStrokeList l) return join(l, "");
    if (o instanceof ListTerm<?> l) return join(l, ", ");
    if (o instanceof NextStroke) return "'";
    if (o instanceof InStroke) return "?";
    if (o instanceof OutStroke) return "!";
    if (o instanceof VarDecl d) return latex(d.getNameList()) + " : " + latex(d.getExpr());
    if (o instanceof ChannelDecl d) return latex(d.getChannelNameList()) + (d.getExpr() == null ? "" : " : " + latex(d.getExpr()));
    if (o instanceof ConstDecl d) return latex(d.getName()) + " == " + latex(d.getExpr());
    if (o instanceof InclDecl d) return latex(d.getExpr());
    if (o instanceof ZSchText s) return latex(s.getDeclList()) + (s.getPred() == null ? "" : " | " + latex(s.getPred()));
    if (o instanceof Communication c) return latex(c.getChannelExpr()) + c.getCircusFieldList().stream().map(LatexPrinter::latex).collect(Collectors.joining());
    if (o instanceof InputField f) return "?" + latex(f.getVariableName());
    if (o instanceof OutputField f) return "!" + field(f.getExpr());
    if (o instanceof DotField f) return "." + field(f.getExpr());
    if (o instanceof CircusChannelSet c) return latex(c.getExpr());
    if (o instanceof CircusNameSet c) return latex(c.getExpr());
    if (o instanceof Freetype f) return latex(f.getName()) + " ::= " + latex(f.getBranchList());
    if (o instanceof Branch b) return latex(b.getName()) + (b.getExpr() == null ? "" : " \\ldata " + latex(b.getExpr()) + " \\rdata");
    if (o instanceof NewOldPair n) return latex(n.getDeclName()) + "/" + latex(n.getRefName());
    if (o instanceof ZNumeral n) return String.valueOf(n.getValue());
    if (o instanceof AssignmentPairs a) return latex(a.getLHS()) + " := " + latex(a.getRHS());
    return plain(o);
  }
  // Readable plain form of a node that has no LaTeX form.
  private static String plain(Object o) {
    if (!(o instanceof Term x)) return String.valueOf(o);
    List<String> l = new ArrayList<>();
    for (Object c : x.getChildren()) l.add(c instanceof Term ? latex(c) : String.valueOf(c));
    return o.getClass().getSimpleName().replaceAll("Impl$", "") + "(" + String.join(", ", l) + ")";
  }
  private static String field(Expr e) {
    String s = expr(e, 5);
    return paren(e instanceof BindSelExpr || e instanceof RefExpr && (s.endsWith("?") || s.endsWith("!")), s);
  }
  // The LaTeX of an infix operator application "_op_"(a, b) whose operator is in m, else null.
  private static String infix(Boolean mix, Expr f, Expr a, Map<String, String> m) {
    if (!Boolean.TRUE.equals(mix) || !(f instanceof RefExpr r) || !(r.getName() instanceof ZName n) || n.getWord() == null
        || !(a instanceof TupleExpr x) || !(x.getExprList() instanceof ZExprList l) || l.size() != 2) return null;
    String w = n.getWord(), k = w.length() > 2 && w.startsWith(ARG_TOK) && w.endsWith(ARG_TOK) ? LATEX.get(w.substring(1, w.length() - 1)) : null;
    return k != null && m.containsKey(k) ? k : null;
  }

  // Levels: 0 \cross, 1 \cup \setminus + -, 2 \cap *, 3 \power, 4 application, 5 primary.
  private static String expr(Expr e, int m) {
    int q = 5;
    String s, o;
    if (e instanceof Joker j) s = j.getName();
    else if (e instanceof ApplExpr a) {
      List<?> l = a.getRightExpr() instanceof TupleExpr x ? (List<?>) x.getExprList() : null;
      if ((o = infix(a.getMixfix(), a.getLeftExpr(), a.getRightExpr(), FUN1)) != null) q = 1;
      else if ((o = infix(a.getMixfix(), a.getLeftExpr(), a.getRightExpr(), FUN2)) != null) q = 2;
      else q = 4;
      s = q < 4 ? expr((Expr) l.get(0), q) + " " + o + " " + expr((Expr) l.get(1), q + 1)
          : expr(a.getLeftExpr(), 4) + (l != null ? expr(a.getRightExpr(), 5) : "(" + latex(a.getRightExpr()) + ")");
    } else if (e instanceof PowerExpr x) { q = 3; s = "\\power " + expr(x.getExpr(), 3); }
    else if (e instanceof ProdExpr x) {
      q = 0;
      s = ((List<?>) x.getExprList()).stream().map(y -> expr((Expr) y, 1)).collect(Collectors.joining(" \\cross "));
    }
    else if (e instanceof RefExpr x) s = latex(x.getName());
    else if (e instanceof NumExpr x) s = latex(x.getZNumeral());
    else if (e instanceof SetExpr x) s = "\\{" + latex(x.getExprList()) + "\\}";
    else if (e instanceof TupleExpr x) s = "(" + latex(x.getExprList()) + ")";
    else if (e instanceof SchExpr x) s = "[" + latex(x.getSchText()) + "]";
    else if (e instanceof DecorExpr x) s = "(" + latex(x.getExpr()) + ")" + latex(x.getStroke());
    else if (e instanceof BindSelExpr x) s = expr(x.getExpr(), 5) + "." + latex(x.getName());
    else if (e instanceof BasicChannelSetExpr x) s = "\\lchanset " + latex(x.getCircusCommunicationList()) + " \\rchanset";
    else s = plain(e);
    return paren(q < m, s);
  }

  // Levels: 0 \\-conjunction, 1 \iff, 2 \implies, 3 \lor, 4 \land, 5 \lnot, 6 atoms; f: text follows (quantifiers then need brackets).
  private static String pred(Pred p, int m, boolean f) {
    int q = p instanceof AndPred a && a.getAnd() == And.NL ? 0 : p instanceof IffPred ? 1 : p instanceof ImpliesPred ? 2
        : p instanceof OrPred ? 3 : p instanceof AndPred ? 4 : p instanceof NegPred ? 5 : 6;
    boolean par = q < m || f && p instanceof QntPred, g = f && !par;
    String s;
    if (p instanceof Joker j) s = j.getName();
    else if (p instanceof Pred2 x) {
      Pred l = x.getLeftPred(), r = x.getRightPred();
      s = q == 0 ? pred(l, 0, true) + " \\\\\n" + pred(r, 1, g)
          : q == 1 ? pred(l, 1, true) + " \\iff " + pred(r, 2, g)
          : q == 2 ? pred(l, 3, true) + " \\implies " + pred(r, 2, g)
          : q == 3 ? pred(l, 3, true) + " \\lor " + pred(r, 4, g)
          : pred(l, 4, true) + " \\land " + pred(r, 5, g);
    } else if (p instanceof NegPred x) s = "\\lnot " + pred(x.getPred(), 5, g);
    else if (p instanceof QntPred x) s = (p instanceof ForallPred ? "\\forall " : "\\exists ") + latex(x.getSchText()) + " @ " + latex(x.getPred());
    else if (p instanceof TruePred) s = "true";
    else if (p instanceof FalsePred) s = "false";
    else if (p instanceof ExprPred x) s = latex(x.getExpr());
    else if (p instanceof MemPred x) {
      Expr l = x.getLeftExpr(), r = x.getRightExpr();
      String o = infix(x.getMixfix(), r, l, REL);
      if (o != null) s = latex(((List<?>) ((TupleExpr) l).getExprList()).get(0)) + " " + o + " " + latex(((List<?>) ((TupleExpr) l).getExprList()).get(1));
      else if (Boolean.TRUE.equals(x.getMixfix()) && r instanceof SetExpr se && se.getExprList() instanceof ZExprList el && el.size() == 1)
        s = latex(l) + " = " + latex(el.get(0));
      else s = latex(l) + " \\in " + latex(r);
    } else s = plain(p);
    return paren(par, s);
  }

  // Levels: 0 parallel/interleaving, 1 \intchoice, 2 \extchoice, 3 \circseq, 4 prefix/guard, 5 primary; f as in pred.
  private static String act(CircusAction a, int m, boolean f) {
    int q = a instanceof ParAction ? 0 : a instanceof IntChoiceAction ? 1 : a instanceof ExtChoiceAction ? 2 : a instanceof SeqAction ? 3
        : a instanceof PrefixingAction || a instanceof GuardedAction ? 4 : 5;
    boolean par = q < m || f && (a instanceof MuAction || a instanceof VarDeclCommand), g = f && !par;
    String s;
    if (a instanceof Joker j) s = j.getName();
    else if (a instanceof Action2 x && q < 4) {
      String o = a instanceof ParallelAction y ? " \\lpar " + latex(y.getLeftNameSet()) + " | " + latex(y.getChannelSet()) + " | " + latex(y.getRightNameSet()) + " \\rpar "
          : a instanceof InterleaveAction y ? (empty(y.getLeftNameSet()) && empty(y.getRightNameSet()) ? " \\interleave "
              : " \\linter " + latex(y.getLeftNameSet()) + " | " + latex(y.getRightNameSet()) + " \\rinter ")
          : q == 1 ? " \\intchoice " : q == 2 ? " \\extchoice " : " \\circseq ";
      s = act(x.getLeftAction(), q, true) + o + act(x.getRightAction(), q + 1, g);
    } else if (a instanceof PrefixingAction x) s = latex(x.getCommunication()) + " \\then " + act(x.getCircusAction(), 4, g);
    else if (a instanceof GuardedAction x) s = "(" + latex(x.getPred()) + ") \\circguard " + act(x.getCircusAction(), 4, g);
    else if (a instanceof HideAction x) s = act(x.getCircusAction(), 5, true) + " \\circhide " + latex(x.getChannelSet());
    else if (a instanceof MuAction x) s = "\\circmu " + latex(x.getName()) + " \\circspot " + latex(x.getCircusAction());
    else if (a instanceof VarDeclCommand x) s = "\\circvar " + latex(x.getDeclList()) + " \\circspot " + latex(x.getCircusAction());
    else if (a instanceof SkipAction) s = "\\Skip";
    else if (a instanceof StopAction) s = "\\Stop";
    else if (a instanceof ChaosAction) s = "\\Chaos";
    else if (a instanceof SchExprAction x) s = "\\lschexpract " + latex(x.getExpr()) + " \\rschexpract";
    else if (a instanceof CallAction x) s = latex(x.getName()) + (x.getExprList() instanceof ZExprList l && l.isEmpty() ? "" : "(" + latex(x.getExprList()) + ")");
    else if (a instanceof AssignmentCommand x) s = latex(x.getAssignmentPairs());
    else if (a instanceof IfGuardedCommand x)
      s = "\\circif " + x.getGuardedAction().stream().map(y -> latex(y.getPred()) + " \\circthen " + latex(y.getCircusAction())).collect(Collectors.joining(" \\circelse ")) + " \\circfi";
    else s = plain(a);
    return paren(par, s);
  }
  private static boolean empty(NameSet n) {
    return n instanceof CircusNameSet c && c.getExpr() instanceof SetExpr e && e.getExprList() instanceof ZExprList l && l.isEmpty();
  }

  // Levels: 0 parallel/interleaving, 1 \intchoice, 2 \extchoice, 3 \circseq, 4 primary.
  private static String proc(CircusProcess p, int m) {
    int q = p instanceof ParallelProcess || p instanceof InterleaveProcess ? 0 : p instanceof IntChoiceProcess ? 1
        : p instanceof ExtChoiceProcess ? 2 : p instanceof SeqProcess ? 3 : 4;
    String s;
    if (p instanceof Process2 x) {
      String o = p instanceof ParallelProcess y ? " \\lpar " + latex(y.getChannelSet()) + " \\rpar " : p instanceof InterleaveProcess ? " \\interleave "
          : q == 1 ? " \\intchoice " : q == 2 ? " \\extchoice " : " \\circseq ";
      s = proc(x.getLeftProcess(), q) + o + proc(x.getRightProcess(), q + 1);
    } else if (p instanceof HideProcess x) s = proc(x.getCircusProcess(), 4) + " \\circhide " + latex(x.getChannelSet());
    else if (p instanceof CallProcess x) s = latex(x.getName());
    else if (p instanceof BasicProcess x) s = "\\circbegin\n" + basic(x, false) + "\n\\circend";
    else s = plain(p);
    return paren(q < m, s);
  }
}
