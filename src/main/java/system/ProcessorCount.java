package system;

/**
 * Returns the number of processors available to the Java virtual machine.
 */
abstract class ProcessorCount {
    static int availableProcessors2() {
        // The value is read on each call, may change while running, and is never below one.
        return Runtime.getRuntime().availableProcessors();
    }
}
