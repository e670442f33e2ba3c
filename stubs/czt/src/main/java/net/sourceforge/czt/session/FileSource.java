// CZT stand-in written for this project.
package net.sourceforge.czt.session;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
public class FileSource extends Source {
  private final File file;
  public FileSource(File file) { this.file = file; }
  public FileSource(String path) { this(new File(path)); }
  public String getName() { return file.getPath(); }
  public Reader getReader() throws IOException { return Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8); }
}
