package gama.core.runtime;

/** Stands in for the host platform's scope: the arguments of the action being run. */
public interface IScope {

	Object getArg(String name);

}
