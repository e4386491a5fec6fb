package gama.gaml.types;

import gama.gaml.compilation.AbstractGamlAdditions;

/** Stands in for the host platform's file types. */
public class GamaFileType {

	public static boolean verifyExtension(String type, String path) {
		return path.matches(".*\\.(" + String.join("|", (String[]) AbstractGamlAdditions.ADDITIONS.get(type)) + ")");
	}

}
