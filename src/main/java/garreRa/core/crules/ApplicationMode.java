/*
 * Two constants with no fields or methods; code that applies a law branches on the one it is
 * given.
 */
package garreRa.core.crules;

/**
 * NORMAL: the law parameters are asked of the user. OPEN_SAVE: they come from a stored list while a
 * saved history is replayed.
 */
public enum ApplicationMode {
	NORMAL, OPEN_SAVE
}
