package garreRa.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class CmdControl
{
    private final static String fileSep = System.getProperty("file.separator");
    private final static String lineSep = System.getProperty("line.separator");

    /**
     * os.name may be null; isWindowsPlatform then treats the platform as non-Windows.
     */
    private final static String os = System.getProperty("os.name");

    private final static String WIN_ID     = "Windows";
	  private final static String WIN_PATH   = "rundll32";

    private final static String WIN_FLAG   = "url.dll,FileProtocolHandler";
    private final static String UNIX_PATH  = "netscape";
    private final static String UNIX_FLAG  = "-remote openURL";

    /**
     * Used to give a URL as a parameter to the users default Browser.
     */
    public static void displayURL(String url) {
        boolean windows = isWindowsPlatform();
        String cmd = null;
        try {
            if (windows) {
                cmd = WIN_PATH + " " + WIN_FLAG + " " + url;
                Runtime.getRuntime().exec(cmd);
            }
            else {
                // Under Unix, Netscape has to be running for the "-remote"
                // command to work.  So, we try sending the command and
                // check for an exit value.  If the exit command is 0,
                // it worked, otherwise we need to start the browser.
                cmd = UNIX_PATH + " " + UNIX_FLAG + "(" + url + ")";
                // The -remote form only works when a browser is already running, so a nonzero exit
                // code leads to a plain launch of the browser.
                Process p = Runtime.getRuntime().exec(cmd);
                try {
                    // wait for exit code -- if it's 0, command worked,
                    // otherwise we need to start the browser up.
                    int exitCode = p.waitFor();
                    if (exitCode != 0) {
                        // Command failed, start up the browser
                        cmd = UNIX_PATH + " " + url;
                        // The exit code of this second launch is not waited for or checked.
                        Runtime.getRuntime().exec(cmd);
                    }
                }
                catch(InterruptedException x) {
                    // exceptional case - cant access exit value
                    System.err.println("Error bringing up browser, cmd='" +
                                       cmd + "'");
                    System.err.println("Caught: " + x);
                }
            }
        }
        catch(IOException x) {
            // couldn't exec browser
            System.err.println("Could not invoke browser, command=" + cmd);
            System.err.println("Caught: " + x);
        }
    }

	/**
	 * Return true if it is Windows */
   public static boolean isWindowsPlatform()
   {
      if (os != null && os.startsWith(WIN_ID))
	return true;
      else
        return false;
   }

	 /**
	  * Execute a command and return the result */
   public static String executeCmd(String... cmd) throws IOException
   {
    /* execute osCmd command here and return the output from this command as a
         String */
      String osinfo = "";
      // Standard error is discarded, so the command never waits on a full error pipe.
      Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();

      int value = 0;
      // Reads standard output one byte at a time until end of stream and casts each byte to a
      // char, so multi-byte output is not decoded. The exit code is not read.
      try (InputStream ins = p.getInputStream()) {
        while ( (value = ins.read()) != -1) {
          osinfo += (char) value;
        }
      } finally {
        p.destroy();
      }
       return osinfo;
    }

		/**
		 * Return an array of strings separated by line separators */
    public static String[] returnLines(String str) {
        // StringTokenizer treats each character of the separator as its own delimiter and drops
        // empty tokens. Blank lines therefore never appear in the result, and a two-character
        // separator splits on either character.
        StringTokenizer t = new StringTokenizer(str, lineSep);
        List<String> l = new Vector<String>();
        while (t.hasMoreTokens()) {
            l.add(t.nextToken());
        }
        return l.toArray(new String[0]);
     }

		 /**
		  * Envia para o HaRVey o arquivo informado
		  * @param arquivo arquivo .smt a ser checado
			* @return o resultado da checagem
		  */
    public static OPTipos invokeHarvey(String arquivo)
    {
    	String UNSAT = "unsat";
    	String SAT = "sat";
    	String UNKNOWN = "unknown";

    	// Stays OP_NCHECADA on IOException, on empty output, or when the last line matches none of
    	// the three answers.
    	OPTipos resposta = OPTipos.OP_NCHECADA;

    	boolean bWin = isWindowsPlatform();
       try
	   	 {
			String[] cmd;
			if (bWin)
				{ // windows version of command :: \ is used
				  // Relative path, resolved against the process working directory.
				  cmd = new String[] {".\\tp\\harvey\\win\\rv", arquivo};
				} else
				{
				  cmd = new String[] {"cannot execute on linux"};
				}

				// invoca Harvey e coleta saida predicado checado
				String s = executeCmd(cmd);

				// recebe linhas de resposta
				// pega ultima linha que e a resposta...
				String[] ls = returnLines(s);

				System.out.println("haRVey retornou " + ls.length +
				 									" linhas");

				for (int i = 0; i < ls.length; i++)
					 System.out.println( i + " = " + ls[i]);

				// Only the last output line counts, and it must match exactly and with the same
				// case. Empty output leaves an empty string that matches nothing.
				String respostaHarvey = "";
				if (ls.length > 0)
				 respostaHarvey = ls[ls.length - 1];

				// The sat answer maps to OP_CHECADA_TRUE and the unsat answer maps to
				// OP_CHECADA_FALSE.
				if (respostaHarvey.equals(SAT))
					resposta = OPTipos.OP_CHECADA_TRUE;
				else if (respostaHarvey.equals(UNSAT))
					resposta = OPTipos.OP_CHECADA_FALSE;
				else if (respostaHarvey.equals(UNKNOWN))
					resposta = OPTipos.OP_CHECADA_NRECONHECIDA;
			}
			catch (IOException x)
			{  System.err.println("Caught: " + x);			}
    	return resposta;
    }

    public static void main(String[] args) {
        // This sample calls a URL and then checks three sample files with haRVey.
        String url = "http://www.gazetaesportiva.net";

        CmdControl.displayURL(url);

      	String arquivo = ".\\tp\\harvey\\win\\samples\\short\\example_sat.smt";
      	OPTipos resp =invokeHarvey(arquivo);

      	System.out.println("(1) Harvey disse :" + resp);

      	arquivo = ".\\tp\\harvey\\win\\samples\\short\\example_unsat.smt";
      	resp =invokeHarvey(arquivo);

				System.out.println("(2) Harvey disse :" + resp);

      	arquivo = ".\\tp\\harvey\\win\\samples\\short\\set-1.smt";
      	resp =invokeHarvey(arquivo);

				System.out.println("(3) Harvey disse :" + resp);
    }
}
