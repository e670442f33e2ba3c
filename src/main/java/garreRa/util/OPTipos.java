package garreRa.util;

/**
 * C√≥digo de tipo da op√ß√£o. */
public enum OPTipos
{
  /**
   * O tipo da op√ß√£o √© checada como verdadeira.*/
	OP_CHECADA_TRUE,
	/**
   * O tipo da op√ß√£o √© chencada como falsa.*/
	OP_CHECADA_FALSE,
	/**
   * O tipo da op√ß√£o √© checada como n√£o reconhecida.*/
	OP_CHECADA_NRECONHECIDA,
	/**
   * A op√ß√£o n√£o √© checada..*/
	OP_NCHECADA,
	/**
	 * Usado no HolEngine como prova manual  */
	OP_MANUAL_PROOF_TRUE,
	/**
	 * Usado no HolEngine como prova manual  */
	OP_MANUAL_PROOF_FALSE
}
