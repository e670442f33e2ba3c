// CZT stand-in written for this project.
package net.sourceforge.czt.parser.circus;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.impl.ListTermImpl;
import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.parser.util.ParseException;
import net.sourceforge.czt.z.ast.*;
import net.sourceforge.czt.z.util.ZString;
import static net.sourceforge.czt.base.impl.TermImpl.mk;
import static net.sourceforge.czt.circus.impl.CircusAst.*;
import static net.sourceforge.czt.print.util.LatexPrinter.*;
import static net.sourceforge.czt.z.impl.ZAst.*;

/** Lexer and recursive-descent parser for LaTeX Circus/Z; the trees are those LatexPrinter prints back. */
final class LatexParser {
  private record Tok(String kind, String text, int line, int col, boolean nl, boolean brk) {}
  private static final Set<String> BOXES = Set.of("zed", "schema", "axdef", "circus", "circusaction"),
      LAYOUT = Set.of("\\,", "\\;", "\\:", "\\!", "\\ ", "\\quad", "\\qquad", "\\t", "\\also", "\\\\", "\\zbreak");
  private final List<Tok> toks = new ArrayList<>();
  private int p, furthestPos = -1;
  private ParseException furthest;
  private boolean nl, brk;

  // Only the contents of the Z/Circus boxes are read; a fragment is read as if inside a box.
  LatexParser(String s, boolean frag) throws ParseException {
    int n = s.length(), i = 0, line = 1, ls = 0;
    String open = null;
    while (i < n) {
      char c = s.charAt(i);
      int col = i - ls + 1, j = i + 1;
      if (c == '\n') { line++; ls = ++i; nl = true; continue; }
      if (c == '%') { while (i < n && s.charAt(i) != '\n') i++; continue; }
      if (!frag && open == null) {
        String env = s.startsWith("\\begin{", i) ? env(s, i + 7) : null;
        if (env != null && BOXES.contains(env)) { add("B", open = env, line, col); i += 8 + env.length(); }
        else i += c == '\\' && j < n && s.charAt(j) != '\n' ? 2 : 1;
        continue;
      }
      if (Character.isWhitespace(c) || c == '~') { i++; continue; }
      if (Character.isLetter(c) || s.startsWith("\\_", i)) {
        j = word(s, i);
        add("W", s.substring(i, j).replace("\\_", "_"), line, col);
      } else if (Character.isDigit(c)) {
        while (j < n && Character.isDigit(s.charAt(j))) j++;
        add("N", s.substring(i, j), line, col);
      } else if (c == '\\') {
        if (j < n && Character.isLetter(s.charAt(j))) while (j < n && Character.isLetter(s.charAt(j))) j++;
        else j++;
        String cmd = s.substring(i, Math.min(j, n));
        if (cmd.equals("\\t") && j < n && Character.isDigit(s.charAt(j))) j++;
        if (LAYOUT.contains(cmd)) {
          if (cmd.equals("\\\\") || cmd.equals("\\also")) nl = brk = true;
        } else if (cmd.equals("\\begin") || cmd.equals("\\end")) {
          String env = s.startsWith("{", j) ? env(s, j + 1) : null;
          boolean b = cmd.equals("\\begin");
          if (env == null || !BOXES.contains(env) || (b ? open != null : !env.equals(open)))
            throw new ParseException(open == null ? "unexpected " + cmd : "\\end{" + open + "} expected", line, col);
          add(b ? "B" : "E", env, line, col);
          open = b ? env : null;
          j += env.length() + 2;
        } else if (cmd.equals("\\Delta") || cmd.equals("\\Xi")) {
          while (j < n && s.charAt(j) == ' ') j++;
          int k = word(s, j);
          if (k == j) throw new ParseException("name expected after " + cmd, line, col);
          add("W", (cmd.equals("\\Xi") ? "\u039E" : "\u0394") + s.substring(j, k).replace("\\_", "_"), line, col);
          j = k;
        } else {
          if (cmd.equals("\\nat") && s.startsWith("_1", j)) { cmd += "_1"; j += 2; }
          String w = WORDS.get(cmd);
          add(w == null ? cmd : "W", w == null ? cmd : w, line, col);
        }
      } else {
        String t = s.startsWith("::=", i) ? "::=" : s.startsWith(":=", i) ? ":=" : s.startsWith("==", i) ? "==" : String.valueOf(c);
        if ("()[]{},;:|=<>+-*'?!./@&".indexOf(c) < 0) throw new ParseException("unexpected character " + c, line, col);
        add(t, t, line, col);
        j = i + t.length();
      }
      i = j;
    }
    if (open != null) throw new ParseException("\\end{" + open + "} expected", line, n - ls + 1);
    add("$", "end of text", line, n - ls + 1);
  }

  private static String env(String s, int i) {
    int e = s.indexOf('}', i);
    return e < 0 ? null : s.substring(i, e);
  }
  private static int word(String s, int i) {
    while (i < s.length()) {
      char d = s.charAt(i);
      if (Character.isLetterOrDigit(d) || d == '_') i++;
      else if (s.startsWith("\\_", i)) i += 2;
      else break;
    }
    return i;
  }
  private void add(String t, String s, int line, int col) {
    toks.add(new Tok(t, s, line, col, nl, brk));
    nl = brk = false;
  }

  // ---- token helpers
  private Tok tk(int k) { return toks.get(Math.min(p + k, toks.size() - 1)); }
  private boolean is(String t) { return tk(0).kind.equals(t); }
  private boolean is(int k, String... ts) { return Arrays.asList(ts).contains(tk(k).kind); }
  private boolean eat(String t) {
    if (!is(t)) return false;
    p++;
    return true;
  }
  private void expect(String t) throws ParseException { if (!eat(t)) throw err(t + " expected"); }
  private ParseException err(String m) {
    Tok k = tk(0);
    ParseException e = new ParseException(m + ", found " + (k.kind.equals("B") ? "\\begin{" + k.text + "}" : k.kind.equals("E") ? "\\end{" + k.text + "}" : k.text), k.line, k.col);
    if (p > furthestPos) { furthestPos = p; furthest = e; }
    return e;
  }
  private void spot() throws ParseException {
    if (!eat("\\circspot") && !eat("\\spot") && !eat("@")) throw err("\\circspot expected");
  }
  private interface Rule { Term get() throws ParseException; }
  // Runs a rule on the whole input; on failure reports the error found furthest into the text.
  private Term all(Rule r) throws ParseException {
    try {
      Term t = r.get();
      if (!is("$")) throw err("end of text expected");
      return t;
    } catch (ParseException e) {
      throw furthest != null ? furthest : e;
    }
  }

  // ---- node helpers
  private static ZName zn(String w, Object... strokes) { return mk(ZNameImpl.class, w, mk(ZStrokeListImpl.class, strokes)); }
  private static ZExprList el(Object... es) { return mk(ZExprListImpl.class, es); }
  private static RefExpr ref(ZName n) { return mk(RefExprImpl.class, n, el(), false, false); }
  private static RefExpr op(String sym) { return mk(RefExprImpl.class, zn(ZString.ARG_TOK + sym + ZString.ARG_TOK), el(), true, false); }
  private static Term list(Class<? extends Term> c, List<Object> l) { return mk(c, l.toArray()); }
  private static NameSet ns(Expr e) { return mk(CircusNameSetImpl.class, e); }
  private static ChannelSet cs(Expr e) { return mk(CircusChannelSetImpl.class, e); }
  private static AxPara schPara(ZName n, Expr e) {
    if (e instanceof SchExpr x && x.getZSchText().getPred() == null) e = mk(SchExprImpl.class, mk(ZSchTextImpl.class, x.getZSchText().getDeclList(), mk(TruePredImpl.class)));
    return mk(AxParaImpl.class, mk(ZNameListImpl.class), mk(ZSchTextImpl.class, mk(ZDeclListImpl.class, mk(ConstDeclImpl.class, n, e)), null), Box.SchBox);
  }

  // ---- entry points
  Spec spec() throws ParseException {
    // All paragraphs land in one section named Specification with no parents; a \begin{zsection}
    // header outside a box is skipped like any other text, so it names nothing here, unlike in
    // CZT's parser.
    return (Spec) all(() -> mk(SpecImpl.class, mk(ListTermImpl.class, mk(ZSectImpl.class, "Specification", paras()))));
  }
  Term fragment(String kind) throws ParseException {
    return all(() -> switch (kind) {
      case "PREDICATE" -> pred();
      case "EXPRESSION" -> expr();
      case "ACTION" -> action();
      case "PROCESS" -> process();
      case "EXPRLIST" -> is("$") ? el() : exprs();
      case "NAMELIST" -> names();
      case "NAME" -> name(true);
      case "DECLLIST" -> decls();
      case "DECLARATION" -> decl();
      case "NAMESET" -> ns(expr());
      case "CHANSET" -> cs(expr());
      case "COMMUN" -> comm();
      case "PARA" -> item();
      case "PARALIST" -> paras();
      case "RENAMELIST" -> renames();
      case "STROKE" -> stroke(true, true);
      default -> throw new ParseException("unknown fragment kind " + kind, 1, 1);
    });
  }

  // ---- paragraphs
  private boolean skipBox() {
    boolean b = is("E") || is("B") && !tk(0).text.equals("schema") && !tk(0).text.equals("axdef");
    if (b) p++;
    return b;
  }
  private ZParaList paras() throws ParseException {
    List<Object> l = new ArrayList<>();
    while (!is("$")) if (!skipBox()) l.add(item());
    return (ZParaList) list(ZParaListImpl.class, l);
  }
  private Para item() throws ParseException {
    if (eat("[")) {
      ZNameList l = names();
      expect("]");
      return mk(GivenParaImpl.class, l);
    }
    if (eat("\\vdash")) {
      expect("?");
      return mk(ConjParaImpl.class, mk(ZNameListImpl.class), pred());
    }
    if (eat("\\circchannel")) {
      List<Object> l = new ArrayList<>();
      do { ZNameList ns = names(); l.add(mk(ChannelDeclImpl.class, ns, eat(":") ? expr() : null)); } while (eat(";"));
      return mk(ChannelParaImpl.class, list(ZDeclListImpl.class, l));
    }
    if (eat("\\circchannelset")) {
      ZName n = word();
      expect("==");
      return mk(ChannelSetParaImpl.class, n, mk(ZNameListImpl.class), cs(expr()));
    }
    if (eat("\\circnameset")) {
      ZName n = word();
      expect("==");
      return mk(NameSetParaImpl.class, n, ns(expr()));
    }
    if (eat("\\circprocess")) {
      ZName n = word();
      expect("\\circdef");
      return mk(ProcessParaImpl.class, n, mk(ZNameListImpl.class), process());
    }
    String box = is("B") ? tk(0).text : "";
    if (box.equals("schema") || box.equals("axdef")) {
      boolean sch = box.equals("schema");
      p++;
      ZName n = null;
      if (sch) { expect("{"); n = word(); expect("}"); }
      ZDeclList d = decls();
      Pred q = eat("\\where") ? pred() : sch ? mk(TruePredImpl.class) : null;
      expect("E");
      return sch ? schPara(n, mk(SchExprImpl.class, mk(ZSchTextImpl.class, d, q)))
          : mk(AxParaImpl.class, mk(ZNameListImpl.class), mk(ZSchTextImpl.class, d, q), Box.AxBox);
    }
    if (is("W")) {
      ZName n = word();
      if (eat("==")) return mk(AxParaImpl.class, mk(ZNameListImpl.class), mk(ZSchTextImpl.class, mk(ZDeclListImpl.class, mk(ConstDeclImpl.class, n, expr())), null), Box.OmitBox);
      if (eat("\\defs")) return schPara(n, expr());
      if (eat("\\circdef")) return mk(ActionParaImpl.class, n, action());
      if (eat("::=")) {
        List<Object> fs = new ArrayList<>();
        for (;;) {
          List<Object> bs = new ArrayList<>();
          do {
            ZName b = word();
            Expr e = null;
            if (eat("\\ldata")) { e = expr(); expect("\\rdata"); }
            bs.add(mk(BranchImpl.class, b, e));
          } while (eat("|"));
          fs.add(mk(FreetypeImpl.class, n, list(ZBranchListImpl.class, bs)));
          if (!eat("&")) break;
          n = word();
          expect("::=");
        }
        return mk(FreeParaImpl.class, list(ZFreetypeListImpl.class, fs));
      }
      p--;
    }
    throw err("paragraph expected");
  }
  private BasicProcess basic() throws ParseException {
    List<Object> l = new ArrayList<>();
    ZName st = null;
    while (!eat("\\circend")) {
      if (skipBox()) continue;
      if (eat("\\circstate")) {
        st = word();
        if (eat("==") || eat("\\defs")) l.add(schPara(st, expr()));
      } else if (is("\\circspot") || is("@")) {
        p++;
        l.add(mk(ActionParaImpl.class, zn(MAIN), action()));
      } else l.add(item());
    }
    return mk(BasicProcessImpl.class, list(ZParaListImpl.class, l), st);
  }

  // ---- names and declarations
  private ZName word() throws ParseException {
    if (!is("W")) throw err("name expected");
    return zn(toks.get(p++).text);
  }
  private Stroke stroke(boolean io, boolean must) throws ParseException {
    Class<? extends Term> c = eat("'") ? NextStrokeImpl.class : io && eat("?") ? InStrokeImpl.class : io && eat("!") ? OutStrokeImpl.class : null;
    if (c == null && must) throw err("stroke expected");
    return c == null ? null : (Stroke) mk(c);
  }
  private ZName name(boolean io) throws ParseException {
    ZName n = word();
    for (Stroke k; (k = stroke(io, false)) != null; ) n.getZStrokeList().add(k);
    return n;
  }
  private ZNameList names() throws ParseException {
    List<Object> l = new ArrayList<>();
    do l.add(name(true)); while (eat(","));
    return (ZNameList) list(ZNameListImpl.class, l);
  }
  private ZRenameList renames() throws ParseException {
    List<Object> l = new ArrayList<>();
    do { ZName a = name(true); expect("/"); l.add(mk(NewOldPairImpl.class, a, name(true))); } while (eat(","));
    return (ZRenameList) list(ZRenameListImpl.class, l);
  }
  private ZDeclList decls() throws ParseException {
    List<Object> l = new ArrayList<>();
    do l.add(decl()); while (eat(";") || tk(0).nl && is("W"));
    return (ZDeclList) list(ZDeclListImpl.class, l);
  }
  private Decl decl() throws ParseException {
    int s = p;
    if (is("W")) {
      ZNameList l = names();
      if (eat(":")) return mk(VarDeclImpl.class, l, expr());
      p = s;
    }
    return mk(InclDeclImpl.class, expr());
  }

  // ---- predicates (lowest first: \\-conjunction, \iff, \implies, \lor, \land, \lnot, atoms)
  private boolean itemStart() { return is("W") && is(1, "==", "::=", "\\defs", "\\circdef"); }
  private boolean predStart() {
    return !itemStart() && is(0, "W", "N", "(", "\\{", "\\lnot", "\\forall", "\\exists", "\\lchanset");
  }
  private Pred pred() throws ParseException {
    Pred a = iff();
    while (tk(0).brk && predStart()) a = mk(AndPredImpl.class, a, iff(), And.NL);
    return a;
  }
  private Pred iff() throws ParseException {
    Pred a = imp();
    while (eat("\\iff")) a = mk(IffPredImpl.class, a, imp());
    return a;
  }
  private Pred imp() throws ParseException {
    Pred a = or();
    return eat("\\implies") ? mk(ImpliesPredImpl.class, a, imp()) : a;
  }
  private Pred or() throws ParseException {
    Pred a = and();
    while (eat("\\lor")) a = mk(OrPredImpl.class, a, and());
    return a;
  }
  private Pred and() throws ParseException {
    Pred a = neg();
    while (eat("\\land")) a = mk(AndPredImpl.class, a, neg(), And.Wedge);
    return a;
  }
  private Pred neg() throws ParseException {
    if (eat("\\lnot")) return mk(NegPredImpl.class, neg());
    boolean all = is("\\forall");
    if (all || is("\\exists")) {
      p++;
      ZDeclList d = decls();
      Pred r = eat("|") ? pred() : null;
      spot();
      Class<? extends Pred> c = all ? ForallPredImpl.class : ExistsPredImpl.class;
      return mk(c, mk(ZSchTextImpl.class, d, r), pred());
    }
    if (is("W") && (tk(0).text.equals("true") || tk(0).text.equals("false"))) {
      Class<? extends Pred> c = toks.get(p++).text.equals("true") ? TruePredImpl.class : FalsePredImpl.class;
      return mk(c);
    }
    if (is("(")) {
      int s = p;
      try { return rel(); } catch (ParseException e) { p = s + 1; }
      Pred q = pred();
      expect(")");
      return q;
    }
    return rel();
  }
  private Pred rel() throws ParseException {
    Expr a = expr();
    if (eat("=")) return mk(MemPredImpl.class, a, mk(SetExprImpl.class, el(expr())), true);
    if (eat("\\in")) return mk(MemPredImpl.class, a, expr(), false);
    String r = REL.get(tk(0).kind);
    if (r == null) return mk(ExprPredImpl.class, a);
    p++;
    return mk(MemPredImpl.class, mk(TupleExprImpl.class, el(a, expr())), op(r), true);
  }

  // ---- expressions (lowest first: \cross, \cup \setminus + -, \cap *, \power, application, selection, primary)
  private ZExprList exprs() throws ParseException {
    List<Object> l = new ArrayList<>();
    do l.add(expr()); while (eat(","));
    return (ZExprList) list(ZExprListImpl.class, l);
  }
  private Expr expr() throws ParseException {
    Expr e = infix(FUN1);
    if (!is("\\cross")) return e;
    List<Object> l = new ArrayList<>(List.of(e));
    while (eat("\\cross")) l.add(infix(FUN1));
    return mk(ProdExprImpl.class, list(ZExprListImpl.class, l));
  }
  private Expr infix(Map<String, String> ops) throws ParseException {
    Expr e = ops == FUN1 ? infix(FUN2) : power();
    for (String o; (o = ops.get(tk(0).kind)) != null; ) {
      p++;
      e = mk(ApplExprImpl.class, op(o), mk(TupleExprImpl.class, el(e, ops == FUN1 ? infix(FUN2) : power())), true);
    }
    return e;
  }
  private Expr power() throws ParseException {
    if (eat("\\power")) return mk(PowerExprImpl.class, power());
    Expr e = select();
    while (!tk(0).nl && !itemStart() && is(0, "W", "N", "(", "\\{", "\\lchanset")) e = mk(ApplExprImpl.class, e, select(), false);
    return e;
  }
  private Expr select() throws ParseException {
    Expr e = primary(true);
    while (eat(".")) e = mk(BindSelExprImpl.class, e, name(true));
    return e;
  }
  private Expr primary(boolean io) throws ParseException {
    Tok k = tk(0);
    switch (k.kind) {
      case "W": return ref(name(io));
      case "N":
        // Numerals of more than nine digits are rejected and the value is kept as an Integer,
        // whereas CZT's ZNumeral holds a BigInteger.
        if (k.text.length() > 9) throw err("number too large");
        p++;
        return mk(NumExprImpl.class, mk(ZNumeralImpl.class, Integer.valueOf(k.text)));
      case "(": {
        p++;
        ZExprList l = exprs();
        expect(")");
        Expr e = l.size() == 1 ? l.get(0) : mk(TupleExprImpl.class, l);
        while (eat("'")) e = mk(DecorExprImpl.class, e, mk(NextStrokeImpl.class));
        return e;
      }
      case "\\{": {
        p++;
        ZExprList l = is("\\}") ? el() : exprs();
        expect("\\}");
        return mk(SetExprImpl.class, l);
      }
      case "[": {
        p++;
        ZDeclList d = decls();
        Pred q = eat("|") ? pred() : null;
        expect("]");
        return mk(SchExprImpl.class, mk(ZSchTextImpl.class, d, q));
      }
      case "\\lchanset": {
        p++;
        List<Object> l = new ArrayList<>();
        if (!is("\\rchanset")) do l.add(mk(CommunicationImpl.class, ref(word()), mk(ListTermImpl.class), CommPattern.Synch)); while (eat(","));
        expect("\\rchanset");
        return mk(BasicChannelSetExprImpl.class, list(ListTermImpl.class, l));
      }
      default: throw err("expression expected");
    }
  }

  // ---- actions (lowest first: parallel/interleaving, \intchoice, \extchoice, \circseq, prefix/guard, hiding)
  private CircusAction action() throws ParseException {
    CircusAction a = a1();
    for (;;) {
      if (eat("\\lpar")) {
        Expr n1 = expr();
        expect("|");
        Expr c = expr();
        expect("|");
        Expr n2 = expr();
        expect("\\rpar");
        a = mk(ParallelActionImpl.class, a, a1(), ns(n1), cs(c), ns(n2));
      } else if (eat("\\linter")) {
        Expr n1 = expr();
        expect("|");
        Expr n2 = expr();
        expect("\\rinter");
        a = mk(InterleaveActionImpl.class, a, a1(), ns(n1), ns(n2));
      } else if (eat("\\interleave")) {
        a = mk(InterleaveActionImpl.class, a, a1(), ns(mk(SetExprImpl.class, el())), ns(mk(SetExprImpl.class, el())));
      } else return a;
    }
  }
  private CircusAction a1() throws ParseException {
    CircusAction a = a2();
    while (eat("\\intchoice")) a = mk(IntChoiceActionImpl.class, a, a2());
    return a;
  }
  private CircusAction a2() throws ParseException {
    CircusAction a = a3();
    while (eat("\\extchoice")) a = mk(ExtChoiceActionImpl.class, a, a3());
    return a;
  }
  private CircusAction a3() throws ParseException {
    CircusAction a = a4();
    while (eat("\\circseq")) a = mk(SeqActionImpl.class, a, a4());
    return a;
  }
  private CircusAction a4() throws ParseException {
    if (eat("\\circmu")) {
      ZName x = word();
      spot();
      return mk(MuActionImpl.class, action(), x);
    }
    if (eat("\\circvar")) {
      ZDeclList d = decls();
      spot();
      return mk(VarDeclCommandImpl.class, d, action());
    }
    if (is("W") && is(1, "?", "!", ".", "\\then")) {
      Communication c = comm();
      expect("\\then");
      return mk(PrefixingActionImpl.class, c, a4());
    }
    if (is("(")) {
      int s = p++;
      try {
        Pred g = pred();
        expect(")");
        expect("\\circguard");
        return mk(GuardedActionImpl.class, a4(), g);
      } catch (ParseException e) { p = s; }
    }
    CircusAction a = a5();
    while (eat("\\circhide")) a = mk(HideActionImpl.class, a, cs(expr()));
    return a;
  }
  private CircusAction a5() throws ParseException {
    switch (tk(0).kind) {
      case "\\Skip": p++; return mk(SkipActionImpl.class);
      case "\\Stop": p++; return mk(StopActionImpl.class);
      case "\\Chaos": p++; return mk(ChaosActionImpl.class);
      case "(": {
        p++;
        CircusAction a = action();
        expect(")");
        return a;
      }
      case "\\lschexpract": {
        p++;
        Expr e = expr();
        expect("\\rschexpract");
        return mk(SchExprActionImpl.class, e);
      }
      case "\\circif": {
        p++;
        List<Object> l = new ArrayList<>();
        do {
          Pred g = pred();
          expect("\\circthen");
          l.add(mk(GuardedActionImpl.class, action(), g));
        } while (eat("\\circelse"));
        expect("\\circfi");
        return mk(IfGuardedCommandImpl.class, list(ListTermImpl.class, l));
      }
      case "W": {
        if (is(1, ",", ":=", "'")) {
          ZNameList l = names();
          expect(":=");
          return mk(AssignmentCommandImpl.class, mk(AssignmentPairsImpl.class, l, exprs()));
        }
        ZName n = word();
        ZExprList args = el();
        if (eat("(")) { args = exprs(); expect(")"); }
        return mk(CallActionImpl.class, n, args);
      }
      default: throw err("action expected");
    }
  }
  private Communication comm() throws ParseException {
    ZName c = word();
    List<Object> l = new ArrayList<>();
    int in = 0, out = 0;
    for (;;) {
      if (eat("?")) { in++; l.add(mk(InputFieldImpl.class, name(false))); }
      else if (eat("!")) { out++; l.add(mk(OutputFieldImpl.class, primary(false))); }
      else if (eat(".")) l.add(mk(DotFieldImpl.class, primary(false)));
      else break;
    }
    CommPattern k = l.isEmpty() ? CommPattern.Synch : in == l.size() ? CommPattern.Input : out == l.size() ? CommPattern.Output : CommPattern.Mixed;
    return mk(CommunicationImpl.class, ref(c), list(ListTermImpl.class, l), k);
  }

  // ---- processes (lowest first: parallel/interleaving, \intchoice, \extchoice, \circseq, hiding)
  private CircusProcess process() throws ParseException {
    CircusProcess a = p1();
    for (;;) {
      if (eat("\\lpar")) {
        Expr c = expr();
        expect("\\rpar");
        a = mk(ParallelProcessImpl.class, a, p1(), cs(c));
      } else if (eat("\\interleave")) a = mk(InterleaveProcessImpl.class, a, p1());
      else return a;
    }
  }
  private CircusProcess p1() throws ParseException {
    CircusProcess a = p2();
    while (eat("\\intchoice")) a = mk(IntChoiceProcessImpl.class, a, p2());
    return a;
  }
  private CircusProcess p2() throws ParseException {
    CircusProcess a = p3();
    while (eat("\\extchoice")) a = mk(ExtChoiceProcessImpl.class, a, p3());
    return a;
  }
  private CircusProcess p3() throws ParseException {
    CircusProcess a = p4();
    while (eat("\\circseq")) a = mk(SeqProcessImpl.class, a, p4());
    return a;
  }
  private CircusProcess p4() throws ParseException {
    CircusProcess a;
    if (eat("\\circbegin")) a = basic();
    else if (eat("(")) {
      a = process();
      expect(")");
    } else if (is("W")) a = mk(CallProcessImpl.class, word());
    else throw err("process expected");
    while (eat("\\circhide")) a = mk(HideProcessImpl.class, a, cs(expr()));
    return a;
  }
}
