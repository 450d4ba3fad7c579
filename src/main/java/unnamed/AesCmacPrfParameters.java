/*
 * Describes AES-CMAC PRF parameters by key length in bytes. fromKeySize is the validating factory
 * and accepts only 16 or 32. Equality and hashing depend on the key size alone, so two instances
 * with the same size are interchangeable.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;

/**
 * Parameters for AES-CMAC pseudorandom functions. Only 128-bit and 256-bit keys are
 * supported.
 */
public final class AesCmacPrfParameters extends PrfParamsBase {

    public final int keySize;

    public AesCmacPrfParameters(int keySize) {
        this.keySize = keySize;
    }

    /**
     * The exception is thrown inside the try and passed through sneakyThrow, so callers receive
     * the checked InvalidAlgorithmParameterException without a throws clause. The message reports
     * bits, so keySize 24 reports 192.
     */
    public static AesCmacPrfParameters fromKeySize(int keySize) {
        try {
            if ((keySize == 16) || (keySize == 32)) {
                return new AesCmacPrfParameters(keySize);
            }
            throw new InvalidAlgorithmParameterException(String.format(
                    "Invalid key size %d; only 128-bit and 256-bit are supported", 8 * keySize));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean hasIdRequirement() {
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof AesCmacPrfParameters)) {
            return false;
        }
        AesCmacPrfParameters p = (AesCmacPrfParameters) o;
        return p.keySize == this.keySize;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(AesCmacPrfParameters.class, keySize);
    }

    @Override
    public final String toString() {
        return "AesCmac PRF Parameters (" + keySize + "-byte key)";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
