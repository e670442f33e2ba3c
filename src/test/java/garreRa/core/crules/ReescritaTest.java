/*
 * Checks two routes into the rewriting code. The first runs the normalization test on the loaded
 * session: it must change what the code pane shows and leave the program object untouched. The
 * second runs Simplifier by reflection on files placed in the directory it reads, then checks the
 * rewritten LaTeX it prints to standard output.
 */
package garreRa.core.crules;

import static org.junit.Assert.*;

import garreRa.Sessao;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.sourceforge.czt.base.ast.Term;

import org.junit.Test;

public class ReescritaTest extends Sessao {

	@Test
	public void aNormalizacaoDeTesteMostraOResultadoNoCodigo() {
		Term programa = em.retornarProgAtual();
		// Whitespace is collapsed so the check does not depend on line breaks in the code pane;
		// before normalization, Idle starts with Skip ;.
		assertTrue(codigo().replaceAll("\\s+", " ").contains("Idle ≙ Skip ; c → Skip •"));
		em.testNormalization();
		assertTrue(codigo().replaceAll("\\s+", " ").contains("Idle ≙ c → Skip •"));
		// assertSame shows that testNormalization keeps the same current program object.
		assertSame(programa, em.retornarProgAtual());
	}

	@Test
	public void oSimplifierReescreveAEspecificacaoDosSeusCaminhos() throws Exception {
		Path dir = Path.of("/home/user/workspace/circus/arquivos");
		Files.createDirectories(dir);
		// The example and a one-rule file that drops a leading Skip ; are placed where Simplifier
		// reads them, replacing any earlier copies.
		Files.copy(Path.of(EXEMPLO), dir.resolve("test.tex"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		Files.writeString(dir.resolve("simplify.tex"), "\\begin{rule}{SkipSeq}{A}\n  \\Skip \\circseq A \\rewrites A\n\\end{rule}\n");
		PrintStream saida = System.out;
		ByteArrayOutputStream texto = new ByteArrayOutputStream();
		// Standard output is redirected to a UTF-8 buffer. The finally block restores it and
		// deletes both files even when main throws.
		System.setOut(new PrintStream(texto, true, "UTF-8"));
		try {
			// Simplifier is in the default package
			Class.forName("Simplifier").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} finally {
			System.setOut(saida);
			Files.delete(dir.resolve("test.tex"));
			Files.delete(dir.resolve("simplify.tex"));
		}
		String latex = texto.toString("UTF-8");
		// The SkipSeq rule must have reduced Idle to c \then \Skip.
		assertTrue(latex, latex.contains("Idle \\circdef c \\then \\Skip\n"));
		assertTrue(latex, latex.contains("\\circprocess Example"));
	}
}
