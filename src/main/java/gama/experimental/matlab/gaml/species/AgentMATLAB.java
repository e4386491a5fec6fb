/*
 * Runs MATLAB code in one child process that the agent starts on first use and then reuses. get
 * and eval turn action arguments into MATLAB statements, and call sends them through the process's
 * standard input and reads the merged output back. disconnectEngine closes that input and may wait
 * for the process to exit, and restartEngine then starts a new one.
 */
package gama.experimental.matlab.gaml.species;

import gama.core.runtime.IScope;

/** An agent that drives MATLAB as a child process, started from path_to_matlab on first use. */
public class AgentMATLAB {

	private static final String MARKER = "#MATLAB#";

	private String pathToMatlab = "matlab";
	private Process engine;

	public AgentMATLAB(Object population, int index) {}

	public String getPathToMatlab() {
		return pathToMatlab;
	}

	public void setPathToMatlab(String pathToMatlab) {
		this.pathToMatlab = pathToMatlab;
	}

	public Object get(IScope scope) throws Exception {
		return call("disp(" + scope.getArg("variable_name") + ")").trim();
	}

	public void eval(IScope scope) throws Exception {
		Object expression = scope.getArg("expression"), file = scope.getArg("file");
		if (expression != null) {
			call(expression.toString());
		}
		if (file != null) {
			call("run('" + file + "')");
		}
	}

	public void restartEngine(IScope scope) throws Exception {
		disconnectEngine(scope);
		start();
	}

	public Boolean testConnection(IScope scope) {
		return engine != null && engine.isAlive();
	}

	public void disconnectEngine(IScope scope) throws Exception {
		if (engine != null) {
			engine.outputWriter().close();
			if (!Boolean.parseBoolean(String.valueOf(scope.getArg("async")))) {
				engine.waitFor();
			}
			engine = null;
		}
	}

	private void start() throws Exception {
		engine = new ProcessBuilder(pathToMatlab).redirectErrorStream(true).start();
	}

	private String call(String code) throws Exception {
		if (engine == null) {
			start();
		}
		// Wraps the code so that a MATLAB error prints the marker ahead of its message, then
		// prints the marker alone; that last line tells the reader where this call's output stops.
		engine.outputWriter().write("try\n" + code + "\ncatch e\ndisp(['" + MARKER + "' e.message])\nend\ndisp('"
				+ MARKER + "')\n");
		engine.outputWriter().flush();
		String output = "";
		// Collects lines until one equals the marker; a null line means the process closed its
		// output first.
		for (String line; !MARKER.equals(line = engine.inputReader().readLine()); output += line + "\n") {
			if (line == null) {
				throw new Exception(output);
			}
		}
		int error = output.indexOf(MARKER);
		if (error >= 0) {
			throw new Exception(output.substring(error + MARKER.length()).trim());
		}
		return output;
	}

}
