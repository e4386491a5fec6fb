/*
 * Registers a GAML species, one agent variable, a matlab file type with two operators, and five
 * actions, all backed by AgentMATLAB and MatlabFile. initialize runs these registrations in a
 * fixed order, with the species first, ahead of the variable and actions that target its class.
 * Each registered lambda receives the scope and the target object and forwards to a method of that
 * object, so the behaviour itself lives in AgentMATLAB and MatlabFile.
 */
package gaml.additions.matlab;

import gama.core.runtime.IScope;
import gama.experimental.matlab.gaml.files.MatlabFile;
import gama.experimental.matlab.gaml.species.AgentMATLAB;
import gama.gaml.compilation.AbstractGamlAdditions;
import gama.gaml.compilation.GamaHelper;
import gama.gaml.operators.Cast;
import gama.gaml.types.GamaFileType;

public class GamlAdditions extends AbstractGamlAdditions {

	@Override
	public void initialize() throws SecurityException, NoSuchMethodException {
		initializeSpecies();
		initializeVars();
		initializeFile();
		initializeAction();

	}

	public void initializeSpecies() {

		this._species("agent_MATLAB", AgentMATLAB.class, (p, i) -> new AgentMATLAB(p, i), AS);

	}

	public void initializeVars() {
		// The getter and initializer lambdas both return the agent's current path, so the variable
		// starts with whatever value the agent already holds. All three lambdas return null, or
		// skip the write, when there is no support object, and the setter casts the incoming value
		// to String.
		this._var(AgentMATLAB.class,
				desc(4, S("type", "4", "name", "path_to_matlab")),
				(scope, agent, support, value) -> {
					return support == null ? null
							: ((AgentMATLAB) support).getPathToMatlab();
				}, (scope, agent, support, value) -> {
					return support == null ? null
							: ((AgentMATLAB) support).getPathToMatlab();
				}, (scope, agent, support, value) -> {
					if (support != null) {
						((AgentMATLAB) support).setPathToMatlab((String) value);
					}
					return null;
				});

	}

	public void initializeFile() throws SecurityException, NoSuchMethodException {

		// The constructor lambda takes the first argument as the file path string.
		this._file("matlab",
				MatlabFile.class,
				(scope, args) -> new MatlabFile(scope, (String) args[0]),
				5, 1, 4, S("m"));

		// Yields true when the string form of the argument has an extension accepted for the
		// matlab file type, as checked by GamaFileType.verifyExtension.
		_operator(S("is_matlab"), null,
				"Returns true if the parameter is a matlab file", I(0), B, true,
				3, 0, 0, 0,
				(scope, args) -> GamaFileType.verifyExtension("matlab", Cast.asString(scope, args[0])),
				false);

		// Builds the same MatlabFile as the factory registered above, from the first argument.
		this._operator(S("matlab_file"),
				MatlabFile.class.getConstructor(IScope.class, String.class), 4,
				I(0), GF, false, "matlab",
				(scope, args) -> new MatlabFile(scope, (String) args[0]));

	}

	public void initializeAction() throws SecurityException, NoSuchMethodException {
		

		// Every action below casts the support object to AgentMATLAB without a null check and
		// passes it only the scope; value_of returns whatever get yields.
		this._action(
				new GamaHelper("value_of",AgentMATLAB.class,(scope, agent, support, value) -> {
					return ((AgentMATLAB) support).get(scope);}),
				desc("primitive",
						new Children(_arg("variable_name", 4, false)),S("name", "value_of", "type", Ti(O), "virtual","false")),	AgentMATLAB.class.getMethod("get", SC));
		
		
		
		
		
		
		this._action(
				new GamaHelper("eval",AgentMATLAB.class,(scope, agent, support, value) -> {
					 ((AgentMATLAB) support).eval(scope);
					 // Actions declared as void return null as the helper result.
					 return null;
				}),
				desc("primitive",
						new Children(_arg("expression", 4, true),_arg("file", 12, true)),S("name", "eval", "type", Ti(void.class), "virtual","false")), AgentMATLAB.class.getMethod("eval", SC));

		this._action(new GamaHelper("restart_engine",AgentMATLAB.class,(scope, agent, support, value) -> {
					 ((AgentMATLAB) support).restartEngine(scope);
					 return null;
				}),
				desc("primitive",
						new Children(_arg("async", 3, true)),S("name", "restart_engine", "type", Ti(void.class), "virtual","false")), AgentMATLAB.class.getMethod("restartEngine", SC));

		this._action(new GamaHelper("test_engine",AgentMATLAB.class,(scope, agent, support, value) -> {
			 // The action's value is the result of testConnection.
			 return ((AgentMATLAB) support).testConnection(scope);
		}),
		desc("primitive",
				new Children(),S("name", "test_engine", "type", Ti(B), "virtual","false")), AgentMATLAB.class.getMethod("testConnection", SC));


		this._action(new GamaHelper("disconnect_engine",AgentMATLAB.class,(scope, agent, support, value) -> {
			 ((AgentMATLAB) support).disconnectEngine(scope);
			 return null;
		}),
		desc("primitive",
				new Children(_arg("async", 3, true)),S("name", "disconnect_engine", "type", Ti(void.class), "virtual","false")), AgentMATLAB.class.getMethod("disconnectEngine",SC));

	}

}
