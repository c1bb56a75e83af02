package contexts;

/**
 * A labeled component that decides whether a given input is accepted.
 */
public interface Filter extends Labeled {
    /**
     * Evaluate whether the provided input is accepted.
     *
     * @param input the value to test
     * @return {@code true} to accept the input; {@code false} to reject it
     */
    boolean accepts(Object input);

    /**
     * A human-readable description of the filter.
     */
    String describe();
}
