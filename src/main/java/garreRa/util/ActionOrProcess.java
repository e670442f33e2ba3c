package garreRa.util;

/**
 * Tipo de op√ß√£o. */
public enum ActionOrProcess
{
	/**
	 * Op√ß√£o */
	ACTIONS,
	/**
	 * Op√ß√£o */
	PROCESSES
}
