package predicates;

import options.Options;

/**
 * A {@link Predicate} that unconditionally rejects all input.
 */
public class RejectAll implements Predicate {
    /** Shared instance. */
    static final RejectAll INSTANCE = new RejectAll();
    /**
     * Declared after INSTANCE, so both are set once class initialisation finishes.
     */
    private static final Factory DEFAULT_FACTORY = new RejectAllFactory();

    /** Returns the shared factory. */
	public static Factory defaultFactory() {
		return DEFAULT_FACTORY;
	}

	@Override
	public boolean test(Object message, Token token) {
		return false;
	}
    /** Factory that produces a RejectAll predicate, ignoring all options. */
	public static class RejectAllFactory implements Factory {

		@Override
		public Predicate create(Options options, boolean leaky) {
			// Options and the leaky flag are ignored, and every call returns the same shared
			// instance.
			return RejectAll.INSTANCE;
		}
	}

}
