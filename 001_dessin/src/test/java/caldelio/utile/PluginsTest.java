/*
 * Checks Plugins.chargementInstancesPlugins on the plugins folder. When asked for a type, it
 * returns instances of only the classes that implement it. A class that cannot be instantiated is
 * reported on standard error.
 */
package caldelio.utile;

import static org.junit.Assert.*;

import caldelio.animation.Rotation;
import caldelio.dessin.DessinEtiquette;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * Chargement des plug-ins depuis le dossier plugins de Caldelio 2.0.5.
 */
public class PluginsTest {

	@Test
	public void neGardeQueLesClassesQuiImplantentLInterface() throws Exception {
		List noms = new ArrayList();
		for (Object o : Plugins.chargementInstancesPlugins("plugins", Rotation.class)) {
			noms.add(o.getClass().getName());
		}
		// Names are sorted so the comparison does not depend on the order in which classes are
		// read from the folder.
		noms.sort(null);
		assertEquals("[RotationNormale, RotationSpeciale]", noms.toString());

		Object[] instances = Plugins.chargementInstancesPlugins("plugins", DessinEtiquette.class);
		assertEquals(1, instances.length);
		assertEquals("Etiquette10", instances[0].getClass().getName());
	}

	@Test
	public void signaleLaClasseQuiNePeutEtreInstanciee() throws Exception {
		PrintStream erreurs = System.err;
		ByteArrayOutputStream tampon = new ByteArrayOutputStream();
		// Standard error is captured for the loading and restored in finally even if loading
		// throws.
		System.setErr(new PrintStream(tampon, true));
		try {
			// Ronds, classe abstraite, est dans le dossier sans pouvoir être instanciée
			Plugins.chargementInstancesPlugins("plugins", Object.class);
		} finally {
			System.setErr(erreurs);
		}
		assertTrue(tampon.toString().contains("Instanciation de la classe Ronds impossible"));
	}
}
