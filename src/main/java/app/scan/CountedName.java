/*
 * Pairs a label with a count; the constructor sets both, and afterwards only the count is exposed.
 */
package app.scan;

public class CountedName {
    private String label;
    private int count;

    public CountedName(String label, int count) {
        this.label = label;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
