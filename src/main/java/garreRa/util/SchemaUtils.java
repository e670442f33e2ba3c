/*
 * Measures text width in pixels without needing a component or a Graphics.
 */
package garreRa.util;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public final class SchemaUtils {
	private SchemaUtils() {
	}

	/** Largura em pixels do texto na fonte dada (a fonte padrao de dialogo se ela for null). */
	public static int getWidthOfString(String texto, Font fonte) {
		if (fonte == null)
			fonte = new Font(Font.DIALOG, Font.PLAIN, 12);
		// Identity transform with antialiasing and fractional metrics; the width is rounded up, so
		// 37.2 becomes 38.
		return (int) Math.ceil(fonte.getStringBounds(texto, new FontRenderContext(null, true, true)).getWidth());
	}
}
