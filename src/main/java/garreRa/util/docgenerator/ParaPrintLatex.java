/*
 * Renders Circus and Z paragraphs as LaTeX, each visit method returning a String array of output
 * lines, most of them prefixed with BRANCO. Nested parts are rendered by the sub-printers reached
 * through declPrint(), exprPrint(), predPrint(), processPrint(), actionPrint() and namePrint().
 * Usually only the first line those return is kept. Process and action bodies are the exception:
 * they are emitted line by line, each indented with "\t1 ", under a header line. Each visit method
 * also prints a trace line to standard output.
 */
package garreRa.util.docgenerator;

import garreRa.core.print.ParaPrint;

import java.util.List;

import net.sourceforge.czt.circus.ast.ActionPara;
import net.sourceforge.czt.circus.ast.ChannelDecl;
import net.sourceforge.czt.circus.ast.ChannelPara;
import net.sourceforge.czt.circus.ast.ChannelSet;
import net.sourceforge.czt.circus.ast.ChannelSetPara;
import net.sourceforge.czt.circus.ast.CircusAction;
import net.sourceforge.czt.circus.ast.CircusProcess;
import net.sourceforge.czt.circus.ast.NameSet;
import net.sourceforge.czt.circus.ast.NameSetPara;
import net.sourceforge.czt.circus.ast.ProcessPara;
import net.sourceforge.czt.circus.ast.TransformerPara;
import net.sourceforge.czt.z.ast.ConjPara;
import net.sourceforge.czt.z.ast.Decl;
import net.sourceforge.czt.z.ast.FreePara;
import net.sourceforge.czt.z.ast.Freetype;
import net.sourceforge.czt.z.ast.GivenPara;
import net.sourceforge.czt.z.ast.Name;
import net.sourceforge.czt.z.ast.Pred;
import net.sourceforge.czt.z.ast.ZDeclList;
import net.sourceforge.czt.z.ast.ZName;
import net.sourceforge.czt.z.ast.ZNameList;
import net.sourceforge.czt.z.util.ZString;

public class ParaPrintLatex extends ParaPrint
{
	 public ParaPrintLatex(DocumentGenerator printer)
	 {
		 super(printer);
	 }

	 @Override
	public Object visitChannelPara(ChannelPara term) {
		 System.out.println("Channel PAra");
	  	String[] result = null;
	  	ZDeclList chanDecls;
			  result = new String[1];
			  chanDecls = term.getZDeclList();
			 String strDecls = "";

			  int size = chanDecls.size();
			  int counter = 0;
			  boolean isChannelFromDecl = false;
			  // Declarations are joined with "; " placed after every one but the last, so three
			  // declarations give "a; b; c".
			  for (Decl decl : chanDecls)
			  {
					// a single declaration without channel names is printed
					// as a channelfrom

				  if ( chanDecls.size() == 1 ) {
					  // The channelfrom check applies only when the list holds exactly one
					  // declaration, cast to ChannelDecl, whose channel name list is empty.
					  ChannelDecl chandecl = (ChannelDecl) decl;
					  if ( chandecl.getZChannelNameList().size() == 0 )
					     isChannelFromDecl = true;
				  }
					strDecls += ((String[])decl.accept(declPrint())) [0];
				 	if(counter < size - 1)
				 		strDecls += "; ";
					counter++;
				}
			  if (! isChannelFromDecl) {
				  result[0] = BRANCO + "\\circchannel\\ " + strDecls;
			  }
			  else {
				  result[0] = BRANCO + "\\circchannelfrom\\ " + strDecls;
			  }

	      return result;
	 }


	 @Override
	public Object visitChannelSetPara(ChannelSetPara term) {
		 System.out.println("ChannelSetPara");
		 ZName name = (ZName)term.getName();
		 ChannelSet chanSet = term.getChannelSet();
		 String strName = name.getWord();
		 String strChanSet = ((String[])chanSet.accept(exprPrint()))[0];
		 ZNameList genericParams = (ZNameList)term.getGenFormals();

		 String[] result = null;

		 // Output is built only when getUnicoded() is false; otherwise result stays null and null
		 // is returned.
		 if(!getUnicoded())
		 {
			result = new String [1];
		 	result[0] = BRANCO + "\\circchannelset\\ ";

		 	// Generic formals are written as a bracketed list separated by Space, COMMA, Space,
		 	// followed by Space and the set name, then the method returns early.
		 	if(!genericParams.isEmpty())
		 	{
		 		boolean first = true;
		 		result[0] += "[";
		 		for(Name nome : genericParams)
		 		{
		 			ZName nombre = (ZName)nome;
		 			if(first)
		 				first = false;
		 			else
		 				result[0] += Space + ZString.COMMA + Space;
		 			result[0] += nombre.getWord();
		 		}
		 		result[0] += "]";

		 		result[0] += Space + strName + " == " + strChanSet;
			 	return result;
		 	}

		 	// Without generic formals the name follows "\circchannelset\ " directly, with no extra
		 	// Space.
		 	result[0] +=  strName + " == " + strChanSet;
		 }
		 return result;
	}

	/*Object para processos*/
	@Override
	 public Object visitProcessPara(ProcessPara term)
	 {
		 String[] result = null;
		 System.out.println("ProcessPara");
		 List<Name> genParams = (ZNameList) term.getGenFormals();
		 CircusProcess circProc = term.getCircusProcess();

		 String strName = ((String[])term.getName().accept(namePrint()))[0];
		 String[] strProc = (String[])circProc.accept(processPrint());
		 String strGenParams = "";

		 int size = genParams.size();
		 int counter = 0;
		 // strGenParams stays empty when there are no formals; otherwise "[" opens at the first,
		 // "," separates and "]" closes after the last, so X and Y give "[X,Y]".
		 for (Name param : genParams)
		 {
			ZName nomeParam = (ZName) param;
			if(counter == 0)
				strGenParams = "[";
			strGenParams += nomeParam.getWord();
			if (counter < size - 1)
		 		strGenParams += ",";
			else if(counter == size - 1)
		 		strGenParams += "]";
			counter++;
		}

		// concatenar strName . strDecl
		int index = 0;
		result = new String[strProc.length + 1];
		// The header ends with the LaTeX line break "\\", and the result holds one more entry than
		// the process body.
		result[index++] = BRANCO + "\\circprocess\\" + Space + strGenParams + Space + strName + " \\circdef \\\\";
		for(int i = 0; i < strProc.length; i++)
			result[index++] = BRANCO + "\\t1 " + strProc[i];

	     return result;
	}

	 @Override
	public Object visitNameSetPara(NameSetPara term) {
	  	String[] result = new String[1];
	  	System.out.println("NameSet");

	      ZName name = (ZName)term.getName();
	      NameSet ns = term.getNameSet();

	      String strName = name.getWord();
	      String strNS = ((String[])ns.accept(exprPrint()))[0];
	      result[0] = BRANCO + strName + " == " + strNS;

	      return result;
	}

	@Override
	public Object visitGivenPara(GivenPara givenPara) {
		String[] result = null;
		result = new String[1];
		System.out.println("GivenPAra");
		List<Name> Names = givenPara.getZNameList();
		int counter = 0;
		int size = Names.size();
		String strDecl = "";

		// Names are joined with "," and wrapped in brackets, so A and B give "[A,B]", and an empty
		// list gives "[]".
		for(Name name : Names)
		{
			ZName nombre = (ZName) name;
			strDecl += nombre.getWord();

			if(counter < size - 1)
		 		strDecl +=  ",";
			counter++;
		}

		result[0] = BRANCO + "[" + strDecl + "]";
		return result;
	}

	@Override
	public Object visitFreePara(FreePara freePara) {
		String[] result = null;
		System.out.println("FreePara");
		List<Freetype> freetypes = freePara.getFreetypeList();
		String strFT = "";

		int size = freetypes.size();
		int counter = 0;

		for(Freetype freetype : freetypes)
		{
			// Each free type is rendered by this same printer and only its first line kept; types
			// are joined with Space, AMP, Space.
			strFT += ((String[])freetype.accept(this))[0];

			if(counter < size - 1)
		 		strFT += Space + ZString.AMP + Space;
			counter++;

		}

		result = new String[1];
		result[0] = BRANCO + strFT;
		return result;
	}

	@Override
	public Object visitConjPara(ConjPara conjPara) {
		String[] result = new String[1];
		System.out.println("ConjPara");
		Pred pred = conjPara.getPred();
		List<Name> genParams = conjPara.getZNameList();

		String strPred = ((String[])pred.accept(predPrint()))[0];
		String strGP = "";
		int size, counter;
		// The null check covers a paragraph without a generic name list; strGP then stays empty
		// and the line starts with Space before "\vdash".
		if(genParams != null && genParams.size() != 0)
		{
			size = genParams.size();
			counter = 0;

			for(Name name : genParams)
			{
				ZName nombre = (ZName) name;
				if(counter == 0)
					strGP = "[";
				strGP += nombre.getWord();
				if(counter < size - 1)
			 		strGP += ",";
				else if(counter == size - 1)
			 		strGP += "]";
				counter++;
			}
		}

		result[0] = BRANCO + strGP + Space + "\\vdash" + Space +  strPred;
		return result;
	}

	@Override
	public Object visitTransformerPara(TransformerPara trans) {
		System.out.println("TransformerPara");
		// The predicate printer's lines are returned as they are, without a BRANCO prefix.
		return (String[])trans.getTransformerPred().accept(predPrint());
	}


	@Override
	public Object visitActionPara(ActionPara term)
	{
		 System.out.println("ActionPara");
		String[] result = null;
		ZName actionName = (ZName)term.getName();
		CircusAction action = term.getCircusAction();
		String strName = actionName.getWord();
		// Internal names starting with "$$mainAction" are shown as "Main Action", and those
		// starting with "$$defaultSt" become a single Space.
		if(strName.startsWith("$$mainAction"))
			strName = "Main Action";
		else if(strName.startsWith("$$defaultSt"))
			strName = Space;
		// concatenar strName . strDecl
		String[] strAct = (String[])action.accept(actionPrint());

	 	result = new String[strAct.length + 1];
	 	int index = 0;
        // This header carries no BRANCO prefix, unlike the body lines below it, which are each
        // indented with "\t1 ".
        result[index++] = strName + " \\circdef ";
        for(int i = 0; i < strAct.length; i++)
        	result[index++] = BRANCO + "\\t1 " + strAct[i];

	     return result;
	}

}
