package gama.gaml.compilation;

import gama.core.runtime.IScope;

/** Stands in for the host platform's helper: code that runs on an agent. */
public class GamaHelper {

	public interface Body { Object run(IScope scope, Object agent, Object support, Object value) throws Exception; }

	public final Body body;

	public GamaHelper(String name, Class<?> type, Body body) { this.body = body; }

}
