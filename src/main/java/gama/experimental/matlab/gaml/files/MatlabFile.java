package gama.experimental.matlab.gaml.files;

import gama.core.runtime.IScope;

/** A MATLAB script, an .m file, known by its path. */
public class MatlabFile {

	private final String pathName;

	public MatlabFile(IScope scope, String pathName) {
		this.pathName = pathName;
	}

	@Override
	public String toString() {
		// Gives the path exactly as it was passed in.
		return pathName;
	}

}
