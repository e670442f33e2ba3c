package garreRa.util;

/**
 * Código de tipo da opção. */
public enum OPTipos
{
  /**
   * O tipo da opção é checada como verdadeira.*/
	OP_CHECADA_TRUE,
	/**
   * O tipo da opção é chencada como falsa.*/
	OP_CHECADA_FALSE,
	/**
   * O tipo da opção é checada como não reconhecida.*/
	OP_CHECADA_NRECONHECIDA,
	/**
   * A opção não é checada..*/
	OP_NCHECADA,
	/**
	 * Usado no HolEngine como prova manual  */
	OP_MANUAL_PROOF_TRUE,
	/**
	 * Usado no HolEngine como prova manual  */
	OP_MANUAL_PROOF_FALSE
}
