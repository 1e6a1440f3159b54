/*
 * Runs Tamassia.main with standard output captured in a buffer and restored in a finally block. It
 * then checks the printed text for two vertex pairs and one position line, with line separators
 * flattened to spaces so the check works on any platform.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

/**
 * L'auto-test console de Tamassia.
 */
public class TamassiaTest {

	@Test
	public void autoTestConsole() throws Exception {
		PrintStream sortie = System.out;
		ByteArrayOutputStream tampon = new ByteArrayOutputStream();
		System.setOut(new PrintStream(tampon, true));
		try {
			Tamassia.main(new String[0]);
		} finally {
			System.setOut(sortie);
		}
		String texte = tampon.toString().replace(System.lineSeparator(), " ");
		assertTrue(texte, texte.contains("(1,2)") && texte.contains("(1,17)"));
		assertTrue(texte, texte.contains("17 1.0 315.0"));
	}
}
