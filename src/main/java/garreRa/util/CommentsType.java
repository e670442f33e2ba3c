/*
 * Plain enum with no fields or methods; only the two constants carry meaning.
 */
package garreRa.util;

/**
 * A que o comentario esta ligado: a linha de uma lei ou um termo do programa.
 */
public enum CommentsType {
	COMENTARIO_DE_LEI,
	COMENTARIO_DE_TERMO
}
