/*
 * Marks whether a CollectAnswer holds an action or a process lookup.
 */
package garreRa.core;

public enum TipoColeta {
	ACAO,
	PROCESSO
}
