/*
 * Saves and opens the step history as one ToSave bean, using the java.beans XML encoder and
 * decoder and turning the errors they report into IOException.
 */
package garreRa.core.storage;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Grava e le o historico em XML (java.beans).
 */
public class StorageUtils {

	public void salvarPrograma(ToSave passos, File arquivo) throws IOException {
		// A one-cell array lets the lambda listener keep the first error; later errors are
		// ignored.
		Exception[] erro = new Exception[1];
		try (XMLEncoder enc = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(arquivo)))) {
			enc.setExceptionListener(e -> erro[0] = erro[0] == null ? e : erro[0]);
			enc.writeObject(passos);
		}
		// Checked after the try block, because the encoder writes its output, and may report
		// errors, when it is closed.
		if (erro[0] != null)
			throw new IOException(erro[0]);
	}

	public ToSave abrirPrograma(File arquivo) throws IOException {
		Exception[] erro = new Exception[1];
		try (XMLDecoder dec = new XMLDecoder(new BufferedInputStream(new FileInputStream(arquivo)), null,
				e -> erro[0] = erro[0] == null ? e : erro[0])) {
			Object lido = dec.readObject();
			// A file that holds some other type of object is also refused.
			if (erro[0] != null || !(lido instanceof ToSave))
				throw new IOException(arquivo.getName(), erro[0]);
			return (ToSave) lido;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new IOException(arquivo.getName(), e);
		}
	}
}
