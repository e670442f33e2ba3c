/*
 * Both find methods are static. The public one rejects decorated names and delegates to the one
 * that takes a word. That method builds an ordered list of paragraph lists and returns the
 * definition from the first paragraph whose name matches, so an earlier scope shadows a later one.
 * A basic process that contains the occurrence is searched a second time among all processes,
 * which does not change the result.
 */
package garreRa.core.crules.utils;

import garreRa.core.finder.BasicProcessFinder;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circus.ast.ActionPara;
import net.sourceforge.czt.circus.ast.BasicProcess;
import net.sourceforge.czt.circus.ast.ChannelSetPara;
import net.sourceforge.czt.circus.ast.NameSetPara;
import net.sourceforge.czt.circus.ast.ProcessPara;
import net.sourceforge.czt.z.ast.AxPara;
import net.sourceforge.czt.z.ast.ConstDecl;
import net.sourceforge.czt.z.ast.Decl;
import net.sourceforge.czt.z.ast.Name;
import net.sourceforge.czt.z.ast.Para;
import net.sourceforge.czt.z.ast.Sect;
import net.sourceforge.czt.z.ast.Spec;
import net.sourceforge.czt.z.ast.ZName;
import net.sourceforge.czt.z.ast.ZParaList;
import net.sourceforge.czt.z.ast.ZSect;

/**
 * Finds the definition of a name in a specification: the channel set of a channel-set paragraph,
 * the name set of a name-set paragraph, the action of an action paragraph, the process of a process
 * paragraph, or the expression of a schema or abbreviation (name == expression). The paragraphs of
 * the basic process that contains the occurrence come first, then the global ones, then those of
 * the other processes.
 */
public final class DefinitionFromATermGetter {

	private DefinitionFromATermGetter() {
	}

	/** Returns null when there is no definition; a decorated name has none. */
	public static Term find(ZName name, Term ocorrencia, Spec ast) {
		// A name with any stroke, such as x' or x?, gets null without any search.
		return name.getZStrokeList().isEmpty() ? find(name.getWord(), ocorrencia, ast) : null;
	}

	/** ocorrencia may be null or a term outside ast. */
	static Term find(String palavra, Term ocorrencia, Spec ast) {
		// The order in which BasicProcessFinder lists the processes decides which one wins when
		// several define the same word.
		List<BasicProcess> processos = BasicProcessFinder.listar(ast);
		List<ZParaList> escopos = new ArrayList<ZParaList>();
		for (BasicProcess processo : processos) {
			// With ocorrencia null, or outside ast, this loop adds nothing and the search starts
			// with the global paragraphs.
			if (ocorrencia != null && contem(processo, ocorrencia)) {
				escopos.add(processo.getZParaList());
			}
		}
		// Only ZSect sections contribute global paragraphs; other kinds of section are skipped.
		for (Sect secao : ast.getSect()) {
			if (secao instanceof ZSect) {
				escopos.add(((ZSect) secao).getZParaList());
			}
		}
		for (BasicProcess processo : processos) {
			escopos.add(processo.getZParaList());
		}
		for (ZParaList paragrafos : escopos) {
			for (Para paragrafo : paragrafos) {
				Term result = definicao(paragrafo, palavra);
				if (result != null) {
					return result;
				}
			}
		}
		return null;
	}

	private static Term definicao(Para paragrafo, String palavra) {
		Name nome = null;
		Term definicao = null;
		// An AxPara can declare several names, and the first ConstDecl with the word wins;
		// VarDecls are never taken as definitions.
		if (paragrafo instanceof AxPara) {
			for (Decl decl : ((AxPara) paragrafo).getZSchText().getZDeclList()) {
				if (decl instanceof ConstDecl && mesmoNome(((ConstDecl) decl).getName(), palavra)) {
					return ((ConstDecl) decl).getExpr();
				}
			}
		} else if (paragrafo instanceof ChannelSetPara) {
			nome = ((ChannelSetPara) paragrafo).getName();
			definicao = ((ChannelSetPara) paragrafo).getChannelSet();
		} else if (paragrafo instanceof NameSetPara) {
			nome = ((NameSetPara) paragrafo).getName();
			definicao = ((NameSetPara) paragrafo).getNameSet();
		} else if (paragrafo instanceof ActionPara) {
			nome = ((ActionPara) paragrafo).getName();
			definicao = ((ActionPara) paragrafo).getCircusAction();
		} else if (paragrafo instanceof ProcessPara) {
			nome = ((ProcessPara) paragrafo).getName();
			definicao = ((ProcessPara) paragrafo).getCircusProcess();
		}
		// A paragraph of any other kind leaves nome null, and mesmoNome returns false for null, so
		// it never matches.
		return mesmoNome(nome, palavra) ? definicao : null;
	}

	private static boolean mesmoNome(Name nome, String palavra) {
		// Only plain ZNames match, and only by word; strokes on the declared name are not
		// compared.
		return nome instanceof ZName && ((ZName) nome).getWord().equals(palavra);
	}

	/** Whether alvo itself (by identity) is inside termo. */
	private static boolean contem(Term termo, Term alvo) {
		// This is an identity test, so a structurally equal term elsewhere does not count.
		if (termo == alvo) {
			return true;
		}
		for (Object filho : termo.getChildren()) {
			if (filho instanceof Term && contem((Term) filho, alvo)) {
				return true;
			}
		}
		return false;
	}
}
