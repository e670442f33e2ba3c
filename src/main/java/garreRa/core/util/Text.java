/*
 * Selects which of four texts the printer produces.
 */
package garreRa.core.util;

/**
 * Qual texto o impressor esta produzindo.
 */
public enum Text {
	ESPECIFICACAO_ORIGINAL,
	DESENVOLVIMENTO,
	DES_COMENTARIOS_ANTES,
	DES_COMENTARIOS_DEPOIS
}
