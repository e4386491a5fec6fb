/*
 * Each registration puts one piece into the shared ADDITIONS map under its name. main initializes
 * the class named by its first argument and creates an agent from the species named by the second.
 * It then runs each later triple of name, argument name and value, printing the result or the
 * error message.
 */
package gama.gaml.compilation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gama.core.runtime.IScope;
import gama.gaml.compilation.GamaHelper.Body;

/** Stands in for the host platform: registers additions; its main plays the host. */
public abstract class AbstractGamlAdditions {

	public interface Species { Object create(Object population, int index); }

	public interface Operator { Object run(IScope scope, Object... args); }

	public static class Children { public Children(Object... children) {} }

	public static final Map<String, Object> ADDITIONS = new HashMap<>();
	public static final String[] AS = {};
	public static final Class<?> B = Boolean.class, GF = Object.class, O = Object.class, SC = IScope.class;

	public abstract void initialize() throws SecurityException, NoSuchMethodException;

	public static String[] S(String... strings) { return strings; }
	public static int[] I(int... ints) { return ints; }
	public static String Ti(Class<?> type) { return type.getName(); }
	public static String desc(int keyword, String[] facets) { return facets[List.of(facets).indexOf("name") + 1]; }
	public static String desc(String keyword, Children children, String[] facets) { return desc(0, facets); }
	public static Object _arg(String name, int type, boolean optional) { return name; }

	public void _species(String name, Class<?> type, Species species, String[] skills) { ADDITIONS.put(name, species); }
	public void _var(Class<?> type, String name, Body getter, Body initializer, Body setter) { ADDITIONS.put(name, setter); }
	public void _action(GamaHelper helper, String name, Object method) { ADDITIONS.put(name, helper); }
	public void _file(String name, Class<?> type, Operator builder, int a, int b, int c, String[] extensions) { ADDITIONS.put(name, extensions); }
	public void _operator(String[] names, Object method, String doc, int[] args, Class<?> type, boolean a, int b, int c, int d, int e, Operator operator, boolean f) { ADDITIONS.put(names[0], operator); }
	public void _operator(String[] names, Object constructor, int a, int[] args, Class<?> type, boolean b, String fileType, Operator operator) { ADDITIONS.put(names[0], operator); }

	public static Object call(String name, Object agent, String argument, Object value) throws Exception {
		Object addition = ADDITIONS.get(name);
		if (addition instanceof Species species) {
			return species.create(null, 0);
		}
		IScope scope = Map.of(argument, value)::get;
		if (addition instanceof GamaHelper action) {
			return action.body.run(scope, agent, agent, null);
		}
		if (addition instanceof Operator operator) {
			return operator.run(scope, value);
		}
		return ((Body) addition).run(scope, agent, agent, value);
	}

	public static void main(String[] args) throws Exception {
		((AbstractGamlAdditions) Class.forName(args[0]).getConstructor().newInstance()).initialize();
		Object agent = call(args[1], null, null, null);
		for (int i = 2; i + 2 < args.length; i += 3) {
			try {
				System.out.println(call(args[i], agent, args[i + 1], args[i + 2]));
			} catch (Exception e) {
				System.out.println("error: " + e.getMessage());
			}
		}
	}

}
