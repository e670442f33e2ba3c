/*
 * Four comment placements for the document, with no fields or methods.
 */
package garreRa.util;

/**
 * Onde o documento LaTeX poe os comentarios.
 */
public enum DocCommentsType {
	EM_LISTA,
	ANTES_DE_LINHA,
	DEPOIS_DE_LINHA,
	NENHUM
}
