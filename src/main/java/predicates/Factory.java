package predicates;

import options.Options;

/**
 * Factory responsible for creating predicates from options.
 */
public interface Factory {

    /**
     * Build a predicate using the provided options.
     *
     * @param options the options that can influence how the predicate is built
     * @param leaky flag passed on to the factory
     * @return a predicate instance
     */
	Predicate create(Options options, boolean leaky);
}
