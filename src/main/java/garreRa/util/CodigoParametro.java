package garreRa.util;

public enum CodigoParametro
{
	/*
	 * Para uma atualiza√ß√£o dessa enumera√ß√£o, observar o modo de gera√ß√£o de c√≥digo
	 * em RuleCleaner.addCodigosErros(),
	 * em ArquivoMsgAjudas.getCodigoErroFormatado(java.lang.String)
	 * e os m√©todos de RulesMatcher
	 * bMatchNameList e bMatchDeclList nao est√£o sendo usados atualmente
	 * */

	PREDICATE, EXPRESSION, ACTION, PROCESS,
	/**
	 * Renaming or reordering any constant must be checked against the code generation named above.
	 */
	EXPRLIST, STROKE, RENAMELIST, DECLLIST,
	NAMELIST, NAME, DECLARATION, NAMESET,
	CHANSET,COMMUN,PARA, PARALIST
}
