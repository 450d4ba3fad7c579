/*
 * Setters change the builder's own copy, made at construction, and return this for chaining; build
 * returns a further copy() each time it is called.
 */
package unnamed;

/**
 * Builds ClassifierConfig messages from a copy of the one it starts with.
 */
public final class ClassifierConfigBuilder {
    private final ClassifierConfig message;

    public ClassifierConfigBuilder(ClassifierConfig message) {
        this.message = (ClassifierConfig) message.copy();
    }

    public ClassifierConfigBuilder setEnabled(boolean value) {
        message.setEnabled(value);
        return this;
    }

    public ClassifierConfigBuilder setMode(int value) {
        message.setMode(value);
        return this;
    }

    public ClassifierConfig build() {
        return (ClassifierConfig) message.copy();
    }
}
