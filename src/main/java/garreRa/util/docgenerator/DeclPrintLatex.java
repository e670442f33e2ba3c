package garreRa.util.docgenerator;

import garreRa.core.print.DeclPrint;

import net.sourceforge.czt.z.ast.ConstDecl;

public class DeclPrintLatex extends DeclPrint
{
	/**
	 *Initiate the of any objects of the class passing it a printer to send it
	 * the methods to expand it.
	 * @param printer
	 * */
	public DeclPrintLatex(DocumentGenerator printer)
	{
		super(printer);
	}

	/**
	   * Printa objetos ConstDecl.
	   *
	   * @param constDecl
	   * @return as linhas impressas
	   */
	  @Override
	  public Object visitConstDecl(ConstDecl constDecl)
	  {
		  // DeclName == Expr
		  String[] result = null;
		  System.out.println("ConstDEclLatex");
		  String strName = constDecl.getZName().getWord();

		  // Names starting with $$defaultSt print as Default.
		  if (strName.startsWith("$$defaultSt"))
		  		strName = "Default";

		  // The trailing LaTeX line break ends the name line, and each expression line below is
		  // indented with \t1.
		  strName += Space + "==" + Space + "\\\\";


		  String[] strExprs = (String[])constDecl.getExpr().accept(exprPrint());

		  // One slot for the name line plus one per expression line, so 3 expression lines give 4
		  // entries.
		  result = new String[strExprs.length + 1];

		  int index = 0;
		  result[index++] = strName;
		  for(int i = 0; i < strExprs.length; i++)
		  	  result[index++] = BRANCO + "\\t1 " + strExprs[i];

		  return result;
	  }
}
