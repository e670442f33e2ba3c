package garreRa.util;

/**
 * Tipo de opção. */
public enum ActionOrProcess
{
	/**
	 * Opção */
	ACTIONS,
	/**
	 * Opção */
	PROCESSES
}
