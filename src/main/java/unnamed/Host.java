package unnamed;

/**
 * Holds the values that the parts built around it share.
 */
public class Host {
    public Object first;
    public Object second;
    public Object renderer;
    public final int kind;

    public Host(Object first, int kind) {
        this.first = first;
        this.kind = kind;
    }

    public Host(Object first, Object second) {
        this.first = first;
        this.second = second;
        this.kind = 0;
    }
}
