package garreRa.util;

public enum CodigoParametro
{
	/*
	 * Para uma atualização dessa enumeração, observar o modo de geração de código
	 * em RuleCleaner.addCodigosErros(),
	 * em ArquivoMsgAjudas.getCodigoErroFormatado(java.lang.String)
	 * e os métodos de RulesMatcher
	 * bMatchNameList e bMatchDeclList nao estão sendo usados atualmente
	 * */

	PREDICATE, EXPRESSION, ACTION, PROCESS,
	/**
	 * Renaming or reordering any constant must be checked against the code generation named above.
	 */
	EXPRLIST, STROKE, RENAMELIST, DECLLIST,
	NAMELIST, NAME, DECLARATION, NAMESET,
	CHANSET,COMMUN,PARA, PARALIST
}
